package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Engine lifecycle events that IceService relays from the Engine to its clients: the engine
 * client registers a Stub, the intercom widget an Adapter.
 */
public interface EngineStateListener extends IInterface {
    void onEngineStarted(String msg) throws RemoteException;
    void onEngineStopped(String msg) throws RemoteException;
    void onEngineStartFailed(String msg) throws RemoteException;
    void onEngineAudioDevicesRefreshed(String audioDevicesJson) throws RemoteException;

    /**
     * Receiving side, extended by the object that handles the events.
     */
    abstract class Stub extends Binder implements EngineStateListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Stub whose events all do nothing; subclasses override the ones they need.
     */
    class Adapter extends Stub {
        @Override
        public void onEngineStarted(String msg) {
        }

        @Override
        public void onEngineStopped(String msg) {
        }

        @Override
        public void onEngineStartFailed(String msg) {
        }

        @Override
        public void onEngineAudioDevicesRefreshed(String audioDevicesJson) {
        }
    }
}
