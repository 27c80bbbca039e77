package talvator.icetak;

/**
 * Takes values of type T (Converter2 is a Source and a Sink).
 */
public interface Sink<T> {
}
