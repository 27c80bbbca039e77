package talvator.icetak;

/**
 * A node of the cluster that requests go to.
 */
public interface Request2 {
    Endpoint getParent();

    /**
     * Data center of the node, or null when unknown.
     */
    String getDatacenter();

    /**
     * Rack of the node, or null when unknown.
     */
    String getRack();
}
