package talvator.icetak;

/**
 * The ALERT message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Alert {
    private Alert() {
    }

    /**
     * Codec of the ALERT message.
     */
    public static class Codec extends ProtocolCodec implements Collection.Element {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
