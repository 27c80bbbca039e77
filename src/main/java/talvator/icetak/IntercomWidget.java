package talvator.icetak;

import com.galdetix.android.widgets.s;
import com.galdetix.android.widgets.v;

import java.util.HashSet;
import java.util.Set;

/**
 * The intercom button over the map: it keeps whether the engine is connected, whether the
 * intercom runs, and which groups transmit.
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
}
