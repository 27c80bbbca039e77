package talvator.icetak;

/**
 * The PAYLOAD message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Payload {
    private Payload() {
    }

    /**
     * Codec of the PAYLOAD message.
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
