package talvator.icetak;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Keeps the k least elements offered to it, by a comparator.
 */
final class TopKBuffer<T> {
    private final int k;
    private final Comparator<? super T> comparator;
    /** Greatest kept element first, so it is the one to drop for a lesser one. */
    private final PriorityQueue<T> kept;

    private TopKBuffer(int k, Comparator<? super T> comparator) {
        this.k = k;
        this.comparator = comparator;
        this.kept = new PriorityQueue<>(Math.max(1, k), comparator.reversed());
    }

    static <T> TopKBuffer<T> create(int k, Comparator<? super T> comparator) {
        return new TopKBuffer<>(k, comparator);
    }

    void offer(T element) {
        if (kept.size() < k) {
            kept.add(element);
        } else if (k > 0 && comparator.compare(element, kept.peek()) < 0) {
            kept.poll();
            kept.add(element);
        }
    }

    TopKBuffer<T> combine(TopKBuffer<T> other) {
        for (T element : other.kept) {
            offer(element);
        }
        return this;
    }

    /**
     * The kept elements, least first.
     */
    List<T> topK() {
        List<T> result = new ArrayList<>(kept);
        result.sort(comparator);
        return result;
    }
}
