/*
 * Describes one file from NIO attributes, trying POSIX, then DOS, then basic attributes, and
 * falling back to a snapshot built from File when reading fails. load must run first: it sets
 * pathName, the attribute fields and a Unix-style mode value. Permission and type queries prefer
 * POSIX data, then the DOS read-only flag, then those mode bits. Attributes are read without
 * following links, so a link describes itself.
 */
package talvator.icetak;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

public class NioFileEntry extends FileEntry {
    public NioFileEntry(IoOperations io, Source s) {
        super(io, s);
    }

    BasicFileAttributes attributes;
    PosixFileAttributes posixAttributes;
    DosFileAttributes dosAttributes;
    short mode;

    /**
     * Builds a st_mode-like value from File checks; a readable, writable regular file gets 0444 |
     * 0200 | 0100000 = 0100644.
     */
    private short computeMode(File f, short mode) {
        if (f.canRead()) {
            mode |= 0444;
        }
        if (f.canWrite()) {
            mode |= 0222;
            // Adding 0222 and then clearing 0022 leaves owner write (0200) only.
            mode &= ~0022;
        }
        if (f.isDirectory()) {
            mode |= 0040000;
        } else if (f.isFile()) {
            mode |= 0100000;
        }
        // POSIX attributes report a link directly; otherwise paths are compared, and an
        // IOException there leaves the link bits unset.
        if (posixAttributes != null && posixAttributes.isSymbolicLink()) {
            mode |= 0120000;
        } else {
            try {
                mode = applySymlinkBit(f, mode);
            } catch (IOException ex) {
            }
        }
        return mode;
    }

    /**
     * Treats a file as a link when its absolute and canonical paths differ. If the parent is
     * already canonical, a difference can only come from the file itself; otherwise the name is
     * first rejoined to the canonical parent, so a linked parent directory alone does not mark the
     * file. Comparison ignores letter case, so paths differing only in case count as equal.
     */
    private static short applySymlinkBit(File f, short mode) throws IOException {
        if (f.getAbsoluteFile().getParentFile() != null) {
            File parentToUse = f.getAbsoluteFile().getParentFile();
            File canonical = parentToUse.getCanonicalFile();
            if (canonical.getAbsolutePath().equals(parentToUse.getAbsolutePath())
                    && !f.getAbsolutePath().equalsIgnoreCase(f.getCanonicalPath())) {
                mode |= 0120000;
            } else {
                f = new FileHandle(canonical.getAbsolutePath() + "/" + f.getName());
                if (!f.getAbsolutePath().equalsIgnoreCase(f.getCanonicalPath())) {
                    mode |= 0120000;
                }
            }
        }
        return mode;
    }

    @Override
    public boolean isAccessible() {
        return canAccess(getPathName());
    }

    @Override
    public boolean isSameFile(Entry other) {
        // fileKey is null for the File snapshot and where the file system provides no key; those
        // cases report unsupported and return false.
        Object a = attributes.fileKey();
        if (a == null || !(other instanceof NioFileEntry)) {
            handler.unsupported("identical file detection");
            return false;
        }
        return a.equals(((NioFileEntry) other).attributes.fileKey());
    }

    public void load(String name) {
        FileHandle f = new FileHandle(name);
        pathName = name;
        Path p = f.toPath();
        try {
            try {
                // Assigning both fields lets later queries test posixAttributes for null to know
                // POSIX data is present.
                attributes = posixAttributes = Files.readAttributes(p, PosixFileAttributes.class,
                        LinkOption.NOFOLLOW_LINKS);
            } catch (UnsupportedOperationException acase2) {
                try {
                    attributes = dosAttributes = Files.readAttributes(p, DosFileAttributes.class,
                            LinkOption.NOFOLLOW_LINKS);
                } catch (UnsupportedOperationException acase3) {
                    attributes = Files.readAttributes(p, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
                }
            }
        } catch (IOException ex) {
            // File methods return 0 for size and modification time when the file cannot be read.
            attributes = new FileSnapshot(f);
        }
        // Runs after attributes are set because computeMode checks posixAttributes.
        mode = computeMode(f, (short) 0);
    }

    @Override
    public boolean canWrite() {
        return isWritable();
    }

    @Override
    public long creationTimeSeconds() {
        // Integer division drops the fraction: 1,500 ms gives 1 second.
        return (int) (attributes.creationTime().toMillis() / 1000);
    }

    @Override
    public long lastModifiedSeconds() {
        return (int) (attributes.lastModifiedTime().toMillis() / 1000);
    }

    @Override
    public boolean isDirectory() {
        return attributes.isDirectory();
    }

    @Override
    public boolean isEmpty() {
        return attributes.size() == 0;
    }

    @Override
    public boolean isFile() {
        return attributes.isRegularFile();
    }

    @Override
    public boolean isReadable() {
        if (posixAttributes != null) {
            Set<PosixFilePermission> permissions = posixAttributes.permissions();
            return permissions.contains(PosixFilePermission.OWNER_READ) ||
                    permissions.contains(PosixFilePermission.GROUP_READ) ||
                    permissions.contains(PosixFilePermission.OTHERS_READ);
        }
        // Without POSIX data the synthesized mode decides; 0100644 has owner read set, so this
        // returns true.
        int mode = mode();
        // owner, group or others read bit
        return (mode & (0400 | 0040 | 0004)) != 0;
    }

    @Override
    public boolean isWritable() {
        if (posixAttributes != null) {
            Set<PosixFilePermission> permissions = posixAttributes.permissions();
            return permissions.contains(PosixFilePermission.OWNER_WRITE) ||
                    permissions.contains(PosixFilePermission.GROUP_WRITE) ||
                    permissions.contains(PosixFilePermission.OTHERS_WRITE);
        }
        if (dosAttributes != null) {
            // DOS offers only a read-only flag, so writable means that flag is clear.
            return !dosAttributes.isReadOnly();
        }
        int mode = mode();
        // owner, group or others write bit
        return (mode & (0200 | 0020 | 0002)) != 0;
    }

    @Override
    public long size() {
        return attributes.size();
    }

    @Override
    public long lastAccessSeconds() {
        return (int) (attributes.lastAccessTime().toMillis() / 1000);
    }

    @Override
    public boolean canRead() {
        return isReadable();
    }

    @Override
    public boolean isUserOwned() {
        return posix.getUserId() == getOwnerId();
    }

    @Override
    public int mode() {
        // A link mode such as 0120644 (0xA1A4) is negative as a short; masking with 0xFFFF turns
        // it into the positive int 41380.
        return mode & 0xFFFF;
    }

    @Override
    public boolean isSymbolicLink() {
        if (posixAttributes != null) {
            return posixAttributes.isSymbolicLink();
        }
        // 0xA000 is octal 0120000, the link type bits set by computeMode.
        return (mode() & 0xA000) == 0xA000;
    }

    @Override
    public boolean canExecute() {
        if (posixAttributes != null) {
            Set<PosixFilePermission> permissions = posixAttributes.permissions();
            return permissions.contains(PosixFilePermission.OWNER_EXECUTE) ||
                    permissions.contains(PosixFilePermission.GROUP_EXECUTE) ||
                    permissions.contains(PosixFilePermission.OTHERS_EXECUTE);
        }
        // Without POSIX permissions there is no execute information, so the answer is false.
        return false;
    }

    @Override
    public boolean isRunnable() {
        return canExecute();
    }

    @Override
    public boolean isGroupOwned() {
        try {
            // Reads the gid from the unix attribute view; a file system without that view throws,
            // which becomes false.
            return posix.getGroupId() == (Integer) Files.getAttribute(Paths.get(pathName), "unix:gid", LinkOption.NOFOLLOW_LINKS);
        } catch (IOException | UnsupportedOperationException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Fallback attributes built from {@link File} when NIO attributes cannot be read.
     */
    private class FileSnapshot implements BasicFileAttributes {
        final long size;
        final int modifiedSeconds;
        final int parentModifiedSeconds;
        final boolean regularFile;
        final boolean directory;
        FileSnapshot(File file) {
            this.size = file.length();
            this.modifiedSeconds = (int) (file.lastModified() / 1000);
            if (file.getParentFile() != null) {
                this.parentModifiedSeconds = (int) (file.getParentFile().lastModified() / 1000);
            } else {
                this.parentModifiedSeconds = this.modifiedSeconds;
            }
            this.regularFile = file.isFile();
            this.directory = file.isDirectory();
        }
        @Override
        public FileTime creationTime() {
            // File gives no creation time, so the modification time is reported.
            return FileTime.fromMillis(modifiedSeconds * 1000L);
        }
        @Override
        public Object fileKey() {
            return null;
        }
        @Override
        public boolean isDirectory() {
            // Reads the enclosing entry's mode; load computes that mode right after creating this
            // snapshot.
            return (NioFileEntry.this.mode & 0x4000) != 0;
        }
        @Override
        public boolean isOther() {
            return !this.isRegularFile() && !isDirectory() && !isSymbolicLink();
        }
        @Override
        public boolean isRegularFile() {
            return (NioFileEntry.this.mode & 0x8000) != 0;
        }
        @Override
        public boolean isSymbolicLink() {
            return (NioFileEntry.this.mode & 0xA000) == 0xA000;
        }
        @Override
        public FileTime lastAccessTime() {
            // File gives no access time, so the modification time is reported.
            return lastModifiedTime();
        }
        @Override
        public FileTime lastModifiedTime() {
            return FileTime.fromMillis(modifiedSeconds * 1000L);
        }
        @Override
        public long size() {
            return size;
        }
    }
}
