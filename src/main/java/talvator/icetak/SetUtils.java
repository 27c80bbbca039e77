package talvator.icetak;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Set helpers of the collection utilities.
 */
final class SetUtils {
    private SetUtils() {
    }

    /**
     * An unmodifiable set of the elements in array order; a repeated element is kept once.
     */
    static <E> Set<E> fromArray(E[] elements) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(elements)));
    }
}
