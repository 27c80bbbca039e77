/*
 * Drives the plugin's main drop-down panel and the views pushed over it, and reacts to engine
 * license, private call and connection events. Intents arrive through onReceive and are routed by
 * handleIntent to the main tabbed pager, login, about, channel, contact, mission, chat, hardware
 * and media button views. Most view work is posted to the map view's UI thread, while repository
 * and lookup work first goes through mapComponent.runInBackground. Shared state lives in fields:
 * one lazily created navigation stack reused by every stack view, the current tab position, the
 * license expiry flags with a single retry timer, and the call flags that the 30 second call
 * timeout and the call callbacks pass between each other. initializeView must run before the
 * header, banner and pager methods, and disposeImpl undoes what it and applyPagerAdapter set up.
 */
package com.galdetix.android.icet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import talvator.icetak.CallCoordinator;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.DiagnosticLog;
import talvator.icetak.HardwareRepository;
import talvator.icetak.HardwareView;
import talvator.icetak.IceTPagerAdapter;
import talvator.icetak.LogMasker;
import talvator.icetak.MainBinding;
import talvator.icetak.MainViewModel;
import talvator.icetak.MissionAdapter;
import talvator.icetak.NotificationHelper;
import talvator.icetak.RemoteService2;
import talvator.icetak.SerializableUser;

import com.galdetix.android.data.ClearContentRegistry;
import com.galdetix.android.dropdown.DropDown;
import com.galdetix.android.dropdown.DropDownManager;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.gui.HintDialogHelper;
import com.galdetix.android.icet.adapter.NonSwipeableViewPager;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakPreferenceKeys;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakDropDownNavigationStack;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.icet.ui.view.ActiveCallView;
import com.galdetix.android.icet.ui.view.ChannelDetailView;
import com.galdetix.android.icet.ui.view.ChannelsView;
import com.galdetix.android.icet.ui.view.ChatMessageListView;
import com.galdetix.android.icet.ui.view.ChatView;
import com.galdetix.android.icet.ui.view.MediaButtonConfigView;
import com.galdetix.android.icet.ui.view.MediaButtonDetailView;
import com.galdetix.android.icet.ui.view.MissionsView;
import com.galdetix.android.icet.ui.view.NewChannelChatView;
import com.galdetix.android.icet.ui.view.NewChatView;
import com.galdetix.android.icet.ui.view.NewGroupChatView;
import com.galdetix.android.icet.ui.view.NewPersonChatView;
import com.galdetix.android.icet.ui.view.PttHubOnboardingView;
import com.galdetix.android.icet.ui.view.TelephoneView;
import com.galdetix.android.icet.view.ContactDetailView;
import com.galdetix.android.icet.view.ContactListView;
import com.galdetix.android.icet.view.SimpleDropDownReceiver;
import com.galdetix.android.icet.view.TalkGroupListView;
import com.galdetix.android.icet.view.TimelineView;
import com.galdetix.android.icet.widget.IceTIntercomMapWidgetComponent;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.activity.AboutFragment;
import com.obbelix.ice.core.activity.LoginFragment;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.VolumeLevels;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.exception.JsonDecodeException;
import com.obbelix.ice.core.exception.SimpleMessageException;
import com.obbelix.ice.core.listener.ChannelUserInputListener;
import com.obbelix.ice.core.listener.IPrivateCallStateListener;
import com.obbelix.ice.core.listener.IStatusUpdateListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.task.LicenseDeactivationTask;
import com.obbelix.ice.core.types.AudioDeviceSpeakerType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.AvatarInitials;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Provides UI for the plugin.
 */
public class IceTakDropDownReceiver extends DropDownReceiver implements DropDown.OnStateListener,
        IStatusUpdateListener, LicenseActivationTask.ITaskCompletionNotification, IPrivateCallStateListener {
    /**
     * handleIntent matches each incoming action against these strings with equals, and the senders
     * use the same constants, so changing a value changes both sides at once.
     */
    public static final String MEDIA_BUTTON_PRESSED_IN_CONFIG_ACTION = "com.galdetix.android.icet.MEDIA_BUTTON_PRESSED_IN_CONFIG";
    public static final String MEDIA_BUTTON_ACTION_CHANGED_ACTION = "com.galdetix.android.icet.MEDIA_BUTTON_ACTION_CHANGED";
    public static final String CHANNEL_SELECTION_CHANGED_ACTION = "com.galdetix.android.icet.CHANNEL_SELECTION_CHANGED";
    public static final String PLUGIN_NAME = "icet";
    private static final long REQUEST_TIMEOUT_TICKS = 367L;
    public static final String CALL_ACTION_ACCEPT_ACTION = "com.galdetix.android.icet.CALL_ACTION_ACCEPT";
    /**
     * The call notification's dismiss PendingIntent broadcasts this action, and the receiver
     * registered in showCallNotification listens for it to decline the call.
     */
    public static final String CALL_ACTION_DECLINE_ACTION = "com.galdetix.android.icet.CALL_ACTION_DECLINE";
    /**
     * showIncomingCall passes this as the starting count for contact lookups in
     * openActiveCallViewAsCallee. With 3 the lookup runs at counts 3, 2, 1 and 0, one second
     * apart, so a caller missing from the chat store gets four tries before the view is skipped.
     */
    private static final int CALL_RETRY_LIMIT = 3;
    /**
     * Delay before onCallTimeout ends an unanswered call. startCallTimeout posts it on
     * mainHandler, and the call ended, established and failed callbacks remove it.
     */
    private static final int CALL_TIMEOUT_MS = 30000;
    /**
     * Sentinel for licenseExpiringSeconds meaning the expiry is not known yet;
     * refreshLicenseBanner compares against -1.0 and clears the banner in that case.
     */
    private static final int LICENSE_UNKNOWN_SECONDS = -1;
    public static final String TAG = "IceTakDropDownReceiver";
    /**
     * Also the fallback broadcast when a channel or contact address cannot be resolved, and the
     * inner intent of the incoming call notification, where it carries pending_caller_id,
     * pending_caller_name and accept_call extras.
     */
    public static final String SHOW_PLUGIN_ACTION = "com.galdetix.android.icet.SHOW_PLUGIN";
    public static final String SHOW_CHANNEL_ACTION = "com.galdetix.android.icet.SHOW_CHANNEL";
    public static final String SHOW_CONTACT_ACTION = "com.galdetix.android.icet.SHOW_CONTACT";
    public static final String SHOW_CONTACT_CHANNELS_ACTION = "com.galdetix.android.icet.SHOW_CONTACT_CHANNELS";
    public static final String MISSION_LOADED_ACTION = "com.galdetix.android.icet.MISSION_LOADED";
    public static final String REFRESH_UI_ACTION = "com.galdetix.android.icet.REFRESH_UI";
    public static final String LICENSE_UPDATED_ACTION = "com.galdetix.android.icet.LICENSE_UPDATED";
    public static final String DISPLAY_ABOUT_ACTION = "com.galdetix.android.icet.DISPLAY_ABOUT";
    public static final String DISPLAY_LOGIN_ACTION = "com.galdetix.android.icet.DISPLAY_LOGIN";
    public static final String UPDATE_DEVICE_IN_USE_IMAGE_ACTION = "com.galdetix.android.icet.UPDATE_DEVICE_IN_USE_IMAGE";
    public static final String UPDATE_PTT_DEVICE_IMAGE_ACTION = "com.galdetix.android.icet.UPDATE_PTT_DEVICE_IMAGE";
    public static final String SHOW_TACTICAL_VIEW_ACTION = "com.galdetix.android.icet.SHOW_TACTICAL_VIEW";
    public static final String SHOW_CHANNEL_VIEW_ACTION = "com.galdetix.android.icet.SHOW_CHANNEL_VIEW";
    public static final String SHOW_CHANNEL_DETAIL_VIEW_ACTION = "com.galdetix.android.icet.SHOW_CHANNEL_DETAIL_VIEW";
    public static final String CLOSE_BLE_DEVICE_VIEW_ACTION = "com.galdetix.android.icet.CLOSE_BLE_DEVICE_VIEW";
    public static final String SHOW_MEDIA_BUTTON_CONFIG_VIEW_ACTION = "com.galdetix.android.icet.SHOW_MEDIA_BUTTON_CONFIG_VIEW";
    public static final String CLOSE_MEDIA_BUTTON_CONFIG_VIEW_ACTION = "com.galdetix.android.icet.CLOSE_MEDIA_BUTTON_CONFIG_VIEW";
    public static final String SHOW_MEDIA_BUTTON_DETAIL_VIEW_ACTION = "com.galdetix.android.icet.SHOW_MEDIA_BUTTON_DETAIL_VIEW";
    public static final String OPEN_MEDIA_BUTTON_DETAIL_VIEW_ACTION = "com.galdetix.android.icet.OPEN_MEDIA_BUTTON_DETAIL_VIEW";
    public static final String CLOSE_MEDIA_BUTTON_DETAIL_VIEW_ACTION = "com.galdetix.android.icet.CLOSE_MEDIA_BUTTON_DETAIL_VIEW";
    public static final String MEDIA_BUTTON_MAPPINGS_CHANGED_ACTION = "com.galdetix.android.icet.MEDIA_BUTTON_MAPPINGS_CHANGED";
    public static final String MEDIA_BUTTON_CONFIG_MODE_ACTIVE_ACTION = "com.galdetix.android.icet.MEDIA_BUTTON_CONFIG_MODE_ACTIVE";

    /**
     * These views are created on demand by their show methods or tasks and released in
     * disposeImpl.
     */
    private ChannelsView channelsView;
    private MissionsView missionsView;
    private ChannelDetailView channelDetailView;
    private HardwareView hardwareView;
    private MediaButtonConfigView mediaButtonConfigView;
    private PttHubOnboardingView pttHubOnboardingView;
    private AboutFragment aboutFragment;
    /**
     * The one SimpleDropDownReceiver in use for the hardware, about, login or contact detail view.
     * Each show method closes the previous one before replacing it, so only the latest is kept.
     */
    private SimpleDropDownReceiver simpleDropDownReceiver;

    // Navigation Stack
    private IceTakDropDownNavigationStack navigationStack;
    /**
     * Set only while a background call notification is up; clearCallState unregisters it and sets
     * the field back to null.
     */
    private BroadcastReceiver callDeclineReceiver;

    // Header UI
    private View mainView;
    /**
     * Header views bound in initializeView. updateLicenseBanner returns early while licenseBanner
     * is null, which covers both the time before binding and the time after disposeImpl.
     */
    private View licenseBanner;
    private LinearLayout silentModeContainer;
    private TextView licenseText;
    private ImageView licenseIcon;
    private ImageView licenseCloseView;

    // Tabs
    private IceTPagerAdapter pagerAdapter;
    private NonSwipeableViewPager pager;
    private FragmentManager fragmentManager;
    private MainBinding mainBinding;
    /**
     * Tab icons in pager order: three entries without chat, four once applyPagerAdapter enables
     * the enterprise chat tab. selectPagerPosition and highlightTab index into it by page
     * position.
     */
    private ImageView[] tabIcons;
    private LoginFragment loginFragment;

    // Lists
    private TalkGroupListView talkGroupListView;
    private TimelineView timelineView;
    private ChatMessageListView enterpriseChatView;
    private ContactListView contactListView;

    /**
     * Set when a call ends or times out and read by openActiveCallViewAsCallee. A call view queued
     * by an accept that runs after the call already ended is therefore not opened.
     */
    private boolean callEndedEarly = false;
    /**
     * Lets onPrivateCallEnded skip its disconnected toast when the end followed onCallTimeout,
     * which has already shown a timed-out toast.
     */
    private boolean callTimedOut = false;
    /**
     * True while a mission's own certstore is applied. Loading a mission without one then restores
     * the default certstore once, rather than on every later load.
     */
    private boolean missionCertstoreApplied = false;
    /**
     * Used only for the call timeout, so removeCallbacksAndMessages(null) on it cancels a pending
     * timeout and nothing else.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the banner close button. Nothing here sets it back, so once dismissed the banner
     * stays hidden for the life of this receiver.
     */
    private boolean licenseCloseDismissed = false;
    /**
     * Page index the pager should show. It survives mission switches, filter closes and adapter
     * swaps, and logout resets it to 0.
     */
    private int pagerPosition = 0;
    /**
     * Observer on the chat manager's unread count LiveData, added with observeForever while the
     * chat tab exists. LiveData never removes such observers by itself, so
     * applyPagerAdapter(false) and disposeImpl remove it.
     */
    private Observer<Integer> unreadCountObserver = null;
    /**
     * Stays true until requestLicenseActivation actually starts an attempt. While it is true,
     * expiry callbacks activate at once instead of scheduling the timer.
     */
    private boolean firstActivation = true;
    private boolean licenseExpired = false;
    /**
     * Seconds until license expiry as reported by the engine, or -1.0 while unknown. The banner
     * treats 0 and every other negative value as expired.
     */
    private double licenseExpiringSeconds = -1.0;
    /**
     * At most one pending activation retry. startLicenseTimer ignores new requests while this is
     * non-null, and cancelLicenseTimer clears it.
     */
    private Timer licenseTimer = null;
    private boolean demoLicense = false;
    /**
     * Device id from the last license descriptor or setDeviceId call. requestLicenseActivation
     * overwrites it and passes it to the activation task.
     */
    private String deviceId = "";
    /**
     * Name of the audio device last reported by broadcast. getDeviceDrawable maps it to an icon
     * and falls back to the Bluetooth icon for names it does not know.
     */
    private String activeAudioDevice = "Speakerphone";
    /**
     * Current drop-down size fractions, updated by onDropDownSizeChanged and compared exactly
     * against 0.5 in onStateRequested.
     */
    private double dropDownWidth = 0.3333333333333333;
    private double dropDownHeight = 0.3333333333333333;
    /**
     * Tint used by createTintStateList. As an ARGB int, -1 is 0xFFFFFFFF, opaque white, and
     * resetIconTint restores that value.
     */
    private int iconTint = -1;

    /**
     * Engine license callbacks keep licenseExpired and licenseExpiringSeconds current. For each
     * event they decide whether to activate now, schedule a retry, or only redraw the banner.
     */
    private Engine.ILicenseListener licenseListener = new Engine.ILicenseListener() {
        @Override
        public void onLicenseChanged(String extra) {
            Log.i(TAG, "##ENG<## onLicenseChanged - License state changed in native engine");
            Log.d(TAG, "##LICENSE## onLicenseChanged callback received, extra: " + extra);
            // A changed license makes the old expiry figures meaningless, so both reset to unknown
            // before a new activation code is requested.
            licenseExpired = false;
            licenseExpiringSeconds = LICENSE_UNKNOWN_SECONDS;
            Log.d(TAG, "Performing license activation now because of a license change");
            obtainActivationCode();
            updateLicenseBanner();
        }

        @Override
        public void onLicenseExpired(String extra) {
            Log.d(TAG, "##ENG<## onLicenseExpired");
            licenseExpired = true;
            licenseExpiringSeconds = LICENSE_UNKNOWN_SECONDS;
            // While mapComponent.isAudioActive() is true, no activation is started or scheduled,
            // and only the banner is redrawn.
            if (IceTakUtil.mapComponent.isAudioActive()) {
                Log.d(TAG, "##LICENSE## File-based license replacement in progress - skipping automatic activation");
                updateLicenseBanner();
                return;
            }
            // The first expiry after startup activates immediately. Once an attempt has started,
            // later expiries wait an hour (3600000 ms) through the single license timer.
            if (firstActivation) {
                Log.d(TAG, "Performing license activation now because this is the first activation after startup or a license expiration");
                obtainActivationCode();
            } else {
                Log.d(TAG, "Scheduling license activation now because the license has expired");
                scheduleLicenseActivation(3600000L); // 1 hour
            }
            updateLicenseBanner();
        }

        @Override
        public void onLicenseExpiring(double secondsRemaining, String extra) {
            Log.d(TAG, "##ENG<## onLicenseExpiring: " + secondsRemaining + " seconds");
            licenseExpired = false;
            licenseExpiringSeconds = secondsRemaining;
            if (IceTakUtil.mapComponent.isAudioActive()) {
                Log.d(TAG, "##LICENSE## File-based license replacement in progress - skipping automatic activation");
                updateLicenseBanner();
                return;
            }
            // less than 10 days left
            if (licenseExpiringSeconds < 864000.0) {
                // Reached only when the expiry is under 864000 seconds, which is 10 days of 86400
                // seconds. With, say, 700000 seconds left this runs; with 900000 only the about
                // view and the banner update.
                if (firstActivation) {
                    obtainActivationCode();
                } else {
                    scheduleLicenseActivation(21600000L); // 6 hours
                }
            }
            // Half a second later the about view rereads the license descriptor, so its display
            // shows the new expiry.
            if (aboutFragment != null) {
                IceTakUtil.mapView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aboutFragment.getActiveLicenseDecriptor();
                        aboutFragment.updateUi(null);
                    }
                }, 500L);
            }
            updateLicenseBanner();
        }
    };

    /**
     * Handles channel controls from the list UI: power on or off, mute, volume and selection.
     * After each power or selection change it saves the inactive or selected channel ids for the
     * active mission.
     */
    private ChannelUserInputListener channelInputListener = new ChannelUserInputListener() {
        @Override
        public void channelPower(EngineGroup group) {
            ActiveConfiguration activeMission = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            // Without an active configuration there is nothing to join, create or save, so the
            // change is dropped.
            if (activeMission == null) {
                Log.d(TAG, "channelPower no active mission");
                return;
            }
            boolean isRecreating;
            // An active group takes one of three paths: recreate after a create error, join if the
            // engine already has it, or create it now.
            if (group.isActive()) {
                if (group.isCreateError()) {
                    Log.w(TAG, "channelPower: Channel has configuration error, attempting to recreate: " + group.getName());
                    IceTakUtil.mapComponent.getEngineController().recreateGroup(group);
                    isRecreating = true;
                } else {
                    // Joining needs both the group's created flag and the engine controller still
                    // knowing its id; otherwise the create branch below runs.
                    if (group.isCreated() && !IceTakUtil.mapComponent.getEngineController().isGroupMissing(group.getId())) {
                        // Restores a selection saved for this mission before joining, so turning a
                        // channel back on keeps it selected for PTT.
                        if (Utils.isPreviouslySavedSelectedGroup(activeMission, group.getId())) {
                            group.setSelected(true);
                        }
                        IceTakUtil.mapComponent.getEngineController().joinGroup(group);
                    } else {
                        Log.d(TAG, "channelPower: Group not created yet, creating now: " + group.getName());
                        // The inactive set is saved before createGroup is called, so the stored
                        // list already matches the current active flags when the group is created.
                        List<EngineGroup> allGroups = activeMission.getAllGroups();
                        Set<String> inactiveChannelIds = new HashSet<>();
                        for (EngineGroup g : allGroups) {
                            if (g.isTypeAudio() && !g.isActive()) {
                                inactiveChannelIds.add(Utils.getChannelIdWithMissionId(activeMission.getMissionId(), g.getId()));
                                String streamId = g.getAudioStreamId();
                                if (streamId != null && !streamId.isEmpty()) {
                                    inactiveChannelIds.add(Utils.getChannelIdWithMissionId(activeMission.getMissionId(), streamId));
                                }
                            }
                        }
                        Utils.saveInactiveGroups(inactiveChannelIds);

                        // preserve selection state when recreating
                        if (Utils.isPreviouslySavedSelectedGroup(activeMission, group.getId())) {
                            group.setSelected(true);
                        }
                        EngageUtils.createGroup(activeMission, group);
                    }
                    isRecreating = false;
                }
            } else {
                if (group.isCreateError()) {
                    Log.d(TAG, "channelPower: Deactivating channel with create error: " + group.getName());
                }
                // Turning a channel off both leaves the group and soft-deletes it in the engine
                // controller.
                IceTakUtil.mapComponent.getEngineController().leaveGroup(group);
                IceTakUtil.mapComponent.getEngineController().softDeleteGroup(group);
                isRecreating = false;
            }

            // Save all inactive channel IDs (including both group ID and stream ID)
            List<EngineGroup> allGroups = activeMission.getAllGroups();
            // Rebuilt after the change. Each inactive audio group adds its mission-qualified group
            // id and, if it has a non-empty audio stream id, that id too. For example, an inactive
            // group g2 with stream s9 in mission m1 adds the ids built from (m1, g2) and (m1, s9).
            Set<String> inactiveChannelIds = new HashSet<>();
            for (EngineGroup g : allGroups) {
                if (g.isTypeAudio() && !g.isActive()) {
                    String groupId = g.getId();
                    inactiveChannelIds.add(Utils.getChannelIdWithMissionId(activeMission.getMissionId(), groupId));
                    String streamId = g.getAudioStreamId();
                    if (streamId != null && !streamId.isEmpty()) {
                        inactiveChannelIds.add(Utils.getChannelIdWithMissionId(activeMission.getMissionId(), streamId));
                        if (IceTakUtil.debugEnabled) {
                            Log.d(TAG, "channelPower: Adding both IDs to inactive list - groupId: " + groupId + ", streamId: " + streamId);
                        }
                    }
                }
            }
            Utils.saveInactiveGroups(inactiveChannelIds);
            Log.d(TAG, "channelPower " + group.getName() + ": " + group.isActive() + ", saved " + inactiveChannelIds.size()
                    + " inactive groups" + (isRecreating ? " (recreating)" : ""));

            // A powered-off channel cannot stay selected. Clearing the flag and running
            // channelSelect saves the selected set without it and refreshes the lists and the
            // intercom widget.
            if (!group.isActive()) {
                // When deactivated, ensure selection is cleared
                group.setSelected(false);
                channelSelect(group);
            }

            // Runs on every path past the mission check and after saving, so the indicators show
            // the final state.
            IceTakUtil.mapComponent.getEngineController().updateIndicators();
        }

        // PTT press and release are no-ops in this listener.
        @Override
        public void channelPttPress(EngineGroup group) {
        }

        @Override
        public void channelPttRelease() {
        }

        @Override
        public void channelRxMuted(EngineGroup group) {
            Log.d(TAG, "channelRxMuted " + group.getName());
            EngageUtils.muteGroupRx(group);
        }

        @Override
        public void channelRxUnmuted(EngineGroup group) {
            Log.d(TAG, "channelRxUnmuted " + group.getName());
            EngageUtils.unmuteGroupRx(group);
        }

        @Override
        public void channelRxVolume(IceTakTalkGroup talkGroup, VolumeLevels levels) {
            // A zero level on either side becomes 10 before logging, so (0, 7) turns into (10, 7).
            // The levels object passed in is changed in place.
            if (levels.left == 0) {
                levels.left = 10;
            }
            if (levels.right == 0) {
                levels.right = 10;
            }
            Log.d(TAG, "channelRxVolume " + talkGroup.getName() + ": " + levels.left + ", " + levels.right);
        }

        @Override
        public void channelSelect(EngineGroup group) {
            ActiveConfiguration activeMission = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (activeMission == null) {
                Log.d(TAG, "channelSelect no active mission");
                return;
            }
            Log.d(TAG, "channelSelect " + group.getName() + ": " + group.isSelected());

            // Save all selected channel IDs
            List<EngineGroup> selectedGroups = activeMission.getSelectedGroups();
            // The full set of currently selected groups is rebuilt and saved on each call, not
            // only the toggled one, so the stored set matches getSelectedGroups.
            Set<String> selectedIds = new HashSet<>();
            for (EngineGroup g : selectedGroups) {
                selectedIds.add(Utils.getChannelIdWithMissionId(activeMission.getMissionId(), g.getId()));
            }
            Utils.saveSelectedGroups(selectedIds);

            // The list is null before initializeView and after disposeImpl.
            if (talkGroupListView != null) {
                talkGroupListView.refresh();
            }
            refreshHeader();
            refreshIntercomWidget();
            refreshTalkGroupSelection();
            IceTIntercomMapWidgetComponent intercomWidget = IceTakUtil.intercomWidget;
            if (intercomWidget != null) {
                intercomWidget.syncEngineState();
            }
        }

        // Always returns null, so callers never get a user from this listener.
        @Override
        public IceTakUser getUser(String nodeId) {
            return null;
        }
    };
    private boolean bleScanRequested = false;

    /**
     * Receives the outcome from LocationPermissionActivity and is registered in
     * requestLocationPermission. A granted permission leads either to the system request to enable
     * Bluetooth or to the hardware view.
     */
    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "permissionReceiver called with action: " + action);
            if (action == null) {
                return;
            }
            if (action.equals("com.galdetix.android.icet.LocationPermissionActivity.ERROR")) {
                Log.d(TAG, "##PERM## user has decided not to provide the appropriate permissions");
                IceTakUtil.showToast("Permissions are required to scan for BLE devices");
            } else if (action.equals("com.galdetix.android.icet.LocationPermissionActivity.GRANTED")) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    IceTakUtil.showToast("Device does not support bluetooth");
                } else if (!bluetoothAdapter.isEnabled()) {
                    // With Bluetooth off, the system enable request is launched instead. On API
                    // 31+ that needs BLUETOOTH_CONNECT, so without that permission nothing is
                    // launched.
                    Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            && ActivityCompat.checkSelfPermission(IceTakUtil.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        Log.w(TAG, "##PERM## BLUETOOTH_CONNECT permission is not granted");
                        return;
                    }
                    IceTakUtil.mapView.getContext().startActivity(bluetoothIntent);
                } else {
                    // The BLE button clears bleScanRequested before each request. The hardware
                    // view therefore opens once per button press, even if a second GRANTED
                    // broadcast arrives.
                    if (!bleScanRequested) {
                        showHardwareView();
                    }
                    bleScanRequested = true;
                    updateBluetoothIcon(true);
                }
            }
        }
    };
    private Context appContext;
    private final HardwareRepository hardwareRepository;
    private final ClearContentRegistry.ClearContentListener dataClearListener;

    /**
     * initializeView runs before the clear-content listener is registered, so a clear arriving
     * later finds the views already built for clearAllMissions.
     */
    public IceTakDropDownReceiver(final MapView mapView, final Context context, final HardwareRepository hardwareRepository) {
        super(mapView);
        appContext = context;
        this.hardwareRepository = hardwareRepository;
        initializeView(context);
        ClearContentRegistry registry = ClearContentRegistry.getInstance();
        // On a content clear the listener runs clearAllMissions: logout, license deactivation,
        // mission deletion and removal of stored settings.
        dataClearListener = new ClearContentRegistry.ClearContentListener() {
            public void onClearContent(boolean clearmaps) {
                Log.d(TAG, "ZEROIZE_CONFIRMED_ACTION");
                clearAllMissions();
            }
        };
        registry.registerListener(dataClearListener);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Called after connectivity, volume, mission and selection changes; it ends by redrawing the
     * license banner.
     */
    private void refreshHeader() {
        IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (IceTakUtil.mapComponent.getChatManager() != null
                && IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE
                && IceTakUtil.mapComponent.getChatManager().isServerConfigured()) {
            IceTakUtil.mapComponent.getChatManager().isLoggedIn();
        }
        // Without a self user or avatar, only a warning is logged.
        IceTakUser self = IceTakUtil.mapComponent.getChatStore().getSelfUser();
        if (self != null && self.getAvatar() != null) {
            AvatarInitials.cloneAvatar(self.getAvatar(), -1, 0xFF0000FF).setBounds(0, 0, 330, 330);
        } else {
            Log.w(TAG, "refreshHeader hiding self");
        }
        updateLicenseBanner();
    }

    /**
     * Cancels the engine's call notification and drops the decline receiver. Exceptions are
     * swallowed, so every call-ending path can call this even when no notification or engine
     * config exists.
     */
    private void clearCallState() {
        try {
            IceTakUtil.getEngineConfig().cancelCallNotification();
        } catch (Exception ignored) {
        }
        unregisterCallDeclineReceiver();
    }

    /**
     * Used by the switch-mission dialog's confirm button; the dialog closes before the new mission
     * is loaded.
     */
    private void confirmMissionSwitch(Dialog dialog, ActiveConfiguration config, View view) {
        dialog.dismiss();
        loadMissionConfiguration(config);
    }

    /**
     * Requires IceTakUtil.intercomWidget to be non-null; it syncs the widget with the engine and
     * then updates its visibility.
     */
    private void refreshIntercomWidget() {
        IceTakUtil.intercomWidget.syncEngineState();
        IceTakUtil.intercomWidget.updateIntercomVisibility();
    }

    /**
     * licenseTimer is changed on the UI thread, both here and in startLicenseTimer, because both
     * go through mapView.post. Callers on other threads, such as the timer thread, go through this
     * method.
     */
    private void cancelLicenseTimerOnUi() {
        IceTakUtil.mapView.post(() -> cancelLicenseTimer());
    }

    private static void showCallDisconnectedToast(String message) {
        IceTakUtil.showToastWithDuration(message, Toast.LENGTH_LONG);
    }

    /**
     * Each list may be null before the views exist or after disposal.
     */
    private void refreshListViews() {
        if (talkGroupListView != null) {
            talkGroupListView.refresh();
        }
        if (contactListView != null) {
            contactListView.refresh();
        }
        if (timelineView != null) {
            timelineView.refresh();
        }
    }

    /**
     * Shown through HintDialogHelper under the key plugin.icet.channellongpress, with empty bodies
     * for both hint actions.
     */
    private void showChannelLongPressHelp() {
        HintDialogHelper.showHint(IceTakUtil.mapView.getContext(),
                IceTakUtil.getString(R.string.app_name),
                "Tap on a channel to select it for PTT, long press to PTT on just that channel\n\n",
                "plugin.icet.channellongpress",
                new HintDialogHelper.HintActions() {
                    public void a() {
                    }

                    public void b() {
                    }
                });
    }

    private static void showCallDeclinedToast(String message) {
        IceTakUtil.showToastWithDuration(message, Toast.LENGTH_LONG);
    }

    /**
     * Reached from displayMain, 500 ms after it is called with extras that lack doNotCheckDefault.
     */
    private void initializeNetworkDefaults() {
        // Fills the NIC preference only when it is empty, using the first viable multicast
        // interface. If there is none, the preference stays empty.
        if (FileSystemUtils.isEmpty(IceTakUtil.preferences.getString(PreferenceKeys.NETWORK_BINDING_NIC_NAME, null))) {
            Log.d(TAG, "Setting default NIC");
            NetworkInterface networkInterface = Utils.getFirstViableMulticastNetworkInterface();
            if (networkInterface != null) {
                String bindingNicName = networkInterface.getName();
                SharedPreferences.Editor editor = IceTakUtil.preferences.edit();
                editor.putString(PreferenceKeys.NETWORK_BINDING_NIC_NAME, bindingNicName);
                editor.apply();
            }
        }
        // With no mission loaded, a single stored mission is loaded automatically.
        if (!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            loadMissionsAsync();
        }
        showChannelLongPressHelp();
    }

    /**
     * Each retry posts a new attempt with one fewer try left. It passes a null contact so the chat
     * store is queried again.
     */
    private void retryOpenCallView(String nodeId, String displayName, int remainingAttempts) {
        postIncomingCall(nodeId, displayName, null, remainingAttempts - 1);
    }

    private void endTransaction() {
        EngageUtils.endTx();
    }

    /**
     * Runs on the UI thread and opens the call view for an accepted incoming call, waiting for the
     * caller to appear in the chat store.
     */
    private void openActiveCallViewAsCallee(IceTakUser contact, String nodeId, int remainingAttempts, String displayName) {
        // The call may have ended or timed out between the accept and this posted run. The flag is
        // consumed here, so the next call starts with it cleared.
        if (callEndedEarly) {
            callEndedEarly = false;
            Log.w(TAG, "##P2P## openActiveCallViewAsCallee: call ended before view opened, skipping");
            return;
        }
        if (contact == null) {
            contact = IceTakUtil.mapComponent.getChatStore().getUserByNodeId(nodeId);
        }
        // Starting from 3, a missing contact schedules retries at 2, 1 and 0, one second apart. At
        // 0 the method gives up and logs.
        if (contact == null) {
            if (remainingAttempts > 0) {
                Log.d(TAG, "##P2P## openActiveCallViewAsCallee: contact not yet available, retrying (" + remainingAttempts + " left)");
                IceTakUtil.mapView.postDelayed(() -> retryOpenCallView(nodeId, displayName, remainingAttempts), 1000L);
                return;
            }
            callEndedEarly = false;
            Log.w(TAG, "##P2P## Accepted call but caller not in contact list after retries: " + displayName);
            return;
        }
        callEndedEarly = false;
        // Stack views share one navigation stack; it is created here with the same size fractions
        // as everywhere else if none exists yet.
        if (navigationStack == null) {
            navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
        }
        navigationStack.setAssociationKey("icetPreference");
        // The view gets a SerializableUser built from the contact's presence, not the contact
        // itself.
        SerializableUser serializableUser = new SerializableUser(contact.getPresence());
        IceTakNavigationStackItem ui = new ActiveCallView(getMapView(), IceTakUtil.context, serializableUser);
        ui.attachNavigationStack(navigationStack);
        navigationStack.pushAndShow(ui);
    }

    private void startTransaction() {
        EngageUtils.startTx();
    }

    /**
     * Chat views go on the shared stack with pushItemReplacingChat, while the other stack views
     * use pushAndShow.
     */
    private void showChatView(String sessionId, String entityId, String title, boolean isGroup, ChatView.ChatType type) {
        if (navigationStack == null) {
            navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
        }
        Log.d(TAG, "openChatDetail: navStack size=" + navigationStack.getStackSize()
                + ", topView=" + (navigationStack.getTopItem() != null ? navigationStack.getTopItem().getClass().getSimpleName() : "null"));
        IceTakNavigationStackItem ui = new ChatView(getMapView(), appContext, sessionId, entityId, title, isGroup, type);
        navigationStack.setAssociationKey("icetPreference");
        ui.attachNavigationStack(navigationStack);
        navigationStack.pushItemReplacingChat(ui);
    }

    /**
     * Posted, so the close runs on the UI thread whichever thread delivered the broadcast.
     */
    private void closeBleDeviceView() {
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                if (hardwareView != null) {
                    hardwareView.close();
                }
                // Also closes whichever SimpleDropDownReceiver is current, which may belong to the
                // hardware view.
                if (simpleDropDownReceiver != null) {
                    simpleDropDownReceiver.closeDropDown();
                }
            }
        });
    }

    /**
     * Failures building the view are logged, not thrown, so the posted runnable ends quietly.
     */
    private void showNewChannelChat() {
        try {
            if (navigationStack == null) {
                navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
            }
            navigationStack.setAssociationKey("icetPreference");
            IceTakNavigationStackItem ui = new NewChannelChatView(MapView.getMapView(), IceTakUtil.context);
            ui.attachNavigationStack(navigationStack);
            navigationStack.pushAndShow(ui);
        } catch (Exception e) {
            Log.e(TAG, "##Chat## Failed to open new channel chat", e);
        }
    }

    /**
     * Posted, so licenseTimer is only touched on the UI thread. The delay is in milliseconds:
     * 3600000 is one hour and 21600000 is six hours.
     */
    private void scheduleLicenseActivation(long delay) {
        IceTakUtil.mapView.post(() -> startLicenseTimer(delay));
    }

    /**
     * Clearing the list filters also refreshes all views; the pager is then put back on the stored
     * tab.
     */
    private void closeFilter() {
        Log.d(TAG, "closeFilter");
        clearGroupFilter();
        if (pager != null) {
            pager.setCurrentItem(pagerPosition);
        }
    }

    private void showNewChat() {
        try {
            if (navigationStack == null) {
                navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
            }
            navigationStack.setAssociationKey("icetPreference");
            IceTakNavigationStackItem ui = new NewChatView(MapView.getMapView(), IceTakUtil.context);
            ui.attachNavigationStack(navigationStack);
            navigationStack.pushAndShow(ui);
        } catch (Exception e) {
            Log.e(TAG, "##Chat## Failed to open new chat", e);
        }
    }

    private void showNewGroupChat() {
        try {
            if (navigationStack == null) {
                navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
            }
            navigationStack.setAssociationKey("icetPreference");
            IceTakNavigationStackItem ui = new NewGroupChatView(MapView.getMapView(), IceTakUtil.context);
            ui.attachNavigationStack(navigationStack);
            navigationStack.pushAndShow(ui);
        } catch (Exception e) {
            Log.e(TAG, "##Chat## Failed to open new group chat", e);
        }
    }

    /**
     * Pops every item off the stack, not only the config view. The stack is dropped, so the next
     * stack view creates a fresh one.
     */
    private void closeMediaButtonConfigView() {
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Closing media button config view");
                if (navigationStack != null) {
                    navigationStack.popAll();
                    navigationStack = null;
                }
                if (mediaButtonConfigView != null) {
                    mediaButtonConfigView.dispose();
                    mediaButtonConfigView = null;
                }
            }
        });
    }

    private void showNewPersonChat() {
        try {
            if (navigationStack == null) {
                navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
            }
            navigationStack.setAssociationKey("icetPreference");
            IceTakNavigationStackItem ui = new NewPersonChatView(MapView.getMapView(), IceTakUtil.context);
            ui.attachNavigationStack(navigationStack);
            navigationStack.pushAndShow(ui);
        } catch (Exception e) {
            Log.e(TAG, "##Chat## Failed to open new person chat", e);
        }
    }

    /**
     * Loads a parsed mission into the engine controller. Filters are cleared first, then the
     * mission's certstore is applied or the default restored, and finally the UI is told to
     * refresh and the missions view to close.
     */
    private void loadMissionConfiguration(ActiveConfiguration config) {
        Log.d(TAG, "selectMission");
        closeFilter();

        // Check if mission has a certstore
        byte[] certstoreBytes = IceTakRallyPointCertStoreImporter.extractCertstoreBytes(config);
        // A mission with certstore bytes applies them and sets the flag. A later mission without
        // bytes restores the default once and clears the flag, and two such missions in a row do
        // nothing here.
        if (certstoreBytes != null) {
            IceTakRallyPointCertStoreImporter.applyMissionCertstore(config.getMissionId(), config.getMissionName(), certstoreBytes);
            missionCertstoreApplied = true;
        } else if (missionCertstoreApplied) {
            IceTakRallyPointCertStoreImporter.restoreDefaultCertstoreQuietly();
            missionCertstoreApplied = false;
        }

        IceTakUtil.mapComponent.getEngineController().setMission(config);
        refreshHeader();
        AtakBroadcast.getInstance().sendBroadcast(new Intent(REFRESH_UI_ACTION));
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.MissionsView.CLOSE_VIEW"));
    }

    /**
     * Every state maps to the same iconTint, so the tint does not change between enabled, checked
     * or pressed; a ColorStateList uses the first state set that matches.
     */
    private ColorStateList createTintStateList() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed}
        };
        int[] colors = new int[]{
                iconTint,
                iconTint,
                iconTint,
                iconTint
        };
        return new ColorStateList(states, colors);
    }

    /**
     * The view is created before the stack is ensured, then pushed like the other stack views.
     */
    private void showTelephoneView() {
        IceTakNavigationStackItem ui = new TelephoneView(MapView.getMapView(), IceTakUtil.context);
        if (navigationStack == null) {
            navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
        }
        navigationStack.setAssociationKey("icetPreference");
        ui.attachNavigationStack(navigationStack);
        navigationStack.pushAndShow(ui);
    }

    private void onMissionsChecked(boolean empty) {
        refreshTacticalView(empty);
    }

    /**
     * Runs in the background from requestMissionSelection: the repository is queried off the UI
     * thread and the result is posted back.
     */
    private void showMissionSelection() {
        boolean empty = new IceTakRepository().missionsIsEmpty();
        Log.d(TAG, "selectMission");
        IceTakUtil.mapView.post(() -> onMissionsChecked(empty));
    }

    /**
     * Position 3 exists only with the enterprise chat tab. Opening it cancels the engine's chat
     * notification and clears in-app notifications.
     */
    private void selectPagerPosition(int position) {
        if (pagerPosition != position) {
            pagerPosition = position;
        }
        // The pager moves with animation, and the tab icons are recolored to match.
        pager.setCurrentItem(position, true);
        highlightTab(position);
        if (position == 3) {
            stopEngine();
            NotificationHelper.clearNotifications();
        }
    }

    /**
     * Called with the index picked in the mission list dialog; the chosen mission loads only after
     * a second confirmation.
     */
    private void onMissionPicked(IceTakMission[] missions, DialogInterface dialogInterface, int which) {
        IceTakMission mission = missions[which];
        // Picking the mission that is already loaded only shows a toast.
        if (IceTakUtil.mapComponent.getEngineController().isMissionUid(mission.getId())) {
            IceTakUtil.showToast("Mission is already loaded");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(IceTakUtil.mapView.getContext());
        builder.setTitle(IceTakUtil.getString(R.string.load_mission_title));
        builder.setMessage(IceTakUtil.getFormattedString(R.string.load_mission_name, mission.getName()));
        // Cancel dismisses the mission list dialog passed in; the confirmation dialog closes the
        // way AlertDialog buttons always do.
        builder.setNegativeButton(IceTakUtil.getChoiceLabel(false), (dialog, which1) -> dismissOnCancel(dialogInterface, dialog, which1));
        builder.setPositiveButton(IceTakUtil.getChoiceLabel(true), new LoadMissionClickListener(this, mission));
        builder.show();
    }

    /**
     * Each call builds a new AboutFragment. A previous one has its drop-down closed first, so only
     * one about view is open at a time.
     */
    private void displayAbout() {
        Log.d(TAG, "displayAbout");
        if (aboutFragment != null) {
            if (simpleDropDownReceiver != null) {
                simpleDropDownReceiver.closeDropDown();
            }
            aboutFragment = null;
        }
        aboutFragment = new AboutFragment();
        simpleDropDownReceiver = new SimpleDropDownReceiver(aboutFragment, 0.3333333333333333, false);
        simpleDropDownReceiver.show();
    }

    private static void dismissOnCancel(DialogInterface dialogInterface, DialogInterface dialog, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Takes the string returned by the engine's getLastError and stores it through setDeviceId
     * when it is non-empty. Any failure is only logged.
     */
    private void setDeviceIdFromEngine() {
        try {
            RemoteService2 engine = IceTakUtil.getEngineConfig();
            if (engine == null) {
                Log.d(TAG, "setDeviceId engine empty");
                return;
            }
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## begin engageGetDeviceId");
            }
            String engineDeviceId = engine.getLastError();
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## end engageGetDeviceId");
            }
            if (!Utils.isEmptyString(engineDeviceId)) {
                setDeviceId(engineDeviceId);
            } else {
                Log.w(TAG, "setDeviceId failed");
            }
        } catch (Exception e) {
            Log.w(TAG, "setDeviceId error", e);
        }
    }

    /**
     * Re-shows the stack only when a call is active and the call view is on top, so other stacked
     * screens are not brought back.
     */
    private void popActiveCallView() {
        if (!IceTakUtil.mapComponent.getChatManager().hasActiveCall()) {
            return;
        }
        if (navigationStack == null) {
            return;
        }
        if (!(navigationStack.getTopItem() instanceof ActiveCallView)) {
            return;
        }
        navigationStack.showIfHasItems();
    }

    /**
     * A pending timer wins: a second request, even with a shorter delay, is ignored until the
     * timer fires or is cancelled.
     */
    private void startLicenseTimer(long delay) {
        if (licenseTimer != null) {
            Log.i(TAG, "License activation is already scheduled");
            return;
        }
        Log.i(TAG, "Scheduling next license activation attempt in 21600 seconds");
        licenseTimer = new Timer();
        // The task runs on the Timer's own thread and calls obtainActivationCode, which posts a
        // cancel that clears this field for the next schedule.
        licenseTimer.schedule(new LicenseActivationTimerTask(this), delay);
    }

    /**
     * Parses the engine's getServerVersion string as a license descriptor and applies it only if
     * it has a device id. Parse and remote failures are logged.
     */
    private void setLicenseFromEngine() {
        try {
            RemoteService2 engine = IceTakUtil.getEngineConfig();
            if (engine == null) {
                Log.d(TAG, "setLicense engine empty");
                return;
            }
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## begin engageGetActiveLicenseDescriptor");
            }
            String json = engine.getServerVersion();
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## end engageGetActiveLicenseDescriptor");
            }
            EngineLicenseDescriptor license = (EngineLicenseDescriptor) Utils.fromJson(json, EngineLicenseDescriptor.class);
            if (license != null && !Utils.isEmptyString(license.getDeviceId())) {
                setLicense(license);
            } else {
                Log.w(TAG, "setLicense failed");
            }
        } catch (Exception e) {
            Log.w(TAG, "setLicense error", e);
        }
    }

    /**
     * Runs on the UI thread after loadMissionById has parsed the stored mission.
     */
    private void selectMissionConfig(ActiveConfiguration config) {
        loadMissionConfiguration(config);
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.MissionsView.CLOSE_VIEW"));
    }

    /**
     * Runs in the background. A missing mission or unparsable JSON is logged and nothing loads;
     * otherwise the load is posted to the UI thread.
     */
    private void loadMissionById(String uid) {
        Log.d(TAG, "selectMission: " + uid);
        IceTakMission mission = new IceTakRepository().getMission(uid);
        if (mission == null) {
            Log.w(TAG, "No mission found: " + uid);
        } else {
            try {
                ActiveConfiguration activeConfig = new ActiveConfiguration(mission.getJson());
                IceTakUtil.mapView.post(() -> selectMissionConfig(activeConfig));
            } catch (SimpleMessageException e) {
                Log.w(TAG, "selectMission json parse failed", e);
            }
        }
    }

    private void setPagerPosition(int position) {
        pagerPosition = position;
    }

    /**
     * Runs in the background. Only when exactly one mission is stored is it loaded, with display
     * true, so no switch prompt appears; with zero, two or more missions nothing happens.
     */
    private void autoSelectSingleMission() {
        List<IceTakMission> missions = new IceTakRepository().getMissions();
        if (!FileSystemUtils.isEmpty(missions) && missions.size() == 1) {
            IceTakMission mission = missions.get(0);
            IceTakUtil.mapView.post(() -> onMissionLoaded(mission, true));
        }
    }

    /**
     * Runs in the background. Each failed check shows a toast and stops, and only the view
     * creation is posted to the UI thread.
     */
    private void showChannelDetail(String groupId) {
        Log.d(TAG, "Showing channel detail view");
        ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (activeConfig == null) {
            IceTakUtil.showToast("No active mission");
            return;
        }
        if (Utils.isEmptyString(groupId)) {
            IceTakUtil.showToast("Unable to get channel details");
            return;
        }
        EngineGroup group = activeConfig.getGroup(groupId);
        if (group == null) {
            IceTakUtil.showToast("Unable to get channel details");
            return;
        }
        IceTakUtil.mapView.post(new ShowChannelDetailTask(this, group));
    }

    private static void openChatFromNotification(String sessionId, String entityId, String chatTitle, boolean isGroup) {
        IceTakUtil.mapComponent.openChat(sessionId, entityId, chatTitle, isGroup);
    }

    private void toggleState() {
        if (IceTakUtil.isToggled()) {
            IceTakUtil.toggle();
        } else {
            IceTakUtil.toggle();
        }
    }

    private void showChatTab() {
        selectPagerPosition(3);
    }

    /**
     * The hardware view is created once and reused; only its drop-down wrapper is rebuilt on each
     * open.
     */
    private void showHardwareView() {
        if (hardwareView == null) {
            hardwareView = new HardwareView(appContext, MapView.getMapView(), hardwareRepository);
        }
        if (simpleDropDownReceiver != null) {
            simpleDropDownReceiver.closeDropDown();
        }
        simpleDropDownReceiver = new SimpleDropDownReceiver(hardwareView, 0.3333333333333333, false);
        simpleDropDownReceiver.show();
    }

    /**
     * Runs in the background through showTacticalViewAsync: the missions are read here and the
     * view is built on the UI thread.
     */
    private void showTacticalMissions() {
        Log.d(TAG, "Showing tactical view");
        List<IceTakMission> missions = new IceTakRepository().getMissions();
        IceTakUtil.mapView.post(new ShowMissionsTask(this, missions));
    }

    /**
     * A valid address is a channel's group id: that channel's detail view opens.
     */
    private void showChannelByAddress(String address) {
        // The talk group list view is required as well, so before initializeView or after disposal
        // the main view is shown instead.
        if (FileSystemUtils.isEmpty(address) || talkGroupListView == null) {
            Log.w(TAG, "onReceive SHOW_CHANNEL invalid address: " + address);
            Intent intent = new Intent(SHOW_PLUGIN_ACTION);
            AtakBroadcast.getInstance().sendBroadcast(intent);
        } else {
            showChannelDetailByGroupId(address);
        }
    }

    // used to set image on main layout, updated via broadcast
    private Drawable getDeviceDrawable(String deviceName) {
        // Matching ignores case. Any name other than wired headset or speakerphone, including an
        // empty one, gets the Bluetooth icon.
        if ("Wired headset".equalsIgnoreCase(deviceName)) {
            return appContext.getDrawable(R.drawable.headphones);
        }
        if ("Speakerphone".equalsIgnoreCase(deviceName)) {
            return appContext.getDrawable(R.drawable.ic_mobile_speaker);
        }
        return appContext.getDrawable(R.drawable.ic_bluetooth);
    }

    /**
     * Runs 30 seconds after startCallTimeout unless cancelled. It sets callTimedOut before ending
     * the call, so a later onPrivateCallEnded skips its disconnected toast. It also sets
     * callEndedEarly, so a queued call view is not opened.
     */
    private void onCallTimeout() {
        Log.d(TAG, "##P2P## call timeout \u2014 ending unanswered call");
        callTimedOut = true;
        IceTakUtil.showToastWithDuration(IceTakUtil.context.getString(R.string.call_timed_out), Toast.LENGTH_LONG);
        IceTakUtil.mapComponent.getChatManager().endCall();
        callEndedEarly = true;
        clearCallState();
        CallCoordinator.endSession();
        IceTakUtil.tones.stopRinging();
    }

    /**
     * The lookup runs in the background and the view is posted back.
     */
    private void showChannelDetailByGroupId(String groupId) {
        IceTakUtil.mapComponent.runInBackground(() -> showChannelDetail(groupId));
    }

    /**
     * Must run on the UI thread; updateLicenseBanner posts it. The banner starts hidden, and only
     * the expired and expiring branches make it visible, never after the close button dismissed
     * it.
     */
    private void refreshLicenseBanner() {
        licenseBanner.setVisibility(View.GONE);
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "Updating license status");
        }
        // LICENSE_UPDATED_ACTION is broadcast on every redraw, whatever the license state.
        AtakBroadcast.getInstance().sendBroadcast(new Intent(LICENSE_UPDATED_ACTION));
        if (isLicenseExpired()) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "License expired");
            }
            licenseText.setText(IceTakUtil.getString(R.string.license_none) + " " + IceTakUtil.getString(R.string.license_warning));
            licenseIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_error_notification));
            licenseIcon.setColorFilter(IceTakUtil.context.getColor(R.color.channel_card_talking_tx));
            licenseBanner.setBackgroundColor(IceTakUtil.context.getResources().getColor(R.color.channel_card_background_tx));
            licenseText.setTextColor(IceTakUtil.context.getResources().getColor(R.color.white));
            if (!licenseCloseDismissed) {
                licenseBanner.setVisibility(View.VISIBLE);
            }
        } else {
            // Four cases by seconds left. Above 10 days the banner is hidden; from just above 0 up
            // to 10 days it shows a days warning; exactly -1 means unknown and clears it; 0 or any
            // other negative value shows the expired style.
            double secondsLeft = getLicenseExpiringSeconds();
            if (secondsLeft > 0.0) {
                // 10 days or less
                if (secondsLeft <= 864000.0) {
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "License expiring in " + secondsLeft + " seconds");
                    }
                    // Days are floored but never go below 1. 300000 seconds gives floor(3.47) = 3
                    // days, and 50000 seconds gives floor(0.58) = 0, which is raised to 1 day.
                    int days = Math.max(1, (int) Math.floor(secondsLeft / 86400.0));
                    String dayLabel = days == 1 ? IceTakUtil.getString(R.string.day) : IceTakUtil.getString(R.string.days);
                    licenseText.setText(IceTakUtil.getString(R.string.license_expiring) + " " + days + " " + dayLabel + ".");
                    licenseIcon.setImageDrawable(IceTakUtil.context.getDrawable(android.R.drawable.ic_dialog_alert));
                    licenseIcon.setColorFilter(IceTakUtil.context.getColor(R.color.app_primary_90));
                    licenseText.setTextColor(IceTakUtil.context.getResources().getColor(R.color.white));
                    licenseBanner.setBackgroundColor(IceTakUtil.context.getResources().getColor(R.color.app_primary_30));
                    if (!licenseCloseDismissed) {
                        licenseBanner.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "License valid");
                    }
                    licenseText.setText(IceTakUtil.getString(R.string.license_valid));
                    licenseIcon.setImageDrawable(null);
                    licenseIcon.setColorFilter(null);
                    licenseBanner.setBackgroundColor(IceTakUtil.context.getResources().getColor(R.color.colorLicenseOk));
                    licenseText.setTextColor(IceTakUtil.context.getResources().getColor(R.color.black));
                    licenseBanner.setVisibility(View.GONE);
                }
            } else if (secondsLeft == -1.0) {
                Log.d(TAG, "##LICENSE## license is still waiting to be determined - clearing UI");
                licenseText.setText("");
                licenseIcon.setImageDrawable(null);
                licenseIcon.setColorFilter(null);
                licenseBanner.setVisibility(View.GONE);
            } else {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "License expired (2)");
                }
                licenseText.setText(IceTakUtil.getString(R.string.license_none) + " " + IceTakUtil.getString(R.string.license_warning));
                licenseIcon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_error_notification));
                licenseIcon.setColorFilter(IceTakUtil.context.getColor(R.color.channel_card_talking_tx));
                licenseBanner.setBackgroundColor(IceTakUtil.context.getResources().getColor(R.color.channel_card_background_tx));
                licenseText.setTextColor(IceTakUtil.context.getResources().getColor(R.color.white));
                if (!licenseCloseDismissed) {
                    licenseBanner.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds talk groups from every audio group of the active mission, active or not. It needs
     * both a connection and a loaded mission; otherwise a toast says no mission is loaded.
     */
    private void showChannelView() {
        List<IceTakTalkGroup> talkGroups = new ArrayList<>();
        if (IceTakUtil.isConnected() && IceTakUtil.mapComponent.getEngineController().hasMission()) {
            ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (activeConfig != null) {
                for (EngineGroup group : activeConfig.getAllGroups()) {
                    if (group != null && group.isTypeAudio()) {
                        talkGroups.add(new IceTakTalkGroup(group));
                    }
                }
            }
            // An empty list shows a toast worded for the login type instead of opening the view.
            if (FileSystemUtils.isEmpty(talkGroups)) {
                Log.d(TAG, "No channels");
                if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE) {
                    IceTakUtil.showToast(IceTakUtil.context.getString(R.string.no_channels_assigned_title));
                } else {
                    IceTakUtil.showToast(IceTakUtil.context.getString(R.string.no_talk_groups_loaded));
                }
            } else {
                Log.d(TAG, "showing channel view with " + talkGroups.size() + " channels (including inactive)");
                channelsView = new ChannelsView(MapView.getMapView(), IceTakUtil.context, talkGroups);
                if (navigationStack == null) {
                    navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
                }
                navigationStack.setAssociationKey("icetPreference");
                channelsView.attachNavigationStack(navigationStack);
                navigationStack.pushAndShow(channelsView);
            }
            return;
        }
        Log.d(TAG, "No mission loaded");
        IceTakUtil.showToast("No mission loaded...");
    }

    /**
     * Counts above 99 are capped in the text, so 150 shows "99+" and 7 shows "7". Null or zero
     * hides the badge.
     */
    private void showUnreadBadge(Integer count) {
        if (count != null && count > 0) {
            mainBinding.unreadBadge.setVisibility(View.VISIBLE);
            mainBinding.unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            mainBinding.unreadBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped after disposal, when mainBinding is null; the badge change itself is posted.
     */
    private void updateUnreadCount(Integer count) {
        if (mainBinding == null) {
            return;
        }
        IceTakUtil.mapView.post(() -> showUnreadBadge(count));
    }

    /**
     * A valid address is a contact's node id: that contact's details open. An unknown contact
     * reopens the main view.
     */
    private void showContactByAddress(String address) {
        // The user is null for an empty address, a missing contact list view, or no match in the
        // chat store; each case falls back to the main view.
        IceTakUser user = FileSystemUtils.isEmpty(address) || contactListView == null ? null
                : IceTakUtil.mapComponent.getChatStore().getUserByNodeId(address);
        if (user == null) {
            Log.w(TAG, "onReceive SHOW_CONTACT invalid address: " + address);
            Intent intent = new Intent(SHOW_PLUGIN_ACTION);
            AtakBroadcast.getInstance().sendBroadcast(intent);
            return;
        }
        ContactDetailView contactDetailView = new ContactDetailView();
        contactDetailView.init(user);
        if (simpleDropDownReceiver != null) {
            simpleDropDownReceiver.closeDropDown();
        }
        simpleDropDownReceiver = new SimpleDropDownReceiver(contactDetailView, 0.3333333333333333, false);
        simpleDropDownReceiver.show();
    }

    /**
     * The silent-mode banner follows the SILENT_MODE preference and is hidden when preferences are
     * absent.
     */
    private void refreshSilentModeVisibility() {
        SharedPreferences preferences = IceTakUtil.preferences;
        boolean enableSilentMode = preferences != null && preferences.getBoolean(PreferenceKeys.SILENT_MODE, false);
        silentModeContainer.setVisibility(enableSilentMode ? View.VISIBLE : View.GONE);
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "Silent mode visibility updated: " + (enableSilentMode ? "VISIBLE" : "GONE"));
        }
    }

    /**
     * Acts only when the app is in the background; in the foreground only CallCoordinator's prompt
     * is used.
     */
    private void showCallNotification(String callerId, String callerName, IceTakUser contact) {
        if (!IceTakUtil.mapComponent.isAppInBackground()) {
            return;
        }
        try {
            Context context = getMapView().getContext();

            // dismissing the notification declines the call
            callDeclineReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Declining from the notification does what onDecline in onPrivateCallReceived
                    // does. clearCallState also unregisters this receiver.
                    clearCallState();
                    CallCoordinator.stopRinging();
                    IceTakUtil.tones.stopRinging();
                    IceTakUtil.tones.playCallEndedTone();
                    IceTakUtil.mapComponent.getChatManager().declineCall();
                }
            };
            IntentFilter filter = new IntentFilter(CALL_ACTION_DECLINE_ACTION);
            // From API 33 the receiver is registered as not exported, so only broadcasts from the
            // same app or the system reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(callDeclineReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(callDeclineReceiver, filter);
            }

            // tapping the notification brings ATAK forward and hands it a SHOW_PLUGIN intent
            Intent callIntent = new Intent(SHOW_PLUGIN_ACTION);
            // handleIntent's SHOW_PLUGIN branch reads these extras back; accept_call true makes it
            // accept the call before the call view opens.
            callIntent.putExtra("pending_caller_id", callerId);
            callIntent.putExtra("pending_caller_name", callerName);
            callIntent.putExtra("accept_call", true);
            // Tapping launches the host activity, which gets the SHOW_PLUGIN intent in its
            // internalIntent extra. CLEAR_TOP with SINGLE_TOP brings a running instance forward
            // instead of stacking a new one.
            Intent activityIntent = new Intent();
            activityIntent.setComponent(new ComponentName("com.galdetix.app.civ", "com.galdetix.app.ATAKActivity"));
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activityIntent.putExtra("internalIntent", callIntent);
            // Request codes 1 and 0 keep the two PendingIntents distinct. FLAG_UPDATE_CURRENT
            // replaces the extras of an earlier intent with the same code, so a second
            // notification carries the new caller, and API 31+ requires a mutability flag such as
            // FLAG_IMMUTABLE.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1, activityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent dismissIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(CALL_ACTION_DECLINE_ACTION).setPackage("com.galdetix.app.civ"),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            IceTakUtil.getEngineConfig().showCallNotification(callerName, contentIntent, dismissIntent);
        } catch (Exception e) {
            Log.e(TAG, "##P2P## Error showing call notification: " + e.getMessage());
        }
    }

    /**
     * Builds the main panel once; later calls do nothing while mainView is set.
     */
    private void initializeView(final Context context) {
        Log.d(TAG, "##Main## getView");
        if (mainView == null) {
            // The list fragments are created before the layout, so they can be handed to the pager
            // adapter below.
            talkGroupListView = new TalkGroupListView();
            talkGroupListView.init();
            timelineView = new TimelineView();
            timelineView.init();
            contactListView = new ContactListView();
            contactListView.init();
            IceTakUtil.mapComponent.getChatManager().addListener(this);

            // setup layout
            mainView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_layout, null);
            mainBinding = MainBinding.bind(mainView);
            // The ViewModel is scoped to the map view's context, the same FragmentActivity used
            // for the fragment manager below, not to this receiver.
            MainViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) getMapView().getContext()).get(MainViewModel.class);
            viewModel.setRepository(hardwareRepository);
            mainBinding.setViewModel(viewModel);
            tabIcons = new ImageView[]{mainBinding.talkGroupsTab, mainBinding.timelineTab, mainBinding.contactsTab};

            // On API 31+ without BLUETOOTH_CONNECT, the BLE button starts with the disabled icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && IceTakUtil.context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_disabled));
            }

            // setup license details
            licenseBanner = mainView.findViewById(R.id.icet_license);
            licenseIcon = (ImageView) mainView.findViewById(R.id.icet_lic_icon);
            licenseBanner.setOnClickListener(v -> onLicenseBannerClicked(v));
            licenseText = (TextView) mainView.findViewById(R.id.icet_license_text);
            licenseCloseView = (ImageView) mainView.findViewById(R.id.icet_license_close);
            licenseCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    licenseCloseDismissed = true;
                    licenseBanner.setVisibility(View.GONE);
                }
            });

            silentModeContainer = (LinearLayout) mainView.findViewById(R.id.silent_mode_container);
            TextView silentModeText = (TextView) mainView.findViewById(R.id.silent_mode_text);
            if (silentModeText != null) {
                silentModeText.setText(Html.fromHtml(IceTakUtil.context.getString(R.string.silent_mode_enabled), Html.FROM_HTML_MODE_LEGACY));
            }
            // Posted, so the silent-mode banner is set after the current UI work.
            scheduleSilentModeUpdate();

            fragmentManager = ((FragmentActivity) getMapView().getContext()).getSupportFragmentManager();
            pagerAdapter = new IceTPagerAdapter(fragmentManager);
            pager = (NonSwipeableViewPager) mainView.findViewById(R.id.icet_Pager);

            // Remove fragments left in the FragmentManager under the pager's tags
            final int pagerId = pager.getId();
            // Four positions are checked, which covers the enterprise chat page as well as the
            // three standard ones.
            for (int i = 0; i < 4; i++) {
                // Tags have the form android:switcher:<pagerId>:<position>, the naming
                // FragmentPagerAdapter uses. For example, pager id 42 at position 2 gives
                // android:switcher:42:2.
                String tag = "android:switcher:" + pagerId + ":" + i;
                Fragment stale = fragmentManager.findFragmentByTag(tag);
                if (stale != null) {
                    Log.w(TAG, "getView: purging stale fragment pos=" + i + " id=" + System.identityHashCode(stale));
                    try {
                        // commitNowAllowingStateLoss removes the fragment at once, before
                        // setAdapter runs, and does not throw if the activity state was already
                        // saved. Any other failure is logged and the loop goes on.
                        fragmentManager.beginTransaction()
                                .remove(stale)
                                .commitNowAllowingStateLoss();
                    } catch (Exception e) {
                        Log.e(TAG, "getView: failed to remove stale fragment: " + e.getMessage());
                    }
                }
            }

            pager.setAdapter(pagerAdapter);
            // Keeps all three pages alive, so switching tabs does not recreate the list fragments.
            // applyPagerAdapter raises it to 4 when the chat tab is added.
            pager.setOffscreenPageLimit(3);

            List<Fragment> fragments = new ArrayList<>();
            fragments.add(talkGroupListView);
            fragments.add(timelineView);
            fragments.add(contactListView);
            pagerAdapter.setFragments(fragments);
            // Tapping the audio icon only names the active device in a toast.
            mainBinding.audioDeviceIcon.setOnClickListener(v -> IceTakUtil.showToast("Active audio device is " + activeAudioDevice));
            mainBinding.groupsButton.setOnClickListener(v -> selectGroups());
            // The flag is cleared so that the permission receiver opens the hardware view for this
            // press.
            mainBinding.bleButton.setOnClickListener(v -> {
                bleScanRequested = false;
                requestLocationPermission(context);
            });
            // Initialize PTT button icon based on Bluetooth adapter state
            BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
            // Replaces the icon set above with one based on the adapter state. updateBluetoothIcon
            // rechecks the permissions itself, so a missing permission still shows the disabled
            // icon.
            updateBluetoothIcon(bleAdapter != null && bleAdapter.isEnabled());
            mainBinding.headsetButton.setOnClickListener(v -> showMediaButtonConfigView());

            // Tab click listeners
            selectPagerPosition(pagerPosition);
            tabIcons[0].setBackground(appContext.getDrawable(R.drawable.tab_selected));
            for (int i = 0; i < tabIcons.length; i++) {
                final int tabIndex = i;
                tabIcons[i].setOnClickListener(v -> selectPagerPosition(tabIndex));
            }
            AudioManager audioManager = (AudioManager) IceTakUtil.mapView.getContext().getSystemService(Context.AUDIO_SERVICE);
            ActiveConfiguration active = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            // An external PTT audio device in the active mission turns the speakerphone on.
            if (active != null && active.getAudioDeviceForPtt() == AudioDeviceSpeakerType.EXTERNAL) {
                audioManager.setSpeakerphoneOn(true);
            }
            // ADJUST_SAME with no flags changes neither the volume nor the UI. Together with
            // setVolumeControlStream, the hardware volume keys act on the music stream.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, 0);
            ((Activity) IceTakUtil.mapView.getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);

            refreshHeader();
            setPagerPosition(0);
        }
    }

    /**
     * A mission loaded without display while another one is active is fetched in the background
     * and goes to the switch prompt. Otherwise it is selected directly, with a toast if it is
     * already loaded.
     */
    private void handleMissionLoaded(String uid, boolean display) {
        Log.d(TAG, "mission loaded: " + uid);
        if (!display && IceTakUtil.mapComponent.getEngineController().hasMission()) {
            IceTakUtil.mapComponent.runInBackground(() -> onMissionUidLoaded(uid, display));
            return;
        }
        selectMission(uid);
    }

    /**
     * First use goes through onboarding. Once the PTT_HUB_ONBOARDING_COMPLETED flag in the default
     * shared preferences is true, the config view opens directly.
     */
    private void showMediaButtonConfigView() {
        boolean pttHubOnboardingCompleted = PreferenceManager.getDefaultSharedPreferences(getMapView().getContext())
                .getBoolean(PreferenceKeys.PTT_HUB_ONBOARDING_COMPLETED, false);
        Log.d(TAG, "showMediaButtonConfigView - onboarding completed flag: " + pttHubOnboardingCompleted);
        Log.d(TAG, "Preference key used: " + PreferenceKeys.PTT_HUB_ONBOARDING_COMPLETED);
        if (!pttHubOnboardingCompleted) {
            Log.d(TAG, "Onboarding not completed, showing onboarding view");
            showPttHubOnboarding();
        } else {
            Log.d(TAG, "Onboarding completed, showing config view directly");
            showMediaButtonConfigViewNow();
        }
    }

    /**
     * One dispatcher for every action this receiver handles; actions not listed are ignored.
     */
    private void handleIntent(Intent intent) {
        if (SHOW_PLUGIN_ACTION.equals(intent.getAction())) {
            // Without a login, the login view opens in enterprise mode instead of the main view.
            if (!IceTakUtil.mapComponent.getChatManager().isLoggedIn()) {
                // if not logged in, display the login view
                Bundle extras = new Bundle();
                extras.putSerializable("LOGIN_TYPE", LoginType.ENTERPRISE.toString());
                displayLogin(extras);
            } else {
                displayMain(intent.getExtras());
                String pendingCallerId = intent.getStringExtra("pending_caller_id");
                // The pending caller extras come from the content intent built in
                // showCallNotification.
                if (pendingCallerId != null) {
                    String callerName = intent.getStringExtra("pending_caller_name");
                    // Accepting here does what CallCoordinator's onAccept does: the notification
                    // is cleared and ringing stopped before the call is accepted, then the call
                    // view opens with its contact retries.
                    if (intent.getBooleanExtra("accept_call", false)) {
                        clearCallState();
                        CallCoordinator.stopRinging();
                        IceTakUtil.tones.stopRinging();
                        IceTakUtil.mapComponent.getChatManager().acceptCall();
                    }
                    showIncomingCall(pendingCallerId, callerName, IceTakUtil.mapComponent.getChatStore().getUserByNodeId(pendingCallerId));
                } else if (intent.getBooleanExtra("open_messages", false)) {
                    // Message notifications open a specific chat when both ids are present, and
                    // otherwise the chat tab at position 3.
                    String sessionId = intent.getStringExtra("session_id");
                    String entityId = intent.getStringExtra("entity_id");
                    String chatTitle = intent.getStringExtra("chat_title");
                    boolean isGroup = intent.getBooleanExtra("is_group", false);
                    if (sessionId != null && entityId != null) {
                        IceTakUtil.mapComponent.openChat(sessionId, entityId, chatTitle, isGroup);
                    } else {
                        selectPagerPosition(3);
                    }
                }
            }
        } else if (SHOW_CHANNEL_ACTION.equals(intent.getAction())) {
            showChannelByAddress(intent.getStringExtra("address"));
        } else if (SHOW_CHANNEL_DETAIL_VIEW_ACTION.equals(intent.getAction())) {
            String groupId = intent.getStringExtra("groupId");
            Log.d(TAG, "showing channel detail view for " + groupId);
            showChannelDetailByGroupId(groupId);
        } else if (SHOW_CONTACT_ACTION.equals(intent.getAction())) {
            showContactByAddress(intent.getStringExtra("address"));
        } else if (SHOW_CONTACT_CHANNELS_ACTION.equals(intent.getAction())) {
            displayContactChannelsByAddress(intent.getStringExtra("address"));
        } else if (DISPLAY_ABOUT_ACTION.equals(intent.getAction())) {
            displayAbout();
        } else if (DISPLAY_LOGIN_ACTION.equals(intent.getAction())) {
            displayLogin(intent.getBundleExtra("extras"));
        } else if (REFRESH_UI_ACTION.equals(intent.getAction())
                || CHANNEL_SELECTION_CHANGED_ACTION.equals(intent.getAction())) {
            refreshViews();
        } else if (MISSION_LOADED_ACTION.equals(intent.getAction())) {
            handleMissionLoaded(intent.getStringExtra("uid"), intent.getBooleanExtra("display", false));
        } else if (UPDATE_DEVICE_IN_USE_IMAGE_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // A missing or empty device name resets the active device to speakerphone before the
            // icon is updated.
            if (extras != null) {
                String deviceName = extras.getString(Constants.DEVICE_IN_USE_NAME_BUNDLE_KEY);
                if (deviceName != null && !deviceName.isEmpty()) {
                    activeAudioDevice = deviceName;
                } else {
                    activeAudioDevice = "Speakerphone";
                }
                updateAudioDeviceIcon(activeAudioDevice);
            }
        } else if (UPDATE_PTT_DEVICE_IMAGE_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            String deviceName = extras.getString(Constants.PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY, null);
            // An empty device name means the button was disconnected, so the inactive icon is
            // shown and no connection state is read.
            if (Utils.isEmptyString(deviceName)) {
                IceTakUtil.showToast("Bluetooth button disconnected");
                mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_inactive));
                return;
            }
            Log.d(TAG, "##HW## update ble icon image for " + deviceName);
            BleDeviceConnectionState connectionState;
            // Below API 33 the untyped getParcelable is used; from 33 on, the typed overload that
            // takes the class.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                connectionState = (BleDeviceConnectionState) extras.getParcelable(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY);
            } else {
                connectionState = extras.getParcelable(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY, BleDeviceConnectionState.class);
            }
            if (connectionState == null) {
                Log.w(TAG, "##HW## " + deviceName + " has no connection state");
                return;
            }
            final BleDeviceConnectionState state = connectionState;
            // Posted, so the icon change runs on the UI thread. States outside the four cases
            // change nothing.
            IceTakUtil.mapView.post(new Runnable() {
                @Override
                public void run() {
                    switch (state) {
                        case Connecting:
                            IceTakUtil.showToast("Bluetooth button connecting: " + deviceName);
                            mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_progress));
                            break;
                        case Connected:
                            IceTakUtil.showToast("Bluetooth button connected: " + deviceName);
                            mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_connected));
                            break;
                        case Disconnecting:
                            IceTakUtil.showToast("Bluetooth button disconnected");
                            mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_inactive));
                            break;
                        case Disconnected:
                            IceTakUtil.showToast("Bluetooth button disconnected: " + deviceName);
                            mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_disconnected));
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (SHOW_TACTICAL_VIEW_ACTION.equals(intent.getAction())) {
            showTacticalViewAsync();
        } else if (SHOW_CHANNEL_VIEW_ACTION.equals(intent.getAction())) {
            showChannelView();
        } else if (CLOSE_BLE_DEVICE_VIEW_ACTION.equals(intent.getAction())) {
            closeBleDeviceView();
        } else if (SHOW_MEDIA_BUTTON_CONFIG_VIEW_ACTION.equals(intent.getAction())) {
            showMediaButtonConfigView();
        } else if (CLOSE_MEDIA_BUTTON_CONFIG_VIEW_ACTION.equals(intent.getAction())) {
            closeMediaButtonConfigView();
        } else if (SHOW_MEDIA_BUTTON_DETAIL_VIEW_ACTION.equals(intent.getAction())) {
            // The position extra defaults to -1, so an intent without it is ignored.
            int position = intent.getIntExtra("button_position", -1);
            if (position >= 0) {
                showMediaButtonDetail(position);
            }
        } else if (MEDIA_BUTTON_MAPPINGS_CHANGED_ACTION.equals(intent.getAction())) {
            Log.d(TAG, "Media button mappings changed, reloading");
            // hardwareRepository comes from the constructor; these checks cover a null argument
            // there.
            if (hardwareRepository != null) {
                hardwareRepository.reloadMediaButtonMappings();
            }
        } else if (MEDIA_BUTTON_CONFIG_MODE_ACTIVE_ACTION.equals(intent.getAction())) {
            boolean isActive = intent.getBooleanExtra("active", false);
            Log.d(TAG, "Media button config mode: " + isActive);
            if (hardwareRepository != null) {
                hardwareRepository.setConfigMode(isActive);
            }
        }
    }

    /**
     * Any existing config view is disposed before a new one is pushed, so only one instance is
     * live.
     */
    private void showMediaButtonConfigViewNow() {
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                // Clean up any existing config view first
                if (mediaButtonConfigView != null) {
                    mediaButtonConfigView.dispose();
                    mediaButtonConfigView = null;
                }
                mediaButtonConfigView = new MediaButtonConfigView(appContext, MapView.getMapView());
                if (navigationStack == null) {
                    navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
                }
                navigationStack.setAssociationKey("icetPreference");
                mediaButtonConfigView.attachNavigationStack(navigationStack);
                navigationStack.pushAndShow(mediaButtonConfigView);
            }
        });
    }

    /**
     * The selected tab gets a white tint and the selected background; the other tabs get their
     * tint and lose the background.
     */
    private void highlightTab(int position) {
        for (int i = 0; i < tabIcons.length; i++) {
            if (i == position) {
                tabIcons[i].setColorFilter(appContext.getColor(R.color.white));
                tabIcons[i].setBackground(appContext.getDrawable(R.drawable.tab_selected));
            } else {
                if (i == 4) {
                    tabIcons[i].setColorFilter(appContext.getColor(R.color.app_primary));
                } else {
                    tabIcons[i].setColorFilter(appContext.getColor(R.color.light_gray));
                }
                tabIcons[i].setBackground(null);
            }
        }
    }

    /**
     * Retries pass a null contact, which makes openActiveCallViewAsCallee look the caller up
     * again.
     */
    private void postIncomingCall(String callerId, String callerName, IceTakUser contact, int remainingAttempts) {
        IceTakUtil.mapView.post(() -> openActiveCallViewAsCallee(contact, callerId, remainingAttempts, callerName));
    }

    private void showMediaButtonDetail(int position) {
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                IceTakNavigationStackItem ui = new MediaButtonDetailView(appContext, MapView.getMapView(), position);
                if (navigationStack == null) {
                    navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
                }
                navigationStack.setAssociationKey("icetPreference");
                ui.attachNavigationStack(navigationStack);
                navigationStack.pushAndShow(ui);
            }
        });
    }

    /**
     * Returns false, so handleBackPressed never stops at its first check.
     */
    private boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Any existing onboarding view is disposed first, as with the config view.
     */
    private void showPttHubOnboarding() {
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                // Clean up any existing onboarding view first
                if (pttHubOnboardingView != null) {
                    pttHubOnboardingView.dispose();
                    pttHubOnboardingView = null;
                }
                pttHubOnboardingView = new PttHubOnboardingView(appContext, MapView.getMapView());
                if (navigationStack == null) {
                    navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
                }
                navigationStack.setAssociationKey("icetPreference");
                pttHubOnboardingView.attachNavigationStack(navigationStack);
                navigationStack.pushAndShow(pttHubOnboardingView);
            }
        });
    }

    /**
     * API 31+ needs both BLUETOOTH_CONNECT and BLUETOOTH_SCAN; older versions check
     * ACCESS_FINE_LOCATION instead.
     */
    private boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return IceTakUtil.context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && IceTakUtil.context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return IceTakUtil.context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                IceTakUtil.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The missions are read off the UI thread, and ShowMissionsTask then builds the view on it.
     */
    private void showTacticalViewAsync() {
        IceTakUtil.mapComponent.runInBackground(() -> showTacticalMissions());
    }

    /**
     * Clearing all mainHandler work first means a new call replaces an earlier timeout rather than
     * adding a second one.
     */
    private void startCallTimeout() {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(() -> onCallTimeout(), CALL_TIMEOUT_MS);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. The
     * exception is ignored, and the field is cleared either way.
     */
    private void unregisterCallDeclineReceiver() {
        if (callDeclineReceiver != null) {
            try {
                getMapView().getContext().unregisterReceiver(callDeclineReceiver);
            } catch (Exception ignored) {
            }
            callDeclineReceiver = null;
        }
    }

    /**
     * The headset button, which opens media button setup, is shown only for a wired headset.
     */
    private void updateAudioDeviceIcon(String deviceName) {
        boolean isWiredHeadset = "Wired headset".equalsIgnoreCase(deviceName);
        mainBinding.headsetButton.setVisibility(isWiredHeadset ? View.VISIBLE : View.GONE);
        mainBinding.audioDeviceIcon.setImageDrawable(getDeviceDrawable(deviceName));
    }

    /**
     * Works on a local copy of the field. A cancelled Timer cannot schedule again, so
     * startLicenseTimer always builds a new one.
     */
    private void cancelLicenseTimer() {
        Timer timer = licenseTimer;
        if (timer != null) {
            timer.cancel();
            licenseTimer = null;
            Log.i(TAG, "Cancelled obtaining license activation code");
        }
    }

    /**
     * The banner is only for tactical logins; for other login types it is hidden directly. The
     * refresh is posted so it runs on the UI thread.
     */
    private void updateLicenseBanner() {
        if (licenseBanner == null) {
            return;
        }
        if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.TACTICAL) {
            IceTakUtil.mapView.post(() -> refreshLicenseBanner());
        } else {
            licenseBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Passes null extras, so displayMain does not schedule initializeDefaults.
     */
    private void showMainView() {
        displayMain(null);
    }

    /**
     * Filters the list fragments to the user and keeps the current tab.
     */
    private void showContactChannels(IceTakUser user) {
        updateViews(null, user, pagerPosition);
    }

    /**
     * Returns true when the press was used. The filter is always cleared and a later tab goes back
     * to tab 0; on tab 0 it returns false, which lets onBackButtonPressed close the drop-down.
     */
    private boolean handleBackPressed() {
        boolean ret = isFeatureDisabled();
        closeFilter();
        if (ret) {
            return true;
        }
        if (pagerPosition == 0) {
            return false;
        }
        selectPagerPosition(0);
        return true;
    }

    private void initializeDefaults() {
        initializeNetworkDefaults();
    }

    private void onLicenseBannerClicked(View view) {
        displayAbout();
    }

    private void openTacticalView() {
        showTacticalViewAsync();
    }

    /**
     * Contacts and timeline are refreshed with the talk group, the talk group list with the user,
     * and then the pager moves to the given page.
     */
    private void updateViews(IceTakTalkGroup talkGroup, IceTakUser user, int currentPagerItem) {
        Log.d(TAG, "##UX## updateViews with user " + (user != null));
        if (contactListView != null) {
            contactListView.refresh(talkGroup);
        }
        if (timelineView != null) {
            timelineView.refresh(talkGroup);
        }
        if (talkGroupListView != null) {
            talkGroupListView.refresh(user);
        }
        if (pager != null) {
            pager.setCurrentItem(currentPagerItem);
        }
    }

    /**
     * Runs on the UI thread and needs both an engine config and a running connection; otherwise it
     * only logs.
     */
    private void requestLicenseActivation(ActiveConfiguration mission) {
        DiagnosticLog.d(Constants.LOG_OBTAIN_ACTIVATION_CODE);
        if (IceTakUtil.getEngineConfig() != null && IceTakUtil.isConnected()) {
            try {
                Log.i(TAG, "Attempting to obtain a license activation code");
                // Cleared as soon as an attempt starts, so later expiry callbacks schedule retries
                // instead of activating at once.
                firstActivation = false;
                Log.d(TAG, "##ENG>## Getting active license descriptor");
                // The descriptor JSON comes from the engine's getServerVersion. If the descriptor
                // is null, getDeviceId throws, which lands in the catch below and schedules a six
                // hour retry.
                EngineLicenseDescriptor license = (EngineLicenseDescriptor) Utils.fromJson(IceTakUtil.getEngineConfig().getServerVersion(),
                        EngineLicenseDescriptor.class);
                if (Utils.isEmptyString(license.getDeviceId())) {
                    DiagnosticLog.d("No device id available for license activation. Giving up.");
                    Log.e(TAG, "No device id available for license activation. Giving up.");
                    return;
                }
                deviceId = license.getDeviceId();
                // Missing preferences read as empty strings. An empty license key stops the
                // attempt, and no retry is scheduled.
                String entitlementKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "");
                String key = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "");
                if (Utils.isEmptyString(key)) {
                    Log.e(TAG, "No license key available for license activation. Giving up until one is entered");
                    return;
                }
                String activationCode = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "");
                // Without a mission, the user id and display name are empty strings. The task
                // reports back through onLicenseActivationTaskComplete on this receiver.
                AsyncTask<String, Void, String> task = new LicenseActivationTask(entitlementKey, key, activationCode, deviceId,
                        mission == null ? "" : mission.getUserId(),
                        mission != null ? mission.getUserDisplayName() : "", this);
                task.execute();
            } catch (Exception ex) {
                Log.e(TAG, Utils.getExceptionMessage(ex));
                Log.e(TAG, "License activation failed. Trying again in 21600 seconds");
                scheduleLicenseActivation(21600000L); // 6 hours
            }
        } else if (IceTakUtil.getEngineConfig() == null) {
            Log.e(TAG, "obtainActivationCode: Ice service is null, this shouldn't happen");
        } else if (!IceTakUtil.isConnected()) {
            Log.w(TAG, "obtainActivationCode: Engine is not running, skipping license check");
        }
    }

    /**
     * Two background hops: one checks whether missions exist and posts the result, then the
     * tactical view reads the missions again in the background before showing them.
     */
    public void requestMissionSelection() {
        IceTakUtil.mapComponent.runInBackground(() -> showMissionSelection());
    }

    private static void showLicenseSetFailure() {
        IceTakUtil.showToast("Failed to set license for ICE audio engine");
    }

    private void refreshTacticalView(boolean empty) {
        showTacticalViewAsync();
    }

    /**
     * Runs on the UI thread. A successful result with a code is stored and sent to the engine,
     * while non-perpetual licenses drop the stored code instead. refreshViews runs at the end,
     * except after the early returns.
     */
    private void onLicenseActivationComplete(int result, String activationCode, String resultMessage) {
        if (result == 0 && !Utils.isEmptyString(activationCode)) {
            String licenseKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, null);
            if (!Utils.isEmptyString(licenseKey)) {
                Log.i(TAG, "##ENG<## onLicenseActivationTaskComplete: attempt succeeded");
                ActiveConfiguration mission = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                if (mission != null && IceTakUtil.getEngineConfig() != null) {
                    try {
                        EngineLicenseDescriptor descriptor = (EngineLicenseDescriptor) Utils.fromJson(IceTakUtil.getEngineConfig().getServerVersion(),
                                EngineLicenseDescriptor.class);
                        // By Java precedence this means no descriptor, or an expiry that is
                        // non-zero and below 2147483647. Expires 0 or 2147483647 counts as
                        // perpetual and goes on, while 1800000000 clears the stored code and
                        // returns.
                        if (descriptor == null || descriptor.getExpires() != 0L && descriptor.getExpires() < 2147483647L) {
                            Log.w(TAG, "##LICENSE## Skipping activation code save/update for non-perpetual license (expires: "
                                    + (descriptor != null ? (Object) Long.valueOf(descriptor.getExpires()) : "unknown") + ")");
                            Log.w(TAG, "##LICENSE## Non-perpetual licenses cannot be accompanied by activation codes");
                            Log.d(TAG, "##LICENSE## Clearing activation code from preferences for non-perpetual license");
                            Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE).apply();
                            return;
                        }
                    } catch (Exception e) {
                        // If perpetuity cannot be checked, the code is neither saved nor sent to
                        // the engine.
                        Log.e(TAG, "##LICENSE## Error checking license perpetuity: " + Utils.getExceptionMessage(e));
                        Log.w(TAG, "##LICENSE## Cannot verify if license is perpetual - skipping activation code save/update to be safe");
                        return;
                    }
                }
                // An unchanged code is only logged; the code is written either way.
                if (Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "").equals(activationCode)) {
                    Log.w(TAG, "##ENG<## onLicenseActivationTaskComplete: new activation code matches existing activation code");
                }
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, activationCode);
                Globals.getSharedPreferencesEditor().apply();
                if (mission != null && IceTakUtil.getEngineConfig() != null) {
                    Log.d(TAG, "##LICENSE## Updating license: entitlementKey = " + LogMasker.mask(mission.getLicenseEntitlementKey())
                            + ", licenseKey = " + LogMasker.mask(licenseKey) + ", activationCode = " + LogMasker.mask(activationCode)
                            + ", manufacturerId = " + mission.getLicenseManufacturerId() + "]");
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##ENG>## begin engageUpdateLicense");
                    }
                    int engageResult;
                    // submitReport gets the mission's entitlement key, the license key, the
                    // activation code and the manufacturer id. A RemoteException counts as result
                    // 0, so no failure toast follows.
                    try {
                        engageResult = IceTakUtil.getEngineConfig().submitReport(mission.getLicenseEntitlementKey(),
                                licenseKey, activationCode, mission.getLicenseManufacturerId());
                    } catch (RemoteException e) {
                        DiagnosticLog.e(e);
                        engageResult = 0;
                    }
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##ENG>## end engageUpdateLicense");
                    }
                    // A non-zero engine result shows a failure toast on the UI thread.
                    if (engageResult != 0) {
                        Log.w(TAG, "engageUpdateLicense error: " + engageResult);
                        IceTakUtil.mapView.post(() -> showLicenseSetFailure());
                    }
                } else {
                    Log.e(TAG, "##ENG<## onLicenseActivationTaskComplete: no active mission present");
                }
            } else {
                Log.e(TAG, "##ENG<## onLicenseActivationTaskComplete: no license key present");
            }
        } else {
            Log.e(TAG, "##ENG<## onLicenseActivationTaskComplete - License activation failed: " + resultMessage
                    + ". Trying again in 3600 seconds");
        }
        refreshViews();
    }

    /**
     * Lists every talk group with its current active flag. OK applies the flags to all groups and
     * calls channelPower for each, changed or not, then refreshes.
     */
    private void showGroupSelectionDialog(final List<IceTakTalkGroup> talkGroups) {
        AlertDialog.Builder builder = new AlertDialog.Builder(IceTakUtil.mapView.getContext());
        builder.setIcon(IceTakUtil.context.getDrawable(R.drawable.ic_launcher_round));
        builder.setTitle(IceTakUtil.getString(R.string.select_groups));
        String[] options = new String[talkGroups.size()];
        // Checkbox states live in this array, which only the positive button reads; cancel drops
        // them.
        final boolean[] active = new boolean[talkGroups.size()];
        for (int i = 0; i < talkGroups.size(); i++) {
            options[i] = talkGroups.get(i).getName();
            active[i] = talkGroups.get(i).isActive();
        }
        builder.setMultiChoiceItems(options, active, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Log.d(TAG, "Group active toggled: " + which + " = " + isChecked);
                active[which] = isChecked;
            }
        });
        builder.setNegativeButton(IceTakUtil.getChoiceLabel(false), null);
        builder.setPositiveButton(IceTakUtil.getChoiceLabel(true), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                for (int i = 0; i < active.length; i++) {
                    IceTakTalkGroup talkGroup = talkGroups.get(i);
                    if (talkGroup != null) {
                        talkGroup.getGroup().setActive(active[i]);
                        channelInputListener.channelPower(talkGroup.getGroup());
                    }
                }
                refreshViews();
            }
        });
        builder.show();
    }

    /**
     * Runs in the background; a found mission goes to onMissionLoaded on the UI thread with the
     * given display flag.
     */
    private void onMissionUidLoaded(String uid, boolean display) {
        Log.d(TAG, "onMissionLoaded: " + uid);
        IceTakMission mission = new IceTakRepository().getMission(uid);
        if (mission == null) {
            Log.w(TAG, "No mission found: " + uid);
        } else {
            IceTakUtil.mapView.post(() -> onMissionLoaded(mission, display));
        }
    }

    /**
     * Picks from the MissionAdapter list go to onMissionPicked, and the adapter receives the
     * dialog once it is shown.
     */
    private void showMissionSelectionDialog(List<IceTakMission> missions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(IceTakUtil.mapView.getContext());
        builder.setIcon(IceTakUtil.context.getDrawable(R.drawable.ic_launcher_round));
        builder.setTitle(IceTakUtil.getString(R.string.select_mission));
        final IceTakMission[] missionArray = missions.toArray(new IceTakMission[missions.size()]);
        MissionAdapter adapter = new MissionAdapter(IceTakUtil.context, missionArray);
        builder.setNegativeButton(IceTakUtil.getChoiceLabel(false), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(adapter, (dialogInterface, which) -> onMissionPicked(missionArray, dialogInterface, which));
        adapter.setDialog(builder.show());
    }

    private static void closeDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Posted, so every refresh runs on the UI thread and callers on any thread can use it.
     */
    private void refreshViews() {
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                refreshListViews();
                refreshHeader();
                refreshIntercomWidget();
                refreshTalkGroupSelection();
                IceTakUtil.mapComponent.getChatStore().addAllContactLists();
                IceTakUtil.mapComponent.getChatManager().refresh();
            }
        });
    }

    /**
     * Only cancels the engine's chat notification; exceptions, including a missing engine config,
     * are ignored.
     */
    public void stopEngine() {
        try {
            IceTakUtil.getEngineConfig().cancelChatNotification();
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the permission activity and registers permissionReceiver for its GRANTED and ERROR
     * broadcasts; disposeImpl unregisters it.
     */
    public void requestLocationPermission(Context context) {
        Intent intent = new Intent(context, LocationPermissionActivity.class);
        IceTakUtil.mapView.getContext().startActivity(intent);
        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter();
        filter.addAction("com.galdetix.android.icet.LocationPermissionActivity.GRANTED");
        filter.addAction("com.galdetix.android.icet.LocationPermissionActivity.ERROR");
        AtakBroadcast.getInstance().registerReceiver(permissionReceiver, filter);
    }

    /**
     * Resets every list filter and the channels view filter, closes the hardware view, then
     * refreshes.
     */
    public void clearGroupFilter() {
        Log.d(TAG, "Clear group filter");
        if (talkGroupListView != null) {
            talkGroupListView.reset();
        }
        if (contactListView != null) {
            contactListView.reset();
        }
        if (timelineView != null) {
            timelineView.reset();
        }
        if (channelsView != null) {
            channelsView.clearFilter();
        }
        if (hardwareView != null) {
            hardwareView.close();
        }
        refreshViews();
    }

    /**
     * Runs logout, license deactivation and mission deletion in that order, then removes the saved
     * settings from both preference stores.
     */
    public void clearAllMissions() {
        Log.i(TAG, "clearMissions");
        logout();
        deactivateLicense();
        deleteAllMissions();

        // remove saved config
        IceTakUtil.preferences.edit()
                .remove("iceUseTakServerCreds_host")
                .remove("iceCaTrustPolicy")
                .remove(IceTakPreferenceKeys.PREF_ACTIVE_MISSION_ID)
                .remove(IceTakPreferenceKeys.getActiveMissionIdKey(LoginType.TACTICAL))
                .remove(IceTakPreferenceKeys.getActiveMissionIdKey(LoginType.ENTERPRISE))
                .remove(IceTakPreferenceKeys.PREF_LOCATION_UPDATE_INTERVAL)
                .remove(IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID)
                .apply();
        // The certstore filename preference is kept only when it names ice_default.certstore.
        if (!"ice_default.certstore".equals(IceTakUtil.preferences.getString("icet_rp_certstore_filename", null))) {
            IceTakUtil.preferences.edit()
                    .remove("icet_rp_certstore_filename")
                    .apply();
        }
        // Server, user, Bluetooth, audio device, silent mode, saved channel sets and the tactical
        // license file hash are removed from the global preferences.
        Globals.getSharedPreferencesEditor()
                .remove(PreferenceKeys.ENTERPRISE_CERTSTORE_HASH)
                .remove(PreferenceKeys.ENTERPRISE_CERTSTORE)
                .remove(PreferenceKeys.USER_ID)
                .remove(PreferenceKeys.ENTERPRISE_SERVER)
                .remove(PreferenceKeys.ENTERPRISE_USERNAME)
                .remove(PreferenceKeys.USER_BT_DEVICE_ADDRESS)
                .remove(PreferenceKeys.USER_BT_ACCESSORY_ADDRESS)
                .remove(PreferenceKeys.USER_AUDIO_DEVICE_PTT)
                .remove(PreferenceKeys.SILENT_MODE)
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_INACTIVE_GROUPS)
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_SELECTED_GROUPS)
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS)
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS_STASHED)
                .remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH)
                .apply();
        com.galdetix.net.b.b(IceTakUtil.getString(R.string.iceCaPassword), IceTakUtil.getString(R.string.iceCaPassword));
        com.galdetix.net.b.b(IceTakUtil.getString(R.string.rpCertPassword), IceTakUtil.getString(R.string.rpCertPassword));
        com.galdetix.net.f.c(IceTakUtil.getString(R.string.iceCaTrustStore));
        com.galdetix.net.f.c(IceTakUtil.getString(R.string.rpCertStore));
        // The map component is told to log out and that the missions were cleared, after the local
        // state above is gone.
        IceTakUtil.mapComponent.logout2();
        IceTakUtil.mapComponent.onMissionsCleared();
    }

    /**
     * Posted, so the stack check runs on the UI thread.
     */
    public void checkActiveCall() {
        IceTakUtil.mapView.post(() -> popActiveCallView());
    }

    // called when the intercom button is pressed
    public void selectGroups() {
        Log.d(TAG, "selectGroups");
        // Without a mission, the missions view opens so one can be loaded first; with one, the
        // channel list opens.
        if (!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            showTacticalViewAsync();
        } else {
            IceTakUtil.mapView.post(() -> showChannelView());
        }
    }

    /**
     * The filter is closed only when the removed item's UID matches the user the talk group list
     * is filtered to.
     */
    public void onContactRemoved(MapItem item) {
        if (item == null) {
            return;
        }
        IceTakUser user = talkGroupListView.getUser();
        if (user != null && FileSystemUtils.isEquals(user.getTakUid(), item.getUID())) {
            Log.d(TAG, "closeFilter for: " + item.getUID());
            IceTakUtil.mapView.post(new Runnable() {
                @Override
                public void run() {
                    closeFilter();
                }
            });
        }
    }

    /**
     * Loads the only stored mission, if exactly one exists.
     */
    public void loadMissionsAsync() {
        IceTakUtil.mapComponent.runInBackground(() -> autoSelectSingleMission());
    }

    /**
     * Always asks for a toast when the mission is already loaded.
     */
    public void selectMission(String uid) {
        selectMissionById(uid, true);
    }

    /**
     * AboutFragment.deactivateLicense returns whether it has already cleared the license in the
     * local engine. When it has not, or the descriptor failed to decode, clearLicenseInEngineLocal
     * is called here.
     */
    public void deactivateLicense() {
        Log.i(TAG, "deactivateLicense");
        if (IceTakUtil.getEngineConfig() != null) {
            boolean wait;
            try {
                String json;
                try {
                    // A RemoteException leaves json null, and null is still passed to fromJson.
                    json = IceTakUtil.getEngineConfig().getServerVersion();
                } catch (RemoteException e) {
                    DiagnosticLog.e(e);
                    json = null;
                }
                wait = AboutFragment.deactivateLicense((EngineLicenseDescriptor) Utils.fromJson(json, EngineLicenseDescriptor.class),
                        new LicenseDeactivationTask.ITaskCompletionNotification() {
                            @Override
                            public void onLicenseDeactivationTaskComplete(int result, String resultMessage) {
                                Log.i(TAG, "##LICENSE## License deactivation: result = " + result + ", resultMessage = " + resultMessage);
                                if (aboutFragment != null) {
                                    aboutFragment.getActiveLicenseDecriptor();
                                    aboutFragment.updateUi(null);
                                }
                            }
                        }, new ConnectivityListener.ActivationCallback() {
                            @Override
                            public void onTacticalLicenseActivationTaskComplete(TacticalLicenseActivationRequest request,
                                    int result, TacticalEngineLicensing license, String resultMessage) {
                                Log.i(TAG, "##LICENSE## tactical License deactivation: result = " + result + ", resultMessage = " + resultMessage);
                                if (aboutFragment != null) {
                                    aboutFragment.getActiveLicenseDecriptor();
                                    aboutFragment.updateUi(null);
                                }
                            }
                        });
            } catch (JsonDecodeException e) {
                Log.w(TAG, "", e);
                wait = false;
            }
            if (wait) {
                Log.i(TAG, "deactivateLicense clearLicenseInEngineLocal already called");
            } else {
                Log.i(TAG, "deactivateLicense clearLicenseInEngineLocal being called");
                AboutFragment.clearLicenseInEngineLocal();
            }
        } else {
            Log.e(TAG, ": Ice service is null this shouldn't happen");
        }
    }

    /**
     * Rejects empty uids and the mission already loaded. Otherwise parsing runs in the background
     * and the load is posted back.
     */
    public void selectMissionById(String uid, boolean toast) {
        if (FileSystemUtils.isEmpty(uid)) {
            Log.w(TAG, "selectMission invalid");
            return;
        }
        if (IceTakUtil.mapComponent.getEngineController().isMissionUid(uid)) {
            if (toast) {
                IceTakUtil.showToast("Mission already loaded");
            } else {
                Log.d(TAG, "selectMission already loaded");
            }
            return;
        }
        IceTakUtil.mapComponent.runInBackground(() -> loadMissionById(uid));
    }

    /**
     * Same steps as deactivateLicense. The callback runs from either completion callback, when
     * deactivateLicense returns true, on a JSON decode error, and when there is no engine config.
     */
    public void deactivateLicenseWithCallback(Runnable callback) {
        Log.i(TAG, "deactivateLicense with callback");
        if (IceTakUtil.getEngineConfig() != null) {
            boolean wait = false;
            try {
                String json;
                try {
                    json = IceTakUtil.getEngineConfig().getServerVersion();
                } catch (RemoteException e) {
                    DiagnosticLog.e(e);
                    json = null;
                }
                Log.i(TAG, "##License## engageGetActiveLicenseDescriptor json:  " + LogMasker.mask(json));
                EngineLicenseDescriptor descriptor = (EngineLicenseDescriptor) Utils.fromJson(json, EngineLicenseDescriptor.class);
                Log.i(TAG, "##License## engageGetActiveLicenseDescriptor licenseID:  " + LogMasker.mask(descriptor.getKey()));
                wait = AboutFragment.deactivateLicense(descriptor, new LicenseDeactivationTask.ITaskCompletionNotification() {
                    @Override
                    public void onLicenseDeactivationTaskComplete(int result, String resultMessage) {
                        Log.i(TAG, "##LICENSE## License deactivation: result = " + result + ", resultMessage = " + resultMessage);
                        if (aboutFragment != null) {
                            aboutFragment.getActiveLicenseDecriptor();
                            aboutFragment.updateUi(null);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }, new ConnectivityListener.ActivationCallback() {
                    @Override
                    public void onTacticalLicenseActivationTaskComplete(TacticalLicenseActivationRequest request,
                            int result, TacticalEngineLicensing license, String resultMessage) {
                        Log.i(TAG, "##LICENSE## tactical License deactivation: result = " + result + ", resultMessage = " + resultMessage);
                        if (aboutFragment != null) {
                            aboutFragment.getActiveLicenseDecriptor();
                            aboutFragment.updateUi(null);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
                if (wait && callback != null) {
                    callback.run();
                }
            } catch (JsonDecodeException e) {
                Log.w(TAG, "", e);
                if (callback != null) {
                    callback.run();
                }
            }
            if (wait) {
                Log.i(TAG, "deactivateLicense clearLicenseInEngineLocal already called");
            } else {
                Log.i(TAG, "deactivateLicense clearLicenseInEngineLocal being called");
                AboutFragment.clearLicenseInEngineLocal();
            }
        } else {
            Log.e(TAG, ": Ice service is null this shouldn't happen");
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Deletes the stored missions and clears the loaded mission from the engine controller.
     */
    public void deleteAllMissions() {
        new IceTakRepository().deleteAllMissions();
        IceTakUtil.mapComponent.getEngineController().clearMission();
    }

    public void setDemoLicense(boolean value) {
        demoLicense = value;
        Log.d(TAG, "Demo license = " + demoLicense);
    }

    /**
     * Closes this drop-down, then posts two steps that run in order on the UI thread: first the
     * main view opens, then the lists are filtered to the user.
     */
    public void displayContactChannels(IceTakUser user) {
        Log.d(TAG, "displayContactChannels");
        closeDropDown();
        IceTakUtil.mapView.post(() -> showMainView());
        IceTakUtil.mapView.post(() -> showContactChannels(user));
    }

    /**
     * Every call asks the map component to retry a license activation that was waiting for a
     * device id, including calls from setLicense.
     */
    public void setDeviceId(String value) {
        deviceId = value;
        Log.d(TAG, "setDeviceId: " + deviceId);
        // A licence file activation deferred for want of a device id can go ahead now.
        IceTakUtil.mapComponent.retryDeferredLicense();
    }

    /**
     * The self user and an empty address both fall back to the main view. Any other address is
     * looked up, and the result may be null.
     */
    public void displayContactChannelsByAddress(String address) {
        Log.d(TAG, "displayContactChannels: " + address);
        IceTakUser self = IceTakUtil.mapComponent.getChatStore().getSelfUser();
        if (self != null && FileSystemUtils.isEquals(self.getNodeId(), address)) {
            Log.d(TAG, "skipping displayContactChannels self");
            Intent intent = new Intent(SHOW_PLUGIN_ACTION);
            AtakBroadcast.getInstance().sendBroadcast(intent);
        } else if (FileSystemUtils.isEmpty(address)) {
            Log.w(TAG, "onReceive displayContactChannels invalid address");
            Intent intent = new Intent(SHOW_PLUGIN_ACTION);
            AtakBroadcast.getInstance().sendBroadcast(intent);
        } else {
            displayContactChannels(IceTakUtil.mapComponent.getChatStore().getUserByNodeId(address));
        }
    }

    /**
     * An earlier login drop-down is closed, and a new LoginFragment is shown with the given
     * extras.
     */
    public void displayLogin(Bundle extras) {
        Log.d(TAG, "displayLogin");
        if (loginFragment != null) {
            if (simpleDropDownReceiver != null) {
                simpleDropDownReceiver.closeDropDown();
            }
            loginFragment = null;
        }
        loginFragment = new LoginFragment();
        loginFragment.refresh(extras);
        simpleDropDownReceiver = new SimpleDropDownReceiver(loginFragment, 0.3333333333333333, false);
        simpleDropDownReceiver.show();
    }

    /**
     * A null descriptor is ignored; otherwise the demo flag is set and a non-empty device id is
     * stored.
     */
    public void setLicense(EngineLicenseDescriptor value) {
        if (value == null) {
            Log.d(TAG, "setLicense empty");
            return;
        }
        Log.d(TAG, "setLicense = " + value.toString());
        setDemoLicense(value.isDemoLicense());
        if (!Utils.isEmptyString(value.getDeviceId())) {
            setDeviceId(value.getDeviceId());
        }
    }

    /**
     * Does nothing after shutdown. Open login or about drop-downs are closed first, the pager is
     * matched to the login type, and the main drop-down is shown and refreshed.
     */
    public void displayMain(Bundle extras) {
        if (IceTakUtil.isShutdown()) {
            Log.w(TAG, "displayMain shutdown");
            return;
        }
        // Close any open fragment dropdowns (login/about) before showing main view
        if (loginFragment != null && simpleDropDownReceiver != null) {
            // Each open drop-down is closed and its fields cleared; a close that fails because the
            // drop-down is already gone is only logged.
            Log.d(TAG, "Closing login dropdown before showing main view");
            try {
                simpleDropDownReceiver.closeDropDown();
            } catch (Exception e) {
                Log.d(TAG, "Login dropdown already closed or not open: " + e.getMessage());
            }
            loginFragment = null;
            simpleDropDownReceiver = null;
        }
        if (aboutFragment != null && simpleDropDownReceiver != null) {
            Log.d(TAG, "Closing about dropdown before showing main view");
            try {
                simpleDropDownReceiver.closeDropDown();
            } catch (Exception e) {
                Log.d(TAG, "About dropdown already closed or not open: " + e.getMessage());
            }
            aboutFragment = null;
            simpleDropDownReceiver = null;
        }
        setRetain(false);
        setAssociationKey("icetPreference");
        // The chat tab follows the login: shown for an enterprise login, hidden otherwise.
        boolean enterprise = IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE;
        // The adapter is rebuilt only when the chat tab's visibility disagrees with the login
        // type, for example a new enterprise login while the tab is still hidden.
        if (enterprise != (mainBinding.chatTab.getVisibility() == View.VISIBLE)) {
            applyPagerAdapter(enterprise);
        }
        selectPagerPosition(pagerPosition);
        // Shown with the same four size fractions used for the navigation stacks.
        showDropDown(mainView, 0.3333333333333333, 1.0, 1.0, 0.3333333333333333, true);
        DropDownManager.getInstance().a("icetPreference", this);
        refreshViews();
        // Extras without doNotCheckDefault set up the network and mission defaults half a second
        // later; null extras skip that step.
        if (extras != null && !extras.containsKey("doNotCheckDefault")) {
            // check for any runtime configuration to apply
            IceTakUtil.mapView.postDelayed(() -> initializeDefaults(), 500L);
        }
    }

    /**
     * A null return from EngageUtils.generateMission is reported as failure; either way a toast
     * gives the result.
     */
    public void generateMission(String missionName, int channelCount, String passphrase, String rallyPointAddress, int rallyPointPort) {
        if (EngageUtils.generateMission(missionName, channelCount, passphrase, rallyPointAddress, rallyPointPort) == null) {
            Log.e(TAG, "Mission generation failed");
            IceTakUtil.toastResource(R.string.mission_generate_failed);
        } else {
            Log.d(TAG, "Mission generation successful");
            IceTakUtil.toastResource(R.string.mission_generate_successful);
        }
    }

    /**
     * Restores the -1 tint and broadcasts REFRESH_UI_ACTION so the views redraw.
     */
    public void resetIconTint(int icon) {
        iconTint = -1;
        AtakBroadcast.getInstance().sendBroadcast(new Intent(REFRESH_UI_ACTION));
    }

    public TalkGroupListView getTalkGroups() {
        return talkGroupListView;
    }

    /**
     * Stores the tint and broadcasts REFRESH_UI_ACTION.
     */
    public void setIconTint(int icon, int iconTint) {
        this.iconTint = iconTint;
        AtakBroadcast.getInstance().sendBroadcast(new Intent(REFRESH_UI_ACTION));
    }

    public ChannelUserInputListener getChannelListener() {
        return channelInputListener;
    }

    public ContactListView getContactListView() {
        return contactListView;
    }

    public Drawable getCurrentAudioDeviceIcon() {
        return getDeviceDrawable(activeAudioDevice);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isLicenseExpired() {
        return licenseExpired;
    }

    /**
     * In the foreground, an in-app notification is shown whose tap opens the chat, or the chat tab
     * when the ids are missing. In the background, the engine posts a system notification instead.
     */
    public void showChatNotification(String notificationTitle, String messagePreview, String sessionId, String entityId,
            String chatTitle, boolean isGroup) {
        if (!IceTakUtil.mapComponent.isAppInBackground()) {
            // ATAK is in the foreground, use the in-app notification
            NotificationHelper.TapAction onTap;
            if (sessionId != null && entityId != null) {
                onTap = () -> openChatFromNotification(sessionId, entityId, chatTitle, isGroup);
            } else {
                onTap = () -> showChatTab();
            }
            NotificationHelper.showChatNotification(notificationTitle, messagePreview, onTap);
            return;
        }
        try {
            IceTakUtil.getEngineConfig().postChatNotification(notificationTitle, messagePreview, sessionId, entityId, chatTitle, isGroup);
        } catch (Exception e) {
            Log.e(TAG, "showChatMessageNotification failed: " + e.getMessage());
        }
    }

    public Engine.ILicenseListener getLicenseListener() {
        return licenseListener;
    }

    public double getLicenseExpiringSeconds() {
        return licenseExpiringSeconds;
    }

    /**
     * Undoes initializeView and later additions: the pager adapter is detached before the
     * fragments are removed, then the nested drop-downs, views, observers, timer and listeners are
     * released.
     */
    public void disposeImpl() {
        Log.d(TAG, "disposeImpl");

        // Detach ViewPager from FragmentManager
        if (pager != null) {
            // Detaching first means the pager no longer holds the adapter when its fragments are
            // removed below.
            pager.setAdapter(null);
            pager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        // Detach all fragments from FragmentManager
        if (fragmentManager != null) {
            try {
                // One transaction removes only the fragments still added, and
                // commitNowAllowingStateLoss runs it at once even after the state was saved.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                if (talkGroupListView != null && talkGroupListView.isAdded()) {
                    ft.remove(talkGroupListView);
                }
                if (contactListView != null && contactListView.isAdded()) {
                    ft.remove(contactListView);
                }
                if (timelineView != null && timelineView.isAdded()) {
                    ft.remove(timelineView);
                }
                if (enterpriseChatView != null && enterpriseChatView.isAdded()) {
                    ft.remove(enterpriseChatView);
                }
                ft.commitNowAllowingStateLoss();
            } catch (Exception e) {
                Log.e(TAG, "Error removing fragments: " + e.getMessage());
            }
            fragmentManager = null;
        }

        // Dispose nested DropDownReceivers
        if (channelsView != null) {
            if (channelsView.getDropDownReceiver() != null)
                channelsView.getDropDownReceiver().closeDropDown();
            channelsView.dispose();
            channelsView = null;
        }
        if (missionsView != null) {
            if (missionsView.getDropDownReceiver() != null)
                missionsView.getDropDownReceiver().closeDropDown();
            missionsView.dispose();
            missionsView = null;
        }

        // Dispose fragment UI elements
        if (talkGroupListView != null) {
            talkGroupListView.dispose();
            talkGroupListView = null;
        }
        if (contactListView != null) {
            contactListView.dispose();
            contactListView = null;
        }
        if (timelineView != null) {
            timelineView.dispose();
            timelineView = null;
        }
        if (enterpriseChatView != null) {
            enterpriseChatView.close();
            enterpriseChatView = null;
        }

        // Remove unread count observer
        if (unreadCountObserver != null) {
            // Observers added with observeForever are never removed automatically, so this one is
            // removed here.
            IceTakUtil.mapComponent.getChatManager().getUnreadCount().removeObserver(unreadCountObserver);
            unreadCountObserver = null;
        }
        if (mediaButtonConfigView != null) {
            mediaButtonConfigView.dispose();
            mediaButtonConfigView = null;
        }
        if (navigationStack != null) {
            navigationStack.popAll();
            navigationStack = null;
        }
        if (aboutFragment != null) {
            aboutFragment.onDestroyView();
            aboutFragment = null;
        }
        if (simpleDropDownReceiver != null) {
            simpleDropDownReceiver.dispose();
            simpleDropDownReceiver = null;
        }
        if (tabIcons != null) {
            tabIcons = null;
        }
        mainView = null;
        licenseBanner = null;
        licenseText = null;
        licenseCloseView = null;
        try {
            AtakBroadcast.getInstance().unregisterReceiver(permissionReceiver);
        } catch (Exception ex) {
            Log.e(TAG, "exception while trying to unregister permission receiver " + ex.getMessage());
        }
        if (loginFragment != null) {
            loginFragment = null;
        }

        // Cancel and clear any active license timer
        if (licenseTimer != null) {
            // cancel stops the timer thread, and purge drops the cancelled tasks from its queue.
            Log.d(TAG, "Cancelling license activation timer");
            licenseTimer.cancel();
            licenseTimer.purge();
            licenseTimer = null;
        }
        if (channelDetailView != null) {
            channelDetailView = null;
        }
        if (hardwareView != null) {
            hardwareView.close();
            hardwareView = null;
        }
        if (aboutFragment != null) {
            aboutFragment = null;
        }
        if (mainBinding != null) {
            mainBinding = null;
        }
        if (navigationStack != null) {
            navigationStack = null;
        }
        // Unregisters this receiver from the chat manager and the clear-content listener
        // registered in the constructor.
        IceTakUtil.mapComponent.getChatManager().removeListener(this);
        ClearContentRegistry.getInstance().unregisterListener(dataClearListener);
        DropDownManager.getInstance().b("icetPreference", this);
    }

    public ChatMessageListView getEnterpriseChatView() {
        return enterpriseChatView;
    }

    // complete UI reset (back to welcome screen)
    public void logout() {
        Log.i(TAG, "logout");
        // Clearing mainHandler cancels a pending call timeout.
        mainHandler.removeCallbacksAndMessages(null);
        closeFilter();
        DropDownManager.getInstance().e();
        // Only enterprise logins call logoutEnterprise.
        if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE) {
            IceTakUtil.mapComponent.getChatManager().logoutEnterprise();
        }
        IceTakUtil.mapComponent.getEngineController().clearMission();
        missionCertstoreApplied = false;
        IceTakUtil.mapComponent.getChatManager().setLoggedIn(false);
        IceTakUtil.resetSession();
        // Removes the login preferences, USER_LOGIN_AUTO among them, along with the user's ids and
        // display name.
        Globals.getSharedPreferencesEditor()
                .remove(PreferenceKeys.USER_LOGIN_AUTO)
                .remove(PreferenceKeys.USER_LOGIN_TYPE)
                .remove(PreferenceKeys.USER_NODE_ID)
                .remove(PreferenceKeys.USER_ID)
                .remove(PreferenceKeys.USER_DISPLAY_NAME)
                .remove(PreferenceKeys.USER_ALIAS_ID)
                .apply();
        IceTakUtil.preferences.edit().remove("icet_bypass_login_screen").apply();
        IceTakUtil.mapComponent.getChatManager().setCurrentUser(null);
        pagerPosition = 0;
        if (contactListView != null) {
            contactListView.reset();
        }
        if (timelineView != null) {
            timelineView.reset();
        }
        IceTakUtil.mapComponent.getChatManager().clear();
        // Drops the chat tab and the unread observer, and selects tab 0 because pagerPosition was
        // just reset.
        applyPagerAdapter(false);
        if (loginFragment != null) {
            loginFragment = null;
        }
        if (aboutFragment != null) {
            aboutFragment = null;
        }
    }

    public void addNewContact() {
        addContact(null);
    }

    public TimelineView getTimelineView() {
        return timelineView;
    }

    /**
     * May run on any thread, including the Timer thread; both the timer cancel and the activation
     * request are posted to the UI thread.
     */
    public void obtainActivationCode() {
        Log.d(TAG, "obtainActivationCode");
        cancelLicenseTimerOnUi();
        EngineLicenseDescriptor licenseDescriptor = AboutFragment.getLicenseDescriptor();
        // A license with status ok and a non-empty USER_FEATURESET preference needs nothing.
        // Status ok without a featureset still goes on to reactivate.
        boolean featuresetMissing = Utils.isEmptyString(Globals.getSharedPreferences().getString(PreferenceKeys.USER_FEATURESET, ""));
        if (licenseDescriptor != null && licenseDescriptor.getStatus() == Engine.LicensingStatusCode.ok && !featuresetMissing) {
            Log.d(TAG, "obtainActivationCode: License activation not required (status ok, featureset present)");
            return;
        }
        if (licenseDescriptor != null && licenseDescriptor.getStatus() == Engine.LicensingStatusCode.ok && featuresetMissing) {
            Log.w(TAG, "obtainActivationCode: License status is ok but featureset missing - forcing reactivation");
        }
        ActiveConfiguration mission = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        // Activation is requested only for non-enterprise logins whose mission is missing or
        // carries the literal placeholder entitlement key.
        if (IceTakUtil.mapComponent.getChatManager().getLoginType() != LoginType.ENTERPRISE && (mission == null
                || "{ENTITLEMENT_KEY_PLACEHOLDER}".equals(mission.getLicenseEntitlementKey()))) {
            IceTakUtil.mapView.post(() -> requestLicenseActivation(mission));
        }
    }

    public void addContact(IceTakUser toAdd) {
        addContactImpl(toAdd, false);
    }

    /**
     * Parses the mission, then either prompts to switch (when not displaying and a mission is
     * already loaded) or loads it directly. Parse failures are logged and dropped.
     */
    public void onMissionLoaded(IceTakMission mission, boolean display) {
        if (mission == null) {
            Log.w(TAG, "onMissionLoaded invalid");
            return;
        }
        ActiveConfiguration config;
        try {
            config = new ActiveConfiguration(mission.getJson());
        } catch (SimpleMessageException e) {
            Log.w(TAG, "onMissionLoaded failed to parse", e);
            return;
        }
        Log.d(TAG, "mission loaded: " + mission.getId());
        if (!display && IceTakUtil.mapComponent.getEngineController().hasMission()) {
            // A custom layout dialog with a transparent window background: close and cancel only
            // dismiss it, while confirm dismisses it and loads the mission.
            View v = LayoutInflater.from(IceTakUtil.context).inflate(R.layout.dialog_switch_mission, null);
            ((TextView) v.findViewById(R.id.dialog_switch_message)).setText(
                    IceTakUtil.getFormattedString(R.string.load_mission_prompt2, config.getMissionName()));
            Dialog dialog = new Dialog(IceTakUtil.mapView.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(v);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            v.findViewById(R.id.dialog_switch_close).setOnClickListener(b -> closeDialog(dialog, b));
            v.findViewById(R.id.dialog_switch_cancel).setOnClickListener(b -> dismissDialog(dialog, b));
            v.findViewById(R.id.dialog_switch_confirm).setOnClickListener(b -> confirmMissionSwitch(dialog, config, b));
            dialog.show();
            return;
        }
        loadMissionConfiguration(config);
    }

    /**
     * Does nothing for either argument.
     */
    public void addContactImpl(IceTakUser toAdd, boolean open) {
    }

    /**
     * Calls channelPower with each group's current active flag, then refreshes once.
     */
    public void activateChannels(final List<IceTakTalkGroup> selectedChannels) {
        for (int i = 0; i < selectedChannels.size(); i++) {
            IceTakTalkGroup talkGroup = selectedChannels.get(i);
            if (talkGroup != null) {
                channelInputListener.channelPower(talkGroup.getGroup());
            }
        }
        refreshViews();
    }

    /**
     * Starts the callee view flow with the full retry count.
     */
    public void showIncomingCall(String callerId, String callerName, IceTakUser contact) {
        postIncomingCall(callerId, callerName, contact, CALL_RETRY_LIMIT);
    }

    public void openChat(String sessionId, String entityId, String title, boolean isGroup) {
        openChatWithType(sessionId, entityId, title, isGroup, isGroup ? ChatView.ChatType.GROUP : ChatView.ChatType.PERSON);
    }

    /**
     * Posted, so the chat view is built on the UI thread.
     */
    public void openChatWithType(String sessionId, String entityId, String title, boolean isGroup, ChatView.ChatType chatType) {
        IceTakUtil.mapView.post(() -> showChatView(sessionId, entityId, title, isGroup, chatType));
    }

    /**
     * Records a call to the contact as outgoing, starts it, shows the call view and plays
     * ringback. A null contact is only logged.
     */
    public void acceptIncomingCall(String callerName, IceTakUser contact) {
        if (contact == null) {
            Log.w(TAG, "##P2P## Accepted call but caller not in contact list: " + callerName);
            return;
        }
        if (navigationStack == null) {
            navigationStack = new IceTakDropDownNavigationStack(getMapView(), 0.3333333333333333, 1.0, 1.0, 0.3333333333333333);
        }
        IceTakUtil.mapComponent.getCallState().onOutgoingCall(contact.getDisplayName(), contact.getNodeId());
        IceTakUtil.mapComponent.getChatManager().startCall(contact.getNodeId());
        navigationStack.setAssociationKey("icetPreference");
        SerializableUser serializableUser = new SerializableUser(contact.getPresence());
        IceTakNavigationStackItem ui = new ActiveCallView(getMapView(), IceTakUtil.context, serializableUser);
        ui.attachNavigationStack(navigationStack);
        navigationStack.pushAndShow(ui);
        IceTakUtil.tones.startRingback();
    }

    /**
     * The session id stands as both the session and the entity id.
     */
    public void openSessionChat(String sessionId, String title, boolean isGroup) {
        openChat(sessionId, sessionId, title, isGroup);
    }

    public boolean isDemoLicense() {
        return demoLicense;
    }

    public void openNewChannelChat() {
        IceTakUtil.mapView.post(() -> showNewChannelChat());
    }

    public boolean isFirstActivation() {
        return firstActivation;
    }

    public void openNewChat() {
        IceTakUtil.mapView.post(() -> showNewChat());
    }

    /**
     * Does nothing after disposal. With Bluetooth enabled and permitted the inactive icon shows;
     * otherwise the disabled icon shows.
     */
    public void updateBluetoothIcon(boolean isEnabled) {
        if (mainBinding != null) {
            if (isEnabled && hasBluetoothPermission()) {
                // BLE on, ready to scan
                mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_inactive));
            } else {
                // BLE off or permission missing
                mainBinding.bleButton.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_ble_disabled));
            }
        }
    }

    /**
     * Always consumes the back press; the drop-down closes only when handleBackPressed returned
     * false.
     */
    protected boolean onBackButtonPressed() {
        Log.d(TAG, "##HW## device back button pressed");
        if (!handleBackPressed()) {
            closeDropDown();
        }
        return true;
    }

    @Override
    public void onDropDownClose() {
    }

    @Override
    public void onDropDownSelectionRemoved() {
    }

    /**
     * Stored for onStateRequested.
     */
    @Override
    public void onDropDownSizeChanged(double width, double height) {
        dropDownWidth = width;
        dropDownHeight = height;
    }

    /**
     * Resumes the talk group list each time the drop-down becomes visible.
     */
    @Override
    public void onDropDownVisible(boolean v) {
        if (getTalkGroups() != null && v) {
            getTalkGroups().onResume();
        }
    }

    /**
     * The task's result arrives here and is handled on the UI thread.
     */
    @Override
    public void onLicenseActivationTaskComplete(final int result, final String activationCode, final String resultMessage) {
        IceTakUtil.mapView.post(() -> onLicenseActivationComplete(result, activationCode, resultMessage));
    }

    /**
     * Records the end, cancels the timeout, marks the call ended for any queued call view, clears
     * the notification and session, and stops ringing. The disconnected toast is skipped after a
     * timeout, and callTimedOut resets for the next call.
     */
    @Override
    public void onPrivateCallEnded(String callingId, boolean showToast) {
        Log.d(TAG, "onPrivateCallEnded");
        IceTakUtil.mapComponent.getCallState().onCallEnded();
        mainHandler.removeCallbacksAndMessages(null);
        callEndedEarly = true;
        clearCallState();
        CallCoordinator.endSession();
        IceTakUtil.tones.stopRinging();
        if (showToast && !callTimedOut) {
            String callDisconnected = IceTakUtil.context.getString(R.string.call_disconnected);
            IceTakUtil.mapView.post(() -> showCallDisconnectedToast(callDisconnected));
        }
        callTimedOut = false;
    }

    /**
     * Cancels the timeout and clears the notification once the call is answered.
     */
    @Override
    public void onPrivateCallEstablished(String callingId) {
        Log.d(TAG, "onPrivateCallEstablished");
        IceTakUtil.mapComponent.getCallState().onCallEstablished();
        mainHandler.removeCallbacksAndMessages(null);
        clearCallState();
    }

    /**
     * The same cleanup as a normal end, except that callEndedEarly is not set and no toast is
     * shown.
     */
    @Override
    public void onPrivateCallFailed(String reason) {
        Log.d(TAG, "onPrivateCallFailed");
        IceTakUtil.mapComponent.getCallState().onCallEnded();
        mainHandler.removeCallbacksAndMessages(null);
        clearCallState();
        CallCoordinator.endSession();
        IceTakUtil.tones.stopRinging();
    }

    /**
     * An outgoing call gets the same 30 second timeout.
     */
    @Override
    public void onPrivateCallInitiated(String callId) {
        Log.d(TAG, "onPrivateCallInitiated: callId=" + callId);
        callTimedOut = false;
        startCallTimeout();
    }

    /**
     * Records the caller, resets both call flags, starts the timeout and ringing, shows the
     * background notification, and asks CallCoordinator to prompt. Accept and decline come back
     * through its listener.
     */
    @Override
    public void onPrivateCallReceived(String callId, String callerId, String callerName) {
        Log.d(TAG, "##P2P## Incoming call from " + callerName + " (id=" + callerId + ")");
        IceTakUtil.mapComponent.getCallState().onIncomingCall(callerId, callerName);
        callEndedEarly = false;
        callTimedOut = false;
        startCallTimeout();
        // The contact may be null if the caller is not in the chat store; the call view looks it
        // up again later.
        IceTakUser contact = IceTakUtil.mapComponent.getChatStore().getUserByNodeId(callerId);
        IceTakUtil.tones.startRinging();
        showCallNotification(callerId, callerName, contact);
        CallCoordinator.showIncomingCall(contact, callerName, new CallCoordinator.Listener() {
            @Override
            public void onAccept() {
                clearCallState();
                IceTakUtil.tones.stopRinging();
                IceTakUtil.mapComponent.getChatManager().acceptCall();
                showIncomingCall(callerId, callerName, contact);
            }

            @Override
            public void onDecline() {
                clearCallState();
                IceTakUtil.tones.stopRinging();
                IceTakUtil.tones.playCallEndedTone();
                IceTakUtil.mapComponent.getChatManager().declineCall();
            }
        });
    }

    /**
     * The declined toast is posted to the UI thread.
     */
    @Override
    public void onPrivateCallRejected(String callId, String callerName) {
        Log.d(TAG, "onPrivateCallRejected: callerName=" + callerName);
        String callDeclined = IceTakUtil.context.getString(R.string.call_declined);
        IceTakUtil.mapView.post(() -> showCallDeclinedToast(callDeclined));
    }

    /**
     * Ignores every intent after shutdown and intents without an action; the rest go to
     * handleIntent.
     */
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (IceTakUtil.isShutdown()) {
            Log.w(TAG, "onReceive shutdown, not handling " + action);
            return;
        }
        Log.d(TAG, "onReceive action = " + action);
        if (action == null) {
            return;
        }
        handleIntent(intent);
    }

    /**
     * Fullscreen grows only from exactly half size: in landscape, width 0.5 becomes 0.95 × 1.0,
     * and in portrait, height 0.5 becomes 1.0 × 0.88. Any other size stays. Normal state sets half
     * width in landscape or half height in portrait.
     */
    protected void onStateRequested(int state) {
        // 2 = fullscreen, 1 = normal
        if (state == 2) {
            if (!isPortrait()) {
                if (Double.compare(dropDownWidth, 0.5) == 0) {
                    resize(0.95, 1.0);
                }
            } else if (Double.compare(dropDownHeight, 0.5) == 0) {
                resize(1.0, 0.88);
            }
        } else if (state == 1) {
            if (!isPortrait()) {
                resize(0.5, 1.0);
            } else {
                resize(1.0, 0.5);
            }
        }
    }

    public boolean isBleScanRequested() {
        return bleScanRequested;
    }

    public void openNewGroupChat() {
        IceTakUtil.mapView.post(() -> showNewGroupChat());
    }

    public void openNewPersonChat() {
        IceTakUtil.mapView.post(() -> showNewPersonChat());
    }

    public void openTelephoneView() {
        Log.d(TAG, "openTelephoneView");
        IceTakUtil.mapView.post(() -> showTelephoneView());
    }

    /**
     * Rebuilds the pager pages and tab icons for the login type. It must run after initializeView,
     * since it uses mainBinding, pager and pagerAdapter.
     */
    public void applyPagerAdapter(boolean forEnterprise) {
        if (forEnterprise) {
            Log.d(TAG, "updating page adapter to add chat functionality");
            // A new chat list view is created each time the enterprise layout is applied.
            enterpriseChatView = new ChatMessageListView(appContext, getMapView());
            mainBinding.chatTab.setVisibility(View.VISIBLE);
            tabIcons = new ImageView[]{mainBinding.talkGroupsTab, mainBinding.timelineTab, mainBinding.contactsTab, mainBinding.chatTabIcon};
            pager.setOffscreenPageLimit(4);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(talkGroupListView);
            fragments.add(timelineView);
            fragments.add(contactListView);
            fragments.add(enterpriseChatView);
            pagerAdapter.setFragments(fragments);
            selectPagerPosition(pagerPosition);
            tabIcons[0].setBackground(appContext.getDrawable(R.drawable.tab_selected));
            for (int i = 0; i < tabIcons.length; i++) {
                final int tabIndex = i;
                tabIcons[i].setOnClickListener(v -> selectPagerPosition(tabIndex));
            }

            // Register observer for unread count
            if (unreadCountObserver == null) {
                // Registered only once, even when the enterprise layout is applied again.
                unreadCountObserver = count -> updateUnreadCount(count);
                IceTakUtil.mapComponent.getChatManager().getUnreadCount().observeForever(unreadCountObserver);
            }
            return;
        }
        mainBinding.chatTab.setVisibility(View.GONE);
        if (unreadCountObserver != null) {
            IceTakUtil.mapComponent.getChatManager().getUnreadCount().removeObserver(unreadCountObserver);
            unreadCountObserver = null;
        }
        tabIcons = new ImageView[]{mainBinding.talkGroupsTab, mainBinding.timelineTab, mainBinding.contactsTab};
        pager.setOffscreenPageLimit(3);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(talkGroupListView);
        fragments.add(timelineView);
        fragments.add(contactListView);
        pagerAdapter.setFragments(fragments);
        selectPagerPosition(pagerPosition);
        tabIcons[0].setBackground(appContext.getDrawable(R.drawable.tab_selected));
        for (int i = 0; i < tabIcons.length; i++) {
            final int tabIndex = i;
            tabIcons[i].setOnClickListener(v -> selectPagerPosition(tabIndex));
        }
    }

    /**
     * Puts the intercom widget in a connected state that follows the engine when any active
     * channel is selected, and in a disconnected state otherwise.
     */
    public void refreshTalkGroupSelection() {
        List<IceTakTalkGroup> groups = talkGroupListView.getAdapter().getSelectedActiveGroups();
        if (!groups.isEmpty()) {
            if (groups.size() == 1) {
                groups.get(0).getName();
            } else {
                groups.size();
            }
            IceTakUtil.intercomWidget.applyConnectedState(IceTakUtil.mapComponent.getEngineController().isEngineRunning(), false);
        } else {
            IceTakUtil.intercomWidget.applyConnectedState(false, false);
        }
    }

    /**
     * The layout's own buttons are wired in onShow and dismiss the dialog only on cancel or valid
     * input, so a validation error leaves it open with the footer message.
     */
    public void showMissionGenerateDialog() {
        View rootView = LayoutInflater.from(IceTakUtil.context).inflate(R.layout.mission_generate_dialog, null);
        final EditText passphrase = (EditText) rootView.findViewById(R.id.mission_generate_passphrase);
        final EditText channelCount = (EditText) rootView.findViewById(R.id.mission_generate_channel_count);
        final EditText rallyAddress = (EditText) rootView.findViewById(R.id.mission_generate_rallypoint_address);
        final EditText rallyPort = (EditText) rootView.findViewById(R.id.mission_generate_rallypoint_port);
        final TextView footer = (TextView) rootView.findViewById(R.id.mission_generate_footer);
        final Button cancel = (Button) rootView.findViewById(R.id.mission_generate_cancel);
        final Button generate = (Button) rootView.findViewById(R.id.mission_generate_create);

        AlertDialog.Builder builder = new AlertDialog.Builder(IceTakUtil.mapView.getContext());
        builder.setView(rootView);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                generate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String passphraseValue = passphrase.getText().toString().trim();
                        // The passphrase must be at least 15 characters after trimming.
                        if (Utils.isEmptyString(passphraseValue) || passphraseValue.length() < 15) {
                            footer.setText(R.string.mission_generate_passphrase_message);
                            footer.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (Utils.isEmptyString(channelCount.getText().toString())) {
                            footer.setText(R.string.mission_generate_passphrase_channel_count_message);
                            footer.setVisibility(View.VISIBLE);
                            return;
                        }
                        int channelCountValue;
                        // A non-numeric count becomes 0 and fails the 1 to 25 range check; for
                        // example "4" passes, while "30" and "x" fail.
                        try {
                            channelCountValue = Integer.valueOf(channelCount.getText().toString().trim());
                        } catch (Exception ex) {
                            Log.d(TAG, "error getting the channel count");
                            channelCountValue = 0;
                        }
                        if (channelCountValue < 1 || channelCountValue > 25) {
                            footer.setText(R.string.mission_generate_passphrase_channel_count_message);
                            footer.setVisibility(View.VISIBLE);
                            return;
                        }
                        String rallyPointAddress = rallyAddress.getText().toString().trim();
                        // 7443 is passed when no rally point address is given. With an address,
                        // the port must be 1000 to 65535, so 80 fails and 8443 passes.
                        int rallyPointPortValue = 7443;
                        if (!Utils.isEmptyString(rallyPointAddress)) {
                            String rallyPointPort = rallyPort.getText().toString().trim();
                            if (Utils.isEmptyString(rallyPointPort)) {
                                footer.setText(R.string.mission_generate_passphrase_rallypoint_port_message);
                                footer.setVisibility(View.VISIBLE);
                                return;
                            }
                            try {
                                rallyPointPortValue = Integer.valueOf(rallyPointPort);
                            } catch (NumberFormatException e) {
                                Log.d(TAG, "error parsing rallypoint port");
                                rallyPointPortValue = 0;
                            }
                            if (rallyPointPortValue < 1000 || rallyPointPortValue > 65535) {
                                footer.setText(R.string.mission_generate_passphrase_rallypoint_port_message);
                                footer.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        generateMission(IceTakUtil.getString(R.string.mission_generate_name), channelCountValue, passphraseValue, rallyPointAddress, rallyPointPortValue);
                        dialog.dismiss();
                    }
                });
            }
        });
        // create() has already built the window, so getWindow() is available before show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Does nothing before the silent-mode container exists; otherwise the update is posted.
     */
    public void scheduleSilentModeUpdate() {
        if (silentModeContainer != null) {
            IceTakUtil.mapView.post(() -> refreshSilentModeVisibility());
        }
    }

    /**
     * Connection and volume changes only redraw the header.
     */
    @Override
    public void updateNetworkConnectionStatus(boolean connected) {
        Log.d(TAG, "updateNetworkConnectionStatus: connected " + connected);
        refreshHeader();
    }

    @Override
    public void updateServerConnectionStatus(boolean connected) {
        Log.d(TAG, "updateServerConnectionStatus: connected " + connected);
        refreshHeader();
    }

    /**
     * An invalidated server session logs the user out completely.
     */
    @Override
    public void updateServerSessionInvalidated() {
        Log.d(TAG, "updateServerSessionInvalidated");
        logout();
    }

    @Override
    public void volumeChanged(int volume) {
        Log.d(TAG, "volumeChanged");
        refreshHeader();
    }

    /**
     * Loads the chosen mission when the user confirms the load dialog.
     */
    private static class LoadMissionClickListener implements DialogInterface.OnClickListener {
        private final IceTakDropDownReceiver receiver;
        private final IceTakMission mission;

        LoadMissionClickListener(IceTakDropDownReceiver receiver, IceTakMission mission) {
            this.receiver = receiver;
            this.mission = mission;
        }

        /**
         * Dismisses before loading; selectMission shows a toast if that mission is already loaded.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            receiver.selectMission(mission.getId());
        }
    }

    /**
     * Retries the license activation when the timer fires.
     */
    private static class LicenseActivationTimerTask extends TimerTask {
        private final IceTakDropDownReceiver receiver;

        LicenseActivationTimerTask(IceTakDropDownReceiver receiver) {
            this.receiver = receiver;
        }

        /**
         * Runs on the Timer thread; obtainActivationCode posts its UI work, including cancelling
         * this timer.
         */
        @Override
        public void run() {
            receiver.obtainActivationCode();
        }
    }

    /**
     * Shows the missions view on the navigation stack.
     */
    private static class ShowMissionsTask implements Runnable {
        private final IceTakDropDownReceiver receiver;
        private final List<IceTakMission> missions;

        ShowMissionsTask(IceTakDropDownReceiver receiver, List<IceTakMission> missions) {
            this.receiver = receiver;
            this.missions = missions;
        }

        /**
         * Sets the receiver's missionsView and shared stack directly, creating the stack if
         * needed.
         */
        @Override
        public void run() {
            receiver.missionsView = new MissionsView(MapView.getMapView(), IceTakUtil.context, missions);
            if (receiver.navigationStack == null) {
                receiver.navigationStack = new IceTakDropDownNavigationStack(receiver.getMapView(), 0.3333333333333333, 1.0, 1.0,
                        0.3333333333333333);
            }
            receiver.navigationStack.setAssociationKey("icetPreference");
            receiver.missionsView.attachNavigationStack(receiver.navigationStack);
            receiver.navigationStack.pushAndShow(receiver.missionsView);
        }
    }

    /**
     * Shows the detail view of a channel on the navigation stack.
     */
    private static class ShowChannelDetailTask implements Runnable {
        private final IceTakDropDownReceiver receiver;
        private final EngineGroup group;

        ShowChannelDetailTask(IceTakDropDownReceiver receiver, EngineGroup group) {
            this.receiver = receiver;
            this.group = group;
        }

        /**
         * Same pattern as ShowMissionsTask, for a channel detail view.
         */
        @Override
        public void run() {
            receiver.channelDetailView = new ChannelDetailView(MapView.getMapView(), IceTakUtil.context, group);
            if (receiver.navigationStack == null) {
                receiver.navigationStack = new IceTakDropDownNavigationStack(receiver.getMapView(), 0.3333333333333333, 1.0, 1.0,
                        0.3333333333333333);
            }
            receiver.navigationStack.setAssociationKey("icetPreference");
            receiver.channelDetailView.attachNavigationStack(receiver.navigationStack);
            receiver.navigationStack.pushAndShow(receiver.channelDetailView);
        }
    }
}
