package talvator.icetak;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * An unmodifiable map that holds no null key or value and keeps the order its entries were put
 * in; built by its Builder, or empty from get().
 */
public abstract class Defaults<K, V> extends AbstractMap<K, V> {
    /** No entries, for the empty map. */
    static final Entry<?, ?>[] EMPTY_ENTRIES = new Entry<?, ?>[0];

    Defaults() {
    }

    /**
     * The empty map.
     */
    public static <K, V> Defaults<K, V> get() {
        return new Regular<>(new LinkedHashMap<>());
    }

    /**
     * IllegalArgumentException naming both entries unless safe (two entries with the same key or
     * value, which conflictDescription names).
     */
    static void checkValueUnique(boolean safe, String conflictDescription, Entry<?, ?> entry1, Entry<?, ?> entry2) {
        if (!safe) {
            throw new IllegalArgumentException(
                    "Multiple entries with same " + conflictDescription + ": " + entry1 + " and " + entry2);
        }
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<>(4);
    }

    public static <K, V> Builder<K, V> builderWithCapacity(int expectedSize) {
        return new Builder<>(expectedSize);
    }

    /**
     * Collects entries; a key put twice fails at build.
     */
    public static class Builder<K, V> {
        private final Map<K, V> entries;
        private K duplicate;

        Builder(int expectedSize) {
            entries = new LinkedHashMap<>(Math.max(4, expectedSize * 4 / 3 + 1));
        }

        public Builder<K, V> put(K key, V value) {
            if (entries.put(Objects.requireNonNull(key, "key"), Objects.requireNonNull(value, "value")) != null && duplicate == null) {
                duplicate = key;
            }
            return this;
        }

        public Defaults<K, V> build() {
            if (duplicate != null) {
                throw new IllegalArgumentException("Multiple entries with same key: " + duplicate);
            }
            return new Regular<>(new LinkedHashMap<>(entries));
        }
    }

    private static final class Regular<K, V> extends Defaults<K, V> {
        private final Map<K, V> entries;

        Regular(Map<K, V> entries) {
            this.entries = Collections.unmodifiableMap(entries);
        }

        @Override
        public V get(Object key) {
            return entries.get(key);
        }

        @Override
        public Set<Entry<K, V>> entrySet() {
            return entries.entrySet();
        }
    }
}
