/*
 * Imports mission configurations and license files from disk into local storage and shared
 * preferences. Mission files come in through onFileSorted or through select's callback via
 * importFile, and both end in importJson. importJson reads the file as text and tells plain JSON
 * apart from encoded content. It then rejects missions whose expiry has passed, saves an
 * IceTakMission through IceTakRepository, and broadcasts a close intent for the missions view.
 * Encoded content is first decoded with an empty passphrase, and a decoding failure hands the raw
 * text to the passphrase dialog. importMissionFileNonInteractive follows the same steps without
 * dialogs or broadcast and returns the saved mission id or null; loadDefaultMission saves a
 * bundled template, and importLicenseFile stores license text Base64-encoded in preferences.
 */
package com.galdetix.android.icet.data;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import atak.core.lk;

import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineMission;
import com.obbelix.ice.core.data.engine.EngineRallypoint;
import com.obbelix.ice.core.exception.SimpleMessageException;
import com.obbelix.ice.core.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Set;

/**
 * All import logic is static and keeps no state of its own; the instance matters only for the
 * overridden match and onFileSorted callbacks.
 */
public class IceTakJsonImporter extends lk {

    private static final String TAG = "IceTakJsonImporter";
    /**
     * Extensions without the leading dot, passed together to the selection call in select; the
     * constructor uses its own dotted literal ".ice" instead.
     */
    public final static String ICE_JSON_EXT = "ice";
    public final static String JSON_EXT = "json";

    public IceTakJsonImporter(Context context) {
        // Hands the superclass the dotted ".ice" extension, the plugin cache directory, a
        // localized label and the launcher icon, which is all the configuration this class gives
        // it.
        super(".ice", IceTakUtil.cacheDir, context.getString(R.string.json_importer), context.getDrawable(R.drawable.ic_launcher));
    }

    /**
     * Package-private entry that goes straight to importJson, so select's callback and
     * onFileSorted run the same interactive import.
     */
    static void importFile(File file) {
        importJson(file);
    }

    /**
     * Interactive import: the failures handled here end in a log line plus a dialog, a toast or
     * the passphrase prompt, and only a successful save is followed by the close broadcast.
     */
    private static void importJson(File file) {
        Log.d(TAG, "importJson: " + file.getAbsolutePath());
        String missionJson;
        try {
            // The whole file is read into one string; a read failure stops the import before any
            // parsing.
            missionJson = FileSystemUtils.copyStreamToString(file);
        } catch (IOException e) {
            Log.w(TAG, "copyStreamToString: " + file.getAbsolutePath(), e);
            IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.mission_import_failed),
                            IceTakUtil.getString(R.string.mission_import_read_error));
            return;
        }
        // Null and whitespace-only contents both count as a read error, so a blank file shows the
        // same dialog as an unreadable one.
        if(missionJson == null || missionJson.trim().isEmpty()) {
            Log.w(TAG, "Error reading json file");
            IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.mission_import_failed), IceTakUtil.getString(R.string.mission_import_read_error));
            return;
        }
        
        // Check if file contents appear to be actual JSON or encoded (QR-style) data
        boolean isPlainJson = Utils.validateJsonContents(missionJson);
        // The validation result picks the branch. The plain branch always returns at its end, so
        // text that validates as JSON never reaches the decoding path or the passphrase prompt.
        if(isPlainJson) {
            try {
                // The constructor parses the raw text; a SimpleMessageException from it goes to
                // the catch below, which shows the decompress-failed message.
                ActiveConfiguration activeConfiguration = new ActiveConfiguration(missionJson);
                // Reject expired missions at import time
                if (isMissionExpired(missionJson)) {
                    Log.w(TAG, "importJson: mission is already expired, not importing");
                    // Show a toast so the user understands why nothing happened.
                    ((View) IceTakUtil.mapView).post(() ->
                        IceTakUtil.showToast(IceTakUtil.getString(R.string.mission_already_expired))
                    );
                    return;
                }
                // Rallypoint logging only reads the configuration, and the certstore bytes are
                // used here only for their length in the log line; neither step changes what gets
                // saved.
                logMissionRallypoints(activeConfiguration);
                // Check whether the mission contains a certstore
                byte[] certstoreBytes = IceTakRallyPointCertStoreImporter.extractCertstoreBytes(activeConfiguration);
                if(certstoreBytes != null) {
                    Log.i(TAG, "Imported mission contains certstore (" + certstoreBytes.length + " bytes)");
                }
                
                Log.d(TAG, "Importing plain JSON: " + activeConfiguration.getMissionId() + ", from: " + file.getAbsolutePath());
                // The stored JSON is the original file text, unchanged, while the mission id and
                // name come from the parsed configuration.
                IceTakMission iceTakMission = new IceTakMission(activeConfiguration.getMissionId(), activeConfiguration.getMissionName(), missionJson);
                IceTakRepository.saveMission(iceTakMission, false);
                // Sent only after saveMission has returned, so the missions view is asked to close
                // only once the save call has completed.
                AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.MissionsView.CLOSE_VIEW"));
            } catch (SimpleMessageException e) {
                Log.w(TAG, "importJson failed to parse plain JSON", e);
                IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.mission_import_failed), IceTakUtil.getString(R.string.mission_decompress_failed));
            }
            // Returning here keeps a parse failure of valid JSON from falling into the encoded
            // path and opening a passphrase prompt.
            return;
        }
        
        // Not plain JSON - try as encoded mission file (possibly password-protected)
        Log.d(TAG, "File is not plain JSON, attempting to decode as encoded mission file");
        boolean decoded = false;
        try {
            // Decoding is tried first without a passphrase. An exception from decoding ends in
            // the passphrase dialog; a later exception ends in an error message.
            ActiveConfiguration activeConfiguration = IceTakQRUtils.processImportedMission(missionJson, "");
            // Set right after decoding returns and before any later step can throw; moving it
            // lower would turn later failures, such as an empty serialization, into passphrase
            // prompts.
            decoded = true;

            // Extract imported configuration from ActiveConfiguration
            String importedJson = Utils.toJson(activeConfiguration.getMission());
            if(FileSystemUtils.isEmpty(importedJson)) {
                // Throwing here sends control to the catch below, which reports the error.
                throw new Exception("Failed to process mission JSON");
            }
            
            // Reject expired encoded missions before persisting.
            if (isMissionExpired(importedJson)) {
                Log.w(TAG, "importJson: encoded mission is already expired, not importing");
                // Show a toast to surface the expiry to the user.
                ((View) IceTakUtil.mapView).post(() ->
                    IceTakUtil.showToast(IceTakUtil.getString(R.string.mission_already_expired))
                );
                return;
            }
            
            // Log rallypoints
            logMissionRallypoints(activeConfiguration);
            
            // Check whether the mission contains a certstore
            byte[] certstoreBytes = IceTakRallyPointCertStoreImporter.extractCertstoreBytes(activeConfiguration);
            if(certstoreBytes != null) {
                Log.i(TAG, "Imported encoded mission contains certstore (" + certstoreBytes.length + " bytes)");
            }
            
            Log.d(TAG, "Importing encoded (no password): " + activeConfiguration.getMissionId() + ", from: " + file.getAbsolutePath());
            IceTakMission iceTakMission = new IceTakMission(activeConfiguration.getMissionId(), activeConfiguration.getMissionName(), importedJson);
            IceTakRepository.saveMission(iceTakMission, false);
            AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.MissionsView.CLOSE_VIEW"));
            
        } catch(Exception e) {
            // Example: if processImportedMission throws, decoded is still false and the prompt
            // below opens. If toJson yields an empty string, the thrown "Failed to process mission
            // JSON" is shown, and String.valueOf turns a null message into the text "null".
            if(decoded) {
                Log.w(TAG, "importJson failed to import encoded mission", e);
                IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.mission_import_failed), String.valueOf(e.getMessage()));
                return;
            }
            // Decoding failed; assume the file is password-protected and prompt for a passphrase
            Log.d(TAG, "File appears password-protected, prompting for passphrase: " + e.getMessage());
            // The already-read text is passed on rather than the file, so the dialog works from
            // the same contents that failed to decode.
            IceTakQRUtils.showPassphraseDialog(missionJson);
        }
    }
    
    /**
     * The file must be readable, non-blank and parse as TacticalEngineLicensing; the parse serves
     * only as a format check, and the original text is what gets stored, Base64-encoded.
     */
    public static void importLicenseFile(File file) {
        Log.d(TAG, "importLicenseFile: " + file.getAbsolutePath());
        String licenseContents;
        try {
            licenseContents = FileSystemUtils.copyStreamToString(file);
        } catch (IOException e) {
            Log.w(TAG, "copyStreamToString failed: " + file.getAbsolutePath(), e);
            IceTakUtil.showMessageDialog(
                IceTakUtil.getString(R.string.license_import_failed), 
                IceTakUtil.getString(R.string.license_import_read_error)
            );
            return;
        }

        // Whitespace-only text is rejected with the same read-error dialog as an I/O failure.
        if(licenseContents.trim().isEmpty()) {
            Log.w(TAG, "Error reading license file - empty or null contents");
            IceTakUtil.showMessageDialog(
                IceTakUtil.getString(R.string.license_import_failed), 
                IceTakUtil.getString(R.string.license_import_read_error)
            );
            return;
        }

        // Make sure the contents parse as license details
        try {
            // A parse exception stops the import with only an error log, so the user sees no
            // dialog for a license that does not match the expected format.
            TacticalEngineLicensing licensing = Utils.fromJson(licenseContents, TacticalEngineLicensing.class);
        } catch (Exception e) {
            Log.e(TAG, "##LICENSE## Exception trying to license details: " + e.getMessage());
            return;
        }

        Log.d(TAG, "License file contents length: " + licenseContents.length());

        try {
            Log.d(TAG, "Importing license file from: " + file.getAbsolutePath());

            // getBytes uses the platform default charset. Base64 output has 4 characters for every
            // 3 input bytes, rounded up with padding, so 10 bytes become 16 characters.
            byte[] encodedLicense = Base64.getEncoder().encode(licenseContents.getBytes());
            if(encodedLicense == null || encodedLicense.length == 0) {
                Log.e(TAG, "Failed to encode license file contents - result is empty");
                IceTakUtil.showMessageDialog(
                        IceTakUtil.getString(R.string.license_import_failed),
                        "Failed to encode license file"
                );
                return;
            }

            // Convert byte array to base64 string
            String encodedLicenseString = new String(encodedLicense);
            Log.d(TAG, "Encoded license file to base64 (length: " + encodedLicenseString.length() + ")");

            // Store the base64-encoded license file (stored in preference key TACTICAL_LICENSE_FILE_HASH)
            Globals.getSharedPreferencesEditor()
                    .putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, encodedLicenseString)
                    .apply();
            Log.d(TAG, "Successfully saved base64-encoded license file hash to preferences");
            // Example: a 30-character encoding is logged in full, since min(50, 30) = 30, while a
            // longer one is cut to its first 50 characters.
            Log.d(TAG, "Preview (first 50 chars): " + encodedLicenseString.substring(0, Math.min(50, encodedLicenseString.length())));
            
        } catch (Exception e) {
            // Covers any exception thrown by the encoding or the preference write above and puts
            // its message in the dialog text.
            Log.e(TAG, "Exception while encoding and storing license file: " + e.getMessage(), e);
            IceTakUtil.showMessageDialog(
                IceTakUtil.getString(R.string.license_import_failed), 
                "Error processing license file: " + e.getMessage()
            );
        }
    }

    /**
     * Imports a mission file without showing any dialogs or prompts.
     * Only handles unencrypted mission files that don't require user input.
     * 
     * If a file is password-protected or requires a passphrase, it will be skipped.
     * 
     * @param file The mission file to import
     * @return The mission ID if import succeeded, null if failed or skipped
     */
    public static String importMissionFileNonInteractive(File file) {
        // Every failure or skip returns null after a log line, and the only output the user sees
        // is the expiry toast; unlike importJson, it sends no close broadcast.
        Log.d(TAG, "importMissionFileNonInteractive: " + file.getAbsolutePath());
        String missionContent;
        try {
            missionContent = FileSystemUtils.copyStreamToString(file);
        } catch (IOException e) {
            Log.w(TAG, "importMissionFileNonInteractive: failed to read file", e);
            return null;
        }

        if(missionContent == null || missionContent.trim().isEmpty()) {
            Log.w(TAG, "importMissionFileNonInteractive: file is empty");
            return null;
        }

        // Check if file contents are plain JSON
        boolean isPlainJson = Utils.validateJsonContents(missionContent);
        if(isPlainJson) {
            // Plain JSON files don't need password, import directly
            try {
                ActiveConfiguration activeConfiguration = new ActiveConfiguration(missionContent);
                
                // Check whether the mission contains a certstore
                byte[] certstoreBytes = IceTakRallyPointCertStoreImporter.extractCertstoreBytes(activeConfiguration);
                if(certstoreBytes != null) {
                    Log.i(TAG, "importMissionFileNonInteractive: mission contains certstore (" + certstoreBytes.length + " bytes)");
                }
                
                Log.d(TAG, "importMissionFileNonInteractive: plain JSON mission " + activeConfiguration.getMissionId());
                // Unlike importJson's plain branch, the stored content here is the re-serialized
                // mission rather than the file text, and the expiry check runs on that
                // serialization.
                String savedMissionContent = Utils.toJson(activeConfiguration.getMission());
                if(FileSystemUtils.isEmpty(savedMissionContent)) {
                    Log.w(TAG, "importMissionFileNonInteractive: failed to serialize mission JSON");
                    return null;
                }

                if (isMissionExpired(savedMissionContent)) {
                    Log.w(TAG, "importMissionFileNonInteractive: mission is already expired, not importing");
                    ((View) IceTakUtil.mapView).post(() ->
                        IceTakUtil.showToast(IceTakUtil.getString(R.string.mission_already_expired))
                    );
                    return null;
                }

                IceTakMission iceTakMission = new IceTakMission(
                    activeConfiguration.getMissionId(), 
                    activeConfiguration.getMissionName(), 
                    savedMissionContent
                );
                IceTakRepository.saveMission(iceTakMission, false);
                return activeConfiguration.getMissionId();
            } catch (Exception e) {
                Log.w(TAG, "importMissionFileNonInteractive: failed to parse plain JSON", e);
                return null;
            }
        }

        // Not plain JSON - try as encoded mission file (might or might not need password)
        // This will throw if the file needs a passphrase; we catch and skip it
        try {
            // Uses the same empty passphrase as importJson's first attempt, but a throw here never
            // leads to a prompt; the catch at the end returns null.
            ActiveConfiguration activeConfiguration = IceTakQRUtils.processImportedMission(missionContent, "");
            
            // A null configuration is treated as a skip rather than passed on to the certstore
            // check and serialization.
            if(activeConfiguration == null) {
                Log.w(TAG, "importMissionFileNonInteractive: encoded file returned null config");
                return null;
            }

            // Check whether the mission contains a certstore
            byte[] certstoreBytes = IceTakRallyPointCertStoreImporter.extractCertstoreBytes(activeConfiguration);
            if(certstoreBytes != null) {
                Log.i(TAG, "importMissionFileNonInteractive: encoded mission contains certstore (" + certstoreBytes.length + " bytes)");
            }

            Log.d(TAG, "importMissionFileNonInteractive: encoded mission " + activeConfiguration.getMissionId());
            
            // Extract imported configuration from ActiveConfiguration
            String importedJson = Utils.toJson(activeConfiguration.getMission());
            if(FileSystemUtils.isEmpty(importedJson)) {
                Log.w(TAG, "importMissionFileNonInteractive: failed to serialize encoded mission JSON");
                return null;
            }

            if (isMissionExpired(importedJson)) {
                Log.w(TAG, "importMissionFileNonInteractive: encoded mission is already expired, not importing");
                ((View) IceTakUtil.mapView).post(() ->
                    IceTakUtil.showToast(IceTakUtil.getString(R.string.mission_already_expired))
                );
                return null;
            }

            IceTakMission iceTakMission = new IceTakMission(
                activeConfiguration.getMissionId(), 
                activeConfiguration.getMissionName(), 
                importedJson
            );
            IceTakRepository.saveMission(iceTakMission, false);
            return activeConfiguration.getMissionId();

        } catch (Exception e) {
            Log.w(TAG, "importMissionFileNonInteractive: encoded file requires password or is invalid — skipping", e);
            // Silently skip password-protected or invalid files
            return null;
        }
    }

    /**
     * Returns true if the given mission JSON has an expiry in the past.
     * Any parse failure is treated as "not expired".
     */
    public static boolean isMissionExpired(final String missionJson) {
        try {
            com.obbelix.ice.core.data.engine.EngineMission mission =
                Utils.fromJson(missionJson, com.obbelix.ice.core.data.engine.EngineMission.class);
            // A missing mission, missing meta, or null or empty expiry all count as having no
            // expiry, so such missions pass this check.
            if (mission == null || mission.getMeta() == null
                    || mission.getMeta().getExpiry() == null
                    || mission.getMeta().getExpiry().isEmpty()) {
                return false;
            }
            // Instant.parse expects an ISO-8601 instant such as one ending in Z; a date-only value
            // throws, lands in the catch and yields false.
            java.time.Instant expiry = java.time.Instant.parse(mission.getMeta().getExpiry());
            // The comparison is strict: an expiry equal to the current instant does not yet count
            // as expired.
            return expiry.isBefore(java.time.Instant.now());
        } catch (Exception e) {
            Log.w(TAG, "isMissionExpired: failed to parse expiry", e);
            return false;
        }
    }

    /**
     * Reads the bundled template and checks that it parses as EngineMission, then saves the
     * template text unchanged under the parsed id and name; no expiry check is applied.
     */
    public static void loadDefaultMission() {
        Log.d(TAG, "loadDefaultMission");
        String contents = IceTakUtil.readRawResource(R.raw.default_mission_template);

        try {
            EngineMission mission = Utils.fromJson(contents, EngineMission.class);
            if(mission == null) {
                Log.w(TAG, "Invalid default mission");
                return;
            }

            Log.d(TAG, "Importing default: " + mission.getId());
            IceTakMission iceTakMission = new IceTakMission(mission.getId(), mission.getName(), contents);
            IceTakRepository.saveMission(iceTakMission, false);
            AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.MissionsView.CLOSE_VIEW"));

        } catch (Exception e) {
            // Any failure, including a parse or save error, is only logged, so the caller gets no
            // signal that no default mission was stored.
            Log.w(TAG, "importJson", e);
        }
    }

    /**
     * Log rallypoints for a mission configuration
     */
    private static void logMissionRallypoints(ActiveConfiguration activeConfiguration) {
        // Returns early for a null configuration or mission, so callers can pass whatever they
        // parsed without checking it first.
        if(activeConfiguration == null || activeConfiguration.getMission() == null) {
            return;
        }

        List<EngineGroup> groups = activeConfiguration.getMission().getGroups(false);
        for(EngineGroup group : groups) {
            if(group == null) {
                continue;
            }

            List<EngineRallypoint> rallypoints = group.getRallypoints();
            // rps reports 0 for a null list, so a group without rallypoints still gets its summary
            // line before the loop skips it.
            Log.i(TAG, "##IMPORT## group='" + group.getName() + "' type=" + group.getType()
                + " idOverride=" + group.isIdOverride() + " id=" + group.getId()
                + " audioStreamId=" + group.getAudioStreamId() + " rps=" + (rallypoints == null ? 0 : rallypoints.size()));

            if(rallypoints == null) {
                continue;
            }

            // Each rallypoint gets one line with its zero-based index, host address, port,
            // protocol and path, e.g. rp[0] for the first entry in the group.
            for(int i = 0; i < rallypoints.size(); i++) {
                EngineRallypoint rp = rallypoints.get(i);
                Log.i(TAG, "##IMPORT##   rp[" + i + "]: " + rp.getHost().getAddress() + ":" + rp.getHost().getPort() + " protocol=" + rp.getProtocol() + " path=" + rp.getPath());
            }
        }
    }

    public static void select() {
        Log.d(TAG, "select");

        // Passes a prompt string, the two extensions ICE_JSON_EXT and JSON_EXT, a callback and the
        // map view's context; the callback's File overload imports the file, and the no-argument
        // overload does nothing.
        com.galdetix.android.gui.f.a(
            IceTakUtil.getString(R.string.selct_json),
                new String[]{ICE_JSON_EXT,JSON_EXT},
                new com.galdetix.android.gui.f.a() {
                    @Override
                    public void a(File file) {
                        // A chosen file goes through the same interactive import as a sorted file,
                        // with the same dialogs, toast and passphrase prompt.
                        importFile(file);
                    }

                    @Override
                    public void a() {
                        //Ignore cancel events
                    }
        }, IceTakUtil.mapView.getContext());
    }

    @Override
    public boolean match(File file) {
        // Delegates unchanged to the superclass check.
        return super.match(file);
    }

    @Override
    protected void onFileSorted(File src, File dst, Set<a> sort) {
        // The superclass handling runs before the import is queued.
        super.onFileSorted(src, dst, sort);
        Log.d(TAG, "Sorted, now initiating import");
        // The import reads dst, the destination, not src. It is posted to mapView, so it runs
        // later from that view's queue rather than inside this callback.
        IceTakUtil.mapView.post(() -> importJson(dst));
    }
}
