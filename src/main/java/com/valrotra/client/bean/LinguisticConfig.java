/*
 * Carries one preferred-gender setting, whose attribute type is an enum built from MALE and
 * FEMALE, as a bean that converts to and from a String-keyed map. The map constructor runs the raw
 * value through that enum type's coerce, toMap writes it back under the same key, and TYPE turns
 * null, an instance or a map into a LinguisticConfig. DEFINITION describes the single optional
 * attribute with the same two values.
 */
package com.valrotra.client.bean;

import static com.valrotra.capability.definition.Definitions.attributeBuilder;
import static com.valrotra.capability.definition.Definitions.typeBuilder;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeType.CollectionType;
import com.valrotra.capability.definition.AttributeType.EnumType;
import com.valrotra.capability.definition.AttributeType.ObjectType;
import com.valrotra.capability.definition.AttributeType.RawType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LinguisticConfig implements Mappable {
   public static final String NAME = "LinguisticConfig";
   public static final ObjectType TYPE;
   public static final String ATTR_PREFERREDGENDER = "preferredGender";
   /**
    * These constants match the strings passed to enumOf and addEnumValue below; the setter stores
    * any String without comparing it against them.
    */
   public static final String PREFERREDGENDER_MALE = "MALE";
   public static final String PREFERREDGENDER_FEMALE = "FEMALE";
   public static final AttributeType TYPE_PREFERREDGENDER;
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
   public static final TypeDefinition DEFINITION;
   private String _preferredGender;

   public LinguisticConfig() {
   }

   public LinguisticConfig(LinguisticConfig copy) {
      this._preferredGender = copy._preferredGender;
   }

   /**
    * Only this path goes through TYPE_PREFERREDGENDER.coerce; a missing key passes null to it, and
    * a null map throws NullPointerException.
    */
   public LinguisticConfig(Map<String,Object> map) {
      this._preferredGender = (String)TYPE_PREFERREDGENDER.coerce(map.get("preferredGender"));
   }

   /**
    * Checked on the other object by equals, so a subclass overriding this to require its own type
    * stays unequal to a plain LinguisticConfig in both directions.
    */
   protected boolean canEqual(Object other) {
      return other instanceof LinguisticConfig;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof LinguisticConfig)) {
         return false;
      }
      LinguisticConfig other = (LinguisticConfig) o;
      if (!other.canEqual(this)) {
         return false;
      }
      if (this._preferredGender == null ? other._preferredGender != null : !this._preferredGender.equals(other._preferredGender)) {
         return false;
      }
      return true;
   }

   public String getPreferredGender() {
      return this._preferredGender;
   }

   @Override
   public int hashCode() {
      // There is one field, so the result is 59 plus that field's hash: a null gender gives
      // 1*59+43=102.
      final int prime = 59;
      int result = 1;
      result = result * prime + (this._preferredGender == null ? 43 : this._preferredGender.hashCode());
      return result;
   }

   /**
    * Stores any String or null without checking it against MALE and FEMALE, then returns this for
    * chaining.
    */
   public LinguisticConfig setPreferredGender(String preferredGender) {
      this._preferredGender = preferredGender;
      return this;
   }

   @Override
   public Map<String,Object> toMap() {
      // The preferredGender key is always present, with a null value when unset.
      Map<String,Object> map = new HashMap<>(1);
      map.put("preferredGender", this._preferredGender);
      return map;
   }

   @Override
   public String toString() {
      return "LinguisticConfig(_preferredGender=" + this._preferredGender + ")";
   }

   static {
      // attribute types must exist before TYPE collects them
      TYPE_PREFERREDGENDER = AttributeTypes.enumOf(Arrays.asList(new String[]{"MALE", "FEMALE"}));

      // TYPE is built only after the enum type, because the Guava ImmutableMap inside it would
      // reject a null value.
      TYPE = new ObjectType() {
         private final Map<String, AttributeType> attributes;

         {
            this.attributes = ImmutableMap.<String, AttributeType>builder()
                  .put("preferredGender", LinguisticConfig.TYPE_PREFERREDGENDER)
                  .build();
         }

         @Override
         public RawType getRawType() { return RawType.OBJECT; }

         @Override
         public String getRepresentation() { return "LinguisticConfig"; }

         @Override
         public boolean isPrimitive() { return false; }

         @Override
         public boolean isCollection() { return false; }

         @Override
         public boolean isEnum() { return false; }

         @Override
         public boolean isObject() { return true; }

         @Override
         public ObjectType asObject() { return this; }

         @Override
         public EnumType asEnum() { return null; }

         @Override
         public CollectionType asCollection() { return null; }

         @Override
         public Type getJavaType() { return LinguisticConfig.class; }

         @Override
         public Object coerce(Object value) {
            if (value == null) {
               return null;
            }
            else if (value instanceof LinguisticConfig) {
               return value;
            }
            else if (value instanceof Map) {
               return new LinguisticConfig((Map<String,Object>)value);
            }
            else {
               throw new IllegalArgumentException("Can't coerce "+value+" to "+"LinguisticConfig");
            }
         }

         @Override
         public Map<String, AttributeType> getAttributes() {
            return attributes;
         }
      };

      // Declares the attribute as enum<MALE,FEMALE> with two explicit enum values, matching the
      // enumOf list for TYPE_PREFERREDGENDER. A new gender value must be added there, here and in
      // the constants.
      DEFINITION_BUILDER = typeBuilder().withName("LinguisticConfig").withDescription("This is the Base LinguisticConfig type object that captures common attributes of any linguistic config such as AzureCognitiveConfig.").withVersion("1.0").withEnhances("").addAttribute(attributeBuilder().withName("preferredGender").withDescription("Preferred gender of the voice").withType("enum<MALE,FEMALE>").optional().addEnumValue("MALE").addEnumValue("FEMALE").withMin("").withMax("").withDefaultValue("").withUnit("").build());
      DEFINITION = DEFINITION_BUILDER.build();
   }
}
