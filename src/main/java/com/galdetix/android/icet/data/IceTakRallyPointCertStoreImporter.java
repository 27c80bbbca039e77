/*
 * Chooses and applies the rally point certificate store from one of three sources: a user-placed
 * ice.certstore in the data directory, the bundled ice_default raw resource, or certstore bytes
 * carried in a mission configuration. A candidate is accepted only when its first 16 characters
 * equal "engage certstore", ignoring case. Each import path passes the chosen bytes to f.a under
 * the rpCertStore type and writes the chosen filename to the icet_rp_certstore_filename
 * preference, which is the state these paths share. A stored name that starts with mission_ makes
 * the no-argument importCertStore() return early, but the file-based imports from select and
 * onFileSorted do not check it and overwrite the name.
 */
package com.galdetix.android.icet.data;

import android.content.Context;
import android.content.Intent;

import atak.core.lk;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.io.IOProviderFactory;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.types.LoginType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

import org.apache.sanselan.util.IOUtils;

/**
 * Overrides match so that only files with the certstore header are accepted, and overrides
 * onFileSorted so that each sorted file is imported; the no-argument import, the default fallback
 * and the directory helpers need an instance, while the other entry points are static.
 */
public class IceTakRallyPointCertStoreImporter extends lk {

    private final static String TAG = "IceTakRallyPointCertStoreImporter";
    /**
     * Used only by useIceDefaultCertStore to open the raw resource; restoreDefaultCertstoreQuietly
     * uses IceTakUtil.context instead.
     */
    private final Context context;
    /**
     * Exactly 16 characters long, which is the length isCertStore cuts from the start of the
     * content before comparing.
     */
    private static final String ICE_CERT_HEADER_MATCH = "engage certstore";
    /**
     * Has no leading dot because it is passed as the extension filter to the picker in select.
     */
    public static final String ICE_CERT_EXT = "certstore";

    public final static String ICET_CERTSTORE_DEFAULT_FILENAME = "ice.certstore";
    /**
     * Marks mission-derived names, for example mission_abc.certstore, so that
     * isMissionCertstoreActive can recognise them from the preference alone.
     */
    public final static String MISSION_CERTSTORE_FILENAME_PREFIX = "mission_";

    /**
     * Check if a file object is representing a Certification Store.
     *
     * @param file the file to check.
     * @return true if the file is a certification store.
     */
    public static boolean isCertStore(File file) {
        // An open or read failure is logged and reported as "not a certstore" rather than thrown.
        try (FileInputStream fis = IOProviderFactory.getInputStream(file)) {
            return isCertStore(fis);
        } catch (IOException e) {
            Log.e(TAG, "Error checking if CertStore: "
                    + file.getAbsolutePath(), e);
            return false;
        }
    }

    /**
     * Runs in this order: ensure the data directory exists, defer to an active mission certstore,
     * then apply ice.certstore if it is present and valid, otherwise apply the bundled
     * ice_default.
     */
    public void importCertStore() {
        //Create the data directory if it does not exist
        File dir = new File(IceTakUtil.dataDir);
        if ((!dir.exists()) && (!dir.isDirectory())) {
            // A failed mkdirs is only logged; the isFile check below then finds no ice.certstore
            // and the bundled default is used.
            boolean didWork = dir.mkdirs();
            if (didWork) {
                Log.i(TAG, "creating atak/tools/icet directory");
            } else {
                Log.w(TAG, "Unable to create atak/tools/icet directory");
            }
        }

        final File installedCertStore = new File(IceTakUtil.dataDir, ICET_CERTSTORE_DEFAULT_FILENAME);

        // A mission certstore takes precedence, so nothing is applied here; the validity check
        // exists only to enrich the log line.
        if (isMissionCertstoreActive()) {
            Log.i(TAG, "importCertStore: mission certstore active ("
                    + IceTakUtil.preferences.getString("icet_rp_certstore_filename", null)
                    + "), ignoring ice.certstore change"
                    + " (valid=" + (FileSystemUtils.isFile(installedCertStore) && isCertStore(installedCertStore))
                    + ")");
            return;
        }

        if (!FileSystemUtils.isFile(installedCertStore)) {
            useIceDefaultCertStore();
        } else {
            Log.d(TAG, "installed certstore exist: " + installedCertStore.getAbsolutePath());
            if (isCertStore(installedCertStore)) {
                String currentCertStoreName = IceTakUtil.preferences.getString("icet_rp_certstore_filename", null);
                // Imports through the static path, so the chosen filename and the toast decision
                // come from notifyCertStoreUpdated.
                importCertStore(installedCertStore);
            } else {
                Log.w(TAG, "installed certstore not a valid certstore: " + installedCertStore.getAbsolutePath());
                useIceDefaultCertStore();
                // The same login and API-version test as in notifyCertStoreUpdated, minus the null
                // login type case; it runs after the default has already been applied.
                if ((IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.TACTICAL) || (!(IceTakUtil.mapComponent.getChatManager().getApiVersion() >= 9))) {
                    IceTakUtil.mapView.post(new Runnable() {
                        @Override
                        public void run() {
                            IceTakUtil.showToast("Not a valid Certificate Store, using ice_default.certstore...");
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads a single chunk of up to 1024 characters with the platform default charset and then
     * closes the reader, and with it the stream. For example, content "ENGAGE CERTSTORE..." gives
     * a 16-character prefix that matches, while a 10-character stream fails the length test.
     */
    static boolean isCertStore(InputStream fis) {
        try {
            char[] buf = new char[1024];
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            int nRead = reader.read(buf);
            reader.close();
            if (nRead < 1) {
                Log.d(TAG, "Failed to read cert store stream");
                return false;
            }
            String content = String.valueOf(buf, 0, nRead);
            if (content == null || content.length() < 16) {
                Log.d(TAG, "Failed to match cert store content length");
                return false;
            }
            boolean matched = content.substring(0, 16)
                    .equalsIgnoreCase(ICE_CERT_HEADER_MATCH);
            if (!matched)
                Log.d(TAG, "Failed to match cert store content");
            return matched;
        } catch (Exception e) {
            Log.d(TAG, "Failed to match cert store", e);
            return false;
        }
    }

    /**
     * Reads the whole file into memory before applying it; a missing or unreadable file returns
     * false without touching the preference.
     */
    private static boolean importCertStore(File file) {
        Log.d(TAG, "importCertStore: " + file.getAbsolutePath());
        if (!FileSystemUtils.isFile(file)) {
            Log.e(TAG, "File not found: " + file.getAbsolutePath());
            return false;
        }

        final byte[] certstoreData;
        try {
            certstoreData = FileSystemUtils.read(file);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read cert from: " + file.getAbsolutePath(), e);
            return false;
        }

        // Passes the bare file name, not the path, so that /…/ice.certstore is stored as
        // "ice.certstore" and compared with the current preference by that name.
        notifyCertStoreUpdated(file.getName(), certstoreData);
        return true;
    }

    /**
     * Cert importer for RallyPoint (icet)
     *
     * @param context the context used for the label, icon and raw resources.
     */
    public IceTakRallyPointCertStoreImporter(Context context) {
        // Gives the superclass the ".certstore" extension, the cache directory, and a label and
        // icon taken from this context.
        super(".certstore", IceTakUtil.cacheDir,
                context.getString(R.string.rp_certstore_importer),
                context.getDrawable(R.drawable.ic_launcher));
        this.context = context;

    }

    /**
     * Apply a mission-derived certstore. Like importCertStore(File) but takes bytes
     * directly. Validates by the "engage certstore" header, saves them under the rally
     * point certstore type, and records the filename so the mission takes precedence
     * over ice.certstore.
     *
     * @param missionGuid identifier used to name the certstore
     * @param missionName name shown to the user, falls back to the identifier
     * @param certstoreBytes raw certstore bytes (caller should base64-decode first)
     */
    public static void applyMissionCertstore(final String missionGuid,
                                             final String missionName,
                                             byte[] certstoreBytes) {
        // Null or empty input is rejected before any validation or state change.
        if (certstoreBytes == null || certstoreBytes.length == 0) {
            Log.w(TAG, "applyMissionCertstore: no bytes for mission " + missionGuid);
            return;
        }
        // Validates an in-memory copy, so the caller's array is still intact when it is applied
        // below.
        try (java.io.InputStream in = new java.io.ByteArrayInputStream(certstoreBytes)) {
            if (!isCertStore(in)) {
                Log.w(TAG, "applyMissionCertstore: invalid certstore header for mission "
                        + missionGuid);
                return;
            }
        } catch (IOException e) {
            Log.w(TAG, "applyMissionCertstore: validation failed for mission " + missionGuid, e);
            return;
        }

        // For mission guid "abc" this gives "mission_abc.certstore", which makes later no-argument
        // importCertStore() calls return early.
        String filename = MISSION_CERTSTORE_FILENAME_PREFIX + missionGuid + ".certstore";
        Log.i(TAG, "applyMissionCertstore: saving mission certstore ("
                + certstoreBytes.length + " bytes) for " + missionGuid);

        // Unlike notifyCertStoreUpdated, this path sends no CERTIFICATE_UPDATED broadcast, and its
        // toast does not depend on the login type.
        com.galdetix.net.f.a(IceTakUtil.getString(R.string.rpCertStore),
                certstoreBytes);
        IceTakUtil.preferences.edit().putString("icet_rp_certstore_filename", filename).apply();

        // For missionName null or "", the toast shows the guid instead.
        final String displayName = (missionName != null && !missionName.isEmpty()) ? missionName : missionGuid;
        IceTakUtil.mapView.post(
                () -> IceTakUtil.showToast("Using Certificate Store: " + displayName));
    }


    /**
     * Package-level entry to the private file import; returns its success flag.
     */
    static boolean importCertStoreFile(File file) {
        return importCertStore(file);
    }

    /**
     * Pull the first available certstore bytes from a mission's active configuration.
     * Returns the base64-decoded bytes, or null if none.
     */
    public static byte[] extractCertstoreBytes(
            com.obbelix.ice.core.data.ActiveConfiguration config) {
        try {
            // A null config or mission yields null, the same result as finding no certstore.
            if (config == null || config.getMission() == null) return null;
            java.util.List<com.obbelix.ice.core.data.engine.EngineGroup> groups =
                    config.getMission().getGroups(false);
            if (groups == null) return null;
            // Returns the first non-empty certstore in group order and then rallypoint order; any
            // later ones are ignored.
            for (com.obbelix.ice.core.data.engine.EngineGroup g : groups) {
                java.util.List<com.obbelix.ice.core.data.engine.EngineRallypoint> rps =
                        g.getRallypoints();
                if (rps == null) continue;
                for (com.obbelix.ice.core.data.engine.EngineRallypoint rp : rps) {
                    String encoded = rp.getCertstore();
                    if (encoded == null || encoded.isEmpty()) continue;
                    // Malformed base64 makes Base64.decode throw IllegalArgumentException, which
                    // the catch below turns into a null result.
                    return android.util.Base64.decode(encoded, android.util.Base64.DEFAULT);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "extractCertstoreBytes failed", e);
        }
        return null;
    }

    /**
     * For example, "mission_abc.certstore" returns true, while "ice.certstore",
     * "ice_default.certstore" or an unset preference returns false.
     */
    public static boolean isMissionCertstoreActive() {
        String cur = IceTakUtil.preferences.getString("icet_rp_certstore_filename", null);
        return cur != null && cur.startsWith(MISSION_CERTSTORE_FILENAME_PREFIX);
    }

    /**
     * Decides on the toast before anything else, because the decision reads the preference before
     * this method overwrites it at the end.
     */
    private static void notifyCertStoreUpdated(String fileName, final byte[] certstoreData) {
        // Only tactical or lower level logins are told about the switch
        if ((IceTakUtil.mapComponent.getChatManager().getLoginType() == null)||(IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.TACTICAL) || (!(IceTakUtil.mapComponent.getChatManager().getApiVersion() >= 9))){
            String currentFile = IceTakUtil.preferences.getString("icet_rp_certstore_filename", null);
            boolean sameName = fileName.equals(currentFile);
            boolean isDefaultReset = "ice_default.certstore".equals(fileName);
            boolean currentIsIce = ICET_CERTSTORE_DEFAULT_FILENAME.equals(currentFile);
            // With current "ice.certstore" and new "ice_default.certstore", the toast shows
            // because the current store is ice. With current "mission_abc.certstore" and the same
            // new name, no toast shows. Re-applying the current name never shows one.
            if (!sameName && (!isDefaultReset || currentIsIce)) {
                IceTakUtil.mapView.post(new Runnable() {
                    @Override
                    public void run() {

                        IceTakUtil.showToast("Using Certificate Store: " + fileName);
                    }
                });
            }
        }


        com.galdetix.net.f.a(IceTakUtil.getString(R.string.rpCertStore),
                certstoreData);

        IceTakUtil.preferences.edit().putString("icet_rp_certstore_filename", fileName).apply();

        // Tells listeners of the update using the same type string as the stored bytes, and asks
        // them not to prompt for a password.
        Intent i = new Intent(
                "com.galdetix.app.preferences.CERTIFICATE_UPDATED")
                .putExtra("type", IceTakUtil.getString(R.string.rpCertStore))
                .putExtra("promptForPassword", false);
        com.galdetix.android.ipc.AtakBroadcast.getInstance().sendBroadcast(i);

    }

    /**
     * Restore the base certstore (ice.certstore if present and valid, otherwise ice_default)
     * without broadcasting a certificate update.
     */
    public static void restoreDefaultCertstoreQuietly() {
        // Falls back in order: a valid ice.certstore, then the bundled ice_default. Either one
        // replaces a mission name in the preference, so isMissionCertstoreActive becomes false.
        String type = IceTakUtil.getString(R.string.rpCertStore);
        File iceCertStore = new File(IceTakUtil.dataDir, ICET_CERTSTORE_DEFAULT_FILENAME);
        if (FileSystemUtils.isFile(iceCertStore) && isCertStore(iceCertStore)) {
            try {
                byte[] bytes = FileSystemUtils.read(iceCertStore);
                Log.i(TAG, "restoreDefaultCertstoreQuietly: restoring ice.certstore"
                        + " (" + bytes.length + " bytes)");
                com.galdetix.net.f.a(type, bytes);
                IceTakUtil.preferences.edit().putString("icet_rp_certstore_filename",
                        iceCertStore.getName()).apply();
                IceTakUtil.mapView.post(
                        () -> IceTakUtil.showToast(
                                "Using Certificate Store: " + iceCertStore.getName()));
                // Returns here so that the bundled default does not overwrite a successfully
                // restored ice.certstore.
                return;
            } catch (java.io.IOException e) {
                Log.w(TAG, "restoreDefaultCertstoreQuietly: failed to read ice.certstore,"
                        + " falling back to ice_default", e);
            }
        } else if (FileSystemUtils.isFile(iceCertStore)) {
            Log.w(TAG, "restoreDefaultCertstoreQuietly: ice.certstore is not a valid certstore,"
                    + " falling back to ice_default");
        }
        try (java.io.InputStream in =
                     IceTakUtil.context.getResources()
                             .openRawResource(R.raw.ice_default)) {
            byte[] bytes = IOUtils.getInputStreamBytes(in);
            Log.i(TAG, "restoreDefaultCertstoreQuietly: restoring ice_default"
                    + " (" + bytes.length + " bytes)");
            com.galdetix.net.f.a(type, bytes);
            IceTakUtil.preferences.edit().putString("icet_rp_certstore_filename",
                    "ice_default.certstore").apply();
            IceTakUtil.mapView.post(
                    () -> IceTakUtil.showToast(
                            "Using Certificate Store: ice_default.certstore"));
        } catch (java.io.IOException e) {
            // If both sources fail, nothing is applied and the preference keeps its previous
            // value, which may be a mission name.
            Log.w(TAG, "restoreDefaultCertstoreQuietly: failed to read ice_default", e);
        }
    }

    /**
     * Let the user pick a .certstore file from the data directory and import it.
     */
    public static void select() {
        Log.d(TAG, "select");
        // Lists files from the data directory filtered by the certstore extension; the callback
        // below validates the chosen file before importing it.
        com.galdetix.android.gui.f.a(IceTakUtil.getString(R.string.select_rp_certstore), IceTakUtil.dataDir, new String[]{ICE_CERT_EXT}, new com.galdetix.android.gui.f.a() {
            @Override
            public void a(File file) {

                // Checks the header before importing, so a file with the wrong contents only
                // triggers a toast and leaves the active store unchanged.
                if (isCertStore(file)) {
                    importCertStoreFile(file);
                } else {
                    Log.w(TAG, "select not a valid certstore: " + file.getAbsolutePath());
                    IceTakUtil.showToast("Not a valid Certificate Store, not importing...");
                }
            }

            // Empty override: this callback does nothing.
            @Override
            public void a() {

            }
        }, IceTakUtil.mapView.getContext());

    }

    /**
     * Applies the bundled default through notifyCertStoreUpdated, so the preference, the broadcast
     * and the toast rules match a file import.
     */
    private void useIceDefaultCertStore(){
        try (InputStream in = context.getResources().openRawResource(R.raw.ice_default)){
            byte[] byteArr = IOUtils.getInputStreamBytes(in);
            Log.d(TAG, "iceDefaultCertStore " + byteArr.length);
            notifyCertStoreUpdated("ice_default.certstore", byteArr);
        } catch(IOException ex){
            // On a read failure nothing is applied and the preference is unchanged.
            ex.printStackTrace();
        }

    }

    @Override
    public boolean match(File file) {
        // Applies the superclass's own test first, then requires the certstore header.
        if (!super.match(file))
            return false;
        return isCertStore(file);
    }

    @Override
    protected void onFileSorted(File src, File dst,
                                Set<a> checked) {
        super.onFileSorted(src, dst, checked);
        Log.d(TAG, "Sorted, now initiating import");
        // Imports dst, the sorted location, after the superclass has handled the sort, and posts
        // the work to the map view's thread.
        IceTakUtil.mapView.post(() -> importCertStore(dst));
    }

    /**
     * Only deletes ice.certstore; the active certstore and the preference are left as they are.
     */
    public void removeCertStoreFromDirectory() {
        File dir = new File(IceTakUtil.dataDir);
        if ((dir.exists()) && (dir.isDirectory())) {
            File iceCertStore = new File(IceTakUtil.dataDir, ICET_CERTSTORE_DEFAULT_FILENAME);
            if (iceCertStore.exists()) {
                boolean didWork = iceCertStore.delete();
                if (didWork == true) {
                    Log.i(TAG, "removed " + ICET_CERTSTORE_DEFAULT_FILENAME + " from " + dir.getAbsolutePath());
                } else {
                    Log.w(TAG, "Unable to delete " + iceCertStore.getAbsolutePath());
                }
            } else {
                Log.i(TAG, ICET_CERTSTORE_DEFAULT_FILENAME + " does not exist");
            }
        } else {
            Log.d(TAG, "icet directory does not exist");
        }

    }

    /**
     * Tests only that ice.certstore exists as a regular file, with no header check.
     */
    public boolean useIceCertStore() {
        File iceCertStore = new File(IceTakUtil.dataDir, ICET_CERTSTORE_DEFAULT_FILENAME);
        return((iceCertStore.exists()) && (iceCertStore.isFile()));
    }

}
