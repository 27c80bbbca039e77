package talvator.icetak;

/**
 * Kinds of literals.
 */
public enum LiteralCategory {
    STRING
}
