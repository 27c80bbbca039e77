package talvator.icetak;

import android.view.MotionEvent;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.widgets.s;
import com.galdetix.android.widgets.v;

import java.util.HashSet;
import java.util.Set;

/**
 * The intercom button over the map: it keeps whether the engine is connected, whether the
 * intercom runs, and which groups transmit. Held down while connected, it transmits on the
 * selected channels, as the PTT key does.
 */
public class IntercomWidget extends v implements s.e, s.f {

    private final Set<String> transmitting = new HashSet<>();
    private boolean connected;
    private boolean running;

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

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
        reset();
    }

    public boolean isRunning() {
        return running;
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
