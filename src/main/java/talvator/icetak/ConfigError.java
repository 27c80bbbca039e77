package talvator.icetak;

/**
 * Errors of the config values.
 */
public abstract class ConfigError extends RuntimeException {

    protected ConfigError(String message) {
        super(message);
    }

    /** A call that the config code's own rules forbid: a bug in its caller. */
    public static class BugOrBroken extends ConfigError {
        public BugOrBroken(String message) {
            super(message);
        }
    }
}
