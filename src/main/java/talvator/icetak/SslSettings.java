package talvator.icetak;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * TLS settings: the context they make, and the parameters each socket gets.
 */
public class SslSettings {

    private final SslParameterSettings parameters = new SslParameterSettings();

    /** A context with the platform's default key and trust managers. */
    public SSLContext createContext(Object owner) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        return context;
    }

    public SslParameterSettings getParameters() {
        return parameters;
    }
}
