package talvator.icetak;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to a file, appending to what it holds or replacing it, as its mode says.
 */
public class FileAppender {

    public enum Mode {
        APPEND,
        TRUNCATE
    }

    protected final FileHandle file;
    protected final Mode mode;
    protected final Path2 charset;

    public FileAppender(FileHandle file, Mode mode, Path2 charset) {
        this.file = file;
        this.mode = mode;
        this.charset = charset;
    }

    public OutputStream openStream() throws IOException {
        return new FileOutputStream(file, mode == Mode.APPEND);
    }
}
