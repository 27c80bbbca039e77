package talvator.icetak;

import com.sonimtech.spccservice.aidl.RSMInfo;

/**
 * Stand-in for the Sonim CSM SDK's event listener base (vendor SDK); the events do nothing here.
 */
public class CSMEventListener {
    public void onCSMChannelChanged(int position) {
    }

    public void onCSMChannelOff() {
    }

    public void onCSMChannelOn() {
    }

    public void onCSMConnected(RSMInfo rsmInfo) {
    }

    public void onCSMDisconnected() {
    }
}
