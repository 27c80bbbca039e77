package talvator.icetak;

/**
 * Accumulates the statistics (count, mean, sum of squares of deviations) of double values added one
 * at a time or merged from snapshots. Once a non-finite value comes in, the sum of squares is NaN.
 */
final class StatsAccumulator {
    private long count = 0;
    private double mean = 0.0;
    private double sumOfSquaresOfDeltas = 0.0;

    void add(double value) {
        if (count == 0) {
            count = 1;
            mean = value;
            if (!DoubleChecks.isFinite(value)) {
                sumOfSquaresOfDeltas = Double.NaN;
            }
        } else {
            count++;
            if (DoubleChecks.isFinite(value) && DoubleChecks.isFinite(mean)) {
                double delta = value - mean;
                mean += delta / count;
                sumOfSquaresOfDeltas += delta * (value - mean);
            } else {
                mean = nonFiniteMean(mean, value);
                sumOfSquaresOfDeltas = Double.NaN;
            }
        }
    }

    void addAll(Stats values) {
        if (values.count() == 0) {
            return;
        }
        if (count == 0) {
            count = values.count();
            mean = values.mean();
            sumOfSquaresOfDeltas = values.sumOfSquaresOfDeltas();
        } else {
            count += values.count();
            if (DoubleChecks.isFinite(mean) && DoubleChecks.isFinite(values.mean())) {
                double delta = values.mean() - mean;
                mean += delta * values.count() / count;
                sumOfSquaresOfDeltas += values.sumOfSquaresOfDeltas() + delta * (values.mean() - mean) * values.count();
            } else {
                mean = nonFiniteMean(mean, values.mean());
                sumOfSquaresOfDeltas = Double.NaN;
            }
        }
    }

    /**
     * The mean once a non-finite value is in: an infinity stays unless the other is the opposite
     * infinity or NaN, which give NaN.
     */
    private static double nonFiniteMean(double previousMean, double value) {
        if (DoubleChecks.isFinite(previousMean)) {
            return value;
        } else if (DoubleChecks.isFinite(value) || previousMean == value) {
            return previousMean;
        } else {
            return Double.NaN;
        }
    }

    long count() {
        return count;
    }

    double mean() {
        return mean;
    }

    double sumOfSquaresOfDeltas() {
        return sumOfSquaresOfDeltas;
    }

    Stats snapshot() {
        return new Stats(count, mean, sumOfSquaresOfDeltas);
    }
}
