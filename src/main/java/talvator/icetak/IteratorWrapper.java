package talvator.icetak;

import java.util.AbstractCollection;

/**
 * An immutable collection: its iterator can't remove, and AbstractCollection's add throws, so
 * nothing changes it.
 */
abstract class IteratorWrapper<E> extends AbstractCollection<E> {
    IteratorWrapper() {
    }

    @Override
    public abstract UnmodifiableIterator<E> iterator();
}
