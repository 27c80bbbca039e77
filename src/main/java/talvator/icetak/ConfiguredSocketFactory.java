/*
 * Wraps an SSLSocketFactory so that each socket it returns has first gone through
 * SslParameterSettings.configure. Each of the five createSocket variants passes its arguments
 * unchanged to the delegate and routes the new socket through configured.
 */
package talvator.icetak;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Makes TLS sockets through a delegate factory and sets each as the parameter settings say.
 */
public class ConfiguredSocketFactory extends SocketFactory {

    private final SslParameterSettings parameters;
    private final SSLSocketFactory delegate;

    public ConfiguredSocketFactory(SslParameterSettings parameters, SSLSocketFactory delegate) {
        this.parameters = parameters;
        this.delegate = delegate;
    }

    private Socket configured(Socket socket) {
        // The cast assumes the delegate returns an SSLSocket and throws ClassCastException
        // otherwise. The settings are applied before the socket is handed out, so they are in
        // place before the TLS handshake, which starts only on first I/O or on startHandshake.
        parameters.configure((SSLSocket) socket);
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return configured(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return configured(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return configured(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configured(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return configured(delegate.createSocket(address, port, localAddress, localPort));
    }
}
