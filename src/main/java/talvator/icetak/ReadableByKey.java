package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A row or value whose fields are read by name or key, in their raw serialized form.
 */
public interface ReadableByKey {
    ByteBuffer getRawByName(String name);

    ByteBuffer getRawByKey(Metadata key);
}
