package talvator.icetak;

/**
 * Codec of the HELLO message of the wire protocol.
 */
public class HelloCodec extends ProtocolCodec {
    public HelloCodec(int protocolVersion) {
        super(protocolVersion);
    }
}
