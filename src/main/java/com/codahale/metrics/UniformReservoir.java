package com.codahale.metrics;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * A random sampling reservoir of a stream of {@code long}s. Uses Vitter's Algorithm R to produce a
 * statistically representative sample.
 */
public class UniformReservoir implements Reservoir {
    /**
     * Capacity used when none is given; also the most values a snapshot can hold.
     */
    private static final int DEFAULT_SIZE = 1028;

    private final AtomicLong count = new AtomicLong();
    private final AtomicLongArray values;

    /**
     * Creates a new {@link UniformReservoir} of 1028 elements.
     */
    public UniformReservoir() {
        this(DEFAULT_SIZE);
    }

    /**
     * Creates a new {@link UniformReservoir}.
     *
     * @param size the number of samples to keep in the sampling reservoir
     */
    public UniformReservoir(int size) {
        this.values = new AtomicLongArray(size);
        for (int i = 0; i < values.length(); i++) {
            values.set(i, 0);
        }
        count.set(0);
    }

    @Override
    public Snapshot getSnapshot() {
        final int s = size();
        final long[] original = new long[s];
        for (int i = 0; i < s; i++) {
            original[i] = values.get(i);
        }
        return new UniformSnapshot(original);
    }

    @Override
    public int size() {
        // Capped at the capacity once more values have been seen than there are slots.
        final long c = count.get();
        if (c > values.length()) {
            return values.length();
        }
        return (int) c;
    }

    @Override
    public void update(long value) {
        // The count is 1-based after the increment, so the first updates fill slots 0 up to
        // capacity-1 in order.
        final long c = count.incrementAndGet();
        if (c <= values.length()) {
            values.set((int) c - 1, value);
        } else {
            // Algorithm R: the c-th value replaces a random slot with probability capacity/c. For
            // example, capacity 1028 and c 2056 gives 1/2. Otherwise the value is dropped.
            final long r = ThreadLocalRandom.current().nextLong(c);
            if (r < values.length()) {
                values.set((int) r, value);
            }
        }
    }
}
