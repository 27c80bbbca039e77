package talvator.icetak;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract of IceService, implemented by IceService.EngineBinder. Each method stands for
 * the Engine call or service action named in its comment, whatever its own name, and returns that
 * call's result (0 = success for the int results). The Stub serves clients in the plug-in's own
 * process: asInterface hands back the local binder.
 */
public interface RemoteService2 extends IInterface {
    String DESCRIPTOR = "com.galdetix.android.icet.IRemoteService";

    int countItems(String s) throws RemoteException; // engagePlatformNotifyChanges
    int sealPayload(String s, byte[] bytes, int i, String s1, String s2) throws RemoteException; // engageSetCertStoreCertificateP12
    void registerStatusListener(GroupListener connectIntentListener) throws RemoteException; // detaches the group listener
    String formatMessage(String s, int i, String s1, String s2) throws RemoteException; // engageGenerateMission
    int countEntries(String iceGroup) throws RemoteException; // engageJoinGroup
    void postChatNotification(String title, String message, String sessionId, String entityId, String chatTitle, boolean isGroup) throws RemoteException; // posts the chat notification
    int findEntryIndex(String s, String s1) throws RemoteException; // engagePlatformServiceRediscovered
    void registerChatListener(ChatListener chatListener) throws RemoteException; // detaches the rallypoint listener
    byte[] decryptPayload(byte[] b, String s) throws RemoteException; // decryptSimple
    int getRevision(String s) throws RemoteException; // engageDeleteGroup
    int removeEntry(String s) throws RemoteException; // engageUnmuteGroupRx
    int storeRecord(String s, byte[] bytes, int i, String s1) throws RemoteException; // engageSendGroupRaw
    int getVersion() throws RemoteException; // engageStart
    int getUnreadCount(String s) throws RemoteException; // engageSetMissionId
    int getEntryFlags(String s) throws RemoteException; // engageUnmuteGroupTx
    int lookupCode(int i) throws RemoteException; // engageEnableSyslog
    void registerProgressListener(ProgressListener progressListener) throws RemoteException; // detaches the intercom listener
    void registerPlaybackListener(ProgressListener progressListener) throws RemoteException; // attaches the engine listener
    int getLevel(int i) throws RemoteException; // engageEnableWatchdog
    void unregisterProgressListener(ProgressListener progressListener) throws RemoteException; // detaches the engine listener
    int verifySignature(byte[] b, int i, byte[] unwrapKey, String s) throws RemoteException; // engageEncrypt
    void seekTimeline(String sessionId, int positionMs) throws RemoteException; // seeks timeline playback
    int queryRange(String name, int i, int i1) throws RemoteException; // engageBeginGroupTx
    int submitReport(String s, String s1, String s2, String s3) throws RemoteException; // engageUpdateLicense
    void pauseTimeline(String sessionId) throws RemoteException; // stops timeline playback
    String readAnnotation(String s) throws RemoteException; // engageGetCertStoreCertificatePem
    int mergeEntries(String s, String s1) throws RemoteException; // engagePlatformServiceDiscovered
    String resolveAddress(String s, String s1, String s2, String s3) throws RemoteException; // engageGetLicenseDescriptor
    int getSize(String s) throws RemoteException; // engageCreateGroup
    int clearEntry(String s) throws RemoteException; // engageMuteGroupTx
    int pickOption(int i, String s, String s1) throws RemoteException; // engageLogMsg
    int writeRecord(byte[] b, int i, String s) throws RemoteException; // engageSetCertStore
    boolean isReady(String sessionId) throws RemoteException; // timeline player exists
    byte[] encryptPayload(byte[] b, String password) throws RemoteException; // encryptSimple
    int getChecksum(String s) throws RemoteException; // engageLeaveGroup
    int tuneBufferSize(String s, int i) throws RemoteException; // engageRegisterGroupRtpHandler
    int prefetchTimeline(String sessionId) throws RemoteException; // timeline duration
    void showCallNotification(String callerName, PendingIntent acceptIntent, PendingIntent declineIntent) throws RemoteException; // posts the incoming-call notification
    int sendMessage(String s, byte[] b, int i, String s1) throws RemoteException; // engageSendGroupBlob
    String buildSignedToken(String missionId, int validityLevel, String callbackUri, String permissions, String issuerName, String certificateData, String passphrase) throws RemoteException; // engageGenerateMissionUsingCertStore
    int getTimelineOffset(String s, int i) throws RemoteException; // engageUnregisterGroupRtpHandler
    int mapErrorCode(int i) throws RemoteException; // engageNetworkDeviceUnregister
    int receiveMessage(String s, byte[] b, int i, String s1) throws RemoteException; // engageSendGroupRtp
    String fetchSummary(String s, String s1) throws RemoteException; // engageQueryCertStoreContents
    void registerErrorListener(ErrorListener licenseListener) throws RemoteException; // attaches the licence listener
    int checkPermission(String s, String s1) throws RemoteException; // engageBeginGroupTxAdvanced
    String getDeviceId() throws RemoteException; // engageGetNetworkInterfaceDevices
    int flushQueue(String s) throws RemoteException; // engageMuteGroupRx
    int lookupPriority(int i) throws RemoteException; // engageSetLogLevel
    int linkAccount(String s, String s1) throws RemoteException; // engageReconfigureGroup
    int scheduleTask(String s, String s1, int i) throws RemoteException; // engageUpdatePresenceDescriptor
    int adjustVolume(String s, int i) throws RemoteException; // engageSetGroupRxTag
    int getNetworkState() throws RemoteException; // engageShutdown
    void reset() throws RemoteException; // cancels the chat notification
    int hasEntry(String s) throws RemoteException; // engageQueryGroupStats
    int validateToken(String s, String s1, String s2, String s3) throws RemoteException; // engageSetCertStoreCertificatePem
    int countTokens(String s) throws RemoteException; // engageEndGroupTx
    int unsubscribe(String s) throws RemoteException; // engageQueryGroupHealth
    void openSession(String playbackPath, String sessionId, SessionListener listener) throws RemoteException; // opens timeline playback
    int rateEntry(String s, int i, int i1) throws RemoteException; // engageSetGroupRxVolume
    String getServerName() throws RemoteException; // engageGetHardwareReport
    String requestToken(String s) throws RemoteException; // engageGetArrayOfCertificateDescriptorsFromPem
    int getLinkState(String s) throws RemoteException; // engageSetLogTagExtension
    int hasPermission(String s, String s1) throws RemoteException; // engageQueryGroupTimeline
    int checkSignature(byte[] b, int i, byte[] wrapKey, String s) throws RemoteException; // engageDecrypt
    String getUserName() throws RemoteException; // engageGetAudioDevices
    int getQueueLength() throws RemoteException; // engageCloseCertStore
    String lookupContact(String s) throws RemoteException; // engageGetCertificateDescriptorFromPem
    int commitChange(String s, String s1, String s2, String s3, String s4) throws RemoteException; // engageImportCertStoreElementFromCertStore
    String getSessionId() throws RemoteException; // engageGetVersion
    void stopAllTasks() throws RemoteException; // cancels the call notification
    void unregisterErrorListener(ErrorListener licenseListener) throws RemoteException; // detaches the licence listener
    int migrateEntry(String s, String s1) throws RemoteException; // engageOpenCertStore
    int isEnabled(String s) throws RemoteException; // engageDeleteCertStoreCertificate
    String getLocale() throws RemoteException; // engageGetCertStoreDescriptor
    int getBatteryLevel() throws RemoteException; // engageStop
    void unregisterPlaybackListener(ProgressListener progressListener) throws RemoteException; // attaches the intercom listener
    int diffEntries(String s, String s1) throws RemoteException; // engageSetGroupRules
    int isPaused(String s) throws RemoteException; // engagePlatformServiceUndiscovered
    void start() throws RemoteException; // no engine call
    void stop() throws RemoteException; // detaches every listener, engageStop, engageShutdown
    int countTimelineItems(String sessionId) throws RemoteException; // timeline position
    void unregisterChatListener(ChatListener rallypointListener) throws RemoteException; // attaches the rallypoint listener
    String getServerVersion() throws RemoteException; // engageGetActiveLicenseDescriptor
    String getLastError() throws RemoteException; // engageGetDeviceId
    void unregisterStatusListener(GroupListener groupListener) throws RemoteException; // attaches the group listener
    int updateEntry(String s, String s1, String s2) throws RemoteException; // engageInitialize
    int checkAvailability(String s) throws RemoteException; // engageNetworkDeviceRegister
    void resumeTimeline(String sessionId) throws RemoteException; // toggles timeline playback

    /**
     * Receiving side, extended by IceService.EngineBinder.
     */
    abstract class Stub extends Binder implements RemoteService2 {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service bound in this process, or null for a binder from another process.
         */
        public static RemoteService2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof RemoteService2) ? (RemoteService2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
