/*
 * Holds an email address plus an optional first and last name as a mutable bean that converts to
 * and from a string-keyed map. The static TYPE object lets generic code coerce a map or an
 * existing instance into an EmailRecipient. DEFINITION describes the same three attributes as a
 * TypeDefinition. Data enters through the setters, the copy constructor or the map constructor,
 * and leaves through the getters or toMap, which writes under the same ATTR_ keys the map
 * constructor reads.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.util.HashMap;
import java.util.Map;

public class EmailRecipient implements Mappable {
   public static final String ATTR_EMAIL = "email";
   /**
    * The TYPE_ constants must stay above TYPE because static fields initialize in textual order.
    * TYPE's attribute map reads them while TYPE itself is being built, and Guava's ImmutableMap
    * rejects a null value.
    */
   public static final AttributeType TYPE_EMAIL = AttributeTypes.parse("string");

   public static final String ATTR_FIRSTNAME = "firstName";
   public static final AttributeType TYPE_FIRSTNAME = AttributeTypes.parse("string");

   public static final String ATTR_LASTNAME = "lastName";
   public static final AttributeType TYPE_LASTNAME = AttributeTypes.parse("string");

   public static final String NAME = "EmailRecipient";

   public static final AttributeType.ObjectType TYPE
           = new AttributeType.ObjectType() {
      // Immutable, so getAttributes can hand out this one instance and callers cannot change the
      // attribute set.
      private final Map<String, AttributeType> attributes =
              ImmutableMap.<String, AttributeType>builder()
              .put(ATTR_EMAIL,TYPE_EMAIL)
              .put(ATTR_FIRSTNAME,TYPE_FIRSTNAME)
              .put(ATTR_LASTNAME,TYPE_LASTNAME)
              .build();

      // Accepts three input shapes: null passes through as null, an EmailRecipient comes back as
      // the same instance with no copy, and any Map goes to the map constructor. Every other
      // value, such as a String, ends in IllegalArgumentException.
      public Object coerce(Object value) {
         if(value == null) {
            return null;
         }
         else if(value instanceof EmailRecipient) {
            return (value);
         }
         else if(value instanceof Map) {
            return new EmailRecipient((Map) value);
         }

         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      public RawType getRawType() {
         return RawType.OBJECT;
      }

      public String getRepresentation() {
         return NAME;
      }

      public java.lang.reflect.Type getJavaType() {
         return EmailRecipient.class;
      }

      public boolean isPrimitive() {
         return false;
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

      public CollectionType asCollection() {
         return null;
      }

      public EnumType asEnum() {
         return null;
      }

      // The only as- method that returns non-null, matching isObject being the only true flag.
      public ObjectType asObject() {
         return this;
      }

      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };

   /**
    * Describes the same three attribute names as TYPE. ATTR_FIRSTNAME and ATTR_LASTNAME are built
    * with optional() while ATTR_EMAIL is not, in line with the Optional notes on the accessors.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
           (Definitions.TypeDefinitionBuilder) Definitions.typeBuilder()
                   .withName(NAME)
                   .withDescription("An email recipient.")
                   .withVersion("1.0")
                   .withEnhances("")
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_EMAIL)
                                   .withDescription("The email address.")
                                   .withType("string")
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_FIRSTNAME)
                                   .withDescription("The recipient&#x27;s first name.")
                                   .withType("string")
                                   .optional()
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_LASTNAME)
                                   .withDescription("The recipient&#x27;s surname.")
                                   .withType("string")
                                   .optional()
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
           ;

   /**
    * Built once during class initialization from the builder above.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   // fields -----------------------------------------------------------------

   private String _email;
   private String _firstName;
   private String _lastName;

   // constructors -----------------------------------------------------------

   public EmailRecipient()
   {
   }

   /**
    * Copies the three references field by field; a null other throws NullPointerException.
    */
   public EmailRecipient(EmailRecipient other)
   {
      _email = other._email;
      _firstName = other._firstName;
      _lastName = other._lastName;
   }

   @SuppressWarnings("unchecked")
   public EmailRecipient(Map<String, Object> valueMap)
   {
           // A key missing from valueMap reads as null and is still passed to that attribute's
           // coerce. A null valueMap throws NullPointerException here, before any field is set.
           _email = (String) TYPE_EMAIL.coerce(valueMap.get(ATTR_EMAIL));
           _firstName = (String) TYPE_FIRSTNAME.coerce(valueMap.get(ATTR_FIRSTNAME));
           _lastName = (String) TYPE_LASTNAME.coerce(valueMap.get(ATTR_LASTNAME));
   }


   // boilerplate ------------------------------------------------------------

   protected boolean canEqual(Object other)
   {
      // Hook for equals: a subclass that overrides this to reject plain EmailRecipient instances
      // keeps equality symmetric, since equals asks the other object too.
      return other instanceof EmailRecipient;
   }


   //@formatter:off
   @Override
   public boolean equals(Object o)
   {
      if (o == this) return true;
      if (!(o instanceof EmailRecipient)) return false;
      EmailRecipient other = (EmailRecipient)o;
      // Checked on the other object, so both sides must agree before any field is compared.
      if (!other.canEqual(this)) return false;
      // Two null fields count as equal; a null against a non-null value does not.
      if (this._email == null ? other._email != null : !this._email.equals(other._email)) return false;
      if (this._firstName == null ? other._firstName != null : !this._firstName.equals(other._firstName)) return false;
      if (this._lastName == null ? other._lastName != null : !this._lastName.equals(other._lastName)) return false;
      return true;
   }
   //@formatter:on

   /**
    * The email address.
    */
   public String getEmail()
   {
      return _email;
   }

   /**
    * The recipient&#x27;s first name.
    * <p>
    * Optional
    */
   public String getFirstName()
   {
      return _firstName;
   }

   /**
    * The recipient&#x27;s surname.
    * <p>
    * Optional
    */
   public String getLastName()
   {
      return _lastName;
   }

   //@formatter:off
   @Override
   public int hashCode()
   {
      final int PRIME = 59;
      int result = 1;
      // Each field folds in as result*59 plus its hash, with 43 used for null. With all fields
      // null the result goes 1, 102, 6061, 357642. Large string hashes wrap around as normal int
      // arithmetic.
      result = result * PRIME + (this._email == null ? 43 : this._email.hashCode());
      result = result * PRIME + (this._firstName == null ? 43 : this._firstName.hashCode());
      result = result * PRIME + (this._lastName == null ? 43 : this._lastName.hashCode());
      return result;
   }
   //@formatter:on

   /**
    * The email address.
    */
   public EmailRecipient setEmail(String email)
   {
      this._email = email;
      // Returns this so calls chain, e.g. new EmailRecipient().setEmail(a).setLastName(b).
      return this;
   }

   /**
    * The recipient&#x27;s first name.
    * <p>
    * Optional
    */
   public EmailRecipient setFirstName(String firstName)
   {
      this._firstName = firstName;
      return this;
   }

   /**
    * The recipient&#x27;s surname.
    * <p>
    * Optional
    */
   public EmailRecipient setLastName(String lastName)
   {
      this._lastName = lastName;
      return this;
   }

   @Override
   public Map<String, Object> toMap()
   {
      // Every key is written even when its field is null, so the map always holds three entries
      // under the keys the map constructor reads back.
      Map<String, Object> valueMap = new HashMap<>(3);
      valueMap.put(ATTR_EMAIL,_email);
      valueMap.put(ATTR_FIRSTNAME,_firstName);
      valueMap.put(ATTR_LASTNAME,_lastName);
      return valueMap;
   }

   //@formatter:off
   @Override
   public String toString()
   {
      return "EmailRecipient" +
             "(_email=" + this._email +
             ", _firstName=" + this._firstName +
             ", _lastName=" + this._lastName +
             ")";
   }
   //@formatter:on

}
