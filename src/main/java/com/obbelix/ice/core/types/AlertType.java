/*
 * Names four alert levels, from EMERGENCY down to INFO.
 */
package com.obbelix.ice.core.types;

public enum AlertType {
    EMERGENCY,
    MAJOR,
    MINOR,
    INFO
}
