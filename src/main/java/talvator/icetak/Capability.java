package talvator.icetak;

/**
 * The CAPABILITY message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Capability {
    private Capability() {
    }

    /**
     * Codec of the CAPABILITY message.
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
