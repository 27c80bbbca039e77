package talvator.icetak;

import java.io.IOException;

/**
 * Takes the objects written to it (ResettingObjectWriter).
 */
public interface ObjectSink {

    void write(Object o) throws IOException;
}
