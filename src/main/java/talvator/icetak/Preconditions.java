package talvator.icetak;

/**
 * Index checks of the byte sinks, as guava's Preconditions makes them.
 */
final class Preconditions {
    private Preconditions() {
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= start <= end <= size.
     */
    static void checkPositionIndexes(int start, int end, int size) {
        com.google.common.base.Preconditions.checkPositionIndexes(start, end, size);
    }
}
