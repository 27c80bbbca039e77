package talvator.icetak;

/**
 * A response of the server whose body is of type E.
 */
public interface Envelope<E> {
}
