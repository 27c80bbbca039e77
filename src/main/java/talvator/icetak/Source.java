package talvator.icetak;

/**
 * Something that supplies values of type T (a file entry's source, a locator source).
 */
public interface Source<T> {
}
