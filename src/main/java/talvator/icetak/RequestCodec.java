package talvator.icetak;

/**
 * Codec of the REQUEST message of the wire protocol.
 */
public class RequestCodec extends ProtocolCodec {
    public RequestCodec(int protocolVersion) {
        super(protocolVersion);
    }
}
