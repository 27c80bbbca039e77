/*
 * UI callbacks. Most take the affected EngineGroup and report its lifecycle, its transmit and
 * receive start and stop, mute changes, speaker changes, status, and max-transmit-time and usurp
 * events.
 */
package com.obbelix.ice.core.listener;

import com.obbelix.ice.core.data.engine.EngineGroup;

public interface IUiUpdateListener {
    void onGroupCreated(EngineGroup grp);
    void onGroupDeleted(EngineGroup grp);
    void onGroupJoined(EngineGroup grp);
    void onGroupLeft(EngineGroup grp);
    void onGroupConnected(EngineGroup grp);
    void onGroupDisconnected(EngineGroup grp);

    /**
     * These callbacks carry no group. They report PTT press and release, emergency mode, and the
     * overall transmit phases named pending, active, ending and all ended.
     */
    void onPttPress();
    void onPttRelease();
    void onEmergencyMode(boolean setEmergency);
    void onAnyTxPending();
    void onAnyTxActive();
    void onAnyTxEnding();
    void onAllTxEnded();

    void onTxStarted(EngineGroup grp);
    void onTxStopped(EngineGroup grp);
    void onRxStarted(EngineGroup grp);
    void onRxStopped(EngineGroup grp);
    void onTxUnmuted(EngineGroup grp);
    void onTxMuted(EngineGroup grp);
    void onRxSpeakersChanged(EngineGroup grp);

    void onGroupStatusUpdated(EngineGroup grp);
    void onGroupMaxTxTimeExceeded(EngineGroup grp);
    void onGroupTxUsurped(EngineGroup grp);
}
