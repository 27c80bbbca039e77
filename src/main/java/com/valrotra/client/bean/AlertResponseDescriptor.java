/*
 * Holds one recipient's response to an alert as three fields, recipient, response and
 * responseTime, and converts it to and from a string-keyed map. The static TYPE_* attribute types
 * coerce each raw map value in the map constructor, and toMap writes the same three keys back, so
 * the two match key for key. TYPE lets generic code coerce either an existing instance or a map
 * into this class. DEFINITION describes the same three attributes, declaring recipient required
 * and the other two optional.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode
@ToString
public class AlertResponseDescriptor implements Mappable {
   public static final String NAME = "AlertResponseDescriptor";

   public static final String ATTR_RECIPIENT = "recipient";
   public static final AttributeType TYPE_RECIPIENT = AttributeTypes.parse("string");

   public static final String ATTR_RESPONSE = "response";
   public static final AttributeType TYPE_RESPONSE = AttributeTypes.parse("string");

   public static final String ATTR_RESPONSETIME = "responseTime";
   public static final AttributeType TYPE_RESPONSETIME = AttributeTypes.parse("timestamp");

   /**
    * Object type whose attribute map repeats the three name and type pairs above; it reports
    * itself as an object, never a collection, enum or primitive, so asCollection and asEnum return
    * null.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
         .put(ATTR_RECIPIENT, TYPE_RECIPIENT)
         .put(ATTR_RESPONSE, TYPE_RESPONSE)
         .put(ATTR_RESPONSETIME, TYPE_RESPONSETIME)
         .build();

      @Override
      public AttributeType.CollectionType asCollection() {
         return null;
      }

      @Override
      public AttributeType.EnumType asEnum() {
         return null;
      }

      @Override
      public AttributeType.ObjectType asObject() {
         return this;
      }

      @Override
      @SuppressWarnings("unchecked")
      public Object coerce(Object val) {
         if(val == null) {
            return null;
         }

         if(val instanceof AlertResponseDescriptor) {
            return val;
         }

         if(val instanceof Map) {
            return new AlertResponseDescriptor((Map<String, Object>) val);
         }

         throw new IllegalArgumentException("Can't coerce " + val + " to " + NAME);
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }

      @Override
      public Type getJavaType() {
         return AlertResponseDescriptor.class;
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
      public boolean isCollection() {
         return false;
      }

      @Override
      public boolean isEnum() {
         return false;
      }

      @Override
      public boolean isObject() {
         return true;
      }

      @Override
      public boolean isPrimitive() {
         return false;
      }
   };

   /**
    * The type strings passed to withType repeat those given to AttributeTypes.parse above, so
    * changing one attribute's type means changing both places.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
      Definitions.typeBuilder()
         .withName(NAME)
         .withDescription("Describes an alert response by a recipient.")
         .withVersion("1.0")
         .withEnhances("")

         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_RECIPIENT)
            .withDescription("The platform address of the entity that responded the alert")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())

         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_RESPONSE)
            .withDescription("Response content")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())

         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_RESPONSETIME)
            .withDescription("Response timestamp")
            .withType("timestamp")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build());


   /**
    * Static fields initialize in textual order, so the builder above is complete before build is
    * called here.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   /**
    * The platform address of the entity that responded the alert
    */
   @Getter @Setter @Accessors(chain=true, prefix="_")
   private String _recipient;

   /**
    * Response content
    */
   @Getter @Setter @Accessors(chain=true, prefix="_")
   private String _response;

   /**
    * Response timestamp
    */
   @Getter @Setter @Accessors(chain=true, prefix="_")
   private Date _responseTime;


   public AlertResponseDescriptor() {
   }

   /**
    * Copies field references, so the copy and the source share the same Date object; a null source
    * throws NullPointerException.
    */
   public AlertResponseDescriptor(AlertResponseDescriptor source) {
      this._recipient = source._recipient;
      this._response = source._response;
      this._responseTime = source._responseTime;
   }

   /**
    * A missing key reads as null before coercion, and a null map throws NullPointerException. The
    * casts rely on each coerce returning the field's Java type.
    */
   public AlertResponseDescriptor(Map<String, Object> map) {
      this._recipient = (String) TYPE_RECIPIENT.coerce(map.get(ATTR_RECIPIENT));
      this._response = (String) TYPE_RESPONSE.coerce(map.get(ATTR_RESPONSE));
      this._responseTime = (Date) TYPE_RESPONSETIME.coerce(map.get(ATTR_RESPONSETIME));
   }

   @Override
   public Map<String, Object> toMap() {
      // Always writes all three keys, storing null for unset fields since HashMap accepts null
      // values; the initial capacity of 3 is only a sizing hint.
      Map<String, Object> map = new HashMap<String, Object>(3);
      map.put(ATTR_RECIPIENT, _recipient);
      map.put(ATTR_RESPONSE, _response);
      map.put(ATTR_RESPONSETIME, _responseTime);
      return map;
   }

}
