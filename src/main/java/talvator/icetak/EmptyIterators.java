/*
 * Supplies the shared equals, hashCode and list view of the immutable sets, plus one element-free
 * singleton whose iterator yields nothing and whose size is 0. Subclasses give iterator and size;
 * entries() builds the list view from iteration on first use and reuses it after that.
 */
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

    private transient ImmutableList2<E> asList;

    EmptyIterators() {
    }

    @SuppressWarnings("unchecked")
    static <E> EmptyIterators<E> of() {
        // The unchecked cast holds because the singleton has no elements, so nothing of a wrong
        // type can come out of it.
        return (EmptyIterators<E>) EMPTY;
    }

    static <E> EmptyIterators<E> empty() {
        return of();
    }

    /** True if hashCode is precomputed (so equals may compare it first). */
    boolean isHashCodeFast() {
        return false;
    }

    /** The elements as a list, in iteration order (made once). */
    ImmutableList2<E> entries() {
        ImmutableList2<E> result = asList;
        return result == null ? (asList = createAsList()) : result;
    }

    ImmutableList2<E> createAsList() {
        ImmutableList2.Builder<E> builder = ImmutableList2.builderWithCapacity(size());
        for (E element : this) {
            builder.add(element);
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        // The hash shortcut runs only when both sides precompute their hashes; the base returns
        // false, so the check falls through to size and containsAll.
        if (object instanceof EmptyIterators && isHashCodeFast()
                && ((EmptyIterators<?>) object).isHashCodeFast() && hashCode() != object.hashCode()) {
            return false;
        }
        Set<?> that = (Set<?>) object;
        // Equal sizes plus containing every element of the other set make the sets equal: {1,2}
        // equals {2,1}.
        return size() == that.size() && containsAll(that);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (E element : this) {
            // Summing element hashes, with null counted as 0, gives the same value in any order:
            // {1,2} of Integers hashes to 3.
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
