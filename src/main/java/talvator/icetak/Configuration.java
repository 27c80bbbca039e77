package talvator.icetak;

/**
 * Base of the configurations (DisplayConfig).
 */
public interface Configuration {
}
