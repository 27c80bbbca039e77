package talvator.icetak;

/**
 * A comparator with guava's fluent ordering methods (natural(), reverse(), ...): guava's Ordering
 * under the name the collection internals use.
 */
abstract class Ordering<T> extends com.google.common.collect.Ordering<T> {
}
