package talvator.icetak;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Follows the phone's call state, so channels know when a phone call takes the audio.
 */
public class PhoneStateMonitor extends PhoneStateListener {
    private volatile boolean inCall = false;

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        inCall = state != TelephonyManager.CALL_STATE_IDLE;
    }

    public boolean isInCall() {
        return inCall;
    }
}
