package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A row or value whose fields are read by position, in their raw serialized form.
 */
public interface Cursor2 {
    ByteBuffer getRawByIndex(int index);
}
