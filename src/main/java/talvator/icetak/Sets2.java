/*
 * Builds a set from exactly two elements by delegating to SetUtils.fromArray.
 */
package talvator.icetak;

import java.util.Set;

public final class Sets2 {
    public static Set setOf(Object e1, Object e2) {
        return SetUtils.fromArray(new Object[]{e1, e2});
    }
}
