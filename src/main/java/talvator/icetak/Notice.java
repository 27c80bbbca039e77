package talvator.icetak;

/**
 * The NOTICE message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Notice {
    private Notice() {
    }

    /**
     * Codec of the NOTICE message.
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
