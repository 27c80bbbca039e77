package com.obbelix.ice.core.channel.hardware;

import android.os.Handler;
import android.os.Looper;

import talvator.icetak.MissionFileCallback;

import com.obbelix.ice.core.hwintegration.interfaces.IOpenFileListener;

/**
 * Forwards requests to import missions from files to the method channel
 */
public class OpenFileHandler implements IOpenFileListener {

    /**
     * For posting to the main thread
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Channel that receives the mission import requests
     */
    private final MissionFileCallback methodChannel;

    /**
     * Constructor
     *
     * @param channel Callback to be invoked
     */
    public OpenFileHandler(MissionFileCallback channel) {
        this.methodChannel = channel;
    }

    /**
     * @param encodedFile file data to import as a mission
     */
    @Override
    public void openAppAndImportMissionFromFile(final String encodedFile) {
        // Posting to the main looper means the channel is always called on the main thread,
        // whichever thread requests the import. The reply is ignored.
        uiThreadHandler.post(() -> {
            this.methodChannel.openAppAndImportMissionFromFile(encodedFile, reply -> {
            });
        });
    }
}
