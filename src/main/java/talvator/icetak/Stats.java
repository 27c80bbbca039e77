package talvator.icetak;

/**
 * A snapshot of the statistics of a set of double values: their count, mean and sum of squares of
 * deviations from the mean.
 */
public final class Stats {
    private final long count;
    private final double mean;
    private final double sumOfSquaresOfDeltas;

    Stats(long count, double mean, double sumOfSquaresOfDeltas) {
        this.count = count;
        this.mean = mean;
        this.sumOfSquaresOfDeltas = sumOfSquaresOfDeltas;
    }

    public long count() {
        return count;
    }

    public double mean() {
        return mean;
    }

    double sumOfSquaresOfDeltas() {
        return sumOfSquaresOfDeltas;
    }

    @Override
    public String toString() {
        return "Stats{count=" + count + ", mean=" + mean + ", sumOfSquaresOfDeltas=" + sumOfSquaresOfDeltas + "}";
    }
}
