package talvator.icetak;

/**
 * Priority of an alert; the platform client names it as a default.
 */
public enum AlertPriority {
    MEDIUM
}
