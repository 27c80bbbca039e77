package talvator.icetak;

/**
 * What an endpoint is attached to (EventSink), or what a NamedTarget names.
 */
public interface Target {
}
