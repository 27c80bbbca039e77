package talvator.icetak;

/**
 * The FOOTER message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Footer {
    private Footer() {
    }

    /**
     * Codec of the FOOTER message.
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
