/*
 * Places an intercom widget and a talker label on the map's root layout widget. It keeps both in
 * step with engine, group and preference events. Group rx/tx callbacks go through updateSpeakers,
 * which builds the label text and shows it through showLabel. Engine start and stop events set the
 * widget's connected flag. Preference changes toggle the container's visibility, the contact lists
 * and the contact markers. onCreateWidgets must run first: the preferences, widgets and container
 * that the other methods use are only set there.
 */
package com.galdetix.android.icet.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import talvator.icetak.DiagnosticLog;
import talvator.icetak.GroupEventListener;
import talvator.icetak.IntercomWidget;
import talvator.icetak.EngineStateListener;

import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.maps.MapTextFormat;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.AbstractWidgetMapComponent;
import com.galdetix.android.widgets.ae;
import com.galdetix.android.widgets.q;
import com.galdetix.android.widgets.s;
import com.galdetix.android.widgets.y;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineTalker;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.util.Utils;

import java.util.List;

public class IceTIntercomMapWidgetComponent extends AbstractWidgetMapComponent
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = "IceTIntercomMapWidgetComponent";

    private static final int MAX_SPEAKERS = 2;

    private static final float LABEL_TEXT_SIZE = 15;

    private static final String TALKING_TEXT = "User is talking";

    private ae labelWidget;
    private q intercomContainer;
    private q rootLayout;
    private IntercomWidget intercomWidget;
    private MapTextFormat textFormat;
    private SharedPreferences preferences;
    private Object lock = new Object();

    private static final String INTERCOM_WIDGET_UID = "WAVE_INTERCOM_WIDGET";

    private static final String LABEL_WIDGET_UID = "WAVE_LABEL_WIDGET";

    /**
     * Added by registerEngineListener and removed in onDestroyWidgets. A start failure or a stop
     * reports false and a start reports true, each through setConnectedState, which also clears
     * the label.
     */
    private final EngineStateListener engineListener = new EngineStateListener.Adapter() {
        @Override
        public void onEngineAudioDevicesRefreshed(String iceUid) {
            Log.d(TAG, "onEngineAudioDevicesRefreshed");
        }
        @Override
        public void onEngineStartFailed(String iceUid) {
            Log.d(TAG, "onEngineStartFailed");
            setConnectedState(false);
        }

        @Override
        public void onEngineStarted(String iceUid) {
            Log.d(TAG, "onEngineStarted");
            setConnectedState(true);
        }
        @Override
        public void onEngineStopped(String iceUid) {
            Log.d(TAG, "onEngineStopped");
            setConnectedState(false);
        }
    };

    //region GroupEventListener

    private GroupEventListener talkListener = new GroupEventListener() {
        // Every rx/tx callback re-evaluates the label from the event's group. A speaker change is
        // also forwarded to the chat store.
        @Override
        public void onRxSpeakersChanged(EngineGroup gd) {
            updateSpeakers(gd);
            IceTakUtil.mapComponent.getChatStore().onRxSpeakersChanged(gd);
        }
        @Override
        public void onRxStarted(EngineGroup gd) {
            updateSpeakers(gd);
        }
        @Override
        public void onRxStopped(EngineGroup gd) {
            updateSpeakers(gd);
        }
        @Override
        public void onTxStarted(EngineGroup gd) {
            // Telephony groups return before updateSpeakers and before any change to the widget's
            // transmit state.
            if (gd != null && gd.getChannelType() == ChannelType.TELEPHONY)
                return;
            // After the label update, the group is marked as transmitting unless the widget
            // already reports it as transmitting.
            updateSpeakers(gd);

            // Mark the group as transmitting on the intercom widget
            if (intercomWidget != null && !intercomWidget.isTransmitting(gd.getId()))
                intercomWidget.startTransmitting(gd.getId());
        }
        @Override
        public void onTxStopped(EngineGroup gd) {
            if (gd != null && gd.getChannelType() == ChannelType.TELEPHONY)
                return;
            updateSpeakers(gd);

            // Clear the group's transmitting state on the intercom widget
            if (intercomWidget != null)
                intercomWidget.stopTransmitting(gd.getId());
        }

        // Left empty: the label changes only through the rx/tx callbacks above.
        @Override
        protected void refresh() {

        }
    };

    //region AbstractWidgetMapComponent

    @Override
    protected void onCreateWidgets(Context context, Intent intent, MapView view) {
        Log.d(TAG, "onCreateWidgets");

        // Expose this component through IceTakUtil
        IceTakUtil.intercomWidget = this;

        // The change listener registered here is unregistered in onDestroyWidgets.
        preferences = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
        preferences.registerOnSharedPreferenceChangeListener(this);

        // create intercom widget
        intercomWidget = new IntercomWidget();
        intercomWidget.a((s.e) intercomWidget);
        intercomWidget.a((s.f) intercomWidget);

        // With largeTextMode on, the size passed to getTextFormat is 16, otherwise 4. The label is
        // built with the resulting format.
        int textSize = preferences.getBoolean("largeTextMode", false) ? 16 : 4;
        textFormat = MapView.getTextFormat(Typeface.DEFAULT_BOLD, textSize);

        // create label widget
        labelWidget = new ae("", textFormat);
        labelWidget.b(0f, 8f, 0f, 16f);
        labelWidget.e(LABEL_WIDGET_UID);
        labelWidget.a(Color.WHITE);
        labelWidget.a_(false);

        // find the root layout widget on the map view
        rootLayout = ((y) view.b("rootLayoutWidget"))
                .g(0);

        intercomContainer = new q();
        intercomContainer.e(INTERCOM_WIDGET_UID);
        intercomContainer.a(16f, 16f, 16f, 16f);
        intercomContainer.a_(false);
        intercomContainer.g(1);

        // build the intercom widget hierarchy
        intercomContainer.a(intercomWidget);
        intercomContainer.a(labelWidget);
        rootLayout.a(intercomContainer);
        // This call needs both preferences and intercomContainer, so it must come after both are
        // assigned.
        updateIntercomVisibility();

        if (preferences.getBoolean("icetShowIntercomWidget", true)) {
            hideLabel();
        }

        // listen to be informed of new talkers
        IceTakUtil.mapComponent.getEngineController().getGroupManager().addUiListener(talkListener);

        // When the engine is already running, the widget's connected flag is set from the current
        // state, and the label is not cleared.
        if (IceTakUtil.mapComponent.getEngineController().isEngineRunning()) {
            syncEngineState();
        }
    }

    @Override
    protected void onDestroyWidgets(Context context, MapView view) {
        Log.d(TAG, "onDestroyWidgets");

        // Both listener removals require the engine config. A RemoteException from the remote
        // removal is only logged.
        if (IceTakUtil.getEngineConfig() != null) {
            try {
                IceTakUtil.getEngineConfig().removeIntercomListener(engineListener);
            } catch (RemoteException re) {
                DiagnosticLog.e(re);
            }

            IceTakUtil.mapComponent.getEngineController().getGroupManager().removeUiListener(talkListener);
        }
        // rootLayout is only set in onCreateWidgets, so removing the container and unregistering
        // preferences depend on a prior creation.
        if (rootLayout != null) {
            rootLayout.b(intercomContainer);
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    public void onPause(Context context, MapView view) {

    }

    public void onResume(Context context, MapView view) {

    }

    private String buildUserName(IceTakUser waveUser) {
        return IceTakUtil.displayNameOf(waveUser);
    }

    /**
     * Returns an empty string for null or empty talkers, which makes updateSpeakers look at other
     * groups. With three talkers the result is "3 people are talking..."; one talker gives the
     * resolved name plus " is talking...".
     */
    private String describeTalkers(EngineGroup gd) {
        if (gd.getTalkers() == null || gd.getTalkers().isEmpty())
            return "";

        if (gd.getTalkers().size() > 1)
            return gd.getTalkers().size() + " people are talking...";

        String name = resolveTalkerName(gd.getId(), gd.getTalkers()
                .get(0));
        return name + " is talking...";
    }

    /**
     * Finds another channel (not the excluded one) that currently has active talkers.
     * @param excludeGroupId group to exclude from the search
     * @return an active channel, or null if none found
     */
    private EngineGroup findOtherTalkingGroup(String excludeGroupId) {
        // Returns the first group in the controller's list order that has talkers. The excluded
        // group and telephony groups are skipped.
        List<IceTakTalkGroup> groups = IceTakUtil.mapComponent.getEngineController().getTalkGroups();
        if (groups == null) return null;
        for (IceTakTalkGroup apiGroup : groups) {
            EngineGroup g = apiGroup.getGroup();
            if (g == null || g.getId().equals(excludeGroupId)) continue;
            if (g.getChannelType() == ChannelType.TELEPHONY) continue;
            if (g.getTalkers() != null && !g.getTalkers().isEmpty()) {
                return g;
            }
        }
        return null;
    }

    /**
     * Resolution order: without a nodeId, use the alias, or else "External system". With a nodeId,
     * try the channel's users, then any user with that nodeId, then the settings name cache, then
     * the alias, then "External system". For example, a talker with a nodeId that only the name
     * cache knows gets the cached name, even if it has an alias.
     */
    private String resolveTalkerName(String channelId, EngineTalker aTalker) {
        String nodeId = aTalker.getNodeId();
        String alias = aTalker.getAlias();

        if (Utils.isEmptyString(nodeId)) {
            if (Utils.isEmptyString(alias)) {
                Log.d(TAG, "→ No nodeId, no alias → 'External system'");
                return "External system";
            }

            Log.d(TAG, "→ No nodeId, using alias: [" + alias + "]");
            return alias;
        }

        List<IceTakUser> channelUsers = IceTakUtil.mapComponent.getChatStore().getUsersInGroup(channelId);
        if (channelUsers != null) {
            for (IceTakUser user : channelUsers) {
                if (user == null)
                    continue;

                if (!nodeId.equals(user.getNodeId()))
                    continue;

                // Only the first matching user of the channel is considered
                String name = buildUserName(user);

                if (!Utils.isEmptyString(name))
                    return name;
                // Only the first user matching the nodeId counts. If that user's name is empty,
                // the search moves on to the global lookup and does not check later channel users.
                break;
            }
        }

        // Try to find the user by nodeId anywhere in the plugin
        // (not necessarily in this channel)
        IceTakUser waveUser = IceTakUtil.mapComponent.getChatStore()
                .getUserByNodeId(nodeId);

        if (waveUser != null) {
            String name = buildUserName(waveUser);
            if (!Utils.isEmptyString(name)) {
                Log.d(TAG, "→ Found user globally, built name: [" + name + "]");
                return name;
            }
        }

        // If we didn't find a user, check the name cache
        String systemName = IceTakUtil.mapComponent.getSettings().getCachedName(nodeId);
        if (!Utils.isEmptyString(systemName)) {
            Log.d(TAG, "→ No user found, resolved from name cache: [" + systemName + "]");
            return systemName;
        }

        // If we didn't find a user or a cached name,
        // fall back to the talker's alias
        if (!Utils.isEmptyString(alias)) {
            Log.d(TAG, "→ No user found, using alias: [" + alias + "]");
            return alias;
        }

        Log.d(TAG, "→ No user, no alias → 'External system'");
        return "External system";
    }

    private void resetIntercom() {
        hideLabel();
        intercomWidget.reset();
    }

    private void showLabel(final String text, final int color) {
        // post queues the update on the map view's UI thread, so listener callbacks from other
        // threads can call this. The posted updates run in the order they were posted.
        MapView.getMapView().post(new Runnable() {

            @Override
            public void run() {
                // Text that isEmpty treats as empty, such as the null from hideLabel, leaves the
                // label's text and colour unchanged and only passes false to a_.
                if (!FileSystemUtils.isEmpty(text)) {
                    labelWidget.b(text);
                    labelWidget.a(color);
                    labelWidget.a_(true);
                } else {
                    labelWidget.a_(false);
                }

            }
        });

    }

    /**
     * The label shows the group name, a newline, then the talker description in green. If this
     * group has nobody talking, the first other non-telephony group with talkers is shown instead.
     * For example, a stop on A while B has one talker shows B's name and that talker. Otherwise
     * the label is hidden.
     */
    private void updateSpeakers(EngineGroup gd) {
        if (gd == null) {
            Log.d(TAG, "setSpeakers invalid");
            hideLabel();
            return;
        }

        if (gd.getChannelType() == ChannelType.TELEPHONY) {
            hideLabel();
            return;
        }

        String speakingText = describeTalkers(gd);
        if (IceTakUtil.debugEnabled)
            Log.d(TAG, "Speaking " + gd.getId() + ", " + speakingText);

        if (!FileSystemUtils.isEmpty(speakingText)) {
            showLabel(gd.getName() + "\n" + speakingText, Color.GREEN);
            return;
        }

        // This channel has no active talkers — check if another channel does
        EngineGroup activeOther = findOtherTalkingGroup(gd.getId());
        if (activeOther != null) {
            showLabel(activeOther.getName() + "\n" + describeTalkers(activeOther), Color.GREEN);
        } else {
            hideLabel();
        }
    }

    /**
     * Hides the map label widget.
     */
    public void hideLabel() {
        showLabel(null, Color.WHITE);
    }

    /**
     * Shows or hides the intercom widget based on the icetShowIntercomWidget
     * preference.
     */
    public void updateIntercomVisibility() {
        // keep the intercom hidden while the widget state requires it
        if (IceTakUtil.mapComponent.getCallState() != null
                && IceTakUtil.mapComponent.getCallState().isIntercomHidden()) {
            intercomContainer.a_(false);
            return;
        }

        // turn the intercom widget on or off based on preferences setting
        if (preferences.getBoolean("icetShowIntercomWidget", true)) {
            intercomContainer.a_(true);
        } else {
            intercomContainer.a_(false);
        }
    }

    public void setConnectedState(boolean bConnected) {
        applyConnectedState(bConnected, true);
    }

    /**
     * syncEngineState passes bClear false so the current label survives. setConnectedState passes
     * true, which hides it first.
     */
    public void applyConnectedState(boolean bConnected, boolean bClear) {
        // clear the label and update the connection state
        if (bClear)
            hideLabel();
        intercomWidget.setConnected(bConnected);

    }

    public void startIntercom() {
        intercomWidget.start();

    }

    public void onStart(Context context, MapView view) {

    }

    public void onStop(Context context, MapView view) {

    }

    public void stopIntercom() {
        hideLabel();
        intercomWidget.stop();

    }

    public void syncEngineState() {

        final boolean connected = IceTakUtil.mapComponent.getEngineController().isEngineRunning();
        // Goes through the static field that onCreateWidgets sets to this instance.
        IceTakUtil.intercomWidget.applyConnectedState(connected, false);
    }

    /**
     * A RemoteException is only logged, so the widget then gets no engine start or stop updates.
     */
    public void registerEngineListener() {
        if (IceTakUtil.getEngineConfig() != null) {

            try {
                IceTakUtil.getEngineConfig().addIntercomListener(engineListener);
            } catch (RemoteException re) {
                Log.d(TAG, Utils.getExceptionMessage(re));
            }
        } else {
            Log.e(TAG, "setListener: Ice service is null, this shouldn't happen");
        }
    }

    /**
     * Shows or hides the intercom widget. It is only shown if the
     * icetShowIntercomWidget preference allows it.
     * @param isVisible flag indicating if the intercom widget should be shown
     */
    public void setIntercomVisible(boolean isVisible) {
        // keep the intercom hidden while the widget state requires it
        if (IceTakUtil.mapComponent.getCallState() != null
                && IceTakUtil.mapComponent.getCallState().isIntercomHidden()) {
            intercomContainer.a_(false);
            return;
        }

        // true shows the container only if the preference allows it. true with the preference off
        // leaves the container unchanged, and false always hides it.
        if (isVisible && preferences.getBoolean(
                "icetShowIntercomWidget", true)) {
            intercomContainer.a_(true);
        } else if (!isVisible) {
            intercomContainer.a_(false);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key returns early, so only the three known keys below cause any change.
        if (key == null)
            return;

        if (key.equals("icetShowIntercomWidget")) {
            updateIntercomVisibility();
        } else if (key.equals("icetShowIceContacts")) {
            boolean show = preferences.getBoolean("icetShowIceContacts", true);
            Log.d(TAG, "icetShowIceContacts: " + show);
            if (show) {
                IceTakUtil.mapComponent.getChatStore().showIceContacts();
            } else {
                IceTakUtil.mapComponent.getChatStore().clearContactLists();
            }
        } else if (key.equals("icetShowIceMarkers")) {
            boolean show = preferences.getBoolean("icetShowIceMarkers", true);
            Log.d(TAG, "icetShowIceMarkers changed: " + show);
            // The local user is skipped. For every other contact, enabling markers reapplies its
            // current presence through set, and disabling removes its marker.
            for (IceTakUser contact : IceTakUtil.mapComponent.getChatStore().getAllUsers()) {
                if (contact.isSelf())
                    continue;

                // Show the markers when enabled
                if (show) {
                    contact.set(contact.getPresence());
                } else { // remove them from the map
                    contact.removeMarker();
                }
            }
        }
    }
}
