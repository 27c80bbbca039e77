package com.valrotra.capability.definition;

import java.util.List;

/**
 * The attributes of a value type (a bean).
 */
public class TypeDefinition {
   private final List<AttributeDefinition> attributes;

   TypeDefinition(List<AttributeDefinition> attributes) {
      this.attributes = attributes;
   }

   public List<AttributeDefinition> getAttributes() {
      return attributes;
   }
}
