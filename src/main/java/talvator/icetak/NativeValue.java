package talvator.icetak;

/**
 * A local variable of a generated method: its slot and its type.
 */
public final class NativeValue {
    final int index;
    final Class type;

    NativeValue(int index, Class type) {
        this.index = index;
        this.type = type;
    }
}
