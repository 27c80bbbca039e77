package talvator.icetak;

/**
 * An iterator whose subclass computes each next element, or ends the iteration (guava's
 * AbstractIterator). A subclass overrides computeNext or its short form a(); endOfData and b()
 * end the iteration.
 */
abstract class AbstractIterator<T> extends com.google.common.collect.AbstractIterator<T> {

    @Override
    protected T computeNext() {
        return a();
    }

    /**
     * The next element; ends the iteration where not overridden.
     */
    protected T a() {
        return b();
    }

    protected final T b() {
        return endOfData();
    }
}
