package talvator.icetak;

/**
 * Checks of double values for the statistics.
 */
final class DoubleChecks {
    private DoubleChecks() {
    }

    static boolean isFinite(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }
}
