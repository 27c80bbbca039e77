package talvator.icetak;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The encoded sizes of the protocol's primitive values (see Serializer).
 */
public final class BufferSizes {
    private BufferSizes() {
    }

    /**
     * A short length and the UTF-8 bytes.
     */
    public static int sizeOfString(String value) {
        return 2 + value.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * An int length and the bytes; null takes the length alone.
     */
    public static int sizeOfBytes(ByteBuffer value) {
        return 4 + (value == null ? 0 : value.remaining());
    }

    public static int sizeOf(ByteBuffer value) {
        return sizeOfBytes(value);
    }
}
