package talvator.icetak;

/**
 * What values are encoded and decoded with: the protocol version in use.
 */
public interface CodecContext {
    CodecOptions getProtocolVersion();
}
