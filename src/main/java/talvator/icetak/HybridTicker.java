/*
 * Gives microsecond wall-clock time by pairing one native microsecond reading with a
 * System.nanoTime reading in a snapshot, then adding the nanoTime that has passed since. Threads
 * share the snapshot through an AtomicReference, and it is replaced once it is more than a second
 * old.
 */
package talvator.icetak;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@ThreadSafe
public class HybridTicker implements MicrosClock {
    private static final long NANOS_PER_MILLI;
    private static final long NANOS_PER_SECOND;

    /**
     * The snapshot is taken at construction, so the first call already has a base.
     */
    private final AtomicReference<Snapshot> lastSnapshot = new AtomicReference<>(currentSnapshot());

    private static class Snapshot {
        private final long baseMicros;
        private final long baseNanos;

        private Snapshot(long baseMicros, long baseNanos) {
            this.baseMicros = baseMicros;
            this.baseNanos = baseNanos;
        }
    }

    static {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        NANOS_PER_SECOND = timeUnit.convert(1L, TimeUnit.SECONDS);
        NANOS_PER_MILLI = timeUnit.convert(1L, TimeUnit.MILLISECONDS);
    }

    private static Snapshot currentSnapshot() {
        long beforeNanos = System.nanoTime();
        long micros = NativeTime.currentTimeMicros();
        long afterNanos = System.nanoTime();
        // The native call took too long to be trusted, so fall back to the millisecond clock.
        if (afterNanos - beforeNanos > NANOS_PER_MILLI) {
            return new Snapshot(System.currentTimeMillis() * 1000, System.nanoTime());
        }
        // The base nanos is the midpoint of the two readings. For example, 1000 and 1400 give
        // 1200.
        return new Snapshot(micros, (beforeNanos + afterNanos) / 2);
    }

    @Override
    public long currentTimeMicros() {
        Snapshot snapshot = this.lastSnapshot.get();
        long currentTimeNanos = System.nanoTime();
        // Re-sync with the native clock once the snapshot is older than a second.
        if (currentTimeNanos > snapshot.baseNanos + NANOS_PER_SECOND) {
            AtomicReference<Snapshot> ref = this.lastSnapshot;
            Snapshot newSnapshot = currentSnapshot();
            // The swap succeeds only if no other thread has already replaced the snapshot. Either
            // way, this call uses its own fresh snapshot.
            ref.compareAndSet(snapshot, newSnapshot);
            snapshot = newSnapshot;
        }
        // Integer division truncates. For example, base 5000000 µs plus 2500 ns elapsed gives
        // 5000002.
        return snapshot.baseMicros + ((currentTimeNanos - snapshot.baseNanos) / 1000);
    }
}
