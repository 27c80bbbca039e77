package talvator.icetak;

/**
 * Unit prefixes.
 */
public enum Prefix {
    kilo
}
