/*
 * Per-channel user actions: select, PTT press and release, receive mute and volume, and power,
 * plus a lookup of a user by remote id.
 */
package com.obbelix.ice.core.listener;

import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.obbelix.ice.core.data.VolumeLevels;
import com.obbelix.ice.core.data.engine.EngineGroup;

public interface ChannelUserInputListener {
    void channelSelect(EngineGroup channel);
    void channelPttPress(EngineGroup channel);
    /**
     * Release takes no channel, unlike press.
     */
    void channelPttRelease();
    void channelRxMuted(EngineGroup channel);
    void channelRxUnmuted(EngineGroup channel);
    /**
     * Takes an IceTakTalkGroup, not an EngineGroup like the others.
     */
    void channelRxVolume(IceTakTalkGroup channel, VolumeLevels volumeLevels);
    void channelPower(EngineGroup channel);
    IceTakUser getUser(String remoteId);
}
