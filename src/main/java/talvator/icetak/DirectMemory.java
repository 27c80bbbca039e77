package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * Allocates blocks of direct (off-heap) memory in a native context's byte order.
 */
public final class DirectMemory {
    private DirectMemory() {
    }

    public static MemoryAccess allocate(NativeContext context, int size) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(size).order(context.getByteOrder());
        return new ByteBufferMemory(context, buffer, size) {
        };
    }
}
