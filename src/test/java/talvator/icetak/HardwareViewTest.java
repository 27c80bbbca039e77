/*
 * Tests the hardware screen's Bluetooth button handling under Robolectric with shadowed Bluetooth.
 * The first test fakes an enabled adapter and one scan result, binds three plug-in services with
 * the hardware one behind a forwarding binder, and runs the plug-in lifecycle. It then adds
 * HardwareView and reads its device rows before and after choosing the button and simulating a
 * GATT connection. The second test drives a BluetoothManager directly with a recording listener
 * proxy. It checks that choosing a button and clearing the choice straight away produces no
 * listener calls. The main looper is idled after each step so posted work runs.
 */
package talvator.icetak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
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
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.service.HardwareService;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.icet.service.VolumeService;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.hwintegration.bluetooth.BluetoothManager;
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
    /**
     * Robolectric's application; both tests grant permissions on it and the first registers
     * service binders on it.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The plug-in's hardware service runs in its own process: transactions are forwarded, so the
     * map gets a proxy.
     */
    private static class RemoteBinder extends Binder {
        /**
         * Binder of the locally created service; every transaction is passed to it unchanged.
         */
        private final IBinder target;

        RemoteBinder(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Passes code, data, reply and flags through and returns the target's result, so the
            // reply parcel is filled by the real service binder.
            return target.transact(code, data, reply, flags);
        }
    }

    /**
     * Creates the service, takes its binder from onBind, and tells the shadow application to
     * return that binder to bindService calls for the plug-in's component name; remote wraps it in
     * RemoteBinder first.
     */
    private void bind(Class<? extends Service> service, boolean remote) {
        ComponentName name = new ComponentName("com.galdetix.android.icet.plugin", service.getName());
        IBinder binder = Robolectric.buildService(service).create().get().onBind(new Intent());
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, remote ? new RemoteBinder(binder) : binder);
    }

    /**
     * Reads each visible row as name, a space, then status; an empty status leaves a trailing
     * space, as in "None ".
     */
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
        // Granted before the lifecycle starts, so scanning and connecting are permitted from the
        // first call.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice button = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(button).setName("CHILOKI-PTT 7");
        // The single scan result for the named device, with RSSI -60; it becomes the list's second
        // row.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(button, null, -60, 0));
        bind(IceService.class, false);
        bind(HardwareService.class, true);
        bind(VolumeService.class, false);
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        // Runs the work the lifecycle posted before the view is built.
        shadowOf(Looper.getMainLooper()).idle();

        HardwareView view = new HardwareView(application, IceTakUtil.mapView, IceTakUtil.mapComponent.getHardwareRepository());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
        // Five seconds of looper time let scan results reach the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListView list = view.getView().findViewById(R.id.hardware_device_list);
        // Row 0 is the "None" choice and row 1 the scanned device, both with an empty status
        // before any connection.
        assertEquals(List.of("None ", "CHILOKI-PTT 7 "), rows(list));

        // Chooses the scanned device by clicking row 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Reports a successful connection for the chosen device through its shadowed GATT
        // callback.
        shadowOf(button).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        // The map component names the connected button by its kind.
        assertEquals(List.of("None ", "ChiLoki PTT Button Connected"), rows(list));
    }

    @Test
    public void droppingAnAinaButtonRightAfterChoosingItReportsNothing() {
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:66")).setName("ASB-1");
        List<String> calls = new ArrayList<>();
        // Records every listener call by name, answering true for boolean methods and null
        // otherwise.
        IHardwareButtonListener listener = (IHardwareButtonListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHardwareButtonListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        // Built straight on the application, without the plug-in lifecycle or any bound service.
        BluetoothManager manager = new BluetoothManager(application, null, listener);

        manager.startBle("00:11:22:33:44:66");
        // Passing null straight after choosing the address drops the choice before the delayed
        // work below runs.
        manager.startBle(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time later, no listener method may have been called.
        assertEquals(List.of(), calls);
    }
}
