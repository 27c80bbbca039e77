package talvator.icetak;

import java.io.Serializable;
import java.util.AbstractMap;

/**
 * A map entry whose key and value don't change.
 */
class ImmutableEntry<K, V> extends AbstractMap.SimpleImmutableEntry<K, V> implements Serializable {
    private static final long serialVersionUID = 0;

    ImmutableEntry(K key, V value) {
        super(key, value);
    }
}
