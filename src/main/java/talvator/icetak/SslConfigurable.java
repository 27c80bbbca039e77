package talvator.icetak;

/**
 * Something whose TLS settings can be given and read.
 */
public interface SslConfigurable {

    SslSettings getSslConfiguration();

    void setSslConfiguration(SslSettings sslConfiguration);
}
