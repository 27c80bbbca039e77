package talvator.icetak;

/**
 * A request to skip bytes of a channel.
 */
public interface SkipRequest {
}
