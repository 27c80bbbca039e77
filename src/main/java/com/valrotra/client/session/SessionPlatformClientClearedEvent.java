package com.valrotra.client.session;

/**
 * Signals that the session's platform client has been cleared.
 */
public class SessionPlatformClientClearedEvent extends SessionEvent {

}
