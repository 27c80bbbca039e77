package talvator.icetak;

import com.codahale.metrics.SlidingTimeWindowArrayReservoir;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The reservoir of a latency timer: the measurements of the last window (windowSize). The
 * buckets (0 to 5) and their width are the configured resolution, kept for its description.
 */
public class LatencyReservoir extends SlidingTimeWindowArrayReservoir {
    private final Duration windowSize;
    private final int buckets;
    private final Duration bucketWidth;
    private final String name;

    public LatencyReservoir(Duration windowSize, int buckets, Duration bucketWidth, String name) {
        super(windowSize.toNanos(), TimeUnit.NANOSECONDS);
        this.windowSize = windowSize;
        this.buckets = buckets;
        this.bucketWidth = bucketWidth;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + ": window " + windowSize + ", " + buckets + " buckets of " + bucketWidth;
    }
}
