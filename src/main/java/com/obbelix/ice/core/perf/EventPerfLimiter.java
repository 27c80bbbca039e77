/*
 * Keeps a concurrent map of engine groups keyed by a string id, a set of UI update listeners, and
 * two timing mechanisms: a java.util.Timer and a Handler bound to the main looper. Stopping sets
 * the stop flag, cancels and drops the timer, removes the posted runnable from the handler and
 * empties the group map.
 */
package com.obbelix.ice.core.perf;

import android.os.Looper;

import atak.core.ahw;

import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.listener.IUiUpdateListener;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class EventPerfLimiter {

    private static final String TAG = "::EventPerfLimiter::";
    private ConcurrentHashMap<String, EngineGroup> engineGroupUpdateSet = new ConcurrentHashMap<>();
    private Timer timer;
    private TimerTask timerTask;
    private Set<IUiUpdateListener> uiUpdateListeners;
    private final android.os.Handler timerHandler = new android.os.Handler(Looper.getMainLooper());
    private Runnable timerRunnable;
    private ReentrantLock groupMutex = new ReentrantLock();
    private boolean stopRequested;
    private int groupUpdatesReceived;
    private double lastUpdateMs = 0;
    private final static long UPDATE_PERIOD = 250;
    private final static long RECEIVING_UPDATE_STREAM_PERIOD = 7500;

    /**
     * The listener set is kept by reference, not copied.
     */
    public EventPerfLimiter(@ahw Set<IUiUpdateListener> uiUpdateListeners, long updatePeriodMs) {
        this.uiUpdateListeners = uiUpdateListeners;
    }

    private String createEngineGroupStringId(EngineGroup group) {

        // A null group maps to the literal key "null", so every null group shares one entry
        // instead of being passed to ConcurrentHashMap, which rejects null keys.
        return (group == null ? "null" : group.getId());
    }

    private void stopTimer() {

        stopRequested = true;
        if (timer != null) {
            timer.cancel();
            // purge() drops the cancelled tasks from the timer's queue before the reference is
            // released.
            timer.purge();
            timer = null;
        }

        if (timerRunnable != null) {

            this.timerHandler.removeCallbacks(timerRunnable);
        }
        // Clearing here discards any groups gathered before the stop, so they are not carried
        // over.
        this.engineGroupUpdateSet.clear();
    }

    public void stop() {
        this.stopTimer();
    }

}
