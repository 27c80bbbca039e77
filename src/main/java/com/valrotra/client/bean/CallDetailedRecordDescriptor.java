/*
 * Extends the call bean with an id and with created and modified timestamps, using the same
 * pattern: a map constructor, toMap, a static TYPE whose coerce builds instances from maps, and a
 * DEFINITION. Each instance method first delegates to the CallDescriptor version for the six
 * inherited fields, then handles the three added ones. Java initializes CallDescriptor before this
 * class, so CallDescriptor.TYPE and DEFINITION_BUILDER already exist when the static block here
 * reads them.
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
import java.util.Map;

public class CallDetailedRecordDescriptor extends CallDescriptor implements Mappable {

   public static final String NAME = "CallDetailedRecordDescriptor";
   public static final String ATTR_ID = "id";
   public static final String ATTR_CREATED = "created";
   public static final String ATTR_MODIFIED = "modified";
   public static final AttributeType TYPE_ID;
   public static final AttributeType TYPE_CREATED;
   public static final AttributeType TYPE_MODIFIED;
   public static final AttributeType.ObjectType TYPE;
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
   public static final TypeDefinition DEFINITION;
   /**
    * Any of the three may be null, and the timestamps are held as java.util.Date.
    */
   private String _id;
   private Date _created;
   private Date _modified;

   public CallDetailedRecordDescriptor() {
   }

   /**
    * The parent copy constructor handles the inherited fields. The Date objects are shared with
    * the source, so a setTime call through one object shows in the other.
    */
   public CallDetailedRecordDescriptor(CallDetailedRecordDescriptor copy) {
      super(copy);
      this._id = copy._id;
      this._created = copy._created;
      this._modified = copy._modified;
   }

   /**
    * The parent constructor reads its six keys from the same map first, then this one reads id,
    * created and modified, so one map carries all nine values.
    */
   public CallDetailedRecordDescriptor(Map<String, Object> map) {
      super(map);
      this._id = (String)TYPE_ID.coerce(map.get("id"));
      this._created = (Date)TYPE_CREATED.coerce(map.get("created"));
      this._modified = (Date)TYPE_MODIFIED.coerce(map.get("modified"));
   }

   /**
    * Depends on the parent returning a mutable map. The result holds nine keys, the parent's six
    * plus id, created and modified, each present even when null.
    */
   public Map<String, Object> toMap() {
      Map map = super.toMap();
      map.put("id", this._id);
      map.put("created", this._created);
      map.put("modified", this._modified);
      return map;
   }

   /**
    * Checks this class's canEqual first, then super.equals for the six inherited fields, then the
    * three added ones. Inside super.equals the canEqual call dispatches to this override, so two
    * records pass it.
    */
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof CallDetailedRecordDescriptor)) {
         return false;
      } else {
         CallDetailedRecordDescriptor other = (CallDetailedRecordDescriptor)o;
         if(!other.canEqual(this)) {
            return false;
         } else if(!super.equals(o)) {
            return false;
         } else {
            Object this$_id = this._id;
            Object other$_id = other._id;
            if(this$_id == null) {
               if(other$_id != null) {
                  return false;
               }
            } else if(!this$_id.equals(other$_id)) {
               return false;
            }

            label59: {
               Object this$_created = this._created;
               Object other$_created = other._created;
               if(this$_created == null) {
                  if(other$_created == null) {
                     break label59;
                  }
               } else if(this$_created.equals(other$_created)) {
                  break label59;
               }

               return false;
            }

            Object this$_modified = this._modified;
            Object other$_modified = other._modified;
            if(this$_modified == null) {
               if(other$_modified != null) {
                  return false;
               }
            } else if(!this$_modified.equals(other$_modified)) {
               return false;
            }

            return true;
         }
      }
   }

   /**
    * Limits equality to records, so a plain CallDescriptor fails this check and never equals a
    * record in either direction.
    */
   protected boolean canEqual(Object other) {
      return other instanceof CallDetailedRecordDescriptor;
   }

   /**
    * Continues from the parent's hash of the six inherited fields and adds id, created and
    * modified with the same multiplier 59 and null value 43, matching the fields that equals
    * compares.
    */
   public int hashCode() {
      int result1 = super.hashCode();
      Object $_id = this._id;
      result1 = result1 * 59 + ($_id == null?43:$_id.hashCode());
      Object $_created = this._created;
      result1 = result1 * 59 + ($_created == null?43:$_created.hashCode());
      Object $_modified = this._modified;
      result1 = result1 * 59 + ($_modified == null?43:$_modified.hashCode());
      return result1;
   }

   public String toString() {
      return "CallDetailedRecordDescriptor(super=" + super.toString() + ", _id=" + this._id + ", _created=" + this._created + ", _modified=" + this._modified + ")";
   }

   public String getId() {
      return this._id;
   }

   public Date getCreated() {
      return this._created;
   }

   public Date getModified() {
      return this._modified;
   }

   /**
    * These setters return the record type, but the inherited ones return CallDescriptor. So
    * r.setId(x).setCallType(t) compiles, while r.setCallType(t).setId(x) does not.
    */
   public CallDetailedRecordDescriptor setId(String _id) {
      this._id = _id;
      return this;
   }

   public CallDetailedRecordDescriptor setCreated(Date _created) {
      this._created = _created;
      return this;
   }

   public CallDetailedRecordDescriptor setModified(Date _modified) {
      this._modified = _modified;
      return this;
   }

   static {
      // TYPE's initializer below reads these three, so they must be assigned first.
      TYPE_ID = AttributeTypes.parse("string");
      TYPE_CREATED = AttributeTypes.parse("timestamp");
      TYPE_MODIFIED = AttributeTypes.parse("timestamp");
      TYPE = new AttributeType.ObjectType() {
         private final Map<String, AttributeType> attributes;

         {
            ImmutableMap.Builder builder = ImmutableMap.builder();
            // Starts from the parent TYPE's attribute map and adds the three new keys.
            // ImmutableMap.Builder.build rejects duplicate keys, so a new attribute with an
            // inherited name would fail class initialization.
            builder.putAll(CallDescriptor.TYPE.getAttributes()).put("id", CallDetailedRecordDescriptor.TYPE_ID).put("created", CallDetailedRecordDescriptor.TYPE_CREATED).put("modified", CallDetailedRecordDescriptor.TYPE_MODIFIED);
            this.attributes = builder.build();
         }

         public RawType getRawType() {
            return RawType.OBJECT;
         }

         public Map<String, AttributeType> getAttributes() {
            return this.attributes;
         }

         public Type getJavaType() {
            return CallDetailedRecordDescriptor.class;
         }

         public AttributeType.CollectionType asCollection() {
            return null;
         }

         public AttributeType.EnumType asEnum() {
            return null;
         }

         public AttributeType.ObjectType asObject() {
            return this;
         }

         public boolean isCollection() {
            return false;
         }

         public boolean isEnum() {
            return false;
         }

         public boolean isObject() {
            return true;
         }

         public boolean isPrimitive() {
            return false;
         }

         public String getRepresentation() {
            return "CallDetailedRecordDescriptor";
         }

         // Follows the parent's rules but narrows them. A plain CallDescriptor is neither a record
         // nor a Map, so it throws IllegalArgumentException instead of being converted.
         public Object coerce(Object value) {
            if(value == null) {
               return null;
            } else if(value instanceof CallDetailedRecordDescriptor) {
               return value;
            } else if(value instanceof Map) {
               return new CallDetailedRecordDescriptor((Map)value);
            } else {
               throw new IllegalArgumentException("Can\'t coerce " + value + " to " + "CallDetailedRecordDescriptor");
            }
         }
      };
      // Continues from the parent's DEFINITION_BUILDER, gives it this type's name, and marks it as
      // enhancing CallDescriptor. It then adds id without the optional mark and created and
      // modified as optional.
      DEFINITION_BUILDER =  CallDescriptor.DEFINITION_BUILDER.withName("CallDetailedRecordDescriptor").withDescription("Describes a telephony call detailed record").withVersion("1.0").withEnhances("CallDescriptor").addAttribute(Definitions.attributeBuilder().withName("id").withDescription("The Arcus id for the call").withType("string").withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(Definitions.attributeBuilder().withName("created").withDescription("The timestamp when the call is initiated.").withType("timestamp").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(Definitions.attributeBuilder().withName("modified").withDescription("The last time this record was updated").withType("timestamp").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build());
      DEFINITION = DEFINITION_BUILDER.build();
   }
}
