package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * The native binding of a platform's POSIX calls: it calls the platform's C library, allocates
 * the structs those calls fill in and tells its handler of the calls it doesn't implement.
 */
public abstract class NativePlatformBase {
    protected final PlatformHandler handler;
    private final LibraryProvider library;

    protected NativePlatformBase(LibraryProvider library, PlatformHandler handler) {
        this.library = library;
        this.handler = handler;
    }

    protected final LibraryProvider library() {
        return library;
    }

    /**
     * The native context of the platform this JVM runs on.
     */
    public NativeContext runtime() {
        return NativeContext.getDefault();
    }

    public abstract Result2 allocateActions();

    public abstract Result2 allocateAttributes();

    public abstract MessageHeader allocateMessage();

    public abstract FileStatus allocateStat();

    public abstract NetworkConstants networkConstants();

    public abstract PlatformMacros macros();

    public abstract int getLimit(int resource, ResourceLimit limit);

    public abstract long readTimes(ProcessTimes times);

    public abstract int transfer(IoRequest request, ByteBuffer buffer, int timeout);

    /**
     * Sets a file's access and modification times, each given as {seconds, microseconds}.
     */
    public abstract int applyTimes(String path, long[] accessTime, long[] modifyTime);

    /**
     * Turns what a native call returned into the Java value its caller gets.
     */
    public interface Converter {
        Object convert(Object value, ConversionContext context);
    }
}
