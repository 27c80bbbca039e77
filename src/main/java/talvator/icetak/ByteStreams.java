package talvator.icetak;

import java.io.InputStream;

/**
 * Buffers to read and write the protocol's values.
 */
public final class ByteStreams {
    private ByteStreams() {
    }

    public static InputBuffer newInput(InputStream in) {
        return new InputBuffer(in);
    }

    public static OutputBuffer newOutput(int initialSize) {
        return new OutputBuffer(initialSize);
    }
}
