/*
 * Requests raised by hardware button handlers, such as the receiver above that calls requestPttOn
 * and requestPttOff. It covers PTT for the current channel, a named channel or all channels, plus
 * emergency alerts, call answer and reject, tones, and the press phases of a secondary button. It
 * also covers channel selection, BLE connection state, media buttons in config mode, and login and
 * logout.
 */
package com.obbelix.ice.core.hwintegration.interfaces;

import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;

public interface IHardwareButtonListener {
    void requestPttToggleAllChannels();
    void requestPttOnAllChannels();
    void requestPttOffAllChannels();
    void requestSendEmergencyAlert();
    void requestRejectCall();
    void requestAnswerHangupCall();
    void requestToneOn();
    void requestToneOff();

    void secondaryButtonPress();
    void secondaryButtonLongPress();
    void secondaryButtonRelease();

    void requestPttToggle();
    void requestPttOn();
    void requestPttOff();

    void requestPttToggle(String channelId);
    void requestPttOn(String channelId);
    void requestPttOff(String channelId);
    void handleChannelCycleByDirection(int direction);

    /**
     * Selection methods return a boolean, unlike the other requests, so callers can see the
     * outcome.
     */
    boolean channelSelectNext();
    boolean channelSelectPrevious();
    boolean channelSelectIndex(long channelIndex);
    void bleDeviceConnectionState(BleDeviceConnectionState connectionState, String name, String address);

    void onMediaButtonPressedInConfigMode(int keyCode, String actionString);

    void login(String username, String password, String sourceId);
    void logout();
}
