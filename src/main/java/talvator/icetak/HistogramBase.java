package talvator.icetak;

/**
 * Common type of the histogram interfaces (Histogram, HistogramIterationSource, CompositeListener,
 * Conditional); it declares no members, none is called through it.
 */
public interface HistogramBase {
}
