package talvator.icetak;

import com.google.common.base.Preconditions;

/**
 * Argument, state and null checks of the collection and math utilities (guava's Preconditions).
 */
final class Preconditions2 {
    private Preconditions2() {
    }

    static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }
}
