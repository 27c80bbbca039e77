package talvator.icetak;

/**
 * A codec of the wire protocol, made for one protocol version.
 */
public abstract class ProtocolCodec implements Codec {
    public final int protocolVersion;

    protected ProtocolCodec(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
}
