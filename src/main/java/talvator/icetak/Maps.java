package talvator.icetak;

import java.util.Map.Entry;

/**
 * Map helpers of the collection internals.
 */
final class Maps {
    private Maps() {
    }

    /** An entry of the key and value that doesn't change. */
    static <K, V> Entry<K, V> immutableEntry(K key, V value) {
        return new ImmutableEntry<>(key, value);
    }
}
