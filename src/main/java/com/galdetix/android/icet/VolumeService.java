package com.galdetix.android.icet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder of com.galdetix.android.icet.service.VolumeService: while the override is on, the volume
 * keys go to the registered VolumeButtonListener instead of the volume. The service runs in the
 * plug-in's process: asInterface hands back the local binder.
 */
public interface VolumeService extends IInterface {
    String DESCRIPTOR = "com.galdetix.android.icet.VolumeService";

    void registerListener(VolumeButtonListener listener) throws RemoteException;

    void unregisterListener(VolumeButtonListener listener) throws RemoteException;

    void registerStatusListener(ChannelStatusListener listener) throws RemoteException;

    void setOverride(boolean override) throws RemoteException;

    abstract class Stub extends Binder implements VolumeService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static VolumeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof VolumeService) ? (VolumeService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
