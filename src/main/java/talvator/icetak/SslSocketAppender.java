/*
 * Adds TLS to a socket appender: start builds an SSLContext from the settings, binds the parameter
 * settings to the appender's context, and wraps the context's socket factory before starting the
 * base appender. Empty settings are created on first read if none were set.
 */
package talvator.icetak;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

public abstract class SslSocketAppender<E> extends SocketAppenderBase<E> implements SslConfigurable {
    private SslSettings sslConfiguration;
    private SocketFactory socketFactory;

    @Override
    protected SocketFactory getSocketFactory() {
        return this.socketFactory;
    }

    @Override
    public void setSslConfiguration(SslSettings sslConfiguration) {
        this.sslConfiguration = sslConfiguration;
    }

    @Override
    public void start() {
        try {
            SSLContext sslContext = this.getSslConfiguration().createContext(this);
            SslParameterSettings sslParameters = this.getSslConfiguration().getParameters();
            sslParameters.setContext(this.getContext());
            this.socketFactory = new ConfiguredSocketFactory(sslParameters, sslContext.getSocketFactory());
            super.start();
        } catch (Exception e) {
            // A failure before super.start skips it, leaving the base appender unstarted; the
            // exception is reported, not rethrown.
            reportError(e.getMessage(), e);
        }

    }

    @Override
    public SslSettings getSslConfiguration() {
        if (this.sslConfiguration == null) {
            this.sslConfiguration = new SslSettings();
        }

        return this.sslConfiguration;
    }
}
