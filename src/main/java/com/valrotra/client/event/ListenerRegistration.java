package com.valrotra.client.event;

/**
 * Handed back when a listener is added; remove() takes it off again.
 */
public interface ListenerRegistration {

   /**
    * Returns false when the listener had already been removed.
    */
   boolean remove();
}
