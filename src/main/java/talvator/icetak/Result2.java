package talvator.icetak;

/**
 * A block of memory read and written by byte offset (native results, pages).
 */
public interface Result2 {
    byte getByte(long offset);

    void putByte(long offset, byte value);
}
