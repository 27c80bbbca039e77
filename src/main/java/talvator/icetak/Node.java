package talvator.icetak;

/**
 * A config node that can be merged with a fallback, whose values it takes where it has none.
 */
public interface Node {

    Node withFallback(Node other);
}
