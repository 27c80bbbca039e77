package talvator.icetak;

/**
 * The older reader interface of a channel.
 */
public interface LegacyReader {
}
