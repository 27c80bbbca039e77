/*
 * Enum with no constants that implements ConstantValue over a stored long, with isDefined fixed to
 * true and two static zero constants.
 */
package talvator.icetak;

public enum SentinelValue implements ConstantValue {
    ;

    public static final long ZERO_VALUE = 0L;
    public static final long ZERO_COUNT = 0L;

    private final long value;

    SentinelValue(long value) {
        this.value = value;
    }

    @Override
    public final int intValue() {
        // The cast keeps only the low 32 bits; for example, 4294967297L gives 1.
        return (int) this.value;
    }

    @Override
    public final long longValue() {
        return this.value;
    }

    @Override
    public final boolean isDefined() {
        return true;
    }

    public final int toIntValue() {
        return (int) this.value;
    }
}
