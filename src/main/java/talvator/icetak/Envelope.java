package talvator.icetak;

/**
 * A response of the server whose body is of type E.
 */
public interface Envelope<E> {
    /**
     * Codec of the ENVELOPE message of the wire protocol (ClassRegistrar registers it).
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
