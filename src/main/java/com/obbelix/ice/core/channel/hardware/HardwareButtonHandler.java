/*
 * Bridges hardware-button and device events from IHardwareButtonListener to a
 * HardwareButtonChannel. Every callback posts its channel call to a main-looper Handler, so
 * channel methods run on the UI thread and the callbacks return at once; result callbacks are
 * empty except for bleDeviceConnectionState, which logs. The only state is pttOnTimestamp: the
 * plain requestPttOn uses it to drop repeats within 500 ms, and every other PTT request resets it
 * to zero so a following requestPttOn is never suppressed.
 */
package com.obbelix.ice.core.channel.hardware;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import talvator.icetak.HardwareButtonChannel;

import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

public class HardwareButtonHandler implements IHardwareButtonListener{

    /**
     * Main-looper handler; posting through it keeps channel calls on the UI thread and in arrival
     * order.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private final HardwareButtonChannel methodChannel;

    
    // Debounce for repeated PTT-on requests
    private final long PTT_DEBOUNCE_PERIOD = 500;
    /**
     * Time in milliseconds of the last forwarded requestPttOn; zero means no debounce is in force,
     * since current time minus zero always exceeds 500.
     */
    private long pttOnTimestamp = 0;

    private static final String TAG = HardwareButtonHandler.class.getSimpleName();
    

    @Override
    public void bleDeviceConnectionState(BleDeviceConnectionState state, String deviceName,String address) {        
        // The state, name and address are captured and delivered to the channel later on the UI
        // thread; the result callback only logs.
        uiThreadHandler.post(() -> methodChannel.onBleDeviceConnectionState(state, deviceName, address, b -> {
            Log.d(TAG, "##HW## update UX from here? " + state + ", " + deviceName + ", address");
        }));
    }

    /**
     * Returns true as soon as the call is queued, before the channel has run, so true does not
     * report that the selection succeeded.
     */
    @Override
    public boolean channelSelectIndex(long index) {
        uiThreadHandler.post(() -> methodChannel.channelSelectIndex(index, b -> {}));
        return true;
    }

    @Override
    public boolean channelSelectNext() {
        uiThreadHandler.post(() -> methodChannel.channelSelectNext(b -> {}));
        return true;
    }

    @Override
    public boolean channelSelectPrevious() {

        uiThreadHandler.post(() -> methodChannel.channelSelectPrevious(b -> {}));
        return true;
    }

    @Override
    public void handleChannelCycleByDirection(int direction) {

        uiThreadHandler.post(() -> methodChannel.channelSelectDirection(direction, b -> {}));
    }

    @Override
    public void login(String server, String username, String password) {

        uiThreadHandler.post(() -> methodChannel.login(server, username, password, b -> {}));
    }

    @Override
    public void logout() {

        uiThreadHandler.post(() -> methodChannel.logout(b -> {}));
    }

    @Override
    public void onMediaButtonPressedInConfigMode(int keyCode, String keyname) {
        // Logs key code and name before forwarding, so the press shows in the log even before the
        // channel handles it.
        Log.d(TAG, "##HW## onMediaButtonPressedInConfigMode keycode:" + keyCode + ", keyname: " + keyname);
        uiThreadHandler.post(() -> methodChannel.onMediaButtonPressedInConfigMode(keyCode, keyname, b -> {}));
    }

    @Override
    public void requestAnswerHangupCall() {

        uiThreadHandler.post(() -> methodChannel.requestAnswerHangupCall(b -> {}));
    }

    @Override
    public void requestPttOff() {

        // Resetting the timestamp lets the next requestPttOn through immediately, even if the
        // previous one was less than 500 ms ago.
        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttOff(b -> {}));
    }

    @Override
    public void requestPttOff(String channelId) {

        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttOff(channelId, b -> {}));
    }

    @Override
    public void requestPttOffAllChannels() {

        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttOffAllChannels(b -> {}));
    }

    @Override
    public void requestPttOn() {

        // Ignore PTT-on requests arriving within the debounce period of the last one
        long nowtime = System.currentTimeMillis();
        // Example: a press forwarded at 10000 sets the timestamp; one at 10300 gives 300, not
        // above 500, and is dropped; one at 10600 gives 600 and is forwarded. Exactly 500 ms later
        // is still dropped.
        if( ( nowtime - pttOnTimestamp ) > PTT_DEBOUNCE_PERIOD )
        {
            pttOnTimestamp = nowtime;
            uiThreadHandler.post(() -> methodChannel.requestPttOn(b -> {}));
        }
    }

    @Override
    public void requestPttOn(String channelId) {

        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttOn(channelId, b -> {}));
    }

    @Override
    public void requestPttOnAllChannels() {

        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttOnAllChannels(b -> {}));
    }

    @Override
    public void requestPttToggle() {

        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttToggle(b -> {}));
    }

    @Override
    public void requestPttToggle(String channelId) {

        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttOn(channelId, b -> {}));
    }

    @Override
    public void requestPttToggleAllChannels() {

        pttOnTimestamp = 0;
        uiThreadHandler.post(() -> methodChannel.requestPttOnAllChannels(b -> {}));
    }

    @Override
    public void requestRejectCall() {

        uiThreadHandler.post(() -> methodChannel.requestRejectCall(b -> {}));
    }

    @Override
    public void requestSendEmergencyAlert() {

        uiThreadHandler.post(() -> methodChannel.requestSendEmergencyAlert(b -> {}));
    }

    @Override
    public void requestToneOff() {

        uiThreadHandler.post(() -> methodChannel.requestToneOff(b -> {}));
    }

    @Override
    public void requestToneOn() {

        uiThreadHandler.post(() -> methodChannel.requestToneOn(b -> {}));
    }

    @Override
    public void secondaryButtonLongPress() {

        uiThreadHandler.post(() -> methodChannel.secondaryButtonLongPress(b -> {}));
    }
    @Override
    public void secondaryButtonPress() {

        uiThreadHandler.post(() -> methodChannel.secondaryButtonPress(b -> {}));
    }
    @Override
    public void secondaryButtonRelease() {

        uiThreadHandler.post(() -> methodChannel.secondaryButtonRelease(b -> {}));
    }

    /**
     * The channel is fixed for the handler's lifetime; all posted calls go to it.
     */
    public HardwareButtonHandler(HardwareButtonChannel channel) {
        this.methodChannel = channel;
    }
}
