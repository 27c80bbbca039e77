/*
 * Builds every multi-byte write of the sink out of a single putByte supplied by subclasses,
 * emitting each value's bytes least significant first. Floats and doubles go through their raw bit
 * patterns, strings through a charset encoding or as raw two-byte chars, and objects through a
 * Funnel that writes back into this same sink. Subclasses may override the wide or bulk methods;
 * the boolean, float and double writers are final.
 */
package talvator.icetak;

import com.datastax.oss.driver.shaded.guava.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@CanIgnoreReturnValue
abstract class AbstractByteSink implements ByteSink {

    @Override
    public final ByteSink putBoolean(boolean b) {
        return putByte(b ? (byte) 1 : (byte) 0);
    }

    @Override
    public ByteSink putChar(char c) {
        // Low byte first: 'A' (0x0041) writes 0x41 then 0x00.
        putByte((byte) c);
        putByte((byte) (c >>> 8));
        return this;
    }

    @Override
    public final ByteSink putDouble(double d) {
        // Raw bits keep distinct NaN payloads distinct instead of folding them to one canonical
        // NaN.
        return putLong(Double.doubleToRawLongBits(d));
    }

    @Override
    public final ByteSink putFloat(float f) {
        return putInt(Float.floatToRawIntBits(f));
    }

    @Override
    public ByteSink putInt(int i) {
        putByte((byte) (i));
        putByte((byte) (i >>> 8));
        putByte((byte) (i >>> 16));
        putByte((byte) (i >>> 24));
        return this;
    }

    @Override
    public ByteSink putLong(long l) {
        for (int i = 0; i < 64; i += 8) {
            // Shifts 0, 8, …, 56 give eight bytes, lowest first: 0x0102L writes 02, 01, then six
            // zero bytes.
            putByte((byte) (l >>> i));
        }
        return this;
    }

    @Override
    public ByteSink putShort(short s) {
        putByte((byte) s);
        putByte((byte) (s >>> 8));
        return this;
    }

    @Override
    public ByteSink putString(CharSequence charSequence, Charset charset) {
        return putBytes(charSequence.toString().getBytes(charset));
    }

    @Override
    public ByteSink putUnencodedChars(CharSequence charSequence) {
        for (int i = 0, len = charSequence.length(); i < len; i++) {
            putChar(charSequence.charAt(i));
        }
        return this;
    }

    @Override
    public ByteSink putBytes(byte[] bytes) {
        return putBytes(bytes, 0, bytes.length);
    }

    @Override
    public ByteSink putBytes(byte[] bytes, int off, int len) {
        Preconditions.checkPositionIndexes(off, off + len, bytes.length);
        for (int i = 0; i < len; i++) {
            putByte(bytes[off + i]);
        }
        return this;
    }

    @Override
    public ByteSink putBytes(ByteBuffer b) {
        if (b.hasArray()) {
            // arrayOffset plus position is the index of the first unread byte in the backing
            // array; moving position to limit afterwards marks the buffer consumed, as the get()
            // loop does in the other branch.
            putBytes(b.array(), b.arrayOffset() + b.position(), b.remaining());
            ((Buffer) b).position(b.limit());
        } else {
            // Buffers without an accessible array, such as direct or read-only ones, are drained
            // one get() at a time.
            for (int remaining = b.remaining(); remaining > 0; remaining--) {
                putByte(b.get());
            }
        }
        return this;
    }

    @Override
    public <T> ByteSink putObject(T instance, Funnel<? super T> funnel) {
        // The funnel writes the object's parts into this sink, so they pass through the same byte
        // methods.
        funnel.funnel(instance, this);
        return this;
    }
}
