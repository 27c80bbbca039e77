package talvator.icetak;

/**
 * Turns an entity into the values of a statement, and back.
 */
public interface Converter {
}
