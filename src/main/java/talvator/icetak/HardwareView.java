/*
 * Lists the Bluetooth LE push-to-talk buttons that HardwareRepository finds and lets the user
 * connect one. onCreateView binds a ListView to the shared devices list, registers three observers
 * on the repository's LiveData (found devices, scanning flag, connected device) with
 * observeForever, and starts a scan. A tap goes through connect, which saves the choice and asks
 * the repository to connect. onDestroyView removes the observers, and onClose only stops scanning.
 * The observers use adapter, scanButton and scanProgress, so they are registered only after
 * onCreateView has set those fields.
 */
package talvator.icetak;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The Bluetooth PTT button screen: scans for supported buttons when it opens and on Scan, lists
 * them with their connection state, and connects the one tapped ("None" disconnects).
 */
public class HardwareView extends BaseDropDownView {
    private final HardwareRepository hardwareRepository;
    /**
     * The adapter's backing list: this same object is passed to the ArrayAdapter, so the observers
     * change it in place and then notify the adapter instead of replacing it.
     */
    private final List<BleDevice> devices = new ArrayList<>();
    private ArrayAdapter<BleDevice> adapter;
    private Button scanButton;
    private ProgressBar scanProgress;

    /**
     * Rebuilds the list from the repository's map on each change. A null map leaves the list
     * empty.
     */
    private final Observer<Map<String, BleDevice>> devicesObserver = found -> {
        devices.clear();
        if (found != null) {
            devices.addAll(found.values());
        }
        // "None" (no address) first, then by name.
        devices.sort(Comparator.comparing((BleDevice d) -> d.getAddress() != null)
                .thenComparing(d -> String.valueOf(d.getName())));
        // Sorting in place keeps the list the adapter holds, so notifyDataSetChanged redraws the
        // new order.
        adapter.notifyDataSetChanged();
    };

    /**
     * Any value other than TRUE, null included, counts as not scanning. The spinner shows and Scan
     * is disabled only while a scan runs, so Scan can't start a second scan meanwhile.
     */
    private final Observer<Boolean> scanningObserver = scanning -> {
        boolean isScanning = Boolean.TRUE.equals(scanning);
        scanProgress.setVisibility(isScanning ? View.VISIBLE : View.GONE);
        scanButton.setEnabled(!isScanning);
    };

    /**
     * Marks one row as selected. With no connected device that is the "None" row (null address).
     * Otherwise it is the row whose address equals the connected one, e.g. connected "A" over rows
     * None, A, B selects only A. A connected device without an address marks no row.
     */
    private final Observer<BleDevice> connectedObserver = connected -> {
        for (BleDevice device : devices) {
            device.setSelected(connected == null ? device.getAddress() == null
                    : connected.getAddress() != null && connected.getAddress().equals(device.getAddress()));
        }
        adapter.notifyDataSetChanged();
    };

    public HardwareView(Context pluginContext, MapView mapView, HardwareRepository hardwareRepository) {
        super(pluginContext, mapView);
        this.hardwareRepository = hardwareRepository;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the plug-in context rather than the given inflater, so the layout and ids
        // resolve against the plug-in's resources.
        View view = LayoutInflater.from(getPluginContext()).inflate(R.layout.hardware_view, container, false);
        scanButton = view.findViewById(R.id.hardware_scan_button);
        scanProgress = view.findViewById(R.id.hardware_scan_progress);
        ListView list = view.findViewById(R.id.hardware_device_list);
        // getView lets super reuse or inflate the row, then overwrites the name text, fills the
        // status (empty when null) and sets the background of the selected row.
        adapter = new ArrayAdapter<BleDevice>(getPluginContext(), R.layout.ble_device_item, R.id.ble_device_name, devices) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                BleDevice device = getItem(position);
                ((TextView) row.findViewById(R.id.ble_device_name)).setText(device.getName());
                ((TextView) row.findViewById(R.id.ble_device_status)).setText(
                        device.getStatus() != null ? device.getStatus() : "");
                // Unselected rows are set back to transparent explicitly, because a recycled row
                // keeps the background it last had.
                row.setBackgroundResource(device.isSelected() ? R.color.app_primary_30 : android.R.color.transparent);
                return row;
            }
        };
        list.setAdapter(adapter);
        // The position indexes devices, the adapter's own list, so the tapped entry is the one
        // shown at that row.
        list.setOnItemClickListener((parent, row, position, id) -> connect(devices.get(position)));
        scanButton.setOnClickListener(v -> hardwareRepository.scanForBleDevices());

        // observeForever is bound to no lifecycle, so these registrations last until onDestroyView
        // removes them. Each observer also gets the current value at once if one is set.
        hardwareRepository.getFoundBleDevices().observeForever(devicesObserver);
        hardwareRepository.getScanningState().observeForever(scanningObserver);
        hardwareRepository.getConnectedBleDevice().observeForever(connectedObserver);
        // Scanning starts as soon as the screen opens. scanningObserver keeps Scan disabled until
        // the scan ends.
        hardwareRepository.scanForBleDevices();
        return view;
    }

    /**
     * The tapped button becomes the connected one, marked Connecting until the service reports
     * its state, and is saved for the next start.
     */
    private void connect(BleDevice device) {
        // The "None" row: an empty saved address and a null connect request clear the choice, and
        // no Connecting status is shown.
        if (device.getAddress() == null) {
            hardwareRepository.saveBtAccessoryAddress("");
            hardwareRepository.connectBleDevice(null);
            return;
        }
        // The status is the enum constant's name. setValue runs connectedObserver straight away,
        // so the selection moves to this row before the service reports anything.
        device.setStatus(BleDeviceConnectionState.Connecting.name());
        hardwareRepository.getConnectedBleDevice().setValue(device);
        hardwareRepository.saveBtAccessoryAddress(device.getAddress());
        hardwareRepository.connectBleDevice(device.getAddress());
        // Redraws the row for the new status text.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Each removal pairs with an observeForever in onCreateView. Without them the repository
        // would keep calling observers that touch views that are gone.
        hardwareRepository.getFoundBleDevices().removeObserver(devicesObserver);
        hardwareRepository.getScanningState().removeObserver(scanningObserver);
        hardwareRepository.getConnectedBleDevice().removeObserver(connectedObserver);
        super.onDestroyView();
    }

    @Override
    public void onClose() {
        // Only the scan stops here. The observers stay registered until onDestroyView.
        hardwareRepository.stopScanning();
    }
}
