package talvator.icetak;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * What each TLS socket is set to: host name verification.
 */
public class SslParameterSettings {

    private Object context;

    public void setContext(Object context) {
        this.context = context;
    }

    void configure(SSLSocket socket) {
        SSLParameters params = socket.getSSLParameters();
        params.setEndpointIdentificationAlgorithm("HTTPS");
        socket.setSSLParameters(params);
    }
}
