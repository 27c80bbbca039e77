/*
 * Keeps a model's last known attribute values and its pending local edits in two separate maps.
 * Reads prefer the pending edit, and writes go only to the pending map. The pending edits leave
 * the client through commit as a base:SetAttributes request. Server values come in through refresh
 * or updateAttributes, and both pass through update, which stores the value and drops any pending
 * edit for that key. Each change fires a PropertyChangeEvent, but only after at least one listener
 * has been added.
 */
package com.valrotra.client.model;

import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.IrisClient;
import com.valrotra.client.IrisClientFactory;
import com.valrotra.client.capability.Capability;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Listener;
import com.valrotra.client.event.ListenerList;
import com.valrotra.client.event.ListenerRegistration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseModel implements Capability, Model {
   /**
    * Applied to every request built from a command, and to a prebuilt request whose timeout is
    * zero or negative.
    */
   private int DEFAULT_TIMEOUT_MS = 10000;
   private String address;
   /**
    * Holds server-side values, while changes holds local edits that have not yet been overwritten
    * by update or cleared.
    */
   private Map<String, Object> attributes;
   private Map<String, Object> changes;
   private IrisClient client;
   private String id;
   /**
    * Stays null until the first listener is added, so events fired before then reach no one.
    */
   private ListenerList<PropertyChangeEvent> propertyChangeListeners;
   private String type;

   protected BaseModel() {
      this(Collections.<String, Object> emptyMap());
   }

   protected BaseModel(Map<String, Object> initialAttributes) {
      this(initialAttributes, IrisClientFactory.getClient());
   }

   protected BaseModel(Map<String, Object> initialAttributes, IrisClient client) {
      // The attributes are copied into a new map, so later puts never reach the caller's map. Id,
      // type and address are read only here, so a later update of base:id leaves getId unchanged.
      this.attributes = new HashMap<String, Object>(initialAttributes);
      this.changes = new HashMap<String, Object>();
      this.client = client;
      this.id = (String) this.attributes.get("base:id");
      this.type = (String) this.attributes.get("base:type");
      this.address = (String) this.attributes.get("base:address");
   }

   @Override
   public <T> boolean clearChange(String attName) {
      // Checked before remove, so a pending edit whose value is null still counts as a change and
      // fires an event.
      boolean changed = this.changes.containsKey(attName);
      Object oldValue = this.changes.remove(attName);
      if (changed) {
         // Reports the edit reverting to the stored value, for example changes x=5 and attributes
         // x=1 fire x: 5 to 1.
         firePropertyChange(attName, oldValue, this.attributes.get(attName));
      }
      return changed;
   }

   @Override
   public void clearChanges() {
      if (this.changes.isEmpty()) {
         return;
      }
      // Removes entries through the iterator so the map can shrink while it is being walked, and
      // fires one revert event per key.
      Iterator<String> it = this.changes.keySet().iterator();
      while (it.hasNext()) {
         String key = it.next();
         Object oldValue = this.changes.get(key);
         firePropertyChange(key, oldValue, this.attributes.get(key));
         it.remove();
      }
   }

   @Override
   public ClientFuture<ClientEvent> commit() {
      return request("base:SetAttributes", getChangedValues());
   }

   @Override
   public Object get(String attName) {
      Object value = this.changes.get(attName);
      // A pending null is treated as no edit, so set(x, null) still lets get return the stored
      // value.
      if (value != null) {
         return value;
      }
      return this.attributes.get(attName);
   }

   @Override
   public String getAddress() {
      return this.address;
   }

   @Override
   public Collection<String> getCaps() {
      // This cast and the ones in the getters below are unchecked, so a stored value of another
      // type fails only where it is used.
      return (Collection<String>) this.attributes.get("base:caps");
   }

   @Override
   public Map<String, Object> getChangedValues() {
      // Returns the live pending map rather than a copy, so callers that change it change what
      // commit sends and what isDirty reports.
      return this.changes;
   }

   protected IrisClient getClient() {
      return this.client;
   }

   @Override
   public Date getCreated() {
      return (Date) this.attributes.get("base:created");
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public Map<String, Collection<String>> getInstances() {
      return (Map<String, Collection<String>>) this.attributes.get("base:instances");
   }

   @Override
   public Date getModified() {
      return (Date) this.attributes.get("base:modified");
   }

   @Override
   public String getType() {
      return this.type;
   }

   @Override
   public boolean isDirty() {
      return !this.changes.isEmpty();
   }

   @Override
   public boolean isDirty(String key) {
      return this.changes.containsKey(key);
   }

   @Override
   public void onDeleted() {
      // Signals deletion through the property channel, with the model itself as the old value and
      // null as the new value.
      firePropertyChange("base:Deleted", this, null);
   }

   protected ListenerList<PropertyChangeEvent> propertyChangeListeners() {
      if (this.propertyChangeListeners == null) {
         this.propertyChangeListeners = new ListenerList<PropertyChangeEvent>();
      }
      return this.propertyChangeListeners;
   }

   @Override
   public ClientFuture<ClientEvent> refresh() {
      // On success the returned attributes are merged through update, which also discards pending
      // edits for those keys.
      return request("base:GetAttributes").onSuccess(new Listener<ClientEvent>() {
         @Override
         public void onEvent(ClientEvent event) {
            BaseModel.this.update(event.getAttributes());
         }
      });
   }

   @Override
   public Object set(String attName, Object attValue) {
      // Old value is the previous pending edit, or the stored value when none was pending; for
      // example, attributes x=1, set(x,2) reports 1, then set(x,3) reports 2.
      Object oldValue = this.changes.put(attName, attValue);
      if (oldValue == null) {
         oldValue = this.attributes.get(attName);
      }
      firePropertyChange(attName, oldValue, attValue);
      return oldValue;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setType(String type) {
      this.type = type;
   }

   @Override
   public Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<String, Object>(this.attributes);
      // Pending edits override stored values in the combined snapshot.
      map.putAll(this.changes);
      return map;
   }

   @Override
   public void updateAttributes(Map<String, Object> newAttributes) {
      update(newAttributes);
   }

   @Override
   public ClientFuture<ClientEvent> request(ClientRequest request) {
      // Always replaces the caller's address with this model's address, but keeps a positive
      // timeout: 5000 stays, 0 becomes 10000.
      request.setAddress(getAddress());
      if (request.getTimeoutMs() <= 0) {
         request.setTimeoutMs(DEFAULT_TIMEOUT_MS);
      }
      return getClient().request(request);
   }

   @Override
   public ClientFuture<ClientEvent> request(String command) {
      return request(command, Collections.<String, Object> emptyMap());
   }

   @Override
   public ClientFuture<ClientEvent> request(String command, Map<String, Object> params) {
      return request(command, params, false);
   }

   @Override
   public ClientFuture<ClientEvent> request(String command, Map<String, Object> params, boolean restfulRequest) {
      ClientRequest request = new ClientRequest();
      request.setCommand(command);
      request.setAddress(getAddress());
      request.setAttributes(params);
      request.setTimeoutMs(DEFAULT_TIMEOUT_MS);
      // The plain overloads reach this one with restfulRequest set to false.
      request.setRestfulRequest(restfulRequest);
      return getClient().request(request);
   }

   protected void update(Map<String, Object> map) {
      for (Map.Entry<String, Object> entry : map.entrySet()) {
         update(entry.getKey(), entry.getValue());
      }
   }

   protected void update(String key, Object value) {
      Object oldValue = this.attributes.put(key, value);
      // A pending edit is discarded and reported as the old value; for example, attributes x=1 and
      // changes x=2, then update(x,3), fire 2 to 3 and leave no pending edit.
      oldValue = this.isDirty(key) ? this.changes.remove(key) : oldValue;
      firePropertyChange(key, oldValue, value);
   }

   protected void firePropertyChange(String attributeName, Object oldValue, Object newValue) {
      // Reads the field directly rather than calling propertyChangeListeners(), so firing an event
      // never creates the list.
      ListenerList<PropertyChangeEvent> listeners = this.propertyChangeListeners;
      if (listeners == null) {
         return;
      }
      PropertyChangeEvent event = new PropertyChangeEvent(this, attributeName, oldValue, newValue);
      listeners.fireEvent(event);
   }

   @Override
   public ListenerRegistration addPropertyChangeListener(final PropertyChangeListener listener) {
      // Wraps the java.beans listener in an adapter, so both listener kinds share one list.
      return propertyChangeListeners().addListener(new Listener<PropertyChangeEvent>() {
         @Override
         public void onEvent(PropertyChangeEvent event) {
            listener.propertyChange(event);
         }
      });
   }

   @Override
   public ListenerRegistration addListener(Listener<PropertyChangeEvent> listener) {
      return propertyChangeListeners().addListener(listener);
   }
}
