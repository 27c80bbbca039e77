package talvator.icetak;

import java.util.Comparator;
import java.util.SortedSet;

/**
 * An immutable set sorted by a comparator, with its views: the elements below, above or between
 * given elements (each end included or not), and the set in descending order.
 */
public abstract class SortedImmutableSet<E> extends EmptyIterators<E> implements SortedSet<E> {
    private final Comparator<? super E> comparator;
    private transient SortedImmutableSet<E> descendingSet;

    SortedImmutableSet(Comparator<? super E> comparator) {
        this.comparator = comparator;
    }

    @Override
    public Comparator<? super E> comparator() {
        return comparator;
    }

    @Override
    public SortedImmutableSet<E> headSet(E toElement) {
        return headSet(toElement, false);
    }

    public SortedImmutableSet<E> headSet(E toElement, boolean inclusive) {
        return headSetImpl(Preconditions2.checkNotNull(toElement), inclusive);
    }

    @Override
    public SortedImmutableSet<E> subSet(E fromElement, E toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    public SortedImmutableSet<E> subSet(E fromElement, boolean fromInclusive, E toElement, boolean toInclusive) {
        Preconditions2.checkNotNull(fromElement);
        Preconditions2.checkNotNull(toElement);
        Preconditions2.checkArgument(comparator.compare(fromElement, toElement) <= 0);
        return subSetImpl(fromElement, fromInclusive, toElement, toInclusive);
    }

    @Override
    public SortedImmutableSet<E> tailSet(E fromElement) {
        return tailSet(fromElement, true);
    }

    public SortedImmutableSet<E> tailSet(E fromElement, boolean inclusive) {
        return tailSetImpl(Preconditions2.checkNotNull(fromElement), inclusive);
    }

    /** The elements in descending order (made once). */
    public SortedImmutableSet<E> descendingSet() {
        SortedImmutableSet<E> result = descendingSet;
        if (result == null) {
            result = descendingSet = createDescendingSet();
        }
        return result;
    }

    /** The elements in descending order. */
    public abstract UnmodifiableIterator<E> descendingIterator();

    abstract SortedImmutableSet<E> headSetImpl(E toElement, boolean inclusive);

    abstract SortedImmutableSet<E> subSetImpl(E fromElement, boolean fromInclusive, E toElement, boolean toInclusive);

    abstract SortedImmutableSet<E> tailSetImpl(E fromElement, boolean inclusive);

    abstract SortedImmutableSet<E> createDescendingSet();

    /**
     * The builder type of sorted sets; the discrete range sets, made from a range, have none
     * (DiscreteRangeSet.emptyBuilder).
     */
    public static final class Builder<E> {
        private Builder() {
        }
    }
}
