package talvator.icetak;

/**
 * An immediate operand of an instruction.
 */
public final class Imm {
    private final long value;

    private Imm(long value) {
        this.value = value;
    }

    public static Imm of(long value) {
        return new Imm(value);
    }

    /**
     * A 16-bit immediate, taken as unsigned (0 to 65535).
     */
    public static Imm of(short value) {
        return new Imm(value & 0xFFFFL);
    }

    public long value() {
        return value;
    }
}
