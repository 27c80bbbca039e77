/*
 * Static stopwatch registry: startTracking gives each labelled timer a sequential integer id in
 * shared static maps, stopTracking adds the time since the timer's last timestamp to its running
 * total, and print averages the totals, logs and optionally toasts a summary, then resets the maps
 * and the id counter. Times come from the monotonic elapsed-realtime clock in fractional
 * milliseconds. The maps are plain HashMaps with no locking.
 */
package com.obbelix.ice.core.perf;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.galdetix.coremap.log.Log;

import java.util.HashMap;
import java.util.Map;

public class ICETimeTracker {
    private static final double NANOS_IN_MILLIS = 1000000.0;
    private static final String TAG = "::ICETimeTracker::";

    private static HashMap<Integer, Timer> timingMap = new HashMap<Integer, Timer>();
    private static HashMap<String, Integer> labelToTimingMapID = new HashMap<>();
    /**
     * Starts at -1 because getNextTimingMapID pre-increments, so the first id handed out is 0.
     */
    private static int timingMapID = -1;

    public static class Timer {
        public String label;
        // milliseconds - the system time when the timer was
        // started or when the timer was last stopped
        public Double lastTimestamp;
        public Double elapsedMs;

        public Timer() {
            this("", ms(), 0.);
        }

        public Timer (String id, Double ms) {
            this(id, ms, 0.0);
        }

        public Timer (String id, Double ms, Double elapsedTime) {
            label = id;
            lastTimestamp = ms;
            elapsedMs = elapsedTime;
        }

        public void print() {
            Log.e(TAG, label + ":\t\telapsed: " + elapsedMs + "ms");
        }
    }

    private static int getNextTimingMapID() {

        return ++timingMapID;
    }

    public static double ms() {

        // elapsedRealtimeNanos keeps counting through deep sleep and ignores wall-clock changes;
        // 1,500,000 ns becomes 1.5 ms.
        return (double)SystemClock.elapsedRealtimeNanos()/NANOS_IN_MILLIS;
    }

    public static void print(Context context, long changeIDCount, boolean showToast) {

        StringBuilder strBuilder = new StringBuilder();
        double elapsedTotalMs = 0.0;
        for (Map.Entry<Integer, Timer> entry : timingMap.entrySet()) {
            elapsedTotalMs += entry.getValue().elapsedMs;
        }
        // The cast applies to the total before dividing, so the average is integer division:
        // 1001.7 ms over 4 timers gives 1001 / 4 = 250. An empty map gives 0.
        int refreshTimeMs = (timingMap.size() > 0 ? (int)elapsedTotalMs / timingMap.size() : (int)elapsedTotalMs);

        // savedMs is the change count times the average, for example 10 × 250 = 2500.
        strBuilder.append("Allowed: ").append(timingMap.size()).append("\tAvgRefreshMs: ").append(refreshTimeMs).append("\t(savedMs: ").append((changeIDCount * refreshTimeMs)).append(")");

        Log.d(TAG,  strBuilder.toString());
        if (showToast)
            Toast.makeText(context, strBuilder.toString(), Toast.LENGTH_LONG).show();
        // Resetting makes the next print cover only timers started after this one, with ids
        // starting again at 0.
        timingMap = new HashMap<Integer, Timer>();
        labelToTimingMapID = new HashMap<String, Integer>();
        timingMapID = -1;
    }

    public static int startTracking(String label) {
        int timingID = getNextTimingMapID();
        Timer wrapper = new Timer(label, ms());
        timingMap.put(timingID, wrapper);
        // A repeated label maps to its newest id; the earlier timer stays in timingMap.
        labelToTimingMapID.put(label, timingID);
        return  timingID;
    }

    public static double stopTracking(int timingID) {
            double elapsedTime = -1.0;
            double currTime = ms();
            Timer wrapper = timingMap.get(timingID);
            if (wrapper != null) {
                timingMap.remove(wrapper);
                // lastTimestamp is the start or the previous stop, so repeated stops add up
                // consecutive intervals; an unknown id returns -1.
                elapsedTime = currTime - wrapper.lastTimestamp;
                double newElapsedTime = wrapper.elapsedMs + elapsedTime;
                wrapper =  new Timer(wrapper.label, ms(), newElapsedTime);
                timingMap.put(timingID, wrapper);
            }
        return elapsedTime;
    }
}
