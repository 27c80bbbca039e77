package talvator.icetak;

/**
 * A shift applied to an operand: its kind (the instruction's shift field) and its amount in bits.
 */
public final class Shift {
    final int kind;
    final int amount;

    public Shift(int kind, int amount) {
        this.kind = kind;
        this.amount = amount;
    }
}
