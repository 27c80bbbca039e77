package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * Marker values of the protocol. UNSET stands for a value that was never set (unlike null); it is
 * recognised by identity.
 */
public class BufferMarkers {
    public static final ByteBuffer UNSET = ByteBuffer.allocate(0);

    BufferMarkers() {
    }
}
