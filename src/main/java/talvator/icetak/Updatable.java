package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * A value whose fields are set by position; each set gives the value to use from then on.
 */
public interface Updatable<SelfT extends Updatable<SelfT>> {
    SelfT setRawByIndex(int index, ByteBuffer value);
}
