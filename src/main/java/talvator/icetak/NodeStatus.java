package talvator.icetak;

/**
 * The state of a node as the driver sees it.
 */
public enum NodeStatus {
    UNKNOWN,
    UP,
    DOWN,
    FORCED_DOWN
}
