/*
 * Argument-free callbacks for a mission change and a session expiry.
 */
package com.obbelix.ice.core.listener;

public interface IConfigurationChangeListener {
    public void onMissionChanged();
    public void onSessionExpired();
}
