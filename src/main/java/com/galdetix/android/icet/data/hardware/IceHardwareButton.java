/*
 * Receives hardware button and control calls through the HardwareButtonListener stub and forwards
 * most of them to an IHardwareButtonListener after logging. The majority map one-to-one onto a
 * listener method of the same name. A few translate their arguments first: an int connection state
 * is turned into a BleDeviceConnectionState constant, and a list of stream ids becomes one
 * per-channel PTT call each. No state is kept between calls, so the calls can arrive in any order.
 */
package com.galdetix.android.icet.data.hardware;

import android.os.RemoteException;

import talvator.icetak.HardwareButtonListener;
import talvator.icetak.HardwareRepository;

import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.util.List;

/**
 * Implements the talvator.icetak.HardwareButtonListener.Stub interface
 * responding to button actions and forwarding them to the ICE
 */
public class IceHardwareButton extends HardwareButtonListener.Stub {

    private static final String TAG = IceHardwareButton.class.getSimpleName();
    private final IHardwareButtonListener listener;
    private final HardwareRepository hardwareRepository;

    public IceHardwareButton(HardwareRepository hardwareRepository, IHardwareButtonListener listener) {
        super();
        this.hardwareRepository = hardwareRepository;
        this.listener = listener;
    }

    @Override
    public void bleDeviceConnectionState(int state, String deviceName, String deviceAddress) throws RemoteException {
        Log.d(TAG, "bleDeviceConnectionState state = " + state + ", deviceName = " + deviceName);
        // The incoming int is used as an ordinal of BleDeviceConnectionState, so 0 becomes the
        // first declared constant, 1 the second, and so on. A negative value, or one equal to or
        // greater than values().length, is logged and dropped instead of throwing
        // ArrayIndexOutOfBoundsException, so the listener only ever receives a valid constant.
        BleDeviceConnectionState[] states = BleDeviceConnectionState.values();
        if (state < 0 || state >= states.length) {
            Log.w(TAG, "bleDeviceConnectionState ignoring unknown state " + state);
            return;
        }
        listener.bleDeviceConnectionState(states[state], deviceName, deviceAddress);
    }

    @Override
    public void channelSelectDirection(int direction) throws RemoteException {
        // Only -1 and 1 get a readable label in the log. Any other value is still forwarded
        // unchanged, so this method does no range check and leaves that to the listener.
        Log.d(TAG, "##HW## channelSelectDirection received index = " + direction + 
                " (" + (direction == -1 ? "PREVIOUS/UP" : (direction == 1 ? "NEXT/DOWN" : "UNKNOWN: " + direction)) + ")");
        Log.d(TAG, "##HW## Calling listener.handleChannelCycleByDirection(" + direction + ")");
        listener.handleChannelCycleByDirection(direction);
    }

    @Override
    public void channelSelectIndex(long index) throws RemoteException {
        Log.d(TAG, "channelSelectIndex with index " + index);
        // The long index goes to the listener exactly as received, with no range check here.
        listener.channelSelectIndex(index);
    }

    @Override
    public void channelSelectNext() throws RemoteException {
        Log.d(TAG, "channelSelectNext");
        listener.channelSelectNext();
    }

    @Override
    public void channelSelectPrevious() throws RemoteException {
        Log.d(TAG, "channelSelectPrevious");
        listener.channelSelectPrevious();
    }

    @Override
    public void login(String server, String username, String password) throws RemoteException {
        // Only the word login is logged, so the server, username and password never reach the log.
        // They are passed straight through to the listener.
        Log.d(TAG, "login");
        listener.login(server, username, password);
    }

    @Override
    public void logout() throws RemoteException {
        Log.d(TAG, "logout");
        listener.logout();
    }

    @Override
    public void onMediaButtonPressedInConfigMode(int code, String name) throws RemoteException {
        Log.d(TAG, "onMediaButtonPressedInConfigMode keycode = " + code + ", keyname = " + name);
        listener.onMediaButtonPressedInConfigMode(code, name);
    }

    @Override
    public void requestAnswerHangupCall() throws RemoteException {
        Log.d(TAG, "requestAnswerHangupCall");
        listener.requestAnswerHangupCall();
    }

    @Override
    public void requestChannelsActivation(List<String> list, boolean state) throws RemoteException {
        Log.d(TAG, "requestChannelsActivation with " + list.size() + " audioStreamIds, activate: " + state);
    }

    @Override
    public void requestChannelsList() throws RemoteException {
        Log.d(TAG, "requestChannelsList");
    }

    @Override
    public void requestChannelsMuted(List<String> list, boolean state) throws RemoteException {
        Log.d(TAG, "requestChannelsMuted with " + list.size() + ", audioStreamIds, mute: " + state);
    }

    @Override
    public void requestChannelsSelection(List<String> list, boolean state) throws RemoteException {
        Log.d(TAG, "requestChannelsSelection with " + list.size() + ", audioStreamIds, select: " + state);
    }

    @Override
    public void requestPttOff(String channelId) throws RemoteException {
        Log.d(TAG, "requestPttOff with channelId: " + channelId);
        listener.requestPttOff(channelId);
    }

    @Override
    public void requestPttOffAllChannels() throws RemoteException {
        Log.d(TAG, "requestPttOffAllChannels");
        listener.requestPttOffAllChannels();
    }

    @Override
    public void requestPttOffSelectedChannels() throws RemoteException {
        Log.d(TAG, "requestPttOff");
        listener.requestPttOff();
    }

    @Override
    public void requestPttOn(String channelId) throws RemoteException {
        Log.d(TAG, "requestPttOn with channelId: " + channelId);
        listener.requestPttOn(channelId);
    }

    @Override
    public void requestPttOnAllChannels() throws RemoteException {
        Log.d(TAG, "requestPttOnAllChannels");
        listener.requestPttOnAllChannels();
    }

    @Override
    public void requestPttOnChannels(List<String> audioStreamIds) throws RemoteException {
        // A null list throws NullPointerException at size() before any channel is started.
        Log.d(TAG, "requestPttOnChannels with " + audioStreamIds.size() + " audioStreamIds");

        // For each channelId, start PTT on that specific streamId
        for (String streamId : audioStreamIds) {
            Log.d(TAG, "Starting PTT on channel: " + streamId);
            listener.requestPttOn(streamId);
        }
    }

    @Override
    public void requestPttOnSelectedChannels() throws RemoteException {
        Log.d(TAG, "requestPttOnSelectedChannels");
        // This and requestPttOffSelectedChannels both use the listener overloads that take no
        // channel id.
        listener.requestPttOn();
    }

    @Override
    public void requestPttToggle() throws RemoteException {
        Log.d(TAG, "requestPttToggle");
        // IceMediaButton reaches this same listener call from media keys, so this is one of two
        // ways a PTT toggle can arrive.
        listener.requestPttToggle();
    }

    @Override
    public void requestRejectCall() throws RemoteException {
        Log.d(TAG, "requestRejectCall");
        listener.requestRejectCall();
    }

    @Override
    public void requestSendEmergencyAlert() throws RemoteException {
        Log.d(TAG, "requestSendEmergencyAlert");
        listener.requestSendEmergencyAlert();
    }

    @Override
    public void requestServerStatus() throws RemoteException {
        Log.d(TAG, "requestServerStatus");
    }

    @Override
    public void requestToneOff() throws RemoteException {
        Log.d(TAG, "requestToneOff");
        listener.requestToneOff();
    }

    @Override
    public void requestToneOn() throws RemoteException {
        Log.d(TAG, "requestToneOn");
        listener.requestToneOn();
    }

    @Override
    public void secondaryButtonLongPress() throws RemoteException {
        // The secondary button arrives as three separate events (press, release and long press).
        // Each is forwarded on its own, and no pairing or timing between them is done here.
        Log.d(TAG, "secondaryButtonLongPress");
        listener.secondaryButtonLongPress();
    }

    @Override
    public void secondaryButtonPress() throws RemoteException {
        Log.d(TAG, "secondaryButtonPress");
        listener.secondaryButtonPress();
    }

    @Override
    public void secondaryButtonRelease() throws RemoteException {
        Log.d(TAG, "secondaryButtonRelease");
        listener.secondaryButtonRelease();
    }
}
