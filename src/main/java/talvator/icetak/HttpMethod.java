package talvator.icetak;

/**
 * Method of a webhook call; the platform client names it as a default.
 */
public enum HttpMethod {
    GET
}
