package talvator.icetak;

/**
 * The STATUS message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Status {
    private Status() {
    }

    /**
     * Codec of the STATUS message.
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
