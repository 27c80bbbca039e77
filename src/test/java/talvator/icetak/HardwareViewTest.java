package talvator.icetak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceDeviceInfo;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.service.HardwareService;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HardwareViewTest {
    private HardwareManager repository;

    /**
     * The plug-in's service in "another process": transactions are forwarded, so the map gets a
     * proxy.
     */
    private static class RemoteBinder extends Binder {
        private final IBinder target;

        RemoteBinder(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return target.transact(code, data, reply, flags);
        }
    }

    private static <T> T ignoring(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(HardwareViewTest.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null));
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.ble_device_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.ble_device_status)).getText());
        }
        return rows;
    }

    @Test
    public void foundBleButtonIsListedAndConnectingItShowsConnected() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice button = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(button).setName("CHILOKI-PTT 7");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(button, null, -60, 0));
        IBinder service = Robolectric.buildService(HardwareService.class).create().get().onBind(new Intent());
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(
                "com.galdetix.android.icet.plugin", HardwareService.class.getName()), new RemoteBinder(service));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IceTakUtil.mapView = new MapView(host);
        host.setContentView(IceTakUtil.mapView);
        IceTakUtil.context = application;
        IceTakUtil.preferences = PreferenceManager.getDefaultSharedPreferences(host);
        // As the map component does: a reported state becomes the listed button's status.
        IHardwareButtonListener map = (IHardwareButtonListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHardwareButtonListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("bleDeviceConnectionState")) {
                        repository.updateDeviceStatus((String) args[2], ((BleDeviceConnectionState) args[0]).name());
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        repository = new HardwareManager(host, application, new IceDeviceInfo(application), ignoring(IAudioDeviceListener.class), map);
        shadowOf(Looper.getMainLooper()).idle();

        HardwareView view = new HardwareView(application, IceTakUtil.mapView, repository);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListView list = view.getView().findViewById(R.id.hardware_device_list);
        assertEquals(List.of("None ", "CHILOKI-PTT 7 "), rows(list));

        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(button).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("None ", "CHILOKI-PTT 7 Connected"), rows(list));
    }
}
