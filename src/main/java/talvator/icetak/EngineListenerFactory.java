package talvator.icetak;

import android.os.RemoteException;

/**
 * Makes the listeners that the engine client registers with IceService: rallypoint, licence,
 * engine and group events.
 */
public abstract class EngineListenerFactory {
    public abstract RallypointListener createRallypointListener() throws RemoteException;
    public abstract ErrorListener createLicenseListener() throws RemoteException;
    public abstract EngineStateListener createNoOpListener() throws RemoteException;
    public abstract GroupListener createGroupListener() throws RemoteException;
}
