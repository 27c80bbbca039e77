package com.valrotra.client.event;

/**
 * Receives one kind of value: an event, a response or an error.
 */
public interface Listener<E> {

   void onEvent(E event);
}
