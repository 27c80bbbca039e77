/*
 * Defines two int constants for mode values: OFF is 0 and ON is 1.
 */
package talvator.icetak;

public class Modes
{
    public static final int OFF = 0;
    public static final int ON = 1;
}
