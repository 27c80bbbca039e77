package talvator.icetak;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Views into a ByteBuffer and strings read from and written to one. A view shares the buffer's
 * bytes and byte order but not its position or limit.
 */
public final class BufferUtils {
    private BufferUtils() {
    }

    /**
     * The bytes from offset to the buffer's limit.
     */
    public static ByteBuffer toBuffer(ByteBuffer buffer, int offset) {
        ByteBuffer view = buffer.duplicate();
        view.position(offset);
        return view.slice().order(buffer.order());
    }

    /**
     * The length bytes from offset.
     */
    public static ByteBuffer toBuffer(ByteBuffer buffer, int offset, int length) {
        ByteBuffer view = buffer.duplicate();
        view.limit(offset + length).position(offset);
        return view.slice().order(buffer.order());
    }

    /**
     * Writes the string in the charset, then a zero byte if there is room, from the buffer's
     * position.
     */
    public static ByteBuffer toBuffer(ByteBuffer buffer, Charset charset, String string) {
        buffer.put(string.getBytes(charset));
        if (buffer.hasRemaining()) {
            buffer.put((byte) 0);
        }
        return buffer;
    }

    /**
     * Reads a string in the charset from the buffer's position up to the first zero byte or the
     * limit.
     */
    public static String toString(ByteBuffer buffer, Charset charset) {
        int start = buffer.position();
        int end = start;
        while (end < buffer.limit() && buffer.get(end) != 0) {
            end++;
        }
        byte[] bytes = new byte[end - start];
        buffer.duplicate().get(bytes);
        return new String(bytes, charset);
    }
}
