/*
 * Lets a view subclass implement only refresh(). The seven events that change whether a group
 * exists, whether it is joined or connected, or its status each call refresh(). Every PTT,
 * emergency, transmit and receive event does nothing.
 */
package talvator.icetak;

import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.listener.IUiUpdateListener;

/**
 * Adapter of IUiUpdateListener for the views: every event does nothing but those that change a
 * group's list state, which call refresh().
 */
public abstract class GroupEventListener implements IUiUpdateListener {

    /**
     * Runs on whichever thread delivers the listener events. Nothing here moves the call to the UI
     * thread.
     */
    protected abstract void refresh();

    @Override public void onGroupCreated(EngineGroup grp) { refresh(); }
    @Override public void onGroupDeleted(EngineGroup grp) { refresh(); }
    @Override public void onGroupJoined(EngineGroup grp) { refresh(); }
    @Override public void onGroupLeft(EngineGroup grp) { refresh(); }
    @Override public void onGroupConnected(EngineGroup grp) { refresh(); }
    @Override public void onGroupDisconnected(EngineGroup grp) { refresh(); }

    @Override public void onPttPress() { }
    @Override public void onPttRelease() { }
    @Override public void onEmergencyMode(boolean setEmergency) { }
    @Override public void onAnyTxPending() { }
    @Override public void onAnyTxActive() { }
    @Override public void onAnyTxEnding() { }
    @Override public void onAllTxEnded() { }

    @Override public void onTxStarted(EngineGroup grp) { }
    @Override public void onTxStopped(EngineGroup grp) { }
    @Override public void onRxStarted(EngineGroup grp) { }
    @Override public void onRxStopped(EngineGroup grp) { }
    @Override public void onTxUnmuted(EngineGroup grp) { }
    @Override public void onTxMuted(EngineGroup grp) { }
    @Override public void onRxSpeakersChanged(EngineGroup grp) { }

    /**
     * Status updates refresh too, unlike the per-group transmit and receive events above and the
     * time-limit and usurp events below.
     */
    @Override public void onGroupStatusUpdated(EngineGroup grp) { refresh(); }
    @Override public void onGroupMaxTxTimeExceeded(EngineGroup grp) { }
    @Override public void onGroupTxUsurped(EngineGroup grp) { }
}
