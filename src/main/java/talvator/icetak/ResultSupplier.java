/*
 * Supplies a Result2 on request, taking no arguments.
 */
package talvator.icetak;

public interface ResultSupplier {
    Result2 getResult();
}
