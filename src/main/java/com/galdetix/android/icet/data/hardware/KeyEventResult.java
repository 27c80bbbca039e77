/*
 * Returned by IceMediaButton to say whether a key code was recognised.
 */
package com.galdetix.android.icet.data.hardware;

public enum KeyEventResult {
    HANDLED,
    IGNORED
}
