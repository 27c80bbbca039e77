/*
 * Holds an event's name and carried values; the constructor keeps the builder's list itself, and
 * the getter returns that same list.
 */
package com.valrotra.capability.definition;

import java.util.List;

/**
 * An event, with the values that it carries.
 */
public class EventDefinition {
   private final String name;
   private final List<AttributeDefinition> parameters;

   EventDefinition(String name, List<AttributeDefinition> parameters) {
      this.name = name;
      this.parameters = parameters;
   }

   public String getName() {
      return name;
   }

   public List<AttributeDefinition> getParameters() {
      return parameters;
   }
}
