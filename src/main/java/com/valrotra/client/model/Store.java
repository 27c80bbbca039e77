/*
 * Declares a collection of models of type M that are looked up by a string id. It offers plain and
 * comparator-ordered iteration, single adds and removals, and bulk replace or update from a
 * collection. Listeners can subscribe to every ModelEvent, or to one event subclass selected by
 * its Class.
 */
package com.valrotra.client.model;

import com.valrotra.client.event.Listener;
import com.valrotra.client.event.ListenerRegistration;

import java.util.Collection;
import java.util.Comparator;

public interface Store<M extends Model> {
   public int size();

   public void clear();

   public Iterable<M> values();

   public Iterable<M> values(Comparator<M> comparator);

   public M get(String id);

   public void add(M model);

   public void replace(Collection<M> models);

   public void update(Collection<M> models);

   public void remove(M model);

   public ListenerRegistration addListener(Listener<? super ModelEvent> listener);

   public <E extends ModelEvent> ListenerRegistration addListener(Class<E> eventType, Listener<? super E> listener);
}
