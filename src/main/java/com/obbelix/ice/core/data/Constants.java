package com.obbelix.ice.core.data;

import com.obbelix.ice.core.types.AudioDeviceSpeakerType;
import com.obbelix.ice.core.types.LoginType;

import java.util.UUID;

/**
 * Fixed values shared by the core and the plug-in: mission QR framing, id namespace, defaults of
 * settings that have no stored value yet, intent extra keys and event-log names.
 */
public class Constants {

    // Mission QR codes and files: [<url><QR_DEFLECTION_URL_SEP>]basE91(gzip(QR_CODE_HEADER + QR_VERSION + json)).
    /**
     * Three characters, with a '-' that basE91 text never holds, so an unprefixed code is never cut.
     */
    public static final String QR_DEFLECTION_URL_SEP = "/-/";
    public static final String QR_CODE_HEADER = "ICEMISSION:";
    public static final String QR_VERSION = "1:";

    /**
     * Namespace of the name-based (v5) ids of missions and groups.
     */
    public static final UUID NAMESPACE = UUID.fromString("8ada9b1f-cae7-4762-b2bb-abd795d35eff");

    // Licence files and feature-set text (compared after lower-casing)
    public static final String ICE_LICENSE_FILE_NAME = "ice.license";
    public static final String LICENSING = "licensing";
    public static final String FEATURE_SET = "featureset";
    public static final String LICENSEKEY = "licenseKey";
    /**
     * Licensing server used when the LICENSING_SERVER_URL setting is not set.
     */
    public static final String DEF_LICENSING_SERVER_URL = "https://licensing.vendor.example";

    // Defaults of settings
    public static final AudioDeviceSpeakerType DEF_AUDIO_DEVICE_PTT = AudioDeviceSpeakerType.EXTERNAL;
    public static final AudioDeviceSpeakerType DEF_AUDIO_DEVICE_TELEPHONY = AudioDeviceSpeakerType.INTERNAL;
    /**
     * AudioManager.MODE_IN_COMMUNICATION, as the settings store it.
     */
    public static final String AUDIO_MGR_MODE_DEFAULT_STR = "3";
    public static final String DEF_USER_LOGIN_TYPE = LoginType.TACTICAL.name();
    public static final String DEF_TIMELINE_LIMIT = "100";
    public static final String DEF_TIMELINE_RELOAD_PERIOD = "60";
    public static final boolean DEF_TIMELINE_RECORDING_ENABLED = true;
    public static final String DEF_TIMELINE_RECORDING_MAX_SECS = "60";
    public static final String DEF_TIMELINE_MAX_EVENTS = "500";
    public static final String DEF_TIMELINE_MAX_EVENT_AGE_HOURS = "24";

    // Intent extras of the PTT accessory and audio device broadcasts
    public static final String PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY = "ptt_device_name";
    public static final String PTT_DEVICE_DEVICE_ADDRESS_BUNDLE_KEY = "ptt_device_address";
    public static final String PTT_DEVICE_CONNECTION_BUNDLE_KEY = "ptt_device_connection";
    public static final String DEVICE_IN_USE_NAME_BUNDLE_KEY = "device_in_use_name";
    public static final String DEVICE_IN_USE_IMAGE_BUNDLE_KEY = "device_in_use_image";

    // Event-log names
    public static final String LOG_ALERT_CLEAR = "alert_clear";
    public static final String LOG_ALERT_SEND = "alert_send";
    public static final String LOG_BLOB_RECEIVED = "blob_received";
    public static final String LOG_CONNECTIVITY_CHANGE = "connectivity_change";
    public static final String LOG_CREATE_DYNAMIC_GROUP = "create_dynamic_group";
    public static final String LOG_CREATE_GROUP = "create_group";
    public static final String LOG_DELETE_DYNAMIC_GROUP = "delete_dynamic_group";
    public static final String LOG_DELETE_GROUP = "delete_group";
    public static final String LOG_ENGINE_GET_AUDIO_DEVICES = "engine_get_audio_devices";
    public static final String LOG_ENGINE_SHUTDOWN = "engine_shutdown";
    public static final String LOG_ENGINE_SHUTDOWN_COMPLETE = "engine_shutdown_complete";
    public static final String LOG_ENGINE_STOP = "engine_stop";
    public static final String LOG_ENGINE_STOPPED = "engine_stopped";
    public static final String LOG_ENTERPRISE_LOCATION_UPDATE = "enterprise_location_update";
    public static final String LOG_GROUP_DISCONNECTED = "group_disconnected";
    public static final String LOG_GROUP_NODE_DISCOVERED = "group_node_discovered";
    public static final String LOG_GROUP_NODE_REDISCOVERED = "group_node_rediscovered";
    public static final String LOG_GROUP_NODE_UNDISCOVERED = "group_node_undiscovered";
    public static final String LOG_JOIN_GROUP = "join_group";
    public static final String LOG_LEAVE_GROUP = "leave_group";
    public static final String LOG_MISSION_GENERATE = "mission_generate";
    public static final String LOG_MUTE_TX_GROUP = "mute_tx_group";
    public static final String LOG_OBTAIN_ACTIVATION_CODE = "obtain_activation_code";
    public static final String LOG_POWER_CHANGE = "power_change";
    public static final String LOG_PRESENCE_DESCRIPTOR_UPDATE = "presence_descriptor_update";
    public static final String LOG_RECREATE_GROUP = "recreate_group";
    public static final String LOG_SETTINGS_CHANGED = "settings_changed";
    public static final String LOG_TX_FAILED = "tx_failed";
    public static final String LOG_TX_STOP = "tx_stop";
    public static final String LOG_UNMUTE_TX_GROUP = "unmute_tx_group";
}
