package talvator.icetak;

/**
 * A memory operand that moves its base register first: [base, #offset]! (pre-index).
 */
public final class Mov {
    final Reg base;
    final long offset;

    public Mov(Reg base, Imm offset) {
        this.base = base;
        this.offset = offset.value();
    }
}
