package com.galdetix.android.icet.data;

import com.obbelix.ice.core.types.LoginType;

/**
 * Preference key names and defaults for the plugin.
 */
public class IceTakPreferenceKeys {
    // Global pref key used to store the current active mission id
    public static String PREF_ACTIVE_MISSION_ID = "icet.active.mission.uid";
    
    /**
     * Returns a SharedPreferences key for storing the active mission ID for the given login type.
     * Format: "icet.active.mission.uid.{LoginType name}", or the global key when no login type is given.
     */
    public static String getActiveMissionIdKey(LoginType loginType) {
        // A null login type falls back to the unsuffixed global key.
        if(loginType == null) {
            return PREF_ACTIVE_MISSION_ID;
        }
        // Uses the enum constant's name(), so renaming a LoginType constant changes the key.
        // Values stored under the old key are then no longer found.
        return PREF_ACTIVE_MISSION_ID + "." + loginType.name();
    }
    
    // Pref key for the id of an imported mission file
    public static String PREF_IMPORTED_MISSION_FILE_ID = "icet.imported.mission.file.id";
    // Prefix for per-mission active group keys
    public static String PREF_ACTIVE_MISSION_GROUP_PREFIX = "icet.active.mission.group.";

    // Key for storing the device location update interval
    public static String PREF_LOCATION_UPDATE_INTERVAL = "location_update_interval_seconds";

    // Default interval is 30 seconds
    public static int DEFAULT_LOCATION_UPDATE_INTERVAL = 30;
}
