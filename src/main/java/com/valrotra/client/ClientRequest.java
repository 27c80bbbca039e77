package com.valrotra.client;

import java.util.HashMap;
import java.util.Map;

/**
 * A command sent to an address on the platform. The typed requests of the services and
 * capabilities set the command in their constructors and their parameters as attributes.
 */
public class ClientRequest {
   private String command;
   private String address;
   private Map<String, Object> attributes = new HashMap<String, Object>();
   private int timeoutMs;
   private boolean restfulRequest;

   public String getCommand() {
      return command;
   }

   public void setCommand(String command) {
      this.command = command;
   }

   public String getAddress() {
      return address;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public Map<String, Object> getAttributes() {
      return attributes;
   }

   /**
    * The map is copied, so an immutable or shared map may be passed.
    */
   public void setAttributes(Map<String, Object> attributes) {
      this.attributes = attributes == null ? new HashMap<String, Object>() : new HashMap<String, Object>(attributes);
   }

   public Object getAttribute(String name) {
      return attributes.get(name);
   }

   public void setAttribute(String name, Object value) {
      attributes.put(name, value);
   }

   /**
    * Zero or less means none was set; the client then applies its default.
    */
   public int getTimeoutMs() {
      return timeoutMs;
   }

   public void setTimeoutMs(int timeoutMs) {
      this.timeoutMs = timeoutMs;
   }

   /**
    * A restful request may be sent before any login (account operations).
    */
   public boolean isRestfulRequest() {
      return restfulRequest;
   }

   public void setRestfulRequest(boolean restfulRequest) {
      this.restfulRequest = restfulRequest;
   }

   @Override
   public String toString() {
      return "ClientRequest(command=" + command + ", address=" + address + ", attributes=" + attributes + ")";
   }
}
