package talvator.icetak;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A sink of primitive values as bytes (multi-byte values little-endian); each put returns the sink.
 */
interface ByteSink {
    ByteSink putByte(byte b);

    ByteSink putBytes(byte[] bytes);

    ByteSink putBytes(byte[] bytes, int off, int len);

    ByteSink putBytes(ByteBuffer bytes);

    ByteSink putShort(short s);

    ByteSink putInt(int i);

    ByteSink putLong(long l);

    ByteSink putFloat(float f);

    ByteSink putDouble(double d);

    ByteSink putBoolean(boolean b);

    ByteSink putChar(char c);

    ByteSink putUnencodedChars(CharSequence charSequence);

    ByteSink putString(CharSequence charSequence, Charset charset);

    <T> ByteSink putObject(T instance, Funnel<? super T> funnel);
}
