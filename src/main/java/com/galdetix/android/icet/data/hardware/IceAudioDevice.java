/*
 * Receives audio-route change callbacks through the AudioDeviceApi stub, records each one in the
 * shared HardwareRepository, then passes it on to the IAudioDeviceListener. Every callback runs
 * the same four steps in the same order: store the speaker type with a display label, store that
 * label as the audio name, reset PTT to IDLE, and only then notify the listener. The repository
 * therefore already holds the new route by the time the listener is called.
 */
package com.galdetix.android.icet.data.hardware;

import talvator.icetak.AudioDeviceApi;
import talvator.icetak.HardwareRepository;

import com.galdetix.android.icet.data.PttState;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;

/**
 * Every route change forces the PTT state back to IDLE, so a PTT state set on the previous route
 * never carries over to the new one.
 */
public class IceAudioDevice extends AudioDeviceApi.Stub {
    private static final String TAG = IceAudioDevice.class.getSimpleName();

    private final IAudioDeviceListener adListener;
    private final HardwareRepository hardwareRepository;

    public IceAudioDevice(HardwareRepository hardwareRepository, IAudioDeviceListener iceAudioDeviceService) {
        super();
        this.hardwareRepository = hardwareRepository;
        this.adListener = iceAudioDeviceService;
    }

    @Override
    public void audioDeviceIsBluetooth(String name, String address) {
        Log.d(TAG, "audioDeviceIsBluetooth with the name of " + name);
        // Only the Bluetooth route takes its label from the caller. The address is handed to the
        // listener but is not stored in the repository.
        hardwareRepository.setAudioDevice(IceTakAudioDeviceSpeakerType.BLUETOOTH, name);
        hardwareRepository.setAudioName(name);
        hardwareRepository.setPttState(PttState.IDLE);
        adListener.audioDeviceIsBluetooth(name, address);
    }

    @Override
    public void audioDeviceIsBuiltInReceiver() {
        Log.d(TAG, "audioDeviceIsBuiltInReceiver");
        hardwareRepository.setAudioDevice(IceTakAudioDeviceSpeakerType.INTERNAL, "Built in receiver");
        hardwareRepository.setAudioName("Built in receiver");
        hardwareRepository.setPttState(PttState.IDLE);
        adListener.audioDeviceIsBuiltInReceiver();
    }

    @Override
    public void audioDeviceIsEarpiece() {
        Log.d(TAG, "audioDeviceIsEarpiece");
        hardwareRepository.setAudioDevice(IceTakAudioDeviceSpeakerType.INTERNAL, "Wired headset");
        hardwareRepository.setAudioName("Wired headset");
        hardwareRepository.setPttState(PttState.IDLE);
        adListener.audioDeviceIsEarpiece();
    }

    @Override
    public void audioDeviceIsHeadset() {
        Log.d(TAG, "audioDeviceIsHeadset");
        hardwareRepository.setAudioDevice(IceTakAudioDeviceSpeakerType.INTERNAL, "Wired headset");
        hardwareRepository.setAudioName("Wired headset");
        hardwareRepository.setPttState(PttState.IDLE);
        adListener.audioDeviceIsHeadset();
    }

    @Override
    public void audioDeviceIsSpeakerphone() {
        Log.d(TAG, "audioDeviceIsSpeakerphone");
        // The speakerphone is the only route classed EXTERNAL. The receiver, earpiece and headset
        // routes are all stored as INTERNAL.
        hardwareRepository.setAudioDevice(IceTakAudioDeviceSpeakerType.EXTERNAL, "Speakerphone");
        hardwareRepository.setAudioName("Speakerphone");
        hardwareRepository.setPttState(PttState.IDLE);
        adListener.audioDeviceIsSpeakerphone();
    }
}
