package talvator.icetak;

import java.util.NoSuchElementException;

/**
 * Walks the counts of a HistogramData index by index: a subclass says, by isModified, when the
 * current index is one to stop at, and saveCursor marks it as reached.
 */
abstract class HistogramIteratorBase {
    HistogramData histogram;
    int currentIndex;
    long expectedTotalCount;
    private int prevIndex;
    private long totalCountToCurrentIndex;
    private long totalValueToCurrentIndex;
    private final HistogramIterationValue currentValue = new HistogramIterationValue();

    void resetIterator(HistogramData histogram) {
        this.histogram = histogram;
        this.currentIndex = 0;
        this.prevIndex = 0;
        this.expectedTotalCount = histogram.getCountSum();
        this.totalCountToCurrentIndex = 0;
        this.totalValueToCurrentIndex = 0;
        this.currentValue.reset();
    }

    abstract void saveCursor();

    abstract boolean isModified();

    public abstract boolean hasNext();

    /**
     * The value at the next index the subclass stops at; the same value object each time.
     */
    public HistogramIterationValue next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        while (!isModified()) {
            currentIndex++;
        }
        long count = histogram.counts[currentIndex];
        totalCountToCurrentIndex += count;
        totalValueToCurrentIndex += count * currentIndex;
        double percentile = expectedTotalCount == 0 ? 100.0 : (100.0 * totalCountToCurrentIndex) / expectedTotalCount;
        currentValue.set(currentIndex, prevIndex, count, count, totalCountToCurrentIndex,
                totalValueToCurrentIndex, percentile, percentile, 1.0);
        prevIndex = currentIndex;
        saveCursor();
        return currentValue;
    }
}
