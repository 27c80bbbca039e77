/*
 * Lists three user lifecycle states: NEW, READY and DEACTIVATED.
 */
package com.obbelix.ice.core.types;

public enum UserStateType {
    NEW,
    READY,
    DEACTIVATED
}
