package talvator.icetak;

/**
 * One request of a native I/O transfer.
 */
public interface IoRequest {
}
