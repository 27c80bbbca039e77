package talvator.icetak;

/**
 * The FAULT message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Fault {
    private Fault() {
    }

    /**
     * Codec of the FAULT message.
     */
    public static class Codec extends ProtocolCodec implements Collection.Element {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
