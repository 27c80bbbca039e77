/*
 * Wraps the system AudioManager to switch between normal and in-communication mode. When told to
 * maintain communication mode, it plays a looping silent voice-communication AudioTrack. On API 31
 * and above, a mode listener registered in the constructor switches the mode back whenever it
 * becomes MODE_NORMAL. The maintainModeInCommunication flag is shared by
 * setAudioModeInCommunication, that listener and dispose, and each clears it before setting
 * MODE_NORMAL so the listener does not undo the reset.
 */
package com.obbelix.ice.core.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class IceAudioManager {

    private static final String TAG = "IceAudioManager";

    @NonNull
    private final AudioManager audioManager;

    /**
     * When true, the mode listener reverts MODE_NORMAL to MODE_IN_COMMUNICATION. It is set only
     * when enabling with maintain requested, and cleared on disable and in dispose.
     */
    private boolean maintainModeInCommunication = false;

    @Nullable
    private AudioTrack audioTrack;

    /**
     * Held as Object and cast to OnModeChangedListener only inside API 31+ branches. It stays null
     * below API 31.
     */
    @Nullable
    private Object modeChangedListener;

    public IceAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        
        // OnModeChangedListener is only available on API 31+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Runs on the main executor and acts only on MODE_NORMAL. Its own setMode call
            // produces MODE_IN_COMMUNICATION, which it ignores, so it does not loop.
            modeChangedListener = (AudioManager.OnModeChangedListener) mode -> {
                Log.d(TAG, "##HW## AudioManager mode changed to [" + mode + "]: " + modeDescription(mode));
                if (maintainModeInCommunication && mode == AudioManager.MODE_NORMAL) {
                    Log.d(TAG, "##HW## AudioManager was changed to MODE_NORMAL. Setting back to communication.");
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            };
            audioManager.addOnModeChangedListener(context.getMainExecutor(), (AudioManager.OnModeChangedListener) modeChangedListener);
            Log.d(TAG, "##HW## AudioManager mode: " + modeDescription(audioManager.getMode()));
        } else {
            // For API < 31, no mode listener is registered
            Log.d(TAG, "##HW## API < 31: OnModeChangedListener not available, skipping listener registration");
        }
    }

    /**
     * Size of one sample in bytes: 8-bit PCM is 1, 16-bit is 2 and float is 4. Any other encoding
     * throws IllegalArgumentException.
     */
    private int getBytesPerSample(int audioFormat) {
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_8BIT: return 1;
            case AudioFormat.ENCODING_PCM_16BIT: return 2;
            case AudioFormat.ENCODING_PCM_FLOAT: return 4;
            default: throw new IllegalArgumentException("Unsupported audio format: " + audioFormat);
        }
    }

    /**
     * Turns a mode constant into its name for logging. Unmatched values become "UNKNOWN".
     */
    private String modeDescription(int audioMode) {
        switch (audioMode) {
            case AudioManager.MODE_CALL_REDIRECT: return "MODE_CALL_REDIRECT";
            case AudioManager.MODE_CALL_SCREENING: return "MODE_CALL_SCREENING";
            case AudioManager.MODE_COMMUNICATION_REDIRECT: return "MODE_COMMUNICATION_REDIRECT";
            case AudioManager.MODE_IN_CALL: return "MODE_IN_CALL";
            case AudioManager.MODE_IN_COMMUNICATION: return "MODE_IN_COMMUNICATION";
            case AudioManager.MODE_NORMAL: return "MODE_NORMAL";
            case AudioManager.MODE_RINGTONE: return "MODE_RINGTONE";
            default: return "UNKNOWN";
        }
    }

    /**
     * Plays a looping 10 ms silent voice-communication track.
     */
    @SuppressLint("Range")
    private void playSilentAudioTrack() {
        // Worked example: 16000 Hz × 10 ms / 1000 gives 160 samples per chunk, and 2 bytes × 160 ×
        // 1 channel gives a 320-byte buffer.
        final int SAMPLE_RATE_IN_HZ = 16000;
        final int PREFERRED_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
        final int FRAME_SIZE_MS = 10;
        final int CHANNELS = 1; // MONO

        Log.d(TAG, "##HW## AudioManager Playing silent audio track");
        // Returns early when a track already exists, so repeated calls keep one track. The log
        // line above still fires each time.
        if(audioTrack != null) {
            return;
        }

        final int SILENT_SAMPLES_CHUNK = SAMPLE_RATE_IN_HZ * FRAME_SIZE_MS / 1000;
        // allocateDirect fills the buffer with zeros, which is silence in 16-bit PCM.
        ByteBuffer silentBuffer = ByteBuffer.allocateDirect(getBytesPerSample(PREFERRED_AUDIO_FORMAT) * SILENT_SAMPLES_CHUNK * CHANNELS);


        AudioAttributes attributes =
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();

        AudioFormat format = new AudioFormat.Builder().setEncoding(PREFERRED_AUDIO_FORMAT)
                .setSampleRate(SAMPLE_RATE_IN_HZ)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build();

        // MODE_STATIC needs all data written before play. The buffer size equals the 320 bytes of
        // silence.
        audioTrack = new AudioTrack.Builder().setAudioFormat(format)
                .setAudioAttributes(attributes)
                .setBufferSizeInBytes(silentBuffer.capacity())
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setSessionId(AudioManager.AUDIO_SESSION_ID_GENERATE).build();

        // The buffer's position is still 0, so remaining() is the full 320 bytes and the whole
        // chunk is written at once.
        audioTrack.write(silentBuffer, silentBuffer.remaining(), AudioTrack.WRITE_BLOCKING);
        // Loop points are given in frames, with 0 as start and 159 as end for the 160-frame chunk.
        // A loop count of -1 repeats indefinitely until stop.
        audioTrack.setLoopPoints(0, SILENT_SAMPLES_CHUNK - 1, -1);

        audioTrack.play();
    }

    /**
     * stop then release frees the track. Setting it to null resets the guard so a later play
     * builds a new track.
     */
    private void stopSilentAudioTrack() {
        if(audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
            Log.d(TAG, "stopSilentAudioTrack: audioTrack stopped");
        }
    }

    /**
     * The flag is cleared before the track stops and the mode resets, so a listener that is still
     * registered will not switch MODE_NORMAL back.
     */
    public void dispose() {
        Log.d(TAG, "##HW## Disposing IceAudioManager");
        maintainModeInCommunication = false;
        stopSilentAudioTrack();

        if (audioManager == null) {
            Log.w(TAG, "##HW## AudioManager is null, cannot remove listener or reset mode");
            return;
        }

        // Only call removeOnModeChangedListener on API 31+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && modeChangedListener != null) {
            try {
                audioManager.removeOnModeChangedListener((AudioManager.OnModeChangedListener) modeChangedListener);
                Log.d(TAG, "##HW## Removed OnModeChangedListener");
            } catch (Exception e) {
                Log.e(TAG, "##HW## Failed to remove OnModeChangedListener: " + e.getMessage());
            }
        }
        
        // The mode reset is wrapped separately so a failure here is logged and not thrown out of
        // dispose.
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            Log.d(TAG, "##HW## Reset audio mode to NORMAL");
        } catch (Exception e) {
            Log.e(TAG, "##HW## Failed to reset audio mode: " + e.getMessage());
        }
    }

    public void setAudioModeInCommunication(boolean enable, boolean maintainModeInCommunication) {
        Log.d(TAG, "##HW## AudioManager setAudioModeInCommunication: " + enable);
        if (enable) {
            // The flag is stored before setMode. With maintain true, the silent track is started
            // as well.
            this.maintainModeInCommunication = maintainModeInCommunication;
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if(maintainModeInCommunication) {
                playSilentAudioTrack();
            }
        } else {
            // The flag is cleared before setting MODE_NORMAL; otherwise the mode listener would
            // immediately restore communication mode.
            this.maintainModeInCommunication = false;
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if(audioTrack != null) {
                stopSilentAudioTrack();
            }
        }
    }
}
