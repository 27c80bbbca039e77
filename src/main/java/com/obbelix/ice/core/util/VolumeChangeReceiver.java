package com.obbelix.ice.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.galdetix.android.ipc.AtakBroadcast;
import com.obbelix.ice.core.listener.IVolumeChangeListener;

/**
 *
 * Class for receiving volume change broadcasts.
 *
 */
public class VolumeChangeReceiver extends BroadcastReceiver {

    /**
     * Gets the tag to use when logging events to LogCat.
     */
    private final String TAG = "VolumeChangeReceiver";

    /**
     * Gets or sets the instance of the Context class used to interact with the application
     * environment.
     */
    private Context context;

    /***
     * Gets or sets a reference to an IVolumeChangeListener instance.
     */
    private IVolumeChangeListener listener;

    /**
     * Creates a new instance of a VolumeChangeReceiver given a specific Context and volume
     * change listener.
     * @param context Specifies a reference to an instance of the Context class.
     * @param listener Specifies a reference to an IVolumeChangeListener instance.
     */
    public VolumeChangeReceiver(Context context, IVolumeChangeListener listener) {
        Log.i(TAG, "RugGearBroadcastReceiver init");
        this.context = context;
        this.listener = listener;
    }

    /**
     * Handles the event triggered when the specific intent has been received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "In VolumeChangeReceiver: action = " + intent.getAction());

        // The reported level is always the music stream's, whichever stream the broadcast was for,
        // so the listener may get an unchanged value.
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        Log.d(TAG, "In VolumeChangeReceiver: volume = " + volume);
        // listener must be non-null, because the constructor does not check it.
        listener.volumeChanged(volume);
    }

    /**
     * Registers for the "android.media.VOLUME_CHANGED_ACTION" Intent.
     */
    public void start() {
        Log.i(TAG, "Registering for volume change events");
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        // This is AudioManager's hidden volume-changed action, so it is spelled out as a literal
        // string.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        AtakBroadcast.getInstance().registerReceiver(this, intentFilter);
    }

    /**
     * Deregisters for the "android.media.VOLUME_CHANGED_ACTION" Intent.
     */
    public void stop() {
        // Any exception from unregistering is logged and swallowed, so stop() does not propagate
        // it.
        try {
            Log.i(TAG, "Deregistering for volume change events");
            AtakBroadcast.getInstance().unregisterReceiver(this);
        } catch (Exception ex) {
            Log.e(TAG, Utils.getExceptionMessage(ex));
        }
    }

}
