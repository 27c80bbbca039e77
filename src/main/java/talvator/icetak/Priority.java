package talvator.icetak;

/**
 * Priority of a warning.
 */
public enum Priority {
    MEDIUM
}
