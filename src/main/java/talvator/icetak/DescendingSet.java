/*
 * Presents a sorted set backwards without copying it: queries go to the forward set, with first
 * and last swapped, the iterators exchanged, and range views taken from forward with mirrored
 * bounds, then reversed again.
 */
package talvator.icetak;

import java.util.Collections;

/**
 * A sorted set in the reverse order of the one it is made over: its views are the forward set's
 * views, reversed.
 */
final class DescendingSet<E> extends SortedImmutableSet<E> {
    private final SortedImmutableSet<E> forward;

    DescendingSet(SortedImmutableSet<E> forward) {
        // Reversing the forward comparator keeps comparator() in step with this order; a null
        // comparator becomes reverse natural order.
        super(Collections.reverseOrder(forward.comparator()));
        this.forward = forward;
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return forward.descendingIterator();
    }

    @Override
    public UnmodifiableIterator<E> descendingIterator() {
        return forward.iterator();
    }

    @Override
    public int size() {
        return forward.size();
    }

    @Override
    public boolean contains(Object object) {
        return forward.contains(object);
    }

    @Override
    public E first() {
        return forward.last();
    }

    @Override
    public E last() {
        return forward.first();
    }

    @Override
    SortedImmutableSet<E> headSetImpl(E toElement, boolean inclusive) {
        // A head set here holds the elements after toElement in forward order: for {1,2,3,4},
        // headSet(2, false) is forward.tailSet(2, false), which is {3,4}, read as 4, 3.
        return forward.tailSet(toElement, inclusive).descendingSet();
    }

    @Override
    SortedImmutableSet<E> subSetImpl(E fromElement, boolean fromInclusive, E toElement, boolean toInclusive) {
        // The bounds swap because fromElement is the larger value in forward order.
        return forward.subSet(toElement, toInclusive, fromElement, fromInclusive).descendingSet();
    }

    @Override
    SortedImmutableSet<E> tailSetImpl(E fromElement, boolean inclusive) {
        return forward.headSet(fromElement, inclusive).descendingSet();
    }

    @Override
    SortedImmutableSet<E> createDescendingSet() {
        // Reversing twice gives back the forward set itself rather than another wrapper.
        return forward;
    }
}
