/*
 * Lays out a timeval as two 8-byte fields, reserved in declaration order: seconds, then
 * microseconds.
 */
package talvator.icetak;

/**
 * A struct timeval with 64-bit seconds and microseconds.
 */
public final class PlatformTimeValue extends TimeValue {
    private final LongField seconds = new LongField();
    private final LongField micros = new LongField();

    public PlatformTimeValue(NativeContext context) {
        super(context);
    }

    @Override
    public void setTime(long[] time) {
        // time[0] holds the seconds and time[1] the microseconds.
        seconds.set(time[0]);
        micros.set(time[1]);
    }
}
