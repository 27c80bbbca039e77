package talvator.icetak;

/**
 * A linear regression line: y = slope * x + yIntercept, or a vertical line x = c.
 */
public final class Regression {
    private final double slope;
    /** y at x = 0; for a vertical line, the x of the line. */
    private final double intercept;
    private final boolean vertical;

    private Regression(double slope, double intercept, boolean vertical) {
        this.slope = slope;
        this.intercept = intercept;
        this.vertical = vertical;
    }

    /** The regression of a dataset with a non-finite value. */
    static Regression forNaN() {
        return new Regression(Double.NaN, Double.NaN, false);
    }

    static Regression horizontal(double y) {
        return new Regression(0.0, y, false);
    }

    static Regression vertical(double x) {
        return new Regression(Double.NaN, x, true);
    }

    /** The line through (x1, y1), whose slope withSlope gives. */
    static Mapping mapping(double x1, double y1) {
        return new Mapping(x1, y1);
    }

    static final class Mapping {
        private final double x1;
        private final double y1;

        private Mapping(double x1, double y1) {
            this.x1 = x1;
            this.y1 = y1;
        }

        Regression withSlope(double slope) {
            return new Regression(slope, y1 - x1 * slope, false);
        }
    }

    @Override
    public String toString() {
        return vertical ? "x = " + intercept : "y = " + slope + " * x + " + intercept;
    }
}
