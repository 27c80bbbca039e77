package com.obbelix.ice.core.data;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.engine.EngineAddress;
import com.obbelix.ice.core.data.engine.EngineAudioAEC;
import com.obbelix.ice.core.data.engine.EngineAudioDevice;
import com.obbelix.ice.core.data.engine.EngineAudioDeviceList;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineConnectivity;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineIdentity;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.data.engine.EngineLocation;
import com.obbelix.ice.core.data.engine.EngineMission;
import com.obbelix.ice.core.data.engine.EnginePolicy;
import com.obbelix.ice.core.data.engine.EnginePower;
import com.obbelix.ice.core.data.engine.EngineTLS;
import com.obbelix.ice.core.exception.SimpleMessageException;
import com.obbelix.ice.core.types.AudioDeviceSpeakerType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.types.UserStateType;
import com.obbelix.ice.core.types.UserStatusType;
import com.obbelix.ice.core.util.Base91;
import com.obbelix.ice.core.util.Utils;
import com.valrotra.client.capability.Person;
import com.valrotra.client.model.PersonModel;
import com.valrotra.client.model.PlatformClientModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Date;
import java.util.List;

/**
 * Maintains the active mission configuration. The mission is stored as JSON
 * in SharedPreferences and loaded when ActiveConfiguration is constructed.
 */
public class ActiveConfiguration {
   
    private static String TAG = "ActiveConfiguration";
  
    private EngineMission mission = null;
    private EngineIdentity identity;
    private EnginePolicy policy;
    private AudioDeviceSpeakerType audioDeviceForPtt;                                               // audio device used for PTT recording and playback
    private AudioDeviceSpeakerType audioDeviceForTelephony;                                         // audio device used for Telephony recording and playback
    private EngineAudioDeviceList audioDevices;                                                     // all audio devices like: all available microphones
    private boolean showOnScreenPttButton;
    private boolean singleChannelMode;
    private UserStateType userState = UserStateType.READY;
    private UserStatusType userStatus = UserStatusType.offline;                                     // last user status set by user

    private EngineConnectivity connectivity;
    private EnginePower power;

    private int _speakerOutputBoostFactor; // Gain factor multiplier for speaker output.
    private boolean _notifyPttGranted, _notifyPttDenied, _notifyPttEnded;
    private boolean _notifyPrivateCall;
    private boolean _notifyOnGroupDiscovered;
    private boolean _notifyOnNetworkError;
    private boolean _notifyOnNewAudio;
    private boolean _notifyOnNodeJoin;
    private boolean _notifyOnNodeLeave;

    // user information
    private String userStatusDetails = "";
    private boolean managedUser = false;
    private String dir = "";
    private boolean inEmergency = false;
    private int transmitPriority = 0;
    private int connectionTimeoutSecs;
    private int transactionTimeoutMs;
    private boolean enableMulticastFailover;
    
    private EngineLocation location;
    private LocationConfiguration _locationConfiguration = new LocationConfiguration();
    private boolean _crashReportingEnabled;

    private PersonModel person = null;
    private PlatformClientModel platformClient = null;
    
    private int timelineLimit;
    private int timelineReloadPeriod;
    private boolean timelineRecordingEnabled;
    private int timelineRecordingMaxSecs;
    private int timelineMaxEvents;
    private int timelineMaxEventAgeHours;
    
    //Notification volume options
    private float _pttToneNotificationLevel;
    private float _errorToneNotificationLevel;
    private float _notificationToneNotificationLevel;
    private boolean _enableVibrations;

    public String getDataDir(){
        // Uses the current node id; before identity is set, this is the default data directory.
        return getDataDir(this.getUserNodeId());
    }
    public EngineGroup getGroup(String groupId){
        return mission.getGroup(groupId);
    }
    public EngineGroup getGroup(String groupId, boolean includeDynamic){
        return mission.getGroup(groupId, includeDynamic);
    }
    /***
     * Create a new ActiveConfiguration based on a previous ActiveConfiguration. The missionId
     * is preserved.
     * @param ac ActiveConfiguration
     * @throws SimpleMessageException if the configuration cannot be parsed
     */
    public ActiveConfiguration(ActiveConfiguration ac) throws SimpleMessageException{
        // The source mission is serialised to JSON and parsed again with newMission false, so the
        // mission id is kept and updateConfiguration reloads every preference. Runtime state held
        // by ac, such as location, person, audio device list, emergency flag or user status, is
        // not carried over.
        this(Utils.toJson(ac.getMission()));
    }

    /***
     * Creates a new ActiveConfiguration based on the missionJSON passed in. If missionJSON is null,
     * the active mission stored in the shared preferences is loaded.
     * @param missionJSON the JSON text describing the mission.
     * @throws SimpleMessageException if the mission cannot be parsed.
     */
    public ActiveConfiguration(@Nullable String missionJSON) throws SimpleMessageException
    {
        this(missionJSON, false);
    }

    /***
     * Returns a full path to a data directory that is writeable and creates that
     * directory if it does not exist.
     * @param userGuid String
     * @return String
     */
    public static String getDataDir(String userGuid){

        try {
            // Returns null when the files directory is unavailable or any exception occurs,
            // including a null context. Callers must handle a null path.
            File baseDir = IceTakUtil.context.getFilesDir();
            if (baseDir == null) {
                Log.e(TAG, "getFilesDir() returned null - context not ready");
                return null;
            }
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            // An empty userGuid resolves to the files directory itself, which is what
            // getDefaultDataDir relies on.
            File outputDirectory = new File(baseDir, userGuid);
            if (!outputDirectory.exists()) {
                // Attempt to create, but do not fail if the directory cannot be created.
                boolean created = outputDirectory.mkdirs();
                if (!created && !outputDirectory.exists()) {
                    // Still return the path so the directory can be created later.
                    Log.w(TAG, "Could not create data directory from this process, returning path for deferred creation: " + outputDirectory.getAbsolutePath());
                    // The path is returned even if mkdirs failed, so the directory may not exist
                    // yet.
                    return outputDirectory.getPath();
                }
            }
            return outputDirectory.getPath();
        } catch (Exception e) {
            Log.e(TAG, "Exception in getDataDir: " + e.getMessage(), e);
            return null;
        }
    }

    /***
     * Returns a full path to the user data directory that is writeable and creates that directory
     * if it does not already exist.
     * @return String - full path to user directory
     */
    public static String getDefaultDataDir() {
        return getDataDir("");
    }

    /**
     * Checks if there is a valid local license (QR or FILE) in SharedPreferences.
     * A valid license requires:
     *  - source = "QR" or "FILE"
     *  - non-empty key and entitlement
     *  - expiry date has not passed (if expiry date is set)
     * 
     * @return true if a valid local license exists, false otherwise
     */
    private boolean hasValidLocalLicense() {
        try {
            String licensingSource = Globals.getSharedPreferences()
                .getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
            String manufacturerId = Globals.getSharedPreferences()
                .getString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID,"");
            Log.d(TAG, "##LICENSE## Checking for valid local license: source=" + licensingSource + ", manufacturerId=" + manufacturerId);
            
            // Check if source is QR or FILE
            if (!"QR".equals(licensingSource) && !"FILE".equals(licensingSource)) {
                // A missing source (null) or any value other than exactly "QR" or "FILE" fails
                // here. The comparison is case sensitive.
                Log.d(TAG, "##LICENSE## No local license: source is not QR or FILE");
                return false;
            }
            
            // Check if key and entitlement are present
            String entitlement = Globals.getSharedPreferences()
                .getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "");
            String key = Globals.getSharedPreferences()
                .getString(PreferenceKeys.USER_LICENSING_KEY, "");
            String activationCode = Globals.getSharedPreferences()
                .getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "");
            Log.d(TAG, "##License## key present: " + !Utils.isEmptyString(key));
            // Key and entitlement are both required; an empty activation code and an empty
            // manufacturer id are still accepted.
            if (Utils.isEmptyString(key) || Utils.isEmptyString(entitlement)) {
                Log.d(TAG, "##LICENSE## No valid local license: key or entitlement is empty");
                return false;
            }
            
            // Check if expiry date has passed (if set)
            long expiryDate = Globals.getSharedPreferences()
                .getLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, 0);
            // A stored expiry of 0, or a missing one, means no expiry check at all. Any negative
            // value is also skipped.
            if (expiryDate > 0) {
                // The stored expiry is compared in seconds; for example, 1700000000123 ms becomes
                // 1700000000 s.
                long currentTime = System.currentTimeMillis() / 1000; // Convert to seconds
                // Check if expiry date is max value (never expires - year 2038)
                // Max 32-bit signed int is 2147483647 (0x7FFFFFFF)
                if (expiryDate >= Integer.MAX_VALUE) {
                    Log.d(TAG, "##LICENSE## Local license has no expiry (never expires)");
                } else if (expiryDate <= currentTime) {
                    // An expiry equal to the current second already counts as expired.
                    Log.w(TAG, "##LICENSE## Local license has expired (expired: " + new Date(expiryDate * 1000) + ")");
                    return false;
                } else {
                    Log.d(TAG, "##LICENSE## Local license expiry date is valid (expires: " + new Date(expiryDate * 1000) + ")");
                }
            }
            
            // Verify license with engine service if available
            if (Globals.getIceApplication().getService() == null) {
                // If service isn't available yet, we can't validate with engine
                // but we'll assume the license is valid since it has required fields
                // and hasn't expired.
                Log.d(TAG, "##LICENSE## Service not available yet - license data exists and expiry is valid, will validate with engine when service is ready");
                // With no service available, a license that has a QR or FILE source, a key, an
                // entitlement and an unexpired date counts as valid without any engine check.
                return true;
            }
            
            // Try to validate the license with the engine
            Log.d(TAG, "##LICENSE## Validating local license with engine");
            // The engine's resolveAddress reply is parsed as a license descriptor; a null
            // descriptor counts as invalid.
            EngineLicenseDescriptor desc = (EngineLicenseDescriptor) Utils.fromJson(
                Globals.getIceApplication().getService().resolveAddress(
                    entitlement, key, activationCode, manufacturerId
                ),
                EngineLicenseDescriptor.class
            );
            boolean isValid = desc != null && desc.isValid();
            Log.d(TAG, "##LICENSE## Local license validation result: " + isValid);
            return isValid;

        } catch(Exception e) {
            Log.e(TAG, "##LICENSE## Error validating local license: " + Utils.getExceptionMessage(e));
            e.printStackTrace();
            // Any exception, including an engine failure, is reported as "no valid local license".
            // That sends updateConfiguration into the expired or invalid branch, which removes the
            // stored licensing source.
            return false;
        }
    }

    /***
     * Creates a new ActiveConfiguration based on the missionJSON passed in. If missionJSON is null,
     * the active mission stored in the shared preferences is loaded.
     * @param missionJSON the JSON text describing the mission.
     * @param newMission true indicates a new mission is being loaded
     * @throws SimpleMessageException if the mission cannot be parsed.
     */
    public ActiveConfiguration(@Nullable String missionJSON, boolean newMission) throws SimpleMessageException {

        if(missionJSON== null){
            // A null missionJSON loads the stored mission, or an empty string if none is stored.
            missionJSON = Globals.getSharedPreferences().getString(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_JSON,"");
        }
        _locationConfiguration = new LocationConfiguration();
        _pttToneNotificationLevel = 0.5f;
        _errorToneNotificationLevel = 0.5f;
        _notificationToneNotificationLevel = 0.5f;
        // These defaults match the fallback values updateConfiguration uses for missing
        // preferences.
        _speakerOutputBoostFactor = 3;

        /* Parse the mission JSON into a mission data structure. The missionId is preserved
           unless this is a new mission.
         */
        try{
            // With debugging enabled, the full JSON is saved to a file and the return value of
            // saveLargeJson is logged instead of the JSON text.
            Log.i(TAG,"Loading mission, newMission = " + newMission + ", mission = "
                + (IceTakUtil.debugEnabled
                    ? IceTakUtil.saveLargeJson(missionJSON, "debug_mission_newMission" + newMission + ".json", TAG)
                    : missionJSON));
            mission = (EngineMission) Utils.fromJson(missionJSON,EngineMission.class);

            // Check if mission is expired before proceeding
            if (mission.getMeta() != null && mission.getMeta().getExpiry() != null) {
                boolean expired = isMissionExpired(mission.getMeta().getExpiry());
                if (expired) {
                    Log.w(TAG, "Mission is expired: " + mission.getMeta().getExpiry());
                    // An expired mission returns here without throwing, so fixMission, updateId
                    // and updateConfiguration never run. identity, policy, connectivity and both
                    // audio device fields stay null, and getters such as getUserAlias or
                    // getDefaultMic dereference them. Callers must not assume a constructed
                    // instance is fully configured.
                    return;  // Don't throw exception
                }
            }

            // fixMission runs before updateId, so a new mission's id is generated from the already
            // corrected mission.
            Utils.fixMission(mission);
            if(newMission){
                // Only a new mission receives a new id and a new RTP payload translation. The copy
                // constructor and the stored mission pass false, so their id is kept.
                mission.updateId();
                mission.updateRtpPayloadTranslation();
            }

            // updateConfiguration catches and logs its own exceptions, so a failure inside it
            // never reaches the catch below and never becomes a SimpleMessageException; only
            // parsing, the expiry check, fixMission and the id updates can.
            updateConfiguration();
        }
        catch(Exception e) {

            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
            throw new SimpleMessageException(Globals.getIceApplication().getString(R.string.mission_cannot_parse));
        }
    }
    /**
     * Create a new ActiveConfiguration from base91/zlib input. An accessKey can be provided to
     * decrypt the input.
     * @param base91 - base91 encoded zlib packed json text
     * @param accessKey - an accessKey to decrypt an encrypted payload
     * @return a new ActiveConfiguration
     * @throws Exception if the configuration cannot be parsed or is malformed.
     */
    public static ActiveConfiguration createConfigurationFromMission(String base91, String accessKey) throws Exception {
        // Remove any URL prefix
        int i = base91.indexOf(Constants.QR_DEFLECTION_URL_SEP);

        // Only a separator found after index 0 is stripped; one at index 0 is left in place. The
        // cut starts three characters past where the separator begins.
        if (i > 0) {
            base91 = base91.substring(i + 3);
        }

        // decode from base91 format
        byte[] decodedBytes = Base91.decode(base91.getBytes(StandardCharsets.UTF_8));

        // decrypt the payload
        if (!Utils.isEmptyString(accessKey)) {
            // The access key is passed to the service as the hex text of its UTF-8 bytes; for
            // example, "ab" becomes the hex of bytes 61 and 62.
            String accessKeyHex = Utils.bytesToHex(accessKey.getBytes(StandardCharsets.UTF_8));

            // Decryption runs on the base91-decoded bytes before inflation, so the payload must
            // have been compressed first and encrypted second. A null result from the service
            // means the key did not decrypt the payload.
            decodedBytes = Globals.getIceApplication().getService().decryptSimple(decodedBytes, accessKeyHex);

            if (decodedBytes == null) {
                throw new SimpleMessageException(Globals.getIceApplication().getString(R.string.mission_decrypt_failed));
            }
        }

        // decompress using raw zlib bytes
        byte[] inflated = Utils.inflate(decodedBytes);
        if (inflated == null) {
            throw new SimpleMessageException(Globals.getIceApplication().getString(R.string.mission_decompress_failed));
        }

        // convert to string
        String missionString = new String(inflated, Utils.getEngageCharSet());

        // header
        if (!missionString.startsWith(Constants.QR_CODE_HEADER)) {
            // The inflated text must start with the QR header, followed immediately by the QR
            // version. Whatever follows the version is treated as mission JSON and loaded with
            // newMission true, so it receives a fresh mission id.
            throw new SimpleMessageException(Globals.getIceApplication().getString(R.string.mission_scan_invalid));
        }

        // remove header
        missionString = missionString.substring(Constants.QR_CODE_HEADER.length());

        // version
        if (!missionString.startsWith(Constants.QR_VERSION)) {
            throw new SimpleMessageException(Globals.getIceApplication().getString(R.string.mission_scan_invalid_version));
        }

        // remove version header
        missionString = missionString.substring(Constants.QR_VERSION.length());

        // set the mission
        return new ActiveConfiguration(missionString, true);
    }

    /***
     * Checks if mission is expired based on the expiry field
     * @param expiryISO the expiry field to check in ISO date time format
     * @return true if the mission is expired.
     */
    private static boolean isMissionExpired(String expiryISO){
        try
        {
            Instant expiry = Instant.parse(expiryISO);

            // An expiry instant equal to now counts as expired; only an instant strictly in the
            // future passes.
            return !expiry.isAfter(Instant.now());
        }
        catch(Exception ee)
        {
            // Expiry text that Instant.parse rejects is treated as not expired, so the mission
            // loads.
            return false;
        }
    }

    /**
     * Legacy override that forced Bluetooth as the audio device. This behavior is disabled.
     * @return false always.
     */
    private boolean shouldOverideBluetoothInAudioDevices() {
      Log.d(TAG, "shouldOverideBluetoothInAudioDevices legacy behavior disabled");
      // Because this always returns false, the BLUETOOTH branches in the two audio device getters
      // are never taken.
      return false;
    }

    /***
     * Adds a dynamic group to the active configuration dynamic group list.
     * @param newGroup Group to add to dynamic group list
     */
    public void addDynamicGroup(EngineGroup newGroup) {
        mission.addDynamicGroup(newGroup);
    }
    /***
     * clear the cached location fix.
     */
    public void clearLocation() {
        // Replaces the fix with an empty EngineLocation rather than null, so getLocation() callers
        // still get an object.
        location = new EngineLocation();
    }
    /***
     * returns all mission groups and dynamic groups
     * @return List<EngineGroup>
     */

    public List<EngineGroup> getAll() {
        // Includes dynamic groups; getMissionGroups passes false and excludes them.
        return mission.getGroups(true);
    }

    public List<EngineGroup> getAllGroups() {
        return mission.getGroups(true);
    }

    /***
     * Gets the audio device used for PTT like "EXTERNAL" speaker
     * @return AudioDeviceSpeakerType
     */
    public AudioDeviceSpeakerType getAudioDeviceForPtt() {
    	if(shouldOverideBluetoothInAudioDevices()) {
    		Log.d(TAG, "getAudioDeviceForPtt override BLUETOOTH");
    		return AudioDeviceSpeakerType.BLUETOOTH;
    	}
      Log.d(TAG, "getAudioDeviceForPtt: " + audioDeviceForPtt);
    	return audioDeviceForPtt;
    }

    /***
     * Gets the audio device used for Telephony like "INTERNAL" speaker
     * @return AudioDeviceSpeakerType
     */
    public AudioDeviceSpeakerType getAudioDeviceForTelephony() {
     if(shouldOverideBluetoothInAudioDevices()) {
    		return AudioDeviceSpeakerType.BLUETOOTH;
    	}
        return audioDeviceForTelephony;
    }

    public EngineAudioDeviceList getAudioDevices() {
        return audioDevices;
    }

    /***
     *
     * Engine simple connection timeout
     * @return Engine simple connection timeout value
     */
    public int getConnectionTimeoutSecs() {
      return connectionTimeoutSecs;
    }

    /***
     * 
     * Engine connectivity settings
     * @return Engine EngineConnectivity settings
     */
    public EngineConnectivity getConnectivity() {
        return connectivity;
    }

    public EngineAudioDevice getDefaultMic()
    {
       // When the list is null or nothing matches, a new EngineAudioDevice is returned instead of
       // null.
       EngineAudioDevice mic =  new EngineAudioDevice();
        
       // audioDeviceForPtt must already be set (by updateConfiguration or the setter), because
       // name() is called on it.
       AudioDeviceSpeakerType audioDevicePrefterForPtt =  getAudioDeviceForPtt();
       Log.d(TAG,"Preferred mic audioDeviceForPtt is "+audioDevicePrefterForPtt.name());
       if(audioDevices !=null) {
         // The first matching device in list order is used. For input devices, INTERNAL and
         // EXTERNAL both match device type "15", so they pick the same microphone; only the
         // speaker lookups tell them apart.
         for (EngineAudioDevice device :audioDevices.getList()) {
            // Only use an input device (direction 1) that matches the preferred type
            if (device.getDirection() == 1
              && ( (device.getType().equals(String.valueOf(15)) && audioDevicePrefterForPtt == AudioDeviceSpeakerType.INTERNAL)
                || (device.getType().equals(String.valueOf(15)) && audioDevicePrefterForPtt == AudioDeviceSpeakerType.EXTERNAL)
                || (device.getType().equals(String.valueOf(7)) && audioDevicePrefterForPtt == AudioDeviceSpeakerType.BLUETOOTH))
            ) {
               mic = device;
               break;
            }
         }
       }
       else {
         Log.e(TAG,"No mic audio device found");
       }

        Log.d(TAG,"Using audio device id "+mic.getDeviceId() + " (" + mic.getTypeName() + ") as mic for PTT");

        return mic;
    }

    public EngineAudioDevice getDefaultSpeaker()
    {
        EngineAudioDevice speaker =  new EngineAudioDevice();
        
        AudioDeviceSpeakerType audioDevicePrefterForPtt =  getAudioDeviceForPtt();
        Log.d(TAG,"Preferred speaker audioDeviceForPtt is "+audioDevicePrefterForPtt.name());
        if(audioDevices !=null) {
          // The first output device in list order whose type matches the preferred speaker type is
          // used.
          for (EngineAudioDevice device :audioDevices.getList()) {
            // Only use an output device (direction 2) that matches the preferred type
            if (device.getDirection() == 2
              && ( (device.getType().equals(String.valueOf(1)) && audioDevicePrefterForPtt == AudioDeviceSpeakerType.INTERNAL)
                || (device.getType().equals(String.valueOf(2)) && audioDevicePrefterForPtt == AudioDeviceSpeakerType.EXTERNAL)
                || (device.getType().equals(String.valueOf(7)) && audioDevicePrefterForPtt == AudioDeviceSpeakerType.BLUETOOTH))
            ) {
              speaker = device;
              break;
            }
          }
        }
        else {
          Log.e(TAG,"No speaker audio device found");
        }

        Log.d(TAG,"Using audio device id "+speaker.getDeviceId() + " (" + speaker.getTypeName() + ") as speaker for PTT");

        return speaker;
    }

    /***
     *
     * Gets the dataDir directory path where all the data will be stored.
     * @return dataDir local disk location string
     */
    public String getDir() {return dir;}

    /***
     * Determines if user should be notified via vibration
     * @return true if vibration notifications are enabled
     */
    public boolean getEnableVibrations() { return _enableVibrations; }

    /***
     * Volume level of notification tone for error events
     * @return volume level
     */
    public float getErrorToneNotificationLevel() { return _errorToneNotificationLevel; }

    public EngineIdentity getIdentity() {return identity;}

    public String getLicenseActivationCode()
    {
        return Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "");
    }

    public String getLicenseEntitlementKey()
    {
        return Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "");
    }

    public String getLicenseKey()
    {
        return Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "");
    }

    public String getLicenseManufacturerId()
    {
        return Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID,"");
    }

    /***
     *
     * Current location fix information.
     * @return current location fix information.
     */
    public EngineLocation getLocation() {
        return location;
    }

    public LocationConfiguration getLocationConfiguration() {
        return _locationConfiguration;
    }

    public EngineMission getMission()
    {
        return mission;
    }

    public String getMissionDescription()
    {
        return mission.getDescription();
    }

    public List<EngineGroup> getMissionGroups()
    {
        return mission.getGroups(false);
    }

    public String getMissionId()
    {
        return mission.getId();
    }

    public String getMissionName()
    {
        return mission.getName();
    }

    public String getMissionPin()
    {
        return mission.getPin();
    }

    /***
     * Volume level of notification tone for all other events
     * @return volume level
     */
    public float getNotificationToneNotificationLevel() { return _notificationToneNotificationLevel; }

    /***
     *
     * Determines if user should be notified of discovery of new groups
     * @return true if new group discovery is enabled
     */
    public boolean getNotifyOnGroupDiscovered() { return _notifyOnGroupDiscovered; }

    /***
     *
     * Determines if user should be notified of network errors
     * @return true if network error alerts are enabled
     */
    public boolean getNotifyOnNetworkError() { return _notifyOnNetworkError; }

    /***
     *
     * Determines if user should be notified of new audio received
     * @return true if new received audio notification is enabled
     */
    public boolean getNotifyOnNewAudio() { return _notifyOnNewAudio; }

    /***
     *
     * Determines if user should be notified of node join
     * @return true if node join notification is enabled
     */
    public boolean getNotifyOnNodeJoin() { return _notifyOnNodeJoin; }

    /***
     *
     * Determines if user should be notified of node leave
     * @return true if node leave notification is enabled
     */
    public boolean getNotifyOnNodeLeave() { return _notifyOnNodeLeave; }

    /***
     *
     * Determines if user should be notified of private / telephone call events
     * @return true if private call notification is enabled.
     */
    public boolean getNotifyPrivateCall() { return _notifyPrivateCall; }

    /***
     *
     * Determines if user should be notified of failure to gain PTT
     * @return true if PTT denied notification is enabled.
     */
    public boolean getNotifyPttDenied() { return _notifyPttDenied; }

    /***
     *
     * Determines if user should be notified of end of PTT session
     * @return true if end-of-session alert is desired.
     */
    public boolean getNotifyPttEnded() { return _notifyPttEnded; }

    /***
     *
     * Determines if user should be notified of successful PTT session
     * @return true if session alert is desired.
     */
    public boolean getNotifyPttGranted() { return _notifyPttGranted; }

    public PersonModel getPerson() { return person; }

    public PlatformClientModel getPlatformClient() {
      return platformClient;
    }

    /***
     *
     * Engine policy.
     * @return EnginePolicy
     */
    public EnginePolicy getPolicy() {
        return policy;
    }
    public EnginePower getPower() {
        return power;
    }

    /***
     *
     * Chosen microphone for private calls. In single channel mode the default (PTT) mic is returned.
     * @return audio device, or default mic if same as PTT is used
     */
    public EngineAudioDevice getPrivateCallMic()
    {
        // In single channel mode the PTT mic is used

        if (isSingleChannelMode())
        {
            // In single channel mode, private calls reuse the PTT device and the telephony
            // preference is ignored.
            return getDefaultMic();
        }

        EngineAudioDevice mic =  new EngineAudioDevice();

        // audioDeviceForTelephony must already be set, because name() is called on it below.
        AudioDeviceSpeakerType audioDevicePrefterForTelephony =  getAudioDeviceForTelephony();
        Log.d(TAG,"Preferred mic audio device for telephony is "+audioDevicePrefterForTelephony.name());
        if(audioDevices !=null) {
            for (EngineAudioDevice device :audioDevices.getList()) {
                // Only use an input device (direction 1) that matches the preferred type
                if (device.getDirection() == 1
                        && ( (device.getType().equals(String.valueOf(15)) && audioDevicePrefterForTelephony == AudioDeviceSpeakerType.INTERNAL)
                        || (device.getType().equals(String.valueOf(15)) && audioDevicePrefterForTelephony == AudioDeviceSpeakerType.EXTERNAL)
                        || (device.getType().equals(String.valueOf(7)) && audioDevicePrefterForTelephony == AudioDeviceSpeakerType.BLUETOOTH))
                ) {
                    mic = device;
                    break;
                }
            }
        }
        else {
            Log.e(TAG,"No mic audio device found");
        }

        Log.d(TAG,"Using audio device id "+mic.getDeviceId() + " (" + mic.getTypeName() + ") as mic for telephony");

        return mic;
    }

    /***
     *
     * Chosen speaker for private calls. In single channel mode the default (PTT) speaker is returned.
     * @return audio device, or default speaker if same as PTT is used
     */
    public EngineAudioDevice getPrivateCallSpeaker()
    {
        if (isSingleChannelMode())
        {
            // In single channel mode, private calls reuse the PTT speaker and the telephony
            // preference is ignored.
            return getDefaultSpeaker();
        }

        EngineAudioDevice speaker =  new EngineAudioDevice();

        AudioDeviceSpeakerType audioDevicePrefterForTelephony =  getAudioDeviceForTelephony();
        Log.d(TAG,"Preferred speaker audio device for telephony is "+audioDevicePrefterForTelephony.name());
        if(audioDevices !=null) {
            for (EngineAudioDevice device :audioDevices.getList()) {
                // Only use an output device (direction 2) that matches the preferred type
                if (device.getDirection() == 2
                        && ( (device.getType().equals(String.valueOf(1)) && audioDevicePrefterForTelephony == AudioDeviceSpeakerType.INTERNAL)
                        || (device.getType().equals(String.valueOf(2)) && audioDevicePrefterForTelephony == AudioDeviceSpeakerType.EXTERNAL)
                        || (device.getType().equals(String.valueOf(7)) && audioDevicePrefterForTelephony == AudioDeviceSpeakerType.BLUETOOTH))
                ) {
                    speaker = device;
                    break;
                }
            }
        }
        else {
            Log.e(TAG,"No speaker audio device found");
        }

        Log.d(TAG,"Using audio device id "+ speaker.getDeviceId() + " (" + speaker.getTypeName() + ") as speaker for telephony");

        return speaker;
    }

    /***
     * Volume level of notification tone for PTT initiation
     * @return volume level
     */
    public float getPttToneNotificationLevel() { return _pttToneNotificationLevel; }

    public List<String> getRxMutedGroups() {
        return mission.getRxMutedGroups(true);
    }

    public List<EngineGroup> getSelectedGroups() {
        return mission.getSelectedGroups();
    }

    public int getSpeakerOutputBoostFactor() { return _speakerOutputBoostFactor; }

    public int getTimelineLimit() { return timelineLimit; }
    public int getTimelineMaxEventAgeHours() { return timelineMaxEventAgeHours; }
    public int getTimelineMaxEvents() { return timelineMaxEvents; }
    public int getTimelineRecordingMaxSecs() { return timelineRecordingMaxSecs; }
    public int getTimelineReloadPeriod() { return timelineReloadPeriod; }
    /**
     * Transaction wait time in milliseconds before an error is generated.
     * @return Engine simple transaction timeout value in milliseconds
     */
    public int getTransactionTimeoutMs() {
      return transactionTimeoutMs;
    }

    public int getTransmitPriority() {
        return transmitPriority;
    }

    public String getUserAlias() {
        // The identity getters and setters require identity to be set, which first happens in
        // updateConfiguration.
        return identity.getAlias();
    }

    public String getUserDisplayName() {
        return identity.getDisplayName();
    }

    public String getUserEmail() {
        return identity.getEmail();
    }

    public String getUserFirstName() {
        return identity.getFirstName();
    }

    public String getUserId() {
        return identity.getUserId();
    }

    public String getUserLastName() {
        return identity.getLastName();
    }

    public String getUserNodeId() {
        // This is the only identity getter that tolerates a null identity; it returns "" so
        // getDataDir can run before identity is built.
        return identity == null ? "" : identity.getNodeId();
    }

    public UserStateType getUserState() {
        return userState;
    }

    public UserStatusType getUserStatus() {
        return userStatus;
    }

    public String getUserStatusDetails() {
        return userStatusDetails;
    }

    public String getUserType() {return identity.getType();}
    
    public boolean hasDialNumber() { 
        Person person = getPerson();
        // The person model is read through the Person capability; a null or empty dial number
        // counts as no number.
        return (person != null 
                && person.getDialNumber()!=null
                && !person.getDialNumber().isEmpty());
    }
    public boolean isCrashlReportingEnabled() { return _crashReportingEnabled; }

    public boolean isEnableMulticastFailover() {return enableMulticastFailover;}
    public boolean isInEmergency() {
      return inEmergency;
    }

    public boolean isManagedUser() {
      return managedUser;
    }

    public boolean isShowOnScreenPttButton() {
        return showOnScreenPttButton;
    }

    public boolean isSingleChannelMode() {
        return singleChannelMode;
    }

    public boolean isTimelineRecordingEnabled() {return timelineRecordingEnabled;}

    public void setAudioDeviceForPtt(AudioDeviceSpeakerType audioDeviceForPtt){
        this.audioDeviceForPtt = audioDeviceForPtt;
        Log.i(TAG, "setAudioDeviceForPtt: "+this.audioDeviceForPtt.name());
        // The enum name is stored because updateConfiguration and updateAudioDeviceForPtt read it
        // back with valueOf. A null argument throws when name() is called.
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_AUDIO_DEVICE_PTT, audioDeviceForPtt.name());
        Globals.getSharedPreferencesEditor().apply();
    }

    public void setAudioDeviceForTelephony(AudioDeviceSpeakerType audioDeviceForTelephony){
        this.audioDeviceForTelephony = audioDeviceForTelephony;
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_AUDIO_DEVICE_TELEPHONY, audioDeviceForTelephony.name());
        Globals.getSharedPreferencesEditor().apply();
    }
    
    public void setAudioDevices(EngineAudioDeviceList audioDevices){

        // audioDevices must not be null; its list is iterated right away.
        this.audioDevices = audioDevices;

        for(EngineAudioDevice device : audioDevices.getList()){
            Log.v(TAG, "Found audio device: " + device.toString());
        }
    }

    /***
     *
     * Sets the simple connection time out.
     * @param connectionTimeoutSecs simple connection time out in seconds
     */
    public void setConnectionTimeoutSecs(int connectionTimeoutSecs) {
      this.connectionTimeoutSecs = connectionTimeoutSecs;
      // Stored as a string because updateConfiguration reads it back with Integer.parseInt. The
      // transaction timeout setter follows the same rule.
      Globals.getSharedPreferencesEditor().putString(PreferenceKeys.NETWORK_CONNECTION_TIMEOUT, String.valueOf(this.connectionTimeoutSecs));
      Globals.getSharedPreferencesEditor().apply();
    }

    /***
     *
     * Engine connectivity settings
     * @param connectivity Connectivity settings to apply to engine active configuration
     */
    public void setConnectivity(EngineConnectivity connectivity) {
        this.connectivity = connectivity;
    }

    public void setCrashReportingEnabled(boolean enabled) {
        this._crashReportingEnabled = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.CRASH_REPORTING_ENABLED, _crashReportingEnabled);
        Globals.getSharedPreferencesEditor().apply();
    }

    /**
     * Enables or disables failover to Multicast
     * @param enableMulticastFailover true to enable multicast failover
     */
    public void setEnableMulticastFailover(boolean enableMulticastFailover) {
        this.enableMulticastFailover = enableMulticastFailover;
        Globals.getSharedPreferencesEditor()
          .putBoolean(PreferenceKeys.NETWORK_ENABLE_MULTICAST_FAILOVER, this.enableMulticastFailover);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     * Sets whether user should be alerted via vibration
     * @param enabled boolean value indicating if vibration notifications are enabled/disabled
     */
    public void setEnableVibrations(boolean enabled) {
        this._enableVibrations = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_VIBRATIONS, _enableVibrations);
        Globals.getSharedPreferencesEditor().apply();
    }
    /***
     * Volume level of notification tone for error events
     * @param value level in tenths; the volume level is value / 10
     */
    public void setErrorToneNotificationLevel(int value) {
        // The int in tenths is stored, and the float is derived from it; for example, 7 becomes
        // 0.7f.
        this._errorToneNotificationLevel = (float) value / 10.0f;
        Globals.getSharedPreferencesEditor().putInt(PreferenceKeys.USER_TONE_LEVEL_ERROR, value);
        Globals.getSharedPreferencesEditor().apply();
    }
    public void setIdentity(EngineIdentity identity) {
        this.identity = identity;
    }
    public void setInEmergency(boolean inEmergency) {
      this.inEmergency = inEmergency;
    }
    /***
     *
     * Sets current location fix information.
     * @param location current location fix information
     */
    public void setLocation(EngineLocation location) {
        this.location = location;
    }
    public void setLocationConfiguration(LocationConfiguration configuration)
    {
        _locationConfiguration = configuration;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_LOCATION_SHARED, configuration.isEnabled());
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LOCATION_ACCURACY, Integer.toString(configuration.getAccuracy()));
        // Accuracy, interval and displacement are stored as strings because
        // updateConfigurationForLocation reads them back with parseInt and parseFloat. The
        // interval from getIntervalMs is stored under USER_LOCATION_INTERVAL_SECS, which is the
        // key that method reads.
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LOCATION_INTERVAL_SECS, Integer.toString(configuration.getIntervalMs()));
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LOCATION_MIN_DISPLACEMENT, Float.toString(configuration.getMinDisplacement()));
        Globals.getSharedPreferencesEditor().apply();
    }
    public void setManagedUser(boolean managedUser) {
      this.managedUser = managedUser;
    }
    public void setMission(EngineMission mission) {
        this.mission = mission;
    }
    /***
     * Volume level of notification tone for all other events
     * @param value level in tenths; the volume level is value / 10
     */
    public void setNotificationToneNotificationLevel(int value) {
        this._notificationToneNotificationLevel = (float) value / 10.0f;
        Globals.getSharedPreferencesEditor().putInt(PreferenceKeys.USER_TONE_LEVEL_NOTIFICATION, value);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     *
     * Sets whether user should be alerted to discovery of new groups
     * @param enabled boolean value indicating if new group discovery is enabled/disabled
     */
    public void setNotifyOnGroupDiscovered(boolean enabled) {
        this._notifyOnGroupDiscovered = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_GROUP_DISCOVERED, _notifyOnGroupDiscovered);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     *
     * Sets whether user should be alerted to network errors
     * @param enabled boolean value indicating if network error alerts are enabled/disabled
     */
    public void setNotifyOnNetworkError(boolean enabled) {
        this._notifyOnNetworkError = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_NETWORK_ERROR, _notifyOnNetworkError);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     * Sets whether user should be alerted to new received audio
     * @param enabled boolean value indicating if new audio alerts are enabled/disabled
     */
    public void setNotifyOnNewAudio(boolean enabled) {
        this._notifyOnNewAudio = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_NEW_AUDIO_RX, _notifyOnNewAudio);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     *
     * Sets whether user should be alerted to node join
     * @param enabled boolean value indicating if node join notification is enabled/disabled
     */
    public void setNotifyOnNodeJoin(boolean enabled) {
        this._notifyOnNodeJoin = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_NODE_JOIN, _notifyOnNodeJoin);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     *
     * Sets whether user should be alerted to node leave
     * @param enabled boolean value indicating if node leave notification is enabled/disabled
     */
    public void setNotifyOnNodeLeave(boolean enabled) {
        this._notifyOnNodeLeave = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_NODE_LEAVE, _notifyOnNodeLeave);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     *
     * Sets whether user should be alerted to private / telephone call events
     * @param enabled boolean value indicating if private call notifications are enabled/disabled
     */
    public void setNotifyPrivateCall(boolean enabled) {
        this._notifyPrivateCall = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_PRIVATE_CALL, _notifyPrivateCall);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     * Sets whether user should be alerted to failure to gain PTT
     * @param enabled true if PTT denied notification is desired.
     */
    public void setNotifyPttDenied(boolean enabled) {
        this._notifyPttDenied = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_PTT_DENIED, _notifyPttDenied);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     * Sets whether user should be alerted of end of PTT session
     * @param enabled true if end-of-session alert is desired.
     */
    public void setNotifyPttEnded(boolean enabled) {
        this._notifyPttEnded = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_PTT_ENDED, _notifyPttEnded);
        Globals.getSharedPreferencesEditor().apply();
    }

    /***
     * Sets whether user should be alerted of successful PTT session
     * @param enabled true if session alert is desired.
     */
    public void setNotifyPttGranted(boolean enabled) {
        this._notifyPttGranted = enabled;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_NOTIFY_PTT_GRANTED, _notifyPttGranted);
        Globals.getSharedPreferencesEditor().apply();
    }

    public void setPerson(PersonModel person)
    {
        this.person = person;
    }

    public void setPlatformClient(PlatformClientModel platformClient) {
      this.platformClient = platformClient;
    }

    /***
     *
     * Engine policy.
     * @param policy policy to apply to engine active configuration
     */
    public void setPolicy(EnginePolicy policy) {
        this.policy = policy;
    }
    public void setPower(EnginePower power) { this.power = power; }

    /***
     * Volume level of notification tone for PTT initiation
     * @param value level in tenths; the volume level is value / 10
     */
    public void setPttToneNotificationLevel(int value) {
        this._pttToneNotificationLevel = (float) value / 10.0f;
        Globals.getSharedPreferencesEditor().putInt(PreferenceKeys.USER_TONE_LEVEL_PTT, value);
        Globals.getSharedPreferencesEditor().apply();
    }

    public void setShowOnScreenPttButton(boolean showOnScreenPttButton) {
        this.showOnScreenPttButton = showOnScreenPttButton;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_SHOW_ON_SCREEN_PTT, showOnScreenPttButton);
        Globals.getSharedPreferencesEditor().apply();
    }

    public void setSingleChannelMode(boolean singleChannelMode) {
        this.singleChannelMode = singleChannelMode;
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_SINGLE_CHANNEL_MODE, singleChannelMode);
        Globals.getSharedPreferencesEditor().apply();
    }

    public void setSpeakerOutputBoostFactor(int speakerOutputBoostFactor) {
    	this._speakerOutputBoostFactor = speakerOutputBoostFactor;
        Globals.getSharedPreferencesEditor().putInt(PreferenceKeys.USER_SPEAKER_OUTPUT_BOOST_FACTOR, _speakerOutputBoostFactor);
        Globals.getSharedPreferencesEditor().apply();
    }

    public void setTimelineLimit(int timelineLimit) {
        this.timelineLimit = timelineLimit;
    }

    public void setTimelineMaxEventAgeHours(int timelineMaxEventAgeHours) {
        this.timelineMaxEventAgeHours = timelineMaxEventAgeHours;
    }

    public void setTimelineMaxEvents(int maxEvents) { this.timelineMaxEvents = maxEvents; }

    public void setTimelineRecordingEnabled(boolean timelineRecordingEnabled) {this.timelineRecordingEnabled = timelineRecordingEnabled;}
    public void setTimelineRecordingMaxSecs(int maxRecordingAgeSecs) { this.timelineRecordingMaxSecs = maxRecordingAgeSecs; }

    public void setTimelineReloadPeriod(int timelineReloadPeriod) {this.timelineReloadPeriod = timelineReloadPeriod;}
    /**
     * Sets the simple transaction wait time. Value must be in milliseconds.
     * @param transactionTimeoutMs simple transaction timeout
     */
    public void setTransactionTimeoutMs(int transactionTimeoutMs) {
      this.transactionTimeoutMs = transactionTimeoutMs;
      Globals.getSharedPreferencesEditor().putString(PreferenceKeys.NETWORK_TRANSACTION_TIMEOUT, String.valueOf(this.transactionTimeoutMs));
      Globals.getSharedPreferencesEditor().apply();
    }

    public void setTransmitPriority(int transmitPriority) {
        this.transmitPriority = transmitPriority;
    }

    public void setUserAlias(String alias) {
        if(alias!=null){
            // A null alias falls back to the user id; any other alias is trimmed.
            identity.setAlias(alias.trim());
        }
        else{
            identity.setAlias(getUserId());
        }
    }
    public void setUserDisplayName(String displayName) {
        identity.setDisplayName(displayName);
    }
    public void setUserEmail(String email) {
        if(email!=null){
            identity.setEmail(email.trim());
        }
        else{
            identity.setEmail("");
        }
    }
    public void setUserFirstName(String firstName) {
        if(firstName!=null){
            identity.setFirstName(firstName.trim());
        }
        else{
            identity.setFirstName("");
        }
    }
    public void setUserId(String userId) { identity.setUserId(userId); }
    public void setUserLastName(String lastName) {
        if(lastName!=null){
            identity.setLastName(lastName.trim());
        }
        else{
            identity.setLastName("");
        }
    }
    public void setUserNodeId(String userNodeId) { identity.setNodeId(userNodeId); }

    public void setUserState(UserStateType state){
        userState = state;
    }

    public void setUserStatus(UserStatusType userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserStatusDetails(String userStatusDetails) {
        this.userStatusDetails = userStatusDetails;
    }

    public void setUserType(String type) {
        if (type != null) {
            // A null type leaves the existing type unchanged, while the name, email and alias
            // setters replace it.
            identity.setType(type.trim());
        }
    }

    public void updateAudioDeviceForPtt(){
        try {
            // Unlike updateConfiguration, an unknown stored name falls back to the default here
            // instead of aborting.
            audioDeviceForPtt = AudioDeviceSpeakerType.valueOf(Globals.getSharedPreferences().getString(
                PreferenceKeys.USER_AUDIO_DEVICE_PTT,Constants.DEF_AUDIO_DEVICE_PTT.name()));
                        Log.i(TAG, "updateAudioDeviceForPtt: "+audioDeviceForPtt);
        }catch (Exception ee){
            Log.w(TAG, "updateAudioDeviceForPtt",ee);
             // The default's name is converted back through valueOf, so
             // Constants.DEF_AUDIO_DEVICE_PTT must be an AudioDeviceSpeakerType constant name.
             audioDeviceForPtt = AudioDeviceSpeakerType.valueOf(Constants.DEF_AUDIO_DEVICE_PTT.name());
        }
    }
    
    public void updateConfiguration() {
        // Everything below shares one try block, so the first exception stops the rest of the
        // update. For example, a stored audio device name that is not an AudioDeviceSpeakerType
        // constant, or a non-numeric timeline or timeout string, leaves identity, policy, dir and
        // everything after that point at their previous values (null on first load); the error is
        // only logged.
        try{
            // PTT audio device
            setAudioDeviceForPtt(AudioDeviceSpeakerType.valueOf(Globals.getSharedPreferences().getString(
                PreferenceKeys.USER_AUDIO_DEVICE_PTT,Constants.DEF_AUDIO_DEVICE_PTT.name())));

            // Telephony - Speaker types
            setAudioDeviceForTelephony(AudioDeviceSpeakerType.valueOf(Globals.getSharedPreferences().getString(
                PreferenceKeys.USER_AUDIO_DEVICE_TELEPHONY,Constants.DEF_AUDIO_DEVICE_TELEPHONY.name())));
            // Bluetooth device address defaults to empty
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_BT_DEVICE_ADDRESS)) {
                // The Bluetooth address key is only seeded with an empty string when it is absent;
                // an existing value is left untouched.
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_BT_DEVICE_ADDRESS, "");
                Globals.getSharedPreferencesEditor().apply();
            }

            // Each setter below writes its value back to SharedPreferences with apply(), so
            // loading also rewrites every preference it reads, including defaults for missing
            // keys.
            setSingleChannelMode(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_AUDIO_SINGLE_CHANNEL_MODE, false));
            setShowOnScreenPttButton(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_AUDIO_SHOW_ON_SCREEN_PTT,true));
            // User notification events
            setNotifyPttGranted(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_NOTIFY_PTT_GRANTED, true));
            setNotifyPttDenied(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_NOTIFY_PTT_DENIED, true));
            setNotifyPttEnded(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_NOTIFY_PTT_ENDED, false));
            setNotifyPrivateCall(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_NOTIFY_PRIVATE_CALL, true));
            setNotifyOnGroupDiscovered(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_NOTIFY_GROUP_DISCOVERED,false));
            setNotifyOnNetworkError(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_NOTIFY_NETWORK_ERROR,true));
            setEnableVibrations(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.USER_NOTIFY_VIBRATIONS,true));

            // iCE plugin tone levels
            try {
                // Tone levels are stored as ints in tenths; the default 5 becomes 0.5f, matching
                // the constructor's initial values.
                setPttToneNotificationLevel(Globals.getSharedPreferences().getInt(
                    PreferenceKeys.USER_TONE_LEVEL_PTT,5));
                setErrorToneNotificationLevel(Globals.getSharedPreferences().getInt(
                    PreferenceKeys.USER_TONE_LEVEL_ERROR,5));
                setNotificationToneNotificationLevel(Globals.getSharedPreferences().getInt(
                    PreferenceKeys.USER_TONE_LEVEL_NOTIFICATION,5));
            } catch (ClassCastException e){
                // previous versions may still have deprecated string preferences: discard them
                Log.d(TAG, "Resetting tone level preferences because current values are deprecated");
                // Calling the setters stores the levels as ints again, so the ClassCastException
                // does not repeat on the next load.
                setPttToneNotificationLevel(5);
                setErrorToneNotificationLevel(5);
                setNotificationToneNotificationLevel(5);
            }

            //speaker output boost factor
            setSpeakerOutputBoostFactor(Globals.getSharedPreferences().getInt(
                PreferenceKeys.USER_SPEAKER_OUTPUT_BOOST_FACTOR, 3));

            // Crash Reporting
            setCrashReportingEnabled(Globals.getSharedPreferences().getBoolean(
                PreferenceKeys.CRASH_REPORTING_ENABLED,true));

            // Location overrides
            updateConfigurationForLocation();

         // Timeline
            setTimelineLimit(Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.TIMELINE_LIMIT,Constants.DEF_TIMELINE_LIMIT)));
            setTimelineReloadPeriod(Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.TIMELINE_RELOAD_PERIOD,Constants.DEF_TIMELINE_RELOAD_PERIOD)));
            setTimelineRecordingEnabled(Globals.getSharedPreferences().getBoolean(PreferenceKeys.TIMELINE_RECORDING_ENABLED,Constants.DEF_TIMELINE_RECORDING_ENABLED));
            setTimelineRecordingMaxSecs(Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.TIMELINE_RECORDING_MAX_SECS,Constants.DEF_TIMELINE_RECORDING_MAX_SECS)));
            setTimelineMaxEvents(Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.TIMELINE_MAX_EVENTS,Constants.DEF_TIMELINE_MAX_EVENTS)));
            setTimelineMaxEventAgeHours(Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.TIMELINE_MAX_EVENT_AGE_HOURS,Constants.DEF_TIMELINE_MAX_EVENT_AGE_HOURS)));

            // active groups
            Utils.selectPreviouslySavedActiveGroups(this);

            // selectable groups
            Utils.selectPreviouslySavedSelectedGroups(this);

            //Muted Groups
            Utils.selectPreviouslySavedMutedGroups(this);

            // Muting runs after the saved active, selected and muted groups are restored, so an
            // active call overrides the restored mute state.
            if((IceTakUtil.mapComponent.getCallState() != null) &&(IceTakUtil.mapComponent.getCallState().isActive())){
               Log.i(TAG,"updateConfiguration in call");
               Utils.muteAll(this);
            }

            // identity
            identity = new EngineIdentity();
            // identity is replaced with a fresh EngineIdentity on every updateConfiguration, which
            // discards any values set through setIdentity or the user setters. The node id must be
            // set before getDataDir() is called further down, because that path is built from it;
            // with an empty node id the data directory is the files directory itself.
            setUserNodeId(Globals.getSharedPreferences().getString(PreferenceKeys.USER_NODE_ID,""));
            String userId = Globals.getSharedPreferences().getString(PreferenceKeys.USER_ID,"");
            setUserId(userId);
            String userDisplayName = Globals.getSharedPreferences().getString(PreferenceKeys.USER_DISPLAY_NAME,"");
            // An empty stored display name or alias falls back to the user id.
            setUserDisplayName(userDisplayName.isEmpty() ? userId : userDisplayName);
            String userAlias = Globals.getSharedPreferences().getString(PreferenceKeys.USER_ALIAS_ID,"");
            setUserAlias(!userAlias.isEmpty() ? userAlias : userId);

            // policy
            this.policy = new EnginePolicy();
            
            // Check if we have a valid local license (QR or FILE) that should be preserved
            // Only preserve local licenses in Enterprise mode
            // In Tactical mode, always load from SharedPreferences
            boolean hasValidLocalLicense = hasValidLocalLicense();
            // hasValidLocalLicense was evaluated first and may have called the engine service. In
            // any login type other than ENTERPRISE, only the final branch runs.
            boolean isEnterpriseMode = (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE);
            String licensingSource = Globals.getSharedPreferences()
                    .getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
            boolean hasEnterpriseLicenseSource = "QR".equals(licensingSource) || "FILE".equals(licensingSource);
            
            // All three branches load the same four licensing values from SharedPreferences into
            // the policy. The branches differ only in the toast shown in the first and the removal
            // of the stored licensing source in the second.
            if (isEnterpriseMode && hasValidLocalLicense) {
                // Enterprise mode with local license (QR/FILE): Preserve the local license
                Log.i(TAG, "##LICENSE## Enterprise mode with VALID local license (" + licensingSource + ") - preserving local license");
                
                // The toast is shown only when the user is neither in a call nor a managed user.
                // It is posted to the map view so that it is created on that view's UI thread.
                boolean isInCall = IceTakUtil.mapComponent.getChatManager().isInCall();
                boolean isManagedUser = IceTakUtil.mapComponent.getChatManager().isManagedUser();

                // Show alert to user about preserved license
                if (!isInCall && !isManagedUser)
                {
                    ((View) IceTakUtil.mapView).post(() ->
                            Toast.makeText(((View) IceTakUtil.mapView).getContext(), "Using your "  + licensingSource +  " license", Toast.LENGTH_SHORT).show());
                }
                
                // Load existing local license from SharedPreferences (it was just validated)
                policy.getLicensing().setManufacturerId(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID,""));
                policy.getLicensing().setEntitlement(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY,""));
                policy.getLicensing().setKey(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_KEY,""));
                policy.getLicensing().setActivationCode(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE,""));
            } else if (isEnterpriseMode && !hasValidLocalLicense && hasEnterpriseLicenseSource) {
                // Enterprise mode with EXPIRED/INVALID local license (QR/FILE)
                Log.i(TAG, "##LICENSE## Enterprise mode with EXPIRED/INVALID local license (" + licensingSource + ") - will be overwritten by enterprise license from mission");
                
                // Remove the licensing source of the expired license
                Globals.getSharedPreferencesEditor()
                    .remove(PreferenceKeys.USER_LICENSING_SOURCE)
                    .apply();

                // Load the current license values
                policy.getLicensing().setManufacturerId(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID,""));
                // The licensing source was removed just above, so on the next update this license
                // counts as having no local source and the final branch is taken. The stored key,
                // entitlement and activation code are still loaded here unchanged.
                policy.getLicensing().setEntitlement(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY,""));
                policy.getLicensing().setKey(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_KEY,""));
                policy.getLicensing().setActivationCode(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE,""));
            } else {
                // Enterprise mode without any prior local license, or Tactical mode: Use license from SharedPreferences
                if (isEnterpriseMode && !hasValidLocalLicense && !hasEnterpriseLicenseSource) {
                    Log.i(TAG, "##LICENSE## Enterprise mode without any local license - using enterprise license from mission");
                } else {
                    Log.d(TAG, "##LICENSE## Loading license from SharedPreferences (tactical mode)");
                }
                
                policy.getLicensing().setManufacturerId(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID,""));
                policy.getLicensing().setEntitlement(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY,""));
                policy.getLicensing().setKey(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_KEY,""));
                policy.getLicensing().setActivationCode(
                    Globals.getSharedPreferences()
                        .getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE,""));
            }

            // security - check if we're in Enterprise mode AND have certstore
            String certStore = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_CERTSTORE,"");
            boolean isEnterprise = (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE);
            // The certstore is used only in ENTERPRISE login with a non-empty ENTERPRISE_CERTSTORE
            // preference. In that case the P12 flag is ignored, both here and in the Magellan
            // setup below.
            boolean hasEnterpriseCertStore = (isEnterprise && !certStore.isEmpty());
            
            if (hasEnterpriseCertStore) {
                // Enterprise mode with certstore: Always use certstore certificates
                // Even if user chose P12, we use certstore in Enterprise mode
                Log.i(TAG, "Using enterprise certstore certificates for engine policy");
                policy.getSecurity().getCertificate().setCertificate(IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert));
                policy.getSecurity().getCertificate().setKey(IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert));
            } else {
                // Tactical mode OR Enterprise without certstore: Use certificates based on P12 flag
                if (IceTakUtil.mapComponent.isReady()) {
                    // User has chosen P12, use P12-based certificates
                    Log.i(TAG, "##P12## Configuring engine security with P12-based certificates");
                    EngineCertificate p12cert = IceTakUtil.mapComponent.getEngineCertificate();
                    // If the P12 flag is set but no certificate is available, the policy
                    // certificate fields are left as the new EnginePolicy created them.
                    if (p12cert != null) {
                        policy.getSecurity().getCertificate().setCertificate(p12cert.getCertificate());
                        policy.getSecurity().getCertificate().setKey(p12cert.getKey());
                        String caCert = IceTakUtil.mapComponent.getCaCertificate();
                        if (caCert != null) {
                            policy.getSecurity().setCaCertificates(new String[]{caCert});
                            Log.i(TAG, "##P12## CA certificate set in engine policy");
                        } else {
                            Log.w(TAG, "##P12## CA certificate is null, not setting in policy");
                        }
                    } else {
                        Log.e(TAG, "##P12## P12 flag is true but certificate is null - this should not happen");
                    }
                } else {
                    // User has NOT chosen P12, use certstore certificates (not P12-based)
                    Log.i(TAG, "Using certStore certificates (not P12-based)");
                    policy.getSecurity().getCertificate().setCertificate(IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert));
                    policy.getSecurity().getCertificate().setKey(IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert));
                }
            }

            // feature set
            final String json = Globals.getSharedPreferences().getString(PreferenceKeys.USER_FEATURESET, "");

            if (!FileSystemUtils.isEmpty(json))
            {
               final EngineFeatureSet fs = (EngineFeatureSet) Utils.fromJson(json, EngineFeatureSet.class);

               // The feature set is applied only if it parses and has features. Otherwise the
               // policy keeps the feature set that the new EnginePolicy created.
               if (fs != null && fs.hasFeatures())
               {
                  policy.setFeatureset(fs);
               }
            }

            // discovery: cistech gv1
            if (Globals.getSharedPreferences().contains(PreferenceKeys.USER_EXPERIMENT_ENABLE_CISTECH_GV1_DISCOVERY)){
               // Cistech settings are applied only when the enable key exists. Port and timeout
               // default to "0", so a missing address preference gives an empty address with port
               // 0.
               final boolean discoveryCistechEnabled = Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_EXPERIMENT_ENABLE_CISTECH_GV1_DISCOVERY, false);
               final String discoveryCistechAddress = Globals.getSharedPreferences().getString(PreferenceKeys.USER_EXPERIMENT_CISTECH_GV1_DISCOVERY_ADDRESS, "");
               final int discoveryCistechPort = Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.USER_EXPERIMENT_CISTECH_GV1_DISCOVERY_PORT, "0"));
               // The timeout is stored in seconds and converted to milliseconds; for example, 30
               // becomes 30000. Values above 2147483 seconds overflow int.
               final int discoveryCistechAgeMS = 1000 * Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.USER_EXPERIMENT_CISTECH_GV1_DISCOVERY_TIMEOUT_SECS, "0"));
               Log.d(TAG, "Cistech GV1 discovery: " + "Enabled = " + discoveryCistechEnabled  + ", address = " + discoveryCistechAddress + ", port = " + discoveryCistechPort + ", ageTimeoutMs = " + discoveryCistechAgeMS);
               policy.getDiscovery().getCistech().setEnabled(discoveryCistechEnabled);
               policy.getDiscovery().getCistech().setAddress(new EngineAddress(discoveryCistechAddress, discoveryCistechPort));
               policy.getDiscovery().getCistech().setAgeTimeoutMs(discoveryCistechAgeMS);
            }
            else{
               Log.d(TAG, "Cistech discovery: Not Enabled");
               policy.getDiscovery().getCistech().setEnabled(false);
            }

            // discovery: trellisware
            if (Globals.getSharedPreferences().contains(PreferenceKeys.USER_EXPERIMENT_ENABLE_TRELLISWARE_DISCOVERY))
            {
               // Trellisware discovery is enabled only when the key exists and holds true; a
               // missing key forces it off.
               final boolean discoveryTrellisEnabled = Globals.getSharedPreferences().getBoolean(
                   PreferenceKeys.USER_EXPERIMENT_ENABLE_TRELLISWARE_DISCOVERY, false);
               Log.d(TAG, "Trellisware discovery: " + "Enabled = " + discoveryTrellisEnabled);
               policy.getDiscovery().getTrellisware().setEnabled(discoveryTrellisEnabled);
            }
            else
            {
               Log.d(TAG, "Trellisware discovery: Not Enabled");
               policy.getDiscovery().getTrellisware().setEnabled(false);
            }

            // discovery: ssdp
            if (Globals.getSharedPreferences().contains(PreferenceKeys.USER_EXPERIMENT_ENABLE_SSDP_DISCOVERY))
            {
               final boolean discoverySsdpEnabled;
               final String discoverySsdpAddress;
               final int discoverySsdpPort;
               final int discoverySsdpAgeMS;

               discoverySsdpEnabled = Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_EXPERIMENT_ENABLE_SSDP_DISCOVERY, false);

               discoverySsdpAddress = Globals.getSharedPreferences().getString(
                     PreferenceKeys.USER_EXPERIMENT_SSDP_DISCOVERY_ADDRESS, "239.255.255.250");

               discoverySsdpPort = Integer.parseInt(Globals.getSharedPreferences().getString(
                     PreferenceKeys.USER_EXPERIMENT_SSDP_DISCOVERY_PORT, String.valueOf(1900)));

               // The SSDP age timeout defaults to 30 s, which becomes 30000 ms.
               discoverySsdpAgeMS = 1000 * Integer.parseInt(Globals.getSharedPreferences().getString(
                     PreferenceKeys.USER_EXPERIMENT_SSDP_DISCOVERY_TIMEOUT_SECS, String.valueOf(30)));

               Log.d(TAG, "SSDP discovery: " + "Enabled = " + discoverySsdpEnabled  +
                       ", address = " + discoverySsdpAddress + ", port = " + discoverySsdpPort +
                       ", ageTimeoutMs = " + discoverySsdpAgeMS);

               policy.getDiscovery().getSsdp().setEnabled(discoverySsdpEnabled);
               policy.getDiscovery().getSsdp().setAddress(new EngineAddress(discoverySsdpAddress, discoverySsdpPort));
               policy.getDiscovery().getSsdp().setAgeTimeoutMs(discoverySsdpAgeMS);
            }
            else
            {
               Log.d(TAG, "SSDP discovery: Not Enabled");
               policy.getDiscovery().getSsdp().setEnabled(false);
            }

            // discovery: magellan
            if (Globals.getSharedPreferences().contains(PreferenceKeys.USER_EXPERIMENT_ENABLE_MAGELLAN_DISCOVERY))
            {
               final boolean discoveryMagellanEnabled;

               discoveryMagellanEnabled = Globals.getSharedPreferences()
                   .getBoolean(PreferenceKeys.USER_EXPERIMENT_ENABLE_MAGELLAN_DISCOVERY, false);

               Log.d(TAG, "Magellan discovery: Enabled = " + discoveryMagellanEnabled);

               EngineCertificate cert = new EngineCertificate();
               EngineTLS tls = new EngineTLS();
               
               // Magellan gets the P12 certificate and CA only outside the enterprise certstore
               // case. Otherwise it keeps an empty EngineCertificate and an EngineTLS with no CA
               // certificates.
               if(!hasEnterpriseCertStore && IceTakUtil.mapComponent.isReady()){
                  cert = IceTakUtil.mapComponent.getEngineCertificate();
                  if(cert == null) {
                     // fallback to default cert
                     cert = new EngineCertificate();
                  }
                  String truststore = IceTakUtil.mapComponent.getCaCertificate();
                  if (truststore != null){
                     tls.setCaCertificates(new String[]{truststore});
                  }
               }
               policy.getDiscovery().getMagellan().setEnabled(discoveryMagellanEnabled);
               policy.getDiscovery().getMagellan().setSecurity(cert);
               policy.getDiscovery().getMagellan().setTls(tls);
            }
            else
            {
               Log.d(TAG, "Magellan discovery: Not Enabled");
               
               // Magellan security and TLS are set even when discovery is disabled, using the same
               // selection rule as the enabled branch.
               EngineCertificate cert = new EngineCertificate();
               EngineTLS tls = new EngineTLS();
               
               if(!hasEnterpriseCertStore && IceTakUtil.mapComponent.isReady()){
                  cert = IceTakUtil.mapComponent.getEngineCertificate();
                  if(cert == null) {
                     // fallback to default cert
                     cert = new EngineCertificate();
                  }
                  String truststore = IceTakUtil.mapComponent.getCaCertificate();
                  if (truststore != null){
                     tls.setCaCertificates(new String[]{truststore});
                  }
               }
               policy.getDiscovery().getMagellan().setSecurity(cert);
               policy.getDiscovery().getMagellan().setEnabled(false);
               policy.getDiscovery().getMagellan().setTls(tls);

            }

            // default network device to use
            String networkDevice = Globals.getSharedPreferences()
                .getString(PreferenceKeys.NETWORK_BINDING_NIC_NAME,"wlan0");
            Log.i(TAG,"Selected network device: " + networkDevice );
            // Falls back to "wlan0" when no NIC name is stored.
            policy.getNetworking().setDefaultNic(networkDevice);

            // Simple connection timeout
            setConnectionTimeoutSecs(Integer.parseInt(
                Globals.getSharedPreferences().getString(PreferenceKeys.NETWORK_CONNECTION_TIMEOUT,
                Integer.toString(10))));

            // Simple transaction timeout
            setTransactionTimeoutMs(Integer.parseInt(
                Globals.getSharedPreferences().getString(PreferenceKeys.NETWORK_TRANSACTION_TIMEOUT,
                    Integer.toString(10000))));

            // multicast failover enable/disable
            setEnableMulticastFailover(Globals.getSharedPreferences()
                    .getBoolean(PreferenceKeys.NETWORK_ENABLE_MULTICAST_FAILOVER, true));
            // Default to 60 seconds if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.NETWORK_ROUNDTRIP_INTERVAL)) {
                Log.i(TAG, "Network roundtrip interval not present. Using default value (s): " + 60);
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.NETWORK_ROUNDTRIP_INTERVAL, Integer.toString(60));
                Globals.getSharedPreferencesEditor().apply();
            }

            // network roundtrip interval. preference value is stored in seconds, thus multiply with 1000.
            int networkRoundtripInterval = 1000*Integer.parseInt(
                Globals.getSharedPreferences().getString(PreferenceKeys.NETWORK_ROUNDTRIP_INTERVAL,
                Integer.toString(60)));
            // The preference holds seconds and the policy takes milliseconds; the default of 60
            // becomes 60000.
            Log.i(TAG, "Network roundtrip interval (ms): " + networkRoundtripInterval);
            policy.getNetworking().setRallypointRtTestIntervalMs(networkRoundtripInterval);

            // timeline
            boolean timelineEnabled = isTimelineRecordingEnabled();
            Log.i(TAG,"Timeline recording and playback is enabled: " + timelineEnabled);
            // Recordings are stored in the user data directory.
            String timelineDirectoryPath = this.getDataDir();
            // dir, the policy data directory and the timeline storage root all come from the
            // node-id directory computed after identity was rebuilt above. They are null when
            // getFilesDir() is unavailable.
            this.dir = timelineDirectoryPath;
            Log.i(TAG, "Directory path for recordings: " + dir);
            policy.setDataDirectory(dir);
            policy.getTimelines().setStorageRoot(timelineDirectoryPath);
            policy.getTimelines().setEnabled(timelineEnabled);
            Log.d(TAG, "##TIMELINE## : " + getTimelineMaxEventAgeHours());
            // The age is stored in hours and passed to the engine in seconds; for example, 24
            // becomes 86400.
            policy.getTimelines().setMaxEventAgeSecs(getTimelineMaxEventAgeHours() * 60 * 60);

            // AEC
            // Defaults to enabled if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AEC_ENABLED)) {
                // Missing audio keys are written to SharedPreferences before they are read, so the
                // stored preferences always hold explicit values after the first load.
                Log.i(TAG, "Audio AEC enabled not present. Using default value: " + Boolean.toString(true));
                Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_AEC_ENABLED, true);
                Globals.getSharedPreferencesEditor().apply();
            }

            // Default to 0 if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AEC_MODE)) {
                Log.i(TAG, "Audio AEC mode not present. Using default value: " + Integer.toString(0));
                Globals.getSharedPreferencesEditor().putInt(PreferenceKeys.USER_AUDIO_AEC_MODE, 0);
                Globals.getSharedPreferencesEditor().apply();
            }

            // Defaults to false if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AEC_CNG)) {
                Log.i(TAG, "Audio AEC CNG not present. Using default value: " + Boolean.toString(false));
                Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_AEC_CNG, false);
                Globals.getSharedPreferencesEditor().apply();
            }

            // Defaults to 60ms if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AEC_TAIL)) {
                Log.i(TAG, "Audio AEC tail not present. Using default value: " + Integer.toString(60));
                Globals.getSharedPreferencesEditor().putInt(PreferenceKeys.USER_AUDIO_AEC_TAIL, 60);
                Globals.getSharedPreferencesEditor().apply();
            }

            EngineAudioAEC aec = new EngineAudioAEC();
            // Missing AEC keys were written just above, so these reads return the stored values;
            // the defaults given here match the seeded ones.
            aec.setEnabled(Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_AUDIO_AEC_ENABLED, true));
            aec.setMode(Globals.getSharedPreferences().getInt(PreferenceKeys.USER_AUDIO_AEC_MODE, 0));
            aec.setCng(Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_AUDIO_AEC_CNG, false));
            aec.setSpeakerTailMs(Globals.getSharedPreferences().getInt(PreferenceKeys.USER_AUDIO_AEC_TAIL, 60));
            policy.getAudio().setAec(aec);

            // Default to true if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_NOISE_REDUCTION_INPUT_ENABLED)) {
                Log.i(TAG, "Audio input noise reduction enabled not present. Using default value: " + Boolean.toString(true));
                Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_NOISE_REDUCTION_INPUT_ENABLED, true);
                Globals.getSharedPreferencesEditor().apply();
            }

            // Default to true if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_NOISE_REDUCTION_OUTPUT_ENABLED)) {
                Log.i(TAG, "Audio output noise reduction enabled not present. Using default value: " + Boolean.toString(true));
                Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_NOISE_REDUCTION_OUTPUT_ENABLED, true);
                Globals.getSharedPreferencesEditor().apply();
            }

            // Default to true if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AGC_INPUT_ENABLED)) {
                Log.i(TAG, "Audio input AGC enabled not present. Using default value: " + Boolean.toString(true));
                Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_AGC_INPUT_ENABLED, true);
                Globals.getSharedPreferencesEditor().apply();
            }

            // Default to true if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AGC_OUTPUT_ENABLED)) {
                Log.i(TAG, "Audio output AGC enabled not present. Using default value: " + Boolean.toString(true));
                Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_AUDIO_AGC_OUTPUT_ENABLED, true);
                Globals.getSharedPreferencesEditor().apply();
            }

            // Default to 25 if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AGC_INPUT_COMPRESSION_GAIN_DB)) {
                Log.i(TAG, "Audio input AGC compression gain not present. Using default value: " + String.valueOf(25));
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_AUDIO_AGC_INPUT_COMPRESSION_GAIN_DB, String.valueOf(25));
                Globals.getSharedPreferencesEditor().apply();
            }

            // Default to 25 if not present
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_AGC_OUTPUT_COMPRESSION_GAIN_DB)) {
                Log.i(TAG, "Audio output AGC compression gain not present. Using default value: " + String.valueOf(25));
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_AUDIO_AGC_OUTPUT_COMPRESSION_GAIN_DB, String.valueOf(25));
                Globals.getSharedPreferencesEditor().apply();
            }

            // Automatic Gain Control
            int agcCompressionGain =  Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.USER_AUDIO_AGC_INPUT_COMPRESSION_GAIN_DB, String.valueOf(25)));
            // use the same compression gain for input and output

            policy.getAudio().setDenoiseInput(Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_AUDIO_NOISE_REDUCTION_INPUT_ENABLED, true));
            policy.getAudio().setDenoiseOutput(Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_AUDIO_NOISE_REDUCTION_OUTPUT_ENABLED, true));
            policy.getAudio().getInputAgc().setEnabled(Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_AUDIO_AGC_INPUT_ENABLED, true));
            policy.getAudio().getOutputAgc().setEnabled(Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_AUDIO_AGC_OUTPUT_ENABLED, true));
            // Input and output AGC both take the gain read from the input compression key.
            policy.getAudio().getInputAgc().setCompressionGainDb(agcCompressionGain);
            policy.getAudio().getOutputAgc().setCompressionGainDb(agcCompressionGain);

            // Audio inactivity timer
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_INACTIVITY_TIMER)) {
                Log.i(TAG, "Audio inactivity timer not present. Using default value: " + Integer.toString(1000));
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_AUDIO_INACTIVITY_TIMER, Integer.toString(1000));
                Globals.getSharedPreferencesEditor().apply();
            }

            // The inactivity value is stored as a string in milliseconds (default 1000) and parsed
            // with parseInt.
            policy.getNetworking().getRtpProfile().setInboundProcessorInactivityMs(
                Integer.parseInt(
                    Globals.getSharedPreferences().getString(PreferenceKeys.USER_AUDIO_INACTIVITY_TIMER,
                    Integer.toString(1000))));

            // Audio jitter buffer
            if (!Globals.getSharedPreferences().contains(PreferenceKeys.USER_AUDIO_JITTER_BUFFER)) {
                Log.i(TAG, "Audio jitter buffer not present. Using default value: " + Integer.toString(100));
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_AUDIO_JITTER_BUFFER, Integer.toString(100));
                Globals.getSharedPreferencesEditor().apply();
            }

            // The jitter minimum is stored as a string in milliseconds (default 100) and parsed
            // with parseInt.
            policy.getNetworking().getRtpProfile().setJitterMinMs(
                Integer.parseInt(
                    Globals.getSharedPreferences().getString(PreferenceKeys.USER_AUDIO_JITTER_BUFFER,
                    Integer.toString(100))));

        }catch (Exception e){
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    public void updateConfigurationForLocation()
    {
        LocationConfiguration locationConfiguration = new LocationConfiguration();
        locationConfiguration.setEnabled(Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_LOCATION_SHARED, true));
        locationConfiguration.setAccuracy(Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.USER_LOCATION_ACCURACY, Integer.toString(102))));

        // intervalSecs holds the value that is passed to setIntervalMs; it defaults to 60000.
        int intervalSecs = Integer.parseInt(Globals.getSharedPreferences().getString(PreferenceKeys.USER_LOCATION_INTERVAL_SECS, Integer.toString(60000)));
        // Intervals below 30000 fall back to the default of 60000
        if (intervalSecs < 30000)
        {
            // For example, a stored 10000 becomes 60000, while 45000 is kept.
            intervalSecs = 60000;
        }
        locationConfiguration.setIntervalMs(intervalSecs);
        // Min, max and regular interval all take the same value, so the location requests run at a
        // fixed rate.
        locationConfiguration.setMinIntervalMs(intervalSecs);
        locationConfiguration.setMaxIntervalMs(intervalSecs);

        locationConfiguration.setMinDisplacement(Float.parseFloat(Globals.getSharedPreferences().getString(PreferenceKeys.USER_LOCATION_MIN_DISPLACEMENT, Float.toString(5.0f))));
        // setLocationConfiguration writes the values back, so a clamped interval replaces the
        // stored one.
        setLocationConfiguration(locationConfiguration);
    }
}
