package talvator.icetak;

/**
 * Plug-in side of the audio route: AudioDeviceHandler calls it, HardwareService's binder forwards
 * each change to the map's AudioDeviceApi.
 */
public interface AudioDeviceChannel {
    void audioDeviceIsSpeakerphone();
    void audioDeviceIsHeadset();
    void audioDeviceIsEarpiece();
    void audioDeviceIsBuiltInReceiver();
    void audioDeviceIsBluetooth(String deviceName, String deviceAddress);
}
