/*
 * Lists group kinds, with gtUnknown as the first constant.
 */
package com.obbelix.ice.core.types;

public enum GroupType {
    gtUnknown,
    gtAudio,
    gtPresence,
    gtRaw
}
