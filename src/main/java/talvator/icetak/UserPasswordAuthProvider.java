/*
 * Supplies user-name and password credentials from the default configuration profile when a server
 * requests authentication. The profile is captured once at construction, but the options are
 * checked and read again on every createCredentials call.
 */
package talvator.icetak;

@TypeHandlerMarker
public class UserPasswordAuthProvider extends PasswordAuthProviderBase {

    private final ConfigProfile config;

    public UserPasswordAuthProvider(PluginContext context) {
        super(context.getLogPrefix());
        this.config = context.getConfig().getDefaultProfile();
    }

    @NonNull2
    @Override
    protected PasswordAuthProviderBase.Credentials createCredentials(@NonNull2 Endpoint endPoint, @NonNull2 String serverAuthenticator) {
        // Runs before the reads below, so an absent user name or password fails here rather than
        // in getString.
        AuthConfigChecks.requireOptions(config, UserPasswordAuthProvider.class.getName(), endPoint,
                ConfigKeys.AUTH_PROVIDER_USER_NAME, ConfigKeys.AUTH_PROVIDER_PASSWORD);
        // An absent authorization id becomes an empty string, so the credentials always receive a
        // char array for it.
        String authorizationId = config.getStringOrDefault(ExtendedConfigKeys.AUTH_PROVIDER_AUTHORIZATION_ID, "");
        return new PasswordAuthProviderBase.Credentials(
                config.getString(ConfigKeys.AUTH_PROVIDER_USER_NAME).toCharArray(),
                config.getString(ConfigKeys.AUTH_PROVIDER_PASSWORD).toCharArray(),
                authorizationId.toCharArray());
    }
}
