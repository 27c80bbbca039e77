package talvator.icetak;

/**
 * Locations in a type where a qualifier applies.
 */
public enum TypeLocation {
    LOWER_BOUND, EXPLICIT_LOWER_BOUND, EXPLICIT_UPPER_BOUND, EXCEPTION_PARAMETER
}
