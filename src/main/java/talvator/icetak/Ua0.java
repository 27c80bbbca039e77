package talvator.icetak;

import java.util.HashMap;
import java.util.Map;

/**
 * Map factories.
 */
final class Ua0 {
    private Ua0() {
    }

    /**
     * A hash map that holds the expected number of entries without growing.
     */
    static <K, V> Map<K, V> k0(int expectedSize) {
        return new HashMap<>(Math.max(4, expectedSize * 4 / 3 + 1));
    }
}
