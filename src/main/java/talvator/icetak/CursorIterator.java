/*
 * Walks a histogram's count slots via HistogramIteratorBase, saving the last reported index so the
 * base class can tell whether the cursor moved. hasNext throws ConcurrentModificationException
 * once the histogram's count sum differs from the expected total; restart rewinds over the same
 * histogram.
 */
package talvator.icetak;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class CursorIterator extends HistogramIteratorBase implements Iterator<HistogramIterationValue> {
    int lastSeen = -1;

    public CursorIterator(HistogramData histogram) {
        this.reset(histogram);
    }

    private void reset(HistogramData histogram) {
        super.resetIterator(histogram);
        this.lastSeen = -1;
    }

    @Override
    void saveCursor() {
        this.lastSeen = this.currentIndex;
    }

    @Override
    boolean isModified() {
        return this.lastSeen != this.currentIndex;
    }

    @Override
    public boolean hasNext() {
        if (this.histogram.getCountSum() != this.expectedTotalCount) {
            throw new ConcurrentModificationException();
        } else {
            // Stops one short of the last slot: with countsLength 10 it is true only while
            // currentIndex is below 9.
            return this.currentIndex < this.histogram.countsLength - 1;
        }
    }

    public void restart() {
        this.reset(this.histogram);
    }
}
