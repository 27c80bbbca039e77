/*
 * Builds, starts and stops every hardware input source in this process, so
 * registerForCustomHardware and unregisterForCustomHardware are meant to be called in pairs. Key
 * presses flow from the broadcast receivers, the Bluetooth manager and the media session into the
 * three channel handlers made in the constructor. Audio route changes flow the other way, from the
 * audio manager or the Bluetooth side through updateAudioDevice into the audio device handler.
 * setPttState pushes the talk state out to the receivers with indicators and to the Bluetooth
 * side. The config-mode and volume-override flags change how media and volume keys are reported.
 */
package com.obbelix.ice.core.hwintegration;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.VolumeProvider;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import talvator.icetak.AudioDeviceChannel;
import talvator.icetak.HardwareButtonChannel;
import talvator.icetak.MediaButtonCallback;
import talvator.icetak.MissionFileCallback;

import com.galdetix.android.icet.data.PttState;
import com.obbelix.ice.core.channel.hardware.AudioDeviceHandler;
import com.obbelix.ice.core.channel.hardware.HardwareButtonHandler;
import com.obbelix.ice.core.channel.hardware.MediaButtonHandler;
import com.obbelix.ice.core.hwintegration.bluetooth.BluetoothManager;
import com.obbelix.ice.core.hwintegration.hwhandler.BittiumBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.BullittBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.CiscoBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.EcomBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.GalmerioBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.GalmerioButtonManager;
import com.obbelix.ice.core.hwintegration.hwhandler.HoneywellBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.HyteraBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.IceBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.InricoBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.MotorolaBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.RugGearBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.SamsungBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.SiyataBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.SonimBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.TeloxBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.UlefoneBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.hwhandler.ZebraBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts, in the plug-in process, the handlers for the hardware keys of this device: the generic
 * ICE intents always, the one vendor receiver that HwUtils says fits the device, a classic
 * Bluetooth PTT accessory when one is connected as headset, a BLE button on request, and a media
 * session that takes the media keys and, with the volume rocker override, the volume keys. Every
 * event goes through the channel handlers into HardwareService's binder.
 */
@SuppressLint("MissingPermission")
public class HardwareButtonManager {
    private static final String TAG = HardwareButtonManager.class.getSimpleName();

    private final Context context;
    private final HardwareButtonHandler hardwareButtonHandler;
    private final AudioDeviceHandler audioDeviceHandler;
    private final MediaButtonHandler mediaButtonHandler;
    private final BluetoothManager bluetoothManager;
    /**
     * Filled by registerForCustomHardware and emptied by unregisterForCustomHardware; setPttState
     * walks it to find receivers that show the talk state.
     */
    private final List<IHWHandler> handlers = new ArrayList<>();
    /**
     * Null until startMediaSession succeeds and again after unregister, so every use checks it
     * first.
     */
    private MediaSession mediaSession;
    private boolean configModeActive = false;
    private boolean volumeRockerOverride = false;
    /**
     * The last state given to setPttState, kept so the next call can end the old state before
     * starting the new one.
     */
    private PttState pttState = PttState.IDLE;
    /**
     * Set only on Android 12 and later, and only while registered, so unregister can remove
     * exactly this listener.
     */
    private AudioManager.OnCommunicationDeviceChangedListener routeListener;

    /**
     * The mission file callback is taken for the binder's sake; nothing in the plug-in process
     * opens mission files yet.
     */
    public HardwareButtonManager(Context context, HardwareButtonChannel hardwareButtonChannel,
            AudioDeviceChannel audioDeviceChannel, MissionFileCallback missionFileCallback,
            MediaButtonCallback mediaButtonCallback) {
        this.context = context;
        this.hardwareButtonHandler = new HardwareButtonHandler(hardwareButtonChannel);
        this.audioDeviceHandler = new AudioDeviceHandler(audioDeviceChannel);
        this.mediaButtonHandler = new MediaButtonHandler(mediaButtonCallback);
        // The Bluetooth manager gets this manager and the same button handler the vendor receivers
        // use, so its presses reach the same channel.
        this.bluetoothManager = new BluetoothManager(context, this, hardwareButtonHandler);
    }

    public void registerForCustomHardware() {
        Log.d(TAG, "##HW## registerForCustomHardware on " + HwUtils.DEVICE_MANUFACTURER + " " + HwUtils.DEVICE_MODEL);
        // The generic receiver goes in first and is started on every device, whether or not a
        // vendor receiver matches.
        handlers.add(new IceBroadcastReceiver(context, hardwareButtonHandler));
        IHWHandler deviceHandler = createDeviceHandler();
        if (deviceHandler != null) {
            handlers.add(deviceHandler);
        }
        // Handlers are started only after the list is complete; a second call without
        // unregistering first would add and start another set.
        for (IHWHandler handler : handlers) {
            handler.start();
        }
        List<BluetoothDevice> headsets = bluetoothManager.getConnectedAudioDevices();
        // Only the first connected headset is used for classic Bluetooth PTT; with none connected,
        // classic Bluetooth is not started here.
        if (!headsets.isEmpty()) {
            bluetoothManager.start(headsets.get(0));
        }
        startMediaSession();
        // The audio route icon follows the communication device while the handlers run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Each change of communication device re-runs updateAudioDevice, so the reported route
            // follows the system without polling.
            routeListener = device -> updateAudioDevice();
            context.getSystemService(AudioManager.class)
                    .addOnCommunicationDeviceChangedListener(context.getMainExecutor(), routeListener);
        }
    }

    /**
     * Synchronized: the engine's stop and the plug-in's destroy call it from different threads.
     */
    public synchronized void unregisterForCustomHardware() {
        Log.d(TAG, "##HW## unregisterForCustomHardware");
        if (routeListener != null) {
            context.getSystemService(AudioManager.class).removeOnCommunicationDeviceChangedListener(routeListener);
            routeListener = null;
        }
        for (IHWHandler handler : handlers) {
            handler.stop();
        }
        // Clearing the list lets a later registerForCustomHardware start from an empty set instead
        // of stopping or starting old handlers twice.
        handlers.clear();
        // Stopping the classic side reports a disconnect, so it is stopped only when it runs.
        if (bluetoothManager.isStarted()) {
            bluetoothManager.stop();
        } else {
            bluetoothManager.disconnectFromBleDevice();
        }
        // A session that failed to start left this null, so release is skipped.
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
    }

    /**
     * The receiver that fits the device, or null when none does.
     */
    private IHWHandler createDeviceHandler() {
        // The first check that matches wins, so if a device satisfied two of these tests the
        // earlier branch decides its receiver.
        if (HwUtils.isDeviceBittium()) {
            return new BittiumBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceBullitt()) {
            return new BullittBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceCisco()) {
            return new CiscoBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceEcom()) {
            return new EcomBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceGalmerio()) {
            // The manifest receiver takes its listener from this instance.
            new GalmerioBroadcastReceiver(hardwareButtonHandler);
            // Only the button manager goes into the handler list; the receiver object made above
            // is not kept here.
            return new GalmerioButtonManager(context);
        } else if (HwUtils.isDeviceHoneywell()) {
            return new HoneywellBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceHytera()) {
            return new HyteraBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceInrico()) {
            return new InricoBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceMotorola()) {
            return new MotorolaBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceRugGear()) {
            return new RugGearBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceSamsung()) {
            return new SamsungBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceSiyata()) {
            return new SiyataBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceSonim()) {
            return new SonimBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceTelox()) {
            return new TeloxBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceUlefone()) {
            return new UlefoneBroadcastReceiver(context, hardwareButtonHandler);
        } else if (HwUtils.isDeviceZebra()) {
            return new ZebraBroadcastReceiver(context, hardwareButtonHandler);
        }
        // With no match only the generic ICE receiver runs.
        return null;
    }

    /**
     * A null address disconnects the BLE button.
     */
    public void connectToBleDevice(String address, boolean autoConnect) {
        // Passes straight through, so a null address reaches startBle as a disconnect request.
        bluetoothManager.startBle(address, autoConnect);
    }

    /**
     * Reports the current communication route, or on older systems the route the audio manager's
     * flags tell.
     */
    public void updateAudioDevice() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo device = audioManager.getCommunicationDevice();
            // A null communication device is treated as the built-in speaker, which lands in the
            // default case; so device is never null inside the Bluetooth cases below.
            int type = device == null ? AudioDeviceInfo.TYPE_BUILTIN_SPEAKER : device.getType();
            switch (type) {
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLE_HEADSET:
                    // getProductName returns a CharSequence, hence String.valueOf; for example a
                    // headset with name "X" and address "A" is reported as Bluetooth("X", "A").
                    audioDeviceHandler.audioDeviceIsBluetooth(String.valueOf(device.getProductName()), device.getAddress());
                    break;
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    audioDeviceHandler.audioDeviceIsHeadset();
                    break;
                // Headphones have no microphone, so they are reported as an earpiece, while a
                // wired or USB headset counts as a headset.
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    audioDeviceHandler.audioDeviceIsEarpiece();
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                    audioDeviceHandler.audioDeviceIsBuiltInReceiver();
                    break;
                default:
                    audioDeviceHandler.audioDeviceIsSpeakerphone();
                    break;
            }
        } else if (audioManager.isBluetoothScoOn() && bluetoothManager.getBluetoothDevice() != null) {
            onBluetoothConnected(bluetoothManager.getBluetoothDevice().getName());
        } else if (audioManager.isWiredHeadsetOn()) {
            audioDeviceHandler.audioDeviceIsHeadset();
        } else if (audioManager.isSpeakerphoneOn()) {
            audioDeviceHandler.audioDeviceIsSpeakerphone();
        } else {
            audioDeviceHandler.audioDeviceIsBuiltInReceiver();
        }
    }

    public void onBluetoothConnected(String name) {
        Log.d(TAG, "##HW## Bluetooth connected: " + name);
        BluetoothDevice device = bluetoothManager.getBluetoothDevice();
        // Uses an empty address when the Bluetooth manager holds no device, so the handler never
        // receives a null address.
        audioDeviceHandler.audioDeviceIsBluetooth(name, device != null ? device.getAddress() : "");
    }

    public void onBluetoothDisconnected() {
        Log.d(TAG, "##HW## Bluetooth disconnected");
        // Rather than assuming a fallback route, the current route is read again and reported.
        updateAudioDevice();
    }

    /**
     * While active, media keys are reported as learnt keys instead of being pressed.
     */
    public void setConfigModeActive(boolean active) {
        // Read by onMediaKey on the main thread for each key that arrives afterwards.
        configModeActive = active;
    }

    /**
     * While set, the volume keys cycle the channels instead of changing the volume.
     */
    public void setVolumeRockerOverride(boolean override) {
        volumeRockerOverride = override;
        // Takes effect at once when a session exists; otherwise startMediaSession applies the
        // stored flag when it creates one.
        applyVolumeRockerOverride();
    }

    /**
     * Shows transmit and receive on the accessories and devices that have a display or LEDs.
     */
    public void setPttState(PttState state) {
        // The end of the previous state is signalled before the start of the new one. Example: TX
        // to RX calls transmitEnded then receiveStarted; TX to TX calls transmitEnded then
        // transmitStarted again; IDLE to IDLE calls nothing.
        PttState previous = pttState;
        pttState = state;
        for (IHWHandler handler : handlers) {
            if (handler instanceof SiyataBroadcastReceiver) {
                SiyataBroadcastReceiver siyata = (SiyataBroadcastReceiver) handler;
                if (previous == PttState.TX) siyata.transmitEnded();
                if (previous == PttState.RX) siyata.receiveEnded();
                if (state == PttState.TX) siyata.transmitStarted();
                // Receive start carries no argument here; null is passed.
                if (state == PttState.RX) siyata.receiveStarted(null);
            } else if (handler instanceof InricoBroadcastReceiver) {
                InricoBroadcastReceiver inrico = (InricoBroadcastReceiver) handler;
                if (previous == PttState.TX) inrico.transmitEnded();
                if (previous == PttState.RX) inrico.receiveEnded();
                if (state == PttState.TX) inrico.transmitStarted();
                if (state == PttState.RX) inrico.receiveStarted(null);
            }
        }
        // The Bluetooth side gets the same end-then-start sequence whether or not any vendor
        // receiver is running.
        if (previous == PttState.TX) bluetoothManager.transmitEnded();
        if (previous == PttState.RX) bluetoothManager.receiveEnded();
        if (state == PttState.TX) bluetoothManager.transmitStarted();
        if (state == PttState.RX) bluetoothManager.receiveStarted();
    }

    /**
     * The session's keys arrive on the main thread, as the binder thread that starts it has no
     * looper. It is given a playing state so that the system routes the media keys, and the
     * volume keys while overridden, to it.
     */
    private void startMediaSession() {
        try {
            // When the session cannot be created, mediaSession stays null and media and volume
            // keys are simply not handled; registration still completes.
            mediaSession = new MediaSession(context, TAG);
        } catch (RuntimeException e) {
            Log.w(TAG, "##HW## no media session, media keys are not handled: " + e.getMessage());
            return;
        }
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                KeyEvent keyEvent = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent == null) {
                    // Returning false for an intent without a key event leaves it to the default
                    // handling.
                    return false;
                }
                onMediaKey(keyEvent);
                // Consumed keys return true so they are not also passed to the default handling.
                return true;
            }
        }, new Handler(Looper.getMainLooper()));
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        // The volume handling is chosen before the session is activated, so the first volume key
        // already goes the intended way.
        applyVolumeRockerOverride();
        mediaSession.setActive(true);
    }

    private void applyVolumeRockerOverride() {
        if (mediaSession == null) {
            // Without a session there is nothing to switch; the stored flag is used when a session
            // is created.
            return;
        }
        if (volumeRockerOverride) {
            // Relative control with maximum 2 and current 1 means the provider receives up and
            // down steps as directions instead of setting an absolute level.
            mediaSession.setPlaybackToRemote(new VolumeProvider(VolumeProvider.VOLUME_CONTROL_RELATIVE, 2, 1) {
                @Override
                public void onAdjustVolume(int direction) {
                    // Up comes as 1 and down as -1; HardwareService turns them round.
                    if (direction != 0) {
                        hardwareButtonHandler.handleChannelCycleByDirection(direction);
                    }
                }
            });
        } else {
            // Switching back to local playback hands the volume keys to the voice-communication
            // stream again.
            mediaSession.setPlaybackToLocal(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build());
        }
    }

    private void onMediaKey(KeyEvent keyEvent) {
        // Each press normally produces two calls, one for down and one for up.
        boolean isUp = keyEvent.getAction() == KeyEvent.ACTION_UP;
        if (configModeActive) {
            // In config mode only the release is reported, so one press is learnt once, with its
            // code and its name from keyCodeToString.
            if (isUp) {
                hardwareButtonHandler.onMediaButtonPressedInConfigMode(keyEvent.getKeyCode(),
                        KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
            }
        } else {
            // Outside config mode both down and up are forwarded, with the key code widened to
            // long for the callback.
            mediaButtonHandler.onMediaButtonPressed((long) keyEvent.getKeyCode(), isUp);
        }
    }
}
