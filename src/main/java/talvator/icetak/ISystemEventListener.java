/*
 * Defines a Binder callback interface with three notifications that take no arguments and return
 * nothing, plus the code that marshals them. Stub is the receiving side: onTransact maps incoming
 * codes to onEvent, onReset or onStateChanged. Proxy is the sending side that asInterface returns
 * for a remote binder. Each Proxy call writes only the interface token and sends a one-way
 * transaction. EmptyEventListener does nothing.
 */
package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISystemEventListener extends IInterface {
    /**
     * Interface token that Proxy writes and Stub checks; the literals repeated below must match it
     * exactly, or enforceInterface fails the call.
     */
    String DESCRIPTOR = "com.sonimtech.spccservice.aidl.ISystemEventListener";

    void onEvent() throws RemoteException;

    void onStateChanged() throws RemoteException;

    void onReset() throws RemoteException;

    abstract class Stub extends Binder implements ISystemEventListener {
        /**
         * Event is 1, reset 2 and state change 3, which is not the order of the method
         * declarations. Proxy sends these numbers as literals, so changing one side alone breaks
         * the mapping.
         */
        static final int TRANSACTION_EVENT = 1;
        static final int TRANSACTION_RESET = 2;
        static final int TRANSACTION_STATE = 3;

        public Stub() {
            // Registers this object as the local implementation, so asInterface on the same binder
            // returns it directly instead of wrapping it in a Proxy.
            this.attachInterface(this, "com.sonimtech.spccservice.aidl.ISystemEventListener");
        }

        public static ISystemEventListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.sonimtech.spccservice.aidl.ISystemEventListener");
            // In the same process the local object is returned and calls skip marshalling;
            // otherwise calls go through a Proxy.
            if (queryLocalInterface != null && queryLocalInterface instanceof ISystemEventListener) {
                return (ISystemEventListener) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            // Only user call codes, 1 to 0xFFFFFF, must carry the interface token; the system code
            // below falls outside that range and is answered without the check.
            if (n >= 1 && n <= 16777215) {
                parcel.enforceInterface("com.sonimtech.spccservice.aidl.ISystemEventListener");
            }
            // 1598968902 is the interface transaction code
            if (n != 1598968902) {
                // Each known case invokes its callback and then returns true. Case 1 comes last,
                // so it needs no break. Unknown codes go to Binder's default handling.
                switch (n) {
                    default: {
                        return super.onTransact(n, parcel, parcel2, n2);
                    }
                    case 3: {
                        this.onStateChanged();
                    }
                    break;
                    case 2: {
                        this.onReset();
                    }
                    break;
                    case 1: {
                        this.onEvent();
                    }
                }
                return true;
            }
            // Answers the descriptor query by writing the interface name into the reply.
            parcel2.writeString("com.sonimtech.spccservice.aidl.ISystemEventListener");
            return true;
        }

        private static class Proxy implements ISystemEventListener {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.sonimtech.spccservice.aidl.ISystemEventListener";
            }

            @Override
            public void onEvent() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.sonimtech.spccservice.aidl.ISystemEventListener");
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and no
                    // reply parcel is needed.
                    this.remote.transact(1, obtain, (Parcel) null, 1);
                    return;
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    obtain.recycle();
                }
            }

            @Override
            public void onStateChanged() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.sonimtech.spccservice.aidl.ISystemEventListener");
                    this.remote.transact(3, obtain, (Parcel) null, 1);
                    return;
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onReset() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.sonimtech.spccservice.aidl.ISystemEventListener");
                    this.remote.transact(2, obtain, (Parcel) null, 1);
                    return;
                } finally {
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Every callback does nothing, and asBinder returns null, so there is no Binder behind this
     * object.
     */
    class EmptyEventListener implements ISystemEventListener {
        @Override
        public void onEvent() throws RemoteException {
        }

        @Override
        public void onStateChanged() throws RemoteException {
        }

        @Override
        public void onReset() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
