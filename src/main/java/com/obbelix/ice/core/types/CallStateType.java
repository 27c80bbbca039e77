/*
 * Lists the eight states a call can be in, starting with IDLE.
 */
package com.obbelix.ice.core.types;

public enum CallStateType {
    IDLE,
    INITIATED,
    RECEIVED,
    CANCELLED,
    REJECTED,
    ESTABLISHED,
    ENDED,
    FAILED
}
