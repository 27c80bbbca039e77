package talvator.icetak;

/**
 * The VERSION message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Version {
    private Version() {
    }

    /**
     * Codec of the VERSION message.
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
