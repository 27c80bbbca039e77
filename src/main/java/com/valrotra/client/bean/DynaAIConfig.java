/*
 * Defines a configuration type that adds no fields to DefaultExternalServerConfig and gives it
 * only its own name, type descriptor and definition. TYPE copies the parent's attribute map, and
 * its coerce method builds instances through the map constructor, which passes straight to the
 * parent, as the copy constructor does. equals, hashCode, toMap and toString defer to the parent,
 * and canEqual is narrowed to this type.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

public class DynaAIConfig extends DefaultExternalServerConfig implements Mappable {
   public static final String NAME = "DynaAIConfig";
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String, AttributeType> attributes;
      {
         // Copies the parent's attributes once, at class initialization, so this map holds exactly
         // the parent's keys, in the parent's order.
         attributes = ImmutableMap.<String, AttributeType>builder()
                  .putAll(DefaultExternalServerConfig.TYPE.getAttributes())
                  .build();
      }

      @Override
      public boolean isCollection() {
         return false;
      }

      @Override
      public AttributeType.CollectionType asCollection() {
         return null;
      }

      @Override
      public boolean isPrimitive() {
         return false;
      }

      @Override
      public boolean isEnum() {
         return false;
      }

      @Override
      public AttributeType.EnumType asEnum() {
         return null;
      }

      @Override
      public boolean isObject() {
         return true;
      }

      @Override
      public AttributeType.ObjectType asObject() {
         return this;
      }

      @Override
      public Type getJavaType() {
         return DynaAIConfig.class;
      }

      @Override
      public AttributeType.RawType getRawType() {
         return AttributeType.RawType.OBJECT;
      }

      @Override
      public String getRepresentation() {
         return NAME;
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }

      @Override
      public Object coerce(Object value) {
         if (value == null) {
            return null;
         }
         else if (value instanceof DynaAIConfig) {
            // An existing instance is returned without copying.
            return value;
         }
         else if (value instanceof Map) {
            // A Map becomes an instance through the map constructor, which hands it to the parent.
            return new DynaAIConfig((Map<String, Object>)value);
         }
         else {
            throw new IllegalArgumentException("Can't coerce " + value + " to DynaAIConfig");
         }
      }
};
   /**
    * Starts from the parent's DEFINITION_BUILDER and sets this type's name, description and
    * version, naming DefaultExternalServerConfig as the type it enhances.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultExternalServerConfig.DEFINITION_BUILDER
            .withName(NAME)
            .withDescription("Describes an customConfig attribute in the ExternalServer entity for server type DynaAI.")
            .withVersion("1.0")
            .withEnhances("DefaultExternalServerConfig");
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   public DynaAIConfig() {
   }

   public DynaAIConfig(DynaAIConfig source) {
      super(source);
   }

   public DynaAIConfig(Map<String, Object> map) {
      super(map);
   }

   @Override
   protected boolean canEqual(Object other) {
      return other instanceof DynaAIConfig;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) return true;
      // A plain parent instance fails this check, so it is never equal here.
      if(!(o instanceof DynaAIConfig)) return false;
      DynaAIConfig other = (DynaAIConfig)o;
      if(!other.canEqual(this)) return false;
      // Passes o, already known to be a DynaAIConfig, to the parent's field comparison; with no
      // fields of its own, that comparison is the whole check.
      if(!super.equals(o)) return false;
      return true;
   }

   @Override
   public int hashCode() {
      // There are no extra fields, so the parent's hash is used unchanged, which keeps it
      // consistent with equals.
      int result = super.hashCode();
      return result;
   }

   public Map<String, Object> toMap() {
      Map<String, Object> map = super.toMap();
      return map;
   }

   public String toString() {
      return "DynaAIConfig(super=" + super.toString() + ")";
   }
}
