package talvator.icetak;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Updates the metrics of a session, of the kinds MetricT names; only the metrics enabled in the
 * configuration (the allowed names) are kept.
 */
public abstract class MetricUpdaterBase<MetricT> {
    protected final MetricsContext context;
    private final Set<MetricT> enabledMetrics;

    protected MetricUpdaterBase(MetricsContext context, Set<MetricT> enabledMetrics) {
        this.context = context;
        this.enabledMetrics = enabledMetrics;
    }

    /**
     * Whether the metric is kept; the tag (a profile name) doesn't change it.
     */
    public boolean isEnabled(MetricT name, String tag) {
        return enabledMetrics.contains(name);
    }

    public abstract void updateTimer(MetricT name, String tag, long duration, TimeUnit unit);

    public abstract void updateHistogram(MetricT name, String tag, long value);

    public abstract void incrementCounter(MetricT name, String tag, long count);

    public abstract void markMeter(MetricT name, String tag, long count);

    /**
     * Drops every metric kept (the session closes).
     */
    protected abstract void clearMetrics();
}
