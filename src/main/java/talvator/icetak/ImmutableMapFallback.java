/*
 * Builds an immutable bimap by putting each entry into a forward and a backward HashMap, stopping
 * at the first repeated key or value, and keeps the entries array for size and iteration order.
 * get reads the forward map; the inverse is made on first request from the same two maps swapped
 * and linked back, so inverse().inverse() returns this instance.
 */
package talvator.icetak;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * An immutable bimap over two hash maps (keys to values and back), for entries whose hash codes
 * collide too often for RegularImmutableBiMap's tables.
 */
final class ImmutableMapFallback<K, V> extends ImmutableBiMapBase<K, V> {
    private final Map<K, V> forward;
    private final Map<V, K> backward;
    private final Entry<K, V>[] entries;
    private transient ImmutableMapFallback<V, K> inverse;

    private ImmutableMapFallback(Map<K, V> forward, Map<V, K> backward, Entry<K, V>[] entries) {
        this.forward = forward;
        this.backward = backward;
        this.entries = entries;
    }

    /**
     * The bimap of the first count entries; IllegalArgumentException on a repeated key or value.
     */
    @SuppressWarnings("unchecked")
    static <K, V> ImmutableBiMapBase<K, V> create(int count, Entry<K, V>[] entries) {
        Map<K, V> forward = new HashMap<>();
        Map<V, K> backward = new HashMap<>();
        // Only the first count entries are read, so the array may be longer than count; kept holds
        // exactly count entries.
        Entry<K, V>[] kept = new Entry[count];
        for (int i = 0; i < count; i++) {
            K key = entries[i].getKey();
            V value = entries[i].getValue();
            EntryPreconditions.checkKeyValue(key, value);
            kept[i] = Maps.immutableEntry(key, value);
            // put returns the value the key already had, so a non-null result marks a repeated
            // key; this check runs before the backward put.
            V sameKeyValue = forward.put(key, value);
            Defaults.checkValueUnique(sameKeyValue == null, "key", Maps.immutableEntry(key, sameKeyValue), kept[i]);
            // Same test for values: backward maps value to key, so a displaced key means two keys
            // share one value, e.g. a to 1 and then b to 1.
            K sameValueKey = backward.put(value, key);
            Defaults.checkValueUnique(sameValueKey == null, "value", Maps.immutableEntry(sameValueKey, value), kept[i]);
        }
        return new ImmutableMapFallback<>(forward, backward, kept);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ImmutableBiMapBase<V, K> inverse() {
        ImmutableMapFallback<V, K> result = inverse;
        if (result == null) {
            Entry<V, K>[] swapped = new Entry[entries.length];
            for (int i = 0; i < entries.length; i++) {
                swapped[i] = Maps.immutableEntry(entries[i].getValue(), entries[i].getKey());
            }
            // The inverse shares this instance's maps instead of copying them, and pointing its
            // inverse back at this keeps the pair linked both ways.
            result = inverse = new ImmutableMapFallback<>(backward, forward, swapped);
            result.inverse = this;
        }
        return result;
    }

    @Override
    public V get(Object key) {
        return forward.get(key);
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    EmptyIterators<Entry<K, V>> createEntrySet() {
        return new EntrySetView.EntrySetTerminal<>(this, entries);
    }

    @Override
    EmptyIterators<K> createKeySet() {
        return new KeySet<>(this);
    }

    @Override
    boolean isPartialView() {
        return false;
    }
}
