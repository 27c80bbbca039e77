package talvator.icetak;

/**
 * How a native function takes its arguments and returns.
 */
public enum CallingConvention {
    /**
     * The platform's C convention.
     */
    DEFAULT
}
