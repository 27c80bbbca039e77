package talvator.icetak;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.apache.tinkerpop.gremlin.process.traversal.PBiPredicate;
import org.javatuples.Pair;

/**
 * Tests of a collection or map (the first argument) against a value (the second).
 */
public enum ContainerBiPredicate implements PBiPredicate<Object, Object> {
    /** The collection holds the value. */
    contains {
        @Override
        public boolean test(Object container, Object value) {
            return container instanceof Collection && ((Collection<?>) container).contains(value);
        }
    },
    /** The map has the key. */
    containsKey {
        @Override
        public boolean test(Object container, Object key) {
            return container instanceof Map && ((Map<?, ?>) container).containsKey(key);
        }
    },
    /** The map has the value under some key. */
    containsValue {
        @Override
        public boolean test(Object container, Object value) {
            return container instanceof Map && ((Map<?, ?>) container).containsValue(value);
        }
    },
    /** The map holds the entry given as a Pair of key and value. */
    entryEq {
        @Override
        public boolean test(Object container, Object entry) {
            if (!(container instanceof Map) || !(entry instanceof Pair)) {
                return false;
            }
            Map<?, ?> map = (Map<?, ?>) container;
            Pair<?, ?> pair = (Pair<?, ?>) entry;
            return map.containsKey(pair.getValue0()) && Objects.equals(map.get(pair.getValue0()), pair.getValue1());
        }
    }
}
