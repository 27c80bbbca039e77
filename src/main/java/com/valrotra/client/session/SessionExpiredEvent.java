package com.valrotra.client.session;

/**
 * Signals that the session has expired.
 */
public class SessionExpiredEvent extends SessionEvent {
}
