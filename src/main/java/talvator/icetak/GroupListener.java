/*
 * Defines a Binder callback contract through which group events are pushed to a listener that may
 * live in another process: lifecycle, receive and transmit state, node and asset discovery,
 * payload delivery, timeline and reports, volume, and reconfiguration. GroupListenerStub is the
 * receiving side: it registers itself under the descriptor, unpacks each incoming parcel by
 * transaction code and calls the matching method. asInterface gives a sender one of two objects.
 * If the binder is in this process, it returns the stub itself. Otherwise it returns a
 * GroupListenerProxy that writes the arguments into a parcel in a fixed order and sends a one-way
 * transaction. For each code, the proxy's write order and the stub's read order must stay
 * identical, as must the descriptor text used in every place. DefaultGroupListener supplies empty
 * bodies and no binder.
 */
package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every callback takes the group id first and the client id last, with any extra values between
 * them in the order they travel in the parcel. All methods return void and declare
 * RemoteException, so each can be sent as a one-way call, and callers must be ready for the
 * transport to throw.
 */
public interface GroupListener extends IInterface {
    /**
     * Interface token written ahead of each proxied call and checked by the stub. The constructor,
     * onTransact and every proxy method use string literals with this same text, so a change here
     * must be made in all of them, or enforceInterface will reject the incoming calls.
     */
    String DESCRIPTOR = "com.galdetix.android.icet.IGroupListener";

    /**
     * The lifecycle callbacks in this block carry only the two ids. A receiver that needs to know
     * an earlier state for a group has to keep it itself, keyed by group id.
     */
    void onGroupCreated(String group_id, String client_id) throws RemoteException;
    void onGroupCreateFailed(String group_id, String client_id) throws RemoteException;
    void onGroupDeleted(String group_id, String client_id) throws RemoteException;
    void onGroupConnected(String group_id, String client_id) throws RemoteException;
    void onGroupConnectFailed(String group_id, String client_id) throws RemoteException;
    void onGroupDisconnected(String group_id, String client_id) throws RemoteException;
    void onGroupJoined(String group_id, String client_id) throws RemoteException;
    void onGroupJoinFailed(String group_id, String client_id) throws RemoteException;
    void onGroupLeft(String group_id, String client_id) throws RemoteException;
    /**
     * memberCount is a long carried between the two ids; neither side checks its range, so
     * whatever the sender passes, including zero or a negative value, reaches the receiver
     * unchanged.
     */
    void onGroupMemberCountChanged(String group_id, long memberCount, String client_id) throws RemoteException;
    void onGroupRxStarted(String group_id, String client_id) throws RemoteException;
    void onGroupRxEnded(String group_id, String client_id) throws RemoteException;
    /**
     * speakers travels as one string that the stub passes through without parsing; any structure
     * inside it is agreed between sender and receiver, not here.
     */
    void onGroupRxSpeakersChanged(String group_id, String speakers, String client_id) throws RemoteException;
    void onGroupRxMuted(String group_id, String client_id) throws RemoteException;
    void onGroupRxUnmuted(String group_id, String client_id) throws RemoteException;
    void onGroupTxMuted(String group_id, String client_id) throws RemoteException;
    void onGroupTxUnmuted(String group_id, String client_id) throws RemoteException;
    void onGroupTxStarted(String group_id, String client_id) throws RemoteException;
    void onGroupTxEnded(String group_id, String client_id) throws RemoteException;
    void onGroupTxFailed(String group_id, String client_id) throws RemoteException;
    void onGroupTxUsurpedByPriority(String group_id, String client_id) throws RemoteException;
    void onGroupMaxTxTimeExceeded(String group_id, String client_id) throws RemoteException;
    /**
     * The discovery callbacks for nodes and assets share one shape, with an extra id string
     * between group id and client id. They differ only in their transaction code.
     */
    void onGroupNodeDiscovered(String group_id, String nodeId, String client_id) throws RemoteException;
    void onGroupNodeRediscovered(String group_id, String nodeId, String client_id) throws RemoteException;
    void onGroupNodeUndiscovered(String group_id, String nodeId, String client_id) throws RemoteException;
    void onGroupAssetDiscovered(String group_id, String assetId, String client_id) throws RemoteException;
    void onGroupAssetRediscovered(String group_id, String assetId, String client_id) throws RemoteException;
    void onGroupAssetUndiscovered(String group_id, String assetId, String client_id) throws RemoteException;
    /**
     * The send results for blob, RTP and raw payloads carry only the two ids, so the call itself
     * does not say which payload it refers to.
     */
    void onGroupBlobSent(String group_id, String client_id) throws RemoteException;
    void onGroupBlobSendFailed(String group_id, String client_id) throws RemoteException;
    /**
     * A received payload brings a container string, the bytes and a long timestamp. In another
     * process, content is a new array read from the parcel, and a null array stays null. In the
     * same process, the receiver gets the sender's own array, because no parcel is involved.
     */
    void onGroupBlobReceived(String group_id, String container, byte[] content, long timestamp, String client_id) throws RemoteException;
    void onGroupRtpSent(String group_id, String client_id) throws RemoteException;
    void onGroupRtpSendFailed(String group_id, String client_id) throws RemoteException;
    void onGroupRtpReceived(String group_id, String container, byte[] content, long timestamp, String client_id) throws RemoteException;
    void onGroupRawSent(String group_id, String client_id) throws RemoteException;
    void onGroupRawSendFailed(String group_id, String client_id) throws RemoteException;
    /**
     * Raw payloads have no container string, so their parcel layout is group id, bytes, timestamp,
     * client id, one field shorter than the blob and RTP layout.
     */
    void onGroupRawReceived(String group_id, byte[] content, long timestamp, String client_id) throws RemoteException;
    /**
     * Timeline, health and stats data each travel as one opaque string. Each report kind also has
     * a failure callback that carries only the ids.
     */
    void onGroupTimelineEventStarted(String group_id, String evt, String client_id) throws RemoteException;
    void onGroupTimelineEventUpdated(String group_id, String evt, String client_id) throws RemoteException;
    void onGroupTimelineEventEnded(String group_id, String evt, String client_id) throws RemoteException;
    void onGroupTimelineReport(String group_id, String rpt, String client_id) throws RemoteException;
    void onGroupTimelineReportFailed(String group_id, String client_id) throws RemoteException;
    void onGroupTimelineGroomed(String group_id, String grm, String client_id) throws RemoteException;
    void onGroupHealthReport(String group_id, String rpt, String client_id) throws RemoteException;
    void onGroupHealthReportFailed(String group_id, String client_id) throws RemoteException;
    void onGroupStatsReport(String group_id, String rpt, String client_id) throws RemoteException;
    void onGroupStatsReportFailed(String group_id, String client_id) throws RemoteException;
    /**
     * volume and squelch are plain ints sent in that order; nothing in this contract bounds their
     * values.
     */
    void onGroupRxVolumeChanged(String group_id, int volume, int squelch, String client_id) throws RemoteException;
    void onGroupRxDtmf(String group_id, String dtmf, String client_id) throws RemoteException;
    /**
     * Reconfiguration ends in either a success or a failure callback, each carrying only the two
     * ids.
     */
    void onGroupReconfigured(String group_id, String client_id) throws RemoteException;
    void onGroupReconfigurationFailed(String group_id, String client_id) throws RemoteException;

    /**
     * Base class for the receiving side. A subclass supplies the 51 callback bodies, and the
     * Binder layer calls onTransact once for each incoming transaction. Because the class is
     * itself the Binder, the same object serves direct in-process calls and remote ones.
     */
    abstract class GroupListenerStub extends Binder implements GroupListener {
        /**
         * Codes run from 1, which is IBinder.FIRST_CALL_TRANSACTION, to 51, following the order in
         * which the interface declares its methods. The number alone identifies the method on the
         * wire, so sender and receiver must agree on every value. Changing one means changing both
         * ends together.
         */
        static final int TRANSACTION_onGroupCreated = 1;
        static final int TRANSACTION_onGroupCreateFailed = 2;
        static final int TRANSACTION_onGroupDeleted = 3;
        static final int TRANSACTION_onGroupConnected = 4;
        static final int TRANSACTION_onGroupConnectFailed = 5;
        static final int TRANSACTION_onGroupDisconnected = 6;
        static final int TRANSACTION_onGroupJoined = 7;
        static final int TRANSACTION_onGroupJoinFailed = 8;
        static final int TRANSACTION_onGroupLeft = 9;
        /**
         * Code 10 is the only one whose middle argument is a long rather than a string.
         */
        static final int TRANSACTION_onGroupMemberCountChanged = 10;
        static final int TRANSACTION_onGroupRxStarted = 11;
        static final int TRANSACTION_onGroupRxEnded = 12;
        static final int TRANSACTION_onGroupRxSpeakersChanged = 13;
        static final int TRANSACTION_onGroupRxMuted = 14;
        static final int TRANSACTION_onGroupRxUnmuted = 15;
        static final int TRANSACTION_onGroupTxMuted = 16;
        static final int TRANSACTION_onGroupTxUnmuted = 17;
        static final int TRANSACTION_onGroupTxStarted = 18;
        static final int TRANSACTION_onGroupTxEnded = 19;
        static final int TRANSACTION_onGroupTxFailed = 20;
        static final int TRANSACTION_onGroupTxUsurpedByPriority = 21;
        static final int TRANSACTION_onGroupMaxTxTimeExceeded = 22;
        static final int TRANSACTION_onGroupNodeDiscovered = 23;
        static final int TRANSACTION_onGroupNodeRediscovered = 24;
        static final int TRANSACTION_onGroupNodeUndiscovered = 25;
        static final int TRANSACTION_onGroupAssetDiscovered = 26;
        static final int TRANSACTION_onGroupAssetRediscovered = 27;
        static final int TRANSACTION_onGroupAssetUndiscovered = 28;
        static final int TRANSACTION_onGroupBlobSent = 29;
        static final int TRANSACTION_onGroupBlobSendFailed = 30;
        /**
         * Codes 31, 34 and 37 are the only ones whose parcels carry a byte array followed by a
         * timestamp.
         */
        static final int TRANSACTION_onGroupBlobReceived = 31;
        static final int TRANSACTION_onGroupRtpSent = 32;
        static final int TRANSACTION_onGroupRtpSendFailed = 33;
        static final int TRANSACTION_onGroupRtpReceived = 34;
        static final int TRANSACTION_onGroupRawSent = 35;
        static final int TRANSACTION_onGroupRawSendFailed = 36;
        static final int TRANSACTION_onGroupRawReceived = 37;
        static final int TRANSACTION_onGroupTimelineEventStarted = 38;
        static final int TRANSACTION_onGroupTimelineEventUpdated = 39;
        static final int TRANSACTION_onGroupTimelineEventEnded = 40;
        static final int TRANSACTION_onGroupTimelineReport = 41;
        static final int TRANSACTION_onGroupTimelineReportFailed = 42;
        static final int TRANSACTION_onGroupTimelineGroomed = 43;
        static final int TRANSACTION_onGroupHealthReport = 44;
        static final int TRANSACTION_onGroupHealthReportFailed = 45;
        static final int TRANSACTION_onGroupStatsReport = 46;
        static final int TRANSACTION_onGroupStatsReportFailed = 47;
        /**
         * Code 48 is the only one whose parcel carries ints.
         */
        static final int TRANSACTION_onGroupRxVolumeChanged = 48;
        static final int TRANSACTION_onGroupRxDtmf = 49;
        static final int TRANSACTION_onGroupReconfigured = 50;
        /**
         * 51 is the highest code. A further callback needs a code above it, a case in onTransact
         * and a proxy method that writes the same layout the case reads.
         */
        static final int TRANSACTION_onGroupReconfigurationFailed = 51;

        /**
         * attachInterface links this object to the descriptor, so queryLocalInterface on this
         * binder returns it. Without this step, asInterface in the same process would build a
         * proxy, and every call would be parceled instead of called directly.
         */
        public GroupListenerStub() {
            this.attachInterface(this, "com.galdetix.android.icet.IGroupListener");
        }

        /**
         * Turns a binder obtained elsewhere into a listener. A null binder gives null. A binder
         * that owns a local GroupListener under this descriptor is cast and called directly. Any
         * other binder is wrapped in a proxy that sends each call as a transaction.
         */
        public static GroupListener asInterface(IBinder binder) {
            if (binder == null) return null;
            // For a binder in this process, queryLocalInterface returns the object attached in the
            // stub constructor. For a binder from another process it returns null, so the
            // instanceof test fails and a proxy is built.
            IInterface iface = binder.queryLocalInterface("com.galdetix.android.icet.IGroupListener");
            // For example, passing a stub's own asBinder() returns that stub, and onGroupJoined
            // then runs synchronously on the caller's thread. A binder from another process gets a
            // new GroupListenerProxy on each asInterface call; proxies are not cached.
            return (iface instanceof GroupListener) ? (GroupListener) iface : new GroupListenerProxy(binder);
        }

        @Override
        public IBinder asBinder() { return this; }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range get the token check. enforceInterface reads the
            // token the proxy wrote first and throws if the text differs, so a parcel meant for
            // another interface is rejected before any argument is read. It also moves the read
            // position past the token, which the readString calls below depend on.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.galdetix.android.icet.IGroupListener");
            }

            // INTERFACE_TRANSACTION lies outside the checked range, so it is answered without any
            // token. It is the one code here that writes into reply, because this descriptor query
            // expects an answer.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.galdetix.android.icet.IGroupListener");
                return true;
            }

            // Each case returns true after dispatch, telling the Binder layer that the code was
            // handled. If a subclass method throws, the exception leaves onTransact before that
            // return.
            switch (code) {
                // Java evaluates arguments left to right, so the first readString yields group_id
                // and the second yields client_id, in the same order the proxy wrote them.
                case TRANSACTION_onGroupCreated:
                    onGroupCreated(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupCreateFailed:
                    onGroupCreateFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupDeleted:
                    onGroupDeleted(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupConnected:
                    onGroupConnected(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupConnectFailed:
                    onGroupConnectFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupDisconnected:
                    onGroupDisconnected(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupJoined:
                    onGroupJoined(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupJoinFailed:
                    onGroupJoinFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupLeft:
                    onGroupLeft(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupMemberCountChanged:
                    // The reads go string, long, string, matching the proxy. Reading the long in
                    // any other position would shift every later read and deliver wrong values.
                    onGroupMemberCountChanged(data.readString(), data.readLong(), data.readString());
                    return true;
                case TRANSACTION_onGroupRxStarted:
                    onGroupRxStarted(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRxEnded:
                    onGroupRxEnded(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRxSpeakersChanged:
                    // The three strings are read as group id, speakers, client id. The same
                    // three-string pattern is used by the discovery, timeline, report and DTMF
                    // cases below, each under its own code.
                    onGroupRxSpeakersChanged(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRxMuted:
                    onGroupRxMuted(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRxUnmuted:
                    onGroupRxUnmuted(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTxMuted:
                    onGroupTxMuted(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTxUnmuted:
                    onGroupTxUnmuted(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTxStarted:
                    onGroupTxStarted(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTxEnded:
                    onGroupTxEnded(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTxFailed:
                    onGroupTxFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTxUsurpedByPriority:
                    onGroupTxUsurpedByPriority(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupMaxTxTimeExceeded:
                    onGroupMaxTxTimeExceeded(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupNodeDiscovered:
                    // nodeId is the middle read. Swapping it with client_id on either side would
                    // not raise an error, because both are strings; the receiver would simply get
                    // the values in the wrong parameters.
                    onGroupNodeDiscovered(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupNodeRediscovered:
                    onGroupNodeRediscovered(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupNodeUndiscovered:
                    onGroupNodeUndiscovered(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupAssetDiscovered:
                    onGroupAssetDiscovered(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupAssetRediscovered:
                    onGroupAssetRediscovered(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupAssetUndiscovered:
                    onGroupAssetUndiscovered(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupBlobSent:
                    onGroupBlobSent(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupBlobSendFailed:
                    onGroupBlobSendFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupBlobReceived:
                    // createByteArray reads a length and then that many bytes. A null array
                    // written by the proxy comes back as null, so a subclass should expect content
                    // to be null. The long timestamp read comes after the bytes, as in the proxy.
                    onGroupBlobReceived(data.readString(), data.readString(), data.createByteArray(), data.readLong(), data.readString());
                    return true;
                case TRANSACTION_onGroupRtpSent:
                    onGroupRtpSent(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRtpSendFailed:
                    onGroupRtpSendFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRtpReceived:
                    // The RTP case uses exactly the blob layout; only the code, 34, tells the two
                    // apart.
                    onGroupRtpReceived(data.readString(), data.readString(), data.createByteArray(), data.readLong(), data.readString());
                    return true;
                case TRANSACTION_onGroupRawSent:
                    onGroupRawSent(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRawSendFailed:
                    onGroupRawSendFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRawReceived:
                    // Without the container string, the reads are string, bytes, long, string,
                    // matching the raw proxy method.
                    onGroupRawReceived(data.readString(), data.createByteArray(), data.readLong(), data.readString());
                    return true;
                case TRANSACTION_onGroupTimelineEventStarted:
                    onGroupTimelineEventStarted(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTimelineEventUpdated:
                    onGroupTimelineEventUpdated(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTimelineEventEnded:
                    onGroupTimelineEventEnded(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTimelineReport:
                    onGroupTimelineReport(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTimelineReportFailed:
                    onGroupTimelineReportFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupTimelineGroomed:
                    onGroupTimelineGroomed(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupHealthReport:
                    onGroupHealthReport(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupHealthReportFailed:
                    onGroupHealthReportFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupStatsReport:
                    onGroupStatsReport(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupStatsReportFailed:
                    onGroupStatsReportFailed(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupRxVolumeChanged:
                    // Two readInt calls deliver volume and then squelch.
                    onGroupRxVolumeChanged(data.readString(), data.readInt(), data.readInt(), data.readString());
                    return true;
                case TRANSACTION_onGroupRxDtmf:
                    // dtmf arrives as one string between the ids; the stub does not look inside
                    // it.
                    onGroupRxDtmf(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupReconfigured:
                    onGroupReconfigured(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onGroupReconfigurationFailed:
                    // This is the last case, for code 51.
                    onGroupReconfigurationFailed(data.readString(), data.readString());
                    return true;
            }
            // Codes not matched above, such as platform-defined requests, go to Binder.onTransact,
            // which handles the codes it knows and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sender-side wrapper for a listener in another process. Each method obtains a parcel,
         * writes the token and then the arguments, sends the parcel one-way without a reply
         * parcel, and recycles it in finally.
         */
        private static class GroupListenerProxy implements GroupListener {
            /**
             * The remote listener's binder, assigned only in the constructor and used by every
             * call.
             */
            private IBinder remote;

            /**
             * Only asInterface creates this wrapper, and only after queryLocalInterface found no
             * local listener.
             */
            GroupListenerProxy(IBinder binder) { this.remote = binder; }

            @Override
            public IBinder asBinder() { return this.remote; }

            /**
             * Reports the same descriptor text that the stub checks with enforceInterface.
             */
            public String getInterfaceDescriptor() { return "com.galdetix.android.icet.IGroupListener"; }

            @Override
            public void onGroupCreated(String group_id, String client_id) throws RemoteException {
                // Parcel.obtain takes a parcel from a pool. The finally block hands it back with
                // recycle even when a write or transact throws, and the parcel must not be used
                // after that.
                Parcel data = Parcel.obtain();
                try {
                    // The token must come before the arguments, because the stub's
                    // enforceInterface reads it first.
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    // Flag 1 is IBinder.FLAG_ONEWAY. transact returns without waiting for the
                    // receiver, and reply is null because one-way calls get none. An exception
                    // thrown in the receiver never reaches this caller, but a dead remote process
                    // can still make transact throw RemoteException.
                    remote.transact(TRANSACTION_onGroupCreated, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupCreateFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupCreateFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupDeleted(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupDeleted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupConnected(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    // One-way calls to the same binder are delivered to it one at a time, in the
                    // order they were sent. This keeps, for example, connected before disconnected
                    // when a single sender issues both.
                    remote.transact(TRANSACTION_onGroupConnected, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupConnectFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupConnectFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupDisconnected(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupDisconnected, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupJoined(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupJoined, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupJoinFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupJoinFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupLeft(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupLeft, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupMemberCountChanged(String group_id, long memberCount, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    // memberCount goes in as written; no conversion or clamping happens on the
                    // way.
                    data.writeLong(memberCount);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupMemberCountChanged, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRxStarted(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRxStarted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRxEnded(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRxEnded, data, null, 1);
                } finally { data.recycle(); }
            }

            /**
             * speakers is written between the ids, matching the stub's middle readString for code
             * 13.
             */
            @Override
            public void onGroupRxSpeakersChanged(String group_id, String speakers, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(speakers);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRxSpeakersChanged, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRxMuted(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRxMuted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRxUnmuted(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRxUnmuted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTxMuted(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTxMuted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTxUnmuted(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTxUnmuted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTxStarted(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTxStarted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTxEnded(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTxEnded, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTxFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTxFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTxUsurpedByPriority(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTxUsurpedByPriority, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupMaxTxTimeExceeded(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupMaxTxTimeExceeded, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupNodeDiscovered(String group_id, String nodeId, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(nodeId);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupNodeDiscovered, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupNodeRediscovered(String group_id, String nodeId, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(nodeId);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupNodeRediscovered, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupNodeUndiscovered(String group_id, String nodeId, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(nodeId);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupNodeUndiscovered, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupAssetDiscovered(String group_id, String assetId, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(assetId);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupAssetDiscovered, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupAssetRediscovered(String group_id, String assetId, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(assetId);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupAssetRediscovered, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupAssetUndiscovered(String group_id, String assetId, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(assetId);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupAssetUndiscovered, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupBlobSent(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupBlobSent, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupBlobSendFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupBlobSendFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupBlobReceived(String group_id, String container, byte[] content, long timestamp, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(container);
                    // writeByteArray stores the length and then the bytes. A null content is
                    // written so that createByteArray reads it back as null.
                    data.writeByteArray(content);
                    data.writeLong(timestamp);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupBlobReceived, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRtpSent(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRtpSent, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRtpSendFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRtpSendFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRtpReceived(String group_id, String container, byte[] content, long timestamp, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(container);
                    data.writeByteArray(content);
                    data.writeLong(timestamp);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRtpReceived, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRawSent(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRawSent, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRawSendFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRawSendFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRawReceived(String group_id, byte[] content, long timestamp, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeByteArray(content);
                    data.writeLong(timestamp);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRawReceived, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTimelineEventStarted(String group_id, String evt, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(evt);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTimelineEventStarted, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTimelineEventUpdated(String group_id, String evt, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(evt);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTimelineEventUpdated, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTimelineEventEnded(String group_id, String evt, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(evt);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTimelineEventEnded, data, null, 1);
                } finally { data.recycle(); }
            }

            /**
             * Report callbacks carry their report as a single string; the matching failure methods
             * write only the ids.
             */
            @Override
            public void onGroupTimelineReport(String group_id, String rpt, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(rpt);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTimelineReport, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTimelineReportFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTimelineReportFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupTimelineGroomed(String group_id, String grm, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(grm);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupTimelineGroomed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupHealthReport(String group_id, String rpt, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(rpt);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupHealthReport, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupHealthReportFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupHealthReportFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupStatsReport(String group_id, String rpt, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(rpt);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupStatsReport, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupStatsReportFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupStatsReportFailed, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRxVolumeChanged(String group_id, int volume, int squelch, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeInt(volume);
                    data.writeInt(squelch);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRxVolumeChanged, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupRxDtmf(String group_id, String dtmf, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(dtmf);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupRxDtmf, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupReconfigured(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupReconfigured, data, null, 1);
                } finally { data.recycle(); }
            }

            @Override
            public void onGroupReconfigurationFailed(String group_id, String client_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.galdetix.android.icet.IGroupListener");
                    data.writeString(group_id);
                    data.writeString(client_id);
                    remote.transact(TRANSACTION_onGroupReconfigurationFailed, data, null, 1);
                } finally { data.recycle(); }
            }
        }
    }

    /**
     * Gives every callback an empty body, so a subclass can override only the events it needs.
     * asBinder returns null, so this class has no binder of its own to pass to another process.
     */
    class DefaultGroupListener implements GroupListener {
        @Override
        public void onGroupCreated(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupCreateFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupDeleted(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupConnected(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupConnectFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupDisconnected(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupJoined(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupJoinFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupLeft(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupMemberCountChanged(String group_id, long memberCount, String client_id) throws RemoteException {}
        @Override
        public void onGroupRxStarted(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRxEnded(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRxSpeakersChanged(String group_id, String speakers, String client_id) throws RemoteException {}
        @Override
        public void onGroupRxMuted(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRxUnmuted(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupTxMuted(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupTxUnmuted(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupTxStarted(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupTxEnded(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupTxFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupTxUsurpedByPriority(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupMaxTxTimeExceeded(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupNodeDiscovered(String group_id, String nodeId, String client_id) throws RemoteException {}
        @Override
        public void onGroupNodeRediscovered(String group_id, String nodeId, String client_id) throws RemoteException {}
        @Override
        public void onGroupNodeUndiscovered(String group_id, String nodeId, String client_id) throws RemoteException {}
        @Override
        public void onGroupAssetDiscovered(String group_id, String assetId, String client_id) throws RemoteException {}
        @Override
        public void onGroupAssetRediscovered(String group_id, String assetId, String client_id) throws RemoteException {}
        @Override
        public void onGroupAssetUndiscovered(String group_id, String assetId, String client_id) throws RemoteException {}
        @Override
        public void onGroupBlobSent(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupBlobSendFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupBlobReceived(String group_id, String container, byte[] content, long timestamp, String client_id) throws RemoteException {}
        @Override
        public void onGroupRtpSent(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRtpSendFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRtpReceived(String group_id, String container, byte[] content, long timestamp, String client_id) throws RemoteException {}
        @Override
        public void onGroupRawSent(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRawSendFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRawReceived(String group_id, byte[] content, long timestamp, String client_id) throws RemoteException {}
        @Override
        public void onGroupTimelineEventStarted(String group_id, String evt, String client_id) throws RemoteException {}
        @Override
        public void onGroupTimelineEventUpdated(String group_id, String evt, String client_id) throws RemoteException {}
        @Override
        public void onGroupTimelineEventEnded(String group_id, String evt, String client_id) throws RemoteException {}
        @Override
        public void onGroupTimelineReport(String group_id, String rpt, String client_id) throws RemoteException {}
        @Override
        public void onGroupTimelineReportFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupTimelineGroomed(String group_id, String grm, String client_id) throws RemoteException {}
        @Override
        public void onGroupHealthReport(String group_id, String rpt, String client_id) throws RemoteException {}
        @Override
        public void onGroupHealthReportFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupStatsReport(String group_id, String rpt, String client_id) throws RemoteException {}
        @Override
        public void onGroupStatsReportFailed(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupRxVolumeChanged(String group_id, int volume, int squelch, String client_id) throws RemoteException {}
        @Override
        public void onGroupRxDtmf(String group_id, String dtmf, String client_id) throws RemoteException {}
        @Override
        public void onGroupReconfigured(String group_id, String client_id) throws RemoteException {}
        @Override
        public void onGroupReconfigurationFailed(String group_id, String client_id) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            // Returning null means any code that parcels this listener through asBinder sends a
            // null binder, and asInterface on that null returns null.
            return null;
        }
    }

}
