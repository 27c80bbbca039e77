package talvator.icetak;

/**
 * Stand-in for the Sonim CSM SDK's service connection callback (vendor SDK).
 */
public interface ServiceConnectionListener {
    void onServiceConnectionResult(boolean isConnected);
}
