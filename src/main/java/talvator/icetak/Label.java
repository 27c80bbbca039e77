package talvator.icetak;

/**
 * The LABEL message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Label {
    private Label() {
    }

    /**
     * Codec of the LABEL message.
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
