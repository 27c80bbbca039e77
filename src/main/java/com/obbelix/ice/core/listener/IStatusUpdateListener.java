/*
 * Status callbacks for network and server connection, server session invalidation, and a new
 * volume level.
 */
package com.obbelix.ice.core.listener;

public interface IStatusUpdateListener {
    void updateNetworkConnectionStatus(boolean isConnected);
    void updateServerConnectionStatus(boolean isConnected);
    void updateServerSessionInvalidated();
    void volumeChanged(int newVolumeLevel);
}
