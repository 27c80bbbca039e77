package talvator.icetak;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * An immutable map whose values are unique too, so it has an inverse (values to keys). Its entry
 * and key sets are made once, by the subclass.
 */
abstract class ImmutableBiMapBase<K, V> extends Defaults<K, V> implements Serializable {
    private transient EmptyIterators<Entry<K, V>> entrySet;
    private transient EmptyIterators<K> keySet;

    ImmutableBiMapBase() {
    }

    @SuppressWarnings("unchecked")
    static <K, V> ImmutableBiMapBase<K, V> empty() {
        return (ImmutableBiMapBase<K, V>) (ImmutableBiMapBase<?, ?>) RegularImmutableBiMap.EMPTY;
    }

    /** The same entries, from values to keys. */
    public abstract ImmutableBiMapBase<V, K> inverse();

    abstract EmptyIterators<Entry<K, V>> createEntrySet();

    abstract EmptyIterators<K> createKeySet();

    /** True if the map is a view over a larger structure. */
    abstract boolean isPartialView();

    /** True if hashCode is precomputed (so equals may compare it first). */
    boolean isHashCodeFast() {
        return false;
    }

    @Override
    public EmptyIterators<Entry<K, V>> entrySet() {
        EmptyIterators<Entry<K, V>> result = entrySet;
        return result == null ? (entrySet = createEntrySet()) : result;
    }

    @Override
    public EmptyIterators<K> keySet() {
        EmptyIterators<K> result = keySet;
        return result == null ? (keySet = createKeySet()) : result;
    }

    /** The values, which are the inverse's keys. */
    @Override
    public Set<V> values() {
        return inverse().keySet();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ImmutableBiMapBase && isHashCodeFast()
                && ((ImmutableBiMapBase<?, ?>) object).isHashCodeFast() && hashCode() != object.hashCode()) {
            return false;
        }
        return super.equals(object);
    }

    /** Serialized as its keys and values; read back as a RegularImmutableBiMap of them. */
    Object writeReplace() {
        return new SerializedForm(this);
    }

    private static final class SerializedForm implements Serializable {
        private static final long serialVersionUID = 0;
        private final Object[] keys;
        private final Object[] values;

        SerializedForm(Map<?, ?> map) {
            keys = new Object[map.size()];
            values = new Object[map.size()];
            int i = 0;
            for (Entry<?, ?> entry : map.entrySet()) {
                keys[i] = entry.getKey();
                values[i] = entry.getValue();
                i++;
            }
        }

        @SuppressWarnings("unchecked")
        Object readResolve() {
            Entry<Object, Object>[] entries = new Entry[keys.length];
            for (int i = 0; i < keys.length; i++) {
                entries[i] = Maps.immutableEntry(keys[i], values[i]);
            }
            return RegularImmutableBiMap.of(entries);
        }
    }
}
