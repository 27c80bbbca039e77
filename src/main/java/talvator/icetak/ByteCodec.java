/*
 * Wraps one byte value and copies it between Java and native memory as a single byte at a
 * caller-given offset in a Result2 buffer. Its native size is one, whatever the context.
 */
package talvator.icetak;

/**
 * Holds a byte value that is read from and written to native memory.
 */
public final class ByteCodec extends NumberReference<Byte>
{
    public ByteCodec() {
        super((byte) 0);
    }

    public ByteCodec(Byte v) {
        // The boxed value passes through NumberReference.requireValue before it is stored. The
        // no-argument form starts at zero.
        super(NumberReference.requireValue(v));
    }

    public ByteCodec(byte v) {
        super(v);
    }

    @Override
    public final int		nativeSize(final NativeContext p) { return 1; }

    @Override
    public void fromNative(NativeContext rt, Result2 data, final long offset) {
        this.value = data.getByte(offset);
    }

    @Override
    public void toNative(NativeContext rt, Result2 data, final long offset) {
        data.putByte(offset, this.value.byteValue());
    }
}
