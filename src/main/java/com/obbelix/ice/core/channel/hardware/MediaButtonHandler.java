package com.obbelix.ice.core.channel.hardware;

import android.os.Handler;
import android.os.Looper;

import talvator.icetak.MediaButtonCallback;

import com.obbelix.ice.core.hwintegration.interfaces.IMediaButtonListener;

/**
 * Forwards media button events to the method channel
 */
public class MediaButtonHandler implements IMediaButtonListener {

    /**
     * For posting to the main thread
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Channel that receives the media button events
     */
    private final MediaButtonCallback methodChannel;

    /**
     * Constructor
     *
     * @param channel Callback to be invoked
     */
    public MediaButtonHandler(MediaButtonCallback channel) {
        this.methodChannel = channel;
    }

    /**
     * Media Button Pressed. Send payload to the method channel on the main thread.
     *
     * @param keyCode Key code from event.
     * @param keyUp   Key Action.
     */
    @Override
    public void onMediaButtonPressed(final Long keyCode, boolean keyUp) {
        // Posting to the main looper means the channel is always called on the main thread,
        // whichever thread reports the button. The reply is ignored, so delivery is
        // fire-and-forget.
        uiThreadHandler.post(() -> this.methodChannel.onMediaButtonPressed(keyCode, keyUp, reply -> {}));
    }
}
