package com.obbelix.ice.core.hwintegration;

/**
 * Enum to represent Session status: initial, login failed, cannot connect, reconnecting, established (aka connected)
 *
 */
public enum SessionStatus {
    /**
     * Order fixes ordinal() and compareTo(). Keep it stable if either is stored or compared.
     */
    INIT,
    LOGIN_FAILED,
    CANNOT_CONNECT,
    RECONNECTING,
    CONNECTED
}
