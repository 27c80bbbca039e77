package talvator.icetak;

/**
 * The status of a file: its type, size, times, mode bits and who may use it.
 */
public interface Entry {
    boolean isAccessible();
    boolean isSameFile(Entry other);
    boolean isDirectory();
    boolean isEmpty();
    boolean isFile();
    boolean isSymbolicLink();
    boolean isReadable();
    boolean isWritable();
    boolean isRunnable();
    boolean canRead();
    boolean canWrite();
    boolean canExecute();
    boolean isUserOwned();
    boolean isGroupOwned();
    long size();
    int mode();

    /**
     * Times in whole seconds since the epoch.
     */
    long creationTimeSeconds();
    long lastModifiedSeconds();
    long lastAccessSeconds();
}
