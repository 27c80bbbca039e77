package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A value whose fields are set by name or key; each set gives the value to use from then on.
 */
public interface WritableByKey<SelfT extends WritableByKey<SelfT>> {
    SelfT setRawByName(String name, ByteBuffer value);

    SelfT setRawByKey(Metadata key, ByteBuffer value);
}
