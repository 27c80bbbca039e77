/*
 * Names three alert triggers: USER, FALL and IMPACT, with no other behavior.
 */
package com.obbelix.ice.core.types;

public enum AlertTriggerType {
    USER,
    FALL,
    IMPACT
}
