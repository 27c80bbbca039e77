/*
 * Passes range, precision, counts type and an optional source counts object on to Table, and adds
 * only an auto-resize flag, which starts false.
 */
package talvator.icetak;

/**
 * Base of the double-valued histograms: a Table of counts that may widen its range as values come
 * (auto-resize).
 */
public class DoubleHistogramBase extends Table {
    private boolean autoResize;

    DoubleHistogramBase(long highestToLowestValueRatio, int numberOfSignificantValueDigits,
                        Class<? extends CountsHistogram> countsType) {
        super(highestToLowestValueRatio, numberOfSignificantValueDigits, countsType, null);
    }

    DoubleHistogramBase(long highestToLowestValueRatio, int numberOfSignificantValueDigits,
                        Class<? extends CountsHistogram> countsType, CountsHistogram source) {
        super(highestToLowestValueRatio, numberOfSignificantValueDigits, countsType, source);
    }

    DoubleHistogramBase(Table other) {
        super(other);
        // A copy made from a plain Table keeps autoResize false; only a DoubleHistogramBase source
        // passes its setting on.
        if (other instanceof DoubleHistogramBase) {
            this.autoResize = ((DoubleHistogramBase) other).autoResize;
        }
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }
}
