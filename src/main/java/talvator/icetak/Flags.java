package talvator.icetak;

/**
 * The option bits a native context was created with.
 */
public final class Flags {
    private final int bits;

    public Flags(int bits) {
        this.bits = bits;
    }
}
