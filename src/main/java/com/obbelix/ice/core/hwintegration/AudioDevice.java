package com.obbelix.ice.core.hwintegration;

/**
 * Static list of supported audio devices.
 *
 */
public enum AudioDevice {
    /**
     * Declaration order fixes each ordinal, so reordering changes any value stored by ordinal.
     */
    SPEAKERPHONE,
    EARPIECE_HEADSET,
    BLUETOOTH
}
