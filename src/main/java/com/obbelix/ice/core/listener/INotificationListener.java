/*
 * A single callback that delivers an alert as an EngineBlobPayload.
 */
package com.obbelix.ice.core.listener;

import com.obbelix.ice.core.data.engine.EngineBlobPayload;

public interface INotificationListener {
    public void onAlertReceived(EngineBlobPayload pl);
}
