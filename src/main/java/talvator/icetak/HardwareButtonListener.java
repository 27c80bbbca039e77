/*
 * Defines a Binder interface for hardware key events, with a Stub that receives calls and
 * dispatches them to the abstract methods, and a Proxy that packs each call into a Parcel and
 * sends it to a remote binder. Both sides share one numbering: each method has a fixed index from
 * 0 to 28, sent as FIRST_CALL_TRANSACTION plus that index. The Proxy writes arguments in the same
 * order that onTransact reads them. Callers get an implementation through Stub.asInterface, which
 * skips the proxy when the binder is in the same process. Changing an index, an argument order or
 * an argument type on only one side sends calls to the wrong method or misreads them.
 */
package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Hardware key events, sent by HardwareService in the plug-in process to the map's
 * IceHardwareButton over Binder. Every call is one-way. A BLE connection state travels as the
 * ordinal of BleDeviceConnectionState.
 */
public interface HardwareButtonListener extends IInterface {
    /**
     * This is the interface token. The Stub registers it in attachInterface, the Proxy writes it
     * first into every parcel, and onTransact checks it, so both processes must use the same
     * string.
     */
    String DESCRIPTOR = "com.galdetix.android.icet.IHardwareButtonListener";

    /**
     * The transaction codes come from the literal indices in onTransact and in each Proxy method,
     * not from this declaration order, though both follow the same alphabetical sequence.
     */
    void bleDeviceConnectionState(int state, String deviceName, String deviceAddress) throws RemoteException;
    void channelSelectDirection(int direction) throws RemoteException;
    void channelSelectIndex(long index) throws RemoteException;
    void channelSelectNext() throws RemoteException;
    void channelSelectPrevious() throws RemoteException;
    void login(String server, String username, String password) throws RemoteException;
    void logout() throws RemoteException;
    void onMediaButtonPressedInConfigMode(int keyCode, String keyName) throws RemoteException;
    void requestAnswerHangupCall() throws RemoteException;
    void requestChannelsActivation(List<String> audioStreamIds, boolean activate) throws RemoteException;
    void requestChannelsList() throws RemoteException;
    void requestChannelsMuted(List<String> audioStreamIds, boolean muted) throws RemoteException;
    void requestChannelsSelection(List<String> audioStreamIds, boolean select) throws RemoteException;
    void requestPttOff(String channelId) throws RemoteException;
    void requestPttOffAllChannels() throws RemoteException;
    void requestPttOffSelectedChannels() throws RemoteException;
    void requestPttOn(String channelId) throws RemoteException;
    void requestPttOnAllChannels() throws RemoteException;
    void requestPttOnChannels(List<String> audioStreamIds) throws RemoteException;
    void requestPttOnSelectedChannels() throws RemoteException;
    void requestPttToggle() throws RemoteException;
    void requestRejectCall() throws RemoteException;
    void requestSendEmergencyAlert() throws RemoteException;
    void requestServerStatus() throws RemoteException;
    void requestToneOff() throws RemoteException;
    void requestToneOn() throws RemoteException;
    void secondaryButtonLongPress() throws RemoteException;
    void secondaryButtonPress() throws RemoteException;
    void secondaryButtonRelease() throws RemoteException;

    /**
     * Receiving side, extended by IceHardwareButton.
     */
    abstract class Stub extends Binder implements HardwareButtonListener {
        public Stub() {
            // attachInterface makes queryLocalInterface on this binder return this object. That is
            // what lets asInterface return the Stub itself, not a proxy, within one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The object itself when it lives in this process, else a proxy that parcels each call.
         */
        public static HardwareButtonListener asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // When no local object is found, or it is not a HardwareButtonListener, a new Proxy is
            // built, so every call on a remote binder creates a fresh proxy.
            return local instanceof HardwareButtonListener ? (HardwareButtonListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder. The Proxy instead returns the remote binder it wraps.
            return this;
        }

        /**
         * The transaction code of a call is its place in the interface, counted from
         * FIRST_CALL_TRANSACTION; the arguments are read in the order the proxy writes them.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor. It is answered before the range check
            // because its code lies outside the call range.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 28 go to Binder's
            // own handling. Here 28 is the highest index, so adding a method means raising this
            // bound and adding a case.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 28) {
                return super.onTransact(code, data, reply, flags);
            }
            // This reads the token that the Proxy wrote at the front of the parcel and throws
            // SecurityException if it does not match DESCRIPTOR. It must run before any argument
            // is read.
            data.enforceInterface(DESCRIPTOR);
            // For example, FIRST_CALL_TRANSACTION + 9 gives 9, which reads a string list and then
            // a boolean for requestChannelsActivation, matching the Proxy's send(9, ...).
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    // Java evaluates arguments left to right, so the int is read first, then
                    // deviceName, then deviceAddress, matching the order the Proxy writes them.
                    bleDeviceConnectionState(data.readInt(), data.readString(), data.readString());
                    return true;
                case 1:
                    channelSelectDirection(data.readInt());
                    return true;
                case 2:
                    channelSelectIndex(data.readLong());
                    return true;
                case 3:
                    channelSelectNext();
                    return true;
                case 4:
                    channelSelectPrevious();
                    return true;
                case 5:
                    // The three readString calls, evaluated left to right, yield server, username
                    // and password in the order the Proxy wrote them.
                    login(data.readString(), data.readString(), data.readString());
                    return true;
                case 6:
                    logout();
                    return true;
                case 7:
                    onMediaButtonPressedInConfigMode(data.readInt(), data.readString());
                    return true;
                case 8:
                    requestAnswerHangupCall();
                    return true;
                case 9:
                    // createStringArrayList builds a new ArrayList from what writeStringList
                    // wrote. A null list written by the proxy comes back as null.
                    requestChannelsActivation(data.createStringArrayList(), data.readBoolean());
                    return true;
                case 10:
                    requestChannelsList();
                    return true;
                case 11:
                    requestChannelsMuted(data.createStringArrayList(), data.readBoolean());
                    return true;
                case 12:
                    requestChannelsSelection(data.createStringArrayList(), data.readBoolean());
                    return true;
                case 13:
                    requestPttOff(data.readString());
                    return true;
                case 14:
                    requestPttOffAllChannels();
                    return true;
                case 15:
                    requestPttOffSelectedChannels();
                    return true;
                case 16:
                    requestPttOn(data.readString());
                    return true;
                case 17:
                    requestPttOnAllChannels();
                    return true;
                case 18:
                    requestPttOnChannels(data.createStringArrayList());
                    return true;
                case 19:
                    requestPttOnSelectedChannels();
                    return true;
                case 20:
                    requestPttToggle();
                    return true;
                case 21:
                    requestRejectCall();
                    return true;
                case 22:
                    requestSendEmergencyAlert();
                    return true;
                case 23:
                    requestServerStatus();
                    return true;
                case 24:
                    requestToneOff();
                    return true;
                case 25:
                    requestToneOn();
                    return true;
                case 26:
                    secondaryButtonLongPress();
                    return true;
                case 27:
                    secondaryButtonPress();
                    return true;
                case 28:
                    secondaryButtonRelease();
                    return true;
            }
            // Every index from 0 to 28 has a case that returns, so this return is reached by no
            // code in the checked range.
            return true;
        }

        /**
         * This is the sending side. Each method packs its arguments and sends them under the index
         * that the matching onTransact case expects.
         */
        private static class Proxy implements HardwareButtonListener {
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
                // Parcel.obtain takes a parcel from a shared pool. The finally block recycles it
                // even when transact throws, so it goes back to the pool once per call.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The token goes in before the arguments because enforceInterface on the
                    // receiving side reads it first.
                    arguments.accept(data);
                    // The reply parcel is null because FLAG_ONEWAY returns without waiting and
                    // nothing is written back. A RemoteException such as DeadObjectException can
                    // still reach the caller when the remote process is gone.
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void bleDeviceConnectionState(int state, String deviceName, String deviceAddress) throws RemoteException {
                // The fields are written as state, deviceName, deviceAddress, the order in which
                // case 0 reads them.
                send(0, parcel -> {
                    parcel.writeInt(state);
                    parcel.writeString(deviceName);
                    parcel.writeString(deviceAddress);
                });
            }

            @Override
            public void channelSelectDirection(int direction) throws RemoteException {
                send(1, parcel -> parcel.writeInt(direction));
            }

            @Override
            public void channelSelectIndex(long index) throws RemoteException {
                send(2, parcel -> parcel.writeLong(index));
            }

            @Override
            public void channelSelectNext() throws RemoteException {
                // A call with no arguments still carries the interface token, which send writes
                // for every index.
                send(3, parcel -> {});
            }

            @Override
            public void channelSelectPrevious() throws RemoteException {
                send(4, parcel -> {});
            }

            @Override
            public void login(String server, String username, String password) throws RemoteException {
                // The strings are written as server, username, password. Swapping any two would
                // hand case 5 the wrong credential field.
                send(5, parcel -> {
                    parcel.writeString(server);
                    parcel.writeString(username);
                    parcel.writeString(password);
                });
            }

            @Override
            public void logout() throws RemoteException {
                send(6, parcel -> {});
            }

            @Override
            public void onMediaButtonPressedInConfigMode(int keyCode, String keyName) throws RemoteException {
                send(7, parcel -> {
                    parcel.writeInt(keyCode);
                    parcel.writeString(keyName);
                });
            }

            @Override
            public void requestAnswerHangupCall() throws RemoteException {
                send(8, parcel -> {});
            }

            @Override
            public void requestChannelsActivation(List<String> audioStreamIds, boolean activate) throws RemoteException {
                send(9, parcel -> {
                    // The list must be written before the boolean, because case 9 reads the list
                    // first. Indices 11 and 12 follow the same layout.
                    parcel.writeStringList(audioStreamIds);
                    parcel.writeBoolean(activate);
                });
            }

            @Override
            public void requestChannelsList() throws RemoteException {
                send(10, parcel -> {});
            }

            @Override
            public void requestChannelsMuted(List<String> audioStreamIds, boolean muted) throws RemoteException {
                send(11, parcel -> {
                    parcel.writeStringList(audioStreamIds);
                    parcel.writeBoolean(muted);
                });
            }

            @Override
            public void requestChannelsSelection(List<String> audioStreamIds, boolean select) throws RemoteException {
                send(12, parcel -> {
                    parcel.writeStringList(audioStreamIds);
                    parcel.writeBoolean(select);
                });
            }

            @Override
            public void requestPttOff(String channelId) throws RemoteException {
                // Indices 13 and 16 each carry a single channelId string. Swapping them would turn
                // a PTT off into a PTT on.
                send(13, parcel -> parcel.writeString(channelId));
            }

            @Override
            public void requestPttOffAllChannels() throws RemoteException {
                send(14, parcel -> {});
            }

            @Override
            public void requestPttOffSelectedChannels() throws RemoteException {
                send(15, parcel -> {});
            }

            @Override
            public void requestPttOn(String channelId) throws RemoteException {
                send(16, parcel -> parcel.writeString(channelId));
            }

            @Override
            public void requestPttOnAllChannels() throws RemoteException {
                send(17, parcel -> {});
            }

            @Override
            public void requestPttOnChannels(List<String> audioStreamIds) throws RemoteException {
                // Case 18 rebuilds this list with createStringArrayList and reads no boolean after
                // it.
                send(18, parcel -> parcel.writeStringList(audioStreamIds));
            }

            @Override
            public void requestPttOnSelectedChannels() throws RemoteException {
                // Index 19 and index 15 send no channel list, unlike 16 and 13, which name one
                // channel.
                send(19, parcel -> {});
            }

            @Override
            public void requestPttToggle() throws RemoteException {
                send(20, parcel -> {});
            }

            @Override
            public void requestRejectCall() throws RemoteException {
                send(21, parcel -> {});
            }

            @Override
            public void requestSendEmergencyAlert() throws RemoteException {
                send(22, parcel -> {});
            }

            @Override
            public void requestServerStatus() throws RemoteException {
                send(23, parcel -> {});
            }

            @Override
            public void requestToneOff() throws RemoteException {
                send(24, parcel -> {});
            }

            @Override
            public void requestToneOn() throws RemoteException {
                send(25, parcel -> {});
            }

            @Override
            public void secondaryButtonLongPress() throws RemoteException {
                send(26, parcel -> {});
            }

            @Override
            public void secondaryButtonPress() throws RemoteException {
                send(27, parcel -> {});
            }

            @Override
            public void secondaryButtonRelease() throws RemoteException {
                // This is the highest index and the upper bound that onTransact checks.
                send(28, parcel -> {});
            }
        }
    }
}
