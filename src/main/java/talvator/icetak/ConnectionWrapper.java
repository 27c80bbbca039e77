/*
 * Adapts a native library provider to the platform base type. Most operations forward straight to
 * library(). Action and attribute buffers are 8-byte direct-memory blocks from this wrapper's
 * runtime. Network constants and message headers are reported through the handler as unimplemented
 * and come back as null. The static converter turns raw native results into NativeRecord objects.
 */
package talvator.icetak;

import java.nio.ByteBuffer;

final class ConnectionWrapper extends NativePlatformBase {
    /**
     * A null result stays null. Any other result is cast to Result2, so a value of another type
     * raises ClassCastException.
     */
    public static final NativePlatformBase.Converter converter = new NativePlatformBase.Converter() {
        @Override
        public Object convert(Object out, ConversionContext params) {
            if (out != null) {
                return new NativeRecord((Result2) out);
            }
            return null;
        }
    };

    ConnectionWrapper(LibraryProvider wrapped, PlatformHandler wrapper) {
        super(wrapped, wrapper);
    }

    @Override
    public Result2 allocateActions() {
        return DirectMemory.allocate(runtime(), 8);
    }

    @Override
    public NetworkConstants networkConstants() {
        // If the handler returns normally, the caller receives null rather than constants.
        handler.unimplemented(MethodName.current());
        return null;
    }

    @Override
    public int getLimit(int timeout, ResourceLimit value) {
        return library().getLimit(timeout, value);
    }

    @Override
    public long readTimes(ProcessTimes op) {
        return library().readTimes(op);
    }

    @Override
    public int transfer(IoRequest request, ByteBuffer rp, int timeout) {
        return library().transfer(request, rp, timeout);
    }

    @Override
    public MessageHeader allocateMessage() {
        handler.unimplemented(MethodName.current());
        return null;
    }

    @Override
    public PlatformMacros macros() {
        return PlatformMacrosFactory.forPlatform(this);
    }

    @Override
    public Result2 allocateAttributes() {
        return DirectMemory.allocate(runtime(), 8);
    }

    @Override
    public int applyTimes(String property, long[] mask, long[] values) {
        // impl stays null when either array is missing, so setTimes never gets a half-filled pair.
        // Otherwise slot 0 is filled from mask and slot 1 from values.
        TimeValue[] impl = null;
        if (!(mask == null || values == null)) {
            TimeValue[] impl2 = NativeStruct.arrayOf(runtime(), PlatformTimeValue.class, 2);
            impl2[0].setTime(mask);
            impl2[1].setTime(values);
            impl = impl2;
        }
        return library().setTimes(property, impl);
    }

    @Override
    public FileStatus allocateStat() {
        return new PlatformFileStatus(this);
    }
}
