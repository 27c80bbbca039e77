/*
 * Holds the key strings under which the app reads and writes its locally stored preferences,
 * grouped by area: mission configuration, user identity and session, audio, map camera, location,
 * timeline, notifications, discovery, network, headsets, licensing and enterprise sign-in. Callers
 * pass these constants to the preference store, so a value saved under one string is found again
 * only through the same exact string. Some entries are prefixes that need a suffix appended before
 * use. CRASHLYTICS_ENABLED and CRASH_REPORTING_ENABLED are initialised to the same string, so they
 * name one stored entry.
 */
package com.obbelix.ice.core.data;

/**
 * Configuration key strings for locally stored preferences (SharedPreferences)
 */
public class PreferenceKeys {

    //Active Mission Configuration
    public static String ACTIVE_MISSION_CONFIGURATION_INACTIVE_GROUPS = "activeConfiguration_inactiveGroups";
    /**
     * Changing any string here leaves values saved under the old string behind, because lookups
     * match the key text exactly.
     */
    public static String ACTIVE_MISSION_CONFIGURATION_JSON = "activeConfiguration_jsonTemplate";
    public static String ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS = "activeConfiguration_mutedGroups_multi";
    /**
     * Differs from the muted groups key only by its "_stashed" suffix, so the two are stored and
     * read as separate entries.
     */
    public static String ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS_STASHED = "activeConfiguration_mutedGroups_multi_stashed";
    public static String ACTIVE_MISSION_CONFIGURATION_SELECTED_GROUPS = "activeConfiguration_selectedGroups_multi";

    //User Facts
    public static String USER_ID = "user_id";
    /**
     * Keys are case-sensitive, so the mixed casing here matters: "user_Alias" and "user_alias"
     * would be two different entries.
     */
    public static String USER_NODE_ID = "user_nodeId";
    public static String USER_ALIAS_ID = "user_Alias";
    public static String USER_AVATAR_COLOR = "user_avatar";
    public static String USER_DISPLAY_NAME = "user_displayName";
    public static String USER_LOGIN_TYPE = "user_login_type";
    public static String USER_FREE_TRIAL = "user_free_trial";

    //User Session State
    public static String USER_LOGIN_SESSION_TOKEN = "user_login_session_token";
    public static String USER_LOGIN_AUTO = "user_login_auto";

    public static String RP_USE = "rallypoint_use";

    //Volume Adjustment
    public static String VOLUME_LEFT_FOR_GROUP_BASE_NAME = "volume.left.";
    /**
     * Like the left prefix above, this ends in a dot and is not a full key; appending "g1" gives
     * "volume.right.g1", an entry separate from "volume.left.g1".
     */
    public static String VOLUME_RIGHT_FOR_GROUP_BASE_NAME = "volume.right.";

    //Map
    public static String MAP_OPTION_BASE = "map.option.";
    /**
     * The concatenation runs once when the class initialises, giving "map.option.viewIndex";
     * reassigning MAP_OPTION_BASE later does not update this or the other derived map keys.
     */
    public static String MAP_OPTION_VIEW_INDEX = MAP_OPTION_BASE + "viewIndex";
    public static String MAP_OPTION_TYPE = MAP_OPTION_BASE + "type";
    public static String MAP_OPTION_CAM_BASE = MAP_OPTION_BASE + "camera.";
    /**
     * Camera keys nest a second prefix: MAP_OPTION_CAM_BASE is "map.option.camera.", so this key
     * is "map.option.camera.zoom".
     */
    public static String MAP_OPTION_CAM_ZOOM = MAP_OPTION_CAM_BASE + "zoom";
    public static String MAP_OPTION_CAM_BEARING = MAP_OPTION_CAM_BASE + "bearing";
    /**
     * Latitude and longitude are stored as two independent entries, so a reader has to fetch both
     * to rebuild a camera position.
     */
    public static String MAP_OPTION_CAM_LAT = MAP_OPTION_CAM_BASE + "lat";
    public static String MAP_OPTION_CAM_LON = MAP_OPTION_CAM_BASE + "lon";
    public static String MAP_OPTION_CAM_TILT = MAP_OPTION_CAM_BASE + "tilt";

    //Crashlytics
    public static String CRASHLYTICS_ENABLED = "crashlytics.enabled";

    //Analytics
    public static String ANALYTICS_ENABLED = "analytics.enabled";

    //Crash Reporting
    public static String CRASH_REPORTING_ENABLED = "crashlytics.enabled";

    //User Location
    public static String USER_LOCATION_SHARED = "user_location.enabled";
    /**
     * The unit appears only in the key text ("Secs"); the store keeps no type with the key, so a
     * value must be read back with the same getter type it was written with, or the preference
     * store raises a class-cast error.
     */
    public static String USER_LOCATION_INTERVAL_SECS = "user_location.intervalSecs";
    public static String USER_LOCATION_MIN_INTERVAL_SECS = "user_location.minIntervalSecs";
    public static String USER_LOCATION_ACCURACY = "user_location.accuracy";
    public static String USER_LOCATION_MIN_DISPLACEMENT = "user_location.minDisplacement";

    //Timeline
    public static String TIMELINE_LIMIT = "timeline.limit";
    /**
     * Timeline keys share the "timeline." prefix with camelCase suffixes.
     */
    public static String TIMELINE_RELOAD_PERIOD = "timeline.reloadPeriod";
    public static String TIMELINE_RECORDING_ENABLED = "timeline.recordingEnabled";
    public static String TIMELINE_RECORDING_MAX_SECS = "timeline.recordingMaxSecs";
    public static String TIMELINE_MAX_EVENTS = "timeline.maxEvents";
    public static String TIMELINE_MAX_EVENT_AGE_HOURS = "timeline.maxEventAgeHours";

    //User Notifications
    public static String USER_NOTIFY_NODE_JOIN = "user_notify.nodeJoin";
    /**
     * All notification toggles share "user_notify." but mix camelCase and underscore suffixes
     * ("nodeJoin" versus "ptt_granted"), so each must be matched character for character.
     */
    public static String USER_NOTIFY_NODE_LEAVE = "user_notify.nodeLeave";
    public static String USER_NOTIFY_NEW_AUDIO_RX = "user_notify.newAudioRx";
    public static String USER_NOTIFY_GROUP_DISCOVERED = "user_notify.group_discovered";
    public static String USER_NOTIFY_NETWORK_ERROR = "user_notify.networkError";
    public static String USER_NOTIFY_VIBRATIONS = "user_notify.vibrations";
    public static String USER_NOTIFY_PTT_GRANTED = "user_notify.ptt_granted";
    public static String USER_NOTIFY_PTT_DENIED = "user_notify.ptt_denied";
    public static String USER_NOTIFY_PTT_ENDED = "user_notify.ptt_ended";
    public static String USER_NOTIFY_PRIVATE_CALL = "user_notify.private_call";

    //User Audio
    public static String USER_AUDIO_AEC_ENABLED = "user_audio_aec.enabled";
    /**
     * The echo-cancellation keys use the "user_audio_aec." prefix, while the noise-reduction and
     * gain keys below put "input" or "output" into the prefix itself.
     */
    public static String USER_AUDIO_AEC_MODE = "user_audio_aec.mode";
    public static String USER_AUDIO_AEC_CNG = "user_audio_aec.cng";
    public static String USER_AUDIO_AEC_TAIL = "user_audio_aec.tail";
    public static String USER_AUDIO_NOISE_REDUCTION_INPUT_ENABLED = "user_audio_noise_reduction_input.enabled";
    public static String USER_AUDIO_NOISE_REDUCTION_OUTPUT_ENABLED = "user_audio_noise_reduction_output.enabled";
    public static String USER_AUDIO_AGC_INPUT_ENABLED = "user_audio_agc_input.enabled";
    public static String USER_AUDIO_AGC_OUTPUT_ENABLED = "user_audio_agc_output.enabled";
    /**
     * Input and output compression gains are separate entries, so each direction keeps its own
     * value; the "_db" suffix carries the unit.
     */
    public static String USER_AUDIO_AGC_INPUT_COMPRESSION_GAIN_DB = "user_audio_agc_input.compression_gain_db";
    public static String USER_AUDIO_AGC_OUTPUT_COMPRESSION_GAIN_DB = "user_audio_agc_output.compression_gain_db";
    public static String USER_AUDIO_AGC_INPUT_TARGET_LEVEL_DB = "user_audio_agc_input.target_level_db";
    public static String USER_AUDIO_AGC_OUTPUT_TARGET_LEVEL_DB = "user_audio_agc_output.target_level_db";
    public static String USER_AUDIO_TAMPER_PROOF_RECORDING = "user_audio_tamper_proof_recording.enabled";

    /**
     * Uses the dotted "user_audio.output." form rather than the underscore prefixes of the audio
     * keys above.
     */
    public static String USER_SPEAKER_OUTPUT_BOOST_FACTOR = "user_audio.output.boostFactor";
    /**
     * The "_ms" suffix in the string gives the unit as milliseconds, the same as the jitter buffer
     * key below.
     */
    public static String USER_AUDIO_INACTIVITY_TIMER = "user_audio_processing.inactivity_timer_ms";

    public static String USER_AUDIO_JITTER_BUFFER = "user_audio_processing.jitter_buffer_ms";

    public static String USER_AUDIO_SHOW_ON_SCREEN_PTT = "user_audio.show_on_screen_ptt";

    /* Audio Tone Levels  */
    public static String USER_TONE_LEVEL_PTT = "user_toneLevel.ptt";
    public static String USER_TONE_LEVEL_NOTIFICATION = "user_toneLevel.notification";
    public static String USER_TONE_LEVEL_ERROR = "user_toneLevel.error";

    /*Experimental*/
    public static String USER_EXPERIMENT_ENABLE_SSDP_DISCOVERY = "user_experiment.discovery.ssdp.enable";
    /**
     * SSDP address, port and timeout are three separate entries under
     * "user_experiment.discovery.ssdp.", alongside its enable flag.
     */
    public static String USER_EXPERIMENT_SSDP_DISCOVERY_ADDRESS = "user_experiment.discovery.ssdp.address";
    public static String USER_EXPERIMENT_SSDP_DISCOVERY_PORT = "user_experiment.discovery.ssdp.port";
    public static String USER_EXPERIMENT_SSDP_DISCOVERY_TIMEOUT_SECS = "user_experiment.discovery.ssdp.timeoutSecs";
    public static String USER_EXPERIMENT_ENABLE_MAGELLAN_DISCOVERY = "user_experiment.discovery.magellan.enable";
    public static String USER_EXPERIMENT_ENABLE_TRELLISWARE_DISCOVERY = "user_experiment.discovery.trellisware.enable";
    public static String USER_EXPERIMENT_ENABLE_CISTECH_GV1_DISCOVERY = "user_experiment.discovery.cistech.gv1.enable";
    /**
     * Mirrors the SSDP layout: address, port and timeout each get their own entry under the gv1
     * prefix.
     */
    public static String USER_EXPERIMENT_CISTECH_GV1_DISCOVERY_ADDRESS = "user_experiment.discovery.cistech.gv1.address";
    public static String USER_EXPERIMENT_CISTECH_GV1_DISCOVERY_PORT = "user_experiment.discovery.cistech.gv1.port";
    public static String USER_EXPERIMENT_CISTECH_GV1_DISCOVERY_TIMEOUT_SECS = "user_experiment.discovery.cistech.gv1.timeoutSecs";
    /**
     * Device report toggles sit under "user_experiment.deviceReport." rather than the discovery
     * prefix.
     */
    public static String USER_EXPERIMENT_ENABLE_DEVICE_REPORT_CONNECTIVITY = "user_experiment.deviceReport.connectivity.enable";
    public static String USER_EXPERIMENT_ENABLE_DEVICE_REPORT_POWER = "user_experiment.deviceReport.power.enable";

    /*config hub*/
    public static String CONFIGHUB_BASE_URL = "confighub.baseUrl";

    /* Network */
    public static String NETWORK_CONNECTION_TIMEOUT = "network_connection_timeout";
    /**
     * Network keys use plain underscore names with no dotted group prefix.
     */
    public static String NETWORK_TRANSACTION_TIMEOUT = "network_transaction_timeout";
    public static String NETWORK_ROUNDTRIP_INTERVAL = "network_roundtrip_interval";
    public static String NETWORK_ENABLE_MULTICAST_FAILOVER = "network_enable_multicast_failover";
    public static String NETWORK_BINDING_NIC_NAME = "network_bindingNic";

    /*Headsets*/
    public static String USER_BT_DEVICE_USE = "user_bt.use";
    public static String USER_AUDIO_SINGLE_CHANNEL_MODE = "user_audio_single_channel_mode.enabled";
    /**
     * Headset PTT and PTT accessory settings are distinct keys, as are the headset and accessory
     * Bluetooth addresses below.
     */
    public static String USER_AUDIO_DEVICE_PTT = "user_audio.ptt";
    public static String USER_PTT_ACCESSORY_PTT = "user_ptt_accessory.ptt";
    public static String USER_AUDIO_DEVICE_TELEPHONY = "user_audio.call";
    public static String USER_AUDIO_DEVICE_MODE = "user_audio.mode_optimized";
    public static String USER_BT_DEVICE_ADDRESS =  "user_bt.deviceAddress";
    public static String USER_BT_ACCESSORY_ADDRESS =  "user_bt.accessoryAddress";
    /**
     * MEDIA_BUTTON_MAPPING_BASE is a prefix of this key, so appending "count" to the base
     * reproduces this key exactly; suffixes built on the base must avoid that value.
     */
    public static String MEDIA_BUTTON_MAPPING_COUNT = "media_button_mapping.count";
    public static String MEDIA_BUTTON_MAPPING_BASE = "media_button_mapping.";

    /* Last Scanned QR Code */
    public static String LAST_QRCODE_DEFLECTION_URL = "lastQrCodeDeflectionUrl";

    /* QR Code Scan Password */
    public static String QR_CODE_SCAN_PASSWORD = "qrCodeScanPassword";

    /* Licensing */
    public static String USER_LICENSING_MANUFACTURER_ID = "user_licensing.manufacturerId";
    /**
     * Licensing keys all share the "user_licensing." prefix with camelCase suffixes.
     */
    public static String USER_LICENSING_ENTITLEMENT_KEY = "user_licensing.entitlementKey";
    public static String USER_LICENSING_KEY = "user_licensing.key";
    public static String USER_LICENSING_ACTIVATION_CODE = "user_licensing.activationCode";
    public static String USER_LICENSING_ACTIVATION_TACTICAL_REQUEST = "user_licensing.tacticalRequest";
    public static String USER_LICENSING_ACTIVATION_SERVER = "user_licensing.activationServer";
    public static String USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID = "user_licensing.activationFeatureBlockId";
    public static String USER_LICENSING_SOURCE = "user_licensing.source";
    /**
     * The key text gives no date format; writers and readers of this entry have to agree on one.
     */
    public static String USER_LICENSING_EXPIRY_DATE = "user_licensing.expiryDate";
    /**
     * Base URL of the licensing server that activates and deactivates licence keys.
     */
    public static String LICENSING_SERVER_URL = "licensing_server_url";

    /* Feature Set */
    public static String USER_FEATURESET = "user_featureset";

    /* Enterprise */
    public static String ENTERPRISE_SERVER = "enterprise_server";
    /**
     * Enterprise keys use the "enterprise_" prefix; the save-password entry is stored separately
     * from the password entry.
     */
    public static String ENTERPRISE_USERNAME = "enterprise_username";
    public static String ENTERPRISE_PASSWORD = "enterprise_password";
    public static String ENTERPRISE_SAVE_PASSWORD = "enterprise_save_password";
    public static String ENTERPRISE_TOKEN = "enterprise_token";
    public static String ENTERPRISE_CERTSTORE_HASH = "enterprise_certstore_hash";
    public static String ENTERPRISE_CERTSTORE = "enterprise_certstore";

    /**
     * Unlike the licensing keys above, this one has no "user_licensing." prefix.
     */
    public static String TACTICAL_LICENSE_FILE_HASH = "tactical_license_file_hash";

    /**
     * Carries an "ice_user_" prefix that no other key here uses.
     */
    public static String SILENT_MODE = "ice_user_silent_mode";

    /**
     * Uses the dotted group form, "ptt_hub_onboarding.completed".
     */
    public static String PTT_HUB_ONBOARDING_COMPLETED = "ptt_hub_onboarding.completed";
}
