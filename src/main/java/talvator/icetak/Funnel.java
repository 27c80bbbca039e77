package talvator.icetak;

/**
 * Puts the values of an object of type T into a ByteSink.
 */
interface Funnel<T> {
    void funnel(T from, ByteSink into);
}
