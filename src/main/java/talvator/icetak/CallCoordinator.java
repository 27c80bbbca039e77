package talvator.icetak;

import android.app.AlertDialog;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;

/**
 * The in-app prompt for an incoming private call: accept or decline. The ringing itself is the
 * engine tones' (IceTakUtil.tones); the prompt goes when the call is answered elsewhere, times out
 * or ends.
 */
public final class CallCoordinator {
    private static AlertDialog prompt;

    public interface Listener {
        void onAccept();

        void onDecline();
    }

    private CallCoordinator() {
    }

    public static void showIncomingCall(IceTakUser contact, String callerName, Listener listener) {
        endSession();
        String name = contact != null ? contact.getDisplayName() : callerName;
        prompt = new AlertDialog.Builder(IceTakUtil.mapView.getContext())
                .setTitle(R.string.incoming_call_title)
                .setMessage(IceTakUtil.getFormattedString(R.string.incoming_call_from, name))
                .setCancelable(false)
                .setPositiveButton(R.string.call_accept, (dialog, which) -> {
                    prompt = null;
                    listener.onAccept();
                })
                .setNegativeButton(R.string.call_decline, (dialog, which) -> {
                    prompt = null;
                    listener.onDecline();
                })
                .show();
    }

    /** The call was answered from the notification: the prompt goes. */
    public static void stopRinging() {
        endSession();
    }

    public static void endSession() {
        if (prompt != null) {
            prompt.dismiss();
            prompt = null;
        }
    }
}
