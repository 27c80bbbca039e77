/*
 * Argument-free callbacks for transmit and receive media starting and stopping.
 */
package com.obbelix.ice.core.listener;

public interface MediaStateListener {
    void txStarted();
    void txStopped();
    void rxStarted();
    void rxStopped();
}
