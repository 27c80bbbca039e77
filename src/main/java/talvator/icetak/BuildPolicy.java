package talvator.icetak;

/**
 * How a built definition treats its entries.
 */
public enum BuildPolicy {
    DEFAULT
}
