package talvator.icetak;

/**
 * The POSIX I/O calls of the platform (files, sockets) that file entries and sockets go through.
 */
public interface IoOperations {
    /**
     * The real user id of the process.
     */
    int getUserId();

    /**
     * The real group id of the process.
     */
    int getGroupId();
}
