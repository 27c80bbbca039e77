package talvator.icetak;

/**
 * A record that a native call returned, over the memory that holds it.
 */
public final class NativeRecord {
    private final Result2 memory;

    public NativeRecord(Result2 memory) {
        this.memory = memory;
    }
}
