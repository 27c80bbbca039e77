package com.galdetix.android.icet;
import android.content.Intent;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import talvator.icetak.ConnectivityListener;
import talvator.icetak.DiagnosticLog;
import talvator.icetak.EngageEngineClient;
import talvator.icetak.ContactManager;
import talvator.icetak.ToolbarManager;
import talvator.icetak.UnreadEntry;
import talvator.icetak.AudioConfig;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.ui.view.ChatView;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.engine.EngineAlert;
import com.obbelix.ice.core.data.engine.EngineBlobPayload;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.types.AlertTriggerType;
import com.obbelix.ice.core.types.AlertType;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class IceTakMapComponent extends DropDownMapComponent implements IDeviceListener, IHardwareButtonListener, IAssetChangeListener, INotificationListener,
		TextToSpeech.OnInitListener, ConnectivityListener.ActivationCallback, LicenseActivationTask.ITaskCompletionNotification {

	private static final long ALERT_DELAY_MS = 200L;
	private Intent intent;
	private EngageEngineClient controller;
	private IceTakDropDownReceiver dropDownReceiver;
	private IceTakJsonImporter jsonImporter;
	private IceTakRallyPointCertStoreImporter rallyPointCertStoreImporter;
	private FileObserver fileObserver;
	private ContactManager preferences;
	private String activeChannelId = null;
	private String activeMissionName;
	private AudioConfig audioManager = null;
	private ToolbarManager scanner = null;
	private AudioDevice audioDevice = AudioDevice.SPEAKERPHONE;
	private EngineCertificate engineCertificate;

	public static ExecutorService backgroundExecutor;
	private HashSet<INotificationListener> notificationListeners = new HashSet<>();

	/**
	 * Without an importer, nothing is imported and the user is told to restart.
	 */
	public void importRallyPointCertStore() {
		if (rallyPointCertStoreImporter != null) {
			rallyPointCertStoreImporter.importCertStore();
			return;
		}
		IceTakUtil.showToast("Unable to load CertStore, restart application");
	}

	public void notifyListeners(final EngineBlobPayload message) {
		// The lock covers only the iteration. Each listener gets its own post to the main looper,
		// so dispatch runs after the lock is released and never on the caller's thread.
		synchronized (notificationListeners) {
			for (final INotificationListener listener : notificationListeners) {
				new Handler(Looper.getMainLooper()).post(() -> dispatchAlert(listener, message));
			}
		}
	}

	/**
	 * Builds a new set on each call. If the receiver, its talk groups or the adapter is missing,
	 * or any lookup throws, the result is an empty set, never null.
	 */
	public Set<String> getActiveChannelIds() {
		try {
			if (dropDownReceiver != null && 
				dropDownReceiver.getTalkGroups() != null && 
				dropDownReceiver.getTalkGroups().getAdapter() != null) {
				
				Set<String> ids = new HashSet<>();
				for (IceTakTalkGroup g : dropDownReceiver.getTalkGroups().getAdapter().getGroups(true)) {
					ids.add(g.getGroup().getId());
				}
				return ids;
			}
		} catch (Exception e) {
			Log.w("IceTakMapComponent", "getActiveChannelIds: failed to retrieve active channels", e);
		}
		return Collections.emptySet();
	}

	public void onSettingsChanged() {
		DiagnosticLog.d(Constants.LOG_SETTINGS_CHANGED);

		startHardware();
	}

	@Override
	public void requestAnswerHangupCall() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestAnswerHangupCall");
	}

	/**
	 * Ends PTT from the hardware button. With no active configuration, all TX is ended globally
	 * instead of per group. The group manager is told PTT ended in that case too.
	 */
	@Override
	public void requestPttOffAllChannels() {
		// Get the active mission
		ActiveConfiguration ac = getEngineController().getActiveConfiguration2();
		if (ac == null) {
			Log.e("IceTakMapComponent", "requestPttOffAllChannels: No active mission, ending all TX");
			EngageUtils.endTx();
			getEngineController().getGroupManager().onPttEnded();
			return;
		}

		// Collect non-PRESENCE active groups
		List<IceTakTalkGroup> groups = new ArrayList<>();
		for (EngineGroup group : ac.getMissionGroups()) {
			// Group type is an int, so it is compared with the PRESENCE ordinal. Inactive groups
			// are skipped as well.
			if (group.getType() != GroupType.gtPresence.ordinal() && group.isActive()) {
				groups.add(new IceTakTalkGroup(group));
			}
		}

		// With no eligible group, this returns before onPttEnded, so the group manager is not
		// told.
		if (groups.isEmpty()) {
			Log.w("IceTakMapComponent", "requestPttOffAllChannels: No non-PRESENCE channels found");
			return;
		}

		Log.i("IceTakMapComponent", "##HW## Ending PTT on " + groups.size() + " channels");
		for (IceTakTalkGroup group : groups) {
			// Only groups that are transmitting get endTx; idle ones are left alone.
			if (group.getGroup().isTxing()) {
				EngageUtils.endTx(group);
			}
		}

		getEngineController().getGroupManager().onPttEnded();
	}

	@Override
	public void requestPttOnAllChannels() {
		// Get the active mission
		ActiveConfiguration ac = getEngineController().getActiveConfiguration2();
		if (ac == null) {
			Log.e("IceTakMapComponent", "requestPttOnAllChannels: No active mission");
			return;
		}

		// Collect non-PRESENCE active groups
		List<IceTakTalkGroup> groups = new ArrayList<>();
		for (EngineGroup group : ac.getMissionGroups()) {
			if (group.getType() != GroupType.gtPresence.ordinal() && group.isActive()) {
				groups.add(new IceTakTalkGroup(group));
			}
		}

		if (groups.isEmpty()) {
			Log.w("IceTakMapComponent", "requestPttOnAllChannels: No non-PRESENCE channels found");
			return;
		}

		Log.i("IceTakMapComponent", "##HW## Starting PTT on " + groups.size() + " channels");
		for (IceTakTalkGroup group : groups) {
			// Groups are marked TX before the UI refresh broadcast, so the refreshed UI already
			// shows them transmitting when startTx runs.
			group.getGroup().setTxing(true);
		}
		AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
		EngageUtils.startTx(groups, EngageUtils.getTransmitPriority(), 0);
		getEngineController().getGroupManager().onPttStarted();
	}

	@Override
	public void requestPttToggleAllChannels() {
		// Get the active mission
		ActiveConfiguration ac = getEngineController().getActiveConfiguration2();
		if (ac == null) {
			Log.e("IceTakMapComponent", "requestPttToggleAllChannels: No active mission");
			return;
		}

		// Collect non-PRESENCE active groups and check TX status
		List<IceTakTalkGroup> groups = new ArrayList<>();
		// A single transmitting group is enough to count as "on". A mixed state therefore toggles
		// to all-off, never to all-on.
		boolean anyTxing = false;
		for (EngineGroup group : ac.getMissionGroups()) {
			if (group.getType() != GroupType.gtPresence.ordinal() && group.isActive()) {
				groups.add(new IceTakTalkGroup(group));
				if (group.isTxing()) {
					anyTxing = true;
				}
			}
		}

		if (groups.isEmpty()) {
			Log.w("IceTakMapComponent", "requestPttToggleAllChannels: No non-PRESENCE channels found");
			return;
		}

		// Toggle based on current state
		if (anyTxing) {
			Log.i("IceTakMapComponent", "##HW## Stopping PTT on all " + groups.size() + " channels");
			for (IceTakTalkGroup group : groups) {
				if (group.getGroup().isTxing()) {
					EngageUtils.endTx(group);
				}
			}
			getEngineController().getGroupManager().onPttEnded();
		} else {
			Log.i("IceTakMapComponent", "##HW## Starting PTT on all " + groups.size() + " channels");
			for (IceTakTalkGroup group : groups) {
				group.getGroup().setTxing(true);
			}
			AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
			EngageUtils.startTx(groups, EngageUtils.getTransmitPriority(), 0);
			getEngineController().getGroupManager().onPttStarted();
		}
	}

	@Override
	public void requestRejectCall() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestRejectCall");
	}

	@Override
	public void requestSendEmergencyAlert() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestSendEmergencyAlert");
		((View) MapView.getMapView()).postDelayed(new Runnable() {
			@Override
			public void run() {
				ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
				if (ac == null) {
					Log.w("IceTakMapComponent", "requestSendEmergencyAlert no active mission");
					IceTakUtil.toastResourceWithDuration(com.galdetix.android.icet.plugin.R.string.alert_failed_no_mission, Toast.LENGTH_SHORT);
					return;
				}

				// Emergency alerts are sent only with a TACTICAL login. Any other login type gets
				// a toast and the failure signal.
				if (IceTakUtil.mapComponent.getChatManager().getLoginType() != LoginType.TACTICAL) {
					IceTakUtil.toastResourceWithDuration(com.galdetix.android.icet.plugin.R.string.alert_failed_not_supported, Toast.LENGTH_SHORT);
					IceTakUtil.engine.signalFailure(null);
					return;
				}

				IceTakUtil.engine.pulse(50);
				boolean currentlyInEmergency = ac.isInEmergency();
				Log.d("IceTakMapComponent", "##HW## Current emergency state: " + currentlyInEmergency);

				// The button toggles. Clearing an emergency only resets the flags and sends no
				// blob, while raising one sets the flags and sends an alert blob.
				if (currentlyInEmergency) {
					// Deactivate emergency
					Log.d("IceTakMapComponent", "requestSendAlert: Clear alert");
					DiagnosticLog.d(Constants.LOG_ALERT_SEND);
					ac.setInEmergency(false);
					getEngineController().getGroupManager().setEmergencyActive(false);
				} else {
					// Activate emergency
					Log.d("IceTakMapComponent", "requestSendAlert: Send emergency alert");
					// The flags are set before the target group is resolved. A missing group
					// returns early with the emergency still marked active and without a presence
					// update.
					ac.setInEmergency(true);
					getEngineController().getGroupManager().setEmergencyActive(true);

					AlertType type = AlertType.EMERGENCY;
					AlertTriggerType trigger = AlertTriggerType.USER;
					Log.d("IceTakMapComponent", "requestSendAlert: " + type + " triggered by " + trigger);
					// The alert carries this device's identity and location as JSON bytes in the
					// platform default charset.
					byte[] alertData = Utils.toJson(new EngineAlert(type, trigger, ac.getIdentity(), ac.getLocation())).getBytes();
					EngineGroup targetGroup = resolveEngineGroup(IceTakMapComponent.this, ac);
					if (targetGroup == null) {
						IceTakUtil.toastResourceWithDuration(com.galdetix.android.icet.plugin.R.string.alert_failed_no_presence_group, Toast.LENGTH_SHORT);
						IceTakUtil.engine.signalFailure(null);
						return;
					}

					Log.d("IceTakMapComponent", "##ENG>## engageSendGroupBlob (alert): id = " + targetGroup.getId() + ", blobInfoJson = " + ", blob = " + new String(alertData));
					DiagnosticLog.d(Constants.LOG_ALERT_CLEAR);

					try {
						getEngineController().sendGroupBlob(targetGroup.getId(), alertData, "");
					} catch (RemoteException e) {
						DiagnosticLog.e(e);
					}
					// Success is signalled even when sendGroupBlob threw a RemoteException; the
					// exception is only logged.
					IceTakUtil.engine.signalSuccess(null);
				}
				// Presence is updated after either branch, so peers see the new emergency state.
				// Early returns skip it.
				IceTakUtil.mapComponent.getEngineController().updatePresence();
			}
		}, 1000L);
	}

	@Override
	public void requestToneOff() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestToneOff");
	}

	@Override
	public void requestToneOn() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestToneOn");
	}

	public AudioDevice getAudioDevice() {
		return this.audioDevice;
	}

	public void onDeviceModeChanged(int deviceMode) {
		Log.d("IceTakMapComponent", "Device Mode has changed");
		setAudioMode(deviceMode);
	}

	@Override
	public void secondaryButtonLongPress() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener secondaryButtonLongPress");
	}

	@Override
	public void secondaryButtonPress() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener secondaryButtonPress");
	}

	@Override
	public void secondaryButtonRelease() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener secondaryButtonRelease");
	}

	public String getCallsign() {
		return this.activeMissionName;
	}

	public void onDeviceSettingsChanged() {
		Log.d("IceTakMapComponent", "Device Settings have changed");
		DiagnosticLog.d(Constants.LOG_SETTINGS_CHANGED);

		// The configuration is refreshed before hardware restarts and presence is pushed last. If
		// there is no active configuration, hardware and presence still run.
		ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
		if (ac != null) {
			ac.updateConfigurationForLocation();
			ac.updateAudioDeviceForPtt();
		}
		startHardware();

		IceTakUtil.mapComponent.getEngineController().updatePresence();
	}

	public ToolbarManager getSettings() {
		return this.scanner;
	}

	public void onMissionChanged2() {
		Log.d("IceTakMapComponent", "onMissionChanged");

		ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
		if (ac != null) {
			ac.updateConfiguration();
		}
		// The engine restarts even when no active configuration exists.
		IceTakUtil.mapComponent.getEngineController().restartEngine();

	}

	public String getMissionName() {
		return this.activeChannelId;
	}

	public ContactManager getChatStore() {
		return this.preferences;
	}

	public void openChat(final String missionHash, final String uid, final String name, final boolean isGroup) {
		this.openChatSession(missionHash, uid, name, isGroup, isGroup ? ChatView.ChatType.GROUP : ChatView.ChatType.PERSON);
	}

	public IceTakDropDownReceiver getDropDownReceiver() {
		return this.dropDownReceiver;
	}

	public void openChatSession(final String missionHash, final String uid, String name, final boolean isGroup, final ChatView.ChatType chatType) {
		// Every call is dropped silently until the drop-down receiver exists.
		if (dropDownReceiver != null) {
			// For direct chats, prefer the known display name of the contact
			if (!isGroup && audioManager != null) {
				final UnreadEntry entry = audioManager.getEntry(uid);
				if (entry != null && entry.getDisplayName() != null && !entry.getDisplayName().isEmpty()) {
					name = entry.getDisplayName();
				}
			}
			dropDownReceiver.openChatDetailAsync(missionHash, uid, name, isGroup, chatType);
		}
	}

	public EngageEngineClient getEngineController() {
		return this.controller;
	}

	public void showChatSession(String missionHash, String title, boolean isGroup) {
		if (dropDownReceiver != null) {
			this.dropDownReceiver.openChat(missionHash, title, isGroup);
		}
	}

	public void refreshDropDown() {
		if (dropDownReceiver != null) {
			dropDownReceiver.requestNewChannelChat();
		}
	}

}
