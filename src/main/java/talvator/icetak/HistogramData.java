package talvator.icetak;

/**
 * The counts of a histogram, one per value index; iterators (CursorIterator) walk them.
 */
public class HistogramData {
    final long[] counts;
    final int countsLength;

    HistogramData(int countsLength) {
        this.counts = new long[countsLength];
        this.countsLength = countsLength;
    }

    /**
     * The sum of all counts.
     */
    long getCountSum() {
        long sum = 0;
        for (long count : counts) {
            sum += count;
        }
        return sum;
    }
}
