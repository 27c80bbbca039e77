package talvator.icetak;

/**
 * A name that stands for a native type, such as a C type alias.
 */
public interface TypeKey {
    NativeDataType resolve();
}
