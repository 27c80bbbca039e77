/*
 * Holds the region and two credential strings of a linguistic service configuration on top of
 * LinguisticConfig, and converts them to and from a String-keyed map. The map constructor reads
 * each key through its static AttributeType's coerce, and toMap writes the same keys onto the
 * parent's map, so the ATTR_ constants tie both directions together. The static block builds, in
 * order, the three field types, the object TYPE whose coerce hands maps to the map constructor,
 * and the DEFINITION describing these attributes as an extension of LinguisticConfig.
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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality and hash code include LinguisticConfig's state as well as these fields. The underscore
 * prefix is stripped from accessor names, giving getRegion and setRegion, and chain makes each
 * setter return this.
 */
@EqualsAndHashCode(callSuper= true)
@ToString(callSuper= true)
@Accessors(prefix = "_", chain = true)
public class AwsLinguisticConfig extends LinguisticConfig implements Mappable {
   /**
    * These keys are shared by the map constructor and toMap, but TYPE's attribute map spells the
    * same names as literals, so a rename must change both places.
    */
   public static final String ATTR_ACCESSKEY = "accessKey";
   public static final String ATTR_REGION = "region";
   public static final String ATTR_SECRETKEY = "secretKey";
   public static final String NAME = "AwsLinguisticConfig";
   public static final AttributeType TYPE_REGION;
   public static final AttributeType TYPE_ACCESSKEY;
   public static final AttributeType TYPE_SECRETKEY;
   public static final AttributeType.ObjectType TYPE;
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
   public static final TypeDefinition DEFINITION;
   private @Getter @Setter String _region;
   private @Getter @Setter String _accessKey;
   private @Getter @Setter String _secretKey;

   public AwsLinguisticConfig() {
   }

   /**
    * The parent copies its own state first, then the three references are copied; String is
    * immutable, so the copy and the source cannot change each other's values.
    */
   public AwsLinguisticConfig(AwsLinguisticConfig copy) {
      super(copy);
      _region = copy._region;
      _accessKey = copy._accessKey;
      _secretKey = copy._secretKey;
   }

   /**
    * A missing key reaches coerce as null, and the cast relies on coerce for a "string" type
    * yielding a String.
    */
   public AwsLinguisticConfig(Map<String, Object> map) {
      super(map);
      this._region = (String) TYPE_REGION.coerce(map.get(ATTR_REGION));
      this._accessKey = (String) TYPE_ACCESSKEY.coerce(map.get(ATTR_ACCESSKEY));
      this._secretKey = (String) TYPE_SECRETKEY.coerce(map.get(ATTR_SECRETKEY));
   }

   /**
    * The three keys are added to the map the parent built and that same map is returned, so any
    * parent entry with one of these names would be overwritten here.
    */
   public Map<String, Object> toMap() {
      Map<String, Object> map = super.toMap();
      map.put(ATTR_REGION, this._region);
      map.put(ATTR_ACCESSKEY, this._accessKey);
      map.put(ATTR_SECRETKEY, this._secretKey);
      return map;
   }

   static {
      // These must be assigned before TYPE is created, because TYPE's instance initializer reads
      // them, and a null value would make ImmutableMap's builder throw.
      TYPE_REGION = AttributeTypes.parse("string");
      TYPE_ACCESSKEY = AttributeTypes.parse("string");
      TYPE_SECRETKEY = AttributeTypes.parse("string");
      TYPE = new AttributeType.ObjectType() {
         private final Map<String, AttributeType> attributes;

         {
            // Parent attributes go in first, then the three new ones; build() throws if the parent
            // already has one of these names, which would fail initialization of this class.
            this.attributes = ImmutableMap.<String, AttributeType>builder().putAll(LinguisticConfig.TYPE.getAttributes()).put("region", AwsLinguisticConfig.TYPE_REGION).put("accessKey", AwsLinguisticConfig.TYPE_ACCESSKEY).put("secretKey", AwsLinguisticConfig.TYPE_SECRETKEY).build();
         }

         public RawType getRawType() {
            return RawType.OBJECT;
         }

         public Type getJavaType() {
            return AwsLinguisticConfig.class;
         }

         // For example, a Map holding region "eu" becomes a new config with region "eu" and the
         // other fields coerced from null. An existing instance is returned as the same reference
         // rather than copied, and any other value, such as a String, throws.
         public Object coerce(Object object) {
            if (object == null) {
               return null;
            } else if (object instanceof AwsLinguisticConfig) {
               return object;
            } else if (object instanceof Map) {
               return new AwsLinguisticConfig((Map) object);
            } else {
               throw new IllegalArgumentException("Can't coerce " + object + " to AwsLinguisticConfig");
            }
         }

         public boolean isObject() {
            return true;
         }

         public AttributeType.ObjectType asObject() {
            return this;
         }

         public boolean isEnum() {
            return false;
         }

         // In line with isEnum returning false, the accessors for kinds this type is not return
         // null, so callers should test the matching is- method first.
         public AttributeType.EnumType asEnum() {
            return null;
         }

         public boolean isCollection() {
            return false;
         }

         public AttributeType.CollectionType asCollection() {
            return null;
         }

         public boolean isPrimitive() {
            return false;
         }

         public Map<String, AttributeType> getAttributes() {
            return this.attributes;
         }

         public String getRepresentation() {
            return AwsLinguisticConfig.NAME;
         }
      };
      // The definition starts from LinguisticConfig's builder, takes this class's name, marks
      // itself as enhancing LinguisticConfig, and adds the three string attributes, whose names
      // must match the ATTR_ keys.
      DEFINITION_BUILDER = LinguisticConfig.DEFINITION_BUILDER
            .withName(AwsLinguisticConfig.NAME)
            .withDescription("A description of AWS Linguistic service configuration.")
            .withVersion("1.0")
            .withEnhances("LinguisticConfig")
            .addAttribute(Definitions.attributeBuilder()
                  .withName("region")
                  .withDescription("A string representing the AWS service region, like us-west-2.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
                  .withName("accessKey")
                  .withDescription("An opaque string representing the access credential.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
                  .withName("secretKey")
                  .withDescription("An opaque string representing the access secret.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build());
      // This is built last, once all three attributes have been added to the builder.
      DEFINITION = DEFINITION_BUILDER.build();
   }

}
