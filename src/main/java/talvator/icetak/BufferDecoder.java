package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * Reads values of type T from their serialized form.
 */
public abstract class BufferDecoder<T> {
    public abstract T decode(ByteBuffer bb);
}
