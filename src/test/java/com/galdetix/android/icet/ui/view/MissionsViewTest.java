/*
 * Tests the missions list screen against the plugin's stored missions. One test saves two
 * missions, lists them, and deletes the second through its row button and a confirmation dialog,
 * then checks both the store and the list. The other test clears the store, generates a mission
 * from a passphrase and a channel count entered in a dialog, and waits until the mission is
 * stored, listed and loaded by the engine.
 */
package com.galdetix.android.icet.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetix.android.icet.StartedPlugin;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MissionsViewTest {

    @Test
    public void storedMissionsAreListedAndOneIsRemoved() {
        StartedPlugin.start();
        IceTakRepository repository = new IceTakRepository();
        // Clearing first makes the expected count depend only on the two saves below.
        repository.deleteAllMissions();
        IceTakRepository.saveMission(new IceTakMission("m1", "Alpha", "{}"), false);
        IceTakRepository.saveMission(new IceTakMission("m2", "Bravo", "{}"), false);
        // Drained so that any work the saves posted has run before the view reads the missions.
        shadowOf(Looper.getMainLooper()).idle();

        MissionsView view = new MissionsView(MapView.getMapView(), IceTakUtil.context, repository.getMissions());
        ListView list = view.getContentView().findViewById(R.id.missions_list);
        assertEquals(2, list.getCount());

        // The row for position 1, the second mission saved, is obtained by calling the adapter's
        // getView directly.
        View bravo = list.getAdapter().getView(1, null, list);
        assertEquals("Bravo", ((TextView) bravo.findViewById(R.id.mission_name)).getText().toString());
        bravo.findViewById(R.id.mission_delete).performClick();
        // The positive button confirms the delete; nothing is removed before it is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(repository.getMission("m2"));
        // The deletion must reach both the store and the list that was built earlier.
        assertEquals(1, list.getCount());
    }

    @Test
    public void missionGeneratedFromTheScreenIsListedAndLoads() throws InterruptedException {
        StartedPlugin.start();
        IceTakRepository repository = new IceTakRepository();
        repository.deleteAllMissions();
        MissionsView view = new MissionsView(MapView.getMapView(), IceTakUtil.context, repository.getMissions());
        ListView list = view.getContentView().findViewById(R.id.missions_list);

        view.getContentView().findViewById(R.id.missions_generate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.mission_generate_passphrase)).setText("a long enough key phrase");
        ((EditText) dialog.findViewById(R.id.mission_generate_channel_count)).setText("3");
        dialog.findViewById(R.id.mission_generate_create).performClick();
        // Loops up to 500 times, 20 ms apart (about ten seconds), draining the main looper each
        // time, until the list holds one mission and the engine reports that mission's id as its
        // current mission uid.
        for (int i = 0; i < 500 && !(list.getCount() == 1 && IceTakUtil.mapComponent.getEngineController()
                .isMissionUid(((IceTakMission) list.getItemAtPosition(0)).getId())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Stored, listed and loaded: the engine runs the generated mission, its presence group and three channels.
        assertEquals(1, list.getCount());
        assertTrue(IceTakUtil.mapComponent.getEngineController().isMissionUid(((IceTakMission) list.getItemAtPosition(0)).getId()));
        // getGroups(false) must give four groups, which is the three requested channels plus one.
        assertEquals(4, IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getMission().getGroups(false).size());
    }
}
