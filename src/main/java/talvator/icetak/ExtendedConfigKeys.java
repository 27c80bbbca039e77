package talvator.icetak;

/**
 * Configuration options of the extended (enterprise) server features.
 */
public enum ExtendedConfigKeys implements ConfigOption {
    AUTH_PROVIDER_AUTHORIZATION_ID("advanced.auth-provider.authorization-id");

    private final String path;

    ExtendedConfigKeys(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
