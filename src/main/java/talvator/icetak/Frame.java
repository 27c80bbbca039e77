package talvator.icetak;

/**
 * The FRAME message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Frame {
    private Frame() {
    }

    /**
     * Codec of the FRAME message.
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
