package talvator.icetak;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import org.apache.tinkerpop.gremlin.structure.io.Buffer;

/**
 * Bytes read out of a Buffer.
 */
final class BufferBytes {
    private BufferBytes() {
    }

    /**
     * The next size bytes, copied; fails with BufferUnderflowException when fewer are readable.
     */
    static ByteBuffer read(Buffer bb, int size) {
        if (bb.readableBytes() < size) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[size];
        bb.readBytes(bytes);
        return ByteBuffer.wrap(bytes);
    }
}
