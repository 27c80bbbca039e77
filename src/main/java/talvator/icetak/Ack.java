package talvator.icetak;

/**
 * The ACK message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Ack {
    private Ack() {
    }

    /**
     * Codec of the ACK message.
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
