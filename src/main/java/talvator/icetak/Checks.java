/*
 * Argument checks that throw at once. The null and position-index checks pass to Guava
 * Preconditions, and the entry and non-negative checks build their own messages.
 */
package talvator.icetak;

import com.google.common.base.Preconditions;

/**
 * Checks of the collection internals: entries without nulls, non-negative sizes, indexes.
 */
final class Checks {
    private Checks() {
    }

    static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /**
     * The key is tested first, so (null, null) reports "null key in entry: null=null".
     */
    static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * Zero passes. The value is returned so the check can be used inline.
     */
    static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * Index may run from 0 to size inclusive.
     */
    static int checkPositionIndex(int index, int size) {
        return Preconditions.checkPositionIndex(index, size);
    }
}
