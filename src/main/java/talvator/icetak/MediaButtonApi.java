package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Media key edges, sent by HardwareService to the map's IceMediaButton over Binder (one-way).
 */
public interface MediaButtonApi extends IInterface {
    String DESCRIPTOR = "com.galdetix.android.icet.IMediaButtonApi";

    void onMediaButtonPressed(long keyCode, boolean isKeyUp) throws RemoteException;

    /**
     * Receiving side, extended by IceMediaButton.
     */
    abstract class Stub extends Binder implements MediaButtonApi {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The object itself when it lives in this process, else a proxy that parcels each call.
         */
        public static MediaButtonApi asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MediaButtonApi ? (MediaButtonApi) local : new Proxy(binder);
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
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 0) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    onMediaButtonPressed(data.readLong(), data.readBoolean());
                    return true;
            }
            return true;
        }

        private static class Proxy implements MediaButtonApi {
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
            public void onMediaButtonPressed(long keyCode, boolean isKeyUp) throws RemoteException {
                send(0, parcel -> {
                    parcel.writeLong(keyCode);
                    parcel.writeBoolean(isKeyUp);
                });
            }
        }
    }
}
