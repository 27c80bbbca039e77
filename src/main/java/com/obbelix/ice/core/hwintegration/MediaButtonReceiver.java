/*
 * Turns media-button intents into push-to-talk and channel-selection calls on the
 * IHardwareButtonListener given at construction. processKeyEvent takes the KeyEvent out of the
 * intent and matches its key code against one if/else chain. The standard media keys act on only
 * one edge of a press. Two vendor PTT codes, honoured only when HwUtils reports the matching
 * manufacturer, map key-down to PTT on and any other action to PTT off. Codes that match nothing
 * are only logged.
 */
package com.obbelix.ice.core.hwintegration;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

/**
 * Receiver to process HW devices (headsets) that may be integrated via the MediaButton api.
 */
public class MediaButtonReceiver
{
    // **************************************************** //
    // static constants
    // **************************************************** //

    private static final String TAG = "MediaButtonReceiver";

    /**
     * Vendor key codes outside the standard KeyEvent codes. They are acted on only after the
     * manufacturer check in processKeyEvent passes.
     */
    public static final int KEYCODE_SAMSUNG_PTT = 1015;
    public static final int KEYCODE_ULEFONE_PTT = 286;

    // **************************************************** //
    // instance variables
    // **************************************************** //

    // managers
    private IHardwareButtonListener hardwareButtonListener;

    // **************************************************** //
    // lifecycle (public)
    // **************************************************** //

    public MediaButtonReceiver(
            IHardwareButtonListener hardwareButtonListener
    )
    {
        // instance
        // vars
        this.hardwareButtonListener = hardwareButtonListener;
    }   // MediaButtonReceiver

    // **************************************************** //
    // handler (public)
    // **************************************************** //

    public void processKeyEvent(Intent mediaButtonEventIntent)
    {
        // The intent must carry EXTRA_KEY_EVENT. If it does not, keyEvent is null and getKeyCode
        // throws NullPointerException.
        final KeyEvent keyEvent;

        // get the key event which is embedded in the intent
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            keyEvent = mediaButtonEventIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        else
            keyEvent = mediaButtonEventIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);

        int keyCode = keyEvent.getKeyCode();

        // Any action other than ACTION_DOWN is logged as ACTION_UP.
        Log.v(TAG, "##HW## Device button event received: action = " + mediaButtonEventIntent.getAction() + ", keyCode = " + KeyEvent.keyCodeToString(keyCode) + ", keyAction = " + (keyEvent.getAction() == KeyEvent.ACTION_DOWN ? "KeyEvent.ACTION_DOWN" : "KeyEvent.ACTION_UP"));

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        {
            // A press delivers both a down and an up event. Acting only on the up event means one
            // press gives one toggle rather than two.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP)
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_MEDIA_PLAY_PAUSE is PTT toggle");

                // The listener is not null-checked in the constructor, so a null listener fails
                // here on the first matched key.
                hardwareButtonListener.requestPttToggle();
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT)
        {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP)
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_MEDIA_NEXT is PTT release");

                // Forces PTT off on release, whatever the current PTT state.
                hardwareButtonListener.requestPttOff();
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
        {
            // Unlike play/pause, the hook key toggles on the down event.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_HEADSETHOOK is PTT toggle");

                hardwareButtonListener.requestPttToggle();
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
        {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP)
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_MEDIA_FAST_FORWARD is channel next");

                // requests channel select next
                hardwareButtonListener.channelSelectNext();
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND)
        {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP)
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_MEDIA_REWIND is channel previous");

                hardwareButtonListener.channelSelectPrevious();
            }
        }
        else if (HwUtils.isDeviceUlefone() && keyCode == KEYCODE_ULEFONE_PTT)
        {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_ULEFONE_PTT is PTT press");

                hardwareButtonListener.requestPttOn();
            }
            else
            {
                // Reached for every non-down action, so a release turns PTT off.
                Log.d(TAG, "##HW## Device media button KEYCODE_ULEFONE_PTT is PTT release");

                hardwareButtonListener.requestPttOff();
            }
        }
        else if (HwUtils.isDeviceSamsung() && keyCode == KEYCODE_SAMSUNG_PTT)
        {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_SAMSUNG_PTT is PTT press");

                hardwareButtonListener.requestPttOn();
            }
            else
            {
                Log.d(TAG, "##HW## Device media button KEYCODE_SAMSUNG_PTT is PTT release");

                hardwareButtonListener.requestPttOff();
            }
        }   // if samsung
        else
        {
            // Reached for unknown codes, and for vendor codes on a manufacturer that does not
            // match. No listener call is made.
            Log.w(TAG, "##HW## Device media button is unsupported");
        }
    }
}   // MediaButtonReceiver
