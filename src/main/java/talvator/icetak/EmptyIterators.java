package talvator.icetak;

import java.util.Set;

/**
 * An immutable set; of() is the empty one.
 */
abstract class EmptyIterators<E> extends IteratorWrapper<E> implements Set<E> {
    private static final EmptyIterators<Object> EMPTY = new EmptyIterators<Object>() {
        @Override
        public UnmodifiableIterator<Object> iterator() {
            return new UnmodifiableIterator<Object>() {
                @Override
                public boolean hasNext() {
                    return false;
                }

                @Override
                public Object next() {
                    throw new java.util.NoSuchElementException();
                }
            };
        }

        @Override
        public int size() {
            return 0;
        }
    };

    EmptyIterators() {
    }

    @SuppressWarnings("unchecked")
    static <E> EmptyIterators<E> of() {
        return (EmptyIterators<E>) EMPTY;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set<?> that = (Set<?>) object;
        return size() == that.size() && containsAll(that);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (E element : this) {
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
