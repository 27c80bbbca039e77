package talvator.icetak;

/**
 * Codec of the BROADCAST message of the wire protocol.
 */
public class BroadcastCodec extends ProtocolCodec {
    public BroadcastCodec(int protocolVersion) {
        super(protocolVersion);
    }
}
