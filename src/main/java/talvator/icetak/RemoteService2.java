/*
 * Declares the calls a bound client makes on the service. They cover group, certificate-store,
 * mission, encryption and logging operations of the Engine, plus listener registration, playback
 * addressed by session id, and call and chat notifications. Listeners are attached and detached
 * through paired methods for group, rallypoint, engine, intercom and error listeners. Stub's
 * constructor ties DESCRIPTOR to the stub itself, and asInterface relies on that tie through
 * queryLocalInterface. Every method declares RemoteException, as binder calls do.
 */
package talvator.icetak;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of IceService, implemented by IceService.EngineBinder. Each method stands for
 * the Engine call or service action in its name or, where it has one, its comment, and returns that
 * call's result (0 = success for the int results). The Stub serves clients in the plug-in's own
 * process: asInterface hands back the local binder.
 */
public interface RemoteService2 extends IInterface {
    /**
     * This key is used both when the constructor attaches the stub and when asInterface queries
     * it; both uses must carry the same string or the local lookup finds nothing.
     */
    String DESCRIPTOR = "com.galdetix.android.icet.IRemoteService";

    int engagePlatformNotifyChanges(String s) throws RemoteException;
    int engageSetCertStoreCertificateP12(String s, byte[] bytes, int i, String s1, String s2) throws RemoteException;
    /**
     * Counterpart of addGroupListener; it takes the same GroupListener type.
     */
    void removeGroupListener(GroupListener connectIntentListener) throws RemoteException;
    String engageGenerateMission(String s, int i, String s1, String s2) throws RemoteException;
    int engageJoinGroup(String iceGroup) throws RemoteException;
    void postChatNotification(String title, String message, String sessionId, String entityId, String chatTitle, boolean isGroup) throws RemoteException; // posts the chat notification
    int engagePlatformServiceRediscovered(String s, String s1) throws RemoteException;
    /**
     * Counterpart of addRallypointListener; it takes the same RallypointListener type.
     */
    void removeRallypointListener(RallypointListener chatListener) throws RemoteException;
    byte[] decryptSimple(byte[] b, String s) throws RemoteException;
    int engageDeleteGroup(String s) throws RemoteException;
    int engageUnmuteGroupRx(String s) throws RemoteException;
    int engageSendGroupRaw(String s, byte[] bytes, int i, String s1) throws RemoteException;
    int engageStart() throws RemoteException;
    int engageSetMissionId(String s) throws RemoteException;
    int engageUnmuteGroupTx(String s) throws RemoteException;
    int engageEnableSyslog(int i) throws RemoteException;
    /**
     * The intercom and engine pairs both take EngineStateListener, so the method name, not the
     * listener type, says which registration is meant.
     */
    void removeIntercomListener(EngineStateListener progressListener) throws RemoteException;
    void addEngineListener(EngineStateListener progressListener) throws RemoteException;
    int engageEnableWatchdog(int i) throws RemoteException;
    void removeEngineListener(EngineStateListener progressListener) throws RemoteException;
    int engageEncrypt(byte[] b, int i, byte[] unwrapKey, String s) throws RemoteException;
    /**
     * Like the other playback controls besides startPlayback, this addresses a playback by
     * sessionId alone, the same kind of id that startPlayback receives.
     */
    void seekPlayback(String sessionId, int positionMs) throws RemoteException;
    int engageBeginGroupTx(String name, int i, int i1) throws RemoteException;
    int submitReport(String s, String s1, String s2, String s3) throws RemoteException; // engageUpdateLicense
    void stopPlayback(String sessionId) throws RemoteException;
    String engageGetCertStoreCertificatePem(String s) throws RemoteException;
    int engagePlatformServiceDiscovered(String s, String s1) throws RemoteException;
    String resolveAddress(String s, String s1, String s2, String s3) throws RemoteException; // engageGetLicenseDescriptor
    int engageCreateGroup(String s) throws RemoteException;
    int engageMuteGroupTx(String s) throws RemoteException;
    int engageLogMsg(int i, String s, String s1) throws RemoteException;
    int engageSetCertStore(byte[] b, int i, String s) throws RemoteException;
    boolean isPlaying(String sessionId) throws RemoteException;
    byte[] encryptSimple(byte[] b, String password) throws RemoteException;
    int engageLeaveGroup(String s) throws RemoteException;
    int engageRegisterGroupRtpHandler(String s, int i) throws RemoteException;
    int getPlaybackDuration(String sessionId) throws RemoteException;
    /**
     * PendingIntent is Parcelable, so the caller's accept and decline intents can be passed across
     * the binder.
     */
    void showCallNotification(String callerName, PendingIntent acceptIntent, PendingIntent declineIntent) throws RemoteException; // posts the incoming-call notification
    int engageSendGroupBlob(String s, byte[] b, int i, String s1) throws RemoteException;
    String engageGenerateMissionUsingCertStore(String missionId, int validityLevel, String callbackUri, String permissions, String issuerName, String certificateData, String passphrase) throws RemoteException;
    int engageUnregisterGroupRtpHandler(String s, int i) throws RemoteException;
    int engageNetworkDeviceUnregister(int i) throws RemoteException;
    int engageSendGroupRtp(String s, byte[] b, int i, String s1) throws RemoteException;
    String engageQueryCertStoreContents(String s, String s1) throws RemoteException;
    /**
     * Paired with unregisterErrorListener, which takes the same ErrorListener type.
     */
    void registerErrorListener(ErrorListener licenseListener) throws RemoteException; // attaches the licence listener
    int engageBeginGroupTxAdvanced(String s, String s1) throws RemoteException;
    String engageGetNetworkInterfaceDevices() throws RemoteException;
    int engageMuteGroupRx(String s) throws RemoteException;
    int engageSetLogLevel(int i) throws RemoteException;
    int engageReconfigureGroup(String s, String s1) throws RemoteException;
    int engageUpdatePresenceDescriptor(String s, String s1, int i) throws RemoteException;
    int engageSetGroupRxTag(String s, int i) throws RemoteException;
    int engageShutdown() throws RemoteException;
    void cancelChatNotification() throws RemoteException;
    int engageQueryGroupStats(String s) throws RemoteException;
    int engageSetCertStoreCertificatePem(String s, String s1, String s2, String s3) throws RemoteException;
    int engageEndGroupTx(String s) throws RemoteException;
    int engageQueryGroupHealth(String s) throws RemoteException;
    /**
     * The only playback call that takes a file path and a PlaybackListener; the sessionId it
     * receives is what the other playback calls take.
     */
    void startPlayback(String playbackPath, String sessionId, PlaybackListener listener) throws RemoteException;
    int engageSetGroupRxVolume(String s, int i, int i1) throws RemoteException;
    String engageGetHardwareReport() throws RemoteException;
    String engageGetArrayOfCertificateDescriptorsFromPem(String s) throws RemoteException;
    int engageSetLogTagExtension(String s) throws RemoteException;
    int engageQueryGroupTimeline(String s, String s1) throws RemoteException;
    int engageDecrypt(byte[] b, int i, byte[] wrapKey, String s) throws RemoteException;
    String engageGetAudioDevices() throws RemoteException;
    int engageCloseCertStore() throws RemoteException;
    String engageGetCertificateDescriptorFromPem(String s) throws RemoteException;
    int engageImportCertStoreElementFromCertStore(String s, String s1, String s2, String s3, String s4) throws RemoteException;
    String getSessionId() throws RemoteException; // engageGetVersion
    void cancelCallNotification() throws RemoteException;
    void unregisterErrorListener(ErrorListener licenseListener) throws RemoteException; // detaches the licence listener
    int engageOpenCertStore(String s, String s1) throws RemoteException;
    int engageDeleteCertStoreCertificate(String s) throws RemoteException;
    String engageGetCertStoreDescriptor() throws RemoteException;
    int engageStop() throws RemoteException;
    void addIntercomListener(EngineStateListener progressListener) throws RemoteException;
    int engageSetGroupRules(String s, String s1) throws RemoteException;
    int engagePlatformServiceUndiscovered(String s) throws RemoteException;
    void start() throws RemoteException; // no engine call
    /**
     * Because stop detaches every listener, a client that keeps using the service must add its
     * listeners again afterwards.
     */
    void stop() throws RemoteException; // detaches every listener, engageStop, engageShutdown
    int getPlaybackPosition(String sessionId) throws RemoteException;
    void addRallypointListener(RallypointListener rallypointListener) throws RemoteException;
    String getServerVersion() throws RemoteException; // engageGetActiveLicenseDescriptor
    String getLastError() throws RemoteException; // engageGetDeviceId
    void addGroupListener(GroupListener groupListener) throws RemoteException;
    int engageInitialize(String s, String s1, String s2) throws RemoteException;
    int engageNetworkDeviceRegister(String s) throws RemoteException;
    void togglePlayback(String sessionId) throws RemoteException;

    /**
     * Receiving side, extended by IceService.EngineBinder.
     */
    abstract class Stub extends Binder implements RemoteService2 {
        /**
         * attachInterface records this stub under DESCRIPTOR. Without that step
         * queryLocalInterface would find nothing, and asInterface would return null even in this
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service bound in this process, or null for a binder from another process.
         */
        public static RemoteService2 asInterface(IBinder obj) {
            // A null binder yields null rather than an exception.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the attached interface only for a binder object living
            // in this process. A proxy to another process yields null here.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also turns an object attached under the same descriptor but of
            // another type into null instead of a ClassCastException.
            return (iin instanceof RemoteService2) ? (RemoteService2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it hands back this.
            return this;
        }
    }
}
