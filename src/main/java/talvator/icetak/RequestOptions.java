package talvator.icetak;

/**
 * A metric of a node, known by its path (e.g. "pool.open-connections").
 */
public interface RequestOptions {
    String getPath();
}
