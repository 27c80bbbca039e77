package com.galdetix.android.icet.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import talvator.icetak.ChannelListAdapter;
import talvator.icetak.GroupEventListener;
import talvator.icetak.UnreadEntry;

import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.widget.EmptyStateView;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.obbelix.ice.core.listener.IPresenceChangeListener;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.types.LoginType;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Talk group list view
 */

public class TalkGroupListView extends IceTakFragment
implements AdapterView.OnItemClickListener, View.OnTouchListener
{

    private final String TAG = TalkGroupListView.class.getSimpleName();

    private View _view;
    private RecyclerView _list;
    private ChannelListAdapter _adapter;
    private IceTakUser _user;
    private Parcelable recyclerViewState;

    private GroupEventListener _listener;
    private boolean _inPress = false;
    private boolean _inLongPress = false;
    private Rect onTouchBoundary;
    private Timer _longPressTimer;
    private IceTakTalkGroup _pressedGroup = null;
    private static final long LONG_PRESS = 500;

    final boolean[] isScrolling = {false};

    /**
     * Delay used to collapse bursts of {@link #refresh} calls into one rebuild.
     */
    private static final long REFRESH_DEBOUNCE_MS = 150L;

    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            doRefresh(_user);
        }
    };

    public void refresh(IceTakUser user) {
        _user = user;
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, REFRESH_DEBOUNCE_MS);
    }

    /**
     * Mark chat-unread (unread) indicator for tracked channels.
     */
    private final Observer<List<UnreadEntry>> _chatUnreadObserver

            = list -> {
                if (_adapter == null) {
                    return;
                }

                Set<String> set = new HashSet<>();
                if (list != null) {
                    for (UnreadEntry e : list) {
                        if (e.getKind() == UnreadEntry.Type.CHANNEL
                                && e.getCount() > 0) {
                            set.add(e.getUid());
                        }
                    }
                }
                _adapter.setHighlightedIds(set);
            };

    /**
     * Refresh the RecyclerView when media button mappings change.
     */
    private BroadcastReceiver buttonMappingsChangedReceiver

            = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG,
                  "Button mappings changed, reloading channel indicators");
            if (_adapter != null) {
                IceTakUtil.mapView.post(

                        new Runnable() {
                    @Override
                    public void run() {
                        _adapter.loadButtonMappings();
                        _adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * Shows the enterprise empty state for when no channels are assigned.
     */
    public void showEnterpriseNoChannelsAssigned() {
        // Cancel any pending debounced refresh so it can't overwrite the
        // empty state posted below.
        refreshHandler.removeCallbacks(refreshRunnable);
        if (_adapter != null) {
            _adapter.markNoChannelsAssigned();
        }
    }

    private final IPresenceChangeListener _talkerCacheInvalidator
        = new IPresenceChangeListener() {
        @Override
        public void onPresenceAdded(EnginePresenceDescriptor pd,
                String gid, boolean createdNewEntry) {
            ChannelListAdapter.clearNameCache();

            if (_adapter != null && !_adapter.isLongPressTx(null)) {
                _adapter.refreshChannels(null);
            }
        }

        @Override
        public void onPresenceChanged(EnginePresenceDescriptor pd,
                boolean onlyLocation) {
            ChannelListAdapter.clearNameCache();
        }

        @Override
        public void onPresenceRemoved(EnginePresenceDescriptor pd,
                String gid) {
            ChannelListAdapter.clearNameCache();
        }
    };

    public TalkGroupListView() {

        _listener = new GroupEventListener() {

            /**
             * Rebind one group row on the main thread (speaker / RX / TX UI updates).
             */
            private void updateChannelRow(EngineGroup gd) {
                for (int i = 0; i < _adapter.getGroupsCopy().size(); i++) {
                    IceTakTalkGroup talkGroup = _adapter.getGroupsCopy().get(i);
                    if (gd.getId().equals(talkGroup.getId())) {
                        RecyclerView.ViewHolder viewHolder = _list.findViewHolderForAdapterPosition(i);
                        if (viewHolder instanceof ChannelListAdapter.ChannelViewHolder) {
                            // Views may only be touched on the main thread
                            IceTakUtil.mapView.post(new Runnable() {
                                @Override
                                public void run() {
                                    _adapter.bindGroupCard((ChannelListAdapter.ChannelViewHolder) viewHolder,
                                            talkGroup);
                                }
                            });
                        } else if (IceTakUtil.debugEnabled) {
                            Log.d(TAG, "Channel View holder is unable to update state at position " + i);
                        }
                        break;
                    }
                }
            }

            /**
             * Called when a group is created.
             */
            @Override
            public void onGroupCreated(EngineGroup gd) {
                super.onGroupCreated(gd);
                // Notify observers that a new channel was discovered.
                AtakBroadcast.getInstance().sendBroadcast(
                        new Intent("com.galdetix.android.icet.CHANNEL_DISCOVERED"));
            }

            /**
             * Called when a channel has been deleted
             */
            @Override
            public void onGroupDeleted(EngineGroup gd) {

                // If app is shutting down, prevent crashes
                if (IceTakUtil.isActive()) {
                    Log.w(TAG, "onGroupDeleted shutdown");
                    return;
                }

                if (IceTakUtil.mapComponent.getEngineController().isWaitingToRestart()
                || (IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.TACTICAL && !gd.isDynamic())
                || IceTakUtil.mapComponent.getEngineController()
                            .isSoftDeleted(gd.getId())) {
                    Log.d(TAG, "BaseUiUpdateListener onGroupDeleted Restart/TACTICAL/soft-delete ignoring: " + gd);
                } else {
                    Log.d(TAG, "BaseUiUpdateListener onGroupDeleted: " + gd);

                    ActiveConfiguration configuration = IceTakUtil.mapComponent.getEngineController()
                            .getActiveConfiguration2();
                    gd.setSelected(false);
                    if (configuration == null) {
                        Log.e(TAG, "onGroupDeleted mission not found");
                    } else {
                        configuration.getMission().removeGroup(gd.getId());
                    }
                    if (IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.ENTERPRISE) {
                        IceTakUtil.mapComponent.getChatStore().removeGroup(gd);
                    }

                    // refresh our current view
                    AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.REFRESH_UI"));
                }
            }

            @Override
            public void onRxSpeakersChanged(EngineGroup gd) {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "onRxSpeakersChanged: " + gd.getName());
                }
                if (IceTakUtil.isActive()) {
                    // If we are shutting down, skip the update
                    Log.w(TAG, "onRxSpeakersChanged: App is shutting down, skipping update");
                    return;
                }
                updateChannelRow(gd);
            }

            @Override
            public void onRxStarted(EngineGroup gd) {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "onRxStarted: " + gd.getName());
                }
                if (IceTakUtil.isActive()) {
                    // If we are shutting down, skip the update
                    Log.w(TAG, "onRxStarted: App is shutting down, skipping update");
                    return;
                }
                updateChannelRow(gd);
            }

            @Override
            public void onRxStopped(EngineGroup gd) {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "onRxStopped: " + gd.getName());
                }
                if (IceTakUtil.isActive()) {
                    // If we are shutting down, skip the update
                    Log.w(TAG, "onRxStopped: App is shutting down, skipping update");
                    return;
                }
                updateChannelRow(gd);
            }

            @Override
            public void onTxStarted(EngineGroup gd) {

                // If app is shutting down, prevent crashes
                if (IceTakUtil.isActive()) {
                    Log.w(TAG, "onTxStarted shutdown");
                    return;
                }

                if (gd != null && gd.getChannelType() == ChannelType.TELEPHONY) {
                    return;
                }

                // update status of just the currently Tx'ing channel
                if (_adapter != null && !_adapter.isLongPressTx(gd.getId())) {
                    _adapter.notifyGroupChanged(gd.getId());
                }

                // Refresh the list unless a long-press transmission is in progress.
                if (_adapter != null && !_adapter.isLongPressTx(null)) {
                    TalkGroupListView.this.refresh();
                }
            }

            @Override
            public void onTxStopped(EngineGroup gd) {

                // If app is shutting down, prevent crashes
                if (IceTakUtil.isActive()) {
                    Log.w(TAG, "onTxStopped shutdown");
                    return;
                }

                if (gd != null && gd.getChannelType() == ChannelType.TELEPHONY) {
                    return;
                }

                if (_adapter != null) {
                    _adapter.notifyGroupChanged(gd.getId());
                }
                IceTakUtil.unlatchGroup(gd);
            }

            @Override
            protected void refresh() {
                // Don't refresh during shutdown
                if (IceTakUtil.isActive()) {
                    Log.w(TAG, "refresh: App is shutting down, skipping refresh");
                    return;
                }

                if (_adapter != null && _adapter.isLongPressTx(null)) {
                    // don't refresh in the middle of a long press tx
                    return;
                }
                TalkGroupListView.this.refresh(_user);
            }
        };
    }

    private View createView(ViewGroup container)
    {
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "createView");
        }
        if (_view == null)
        {
            LayoutInflater inflater = (LayoutInflater) IceTakUtil.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            _view = inflater.inflate(R.layout.group_list, container,
                    false);
            _list = _view.findViewById(R.id.group_list_view);
            EmptyStateView emptyStateView = _view.findViewById(R.id.group_list_empty);
            

            ProgressBar progress = _view.findViewById(R.id.channel_loading_progress);
            _adapter = new ChannelListAdapter(emptyStateView, progress,_list);
            _list.setLayoutManager(new LinearLayoutManager(IceTakUtil.context));
            _list.setAdapter(_adapter);

            // Set the scroll listener
            _list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    isScrolling[0] = (newState != RecyclerView.SCROLL_STATE_IDLE);
                    _adapter.setSelectionEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
                    recyclerViewState = Objects.requireNonNull(_list.getLayoutManager()).onSaveInstanceState();
                }
            });
        } else {
            ViewParent parent;
            if (_view.getParent() != null
                    && (parent = _view.getParent())
                            instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                Log.d(TAG, "createView removing view");
                parentViewGroup.removeView(_view);
            } else if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "createView cannot cast Viewgroup parent");
            }
        }

        Log.d(TAG, "createView: Registering UI update listener");
        IceTakUtil.mapComponent.getEngineController().getGroupManager().addUiListener(_listener);

        IceTakUtil.mapComponent.getChatStore().addPresenceListener(_talkerCacheInvalidator);

        // Listen for media button mapping changes.
        Log.d(TAG, "createView: Registering button mappings receiver");
        AtakBroadcast.DocumentedIntentFilter di
                = new AtakBroadcast.DocumentedIntentFilter();
        di.addAction(
                "com.galdetix.android.icet.MEDIA_BUTTON_MAPPINGS_CHANGED");
        AtakBroadcast.getInstance().registerReceiver(buttonMappingsChangedReceiver, di);

        if (IceTakUtil.mapComponent.getChatManager() != null) {
            IceTakUtil.mapComponent.getChatManager().getUnreadEntries()
                    .removeObserver(_chatUnreadObserver);
            IceTakUtil.mapComponent.getChatManager().getUnreadEntries()
                    .observeForever(_chatUnreadObserver);
        }

        return _view;
    }

    public ChannelListAdapter getAdapter() {
        return _adapter;
    }

    public IceTakUser getUser() { return _user; }

    private void doRefresh(IceTakUser user) {

        IceTakUtil.mapView.post(
            new Runnable() {
                @Override
                public void run() {
                    if (_adapter == null || _adapter.isLongPressTx(null)) {
                        return;
                    }
                    _adapter.refreshChannels(user);
                    Objects.requireNonNull(_list.getLayoutManager()).onRestoreInstanceState(recyclerViewState);
                }
            });

    }

    public void refreshImmediate() {
        Log.d(TAG, "refresh called (immediate)");
        doRefresh(_user);
    }

    public void reset() {
        Log.d(TAG, "##UX## reset");
        refreshHandler.removeCallbacks(refreshRunnable);
        doRefresh(null);
    }

    /**
     * Schedules a debounced refresh of this component.
     */
    public void refresh() {
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, REFRESH_DEBOUNCE_MS);
    }

    /**
     * Dispose of the viewer.
     */
    @Override
    public void dispose() {
        Log.d(TAG, "dispose: Removing UI update listener");
        super.dispose();
        stopTimer();
        IceTakUtil.mapComponent.getEngineController().getGroupManager().removeUiListener(_listener);
        IceTakUtil.mapComponent.getChatStore()
                .removePresenceListener(_talkerCacheInvalidator);
        try {
            AtakBroadcast.getInstance().unregisterReceiver(buttonMappingsChangedReceiver);
            Log.d(TAG, "dispose: Unregistered button mappings receiver");
        } catch (IllegalArgumentException ignore) {
            Log.d(TAG, "dispose: Receiver was not registered");
        }

        if (IceTakUtil.mapComponent.getChatManager() != null) {
            IceTakUtil.mapComponent.getChatManager().getUnreadEntries()
                    .removeObserver(_chatUnreadObserver);
        }

        if (_adapter != null) {
            _adapter.dispose();
        }
    }

    @Override
    public void init() {
        if (_view == null) {
            createView(null);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Log.d(TAG, "onAttach");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
        return createView(container);
    }

    // handle a selected channel
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {

        if (!IceTakUtil.isConnected()) {
            // channels can only be selected while connected
            Log.d(TAG, "onItemClick: Must be connected to set channels");
            Toast.makeText(IceTakUtil.mapView.getContext(),
                    "Connect to server first...", Toast.LENGTH_SHORT).show();
        } else {
            onSelectedChannel(_adapter.getGroupAt(position));
        }
    }

    private EngineGroup getGroupWith(IceTakUser user) {
        IceTakUser me = IceTakUtil.mapComponent.getChatStore().getSelfUser();
        if (me == null) {
            Log.w(TAG, "getGroupWith no self");
            return null;
        }

        return IceTakUtil.mapComponent.getChatStore()
                .findGroupWithUsers(user.getTakUid(), me.getTakUid());
    }

    private void onSelectedChannel(IceTakTalkGroup channel) {
        if (channel == null) {
            Log.w(TAG, "onItemClick channel empty");
            Toast.makeText(IceTakUtil.mapView.getContext(),
                    "Failed to find channel..", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!channel.isConnected()) {
            Log.w(TAG, "onItemClick channel disconnected");
            Toast.makeText(IceTakUtil.mapView.getContext(),
                    "Channel disconnected..", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d(TAG, "touch: onItemClick: " + channel.getGroup().getName());
        channel.setSelected(!channel.isSelected());
        IceTakUtil.mapComponent.getDropDownReceiver().getChannelListener().channelSelect(channel.getGroup());
    }

    private void startTimer() {
        if (_longPressTimer == null) {
            _longPressTimer = new Timer("IceChannelTouchTimer");
        }
        _longPressTimer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    if (_inPress && !_inLongPress) {
                        new Handler(Looper.getMainLooper()).post(

                            new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "IceChannelTouchTimer starting");
                                    startTx();
                                }
                            }
                        );
                    } else {
                        Log.d(TAG, "IceChannelTouchTimer skipping");
                    }
                }
            }, LONG_PRESS + 50);
    }

    private void startTx() {

        if (_pressedGroup == null) {
            Log.w(TAG, "startTx invalid group");
            return;
        }
        Log.d(TAG, "startTx: " + _pressedGroup.getName());
        _pressedGroup.getGroup().setTxing(true);
        // Only refresh the adapter if it's not null (prevents NPEs during shutdown)
        if (_adapter != null) {
            _adapter.refreshChannels(null);
        }

        _inLongPress = true;
        EngageUtils.startTx(_pressedGroup);
    }

    private void endTx(IceTakTalkGroup cur) {
        EngageUtils.endTx(cur);
    }

    private void stopTimer() {
        if (_longPressTimer != null) {
            _longPressTimer.cancel();
            _longPressTimer.purge();
        }
        _longPressTimer = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Let the view scroll
        if (isScrolling[0]) {
            return false;
        }

        ActiveConfiguration configuration = IceTakUtil.mapComponent.getEngineController()
                .getActiveConfiguration2();
        if (configuration == null) {
            Log.e(TAG, "onTouch mission not found");
            return false;
        }

        // Get the selected channel and apply shared logic for touch down/up/move and Tx start/stop
        EngineGroup group = null;
        // If this is a RecyclerView, then try to get its selected channel
        if(view instanceof com.galdetix.android.icet.ui.view.RecyclerView){
            RecyclerView.Adapter adapter = ((com.galdetix.android.icet.ui.view.RecyclerView)view).getAdapter();
            if(adapter instanceof ChannelListAdapter){
                ChannelListAdapter channelListAdapter = (ChannelListAdapter) adapter;
                group = configuration.getGroup(channelListAdapter.getLastTouchedId());
                if (group == null) {
                    Log.e(TAG, "onTouch (not found): " + channelListAdapter.getLastTouchedId());
                    return false;
                }
            }
        }
        
        // No channel to touch
        if (group == null) {
            Log.e(TAG, "onTouch group not found");
            return false;
        }

        IceTakTalkGroup channel = new IceTakTalkGroup(group);
        // Init press time
        long pressTime = motionEvent.getEventTime() - motionEvent.getDownTime();

        if (motionEvent.getAction()
                == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "onTouch Down: " + motionEvent.getAction());

            // init the in-press value for this channel
            _inPress = true;

            // keep tracking of the channel that was pressed
            _pressedGroup = channel;

            // remember the view bounds to detect moving off it
            onTouchBoundary = new Rect(
                    view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

            // Start long press Tx timer
            startTimer();
            return false;

        } else if (motionEvent.getAction()
                == MotionEvent.ACTION_UP
                || motionEvent.getAction()
                == MotionEvent.ACTION_CANCEL) {
            Log.d(TAG, "onTouch Up/Cancel: " + motionEvent.getAction());

            // reset the in-press value for this channel
            _inPress = false;

            // End the long-press transmission
            if (_inLongPress) {
                IceTakTalkGroup pressed = _pressedGroup != null ? _pressedGroup : channel;
                Log.d(TAG, "onTouch: endTx " + motionEvent.getAction() + ", " + pressed.getName());
                endTx(pressed);
                _inLongPress = false;
                _pressedGroup = null;
                return true;

            } else {
                view.performClick();
                _pressedGroup = null;
                return false;
            }
        } else if (motionEvent.getAction()
                == MotionEvent.ACTION_MOVE) {
            if (!onTouchBoundary.contains(view.getLeft()+Math.round(motionEvent.getX()),
                    view.getTop()+Math.round(motionEvent.getY()))) {
                Log.d(TAG, "onTouch Move: " + motionEvent.getAction());

                // the pointer left the view, so cancel the press
                _inPress = false;

                if (_inLongPress) {
                    IceTakTalkGroup pressed = _pressedGroup != null ? _pressedGroup : channel;
                    Log.d(TAG, "onTouch: endTx " + motionEvent.getAction() + ", " + pressed.getName());
                    endTx(pressed);
                    _inLongPress = false;
                    _pressedGroup = null;
                    return true;

                } else {
                    _pressedGroup = null;
                }
            }

        } else {
            // backup in case action to not match the above cases and the timer has expired, then start Tx
            if (pressTime > LONG_PRESS && !_inLongPress) {
                Log.d(TAG, "onTouch: long press " + motionEvent.getAction());
                startTx();
            }
        }

        return false;
    }

    /**
     * Saves the list scroll state.
     */
    @Override
    public void onPause() {
        if (_list != null && _list.getLayoutManager() != null){
            recyclerViewState = Objects.requireNonNull(_list.getLayoutManager()).onSaveInstanceState();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "onResume");
        }
        if (_list != null && _list.getLayoutManager() != null && recyclerViewState != null){
            _list.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }

        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "onViewStateRestored");
        }
        super.onViewStateRestored(savedInstanceState);
    }

}
