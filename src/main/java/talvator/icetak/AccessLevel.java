package talvator.icetak;

/**
 * The access level of generated accessors.
 */
public enum AccessLevel {
    PUBLIC
}
