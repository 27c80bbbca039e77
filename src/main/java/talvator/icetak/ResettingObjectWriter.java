/*
 * Writes each object to an ObjectOutputStream, flushes it, and resets the stream every
 * resetInterval writes so its back-reference table stops growing.
 */
package talvator.icetak;

import java.io.IOException;
import java.io.ObjectOutputStream;

public class ResettingObjectWriter implements ObjectSink {
    private final ObjectOutputStream out;
    private final int resetInterval;
    private int count = 0;

    public ResettingObjectWriter(ObjectOutputStream out, int resetInterval) {
        this.out = out;
        this.resetInterval = resetInterval;
    }

    // Clears the stream's back-reference table after every resetInterval writes.
    private void maybeReset() throws IOException {
        // With an interval of 3, resets follow the third and sixth writes. An interval of 0 or 1
        // resets after every write.
        if (++count >= resetInterval) {
            out.reset();
            count = 0;
        }
    }

    @Override
    public void write(Object o) throws IOException {
        out.writeObject(o);
        out.flush();
        maybeReset();
    }
}
