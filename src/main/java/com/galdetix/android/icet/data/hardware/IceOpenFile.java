/*
 * Receives requests to open the app and import a mission. Only the length of the payload is
 * logged, and the data is neither parsed nor passed on.
 */
package com.galdetix.android.icet.data.hardware;

import talvator.icetak.HardwareRepository;
import talvator.icetak.OpenFileApi;

import com.galdetix.coremap.log.Log;

/**
 * Implements the talvator.icetak.OpenFileApi.Stub interface; the received mission
 * data is only logged.
 */
public class IceOpenFile extends OpenFileApi.Stub {
    private static final String TAG = IceOpenFile.class.getSimpleName();
    private final HardwareRepository hardwareRepository;

    public IceOpenFile(HardwareRepository hardwareRepository) {
        super();
        this.hardwareRepository = hardwareRepository;
    }

    @Override
    public void openAppAndImportMissionFromFile(String data) {
        // A null data string throws NullPointerException here.
        Log.d(TAG, "openAppAndImportMissionFromFile data length: " + data.length());
    }
}
