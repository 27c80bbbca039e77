/*
 * Models a telephone directory entry made of four optional strings, one of which is limited to a
 * small set of number kinds. It converts between fields and a string-keyed map: the map
 * constructor coerces each key through its TYPE_ constant, and toMap writes the four keys back.
 * TYPE lets the schema layer turn a map into a PhoneContact. DEFINITION records the same
 * attributes with their descriptions and the allowed enum values. No class is extended, so
 * equality and hashing cover exactly these four fields.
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
import java.util.Objects;

/**
 * An entry in a telephone directory.
 */
public class PhoneContact implements Mappable
{

   /**
    * A human-readable description of the contact, typically the callee's name.
    */
   public static final String ATTR_DESCRIPTION = "description";

   /**
    * The ID of an Instant Connect Person entity (when this contact refers to
    * a private call between ICE users)
    */
   public static final String ATTR_PERSONID = "personId";

   /**
    * A telephone number that can be dialed.
    */
   public static final String ATTR_PHONENUMBER = "phoneNumber";

   /**
    * The type of number that 'phoneNumber' represents. CELL refers to a
    * cellular or mobile phone. WORK refers to a business phone. HOME refers
    * to a home phone. DN refers to an internal extension, or 'dial number'.
    */
   public static final String ATTR_TYPE = "type";

   /**
    * The four allowed values of the type field, fed in this order into TYPE_TYPE's enum list.
    */
   public static final String TYPE_CELL = "cell";

   public static final String TYPE_DN = "dn";

   public static final String TYPE_HOME = "home";

   public static final String TYPE_WORK = "work";

   private String _description;

   private String _personId;

   private String _phoneNumber;

   private String _type;

   public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_PHONENUMBER = AttributeTypes.parse("string");
   /**
    * Built from the four constants above, so the enum type's values stay in step with them. The
    * definition lists the same four values again as literal strings.
    */
   public static final AttributeType TYPE_TYPE = AttributeTypes.enumOf(Arrays.asList(
      TYPE_CELL,
      TYPE_WORK,
      TYPE_HOME,
      TYPE_DN));
   public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");

   public PhoneContact()
   {
   }

   /**
    * Copies the four String references, which is enough for an independent copy because Strings
    * are immutable.
    */
   public PhoneContact(PhoneContact copy)
   {
      _personId = copy._personId;
      _phoneNumber = copy._phoneNumber;
      _type = copy._type;
      _description = copy._description;
   }

   /**
    * A null map throws NullPointerException. Each absent key passes null to coerce.
    */
   public PhoneContact(Map<String, Object> map)
   {
      _personId = (String) TYPE_PERSONID.coerce(map.get(ATTR_PERSONID));
      _phoneNumber = (String) TYPE_PHONENUMBER.coerce(map.get(ATTR_PHONENUMBER));
      // Reads the type through the enum type rather than a plain string type.
      _type = (String) TYPE_TYPE.coerce(map.get(ATTR_TYPE));
      _description = (String) TYPE_DESCRIPTION.coerce(map.get(ATTR_DESCRIPTION));
   }

   public String getDescription()
   {
      return _description;
   }

   public String getPersonId()
   {
      return _personId;
   }

   public String getPhoneNumber()
   {
      return _phoneNumber;
   }

   public String getType()
   {
      return _type;
   }

   public PhoneContact setDescription(String description)
   {
      _description = description;
      return this;
   }

   public PhoneContact setPersonId(String personId)
   {
      _personId = personId;
      return this;
   }

   public PhoneContact setPhoneNumber(String phoneNumber)
   {
      _phoneNumber = phoneNumber;
      return this;
   }

   /**
    * Accepts any string, including one outside the four constants, because no check is made here.
    */
   public PhoneContact setType(String type)
   {
      _type = type;
      return this;
   }

   protected boolean canEqual(Object other)
   {
      return other instanceof PhoneContact;
   }

   @Override
   public boolean equals(Object o)
   {
      if (o == this)
      {
         return true;
      }
      if (!(o instanceof PhoneContact))
      {
         return false;
      }
      PhoneContact other = (PhoneContact) o;
      if (!other.canEqual(this))
      {
         return false;
      }
      // Compares all four fields with null-safe equality, so two contacts with all fields null are
      // equal.
      return Objects.equals(_personId, other._personId)
            && Objects.equals(_phoneNumber, other._phoneNumber)
            && Objects.equals(_type, other._type)
            && Objects.equals(_description, other._description);
   }

   @Override
   public int hashCode()
   {
      // With all four fields null, the result goes 1, then 102, 6061, 357642, and finally
      // 21100921.
      int result = 1;
      result = result * 59 + (_personId == null ? 43 : _personId.hashCode());
      result = result * 59 + (_phoneNumber == null ? 43 : _phoneNumber.hashCode());
      result = result * 59 + (_type == null ? 43 : _type.hashCode());
      result = result * 59 + (_description == null ? 43 : _description.hashCode());
      return result;
   }

   @Override
   public String toString()
   {
      return "PhoneContact(_personId=" + _personId
            + ", _phoneNumber=" + _phoneNumber
            + ", _type=" + _type
            + ", _description=" + _description + ")";
   }

   @SuppressWarnings("unchecked")
   public Map<String, Object> toMap()
   {
      // Sized for the four entries. Null fields are still stored, so all four keys are present.
      Map<String, Object> map = new HashMap<>(4);
      map.put(ATTR_PERSONID, _personId);
      map.put(ATTR_PHONENUMBER, _phoneNumber);
      map.put(ATTR_TYPE, _type);
      map.put(ATTR_DESCRIPTION, _description);
      return map;
   }

   public static final String NAME = "PhoneContact";

   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      // Lists the same four key and type pairs that the map constructor reads.
      private final Map<String, AttributeType> attributes = ImmutableMap
            .<String, AttributeType>builder()
            .put(ATTR_PERSONID,TYPE_PERSONID)
            .put(ATTR_PHONENUMBER,TYPE_PHONENUMBER)
            .put(ATTR_TYPE,TYPE_TYPE)
            .put(ATTR_DESCRIPTION,TYPE_DESCRIPTION)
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
         // Hands back an existing instance unchanged rather than copying it.
         if (value instanceof PhoneContact)
         {
            return value;
         }
         if (value instanceof Map)
         {
            // Builds a new contact from the map, and any value that is neither null, a
            // PhoneContact nor a Map throws IllegalArgumentException below.
            return new PhoneContact((Map<String, Object>) value);
         }
         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      @Override
      public Type getJavaType()
      {
         return PhoneContact.class;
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
    * All four attributes are optional. The description strings spell the apostrophe as the escape
    * &#x27;, so they are not identical to the Javadoc text above.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
         .withName(NAME)
         .withDescription("An entry in a telephone directory.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(Definitions.attributeBuilder()
               .withName("personId")
               .withDescription("The ID of an Instant Connect Person entity (when this contact refers to a private call between ICE users)")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
         .addAttribute(Definitions.attributeBuilder()
               .withName("phoneNumber")
               .withDescription("A telephone number that can be dialed.")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
         .addAttribute(Definitions.attributeBuilder()
               .withName("type")
               .withDescription("The type of number that &#x27;phoneNumber&#x27; represents. CELL refers to a cellular or mobile phone. WORK refers to a business phone. HOME refers to a home phone. DN refers to an internal extension, or &#x27;dial number&#x27;.")
               .withType("enum<cell,work,home,dn>")
               .optional()
               .addEnumValue("cell")
               .addEnumValue("work")
               .addEnumValue("home")
               .addEnumValue("dn")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
         .addAttribute(Definitions.attributeBuilder()
               .withName("description")
               .withDescription("A human-readable description of the contact, typically the callee&#x27;s name.")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            );

   /**
    * Built once during class initialization, after DEFINITION_BUILDER has been assigned.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

}
