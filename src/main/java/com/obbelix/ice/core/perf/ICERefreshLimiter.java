/*
 * Throttles refresh broadcasts: callers queue intent names with requestRefresh, and a runnable on
 * the main looper sends at most one broadcast per period. Two slots are guarded by one lock: the
 * current request, which fires once a full period has passed since it became current, and a
 * pending one, which each newer request overwrites, so a burst collapses to its latest entry.
 * startup clears both slots and starts the periodic runnable; shutdown stops it. Counters track
 * requests in the current window and in total.
 */
package com.obbelix.ice.core.perf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.galdetix.android.ipc.AtakBroadcast;

import java.util.concurrent.locks.ReentrantLock;

public class ICERefreshLimiter  {
    private double lastRequestMs = -1;

    private double requestMonitorStartRelativeTimestamp;
    private double requestMonitorStartAbsoluteTimestamp;
    private Handler requestRunnableHandler;
    private Runnable requestRunnable;

    /**
     * requestsReceived counts requests since the last broadcast and is reset to pendingReceived
     * when one fires; totalRequestsReceived only ever grows.
     */
    long requestsReceived = 0;
    long pendingReceived = 0;
    long totalRequestsReceived = 0;

    private final ReentrantLock mutex = new ReentrantLock();

    private ICERefreshLimiter.RefreshRequest refreshRequest;
    private ICERefreshLimiter.RefreshRequest pendingRefreshRequest;


    private boolean shouldStopRunnable;

    private static class RefreshRequest {
        private String broadcastIntentName;
        private double timestampMs;
        public RefreshRequest(String intentString) {
            this.broadcastIntentName = intentString;
            this.timestampMs = ICETimeTracker.ms();
        }

        public String getBroadcastIntentName() {
            return broadcastIntentName;
        }
    }

    /**
     * The running monitor is stopped first because startRequestMonitor does nothing while a
     * handler or runnable is still set.
     */
    private void startMonitoring(long updatePeriodMs) {

        this.stopRequestMonitor();
        this.refreshRequest = null;
        this.pendingRefreshRequest = null;
        this.startRequestMonitor(updatePeriodMs);
    }

    private boolean startRequestMonitor(long periodicityMs) {
        // Returns false when a new monitor was started and true when one was already in place.
        if (requestRunnableHandler == null && requestRunnable == null) {
            requestMonitorStartAbsoluteTimestamp = ICETimeTracker.ms();
            requestMonitorStartRelativeTimestamp = requestMonitorStartAbsoluteTimestamp;
            requestRunnableHandler = new Handler(Looper.getMainLooper());
            // Periodically fires the current request once the wait delay has passed, then promotes the pending one
            requestRunnable = new Runnable() {
                private final long waitDelayMs = periodicityMs;

                @Override
                public void run() {
                    double currentTimeMs = ICETimeTracker.ms();
                    double elapsedMs = currentTimeMs - requestMonitorStartRelativeTimestamp;
                    // Computed before any firing, from the old start time. With a 250 ms period, a
                    // run 100 ms after the start gives 150 here and a repost after 400 ms; a run
                    // at 300 ms fires, gives -50, and reposts after 200 ms.
                    double runnableDelayMs = waitDelayMs - elapsedMs;

                    try {
                        mutex.lock();
                        if (refreshRequest != null)  {
                            if (elapsedMs >= waitDelayMs) {
                                // The promoted pending request starts its own full period now, so
                                // two broadcasts are at least one period apart.
                                requestMonitorStartRelativeTimestamp = ICETimeTracker.ms();
                                ICERefreshLimiter.RefreshRequest requestToFire = refreshRequest;
                                refreshRequest = pendingRefreshRequest;
                                pendingRefreshRequest = null;
                                fireBroadcastIntent(requestToFire);
                                requestsReceived = pendingReceived;
                                pendingReceived = 0;
                            }
                        }

                    } finally {
                        mutex.unlock();
                    }

                    // The flag catches a run that was already under way when stopRequestMonitor
                    // removed the callbacks; it is cleared so a later monitor is not stopped by
                    // it.
                    if (!shouldStopRunnable) {
                        requestRunnableHandler.postDelayed(requestRunnable, waitDelayMs + (long) runnableDelayMs);
                    } else {
                        shouldStopRunnable = false;
                    }
                }
            };
            shouldStopRunnable = false;
            requestRunnableHandler.post(requestRunnable);
            return false;
        } else {

            return true;
        }

    }


    private void stopRequestMonitor() {
        if (requestRunnableHandler != null) {

            if (requestRunnable != null) {
                this.shouldStopRunnable = true;
                requestRunnableHandler.removeCallbacks(requestRunnable);
                // Clearing both fields lets startRequestMonitor build a fresh monitor on the next
                // start.
                requestRunnable = null;
            }
            requestRunnableHandler = null;
        }
    }

    public long getTotalRequestsReceived() {
        return totalRequestsReceived;
    }

    public void requestRefresh(String intentName) {
        this.lastRequestMs = ICETimeTracker.ms();
        try {
            mutex.lock();
            requestsReceived++;
            totalRequestsReceived++;

            double requestTimestamp = ICETimeTracker.ms();
            ICERefreshLimiter.RefreshRequest requestObject = new ICERefreshLimiter.RefreshRequest(intentName);

            // With no current request, this one becomes current and its period starts now;
            // otherwise it replaces the pending one. Requests A, B and C in one period: A fires, C
            // fires a period later, and B is never sent.
            if (refreshRequest == null) {
                this.refreshRequest = requestObject;
                this.requestMonitorStartRelativeTimestamp = requestTimestamp;

            } else {
                pendingReceived++;
                this.pendingRefreshRequest = requestObject;
            }

        } finally {

            mutex.unlock();
        }
    }


    private static void fireBroadcastIntent(@NonNull ICERefreshLimiter.RefreshRequest requestToFire) {

        Intent intent = new Intent(requestToFire.getBroadcastIntentName());
        AtakBroadcast.getInstance().sendBroadcast(intent);

    }

    public void shutdown() {

        stopRequestMonitor();
    }

    public void startup(long periodicitySec) {

        startMonitoring(periodicitySec);
    }
}
