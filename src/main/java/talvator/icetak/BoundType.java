package talvator.icetak;

/**
 * Whether a range's end includes its endpoint (CLOSED) or not (OPEN).
 */
public enum BoundType {
    OPEN, CLOSED
}
