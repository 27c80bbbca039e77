package talvator.icetak;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * Writes the protocol's values into bytes held in memory.
 */
public class OutputBuffer extends DataOutputStream {
    public OutputBuffer(int initialSize) {
        super(new ByteArrayOutputStream(initialSize));
    }

    public byte[] toByteArray() {
        return ((ByteArrayOutputStream) out).toByteArray();
    }
}
