package talvator.icetak;

import java.util.Collections;
import java.util.Set;

/**
 * Set factory: an unmodifiable set of one element (ActiveProfilesUtils' answer when no setting is read).
 */
public final class s2 {

    private s2() {
    }

    public static <E> Set<E> a(E element) {
        return Collections.singleton(element);
    }
}
