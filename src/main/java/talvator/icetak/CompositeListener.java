/*
 * Combines the HistogramBase and EventSource contracts into one type, adding no members of its
 * own.
 */
package talvator.icetak;

public interface CompositeListener
        extends HistogramBase, EventSource {
}
