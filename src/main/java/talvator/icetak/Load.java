package talvator.icetak;

/**
 * A memory operand read from: [base, #offset].
 */
public final class Load {
    final Reg base;
    final long offset;

    public Load(Reg base, Imm offset) {
        this.base = base;
        this.offset = offset.value();
    }
}
