package talvator.icetak;

/**
 * Something that has a native type: a native type itself, a member's converted type.
 */
public interface TypeKind {
    NativeDataType getKind();
}
