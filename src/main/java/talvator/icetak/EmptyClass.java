/*
 * Final class with no members that cannot be subclassed.
 */
package talvator.icetak;

public final class EmptyClass {
}
