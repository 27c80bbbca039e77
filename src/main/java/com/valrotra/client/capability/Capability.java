/*
 * Declares what every platform object's client-side copy offers: typed getters for the base
 * attributes, a generic get and set keyed by namespaced attribute names, and tracking of local
 * changes until commit() sends them. Its request methods return a ClientFuture that carries the
 * server's reply. Listeners registered here hear property changes, and DEFINITION gives the
 * attribute types.
 */
package com.valrotra.client.capability;

import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Listener;
import com.valrotra.client.event.ListenerRegistration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * The base capability that every object on the platform has: its identity, the capabilities it
 * offers, local changes waiting for commit, and requests addressed to it.
 */
public interface Capability {
   /**
    * The prefix of each base attribute name, as in base:id and base:caps.
    */
   String NAMESPACE = "base";
   String NAME = "Base";

   // Describes the base attributes; the client reads their types to convert what the server sends.
   CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
      .withName(NAME)
      .withNamespace(NAMESPACE)
      .addAttribute(Definitions.attributeBuilder().withName("base:id").withType("string").build())
      .addAttribute(Definitions.attributeBuilder().withName("base:type").withType("string").build())
      .addAttribute(Definitions.attributeBuilder().withName("base:address").withType("string").build())
      .addAttribute(Definitions.attributeBuilder().withName("base:caps").withType("set<string>").build())
      .addAttribute(Definitions.attributeBuilder().withName("base:instances").withType("map<set<string>>").build())
      .addAttribute(Definitions.attributeBuilder().withName("base:created").withType("timestamp").build())
      .addAttribute(Definitions.attributeBuilder().withName("base:modified").withType("timestamp").build())
      .build();

   String getId();

   String getType();

   String getAddress();

   Collection<String> getCaps();

   Map<String, Collection<String>> getInstances();

   Date getCreated();

   Date getModified();

   Object get(String attName);

   Object set(String attName, Object attValue);

   boolean isDirty();

   boolean isDirty(String attName);

   Map<String, Object> getChangedValues();

   <T> boolean clearChange(String attName);

   void clearChanges();

   ClientFuture<ClientEvent> commit();

   ClientFuture<ClientEvent> refresh();

   ClientFuture<ClientEvent> request(ClientRequest request);

   ClientFuture<ClientEvent> request(String command);

   ClientFuture<ClientEvent> request(String command, Map<String, Object> params);

   ClientFuture<ClientEvent> request(String command, Map<String, Object> params, boolean restfulRequest);

   ListenerRegistration addPropertyChangeListener(PropertyChangeListener listener);

   ListenerRegistration addListener(Listener<PropertyChangeEvent> listener);
}
