/*
 * Holds a service's commands and events. Both lists come unchanged from
 * ServiceDefinitionBuilder.build and are returned as they are, so later builder adds show here.
 */
package com.valrotra.capability.definition;

import java.util.List;

/**
 * The commands and events of a platform service.
 */
public class ServiceDefinition {
   private final List<MethodDefinition> methods;
   private final List<EventDefinition> events;

   ServiceDefinition(List<MethodDefinition> methods, List<EventDefinition> events) {
      this.methods = methods;
      this.events = events;
   }

   public List<MethodDefinition> getMethods() {
      return methods;
   }

   public List<EventDefinition> getEvents() {
      return events;
   }
}
