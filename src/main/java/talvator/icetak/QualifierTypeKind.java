package talvator.icetak;

/**
 * Kinds of types a qualifier can bound.
 */
public enum QualifierTypeKind {
    PACKAGE, INT, BOOLEAN, CHAR, DOUBLE, FLOAT, LONG, SHORT, BYTE
}
