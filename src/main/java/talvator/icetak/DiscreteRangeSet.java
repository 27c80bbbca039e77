/*
 * A sorted immutable set holding every value of a discrete domain that lies inside a range. create
 * clamps unbounded ends to the domain's limits and then picks a regular or an empty
 * implementation. The int and long helpers build closed or closed-open ranges over those domains.
 * The public head, sub and tail views check their arguments and then delegate to abstract *Impl
 * methods that subclasses supply. Ordering is always the natural order of C.
 */
package talvator.icetak;

import java.util.NoSuchElementException;

@GwtCompatible(emulated = true)
public abstract class DiscreteRangeSet<C extends Comparable> extends SortedImmutableSet<C> {
    final DiscreteDomain<C> domain;

    @Deprecated
    public static <E> SortedImmutableSet.Builder<E> emptyBuilder() {
        throw new UnsupportedOperationException();
    }

    @ReturnValueIgnorable
    public static DiscreteRangeSet<Integer> closedRange(int lowerInclusive, int upperInclusive) {
        // For example, closedRange(1, 4) contains 1, 2, 3 and 4.
        return create(ValueRange.closed(lowerInclusive, upperInclusive), DiscreteDomain.integers());
    }

    @ReturnValueIgnorable
    public static DiscreteRangeSet<Long> closedRange(long lowerInclusive, long upperInclusive) {
        return create(ValueRange.closed(lowerInclusive, upperInclusive), DiscreteDomain.longs());
    }

    @ReturnValueIgnorable
    public static DiscreteRangeSet<Integer> openRange(int lowerInclusive, int upperInclusive) {
        // The second argument is excluded, so openRange(1, 4) contains 1, 2 and 3.
        return create(ValueRange.closedOpen(lowerInclusive, upperInclusive), DiscreteDomain.integers());
    }

    @ReturnValueIgnorable
    public static DiscreteRangeSet<Long> openRange(long lowerInclusive, long upperInclusive) {
        return create(ValueRange.closedOpen(lowerInclusive, upperInclusive), DiscreteDomain.longs());
    }

    public static <C extends Comparable> DiscreteRangeSet<C> create(ValueRange<C> shiftedRange, DiscreteDomain<C> domain) {
        Preconditions2.checkNotNull(shiftedRange);
        Preconditions2.checkNotNull(domain);
        ValueRange effectiveRange;
        // A NoSuchElementException raised while clamping is rethrown below as
        // IllegalArgumentException.
        try {
            // Unbounded ends are clamped to the limits of the domain.
            if (!shiftedRange.hasLowerBound()) {
                effectiveRange = shiftedRange.intersection(ValueRange.atLeast(domain.minValue()));
            } else {
                effectiveRange = shiftedRange;
            }
            if (!shiftedRange.hasUpperBound()) {
                effectiveRange = effectiveRange.intersection(ValueRange.atMost(domain.maxValue()));
            }
        } catch (NoSuchElementException e) {
            throw new IllegalArgumentException(e);
        }
        // The result is empty if the clamped range is empty, or if the least domain value above
        // the lower bound exceeds the greatest value below the upper bound. For example, integers
        // over the open range (3, 4) give 4 > 3, which is empty even though the range itself is
        // not.
        return !effectiveRange.isEmpty() && ValueRange.compareOrThrow(shiftedRange.lowerBound.leastValueAbove(domain), shiftedRange.upperBound.greatestValueBelow(domain)) <= 0 ? new RegularDiscreteRangeSet<>(effectiveRange, domain) : new EmptyDiscreteRangeSet<>(domain);
    }

    DiscreteRangeSet(DiscreteDomain<C> domain) {
        super(Ordering.natural());
        this.domain = domain;
    }

    @Override
    @GwtIncompatible
    SortedImmutableSet<C> createDescendingSet() {
        // The descending view wraps this set rather than copying its elements.
        return new DescendingSet<>(this);
    }

    @Override
    public DiscreteRangeSet<C> headSet(C toElement) {
        // The one-argument form excludes toElement.
        return headSetImpl((C) Preconditions2.checkNotNull(toElement), false);
    }

    @Override
    @GwtIncompatible
    public DiscreteRangeSet<C> headSet(C toElement, boolean inclusive) {
        return headSetImpl((C) Preconditions2.checkNotNull(toElement), inclusive);
    }

    @Override
    abstract DiscreteRangeSet<C> headSetImpl(C upperBound, boolean inclusive);

    @Override
    public DiscreteRangeSet<C> subSet(C fromElement, C toElement) {
        Preconditions2.checkNotNull(fromElement);
        Preconditions2.checkNotNull(toElement);
        // from must not exceed to. Equal bounds pass the check and give an empty half-open view.
        Preconditions2.checkArgument(comparator().compare(fromElement, toElement) <= 0);
        return subSetImpl(fromElement, true, toElement, false);
    }

    @Override
    @GwtIncompatible
    public DiscreteRangeSet<C> subSet(C fromElement, boolean fromInclusive, C toElement, boolean toInclusive) {
        Preconditions2.checkNotNull(fromElement);
        Preconditions2.checkNotNull(toElement);
        Preconditions2.checkArgument(comparator().compare(fromElement, toElement) <= 0);
        return subSetImpl(fromElement, fromInclusive, toElement, toInclusive);
    }

    @Override
    abstract DiscreteRangeSet<C> subSetImpl(C fromElement, boolean fromInclusive, C toElement, boolean toInclusive);

    @Override
    public DiscreteRangeSet<C> tailSet(C fromElement) {
        // The one-argument form includes fromElement.
        return tailSetImpl((C) Preconditions2.checkNotNull(fromElement), true);
    }

    @Override
    @GwtIncompatible
    public DiscreteRangeSet<C> tailSet(C fromElement, boolean inclusive) {
        return tailSetImpl((C) Preconditions2.checkNotNull(fromElement), inclusive);
    }

    @Override
    abstract DiscreteRangeSet<C> tailSetImpl(C lowerBound, boolean inclusive);

    public abstract DiscreteRangeSet<C> intersection(DiscreteRangeSet<C> discreteRangeSet);

    public abstract ValueRange<C> getRange();

    public abstract ValueRange<C> rangeWith(BoundType lowerBoundType, BoundType upperBoundType);

    @Override
    public String toString() {
        // Prints the range's bounds, not the elements.
        return getRange().toString();
    }
}
