package talvator.icetak;

/**
 * Holds an item of type T (TypedHolder).
 */
public abstract class Holder<T> {
}
