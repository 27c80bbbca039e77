/*
 * Declares resolving an AbstractValue from a ValueOwner and an integer index.
 */
package talvator.icetak;

interface ParamResolver extends ValueSupport {

    AbstractValue resolve(ValueOwner owner, int index);
}
