package com.galdetix.android.icet.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.galdetix.android.icet.StartedPlugin;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.ipc.AtakBroadcast;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.engine.EngineGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Missions imported from a QR code and from a file dropped into the data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionCodeTest {

    @Before
    public void startPlugin() {
        StartedPlugin.start();
    }

    private static String mission(String name, String expiry) {
        return "{\"name\":\"" + name + "\",\"meta\":{\"type\":\"test\",\"expiry\":\"" + expiry + "\"},\"groups\":["
                + "{\"id\":\"{a1}\",\"name\":\"Alpha\",\"type\":1,\"rx\":{\"address\":\"239.1.1.1\",\"port\":49000},\"tx\":{\"address\":\"239.1.1.1\",\"port\":49000}},"
                + "{\"id\":\"{b2}\",\"name\":\"Bravo\",\"type\":1,\"rx\":{\"address\":\"239.1.1.2\",\"port\":49002},\"tx\":{\"address\":\"239.1.1.2\",\"port\":49002}}]}";
    }

    private static List<String> groupNames(ActiveConfiguration config) {
        List<String> names = new ArrayList<>();
        for (EngineGroup g : config.getMission().getGroups(false))
            names.add(g.getName());
        return names;
    }

    @Test
    public void missionRoundTripsThroughItsQrCode() throws Exception {
        ActiveConfiguration shared = new ActiveConfiguration(mission("Exercise", "2999-01-01T00:00:00Z"));

        Bitmap code = IceTakQRUtils.generateQrCodeBitmap(shared, "", "https://missions.example/get");
        String scanned = IceBarcodeCaptureActivity.decode(code);
        assertTrue(scanned.startsWith("https://missions.example/get" + Constants.QR_DEFLECTION_URL_SEP));

        // The scanner hands the text to the scan it was opened for, which stores the mission.
        IceTakQRUtils.initiateMissionQrCodeScan();
        AtakBroadcast.getInstance().sendBroadcast(
                new Intent("com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_MISSION_SUCCESS")
                        .putExtra("BarcodeValue", scanned));
        shadowOf(Looper.getMainLooper()).idle();
        ActiveConfiguration imported = null;
        for (IceTakMission m : new IceTakRepository().getMissions())
            if (m.getName().equals("Exercise"))
                imported = new ActiveConfiguration(m.getJson());
        assertEquals(List.of("Alpha", "Bravo"), groupNames(imported));
    }

    @Test
    public void missionFileIsStoredUnlessItHasExpired() throws Exception {
        String id = IceTakJsonImporter.importMissionFileNonInteractive(write("current.ice", mission("Current", "2999-01-01T00:00:00Z")));
        assertEquals("Current", new IceTakRepository().getMission(id).getName());

        String expiredJson = mission("Old", "2000-01-01T00:00:00Z");
        assertNull(IceTakJsonImporter.importMissionFileNonInteractive(write("old.ice", expiredJson)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IceTakUtil.getString(R.string.mission_already_expired), ShadowToast.getTextOfLatestToast());
        // An expired mission is parsed but never configured, so it cannot be loaded.
        assertNull(new ActiveConfiguration(expiredJson).getIdentity());
        assertNotNull(new ActiveConfiguration(mission("Current", "2999-01-01T00:00:00Z")).getIdentity());
    }

    private static File write(String name, String contents) throws Exception {
        File f = new File(IceTakUtil.dataDir, name);
        try (FileWriter out = new FileWriter(f)) {
            out.write(contents);
        }
        return f;
    }
}
