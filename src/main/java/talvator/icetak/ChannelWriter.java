package talvator.icetak;

/**
 * Writes to a channel.
 */
public interface ChannelWriter {
}
