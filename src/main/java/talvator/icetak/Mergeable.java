package talvator.icetak;

/**
 * Marks a type whose instances merge with other instances of {@code T}; it declares no members.
 */
public interface Mergeable<T> {
}
