package talvator.icetak;

/**
 * A source of events that listeners (CompositeListener) are attached to; it declares no members.
 */
public interface EventSource {
}
