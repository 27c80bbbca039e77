package talvator.icetak;

/**
 * A native type with its size and alignment in a native context.
 */
public interface NativeTypeInfo extends TypeInfo {
    NativeDataType type();
}
