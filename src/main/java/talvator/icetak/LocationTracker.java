/*
 * Keeps a list of ChannelHistory entries per group, decoded from the engine's timeline JSON and
 * held newest first, and passes each change on to registered listeners. Start, update and end
 * callbacks go through store, which either replaces an entry with the same id or inserts a new one
 * at the front and trims. onReport instead replaces a group's whole list, sorted by start time.
 * The map is guarded by this object's lock, while the listeners sit in a CopyOnWriteArrayList and
 * are called outside that lock.
 */
package talvator.icetak;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.ChannelHistory;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupTimeline;
import com.obbelix.ice.core.data.engine.EngineGroupTimelineReport;
import com.obbelix.ice.core.exception.JsonDecodeException;
import com.obbelix.ice.core.listener.IGroupTimelineListener;
import com.obbelix.ice.core.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The timeline manager: keeps each group's TX/RX events, newest first, from the engine's timeline
 * callbacks, trimmed to the mission's timeline limits, and tells the timeline listeners.
 */
public class LocationTracker {
    private static final String TAG = "LocationTracker";

    /**
     * Guarded by this. The getters hand out copies, so callers can neither change the stored lists
     * nor see them change while iterating.
     */
    private final Map<String, List<ChannelHistory>> histories = new HashMap<>();
    private final List<IGroupTimelineListener> listeners = new CopyOnWriteArrayList<>();

    public void addTimelineListener(IGroupTimelineListener listener) {
        // A listener that is already registered is not added again, so it is told once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTimelineListener(IGroupTimelineListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<ChannelHistory> getHistory(String groupId) {
        List<ChannelHistory> history = histories.get(groupId);
        // An unknown group gives a new empty list rather than null.
        return history == null ? new ArrayList<>() : new ArrayList<>(history);
    }

    public synchronized Map<String, List<ChannelHistory>> getChannelHistories() {
        Map<String, List<ChannelHistory>> copy = new HashMap<>();
        for (Map.Entry<String, List<ChannelHistory>> e : histories.entrySet()) {
            // Copies each list as well as the map, one level deep; the ChannelHistory objects
            // themselves are shared with the stored lists.
            copy.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return copy;
    }

    public void onEventStarted(String groupId, String json, String extra) {
        EngineGroupTimeline timeline = store(groupId, json);
        // store returns null for JSON it cannot decode, and then no listener is told.
        if (timeline != null) {
            EngineGroup group = group(groupId);
            // Listeners run outside the lock. The group they receive is null when no active
            // configuration is available.
            for (IGroupTimelineListener l : listeners) l.onGroupTimelineEventStarted(group, timeline);
        }
    }

    public void onEventUpdated(String groupId, String json) {
        EngineGroupTimeline timeline = store(groupId, json);
        if (timeline != null) {
            EngineGroup group = group(groupId);
            for (IGroupTimelineListener l : listeners) l.onGroupTimelineEventUpdated(group, timeline);
        }
    }

    public void onEventEnded(String groupId, String json) {
        EngineGroupTimeline timeline = store(groupId, json);
        if (timeline != null) {
            EngineGroup group = group(groupId);
            for (IGroupTimelineListener l : listeners) l.onGroupTimelineEventEnded(group, timeline);
        }
    }

    public void onReport(String groupId, String json) {
        EngineGroupTimelineReport report;
        try {
            report = Utils.fromJson(json, EngineGroupTimelineReport.class);
        } catch (JsonDecodeException e) {
            Log.e(TAG, "onReport: bad report for " + groupId, e);
            return;
        }
        synchronized (this) {
            // Unlike store, this builds every entry afresh, so nothing from the group's previous
            // list, including its playing flags, is kept.
            List<ChannelHistory> history = new ArrayList<>();
            for (EngineGroupTimeline timeline : report.getEvents()) {
                history.add(new ChannelHistory(timeline));
            }
            // Sorts by start time, descending: events started at 100, 300 and 200 end up ordered
            // 300, 200, 100.
            history.sort((a, b) -> Long.compare(b.getTimeline().getStarted(), a.getTimeline().getStarted()));
            histories.put(groupId, history);
            // Trimming after put still works because the map holds this same list object.
            trim(history);
        }
        EngineGroup group = group(groupId);
        for (IGroupTimelineListener l : listeners) l.onGroupTimelineReport(group, report);
    }

    public void onReportFailed(String groupId) {
        EngineGroup group = group(groupId);
        // A failed report leaves the stored history untouched and only notifies listeners.
        for (IGroupTimelineListener l : listeners) l.onGroupTimelineReportFailed(group);
    }

    public synchronized void clear() {
        histories.clear();
    }

    public void dispose() {
        clear();
        // After dispose, later events are still stored, but there is no listener left to tell.
        listeners.clear();
    }

    /** Adds the event, or replaces the stored one with the same id; returns null for bad JSON. */
    private synchronized EngineGroupTimeline store(String groupId, String json) {
        EngineGroupTimeline timeline;
        try {
            timeline = Utils.fromJson(json, EngineGroupTimeline.class);
        } catch (JsonDecodeException e) {
            Log.e(TAG, "bad timeline event for " + groupId, e);
            return null;
        }
        // The first event seen for a group creates that group's list.
        List<ChannelHistory> history = histories.computeIfAbsent(groupId, k -> new ArrayList<>());
        for (int i = 0; i < history.size(); i++) {
            // Matches on event id, so an update or end of a known event replaces it in place,
            // keeping its position in the list.
            if (history.get(i).getTimeline().getId().equals(timeline.getId())) {
                ChannelHistory updated = new ChannelHistory(timeline);
                // Carries over the playing flag, so an update arriving during playback does not
                // reset it.
                updated.setPlaying(history.get(i).isPlaying());
                history.set(i, updated);
                return timeline;
            }
        }
        // New events go to the front, which keeps the newest-first order on the assumption that
        // events arrive in start order.
        history.add(0, new ChannelHistory(timeline));
        // Trimming happens only when an entry is added, because a replacement does not change the
        // list's size.
        trim(history);
        return timeline;
    }

    /** Drops events past the mission's count and age limits (a limit of 0 or less keeps all). */
    private void trim(List<ChannelHistory> history) {
        ActiveConfiguration config = IceTakUtil.mapComponent == null ? null
                : IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        // With no map component or no active configuration, nothing is trimmed.
        if (config == null) {
            return;
        }
        if (config.getTimelineMaxEventAgeHours() > 0) {
            // Converts hours to milliseconds: a limit of 24 sets the cutoff 86,400,000 ms before
            // now. Events still in progress are kept whatever their age.
            long oldest = System.currentTimeMillis() - config.getTimelineMaxEventAgeHours() * 3600_000L;
            history.removeIf(h -> !h.getTimeline().isInProgress() && h.getTimeline().getStarted() < oldest);
        }
        while (config.getTimelineMaxEvents() > 0 && history.size() > config.getTimelineMaxEvents()) {
            // Removes from the end, where the oldest entries sit: with a limit of 50 and 52
            // entries, the last two go.
            history.remove(history.size() - 1);
        }
    }

    private EngineGroup group(String groupId) {
        ActiveConfiguration config = IceTakUtil.mapComponent == null ? null
                : IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        return config == null ? null : config.getGroup(groupId);
    }
}
