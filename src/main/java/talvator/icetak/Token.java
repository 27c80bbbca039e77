package talvator.icetak;

/**
 * The TOKEN message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Token {
    private Token() {
    }

    /**
     * Codec of the TOKEN message.
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
