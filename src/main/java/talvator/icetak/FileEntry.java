package talvator.icetak;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;

/**
 * The status of a file read without a native stat call: the platform's I/O calls tell who the
 * process is, and its source is told of what can't be found out.
 */
public abstract class FileEntry implements Entry {
    protected final IoOperations posix;
    protected final Source handler;
    protected String pathName;

    protected FileEntry(IoOperations posix, Source handler) {
        this.posix = posix;
        this.handler = handler;
    }

    public String getPathName() {
        return pathName;
    }

    /**
     * Whether a file is at the path.
     */
    protected boolean canAccess(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The user id of the file's owner, or -1 where the file system doesn't tell it.
     */
    public int getOwnerId() {
        try {
            return (Integer) Files.getAttribute(Paths.get(pathName), "unix:uid", LinkOption.NOFOLLOW_LINKS);
        } catch (IOException | UnsupportedOperationException | IllegalArgumentException e) {
            return -1;
        }
    }
}
