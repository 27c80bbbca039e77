package talvator.icetak;

/**
 * The row a TableIterator stands on: the cursor's head, {slot index, count}, which moves under it.
 */
public final class Row {

    final long[] head;

    Row(long[] head) {
        this.head = head;
    }
}
