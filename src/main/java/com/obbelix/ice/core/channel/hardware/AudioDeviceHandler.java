/*
 * Relays audio-route changes reported through IAudioDeviceListener to an AudioDeviceChannel. Each
 * callback logs its name, then posts the matching channel call to a Handler on the main looper, so
 * the channel is always invoked on the UI thread whatever thread reports the change, and the
 * callback returns before the channel runs.
 */
package com.obbelix.ice.core.channel.hardware;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import talvator.icetak.AudioDeviceChannel;

import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;

public class AudioDeviceHandler implements IAudioDeviceListener {
    
    /**
     * Bound to the main looper at construction, so posted runnables execute on the UI thread in
     * posting order.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private final AudioDeviceChannel methodChannel;


    public AudioDeviceHandler(AudioDeviceChannel channel) {
        this.methodChannel = channel;
    }
    
    
    @Override
    public void audioDeviceIsBluetooth(String bdName, String bdAddr) {
        String logTag = AudioDeviceHandler.class.getSimpleName();
        Log.d(logTag, "audioDeviceIsBluetooth");
        // The lambda captures the name and address, which are passed on unchanged when it runs.
        uiThreadHandler.post(() -> methodChannel.audioDeviceIsBluetooth(bdName, bdAddr));
    }

    @Override
    public void audioDeviceIsBuiltInReceiver() {
        String logTag = AudioDeviceHandler.class.getSimpleName();
        Log.d(logTag, "audioDeviceIsBuiltInReceiver");
        uiThreadHandler.post(methodChannel::audioDeviceIsBuiltInReceiver);
    }

    @Override
    public void audioDeviceIsEarpiece() {
        String logTag = AudioDeviceHandler.class.getSimpleName();
        Log.d(logTag, "audioDeviceIsEarpiece");
        uiThreadHandler.post(methodChannel::audioDeviceIsEarpiece);
    }

    @Override
    public void audioDeviceIsHeadset() {
        String logTag = AudioDeviceHandler.class.getSimpleName();
        Log.d(logTag, "audioDeviceIsHeadset");
        uiThreadHandler.post(methodChannel::audioDeviceIsHeadset);
    }

    @Override
    public void audioDeviceIsSpeakerphone() {
        String logTag = AudioDeviceHandler.class.getSimpleName();
        Log.d(logTag, "audioDeviceIsSpeakerphone");
        uiThreadHandler.post(methodChannel::audioDeviceIsSpeakerphone);
    }

}
