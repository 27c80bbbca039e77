package talvator.icetak;

/**
 * Listens to a connection; T is what it is told about.
 */
public interface ConnectionListener<T> {
}
