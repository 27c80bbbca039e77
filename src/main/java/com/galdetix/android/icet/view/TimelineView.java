package com.galdetix.android.icet.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import talvator.icetak.GroupEventListener;
import talvator.icetak.TimelineAdapter;

import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.ChannelHistory;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupTimeline;
import com.obbelix.ice.core.data.engine.EngineGroupTimelineReport;
import com.obbelix.ice.core.listener.IGroupTimelineListener;

import java.util.List;

/**
 * Fragment showing the timeline of a talk group, refreshed on timeline and
 * group events.
 */
public class TimelineView extends IceTakFragment implements IGroupTimelineListener {
    private static final String TAG = "TimelineView";

    private IceTakTalkGroup _group;
    private ExpandableListView _list;
    private TimelineAdapter _adapter;
    private View _view;

    // Auto-refresh handler for expired group timeline entries
    private final Handler _ageRefreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes, then reschedules. The next expiry refresh is always taken from whichever entry is
     * oldest at that moment, so entries are followed one at a time.
     */
    private final Runnable _ageRefreshRunnable = () -> {
        refresh();
        scheduleExpiryRefresh();
    };

    public void refresh() {
        refresh(_group);
    }

    public void refresh(IceTakTalkGroup group) {
        _group = group;
        // The group is stored even before the adapter exists, so the refresh() in createView can
        // apply it later.
        if (_adapter != null) {
            _adapter.setGroup(group);
        }
    }

    /**
     * Get the view created by this
     *
     * @param container ViewGroup
     *
     * @return view that was created
     */
    private View createView(ViewGroup container) {
        if (IceTakUtil.debugEnabled)
            Log.d(TAG, "createView");

        // The layout, list and adapter are built only once. Later calls reuse the view and detach
        // it from its old parent so it can be attached to the new container.
        if (_view == null) {
            LayoutInflater inflater = (LayoutInflater) IceTakUtil.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // initial view
            View view = inflater.inflate(R.layout.timeline_list, container, false);
            _list = view.findViewById(R.id.timeline_list_view);
            _adapter = new TimelineAdapter(view.findViewById(R.id.timeline_list_empty));
            _adapter.attachListView(_list);
            _list.setAdapter(_adapter);
            // Pushes any group set before the adapter existed into the new adapter.
            refresh();
            _view = view;
        } else if ((_view.getParent() != null)
                && (_view.getParent() instanceof ViewGroup)) {
            Log.d(TAG, "createView removing view");
            ((ViewGroup) _view.getParent()).removeView(_view);
        } else if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "createView cannot cast Viewgroup parent");
        }

        // Register timeline and group listeners
        Log.d(TAG, "createView: Registering timeline listener");
        // Listeners are added on every createView call. dispose removes them.
        IceTakUtil.mapComponent.getLocationTracker().addTimelineListener(this);
        IceTakUtil.mapComponent.getEngineController().getGroupManager().addUiListener(_listener);

        return _view;
    }

    @Override
    public void dispose() {
        Log.d(TAG, "dispose: Removing timeline listener and age refresh handler");
        IceTakUtil.mapComponent.getLocationTracker().removeTimelineListener(this);
        // Drops any pending expiry refresh so the main-looper handler stops calling refresh after
        // disposal.
        _ageRefreshHandler.removeCallbacks(_ageRefreshRunnable);
        if (_adapter != null) {
            _adapter.dispose();
        }
        IceTakUtil.mapComponent.getEngineController().getGroupManager().removeUiListener(_listener);
        super.dispose();
    }

    @Override
    public void init() {
        if (_view == null) {
            // Builds the view with no parent container when none exists yet.
            createView(null);
        }
    }

    //region IGroupTimelineListener

    @Override
    public void onGroupTimelineEventEnded(EngineGroup gd, EngineGroupTimeline waveTimelineEvent) {
        // Only ended events and reports reschedule the expiry refresh. Started and updated events
        // only refresh.
        refresh();
        scheduleExpiryRefresh();
    }

    @Override
    public void onGroupTimelineEventStarted(EngineGroup gd, EngineGroupTimeline waveTimelineEvent) {
        refresh();
    }

    @Override
    public void onGroupTimelineEventUpdated(EngineGroup gd, EngineGroupTimeline waveTimelineEvent) {
        refresh();
    }

    @Override
    public void onGroupTimelineReport(EngineGroup gd, EngineGroupTimelineReport timelineReport) {
        refresh();
        scheduleExpiryRefresh();
    }

    @Override
    public void onGroupTimelineReportFailed(EngineGroup gd) {
        refresh();
    }

    //region Timeline Interface

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(container);
    }

    /**
     * Schedules a one-shot refresh to fire when the oldest timeline entry reaches
     * its expiry age. When the handler fires the view is refreshed and the next
     * expiry is scheduled.
     */
    private void scheduleExpiryRefresh() {
        // Clears any pending post first, so at most one expiry refresh is ever queued even when
        // events arrive in bursts.
        _ageRefreshHandler.removeCallbacks(_ageRefreshRunnable);
        try {
            ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (config == null) return;
            int maxAgeHours = config.getTimelineMaxEventAgeHours();
            if (maxAgeHours <= 0) return;
            // The long literals keep the product in long. For example, 24 hours becomes 86,400,000
            // ms.
            long maxAgeMs = maxAgeHours * 60L * 60L * 1000L;
            long now = System.currentTimeMillis();
            // Find the oldest (smallest started) not yet expired timestamp across all group timelines
            long currentEarliest = Long.MAX_VALUE;
            for (List<ChannelHistory> histories : IceTakUtil.mapComponent.getLocationTracker()
                    .getChannelHistories().values()) {
                for (ChannelHistory ch : histories) {
                    long started = ch.getTimeline().getStarted();
                    if (started + maxAgeMs > now && started < currentEarliest) {
                        currentEarliest = started;
                    }
                }
            }
            // The sentinel is untouched when no unexpired histories exist. Returning here also avoids adding
            // maxAgeMs to Long.MAX_VALUE.
            if (currentEarliest == Long.MAX_VALUE) return; // No timelines present

            long nextExpiry = currentEarliest + maxAgeMs;
            long delay = nextExpiry - now;
            // Entries already past their age are skipped above, so the delay is normally positive.
            // Otherwise nothing is posted, and the chain resumes on the next event that calls scheduleExpiryRefresh.
            if (delay > 0) {
                _ageRefreshHandler.postDelayed(_ageRefreshRunnable, delay);
                Log.d(TAG, "scheduleExpiryRefresh: oldest item expires in " + (delay / 1000) + "s");
            }
        } catch (Exception e) {
            // Failures are logged and swallowed so the listener callback that triggered scheduling
            // is not interrupted.
            Log.w(TAG, "scheduleExpiryRefresh", e);
        }
    }

    /**
     * Clears the displayed group.
     */
    public void reset() {
        // A null group clears the displayed timeline.
        refresh(null);
    }

    //region GroupEventListener

    private GroupEventListener _listener = new GroupEventListener() {
        @Override
        public void onRxStarted(EngineGroup gd) {
            if (_adapter != null) {
                _adapter.notifyRxStarted();
            }
        }

        @Override
        protected void refresh() {
            // Refresh and reschedule the expiry check
            TimelineView.this.refresh();
            scheduleExpiryRefresh();
        }
    };
}
