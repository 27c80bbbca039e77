package com.obbelix.ice.core.hwintegration.interfaces;

public interface IMediaButtonListener {
    /**
     * Called when a media button is pressed.
     * @param buttonId The ID of the button that was pressed.
     * @param isUp True if the button was released, false if it was pressed.
     */
    void onMediaButtonPressed(Long buttonId, boolean isUp);
}
