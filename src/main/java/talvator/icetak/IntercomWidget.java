package talvator.icetak;

import android.view.MotionEvent;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.widgets.s;
import com.galdetix.android.widgets.v;

import java.util.HashSet;
import java.util.Set;

/**
 * The intercom button over the map: it keeps whether the engine is connected and which groups
 * transmit. Held down while connected, it transmits on the selected channels, as the PTT key
 * does.
 */
public class IntercomWidget extends v implements s.e, s.f {

    private final Set<String> transmitting = new HashSet<>();
    private boolean connected;

    public synchronized boolean isTransmitting(String groupId) {
        return transmitting.contains(groupId);
    }

    public synchronized void startTransmitting(String groupId) {
        transmitting.add(groupId);
    }

    public synchronized void stopTransmitting(String groupId) {
        transmitting.remove(groupId);
    }

    public synchronized void reset() {
        transmitting.clear();
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The intercom starts: nothing to set up, a press talks while connected. */
    public void start() {
    }

    public void stop() {
        reset();
    }

    /** A tap does nothing: talking is press and hold. */
    @Override
    public void a(s widget, MotionEvent event) {
    }

    @Override
    public void b(s widget, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (connected) {
                IceTakUtil.mapComponent.requestPttOn();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            IceTakUtil.mapComponent.requestPttOff();
        }
    }
}
