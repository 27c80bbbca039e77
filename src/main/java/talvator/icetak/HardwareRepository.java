package talvator.icetak;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galdetix.android.icet.data.PttState;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceInfo;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceSpeakerType;

import java.util.List;
import java.util.Map;

/**
 * The map side's view of the hardware: the audio route, the PTT state, the Bluetooth PTT buttons
 * found and connected, and the calls that start the hardware service and pass settings to it.
 * HardwareManager implements it.
 */
public interface HardwareRepository {
    void startHardware();
    void stopHardware();
    void dispose();
    void onForegroundChanged(boolean isForeground);
    void setConfigMode(boolean configModeActive);
    void setVolumeRockerOverride(boolean enabled);
    void reloadMediaButtonMappings();

    void loadAudioDevices();
    LiveData<List<IceTakAudioDeviceInfo>> getAudioDevices();
    void setAudioDevice(IceTakAudioDeviceSpeakerType audioType, String name);
    LiveData<IceTakAudioDeviceSpeakerType> getAudioType();
    void setAudioName(String name);
    LiveData<String> getAudioName();
    LiveData<Boolean> getAudioMuted();
    void savePttAudioType(IceTakAudioDeviceSpeakerType audioType);
    IceTakAudioDeviceSpeakerType loadPttAudioType();

    void setPttState(PttState state);
    LiveData<PttState> getPttState();
    void setCallSign(String callSign);
    LiveData<String> getCallSign();

    void scanForBleDevices();
    void stopScanning();
    LiveData<Boolean> getScanningState();
    LiveData<Map<String, BleDevice>> getFoundBleDevices();
    void connectBleDevice(String address);
    void autoConnectPttDevice();
    MutableLiveData<BleDevice> getConnectedBleDevice();
    void updateDeviceStatus(String address, String status);
    void saveBtAccessoryAddress(String address);
    void saveBtDeviceAddress(String address);
    String loadBtDeviceAddress();
}
