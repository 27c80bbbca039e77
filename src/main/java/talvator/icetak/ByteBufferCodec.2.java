package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * Static facade that only forwards to ByteBufferSupport. The private constructor prevents
 * instances.
 */
public class ByteBufferCodec {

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


}
