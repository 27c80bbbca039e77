package com.valrotra.client.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of one kind of event. A listener that throws doesn't keep the others from hearing the
 * event.
 */
public class ListenerList<E> {
   private final List<Listener<? super E>> listeners = new CopyOnWriteArrayList<Listener<? super E>>();

   public ListenerRegistration addListener(final Listener<? super E> listener) {
      listeners.add(listener);
      return new ListenerRegistration() {
         @Override
         public boolean remove() {
            return listeners.remove(listener);
         }
      };
   }

   public void fireEvent(E event) {
      for (Listener<? super E> listener : listeners) {
         try {
            listener.onEvent(event);
         } catch (RuntimeException e) {
            System.err.println("Listener failed on " + event + ": " + e);
         }
      }
   }
}
