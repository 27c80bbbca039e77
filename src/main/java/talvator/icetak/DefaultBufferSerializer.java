/*
 * Reads and writes the protocol's primitive values: ints, unsigned 16-bit counts, UTF-8 strings
 * prefixed by a count, and byte blobs prefixed by an int length. Each write method produces what
 * the read method of the same kind consumes.
 */
package talvator.icetak;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.apache.tinkerpop.gremlin.structure.io.Buffer;
import org.apache.tinkerpop.gremlin.structure.io.IoRegistry;

/**
 * The protocol's primitive values in a TinkerPop Buffer (big-endian, as the buffer writes them).
 */
public class DefaultBufferSerializer implements Serializer<Buffer> {
    private final IoRegistry registry;

    public DefaultBufferSerializer(IoRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int readInt(Buffer source) {
        return source.readInt();
    }

    @Override
    public int readCount(Buffer source) {
        // Masking reads the short as unsigned, so a stored 0xFFFF comes back as 65535, not -1.
        return source.readShort() & 0xFFFF;
    }

    @Override
    public String readString(Buffer source) {
        byte[] bytes = new byte[readCount(source)];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public ByteBuffer readBytes(Buffer source) {
        int length = source.readInt();
        // A negative length stands for null, and no bytes follow it.
        return length < 0 ? null : BufferBytes.read(source, length);
    }

    @Override
    public void writeInt(int value, Buffer target) {
        target.writeInt(value);
    }

    @Override
    public void writeCount(int count, Buffer target) {
        if (count < 0 || count > 0xFFFF) {
            throw new IllegalArgumentException("Count out of range: " + count);
        }
        target.writeShort(count);
    }

    @Override
    public void writeString(String value, Buffer target) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, not characters, so text over 65535 bytes fails in
        // writeCount before anything is written.
        writeCount(bytes.length, target);
        target.writeBytes(bytes);
    }

    @Override
    public void writeBytes(ByteBuffer value, Buffer target) {
        target.writeInt(value.remaining());
        // duplicate() lets the write consume a copy of the buffer's position, leaving the caller's
        // value unchanged.
        target.writeBytes(value.duplicate());
    }

    @Override
    public String toString() {
        return "DefaultBufferSerializer(" + registry.getClass().getSimpleName() + ")";
    }
}
