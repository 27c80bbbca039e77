/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package talvator.icetak;

public final class EmptyHolder {}
