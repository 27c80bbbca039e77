/*
 * Records counters, histograms, meters, timers and gauges in a Dropwizard MetricRegistry, creating
 * each metric on first use and caching it per id. Every update and registration first passes the
 * inherited isEnabled check, then fetches from metricCache, which computeIfAbsent fills by mapping
 * the id to a registry name through the subclass's toMetadata. registerTimer stores a
 * LatencyReservoir in reservoirCache before creating the timer; a timer created without one gets
 * Timer's default reservoir. clearMetrics unregisters every cached name and empties both caches.
 */
package talvator.icetak;

import com.codahale.metrics.Counter;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.Metric;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Reservoir;
import com.codahale.metrics.Timer;

import java.time.Duration;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TypeHandlerMarker
public abstract class MetricRecorder<MetricT> extends MetricUpdaterBase<MetricT> {
    private static final Logger LOG = LoggerFactory.getLogger(MetricRecorder.class);
    protected final MetricRegistry registry;
    /**
     * Holds one metric per id; the casts in the *For methods throw ClassCastException if an id
     * cached as one kind is later requested as another.
     */
    protected final ConcurrentMap<MetricT, Metric> metricCache = new ConcurrentHashMap();
    /**
     * Read by createTimer only when the timer for that id is first built.
     */
    protected final ConcurrentMap<MetricT, Reservoir> reservoirCache = new ConcurrentHashMap();

    protected MetricRecorder(MetricsContext metrics, Set<MetricT> allowedMetricNames, MetricRegistry registry) {
        super(metrics, allowedMetricNames);
        this.registry = registry;
    }

    private Metric createCounter(MetricT name) {
        ResourceHandle ld = this.toMetadata(name);
        // registry.counter returns an existing counter for the name, so two ids mapping to one
        // name share it.
        return this.registry.counter(ld.getName());
    }

    private Metric createHistogram(MetricT name) {
        ResourceHandle ld = this.toMetadata(name);
        return this.registry.histogram(ld.getName());
    }

    private Metric createMeter(MetricT name) {
        ResourceHandle ld = this.toMetadata(name);
        return this.registry.meter(ld.getName());
    }

    private Metric createTimer(MetricT id, MetricT name) {
        ResourceHandle ld = this.toMetadata(name);
        Reservoir reservoir = this.reservoirCache.get(id);
        // A timer built before registerTimer ran keeps the default reservoir, because the cached
        // timer is reused afterwards.
        final Timer timer = reservoir == null ? new Timer() : new Timer(reservoir);
        // The supplier runs only if no timer is registered under that name; otherwise the registry
        // returns the existing timer and this new one is dropped.
        return this.registry.timer(ld.getName(), () -> {
            return timer;
        });
    }

    private Metric createGauge(Supplier<Number> provider, MetricT name) {
        ResourceHandle ld = this.toMetadata(name);
        return this.registry.gauge(ld.getName(), () -> {
            // Each read calls provider.get at that moment, so the gauge reports a live value.
            Gauge<Number> gauge = provider::get;
            return gauge;
        });
    }

    private Reservoir createReservoir(ConfigProfile config, ConfigOption windowSizeOption, ConfigOption bucketsOption, ConfigOption bucketWidthOption, MetricT name) {
        return this.buildReservoirConfig(name, config, windowSizeOption, bucketsOption, bucketWidthOption);
    }

    protected LatencyReservoir buildReservoirConfig(MetricT name, ConfigProfile config, ConfigOption windowSizeOption, ConfigOption bucketsOption, ConfigOption bucketWidthOption) {
        ResourceHandle ld = this.toMetadata(name);
        Duration windowSize = config.getDuration(windowSizeOption);
        int buckets = config.getInt(bucketsOption);
        // Accepts 0 to 5 inclusive: a configured 7 logs a warning and becomes 3, while 5 is kept.
        if (buckets < 0 || buckets > 5) {
            LOG.warn("[{}] Configuration option {} is out of range (expected between 0 and 5, found {}); using 3 instead.", ld.getName(), bucketsOption, buckets);
            buckets = 3;
        }

        Duration bucketWidth = config.getDuration(bucketWidthOption);
        return new LatencyReservoir(windowSize, buckets, bucketWidth, ld.getName());
    }

    public <T extends Metric> T getMetric(MetricT id, String type) {
        // Returns null when nothing is cached for the id; type is not consulted, and the unchecked
        // cast fails only where the caller uses the result as the wrong kind.
        return (T) this.metricCache.get(id);
    }

    protected abstract ResourceHandle toMetadata(MetricT id);

    protected Counter counterFor(MetricT id) {
        return (Counter)this.metricCache.computeIfAbsent(id, (key) -> {
            return this.createCounter(key);
        });
    }

    protected Histogram histogramFor(MetricT id) {
        return (Histogram)this.metricCache.computeIfAbsent(id, (key) -> {
            return this.createHistogram(key);
        });
    }

    protected Meter meterFor(MetricT id) {
        return (Meter)this.metricCache.computeIfAbsent(id, (key) -> {
            return this.createMeter(key);
        });
    }

    protected Timer timerFor(MetricT id) {
        return (Timer)this.metricCache.computeIfAbsent(id, (key) -> {
            // id and key are the same object here, so createTimer finds the reservoir stored under
            // this id.
            return this.createTimer(id, key);
        });
    }

    protected void registerCounter(MetricT name, ConfigProfile config) {
        // Uses the profile's name as the tag, the same check the update methods apply to their tag
        // argument.
        if (this.isEnabled(name, config.getName())) {
            this.counterFor(name);
        }

    }

    protected void registerGauge(MetricT name, ConfigProfile config, Supplier<Number> provider) {
        if (this.isEnabled(name, config.getName())) {
            // Only the first supplier for a name is kept; later calls are ignored because the id
            // is already cached.
            this.metricCache.computeIfAbsent(name, (key) -> {
                return this.createGauge(provider, key);
            });
        }

    }

    protected void registerTimer(MetricT name, ConfigProfile config, ConfigOption windowSizeOption, ConfigOption bucketsOption, ConfigOption bucketWidthOption) {
        if (this.isEnabled(name, config.getName())) {
            // The reservoir must be stored before timerFor runs, since createTimer reads it only
            // when first building the timer.
            this.reservoirCache.computeIfAbsent(name, (key) -> {
                return this.createReservoir(config, windowSizeOption, bucketsOption, bucketWidthOption, key);
            });
            this.timerFor(name);
        }

    }

    @Override
    public void updateTimer(MetricT name, @Nullable2 String tag, long duration, TimeUnit unit) {
        // Disabled metrics are skipped entirely, so no metric gets created for them.
        if (this.isEnabled(name, tag)) {
            this.timerFor(name).update(duration, unit);
        }

    }

    @Override
    public void updateHistogram(MetricT name, @Nullable2 String tag, long value) {
        if (this.isEnabled(name, tag)) {
            this.histogramFor(name).update(value);
        }

    }

    @Override
    public void incrementCounter(MetricT name, @Nullable2 String tag, long count) {
        if (this.isEnabled(name, tag)) {
            this.counterFor(name).inc(count);
        }

    }

    @Override
    public void markMeter(MetricT name, @Nullable2 String tag, long count) {
        if (this.isEnabled(name, tag)) {
            this.meterFor(name).mark(count);
        }

    }

    @Override
    protected void clearMetrics() {
        Iterator iterator = this.metricCache.keySet().iterator();

        while(iterator.hasNext()) {
            MetricT name = (MetricT) iterator.next();
            ResourceHandle ld = this.toMetadata(name);
            // Unregisters each cached metric by its registry name; after the caches are cleared,
            // the next update recreates and re-registers it.
            this.registry.remove(ld.getName());
        }

        this.metricCache.clear();
        this.reservoirCache.clear();
    }
}
