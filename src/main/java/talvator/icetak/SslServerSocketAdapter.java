/*
 * Adapts an SSLServerSocket to SslSocketOptions by forwarding each call to the wrapped socket, so
 * settings made here apply to connections it accepts later. Only endpoint identification does more
 * than delegate: it reads the socket's SSL parameters, changes them and writes them back.
 */
package talvator.icetak;

import android.annotation.TargetApi;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;

public class SslServerSocketAdapter implements SslSocketOptions
{
    //==================================================================================================================
    // Field Definition

    /** The socket to be adapted */
    private final SSLServerSocket socket;

    //==================================================================================================================
    // Constructor Definition

    public SslServerSocketAdapter(SSLServerSocket socket)
    {
        this.socket = socket;
    }

    //==================================================================================================================
    // Overriding Method Implementation

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getSupportedProtocols()
    {
        return socket.getSupportedProtocols();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabledProtocols(String[] protocols)
    {
        // The socket throws IllegalArgumentException for names it does not support, so choose them
        // from getSupportedProtocols.
        socket.setEnabledProtocols(protocols);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getSupportedCipherSuites()
    {
        return socket.getSupportedCipherSuites();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabledCipherSuites(String[] suites)
    {
        socket.setEnabledCipherSuites(suites);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getEnabledProtocols()
    {
        return socket.getEnabledProtocols();
    }

    /**
     * {@inheritDoc}
     */
    @TargetApi(24)
    @Override
    public void setEndpointIdentification(boolean hostnameVerification)
    {
        // Only true has an effect; false leaves the current parameters alone, so it cannot clear
        // an algorithm set earlier.
        if (hostnameVerification)
        {
            SSLParameters sslParams = socket.getSSLParameters();
            // The HTTPS algorithm turns on hostname checking of the peer certificate during the
            // handshake.
            sslParams.setEndpointIdentificationAlgorithm("HTTPS");

            // The parameters are a copy, so the change takes effect only once it is written back.
            socket.setSSLParameters(sslParams);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getEnabledCipherSuites()
    {
        return socket.getEnabledCipherSuites();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNeedClientAuth(boolean need)
    {
        // Need and want overwrite each other on the socket, so the last call decides whether
        // client certificates are required, requested or not asked for.
        socket.setNeedClientAuth(need);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setWantClientAuth(boolean want)
    {
        socket.setWantClientAuth(want);
    }
}
