/*
 * Defines the calls that a client makes to the hardware service across processes over Android
 * Binder. The nested stub runs on the service side: it unpacks each incoming transaction and calls
 * the matching method. Its Proxy runs on the caller side: it writes the arguments into a Parcel
 * and blocks until the reply comes. The two sides agree only by position. The transaction code is
 * FIRST_CALL_TRANSACTION plus the call's index, 0 to 19, and the arguments are written and read in
 * the same order. Reordering methods or arguments on one side only would make the other side run
 * the wrong method or read wrong values.
 */
package talvator.icetak;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceInfo;

/**
 * HardwareService's binder as the map's HardwareManager calls it: start the hardware, hand over the
 * map's callbacks, scan for and connect BLE buttons, read and refresh the audio route, and pass the
 * media-button config mode, the volume rocker override and the PTT state (as PttState's ordinal)
 * to the plug-in process. Calls wait for the service.
 */
public interface IceHardwareService extends IInterface {
    /**
     * Written as the first token of every call and checked by enforceInterface. It is also the key
     * that queryLocalInterface looks up, so both processes must use the same string.
     */
    String DESCRIPTOR = "com.galdetix.android.icet.IIceHardwareService";

    /**
     * The two init overloads have separate transaction codes, 0 for this one and 1 for the next,
     * so the stub tells them apart by code, not by parameter types.
     */
    void init(boolean inCommunication, boolean playAudioToPreventAudioFocusLoss) throws RemoteException;
    /**
     * The four callback objects cross as binders. A null one travels as a null binder, and the
     * receiving asInterface turns it back into null.
     */
    void init(AudioDeviceApi audioDeviceApi, HardwareButtonListener hardwareButtonApi, MediaButtonApi mediaButtonApi, OpenFileApi openFileApi) throws RemoteException;
    void start() throws RemoteException;
    void stop() throws RemoteException;
    void dispose() throws RemoteException;
    void registerCustomHardware() throws RemoteException;
    void unregisterCustomHardware() throws RemoteException;
    void updateAudioDevices() throws RemoteException;
    /**
     * Carried as a typed array read through IceTakAudioDeviceInfo.CREATOR, so that class must be
     * Parcelable on both sides.
     */
    IceTakAudioDeviceInfo[] getAudioDevices() throws RemoteException;
    /**
     * The scan callback crosses as a binder. On the service side it becomes IBleScanCallback's
     * proxy, whose calls are one-way.
     */
    void setListener(IBleScanCallback bleListener) throws RemoteException;
    void startBleScan() throws RemoteException;
    void stopBleScan() throws RemoteException;
    /**
     * BluetoothDevice is Parcelable; a null result survives because writeTypedObject writes a
     * presence marker first.
     */
    BluetoothDevice getBluetoothDevice(String address) throws RemoteException;
    String getDeviceName(String address) throws RemoteException;
    void connectToBleDevice(String address, boolean autoConnect) throws RemoteException;
    void connectBleDevice(String bleDeviceName) throws RemoteException;
    void disconnectBleDevice() throws RemoteException;
    void setConfigModeActive(boolean isActive) throws RemoteException;
    void setVolumeRockerOverride(boolean override) throws RemoteException;
    /**
     * An int on the wire; the receiving side must map it back the same way the sender mapped it.
     */
    void setPttState(int pttState) throws RemoteException;

    /**
     * Receiving side, extended by HardwareService's binder.
     */
    abstract class IceHardwareServiceStub extends Binder implements IceHardwareService {
        public IceHardwareServiceStub() {
            // attachInterface registers this object under DESCRIPTOR, so queryLocalInterface on
            // its own binder returns it and a caller in the same process skips parcelling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The object itself when it lives in this process, else a proxy that parcels each call.
         */
        public static IceHardwareService asInterface(IBinder binder) {
            // A null binder gives null rather than a Proxy wrapped around nothing.
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub itself is returned and calls are plain method calls.
            // Across processes each call becomes a transaction through the Proxy.
            return local instanceof IceHardwareService ? (IceHardwareService) local : new Proxy(binder);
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
            // INTERFACE_TRANSACTION is the framework's request for the descriptor. It carries no
            // interface token, so it is answered before enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the 20 calls go to Binder's default handling, which covers framework
            // codes such as ping and dump.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 19) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token the Proxy wrote first and throws SecurityException if it differs,
            // before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // Example: code FIRST_CALL_TRANSACTION + 8 gives case 8, getAudioDevices, which takes
            // no arguments and writes an array back.
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    init(data.readBoolean(), data.readBoolean());
                    // writeNoException comes first in each reply. The Proxy's readException
                    // consumes it before reading any result, so a result written ahead of it would
                    // be misread.
                    reply.writeNoException();
                    return true;
                case 1:
                    // The four binders are read in the order the Proxy writes them, and each is
                    // wrapped by its own interface's Stub.asInterface.
                    init(AudioDeviceApi.Stub.asInterface(data.readStrongBinder()), HardwareButtonListener.Stub.asInterface(data.readStrongBinder()), MediaButtonApi.Stub.asInterface(data.readStrongBinder()), OpenFileApi.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    start();
                    reply.writeNoException();
                    return true;
                case 3:
                    stop();
                    reply.writeNoException();
                    return true;
                case 4:
                    dispose();
                    reply.writeNoException();
                    return true;
                case 5:
                    registerCustomHardware();
                    reply.writeNoException();
                    return true;
                case 6:
                    unregisterCustomHardware();
                    reply.writeNoException();
                    return true;
                case 7:
                    updateAudioDevices();
                    reply.writeNoException();
                    return true;
                case 8:
                    IceTakAudioDeviceInfo[] result8 = getAudioDevices();
                    reply.writeNoException();
                    // Writes the array length and then each element with a null marker, matching
                    // createTypedArray in the Proxy.
                    reply.writeTypedArray(result8, 0);
                    return true;
                case 9:
                    setListener(IBleScanCallback.BleScanCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 10:
                    startBleScan();
                    reply.writeNoException();
                    return true;
                case 11:
                    stopBleScan();
                    reply.writeNoException();
                    return true;
                case 12:
                    BluetoothDevice result12 = getBluetoothDevice(data.readString());
                    reply.writeNoException();
                    // writeTypedObject writes the presence marker that readTypedObject expects.
                    reply.writeTypedObject(result12, 0);
                    return true;
                case 13:
                    String result13 = getDeviceName(data.readString());
                    reply.writeNoException();
                    reply.writeString(result13);
                    return true;
                case 14:
                    connectToBleDevice(data.readString(), data.readBoolean());
                    reply.writeNoException();
                    return true;
                case 15:
                    connectBleDevice(data.readString());
                    reply.writeNoException();
                    return true;
                case 16:
                    disconnectBleDevice();
                    reply.writeNoException();
                    return true;
                case 17:
                    setConfigModeActive(data.readBoolean());
                    reply.writeNoException();
                    return true;
                case 18:
                    setVolumeRockerOverride(data.readBoolean());
                    reply.writeNoException();
                    return true;
                case 19:
                    setPttState(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            return true;
        }

        /**
         * Client side: every method writes its arguments through call with its index and reads any
         * result from the reply in the stub's writing order.
         */
        private static class Proxy implements IceHardwareService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Waits for the other side and hands back its reply, which the caller recycles.
             */
            private Parcel call(int index, java.util.function.Consumer<Parcel> arguments) throws RemoteException {
                // Both parcels come from Parcel's pool. data is recycled in every case in finally.
                // reply is recycled here only on failure, because on success it goes to the
                // caller.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    arguments.accept(data);
                    // Flag 0 makes a two-way call: the calling thread blocks until the service has
                    // run the method and replied. Calling this on the main thread stalls it for
                    // that time.
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    // If the service's method threw, Binder writes that exception into the reply
                    // in place of the no-exception marker, and readException rethrows it here.
                    // Otherwise it moves past the marker to the results.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    // The caller never receives the reply on failure, so it is returned to the
                    // pool before rethrowing.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void init(boolean inCommunication, boolean playAudioToPreventAudioFocusLoss) throws RemoteException {
                // Calls with no result recycle the reply as soon as call returns, since nothing is
                // read from it.
                call(0, parcel -> {
                    parcel.writeBoolean(inCommunication);
                    parcel.writeBoolean(playAudioToPreventAudioFocusLoss);
                }).recycle();
            }

            @Override
            public void init(AudioDeviceApi audioDeviceApi, HardwareButtonListener hardwareButtonApi, MediaButtonApi mediaButtonApi, OpenFileApi openFileApi) throws RemoteException {
                call(1, parcel -> {
                    // A null callback goes over as a null binder instead of calling asBinder on
                    // null.
                    parcel.writeStrongBinder(audioDeviceApi == null ? null : audioDeviceApi.asBinder());
                    parcel.writeStrongBinder(hardwareButtonApi == null ? null : hardwareButtonApi.asBinder());
                    parcel.writeStrongBinder(mediaButtonApi == null ? null : mediaButtonApi.asBinder());
                    parcel.writeStrongBinder(openFileApi == null ? null : openFileApi.asBinder());
                }).recycle();
            }

            @Override
            public void start() throws RemoteException {
                call(2, parcel -> {}).recycle();
            }

            @Override
            public void stop() throws RemoteException {
                call(3, parcel -> {}).recycle();
            }

            @Override
            public void dispose() throws RemoteException {
                call(4, parcel -> {}).recycle();
            }

            @Override
            public void registerCustomHardware() throws RemoteException {
                call(5, parcel -> {}).recycle();
            }

            @Override
            public void unregisterCustomHardware() throws RemoteException {
                call(6, parcel -> {}).recycle();
            }

            @Override
            public void updateAudioDevices() throws RemoteException {
                call(7, parcel -> {}).recycle();
            }

            @Override
            public IceTakAudioDeviceInfo[] getAudioDevices() throws RemoteException {
                Parcel reply = call(8, parcel -> {});
                try {
                    // Reads the length and elements that writeTypedArray wrote. A null array on
                    // the service side arrives as null.
                    return reply.createTypedArray(IceTakAudioDeviceInfo.CREATOR);
                } finally {
                    // The reply is recycled after reading, also when reading throws.
                    reply.recycle();
                }
            }

            @Override
            public void setListener(IBleScanCallback bleListener) throws RemoteException {
                call(9, parcel -> {
                    // As in init, a null listener is sent as a null binder.
                    parcel.writeStrongBinder(bleListener == null ? null : bleListener.asBinder());
                }).recycle();
            }

            @Override
            public void startBleScan() throws RemoteException {
                call(10, parcel -> {}).recycle();
            }

            @Override
            public void stopBleScan() throws RemoteException {
                call(11, parcel -> {}).recycle();
            }

            @Override
            public BluetoothDevice getBluetoothDevice(String address) throws RemoteException {
                Parcel reply = call(12, parcel -> parcel.writeString(address));
                try {
                    // Reads the presence marker and then the device, so a null result arrives as
                    // null.
                    return reply.readTypedObject(BluetoothDevice.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getDeviceName(String address) throws RemoteException {
                Parcel reply = call(13, parcel -> parcel.writeString(address));
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void connectToBleDevice(String address, boolean autoConnect) throws RemoteException {
                call(14, parcel -> {
                    parcel.writeString(address);
                    parcel.writeBoolean(autoConnect);
                }).recycle();
            }

            @Override
            public void connectBleDevice(String bleDeviceName) throws RemoteException {
                // The one string goes out as written; on the service side case 15 reads it back
                // with readString.
                call(15, parcel -> parcel.writeString(bleDeviceName)).recycle();
            }

            @Override
            public void disconnectBleDevice() throws RemoteException {
                call(16, parcel -> {}).recycle();
            }

            @Override
            public void setConfigModeActive(boolean isActive) throws RemoteException {
                call(17, parcel -> parcel.writeBoolean(isActive)).recycle();
            }

            @Override
            public void setVolumeRockerOverride(boolean override) throws RemoteException {
                call(18, parcel -> parcel.writeBoolean(override)).recycle();
            }

            @Override
            public void setPttState(int pttState) throws RemoteException {
                // The int written here is what case 19 reads and passes to setPttState.
                call(19, parcel -> parcel.writeInt(pttState)).recycle();
            }
        }
    }
}
