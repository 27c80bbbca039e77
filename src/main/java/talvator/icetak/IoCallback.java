package talvator.icetak;

/**
 * Told when an asynchronous I/O call completes.
 */
public interface IoCallback {
}
