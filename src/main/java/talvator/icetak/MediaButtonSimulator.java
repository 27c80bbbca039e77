package talvator.icetak;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.galdetix.android.icet.IceTakUtil;

/**
 * Presses media buttons in software: each press is a key down and a key up handed to the audio
 * manager, which routes them like a headset's keys to the active media session, the hardware
 * service's.
 */
public class MediaButtonSimulator {

    public static void simulateButton(int keyCode) {
        AudioManager audioManager = (AudioManager) IceTakUtil.context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public static void simulateTwoButtonDevice() {
        simulateButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        simulateButton(KeyEvent.KEYCODE_MEDIA_STOP);
    }

    public static void simulateThreeButtonDevice() {
        simulateTwoButtonDevice();
        simulateButton(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void simulateSixButtonDevice() {
        simulateThreeButtonDevice();
        simulateButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        simulateButton(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        simulateButton(KeyEvent.KEYCODE_MEDIA_REWIND);
    }
}
