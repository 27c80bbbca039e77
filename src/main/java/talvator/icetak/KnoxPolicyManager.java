/*
 * Declares the API surface of a policy manager: Intent constants, int codes for modes, states,
 * flags, results, types and errors, intent action and extra key strings, and many query and setter
 * methods. These methods work over package lists, single names, components, users, bundles and
 * widget providers. The class keeps no state beyond its static final constants, and no method
 * calls another, so no call order is required. The package-private constructor and every method
 * body throw RuntimeException with the message "Stub!" before reading their arguments. A call on
 * this class as shown never returns a value.
 */
package talvator.icetak;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KnoxPolicyManager {
    /**
     * All nine Intent constants from here to RESERVED_INTENT are null. Reading or comparing them
     * is harmless, but calling any Intent method on them, such as getAction(), throws
     * NullPointerException. Code that needs a real Intent must build its own rather than start
     * from one of these.
     */
    public static final Intent ERROR_INTENT = null;
    public static final Intent FOCUS_CHANGE_INTENT = null;
    public static final Intent PACKAGE_CHANGE_INTENT = null;
    public static final Intent USER_CHANGE_INTENT = null;
    public static final Intent PROXY_INTENT = null;
    public static final Intent CERT_INTENT = null;
    public static final Intent SETTINGS_INTENT = null;
    public static final Intent PLACEHOLDER_INTENT = null;
    public static final Intent RESERVED_INTENT = null;
    /**
     * The MODE_ values run 1 to 4 and the STATE_ values below run 1 to 3, so the two sets overlap
     * numerically: MODE_TWO and STATE_TWO are both 2. A bare int therefore cannot tell which set
     * it came from, and it must be matched against the set the receiving code expects.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    
    
    // Intent action and extra names
    public static final String ACTION_PREVENT_APPLICATION_START = "com.samsung.android.knox.intent.action.PREVENT_APPLICATION_START";
    /**
     * These action strings and the EXTRA_ keys below are fully qualified and must be used exactly
     * as written. Intent extras and IntentFilter actions match keys by exact string equality. No
     * method in this class reads or returns them; they are for code that builds, sends or filters
     * Intents itself.
     */
    public static final String ACTION_PREVENT_APPLICATION_STOP = "com.samsung.android.knox.intent.action.PREVENT_APPLICATION_STOP";
    public static final String EXTRA_APPLICATION_PACKAGE_NAME = "com.samsung.android.knox.intent.extra.APPLICATION_PACKAGE_NAME";
    public static final String EXTRA_USER_ID = "com.samsung.android.knox.intent.extra.USER_ID";
    /**
     * The three EXTRA_ERROR_ keys name separate extras, so a receiver that wants the type, the
     * reason and the class must read each key on its own.
     */
    public static final String EXTRA_ERROR_TYPE = "com.samsung.android.knox.intent.extra.ERROR_TYPE";
    public static final String EXTRA_ERROR_REASON = "com.samsung.android.knox.intent.extra.ERROR_REASON";
    public static final String EXTRA_ERROR_CLASS = "com.samsung.android.knox.intent.extra.ERROR_CLASS";
    /**
     * The three EXTRA_APPLICATION_FOCUS_ keys that follow share the prefix of this action. A
     * receiver registered for ACTION_APPLICATION_FOCUS_CHANGE looks them up in the same Intent.
     */
    public static final String ACTION_APPLICATION_FOCUS_CHANGE = "com.samsung.android.knox.intent.action.APPLICATION_FOCUS_CHANGE";
    public static final String EXTRA_APPLICATION_FOCUS_COMPONENT_NAME = "com.samsung.android.knox.intent.extra.APPLICATION_FOCUS_COMPONENT_NAME";
    public static final String EXTRA_APPLICATION_FOCUS_STATUS = "com.samsung.android.knox.intent.extra.APPLICATION_FOCUS_STATUS";
    public static final String EXTRA_APPLICATION_FOCUS_DEX_MODE = "com.samsung.android.knox.intent.extra.APPLICATION_FOCUS_DEX_MODE";
    
    // Constants
    public static final int FLAG_NONE = 0;
    /**
     * FLAG_ONE, RESULT_ONE and TYPE_ONE all equal 1, and FLAG_NONE, RESULT_NONE, TYPE_NONE and
     * STATUS_NONE all equal 0. As with MODE_ and STATE_, the int alone does not say which group it
     * belongs to.
     */
    public static final int FLAG_ONE = 1;
    public static final int RESULT_NONE = 0;
    public static final int RESULT_ONE = 1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    /**
     * TYPE_TWO (2) is the only constant in this block above 1, so TYPE_ values span 0 to 2 while
     * FLAG_ and RESULT_ values span only 0 to 1.
     */
    public static final int TYPE_TWO = 2;
    public static final int STATUS_NONE = 0;
    
    // Error Constants
    public static final int ERROR_UNKNOWN = -1;
    /**
     * The ERROR_ codes run from -1 down to -6, all negative. They never collide with the 0 and 1
     * RESULT_ values or the positive MODE_ and STATE_ values. A sign test (code < 0) separates any
     * error from those before matching a specific one, for example -5 to ERROR_NOT_FOUND.
     */
    public static final int ERROR_INVALID_ARGUMENT = -2;
    public static final int ERROR_NOT_SUPPORTED = -3;
    public static final int ERROR_PERMISSION_DENIED = -4;
    public static final int ERROR_NOT_FOUND = -5;
    public static final int ERROR_INTERNAL = -6;
    
    // String Extras
    public static final String EXTRA_PROXY_FLAGS = "proxy-flags";

    /**
     * Package-private, so only code in talvator.icetak can call it, and it throws. A subclass
     * constructor must call super(), which throws too, so ordinary construction never yields an
     * instance of this class or of any subclass.
     */
    KnoxPolicyManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * From here on, every method throws RuntimeException("Stub!") as its first and only statement.
     * Null, empty or duplicate lists, null keys and any id all end the same way, and no declared
     * return value is ever produced.
     */
    public boolean isPackageListAllowed(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public int getAppCount() {
        throw new RuntimeException("Stub!");
    }

    public boolean isAppRestricted(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListBlocked(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public long getLongValue(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isFeatureEnabled(String key) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The boolean result is the only success signal in this signature. Here a caller gets an
     * exception instead of true or false, so a branch on the result is never reached.
     */
    public boolean setPackageListEnabled(List<String> packages, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public String getStringValue(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isFeatureSupported(String key) {
        throw new RuntimeException("Stub!");
    }

    /**
     * filterPackageList returns a List<String> rather than a boolean, but it throws before
     * building any list, so a caller gets neither a filtered list nor an empty one.
     */
    public List<String> filterPackageList(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public List<AdminEntry> getAdminList() {
        throw new RuntimeException("Stub!");
    }

    public boolean isSettingAllowed(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListRemoved(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public int getIntValue() {
        throw new RuntimeException("Stub!");
    }

    public boolean isSettingEnabled(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean addPackagesToList(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Both the component and the key are parameters, but neither is read before the throw.
     */
    public Bundle getBundleForComponent(ComponentName component, String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isIntentHandled(Intent intent, ComponentName component) {
        throw new RuntimeException("Stub!");
    }

    public boolean setPackagesAllowed(List<String> packages, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageBlocked(String key) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getPolicyCode, applyPolicyToList, getPolicyValue, getPolicyForId and getPolicyByIndex all
     * take a NameValueStore and return int. None of them reads the store before throwing.
     */
    public int getPolicyCode(NameValueStore store) {
        throw new RuntimeException("Stub!");
    }

    public boolean setItemsForKey(String key, List<KeyedItem> items) {
        throw new RuntimeException("Stub!");
    }

    public String[] getNameArray(boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getIntForName and setIntForName (below) take the same (int id, String key) parameters. The
     * setter has no value parameter, so its returned int is the only output either would give.
     */
    public int getIntForName(int id, String key) {
        throw new RuntimeException("Stub!");
    }

    public int applyPolicyToList(NameValueStore store, List<String> packages, int id) {
        throw new RuntimeException("Stub!");
    }

    public long getLongForName(String key) {
        throw new RuntimeException("Stub!");
    }

    public int setIntForName(int id, String key) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The byte array is declared but never read, so neither its length nor a null array is
     * checked.
     */
    public boolean storeBytes(String key, byte[] bytes) {
        throw new RuntimeException("Stub!");
    }

    public int getIntByName(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean removeAllPackages(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPairMatching(String key, String value) {
        throw new RuntimeException("Stub!");
    }

    public boolean isNameEnabled(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean clearPackageList(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isEnabledFlagSet() {
        throw new RuntimeException("Stub!");
    }

    public int getCountValue() {
        throw new RuntimeException("Stub!");
    }

    public boolean unlockPackages(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isActive() {
        throw new RuntimeException("Stub!");
    }

    public String getStringForName(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean lockPackages(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isRunning() {
        throw new RuntimeException("Stub!");
    }

    public int getIndexForName(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListHidden(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isOwned() {
        throw new RuntimeException("Stub!");
    }

    /**
     * getEntryArray and getAppArray both return AppEntry[], and the getNameArray variants return
     * String[]. Since all of them throw, no array, not even an empty one, is returned.
     */
    public AppEntry[] getEntryArray() {
        throw new RuntimeException("Stub!");
    }

    public boolean showPackages(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isReady() {
        throw new RuntimeException("Stub!");
    }

    public boolean isConnected() {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListEnabled(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isInstalled() {
        throw new RuntimeException("Stub!");
    }

    public ComponentName getComponentForIntent(Intent intent) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListLocked(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isRegistered() {
        throw new RuntimeException("Stub!");
    }

    public List<ComponentName> getComponentsForPackage(String key, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListPending(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isStarted() {
        throw new RuntimeException("Stub!");
    }

    public String[] getNameList() {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListDenied(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAllowed() {
        throw new RuntimeException("Stub!");
    }

    /**
     * getUserEntries, getUserEntriesById and getUserEntriesFiltered all take an int id. Two also
     * take a boolean, but these are all dropped by the throw.
     */
    public List<UserEntry> getUserEntries(int id, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListApproved(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isEnforced() {
        throw new RuntimeException("Stub!");
    }

    public List<UserEntry> getUserEntriesById(int id) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListQueued(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isVisible() {
        throw new RuntimeException("Stub!");
    }

    public List<UserEntry> getUserEntriesFiltered(int id, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListTracked(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isDebugEnabled() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getPackageNames() {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListSynced(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isBlocked() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getPackageList() {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListCached(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isTrusted() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getPackageNamesForUser(int id) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageListStored(List<String> packages) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPackageSuspended(String key) {
        throw new RuntimeException("Stub!");
    }

    public List<String> getPackageLabels() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The parameter order is boolean, store, bundle, unlike sendComponentBundle, which puts the
     * component first. Each call site must follow the order declared here.
     */
    public int applyPolicyBundle(boolean enabled, NameValueStore store, Bundle bundle) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAppAllowed(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPairAllowed(String key, String value) {
        throw new RuntimeException("Stub!");
    }

    public List<String> getAllPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean setComponentEnabled(ComponentName component, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAppBlocked(String key) {
        throw new RuntimeException("Stub!");
    }

    /**
     * resetPolicies, clearAll, refreshPolicies, applyPolicies, startService, stopService,
     * registerReceiver and unregisterReceiver return void. A failure reaches the caller only as
     * the thrown RuntimeException.
     */
    public void resetPolicies() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getBlockedPackages() {
        throw new RuntimeException("Stub!");
    }

    public void removeApp(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean setAppEnabled(String key, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public void clearAll() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getEnabledPackages() {
        throw new RuntimeException("Stub!");
    }

    public void addApp(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAppInstalled(String key) {
        throw new RuntimeException("Stub!");
    }

    public void refreshPolicies() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getHiddenPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean isUserEnabled(int id) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAppRunning(String key) {
        throw new RuntimeException("Stub!");
    }

    public void applyPolicies() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getLockedPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean isUserBlocked(int id) {
        throw new RuntimeException("Stub!");
    }

    public boolean isAppSuspended(String key) {
        throw new RuntimeException("Stub!");
    }

    public void startService() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getPendingPackages() {
        throw new RuntimeException("Stub!");
    }

    /**
     * void, so the component, key and bundle go in and nothing comes back; the call ends in the
     * exception.
     */
    public void sendComponentBundle(ComponentName component, String key, Bundle bundle) {
        throw new RuntimeException("Stub!");
    }

    public boolean setAppHidden(String key, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public void stopService() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getQueuedPackages() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Both the input array and the flag are ignored, so a null or empty names array throws exactly
     * like a full one.
     */
    public String[] filterArray(String[] names, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPairEnabled(String key, String value) {
        throw new RuntimeException("Stub!");
    }

    public void registerReceiver() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getTrackedPackages() {
        throw new RuntimeException("Stub!");
    }

    public void removeKey(String key) {
        throw new RuntimeException("Stub!");
    }

    /**
     * isListEmpty does not inspect the list, so even an empty list ends in the exception rather
     * than true.
     */
    public boolean isListEmpty(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public void unregisterReceiver() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getSyncedPackages() {
        throw new RuntimeException("Stub!");
    }

    public void addKey(String key) {
        throw new RuntimeException("Stub!");
    }

    public int getPolicyValue(NameValueStore store) {
        throw new RuntimeException("Stub!");
    }

    public AppEntry[] getAppArray() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getCachedPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean isIdValid(int id) {
        throw new RuntimeException("Stub!");
    }

    public int getPolicyForId(int id, NameValueStore store) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Declares a List<ComponentIntent>; ComponentIntent is not defined in this file, and nothing
     * here builds one.
     */
    public List<ComponentIntent> getWidgetEntries() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getStoredPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean setListEnabled(List<String> list, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public int getPolicyByIndex(int index, NameValueStore store) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The map type names ArrayList<Integer> as its value rather than List<Integer>. Any later body
     * returning this map must use ArrayList values to fit the declared type.
     */
    public Map<AppWidgetProviderInfo, ArrayList<Integer>> getWidgetProviders(String key) {
        throw new RuntimeException("Stub!");
    }

    public List<String> getWatchedPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean isComponentIntent(Intent intent, ComponentName component) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListAllowed(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getComponentInfos, getServiceInfos, getReceiverInfos, getProviderInfos and getAppInfos share
     * the return type List<ComponentInfoEntry>, and each takes no arguments.
     */
    public List<ComponentInfoEntry> getComponentInfos() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getAllowedPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean isKeyPresent(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListBlocked(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public List<ComponentInfoEntry> getServiceInfos() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getPackagesByIndex(int index) {
        throw new RuntimeException("Stub!");
    }

    public boolean isKeyAllowed(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListHidden(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public List<ComponentInfoEntry> getReceiverInfos() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getDeniedPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean isKeyPairMatching(String key, String value) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListLocked(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public String[] getNameArray2() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getApprovedPackages() {
        throw new RuntimeException("Stub!");
    }

    public boolean isKeyLocked(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListPending(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public List<ComponentInfoEntry> getProviderInfos() {
        throw new RuntimeException("Stub!");
    }

    public List<String> getPackagesForKey(String key, int id) {
        throw new RuntimeException("Stub!");
    }

    public boolean setKeyEnabled(String key, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListQueued(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public List<ComponentInfoEntry> getAppInfos() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the same List<KeyedItem> type that setItemsForKey accepts, but neither method is
     * implemented here, so nothing stored by one can be read back by the other.
     */
    public List<KeyedItem> getItemsForKey(String key) {
        throw new RuntimeException("Stub!");
    }

    public List<String> filterListByPolicy(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public boolean setListHidden(List<String> list, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public String[] getNameArray3() {
        throw new RuntimeException("Stub!");
    }

    public boolean isNameHidden(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isNameLocked(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListApproved(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public String[] getNameArray4() {
        throw new RuntimeException("Stub!");
    }

    public boolean setNameEnabled(String key, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isNameDenied(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListTracked(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public long getLongByName(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isNameAllowed(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean setListLocked(List<String> list, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public long getLongForKey(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isNameBlocked(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListSynced(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public boolean isComponentAllowed(ComponentName component) {
        throw new RuntimeException("Stub!");
    }

    /**
     * isFlagSet, isOptionSet, isModeSet and isStateSet each take one boolean and return one
     * boolean, and each throws before using it.
     */
    public boolean isFlagSet(boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListCached(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public long getLongValueByKey(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isOptionSet(boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isListStored(List<String> list) {
        throw new RuntimeException("Stub!");
    }

    public long getLongSetting(String key) {
        throw new RuntimeException("Stub!");
    }
    
    public boolean isModeSet(boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean setListSuspended(List<String> list, boolean enabled) {
        throw new RuntimeException("Stub!");
    }

    public boolean isSettingSet(String key) {
        throw new RuntimeException("Stub!");
    }

    public boolean isStateSet(boolean enabled) {
        throw new RuntimeException("Stub!");
    }
}
