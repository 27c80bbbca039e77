/*
 * Declares a Named element with an integer priority and a non-null text description.
 */
package talvator.icetak;

public interface Item extends Named {
    public int getPriority();
    
    @NotNull
    public String describe(boolean verbose, boolean isDetailed);
}
