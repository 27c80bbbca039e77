package talvator.icetak;

/**
 * A term of a statement or a path: a value or an expression that can stand on one side of a
 * relation.
 */
public interface Path2 {
}
