package talvator.icetak;

/**
 * Walks the slots of a Table from a start index; its head holds {index, count} of the slot it stands on.
 */
final class Cursor3 {

    private final long[] slots;
    final long[] head = new long[2];
    private int index;

    Cursor3(long[] slots, long start) {
        this.slots = slots;
        seek(start);
    }

    /** The next next() stands on the slot at position. */
    void seek(long position) {
        index = (int) Math.max(-1, Math.min(position, slots.length) - 1);
    }

    boolean hasNext() {
        return index + 1 < slots.length;
    }

    void next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        index++;
        head[0] = index;
        head[1] = slots[index];
    }

    /** Clears the count of the slot it stands on. */
    void remove() {
        if (index < 0) {
            throw new IllegalStateException("next() not called");
        }
        slots[index] = 0;
        head[1] = 0;
    }
}
