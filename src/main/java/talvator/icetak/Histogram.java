/*
 * Joins base histogram behavior with merging and copying.
 */
package talvator.icetak;

public interface Histogram extends HistogramBase, Mergeable<Histogram>, Copyable<Histogram> {
}
