package talvator.icetak;

import java.io.File;

/**
 * A file named by its path.
 */
public class FileHandle extends File {
    public FileHandle(String pathname) {
        super(pathname);
    }
}
