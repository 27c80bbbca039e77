package talvator.icetak;

/**
 * An option of the driver's configuration, known by its path (e.g. "advanced.ssl-engine-factory.class").
 */
public interface ConfigOption {
    String getPath();
}
