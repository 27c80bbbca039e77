/*
 * Abstract receiver of dispatcher events whose constructor only throws.
 */
package talvator.icetak;

public abstract class AbstractHandler {
    public abstract void handle(Dispatcher.Event2 event2);

    public AbstractHandler() {
        throw new RuntimeException("Stub!");
    }
}
