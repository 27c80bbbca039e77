package talvator.icetak;

/**
 * The elements of an immutable collection (delegate) as a list; the subclass gets each by index.
 */
abstract class ListAsEntries<E> extends ImmutableList2<E> {
    abstract IteratorWrapper<E> delegate();

    @Override
    public int size() {
        return delegate().size();
    }

    @Override
    public boolean contains(Object object) {
        return delegate().contains(object);
    }
}
