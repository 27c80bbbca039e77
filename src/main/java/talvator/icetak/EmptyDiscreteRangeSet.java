/*
 * Stands for a set with no values over a domain: first, last and the range queries throw
 * NoSuchElementException, size is 0, and contains is false for any object. Every subset view and
 * every intersection returns this same instance, since cutting nothing down still leaves nothing.
 */
package talvator.icetak;

import java.util.NoSuchElementException;

/**
 * The set of no values of a domain: every view of it is itself, and it has no range.
 */
final class EmptyDiscreteRangeSet<C extends Comparable> extends DiscreteRangeSet<C> {
    EmptyDiscreteRangeSet(DiscreteDomain<C> domain) {
        super(domain);
    }

    @Override
    public C first() {
        throw new NoSuchElementException();
    }

    @Override
    public C last() {
        throw new NoSuchElementException();
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean contains(Object object) {
        return false;
    }

    @Override
    public UnmodifiableIterator<C> iterator() {
        // Both iterators come from the shared empty set, whose hasNext is always false.
        return EmptyIterators.<C>of().iterator();
    }

    @Override
    public UnmodifiableIterator<C> descendingIterator() {
        return EmptyIterators.<C>of().iterator();
    }

    @Override
    DiscreteRangeSet<C> headSetImpl(C upperBound, boolean inclusive) {
        return this;
    }

    @Override
    DiscreteRangeSet<C> subSetImpl(C fromElement, boolean fromInclusive, C toElement, boolean toInclusive) {
        return this;
    }

    @Override
    DiscreteRangeSet<C> tailSetImpl(C lowerBound, boolean inclusive) {
        return this;
    }

    @Override
    public DiscreteRangeSet<C> intersection(DiscreteRangeSet<C> other) {
        // The other set is not consulted, because nothing can be in both.
        return this;
    }

    /** An empty set has no range: NoSuchElementException. */
    @Override
    public ValueRange<C> getRange() {
        throw new NoSuchElementException();
    }

    @Override
    public ValueRange<C> rangeWith(BoundType lowerBoundType, BoundType upperBoundType) {
        // The bound types change nothing, since there are no endpoints to bound.
        throw new NoSuchElementException();
    }

    @Override
    public String toString() {
        return "[]";
    }
}
