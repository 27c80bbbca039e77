/*
 * Concurrent map from keys to long counts, backed by one ConcurrentHashMap in which an absent key
 * reads as 0. Changes go through atomic compute, remove and replace calls on that map, and small
 * static helpers hold the lambda bodies. put, update, accumulate, incrementBy, increment and
 * decrement return the value before the change. The *AndGet methods and mergeWith return the value
 * after it. Entries holding zero stay stored until removeZeros or removeIfZero drops them.
 */
package talvator.icetak;

import com.datastax.oss.driver.shaded.guava.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongBinaryOperator;
import java.util.function.LongUnaryOperator;

@HN
public final class CountMap<K> implements Serializable {
    /**
     * ConcurrentHashMap rejects null keys and values, so a null key throws here rather than being
     * stored.
     */
    private final ConcurrentHashMap<K, Long> counts;
    /**
     * Transient, so after deserialization it is null and asMap rebuilds it on first use.
     */
    private transient Map<K, Long> unmodifiableCache;

    // Stores the previous value (0 when absent) in the holder and returns the updated one.
    private static Long applyUpdate(AtomicLong atomicLong, LongUnaryOperator longUnaryOperator, Object obj, Long l) {
        long old = l == null ? 0L : l.longValue();
        atomicLong.set(old);
        return Long.valueOf(longUnaryOperator.applyAsLong(old));
    }

    /**
     * Returns x and ignores the previous value y, so put overwrites: put(k, 7) over a stored 3
     * stores 7 and returns 3.
     */
    private static long replaceWith(long x, long y) {
        return x;
    }

    /**
     * Treats a stored 0 the same as an absent key: it sets the flag and stores count, while any
     * nonzero value is kept as is.
     */
    private static Long insertIfZero(AtomicBoolean isInsert, long count, Object k, Long v) {
        if (v == null || v.longValue() == 0) {
            isInsert.set(true);
            return Long.valueOf(count);
        }
        return v;
    }

    private static boolean isZero(Long value) {
        return value.longValue() == 0;
    }

    private static Long applyUpdateAndGet(LongUnaryOperator updaterFunction, Object key, Long value) {
        return Long.valueOf(updaterFunction.applyAsLong(value == null ? 0L : value.longValue()));
    }

    /**
     * Hands the current count to mergeFunction first and the caller's value second.
     */
    private static long mergeValue(LongBinaryOperator mergeFunction, long additional, long count) {
        return mergeFunction.applyAsLong(count, additional);
    }

    private static long accumulateValue(LongBinaryOperator accumulatorFunction, long additional, long count) {
        return accumulatorFunction.applyAsLong(count, additional);
    }

    public static <K> CountMap<K> create() {
        return new CountMap<>(new ConcurrentHashMap<>());
    }

    public static <K> CountMap<K> copyOf(Map<? extends K, ? extends Long> otherMap) {
        CountMap<K> result = create();
        result.putAll(otherMap);
        return result;
    }

    private CountMap(ConcurrentHashMap<K, Long> countsMap) {
        this.counts = Preconditions2.checkNotNull(countsMap);
    }

    private Map<K, Long> unmodifiableView() {
        return Collections.unmodifiableMap(this.counts);
    }

    @CanIgnoreReturnValue
    public long put(K key, long count) {
        return update(key, old -> replaceWith(count, old));
    }

    public void putAll(Map<? extends K, ? extends Long> countMap) {
        countMap.forEach(this::put);
    }

    /**
     * Returns 0 when it stored count (the key was absent or at 0), and otherwise the existing
     * nonzero count, left unchanged. The flag is needed because the value returned by compute
     * alone cannot tell these cases apart.
     */
    long insertIfAbsent(K key, long count) {
        AtomicBoolean isInsert = new AtomicBoolean(false);
        Long result = this.counts.compute(key, (k, v) -> insertIfZero(isInsert, count, k, v));
        return isInsert.get() ? 0 : result.longValue();
    }

    @CanIgnoreReturnValue
    public long removeCount(K key) {
        Long oldValue = this.counts.remove(key);
        return oldValue == null ? 0 : oldValue.longValue();
    }

    /**
     * Atomic conditional remove that succeeds only when the key currently maps to exactly this
     * value.
     */
    boolean removeIfEquals(K key, long value) {
        return this.counts.remove(key, Long.valueOf(value));
    }

    public void removeZeros() {
        this.counts.values().removeIf(value -> isZero(value));
    }

    @ReturnValueIgnorable
    @CanIgnoreReturnValue
    public boolean removeIfZero(K key) {
        return removeIfEquals(key, 0L);
    }

    boolean replaceIfEquals(K key, long oldValue, long newValue) {
        // An expected 0 must also match an absent key, so that case goes through insertIfAbsent,
        // which returns 0 only when it stored newValue. Other expected values use the map's atomic
        // replace.
        return oldValue == 0 ? insertIfAbsent(key, newValue) == 0 : this.counts.replace(key, Long.valueOf(oldValue), Long.valueOf(newValue));
    }

    public int keyCount() {
        return this.counts.size();
    }

    public long totalCount() {
        // Sums a weakly consistent traversal of the values, so concurrent updates may be only
        // partly seen; the sum wraps on long overflow.
        return this.counts.values().stream().mapToLong(Long::longValue).sum();
    }

    @CanIgnoreReturnValue
    public long updateAndGet(K key, LongUnaryOperator updaterFunction) {
        Preconditions2.checkNotNull(updaterFunction);
        // compute stores whatever the helper returns, so an absent key ends up stored even when
        // the result is 0; the new value is returned.
        return this.counts.compute(key, (k, value) -> applyUpdateAndGet(updaterFunction, k, value)).longValue();
    }

    @CanIgnoreReturnValue
    public long mergeWith(K key, long value, LongBinaryOperator mergeFunction) {
        Preconditions2.checkNotNull(mergeFunction);
        return updateAndGet(key, count -> mergeValue(mergeFunction, value, count));
    }

    @CanIgnoreReturnValue
    public long addAndGet(K key, long value) {
        // Example: a stored 4 with value 3 gives Long::sum(4, 3) = 7, which is stored and
        // returned.
        return mergeWith(key, value, Long::sum);
    }

    /**
     * Builds the read-only view on the first call and reuses it afterwards; the view is backed by
     * counts, so it shows later changes.
     */
    public Map<K, Long> asMap() {
        Map<K, Long> unmodifiableCountMap = this.unmodifiableCache;
        if (unmodifiableCountMap == null) {
            Map<K, Long> unmodifiableCountMap2 = unmodifiableView();
            this.unmodifiableCache = unmodifiableCountMap2;
            return unmodifiableCountMap2;
        }
        return unmodifiableCountMap;
    }

    public void clear() {
        this.counts.clear();
    }

    public boolean containsKey(Object key) {
        return this.counts.containsKey(key);
    }

    @CanIgnoreReturnValue
    public long decrementAndGet(K key) {
        return addAndGet(key, -1L);
    }

    public long get(K key) {
        // An absent key reads as 0 without being stored.
        return this.counts.getOrDefault(key, 0L).longValue();
    }

    @CanIgnoreReturnValue
    public long accumulate(K key, long value, LongBinaryOperator accumulatorFunction) {
        Preconditions2.checkNotNull(accumulatorFunction);
        // Goes through update rather than updateAndGet, so it returns the prior count: a stored 4
        // with value 3 stores 7 and returns 4.
        return update(key, count -> accumulateValue(accumulatorFunction, value, count));
    }

    @CanIgnoreReturnValue
    public long incrementBy(K key, long value) {
        return accumulate(key, value, Long::sum);
    }

    @CanIgnoreReturnValue
    public long decrement(K key) {
        return incrementBy(key, -1L);
    }

    @Override
    public String toString() {
        return this.counts.toString();
    }

    @CanIgnoreReturnValue
    public long increment(K key) {
        return incrementBy(key, 1L);
    }

    // Returns the value held before the update.
    @CanIgnoreReturnValue
    public long update(K key, LongUnaryOperator updaterFunction) {
        Preconditions2.checkNotNull(updaterFunction);
        AtomicLong result = new AtomicLong();
        // The holder is filled inside compute because compute itself returns only the new value.
        this.counts.compute(key, (k, value) -> applyUpdate(result, updaterFunction, k, value));
        return result.get();
    }

    @CanIgnoreReturnValue
    public long incrementAndGet(K key) {
        return addAndGet(key, 1L);
    }

    public boolean isEmpty() {
        return this.counts.isEmpty();
    }
}
