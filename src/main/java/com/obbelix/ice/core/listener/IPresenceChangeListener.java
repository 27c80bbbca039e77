/*
 * Presence lifecycle callbacks. An add carries the target id and whether the target is a group, a
 * change carries only the group flag, and a removal carries error text.
 */
package com.obbelix.ice.core.listener;

import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;

public interface IPresenceChangeListener {
    public void onPresenceAdded(EnginePresenceDescriptor presence, String targetId, boolean targetIsGroup);
    public void onPresenceChanged(EnginePresenceDescriptor presence, boolean targetIsGroup);
    public void onPresenceRemoved(EnginePresenceDescriptor presence, String errorText);
}
