/*
 * Empty base type under Event that the session event classes extend; it declares no members of its
 * own.
 */
package com.valrotra.client.session;

import com.valrotra.client.event.Event;

public class SessionEvent implements Event {
}
