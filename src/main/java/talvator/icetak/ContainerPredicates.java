/*
 * Each factory wraps a ContainerBiPredicate and its argument in a TinkerPop P, so these container
 * checks can be used wherever a traversal accepts a predicate. When the predicate is tested, the
 * collection or map under test is passed as the first argument and the stored value as the second.
 */
package talvator.icetak;

import java.util.Collection;
import java.util.Map;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.javatuples.Pair;

/**
 * Provides a set of predicates on collections and maps, built as {@link P} instances.
 */
public class ContainerPredicates {

    public static <C extends Collection<V>, V> org.apache.tinkerpop.gremlin.process.traversal.P<C> contains(final V value) {
        return new P(ContainerBiPredicate.contains, value);
    }

    public static <M extends Map<K, ?>, K> P<M> containsKey(final K key) {
        return new P(ContainerBiPredicate.containsKey, key);
    }

    public static <M extends Map<?, V>, V> P<M> containsValue(final V value) {
        return new P(ContainerBiPredicate.containsValue, value);
    }

    public static <M extends Map<K, V>, K, V> P<M> hasEntry(final K key, final V value) {
        // A P holds a single argument, so the key and value are packed together into one Pair.
        return new P(ContainerBiPredicate.entryEq, new Pair(key, value));
    }

}
