package talvator.icetak;

/**
 * Checks on the options an auth provider reads.
 */
public final class AuthConfigChecks {
    private AuthConfigChecks() {
    }

    /**
     * Fails with IllegalStateException naming the first option the profile doesn't define.
     */
    public static void requireOptions(ConfigProfile config, String providerClass, Endpoint endPoint, ConfigOption... options) {
        for (ConfigOption option : options) {
            if (!config.isDefined(option)) {
                throw new IllegalStateException(String.format("Missing option %s for %s, needed to authenticate with %s",
                        option.getPath(), providerClass, endPoint));
            }
        }
    }
}
