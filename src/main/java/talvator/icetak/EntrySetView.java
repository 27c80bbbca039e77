package talvator.icetak;

import java.util.Map.Entry;

/**
 * The entry set of an immutable map (inverseView): an entry is in it if the map holds its key with
 * its value.
 */
abstract class EntrySetView<K, V> extends EmptyIterators<Entry<K, V>> {
    EntrySetView() {
    }

    /** The map whose entries these are. */
    abstract Defaults<K, V> inverseView();

    @Override
    public int size() {
        return inverseView().size();
    }

    @Override
    public boolean contains(Object object) {
        if (object instanceof Entry) {
            Entry<?, ?> entry = (Entry<?, ?>) object;
            V value = inverseView().get(entry.getKey());
            return value != null && value.equals(entry.getValue());
        }
        return false;
    }

    /**
     * The entry set over the map's entry array, in its order.
     */
    static final class EntrySetTerminal<K, V> extends EntrySetView<K, V> {
        private final transient Defaults<K, V> map;
        private final transient Entry<K, V>[] entries;

        EntrySetTerminal(Defaults<K, V> map, Entry<K, V>[] entries) {
            this.map = map;
            this.entries = entries;
        }

        @Override
        Defaults<K, V> inverseView() {
            return map;
        }

        @Override
        public UnmodifiableIterator<Entry<K, V>> iterator() {
            return entries().iterator();
        }

        @Override
        ImmutableList2<Entry<K, V>> createAsList() {
            return new ListAsEntries<Entry<K, V>>() {
                @Override
                IteratorWrapper<Entry<K, V>> delegate() {
                    return EntrySetTerminal.this;
                }

                @Override
                public Entry<K, V> get(int index) {
                    return entries[index];
                }
            };
        }
    }
}
