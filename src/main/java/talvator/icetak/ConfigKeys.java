/*
 * Names each option the driver reads together with its dotted configuration path; getPath returns
 * that path, which ConfigProfile uses as the key when it looks up a value.
 */
package talvator.icetak;

/**
 * The configuration options that the driver's parts read.
 */
public enum ConfigKeys implements ConfigOption {
    SSL_ENGINE_FACTORY_CLASS("advanced.ssl-engine-factory.class"),
    SSL_HOSTNAME_VALIDATION("advanced.ssl-engine-factory.hostname-validation"),
    AUTH_PROVIDER_USER_NAME("advanced.auth-provider.username"),
    AUTH_PROVIDER_PASSWORD("advanced.auth-provider.password"),
    METRICS_ID_GENERATOR_PREFIX("advanced.metrics.id-generator.prefix");

    private final String path;

    ConfigKeys(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
