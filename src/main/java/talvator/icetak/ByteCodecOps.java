/*
 * Declares a native-library binding of int-returning operations over int byte ranges,
 * CharSequences and ByteBuffers. The parameter annotations mark which arguments the binding layer
 * treats as codec, buffer or long values. All but one of the operations take a Codec as their last
 * argument.
 */
package talvator.icetak;

import java.nio.ByteBuffer;

public interface ByteCodecOps extends NativeLibrary {
    int processIntsInRange(int byteOffset, int byteCount, @CodecParam @CodecRef Codec codec);
    int processCharsAt(int charCount, CharSequence chars, @CodecParam @CodecRef Codec codec);
    int processBufferAt(int byteCount, @BufferParam @BufferRef ByteBuffer buffer, @CodecParam @CodecRef Codec codec);
    /**
     * This is the only operation without a Codec. It passes two long values, tagged with
     * LongParam, between two plain ints.
     */
    int processLongRange(int reserveAfter, @LongParam long data, @LongParam long id, int version);
    int processCharsFrom(int charCount, CharSequence chars, @CodecParam @CodecRef Codec codec);
    int processIntsFrom(int byteCount, int byteOffset, @CodecParam @CodecRef Codec codec);
    int processBufferFrom(int byteCount, @BufferParam @BufferRef ByteBuffer buffer, @CodecParam @CodecRef Codec codec);
    int processBufferTail(int byteCount, @BufferParam @BufferRef ByteBuffer buffer, @CodecParam @CodecRef Codec codec);
    int processCharsTail(int charCount, CharSequence chars, @CodecParam @CodecRef Codec codec);
    int processCharsHead(int charCount, CharSequence chars, @CodecParam @CodecRef Codec codec);
    int processBufferHead(int byteCount, @BufferParam @BufferRef ByteBuffer buffer, @CodecParam @CodecRef Codec codec);
}
