/*
 * A mutable data holder for one license consumer record with eight attributes, plus a schema for
 * it. The schema comes in two forms: an ObjectType (TYPE) that converts incoming values, and a
 * TypeDefinition (DEFINITION) that describes each attribute. Data comes in as a Map through
 * TYPE.coerce or the map constructor, and each attribute value passes through its own
 * AttributeType.coerce. toMap turns the fields back into a Map under the same attribute names.
 * Setters return this so calls can be chained, and the class has no synchronization or validation
 * of its own.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeType.CollectionType;
import com.valrotra.capability.definition.AttributeType.EnumType;
import com.valrotra.capability.definition.AttributeType.ObjectType;
import com.valrotra.capability.definition.AttributeType.RawType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field may be null, and equals, hashCode and toString each cover all eight fields.
 */
public class LicenseConsumer implements Mappable
{
   /**
    * Used as TYPE's representation, as the definition's name and in coerce's error message, so
    * renaming it changes all three.
    */
   public static final String NAME = "LicenseConsumer";

   /**
    * These constants name the same values listed in TYPE_FEATUREKEY and in the featureKey
    * attribute's enum string and addEnumValue calls; adding or removing a key means editing all
    * four places.
    */
   public static final String FEATUREKEY_ADVANCED_ALERT_SERVICES = "ADVANCED_ALERT_SERVICES";
   public static final String FEATUREKEY_ADVANCED_DESKTOP_USERS = "ADVANCED_DESKTOP_USERS";
   public static final String FEATUREKEY_ADVANCED_LOCATION_CONFIGURERS = "ADVANCED_LOCATION_CONFIGURERS";
   public static final String FEATUREKEY_BIOMETRIC_SERVICES_READERS = "BIOMETRIC_SERVICES_READERS";
   public static final String FEATUREKEY_DESKTOP_CLIENTS = "DESKTOP_CLIENTS";
   public static final String FEATUREKEY_DFSI_CHANNELS = "DFSI_CHANNELS";
   public static final String FEATUREKEY_IP_PHONE_CLIENT = "IP_PHONE_CLIENT";
   public static final String FEATUREKEY_LICENSE_SERVER = "LICENSE_SERVER";
   public static final String FEATUREKEY_LINGUISTIC_CHANNELS = "LINGUISTIC_CHANNELS";
   public static final String FEATUREKEY_MELPE_CODEC = "MELPE_CODEC";
   public static final String FEATUREKEY_MOBILE_CLIENTS = "MOBILE_CLIENTS";
   public static final String FEATUREKEY_NEXEDGE_CHANNELS = "NEXEDGE_CHANNELS";
   public static final String FEATUREKEY_OPSLOG_ADMINISTRATOR = "OPSLOG_ADMINISTRATOR";
   public static final String FEATUREKEY_OPSLOG_CHANNELS = "OPSLOG_CHANNELS";
   public static final String FEATUREKEY_P25ISSI_CHANNELS = "P25ISSI_CHANNELS";
   public static final String FEATUREKEY_PATCH_ADMINISTRATOR = "PATCH_ADMINISTRATOR";
   public static final String FEATUREKEY_RCS_CHANNELS = "RCS_CHANNELS";
   public static final String FEATUREKEY_RECORDING_CHANNELS = "RECORDING_CHANNELS";
   public static final String FEATUREKEY_RESTFUL_SERVICES = "RESTFUL_SERVICES";
   public static final String FEATUREKEY_VOICE_PORT_CHANNELS = "VOICE_PORT_CHANNELS";
   public static final String FEATUREKEY_WEB_CLIENTS = "WEB_CLIENTS";
   public static final String FEATUREKEY_WORKFLOW_ADMINISTRATOR = "WORKFLOW_ADMINISTRATOR";

   /**
    * These names are the keys of TYPE's attribute map, the definition's attribute names and the
    * lookups in the map constructor. toMap writes the same names as literal strings, so renaming a
    * constant also means editing toMap.
    */
   public static final String ATTR_ORGANIZATIONID = "organizationId";
   public static final String ATTR_FEATUREKEY = "featureKey";
   public static final String ATTR_OWNERTYPE = "ownerType";
   public static final String ATTR_OWNERID = "ownerId";
   public static final String ATTR_ACQUIREDTIME = "acquiredTime";
   public static final String ATTR_METADATA = "metadata";
   public static final String ATTR_LICENSEBLOCKID = "licenseBlockId";
   public static final String ATTR_SUBORDINATELICENSEID = "subordinateLicenseId";

   /**
    * Static fields initialize in textual order, so these must stay above TYPE. TYPE's attribute
    * map reads them when TYPE is created, and ImmutableMap's builder rejects a null value with a
    * NullPointerException.
    */
   public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_FEATUREKEY = AttributeTypes.enumOf(Arrays.asList("MOBILE_CLIENTS","DESKTOP_CLIENTS","WEB_CLIENTS","IP_PHONE_CLIENT","RCS_CHANNELS","RECORDING_CHANNELS","VOICE_PORT_CHANNELS","ADVANCED_DESKTOP_USERS","ADVANCED_LOCATION_CONFIGURERS","BIOMETRIC_SERVICES_READERS","ADVANCED_ALERT_SERVICES","RESTFUL_SERVICES","PATCH_ADMINISTRATOR","WORKFLOW_ADMINISTRATOR","DFSI_CHANNELS","MELPE_CODEC","NEXEDGE_CHANNELS","P25ISSI_CHANNELS","LINGUISTIC_CHANNELS","OPSLOG_CHANNELS","LICENSE_SERVER","OPSLOG_ADMINISTRATOR"));
   public static final AttributeType TYPE_OWNERTYPE = AttributeTypes.parse("string");
   public static final AttributeType TYPE_OWNERID = AttributeTypes.parse("string");
   /**
    * The map constructor casts this type's coerce result to Date; if it returns anything else,
    * that cast throws ClassCastException.
    */
   public static final AttributeType TYPE_ACQUIREDTIME = AttributeTypes.parse("timestamp");
   public static final AttributeType TYPE_METADATA = AttributeTypes.parse("map<string>");
   public static final AttributeType TYPE_LICENSEBLOCKID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_SUBORDINATELICENSEID = AttributeTypes.parse("string");

   /**
    * Describes this class as an object type whose attribute map is built once and shared by every
    * caller of getAttributes.
    */
   public static final ObjectType TYPE = new ObjectType() {
      // ImmutableMap keeps insertion order, and its build throws IllegalArgumentException if two
      // puts use the same key.
      private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
         	.put(ATTR_ORGANIZATIONID, TYPE_ORGANIZATIONID)
         	.put(ATTR_FEATUREKEY, TYPE_FEATUREKEY)
         	.put(ATTR_OWNERTYPE, TYPE_OWNERTYPE)
         	.put(ATTR_OWNERID, TYPE_OWNERID)
         	.put(ATTR_ACQUIREDTIME, TYPE_ACQUIREDTIME)
         	.put(ATTR_METADATA, TYPE_METADATA)
         	.put(ATTR_LICENSEBLOCKID, TYPE_LICENSEBLOCKID)
         	.put(ATTR_SUBORDINATELICENSEID, TYPE_SUBORDINATELICENSEID)
         	.build();

      @Override
      public String getRepresentation() { 
         return NAME;
      }
      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
      // Of the kind checks, only isObject returns true; asCollection and asEnum return null, so
      // callers must test the is method before calling the matching as method.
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
      @Override
      public CollectionType asCollection() {
         return null;
      }
      @Override
      public EnumType asEnum() {
         return null;
      }
      @Override
      public ObjectType asObject() {
         return this;
      }
      // Points at this class so code working from the type can map values to LicenseConsumer.
      @Override
      public Type getJavaType() {
         return LicenseConsumer.class;
      }
      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }

      @SuppressWarnings("unchecked")
      @Override
      public Object coerce(Object incoming) {
         if (incoming == null) {
            return null;
         }
         else if (incoming instanceof LicenseConsumer) {
            return incoming;
         }
         else if (incoming instanceof Map<?,?>) {
            // The cast is unchecked: the map is only read by String keys, and keys it does not
            // contain are ignored.
            return new LicenseConsumer((Map<String, Object>) incoming);
         }
         else {
           throw new IllegalArgumentException("Can't coerce " + incoming + " to " + NAME);
         }
      }
   };
   
   /**
    * Builds the metadata that DEFINITION is made from. Only organizationId, acquiredTime,
    * metadata, licenseBlockId and subordinateLicenseId call optional(); featureKey, ownerType and
    * ownerId do not. The type strings here repeat those parsed into the TYPE_ constants and must
    * be kept in step with them.
    */
   protected static final TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
      .withName(NAME)
      .withDescription("A consumer of a licensed feature.")
      .withVersion("1.0")
      .withEnhances("")
      .addAttribute(
          Definitions.attributeBuilder()
             .withName(ATTR_ORGANIZATIONID)
             .withDescription("The ID of the Organization the licensed feature belongs to.")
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
             .withName(ATTR_FEATUREKEY)
             .withDescription("The license feature key.")
             .withType("enum<MOBILE_CLIENTS,DESKTOP_CLIENTS,WEB_CLIENTS,IP_PHONE_CLIENT,RCS_CHANNELS,RECORDING_CHANNELS,VOICE_PORT_CHANNELS,ADVANCED_DESKTOP_USERS,ADVANCED_LOCATION_CONFIGURERS,BIOMETRIC_SERVICES_READERS,ADVANCED_ALERT_SERVICES,RESTFUL_SERVICES,PATCH_ADMINISTRATOR,WORKFLOW_ADMINISTRATOR,DFSI_CHANNELS,MELPE_CODEC,NEXEDGE_CHANNELS,P25ISSI_CHANNELS,LINGUISTIC_CHANNELS,OPSLOG_CHANNELS,LICENSE_SERVER,OPSLOG_ADMINISTRATOR>")
             .addEnumValue("MOBILE_CLIENTS")
             .addEnumValue("DESKTOP_CLIENTS")
             .addEnumValue("WEB_CLIENTS")
             .addEnumValue("IP_PHONE_CLIENT")
             .addEnumValue("RCS_CHANNELS")
             .addEnumValue("RECORDING_CHANNELS")
             .addEnumValue("VOICE_PORT_CHANNELS")
             .addEnumValue("ADVANCED_DESKTOP_USERS")
             .addEnumValue("ADVANCED_LOCATION_CONFIGURERS")
             .addEnumValue("BIOMETRIC_SERVICES_READERS")
             .addEnumValue("ADVANCED_ALERT_SERVICES")
             .addEnumValue("RESTFUL_SERVICES")
             .addEnumValue("PATCH_ADMINISTRATOR")
             .addEnumValue("WORKFLOW_ADMINISTRATOR")
             .addEnumValue("DFSI_CHANNELS")
             .addEnumValue("MELPE_CODEC")
             .addEnumValue("NEXEDGE_CHANNELS")
             .addEnumValue("P25ISSI_CHANNELS")
             .addEnumValue("LINGUISTIC_CHANNELS")
             .addEnumValue("OPSLOG_CHANNELS")
             .addEnumValue("LICENSE_SERVER")
             .addEnumValue("OPSLOG_ADMINISTRATOR")
             .withMin("")
             .withMax("")
             .withDefaultValue("")
             .withUnit("")
             .build()
       )
      .addAttribute(
          Definitions.attributeBuilder()
             .withName(ATTR_OWNERTYPE)
             .withDescription("The type of license consumer: session user, channel, or entitlement grantee")
             .withType("string")
             .withMin("")
             .withMax("")
             .withDefaultValue("")
             .withUnit("")
             .build()
       )
      .addAttribute(
          Definitions.attributeBuilder()
             .withName(ATTR_OWNERID)
             .withDescription("The ID of the entity that is consuming the license.")
             .withType("string")
             .withMin("")
             .withMax("")
             .withDefaultValue("")
             .withUnit("")
             .build()
       )
      .addAttribute(
          Definitions.attributeBuilder()
             .withName(ATTR_ACQUIREDTIME)
             .withDescription("A timestamp representing when the license was acquired.")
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
             .withName(ATTR_METADATA)
             .withDescription("A map of key-value pairs describing the license consumer. Exact attributes and their meaning is specific to the feature type and consumer.")
             .withType("map<string>")
             .optional()
             .withMin("")
             .withMax("")
             .withDefaultValue("")
             .withUnit("")
             .build()
       )
      .addAttribute(
          Definitions.attributeBuilder()
             .withName(ATTR_LICENSEBLOCKID)
             .withDescription("The ID of the license feature block.")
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
             .withName(ATTR_SUBORDINATELICENSEID)
             .withDescription("The ID of the subordinate license id if it is reserved by a subordinate license.")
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
    * Built once when the class initializes, and must stay below DEFINITION_BUILDER, since static
    * initializers run in textual order.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   
   
   /**
    * All fields start as null, and setters store any value without checking it against the schema.
    */
   private String _organizationId;
   private String _featureKey;
   private String _ownerType;
   private String _ownerId;
   private Date _acquiredTime;
   private Map<String, String> _metadata;
   private String _licenseBlockId;
   private String _subordinateLicenseId;

   

   

	/**
	 * Leaves every field null; fill it with the fluent setters, for example new
	 * LicenseConsumer().setFeatureKey(FEATUREKEY_WEB_CLIENTS).setOwnerId(id).
	 */
	public LicenseConsumer() {
   }

   /**
    * Makes a shallow copy: the Date and metadata map are shared with copy, so changing either one
    * through one instance shows in the other. A null copy throws NullPointerException.
    */
   public LicenseConsumer(LicenseConsumer copy) {
    	 this._organizationId = copy._organizationId;
    	 this._featureKey = copy._featureKey;
    	 this._ownerType = copy._ownerType;
    	 this._ownerId = copy._ownerId;
    	 this._acquiredTime = copy._acquiredTime;
    	 // The same map instance is assigned here, not a new map.
    	 this._metadata = copy._metadata;
    	 this._licenseBlockId = copy._licenseBlockId;
    	 this._subordinateLicenseId = copy._subordinateLicenseId;
    }

	/**
	 * Reads each attribute by its ATTR_ name and runs it through the matching TYPE_ constant's
	 * coerce. A null map throws NullPointerException on the first get, and a value that coerce
	 * rejects or whose result fails the cast stops construction.
	 */
	@SuppressWarnings("unchecked")
	public LicenseConsumer(Map<String, Object> map) {
		 this._organizationId = (String) TYPE_ORGANIZATIONID.coerce(map.get(ATTR_ORGANIZATIONID));
		 this._featureKey = (String) TYPE_FEATUREKEY.coerce(map.get(ATTR_FEATUREKEY));
		 this._ownerType = (String) TYPE_OWNERTYPE.coerce(map.get(ATTR_OWNERTYPE));
		 this._ownerId = (String) TYPE_OWNERID.coerce(map.get(ATTR_OWNERID));
		 this._acquiredTime = (Date) TYPE_ACQUIREDTIME.coerce(map.get(ATTR_ACQUIREDTIME));
		 // Unchecked cast: the map's entries are not checked to be Strings here.
		 this._metadata = (Map<String, String>) TYPE_METADATA.coerce(map.get(ATTR_METADATA));
		 this._licenseBlockId = (String) TYPE_LICENSEBLOCKID.coerce(map.get(ATTR_LICENSEBLOCKID));
		 this._subordinateLicenseId = (String) TYPE_SUBORDINATELICENSEID.coerce(map.get(ATTR_SUBORDINATELICENSEID));
	}
   
   /**
    * Returns the stored Date itself, so a caller that changes it also changes this object and its
    * hashCode.
    */
   public Date getAcquiredTime() {
      return _acquiredTime;
   }

   public String getFeatureKey() {
      return _featureKey;
   }

   public String getLicenseBlockId() {
      return _licenseBlockId;
   }

   /**
    * Returns the stored map itself, not a copy.
    */
   public Map<String, String> getMetadata() {
      return _metadata;
   }

   public String getOrganizationId() {
      return _organizationId;
   }

   public String getOwnerId() {
      return _ownerId;
   }

   public String getOwnerType() {
      return _ownerType;
   }

   public String getSubordinateLicenseId() {
      return _subordinateLicenseId;
   }

   /**
    * Setters store the reference given, null included, and return this for chaining.
    */
   public LicenseConsumer setAcquiredTime(Date acquiredTime) {
      this._acquiredTime = acquiredTime;
      return this;
   }

   /**
    * Any string is accepted here, including one outside the enum in TYPE_FEATUREKEY; only coerce
    * applies the enum type.
    */
   public LicenseConsumer setFeatureKey(String featureKey) {
      this._featureKey = featureKey;
      return this;
   }

   public LicenseConsumer setLicenseBlockId(String licenseBlockId) {
      this._licenseBlockId = licenseBlockId;
      return this;
   }

   /**
    * Keeps the caller's map, so later changes the caller makes to it show in this object.
    */
   public LicenseConsumer setMetadata(Map<String, String> metadata) {
      this._metadata = metadata;
      return this;
   }

   public LicenseConsumer setOrganizationId(String organizationId) {
      this._organizationId = organizationId;
      return this;
   }

   public LicenseConsumer setOwnerId(String ownerId) {
      this._ownerId = ownerId;
      return this;
   }

   public LicenseConsumer setOwnerType(String ownerType) {
      this._ownerType = ownerType;
      return this;
   }

   public LicenseConsumer setSubordinateLicenseId(String subordinateLicenseId) {
      this._subordinateLicenseId = subordinateLicenseId;
      return this;
   }

   @Override
   public Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>(8);
      map.put("organizationId", this._organizationId);
      map.put("featureKey", this._featureKey);
      map.put("ownerType", this._ownerType);
      map.put("ownerId", this._ownerId);
      map.put("acquiredTime", this._acquiredTime);
      map.put("metadata", this._metadata);
      map.put("licenseBlockId", this._licenseBlockId);
      map.put("subordinateLicenseId", this._subordinateLicenseId);
      return map;
   }
   /**
    * equals asks the other object's canEqual as well, so a subclass that overrides canEqual can
    * refuse to be equal to a plain LicenseConsumer.
    */
   protected boolean canEqual(Object obj) { return obj instanceof LicenseConsumer; }
   @Override
   public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof LicenseConsumer)) return false;
      final LicenseConsumer other = (LicenseConsumer) o;
      // Checks the relation from the other side too, so a subclass that narrows canEqual keeps
      // equals symmetric.
      if (!other.canEqual(this)) return false;
      final Object this$_organizationId = this._organizationId;
      final Object other$_organizationId = other._organizationId;
      if (this$_organizationId == null ? other$_organizationId != null : !this$_organizationId.equals(other$_organizationId)) return false;
      final Object this$_featureKey = this._featureKey;
      final Object other$_featureKey = other._featureKey;
      if (this$_featureKey == null ? other$_featureKey != null : !this$_featureKey.equals(other$_featureKey)) return false;
      final Object this$_ownerType = this._ownerType;
      final Object other$_ownerType = other._ownerType;
      if (this$_ownerType == null ? other$_ownerType != null : !this$_ownerType.equals(other$_ownerType)) return false;
      final Object this$_ownerId = this._ownerId;
      final Object other$_ownerId = other._ownerId;
      if (this$_ownerId == null ? other$_ownerId != null : !this$_ownerId.equals(other$_ownerId)) return false;
      final Object this$_acquiredTime = this._acquiredTime;
      final Object other$_acquiredTime = other._acquiredTime;
      if (this$_acquiredTime == null ? other$_acquiredTime != null : !this$_acquiredTime.equals(other$_acquiredTime)) return false;
      final Object this$_metadata = this._metadata;
      final Object other$_metadata = other._metadata;
      if (this$_metadata == null ? other$_metadata != null : !this$_metadata.equals(other$_metadata)) return false;
      final Object this$_licenseBlockId = this._licenseBlockId;
      final Object other$_licenseBlockId = other._licenseBlockId;
      if (this$_licenseBlockId == null ? other$_licenseBlockId != null : !this$_licenseBlockId.equals(other$_licenseBlockId)) return false;
      final Object this$_subordinateLicenseId = this._subordinateLicenseId;
      final Object other$_subordinateLicenseId = other._subordinateLicenseId;
      if (this$_subordinateLicenseId == null ? other$_subordinateLicenseId != null : !this$_subordinateLicenseId.equals(other$_subordinateLicenseId)) return false;
      return true;
   }
   /**
    * Starts at 1 and, for each field in declaration order, multiplies by 59 and adds the field's
    * hash, or 43 for null. With all fields null the first two steps give 1*59+43 = 102, then
    * 102*59+43 = 6061. Int arithmetic wraps silently on overflow. It uses the same fields as
    * equals, so equal objects get equal hashes.
    */
   @Override
   public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final Object $_organizationId = this._organizationId;
      result = result * PRIME + ($_organizationId == null ? 43 : $_organizationId.hashCode());
      final Object $_featureKey = this._featureKey;
      result = result * PRIME + ($_featureKey == null ? 43 : $_featureKey.hashCode());
      final Object $_ownerType = this._ownerType;
      result = result * PRIME + ($_ownerType == null ? 43 : $_ownerType.hashCode());
      final Object $_ownerId = this._ownerId;
      result = result * PRIME + ($_ownerId == null ? 43 : $_ownerId.hashCode());
      final Object $_acquiredTime = this._acquiredTime;
      result = result * PRIME + ($_acquiredTime == null ? 43 : $_acquiredTime.hashCode());
      final Object $_metadata = this._metadata;
      result = result * PRIME + ($_metadata == null ? 43 : $_metadata.hashCode());
      final Object $_licenseBlockId = this._licenseBlockId;
      result = result * PRIME + ($_licenseBlockId == null ? 43 : $_licenseBlockId.hashCode());
      final Object $_subordinateLicenseId = this._subordinateLicenseId;
      result = result * PRIME + ($_subordinateLicenseId == null ? 43 : $_subordinateLicenseId.hashCode());
      return result;
   }
   /**
    * Prints every field under its underscore name, with the Date and metadata in their own
    * toString forms and nulls as "null".
    */
   @Override
   public String toString() { return "LicenseConsumer(" + "_organizationId=" + this._organizationId + ", _featureKey=" + this._featureKey + ", _ownerType=" + this._ownerType + ", _ownerId=" + this._ownerId + ", _acquiredTime=" + this._acquiredTime + ", _metadata=" + this._metadata + ", _licenseBlockId=" + this._licenseBlockId + ", _subordinateLicenseId=" + this._subordinateLicenseId + ")"; }


}
