/*
 * Entries for a hash-based immutable map. A plain entry ends both its bucket list and any second
 * chain. BucketEntry adds a link to the next entry in the same bucket, and ChainedEntry adds a
 * second, separate link on top of that. isLeaf tells callers whether an entry carries a bucket
 * link they must follow.
 */
package talvator.icetak;

/**
 * Immutable map entry that can link to a following entry.
 */
@GwtIncompatible
class MapEntry<K, V> extends ImmutableEntry<K, V> {

    MapEntry(K key, V value) {
        super(key, value);
        Checks.checkEntryNotNull(key, value);
    }

    /**
     * Copies key and value without repeating the null check, because the source entry's values
     * were already accepted when it was built.
     */
    MapEntry(MapEntry<K, V> contents) {
        super(contents.getKey(), contents.getValue());
    }

    MapEntry<K, V> getNext() {
        return null;
    }

    /**
     * Java cannot create a generic array directly, so a raw array is created and returned as the
     * typed array.
     */
    static <K, V> MapEntry<K, V>[] newArray(int size) {
        return new MapEntry[size];
    }

    /**
     * A plain entry is always the end of the chain.
     */
    MapEntry<K, V> getNextInChain() {
        return null;
    }

    boolean isLeaf() {
        return true;
    }

    static final class ChainedEntry<K, V> extends BucketEntry<K, V> {
        private final transient MapEntry<K, V> chainNext;

        ChainedEntry(K key, V value, MapEntry<K, V> bucketNext, MapEntry<K, V> chainNext) {
            super(key, value, bucketNext);
            this.chainNext = chainNext;
        }

        @Override
        MapEntry<K, V> getNextInChain() {
            return chainNext;
        }
    }

    static class BucketEntry<K, V> extends MapEntry<K, V> {
        private final transient MapEntry<K, V> bucketNext;

        BucketEntry(K key, V value, MapEntry<K, V> bucketNext) {
            super(key, value);
            this.bucketNext = bucketNext;
        }

        @Override
        final MapEntry<K, V> getNext() {
            return bucketNext;
        }

        @Override
        final boolean isLeaf() {
            return false;
        }
    }
}
