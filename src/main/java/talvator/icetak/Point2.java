package talvator.icetak;

/**
 * A token: a point of the ring that data and nodes are placed on.
 */
public interface Point2 {
}
