package talvator.icetak;

/**
 * Base of the providers that authenticate with a user name and password (SASL PLAIN); the credentials carry the authorization id, user name and password.
 */
public abstract class PasswordAuthProviderBase {
    protected final String logPrefix;

    protected PasswordAuthProviderBase(String logPrefix) {
        this.logPrefix = logPrefix;
    }

    /**
     * The credentials to present to the node at the given address.
     */
    protected abstract Credentials createCredentials(Endpoint endPoint, String serverAuthenticator);

    public static class Credentials {
        private final char[] username;
        private final char[] password;
        private final char[] authorizationId;

        public Credentials(char[] username, char[] password, char[] authorizationId) {
            this.username = username;
            this.password = password;
            this.authorizationId = authorizationId;
        }
    }
}
