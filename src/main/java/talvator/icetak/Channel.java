package talvator.icetak;

/**
 * A channel that an EventSink opens, closes and removes.
 */
public interface Channel {
}
