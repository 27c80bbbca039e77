/*
 * A callback that receives the originating Request together with its response Envelope of type E.
 */
package talvator.icetak;

public interface ResponseHandler<E> {

    void handle(final Request request, final Envelope<E> response);

}
