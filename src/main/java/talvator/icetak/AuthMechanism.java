package talvator.icetak;

/**
 * How an organisation's users log in; the platform client names it as a default.
 */
public enum AuthMechanism {
    BASIC
}
