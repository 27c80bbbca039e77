package talvator.icetak;

import java.util.Objects;

/**
 * A number passed by reference to a native call: its value is written to native memory before the
 * call and read back after it.
 */
public abstract class NumberReference<T extends Number> {
    protected T value;

    protected NumberReference(T value) {
        this.value = value;
    }

    public static <T extends Number> T requireValue(T value) {
        return Objects.requireNonNull(value, "reference value cannot be null");
    }

    /**
     * The size in bytes of the value in native memory.
     */
    public abstract int nativeSize(NativeContext context);

    public abstract void fromNative(NativeContext context, Result2 memory, long offset);

    public abstract void toNative(NativeContext context, Result2 memory, long offset);
}
