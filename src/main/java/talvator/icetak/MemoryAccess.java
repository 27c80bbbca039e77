/*
 * Declares what a concrete memory block must supply: single values, bulk copies to and from Java
 * arrays, fills and strings, each addressed by a byte offset. The native context, the size and the
 * direct flag are fixed at construction and subclasses read them. How an offset reaches the
 * storage is left to each subclass.
 */
package talvator.icetak;

import java.nio.charset.Charset;

/**
 * A block of memory of a native context, read and written by byte offset as bytes, numbers,
 * arrays of them and strings.
 */
public abstract class MemoryAccess implements Result2 {
    protected final NativeContext context;
    /**
     * Size given at construction; sizeRemaining is a separate abstract query that subclasses
     * answer.
     */
    protected final long size;
    protected final boolean direct;

    protected MemoryAccess(NativeContext context, long size, boolean direct) {
        this.context = context;
        this.size = size;
        this.direct = direct;
    }

    public abstract long sizeRemaining();

    /**
     * Of these accessors, only the single-byte get and put come from Result2, hence their
     * overrides.
     */
    @Override
    public abstract byte getByte(long offset);
    /**
     * Bulk forms take an array, a first index into it (start) and a count (len), as well as the
     * byte offset into the block.
     */
    public abstract void getByte(long offset, byte[] out, int start, int len);
    @Override
    public abstract void putByte(long offset, byte input);
    public abstract void putByte(long offset, byte[] input, int start, int len);
    public abstract short getShort(long offset);
    public abstract void putShort(long offset, short input);
    public abstract int getInt(long offset);
    public abstract void putInt(long offset, int input);
    public abstract long getLong(long offset);
    public abstract void putLong(long offset, long input);
    public abstract float getFloat(long offset);
    public abstract void putFloat(long offset, float input);
    public abstract double getDouble(long offset);
    public abstract void putDouble(long offset, double input);

    public abstract void getShorts(long offset, short[] out, int start, int len);
    public abstract void putShorts(long offset, short[] input, int start, int len);
    public abstract void getInts(long offset, int[] out, int start, int len);
    public abstract void putInts(long offset, int[] input, int start, int len);
    public abstract void getLongs(long offset, long[] out, int start, int len);
    public abstract void putLongs(long offset, long[] input, int start, int len);
    public abstract void getFloats(long offset, float[] out, int start, int len);
    public abstract void putFloats(long offset, float[] input, int start, int len);
    public abstract void getDoubles(long offset, double[] out, int start, int len);
    public abstract void putDoubles(long offset, double[] input, int start, int len);

    /**
     * The length is a long, like the offsets, so a fill is not held to the int counts of the array
     * forms.
     */
    public abstract void fill(long offset, long length, byte fillByte);

    /**
     * Whether the memory is a Java array, which array2 and arrayOffset2 then give.
     */
    public abstract boolean hasArray2();
    public abstract Object array2();
    public abstract int arrayOffset2();
    public abstract int remaining2();

    /**
     * getString takes only a position, while the charset forms also take a length and a charset;
     * indexOf looks for a delimiter byte within a limit.
     */
    public abstract String getString(long point);
    public abstract void putString(long point, String string, int length, Charset charset);
    public abstract String getStringWithCharset(long point, int length, Charset charset);
    public abstract int indexOf(long point, byte delimiter, int limit);
}
