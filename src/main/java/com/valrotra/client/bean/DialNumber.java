/*
 * Holds one dialable-number record as twelve string fields and converts it to and from a generic
 * attribute map. The anonymous TYPE object describes the record as an object type whose attribute
 * map pairs each ATTR_ key with its AttributeType, and its coerce method turns a Map into a bean
 * through the map constructor. That constructor runs each raw value through the matching TYPE_
 * constant, while toMap goes the other way and emits every key. DEFINITION is a separately built
 * TypeDefinition carrying per-attribute descriptions and limits. equals and hashCode cover all
 * twelve fields, and canEqual keeps equality symmetric with subclasses.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Mutable bean: every setter changes the instance in place and returns it, and no method
 * synchronizes, so an instance shared between threads needs outside coordination.
 */
@SuppressWarnings("all")
public class DialNumber implements Mappable {
   /**
    * Attribute keys used in TYPE's attribute map, in DEFINITION, by the map constructor and by
    * toMap, so renaming one changes the key in all four places at once.
    */
   public static final String ATTR_ACCESSCODE = "accessCode";
   public static final String ATTR_DESCRIPTION = "description";
   public static final String ATTR_ENTITYID = "entityId";
   public static final String ATTR_ENTITYTYPE = "entityType";
   public static final String ATTR_ID = "id";
   public static final String ATTR_NAME = "name";
   public static final String ATTR_NUMBER = "number";
   public static final String ATTR_ORGANIZATIONID = "organizationId";
   public static final String ATTR_PASSWORD = "password";
   public static final String ATTR_REGISTRARID = "registrarId";
   public static final String ATTR_STATUS = "status";
   public static final String ATTR_USERNAME = "userName";
   /**
    * Type name returned by TYPE.getRepresentation and given to the definition builder.
    */
   public static final String NAME = "DialNumber";
   /**
    * These three strings match the list passed to TYPE_STATUS and the enum values added in
    * DEFINITION, so adding a status means updating all three places.
    */
   public static final String STATUS_NEW = "NEW";
   public static final String STATUS_REGISTERED = "REGISTERED";
   public static final String STATUS_REGISTER_FAILED = "REGISTER_FAILED";
   /**
    * Per-attribute types used twice: as the values in TYPE's attribute map and as the converters
    * the map constructor applies to each raw value before casting it to String.
    */
   public static final AttributeType TYPE_ID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_NUMBER = AttributeTypes.parse("string");
   public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
   public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
   public static final AttributeType TYPE_USERNAME = AttributeTypes.parse("string");
   public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");
   public static final AttributeType TYPE_REGISTRARID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_ENTITYID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.parse("string");
   /**
    * Status is the only attribute type built from an explicit value list rather than parsed from a
    * type string, and its values must stay in step with the STATUS_ constants.
    */
   public static final AttributeType TYPE_STATUS = AttributeTypes.enumOf(Arrays.asList("NEW", "REGISTERED", "REGISTER_FAILED"));
   public static final AttributeType TYPE_ACCESSCODE = AttributeTypes.parse("string");
   /**
    * Describes DialNumber as an object type. The is-methods report object and never collection,
    * primitive or enum, and the as-methods for those other kinds return null, so callers must
    * check the matching is-method before calling an as-method.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String, AttributeType> attributes;
      {
         // Guava's ImmutableMap keeps insertion order, so getAttributes lists the attributes in
         // the order they are put here. build() rejects a repeated key, which would make class
         // initialization fail.
         attributes = ImmutableMap.<String, AttributeType>builder()
                  .put(ATTR_ID, TYPE_ID)
                  .put(ATTR_ORGANIZATIONID, TYPE_ORGANIZATIONID)
                  .put(ATTR_NUMBER, TYPE_NUMBER)
                  .put(ATTR_NAME, TYPE_NAME)
                  .put(ATTR_DESCRIPTION, TYPE_DESCRIPTION)
                  .put(ATTR_USERNAME, TYPE_USERNAME)
                  .put(ATTR_PASSWORD, TYPE_PASSWORD)
                  .put(ATTR_REGISTRARID, TYPE_REGISTRARID)
                  .put(ATTR_ENTITYID, TYPE_ENTITYID)
                  .put(ATTR_ENTITYTYPE, TYPE_ENTITYTYPE)
                  .put(ATTR_STATUS, TYPE_STATUS)
                  .put(ATTR_ACCESSCODE, TYPE_ACCESSCODE)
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
         // The descriptor is itself the object type, so it returns itself.
         return this;
      }

      @Override
      public Type getJavaType() {
         return DialNumber.class;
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
         // Returns the same immutable map on every call, so callers cannot add or remove
         // attributes through it.
         return attributes;
      }

      @Override
      public Object coerce(Object value) {
         // Null passes through unchanged, so an absent value stays absent.
         if (value == null) {
            return null;
         }
         else if (value instanceof DialNumber) {
            // An existing bean is returned as is, not copied, so the caller shares that instance.
            return value;
         }
         else if (value instanceof Map) {
            // Any Map is cast unchecked and read through the map constructor, which looks up only
            // the twelve known keys and ignores all others.
            return new DialNumber((Map<String, Object>)value);
         }
         else {
            // Every other input fails at once, with a message built from the value's toString.
            throw new IllegalArgumentException("Can't coerce " + value + " to DialNumber");
         }
      }
};
   /**
    * Builds the published definition. The number attribute is the only one not marked optional,
    * status lists its three enum values, and accessCode records a minimum of 4 and a maximum of 8,
    * while every other min, max, default and unit is an empty string. None of these limits is
    * checked by the setters or constructors in this class.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
            .withName(NAME)
            .withDescription("Represents an endpoint that can be reached (&#x27;dialed&#x27;) from from a telephony system.")
            .withVersion("1.0")
            .withEnhances("")
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_ID)
                     .withDescription("An Instant Connect-generated string that uniquely identifies the DialNumber object.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_ORGANIZATIONID)
                     .withDescription("The ID of the Organization that this DialNumber is associated with.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_NUMBER)
                     .withDescription("The dial number.")
                     .withType("string")
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_NAME)
                     .withDescription("A human-readable name associated with this DialNumber.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_DESCRIPTION)
                     .withDescription("A human-readable description of this DialNumber.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_USERNAME)
                     .withDescription("The userName used to authenticate this DialNumber with the SIP registrar.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_PASSWORD)
                     .withDescription("The password used to authenticate this DialNumber with the SIP registrar.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_REGISTRARID)
                     .withDescription("The ID of the Registrar entity that this DialNumber is associated with.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_ENTITYID)
                     .withDescription("The ID of the Instant Connect entity (i.e., Person or Channel) that this DialNumber has been assigned.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_ENTITYTYPE)
                     .withDescription("The type of entity this DialNumber has been assigned to. One of &#x27;person&#x27; or &#x27;channel&#x27;.")
                     .withType("string")
                     .optional()
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_STATUS)
                     .withDescription("keep track of its registration status to the call manager")
                     .withType("enum<NEW,REGISTERED,REGISTER_FAILED>")
                     .optional()
                     .addEnumValue("NEW")
                     .addEnumValue("REGISTERED")
                     .addEnumValue("REGISTER_FAILED")
                     .withMin("").withMax("").withDefaultValue("").withUnit("")
                     .build())
            .addAttribute(Definitions.attributeBuilder()
                     .withName(ATTR_ACCESSCODE)
                     .withDescription("The access code used to control access to the channel a person can dial into.")
                     .withType("string")
                     .optional()
                     .withMin("4").withMax("8").withDefaultValue("").withUnit("")
                     .build());
   /**
    * Built once during class initialization, after DEFINITION_BUILDER, because static fields
    * initialize in textual order.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   /**
    * Every field is nullable, and each name is its ATTR_ key with an underscore prefix.
    */
   private String _id;
   private String _organizationId;
   private String _number;
   private String _name;
   private String _description;
   private String _userName;
   private String _password;
   private String _registrarId;
   private String _entityId;
   private String _entityType;
   private String _status;
   private String _accessCode;

   /**
    * Leaves every field null; fill the fields with the chained setters.
    */
   public DialNumber() {
   }

   /**
    * Copies all twelve references. Because String is immutable, the copy is independent of source
    * afterwards. A null source throws NullPointerException.
    */
   public DialNumber(DialNumber source) {
      this._id = source._id;
      this._organizationId = source._organizationId;
      this._number = source._number;
      this._name = source._name;
      this._description = source._description;
      this._userName = source._userName;
      this._password = source._password;
      this._registrarId = source._registrarId;
      this._entityId = source._entityId;
      this._entityType = source._entityType;
      this._status = source._status;
      this._accessCode = source._accessCode;
   }

   /**
    * Reads each key from map and converts it through its TYPE_ constant, so a missing key passes
    * null into the conversion. The cast throws ClassCastException if a conversion returns anything
    * other than a String, and a null map throws NullPointerException on the first get.
    */
   public DialNumber(Map<String, Object> map) {
      this._id = (String) TYPE_ID.coerce(map.get(ATTR_ID));
      this._organizationId = (String) TYPE_ORGANIZATIONID.coerce(map.get(ATTR_ORGANIZATIONID));
      this._number = (String) TYPE_NUMBER.coerce(map.get(ATTR_NUMBER));
      this._name = (String) TYPE_NAME.coerce(map.get(ATTR_NAME));
      this._description = (String) TYPE_DESCRIPTION.coerce(map.get(ATTR_DESCRIPTION));
      this._userName = (String) TYPE_USERNAME.coerce(map.get(ATTR_USERNAME));
      this._password = (String) TYPE_PASSWORD.coerce(map.get(ATTR_PASSWORD));
      this._registrarId = (String) TYPE_REGISTRARID.coerce(map.get(ATTR_REGISTRARID));
      this._entityId = (String) TYPE_ENTITYID.coerce(map.get(ATTR_ENTITYID));
      this._entityType = (String) TYPE_ENTITYTYPE.coerce(map.get(ATTR_ENTITYTYPE));
      this._status = (String) TYPE_STATUS.coerce(map.get(ATTR_STATUS));
      this._accessCode = (String) TYPE_ACCESSCODE.coerce(map.get(ATTR_ACCESSCODE));
   }

   /**
    * Lets a subclass refuse equality with plain DialNumber instances; equals asks the other
    * object, so both directions agree.
    */
   protected boolean canEqual(Object other) {
      return other instanceof DialNumber;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) return true;
      if(!(o instanceof DialNumber)) return false;
      DialNumber other = (DialNumber)o;
      // Asking other.canEqual(this) keeps equality symmetric: a subclass that narrows canEqual
      // makes this check fail, which matches what its own equals returns.
      if(!other.canEqual(this)) return false;
      String this$_id = this._id, other$_id = other._id;
      // Each field is compared null-safely: two nulls are equal, null against non-null is not, and
      // otherwise String.equals decides. The first mismatch returns false.
      if(this$_id == null ? other$_id != null : !this$_id.equals(other$_id)) return false;
      String this$_organizationId = this._organizationId, other$_organizationId = other._organizationId;
      if(this$_organizationId == null ? other$_organizationId != null : !this$_organizationId.equals(other$_organizationId)) return false;
      String this$_number = this._number, other$_number = other._number;
      if(this$_number == null ? other$_number != null : !this$_number.equals(other$_number)) return false;
      String this$_name = this._name, other$_name = other._name;
      if(this$_name == null ? other$_name != null : !this$_name.equals(other$_name)) return false;
      String this$_description = this._description, other$_description = other._description;
      if(this$_description == null ? other$_description != null : !this$_description.equals(other$_description)) return false;
      String this$_userName = this._userName, other$_userName = other._userName;
      if(this$_userName == null ? other$_userName != null : !this$_userName.equals(other$_userName)) return false;
      String this$_password = this._password, other$_password = other._password;
      if(this$_password == null ? other$_password != null : !this$_password.equals(other$_password)) return false;
      String this$_registrarId = this._registrarId, other$_registrarId = other._registrarId;
      if(this$_registrarId == null ? other$_registrarId != null : !this$_registrarId.equals(other$_registrarId)) return false;
      String this$_entityId = this._entityId, other$_entityId = other._entityId;
      if(this$_entityId == null ? other$_entityId != null : !this$_entityId.equals(other$_entityId)) return false;
      String this$_entityType = this._entityType, other$_entityType = other._entityType;
      if(this$_entityType == null ? other$_entityType != null : !this$_entityType.equals(other$_entityType)) return false;
      String this$_status = this._status, other$_status = other._status;
      if(this$_status == null ? other$_status != null : !this$_status.equals(other$_status)) return false;
      String this$_accessCode = this._accessCode, other$_accessCode = other._accessCode;
      if(this$_accessCode == null ? other$_accessCode != null : !this$_accessCode.equals(other$_accessCode)) return false;
      return true;
   }

   public String getAccessCode() {
      return this._accessCode;
   }

   public String getDescription() {
      return this._description;
   }

   public String getEntityId() {
      return this._entityId;
   }

   public String getEntityType() {
      return this._entityType;
   }

   public String getId() {
      return this._id;
   }

   public String getName() {
      return this._name;
   }

   public String getNumber() {
      return this._number;
   }

   public String getOrganizationId() {
      return this._organizationId;
   }

   public String getPassword() {
      return this._password;
   }

   public String getRegistrarId() {
      return this._registrarId;
   }

   public String getStatus() {
      return this._status;
   }

   public String getUserName() {
      return this._userName;
   }

   @Override
   public int hashCode() {
      // Folds the twelve fields in declaration order as result*59 plus the field's hash, using 43
      // for a null field, so beans that are equal hash alike as equals requires. With every field
      // null, the first step gives 1*59+43 = 102 and the second gives 102*59+43 = 6061, and the
      // int result wraps on overflow.
      final int PRIME = 59;
      int result = 1;
      String $_id = this._id;
      result = result * PRIME + ($_id == null ? 43 : $_id.hashCode());
      String $_organizationId = this._organizationId;
      result = result * PRIME + ($_organizationId == null ? 43 : $_organizationId.hashCode());
      String $_number = this._number;
      result = result * PRIME + ($_number == null ? 43 : $_number.hashCode());
      String $_name = this._name;
      result = result * PRIME + ($_name == null ? 43 : $_name.hashCode());
      String $_description = this._description;
      result = result * PRIME + ($_description == null ? 43 : $_description.hashCode());
      String $_userName = this._userName;
      result = result * PRIME + ($_userName == null ? 43 : $_userName.hashCode());
      String $_password = this._password;
      result = result * PRIME + ($_password == null ? 43 : $_password.hashCode());
      String $_registrarId = this._registrarId;
      result = result * PRIME + ($_registrarId == null ? 43 : $_registrarId.hashCode());
      String $_entityId = this._entityId;
      result = result * PRIME + ($_entityId == null ? 43 : $_entityId.hashCode());
      String $_entityType = this._entityType;
      result = result * PRIME + ($_entityType == null ? 43 : $_entityType.hashCode());
      String $_status = this._status;
      result = result * PRIME + ($_status == null ? 43 : $_status.hashCode());
      String $_accessCode = this._accessCode;
      result = result * PRIME + ($_accessCode == null ? 43 : $_accessCode.hashCode());
      return result;
   }

   /**
    * Setters store the value as given, with no null or format check, and return this so calls
    * chain, e.g. new DialNumber().setNumber(n).setStatus(STATUS_NEW).
    */
   public DialNumber setAccessCode(String _accessCode) {
      this._accessCode = _accessCode;
      return this;
   }

   public DialNumber setDescription(String _description) {
      this._description = _description;
      return this;
   }

   public DialNumber setEntityId(String _entityId) {
      this._entityId = _entityId;
      return this;
   }

   public DialNumber setEntityType(String _entityType) {
      this._entityType = _entityType;
      return this;
   }

   public DialNumber setId(String _id) {
      this._id = _id;
      return this;
   }

   public DialNumber setName(String _name) {
      this._name = _name;
      return this;
   }

   public DialNumber setNumber(String _number) {
      this._number = _number;
      return this;
   }

   public DialNumber setOrganizationId(String _organizationId) {
      this._organizationId = _organizationId;
      return this;
   }

   public DialNumber setPassword(String _password) {
      this._password = _password;
      return this;
   }

   public DialNumber setRegistrarId(String _registrarId) {
      this._registrarId = _registrarId;
      return this;
   }

   /**
    * Any string is stored here; it is not compared against the three STATUS_ values.
    */
   public DialNumber setStatus(String _status) {
      this._status = _status;
      return this;
   }

   public DialNumber setUserName(String _userName) {
      this._userName = _userName;
      return this;
   }

   /**
    * Builds a fresh HashMap on each call, so changing the map does not touch this bean, and puts
    * all twelve keys even when a value is null. A capacity of 12 gives a 16-slot table with a
    * threshold of 12 at the default 0.75 load factor, so the twelve puts never cause a resize.
    */
   public Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<String, Object>(12);
      map.put(ATTR_ID, this._id);
      map.put(ATTR_ORGANIZATIONID, this._organizationId);
      map.put(ATTR_NUMBER, this._number);
      map.put(ATTR_NAME, this._name);
      map.put(ATTR_DESCRIPTION, this._description);
      map.put(ATTR_USERNAME, this._userName);
      map.put(ATTR_PASSWORD, this._password);
      map.put(ATTR_REGISTRARID, this._registrarId);
      map.put(ATTR_ENTITYID, this._entityId);
      map.put(ATTR_ENTITYTYPE, this._entityType);
      map.put(ATTR_STATUS, this._status);
      map.put(ATTR_ACCESSCODE, this._accessCode);
      return map;
   }

   /**
    * Lists every field under its underscore name by plain concatenation; null fields appear as the
    * text null.
    */
   public String toString() {
      return "DialNumber(_id=" + this._id + ", _organizationId=" + this._organizationId + ", _number=" + this._number + ", _name=" + this._name + ", _description=" + this._description + ", _userName=" + this._userName + ", _password=" + this._password + ", _registrarId=" + this._registrarId + ", _entityId=" + this._entityId + ", _entityType=" + this._entityType + ", _status=" + this._status + ", _accessCode=" + this._accessCode + ")";
   }
}
