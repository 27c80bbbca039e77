package talvator.icetak;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Helpers on the ByteBuffers the protocol sends.
 */
public final class BufferUtil {
    private BufferUtil() {
    }

    /**
     * Done with a buffer that held a secret (an auth token): its bytes are overwritten with
     * zeros, so the secret doesn't stay in memory.
     */
    public static void release(ByteBuffer bb) {
        if (bb.hasArray()) {
            Arrays.fill(bb.array(), bb.arrayOffset(), bb.arrayOffset() + bb.limit(), (byte) 0);
        } else if (!bb.isReadOnly()) {
            for (int i = 0; i < bb.limit(); i++) {
                bb.put(i, (byte) 0);
            }
        }
    }

    /**
     * A stream of the buffer's remaining bytes; the buffer's own position doesn't move.
     */
    public static InputStream asSource(ByteBuffer bb) {
        ByteBuffer in = bb.duplicate();
        return new InputStream() {
            @Override
            public int read() {
                return in.hasRemaining() ? in.get() & 0xff : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                if (!in.hasRemaining()) {
                    return -1;
                }
                int n = Math.min(len, in.remaining());
                in.get(b, off, n);
                return n;
            }
        };
    }
}
