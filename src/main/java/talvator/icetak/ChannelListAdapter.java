/*
 * Backs the RecyclerView of audio channel cards. refreshChannels fetches engine groups, keeps the
 * active audio groups that are not telephony, sorts them by name and swaps them into cachedGroups
 * and visibleGroups on the UI thread, while choosing between spinner, empty view and list.
 * onBindViewHolder attaches touch handlers, then bindGroupCard and bindGroup paint the card from
 * computeState and computeMode. A long press records the row in pressMap and groupsById, starts a
 * transmit and a 16 ms rebind loop; lifting or cancelling ends the transmit and clears those maps,
 * while a plain tap toggles selection. dispose unregisters the timeline listener and stops
 * animations and handler loops.
 */
package talvator.icetak;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.view.ChatView;
import com.galdetix.android.icet.widget.EmptyStateView;
import com.galdetix.android.icet.widget.IceTIntercomMapWidgetComponent;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ChannelHistory;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupTimeline;
import com.obbelix.ice.core.data.engine.EngineGroupTimelineReport;
import com.obbelix.ice.core.data.engine.EngineTalker;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.listener.ChannelUserInputListener;
import com.obbelix.ice.core.listener.IGroupTimelineListener;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;
import com.valrotra.client.capability.Channel;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>
        implements View.OnTouchListener, IGroupTimelineListener {
    /**
     * System zone captured once at class load. The relative and the HH:mm history texts both
     * convert epoch millis through it, so a zone change while the process runs is not reflected.
     */
    private static final ZoneId localZone = ZoneId.systemDefault();
    /**
     * Resolved talker names keyed as channelId + ":" + nodeId, e.g. "ch7:n3". The map is static,
     * so every adapter instance shares it; clearNameCache empties it.
     */
    private static final Map<String, String> nameCache = new HashMap<>();
    /**
     * Length of one pass of the scrolling transmit indicator, which repeats indefinitely until
     * bindTransmitAnimation or dispose cancels it.
     */
    private static final long ANIMATION_DURATION_MS = 500;
    private static final String TAG = "AX";
    private final ViewGroup emptyView;
    private final RecyclerView recyclerView;
    private final int errorColor;
    private final int indicatorColor;
    private final int mutedTextColor;
    private final int iconColor;
    /**
     * Main-looper handler for the delayed spinner; scheduleSpinner posts on this same instance and
     * cancelSpinner removes from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Every group kept by the last applied refresh, sorted by name. Lookups such as findGroupById,
     * getActiveGroups, getTxPendingGroups and hasPatchedPeer read this list rather than the
     * displayed one.
     */
    protected List<IceTakTalkGroup> cachedGroups = new ArrayList<>();
    /**
     * Groups whose isActive() was true when the refresh was applied. Adapter positions index into
     * this list, so getItemCount, getItem and onBindViewHolder must see the contents that the last
     * notifyDataSetChanged announced.
     */
    protected List<IceTakTalkGroup> visibleGroups = new ArrayList<>();
    private final ProgressBar loadingView;
    /**
     * Chat setting read once in the constructor; together with the enterprise login type it
     * decides whether bindGroupCard shows the chat icon.
     */
    private boolean featureEnabled;
    private boolean refreshPending = false;
    private Runnable spinnerRunnable = null;
    /**
     * Set when an enterprise mission is known to have no channels, either by
     * markNoChannelsAssigned or by an empty refresh after channels were shown. While set, an empty
     * refresh shows the no-channels view instead of treating the empty list as still loading. A
     * refresh that shows the list clears it.
     */
    private boolean channelsConfirmedEmpty = false;
    /**
     * Group ids whose long press reached EngageUtils.startTx in startTransmit. On ACTION_UP a TRUE
     * entry means a transmit must be ended even if the model no longer reports txing.
     */
    private Map<String, Boolean> longPressTxMap;
    /**
     * Group ids under an active long press. The long-click handler fills it before startTransmit
     * runs, and ACTION_UP or ACTION_CANCEL removes the entry; PressTimerTask starts a transmit
     * only while its id is here.
     */
    private Map<String, Boolean> pressMap;
    /**
     * Models of the rows being long-pressed, keyed by id. startTransmit and PressTimerTask find
     * their group only through this map, so the long-click handler adds the entry before calling
     * startTransmit. A non-empty map also makes hasGroup(null) true.
     */
    private Map<String, IceTakTalkGroup> groupsById;
    private ChannelUserInputListener userInputListener;
    /**
     * Group ids whose chat icon shows the unread dot; setHighlightedIds replaces the whole set.
     */
    private Set<String> highlightedIds   = new HashSet<>();
    /**
     * Channel id mapped to the labels of the hardware buttons set to push-to-talk on that channel,
     * in mapping order. loadButtonMappings rebuilds it and bindTalkerNames reads it.
     */
    private Map<String, List<String>> buttonMappings = new HashMap<>();
    /**
     * Created on first use by scheduleTouchTimer. cancelTouchTimer sets it back to null because a
     * cancelled java.util.Timer throws IllegalStateException on schedule, so the next call builds
     * a fresh timer.
     */
    private Timer touchTimer;
    /**
     * Adapter positions toggled by taps. It is keyed by position rather than group id, and
     * refreshChannels does not reset it.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private SelectionListener selectionListener = null;
    /**
     * When false, a tap that neither ends a transmit nor ends a press leaves selection untouched.
     */
    private boolean selectionEnabled = true;
    /**
     * Compares upper-cased names so that case is ignored. "alpha" sorts before "Bravo" because
     * "ALPHA" < "BRAVO", whereas a plain compareTo would put "Bravo" first since 'B' (66) is less
     * than 'a' (97). A null name throws NullPointerException.
     */
    private Comparator<? super IceTakTalkGroup> nameComparator = new Comparator<IceTakTalkGroup>() {
        public int compare(IceTakTalkGroup left, IceTakTalkGroup right) {
            return left.getName().toUpperCase().compareTo(right.getName().toUpperCase());
        }
    };
    /**
     * Id of the last holder seen by onTouch. getLastTouchedId returns it.
     */
    private String lastTouchedId;

    /**
     * Reads the theme colors and the chat setting once, registers this adapter as a timeline
     * listener on the location tracker (dispose removes it), installs the default selection
     * listener and loads button mappings. emptyView is later cast to EmptyStateView, and
     * refreshChannels uses loadingView and recyclerView without null checks, so callers pass
     * non-null views of those kinds.
     */
    public ChannelListAdapter(ViewGroup emptyView, ProgressBar loadingView, RecyclerView channelListView) {
        this.emptyView = emptyView;
        this.recyclerView = channelListView;
        this.loadingView = loadingView;
        this.longPressTxMap = new HashMap<>();
        this.pressMap = new HashMap<>();
        this.groupsById = new HashMap<>();
        this.errorColor = IceTakUtil.context.getColor(R.color.channel_card_error);
        this.indicatorColor = IceTakUtil.context.getColor(R.color.channel_indicator_default);
        this.mutedTextColor = IceTakUtil.context.getColor(R.color.channel_name_text_color_muted);
        this.iconColor = IceTakUtil.context.getColor(R.color.channel_icon_default);
        this.featureEnabled = IceTakUtil.mapComponent.getSettings().isChatEnabled();
        IceTakUtil.mapComponent.getLocationTracker().addTimelineListener(this);
        this.selectionListener = new SelectionListener() {
            @Override
            public void onSelectionChanged(int position) {
                // position is the one the touch handler captured at bind time, so it indexes the
                // current visibleGroups only as long as no refresh has replaced the list.
                IceTakTalkGroup talkGroup = visibleGroups.get(position);
                
                if (talkGroup == null) return;
                
                // A disconnected channel is refused before any state changes, so selection, any
                // pending transmit and the channel listener stay as they were.
                if (!talkGroup.isConnected()) {
                    Log.w(getLogTag(), "onItemClick channel disconnected");

                    Toast.makeText(IceTakUtil.mapView.getContext(), "Channel disconnected..", Toast.LENGTH_SHORT).show();

                    return;
                }

                // Proceed with selection change
                boolean wasSelected = talkGroup.isSelected();

                // Toggling the model is what computeMode and bindIndicatorColor read on the next
                // rebind, which SelectionRefreshRunnable triggers 100 ms after the tap.
                talkGroup.setSelected(!wasSelected);
                
                Log.d(getLogTag(), "Channel selection toggled: " + talkGroup.getName() + " = " + talkGroup.isSelected());
                
                // If we just deselected a channel that was TX pending, end the TX
                if (wasSelected && talkGroup.getGroup().isTxPending()) {
                    Log.d(getLogTag(), "Ending TX on deselected txPending channel: " + talkGroup.getName());
                    EngageUtils.endTx(talkGroup);
                }
                
                // Notify the channel input listener of the selection change
                IceTakUtil.mapComponent.getDropDownReceiver().getChannelListener().channelSelect(talkGroup.getGroup());
            }
        };
        
        // Load button mappings for channel indicators
        loadButtonMappings();
    }

    /**
     * The checks run in priority order and the first match wins. No network beats everything; then
     * a create error or an engine group that is not connected gives DISCONNECTED; then a local
     * transmit, then any current talker, then receive mute. Example: a connected, muted,
     * unselected group with one talker is RX, not IDLE_MUTED, so it gets the RX content on the
     * muted background chosen through computeMode.
     */
    private ChannelState computeState(IceTakTalkGroup group, boolean isConnected) {
        if (!isConnected) {
            return ChannelState.ERROR_NETWORK;
        }

        if (group.getGroup().isCreateError()) {
            return ChannelState.DISCONNECTED;
        }

        if (!group.getGroup().isConnected()) {
            return ChannelState.DISCONNECTED;
        }

        if (group.isTxing()) {
            return ChannelState.TX;
        }

        if (group.getTalker() != null && !group.getTalker().isEmpty()) {
            return ChannelState.RX;
        }

        if (group.getGroup().isRxMuted()) {
            return ChannelState.IDLE_MUTED;
        }

        return ChannelState.IDLE_NORMAL;
    }
    private void endTransmit(IceTakTalkGroup channel) {
        Log.d(TAG, "##UX## endTx : " + channel.getId());
        EngageUtils.endTx(channel);
    }
    /**
     * Turns a talker into display text. With a node id it tries, in order: nameCache, the first
     * user in the channel with that node id, the global user with that node id, the settings name
     * cache, the alias, and finally "External system". Without a node id it returns the alias, or
     * "External system" when the alias is empty, and skips every lookup. Example: node id "n1"
     * unknown in the channel but known globally gives that user's display name, which is then
     * cached under channelId + ":n1".
     */
    private static String resolveTalkerName(String channelId, EngineTalker talker) {
        String nodeId = talker.getNodeId();
        String alias  = talker.getAlias();
        String cacheKey = channelId + ":" + nodeId;

        // An empty node id bypasses the cache entirely, so alias-only talkers are resolved fresh
        // on each call.
        if (!Utils.isEmptyString(nodeId) && nameCache.containsKey(cacheKey)) {
            return nameCache.get(cacheKey);
        }

        // external system — no nodeId
        if (Utils.isEmptyString(nodeId)) {
            if (Utils.isEmptyString(alias)) {
                Log.d(TAG, "→ No nodeId, no alias → 'External system'");
                return "External system";
            }
            Log.d(TAG, "→ No nodeId, using alias: [" + alias + "]");
            return alias;
        }

        // existing user lookup flow; stops at the first user with a matching nodeId
        List<IceTakUser> users = IceTakUtil.mapComponent.getChatStore().getUsersInGroup(channelId);
        String resolved = null;

        if (users != null) {
            for (IceTakUser user : users) {
                if (user != null && nodeId.equals(user.getNodeId())) {
                    resolved = buildUserName(user);
                    if (!Utils.isEmptyString(resolved)) {
                        if (IceTakUtil.debugEnabled) {
                            Log.d(TAG, "→ Found user in channel context, built name: [" + resolved + "]");
                        }
                    } else {
                        if (IceTakUtil.debugEnabled) {
                            Log.d(TAG, "→ Found user in channel but no valid name, continuing to fallback");
                        }
                    }
                    // The loop stops at the first node-id match even when that user's name is
                    // empty; the empty result then falls through to the global lookup below.
                    break;
                }
            }
        }

        if (Utils.isEmptyString(resolved)) {
            IceTakUser globalUser = IceTakUtil.mapComponent.getChatStore().getUserByNodeId(nodeId);
            if (globalUser != null) {
                resolved = buildUserName(globalUser);
                if (!Utils.isEmptyString(resolved) && IceTakUtil.debugEnabled) {
                    Log.d(TAG, "→ Found user globally, built name: [" + resolved + "]");
                }
            }
        }

        // Only names built from a user record are cached. The settings name and the alias below
        // are recomputed on every call, so a user record that appears later takes their place.
        if (!Utils.isEmptyString(resolved)) {
            nameCache.put(cacheKey, resolved);
            return resolved;
        }

        // fallback: name cache
        String cachedName = IceTakUtil.mapComponent.getSettings().getCachedName(nodeId);
        if (!Utils.isEmptyString(cachedName)) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "→ No user found, resolved from name cache: [" + cachedName + "]");
            }
            return cachedName;
        }

        // fallback: alias
        if (!Utils.isEmptyString(alias)) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "→ No user found, using alias: [" + alias + "]");
            }
            return alias;
        }

        // absolute fallback
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "→ No user, no alias → 'External system'");
        }
        return "External system";
    }
    /**
     * True when another cached group carries the patch id stored in this group's channel metadata
     * under "VtgPatchId". The group itself is skipped by id, and cached entries without an engine
     * group are ignored. A null channel model, null metadata or a blank value gives false.
     */
    private boolean hasPatchedPeer(EngineGroup group) {
        Channel channel = group.getChannelModel();
        if (channel == null || channel.getMetadata() == null) return false;

        String patchIdRaw = channel.getMetadata().get("VtgPatchId");
        
        if (patchIdRaw == null || patchIdRaw.trim().isEmpty()) return false;

        // After trimming, trailing '}' characters and whitespace are stripped, e.g. "p42} "
        // becomes "p42", before the exact comparison with each peer's getPatchId().
        String patchId = patchIdRaw.trim().replaceAll("[}\\s]+$", "");

        // Iterates a copy of cachedGroups, so a refresh that swaps the list during the scan does
        // not change what this loop sees.
        for (IceTakTalkGroup other : this.getGroupsCopy()) {
            EngineGroup og = other.getGroup();
            
            if (og == null || og.getId().equals(group.getId())) {
                continue;
            }

            String ogPatchId = og.getPatchId();
   
            if (ogPatchId != null && ogPatchId.equals(patchId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Hit test in screen coordinates, which matches the MotionEvent raw coordinates passed in. The
     * edges are inclusive: a view at left 100 with width 50 accepts x from 100 to 150.
     */
    private boolean isPointInView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
    /**
     * Callback of requestSessionId. It re-enables the chat icon that onChatClicked disabled, then
     * opens a channel chat when a session id arrived or shows a toast when it is null.
     */
    private static void openChatSession(ChannelListAdapter.ChannelViewHolder h, String id, String name, String sessionId) {
        h.chatIcon.setEnabled(true);
        if (sessionId != null) {
            IceTakUtil.mapComponent.openChatSession(sessionId, id, name, true, ChatView.ChatType.CHANNEL);
        } else {
            IceTakUtil.showToast(IceTakUtil.getString(R.string.no_chat_session_available));
        }
    }
    /**
     * Disables the chat icon until the session callback runs, so repeated taps do not send several
     * session requests. The channel name is read now, before the asynchronous reply.
     */
    private static void onChatClicked(IceTakTalkGroup group, ChannelViewHolder holder, String id, View view) {
        String name = group.getGroup().getName();
        holder.chatIcon.setEnabled(false);
        IceTakUtil.mapComponent.requestSessionId(id, (sessionId) -> openChatSession(holder, id, name, sessionId));
    }
    /**
     * Touch listener for a card row. Returning false on ACTION_DOWN hands the event on to the
     * view's own onTouchEvent, which is what detects the long click that starts a transmit. Moves
     * inside the view are consumed, and moving outside clears the pressed look. ACTION_UP and
     * ACTION_CANCEL are handled alike: end a transmit, else drop the press bookkeeping, else
     * toggle selection.
     */
    private boolean handleTouch(ChannelViewHolder holder, IceTakTalkGroup talkGroup, int position, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    view.setPressed(true);
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!isPointInView(view, event.getRawX(), event.getRawY())) {
                        view.setPressed(false);
                        return false;
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    view.cancelLongPress();
                    view.setPressed(false);

                    // The model stored at long-press time, if any. It can be a different object
                    // from the talkGroup captured when this row was bound, so both get their txing
                    // flag cleared.
                    IceTakTalkGroup holderModel = this.groupsById.get(holder.groupId);
                    boolean longPressActive = this.isLongPressTx(holder.groupId);
                    Log.d(TAG, "##UX## ACTION_UP: groupModel.isTxing=" + talkGroup.isTxing() + 
                              " longPressTxActive=" + longPressActive +
                              " id=" + holder.groupId);

                    // A transmit is ended when either the model reports txing or startTransmit
                    // marked this id, which covers the case where only one of the two flags is
                    // set.
                    if (talkGroup.isTxing() || longPressActive) {
                        talkGroup.getGroup().setTxing(false);

                        if(holderModel != null) {
                            holderModel.getGroup().setTxing(false);
                        }

                        // Dropping the map entries and the pressRunnable callback stops the 16 ms
                        // rebind loop and lets later taps reach the selection branch. groupsById
                        // is cleared first, so endTransmit gets the holderModel captured above, or
                        // holder.group when no entry existed.
                        longPressTxMap.remove(holder.groupId);
                        pressMap.remove(holder.groupId);
                        groupsById.remove(holder.groupId);
                        holder.pressHandler.removeCallbacks(holder.pressRunnable);

                        endTransmit(holderModel == null ? holder.group : holderModel);
                        // Redraws the row 100 ms later through ItemChangedRunnable, using the
                        // position captured at bind time.
                        view.postDelayed(new ItemChangedRunnable(this, position), 100L);
                    } else if (this.isPressed(holder.groupId)) {
                        // A long press that did not start a transmit still drops its press
                        // bookkeeping and stops the rebind loop, without toggling selection.
                        pressMap.remove(holder.groupId);
                        groupsById.remove(holder.groupId);
                        holder.pressHandler.removeCallbacks(holder.pressRunnable);
                    } else if (this.selectionEnabled) {
                        Log.d(TAG, "toggling channel " + talkGroup.getName());

                        // Sets the item view's selected drawable state. The card's selected
                        // overlay itself follows the model through bindCardState on the delayed
                        // refresh.
                        holder.itemView.setSelected(true);

                        // Flips membership of this position; e.g. tapping position 3 twice adds 3
                        // and then removes it.
                        if (this.selectedPositions.contains(position)) {
                            this.selectedPositions.remove(position);
                        } else {
                            this.selectedPositions.add(position);
                        }

                        view.postDelayed(new SelectionRefreshRunnable(this, position), 100L);

                        if (this.selectionListener != null) {
                            // The listener runs after the 100 ms refresh is scheduled but before
                            // it fires, so the redraw sees the model change the listener makes.
                            this.selectionListener.onSelectionChanged(position);
                        }
                        return true;
                    }
                    
                }
            }

        return false;
    }
    /**
     * Redraws the first visible row whose id matches and ignores an id that is not visible. It
     * calls notifyItemChanged directly, so it must run on the UI thread, which notifyGroupChanged
     * arranges.
     */
    private void notifyGroupChangedById(String groupId) {
        for (int i = 0; i < visibleGroups.size(); i++) {
            IceTakTalkGroup g = visibleGroups.get(i);
            if (groupId.equals(g.getId())) {
                notifyItemChanged(i);
                return;
            }
        }
    }
    /**
     * Shows the spinner unless IceTakUtil.isActive() is true, the same flag that makes
     * refreshChannels and clearGroups take their shutdown path.
     */
    private void showLoading() {
        if (loadingView != null && !IceTakUtil.isActive()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Enterprise no-channels state: clears the list, drops the pending spinner, fills the empty
     * view with the no-channels texts without the download icon, and broadcasts CHANNELS_LOADED
     * just as a completed refresh does.
     */
    private void showNoChannelsAssigned() {
        clearGroups();
        cancelSpinner();
        loadingView.setVisibility(View.GONE);
        ((EmptyStateView) emptyView).setTitle(IceTakUtil.context.getString(R.string.no_channels_assigned_title));
        ((EmptyStateView) emptyView).setSubtitle(IceTakUtil.context.getString(R.string.no_channels_assigned_subtitle));
        ((EmptyStateView) emptyView).setDownloadIconVisible(false);
        emptyView.setVisibility(View.VISIBLE);
        AtakBroadcast.getInstance().sendBroadcast(new Intent("CHANNELS_LOADED"));
    }
    /**
     * Shows the labels of the hardware buttons mapped to this channel in the button indicator, but
     * only while the audio device is the earpiece headset. Otherwise, or when the channel has no
     * mapping, the indicator is hidden.
     */
    private void bindTalkerNames(ChannelViewHolder holder, IceTakTalkGroup group) {
        String channelId = group.getGroup().getId();
        
        // Display button indicators for channels mapped to front buttons when earpiece headset is connected
        List<String> buttonNames = buttonMappings.get(channelId);
        if (buttonNames != null && !buttonNames.isEmpty() && 
            IceTakUtil.mapComponent.getAudioDevice() == AudioDevice.EARPIECE_HEADSET) {

            if (buttonNames.size() == 1) {
                holder.buttonIndicator.setText(buttonNames.get(0));
            } else {
               // Multiple buttons
                StringBuilder sb = new StringBuilder();
                // Joins the labels with ", " in mapping order, e.g. ["BTN1", "Side"] gives "BTN1,
                // Side".
                for (int i = 0; i < buttonNames.size(); i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    String buttonName = buttonNames.get(i);
                    
                    sb.append(buttonName);
                }
                holder.buttonIndicator.setText(sb.toString());
            }
            holder.buttonIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.buttonIndicator.setVisibility(View.GONE);
        }
    }
    /**
     * Paints one card from fresh network state, and the order matters. bindStateContent sets the
     * status text, then bindRallypoint may replace it with the limited-connectivity message.
     * bindTransmitAnimation runs after the state binders and sets mute icon visibility. History is
     * fetched only for idle states, so TX, RX and error cards never read it.
     */
    private void bindGroup(ChannelViewHolder holder, IceTakTalkGroup group) {
        boolean isConnected = IceTakUtil.mapComponent.getSettings().isNetworkConnected();
        ChannelState state = computeState(group, isConnected);
        ChannelMode mode = computeMode(group);

        List<ChannelHistory> historyList = null;
        boolean hasHistory = false;
        if (state == ChannelState.IDLE_NORMAL || state == ChannelState.IDLE_MUTED || state == ChannelState.IDLE_SILENT) {
            historyList = IceTakUtil.mapComponent.getLocationTracker().getHistory(group.getGroup().getId());
            hasHistory = historyList != null && !historyList.isEmpty();
        }

        bindCardState(holder, state, mode, hasHistory);
        bindStateContent(holder, group, state, historyList);
        bindTranslationAndPatch(holder, group);
        bindIndicatorColor(holder, group, state);
        bindRallypoint(holder, group, state);
        bindEncryption(holder, group, state);
        bindTransmitAnimation(holder, group);
        bindTalkerNames(holder, group);
    }
    /**
     * Colors the left state strip, first match winning: grey for disconnected or network error,
     * the primary color when selected, grey when receive is muted, else the channel's named color
     * through the palette. Dark blue is the fallback when the channel has no color name. Selected
     * therefore wins over muted.
     */
    private void bindIndicatorColor(ChannelViewHolder holder, IceTakTalkGroup group, ChannelState state) {
        if (state == ChannelState.DISCONNECTED || state == ChannelState.ERROR_NETWORK) {
            int grey = IceTakUtil.context.getColor(R.color.channel_indicator_default);
            applyRoundedBackground(holder.stateView, grey);
        }else {

            if (group.isSelected()) {
                int color = IceTakUtil.context.getColor(R.color.app_primary);
                applyRoundedBackground(holder.stateView, color);
            }
            else if (group.getGroup().isRxMuted()) {
                int color = IceTakUtil.context.getColor(R.color.channel_indicator_default);
                applyRoundedBackground(holder.stateView, color);
            }else {
                Channel channel = group.getGroup().getChannelModel();
                int indicator;
                if (channel != null && channel.getColor() != null && !channel.getColor().isEmpty()) {

                    String hex = IceTakUtil.ColorPalette.colorForName(channel.getColor());
                    // The palette result goes to Color.parseColor, which throws
                    // IllegalArgumentException for a string it cannot parse.
                    indicator = Color.parseColor(hex);
                } else {
                    indicator = IceTakUtil.context.getColor(R.color.dark_blue);
                }
                applyRoundedBackground(holder.stateView, indicator);
            }
        }
    }
    /**
     * Draws the last-activity line from history element 0. The "icetShowMilitaryTime" preference
     * picks the mode: relative text in historyStatus, kept current by historyRunnable, or a fixed
     * "HH:mm | talker" line in transmitStatus. The holder remembers the ended time and timeline id
     * it drew, so repeated binds of the same entry skip the work.
     */
    private void bindHistory(ChannelViewHolder holder, IceTakTalkGroup group, List<ChannelHistory> history) {
        // An empty history clears the remembered entry and stops the relative-time loop, so no
        // stale line keeps being rewritten.
        if (history == null || history.isEmpty()) {
            ChannelViewHolder.setEndedMillis(holder, -1);
            ChannelViewHolder.setHistoryId(holder, null);
            holder.historyHandler.removeCallbacks(holder.historyRunnable);
            holder.historyArrow.setVisibility(View.GONE);
            holder.historyStatus.setText("");
            return;
        }
        ChannelHistory channelHistory = history.get(0);
        // A null first entry also hides transmitStatus and historyStatus outright, whereas the
        // empty-list case above only blanks the text.
        if (channelHistory == null) {
            ChannelViewHolder.setEndedMillis(holder, -1);
            ChannelViewHolder.setHistoryId(holder, null);
            holder.historyStatus.setVisibility(View.GONE);
            holder.historyStatus.setText("");
            holder.transmitStatus.setVisibility(View.GONE);
            holder.historyArrow.setVisibility(View.GONE);
            return;
        }
        boolean isTx = channelHistory.getType() == ChannelHistory.HistoryType.TX;
        long endedMillis = channelHistory.getTimeline().getEnded();
        String histId = channelHistory.getTimeline().getId();
        boolean showMilitaryTime = IceTakUtil.preferences.getBoolean("icetShowMilitaryTime", false);
        // The same ended time and timeline id mean this entry was drawn already. The skip applies
        // only while the view for the current mode still shows non-empty text and the arrow, so
        // switching the time preference forces a redraw.
        boolean alreadyRendered = ChannelViewHolder.getEndedMillis(holder) == endedMillis
                && histId != null && histId.equals(ChannelViewHolder.getHistoryId(holder));
        if (alreadyRendered) {
            if ((showMilitaryTime
                    && holder.transmitStatus.getVisibility() == View.VISIBLE
                    && holder.transmitStatus.getText().length() > 0
                    && holder.historyArrow.getVisibility() == View.VISIBLE)
                || (!showMilitaryTime
                    && holder.historyStatus.getVisibility() == View.VISIBLE
                    && holder.historyStatus.getText().length() > 0
                    && holder.historyArrow.getVisibility() == View.VISIBLE)) {
                return;
            }
        }
        ChannelViewHolder.setEndedMillis(holder, endedMillis);
        ChannelViewHolder.setHistoryId(holder, histId);
        // A local transmit is labelled with the "you" string; otherwise the talker is resolved
        // through resolveTalkerName with this channel's id.
        String talker = isTx
                ? IceTakUtil.context.getString(R.string.you)
                : resolveTalkerName(group.getId(), channelHistory.getTalkerId());
        if (!showMilitaryTime) {
            // Relative mode stores the ended time as a local date-time and the talker name on the
            // holder, where historyRunnable reads them.
            holder.historyTime = Instant.ofEpochMilli(endedMillis).atZone(localZone).toLocalDateTime();
            holder.historyTalkerName = talker;
            // Swapping the visible status view and recoloring happen only when historyStatus was
            // hidden; otherwise the text color just set by the state binder is kept.
            if (holder.historyStatus.getVisibility() != View.VISIBLE) {
                holder.historyStatus.setVisibility(View.VISIBLE);
                holder.transmitStatus.setVisibility(View.GONE);
                holder.historyStatus.setTextColor(IceTakUtil.context.getColor(R.color.channel_name_text_color_history));
            }
            holder.historyArrow.setVisibility(View.VISIBLE);
            // Removing before posting leaves a single pending historyRunnable on this holder, so
            // the refresh rate does not multiply with each bind.
            holder.historyHandler.removeCallbacks(holder.historyRunnable);
            holder.historyHandler.post(holder.historyRunnable);
        } else {
            // Absolute mode stops the relative loop and shows the start time, not the end time
            // that relative mode uses. A transmission you started at 14:05 shows "14:05 | "
            // followed by the "you" string.
            holder.historyHandler.removeCallbacks(holder.historyRunnable);
            String hh = Instant.ofEpochMilli(channelHistory.getTimeline().getStarted()).atZone(localZone)
                    .toLocalDateTime().format(DateTimeFormatter.ofPattern("HH:mm")) + " | " + talker;
            if (holder.transmitStatus.getVisibility() != View.VISIBLE) {
                holder.transmitStatus.setVisibility(View.VISIBLE);
                holder.historyStatus.setVisibility(View.GONE);
                holder.transmitStatus.setTextColor(IceTakUtil.context.getColor(R.color.channel_name_text_color_history));
            }
            holder.historyArrow.setVisibility(View.VISIBLE);
            holder.transmitStatus.setText(hh);
        }
    }
    /**
     * The translation and patch icons exclude each other: a linguistic, patched group shows only
     * the translation icon. Otherwise the patch icon appears for a patched group, or for a
     * DEFAULT_FOR_VTG group whose patch id another group carries. It uses the bolt for DYNAMIC and
     * DEFAULT_FOR_VTG types and the patched-card icon for other types.
     */
    private void bindTranslationAndPatch(ChannelViewHolder holder, IceTakTalkGroup group) {
        if (group.getGroup().isLinguisticEnabled() && group.getGroup().isPatched()) {
            holder.translationIcon.setVisibility(View.VISIBLE);
            holder.translationIcon.setColorFilter(this.iconColor);
            holder.patchIcon.setImageDrawable(null);
            holder.patchIcon.setVisibility(View.GONE);
        } else {
            holder.translationIcon.setVisibility(View.GONE);
            // && binds tighter than ||, so hasPatchedPeer runs only for DEFAULT_FOR_VTG groups
            // that are not themselves patched.
            if (group.getGroup().isPatched()
                    || group.getGroup().getChannelType() == ChannelType.DEFAULT_FOR_VTG && hasPatchedPeer(group.getGroup())) {
                if (group.getGroup().getChannelType() == ChannelType.DYNAMIC
                        || group.getGroup().getChannelType() == ChannelType.DEFAULT_FOR_VTG) {
                    holder.patchIcon.setVisibility(View.VISIBLE);
                    holder.patchIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_bolt));
                    holder.patchIcon.setColorFilter(this.iconColor);
                } else {
                    holder.patchIcon.setVisibility(View.VISIBLE);
                    holder.patchIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channel_card_patched));
                    holder.patchIcon.setColorFilter(this.iconColor);
                }
            } else {
                holder.patchIcon.setImageDrawable(null);
                holder.patchIcon.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Acts only in the idle, RX and TX states; disconnected and network-error cards get their
     * rallypoint icon from their own binders. A group that uses a rallypoint and has one shows it
     * connected, or limited when on multicast failover. A group not using one shows the limited
     * icon in the default color. A group set to use one but without one hides the icon while
     * keeping its space.
     */
    private void bindRallypoint(ChannelViewHolder holder, IceTakTalkGroup group, ChannelState state) {
        if (state == ChannelState.IDLE_NORMAL || state == ChannelState.IDLE_MUTED || state == ChannelState.IDLE_SILENT
                || state == ChannelState.RX || state == ChannelState.TX) {
            boolean hasRallypoint = group.getGroup().isUseRallypoint()
                    && group.getGroup().hasRallypoint();
            if (hasRallypoint) {
                if (group.getGroup().isMulticastFailover()) {
                    // Failover also replaces the status line with the limited-connectivity text
                    // and hides history. bindGroup calls this after bindStateContent, so the
                    // message overrides the talking or history text of the same bind.
                    holder.rallypointIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channel_card_rallypoint_limited));
                    holder.rallypointIcon.setVisibility(View.VISIBLE);
                    holder.rallypointIcon.setColorFilter(IceTakUtil.context.getColor(R.color.colorChannelFailover));
                    holder.historyStatus.setVisibility(View.GONE);
                    holder.historyArrow.setVisibility(View.GONE);
                    holder.transmitStatus.setText(IceTakUtil.context.getString(R.string.limited_connectivity));
                    holder.transmitStatus.setTextColor(IceTakUtil.context.getColor(R.color.colorChannelFailover));
                    holder.transmitStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.rallypointIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channel_card_rallypoint_connected));
                    holder.rallypointIcon.setVisibility(View.VISIBLE);
                    holder.rallypointIcon.setColorFilter(IceTakUtil.context.getColor(R.color.channel_icon_default));
                }
            } else if (!group.getGroup().isUseRallypoint()) {
                holder.rallypointIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channel_card_rallypoint_limited));
                holder.rallypointIcon.setVisibility(View.VISIBLE);
                holder.rallypointIcon.setColorFilter(IceTakUtil.context.getColor(R.color.channel_icon_default));
            } else {
                holder.rallypointIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Starts or stops the talk animations. A local transmit tints the icon with the TX color,
     * hides the mute icon and starts the scrolling indicator once. Remote talkers tint it with the
     * RX color and stop the scroller. With neither, the icon animation is stopped and hidden and
     * the mute icon comes back in white. Being static synchronized, it locks on the class, so
     * binds from different adapters also take turns here.
     */
    static synchronized void bindTransmitAnimation(ChannelViewHolder holder, IceTakTalkGroup group) {
        if (group.isTxing() || !FileSystemUtils.isEmpty(group.getTalkersString())) {
            holder.transmitIcon.setVisibility(View.VISIBLE);
            AnimationDrawable animation = (AnimationDrawable) holder.transmitIcon.getDrawable();
            if (animation == null) {
                Log.w(TAG, "animation drawable is null");
                return;
            }
            if (group.isTxing()) {
                animation.setTint(IceTakUtil.context.getColor(R.color.channel_card_talking_tx));
                holder.muteIcon.setVisibility(View.GONE);
                holder.transmitIndicator.setVisibility(View.VISIBLE);
                Drawable scrollBg = IceTakUtil.context.getDrawable(R.drawable.scrolling_container);
                // getAnimation() is non-null while the infinite scroll is attached, so rebinding a
                // transmitting card every 16 ms does not restart the scroll.
                if (holder.transmitIndicator.getAnimation() == null && scrollBg != null) {
                    scrollBg.setTint(IceTakUtil.context.getColor(R.color.channel_card_talking_tx));
                    holder.transmitIndicator.setImageDrawable(scrollBg);
                    Animation anim = AnimationUtils.loadAnimation(IceTakUtil.context, R.anim.scrolling_left_to_right);
                    anim.setDuration(ANIMATION_DURATION_MS);
                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setRepeatMode(Animation.RESTART);
                    holder.transmitIndicator.startAnimation(anim);
                }
            } else {
                holder.muteIcon.setVisibility(View.VISIBLE);
                holder.transmitIndicator.setVisibility(View.GONE);
                Animation anim = holder.transmitIndicator.getAnimation();
                if (anim != null) {
                    anim.cancel();
                    holder.transmitIndicator.setAnimation(null);
                }
                if (!FileSystemUtils.isEmpty(group.getTalkersString()) && !group.isTxing()) {
                    animation.setTint(IceTakUtil.context.getColor(R.color.channel_card_talking_rx));
                }
            }
            animation.start();
        } else {
            // The cast sits inside the try here: a transmit icon whose drawable is not an
            // AnimationDrawable is only logged, and the views below keep their previous state.
            try {
                AnimationDrawable animation = (AnimationDrawable) holder.transmitIcon.getDrawable();
                if (animation != null) {
                    animation.stop();
                    holder.transmitIcon.setBackgroundResource(0);
                }
                holder.transmitIcon.setVisibility(View.GONE);
                holder.transmitIndicator.setVisibility(View.GONE);
                holder.muteIcon.setVisibility(View.VISIBLE);
                holder.muteIcon.getDrawable().setTint(IceTakUtil.context.getColor(R.color.white));
                Animation anim = holder.transmitIndicator.getAnimation();
                if (anim != null) {
                    anim.cancel();
                    holder.transmitIndicator.setAnimation(null);
                }
            } catch (ClassCastException e) {
                Log.w(TAG, "no animation was started");
            }
        }
    }
    private void bindEncryption(ChannelViewHolder holder, IceTakTalkGroup group, ChannelState state) {
        if (group.getGroup().isEncrypted()) {
            holder.secureIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channel_card_encryption_true));
        } else {
            holder.secureIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.encrypt_off));
        }
    }
    /**
     * Shows the loading view 300 ms after the call unless cancelSpinner runs first, so a refresh
     * that settles within 300 ms never flashes the spinner. Any earlier pending spinner is dropped
     * first.
     */
    private void scheduleSpinner() {
        cancelSpinner();
        spinnerRunnable = () -> showLoading();
        mainHandler.postDelayed(spinnerRunnable, 300);
    }
    /**
     * Routes the state to its binder. Each binder sets the status text, text colors, icon tints
     * and mute icon image for that state.
     */
    private void bindStateContent(ChannelViewHolder holder, IceTakTalkGroup group, ChannelState state, List<ChannelHistory> history) {
        switch (state) {
            case TX:
                bindTxTalking(holder, group);
                break;
            case RX:
                bindRxTalking(holder, group);
                break;
            case IDLE_NORMAL:
                bindIdle(holder, group, history);
                break;
            case IDLE_MUTED:
                bindMuted(holder, group, history);
                break;
            case IDLE_SILENT:
                bindSilent(holder, group, history);
                break;
            case DISCONNECTED:
                bindDisconnected(holder, group);
                break;
            case ERROR_NETWORK:
                bindNetworkError(holder, group);
                break;
        }
    }

    /**
     * Sets the card background and the selected overlay. Disconnected and network-error cards use
     * the muted background with no overlay, whatever the mode. TX and RX use the muted background
     * only for MUTED, so a selected, muted talking card keeps the TX or RX color; idle cards use
     * it for both muted modes. The overlay shows for SELECTED and SELECTED_MUTED.
     */
    private void bindCardState(ChannelViewHolder holder, ChannelState state, ChannelMode mode, boolean hasHistory) {
        int bgColor;
        if (state == ChannelState.DISCONNECTED || state == ChannelState.ERROR_NETWORK) {
            bgColor = IceTakUtil.context.getColor(R.color.channel_background_active_mute);
            holder.channelCard.setBackgroundColor(bgColor);
            holder.selectedLayer.setVisibility(View.GONE);
        }else {

            switch (state) {
                case TX:
                    // In this branch bgColor holds a color resource id, resolved by getColor after
                    // the switch, whereas the branch above stores an already resolved color.
                    bgColor = mode == ChannelMode.MUTED ? R.color.channel_background_active_mute : R.color.channel_background_active_tx;
                    break;
                case RX:
                    bgColor = mode == ChannelMode.MUTED ? R.color.channel_background_active_mute : R.color.channel_background_active_rx;
                    break;
                default:
                    if (mode == ChannelMode.MUTED || mode == ChannelMode.SELECTED_MUTED) {
                        bgColor = R.color.channel_background_active_mute;
                    } else {
                        bgColor = R.color.channel_card_background_normal;
                    }
                    break;
            }
            int color = IceTakUtil.context.getColor(bgColor);
            holder.channelCard.setBackgroundColor(color);
            boolean isSelected = mode == ChannelMode.SELECTED || mode == ChannelMode.SELECTED_MUTED;
            holder.selectedLayer.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Fills a view with a solid rectangle rounded on the left side only: the radii array runs
     * top-left, top-right, bottom-right, bottom-left as x/y pairs. r is 4 dp in pixels, e.g. 8 px
     * at density 2.0. Each call makes a new drawable, so views do not share one mutable
     * background.
     */
    private void applyRoundedBackground(View view, int color) {
        GradientDrawable stateBg = new GradientDrawable();
        stateBg.setShape(GradientDrawable.RECTANGLE);
        stateBg.setColor(color);
        float r = IceTakUtil.context.getResources().getDisplayMetrics().density * 4;
        stateBg.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
        view.setBackground(stateBg);
    }
    /**
     * Chooses the status text by cause. A create error gives "Configuration Error" with a
     * failover-colored rallypoint icon. A group without a connect error shows the starting-up text
     * with the default icon tint. Anything else shows the connection-error text. In all three
     * cases the status text uses the failover color and the history lines are hidden.
     */
    private void bindDisconnected(ChannelViewHolder holder, IceTakTalkGroup group) {
        String txt;
        if (group.getGroup().isCreateError()) {
            txt = "Configuration Error";
            holder.rallypointIcon.setColorFilter(IceTakUtil.context.getColor(R.color.colorChannelFailover));

        }else if(!group.getGroup().isConnectError()) {
            txt = IceTakUtil.context.getString(R.string.starting_up);
            holder.rallypointIcon.setColorFilter(this.iconColor);

        }else{
            txt = IceTakUtil.context.getString(R.string.connection_error);
            holder.rallypointIcon.setColorFilter(IceTakUtil.context.getColor(R.color.colorChannelFailover));
        }

        holder.transmitStatus.setVisibility(View.VISIBLE);
        holder.transmitStatus.setText(txt);
        holder.transmitStatus.setTextColor(IceTakUtil.context.getColor(R.color.colorChannelFailover));

        holder.channelName.setTextColor(IceTakUtil.context.getColor(R.color.white));

        holder.historyStatus.setVisibility(View.GONE);
        holder.historyArrow.setVisibility(View.GONE);
        holder.secureIcon.setColorFilter(this.iconColor);
        holder.rallypointIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channel_card_rallypoint_limited));


        holder.translationIcon.setColorFilter(this.iconColor);
        holder.patchIcon.setColorFilter(this.iconColor);
        holder.muteIcon.setColorFilter(this.iconColor);
        holder.muteIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.channel_card_mute_button));

    }
    /**
     * Muted idle card: dims the name, history text and icons with the muted color and tint, shows
     * the mute image, then draws history. bindSilent applies the same styling.
     */
    private void bindMuted(ChannelViewHolder holder, IceTakTalkGroup group, List<ChannelHistory> history) {
        holder.transmitStatus.setVisibility(View.GONE);
        holder.channelName.setTextColor(this.mutedTextColor);
        holder.secureIcon.setColorFilter(this.iconColor);
        holder.rallypointIcon.setColorFilter(this.iconColor);
        holder.translationIcon.setColorFilter(this.iconColor);
        holder.patchIcon.setColorFilter(this.iconColor);
        holder.muteIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.channel_card_mute_button));
        holder.muteIcon.setColorFilter(this.iconColor);
        holder.historyStatus.setTextColor(this.mutedTextColor);
        bindHistory(holder, group, history);
    }
    /**
     * Normal idle card: clears the tint filters so icons show their drawable colors, shows the
     * active speaker image and white text, then draws history. The clearing matters because this
     * holder may have been tinted before by a muted, error or talking bind.
     */
    private void bindIdle(ChannelViewHolder holder, IceTakTalkGroup group, List<ChannelHistory> history) {
        holder.transmitStatus.setVisibility(View.GONE);
        holder.channelName.setTextColor(Color.WHITE);

        holder.muteIcon.clearColorFilter();

        holder.muteIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.channel_card_speaker_active));

        holder.secureIcon.clearColorFilter();
        holder.rallypointIcon.clearColorFilter();
        holder.translationIcon.clearColorFilter();
        holder.patchIcon.clearColorFilter();
        holder.historyStatus.setTextColor(Color.WHITE);
        bindHistory(holder, group, history);
    }
    private void bindSilent(ChannelViewHolder holder, IceTakTalkGroup group, List<ChannelHistory> history) {
        holder.transmitStatus.setVisibility(View.GONE);
        holder.channelName.setTextColor(this.mutedTextColor);
        holder.secureIcon.setColorFilter(this.iconColor);
        holder.rallypointIcon.setColorFilter(this.iconColor);
        holder.translationIcon.setColorFilter(this.iconColor);
        holder.patchIcon.setColorFilter(this.iconColor);
        holder.muteIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.channel_card_mute_button));
        holder.muteIcon.setColorFilter(this.iconColor);
        holder.historyStatus.setTextColor(this.mutedTextColor);
        bindHistory(holder, group,history);
    }
    /**
     * The device network is down. It shows the connection-error text in the primary color, unlike
     * the failover color that bindDisconnected uses, hides history and switches to the limited
     * rallypoint icon.
     */
    private void bindNetworkError(ChannelViewHolder holder, IceTakTalkGroup group) {
        holder.transmitStatus.setVisibility(View.VISIBLE);
        holder.transmitStatus.setText(IceTakUtil.context.getString(R.string.connection_error));
        holder.transmitStatus.setTextColor(IceTakUtil.context.getColor(R.color.app_primary));
        holder.channelName.setTextColor(this.mutedTextColor);
        holder.historyArrow.setVisibility(View.GONE);
        holder.historyStatus.setVisibility(View.GONE);
        holder.secureIcon.setColorFilter(this.iconColor);
        holder.rallypointIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channel_card_rallypoint_limited));
        holder.rallypointIcon.setColorFilter(this.iconColor);
        holder.translationIcon.setColorFilter(this.iconColor);
        holder.patchIcon.setColorFilter(this.iconColor);
        holder.muteIcon.setColorFilter(this.iconColor);
        holder.muteIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.channel_card_mute_button));

    }
    /**
     * Schedules a PressTimerTask 550 ms ahead on the shared timer. The timer is created on first
     * use, with the first holder's group id in its name, and the task runs on the timer's own
     * thread.
     */
    private void scheduleTouchTimer(ChannelListAdapter.ChannelViewHolder holder) {
        if (touchTimer == null) {
            touchTimer = new Timer("IceChannelTouchTimer " +holder.groupId);
        }
        touchTimer.schedule(new PressTimerTask(this, holder),550);
    }
    /**
     * More than one talker gives text such as "3 people are talking..."; a single talker is named
     * through resolveTalkerName. computeState returns RX only for a non-null, non-empty talker
     * list, so the else branch has exactly one entry to read. The mute image follows receive mute,
     * while the RX tint is applied either way.
     */
    private void bindRxTalking(ChannelViewHolder holder, IceTakTalkGroup group) {
        String txt;
        if (group.getTalker() != null && group.getTalker().size() > 1) {
            txt = group.getTalker().size() + " people are talking...";
        } else {
            EngineTalker firstTalker = group.getTalker().get(0);
            String talkerName = resolveTalkerName(group.getId(), firstTalker);
            txt = talkerName + " is talking...";
        }

        holder.transmitStatus.setVisibility(View.VISIBLE);

        holder.historyStatus.setVisibility(View.GONE);
        holder.historyArrow.setVisibility(View.GONE);
        holder.transmitStatus.setText(txt);
        holder.transmitStatus.setTextColor(IceTakUtil.context.getColor(R.color.channel_card_talking_rx));

        holder.muteIcon.setColorFilter(IceTakUtil.context.getColor(R.color.channel_card_talking_rx));
        if (group.getGroup().isRxMuted()) {
            holder.muteIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.channel_card_mute_button));
        }else {
            holder.muteIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.channel_card_speaker_active));
        }
        holder.channelName.setTextColor(Color.WHITE);

    }
    /**
     * Starts a transmit for a long-pressed group. It refuses, in this order: an id not in
     * groupsById, an ongoing phone call (a toast is posted to the map view), and a group that is
     * not connected. On success it sets txing on the engine group and records the id in
     * longPressTxMap so ACTION_UP will end it, then calls EngageUtils.startTx. It can run off the
     * UI thread when PressTimerTask calls it.
     */
    private void startTransmit(String id) {
        if (!this.hasGroup(id)) {
            Log.w(TAG, "##UX## startTx invalid group");
        }else if (IceTakUtil.mapComponent.getPhoneStateMonitor() != null
                && IceTakUtil.mapComponent.getPhoneStateMonitor().isInCall()) {
            IceTakUtil.mapView.post(new Runnable() {
                public void run() {
                    IceTakUtil.toastResource(R.string.unavailable_phone_call);
                }
            });
        } else {
            IceTakTalkGroup engineGroup = groupsById.get(id);
            if (engineGroup == null) {
                Log.w(TAG, "##UX## talkGroup does not exist in manager");
            } else if (!engineGroup.isConnected()) {
                Log.d(TAG, "##UX## startTx skipped: talkGroup not connected yet: " + id);
            } else {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##UX## startTx: " + id);
                }
                                
                engineGroup.getGroup().setTxing(true);
                longPressTxMap.put(id, Boolean.TRUE);
                EngageUtils.startTx(engineGroup);
            }
        }

    }
    /**
     * Local transmit card: fixed "You are talking..." text in the TX color, history hidden and the
     * mute icon tinted TX. bindTransmitAnimation later hides that mute icon.
     */
    private void bindTxTalking(ChannelViewHolder holder, IceTakTalkGroup groupModel) {
        holder.transmitStatus.setVisibility(View.VISIBLE);

        holder.historyStatus.setVisibility(View.GONE);
        holder.historyArrow.setVisibility(View.GONE);
        holder.transmitStatus.setText("You are talking...");
        holder.transmitStatus.setTextColor(IceTakUtil.context.getColor(R.color.channel_card_talking_tx));

        holder.muteIcon.setColorFilter(IceTakUtil.context.getColor(R.color.channel_card_talking_tx));
        holder.channelName.setTextColor(Color.WHITE);

    }
    /**
     * Cancels pending press tasks and ends the timer thread; purge then removes the cancelled
     * tasks from the queue. With no timer it does nothing but still resets the field.
     */
    private void cancelTouchTimer() {
        if (touchTimer != null) {
            touchTimer.cancel();
            touchTimer.purge();
        }

        touchTimer = null;
    }
    private static String buildUserName(IceTakUser user) {
        return IceTakUtil.displayNameOf(user);
    }
    /**
     * Removes the pending delayed spinner, if any. A spinner that has already become visible stays
     * until loadingView is hidden.
     */
    private void cancelSpinner() {
        if (spinnerRunnable != null) {
            mainHandler.removeCallbacks(spinnerRunnable);
            spinnerRunnable = null;
        }
    }
    /**
     * Empties the shared name cache for every adapter instance, so later history and RX texts redo
     * the user lookups.
     */
    public static void clearNameCache() {
        nameCache.clear();
    }
    /**
     * Combines selection and receive mute. A group that is both selected and muted gives
     * SELECTED_MUTED, which bindCardState draws with the muted background plus the selected
     * overlay.
     */
    private ChannelMode computeMode(IceTakTalkGroup group) {
        boolean sel = group.isSelected();
        boolean muted = group.getGroup().isRxMuted();
        if (sel && muted) return ChannelMode.SELECTED_MUTED;
        if (sel)          return ChannelMode.SELECTED;
        if (muted)        return ChannelMode.MUTED;
        return ChannelMode.NORMAL;
    }

    // Accessors used by the holder and the press timer classes
    static Map<String, Boolean> getPressMap(ChannelListAdapter adapter) {
        return adapter.pressMap;
    }

    static Map<String, IceTakTalkGroup> getGroupsById(ChannelListAdapter adapter) {
        return adapter.groupsById;
    }

    /**
     * Lets the holder's press loop and PressStartRunnable repaint a card through the private
     * bindGroup, without the listener setup of bindGroupCard.
     */
    static void rebindGroup(ChannelListAdapter adapter, ChannelViewHolder holder, IceTakTalkGroup group) {
        adapter.bindGroup(holder, group);
    }

    static void startTransmitFor(ChannelListAdapter adapter, String id) {
        adapter.startTransmit(id);
    }

    static ZoneId getZoneId() {
        return localZone;
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Tears down the adapter's ongoing work. For each attached child it stops the talk animation
     * and the scroller and removes the press and history callbacks; both runnables repost
     * themselves, so they would otherwise keep running. It then clears both lists and cancels the
     * touch timer. Hiding the loading view is posted to that view's thread.
     */
    public void dispose() {
        Log.d(TAG, "dispose: Stopping all animations and cleaning up resources");
        
        IceTakUtil.mapComponent.getLocationTracker().removeTimelineListener(this);
        
        cancelSpinner();
        
        if (loadingView != null) {
            loadingView.post(() -> hideLoading());
        }
        
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);

                if (child != null) {
                    child.clearAnimation();
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                    
                    if (viewHolder instanceof ChannelListAdapter.ChannelViewHolder) {
                        ChannelListAdapter.ChannelViewHolder holder = (ChannelListAdapter.ChannelViewHolder) viewHolder;
                        
                        if (holder.transmitIcon != null && holder.transmitIcon.getDrawable() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable)holder.transmitIcon.getDrawable();
                                
                            animationDrawable.stop();
                        }

                        if (holder.transmitIndicator != null) {
                            Animation scrollAnim = holder.transmitIndicator.getAnimation();
                            
                            if (scrollAnim != null) {
                                scrollAnim.cancel();
                                holder.transmitIndicator.setAnimation(null);
                            }
                        }

                        if (holder.pressHandler != null) {
                            holder.pressHandler.removeCallbacks(holder.pressRunnable);
                        }

                        if (holder.historyHandler != null) {
                            holder.historyHandler.removeCallbacks(holder.historyRunnable);
                        }
                    }
                }
            }
        }
        
        cachedGroups.clear();
        visibleGroups.clear();
        
        cancelTouchTimer();
    }
    /**
     * Filters cachedGroups by isActive() == active. If the list is modified during iteration, the
     * exception is printed and the groups gathered so far are returned.
     */
    public List<IceTakTalkGroup> getActiveGroups(boolean active) {
        List<IceTakTalkGroup> groups = new ArrayList<>();

        Iterator<IceTakTalkGroup> iterator = cachedGroups.iterator();
        while (iterator.hasNext()) {
            try {
                IceTakTalkGroup group = iterator.next();
                if (group != null) {
                    if (group.isActive() == active) {
                        groups.add(group);
                    }
                }
            }catch(ConcurrentModificationException cme){
                cme.printStackTrace();
                break;
            }
        }
        return groups;
    }
    /**
     * Shallow copy: the list is new, but the group objects are the cached ones.
     */
    public List<IceTakTalkGroup> getGroupsCopy() {
        List<IceTakTalkGroup> groups = new ArrayList<>();
        groups.addAll(this.cachedGroups);
        return groups;
    }
    /**
     * position indexes visibleGroups, not cachedGroups.
     */
    public synchronized IceTakTalkGroup getGroupAt(int position) {
        return (IceTakTalkGroup)getItem(position);
    }
    /**
     * Searches every cached group, including ones filtered out of the visible list, and returns
     * the first with an equal id, or null. id must be non-null because equals is called on it.
     */
    public synchronized IceTakTalkGroup findGroupById(String id) {
        // Search in the full cachedGroups list copy instead of visibleGroups
        List<IceTakTalkGroup> allGroups = getGroupsCopy();

        for (IceTakTalkGroup group : allGroups) {
            String groupId = group.getId();
            
            if (id.equals(groupId)) {
                return group;
            }
        }

        return null;
    }
    public String getLastTouchedId() {
        return lastTouchedId;
    }
    /**
     * Groups in cachedGroups that are both active and selected. On concurrent modification it
     * returns a partial result, as getActiveGroups does.
     */
    public List<IceTakTalkGroup> getSelectedActiveGroups() {
        List<IceTakTalkGroup> groups = new ArrayList<>();

        Iterator<IceTakTalkGroup> iterator = cachedGroups.iterator();
        while (iterator.hasNext()) {
            try {
                IceTakTalkGroup group = iterator.next();
                if (group != null) {
                    if (group.isActive()) {
                        if (group.isSelected()) {
                            groups.add(group);
                        }
                    }
                }
            }catch(ConcurrentModificationException cme){
                cme.printStackTrace();
                break;
            }
        }
        return groups;
    }
    /**
     * Groups whose engine group reports a pending transmit. The selection listener ends such a
     * transmit when its channel is deselected.
     */
    public List<IceTakTalkGroup> getTxPendingGroups() {
        List<IceTakTalkGroup> pendingGroups = new ArrayList<>();
        
        for (IceTakTalkGroup group : this.cachedGroups) {
            if (group != null && group.getGroup().isTxPending()) {
                pendingGroups.add(group);
            }
        }
        
        return pendingGroups;
    }
    /**
     * Sets per-bind state and listeners, then paints the card through bindGroup. holder.groupId
     * and holder.group are set first because the touch, long-click and press-loop code read them.
     * Chat shows only with chat enabled and enterprise login, and the second check enables the
     * chat icon only for a connected group. The mute button is enabled only when the group is
     * connected and silent mode is off.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindGroupCard(ChannelViewHolder holder, IceTakTalkGroup group) {
        group.isSelected();
        boolean isConnected = group.isConnected();
        group.isConnecting();
        group.isConnectError();
        String groupId = group.getGroup().getId();

        holder.groupId = groupId;
        holder.group = group;

        if (this.featureEnabled && IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.ENTERPRISE) {
            holder.chatIconContainer.setVisibility(View.VISIBLE);
            holder.chatIcon.setEnabled(true);
            holder.chatUnreadDot.setVisibility(this.highlightedIds.contains(groupId) ? View.VISIBLE : View.GONE);
        } else {
            holder.chatIconContainer.setVisibility(View.GONE);
            holder.chatIcon.setEnabled(false);
        }

        holder.rallypointIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tooltip = "";
                
                // The tooltip text depends on connection and rallypoint use. A group that is not
                // connected gets no text, so nothing is shown.
                if (group.getGroup().isConnected()) {
                    if (group.getGroup().hasRallypoint() && group.getGroup().isUseRallypoint()) {
                        if (!group.getGroup().isMulticastFailover()) {
                            tooltip = "Channel is connected to a Rallypoint via " + group.getGroup().getRpAddress() +  ":" + group.getGroup().getRpPort();
                        } else {
                            tooltip = "Channel is not connected to its Rallypoint; using multicast instead";
                        }
                    } else {
                        tooltip = "This channel does not use a Rallypoint";
                    }
                }
                
                if (!Utils.isEmptyString(tooltip)) {
                    holder.rallypointIcon.setTooltipText(tooltip);

                    // performLongClick on a view with tooltip text shows that tooltip. The text is
                    // removed 2 s later, so a later long press on the icon shows nothing.
                    holder.rallypointIcon.performLongClick();

                    new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            holder.rallypointIcon.setTooltipText(null);
                        }
                    }, 2000);
                }
            }
        });


        holder.muteIcon.setVisibility(View.VISIBLE);
        boolean muteEnabled = isConnected && !IceTakUtil.isSilentMode();
        holder.muteIcon.setEnabled(muteEnabled);

        if (this.featureEnabled && IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.ENTERPRISE) {
            holder.chatIcon.setEnabled(isConnected);
        }

        holder.chatIcon.setOnClickListener((v) -> onChatClicked(group, holder, groupId, v));
        // Toggles receive mute on both the display model and the engine group, then redraws this
        // row. During a phone call it shows a toast and returns; in silent mode it only logs and
        // returns, since the button is disabled then. Exceptions are logged, not rethrown.
        holder.muteIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (IceTakUtil.mapComponent.getPhoneStateMonitor() != null
                            && IceTakUtil.mapComponent.getPhoneStateMonitor().isInCall()) {
                        IceTakUtil.toastResource(R.string.unavailable_phone_call);
                        return;
                    }

                    if (IceTakUtil.isSilentMode()) {
                        Log.w(getLogTag(), "Mute button clicked while silent mode locked - this should not happen");
                        
                        return;
                    }

                    if (!group.isRxMuted()) {
                        Log.d(getLogTag(), "##MUTE## User manually MUTING channel: " + group.getName() + " (id: " + group.getGroup().getId() + ")");

                        group.setRxMuted(true);
                        EngageUtils.muteGroupRx(group.getGroup());
                    } else {
                        Log.d(getLogTag(), "##MUTE## User manually UNMUTING channel: " + group.getName() + " (id: " + group.getGroup().getId() + ")");

                        group.setRxMuted(false);
                        EngageUtils.unmuteGroupRx(group.getGroup());
                    }

                    // getAdapterPosition gives the holder's current position, which can differ
                    // from the position it was bound at.
                    notifyItemChanged(holder.getAdapterPosition());
                } catch (Exception ex) {
                    Log.w(getLogTag(), "Failed to mute channel: " + group.getName(), ex);
                }
            }
        });

        holder.channelName.setText(group.getGroup().getName());
        this.bindGroup(holder, group);
    }
    /**
     * With a non-empty id, true when groupsById (the long-pressed rows) contains it. With a null
     * or empty id, true when any row is currently tracked.
     */
    public boolean hasGroup(String id) {
        boolean hasGroup = true;
        if (id != null && !Utils.isEmptyString(id)) {
            IceTakTalkGroup g = this.groupsById.get(id);
            
            if (g == null) {
                hasGroup = false;
            }
        } else {
            hasGroup = !this.groupsById.isEmpty();
        }

        return hasGroup;
    }
    /**
     * Same id rules as hasGroup, applied to longPressTxMap entries equal to TRUE. With no id, true
     * if any id holds TRUE.
     */
    public boolean isLongPressTx(String id) {
        boolean lpTxm = false;
        if (id != null && !Utils.isEmptyString(id)) {
            lpTxm = Boolean.TRUE.equals(this.longPressTxMap.get(id));
        } else {
            lpTxm = Boolean.TRUE.equals(this.longPressTxMap.containsValue(true));
        }

        return lpTxm;
    }
    /**
     * Same id rules as isLongPressTx, applied to pressMap.
     */
    public boolean isPressed(String id) {
        boolean pndx = false;
        if (id != null && !Utils.isEmptyString(id)) {
            pndx = Boolean.TRUE.equals(this.pressMap.get(id));
        } else {
            pndx = Boolean.TRUE.equals(pressMap.containsValue(true));
        }

        return pndx;
    }
    /**
     * Rebuilds buttonMappings from the default shared preferences. Entries are numbered from 1 up
     * to the stored count, and for entry i the action, channel and custom name come from keys
     * built from MEDIA_BUTTON_MAPPING_BASE + i. Only PTT_SPECIFIC_CHANNEL entries with a channel
     * count. Example: entry 2 on channel "c1" without a custom name adds "BTN2" to c1's list. If
     * an exception occurs, the map keeps the entries read before it.
     */
    public void loadButtonMappings() {
        buttonMappings.clear();
        
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
            int mappingCount = preferences.getInt(PreferenceKeys.MEDIA_BUTTON_MAPPING_COUNT, 0);

            Log.d(TAG, "Loading " + mappingCount + " button mappings for channel indicators");
            
            for(int i = 1; i <= mappingCount; ++i) {
                String action = preferences.getString(PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i + ".action", "NONE");
                String channel = preferences.getString(PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i + ".channel", "");
                String customName = preferences.getString(PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i + ".custom_name", null);

                if ("PTT_SPECIFIC_CHANNEL".equals(action) && !channel.isEmpty()) {
                    if (!buttonMappings.containsKey(channel)) {
                        buttonMappings.put(channel, new ArrayList<>());
                    }

                    if (customName == null || customName.isEmpty()) {
                        customName = "BTN" + i;
                    }
                    
                    buttonMappings.get(channel).add(customName);

                    Log.d(TAG, "Button " + customName + " mapped to channel: " + channel);
                }
            }
            
            Log.d(TAG, "Loaded button mappings for " + buttonMappings.size() + " channels");
        } catch(Exception e) {
            Log.e(TAG, "Error loading button mappings: " + e.getMessage(), e);
        }
    }
    /**
     * Binds visibleGroups[position]. An out-of-range position or a null group leaves the holder as
     * it was and logs a warning. The touch and long-click listeners are replaced on each bind
     * because they capture this group and position.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull ChannelListAdapter.ChannelViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        if (this.visibleGroups.size() <= position) {
            Log.w(TAG, "Unable to bind view for position: " + position);
        } else {
            IceTakTalkGroup group = this.visibleGroups.get(position);

            if (group == null) {
                Log.w(TAG, "Unable to bind view for position, for invalid resource " + position);
            } else {
                holder.adapter = this;
                String groupId = group.getGroup().getId();

                // A group id still in groupsById means a long press on it has not ended; the bind
                // goes ahead anyway.
                if (groupsById.containsKey(groupId)) {
                    Log.w(TAG, "##UX## WARNING: rebinding holder during active TX for channel: " + groupId);
                }

                // Only reset history if binding a different channel
                if (!groupId.equals(holder.groupId)) {
                    // Reset only on a change of channel, so rebinding the same channel keeps its
                    // relative-time loop and lets bindHistory skip an unchanged entry.
                    ChannelListAdapter.ChannelViewHolder.setEndedMillis(holder, -1);
                    ChannelListAdapter.ChannelViewHolder.setHistoryId(holder, null);
                    holder.historyHandler.removeCallbacks(holder.historyRunnable);
                    holder.historyStatus.setText("");
                    holder.historyStatus.setVisibility(View.GONE);
                    holder.historyArrow.setVisibility(View.GONE);
                    holder.transmitStatus.setVisibility(View.GONE);
                }

                holder.itemView.setOnTouchListener(null);
                holder.itemView.setOnTouchListener((view, event) -> {
                   return this.handleTouch(holder, group, position, view, event);
                });

                holder.itemView.setOnLongClickListener(null);
                // A long click starts push-to-talk. If the group is not connected it shows a
                // toast, vibrates for 50 ms and returns false, so the click is not consumed. With
                // no active configuration it logs and returns false. Otherwise the press goes into
                // pressMap and groupsById before startTransmit, which looks the group up there,
                // and the holder's 16 ms rebind loop starts.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                     if (!group.isConnected()) {
                         IceTakUtil.showToast("Transmit failed. This channel is not connected to the network..");
                         
                         IceTakUtil.tones.vibrate(50);
                         
                         return false;
                     }
                     
                     if (IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2() == null) {
                        Log.e(ChannelListAdapter.getLogTag(), "##UX## onTouch mission not found");
                        return false;
                     }
                     
                     // bounds holds the view's rectangle in parent coordinates at the moment of
                     // the long press.
                     holder.bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                     ChannelListAdapter.getPressMap(ChannelListAdapter.this).put(holder.groupId, true);
                     ChannelListAdapter.getGroupsById(ChannelListAdapter.this).put(holder.groupId, holder.group);
                     holder.pressHandler.post(holder.pressRunnable);
                     ChannelListAdapter.startTransmitFor(ChannelListAdapter.this, holder.groupId);
                     // Stops the RecyclerView and other ancestors from intercepting the rest of
                     // the gesture, so a drifting finger does not turn into a scroll that cancels
                     // the press.
                     if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                     }
                
                     return true;
                    }
                });

                this.bindGroupCard(holder, group);
            }
        }
    }
    @NonNull
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_card_redesign, parent, false);
        return new ChannelListAdapter.ChannelViewHolder(view);
    }
    /**
     * Decides which view to show and reloads the groups. When the shutdown flag is set it returns
     * at once. With no engine or no mission it clears the list and shows a spinner (enterprise or
     * logged out) or the no-mission empty view. An empty group list is either a final no-channels
     * state (enterprise, after channels were shown or confirmed empty) or a transient load with a
     * spinner. Groups still in setup with none active keep the spinner; otherwise the list or the
     * no-active-channels view is shown and the new groups are posted.
     */
    public void refreshChannels(IceTakUser selectedUser) {
        // Early return if app is shutting down - no UI updates should occur
        if (IceTakUtil.isActive()) {
            Log.d(TAG, "refresh: App is shutting down, skipping refresh");

            return;
        }        
        
        boolean enterprise = IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.ENTERPRISE;
        boolean loggedIn = IceTakUtil.mapComponent.getSettings().isLoggedIn();
        boolean connected = IceTakUtil.isConnected();
        boolean mission = connected && IceTakUtil.mapComponent.getEngineController().hasMission();
        // True when an earlier refresh put groups on screen. It lets this refresh update without
        // the spinner, and it makes an empty enterprise list count as a real removal.
        boolean channelsDisplayed = !cachedGroups.isEmpty()
                && recyclerView.getVisibility() == View.VISIBLE;

        Log.d(TAG, "##REFRESH## refresh: enterprise=" + enterprise + " loggedIn=" + loggedIn
                + " engineRunning=" + connected + " hasActiveMission=" + mission
                + " channelsDisplayed=" + channelsDisplayed + " cachedChannels=" + cachedGroups.size());

        // Reset states for new refresh cycle
        emptyView.setVisibility(View.GONE);
        cancelSpinner();

        // First load — show spinner; if channels are already displayed, update silently
        if (!channelsDisplayed) {
            scheduleSpinner();
        }

        // mission is false whenever connected is false, so this one test covers both.
        if (!connected || !mission) {
            clearGroups();
            ((EmptyStateView) emptyView).setTitle(IceTakUtil.context.getString(R.string.no_active_mission_title));
            ((EmptyStateView) emptyView).setSubtitle(IceTakUtil.context.getString(R.string.no_active_mission_subtitle));

            // Enterprise or logged-out users see only the spinner here; the no-mission texts set
            // above stay hidden until the other branch shows them.
            if (enterprise || !loggedIn) {
                Log.d(TAG, "##REFRESH## → spinner: enterprise/not-logged-in, no active mission");
                scheduleSpinner();
                emptyView.setVisibility(View.GONE);
            } else {
                // Tactical mode, logged in, no active mission.
                Log.d(TAG, "##REFRESH## → showing empty: tactical/logged-in, no active mission");
                cancelSpinner();
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }

        List<EngineGroup> groups;

        // A null user means every group of the active configuration; otherwise the chat store's
        // groups for that user's TAK uid.
        if (selectedUser == null) {
            groups = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAllGroups();
        } else {
            groups = IceTakUtil.mapComponent.getChatStore().getGroupsForUser(selectedUser.getTakUid());
        }

        Log.d(TAG, "##REFRESH## groups=" + (groups == null ? "null" : groups.size()));

        if (FileSystemUtils.isEmpty(groups)) {
            // Enterprise: once channels were displayed or explicitly confirmed empty, treat as real removal.
            // Otherwise the empty list is treated as a transient load and the spinner is shown.
            if (enterprise && (channelsDisplayed || channelsConfirmedEmpty)) {
                Log.d(TAG, "##REFRESH## → no-channels-assigned: enterprise, channels definitively removed");
                channelsConfirmedEmpty = true;
                cancelSpinner();
                loadingView.setVisibility(View.GONE);
                clearGroups();
                ((EmptyStateView) emptyView).setTitle(IceTakUtil.context.getString(R.string.no_channels_assigned_title));
                ((EmptyStateView) emptyView).setSubtitle(IceTakUtil.context.getString(R.string.no_channels_assigned_subtitle));
                ((EmptyStateView) emptyView).setDownloadIconVisible(false);
                emptyView.setVisibility(View.VISIBLE);
                AtakBroadcast.getInstance().sendBroadcast(new Intent("CHANNELS_LOADED"));
                return;
            }
            Log.d(TAG, "##REFRESH## → spinner: groups empty (transient load), isEnterprise="
                    + enterprise + " channelsDisplayed=" + channelsDisplayed
                    + " confirmed=" + channelsConfirmedEmpty);

            clearGroups();
            scheduleSpinner();
            return;
        }

        // Check if any group is still being created or joined
        boolean hasGroupsInCreatedState = false;

        // Looks for an active group that has not finished setup, meaning not created yet, or
        // created but not joined; groups with a create error are excluded.
        for (EngineGroup group : groups) {
            if (group.isActive()) {
                boolean isInLifecycleState = 
                    (group.isActive() && !group.isCreateError() &&
                     (!group.isCreated() || (group.isCreated() && !group.isJoined())));

                if (isInLifecycleState) {
                    hasGroupsInCreatedState = true;
                    break;
                }
            }
        }

        boolean hasNoActiveChannels = true;
        // Presence groups do not count as channels, so a mission whose only active group is a
        // presence group is reported as having no active channels.
        for (EngineGroup group : groups) {
            if (group.isActive() && group.getType() != GroupType.gtPresence.ordinal()) {
                hasNoActiveChannels = false;
                break;
            }
        }

        Log.d(TAG, "##REFRESH## groupsInLifecycle=" + hasGroupsInCreatedState
                + " noActiveChannels=" + hasNoActiveChannels);

        // If no active channels yet — show spinner while groups are still starting up/joining
        if (hasNoActiveChannels && hasGroupsInCreatedState) {
            Log.d(TAG, "##REFRESH## → spinner: no active channels, groups still in lifecycle");
            scheduleSpinner();
            emptyView.setVisibility(View.GONE);
            return;
        }

        // No active channels and lifecycle is done — mission has no usable channels
        if (hasNoActiveChannels) {
            Log.d(TAG, "##REFRESH## → showing empty: no active channels");
            ((EmptyStateView) emptyView).setTitle(IceTakUtil.context.getString(R.string.no_active_channels_title));
            ((EmptyStateView) emptyView).setSubtitle(IceTakUtil.context.getString(R.string.no_active_channels_subtitle));
            ((EmptyStateView) emptyView).setDownloadIconVisible(true);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG, "##REFRESH## → showing channel list");
            channelsConfirmedEmpty = false;
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        cancelSpinner();
        loadingView.setVisibility(View.GONE);

        // CHANNELS_LOADED is broadcast for both the list and the no-active-channels outcome,
        // before the new list is posted.
        Intent intent = new Intent("CHANNELS_LOADED");
        AtakBroadcast.getInstance().sendBroadcast(intent);

        List<IceTakTalkGroup> newGroups = new ArrayList<>();
        IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();

        // Keeps active audio groups that are not telephony. Groups with a create error are kept so
        // that they show "Configuration Error". Each refresh wraps the groups in new
        // IceTakTalkGroup objects.
        for (EngineGroup g : groups) {
            if (g != null && g.isTypeAudio() && g.getChannelType() != ChannelType.TELEPHONY && 
                    g.isActive()) {
                if (g.isCreateError()) {
                    Log.d(TAG, "##Display## Adding channel WITH CREATE ERROR to adapter: " + g.getName() + " (will show 'Configuration Error' status)");
                }

                newGroups.add(new IceTakTalkGroup(g));
            }
        }
        Collections.sort(newGroups, nameComparator);

        // The lists are swapped and notifyDataSetChanged is called in the same UI-thread runnable,
        // so the swap and its notification happen in one step. The intercom widget is then synced
        // with the engine.
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                cachedGroups.clear();
                visibleGroups.clear();

                cachedGroups.addAll(newGroups);

                for (IceTakTalkGroup g : newGroups) {
                    if (g != null && g.isActive()) {
                        visibleGroups.add(g);
                    }
                }

                notifyDataSetChanged();
                IceTIntercomMapWidgetComponent intercomWidget = IceTakUtil.intercomWidget;

                if (intercomWidget != null) {
                    intercomWidget.syncEngineState();
                }
            }
        });
    }
    /**
     * Entry point for background threads: the lookup and notifyItemChanged run on the map view's
     * UI thread.
     */
    public void notifyGroupChanged(String groupId) {
        // Post to the UI thread
        IceTakUtil.mapView.post(() -> notifyGroupChangedById(groupId));
    }
    public Object getItem(int i) {
        return this.visibleGroups.get(i);
    }
    public int getItemCount() {
        return this.visibleGroups.size();
    }
    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }
    /**
     * A finished transmission changes the channel's history, so its row is redrawn; the other
     * timeline callbacks do nothing.
     */
    public void onGroupTimelineEventEnded(EngineGroup group, EngineGroupTimeline timeline) {
        notifyGroupChanged(group.getId());
    }
    public void onGroupTimelineEventStarted(EngineGroup group, EngineGroupTimeline timeline) {
    }
    public void onGroupTimelineEventUpdated(EngineGroup group, EngineGroupTimeline timeline) {
    }
    public void onGroupTimelineReport(EngineGroup group, EngineGroupTimelineReport timeline) {
    }
    public void onGroupTimelineReportFailed(EngineGroup group) {
    }
    /**
     * Records the id of the tapped holder when the view is tagged with it. It returns false, so
     * the touch still goes on to other handling.
     */
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getTag() != null && view.getTag() instanceof ChannelListAdapter.ChannelViewHolder) {
            ChannelListAdapter.ChannelViewHolder holder = (ChannelListAdapter.ChannelViewHolder)view.getTag();
            this.lastTouchedId = holder.groupId;

            Log.d(TAG, "onTouch tag ID: " + this.lastTouchedId);

        }
        return false;
    }
    public void setInputListener(ChannelUserInputListener listener) {
        this.userInputListener = listener;
    }
    /**
     * Stores the given set itself, or an empty set for null, and redraws every row so the unread
     * dots update.
     */
    public void setHighlightedIds(Set<String> ids) {
        this.highlightedIds = (ids != null) ? ids : new HashSet<>();
        notifyDataSetChanged();
    }
    /**
     * The flag is set right away, so a refresh that runs before the posted UI update already
     * treats an empty enterprise list as final.
     */
    public void markNoChannelsAssigned() {
        channelsConfirmedEmpty = true;
        IceTakUtil.mapView.post(() -> showNoChannelsAssigned());
    }
    /**
     * During shutdown the lists are cleared on the caller's thread with no RecyclerView
     * notification. Otherwise clearing and notifyDataSetChanged are posted together to the UI
     * thread, so the lists keep their contents until that runnable runs.
     */
    public synchronized void clearGroups() {
        // Guard against calls during shutdown
        if (IceTakUtil.isActive()) {
            Log.d(TAG, "clear: App is shutting down, skipping UI update");
            cachedGroups.clear();
            visibleGroups.clear();
            return;
        }
        
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                cachedGroups.clear();
                visibleGroups.clear();
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Display states a card can be drawn in. computeState picks one, and bindStateContent routes
     * it to its binder.
     */
    public enum ChannelState {
        TX,
        RX,
        IDLE_NORMAL,
        IDLE_MUTED,
        IDLE_SILENT,
        DISCONNECTED,
        ERROR_NETWORK
    }
    /**
     * Selection and receive mute combined; bindCardState uses it for the card background and the
     * selected overlay.
     */
    public enum ChannelMode   {
        NORMAL,   
        MUTED,      
        SELECTED,  
        SELECTED_MUTED
    }
    /**
     * Called from the tap path with the tapped row's bind-time adapter position.
     */
    public interface SelectionListener {
        void onSelectionChanged(int position);
    }
    /**
     * Holds a card's views plus per-row state: the bound group, the last history entry drawn, and
     * two main-looper loops. The press loop repaints the card every 16 ms while a long press
     * lasts, and the history loop keeps the relative time current.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout cardView;
        public View channelCard;
        public View selectedLayer;
        public ImageView muteIcon;
        public FrameLayout chatIconContainer;
        public ImageView chatIcon;
        public View chatUnreadDot;
        public ImageView extraIcon;
        public TextView channelName;
        public TextView transmitStatus;
        public ImageView historyArrow;
        public View stateView;
        public ImageView secureIcon;
        public ImageView rallypointIcon;
        public ImageView translationIcon;
        public ImageView patchIcon;
        public ImageView transmitIcon;
        public TextView buttonIndicator;
        public ImageView transmitIndicator;
        /**
         * Id of the bound group. bindGroupCard sets it, and it is the key into the adapter's press
         * maps.
         */
        public String groupId;
        public IceTakTalkGroup group;
        public Rect bounds;
        public TextView historyStatus;
        /**
         * Local end time of the history entry that historyRunnable reads; when it is null, that
         * loop stops on its next run.
         */
        public LocalDateTime historyTime;
        public String historyTalkerName;
        public ChannelListAdapter adapter;
        /**
         * Ended time of the history entry drawn, -1 when none. Together with historyId it lets
         * bindHistory skip redrawing the same entry.
         */
        private long historyEndedMillis;
        private String historyId;

        final Handler pressHandler;
        final Runnable pressRunnable;

        public Handler historyHandler;
        public Runnable historyRunnable;

        static long getEndedMillis(ChannelViewHolder holder) {
            return holder.historyEndedMillis;
        }
        static String getHistoryId(ChannelViewHolder holder) {
            return holder.historyId;
        }
        static void setEndedMillis(ChannelViewHolder holder, long value) {
            holder.historyEndedMillis = value;
        }
        static void setHistoryId(ChannelViewHolder holder, String value) {
            holder.historyId = value;
        }

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);

            this.chatIconContainer = null;
            this.muteIcon = null;
            this.transmitIndicator = null;
            this.chatIcon = null;
            this.chatUnreadDot = null;
            this.extraIcon = null;
            this.channelName = null;
            this.transmitStatus = null;
            this.historyArrow = null;
            this.stateView = null;
            this.channelCard = null;
            this.secureIcon = null;
            this.rallypointIcon = null;
            this.translationIcon = null;
            this.patchIcon = null;
            this.transmitIcon = null;
            this.buttonIndicator = null;
            this.selectedLayer = null;
            this.groupId = null;
            this.group = null;
            this.bounds = null;
            this.historyStatus = null;
            this.historyTime = null;
            this.historyTalkerName = null;
            this.adapter = null;
            this.historyEndedMillis = -1L;
            this.historyId = null;

            this.pressHandler = new Handler(Looper.getMainLooper());
            // Repaints the card from group and reposts itself every 16 ms. It never stops on its
            // own, so ACTION_UP, ACTION_CANCEL and dispose remove it from pressHandler.
            this.pressRunnable = new Runnable() {
                public void run() {
                    if (ChannelListAdapter.ChannelViewHolder.this.adapter != null && group != null) {
                        rebindGroup(ChannelListAdapter.ChannelViewHolder.this.adapter, ChannelListAdapter.ChannelViewHolder.this, group);
                    }

                    pressHandler.postDelayed(this, 16L);
                }
            };
            
            this.historyHandler = new Handler(Looper.getMainLooper());
            // Writes the time elapsed since historyTime with the talker name and reposts itself,
            // every 60 s once the entry is a minute old and every 5 s before that.
            this.historyRunnable = new Runnable() {
                public void run() {
                    if (historyTime != null) {
                        LocalDateTime now = LocalDateTime.now(getZoneId());
                        Duration d = Duration.between(historyTime, now);
                        long hours = d.toHours();
                        long mins = d.toMinutes();
                        long secs = d.getSeconds();
                        String txt;
                        long delay;
                        // Example: 90 minutes gives hours 1 and 90 % 60 = 30, so "1h 30m ago |
                        // name"; 45 seconds gives "45s ago | name". Under an hour the total
                        // minutes are shown, e.g. "12m ago".
                        if (hours > 0L) {
                            delay = 60000L;
                            txt = hours + "h " + (d.toMinutes() % 60L) + "m ago | " + ChannelListAdapter.ChannelViewHolder.this.historyTalkerName;
                        } else if (mins > 0L) {
                            delay = 60000L;
                            txt = mins + "m ago | " + ChannelListAdapter.ChannelViewHolder.this.historyTalkerName;
                        } else {
                            delay = 5000L;
                            txt = secs + "s ago | " + ChannelListAdapter.ChannelViewHolder.this.historyTalkerName;
                        }

                        historyStatus.setText(txt);
                        historyHandler.postDelayed(this, delay);
                    }
                }
            };
            
            this.cardView = itemView.findViewById(R.id.cardView);
            this.channelCard = itemView.findViewById(R.id.channel_card);
            this.muteIcon = itemView.findViewById(R.id.channel_mute_icon);
            this.transmitIndicator = itemView.findViewById(R.id.channel_transmit_indicator);
            this.channelName = itemView.findViewById(R.id.channel_name);
            this.transmitStatus = itemView.findViewById(R.id.channel_transmit_status);
            this.stateView = itemView.findViewById(R.id.channel_state);
            this.secureIcon = itemView.findViewById(R.id.channel_secure_icon);
            this.rallypointIcon = itemView.findViewById(R.id.channel_rallypoint_icon);
            this.translationIcon = itemView.findViewById(R.id.channel_translation_icon);
            this.patchIcon = itemView.findViewById(R.id.channel_patch_icon);
            this.transmitIcon = itemView.findViewById(R.id.channel_transmit_icon);
            this.buttonIndicator = itemView.findViewById(R.id.channel_button_indicator);
            this.historyArrow = itemView.findViewById(R.id.history_arrow_icon);
            this.historyStatus = itemView.findViewById(R.id.channel_history_status);
            this.chatIconContainer = itemView.findViewById(R.id.channel_chat_icon_container);
            this.chatIcon = itemView.findViewById(R.id.channel_chat_icon);
            this.chatUnreadDot = itemView.findViewById(R.id.channel_chat_unread_dot);
            this.selectedLayer = itemView.findViewById(R.id.selected_state_layer);
        }
    }
}
