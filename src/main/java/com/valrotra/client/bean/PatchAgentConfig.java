/*
 * Configures an external server of the PatchAgent type, adding no fields to
 * DefaultExternalServerConfig. Its constructors and toMap pass straight through to the parent,
 * TYPE reuses the parent's attribute map, and the definition only renames the parent's. The class
 * mainly gives this server type its own type identity, its own equality and its own coercion
 * target.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

public class PatchAgentConfig extends DefaultExternalServerConfig implements Mappable
{

   public PatchAgentConfig()
   {
   }

   /**
    * Copies only what the parent holds, because this class has no state of its own.
    */
   public PatchAgentConfig(PatchAgentConfig copy)
   {
      super(copy);
   }

   public PatchAgentConfig(Map<String, Object> map)
   {
      super(map);
   }

   @Override
   protected boolean canEqual(Object other)
   {
      return other instanceof PatchAgentConfig;
   }

   @Override
   public boolean equals(Object o)
   {
      if (o == this)
      {
         return true;
      }
      // An instance of the parent class with the same values is not equal from this side, because
      // the instanceof check rejects it.
      if (!(o instanceof PatchAgentConfig))
      {
         return false;
      }
      if (!((PatchAgentConfig) o).canEqual(this))
      {
         return false;
      }
      // Once the type checks pass, equality depends entirely on the inherited fields.
      return super.equals(o);
   }

   @Override
   public int hashCode()
   {
      // Keeps the parent's hash, which matches equals because no fields are added here.
      return super.hashCode();
   }

   @Override
   public String toString()
   {
      return "PatchAgentConfig(super=" + super.toString() + ")";
   }

   @SuppressWarnings("unchecked")
   public Map<String, Object> toMap()
   {
      // Returns the parent's map unchanged, since there are no extra keys to add.
      Map<String, Object> map = super.toMap();
      return map;
   }

   public static final String NAME = "PatchAgentConfig";

   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      // Holds the same attributes as the parent, copied into a new immutable map.
      private final Map<String, AttributeType> attributes = ImmutableMap
            .<String, AttributeType>builder()
            .putAll(DefaultExternalServerConfig.TYPE.getAttributes())
            .build();

      @Override
      public boolean isEnum()
      {
         return false;
      }

      @Override
      public boolean isObject()
      {
         return true;
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public Object coerce(Object value)
      {
         if (value == null)
         {
            return null;
         }
         // An existing instance is returned itself, a Map becomes a new PatchAgentConfig, and
         // anything else throws IllegalArgumentException.
         if (value instanceof PatchAgentConfig)
         {
            return value;
         }
         if (value instanceof Map)
         {
            return new PatchAgentConfig((Map<String, Object>) value);
         }
         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      @Override
      public Type getJavaType()
      {
         return PatchAgentConfig.class;
      }

      @Override
      public EnumType asEnum()
      {
         return null;
      }

      @Override
      public ObjectType asObject()
      {
         return this;
      }

      @Override
      public CollectionType asCollection()
      {
         return null;
      }

      @Override
      public String getRepresentation()
      {
         return NAME;
      }

      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return this.attributes;
      }

   };
   /**
    * Sets only the name, description, version and enhanced type on the parent's builder, and adds
    * no attributes.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultExternalServerConfig.DEFINITION_BUILDER
         .withName(NAME)
         .withDescription("Describes an customConfig attribute in the ExternalServer entity for server type PatchAgent.")
         .withVersion("1.0")
         .withEnhances("DefaultExternalServerConfig");

   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

}
