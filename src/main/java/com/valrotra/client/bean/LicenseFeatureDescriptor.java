/*
 * Describes one licensed feature by its key, an optional expiration timestamp, an optional grace
 * period in days and an optional allowed count, and converts it to and from a plain string-keyed
 * map. The static TYPE object lets the capability definition framework recognise this class and
 * coerce maps into it; DEFINITION registers the same four attributes, marking only featureKey as
 * required. Values arrive through the map constructor, where each entry goes through its attribute
 * type's coerce, or through chainable setters, and leave through toMap. Equality and hashing
 * compare all four fields.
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

@SuppressWarnings({ "all" })
public class LicenseFeatureDescriptor implements Mappable {
   public static final String NAME = "LicenseFeatureDescriptor";

   // These strings are the wire keys; the map constructor, toMap and TYPE's attribute map each use
   // the same literals, so a rename must touch all of them.
   public static final String ATTR_FEATUREKEY = "featureKey";
   public static final String ATTR_EXPIRATIONDATE = "expirationDate";
   public static final String ATTR_GRACEPERIOD = "gracePeriod";
   public static final String ATTR_ALLOWEDCOUNT = "allowedCount";

   public static final AttributeType TYPE_FEATUREKEY = AttributeTypes.parse("string");
   // The expiration date is parsed as a timestamp type but stored and exposed as java.util.Date,
   // so its coerce result is cast to Date in the map constructor.
   public static final AttributeType TYPE_EXPIRATIONDATE = AttributeTypes.parse("timestamp");
   public static final AttributeType TYPE_GRACEPERIOD = AttributeTypes.parse("int");
   public static final AttributeType TYPE_ALLOWEDCOUNT = AttributeTypes.parse("int");

   // Reports itself as an object type with OBJECT raw type, itself from asObject and null from the
   // collection and enum views. It must stay below the TYPE_ constants: static fields initialise
   // in textual order, and ImmutableMap's builder throws on null values during class loading.
   public static final com.valrotra.capability.definition.AttributeType.ObjectType TYPE =
       new com.valrotra.capability.definition.AttributeType.ObjectType() {
      private final Map<String,AttributeType> attributes =
         ImmutableMap.<String,AttributeType>builder()
            .put("featureKey", TYPE_FEATUREKEY)
            .put("expirationDate", TYPE_EXPIRATIONDATE)
            .put("gracePeriod", TYPE_GRACEPERIOD)
            .put("allowedCount", TYPE_ALLOWEDCOUNT)
         .build();

      @Override
      public Type getJavaType() {
         return LicenseFeatureDescriptor.class;
      }

      @Override
      public String getRepresentation() {
         return NAME;
      }

      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }

      @Override
      public CollectionType asCollection() {
         return null;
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

      @Override
      public boolean isCollection() {
         return false;
      }

      // Null gives null, an existing descriptor is returned as the same instance, and any Map is
      // turned into a new descriptor; anything else raises IllegalArgumentException with the value
      // in the message.
      @Override
      public Object coerce(Object value) {
         if(value == null) {
            return null;
         }
         if(value instanceof LicenseFeatureDescriptor) {
            return value;
         }
         if(value instanceof Map) {
            return new LicenseFeatureDescriptor((Map) value);
         }
				 throw new IllegalArgumentException("Can't coerce " + value + " to LicenseFeatureDescriptor");
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };

   // Three attributes call optional() and featureKey does not, so featureKey is the one attribute
   // the definition treats as required.
   @SuppressWarnings("unused")
	protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
      Definitions.typeBuilder().withName( NAME ).withDescription( "An abbreviated representation of a licensed feature." ).withVersion( "1.0" ).withEnhances( "" )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName( ATTR_FEATUREKEY )
               .withDescription( "The license feature key." )
               .withType( "string" )
               .withMin( "" )
               .withMax( "" )
               .withDefaultValue( "" )
               .withUnit( "" )
               .build()
         )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName( ATTR_EXPIRATIONDATE )
               .withDescription( "A timestamp representing the latest time and date that this feature is allowed to be used." )
               .withType( "timestamp" )
               .optional()
               .withMin( "" )
               .withMax( "" )
               .withDefaultValue( "" )
               .withUnit( "" )
               .build()
         )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName( ATTR_GRACEPERIOD )
               .withDescription( "The number of days after &#x27;expirationDate&#x27; that a consumer will be allowed to continue using the licensed feature, with a warning." )
               .withType( "int" )
               .optional()
               .withMin( "" )
               .withMax( "" )
               .withDefaultValue( "" )
               .withUnit( "" )
               .build()
         )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName( ATTR_ALLOWEDCOUNT )
               .withDescription( "The allowed count given to the feature.  -1 if unlimited." )
               .withType( "int" )
               .optional()
               .withMin( "" )
               .withMax( "" )
               .withDefaultValue( "" )
               .withUnit( "" )
               .build()
         );
   // Built from DEFINITION_BUILDER while the class initialises, which is why the builder field is
   // declared first.
   @SuppressWarnings("unused")
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private String _featureKey;
   private Date _expirationDate;
   private Integer _gracePeriod;
   private Integer _allowedCount;

   public LicenseFeatureDescriptor() {
		 super();
   }

   // Copies references only; Date is mutable, so the copy and the source share one Date object and
   // changing it through either affects both.
   public LicenseFeatureDescriptor(LicenseFeatureDescriptor toCopy) {
      this._featureKey = toCopy._featureKey;
      this._expirationDate = toCopy._expirationDate;
      this._gracePeriod = toCopy._gracePeriod;
      this._allowedCount = toCopy._allowedCount;
   }

   // Each attribute is read by its wire key and run through its type's coerce before the cast;
   // absent keys pass null to coerce. A null map argument fails at the first get.
   public LicenseFeatureDescriptor(Map<String,Object> map) {
      this._featureKey = ((String)TYPE_FEATUREKEY.coerce( map.get("featureKey") ));
      this._expirationDate = ((Date)TYPE_EXPIRATIONDATE.coerce( map.get("expirationDate") ));
      this._gracePeriod = ((Integer)TYPE_GRACEPERIOD.coerce( map.get("gracePeriod") ));
      this._allowedCount = ((Integer)TYPE_ALLOWEDCOUNT.coerce( map.get("allowedCount") ));
   }

   // Returns a new four-entry HashMap on every call, with null stored for unset fields rather than
   // the key being left out.
   @Override
   @SuppressWarnings({ "unchecked", "cast", "rawtypes" })
   public Map<String,Object> toMap() {
      Map<String,Object> map = new HashMap<String,Object>(4);
      map.put("featureKey", this._featureKey);
      map.put("expirationDate", this._expirationDate);
      map.put("gracePeriod", this._gracePeriod);
      map.put("allowedCount", this._allowedCount);
      return map;
   }


   // A subclass can override this to refuse equality with base instances; equals asks the other
   // object, keeping the relation symmetric.
   protected boolean canEqual(Object other) { return other instanceof LicenseFeatureDescriptor; }

   @Override
   public boolean equals(Object o) {
      if(o == this) return true;
      if(!(o instanceof LicenseFeatureDescriptor)) return false;
      LicenseFeatureDescriptor other = (LicenseFeatureDescriptor)o;
      if(!other.canEqual((Object)this)) return false;
      // Fields compare null-safely: two nulls match, a null against a value does not. Order
      // differs from the declaration order but not the result.
      if(this._gracePeriod == null ? other._gracePeriod != null : !this._gracePeriod.equals( other._gracePeriod )) return false;
      if(this._allowedCount == null ? other._allowedCount != null : !this._allowedCount.equals( other._allowedCount )) return false;
      if(this._featureKey == null ? other._featureKey != null : !this._featureKey.equals( other._featureKey )) return false;
      if(this._expirationDate == null ? other._expirationDate != null : !this._expirationDate.equals( other._expirationDate )) return false;
      return true;
   }

   public Integer getAllowedCount() { return this._allowedCount; }

   // Returns the stored Date itself, so mutating it changes this descriptor and its hash code.
   public Date getExpirationDate() { return this._expirationDate; }

   public String getFeatureKey() { return this._featureKey; }

   public Integer getGracePeriod() { return this._gracePeriod; }

   // Multiplier 59, 43 for null, in the same field order as equals; int overflow wraps around.
   // gracePeriod 7 with the rest null: 1*59+7 = 66, 66*59+43 = 3937, 3937*59+43 = 232326,
   // 232326*59+43 = 13707277.
   @Override
   public int hashCode() {
      int result = 1;
      result = (result*59) + (this._gracePeriod == null ? 43 : this._gracePeriod.hashCode());
      result = (result*59) + (this._allowedCount == null ? 43 : this._allowedCount.hashCode());
      result = (result*59) + (this._featureKey == null ? 43 : this._featureKey.hashCode());
      result = (result*59) + (this._expirationDate == null ? 43 : this._expirationDate.hashCode());
      return result;
   }

   // Setters return this so calls can be chained, e.g. new
   // LicenseFeatureDescriptor().setFeatureKey(key).setAllowedCount(10).
   public LicenseFeatureDescriptor setAllowedCount(Integer val) {
      this._allowedCount = val;
      return this;
   }

   public LicenseFeatureDescriptor setExpirationDate(Date val) {
      this._expirationDate = val;
      return this;
   }

   public LicenseFeatureDescriptor setFeatureKey(String val) {
      this._featureKey = val;
      return this;
   }

   public LicenseFeatureDescriptor setGracePeriod(Integer val) {
      this._gracePeriod = val;
      return this;
   }

   // Prints every field, nulls included, in declaration order.
   @Override
   public String toString() {
      StringBuilder result = new StringBuilder("LicenseFeatureDescriptor(").append("_featureKey=").append(this._featureKey).append(", _expirationDate=").append(this._expirationDate).append(", _gracePeriod=").append(this._gracePeriod).append(", _allowedCount=").append(this._allowedCount).append(")");
      return result.toString();
   }
}
