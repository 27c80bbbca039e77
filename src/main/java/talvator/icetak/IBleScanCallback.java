package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results of a BLE scan for PTT buttons, sent by HardwareService to the map's HardwareManager over
 * Binder (one-way): each supported button found, then the end of the scan.
 */
public interface IBleScanCallback extends IInterface {
    String DESCRIPTOR = "com.galdetix.android.icet.IBleScanCallback";

    void onResult(String name, String address) throws RemoteException;
    void onFinished() throws RemoteException;
    void onError(int errorCode) throws RemoteException;

    /**
     * Receiving side, extended by HardwareManager's scan callback.
     */
    abstract class BleScanCallbackStub extends Binder implements IBleScanCallback {
        public BleScanCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The object itself when it lives in this process, else a proxy that parcels each call.
         */
        public static IBleScanCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBleScanCallback ? (IBleScanCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The transaction code of a call is its place in the interface, counted from
         * FIRST_CALL_TRANSACTION; the arguments are read in the order the proxy writes them.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    onResult(data.readString(), data.readString());
                    return true;
                case 1:
                    onFinished();
                    return true;
                case 2:
                    onError(data.readInt());
                    return true;
            }
            return true;
        }

        private static class Proxy implements IBleScanCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * One-way: returns without waiting for the other side.
             */
            private void send(int index, java.util.function.Consumer<Parcel> arguments) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    arguments.accept(data);
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onResult(String name, String address) throws RemoteException {
                send(0, parcel -> {
                    parcel.writeString(name);
                    parcel.writeString(address);
                });
            }

            @Override
            public void onFinished() throws RemoteException {
                send(1, parcel -> {});
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                send(2, parcel -> parcel.writeInt(errorCode));
            }
        }
    }
}
