/*
 * Holds one radio talk group reference as a mutable bean: a type from a fixed three-value enum, an
 * id string and an untyped talk group map. The bean converts to and from a String-keyed map. The
 * TYPE object's coerce turns a map into an instance through the map constructor, which converts
 * each raw value with its per-field AttributeType; toMap goes the other way. DEFINITION lists the
 * same three attributes as metadata, none of them marked optional.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RadioTalkGroupDescriptor implements Mappable {

   public final static String NAME = "RadioTalkGroupDescriptor";


   public static final String ATTR_TYPE = "type";
   public static final String ATTR_ID = "id";
   public static final String ATTR_TALKGROUP = "talkGroup";

   /**
    * These three are plain String values for the type attribute, even though they share the TYPE_
    * prefix with the AttributeType constants below. They must match the list given to TYPE_TYPE
    * and the enum values in DEFINITION_BUILDER.
    */
   public final static String TYPE_UNKNOWN = "UNKNOWN";
   public final static String TYPE_KENWOOD_NEXEDGE = "KENWOOD_NEXEDGE";
   public final static String TYPE_P25_ISSIG = "P25_ISSIG";
   /**
    * Built from a literal list rather than from the three constants above. Adding a talk group
    * type therefore means editing this list, the constants and the builder's addEnumValue calls
    * together.
    */
   public static final com.valrotra.capability.definition.AttributeType TYPE_TYPE = com.valrotra.capability.definition.AttributeTypes.enumOf(java.util.Arrays.asList("UNKNOWN", "KENWOOD_NEXEDGE", "P25_ISSIG"));
   public static final com.valrotra.capability.definition.AttributeType TYPE_ID = com.valrotra.capability.definition.AttributeTypes.parse("string");
   /**
    * Declared as the generic object type, so the fields of the talkGroup map are not described
    * here; the map constructor casts the coerced value to Map.
    */
   public static final com.valrotra.capability.definition.AttributeType TYPE_TALKGROUP = com.valrotra.capability.definition.AttributeTypes.parse("object");


   /**
    * Object-kind AttributeType for this bean: only isObject is true, asObject returns itself and
    * the other as* methods return null.
    */
   public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String, com.valrotra.capability.definition.AttributeType> attributes = ImmutableMap.<String, com.valrotra.capability.definition.AttributeType>builder()
         .put(ATTR_TYPE, TYPE_TYPE)
         .put(ATTR_ID, TYPE_ID)
         .put(ATTR_TALKGROUP, TYPE_TALKGROUP)
         .build();


      @Override
      public boolean isPrimitive() {
         return false;
      }

      @Override
      public boolean isCollection() {
         return false;
      }

      @Override
      public CollectionType asCollection() {
         return null;
      }

      @Override
      public boolean isEnum() {
         return false;
      }

      @Override
      public EnumType asEnum() {
         return null;
      }

      @Override
      public boolean isObject() {
         return true;
      }

      @Override
      public ObjectType asObject() {
         return this;
      }

      @Override
      public Map<String, com.valrotra.capability.definition.AttributeType> getAttributes() {
         return attributes;
      }

      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }

      // Null stays null, an existing instance is returned unchanged, and a Map becomes a new bean.
      // Anything else, such as an Integer, raises IllegalArgumentException naming the value and
      // NAME.
      @Override
      public Object coerce(Object o) {
         if (o == null) {
            return null;
         }
         if (o instanceof RadioTalkGroupDescriptor) {
            return o;
         }
         if (o instanceof Map) {
            return new RadioTalkGroupDescriptor((Map) o);
         }
         throw new IllegalArgumentException("Can't coerce " + o + " to " + NAME);
      }

      @Override
      public Type getJavaType() {
         return RadioTalkGroupDescriptor.class;
      }

      @Override
      public String getRepresentation() {
         return NAME;
      }

   };


   /**
    * Descriptive metadata only; the enum values added here repeat the ones in the type string and
    * in TYPE_TYPE.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
      .withName(NAME)
      .withDescription("Describes radio talk group type")
      .withVersion("1.0")
      .withEnhances("")
      // Add attributes
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_TYPE)
         .withDescription("Radio talk group type")
         .withType("enum<UNKNOWN,KENWOOD_NEXEDGE,P25_ISSIG>")
         .addEnumValue("UNKNOWN")
         .addEnumValue("KENWOOD_NEXEDGE")
         .addEnumValue("P25_ISSIG")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ID)
         .withDescription("Radio talk group id that combined with the type can uniquely identify the talkGroup.  For KENWOOD_NEXEDGE, it is KenwoodNexedgeRadioGroup.id ")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_TALKGROUP)
         .withDescription("Talk group data. For KENWOOD_NEXEDGE, it is KenwoodNexedgeRadioGroup type")
         .withType("object")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      ;

   public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();


   /**
    * All three fields start null. setType stores any string unchecked, whereas the map constructor
    * passes the incoming value through TYPE_TYPE first.
    */
   private String _type;
   private String _id;
   private Map<String, Object> _talkGroup;

   public RadioTalkGroupDescriptor() {
   }

   /**
    * Shallow copy: the talk group map is shared, so edits made through either bean are visible in
    * both.
    */
   public RadioTalkGroupDescriptor(RadioTalkGroupDescriptor other) {
      _type = other._type;
      _id = other._id;
      _talkGroup = other._talkGroup;
   }

   /**
    * Reads the three values by literal keys that match the ATTR_ constants and ignores any other
    * keys; a null map throws NullPointerException.
    */
   @SuppressWarnings({"unchecked"})
   public RadioTalkGroupDescriptor(Map<String, Object> map) {
      _type = (String) TYPE_TYPE.coerce(map.get("type"));
      _id = (String) TYPE_ID.coerce(map.get("id"));
      _talkGroup = (Map<String, Object>) TYPE_TALKGROUP.coerce(map.get("talkGroup"));
   }

   protected boolean canEqual(Object other) {
      return other instanceof RadioTalkGroupDescriptor;
   }

   /**
    * Uses the canEqual handshake so that a subclass which narrows canEqual never equals a plain
    * instance. Fields are compared null-safely, and the talk group map is compared by content.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if(!(o instanceof com.valrotra.client.bean.RadioTalkGroupDescriptor)) return false;
      com.valrotra.client.bean.RadioTalkGroupDescriptor other = (com.valrotra.client.bean.RadioTalkGroupDescriptor) o;
      if(!other.canEqual(this)) return false;
      String this$_type = this._type, other$_type = other._type;
      if(this$_type == null?other$_type != null:!this$_type.equals(other$_type)) return false;
      String this$_id = this._id, other$_id = other._id;
      if(this$_id == null?other$_id != null:!this$_id.equals(other$_id)) return false;
      Map<String, Object> this$_talkGroup = this._talkGroup, other$_talkGroup = other._talkGroup;
      if(this$_talkGroup == null?other$_talkGroup != null:!this$_talkGroup.equals(other$_talkGroup))
         return false;
      return true;
   }

   public String getId() {
      return this._id;
   }

   public Map<String, Object> getTalkGroup() {
      return this._talkGroup;
   }

   public String getType() {
      return this._type;
   }

   /**
    * Follows the field order of equals: start at 1, then for each field multiply by 59 and add its
    * hash, or 43 for null. With three null fields the value goes 102, then 6061, then 357642.
    */
   @Override
   public int hashCode() {
      int PRIME = 59;
      int result = 1;
      String $_type = this._type;
      result = result * PRIME + ($_type == null?43:$_type.hashCode());
      String $_id = this._id;
      result = result * PRIME + ($_id == null?43:$_id.hashCode());
      Map<String, Object> $_talkGroup = this._talkGroup;
      result = result * PRIME + ($_talkGroup == null?43:$_talkGroup.hashCode());
      return result;
   }

   /**
    * Setters store values unchecked and return this for chaining.
    */
   public RadioTalkGroupDescriptor setId(String id) {
      this._id = id;
      return this;
   }

   public RadioTalkGroupDescriptor setTalkGroup(Map<String, Object> talkGroup) {
      this._talkGroup = talkGroup;
      return this;
   }

   public RadioTalkGroupDescriptor setType(String type) {
      this._type = type;
      return this;
   }

   /**
    * Always emits all three keys, nulls included, in a new HashMap, and places the talk group map
    * by reference.
    */
   @Override
   public Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>(3);
      map.put("type", _type);
      map.put("id", _id);
      map.put("talkGroup", _talkGroup);
      return map;
   }

   public String toString() {
      return "RadioTalkGroupDescriptor(_type=" + this._type + ", _id=" + this._id + ", _talkGroup=" + this._talkGroup + ")";
   }
}
