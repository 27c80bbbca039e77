package talvator.icetak;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Reads the protocol's values from a stream of bytes.
 */
public class InputBuffer extends DataInputStream {
    public InputBuffer(InputStream in) {
        super(in);
    }
}
