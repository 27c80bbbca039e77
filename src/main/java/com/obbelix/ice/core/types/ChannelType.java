/*
 * Lists channel kinds, with UNKNOWN as the first constant.
 */
package com.obbelix.ice.core.types;

public enum ChannelType {
    UNKNOWN,
    ASSIGNED,
    INTERCOM,
    DYNAMIC,
    TELEPHONY,
    DEFAULT_FOR_VTG
}
