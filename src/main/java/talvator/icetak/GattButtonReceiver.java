/*
 * Turns Bluetooth GATT callbacks and adapter broadcasts into calls on three callback interfaces
 * that the caller supplies. GATT events arrive through the overridden methods: connection changes
 * go to the connection callback, and service discovery subscribes to the configured
 * characteristic. That characteristic's notifications then go to the button callback. Adapter and
 * device broadcasts reach stateReceiver only while it is registered, and registerReceiver and
 * unregisterReceiver keep the registered flag in step with the context registration.
 */
package talvator.icetak;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

/**
 * GATT callback for a Bluetooth PTT button that has one service with one notifying
 * characteristic. Once connected it discovers the services, subscribes to the characteristic by
 * writing its client configuration descriptor, and reports a value of 1 as a press and any other
 * value as a release. Between registerReceiver() and unregisterReceiver() it also reports the
 * adapter state, bond changes and ACL links.
 */
@SuppressLint("MissingPermission")
public class GattButtonReceiver extends BluetoothGattCallback {
    private static final String TAG = GattButtonReceiver.class.getSimpleName();

    public interface GattConnectionCallback {
        void onDeviceConnecting(BluetoothGatt gatt);
        void onDeviceConnected(BluetoothGatt gatt);
        void onDeviceDisconnecting(BluetoothGatt gatt);
        void onDeviceDisconnected(BluetoothGatt gatt);
    }

    public interface ButtonEventCallback {
        void onButtonPressed(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
        void onButtonReleased(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    public interface BluetoothStateCallback {
        void onBluetoothTurnedOff();
        void onBluetoothTurningOff();
        void onBluetoothTurnedOn();
        void onBluetoothTurningOn();
        void onDeviceBondStateChanged(BluetoothDevice device, int state);
        void onDeviceAclConnected(BluetoothDevice device);
        void onDeviceAclDisconnected(BluetoothDevice device);
    }

    private final Context context;
    private final GattConnectionCallback connectionCallback;
    private final ButtonEventCallback buttonCallback;
    private final BluetoothStateCallback stateCallback;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final UUID descriptorUuid;
    /**
     * Guards against registering the same receiver twice and against unregistering one that was
     * never registered, which Context.unregisterReceiver rejects with an exception.
     */
    private boolean registered = false;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The device is read for every action, but the adapter state action is handled first
            // because it does not depend on a device.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing state extra gives BluetoothAdapter.ERROR, which matches no case and is
                // ignored, as is any other unlisted state.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF:
                        stateCallback.onBluetoothTurnedOff();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stateCallback.onBluetoothTurningOff();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        stateCallback.onBluetoothTurnedOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        stateCallback.onBluetoothTurningOn();
                        break;
                }
            } else if (device == null) {
                Log.d(TAG, "##HW## " + action + " without a device");
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // A missing bond state extra is passed on as BluetoothDevice.ERROR rather than
                // dropped.
                stateCallback.onDeviceBondStateChanged(device,
                        intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR));
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                stateCallback.onDeviceAclConnected(device);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                stateCallback.onDeviceAclDisconnected(device);
            }
        }
    };

    public GattButtonReceiver(Context context, GattConnectionCallback connectionCallback,
            ButtonEventCallback buttonCallback, BluetoothStateCallback stateCallback,
            UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        this.context = context;
        this.connectionCallback = connectionCallback;
        this.buttonCallback = buttonCallback;
        this.stateCallback = stateCallback;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.descriptorUuid = descriptorUuid;
    }

    public void registerReceiver() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // RECEIVER_EXPORTED exists only from API 33 (TIRAMISU), so only there is the receiver
        // marked exported for these system broadcasts. Older versions use the overload without
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(stateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(stateReceiver, filter);
        }
        registered = true;
    }

    public void unregisterReceiver() {
        if (registered) {
            context.unregisterReceiver(stateReceiver);
            registered = false;
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.d(TAG, "##HW## onConnectionStateChange status = " + status + ", state = " + newState);
        // The status is only logged. A failed attempt that ends in STATE_DISCONNECTED reaches the
        // callback the same way as a normal disconnect.
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTING:
                connectionCallback.onDeviceConnecting(gatt);
                break;
            case BluetoothProfile.STATE_CONNECTED:
                // Discovery is only started here, before the callback runs. Its result arrives
                // later in onServicesDiscovered, which does the subscribing.
                gatt.discoverServices();
                connectionCallback.onDeviceConnected(gatt);
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                connectionCallback.onDeviceDisconnecting(gatt);
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                connectionCallback.onDeviceDisconnected(gatt);
                break;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery, a missing service and a missing characteristic all end as a null
        // characteristic and lead to the same warning.
        BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? gatt.getService(serviceUuid) : null;
        BluetoothGattCharacteristic characteristic = service != null ? service.getCharacteristic(characteristicUuid) : null;
        // setCharacteristicNotification only enables delivery on this side. The remote device is
        // asked to send notifications by the descriptor write below.
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            Log.w(TAG, "##HW## button characteristic " + characteristicUuid + " not subscribed, status = " + status);
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
        // Without the configured descriptor, the write is skipped and no warning is logged.
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The result of the write is not checked, and no callback is told of it.
            gatt.writeDescriptor(descriptor);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications from other characteristics on the same connection are ignored.
        if (!characteristicUuid.equals(characteristic.getUuid())) {
            return;
        }
        byte[] value = characteristic.getValue();
        // Only the first byte counts. {1} and {1,0} are presses, while {0}, {2}, an empty array
        // and null are all releases.
        if (value != null && value.length > 0 && value[0] == 1) {
            buttonCallback.onButtonPressed(gatt, characteristic);
        } else {
            buttonCallback.onButtonReleased(gatt, characteristic);
        }
    }
}
