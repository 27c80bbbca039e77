package talvator.icetak;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Set factories.
 */
final class SC0 {
    private SC0() {
    }

    /**
     * A hash set that holds the expected number of elements without growing.
     */
    static <E> Set<E> y(int expectedSize) {
        return new HashSet<>(Math.max(4, expectedSize * 4 / 3 + 1));
    }

    /**
     * The distinct elements, in their order.
     */
    static <E> Set<E> v(Iterable<? extends E> elements) {
        Set<E> set = new LinkedHashSet<>();
        for (E element : elements) {
            set.add(element);
        }
        return set;
    }
}
