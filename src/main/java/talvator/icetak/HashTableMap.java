package talvator.icetak;

import java.util.Map.Entry;

/**
 * The key hash table of the immutable maps: buckets of MapEntry chained by getNext.
 */
final class HashTableMap {
    private HashTableMap() {
    }

    /**
     * The length of the key chain of a bucket; IllegalArgumentException if it already holds the
     * entry's key.
     */
    static int keyChainLength(Object key, Entry<?, ?> entry, MapEntry<?, ?> keyBucketHead) {
        int length = 0;
        for (MapEntry<?, ?> e = keyBucketHead; e != null; e = e.getNext()) {
            Defaults.checkValueUnique(!key.equals(e.getKey()), "key", entry, e);
            length++;
        }
        return length;
    }

    /** The entry itself where it is a MapEntry without links, else a new MapEntry of it. */
    @SuppressWarnings("unchecked")
    static <K, V> MapEntry<K, V> newEntry(Entry<K, V> entry, K key, V value) {
        return entry instanceof MapEntry && ((MapEntry<K, V>) entry).isLeaf()
                ? (MapEntry<K, V>) entry
                : new MapEntry<>(key, value);
    }

    /** The value of the key in the table, or null. */
    static <V> V getFromTable(Object key, MapEntry<?, V>[] table, int mask) {
        if (key == null) {
            return null;
        }
        for (MapEntry<?, V> e = table[Hashing.smear(key.hashCode()) & mask]; e != null; e = e.getNext()) {
            if (key.equals(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }
}
