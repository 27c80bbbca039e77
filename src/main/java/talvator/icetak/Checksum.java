package talvator.icetak;

/**
 * The CHECKSUM message of the wire protocol; ClassRegistrar registers its codec.
 */
public final class Checksum {
    private Checksum() {
    }

    /**
     * Codec of the CHECKSUM message.
     */
    public static class Codec extends ProtocolCodec implements Dispatch.Handler {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
