package talvator.icetak;

/**
 * A metric of the session, known by its path (e.g. "connected-nodes").
 */
public interface Key {
    String getPath();
}
