package talvator.icetak;

/**
 * The session whose metrics an updater keeps.
 */
public interface MetricsContext {
}
