/*
 * Carries a license key, activation code, entitlement key, creation timestamp and a free-form
 * feature map as a mutable bean that converts to and from a string-keyed map. The static TYPE
 * object coerces null, an existing instance or a Map into an EngageLicenseDescriptor. DEFINITION
 * lists the same five attributes with their types and optional markers. Values come in through the
 * setters, the copy constructor or the map constructor, which runs each entry through its TYPE_
 * coerce, and go out through the getters or toMap under the same ATTR_ keys.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EngageLicenseDescriptor implements Mappable {
   public static final String ATTR_LICENSEKEY = "licenseKey";
   public static final AttributeType TYPE_LICENSEKEY = AttributeTypes.parse("string");

   public static final String ATTR_ACTIVATIONCODE = "activationCode";
   public static final AttributeType TYPE_ACTIVATIONCODE = AttributeTypes.parse("string");

   public static final String ATTR_ENTITLEMENTKEY = "entitlementKey";
   public static final AttributeType TYPE_ENTITLEMENTKEY = AttributeTypes.parse("string");

   public static final String ATTR_CREATED = "created";
   /**
    * The map constructor casts this type's coerced value to Date, so that coerce must yield a Date
    * or null, or the cast throws ClassCastException.
    */
   public static final AttributeType TYPE_CREATED = AttributeTypes.parse("timestamp");

   public static final String ATTR_FEATURESET = "featureSet";
   /**
    * The map constructor casts the coerced value to a raw Map for _featureSet, so this type's
    * coerce must return a Map or null.
    */
   public static final AttributeType TYPE_FEATURESET = AttributeTypes.parse("object");

   public static final String NAME = "EngageLicenseDescriptor";

   public static final AttributeType.ObjectType TYPE
           = new AttributeType.ObjectType() {
      // ImmutableMap keeps insertion order, so getAttributes iterates licenseKey first and
      // featureSet last. The TYPE_ constants above are already set here because static fields
      // initialize top to bottom, and ImmutableMap rejects null values.
      private final Map<String, AttributeType> attributes =
              ImmutableMap.<String, AttributeType>builder()
              .put(ATTR_LICENSEKEY,TYPE_LICENSEKEY)
              .put(ATTR_ACTIVATIONCODE,TYPE_ACTIVATIONCODE)
              .put(ATTR_ENTITLEMENTKEY,TYPE_ENTITLEMENTKEY)
              .put(ATTR_CREATED,TYPE_CREATED)
              .put(ATTR_FEATURESET,TYPE_FEATURESET)
              .build();

      // Null stays null, and an existing EngageLicenseDescriptor is returned as is with no copy. A
      // Map builds a new instance through the map constructor, and anything else throws
      // IllegalArgumentException naming the value and NAME.
      public Object coerce(Object value) {
         if(value == null) {
            return null;
         }
         else if(value instanceof EngageLicenseDescriptor) {
            return (value);
         }
         else if(value instanceof Map) {
            return new EngageLicenseDescriptor((Map) value);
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
         return EngageLicenseDescriptor.class;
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

      // Returns this, the only as- method with a non-null result, in line with isObject.
      public ObjectType asObject() {
         return this;
      }

      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };

   /**
    * Lists the five attributes in the same order as TYPE. licenseKey and entitlementKey are built
    * without optional() while the other three carry it, matching the Optional notes on the
    * accessors.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
           (Definitions.TypeDefinitionBuilder) Definitions.typeBuilder()
                   .withName(NAME)
                   .withDescription("Represents an engage license descriptor")
                   .withVersion("1.0")
                   .withEnhances("")
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_LICENSEKEY)
                                   .withDescription("License Key")
                                   .withType("string")
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_ACTIVATIONCODE)
                                   .withDescription("Activation Code ")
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
                                   .withName(ATTR_ENTITLEMENTKEY)
                                   .withDescription("Entitlement Key")
                                   .withType("string")
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_CREATED)
                                   .withDescription("Created timestamp")
                                   .withType("timestamp")
                                   .optional()
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
                   .addAttribute(
                           Definitions.attributeBuilder()
                                   .withName(ATTR_FEATURESET)
                                   .withDescription("featureSet data")
                                   .withType("object")
                                   .optional()
                                   .withMin("")
                                   .withMax("")
                                   .withDefaultValue("")
                                   .withUnit("")
                                   .build()
                   )
           ;

   /**
    * Built once at class initialization, after the builder above is complete.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   // fields -----------------------------------------------------------------

   private String _licenseKey;
   private String _activationCode;
   private String _entitlementKey;
   /**
    * Dates are mutable; this field holds whatever instance is set or coerced, not a copy.
    */
   private Date _created;
   private Map<String,Object> _featureSet;

   // constructors -----------------------------------------------------------

   public EngageLicenseDescriptor()
   {
   }

   /**
    * Assigns references, so the copy shares the same Date and feature Map objects with other, and
    * a change made through either reference shows in both. A null other throws
    * NullPointerException.
    */
   public EngageLicenseDescriptor(EngageLicenseDescriptor other)
   {
      _licenseKey = other._licenseKey;
      _activationCode = other._activationCode;
      _entitlementKey = other._entitlementKey;
      _created = other._created;
      _featureSet = other._featureSet;
   }

   @SuppressWarnings("unchecked")
   public EngageLicenseDescriptor(Map<String, Object> valueMap)
   {
           // Missing keys read as null and go to coerce as null; a null valueMap throws
           // NullPointerException before any field is set.
           _licenseKey = (String) TYPE_LICENSEKEY.coerce(valueMap.get(ATTR_LICENSEKEY));
           _activationCode = (String) TYPE_ACTIVATIONCODE.coerce(valueMap.get(ATTR_ACTIVATIONCODE));
           _entitlementKey = (String) TYPE_ENTITLEMENTKEY.coerce(valueMap.get(ATTR_ENTITLEMENTKEY));
           _created = (Date) TYPE_CREATED.coerce(valueMap.get(ATTR_CREATED));
           // Raw cast, with the unchecked warning suppressed; the map's keys and values are not
           // checked against String and Object here.
           _featureSet = (Map) TYPE_FEATURESET.coerce(valueMap.get(ATTR_FEATURESET));
   }


   // boilerplate ------------------------------------------------------------

   protected boolean canEqual(Object other)
   {
      // Lets a subclass refuse equality with this base class; equals calls it on the other side to
      // keep the relation symmetric.
      return other instanceof EngageLicenseDescriptor;
   }


   //@formatter:off
   @Override
   public boolean equals(Object o)
   {
      if (o == this) return true;
      if (!(o instanceof EngageLicenseDescriptor)) return false;
      EngageLicenseDescriptor other = (EngageLicenseDescriptor)o;
      if (!other.canEqual(this)) return false;
      if (this._licenseKey == null ? other._licenseKey != null : !this._licenseKey.equals(other._licenseKey)) return false;
      if (this._activationCode == null ? other._activationCode != null : !this._activationCode.equals(other._activationCode)) return false;
      if (this._entitlementKey == null ? other._entitlementKey != null : !this._entitlementKey.equals(other._entitlementKey)) return false;
      // Date equality compares the instant in milliseconds; the feature map compares entry by
      // entry via Map.equals.
      if (this._created == null ? other._created != null : !this._created.equals(other._created)) return false;
      if (this._featureSet == null ? other._featureSet != null : !this._featureSet.equals(other._featureSet)) return false;
      return true;
   }
   //@formatter:on

   /**
    * Activation Code 
    * <p>
    * Optional
    */
   public String getActivationCode()
   {
      return _activationCode;
   }

   /**
    * Created timestamp
    * <p>
    * Optional
    */
   public Date getCreated()
   {
      return _created;
   }

   /**
    * Entitlement Key
    */
   public String getEntitlementKey()
   {
      return _entitlementKey;
   }

   /**
    * featureSet data
    * <p>
    * Optional
    */
   public Map<String,Object> getFeatureSet()
   {
      return _featureSet;
   }

   /**
    * License Key
    */
   public String getLicenseKey()
   {
      return _licenseKey;
   }

   //@formatter:off
   @Override
   public int hashCode()
   {
      final int PRIME = 59;
      int result = 1;
      // Each field folds in as 59 times the running result plus its hash, with 43 used for null.
      // With all five fields null the result runs 1, 102, 6061, 357642, 21100921, 1244954382,
      // which stays below the int limit. Non-null hashes can wrap around as normal int arithmetic.
      result = result * PRIME + (this._licenseKey == null ? 43 : this._licenseKey.hashCode());
      result = result * PRIME + (this._activationCode == null ? 43 : this._activationCode.hashCode());
      result = result * PRIME + (this._entitlementKey == null ? 43 : this._entitlementKey.hashCode());
      result = result * PRIME + (this._created == null ? 43 : this._created.hashCode());
      // A map's hash is the sum of its entry hashes. Changing the feature map while this object is
      // a HashSet element or a HashMap key changes its hash and can make it unreachable there.
      result = result * PRIME + (this._featureSet == null ? 43 : this._featureSet.hashCode());
      return result;
   }
   //@formatter:on

   /**
    * Activation Code 
    * <p>
    * Optional
    */
   public EngageLicenseDescriptor setActivationCode(String activationCode)
   {
      this._activationCode = activationCode;
      // Returning this allows chained setters on one instance.
      return this;
   }

   /**
    * Created timestamp
    * <p>
    * Optional
    */
   public EngageLicenseDescriptor setCreated(Date created)
   {
      this._created = created;
      return this;
   }

   /**
    * Entitlement Key
    */
   public EngageLicenseDescriptor setEntitlementKey(String entitlementKey)
   {
      this._entitlementKey = entitlementKey;
      return this;
   }

   /**
    * featureSet data
    * <p>
    * Optional
    */
   public EngageLicenseDescriptor setFeatureSet(Map<String,Object> featureSet)
   {
      // Stores the caller's map itself, so later changes the caller makes to it show through
      // getFeatureSet and toMap.
      this._featureSet = featureSet;
      return this;
   }

   /**
    * License Key
    */
   public EngageLicenseDescriptor setLicenseKey(String licenseKey)
   {
      this._licenseKey = licenseKey;
      return this;
   }

   @Override
   public Map<String, Object> toMap()
   {
      // All five keys are put even for null fields, so the result always has five entries. The
      // Date and Map values are the same objects this bean holds.
      Map<String, Object> valueMap = new HashMap<>(5);
      valueMap.put(ATTR_LICENSEKEY,_licenseKey);
      valueMap.put(ATTR_ACTIVATIONCODE,_activationCode);
      valueMap.put(ATTR_ENTITLEMENTKEY,_entitlementKey);
      valueMap.put(ATTR_CREATED,_created);
      valueMap.put(ATTR_FEATURESET,_featureSet);
      return valueMap;
   }

   //@formatter:off
   @Override
   public String toString()
   {
      return "EngageLicenseDescriptor" +
             "(_licenseKey=" + this._licenseKey +
             ", _activationCode=" + this._activationCode +
             ", _entitlementKey=" + this._entitlementKey +
             ", _created=" + this._created +
             ", _featureSet=" + this._featureSet +
             ")";
   }
   //@formatter:on

}
