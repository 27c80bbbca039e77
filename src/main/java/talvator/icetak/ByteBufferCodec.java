/*
 * Encodes and decodes string-keyed maps and lists of ByteBuffers through a caller-supplied
 * Serializer over any stream type B, and passes text and byte conversions through to
 * ByteBufferSupport. Each collection is written as a count followed by its items; a map entry is
 * its key string, then its buffer. A null buffer is written as the int -1, the UNSET marker as -2,
 * and any other buffer through writeBytes. The size methods mirror these writes: they start from 2
 * for the count and add each key's and buffer's size. Reads must consume items in the same order
 * the writes produced them.
 */
package talvator.icetak;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads, writes and sizes maps and lists of ByteBuffers; turns text and bytes into ByteBuffers
 * and back (a static facade over ByteBufferSupport; the private constructor prevents instances).
 */
public class ByteBufferCodec
{
    private ByteBufferCodec(){}

    public static ByteBuffer toByteBuffer(final String string) {
        return ByteBufferSupport.toByteBuffer(string);
    }

    public static byte[] toBytes(final ByteBuffer bb) {
        return ByteBufferSupport.toBytes(bb);
    }

    public static String toText(ByteBuffer bb) {
        return ByteBufferSupport.toText(bb);
    }

    public static String fromBytes(final byte[] bytes) {
        return ByteBufferSupport.fromBytes(bytes);
    }

    public static <B> Map<String, ByteBuffer> readMap(B bb, Serializer<B> s)
    {
        int n = s.readCount(bb);
        // A zero count returns the shared empty map and allocates no builder.
        if (n == 0)
            return Collections.emptyMap();

        MapFactory.Builder<String, ByteBuffer> map = MapFactory.builderWithSize(n);
        for (int i = 0; i < n; i++)
            map.put(s.readString(bb), readBuffer(bb, s));
        return map.build();
    }

    public static <B> List<ByteBuffer> readList(B bb, Serializer<B> s)
    {
        int n = s.readCount(bb);
        if (n == 0)
            return Collections.emptyList();

        ListFactory.Builder<ByteBuffer> list = ListFactory.builderWithSize(n);
        for (int i = 0; i < n; i++)
            list.add(readBuffer(bb, s));
        return list.build();
    }

    public static <B> ByteBuffer readBuffer(B bb, Serializer<B> s)
    {
        return s.readBytes(bb);
    }

    public static int sizeOfMap(Map<String, ByteBuffer> map)
    {
        // The 2 covers the count; for example, one entry whose key sizes to k adds k plus that
        // buffer's size to this 2.
        int size = 2;
        for (Map.Entry<String, ByteBuffer> entry : map.entrySet())
        {
            size += BufferSizes.sizeOfString(entry.getKey());
            size += sizeOfBuffer(entry.getValue());
        }

        return size;
    }

    public static int sizeOfList(List<ByteBuffer> list)
    {
        int size = 2;
        // Null elements are allowed here; sizeOfBuffer counts each as 4.
        for (ByteBuffer bb : list)
            size += sizeOfBuffer(bb);

        return size;
    }

    /** Null and the unset marker take 4 bytes. */
    private static int sizeOfBuffer(ByteBuffer bb)
    {
        // UNSET is matched by identity, so a different buffer with the same contents is sized as
        // ordinary bytes; the 4 matches the single int that writeBuffer writes for these two
        // cases.
        if (bb == null || bb == BufferMarkers.UNSET)
            return 4;

        return BufferSizes.sizeOfBytes(bb);
    }

    public static <B> void writeMap(Map<String, ByteBuffer> map, B bb, Serializer<B> s)
    {
        // The count comes first because readMap and readList read it to know how many items
        // follow.
        s.writeCount(map.size(), bb);
        for (Map.Entry<String, ByteBuffer> entry : map.entrySet())
        {
            s.writeString(entry.getKey(), bb);
            writeBuffer(entry.getValue(), bb, s);
        }
    }

    public static <B> void writeList(List<ByteBuffer> list, B bb, Serializer<B> s)
    {
        s.writeCount(list.size(), bb);
        for (ByteBuffer bb2 : list)
            writeBuffer(bb2, bb, s);
    }

    /**
     * Write bytes into p; null is written as -1 and the unset marker as -2
     *
     * @param bb - ByteBuffer to write
     * @param p - output
     * @param s - serializer writing into the output
     */
    private static <B> void writeBuffer(ByteBuffer bb, B p, Serializer<B> s)
    {
        // Null is checked before UNSET, and both are checked before writeBytes, so neither reaches
        // writeBytes.
        if (bb == null)
        {
            s.writeInt(-1, p);
        }
        else if (bb == BufferMarkers.UNSET)
        {
            s.writeInt(-2, p);
        }
        else
        {
            s.writeBytes(bb, p);
        }
    }
}
