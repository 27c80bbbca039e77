package talvator.icetak;

/**
 * A session with the cluster that statements run in.
 */
public interface Session {
    /**
     * Codec of the SESSION message of the wire protocol (ClassRegistrar registers it).
     */
    public static class Codec extends ProtocolCodec {
        public Codec(int protocolVersion) {
            super(protocolVersion);
        }
    }
}
