package talvator.icetak;

/**
 * The integer counts a double-valued histogram (Table) keeps its values in; a subclass is made by
 * its constructor taking the number of counts.
 */
public abstract class CountsHistogram extends HistogramData {
    protected CountsHistogram(int countsLength) {
        super(countsLength);
    }
}
