package talvator.icetak;

/**
 * An argument of a native call, by its native type.
 */
public interface ArgKind extends TypeKind {
}
