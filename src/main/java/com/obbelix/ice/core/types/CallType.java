/*
 * Distinguishes private calls from dial calls.
 */
package com.obbelix.ice.core.types;

public enum CallType {
    PRIVATE_CALL,
    DIAL_CALL
}
