package talvator.icetak;

import java.util.HashSet;
import java.util.Set;

/**
 * Set factories of the collection internals.
 */
final class Sets {
    private Sets() {
    }

    /**
     * A new hash set that holds the expected number of elements without growing.
     */
    static <E> Set<E> y(int expectedSize) {
        return new HashSet<>(Math.max(16, (int) (expectedSize / 0.75f) + 1));
    }
}
