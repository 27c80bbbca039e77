/*
 * Groups an organization id with three lists of maps for license consumers, features and licenses,
 * as a bean that round-trips through a String-keyed map. The map constructor coerces each entry
 * with a type parsed in the static block and then casts the result. toMap writes the four keys
 * back, so its output can be passed to that constructor again. TYPE turns null, an instance or a
 * map into a LicenseInfo and reports the four attribute types, while DEFINITION describes the same
 * attributes, all marked optional.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicenseInfo implements Mappable {
   public static final String NAME = "LicenseInfo";
   public static final ObjectType TYPE;
   public static final String ATTR_LICENSECONSUMERS = "licenseConsumers";
   public static final String ATTR_LICENSEFEATURES = "licenseFeatures";
   public static final String ATTR_LICENSES = "licenses";
   public static final String ATTR_ORGANIZATIONID = "organizationId";
   public static final AttributeType TYPE_LICENSECONSUMERS;
   public static final AttributeType TYPE_LICENSEFEATURES;
   public static final AttributeType TYPE_LICENSES;
   public static final AttributeType TYPE_ORGANIZATIONID;
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
   public static final TypeDefinition DEFINITION;
   /**
    * Lists are held by reference: the setters, getters and copy constructor all pass the same List
    * object around, so changing it through one holder changes it for every holder.
    */
   private List<Map<String,Object>> _licenseConsumers;
   private List<Map<String,Object>> _licenseFeatures;
   private List<Map<String,Object>> _licenses;
   private String _organizationId;

   public LicenseInfo() {
   }

   /**
    * Shallow copy: the three lists are shared with the source, and a null argument throws
    * NullPointerException.
    */
   public LicenseInfo(LicenseInfo copy) {
      this._licenseConsumers = copy._licenseConsumers;
      this._licenseFeatures = copy._licenseFeatures;
      this._licenses = copy._licenses;
      this._organizationId = copy._organizationId;
   }

   /**
    * A missing key passes null to coerce. The casts are unchecked, so at run time only the List
    * itself is checked, and its elements are whatever the parsed list type's coerce produced.
    */
   public LicenseInfo(Map<String,Object> map) {
      this._licenseConsumers = (List<Map<String,Object>>) TYPE_LICENSECONSUMERS.coerce(map.get("licenseConsumers"));
      this._licenseFeatures = (List<Map<String,Object>>) TYPE_LICENSEFEATURES.coerce(map.get("licenseFeatures"));
      this._licenses = (List<Map<String,Object>>) TYPE_LICENSES.coerce(map.get("licenses"));
      // organizationId also goes through its attribute type's coerce, so any conversion of
      // non-String input is decided by that type.
      this._organizationId = (String)TYPE_ORGANIZATIONID.coerce(map.get("organizationId"));
   }

   /**
    * Used by equals on the other object, so a subclass overriding this to require its own type
    * stays unequal to a plain LicenseInfo in both directions.
    */
   protected boolean canEqual(Object other) {
      return other instanceof LicenseInfo;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof LicenseInfo)) {
         return false;
      }
      LicenseInfo other = (LicenseInfo) o;
      if (!other.canEqual(this)) {
         return false;
      }
      // Two null lists count as equal; otherwise List.equals compares element by element in order,
      // so the same licenses in a different order make the beans unequal.
      if (this._licenseConsumers == null ? other._licenseConsumers != null : !this._licenseConsumers.equals(other._licenseConsumers)) {
         return false;
      }
      if (this._licenseFeatures == null ? other._licenseFeatures != null : !this._licenseFeatures.equals(other._licenseFeatures)) {
         return false;
      }
      if (this._licenses == null ? other._licenses != null : !this._licenses.equals(other._licenses)) {
         return false;
      }
      if (this._organizationId == null ? other._organizationId != null : !this._organizationId.equals(other._organizationId)) {
         return false;
      }
      return true;
   }

   public List<Map<String,Object>> getLicenseConsumers() {
      return this._licenseConsumers;
   }

   public List<Map<String,Object>> getLicenseFeatures() {
      return this._licenseFeatures;
   }

   public List<Map<String,Object>> getLicenses() {
      return this._licenses;
   }

   public String getOrganizationId() {
      return this._organizationId;
   }

   @Override
   public int hashCode() {
      // Uses the same 59/43 scheme and field order as equals. With all four fields null:
      // 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921. An empty list
      // hashes to 1, so an empty licenseConsumers gives 1*59+1=60 at the first step instead of
      // 102, which keeps empty and absent apart.
      final int prime = 59;
      int result = 1;
      result = result * prime + (this._licenseConsumers == null ? 43 : this._licenseConsumers.hashCode());
      result = result * prime + (this._licenseFeatures == null ? 43 : this._licenseFeatures.hashCode());
      result = result * prime + (this._licenses == null ? 43 : this._licenses.hashCode());
      result = result * prime + (this._organizationId == null ? 43 : this._organizationId.hashCode());
      return result;
   }

   /**
    * Stores the list as given, null included, and returns this for chaining.
    */
   public LicenseInfo setLicenseConsumers(List<Map<String,Object>> licenseConsumers) {
      this._licenseConsumers = licenseConsumers;
      return this;
   }

   public LicenseInfo setLicenseFeatures(List<Map<String,Object>> licenseFeatures) {
      this._licenseFeatures = licenseFeatures;
      return this;
   }

   public LicenseInfo setLicenses(List<Map<String,Object>> licenses) {
      this._licenses = licenses;
      return this;
   }

   public LicenseInfo setOrganizationId(String organizationId) {
      this._organizationId = organizationId;
      return this;
   }

   @Override
   public Map<String,Object> toMap() {
      // All four keys are written, with null values kept as entries; the lists are the bean's own
      // instances, not copies.
      Map<String,Object> map = new HashMap<>(4);
      map.put("licenseConsumers", this._licenseConsumers);
      map.put("licenseFeatures", this._licenseFeatures);
      map.put("licenses", this._licenses);
      map.put("organizationId", this._organizationId);
      return map;
   }

   @Override
   public String toString() {
      return "LicenseInfo(_licenseConsumers=" + this._licenseConsumers + ", _licenseFeatures=" + this._licenseFeatures
            + ", _licenses=" + this._licenses + ", _organizationId=" + this._organizationId + ")";
   }

   static {
      // attribute types must exist before TYPE collects them
      TYPE_LICENSECONSUMERS = AttributeTypes.parse("list<LicenseConsumer>");
      // Each list type string matches the withType string in the definition below, so both
      // describe the same shape.
      TYPE_LICENSEFEATURES = AttributeTypes.parse("list<LicenseFeature>");
      TYPE_LICENSES = AttributeTypes.parse("list<License>");
      TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

      // The initializer copies the four attribute types into a Guava ImmutableMap, which rejects
      // nulls, so TYPE must be created after all of them.
      TYPE = new ObjectType() {
         private final Map<String, AttributeType> attributes;

         {
            this.attributes = ImmutableMap.<String, AttributeType>builder()
                  .put("licenseConsumers", LicenseInfo.TYPE_LICENSECONSUMERS)
                  .put("licenseFeatures", LicenseInfo.TYPE_LICENSEFEATURES)
                  .put("licenses", LicenseInfo.TYPE_LICENSES)
                  .put("organizationId", LicenseInfo.TYPE_ORGANIZATIONID)
                  .build();
         }

         @Override
         public RawType getRawType() { return RawType.OBJECT; }

         @Override
         public String getRepresentation() { return "LicenseInfo"; }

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
         public Type getJavaType() { return LicenseInfo.class; }

         @Override
         public Object coerce(Object value) {
            if (value == null) {
               return null;
            }
            else if (value instanceof LicenseInfo) {
               return value;
            }
            else if (value instanceof Map) {
               return new LicenseInfo((Map<String,Object>)value);
            }
            else {
               throw new IllegalArgumentException("Can't coerce "+value+" to "+"LicenseInfo");
            }
         }

         @Override
         public Map<String, AttributeType> getAttributes() {
            // Returns the immutable map built at construction; any attempt to add or remove
            // attributes through it throws.
            return attributes;
         }
      };

      // Every attribute is marked optional and typed with the same strings parsed above. This
      // definition is metadata only: the constructors and setters shown never read it.
      DEFINITION_BUILDER = typeBuilder().withName("LicenseInfo").withDescription("A description of licensed features and their consumers.").withVersion("1.0").withEnhances("").addAttribute(attributeBuilder().withName("licenseConsumers").withDescription("An array of LicenseConsumer objects representing the entities actively consuming a license.").withType("list<LicenseConsumer>").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(attributeBuilder().withName("licenseFeatures").withDescription("An array of LicenseFeature objects representing the set of features entitled by the license.").withType("list<LicenseFeature>").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(attributeBuilder().withName("licenses").withDescription("An array of License objects.").withType("list<License>").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(attributeBuilder().withName("organizationId").withDescription("The ID of the Organization that this LicenseInfo belongs to.").withType("string").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build());
      DEFINITION = DEFINITION_BUILDER.build();
   }
}
