/*
 * Lists user presence: online, offline or unknown.
 */
package com.obbelix.ice.core.types;

public enum UserStatusType {
    online,
    offline,
    unknown
}
