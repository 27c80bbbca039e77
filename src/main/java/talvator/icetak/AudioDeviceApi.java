/*
 * Defines a Binder interface for five audio-route notifications, with a Stub that receives
 * transactions and a nested Proxy that sends them. A caller gets an AudioDeviceApi from
 * Stub.asInterface: in the same process it talks to the Stub object directly, otherwise to a
 * Proxy. The Proxy writes the interface token and the arguments into a Parcel and transacts
 * one-way. onTransact checks the token, maps the code back to an index from 0 to 4 and reads the
 * arguments in the same order. Those indices must match on both sides, or a call reaches the wrong
 * method.
 */
package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Audio route changes, sent by HardwareService to the map's IceAudioDevice over Binder (one-way).
 */
public interface AudioDeviceApi extends IInterface {
    /**
     * The same string is the token the proxy writes, the token onTransact enforces and the key
     * asInterface looks up, so both ends must agree on it.
     */
    String DESCRIPTOR = "com.galdetix.android.icet.IAudioDeviceApi";

    void audioDeviceIsBluetooth(String name, String address) throws RemoteException;
    void audioDeviceIsBuiltInReceiver() throws RemoteException;
    void audioDeviceIsEarpiece() throws RemoteException;
    void audioDeviceIsHeadset() throws RemoteException;
    void audioDeviceIsSpeakerphone() throws RemoteException;

    /**
     * Receiving side, extended by IceAudioDevice.
     */
    abstract class Stub extends Binder implements AudioDeviceApi {
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it without a proxy when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The object itself when it lives in this process, else a proxy that parcels each call.
         */
        public static AudioDeviceApi asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AudioDeviceApi ? (AudioDeviceApi) local : new Proxy(binder);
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
            // Only codes FIRST_CALL_TRANSACTION through FIRST_CALL_TRANSACTION + 4 are handled
            // here; for example FIRST_CALL_TRANSACTION + 5 falls through to Binder's default
            // handling.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 4) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token the proxy wrote first, and fails the call if it differs from
            // DESCRIPTOR, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    // The name is read before the address, the same order the proxy's
                    // audioDeviceIsBluetooth writes them.
                    audioDeviceIsBluetooth(data.readString(), data.readString());
                    return true;
                case 1:
                    audioDeviceIsBuiltInReceiver();
                    return true;
                case 2:
                    audioDeviceIsEarpiece();
                    return true;
                case 3:
                    audioDeviceIsHeadset();
                    return true;
                case 4:
                    audioDeviceIsSpeakerphone();
                    return true;
            }
            // The range check above leaves only the codes of cases 0 to 4, so this return only
            // completes the method.
            return true;
        }

        private static class Proxy implements AudioDeviceApi {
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
                    // With FLAG_ONEWAY no reply parcel is needed, so null is passed and transact
                    // returns without waiting for the receiver.
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws RemoteException.
                    data.recycle();
                }
            }

            @Override
            public void audioDeviceIsBluetooth(String name, String address) throws RemoteException {
                send(0, parcel -> {
                    parcel.writeString(name);
                    parcel.writeString(address);
                });
            }

            @Override
            public void audioDeviceIsBuiltInReceiver() throws RemoteException {
                // No arguments follow the interface token for this call.
                send(1, parcel -> {});
            }

            @Override
            public void audioDeviceIsEarpiece() throws RemoteException {
                send(2, parcel -> {});
            }

            @Override
            public void audioDeviceIsHeadset() throws RemoteException {
                send(3, parcel -> {});
            }

            @Override
            public void audioDeviceIsSpeakerphone() throws RemoteException {
                send(4, parcel -> {});
            }
        }
    }
}
