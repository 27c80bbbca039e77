package talvator.icetak;

/**
 * How a client picks among an organisation's servers; the platform client names it as a default.
 */
public enum ServerConnMechanism {
    RANDOM
}
