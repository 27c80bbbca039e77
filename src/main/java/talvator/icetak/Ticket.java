package talvator.icetak;

/**
 * The TICKET message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Ticket {
    private Ticket() {
    }

    /**
     * Codec of the TICKET message.
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
