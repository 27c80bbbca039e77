package talvator.icetak;

/**
 * Reads or writes values of type T for a native context or an entity (the loader and saver of an
 * EntityAccessor).
 */
public interface Accessor<T> {
}
