/*
 * Adds a capability's attribute list to the methods and events kept by ServiceDefinition;
 * DefinitionRegistry reads these attributes to type namespaced keys.
 */
package com.valrotra.capability.definition;

import java.util.List;

/**
 * The attributes, commands and events of a capability.
 */
public class CapabilityDefinition extends ServiceDefinition {
   private final List<AttributeDefinition> attributes;

   CapabilityDefinition(List<AttributeDefinition> attributes, List<MethodDefinition> methods, List<EventDefinition> events) {
      super(methods, events);
      this.attributes = attributes;
   }

   public List<AttributeDefinition> getAttributes() {
      return attributes;
   }
}
