package talvator.icetak;

/**
 * Codec of the BOUNDS message of the wire protocol.
 */
public class BoundsCodec extends ProtocolCodec implements Collection.Element {
    public BoundsCodec(int protocolVersion) {
        super(protocolVersion);
    }
}
