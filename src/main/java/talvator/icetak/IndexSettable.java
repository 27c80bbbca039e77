package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A value whose fields are set by position, in their serialized form; each set gives the value to
 * use from then on.
 */
public interface IndexSettable<T extends IndexSettable<T>> {
    T withBytes(int index, ByteBuffer bytes);
}
