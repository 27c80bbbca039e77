/*
 * Declares the requests that hardware key handling can make: channel selection, BLE connection
 * changes, media keys in config mode, login and logout, channel activation, selection and muting,
 * push-to-talk on and off, call answer and reject, tones, emergency alert and secondary button
 * presses. Each method takes a ServiceResultCallback<Boolean> as its last argument, so the only
 * reply a caller can ever receive for any request is a single Boolean.
 */
package talvator.icetak;

import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;

import java.util.List;

/**
 * Plug-in side of the hardware buttons: HardwareButtonHandler calls it, HardwareService's binder
 * implements it and forwards each request to the map's HardwareButtonListener. The callbacks are
 * handed in for a reply that the binder never sends.
 */
public interface HardwareButtonChannel {

    /**
     * Reply to one request.
     */
    interface ServiceResultCallback<T> {
        /**
         * The interface sets no thread on which this runs and no rule for how often it is called.
         */
        void onResult(T result);
    }

    void channelSelectDirection(int direction, ServiceResultCallback<Boolean> callback);
    void channelSelectNext(ServiceResultCallback<Boolean> callback);
    void channelSelectPrevious(ServiceResultCallback<Boolean> callback);
    /**
     * The index is a long here and in HardwareButtonListener.channelSelectIndex, which sends it
     * with writeLong and reads it with readLong, so it is not narrowed on the way.
     */
    void channelSelectIndex(long index, ServiceResultCallback<Boolean> callback);
    /**
     * The state is the BleDeviceConnectionState enum here, while
     * HardwareButtonListener.bleDeviceConnectionState takes an int, so a value passed on has to be
     * converted.
     */
    void onBleDeviceConnectionState(BleDeviceConnectionState state, String name, String address,
            ServiceResultCallback<Boolean> callback);
    void onMediaButtonPressedInConfigMode(int keyCode, String keyName, ServiceResultCallback<Boolean> callback);
    void login(String server, String username, String password, ServiceResultCallback<Boolean> callback);
    void logout(ServiceResultCallback<Boolean> callback);
    /**
     * This is named activateChannels here but requestChannelsActivation in HardwareButtonListener.
     */
    void activateChannels(List<String> audioStreamIds, boolean activate, ServiceResultCallback<Boolean> callback);
    void requestChannelsSelection(List<String> audioStreamIds, boolean select, ServiceResultCallback<Boolean> callback);
    void requestChannelsMuted(List<String> audioStreamIds, boolean muted, ServiceResultCallback<Boolean> callback);
    void requestChannelsList(ServiceResultCallback<Boolean> callback);
    void requestServerStatus(ServiceResultCallback<Boolean> callback);
    /**
     * HardwareButtonListener has no requestPttOn or requestPttOff without arguments. It offers
     * requestPttOn(String), requestPttOnSelectedChannels and requestPttOnAllChannels, and the same
     * three for off.
     */
    void requestPttOn(ServiceResultCallback<Boolean> callback);
    void requestPttOff(ServiceResultCallback<Boolean> callback);
    void requestPttOn(String channelId, ServiceResultCallback<Boolean> callback);
    void requestPttOff(String channelId, ServiceResultCallback<Boolean> callback);
    void requestPttOnChannels(List<String> channelIds, ServiceResultCallback<Boolean> callback);
    void requestPttOnAllChannels(ServiceResultCallback<Boolean> callback);
    void requestPttOffAllChannels(ServiceResultCallback<Boolean> callback);
    void requestPttToggle(ServiceResultCallback<Boolean> callback);
    void requestSendEmergencyAlert(ServiceResultCallback<Boolean> callback);
    void requestRejectCall(ServiceResultCallback<Boolean> callback);
    void requestAnswerHangupCall(ServiceResultCallback<Boolean> callback);
    void requestToneOn(ServiceResultCallback<Boolean> callback);
    void requestToneOff(ServiceResultCallback<Boolean> callback);
    void secondaryButtonPress(ServiceResultCallback<Boolean> callback);
    void secondaryButtonLongPress(ServiceResultCallback<Boolean> callback);
    void secondaryButtonRelease(ServiceResultCallback<Boolean> callback);
}
