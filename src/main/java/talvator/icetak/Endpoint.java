package talvator.icetak;

/**
 * The address a node is reached at.
 */
public interface Endpoint {
    /**
     * An id of the address that can stand in a metric name (no dots of its own meaning).
     */
    String getId();
}
