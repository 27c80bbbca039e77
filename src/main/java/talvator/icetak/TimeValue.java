package talvator.icetak;

/**
 * A time in seconds and microseconds (struct timeval).
 */
public abstract class TimeValue extends NativeStruct {
    protected TimeValue(NativeContext context) {
        super(context);
    }

    /**
     * Sets the seconds from time[0] and the microseconds from time[1].
     */
    public abstract void setTime(long[] time);
}
