/*
 * Package-private mutable holder pairing an enabled flag with a size.
 */
package talvator.icetak;

public class OptionState
{

    boolean enabled;
    int size;

    OptionState(boolean enabled, int size)
    {
        this.enabled = enabled;
        this.size = size;
    }
}
