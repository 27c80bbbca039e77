package talvator.icetak;

import java.lang.reflect.Array;

/**
 * A C struct in native memory: its fields are laid out in the order they are created, each at the
 * next offset aligned to its size, and the memory is allocated when a field is first read.
 */
public abstract class NativeStruct {
    protected final NativeContext context;
    private int size;
    private MemoryAccess memory;

    protected NativeStruct(NativeContext context) {
        this.context = context;
    }

    /**
     * One struct of the class for each slot, each made by its (NativeContext) constructor.
     */
    public static <T extends NativeStruct> T[] arrayOf(NativeContext context, Class<T> type, int length) {
        @SuppressWarnings("unchecked")
        T[] array = (T[]) Array.newInstance(type, length);
        try {
            for (int i = 0; i < length; i++) {
                array[i] = type.getDeclaredConstructor(NativeContext.class).newInstance(context);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
        return array;
    }

    private int reserve(int fieldSize) {
        int offset = (size + fieldSize - 1) / fieldSize * fieldSize;
        size = offset + fieldSize;
        return offset;
    }

    protected final MemoryAccess memory() {
        if (memory == null) {
            memory = DirectMemory.allocate(context, Math.max(size, 1));
        }
        return memory;
    }

    /**
     * An unsigned 32-bit field.
     */
    public class UnsignedField {
        private final int offset = reserve(4);

        public long get() {
            return memory().getInt(offset) & 0xFFFFFFFFL;
        }
    }

    /**
     * A signed 64-bit field.
     */
    public class LongField {
        private final int offset = reserve(8);

        public void set(long value) {
            memory().putLong(offset, value);
        }
    }
}
