/*
 * Holds a license feature block, kept as a raw string-keyed map, together with the count of
 * licenses consumed, and converts it to and from a plain map. The static TYPE object lets the
 * capability definition framework recognise this class and coerce values into it, while DEFINITION
 * records the same two attributes with descriptions. Data comes in through the map constructor,
 * which runs each entry through its attribute type's coerce, or through the chainable setters, and
 * goes out through toMap. Equality and hashing cover both fields.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "all" })
public class LicenseFeatureBlockInfo implements Mappable {
   public static final String NAME = "LicenseFeatureBlockInfo";

   public static final String ATTR_LICENSEFEATUREBLOCK = "licenseFeatureBlock";
   public static final String ATTR_CONSUMEDCOUNT = "consumedCount";

   // Parsed once at class load; these types drive the coercion in the map constructor and are the
   // values in TYPE's attribute map.
   public static final AttributeType TYPE_LICENSEFEATUREBLOCK = AttributeTypes.parse("LicenseFeatureBlock");
   public static final AttributeType TYPE_CONSUMEDCOUNT = AttributeTypes.parse("int");

   // Reports itself as an object type: OBJECT raw type, itself from asObject, null from the
   // collection and enum views. Static fields initialise in textual order, so TYPE must stay below
   // the TYPE_ constants it reads, or the ImmutableMap builder would receive nulls and throw
   // during class loading.
   public static final com.valrotra.capability.definition.AttributeType.ObjectType TYPE =
       new com.valrotra.capability.definition.AttributeType.ObjectType() {
      private final Map<String,AttributeType> attributes =
         ImmutableMap.<String,AttributeType>builder()
            .put("licenseFeatureBlock", TYPE_LICENSEFEATUREBLOCK)
            .put("consumedCount", TYPE_CONSUMEDCOUNT)
         .build();

      @Override
      public Type getJavaType() {
         return LicenseFeatureBlockInfo.class;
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

      // Null gives null and an existing instance is returned unchanged, not copied; any Map goes
      // to the map constructor, and every other value raises IllegalArgumentException naming the
      // value.
      @Override
      public Object coerce(Object value) {
         if(value == null) {
            return null;
         }
         if(value instanceof LicenseFeatureBlockInfo) {
            return value;
         }
         if(value instanceof Map) {
            return new LicenseFeatureBlockInfo((Map) value);
         }
				 throw new IllegalArgumentException("Can't coerce " + value + " to LicenseFeatureBlockInfo");
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };

   @SuppressWarnings("unused")
	protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
      Definitions.typeBuilder().withName( NAME ).withDescription( "Provides detailed information on LicenseFeatureBlock and consumed count." ).withVersion( "1.0" ).withEnhances( "" )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName( ATTR_LICENSEFEATUREBLOCK )
               .withDescription( "A model of a LicenseFeatureBlock" )
               .withType( "LicenseFeatureBlock" )
               .withMin( "" )
               .withMax( "" )
               .withDefaultValue( "" )
               .withUnit( "" )
               .build()
         )
         .addAttribute(
            Definitions.attributeBuilder()
               .withName( ATTR_CONSUMEDCOUNT )
               .withDescription( "the current count of licenses in use" )
               .withType( "int" )
               .withMin( "" )
               .withMax( "" )
               .withDefaultValue( "" )
               .withUnit( "" )
               .build()
         );
   // Built from DEFINITION_BUILDER during class initialisation, so that field has to stay declared
   // above this one.
   @SuppressWarnings("unused")
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private Map<String,Object> _licenseFeatureBlock;
   private Integer _consumedCount;

   public LicenseFeatureBlockInfo() {
		 super();
   }

   // Copies references only, so the copy and the source share one feature block map and a change
   // made through either shows in both.
   public LicenseFeatureBlockInfo(LicenseFeatureBlockInfo toCopy) {
      this._licenseFeatureBlock = toCopy._licenseFeatureBlock;
      this._consumedCount = toCopy._consumedCount;
   }

   // Each value is looked up by its wire key and passed through the matching type's coerce before
   // the cast; a missing key hands null to coerce. The map argument itself must not be null.
   public LicenseFeatureBlockInfo(Map<String,Object> map) {
      this._licenseFeatureBlock = ((Map<String,Object>)TYPE_LICENSEFEATUREBLOCK.coerce( map.get("licenseFeatureBlock") ));
      this._consumedCount = ((Integer)TYPE_CONSUMEDCOUNT.coerce( map.get("consumedCount") ));
   }

   // Returns a new HashMap each call with both keys present, holding null for unset fields.
   @Override
   @SuppressWarnings({ "unchecked", "cast", "rawtypes" })
   public Map<String,Object> toMap() {
      Map<String,Object> map = new HashMap<String,Object>(2);
      map.put("licenseFeatureBlock", this._licenseFeatureBlock);
      map.put("consumedCount", this._consumedCount);
      return map;
   }


   // Overriding this lets a subclass refuse equality with plain instances; equals asks the other
   // object, which keeps the check symmetric.
   protected boolean canEqual(Object other) { return other instanceof LicenseFeatureBlockInfo; }

   @Override
   public boolean equals(Object o) {
      if(o == this) return true;
      if(!(o instanceof LicenseFeatureBlockInfo)) return false;
      LicenseFeatureBlockInfo other = (LicenseFeatureBlockInfo)o;
      if(!other.canEqual((Object)this)) return false;
      // Two nulls match; a null against a value does not.
      if(this._consumedCount == null ? other._consumedCount != null : !this._consumedCount.equals( other._consumedCount )) return false;
      if(this._licenseFeatureBlock == null ? other._licenseFeatureBlock != null : !this._licenseFeatureBlock.equals( other._licenseFeatureBlock )) return false;
      return true;
   }

   public Integer getConsumedCount() { return this._consumedCount; }

   public Map<String,Object> getLicenseFeatureBlock() { return this._licenseFeatureBlock; }

   // Multiplier 59, with 43 standing in for null. Both null: 1*59+43 = 102, then 102*59+43 = 6061.
   // consumedCount 5 and no block: 1*59+5 = 64, then 64*59+43 = 3819.
   @Override
   public int hashCode() {
      int result = 1;
      result = (result*59) + (this._consumedCount == null ? 43 : this._consumedCount.hashCode());
      result = (result*59) + (this._licenseFeatureBlock == null ? 43 : this._licenseFeatureBlock.hashCode());
      return result;
   }

   // Setters return this so calls chain, e.g. new
   // LicenseFeatureBlockInfo().setConsumedCount(3).setLicenseFeatureBlock(block).
   public LicenseFeatureBlockInfo setConsumedCount(Integer val) {
      this._consumedCount = val;
      return this;
   }

   public LicenseFeatureBlockInfo setLicenseFeatureBlock(Map<String,Object> val) {
      this._licenseFeatureBlock = val;
      return this;
   }

   @Override
   public String toString() {
      StringBuilder result = new StringBuilder("LicenseFeatureBlockInfo(").append("_licenseFeatureBlock=").append(this._licenseFeatureBlock).append(", _consumedCount=").append(this._consumedCount).append(")");
      return result.toString();
   }
}
