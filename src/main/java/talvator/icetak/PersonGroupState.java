package talvator.icetak;

/**
 * State of a person group; the platform client names it as a default.
 */
public enum PersonGroupState {
    ACTIVE
}
