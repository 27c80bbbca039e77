/*
 * Presents a discrete range of values as a sorted set without storing its elements. first and last
 * are derived from the range's bounds through the domain, and size, iteration, rangeWith and
 * intersection all work from those two ends. Head, tail and sub-set views intersect the stored
 * range with a new one and build the result through DiscreteRangeSet.create. When the two ranges
 * do not meet, the result is an empty set.
 */
package talvator.icetak;

import java.util.NoSuchElementException;

/**
 * The values of a domain in a non-empty range: from the least value above its lower bound to the
 * greatest below its upper bound.
 */
final class RegularDiscreteRangeSet<C extends Comparable> extends DiscreteRangeSet<C> {
    /**
     * This range may have open bounds; the set's ends are recomputed from it on every call rather
     * than cached.
     */
    private final ValueRange<C> range;

    RegularDiscreteRangeSet(ValueRange<C> range, DiscreteDomain<C> domain) {
        super(domain);
        this.range = range;
    }

    @Override
    public C first() {
        return range.lowerBound.leastValueAbove(domain);
    }

    @Override
    public C last() {
        return range.upperBound.greatestValueBelow(domain);
    }

    @Override
    public int size() {
        long distance = domain.distance(first(), last());
        // Both ends are counted: 3..5 has distance 2 and size 3. A distance of Integer.MAX_VALUE
        // or more is capped, because adding one would overflow the int.
        return distance >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) distance + 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean contains(Object object) {
        // Null and values of another type both answer false instead of throwing from the range
        // comparison.
        if (object == null) {
            return false;
        }
        try {
            return range.contains((C) object);
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public UnmodifiableIterator<C> iterator() {
        return new Steps(first(), last(), true);
    }

    @Override
    public UnmodifiableIterator<C> descendingIterator() {
        return new Steps(last(), first(), false);
    }

    /** Steps by next (or previous) from one end to the other, both included. */
    private final class Steps extends UnmodifiableIterator<C> {
        private C next;
        private final C end;
        private final boolean up;

        Steps(C start, C end, boolean up) {
            this.next = start;
            this.end = end;
            this.up = up;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public C next() {
            if (next == null) {
                throw new NoSuchElementException();
            }
            C result = next;
            // The walk stops after returning end, which it finds by equals, so each value from
            // start to end is returned once. The descending walk steps with previous instead of
            // next.
            next = result.equals(end) ? null : up ? domain.next(result) : domain.previous(result);
            return result;
        }
    }

    /** The values of this set in the other range, as a set of the same domain. */
    private DiscreteRangeSet<C> within(ValueRange<C> other) {
        // The intersection is built only for connected ranges; ranges that do not meet give an
        // empty set of the same domain.
        return range.isConnected(other)
                ? DiscreteRangeSet.create(range.intersection(other), domain)
                : new EmptyDiscreteRangeSet<>(domain);
    }

    @Override
    DiscreteRangeSet<C> headSetImpl(C upperBound, boolean inclusive) {
        return within(ValueRange.upTo(upperBound, inclusive ? BoundType.CLOSED : BoundType.OPEN));
    }

    @Override
    DiscreteRangeSet<C> subSetImpl(C fromElement, boolean fromInclusive, C toElement, boolean toInclusive) {
        // Equal ends with either bound open hold no value, as in subSet(4, true, 4, false), so the
        // empty set is returned before any range is built.
        if (ValueRange.compareOrThrow(fromElement, toElement) == 0 && !(fromInclusive && toInclusive)) {
            return new EmptyDiscreteRangeSet<>(domain);
        }
        return within(ValueRange.downTo(fromElement, fromInclusive ? BoundType.CLOSED : BoundType.OPEN)
                .intersection(ValueRange.upTo(toElement, toInclusive ? BoundType.CLOSED : BoundType.OPEN)));
    }

    @Override
    DiscreteRangeSet<C> tailSetImpl(C lowerBound, boolean inclusive) {
        return within(ValueRange.downTo(lowerBound, inclusive ? BoundType.CLOSED : BoundType.OPEN));
    }

    @Override
    public DiscreteRangeSet<C> intersection(DiscreteRangeSet<C> other) {
        Preconditions2.checkNotNull(other);
        if (other.isEmpty()) {
            return other;
        }
        // Takes the larger of the two firsts and the smaller of the two lasts. For example, 3..8
        // and 5..10 give 5..8, while 1..2 and 5..6 give lower 5 above upper 2 and so an empty set.
        C lower = ValueRange.compareOrThrow(first(), other.first()) >= 0 ? first() : other.first();
        C upper = ValueRange.compareOrThrow(last(), other.last()) <= 0 ? last() : other.last();
        return ValueRange.compareOrThrow(lower, upper) <= 0
                ? DiscreteRangeSet.create(ValueRange.closed(lower, upper), domain)
                : new EmptyDiscreteRangeSet<>(domain);
    }

    @Override
    public ValueRange<C> getRange() {
        return rangeWith(BoundType.CLOSED, BoundType.CLOSED);
    }

    /**
     * The range of this set's values with the given bound types: an open end lies on the value
     * past the set's end (unbounded where the domain has none).
     */
    @Override
    public ValueRange<C> rangeWith(BoundType lowerBoundType, BoundType upperBoundType) {
        ValueRange.Cut<C> lower;
        if (lowerBoundType == BoundType.CLOSED) {
            lower = ValueRange.Cut.belowValue(first());
        } else {
            // An open lower end sits on the value before first, so first 3 gives (2..; if first is
            // the domain's least value, previous is null and the range is unbounded below.
            C previous = domain.previous(first());
            lower = previous == null ? ValueRange.Cut.belowAll() : ValueRange.Cut.aboveValue(previous);
        }
        ValueRange.Cut<C> upper;
        if (upperBoundType == BoundType.CLOSED) {
            upper = ValueRange.Cut.aboveValue(last());
        } else {
            // The upper end works the same way with next of last, and is unbounded above when the
            // domain has no next value.
            C next = domain.next(last());
            upper = next == null ? ValueRange.Cut.aboveAll() : ValueRange.Cut.belowValue(next);
        }
        return ValueRange.create(lower, upper);
    }
}
