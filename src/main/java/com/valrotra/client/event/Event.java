package com.valrotra.client.event;

/**
 * Marks the events that the client delivers to its own listeners (model and session events).
 */
public interface Event {
}
