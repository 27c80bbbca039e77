package talvator.icetak;

/**
 * Codec of the PING message of the wire protocol.
 */
public class PingCodec extends ProtocolCodec {
    public PingCodec(int protocolVersion) {
        super(protocolVersion);
    }
}
