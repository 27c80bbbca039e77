package talvator.icetak;

/**
 * The EVENT message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Event {
    private Event() {
    }

    /**
     * Codec of the EVENT message.
     */
    public static class Codec extends ProtocolCodec implements Collection.Element {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
