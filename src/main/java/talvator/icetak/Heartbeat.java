package talvator.icetak;

/**
 * The HEARTBEAT message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Heartbeat {
    private Heartbeat() {
    }

    /**
     * Codec of the HEARTBEAT message.
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
