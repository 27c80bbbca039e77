package talvator.icetak;

/**
 * A native long (as wide as the platform's C long), held as a Java long.
 */
public final class NativeLongValue extends Number {
    private final long value;

    public NativeLongValue(long value) {
        this.value = value;
    }

    public static NativeLongValue valueOf(long value) {
        return new NativeLongValue(value);
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }
}
