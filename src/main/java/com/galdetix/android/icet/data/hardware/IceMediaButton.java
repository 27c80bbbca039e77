/*
 * Turns media-button key codes received over the MediaButtonApi stub into PTT, channel and
 * emergency commands on an IHardwareButtonListener. A key code is wrapped in a KeyEvent and
 * checked against the supported set, then resolved in three tiers. First comes the hardcoded PTT
 * key on devices that HwUtils identifies, then a user mapping from buttonMappings, then a built-in
 * default. buttonMappings starts out empty and is only filled by reloadMappings, which reads
 * numbered entries from default SharedPreferences. Until reloadMappings has been called, only the
 * hardcoded behaviour applies.
 */
package com.galdetix.android.icet.data.hardware;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.KeyEvent;

import androidx.preference.PreferenceManager;

import talvator.icetak.MediaButtonApi;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.MediaButtonAction;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the talvator.icetak.MediaButtonApi.Stub interface responding to hardware
 * media button actions (Play/Pause, Rewind, Fast Forward, and Stop)
 */
public class IceMediaButton extends MediaButtonApi.Stub {
    /**
     * This code is checked before any user mapping, so on a matching device a mapping stored for
     * this key code never runs. On other devices the key is still reported as supported, but with
     * no mapping it ends in the default branch and only logs.
     */
    static final int KEYCODE_ULEFONE_PTT = 286;
    private static final String TAG = IceMediaButton.class.getSimpleName();
    private final IHardwareButtonListener listener;
    private final Context mapViewContext;

    // User-configurable button mappings
    private static class ButtonMapping {
        final MediaButtonAction action;
        final String channelId;
        
        ButtonMapping(MediaButtonAction action, String channelId) {
            this.action = action;
            this.channelId = channelId;
        }
    }
    /**
     * Keyed by Android key code. reloadMappings replaces the whole map rather than editing it, so
     * a lookup sees either the complete old set or the complete new set.
     */
    private Map<Integer, ButtonMapping> buttonMappings = new HashMap<>();

    public IceMediaButton(IHardwareButtonListener listener, Context mapViewContext) {
        super();
        this.listener = listener;
        this.mapViewContext = mapViewContext;
    }
    
    /**
     * Execute the specified action
     */
    private void executeButtonAction(MediaButtonAction action, String channelId) {
        Log.d(TAG, "##HW## executeButtonAction: " + action.name() + 
                (channelId != null && !channelId.isEmpty() ? " (channel: " + channelId + ")" : ""));
        
        // If we're not triggering an emergency action, clear any active emergency state
        if (action != MediaButtonAction.EMERGENCY && action != MediaButtonAction.NONE) {
            try {
                // Clearing happens only when the active configuration reports emergency, and as the
                // emergency key clears it: flag, group notice, then presence.
                if (IceTakUtil.isConnected()) {
                    ActiveConfiguration iceConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                    if (iceConfig != null && iceConfig.isInEmergency()) {
                        Log.d(TAG, "##HW## Clearing emergency state before executing " + action.name());
                        iceConfig.setInEmergency(false);
                        IceTakUtil.mapComponent.getEngineController().getGroupManager().notifyEmergencyMode(false);
                        IceTakUtil.mapComponent.getEngineController().updatePresence();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Error clearing emergency state: " + e.getMessage());
            }
        }
        
        switch (action) {
            case NONE:
                Log.d(TAG, "##HW## Action is NONE, doing nothing");
                break;
            // CHANNEL_UP calls channelSelectNext and CHANNEL_DOWN calls channelSelectPrevious.
            case CHANNEL_UP:
                listener.channelSelectNext();
                break;
            case CHANNEL_DOWN:
                listener.channelSelectPrevious();
                break;
            case PTT_SELECTED_CHANNELS:
                listener.requestPttToggle();
                break;
            case PTT_ALL_CHANNELS:
                listener.requestPttToggleAllChannels();
                break;
            case PTT_SPECIFIC_CHANNEL:
                // An empty channel id counts the same as a missing one. For example, a mapping
                // saved with no channel falls back to the selected-channels toggle.
                if (channelId != null && !channelId.isEmpty()) {
                    listener.requestPttToggle(channelId);
                } else {
                    Log.w(TAG, "##HW## PTT_SPECIFIC_CHANNEL requires channelId, falling back to PTT toggle");
                    listener.requestPttToggle();
                }
                break;
            case EMERGENCY:
                listener.requestSendEmergencyAlert();
                break;
            default:
                Log.w(TAG, "##HW## Unknown action: " + action.name());
                break;
        }
    }

    /**
     * HANDLED means only that the key code is recognised, not that an action ran. The key-down of
     * a mapped key returns HANDLED but does nothing.
     */
    KeyEventResult onMediaButtonPressedKeyEvent(KeyEvent keyEvent, boolean isKeyUp) {
        if (isSupportedMediaButtonKey(keyEvent.getKeyCode())) {
            _onMediaButtonPressed(keyEvent.getKeyCode(), isKeyUp);
            return KeyEventResult.HANDLED;
        } else {
            Log.d(TAG, "##HW## Unsupported key pressed: " + keyEvent.getKeyCode());
            return KeyEventResult.IGNORED;
        }
    }

    /**
     * Example: with KEYCODE_MEDIA_PLAY mapped to CHANNEL_UP, the press is ignored and the release
     * calls channelSelectNext; the PLAY default toggle is never reached. The hardcoded PTT key
     * works like a walkie-talkie, with PTT on while held down and off on release.
     */
    void _onMediaButtonPressed(int keyCode, boolean isKeyUp) {
        // Handle Ulefone PTT button (hardcoded, bypasses configurable mappings)
        // Ulefone sends PTT as DOWN/UP pairs like a walkie-talkie button
        if (HwUtils.isDeviceUlefone() && keyCode == KEYCODE_ULEFONE_PTT) {
            if (!isKeyUp) {
                Log.d(TAG, "##HW## KEYCODE_ULEFONE_PTT pressed - PTT on");
                listener.requestPttOn();
            } else {
                Log.d(TAG, "##HW## KEYCODE_ULEFONE_PTT released - PTT off");
                listener.requestPttOff();
            }
            return;
        }
        
        // Check for configured mapping first
        ButtonMapping mapping = buttonMappings.get(keyCode);
        if (mapping != null) {
            // A mapped key still returns here on key-down, so the built-in default for that key is
            // suppressed on both edges.
            if (isKeyUp) {  // Only trigger on button release
                Log.d(TAG, "##HW## Executing configured mapping for " + KeyEvent.keyCodeToString(keyCode) + ": " + mapping.action);
                executeButtonAction(mapping.action, mapping.channelId);
            }
            return;
        }
        
        // Fall back to hardcoded defaults if no mapping configured
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
                // This is the only default that acts on key-down. Its release is ignored, so one
                // press and release gives exactly one toggle.
                if (!isKeyUp) {  // Toggle on press, not release
                    Log.d(TAG, "##HW## KEYCODE_HEADSETHOOK - PTT toggle");
                    listener.requestPttToggle();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // PLAY = PTT toggle
                if (isKeyUp) {
                    Log.d(TAG, "##HW## KEYCODE_MEDIA_PLAY - PTT toggle");
                    listener.requestPttToggle();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // PLAY/PAUSE = PTT toggle
                if (isKeyUp) {
                    Log.d(TAG, "##HW## KEYCODE_MEDIA_PLAY_PAUSE - PTT toggle");
                    listener.requestPttToggle();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                // STOP = PTT off
                if (isKeyUp) {
                    // STOP borrows PLAY's mapping so that it ends PTT on the channel PLAY toggles.
                    // For example, if PLAY is mapped to PTT_SPECIFIC_CHANNEL with channel A, then
                    // STOP turns PTT off on A only. Any other PLAY mapping, or none, gives a plain
                    // requestPttOff.
                    ButtonMapping playMapping = buttonMappings.get(KeyEvent.KEYCODE_MEDIA_PLAY);
                    if (playMapping != null && 
                        playMapping.action == MediaButtonAction.PTT_SPECIFIC_CHANNEL &&
                        playMapping.channelId != null && !playMapping.channelId.isEmpty()) {
                        Log.d(TAG, "##HW## KEYCODE_MEDIA_STOP - PTT off (specific channel: " + playMapping.channelId + ")");
                        listener.requestPttOff(playMapping.channelId);
                    } else {
                        Log.d(TAG, "##HW## KEYCODE_MEDIA_STOP - PTT off");
                        listener.requestPttOff();
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (isKeyUp) {
                    Log.d(TAG, "##HW## KEYCODE_MEDIA_REWIND - channel previous");
                    listener.channelSelectPrevious();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (isKeyUp) {
                    Log.d(TAG, "##HW## KEYCODE_MEDIA_FAST_FORWARD - channel next");
                    listener.channelSelectNext();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                // NEXT = PTT off
                if (isKeyUp) {
                    // NEXT is paired with PLAY_PAUSE in the same way STOP is paired with PLAY: it
                    // ends PTT on PLAY_PAUSE's mapped channel when one is set.
                    ButtonMapping playPauseMapping = buttonMappings.get(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    if (playPauseMapping != null && 
                        playPauseMapping.action == MediaButtonAction.PTT_SPECIFIC_CHANNEL &&
                        playPauseMapping.channelId != null && !playPauseMapping.channelId.isEmpty()) {
                        Log.d(TAG, "##HW## KEYCODE_MEDIA_NEXT - PTT off (specific channel: " + playPauseMapping.channelId + ")");
                        listener.requestPttOff(playPauseMapping.channelId);
                    } else {
                        Log.d(TAG, "##HW## KEYCODE_MEDIA_NEXT - PTT off");
                        listener.requestPttOff();
                    }
                }
                break;
            // This branch is reached only by keys that isSupportedMediaButtonKey accepts without a
            // mapping, such as the hardcoded PTT code on a non-matching device.
            default:
                // Do nothing for unknown keys without mappings
                Log.w(TAG, "##HW## No mapping and no default for keycode: " + KeyEvent.keyCodeToString(keyCode));
        }
    }

    @Override
    public void onMediaButtonPressed(long keyCode, boolean isKeyUp) throws RemoteException {
        Log.d(TAG, "onMediaButtonPressed with keyCode " + keyCode + " and isKeyUp " + isKeyUp);

        // Math.toIntExact throws ArithmeticException for a code outside the int range, before
        // anything is dispatched. The KeyEvent exists only to carry the action and code into
        // onMediaButtonPressedKeyEvent.
        KeyEvent keyEvent = new KeyEvent(
                isKeyUp ? KeyEvent.ACTION_UP : KeyEvent.ACTION_DOWN,
                Math.toIntExact(keyCode));

        Log.d(TAG, "keyEventResult: " + onMediaButtonPressedKeyEvent(keyEvent, isKeyUp));
    }

    // Keys that have a default action, or that have a configured mapping
    private boolean isSupportedMediaButtonKey(int keyCode) {
        // A key is supported if it has a built-in default or a user mapping. A mapping can add
        // keys outside this list but cannot remove keys from it.
        boolean isKnownDefaultCode = switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK,
                    KeyEvent.KEYCODE_MEDIA_PLAY, // PTT not PLAY (of audio)
                    KEYCODE_ULEFONE_PTT,
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                    KeyEvent.KEYCODE_MEDIA_STOP,
                    KeyEvent.KEYCODE_MEDIA_NEXT,
                    KeyEvent.KEYCODE_MEDIA_REWIND,
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> true;
            default -> false;
        };
        return isKnownDefaultCode || buttonMappings.containsKey(keyCode);
    }
    
    /**
     * Reload button mappings from preferences
     */
    public void reloadMappings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mapViewContext);
        int mappingCount = prefs.getInt(PreferenceKeys.MEDIA_BUTTON_MAPPING_COUNT, 0);
        
        Map<Integer, ButtonMapping> newMappings = new HashMap<>();
        
        for (int i = 1; i <= mappingCount; i++) {
            String actionStr = prefs.getString(PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i + ".action", "NONE");
            String channelId = prefs.getString(PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i + ".channel", "");
            int keyCode = prefs.getInt(PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i + ".keycode", -1);
            
            if (keyCode >= 0) {
                MediaButtonAction action = MediaButtonAction.fromString(actionStr);
                newMappings.put(keyCode, new ButtonMapping(action, channelId));
                Log.d(TAG, "##HW## Loaded mapping: keycode " + keyCode + " (" + KeyEvent.keyCodeToString(keyCode) + ") -> " + action.name() +
                        (!channelId.isEmpty() ? " (channel: " + channelId + ")" : ""));
            }
        }
        
        // The map is built fully before it is assigned, so a key press handled during a reload
        // never sees a half-filled map.
        buttonMappings = newMappings;
        Log.d(TAG, "##HW## reloadMappings: " + buttonMappings.size() + " mappings loaded");
    }
}
