package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * The C library functions of a platform that its native binding calls.
 */
public interface LibraryProvider {
    int getLimit(int resource, ResourceLimit limit);

    long readTimes(ProcessTimes times);

    int transfer(IoRequest request, ByteBuffer buffer, int timeout);

    /**
     * Sets a file's access and modification times; null times set both to now.
     */
    int setTimes(String path, TimeValue[] times);
}
