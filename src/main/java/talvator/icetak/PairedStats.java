package talvator.icetak;

/**
 * Accumulates basic statistics about a collection of paired double values (e.g. (x, y)
 * coordinates), added one pair at a time or merged from snapshots.
 *
 * <p>The statistics stored are:
 *
 * <ul>
 *   <li>the count of pairs
 *   <li>the statistics of the x values and of the y values
 *   <li>the sum of products of deviations of values from their respective means
 * </ul>
 *
 * <p>From these statistics, the following derived statistics can also be calculated:
 *
 * <ul>
 *   <li>the Pearson's correlation coefficient of the values, always in the range [-1, +1]
 *   <li>a linear regression model which can be used to approximate one variable from the other
 *   <li>the population and sample covariance
 * </ul>
 */
@ClassMarker
@ReturnValueIgnorable
public final class PairedStats {
  /**
   * Statistics of the x values. In add(), each x is added before the product is taken, and y only
   * after.
   */
  private final StatsAccumulator xStats = new StatsAccumulator();
  private final StatsAccumulator yStats = new StatsAccumulator();
  /**
   * Sum of (x - mean x) * (y - mean y) over all pairs. It stays NaN once any non-finite value has
   * been added or merged.
   */
  private double sumOfProducts = 0.0;

  private static double clamp(double r) {
    if (r >= 1.0) {
      return 1.0;
    } else if (r <= -1.0) {
      return -1.0;
    } else {
      return r;
    }
  }

  private double positiveOrMin(double positiveDouble) {
    return (positiveDouble > 0.0) ? positiveDouble : Double.MIN_VALUE;
  }

  /**
   * Adds the given pair to the dataset.
   *
   * <p>If either value is not finite, the sum of products becomes NaN.
   */
  public void add(double x, double y) {
    // Adding x first makes the product below use the new x mean with the old y mean. That pairing
    // keeps the running sum exact. For (1,1) then (3,3): (3 - 2) * (3 - 1) = 2, the same as
    // (-1)(-1) + (1)(1).
    xStats.add(x);
    if (DoubleChecks.isFinite(x) && DoubleChecks.isFinite(y)) {
      // The first pair deviates from nothing, so the sum stays 0.
      if (xStats.count() > 1) {
        sumOfProducts += (x - xStats.mean()) * (y - yStats.mean());
      }
    } else {
      sumOfProducts = Double.NaN;
    }
    // y must come last, after the product has used the mean without it.
    yStats.add(y);
  }

  /**
   * Adds the given statistics to the dataset, treating the former pairwise values as independent
   * from the latter.
   */
  public void merge(PairedStatsSnapshot other) {
    // An empty snapshot leaves every field as it is, including a NaN sum.
    if (other.count() == 0) {
      return;
    }
    xStats.addAll(other.xStats());
    // xStats has already absorbed the other values, so yStats.count() tells whether this dataset
    // was empty before the merge.
    if (yStats.count() == 0) {
      sumOfProducts = other.sumOfProductsOfDeltas();
    } else {
      // The cross term pairs the merged x mean with the old y mean, just as add() does for a
      // single pair.
      sumOfProducts +=
          other.sumOfProductsOfDeltas()
              + (other.xStats().mean() - xStats.mean())
                  * (other.yStats().mean() - yStats.mean())
                  * other.count();
    }
    yStats.addAll(other.yStats());
  }

  /**
   * Returns the number of pairs in the dataset.
   */
  public long count() {
    return xStats.count();
  }

  /**
   * Returns the statistics for the {@code x} values.
   */
  public Stats getXStats() {
    return xStats.snapshot();
  }

  /**
   * Returns the statistics for the {@code y} values.
   */
  public Stats getYStats() {
    return yStats.snapshot();
  }

  /**
   * Returns the linear regression of the dataset. Requires more than one pair; returns the NaN
   * regression if the sum of products is NaN.
   */
  public final Regression getRegression() {
    Preconditions2.checkState(count() > 1);
    if (Double.isNaN(sumOfProducts)) {
      return Regression.forNaN();
    }
    final double xSumOfSquaresOfDeviations = xStats.sumOfSquaresOfDeltas();
    // A zero spread in one variable gives an axis-parallel line instead of a slope.
    if (xSumOfSquaresOfDeviations > 0.0) {
      if (yStats.sumOfSquaresOfDeltas() > 0.0) {
        return Regression.mapping(xStats.mean(), yStats.mean())
            .withSlope(sumOfProducts / xSumOfSquaresOfDeviations);
      } else {
        return Regression.horizontal(yStats.mean());
      }
    } else {
      // If every x and every y is identical, no line is defined and this check fails.
      Preconditions2.checkState(yStats.sumOfSquaresOfDeltas() > 0.0);
      return Regression.vertical(xStats.mean());
    }
  }

  /**
   * Returns the Pearson's correlation coefficient of the dataset, or {@code NaN} if the sum of
   * products is NaN. The result is clamped to {@code [-1, +1]}.
   */
  public final double getCorrelation() {
    Preconditions2.checkState(count() > 1);
    if (Double.isNaN(sumOfProducts)) {
      return Double.NaN;
    }
    final double xSumOfSquaresOfDeviations = xStats.sumOfSquaresOfDeltas();
    final double ySumOfSquaresOfDeviations = yStats.sumOfSquaresOfDeltas();
    Preconditions2.checkState(xSumOfSquaresOfDeviations > 0.0);
    Preconditions2.checkState(ySumOfSquaresOfDeviations > 0.0);
    // The product can underflow to 0 for tiny spreads. Keeping it positive avoids dividing by
    // zero.
    double productOfSumsOfSquaresOfDeviations =
        positiveOrMin(xSumOfSquaresOfDeviations * ySumOfSquaresOfDeviations);
    // Rounding can push the ratio slightly past ±1, so it is clamped.
    return clamp(sumOfProducts / Math.sqrt(productOfSumsOfSquaresOfDeviations));
  }

  /**
   * Returns the population covariance of the dataset. The count of pairs must be positive.
   */
  public double getPopulationCovariance() {
    Preconditions2.checkState(count() != 0);
    // The population form divides by n, and the sample form below divides by n - 1.
    return sumOfProducts / count();
  }

  /**
   * Returns the sample covariance of the dataset. The count of pairs must be greater than 1.
   */
  public final double getSampleCovariance() {
    Preconditions2.checkState(count() > 1);
    return sumOfProducts / (count() - 1);
  }

  /**
   * Returns a snapshot of the statistics for this dataset.
   */
  public PairedStatsSnapshot snapshot() {
    return new PairedStatsSnapshot(xStats.snapshot(), yStats.snapshot(), sumOfProducts);
  }
}
