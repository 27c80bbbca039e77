package talvator.icetak;

/**
 * A term built from other terms (a list of values, a function call...).
 */
public interface Expression extends Path2 {
}
