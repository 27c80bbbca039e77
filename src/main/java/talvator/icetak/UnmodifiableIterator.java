package talvator.icetak;

/**
 * An iterator that does not support remove: guava's UnmodifiableIterator under the name the
 * collection internals use.
 */
public abstract class UnmodifiableIterator<E> extends com.google.common.collect.UnmodifiableIterator<E> {
}
