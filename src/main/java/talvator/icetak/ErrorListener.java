package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Licence events that IceService relays from the Engine.
 */
public interface ErrorListener extends IInterface {
    void onLicenseChanged(String json) throws RemoteException;
    void onLicenseExpired(String json) throws RemoteException;
    void onLicenseExpiring(double secondsLeft, String json) throws RemoteException;

    /**
     * Receiving side, extended by the object that handles the events.
     */
    abstract class ErrorListenerStub extends Binder implements ErrorListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
