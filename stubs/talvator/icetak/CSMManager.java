package talvator.icetak;

/**
 * Stand-in for the Sonim CSM SDK's manager (vendor SDK); CSMClient hands none out.
 */
public interface CSMManager {
    boolean registerEventListener(CSMEventListener listener);
    boolean isConnected();
    int getCurrentChannel();
    boolean isCSMSwitchedOn();
    boolean isAudioEnabled();
    boolean isUIEnabled();
    void setUIEnabled(boolean enabled);
}
