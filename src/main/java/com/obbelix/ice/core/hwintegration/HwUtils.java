/*
 * Reads the device manufacturer and model once from Build into static constants, then answers
 * device-identity questions by substring, prefix or case-insensitive matches on those strings. It
 * also chooses the AudioManager mode, formats an exception into a one-line message, and checks the
 * model against a table of Samsung model prefixes. Every member is static and nothing is mutated
 * after class initialization, so the methods can be called in any order.
 */
package com.obbelix.ice.core.hwintegration;

import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import java.util.Map;

/**
 * Collection of utilities for hardware integration.
*/
public class HwUtils {
    /**
     * Keys are only labels. Only the values, which are model prefixes, are read, in
     * isSamsungModelRequiringModeInCommunication.
     */
    private static final Map<String, String> _samsungModelRequiringModeInCommunication;

    public static final int     BLUETOOTH_CONNECTION_CHECK_DELAY = 5_000; // millisecs
    public static final int     BLUETOOTH_CONNECT_DELAY = 2_000; // millisecs
    public static final int     DEFAULT_AUDIO_MANAGER_MODE = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * Both mode constants hold the same AudioManager value.
     */
    public static final int     LEGACY_AUDIO_MANAGER_MODE = AudioManager.MODE_IN_COMMUNICATION;
    public static final String  DEVICE_MANUFACTURER = Build.MANUFACTURER;
    public static final String  DEVICE_MODEL = Build.MODEL;

    // static init
    static {
        // Map.of builds an immutable map, throws on a duplicate key, and has overloads for at most
        // ten pairs. Nine pairs are used here, so adding more than one further entry needs
        // Map.ofEntries.
        _samsungModelRequiringModeInCommunication = Map.of("s20", "SM-G98",
                "s21", "SM-G99",
                "s22", "SM-S90",
                "s23", "SM-S91",
                "s23fe", "SM-S71",
                "s24", "SM-S92",
                "s24fe", "SM-S72",
                "s25", "SM-S93",
                "XCover6 Pro", "SM-G73"
        );
    }

    // **************************************************** //
    // begin support for audio mode in communication
    // **************************************************** //

    public static int getAudioManagerMode() {
        int result;

        // Both branches currently give MODE_IN_COMMUNICATION, because DEFAULT_AUDIO_MANAGER_MODE
        // holds that same value. The Sonim branch only makes a difference if the default is
        // changed.
        if (isDeviceSonim())
            result = AudioManager.MODE_IN_COMMUNICATION;
        else
            result = DEFAULT_AUDIO_MANAGER_MODE;

        // done
        return result;
    }

    // **************************************************** //
    // begin exception formatting
    // **************************************************** //

    public static String getExceptionMessage(
            Exception exception
    )
    {
        // Names the method in the top stack frame. For example, a NullPointerException with
        // message "x" raised in parse gives "Exception NullPointerException in parse: x". A null
        // message prints as "null", and an exception with an empty stack trace throws
        // ArrayIndexOutOfBoundsException here.
        return "Exception " + exception.getClass().getSimpleName() + " in " + exception.getStackTrace()[0].getMethodName() + ": " + exception.getMessage();
    }

    // **************************************************** //
    // begin device manufacturer
    // **************************************************** //

    public static boolean isDeviceBittium() {
        // contains and startsWith are case-sensitive, unlike the equalsIgnoreCase checks. For
        // example, a manufacturer of "bittium" would not match.
        return DEVICE_MANUFACTURER.contains("Bittium");
    }

    public static boolean isDeviceBullitt() {
        return DEVICE_MANUFACTURER.equalsIgnoreCase("BullittGroupLimited");
    }

    public static boolean isDeviceBullittS60() {
        // Needs an exact manufacturer match, ignoring case, and "S60" anywhere in the model.
        return DEVICE_MANUFACTURER.equalsIgnoreCase("BullittGroupLimited") && DEVICE_MODEL.contains("S60");
    }

    public static boolean isDeviceCisco() {
        return DEVICE_MANUFACTURER.equalsIgnoreCase("Cisco");
    }

    public static boolean isDeviceCiscoDX650() {
        // Both spellings are checked because contains is case-sensitive. A model containing
        // "Dx650" would still miss.
        return DEVICE_MODEL.contains("dx650") || DEVICE_MODEL.contains("DX650");
    }

    public static boolean isDeviceEcom() {
        return DEVICE_MANUFACTURER.contains("Pepperl");
    }

    public static boolean isDeviceHoneywell() {
        return DEVICE_MANUFACTURER.contains("Honeywell");
    }

    public static boolean isDeviceHytera() {
        return DEVICE_MANUFACTURER.contains("Hytera");
    }

    public static boolean isDeviceInrico() {
        // Matches if the manufacturer contains either string, or if the model contains "TM-7Plus".
        return DEVICE_MANUFACTURER.contains("Inrico") || DEVICE_MANUFACTURER.contains("TM-7Plus") || DEVICE_MODEL.contains("TM-7Plus");
    }

    public static boolean isDeviceGalmerio() {
        return DEVICE_MANUFACTURER.contains("GALMERIO");
    }

    public static boolean isDeviceGalmerioDFP2() {
        // Needs both a GALMERIO manufacturer and a model starting with "E69".
        return isDeviceGalmerio() && DEVICE_MODEL.startsWith("E69");
    }

    public static boolean isDeviceMotorola() {
        return DEVICE_MANUFACTURER.contains("Motorola");
    }

    public static boolean isDeviceRugGear() {
        return DEVICE_MANUFACTURER.contains("RugGear");
    }

    public static boolean isDeviceRugbyPro() {
        // Whole-model comparison that ignores case. The manufacturer is not checked.
        return DEVICE_MODEL.equalsIgnoreCase("SAMSUNG-SGH-I547");
    }

    public static boolean isDeviceSamsung() {
        return DEVICE_MANUFACTURER.contains("samsung");
    }

    public static boolean isDeviceSiyata() {
        return DEVICE_MODEL.contains("sd7");
    }

    public static boolean isDeviceSmallScreen() {
        // True for any one of three manufacturer and model pairs.
        return (DEVICE_MANUFACTURER.contains("GALMERIO") && DEVICE_MODEL.contains("E48")) ||
                (DEVICE_MANUFACTURER.contains("Sonim") && DEVICE_MODEL.contains("XP3")) ||
                (DEVICE_MANUFACTURER.contains("Sonim") && DEVICE_MODEL.contains("XP5"));
    }

    public static boolean isDeviceSonim() {
        return DEVICE_MANUFACTURER.equalsIgnoreCase("SONIMTECH");
    }

    public static boolean isDeviceSonimXP10() {
        // True when the model starts with "XP9". This method and the XP5, XP6 and XP8 checks below
        // do not look at the manufacturer.
        return DEVICE_MODEL.startsWith("XP9");
    }

    public static boolean isDeviceSonimXP5() {
        return DEVICE_MODEL.startsWith("XP5");
    }

    public static boolean isDeviceSonimXP6() {
        return DEVICE_MODEL.startsWith("XP6");
    }

    public static boolean isDeviceSonimXP8() {
        return DEVICE_MODEL.startsWith("XP8");
    }

    public static boolean isDeviceTelox() {
        return DEVICE_MODEL.contains("TELO");
    }

    public static boolean isDeviceUlefone() {
        return DEVICE_MANUFACTURER.contains("Ulefone");
    }

    public static boolean isDeviceXcover7() {
        return DEVICE_MODEL.contains("SM-G55");
    }

    public static boolean isDeviceZebra() {
        return DEVICE_MANUFACTURER.startsWith("Zebra");
    }

    // **************************************************** //
    // begin comms
    // **************************************************** //

    public static boolean isSamsungModelRequiringModeInCommunication() {
        // Stays false when no listed prefix occurs in the model.
        boolean result = false;

        // any match works
        for (String model : _samsungModelRequiringModeInCommunication.values()) {
            // Substring match on the full model. For example, "SM-S911B" contains "SM-S91", so the
            // result is true.
            if (DEVICE_MODEL.contains(model)) {
                result = true;

                // done
                break;
            }
        }

        // Logs at debug level on every call, whatever the result.
        Log.d("HwUtils", "##HW## samsungModelRequiringModeInCommunication: deviceModel = " + HwUtils.DEVICE_MODEL + ", result = " + result);

        // done
        return result;
    }

    // **************************************************** //
    // begin xcover7
    // **************************************************** //

    public static boolean isXcover7RunningOS15() {
        // Requires exactly that API level. On later levels this returns false.
        return isDeviceXcover7() && Build.VERSION.SDK_INT == Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }   // isXcover7RunningOS15

}
