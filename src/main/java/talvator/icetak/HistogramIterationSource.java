/*
 * Marker interface that declares nothing beyond what HistogramBase already has.
 */
package talvator.icetak;

public interface HistogramIterationSource extends HistogramBase {
}
