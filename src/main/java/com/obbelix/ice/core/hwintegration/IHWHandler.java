package com.obbelix.ice.core.hwintegration;

/**
 * Interface definition for HWHandler interface required methods.
 *
 */
public interface IHWHandler {

    /**
     * Handle onResume / onStart event.
     */
    void start();

    /**
     * Handle onPause / onStop event.
     */
    void stop();
}
