/*
 * Declares a final class with no members, state or behavior.
 */
package talvator.icetak;

public final class EmptyHolder2 {}
