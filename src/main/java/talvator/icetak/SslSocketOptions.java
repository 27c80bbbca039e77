package talvator.icetak;

/**
 * The TLS options of a socket (protocols, cipher suites, client authentication, endpoint identification).
 */
public interface SslSocketOptions {

    String[] getSupportedProtocols();

    String[] getEnabledProtocols();

    void setEnabledProtocols(String[] protocols);

    String[] getSupportedCipherSuites();

    String[] getEnabledCipherSuites();

    void setEnabledCipherSuites(String[] suites);

    void setEndpointIdentification(boolean hostnameVerification);

    void setNeedClientAuth(boolean need);

    void setWantClientAuth(boolean want);
}
