package talvator.icetak;

/**
 * The size and alignment in bytes of a native type.
 */
public interface TypeInfo {
    int size();

    int alignment();
}
