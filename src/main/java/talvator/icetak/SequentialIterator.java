/*
 * Yields a chain of values in which each is derived from the one just returned, ending when
 * computeNext returns null. One value is always computed ahead, so hasNext only tests it for null.
 */
package talvator.icetak;

import java.util.NoSuchElementException;

/**
 * Iterator whose next element is computed from the current one; iteration ends at null.
 */
@GwtCompatible
public abstract class SequentialIterator<T> extends UnmodifiableIterator<T> {

    private T nextValue;

    protected SequentialIterator(T firstOrNull) {
        this.nextValue = firstOrNull;
    }

    protected abstract T computeNext(T current);

    @Override
    public final boolean hasNext() {
        return nextValue != null;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T current = nextValue;
        try {
            return current;
        } finally {
            // Runs after the return value is fixed; if computeNext throws, that exception replaces
            // the return.
            nextValue = computeNext(current);
        }
    }
}
