package talvator.icetak;

/**
 * Kinds of literals.
 */
public enum LiteralKind {
    NULL
}
