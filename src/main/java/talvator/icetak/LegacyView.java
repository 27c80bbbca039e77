package talvator.icetak;

/**
 * The older view interface of a channel.
 */
public interface LegacyView {
}
