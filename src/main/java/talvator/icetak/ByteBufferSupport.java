package talvator.icetak;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Text and bytes to and from ByteBuffers (UTF-8); a buffer read is left at its position.
 */
final class ByteBufferSupport {
    private ByteBufferSupport() {
    }

    static ByteBuffer toByteBuffer(String string) {
        return ByteBuffer.wrap(string.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] toBytes(ByteBuffer bb) {
        byte[] bytes = new byte[bb.remaining()];
        bb.duplicate().get(bytes);
        return bytes;
    }

    static String toText(ByteBuffer bb) {
        return StandardCharsets.UTF_8.decode(bb.duplicate()).toString();
    }

    static String fromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
