package talvator.icetak;

/**
 * A memory operand that moves its base register after the access: [base], #offset (post-index).
 */
public final class Store {
    final Reg base;
    final long offset;

    public Store(Reg base, Imm offset) {
        this.base = base;
        this.offset = offset.value();
    }
}
