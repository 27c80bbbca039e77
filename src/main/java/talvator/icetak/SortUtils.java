package talvator.icetak;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collector;

@GwtCompatible
@ReturnValueIgnorable
public final class SortUtils {
    /** Orders empty optionals first; present values are ordered by {@code delegate}. */
    @ReturnValueIgnorable
    public static <T> Comparator<Optional<T>> comparingNullsFirst(
            Comparator<? super T> delegate) {
        Preconditions2.checkNotNull(delegate);
        // An empty optional maps to null, which nullsFirst places before every present value.
        return Comparator.comparing(o -> SortUtils.valueOrNullFirst(o), Comparator.nullsFirst(delegate));
    }

    /** Orders empty optionals last; present values are ordered by {@code delegate}. */
    @ReturnValueIgnorable
    public static <T> Comparator<Optional<T>> comparingNullsLast(Comparator<? super T> delegate) {
        Preconditions2.checkNotNull(delegate);
        return Comparator.comparing(o -> SortUtils.valueOrNullLast(o), Comparator.nullsLast(delegate));
    }

    /** Collects the {@code k} greatest elements according to {@code comparator}. */
    public static <S> Collector<S, ?, List<S>> greatestOf(int k, Comparator<? super S> comparator) {
        return SortUtils.greatestCollector(k, comparator.reversed());
    }

    /**
     * An empty or single-element iterable counts as ordered. Equal neighbours pass, so [1, 1, 2]
     * is ordered.
     */
    public static <T> boolean isOrdered(Iterable<? extends T> iterable, Comparator<T> comparator) {
        Preconditions2.checkNotNull(comparator);
        Iterator<? extends T> it = iterable.iterator();
        if (it.hasNext()) {
            T prev = it.next();
            while (it.hasNext()) {
                T next = it.next();
                if (comparator.compare(prev, next) > 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    public static <T> boolean isStrictlyOrdered(Iterable<? extends T> iterable, Comparator<T> comparator) {
        Preconditions2.checkNotNull(comparator);
        Iterator<? extends T> it = iterable.iterator();
        if (it.hasNext()) {
            T prev = it.next();
            while (it.hasNext()) {
                T next = it.next();
                // The >= test rejects equal neighbours, so [1, 1, 2] is not strictly ordered.
                if (comparator.compare(prev, next) >= 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    /**
     * This helper and valueOrNullLast are identical; the null placement comes from the comparator
     * each caller builds.
     */
    private static <T> T valueOrNullFirst(Optional<T> o) {
        return o.orElse(null);
    }

    private static <T> T valueOrNullLast(Optional<T> o) {
        return o.orElse(null);
    }

    private static <T> TopKBuffer<T> newAccumulator(int k, Comparator<? super T> comparator) {
        return TopKBuffer.create(k, comparator);
    }

    /**
     * Returns an unordered collector that keeps {@code k} elements of the input, ranked by the
     * specified comparator.
     *
     * @param k the number of elements to return
     * @param comparator the comparator to use to compare elements
     */
    public static <T> Collector<T, ?, List<T>> greatestCollector(
            int k, Comparator<? super T> comparator) {
        // k must be non-negative. Both checks run when the collector is created, before any
        // element is seen.
        Checks.checkNonnegative(k, "k");
        Preconditions2.checkNotNull(comparator);

        return Collector.<T, TopKBuffer<T>, List<T>>of(
                () -> SortUtils.newAccumulator(k, comparator),
                TopKBuffer::offer,
                TopKBuffer::combine,
                TopKBuffer::topK,
                Collector.Characteristics.UNORDERED);
    }

    /** Returns a comparator that compares two iterables element by element. */
    public static <T, S extends T> Comparator<Iterable<S>> iterableOrder(Comparator<T> elementComparator) {
        return new IterableComparator<>(Preconditions2.checkNotNull(elementComparator));
    }

    private SortUtils() {}
}
