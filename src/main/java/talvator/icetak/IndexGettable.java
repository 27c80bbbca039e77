package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A value whose fields are read by position, in their serialized form.
 */
public interface IndexGettable {
    int size();

    /**
     * The field's bytes, or null for a null field.
     */
    ByteBuffer getBytes(int index);
}
