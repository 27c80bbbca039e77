package talvator.icetak;

/**
 * Codec of the LOCATION message of the wire protocol.
 */
public class LocationCodec extends ProtocolCodec implements Collection.Element {
    public LocationCodec(int protocolVersion) {
        super(protocolVersion);
    }
}
