package talvator.icetak;

/**
 * A codec that the native byte operations of ByteCodecOps are handed.
 */
public interface Codec {
}
