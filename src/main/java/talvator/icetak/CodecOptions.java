package talvator.icetak;

/**
 * The native protocol version that values are encoded and decoded for.
 */
public enum CodecOptions {
    V3(3),
    V4(4),
    V5(5);

    private final int code;

    CodecOptions(int code) {
        this.code = code;
    }

    /**
     * The version number sent on the wire.
     */
    public int getCode() {
        return code;
    }
}
