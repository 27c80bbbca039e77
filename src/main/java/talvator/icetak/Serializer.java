package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * Reads and writes the protocol's primitive values in a buffer of type B: ints, counts (unsigned
 * shorts), strings ([short length][UTF-8]) and bytes ([int length][bytes], a negative length for
 * null).
 */
public interface Serializer<B> {
    int readInt(B source);

    int readCount(B source);

    String readString(B source);

    /**
     * The bytes, or null for a negative length.
     */
    ByteBuffer readBytes(B source);

    void writeInt(int value, B target);

    void writeCount(int count, B target);

    void writeString(String value, B target);

    void writeBytes(ByteBuffer value, B target);

    /**
     * The bytes as readBytes reads them (null for a negative length).
     */
    default ByteBuffer readBuffer(B source) {
        return readBytes(source);
    }

    /**
     * Writes the bytes, or -1 for null.
     */
    default void writeBuffer(ByteBuffer value, B target) {
        if (value == null) {
            writeInt(-1, target);
        } else {
            writeBytes(value, target);
        }
    }
}
