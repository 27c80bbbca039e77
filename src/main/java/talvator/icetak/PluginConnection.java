package talvator.icetak;

public interface PluginConnection extends Connection {
    String getName();
    void setListener(ConnectionListener<?> listener);

    void disconnect() throws ConnectionException;
    Session getSession();
}
