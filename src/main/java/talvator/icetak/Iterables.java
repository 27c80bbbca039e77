package talvator.icetak;

/**
 * Iterable helpers of the collection internals.
 */
final class Iterables {
    private Iterables() {
    }

    /**
     * The elements of the iterable in a new array of the given array's type.
     */
    static <T> T[] toArray(Iterable<? extends T> iterable, T[] array) {
        java.util.List<T> list = new java.util.ArrayList<>();
        for (T element : iterable) {
            list.add(element);
        }
        return list.toArray(array);
    }
}
