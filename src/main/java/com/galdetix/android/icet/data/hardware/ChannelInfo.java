package com.galdetix.android.icet.data.hardware;

import com.galdetix.android.icet.data.ChannelStatus;

/**
 * Name and status of one channel, as a device with a status display shows it.
 */
public class ChannelInfo {
    private final String name;
    private final ChannelStatus status;

    public ChannelInfo(String name, ChannelStatus status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public ChannelStatus getStatus() {
        return status;
    }
}
