/*
 * Callbacks naming the current audio route, one per route kind. Bluetooth also passes the device
 * name and address.
 */
package com.obbelix.ice.core.hwintegration.interfaces;

public interface IAudioDeviceListener {
    void audioDeviceIsBuiltInReceiver();
    void audioDeviceIsEarpiece();
    void audioDeviceIsSpeakerphone();
    void audioDeviceIsBluetooth(String name, String address);
    void audioDeviceIsHeadset();
}
