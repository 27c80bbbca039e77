/*
 * Shows the keys of a Defaults map as a read-only collection that holds no keys of its own. size
 * and contains go straight to the map, and each iterator pulls keys one by one from the map's
 * entry iterator.
 */
package talvator.icetak;

import java.util.Iterator;
import java.util.Map.Entry;

/**
 * The key set of an immutable map: a view over its entries.
 */
final class KeySet<K> extends EmptyIterators<K> {
    private final Defaults<K, ?> map;

    KeySet(Defaults<K, ?> map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object object) {
        return map.containsKey(object);
    }

    @Override
    public UnmodifiableIterator<K> iterator() {
        // A fresh entry iterator is taken on each iterator() call, so separate iterations are
        // independent. next simply propagates whatever the entry iterator throws once it is
        // exhausted.
        Iterator<? extends Entry<K, ?>> entries = map.entrySet().iterator();
        return new UnmodifiableIterator<K>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public K next() {
                return entries.next().getKey();
            }
        };
    }
}
