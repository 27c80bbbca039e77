/*
 * Private call lifecycle callbacks.
 */
package com.obbelix.ice.core.listener;

public interface IPrivateCallStateListener {
    /**
     * Initiated, received and rejected have empty default bodies. Implementers must only supply
     * established, ended and failed.
     */
    default void onPrivateCallInitiated(String target) {
    }

    void onPrivateCallEstablished(String target);

    /**
     * noAnswer marks a call that ended without being answered.
     */
    void onPrivateCallEnded(String cause, boolean noAnswer);

    void onPrivateCallFailed(String cause);

    default void onPrivateCallReceived(String target, String callId, String alias) {
    }

    default void onPrivateCallRejected(String target, String reason) {
    }
}
