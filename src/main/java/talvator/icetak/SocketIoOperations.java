/*
 * Extends IoOperations with a callback-completed send of a raw memory range, plus per-descriptor
 * option setting and reading.
 */
package talvator.icetak;

public interface SocketIoOperations
    extends IoOperations
{

    int sendMessage(int fd, long address, long length, IoCallback callback);

    int setFlags(int fd, int option, int value);

    int getFlags(int fd, int option);
}
