package talvator.icetak;

/**
 * Confidence of a warning.
 */
public enum Confidence {
    MEDIUM
}
