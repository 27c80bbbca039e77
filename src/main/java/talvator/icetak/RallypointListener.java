package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Rallypoint link events that IceService relays from the Engine. Every callback carries the
 * rallypoint id first.
 */
public interface RallypointListener extends IInterface {
    void onRallypointConnected(String id, String json) throws RemoteException;
    void onRallypointConnecting(String id, String json) throws RemoteException;
    void onRallypointDisconnected(String id, String json) throws RemoteException;
    void onRallypointPausingConnectionAttempt(String id, String json) throws RemoteException;
    void onRallypointRoundtripReport(String id, long pingRoundTripTimeMs, long avgRoundTripTimeMs, String json) throws RemoteException;

    /**
     * Receiving side, extended by the object that handles the events.
     */
    abstract class RallypointListenerStub extends Binder implements RallypointListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
