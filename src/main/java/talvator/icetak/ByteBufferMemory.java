/*
 * Implements the MemoryAccess reads and writes over one ByteBuffer, which subclasses supply and
 * getBuffer exposes. Single values go through the buffer's absolute get and put at an offset
 * narrowed to int, which leaves its position untouched. Array and string transfers first get a
 * region from BufferUtils.toBuffer, then read or write through it or a typed view of it. At
 * construction the superclass receives the byte count and whether the buffer is direct.
 */
package talvator.icetak;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteBufferMemory extends MemoryAccess
{
    //==================================================================================================================
    // Field Definition

    /** The buffer used for reading / writing */
    protected final ByteBuffer buffer;

    //==================================================================================================================
    // Constructor Definition

    public ByteBufferMemory(NativeContext nativeContext, ByteBuffer buffer, long remaining)
    {
        // The direct flag comes from the buffer itself, so a heap buffer and a direct buffer of
        // the same size are reported differently.
        super(nativeContext, remaining, buffer.isDirect());

        this.buffer = buffer;
    }

    //==================================================================================================================
    // Overriding Method Implementation

    @Override
    public long sizeRemaining()
    {
        // Returns limit minus position of the live buffer, not the remaining count given to the
        // constructor, so it follows any later change to position or limit.
        return buffer.remaining();
    }

    @Override
    public byte getByte(long offset)
    {
        return buffer.get((int) offset);
    }

    @Override
    public void getByte(long offset, byte[] out, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len).get(out, start, len);
    }

    @Override
    public void putByte(long offset, byte input)
    {
        buffer.put((int) offset, input);
    }

    @Override
    public void putByte(long offset, byte[] input, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len).put(input, start, len);
    }

    @Override
    public short getShort(long offset)
    {
        // Multi-byte values use the buffer's current byte order, and offsets are byte positions,
        // not element indexes.
        return buffer.getShort((int) offset);
    }

    @Override
    public void putShort(long offset, short input)
    {
        buffer.putShort((int) offset, input);
    }

    @Override
    public long getLong(long offset)
    {
        return buffer.getLong((int) offset);
    }

    @Override
    public void putLong(long offset, long input)
    {
        buffer.putLong((int) offset, input);
    }

    @Override
    public float getFloat(long offset)
    {
        return buffer.getFloat((int) offset);
    }

    @Override
    public void putFloat(long offset, float input)
    {
        buffer.putFloat((int) offset, input);
    }

    @Override
    public double getDouble(long offset)
    {
        return buffer.getDouble((int) offset);
    }

    @Override
    public void putDouble(long offset, double input)
    {
        buffer.putDouble((int) offset, input);
    }

    @Override
    public int getInt(long offset)
    {
        return buffer.getInt((int) offset);
    }

    @Override
    public void putInt(long offset, int input)
    {
        buffer.putInt((int) offset, input);
    }

    @Override
    public void getDoubles(long offset, double[] out, int start, int len)
    {
        // The region size is in bytes: len doubles at 64 bits each divided by Byte.SIZE of 8, so 3
        // doubles span 24 bytes from offset.
        BufferUtils.toBuffer(buffer, (int) offset, len * 64 / Byte.SIZE).asDoubleBuffer().get(out, start, len);
    }

    @Override
    public void putDoubles(long offset, double[] input, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 64 / Byte.SIZE).asDoubleBuffer().put(input, start, len);
    }

    @Override
    public void getFloats(long offset, float[] out, int start, int len)
    {
        // Floats take 32 bits, giving 4 bytes each, so 5 floats cover 20 bytes.
        BufferUtils.toBuffer(buffer, (int) offset, len * 32 / Byte.SIZE).asFloatBuffer().get(out, start, len);
    }

    @Override
    public void putFloats(long offset, float[] input, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 32 / Byte.SIZE).asFloatBuffer().put(input, start, len);
    }

    @Override
    public void getLongs(long offset, long[] out, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 64 / Byte.SIZE).asLongBuffer().get(out, start, len);
    }

    @Override
    public void putLongs(long offset, long[] input, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 64 / Byte.SIZE).asLongBuffer().put(input, start, len);
    }

    @Override
    public void getInts(long offset, int[] out, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 32 / Byte.SIZE).asIntBuffer().get(out, start, len);
    }

    @Override
    public void putInts(long offset, int[] input, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 32 / Byte.SIZE).asIntBuffer().put(input, start, len);
    }

    @Override
    public void getShorts(long offset, short[] out, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 16 / Byte.SIZE).asShortBuffer().get(out, start, len);
    }

    @Override
    public void putShorts(long offset, short[] input, int start, int len)
    {
        BufferUtils.toBuffer(buffer, (int) offset, len * 16 / Byte.SIZE).asShortBuffer().put(input, start, len);
    }

    /**
     * Writes fillByte to each index from offset through offset + length - 1, one absolute put at a
     * time; a length of 0 or less writes nothing.
     */
    @Override
    public void fill(long offset, long length, byte fillByte)
    {
        // no direct API for filling a region of a ByteBuffer
        for (int i = 0; i < length; i++)
            buffer.put((int) offset + i, fillByte);
    }

    @Override
    public boolean hasArray2()
    {
        return getBuffer().hasArray();
    }

    @Override
    public Object array2()
    {
        // Call hasArray2 first, because ByteBuffer.array throws when there is no accessible
        // backing array, as with a direct or read-only buffer.
        return getBuffer().array();
    }

    @Override
    public int arrayOffset2()
    {
        // Buffer index 0 need not be array index 0, so add this offset to a buffer index to get
        // the array index.
        return getBuffer().arrayOffset();
    }

    public String readString(long point, int length)
    {
        // Decodes with the platform default charset, so the same bytes can give different text on
        // differently configured machines; getStringWithCharset lets the caller choose the
        // charset.
        return BufferUtils.toString(BufferUtils.toBuffer(buffer, (int) point, length), Charset.defaultCharset());
    }

    public void writeString(long point, String string)
    {
        BufferUtils.toBuffer(BufferUtils.toBuffer(buffer, (int) point), Charset.defaultCharset(), string);
    }

    @Override
    public int remaining2()
    {
        return getBuffer().remaining();
    }

    @Override
    public String getString(long point)
    {
        return BufferUtils.toString(BufferUtils.toBuffer(buffer, (int) point), Charset.defaultCharset());
    }

    @Override
    public void putString(long point, String string, int length, Charset charset)
    {
        BufferUtils.toBuffer(BufferUtils.toBuffer(buffer, (int) point, length), charset, string);
    }

    @Override
    public String getStringWithCharset(long point, int length, Charset charset)
    {
        return BufferUtils.toString(BufferUtils.toBuffer(buffer, (int) point, length), charset);
    }

    @Override
    public int indexOf(long point, byte delimiter, int limit)
    {
        // Scans absolute indexes point through point + limit - 1 and returns the first one that
        // holds delimiter; for point 10 and limit 5 it checks 10 to 14. A negative point, a limit
        // of 0 or no match yields -1.
        for (long i = point; i > -1 && i < point + limit; i++)
            if (buffer.get((int) i) == delimiter)
                return (int) i;

        return -1;
    }

    //==================================================================================================================
    // Method Definition

    /**
     * @return The underlying buffer
     */
    public final ByteBuffer getBuffer()
    {
        return buffer;
    }
}
