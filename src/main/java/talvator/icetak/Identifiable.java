package talvator.icetak;

/**
 * Something with an identity (PluginHandler).
 */
public interface Identifiable {
}
