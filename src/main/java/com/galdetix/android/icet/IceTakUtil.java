package com.galdetix.android.icet;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import atak.core.us;

import talvator.icetak.EngageEngineClient;
import talvator.icetak.RemoteService2;

import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.widget.IceTIntercomMapWidgetComponent;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineLocation;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.util.IceAlert;
import com.obbelix.ice.core.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;

/**
 * Static hub of the plug-in: the map component, the map view and plug-in context, the host
 * preferences, the data folder, the "plug-in is shutting down" flag, toast and dialog helpers that
 * post to the main thread, and the tones and vibration played on engine events.
 */
public class IceTakUtil {

    private static final String TAG = "IceTakUtil";

    public static IceTakMapComponent mapComponent;
    public static MapView mapView;
    /** The plug-in's own context, set by the lifecycle before the map component starts. */
    public static Context context;
    /** The host's default preferences, set by initGlobals(). */
    public static SharedPreferences preferences;
    public static boolean debugEnabled = false;
    /** Absolute path of the plug-in data folder (atak/tools/&lt;dir_name&gt;). */
    public static String dataDir;
    /** The data folder relative to the host root. */
    public static String cacheDir;
    public static IceTIntercomMapWidgetComponent intercomWidget;
    /** Tones and vibration played on ringing, TX, RX and failures. */
    public static final Tones tones = new Tones();

    private static boolean toggled = false;

    //***********************************************
    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /** The text of a dialog's positive (true) or negative (false) button. */
    public static String getChoiceLabel(boolean positive) {
        return context.getString(positive ? android.R.string.ok : android.R.string.cancel);
    }

    public static String readRawResource(int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readRawResource failed", e);
            return null;
        }
    }

    //***********************************************
    public static void showToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(final String message, final int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
    }

    public static void toastResource(int resId) {
        showToast(getString(resId));
    }

    public static void toastResourceWithDuration(int resId, int duration) {
        showToastWithDuration(getString(resId), duration);
    }

    public static void showMessageDialog(final String title, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> new IceAlert(mapView.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getChoiceLabel(true), (dialog, which) -> dialog.dismiss())
                .show());
    }

    //***********************************************
    /** The bound engine service, or null until the engine client has bound it. */
    public static RemoteService2 getEngineConfig() {
        EngageEngineClient controller = mapComponent == null ? null : mapComponent.getEngineController();
        return controller == null ? null : controller.getEngineService();
    }

    public static boolean isConnected() {
        EngageEngineClient controller = mapComponent == null ? null : mapComponent.getEngineController();
        return controller != null && controller.isServiceConnected();
    }

    /** True while the plug-in is shutting down: engine events are dropped then. */
    public static boolean isShutdown() {
        return mapComponent != null && mapComponent.isShutdown();
    }

    /** The same flag as isShutdown(). */
    public static boolean isActive() {
        return isShutdown();
    }

    /** True when the user has turned silent mode on. */
    public static boolean isMuted() {
        return preferences != null && preferences.getBoolean(PreferenceKeys.SILENT_MODE, false);
    }

    /** True when silent mode is on and no headset takes the audio, so channels stay muted. */
    public static boolean isSilentMode() {
        return isMuted() && (mapComponent == null || mapComponent.getAudioDevice() == AudioDevice.SPEAKERPHONE);
    }

    /** Mutes every audio group of the active mission, or restores them. */
    public static void applySilentMode(boolean silent) {
        ActiveConfiguration ac = mapComponent.getEngineController().getActiveConfiguration2();
        if (ac != null) {
            Utils.muteAll(ac, silent);
        }
    }

    //***********************************************
    public static String getCallsign() {
        return preferences.getString("locationCallsign", "");
    }

    public static String getDeviceUid() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A node id without its braces, as map item uids take it. */
    public static String sanitizeId(String id) {
        return id == null ? null : id.replace("{", "").replace("}", "");
    }

    public static String displayNameOf(IceTakUser user) {
        if (user == null) {
            return "";
        }
        String name = user.getDisplayName();
        return Utils.isEmptyString(name) ? user.getUserId() : name;
    }

    public static int getCaTrustPolicy() {
        return parseTrustPolicy(preferences.getString("iceCaTrustPolicy", "0"));
    }

    public static int parseTrustPolicy(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void loadDebugPreference() {
        debugEnabled = preferences.getBoolean("icetakEngageDebug", false);
    }

    public static void initGlobals() {
        preferences = PreferenceManager.getDefaultSharedPreferences(mapView.getContext());
    }

    /** Clean-up on logout: no call tone outlives the session. */
    public static void resetSession() {
        tones.stopRinging();
    }

    public static void toggle() {
        toggled = !toggled;
    }

    public static boolean isToggled() {
        return toggled;
    }

    //***********************************************
    /** The identity files found in the data folder: a .p12, its password in a .txt, a CA .pem. */
    public static class CertFiles {
        public File p12File;
        public File txtFile;
        public File pemFile;

        public boolean hasP12AndTxt() {
            return p12File != null && txtFile != null;
        }

        public boolean hasPem() {
            return pemFile != null;
        }
    }

    public static CertFiles findCertFiles() {
        File[] files = new File(dataDir).listFiles();
        if (files == null) {
            return null;
        }
        CertFiles certFiles = new CertFiles();
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (name.endsWith(".p12") && certFiles.p12File == null) {
                certFiles.p12File = f;
            } else if (name.endsWith(".txt") && certFiles.txtFile == null) {
                certFiles.txtFile = f;
            } else if (name.endsWith(".pem") && certFiles.pemFile == null) {
                certFiles.pemFile = f;
            }
        }
        return certFiles;
    }

    /** Opens the PKCS#12 file with the password in pwTxt; returns its certificate and key as PEM. */
    public static EngineCertificate loadIdentityCertificate(File p12, File pwTxt) {
        try (InputStream in = new FileInputStream(p12); InputStream pw = new FileInputStream(pwTxt)) {
            char[] password = new String(readAll(pw), StandardCharsets.UTF_8).trim().toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            for (Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                Key key = ks.getKey(alias, password);
                Certificate cert = ks.getCertificate(alias);
                if (key instanceof PrivateKey && cert != null) {
                    EngineCertificate ec = new EngineCertificate();
                    ec.setCertificate(pem("CERTIFICATE", cert.getEncoded()));
                    ec.setKey(pem("PRIVATE KEY", key.getEncoded()));
                    return ec;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "##P12## unable to load " + p12.getName(), e);
        }
        return null;
    }

    /** The CA certificate text of a .pem file, or null when it holds none. */
    public static String loadCaPem(File pemFile) {
        try (InputStream in = new FileInputStream(pemFile)) {
            String text = new String(readAll(in), StandardCharsets.UTF_8);
            return text.contains("-----BEGIN CERTIFICATE-----") ? text : null;
        } catch (IOException e) {
            Log.e(TAG, "##P12## unable to read " + pemFile.getName(), e);
            return null;
        }
    }

    private static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n" + Base64.encodeToString(der, Base64.DEFAULT)
                + "-----END " + type + "-----\n";
    }

    //***********************************************
    /** The RallyPoint certificate store that the importer saved in the host's certificate store. */
    public static byte[] loadCertStoreBytes() {
        byte[] certStore = com.galdetix.net.f.b(getString(com.galdetix.android.icet.plugin.R.string.rpCertStore));
        return certStore == null ? new byte[0] : certStore;
    }

    public static boolean hasCertStore() {
        return loadCertStoreBytes().length > 0;
    }

    /** The engine refused the certificate store: ask for its password. */
    public static void promptCertStorePassword() {
        showMessageDialog(getString(com.galdetix.android.icet.plugin.R.string.rpCertPassword),
                "The certificate store could not be opened. Enter its password in the security preferences.");
    }

    //***********************************************
    /** Ends the transmission latched on a group once its TX has stopped. */
    public static void unlatchGroup(EngineGroup group) {
        if (group != null && group.isTxing()) {
            EngageUtils.endTx(new IceTakTalkGroup(group));
        }
    }

    public static GeoPoint toGeoPoint(EngineLocation location) {
        return new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

    /** The host's HTTP client for the URL. */
    public static us createHttpClient(String url) {
        return new us(url);
    }

    /** Writes a JSON text too long for the log into the data folder; returns what to log instead. */
    public static String saveLargeJson(String json, String fileName, String tag) {
        File file = new File(dataDir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
            return "(" + json.length() + " chars saved to " + file.getAbsolutePath() + ")";
        } catch (IOException e) {
            Log.w(tag, "unable to save " + file.getAbsolutePath(), e);
            return json;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    //***********************************************
    /** Hex colours for the colour names that channels carry. */
    public static class ColorPalette {
        private static final ColorPalette instance = new ColorPalette();

        public static ColorPalette getInstance() {
            return instance;
        }

        /** The pager shows as many pages as its fragment list holds. */
        public boolean useFragmentList() {
            return true;
        }

        public static String colorForName(String name) {
            if (name.startsWith("#")) {
                return name;
            }
            switch (name.toLowerCase()) {
                case "red": return "#E53935";
                case "orange": return "#FB8C00";
                case "yellow": return "#FDD835";
                case "green": return "#43A047";
                case "cyan": return "#00ACC1";
                case "purple": return "#8E24AA";
                case "pink": return "#D81B60";
                case "brown": return "#6D4C41";
                case "gray": case "grey": return "#757575";
                case "black": return "#212121";
                case "white": return "#FAFAFA";
                default: return "#1E88E5";
            }
        }
    }

    //***********************************************
    /**
     * Tones and vibration for engine events, played with Android's ToneGenerator and Vibrator.
     * The Runnable, when given, runs once the tone is started.
     */
    public static class Tones {
        private ToneGenerator toneGenerator;
        private boolean ringing;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable ring = new Runnable() {
            @Override
            public void run() {
                if (ringing) {
                    tone(ToneGenerator.TONE_SUP_RINGTONE, 1000);
                    vibrate(400);
                    handler.postDelayed(this, 3000L);
                }
            }
        };

        private synchronized void tone(int tone, int durationMs) {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(tone, durationMs);
        }

        private void tone(int tone, int durationMs, Runnable done) {
            tone(tone, durationMs);
            if (done != null) {
                done.run();
            }
        }

        /** Incoming call: ring and vibrate every 3 s until stopRinging(). */
        public void startRinging() {
            ringing = true;
            handler.removeCallbacks(ring);
            handler.post(ring);
        }

        /** Outgoing call: the ringback tone until stopRinging(). */
        public void startRingback() {
            ringing = false;
            tone(ToneGenerator.TONE_SUP_RINGTONE, -1);
        }

        public synchronized void stopRinging() {
            ringing = false;
            handler.removeCallbacks(ring);
            if (toneGenerator != null) {
                toneGenerator.stopTone();
            }
        }

        /** Call ended. */
        public void playCallEndedTone() {
            stopRinging();
            tone(ToneGenerator.TONE_PROP_PROMPT, 200);
        }

        /** PTT with no channel to talk on. */
        public void playNoChannelTone(Runnable done) {
            tone(ToneGenerator.TONE_PROP_NACK, 300, done);
        }

        public void notifyFailure(Runnable done) {
            tone(ToneGenerator.TONE_PROP_NACK, 300, done);
        }

        public void signalFailure(Runnable done) {
            tone(ToneGenerator.TONE_SUP_ERROR, 400, done);
        }

        public void notifySuccess(Runnable done) {
            tone(ToneGenerator.TONE_PROP_ACK, 200, done);
        }

        public void signalSuccess(Runnable done) {
            tone(ToneGenerator.TONE_PROP_ACK, 200, done);
        }

        /** No channel is selected any more. */
        public void playSelectionClearedTone(Runnable done) {
            tone(ToneGenerator.TONE_PROP_NACK, 200, done);
        }

        /** The network went away: no channel is active any more. */
        public void playNetworkLostTone(Runnable done) {
            tone(ToneGenerator.TONE_PROP_PROMPT, 400, done);
        }

        /** An alert arrived. */
        public void playAlertTone(Runnable done) {
            tone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 1000, done);
            vibrate(1000);
        }

        public void vibrate(int ms) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }

        public void pulse(int ms) {
            vibrate(ms);
        }

        public void playTxFailedTone(Runnable done) {
            tone(ToneGenerator.TONE_SUP_ERROR, 400, done);
        }

        public void playDisconnectTone(Runnable done) {
            tone(ToneGenerator.TONE_SUP_CALL_WAITING, 400, done);
        }

        public void playTxEndTone() {
            tone(ToneGenerator.TONE_PROP_BEEP2, 150);
        }

        public void playRxStartTone(Runnable done, boolean rxMuted) {
            if (!rxMuted) {
                tone(ToneGenerator.TONE_PROP_BEEP, 100, done);
            } else if (done != null) {
                done.run();
            }
        }

        public void playMaxTxTimeTone(Runnable done) {
            tone(ToneGenerator.TONE_SUP_CONGESTION, 500, done);
        }

        public void playGroupAddedTone(Runnable done) {
            tone(ToneGenerator.TONE_PROP_ACK, 200, done);
        }

        public void playGroupRemovedTone(Runnable done) {
            tone(ToneGenerator.TONE_PROP_PROMPT, 200, done);
        }

        public void notifyPeerDiscovered(Runnable done) {
            tone(ToneGenerator.TONE_PROP_BEEP, 80, done);
        }

        public void notifyPeerUndiscovered(Runnable done) {
            tone(ToneGenerator.TONE_PROP_BEEP2, 80, done);
        }

        public void notifyMessageSent() {
            tone(ToneGenerator.TONE_PROP_BEEP, 60);
        }

        /** PTT with no groups: nothing to transmit on. */
        public void playNoGroupsTone(Runnable done) {
            tone(ToneGenerator.TONE_PROP_NACK, 300, done);
        }

        /** The chirp played while TX starts muted. */
        public void playTxMutedTone(Runnable done) {
            tone(ToneGenerator.TONE_PROP_BEEP, 120, done);
        }

        /** A short buzz as TX starts. */
        public void vibrateTxStart() {
            vibrate(50);
        }
    }
}
