/*
 * Provides a read-only list of non-null elements. A Builder collects elements into an ArrayList,
 * and build copies that into a Regular, which wraps the copy unmodifiable and answers get and size
 * from it. The iterator wraps AbstractList's own, so callers get an UnmodifiableIterator.
 */
package talvator.icetak;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * An unmodifiable list that holds no null, built by its Builder.
 */
public abstract class ImmutableList2<E> extends AbstractList<E> implements RandomAccess {
    ImmutableList2() {
    }

    /** An iterator over the elements that can't remove. */
    @Override
    public UnmodifiableIterator<E> iterator() {
        // AbstractList's iterator walks by get and size, so this reads the backing list in index
        // order.
        Iterator<E> elements = super.iterator();
        return new UnmodifiableIterator<E>() {
            @Override
            public boolean hasNext() {
                return elements.hasNext();
            }

            @Override
            public E next() {
                return elements.next();
            }
        };
    }

    public static <E> ListBuilder<E> builder() {
        // The capacity of 4 only sizes the first ArrayList, which grows as elements are added.
        return new ListBuilder<>(4);
    }

    public static <E> ListBuilder<E> builderWithCapacity(int expectedSize) {
        return new ListBuilder<>(expectedSize);
    }

    /**
     * Collects elements in order; build gives the list of those added so far.
     */
    public static class Builder<E> {
        private final List<E> elements;

        Builder(int expectedSize) {
            elements = new ArrayList<>(expectedSize);
        }

        public Builder<E> add(E element) {
            // A null element throws NullPointerException here, at add time, so no null reaches a
            // built list.
            elements.add(Objects.requireNonNull(element, "element"));
            return this;
        }

        public ImmutableList2<E> build() {
            // Copying makes each build a separate snapshot: later adds to the same builder don't
            // show in lists already built.
            return new Regular<>(new ArrayList<>(elements));
        }
    }

    /**
     * The builder as the list's builder() gives it.
     */
    public static class ListBuilder<E> extends Builder<E> {
        ListBuilder(int expectedSize) {
            super(expectedSize);
        }

        /**
         * Narrows the return type so chained adds keep the ListBuilder type.
         */
        @Override
        public ListBuilder<E> add(E element) {
            super.add(element);
            return this;
        }
    }

    private static final class Regular<E> extends ImmutableList2<E> {
        private final List<E> elements;

        Regular(List<E> elements) {
            this.elements = Collections.unmodifiableList(elements);
        }

        @Override
        public E get(int index) {
            return elements.get(index);
        }

        @Override
        public int size() {
            return elements.size();
        }
    }
}
