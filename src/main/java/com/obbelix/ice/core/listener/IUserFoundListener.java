/*
 * A single callback that delivers the presence descriptors of the users found, as a list.
 */
package com.obbelix.ice.core.listener;

import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;

import java.util.List;

public interface IUserFoundListener {
    public void onUsersFound(List<EnginePresenceDescriptor> presences);
}
