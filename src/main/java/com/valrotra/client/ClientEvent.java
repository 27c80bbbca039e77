package com.valrotra.client;

import java.util.HashMap;
import java.util.Map;

/**
 * A message from the platform: the response to a request or an event that it pushed. The
 * attribute map is never null.
 */
public class ClientEvent {
   private final String type;
   private final String sourceAddress;
   private final Map<String, Object> attributes;

   public ClientEvent(String type, String sourceAddress) {
      this(type, sourceAddress, null);
   }

   public ClientEvent(String type, String sourceAddress, Map<String, Object> attributes) {
      this.type = type;
      this.sourceAddress = sourceAddress;
      this.attributes = attributes == null ? new HashMap<String, Object>() : attributes;
   }

   public String getType() {
      return type;
   }

   public String getSourceAddress() {
      return sourceAddress;
   }

   public Map<String, Object> getAttributes() {
      return attributes;
   }

   public Object getAttribute(String name) {
      return attributes.get(name);
   }

   @Override
   public String toString() {
      return "ClientEvent(type=" + type + ", source=" + sourceAddress + ", attributes=" + attributes + ")";
   }
}
