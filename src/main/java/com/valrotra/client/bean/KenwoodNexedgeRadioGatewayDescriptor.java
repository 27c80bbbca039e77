/*
 * Describes a radio gateway bean that adds one customConfig attribute to
 * DefaultRadioGatewayDescriptor and converts to and from String-keyed maps. DEFINITION_BUILDER
 * extends the parent's schema with the attribute's metadata. TYPE merges the parent's attribute
 * types with customConfig and builds instances from maps in coerce, and the map constructor and
 * toMap share the customConfig key. Static fields initialise top to bottom, and TYPE reads
 * TYPE_CUSTOMCONFIG while it is being built.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Data
@ToString(callSuper = true)
public class KenwoodNexedgeRadioGatewayDescriptor extends DefaultRadioGatewayDescriptor implements Mappable {
   public static final String NAME = "KenwoodNexedgeRadioGatewayDescriptor";
   public static final String ATTR_CUSTOMCONFIG = "customConfig";
   public static final AttributeType TYPE_CUSTOMCONFIG = AttributeTypes.parse("KenwoodNexedgeRadioGatewayConfig");
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultRadioGatewayDescriptor.DEFINITION_BUILDER
         .withName("KenwoodNexedgeRadioGatewayDescriptor")
         .withDescription("Describes a KenwoodNexedgeRadioGatewayDescriptor type object.")
         .withVersion("1.0")
         .withEnhances("DefaultRadioGatewayDescriptor")
         .addAttribute(Definitions
            .attributeBuilder()
            .withName("customConfig")
            .withDescription("This is the same KenwoodNexedgeRadioGatewayConfig object in the customConfig attribute for the ExternalServer for this radio gateway ")
            .withType("KenwoodNexedgeRadioGatewayConfig")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build());
   /**
    * Guava's ImmutableMap builder rejects null values and repeated keys. Build therefore fails at
    * class load if TYPE_CUSTOMCONFIG were declared below this field, or if the parent's attributes
    * already held customConfig.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String,AttributeType> attributes = ImmutableMap
            .<String,AttributeType>builder()
            .putAll(DefaultRadioGatewayDescriptor.TYPE.getAttributes())
            .put("customConfig",KenwoodNexedgeRadioGatewayDescriptor.TYPE_CUSTOMCONFIG)
            .build();
      @Override
      public AttributeType.RawType getRawType() {
         return AttributeType.RawType.OBJECT;
      }

      @Override
      public String getRepresentation() {
         return KenwoodNexedgeRadioGatewayDescriptor.NAME;
      }

      @Override
      public Type getJavaType() {
         return KenwoodNexedgeRadioGatewayDescriptor.class;
      }

      @Override
      public ObjectType asObject() {
         return this;
      }

      @Override
      public EnumType asEnum() {
         return null;
      }

      @Override
      public CollectionType asCollection() {
         return null;
      }

      @Override
      public boolean isObject() {
         return true;
      }

      @Override
      public boolean isEnum() {
         return false;
      }

      @Override
      public boolean isCollection() {
         return false;
      }

      @Override
      public boolean isPrimitive() {
         return false;
      }

      @Override
      public Object coerce(Object value) {
         // Null passes through and an existing instance is returned unchanged; a Map goes to the
         // map constructor, and anything else, such as a String, throws IllegalArgumentException.
         // The Map cast is unchecked, so its keys are not verified to be Strings.
         if(value==null) return null;
         if(value instanceof KenwoodNexedgeRadioGatewayDescriptor) return value;
         if(!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't coerce " + value + " to KenwoodNexedgeRadioGatewayDescriptor");
         }
         return new KenwoodNexedgeRadioGatewayDescriptor((Map<String,Object>) value);
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private Map<String,Object> _customConfig;

   public KenwoodNexedgeRadioGatewayDescriptor() {
   }

   public KenwoodNexedgeRadioGatewayDescriptor(KenwoodNexedgeRadioGatewayDescriptor original) {
      super(original);
      // Only the reference is copied, so the copy and the original share one customConfig map, and
      // edits to that map show through both.
      this._customConfig = original._customConfig;
   }

   public KenwoodNexedgeRadioGatewayDescriptor(Map<String, Object> map) {
      super(map);
      // Reads the same key that toMap writes; the cast requires TYPE_CUSTOMCONFIG to yield a Map
      // or null.
      this._customConfig = (Map<String, Object>)TYPE_CUSTOMCONFIG.coerce(map.get(ATTR_CUSTOMCONFIG));
   }

   public KenwoodNexedgeRadioGatewayDescriptor setCustomConfig(Map<String, Object> _customConfig) {
      this._customConfig = _customConfig;
      return this;
   }

   @Override
   public Map<String, Object> toMap() {
      // Relies on the parent returning a mutable map; customConfig is written even when it is
      // null, so the key is always present in the result.
      Map<String, Object> map = super.toMap();
      map.put(ATTR_CUSTOMCONFIG, _customConfig);
      return map;
   }

   @Override
   protected boolean canEqual(Object other) {
      return other instanceof KenwoodNexedgeRadioGatewayDescriptor;
   }
}
