/*
 * Pairs a command name with its response values; the package-only constructor stores the builder's
 * list itself, and the getter returns it unchanged.
 */
package com.valrotra.capability.definition;

import java.util.List;

/**
 * A command with the values that its response carries.
 */
public class MethodDefinition {
   private final String name;
   private final List<AttributeDefinition> returnValues;

   MethodDefinition(String name, List<AttributeDefinition> returnValues) {
      this.name = name;
      this.returnValues = returnValues;
   }

   public String getName() {
      return name;
   }

   public List<AttributeDefinition> getReturnValues() {
      return returnValues;
   }
}
