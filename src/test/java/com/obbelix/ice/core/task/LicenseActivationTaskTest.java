/*
 * Starts a local licensing server and points the plug-in's licensing URL preference at it. It then
 * sends three requests the server refuses: a key activation, a tactical activation and a
 * deactivation. Each callback fills its own list, and await drives the main looper until that list
 * has entries. The test checks the 403 code, the empty or null result and the message of each, and
 * that no activation code is stored afterwards.
 */
package com.obbelix.ice.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdetix.android.icet.StartedPlugin;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.obbelix.ice.core.activity.AboutFragment;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.util.Utils;

import licensing.server.LicensingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import talvator.icetak.ConnectivityListener;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivationTaskTest {

    @Test
    public void activationAndDeactivationGetTheServersRefusal() throws Exception {
        StartedPlugin.start();
        // Port 0 lets the server take a free port, which getPort reports; the finally block stops
        // it even when an assertion fails.
        LicensingServer server = new LicensingServer(0);
        try {
            // apply() updates the in-memory preferences at once, so the task below reads the local
            // server's URL.
            Globals.getSharedPreferencesEditor()
                    .putString(PreferenceKeys.LICENSING_SERVER_URL, "http://127.0.0.1:" + server.getPort()).apply();

            List<Object> key = new ArrayList<>();
            new LicenseActivationTask("{ENTITLEMENT-KEY-PLACEHOLDER}", "KEY-1", "", "device-1", "", "",
                    (result, activationCode, message) -> {
                        key.add(result);
                        key.add(activationCode);
                        key.add(message);
                    }).execute();
            await(key);
            assertEquals(403, key.get(0));
            assertEquals("", key.get(1));
            // The refusal message names the key that was sent.
            assertTrue(((String) key.get(2)).contains("KEY-1"));

            List<Object> tactical = new ArrayList<>();
            // The tactical request is given its scheme and host:port directly rather than through
            // the preference set above.
            TacticalLicenseActivationRequest request = new TacticalLicenseActivationRequest("http",
                    "127.0.0.1:" + server.getPort(), "block-7", "device-1", false);
            new ConnectivityListener(request, (r, httpCode, license, message) -> {
                tactical.add(httpCode);
                tactical.add(license);
                tactical.add(message);
            }).execute();
            await(tactical);
            assertEquals(403, tactical.get(0));
            // On refusal no license object is passed, and the message is the fixed not-found text.
            assertNull(tactical.get(1));
            assertEquals("The entered license was not found. Check the license ID and try again.", tactical.get(2));

            List<Object> deactivation = new ArrayList<>();
            // A descriptor parsed from JSON with key KEY-2; the deactivation refusal must name
            // that key.
            EngineLicenseDescriptor active = Utils.fromJson(
                    "{\"key\":\"KEY-2\",\"entitlement\":\"E\",\"activationCode\":\"AC\",\"deviceId\":\"device-1\"}",
                    EngineLicenseDescriptor.class);
            AboutFragment.deactivateLicense(active, (result, message) -> {
                deactivation.add(result);
                deactivation.add(message);
            }, null);
            await(deactivation);
            assertEquals(403, deactivation.get(0));
            assertTrue(((String) deactivation.get(1)).contains("KEY-2"));

            // After three refusals no activation code may have been stored in preferences.
            assertFalse(Globals.getSharedPreferences().contains(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the task's callback has filled the list. */
    private static void await(List<Object> filled) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds; idling the looper delivers callbacks
        // posted to the main thread.
        for (int i = 0; i < 200 && filled.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("no callback", filled.isEmpty());
    }
}
