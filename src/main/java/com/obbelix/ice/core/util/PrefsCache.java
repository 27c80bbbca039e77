/*
 * Keeps a static, process-wide map of preference values in front of a SharedPreferences instance
 * so repeated reads skip storage. The typed getters check the map first, then fall back to the
 * preferences and cache only keys that are actually stored, while the put methods write through
 * with apply() and update the map at once. Until initialize() assigns prefs, fallback reads return
 * the caller's default and puts do nothing. initialize() also preloads a fixed set of keys on a
 * single background thread, and shutdown() clears the map and resets the flag.
 */
package com.obbelix.ice.core.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory cache in front of the plugin's SharedPreferences
 */
public class PrefsCache {
    private static final String TAG = "PrefsCache";

    /**
     * Shared by the background loader and all callers; holds Boolean, Integer, Long or String
     * values and never null, which ConcurrentHashMap rejects.
     */
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();
    private static SharedPreferences prefs;
    /**
     * One thread, so load tasks run one after another; initialize() replaces it once it has been
     * shut down.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because it is set on the executor thread and read from callers' threads.
     */
    private static volatile boolean initialized = false;

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object value = cache.get(key);
        if (value != null) {
            // The cast assumes the key was cached as a Boolean; reading a key through a getter of
            // another type throws ClassCastException, so each key must always use the same getter.
            return (Boolean) value;
        }

        // Fallback to direct read
        if (prefs != null) {
            // Before initialize() prefs is null, so every uncached read returns the caller's
            // default without touching storage.
            defaultValue = prefs.getBoolean(key, defaultValue);
            if (prefs.contains(key)) cache.put(key, defaultValue);
        }
        return defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        Object value = cache.get(key);
        if (value != null) {
            return (Integer) value;
        }

        // Fallback to direct read
        if (prefs != null) {
            // With no stored value, the caller's default is returned and not cached, so a later
            // getInt(k, 7) returns 7 even after getInt(k, 5).
            defaultValue = prefs.getInt(key, defaultValue);
            if (prefs.contains(key)) cache.put(key, defaultValue);
        }
        return defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        Object value = cache.get(key);
        if (value != null) {
            // The preloaded licensing expiry date is cached as a Long, so it must be read through
            // this getter.
            return (Long) value;
        }

        // Fallback to direct read
        if (prefs != null) {
            defaultValue = prefs.getLong(key, defaultValue);
            if (prefs.contains(key)) cache.put(key, defaultValue);
        }
        return defaultValue;
    }

    public static String getStats() {
        // While the background load is still running, entries may already be counted even though
        // initialized is still false.
        return "PrefsCache: " + cache.size() + " entries, initialized=" + initialized;
    }

    public static String getString(String key, String defaultValue) {
        Object value = cache.get(key);
        if (value != null) {
            return (String) value;
        }

        // Fallback to direct read
        if (prefs != null) {
            // Returns null when the key is absent and the caller passed null as the default, which
            // the next check keeps out of the map.
            defaultValue = prefs.getString(key, defaultValue);
            // ConcurrentHashMap does not accept null values
            if (defaultValue != null && prefs.contains(key)) {
                cache.put(key, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Initialize the cache with common preferences in background
     */
    public static void initialize() {
        // The flag becomes true only when the background load finishes, so a second call made
        // before then passes this check.
        if (initialized) {
            Log.d(TAG, "Already initialized, skipping");
            return;
        }

        Log.d(TAG, "##PERF## Initializing preferences cache");
        final long startTime = System.currentTimeMillis();

        // Assigned synchronously, so fallback reads and puts work right after this call even while
        // the preload is still running.
        prefs = Globals.getSharedPreferences();

        if (prefs != null) {
            // A shut-down executor rejects new tasks, so a fresh one is created before loading
            // again.
            if (executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.execute(() -> {
                try {
                    // Pre-load commonly accessed preferences
                    cache.put(PreferenceKeys.USER_ID, prefs.getString(PreferenceKeys.USER_ID, ""));
                    // Absent keys are cached with the defaults written here, so afterwards
                    // getString(USER_ID, "none") returns "" for a never-stored id rather than the
                    // caller's "none".
                    cache.put(PreferenceKeys.SILENT_MODE, prefs.getBoolean(PreferenceKeys.SILENT_MODE, false));
                    cache.put(PreferenceKeys.ENTERPRISE_SERVER, prefs.getString(PreferenceKeys.ENTERPRISE_SERVER, ""));
                    cache.put(PreferenceKeys.ENTERPRISE_USERNAME, prefs.getString(PreferenceKeys.ENTERPRISE_USERNAME, ""));

                    // Cache the licensing preferences
                    cache.put(PreferenceKeys.USER_LICENSING_KEY, prefs.getString(PreferenceKeys.USER_LICENSING_KEY, ""));
                    cache.put(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, prefs.getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, ""));
                    cache.put(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, prefs.getLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, 0L));
                    cache.put(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, prefs.getString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, ""));
                    cache.put(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, prefs.getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, ""));

                    // Reached only if every put above succeeded; an exception leaves the flag
                    // false.
                    initialized = true;

                    final long duration = System.currentTimeMillis() - startTime;
                    Log.d(TAG, "##PERF## Cache initialized with " + cache.size() + " entries in " + duration + "ms");
                } catch (Exception e) {
                    // Entries put before the failure stay in the map.
                    Log.e(TAG, "##PERF## Error initializing cache: " + e.getMessage(), e);
                }
            });
        }
    }

    /**
     * Invalidate a single preference key
     */
    public static void invalidate(String key) {
        // The next get for this key rereads storage and caches it again if stored.
        cache.remove(key);
        Log.d(TAG, "##PERF## Invalidated cache for key: " + key);
    }

    /**
     * Invalidate the entire cache
     */
    public static void invalidateAll() {
        cache.clear();
        Log.d(TAG, "##PERF## Cleared entire cache");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Update a preference value and refresh the cache
     */
    public static void putBoolean(String key, boolean value) {
        // Before initialize() the value is neither stored nor cached.
        if (prefs != null) {
            // apply() updates the in-memory preferences at once and writes to disk later; the map
            // is updated immediately so later gets see the new value.
            prefs.edit().putBoolean(key, value).apply();
            cache.put(key, value);
            Log.d(TAG, "##PERF## Updated cache for key: " + key);
        }
    }

    /**
     * Update a long preference value and refresh the cache
     */
    public static void putLong(String key, long value) {
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
            cache.put(key, value);
            Log.d(TAG, "##PERF## Updated cache for key: " + key);
        }
    }

    /**
     * Update a preference value and refresh the cache
     */
    public static void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
            // ConcurrentHashMap does not accept null values
            if (value != null) {
                cache.put(key, value);
            } else {
                // SharedPreferences treats a null string as removing the key, so the cached copy
                // is dropped too.
                cache.remove(key);
            }
            Log.d(TAG, "##PERF## Updated cache for key: " + key);
        }
    }

    /**
     * Shutdown the cache
     */
    public static void shutdown() {
        // Once shut down, the executor accepts no further load tasks; initialize() creates a new
        // one before loading again.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            Log.d(TAG, "##PERF## PrefsCache executor shutdown");
        }
        cache.clear();
        // prefs is kept, so gets still fall back to storage and the next initialize() reloads the
        // preset keys.
        initialized = false;
    }
}
