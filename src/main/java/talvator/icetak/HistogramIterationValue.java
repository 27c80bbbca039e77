package talvator.icetak;

/**
 * A value iteration within a histogram.
 */
public class HistogramIterationValue {
    private long valueIteratedTo;
    private long prevValueIteratedTo;
    private long countAtValueIteratedTo;

    private long countAddedInThisIterationStep;
    private long totalCountToThisValue;
    private long totalValueToThisValue;
    private double percentile;
    private double percentileLevelIteratedTo;
    private double conversionRatio;

    /**
     * Package-private, so only classes in this package create and fill instances; every field
     * stays zero until set is called.
     */
    HistogramIterationValue() {}

    /**
     * Get the count added in this iteration step.
     *
     * @return The count added in this iteration step.
     */
    public long getCountAddedInThisIterationStep() {
        return countAddedInThisIterationStep;
    }

    /**
     * Get the recorded count at the value that was iterated to.
     *
     * @return The recorded count at the value that was iterated to.
     */
    public long getCountAtValueIteratedTo() {
        return countAtValueIteratedTo;
    }

    /**
     * Get the previous scaled value that was iterated to
     *
     * @return The scaled previous value that was iterated to
     */
    public double getScaledPrevValueIteratedTo() {
        // Raw value times conversionRatio, e.g. 1000 with a ratio of 0.001 gives 1.0. Before any
        // set call the ratio is 0.0, so the result is 0.0.
        return prevValueIteratedTo * conversionRatio;
    }

    /**
     * Get the scaled value that was iterated to
     *
     * @return The scaled value that was iterated to
     */
    public double getScaledValueIteratedTo() {
        // Same scaling as the previous value. The raw long is widened to double first, so very
        // large values can lose low-order digits.
        return valueIteratedTo * conversionRatio;
    }

    /**
     * Get the conversion ratio for the scaled values
     *
     * @return conversionRatio
     */
    public double getConversionRatio() {
        return conversionRatio;
    }

    /**
     * Get the percentile that the iteration's current value represents.
     *
     * @return The percentile that the iteration's current value represents
     */
    public double getPercentile() {
        return percentile;
    }

    /**
     * Get the percentile-level that the iteration has reached.
     *
     * @return The percentile-level that the iteration has reached.
     */
    public double getPercentileLevelIteratedTo() {
        return percentileLevelIteratedTo;
    }

    /**
     * Get the total count of all values up to and including the current value iterated-to
     *
     * @return The total count of all values up to and including the current value iterated-to
     */
    public long getTotalCountToThisValue() {
        return totalCountToThisValue;
    }

    /**
     * Get the total value of all values up to and including the current value iterated-to
     *
     * @return The total value of all values up to and including the current value iterated-to
     */
    public long getTotalValueToThisValue() {
        return totalValueToThisValue;
    }

    /**
     * Get the previous actual value that was iterated to
     *
     * @return The previous actual value that was iterated to
     */
    public long getPrevValueIteratedTo() {
        return prevValueIteratedTo;
    }

    /**
     * Get the actual value that was iterated to
     *
     * @return The actual value that was iterated to
     */
    public long getValueIteratedTo() {
        return valueIteratedTo;
    }

    // The conversion ratio is left untouched.
    void reset() {
        // Scaled getters still return 0.0 after a reset, because the raw values they multiply are
        // zero.
        this.valueIteratedTo = 0;
        this.prevValueIteratedTo = 0;
        this.countAtValueIteratedTo = 0;

        this.countAddedInThisIterationStep = 0;
        this.totalCountToThisValue = 0;
        this.totalValueToThisValue = 0;
        this.percentile = 0.0;
        this.percentileLevelIteratedTo = 0.0;
    }

    /**
     * Overwrites every field, including conversionRatio, and stores the arguments as given without
     * range or consistency checks. countInThisIterationStep becomes countAddedInThisIterationStep.
     */
    void set(final long valueIteratedTo, final long prevValueIteratedTo, final long countAtValueIteratedTo,
             final long countInThisIterationStep, final long totalCountToThisValue, final long totalValueToThisValue,
             final double percentile, final double percentileLevelIteratedTo, final double conversionRatio) {
        this.valueIteratedTo = valueIteratedTo;
        this.prevValueIteratedTo = prevValueIteratedTo;
        this.countAtValueIteratedTo = countAtValueIteratedTo;

        this.countAddedInThisIterationStep = countInThisIterationStep;
        this.totalCountToThisValue = totalCountToThisValue;
        this.totalValueToThisValue = totalValueToThisValue;
        this.percentile = percentile;
        this.percentileLevelIteratedTo = percentileLevelIteratedTo;
        this.conversionRatio = conversionRatio;
    }

    @Override
    public String toString() {
        // Prints raw values only; conversionRatio and the scaled values are not included.
        return "valueIteratedTo:" + valueIteratedTo +
                ", prevValueIteratedTo:" + prevValueIteratedTo +
                ", countAtValueIteratedTo:" + countAtValueIteratedTo +
                ", countAddedInThisIterationStep:" + countAddedInThisIterationStep +
                ", totalCountToThisValue:" + totalCountToThisValue +
                ", totalValueToThisValue:" + totalValueToThisValue +
                ", percentile:" + percentile +
                ", percentileLevelIteratedTo:" + percentileLevelIteratedTo;
    }
}
