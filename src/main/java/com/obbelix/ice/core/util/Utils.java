package com.obbelix.ice.core.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupPresence;
import com.obbelix.ice.core.data.engine.EngineGroupTxAudio;
import com.obbelix.ice.core.data.engine.EngineLocation;
import com.obbelix.ice.core.data.engine.EngineMission;
import com.obbelix.ice.core.exception.JsonDecodeException;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * General utilities for Engage TAK plugin.
 * 
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Utils {

    private static final String TAG = "Utils";

    private static final int VERSION_3 = 3;
    private static final int VERSION_5 = 5;
    private static final String MESSAGE_DIGEST_MD5 = "MD5";
    private static final String MESSAGE_DIGEST_SHA1 = "SHA-1";
    public static final String DEVICE_MANUFACTURER = Build.MANUFACTURER;
    public static final String DEVICE_MODEL = Build.MODEL;
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Generate text color from a background color, using the quick formula.
     * Returns black or white depending on the quick gray scale result.
     * @param bgColor background color value
     * @return text color (black or white)
     */
    public static int generateTextColor(int bgColor) {
        int textColor = Color.WHITE;
        if ((bgColor & 0xffffff) > 0x7fffff) {
            textColor = Color.BLACK;
        }
        return textColor;
    }

    /**
     * See {@link #generateTextColor(int)}.
     * @param color color value
     * @return text color (either black or white)
     */
    public static String generateTextColor(String color) {

        String foreColor;
        // Expects exactly "#RRGGBB". A shorter string throws StringIndexOutOfBoundsException, and
        // non-hex digits throw NumberFormatException. For example, "#A0B0C0" gives 160, 176 and
        // 192, an average of 176, so the result is black text.
        int red = Integer.valueOf(color.substring(1, 3), 16);
        int green = Integer.valueOf(color.substring(3, 5), 16);
        int blue = Integer.valueOf(color.substring(5, 7), 16);

        int avg = (red + green + blue) / 3;
        if (avg > 164) {
            foreColor = "#000000";
        } else {
            foreColor = "#FFFFFF";
        }

        return foreColor;
    }

    /**
     * See {@link #isPreviouslySavedActiveGroup(ActiveConfiguration, String, String)}.
     * @param mission ActiveMission
     * @param groupId group channel ID
     * @return previously saved active group
     */
    public static boolean isPreviouslySavedActiveGroup(ActiveConfiguration mission, String groupId) {
        return (isPreviouslySavedActiveGroup(mission, groupId, null));
    }

    /**
     * Determines if the group is a previously saved active group.
     * @param mission active mission
     * @param groupId group channel ID
     * @return true if the group is an active group
     */
    public static boolean isPreviouslySavedActiveGroup(ActiveConfiguration mission, String groupId, String streamId) {

        // Get a list of inactive groups, return true if none
        HashSet<String> activeGroups = (HashSet<String>) Globals.getSharedPreferences()
                .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_INACTIVE_GROUPS, new HashSet<>());
        // The set read here holds inactive channel IDs in the form "missionId-{groupId}". A null
        // mission or an empty set counts every group as active. Both the group ID and the optional
        // stream ID are checked.
        if ((mission != null) && !activeGroups.isEmpty()) {
            // Check if channel has been marked inactive
            if (activeGroups.contains(getChannelIdWithMissionId(mission.getMissionId(), groupId))) {
                Log.d(TAG, "!isPreviouslySavedActiveGroup: "+groupId+" (matched group ID)");
                return false;
            }
            // Check if stream ID has been marked inactive
            if ((streamId != null) && !streamId.isEmpty() &&
                    activeGroups.contains(getChannelIdWithMissionId(mission.getMissionId(), streamId))) {
                Log.d(TAG, "!isPreviouslySavedActiveGroup: "+groupId+" (matched stream ID: "+streamId+")");
                return false;
            }
        }

        return true;
    }

    /**
     * Mute (or unmute) all audio groups.
     * @param mission active mission
     * @param doMute true to mute or false to unmute
     */
    public static void muteAll(ActiveConfiguration mission, boolean doMute) {

        Log.d(TAG, "##MUTE## muteAll: " + doMute);
        // The stash is written only once per silent-mode session. A second mute call while a stash
        // exists keeps the first snapshot, so the later restore still returns to the original
        // state.
        if (doMute) { // Save mode state if entering

            Set<String> oldGroups = Globals.getSharedPreferences()
                    .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS_STASHED, null);
            Log.d(TAG, "##MUTE## stashed muted groups: " + oldGroups);
            if (oldGroups == null) { // Only create if no stash exists

                // Build set of the audio channels already muted before silent mode
                Set<String> silentModeMutedGroups = new HashSet<>();
                // The stash records the ID plus the stream ID of each audio group that was already
                // muted, so leaving silent mode keeps just those muted. mission must be non-null.
                for (EngineGroup group : mission.getAllGroups()) {
                    if (group.isTypeAudio() && group.isRxMuted()) {
                        silentModeMutedGroups.add(group.getId());
                        String streamId = group.getAudioStreamId();
                        if ((streamId != null) && !streamId.isEmpty()) {
                            // Also stash the audio stream ID
                            silentModeMutedGroups.add(streamId);
                        }
                    }
                }

                Log.d(TAG, "##MUTE## Creating silent mode stash with the muted audio channels: " + silentModeMutedGroups);
                Globals.getSharedPreferencesEditor()
                        .putStringSet(
                                PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS_STASHED,
                                silentModeMutedGroups
                        )
                        .apply();
            } else {
                Log.d(TAG, "##MUTE## Stash already exists, keeping original: " + oldGroups);
            }

            // This step only changes the in-memory flag and the engine. Persisting the pre-silent
            // choices is left to saveMutedGroups, which skips saving while silent mode is on.
            for (EngineGroup group : mission.getAllGroups()) {

                if(!group.isTypeAudio()){
                    Log.d(TAG, "##MUTE## muteAll skipping mute non-audio group: " + group.toString());
                    continue;
                }

                // Mute only audio groups
                Log.d(TAG, "##MUTE## Muting channel: " + group.getName() + " (id: " + group.getId() + ")");
                group.setRxMuted(true);
                EngageUtils.muteGroupRx(group);
            }
        } else { // Restoring from silent mode

            Set<String> stashedMutedGroups = Globals.getSharedPreferences()
                    .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS_STASHED, null);
            
            Log.d(TAG, "##MUTE## Restoring from stash: " + stashedMutedGroups);
            
            // With no stash there is no record of earlier choices, so every audio group is
            // unmuted.
            if (stashedMutedGroups == null) {
                Log.d(TAG, "##MUTE## stashedMutedGroups is not set, unmuting all audio channels");
                for (EngineGroup group : mission.getAllGroups()) {
                    if(!group.isTypeAudio()){
                        continue;
                    }
                    Log.d(TAG, "##MUTE## unmuting channel " + group.getName() + " (no stash)");
                    group.setRxMuted(false);
                    EngageUtils.unmuteGroupRx(group);
                }
                return;
            }

            // Only the group ID is checked against the stash. A stream ID stored in the stash does
            // not by itself keep a group muted here. The stash is cleared once restored, so the
            // next silent-mode session takes a fresh one.
            for (EngineGroup group : mission.getAllGroups()) {
                // If this channel was in the stashed set, keep it muted
                if (stashedMutedGroups.contains(group.getId())) {
                    Log.d(TAG, "##MUTE## Muting channel " + group.getName() + " (id: " + group.getId() + ") - IN STASH");
                    group.setRxMuted(true);
                    EngageUtils.muteGroupRx(group);
                } else {
                    //unmuting everything else
                    if (!group.isTypeAudio()) {
                        Log.d(TAG, "##MUTE## skipping unmute non-audio group: " + group.getName());
                        continue;
                    }
                    Log.d(TAG, "##MUTE## Unmuting channel " + group.getName() + " (id: " + group.getId() + ") - NOT IN STASH");
                    group.setRxMuted(false);
                    EngageUtils.unmuteGroupRx(group);
                }
            }
            Globals.getSharedPreferencesEditor()
                    .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS_STASHED)
                    .apply();
        }

        // Refresh the channel UI
        Intent refreshIntent = new Intent("com.galdetix.android.icet.REFRESH_UI");
        // This broadcast is reached on every path except the no-stash restore, which returns
        // before it.
        AtakBroadcast.getInstance().sendBroadcast(refreshIntent);
    }

    /**
     * Selects previously muted groups from shared preferences.
     * Call this AFTER the Engine has finished loading/creating groups.
     * @param mission active mission
     */
    public static void selectPreviouslySavedMutedGroups(ActiveConfiguration mission) {
        selectPreviouslySavedMutedGroups(mission, null);
    }

    /**
     * See {@link #selectPreviouslySavedMutedGroups(ActiveConfiguration)}.
     * @param mission active mission
     * @param preSilentMutedGroups optional in-memory pre-silent mute snapshot
     */
    public static void selectPreviouslySavedMutedGroups(ActiveConfiguration mission, Set<String> preSilentMutedGroups) {
        // Only restore muted states if the engine is running
        if (!IceTakUtil.isConnected()) {
            Log.w(TAG, "##MUTE## selectPreviouslySavedMutedGroups: Engine not running, skipping mute state restoration");
            return;
        }

        // Get the set of muted channel IDs
        // Uses the pre-silent mode state, not the silent mode stash
        Set<String> mutedGroups = preSilentMutedGroups;
        // A non-null snapshot takes precedence over the preference, even when it is empty. An
        // empty snapshot means no group is restored as muted.
        if (mutedGroups != null) {
            Log.d(TAG, "##MUTE## selectPreviouslySavedMutedGroups using in-memory snapshot: " + mutedGroups);
        } else {
            mutedGroups = Globals.getSharedPreferences()
                    .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS, new HashSet<>());
            Log.d(TAG, "##MUTE## selectPreviouslySavedMutedGroups (pre-silent state): " + mutedGroups);
        }
        Log.d(TAG, "##MUTE## selectPreviouslySavedMutedGroups total groups: " + mission.getAllGroups().size());

        int groupsRestored = 0;
        int groupsSkipped = 0;

        for (EngineGroup group : mission.getAllGroups()) {
            if (!group.isTypeAudio()) {
                continue; // Only mute audio groups
            }

            // Only restore mute state for groups already created in the engine
            if (!group.isCreated()) {
                Log.d(TAG, "##MUTE## Skipping " + group.getName() + " - not yet created in engine (will restore when created)");
                groupsSkipped++;
                continue;
            }

            // Check if this group's GroupID or StreamID is in the muted set
            boolean shouldBeMuted = false;
            if (mutedGroups != null) {
                // Matching uses raw group and stream IDs, in the same form saveMutedGroups stores
                // them, not the mission-qualified form used for the inactive and selected sets.
                shouldBeMuted = mutedGroups.contains(group.getId());
                // Also check the audio stream ID
                if (!shouldBeMuted && group.getAudioStreamId() != null && !group.getAudioStreamId().isEmpty()) {
                    shouldBeMuted = mutedGroups.contains(group.getAudioStreamId());
                }
            }

            if (shouldBeMuted) {
                // Restore muted state from preference
                if (!group.isRxMuted()) {
                    Log.d(TAG, "##MUTE## Restoring MUTED: " + group.getName() + " (id: " + group.getId() + ", streamId: " + group.getAudioStreamId() + ")");
                    group.setRxMuted(true);
                    EngageUtils.muteGroupRx(group);
                    groupsRestored++;
                } else {
                    Log.d(TAG, "##MUTE## Already MUTED, skipping engine call: " + group.getName() + " (id: " + group.getId() + ")");
                    groupsSkipped++;
                }
            } else {
                // While silent mode is locked, keep the channel muted
                if (IceTakUtil.isSilentMode()) {
                    if (!group.isRxMuted()) {
                        Log.d(TAG, "##MUTE## Silent mode locked - keeping channel MUTED: " + group.getName() + " (id: " + group.getId() + ")");
                        group.setRxMuted(true);
                        EngageUtils.muteGroupRx(group);
                        groupsRestored++;
                    } else {
                        Log.d(TAG, "##MUTE## Silent mode locked - already MUTED, skipping engine call: " + group.getName() + " (id: " + group.getId() + ")");
                        groupsSkipped++;
                    }
                } else if (group.isRxMuted()) {
                    // Restore unmuted state from preference
                    Log.d(TAG, "##MUTE## Restoring UNMUTED: " + group.getName() + " (id: " + group.getId() + ", streamId: " + group.getAudioStreamId() + ")");
                    group.setRxMuted(false);
                    EngageUtils.unmuteGroupRx(group);
                    groupsRestored++;
                } else {
                    Log.d(TAG, "##MUTE## Already UNMUTED, skipping engine call: " + group.getName() + " (id: " + group.getId() + ")");
                    groupsSkipped++;
                }
            }
        }

        // groupsSkipped counts both groups not yet created and groups already in the target state.
        Log.d(TAG, "##MUTE## selectPreviouslySavedMutedGroups completed: " + groupsRestored + " groups restored, " + groupsSkipped + " groups skipped (not created)");
    }

    /**
     * Mute all audio groups.
     * @param mission active mission
     */
    public static void muteAll(ActiveConfiguration mission) {
        // Unlike the two-argument muteAll, this sets only the in-memory flag. It makes no engine
        // call, writes no stash and sends no UI refresh.
        Log.d(TAG, "muteAll2");
        Log.d(TAG, "muteAll2 pref: " + new HashSet<>(mission.getRxMutedGroups()));
        for (EngineGroup group : mission.getAllGroups()) {
            if(!group.isTypeAudio()){
                Log.d(TAG, "muteAll skipping unmute non-audio group: " + group.toString());
                continue;
            }
            group.setRxMuted(true);
        }
    }

    /**
     * Converts a byte array into a hex string representation.
     * @param bytes byte array
     * @return hex string
     */
    public static String bytesToHex(byte[] bytes) {

        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking turns the signed byte into 0..255, so byte -1 becomes "FF". The output is
            // uppercase and twice the input length, and an empty array gives "".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Checks string, returns true if it contains an emoji.
     * @param message string
     * @return true if it contains an emoji
     */
    public static boolean checkEmoji(String message){
        String emojiRegex = "([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])";

        Pattern pattern = Pattern.compile(emojiRegex);
        Matcher matcher = pattern.matcher(message);
        if (matcher.find())
        {

            // indexOf reports the first occurrence of the matched text, which is the match
            // position itself since find() stops at the first match.
            Log.d(TAG, "Emoji found: " + matcher.group() + " at index: " + message.indexOf(matcher.group()));

            return true;
        }else {

            return false;
        }
    }

    /**
     * Compress a byte array.
     * @param input byte array
     * @param offset byte offset
     * @param length length
     * @return compressed byte array
     */
    public static byte[] compress(byte[] input, int offset, int length) {

        byte[] output = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(length);
            GZIPOutputStream gzipOut = new GZIPOutputStream(baos);
            gzipOut.write(input, offset, length);
            // close() must come before toByteArray(), because closing writes the GZIP trailer. The
            // output buffer starts at the input length. Any failure returns null.
            gzipOut.close();
            output = baos.toByteArray();
            baos.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Fixes missing mission data.
     * 
     * @param mission engine mission
     */
    public static void fixMission(EngineMission mission) {

        // Add missing presence and tx audio objects
        for(EngineGroup group : mission.getGroups(false)) {
            // Because this is else-if, a group that is both presence and audio only gets the
            // presence object.
            if (group.isTypePresence() && (group.getPresence() == null)) {
                Log.i(TAG, "Adding missing presence object for group " + group.getName());
                group.setPresence(new EngineGroupPresence());
            } else if (group.isTypeAudio() && (group.getTxAudio() == null)) {
                Log.i(TAG, "Adding missing tx audio object for group " + group.getName());
                group.setTxAudio(new EngineGroupTxAudio());
            }
        }

        // Normalize all rallypoints...
        EngineGroup presenceGroup = null;
        // The first presence group is the source of the rallypoint settings. Each other group gets
        // its own copy of the list, so later edits are not shared. A null list stays null, and
        // with no presence group nothing changes.
        for(EngineGroup group : mission.getGroups(false)) {
            if(group.isTypePresence()){
                presenceGroup = group;
                break;
            }
        }
        if(presenceGroup != null) {
            for (EngineGroup group : mission.getGroups(false)) {
                if (group != presenceGroup) {
                    group.setRallypoints(
                            ((presenceGroup.getRallypoints() == null) ? null : new ArrayList<>(
                                    presenceGroup.getRallypoints())));
                    group.setUseRallypoint(presenceGroup.isUseRallypoint());
                    group.setEnableMulticastFailover(presenceGroup.isEnableMulticastFailover());
                }
            }
        }
    }

    /**
     * Returns UTC-formatted date string.
     * @param date date object
     * @return UTC date as formatted string
     */
    public static String formatDateUtc(Date date) {

        try {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe. A
            // null date throws inside the try, so the method returns null.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            return df.format(date);
        } catch(Exception x) {
            return null;
        }
    }

    /**
     * Creates Java object from a JSON string.
     * @param json json string
     * @param clazz Java class
     * @return the decoded object
     * @throws JsonDecodeException json decode exception
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonDecodeException {

        // Both null and empty input throw. The JsonDecodeException thrown inside the try for a
        // null result is caught below and rethrown with the class name prefixed.
        if(FileSystemUtils.isEmpty(json)) {
            Log.w(TAG, "Nothing to decode "+clazz.getSimpleName()+" JSON");
            throw new JsonDecodeException("No JSON to decode");
        } else {
            try {
                Gson gson = new Gson();
                if(IceTakUtil.debugEnabled) {
                    Log.v(TAG, "Decoding "+clazz.getSimpleName()+" JSON = " + json);
                }
                T object = gson.fromJson(json, clazz);
                if (object != null) {
                    return object;
                } else {
                    throw new JsonDecodeException("Nothing to decode");
                }
            } catch (Exception x) {
                Log.e(TAG, Utils.getExceptionMessage(x));
                throw new JsonDecodeException("[" + clazz.getSimpleName() + "] " + x.getMessage());
            }
        }
    }

    /**
     * Generate a random color for initials-based avatari.
     * @return color string
     */
    public static String generateBgColor() {

        SecureRandom random = new SecureRandom();
        // 256 * 256 * 256 = 16777216, so r is in 0..0xFFFFFF. "%06x" zero-pads, so 255 becomes
        // "#0000FF". This is the 7-character form generateTextColor(String) requires.
        int r = random.nextInt(256 * 256 * 256);
        return String.format("#%06x", r).toUpperCase();
    }

    /**
     * Random password generator.
     * @return password string
     */
    public static String generateCryptoPassword() {

        SecureRandom random = new SecureRandom();
        // 32 random bytes become a 64-character uppercase hex string.
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String pwd = Utils.bytesToHex(bytes);
        return pwd;
    }

    /**
     * Generates a UUID for use as a group ID.
     * @return group ID
     */
    public static String generateGroupId() {
        // IDs are wrapped in braces, so getChannelIdWithMissionId uses them unchanged.
        return ("{" + UUID.randomUUID().toString() + "}");
    }

    /**
     * Initials-based avatar URL builder (using call sign).
     * @param callsign callsign string
     * @param bgColor color string
     * @return avatar url
     */
    public static String generateIdentityAvatar(String callsign, String bgColor) {

        String initials = AvatarInitials.getInitials(callsign);
        String foreColor = generateTextColor(bgColor);
        String identityAvatar = "initials/"+initials+"/"+bgColor+"/"+foreColor;
        Log.v(TAG, "Generating avatar: "+identityAvatar);
        return identityAvatar;
    }

    /**
     * Generates a UUID for use as the mission ID.
     * @return mission ID
     */
    public static String generateMissionId() {
        return ("{" + UUID.randomUUID().toString() + "}");
    }

    /**
     * ATAK user alias generator.
     * @return user alias
     */
    public static String generateUserAlias() {
        String userAlias = IceTakUtil.getCallsign();
        if(isEmptyString(userAlias)) {
            int serialNumber = new SecureRandom().nextInt();
            // Negating Integer.MIN_VALUE leaves it negative. However, %08X prints an int's 32 bits
            // as unsigned, so the suffix is always eight hex digits, for example "ATAK-80000000".
            userAlias = String.format("ATAK-%08X", serialNumber < 0 ? serialNumber * -1 : serialNumber);
        }
        return userAlias;
    }

    /**
     * Generates a UUID for use as the user ID.
     * @return user ID
     */
    public static String generateUserNodeId() {
        return ("{" + UUID.randomUUID().toString() + "}");
    }

    /**
     * Returns the stored button codes for a headphone as JSON.
     * @param headPhoneID headphone ID used as preference key
     * @return button codes JSON object
     */
    public static JSONObject getButtonCodes(String headPhoneID) {
        JSONObject keyCodes = null;
        try {
            String stringJSON = Globals.getSharedPreferences().getString(headPhoneID, null);
            // Returns null when the stored text is not valid JSON.
            if (stringJSON != null) {
                keyCodes = new JSONObject(stringJSON);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyCodes;
    }

    /**
     * Builds full group ID using a mission ID (and group ID).
     * @param groupId truncated grup ID for group channel
     * @return group ID
     */
    public static String getChannelIdWithMissionId(String missionId, String groupId) {
        // For example, ("M1", "abc") gives "M1-{abc}", and ("M1", "{abc}") also gives "M1-{abc}".
        // A '{' anywhere in groupId counts as already wrapped. A null groupId returns null.
        if (groupId == null) {
            return null;
        } else if (groupId.contains("{")) {
            return missionId + "-" + groupId;
        } else {
            groupId = "{" + groupId + "}";
            return missionId + "-" + groupId;
        }
    }

    /**
     * Geocoder reverse-lookup for city name.
     * @param context context
     * @param latitude latitude
     * @param longitude longitude
     * @return City name as city, state (or postal code), and country.
     */
    public static String getCityName(Context context, double latitude, double longitude) {

        // city, state (or postal code), country
        StringBuffer cityName = new StringBuffer();

        Log.i(TAG, "Getting city name for latitude "+latitude+" and longitude "+longitude+" is "+cityName);

        List<Address> addresses;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // This is a blocking lookup that can do network I/O, so it should not run on the UI
            // thread. The result is "" when nothing is found or the lookup fails. Parts are joined
            // with ", " only between parts that are present.
            addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1 address max
            if ((addresses != null) && (addresses.size() > 0)) {
                String name = addresses.get(0).getLocality();
                if (!isEmptyString(name)) {
                    cityName.append(name); // city
                }
                name = addresses.get(0).getAdminArea();
                if (!isEmptyString(name)) {
                    if (cityName.length() > 0) {
                        cityName.append(", ");
                    }
                    cityName.append(name); // state
                }
                name = addresses.get(0).getCountryName();
                if (!isEmptyString(name)) {
                    if (cityName.length() > 0) {
                        cityName.append(", ");
                    }
                    cityName.append(name); // country
                }
                Log.i(TAG, "City name for latitude "+latitude+" and longitude "+longitude+" is "+cityName);
            } else {
                Log.e(TAG, "No matching address for latitude "+latitude+" and longitude "+longitude);
            }
        } catch (IOException iox) {
            Log.e(TAG, "Exception "+iox.getClass().getSimpleName()+" getting city name: "+iox.getMessage());
        } catch (IllegalArgumentException iax) {
            Log.e(TAG, "Exception "+iax.getClass().getSimpleName()+" getting city name: "+iax.getMessage());
        }

        return(cityName.toString());
    }

    /**
     * Color builder using hex string.
     * @param colorName color hex strings (for example, #FFFFFF)
     * @return color
     */
    public static int getColor(String colorName) {
        int color = 0;
        try {
            // On a parse failure this returns 0, which is the same value as a parsed fully
            // transparent black.
            color = Color.parseColor(colorName);
        } catch (IllegalArgumentException iax) {
            Log.e(TAG, Utils.getExceptionMessage(iax));
        }
        return(color);
    }

    /**
     * Returns the copyright string for the current device year.
     * @return copyright string for current year
     */
    public static String getCopyrightString() {
        StringBuilder copyright = new StringBuilder();
        copyright.append("\u00a9 "); // copyright symbol
        copyright.append(Calendar.getInstance().get(Calendar.YEAR));
        copyright.append(" Sample Vendor Co. - All Rights Reserved");
        return(copyright.toString());
    }

    /**
     * Returns the character set used for Engage text data.
     * @return UTF-8 charset
     */
    public static Charset getEngageCharSet() {
        return(Charset.forName("UTF-8"));
    }

    /**
     * Returns the exception string for a caught exception.
     * @param x caught exception
     * @return exception string
     */
    public static String getExceptionMessage(Exception x) {

        StringBuilder exx = new StringBuilder();
        exx.append("Exception ");
        exx.append(x.getClass().getSimpleName());
        exx.append(" in ");
        // Requires the exception to have a non-empty stack trace.
        exx.append(x.getStackTrace()[0].getMethodName());
        exx.append(": ");
        exx.append(x.getMessage());
        return(exx.toString());
    }

    /**
     * Finds the first viable network interface for UDP multicast.
     * @return interface
     */
    public static NetworkInterface getFirstViableMulticastNetworkInterface() {

        NetworkInterface networkInterface = null;
        try {
            // If sufficient, use wlan0 interface
            NetworkInterface candidate = getNetworkInterfaceByName("wlan0");
            // wlan0 is rejected only if it is loopback. Its up and multicast state is not checked,
            // unlike the fallback scan. The result is null if nothing qualifies or enumeration
            // fails.
            if ((candidate != null) && candidate.isLoopback()) {
                candidate = null;
            }
            // Discover interface supporting multicast
            if (candidate == null) {
                for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
                    NetworkInterface iface = interfaces.nextElement();
                    if (!iface.isLoopback() && iface.isUp() && iface.supportsMulticast()) {
                        candidate = iface;
                        break;
                    }
                }
            }
            networkInterface = candidate;
        } catch (Exception x) {
            Log.e(TAG, Utils.getExceptionMessage(x));
        }

        return(networkInterface);
    }

    /**
     * Use free trial if user has not purchased the plugin, unless they are
     * already signed in.
     * @return true if we are currently in free trial mode
     */
    public static boolean getFreeTrialStatus() {
        // The default is true when the preference has never been written. isFreeTrial does not
        // read this value.
        boolean freeTrial = Globals.getSharedPreferences()
                .getBoolean(PreferenceKeys.USER_FREE_TRIAL, true);
        Log.d(TAG, "Getting free trial status: "+freeTrial);
        return(freeTrial);
    }

    /**
     * Returns a hashed UUID based on a namespace and a name.
     * @param namespace UUID namespace (for example, NamespaceDns)
     * @param name name string
     * @param algorithm MessageDigest algorithm
     * @param version hash version (5 for SHA-1, 3 for MD5)
     * @return hashed UUID value
     */
    private static UUID getHashUuid(UUID namespace, String name, String algorithm, int version) {

        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // The namespace bytes must be fed to the digest before the name, in most-then-least
            // significant order. Reordering changes every generated UUID. With a null namespace,
            // only the name is hashed.
            if(namespace != null) {
                md.update(toBytes(namespace.getMostSignificantBits()));
                md.update(toBytes(namespace.getLeastSignificantBits()));
            }
            byte[] digest = md.digest(name.getBytes(StandardCharsets.UTF_8));
            long mostSigBits = toNumber(digest, 0, 8);
            long leastSigBits = toNumber(digest, 8, 16);
            // The digest is split big-endian: bytes 0 to 7 become the most significant half and
            // bytes 8 to 15 the least. A SHA-1 digest has 20 bytes, so its last 4 are dropped. An
            // MD5 digest has exactly 16 bytes, so all of it is used.
            mostSigBits &= ~(0xfL << 12); // clear out the top 4 bits of time_hi, which is the hash_version field
            mostSigBits |= (version & 0xfL) << 12; // OR in the version number we want to use
            leastSigBits &= ~(0xc0L << 56); // clear out the top 2 bits of clock_seq_hi, which will be used for the data version
            leastSigBits |= 0x80L << 56; // OR in the data version number we want to use
            // After the two masks, the 13th hex digit of the UUID string is the version ('5' for
            // getUUIDV5). The 17th hex digit is always 8, 9, A or B, because its top two bits are
            // forced to 10.
            return new UUID(mostSigBits, leastSigBits);
        } catch(NoSuchAlgorithmException nsax) {
            throw new RuntimeException("Message digest algorithm not supported.");
        }
    }

    /**
     * Retrieve meta data from manifest.
     * @param keyName key name string
     * @return metadata string
     */
    public static String getMetaData(String keyName) {
        try {
            ApplicationInfo ai = IceTakUtil.context.getPackageManager().getApplicationInfo(
                    IceTakUtil.context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Missing metadata causes an exception inside the try, which is swallowed, so the
            // result is null.
            return (bundle.getString(keyName));
        } catch(Exception ignored) {
        }
        return(null);
    }

    /**
     * Returns network interface based on a name string.
     * @param name name string
     * @return network interface
     */
    public static NetworkInterface getNetworkInterfaceByName(String name) {

        NetworkInterface networkInterface = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while(interfaces.hasMoreElements()) {
                NetworkInterface anInterface = interfaces.nextElement();
                // Names are matched exactly and case-sensitively. Errors are swallowed and give
                // null.
                if(anInterface.getName().compareTo(name) == 0) {
                    networkInterface = anInterface;
                    break;
                }
            }
        } catch(Exception x) {
        }
        return(networkInterface);
    }

    public static ArrayList<NetworkInterface> getNetworkInterfaces() {

        ArrayList<NetworkInterface> networkInterfaces = null;
        try {
            networkInterfaces = new ArrayList<>();
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while(interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                networkInterfaces.add(networkInterface);
            }
        } catch(Exception x) {
            // Null signals an enumeration failure, which callers can tell apart from an empty
            // list.
            networkInterfaces = null;
        }
        return(networkInterfaces);
    }
    public static int getScreenHeight() {
        return(Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    public static int getScreenWidth() {
        return(Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    public static String getSessionToken() {
        return(Globals.getSharedPreferences().getString(PreferenceKeys.USER_LOGIN_SESSION_TOKEN, null));
    }

    /**
     * Reads String resource from Android.
     * @param context context
     * @param resourceId resource ID
     * @return resource string
     */
    public static String getStringResource(Context context, int resourceId) {
        String string = null;
        try (InputStream inputStream = context.getResources().openRawResource(resourceId)) {
            // available() is used as the full resource size, and the bytes are decoded with the
            // platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            string = new String(buffer);
        } catch(Exception x) {}
        return(string);
    }

    public static UUID getUUIDV5(UUID namespace, String string) {
        Log.v(TAG, "Generating UUIDv5 string = "+string);
        UUID uuid = getHashUuid(namespace, string, MESSAGE_DIGEST_SHA1, VERSION_5);
        Log.v(TAG, "Generating UUIDv5 result = "+uuid);
        return uuid;
    }

    /**
     * Shuts down an active progress dialog.
     * @param progressDialog progress dialog
     * @return null progress dialog
     */
    public static ProgressDialog hideProgressMessage(ProgressDialog progressDialog) {

        // Returning null lets callers write dialog = hideProgressMessage(dialog) and drop their
        // reference.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        return(null);
    }

    /**
     * Inflate a byte array.
     * @param input byte array
     * @return inflated byte array
     */
    public static byte[] inflate(byte[] input) {

        byte[] output = null;
        try (ByteArrayInputStream byteInput = new ByteArrayInputStream(input);
             ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
             GZIPInputStream gzipInput = new GZIPInputStream(byteInput)) {
            // Input must be GZIP-framed, as produced by compress. Raw deflate data fails the
            // header check and yields null. Data is copied in 1 KB chunks until end of stream.
            byte[] buffer = new byte[1024];
            int len;
            while((len = gzipInput.read(buffer)) != -1){
                byteOutput.write(buffer, 0, len);
            }
            output = byteOutput.toByteArray();
            gzipInput.close();
            byteInput.close();
            byteOutput.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Auto login setting.
     * @return auto login enabled setting
     */
    public static boolean isAutoLogin() {
        boolean autoLogin = Globals.getSharedPreferences()
                .getBoolean(PreferenceKeys.USER_LOGIN_AUTO, false);
        Log.d(TAG, "Is auto login enabled: "+autoLogin);
        return(autoLogin);
    }

    public static boolean isEmptyString(String string) {
        return((string == null) || string.isEmpty());
    }

    /**
     * Determines if free trial mode is active.
     * Free trial mode is disabled, so this always returns false.
     * @return false
     */
    public static boolean isFreeTrial() {
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        // Either provider being enabled is enough to return true.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps_enabled || network_enabled);
    }

    /**
     * Checks out engine mission location object.
     * @param location engine mission location object
     * @return true if locaiton data is valid
     */
    public static boolean isLocationValid(EngineLocation location) {
        if (location == null) {
            return (false);
        }
        // Exactly (0, 0) is treated as no fix. The range bounds are inclusive.
        if ((location.getLatitude() == 0.0) && (location.getLongitude() == 0.0)) {
            return (false);
        }
        if ((location.getLatitude() < -90.0) || (location.getLatitude() > 90.0)) {
            return (false);
        }
        if ((location.getLongitude() < -180.0) || (location.getLongitude() > 180.0)) {
            return (false);
        }

        return (true);
    }

    /**
     * Determine if group is a previously-saved selected group.
     * @param mission active mission
     * @param groupId group channel ID
     * @return True if group is a previously-saved selected group
     */
    public static boolean isPreviouslySavedSelectedGroup(ActiveConfiguration mission, String groupId){
        // Get a list of selected groups, return false if none
        Set<String> selectedGroups = Globals.getSharedPreferences()
                .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_SELECTED_GROUPS, new HashSet<>());
        if ((mission != null) && !selectedGroups.isEmpty()) {
            // Check if channel has been selected
            for (String selectedGroup : selectedGroups) {
                // The comparison uses the mission-qualified form, so the saved entries must have
                // been built with getChannelIdWithMissionId.
                if (getChannelIdWithMissionId(mission.getMissionId(), groupId).equals(selectedGroup)) {
                    return(true);
                }
            }
        }
        return(false);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String websiteUrl) {
        try {
            // Both URL and URI parsing must succeed, so relative addresses and unknown protocols
            // return false.
            new URL(websiteUrl).toURI();
        } catch(Exception x) {
            return false;
        }
        return true;
    }

    public static Date javaDateFromUnixSeconds(long unixSecondsTime){
        // The multiplication is done in long, so second counts beyond the int range cannot
        // overflow. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
        return new Date(unixSecondsTime * 1000L);
    }

    /**
     * Calculate MD5 hash of string as hex string.
     * 
     * @param origString original string
     * @return MD5-hashed string as hex string
     */
    public static String md5HashOfString(String origString) {

        MessageDigest m = null;
        String md5Hash = null;
        try {
            m = MessageDigest.getInstance(MESSAGE_DIGEST_MD5);
            // The digest is computed over the bytes in the default charset. Any failure returns
            // null.
            m.update(origString.getBytes());
            byte[] bytes = m.digest();
            md5Hash = bytesToHex(bytes);
        } catch(Exception ignored) {}
        return(md5Hash);
    }

    public static long nowMs() {
        return System.currentTimeMillis();
    }

    /**
     * Save inactive groups.
     * @param inactiveGroups channel IDs
     */
    public static void saveInactiveGroups(Set<String> inactiveGroups){
        Log.d("Utils", "saveInactiveGroups: " + inactiveGroups);
        // The stored IDs must be mission-qualified to match the readers that compare with
        // getChannelIdWithMissionId.
        Globals.getSharedPreferencesEditor()
                .putStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_INACTIVE_GROUPS, inactiveGroups);
        Globals.getSharedPreferencesEditor().apply();
    }

    /**
     * Save muted groups.
     *      Only saving if one of the following conditions is satisfied:
     *      1. Silent mode is off
     *      2. Headphone is connected
     * @param mission active mission
     */
    public static void saveMutedGroups(ActiveConfiguration mission) {
        SharedPreferences clockPrefs = Globals.getSharedPreferences();
        // The muted-groups preference holds the pre-silent state that
        // selectPreviouslySavedMutedGroups restores. Saving while silent mode has muted everything
        // would overwrite it. The save goes ahead in silent mode only if one of the two audio-path
        // conditions below holds.
        if (clockPrefs.getBoolean(PreferenceKeys.SILENT_MODE, false)) {
            // Check whether headphones or an external audio path are connected
            boolean deviceAtScreenSpeaker  = false;
            boolean deviceAtAnyExternalConnected  = false;
            if (IceTakUtil.mapComponent != null) {
                if(!IceTakUtil.mapComponent.isStarted() && IceTakUtil.mapComponent.getAudioDevice() != AudioDevice.SPEAKERPHONE){
                    deviceAtScreenSpeaker = true;
                }
                if(IceTakUtil.mapComponent.hasStoredPath()){
                    deviceAtAnyExternalConnected = true;
                }
            }
            if (!deviceAtScreenSpeaker && !deviceAtAnyExternalConnected){

                Log.d("Utils", "##MUTE## saveMutedGroups: SKIPPING - silent mode without headphones (preserving original state)");
                return;
            }
            Log.d("Utils", "##MUTE## saveMutedGroups: Silent mode with headphones, allowing save");
        }

        // A copy is stored so the saved set is independent of the mission's collection. It holds
        // raw group IDs, not mission-qualified ones.
        Set<String> mutedGroups = new HashSet<>(mission.getRxMutedGroups());

        Log.d("Utils", "##MUTE## saveMutedGroups: Saving to ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS: " + mutedGroups);
        Globals.getSharedPreferencesEditor().putStringSet(
                PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS, mutedGroups
        );
        Globals.getSharedPreferencesEditor().apply();
    }

    /**
     * Save selected groups.
     * @param selectedGroups selected groups channel IDs
     */
    public static void saveSelectedGroups(Set<String> selectedGroups){
        Log.d("Utils", "saveSelectedGroups: " + selectedGroups);
        Globals.getSharedPreferencesEditor()
                .putStringSet(
                        PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_SELECTED_GROUPS,
                        selectedGroups
                );
        Globals.getSharedPreferencesEditor().apply();
    }

    /**
     * Select previously saved active groups
     * @param mission active mission
     */
    public static void selectPreviouslySavedActiveGroups(ActiveConfiguration mission){
        // Get the saved inactive groups

        HashSet<String> inactiveGroups = (HashSet<String>) Globals.getSharedPreferences()
                .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_INACTIVE_GROUPS, new HashSet<>());
        Log.d(TAG, "selectPreviouslySavedInactiveGroups pref: " + inactiveGroups);

        // Every group is reset to active first, so a group dropped from the saved set becomes
        // active again. Only audio groups can then be marked inactive.
        for (EngineGroup activeGroup : mission.getAllGroups()){
            activeGroup.setActive(true);
        }

        if (!inactiveGroups.isEmpty()){
            for (String inactiveGroup : inactiveGroups){
                for (EngineGroup groups : mission.getAllGroups()) {
                    if (!groups.isTypeAudio()){
                        continue;
                    }
                    // The saved entries are mission-qualified, so IDs from another mission never
                    // match. The break stops at the first match for each saved entry.
                    if (getChannelIdWithMissionId(mission.getMissionId(), groups.getId()).equals(inactiveGroup)){

                        Log.d(TAG, "selectPreviouslySavedInactiveGroups: " + groups.getId());
                        groups.setActive(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Select previously saved selected groups
     * @param mission active mission
     */
    public static void selectPreviouslySavedSelectedGroups(ActiveConfiguration mission){
        // Get the saved selected groups
        Set<String> selectedGroups = Globals.getSharedPreferences()
                .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_SELECTED_GROUPS, new HashSet<>());
        Log.d(TAG, "selectPreviouslySavedSelectedGroups: " + selectedGroups);

        // Every group is deselected first. A saved selection is then reapplied only to an audio
        // group that is not also saved as inactive.
        for (EngineGroup selectGroup : mission.getAllGroups()){
            selectGroup.setSelected(false);
        }

        if (!selectedGroups.isEmpty()) {
            for (String selectedGroup : selectedGroups) {
                for (EngineGroup groups : mission.getAllGroups()) {
                    if (!groups.isTypeAudio()){
                        continue;
                    }
                    // Check if channel has been selected and is active
                    if (getChannelIdWithMissionId(mission.getMissionId(), groups.getId()).equals(selectedGroup)
                            && isPreviouslySavedActiveGroup(mission, groups.getId())) {
                        // Check if group is an audio group
                        if(groups.isTypeAudio()) {
                            Log.d(TAG, "selectPreviouslySavedSelectedGroups setSelected: " + groups.getName());
                            groups.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Auto login setting.
     * @param autoLogin true if auto login is enabled
     */
    public static void setAutoLogin(boolean autoLogin) {
        Log.d(TAG, "Setting auto login enabled: "+autoLogin);
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_LOGIN_AUTO, autoLogin);
        Globals.getSharedPreferencesEditor().apply();
    }

    /**
     * Sets free trial status to Globals.
     * @param freeTrial true if in free trial mode
     */
    public static void setFreeTrialStatus(boolean freeTrial) {
        Log.d(TAG, "Setting free trial status: "+freeTrial);
        Globals.getSharedPreferencesEditor().putBoolean(PreferenceKeys.USER_FREE_TRIAL, freeTrial);
        Globals.getSharedPreferencesEditor().apply();
    }

    /**
     * Saves the login session token.
     * @param token login session token
     */
    public static void setSessionToken(String token) {
        Log.v(TAG, "##ARCUS## Saving login session token");
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LOGIN_SESSION_TOKEN, token);
        Globals.getSharedPreferencesEditor().apply();
    }

    /**
     * Generic dialog function to show a user a dialog
     * @param title
     * @param text
     */
    public static void showDialog(String title, String text, Context context){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        builder.setMessage(text);

        builder.setPositiveButton(IceTakUtil.getChoiceLabel(true), (dialogInterface, i) -> {

            dialogInterface.dismiss();
        });

        builder.setCancelable(true);

        builder.create();

        builder.show();

    }

    /**
     * Displays indeterminate progress dialog
     * @param message display message
     * @param progressDialog existing progress dialog
     * @return current progress dialog
     */
    public static ProgressDialog showProgressMessage(Context context, String message, ProgressDialog progressDialog) {

        // Any previous dialog is dismissed first so only one is showing. The caller must keep the
        // returned dialog so it can be hidden later.
        hideProgressMessage(progressDialog);
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return(progressDialog);
    }

    /**
     * Compares two String values, returning true
     * if both strings have the same content.
     * @param a string A
     * @param b string B
     * @return true if B matches A
     */
    public static boolean stringsMatch(String a, String b) {
        boolean match = false;
        // Two nulls count as a match and exactly one null does not. Otherwise compareTo == 0 means
        // equal content.
        if((a == null) && (b == null)) {
            match = true;
        } else if ((a == null) && (b != null)) {
            match = false;
        } else if ((a != null) && (b == null)) {
            match = false;
        } else if(a.compareTo(b) == 0) {
            match = true;
        }
        return(match);
    }

    // Splits the value big-endian. For example, 0x0102030405060708 becomes {01, 02, 03, 04, 05,
    // 06, 07, 08}. getHashUuid depends on this byte order to reproduce the same namespace-based
    // UUIDs.
    private static byte[] toBytes(final long i) {
        byte[] result = new byte[8];
        result[0] = (byte) (i >>> 56);
        result[1] = (byte) (i >>> 48);
        result[2] = (byte) (i >>> 40);
        result[3] = (byte) (i >>> 32);
        result[4] = (byte) (i >>> 24);
        result[5] = (byte) (i >>> 16);
        result[6] = (byte) (i >>> 8);
        result[7] = (byte) i;
        return result;
    }

    /**
     * Formats byte array as hex string.
     * @param data input data as byte array
     * @return hex string
     */
    public static String toHexString(byte[] data) {

        // Null or empty input returns null, whereas bytesToHex returns "" for an empty array.
        // Otherwise the output matches bytesToHex.
        if((data == null) || (data.length == 0)) {
            return(null);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                String hexByte = Integer.toHexString(data[i] & 0xFF);
                if (hexByte.length() == 1) {
                    hexByte = '0' + hexByte;
                }
                stringBuffer.append(hexByte);
            }
            return(stringBuffer.toString().toUpperCase());
        }
    }

    /**
     * Create JSON string from Java object.
     * @param object Java object
     * @return JSON string
     */
    public static String toJson(Object object) {

        String json;
        Gson gson = new GsonBuilder().create();
        json = gson.toJson(object);
        if(IceTakUtil.debugEnabled) {
            Log.v(TAG, "Encoding " + object.getClass().getSimpleName() + " JSON");
        }
        return(json);
    }

    private static long toNumber(final byte[] bytes, final int start, final int length) {
        long result = 0;
        // The third argument is an exclusive end index, not a count, so toNumber(d, 8, 16) reads
        // bytes 8 through 15. Each byte is masked to 0..255 before it is ORed in. Reading more
        // than 8 bytes would shift the earliest ones out of the long.
        for (int i = start; i < length; i++) {
            result <<= 8;
            result |= (bytes[i] & 0xFF);
        }
        return result;
    }

    public static String trimString(String string) {
        // Null returns "" rather than null.
        if(isEmptyString(string)) {
            return("");
        } else {
            return(string.trim());
        }
    }

    public static boolean validateJsonContents(String s) {

        try {
            JsonParser parser = new JsonParser();
            parser.parse(s);
            return true;
        } catch(JsonSyntaxException syntaxException) {
            Log.d(TAG, "validateJsonContents: content is not valid JSON");
            return false;
        }
    }
}
