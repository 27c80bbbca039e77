package talvator.icetak;

import java.util.HashSet;
import java.util.Set;

/**
 * Set factory: a new mutable set of the given elements (ActiveProfilesUtils' default profile set).
 */
public final class r2 {

    private r2() {
    }

    @SafeVarargs
    public static <E> Set<E> a(E... elements) {
        Set<E> set = new HashSet<>();
        for (E e : elements) {
            set.add(e);
        }
        return set;
    }
}
