/*
 * Orders two iterables lexicographically by walking both iterators in step and comparing elements
 * with the given comparator; the first unequal pair decides the result.
 */
package talvator.icetak;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Compares iterables element by element; where one ends first, it is the lesser.
 */
final class IterableComparator<E> implements Comparator<Iterable<E>> {
    private final Comparator<? super E> elementOrder;

    IterableComparator(Comparator<? super E> elementOrder) {
        this.elementOrder = elementOrder;
    }

    @Override
    public int compare(Iterable<E> left, Iterable<E> right) {
        Iterator<E> l = left.iterator();
        Iterator<E> r = right.iterator();
        while (l.hasNext()) {
            if (!r.hasNext()) {
                // Left still has an element but right has ended, so left is the longer one and
                // comes after it: [1, 2] against [1] gives 1.
                return 1;
            }
            int result = elementOrder.compare(l.next(), r.next());
            if (result != 0) {
                return result;
            }
        }
        // Left has run out. [1] against [1, 2] gives -1, and two sequences that end together with
        // all elements equal give 0.
        return r.hasNext() ? -1 : 0;
    }
}
