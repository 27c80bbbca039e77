package talvator.icetak;

/**
 * The GROUP message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Group {
    private Group() {
    }

    /**
     * Codec of the GROUP message.
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
