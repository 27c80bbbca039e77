package com.valrotra.capability.definition;

/**
 * A named, typed value: an attribute of a type or capability, or a parameter of a method or
 * event. The type is in the grammar that AttributeTypes.parse reads.
 */
public class AttributeDefinition {
   private final String name;
   private final String type;

   AttributeDefinition(String name, String type) {
      this.name = name;
      this.type = type;
   }

   public String getName() {
      return name;
   }

   public String getType() {
      return type;
   }
}
