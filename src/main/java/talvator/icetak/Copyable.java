package talvator.icetak;

/**
 * Marks a type whose instances copy to a {@code T}; it declares no members.
 */
public interface Copyable<T> {
}
