package talvator.icetak;

/**
 * The type of a config value.
 */
public enum ValueType {
    BOOLEAN,
    STRING
}
