/*
 * Joins Source of T and Sink of R, declaring nothing more.
 */
package talvator.icetak;

public interface Converter2<T, R> extends Source<T>, Sink<R> {
}
