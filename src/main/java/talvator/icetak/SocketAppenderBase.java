package talvator.icetak;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Base of the appenders that send events to a remote host over a socket made by their socket factory.
 */
public abstract class SocketAppenderBase<E> {

    private static final Logger LOGGER = LoggerFactory.getLogger(SocketAppenderBase.class);

    private String remoteHost;
    private int port;
    private Object context;
    private Socket socket;

    protected abstract SocketFactory getSocketFactory();

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    /** Connects to the remote host. */
    public void start() throws IOException {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                reportError("Could not close previous socket", e);
            }
            socket = null;
        }
        socket = getSocketFactory().createSocket(remoteHost, port);
    }

    protected void reportError(String message, Throwable e) {
        LOGGER.error(message, e);
    }
}
