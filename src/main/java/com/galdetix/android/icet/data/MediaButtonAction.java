/*
 * Lists the actions a media button can be mapped to, each with a display label.
 */
package com.galdetix.android.icet.data;

public enum MediaButtonAction {
    NONE("None"),
    PTT_SELECTED_CHANNELS("PTT on selected channels"),
    CHANNEL_UP("Next channel"),
    CHANNEL_DOWN("Previous channel"),
    PTT_ALL_CHANNELS("PTT on all channels"),
    EMERGENCY("Emergency"),
    PTT_SPECIFIC_CHANNEL("PTT on specific channel");

    private final String displayName;

    MediaButtonAction(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Parses by constant name, not label: "CHANNEL_UP" gives CHANNEL_UP, while "Next channel",
     * null, empty or unknown text give NONE.
     */
    public static MediaButtonAction fromString(String value) {
        if (value == null || value.isEmpty()) {
            return NONE;
        }
        try {
            return MediaButtonAction.valueOf(value);
        } catch (IllegalArgumentException e) {
            return NONE;
        }
    }
}
