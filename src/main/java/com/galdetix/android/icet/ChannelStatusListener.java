package com.galdetix.android.icet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Status messages that VolumeService reports to the map component, shown as toasts.
 */
public interface ChannelStatusListener extends IInterface {
    void showMessage(String message, int duration) throws RemoteException;

    /**
     * Receiving side, extended by the map component.
     */
    abstract class ChannelStatusAdapter extends Binder implements ChannelStatusListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
