package talvator.icetak;

/**
 * The context a plug-in of the session (auth provider, metrics) is built with.
 */
public interface PluginContext extends SessionContext {
    /**
     * The session's name (e.g. "s0").
     */
    String getName();

    /**
     * The prefix of the session's log lines.
     */
    String getLogPrefix();
}
