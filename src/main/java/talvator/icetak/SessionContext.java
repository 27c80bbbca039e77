package talvator.icetak;

/**
 * What the parts of a session share: its configuration.
 */
public interface SessionContext {
    DriverConfig getConfig();
}
