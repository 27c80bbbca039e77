/*
 * Wraps an EngineGroup so that callers can read a talk group's settings and status through one
 * object, forwarding almost every getter and setter to the wrapped group. It also keeps local
 * state in this wrapper: two pending flags that callers set and read, an optional
 * MediaStateListener, and receive burst times. The rx and tx start and stop methods carry media
 * events to the listener. rxStopped also clears the group's talkers and records the burst end time
 * that getMsSinceLastRxBurst measures from.
 */
package com.galdetix.android.icet.data;

import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineTalker;
import com.obbelix.ice.core.listener.MediaStateListener;

import java.util.Calendar;
import java.util.List;

public class IceTakTalkGroup {

    private static final String TAG = "IceTakTalkGroup";
    /**
     * Every delegating method dereferences this, so it must be non-null; setGroup swaps it while
     * keeping the listener, the flags and the burst times.
     */
    private EngineGroup group;
    /**
     * Both pending flags are only stored and read here; nothing in this class sets or clears them
     * on its own.
     */
    private boolean activationPending = false;
    private boolean rxMutePending = false;

    private MediaStateListener mediaStateListener;
    /**
     * Wall-clock milliseconds, 0 until the first rx event; they survive setGroup.
     */
    private long lastRxBurstStartTime = 0;
    private long lastRxBurstEndTime = 0;

    public IceTakTalkGroup(EngineGroup group) {
        setGroup(group);
    }

    /**
     * Sets the group's talkers to null rather than to an empty list.
     */
    public void clearTalkers() {
        this.group.setTalkers(null);
    }

    public int getCodec() {
        return this.group.getTxAudio().getEncoder();
    }

    public String getDescription() {
        return this.group.getDescription();
    }

    public boolean getFdx() {
        return this.group.getTxAudio().isFdx();
    }

    public int getFramingMs() {
        return this.group.getTxAudio().getFramingMs();
    }

    public EngineGroup getGroup() {
        return this.group;
    }

    public String getId() {
        return this.group.getId();
    }

    public int getMaxTxSecs() {
        return this.group.getTxAudio().getMaxTxSecs();
    }

    /**
     * For example, a burst that ended at 1,000 ms, read at 4,500 ms, gives 3,500. Before any
     * rxStopped the end time is 0, so the result is the current epoch time.
     */
    public long getMsSinceLastRxBurst() {
        return System.currentTimeMillis() - lastRxBurstEndTime;
    }

    public String getName() {
        return this.group.getName();
    }

    public boolean getNoHdrExt() {
        return this.group.getTxAudio().isNoHdrExt();
    }

    public String getRxAddress() {
        return this.group.getRx().getAddress();
    }

    public int getRxPort() {
        return this.group.getRx().getPort();
    }

    public boolean getSelected() {
        return this.group.isSelected();
    }

    /**
     * Returns the same list as getTalkers; likewise isRx equals isRxing and isTx equals isTxing.
     */
    public List<EngineTalker> getTalker() {
        return this.group.getTalkers();
    }

    public List<EngineTalker> getTalkers() {
        return this.group.getTalkers();
    }

    public String getTalkersString() {
        return this.group.getTalkersString();
    }

    public String getTxAddress() {
        return this.group.getTx().getAddress();
    }

    public int getTxPort() {
        return this.group.getTx().getPort();
    }

    public boolean isActivationPending() {
        return activationPending;
    }

    public boolean isActive() {
        return this.group.isActive();
    }

    public boolean isConnectError() {
        return this.group.isConnectError();
    }

    public boolean isConnected() {
        return this.group.isConnected();
    }

    public boolean isConnecting() {
        return this.group.isConnecting();
    }

    public boolean isCreateError() {
        return this.group.isCreateError();
    }

    public boolean isEncrypted() {
        return this.group.isEncrypted();
    }

    public boolean isJoinError() {
        return this.group.isJoinError();
    }

    public boolean isJoined() {
        return this.group.isJoined();
    }

    public boolean isRx() {
        return this.group.isRxing();
    }

    public boolean isRxMutePending() {
        return rxMutePending;
    }

    public boolean isRxMuted() {
        return this.group.isRxMuted();
    }

    public boolean isRxing() {
        return this.group.isRxing();
    }

    public boolean isSelected() {
        return this.group.isSelected();
    }

    public boolean isTempConnectionLoss() {
        return this.group.isTempConnectionLoss();
    }

    public boolean isTx() {
        return this.group.isTxing();
    }

    public boolean isTxMuted() {
        return this.group.isTxMuted();
    }

    public boolean isTxing() {
        return this.group.isTxing();
    }

    public boolean isUseRallypoint() {
        return this.group.isUseRallypoint();
    }

    /**
     * After removal, rx events still update the times and clear the talkers, but they notify no
     * one.
     */
    public void removeMediaStateListener() {
        this.mediaStateListener = null;
    }

    public void rxStarted() {
        lastRxBurstStartTime = Calendar.getInstance().getTimeInMillis();
        if (mediaStateListener != null) {
            mediaStateListener.rxStarted();
        }
    }

    /**
     * Clears the talkers and stamps the end time before notifying, so the listener sees the
     * cleared group and the new end time.
     */
    public void rxStopped() {
        clearTalkers();
        lastRxBurstEndTime = Calendar.getInstance().getTimeInMillis();
        if (mediaStateListener != null) {
            mediaStateListener.rxStopped();
        }
    }

    public void setActivationPending(boolean activationPending) {
        this.activationPending = activationPending;
    }

    public void setGroup(EngineGroup group) {
        this.group = group;
    }

    public void setMediaStateListener(MediaStateListener listener) {
        this.mediaStateListener = listener;
        // Calls getName, so the wrapped group must already be set.
        Log.v(TAG, "Setting mediaStateListener for channel " + this.getName() + " = " + mediaStateListener);
    }

    public void setRxMutePending(boolean rxMutePending) {
        this.rxMutePending = rxMutePending;
    }

    public void setRxMuted(boolean muted) {
        this.group.setRxMuted(muted);
    }

    public void setSelected(boolean selected) {
        this.group.setSelected(selected);
    }

    public void txStarted() {
        if (mediaStateListener != null) {
            mediaStateListener.txStarted();
        }
    }

    public void txStopped() {
        if (mediaStateListener != null) {
            mediaStateListener.txStopped();
        }
    }
}
