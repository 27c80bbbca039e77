/*
 * Checks the mission store after the plugin starts. It clears the store, saves two missions and
 * then a third under an id already used, reads the names and JSON back, deletes one mission by id
 * and finally deletes all. saveMission is called statically while reads and deletes go through an
 * instance, and the reads see every save, so both paths act on the same stored missions.
 */
package com.galdetix.android.icet.data.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.galdetix.android.icet.StartedPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class IceTakRepositoryTest {

    @Test
    public void storedMissionsListReplaceAndDelete() {
        StartedPlugin.start();
        IceTakRepository repository = new IceTakRepository();
        // Clearing first keeps the emptiness check and the name set from depending on anything
        // stored before this test.
        repository.deleteAllMissions();
        assertTrue(repository.missionsIsEmpty());

        IceTakRepository.saveMission(new IceTakMission("m1", "Alpha", "{\"name\":\"Alpha\"}"), false);
        IceTakRepository.saveMission(new IceTakMission("m2", "Bravo", "{\"name\":\"Bravo\"}"), false);
        // The same id replaces the stored mission.
        IceTakRepository.saveMission(new IceTakMission("m1", "Alpha 2", "{\"name\":\"Alpha 2\"}"), false);
        // A TreeSet drops whatever order getMissions returns, so only the set of names is
        // compared.
        Set<String> names = new TreeSet<>();
        for (IceTakMission m : repository.getMissions())
            names.add(m.getName());
        assertEquals(Set.of("Alpha 2", "Bravo"), names);
        // The JSON of m1 must be the replacing one, not the first save's.
        assertEquals("{\"name\":\"Alpha 2\"}", repository.getMission("m1").getJson());

        repository.deleteMission("m2");
        assertNull(repository.getMission("m2"));
        // Only m1 is left after m2 is deleted, so the store must still report missions.
        assertFalse(repository.missionsIsEmpty());
        repository.deleteAllMissions();
        assertTrue(repository.missionsIsEmpty());
    }
}
