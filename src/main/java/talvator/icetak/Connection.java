package talvator.icetak;

/**
 * A connection to a plug-in or peer (PluginConnection).
 */
public interface Connection {
}
