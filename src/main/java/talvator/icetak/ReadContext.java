package talvator.icetak;

/**
 * The context of a read from a channel.
 */
public interface ReadContext {
}
