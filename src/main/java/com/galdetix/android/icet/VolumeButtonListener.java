package com.galdetix.android.icet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The volume keys that VolumeService catches while the override is on: up, and down.
 */
public interface VolumeButtonListener extends IInterface {
    void onVolumeButtonPressed() throws RemoteException;

    void onVolumeButtonLongPressed() throws RemoteException;

    /**
     * Receiving side, extended by the map component.
     */
    abstract class Stub extends Binder implements VolumeButtonListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
