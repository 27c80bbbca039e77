package com.obbelix.ice.core.hwintegration;

/**
 * Enum to represent Channel status: initial, in error, disconnected, reconnecting, established
 *
 */
public enum ChannelStatus {
    /**
     * Declaration order sets ordinal() and compareTo(), so reordering changes any comparison or
     * stored ordinal.
     */
    INIT,
    ERROR,
    DISCONNECTED,
    RECONNECTING,
    CONNECTED
}
