/*
 * Declares a readiness check plus open, close and remove operations on a Channel, and attach for
 * an Endpoint with a Target.
 */
package talvator.icetak;

public interface EventSink {
    boolean isReady();
    void open(Channel channel);
    void attach(Endpoint endpoint, Target target);
    void close(Channel channel);
    void remove(Channel channel);
}
