/*
 * Holds one licensed-feature record of nine optional attributes, together with the type metadata
 * the capability framework uses to convert it. Data enters either through chained setters or
 * through the static TYPE, whose coerce hands a raw Map to the Map constructor. That constructor
 * coerces each entry with its per-attribute TYPE_ constant. toMap writes the same nine ATTR_ keys
 * back out, so a map produced by one instance can feed the Map constructor of another. DEFINITION
 * describes the same attributes (name, description, type string, enum values) for schema
 * consumers. equals and hashCode both cover all nine fields, so instances work as hash keys only
 * while they are not mutated.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
* A licensed feature.
*/
public class LicenseFeature implements Mappable {
	
	/**
	 * Used as the definition name, as TYPE's representation, and inside coerce's error message, so
	 * renaming it changes all three.
	 */
	public static final String NAME = "LicenseFeature";
	/**
	 * These key strings are repeated literally in TYPE_FEATUREKEY and in the definition's enum
	 * type string and addEnumValue calls rather than referenced, so adding or renaming a key means
	 * editing all four places to keep them in step.
	 */
	public static final String FEATUREKEY_MOBILE_CLIENTS = "MOBILE_CLIENTS";
	public static final String FEATUREKEY_DESKTOP_CLIENTS = "DESKTOP_CLIENTS";
	public static final String FEATUREKEY_WEB_CLIENTS = "WEB_CLIENTS";
	public static final String FEATUREKEY_IP_PHONE_CLIENT = "IP_PHONE_CLIENT";
	public static final String FEATUREKEY_RCS_CHANNELS = "RCS_CHANNELS";
	public static final String FEATUREKEY_RECORDING_CHANNELS = "RECORDING_CHANNELS";
	public static final String FEATUREKEY_VOICE_PORT_CHANNELS = "VOICE_PORT_CHANNELS";
	public static final String FEATUREKEY_ADVANCED_DESKTOP_USERS = "ADVANCED_DESKTOP_USERS";
	public static final String FEATUREKEY_ADVANCED_LOCATION_CONFIGURERS = "ADVANCED_LOCATION_CONFIGURERS";
	public static final String FEATUREKEY_BIOMETRIC_SERVICES_READERS = "BIOMETRIC_SERVICES_READERS";
	public static final String FEATUREKEY_ADVANCED_ALERT_SERVICES = "ADVANCED_ALERT_SERVICES";
	public static final String FEATUREKEY_RESTFUL_SERVICES = "RESTFUL_SERVICES";
	public static final String FEATUREKEY_PATCH_ADMINISTRATOR = "PATCH_ADMINISTRATOR";
	public static final String FEATUREKEY_WORKFLOW_ADMINISTRATOR = "WORKFLOW_ADMINISTRATOR";
	public static final String FEATUREKEY_DFSI_CHANNELS = "DFSI_CHANNELS";
	public static final String FEATUREKEY_MELPE_CODEC = "MELPE_CODEC";
	public static final String FEATUREKEY_NEXEDGE_CHANNELS = "NEXEDGE_CHANNELS";
	public static final String FEATUREKEY_P25ISSI_CHANNELS = "P25ISSI_CHANNELS";
	public static final String FEATUREKEY_LINGUISTIC_CHANNELS = "LINGUISTIC_CHANNELS";
	public static final String FEATUREKEY_OPSLOG_CHANNELS = "OPSLOG_CHANNELS";
	public static final String FEATUREKEY_LICENSE_SERVER = "LICENSE_SERVER";
	public static final String FEATUREKEY_OPSLOG_ADMINISTRATOR = "OPSLOG_ADMINISTRATOR";
	/**
	 * Each ATTR_ name is paired with a TYPE_ parsed from the same type string the definition
	 * declares for it; the Map constructor coerces each value through its TYPE_ before casting.
	 */
	public static final String ATTR_CREATED = "created";
	public static final AttributeType TYPE_CREATED = AttributeTypes.parse("timestamp");
	public static final String ATTR_MODIFIED = "modified";
	public static final AttributeType TYPE_MODIFIED = AttributeTypes.parse("timestamp");
	public static final String ATTR_ORGANIZATIONID = "organizationId";
	public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
	public static final String ATTR_FEATUREKEY = "featureKey";
	/**
	 * The feature key is the only attribute typed as an enum; its value list must match the
	 * FEATUREKEY_ constants above and the definition below entry for entry.
	 */
	public static final AttributeType TYPE_FEATUREKEY = AttributeTypes.enumOf(Arrays.asList(new String[] {
				  "MOBILE_CLIENTS",
				  "DESKTOP_CLIENTS",
				  "WEB_CLIENTS",
				  "IP_PHONE_CLIENT",
				  "RCS_CHANNELS",
				  "RECORDING_CHANNELS",
				  "VOICE_PORT_CHANNELS",
				  "ADVANCED_DESKTOP_USERS",
				  "ADVANCED_LOCATION_CONFIGURERS",
				  "BIOMETRIC_SERVICES_READERS",
				  "ADVANCED_ALERT_SERVICES",
				  "RESTFUL_SERVICES",
				  "PATCH_ADMINISTRATOR",
				  "WORKFLOW_ADMINISTRATOR",
				  "DFSI_CHANNELS",
				  "MELPE_CODEC",
				  "NEXEDGE_CHANNELS",
				  "P25ISSI_CHANNELS",
				  "LINGUISTIC_CHANNELS",
				  "OPSLOG_CHANNELS",
				  "LICENSE_SERVER",
				  "OPSLOG_ADMINISTRATOR"
				}));
	/**
	 * Typed as a plain string, so the four modes listed in the attribute description are not
	 * enforced by this type.
	 */
	public static final String ATTR_CONTROLMODE = "controlMode";
	public static final AttributeType TYPE_CONTROLMODE = AttributeTypes.parse("string");
	public static final String ATTR_ALLOWEDCOUNT = "allowedCount";
	public static final AttributeType TYPE_ALLOWEDCOUNT = AttributeTypes.parse("int");
	public static final String ATTR_INITIATIONDATE = "initiationDate";
	public static final AttributeType TYPE_INITIATIONDATE = AttributeTypes.parse("timestamp");
	public static final String ATTR_EXPIRATIONDATE = "expirationDate";
	public static final AttributeType TYPE_EXPIRATIONDATE = AttributeTypes.parse("timestamp");
	public static final String ATTR_GRACEPERIOD = "gracePeriod";
	public static final AttributeType TYPE_GRACEPERIOD = AttributeTypes.parse("int");
	/**
	 * Anonymous object type describing LicenseFeature to the framework; its coerce is the entry
	 * point that turns a raw Map into a bean.
	 */
	public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
	{
	   // Keys are written as literals that must equal the ATTR_ constants; ImmutableMap keeps
	   // insertion order, rejects a duplicate key when build runs during class initialisation, and
	   // cannot be modified by callers of getAttributes.
	   private final Map<String, AttributeType> attributes = ImmutableMap
	            .<String, AttributeType>builder()
	            .put("created", TYPE_CREATED)
	.put("modified", TYPE_MODIFIED)
	.put("organizationId", TYPE_ORGANIZATIONID)
	.put("featureKey", TYPE_FEATUREKEY)
	.put("controlMode", TYPE_CONTROLMODE)
	.put("allowedCount", TYPE_ALLOWEDCOUNT)
	.put("initiationDate", TYPE_INITIATIONDATE)
	.put("expirationDate", TYPE_EXPIRATIONDATE)
	.put("gracePeriod", TYPE_GRACEPERIOD)
	            .build();

	   // Returns null because this type is never a collection, matching isCollection returning
	   // false; callers should test the is* flag before using the as* view.
	   @Override
	   public AttributeType.CollectionType asCollection()
	   {
	      return null;
	   }
	
	   // Likewise null, consistent with isEnum returning false.
	   @Override
	   public AttributeType.EnumType asEnum()
	   {
	      return null;
	   }
	
	   // The object view is this instance itself, matching isObject returning true.
	   @Override
	   public AttributeType.ObjectType asObject()
	   {
	      return this;
	   }
	
	   // Four cases in order: null yields null, an existing LicenseFeature is returned as the same
	   // instance rather than copied, any Map becomes a new bean, and anything else fails; for
	   // example coerce("x") throws with the message "Can't coerce x to LicenseFeature".
	   @Override
	   public Object coerce(Object value)
	   {
	      if (value == null)
	      {
	         return null;
	      }
	      if (value instanceof LicenseFeature)
	      {
	         return value;
	      }
	      if (!(value instanceof Map))
	      {
	         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
	      }
	      // Raw cast: only the nine known keys are read from the map, extra keys are ignored, and
	      // any exception from a per-attribute coerce propagates out of this call.
	      return new LicenseFeature((Map)value);
	   }
	
	   @Override
	   public Map<String, AttributeType> getAttributes()
	   {
	      return attributes;
	   }
	
	   // Reports the bean class so reflective callers can match values of this type to
	   // LicenseFeature.
	   @Override
	   public Type getJavaType()
	   {
	      return LicenseFeature.class;
	   }
	
	   // OBJECT raw type, consistent with isObject being the only is* flag that returns true.
	   @Override
	   public AttributeType.RawType getRawType()
	   {
	      return AttributeType.RawType.OBJECT;
	   }
	
	   // Same string as the definition name, so the representation and the schema entry line up.
	   @Override
	   public String getRepresentation()
	   {
	      return NAME;
	   }
	
	   @Override
	   public boolean isCollection()
	   {
	      return false;
	   }
	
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
	   public boolean isPrimitive()
	   {
	      return false;
	   }
	};

	/**
	 * Accessible to subclasses and the package; attributes are added in the same order as the
	 * fields and toMap, and featureKey is the only one built without an optional() call.
	 */
	protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
			Definitions.typeBuilder()
				.withName(NAME)
				.withDescription("A licensed feature.")
				.withVersion("1.0")
				.withEnhances("")
				.addAttribute(
					Definitions.attributeBuilder()
						.withName(ATTR_CREATED)
						.withDescription("A timestamp representing when the license feature was created.")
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
						.withName(ATTR_MODIFIED)
						.withDescription("A timestamp representing when the license feature was last modified.")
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
						.withName(ATTR_ORGANIZATIONID)
						.withDescription("The ID of the Organization that the license belongs to.")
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
						.withName(ATTR_CONTROLMODE)
						.withDescription("The license control mode: &#x27;session&#x27;, &#x27;channel&#x27;, &#x27;entitlement&#x27;, or &#x27;all_none&#x27;.")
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
						.withName(ATTR_ALLOWEDCOUNT)
						.withDescription("The maximum number of licenses allowed to be in use at any one time.")
						.withType("int")
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build()
				)
				.addAttribute(
					Definitions.attributeBuilder()
						.withName(ATTR_INITIATIONDATE)
						.withDescription("A timestamp representing the earliest time and date that this feature is allowed to be used.")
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
						.withName(ATTR_EXPIRATIONDATE)
						.withDescription("A timestamp representing the latest time and date that this feature is allowed to be used.")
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
						.withName(ATTR_GRACEPERIOD)
						.withDescription("The number of days after &#x27;expirationDate&#x27; that a consumer will be allowed to continue using the licensed feature, with a warning.")
						.withType("int")
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build()
				);
	
	/**
	 * Built once during class initialisation, after the builder above is fully assembled.
	 */
	public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
	
	/**
	 * Leaves every field null; populate it with the chained setters.
	 */
	public LicenseFeature()
	{
	}
	
	/**
	 * The map must be non-null because map.get is called on it directly; an absent key yields
	 * null, which is passed to the coerce call like any other value, and each cast assumes that
	 * coerce returned a Date, String or Integer.
	 */
	public LicenseFeature(Map<String, Object> map)
	{
		this._created = (Date) TYPE_CREATED.coerce(map.get(ATTR_CREATED));
		this._modified = (Date) TYPE_MODIFIED.coerce(map.get(ATTR_MODIFIED));
		this._organizationId = (String) TYPE_ORGANIZATIONID.coerce(map.get(ATTR_ORGANIZATIONID));
		// The feature key is the one value here checked against the enum type; setFeatureKey does
		// not pass through it.
		this._featureKey = (String) TYPE_FEATUREKEY.coerce(map.get(ATTR_FEATUREKEY));
		this._controlMode = (String) TYPE_CONTROLMODE.coerce(map.get(ATTR_CONTROLMODE));
		this._allowedCount = (Integer) TYPE_ALLOWEDCOUNT.coerce(map.get(ATTR_ALLOWEDCOUNT));
		this._initiationDate = (Date) TYPE_INITIATIONDATE.coerce(map.get(ATTR_INITIATIONDATE));
		this._expirationDate = (Date) TYPE_EXPIRATIONDATE.coerce(map.get(ATTR_EXPIRATIONDATE));
		this._gracePeriod = (Integer) TYPE_GRACEPERIOD.coerce(map.get(ATTR_GRACEPERIOD));
	}
	
	/**
	 * Shallow copy: the Date fields are shared references, so mutating a date obtained from the
	 * copy also changes the original, and a null argument throws NullPointerException.
	 */
	public LicenseFeature(LicenseFeature copy)
	{
		this._created = copy._created;
		this._modified = copy._modified;
		this._organizationId = copy._organizationId;
		this._featureKey = copy._featureKey;
		this._controlMode = copy._controlMode;
		this._allowedCount = copy._allowedCount;
		this._initiationDate = copy._initiationDate;
		this._expirationDate = copy._expirationDate;
		this._gracePeriod = copy._gracePeriod;
	}

	
	/**
	 * A timestamp representing when the license feature was created.
	 */
	private java.util.Date _created;
	
	/**
	 * A timestamp representing when the license feature was last modified.
	 */
	private java.util.Date _modified;
	
	/**
	 * The ID of the Organization that the license belongs to.
	 */
	private String _organizationId;
	
	/**
	 * The license feature key.
	 */
	private String _featureKey;
	
	/**
	 * The license control mode: 'session', 'channel', 'entitlement', or 'all_none'.
	 */
	private String _controlMode;
	
	/**
	 * The maximum number of licenses allowed to be in use at any one time.
	 */
	private Integer _allowedCount;
	
	/**
	 * A timestamp representing the earliest time and date that this feature is allowed to be used.
	 */
	private java.util.Date _initiationDate;
	
	/**
	 * A timestamp representing the latest time and date that this feature is allowed to be used.
	 */
	private java.util.Date _expirationDate;
	
	/**
	 * The number of days after 'expirationDate' that a consumer will be allowed to continue using the licensed feature, with a warning.
	 */
	private Integer _gracePeriod;

	
   /**
    * Lets a subclass that overrides this reject equality with a plain LicenseFeature, keeping
    * equals symmetric across the hierarchy.
    */
   protected boolean canEqual(Object other) {
      return other instanceof LicenseFeature;
   }

   /**
    * Two instances are equal only when all nine fields match, with null equal only to null; Dates
    * compare by their millisecond value.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof LicenseFeature)) return false;
      LicenseFeature other = (LicenseFeature)o;
      // Asks the other object too, so a subclass that narrows canEqual is not reported equal to
      // this one in only one direction.
      if (!other.canEqual((Object)this)) return false;
      // The two Integers are compared first and the remaining fields after them; the order affects
      // only which mismatch ends the check early, not the result.
      java.lang.Integer this$_allowedCount = this._allowedCount == null ? null : this._allowedCount;
      java.lang.Integer other$_allowedCount = other._allowedCount == null ? null : other._allowedCount;
      if (this$_allowedCount == null ? other$_allowedCount != null : !this$_allowedCount.equals(other$_allowedCount)) return false;
      java.lang.Integer this$_gracePeriod = this._gracePeriod == null ? null : this._gracePeriod;
      java.lang.Integer other$_gracePeriod = other._gracePeriod == null ? null : other._gracePeriod;
      if (this$_gracePeriod == null ? other$_gracePeriod != null : !this$_gracePeriod.equals(other$_gracePeriod)) return false;
      java.util.Date this$_created = this._created == null ? null : this._created;
      java.util.Date other$_created = other._created == null ? null : other._created;
      if (this$_created == null ? other$_created != null : !this$_created.equals(other$_created)) return false;
      java.util.Date this$_modified = this._modified == null ? null : this._modified;
      java.util.Date other$_modified = other._modified == null ? null : other._modified;
      if (this$_modified == null ? other$_modified != null : !this$_modified.equals(other$_modified)) return false;
      String this$_organizationId = this._organizationId == null ? null : this._organizationId;
      String other$_organizationId = other._organizationId == null ? null : other._organizationId;
      if (this$_organizationId == null ? other$_organizationId != null : !this$_organizationId.equals(other$_organizationId)) return false;
      String this$_featureKey = this._featureKey == null ? null : this._featureKey;
      String other$_featureKey = other._featureKey == null ? null : other._featureKey;
      if (this$_featureKey == null ? other$_featureKey != null : !this$_featureKey.equals(other$_featureKey)) return false;
      String this$_controlMode = this._controlMode == null ? null : this._controlMode;
      String other$_controlMode = other._controlMode == null ? null : other._controlMode;
      if (this$_controlMode == null ? other$_controlMode != null : !this$_controlMode.equals(other$_controlMode)) return false;
      java.util.Date this$_initiationDate = this._initiationDate == null ? null : this._initiationDate;
      java.util.Date other$_initiationDate = other._initiationDate == null ? null : other._initiationDate;
      if (this$_initiationDate == null ? other$_initiationDate != null : !this$_initiationDate.equals(other$_initiationDate)) return false;
      java.util.Date this$_expirationDate = this._expirationDate == null ? null : this._expirationDate;
      java.util.Date other$_expirationDate = other._expirationDate == null ? null : other._expirationDate;
      if (this$_expirationDate == null ? other$_expirationDate != null : !this$_expirationDate.equals(other$_expirationDate)) return false;
      return true;
   }

   /**
    * Getters return the stored references directly, so a returned Date is the same mutable object
    * the bean holds.
    */
   public Integer getAllowedCount() {
      return this._allowedCount;
   }

   public String getControlMode() {
      return this._controlMode;
   }

   public java.util.Date getCreated() {
      return this._created;
   }

   public java.util.Date getExpirationDate() {
      return this._expirationDate;
   }

   public String getFeatureKey() {
      return this._featureKey;
   }

   public Integer getGracePeriod() {
      return this._gracePeriod;
   }

   public java.util.Date getInitiationDate() {
      return this._initiationDate;
   }

   public java.util.Date getModified() {
      return this._modified;
   }

   public String getOrganizationId() {
      return this._organizationId;
   }

   /**
    * Mixes the same nine fields as equals, in the same order, so equal beans share a hash; null
    * contributes 43 and each step multiplies by 59 and adds. With every field null it starts at 59
    * + 43 = 102, then 102 * 59 + 43 = 6061, and so on, with int overflow wrapping silently.
    */
   @Override
   public int hashCode() {
      int $_allowedCount = this._allowedCount == null ? 43 : this._allowedCount.hashCode();
      int result = 59 + $_allowedCount;
      int $_gracePeriod = this._gracePeriod == null ? 43 : this._gracePeriod.hashCode();
      result = result * 59 + $_gracePeriod;
      int $_created = this._created == null ? 43 : this._created.hashCode();
      result = result * 59 + $_created;
      int $_modified = this._modified == null ? 43 : this._modified.hashCode();
      result = result * 59 + $_modified;
      int $_organizationId = this._organizationId == null ? 43 : this._organizationId.hashCode();
      result = result * 59 + $_organizationId;
      int $_featureKey = this._featureKey == null ? 43 : this._featureKey.hashCode();
      result = result * 59 + $_featureKey;
      int $_controlMode = this._controlMode == null ? 43 : this._controlMode.hashCode();
      result = result * 59 + $_controlMode;
      int $_initiationDate = this._initiationDate == null ? 43 : this._initiationDate.hashCode();
      result = result * 59 + $_initiationDate;
      int $_expirationDate = this._expirationDate == null ? 43 : this._expirationDate.hashCode();
      result = result * 59 + $_expirationDate;
      return result;
   }

   /**
    * Each setter stores its argument unchecked and returns this, e.g. new
    * LicenseFeature().setFeatureKey("WEB_CLIENTS").setAllowedCount(5).
    */
   public LicenseFeature setAllowedCount(Integer $allowedCount) {
      this._allowedCount = $allowedCount;
      return this;
   }

   public LicenseFeature setControlMode(String $controlMode) {
      this._controlMode = $controlMode;
      return this;
   }

   public LicenseFeature setCreated(java.util.Date $created) {
      this._created = $created;
      return this;
   }

   public LicenseFeature setExpirationDate(java.util.Date $expirationDate) {
      this._expirationDate = $expirationDate;
      return this;
   }

   /**
    * Bypasses TYPE_FEATUREKEY, so any string, including one outside the enum list, can be stored
    * this way.
    */
   public LicenseFeature setFeatureKey(String $featureKey) {
      this._featureKey = $featureKey;
      return this;
   }

   /**
    * Takes a count of days after the expiration date per the field's description; the value is not
    * range-checked.
    */
   public LicenseFeature setGracePeriod(Integer $gracePeriod) {
      this._gracePeriod = $gracePeriod;
      return this;
   }

   public LicenseFeature setInitiationDate(java.util.Date $initiationDate) {
      this._initiationDate = $initiationDate;
      return this;
   }

   public LicenseFeature setModified(java.util.Date $modified) {
      this._modified = $modified;
      return this;
   }

   public LicenseFeature setOrganizationId(String $organizationId) {
      this._organizationId = $organizationId;
      return this;
   }

	
   /**
    * Lists all nine fields by their underscore names; Dates print via Date.toString and nulls
    * print as "null".
    */
   @Override
   public String toString() {
      return "LicenseFeature(_created=" + this._created + ", _modified=" + this._modified + ", _organizationId=" + this._organizationId + ", _featureKey=" + this._featureKey + ", _controlMode=" + this._controlMode + ", _allowedCount=" + this._allowedCount + ", _initiationDate=" + this._initiationDate + ", _expirationDate=" + this._expirationDate + ", _gracePeriod=" + this._gracePeriod + ")";
   }

	
	/**
	 * Converts to a map.
	 */
	@Override
	public Map<String, Object> toMap()
	{
		// A fresh HashMap on every call, sized for the nine entries; every key is always present
		// even when its value is null, and Date values are shared with this bean rather than
		// copied.
		Map<String, Object> map = new HashMap<String, Object>(9);
		map.put(ATTR_CREATED, _created);
		map.put(ATTR_MODIFIED, _modified);
		map.put(ATTR_ORGANIZATIONID, _organizationId);
		map.put(ATTR_FEATUREKEY, _featureKey);
		map.put(ATTR_CONTROLMODE, _controlMode);
		map.put(ATTR_ALLOWEDCOUNT, _allowedCount);
		map.put(ATTR_INITIATIONDATE, _initiationDate);
		map.put(ATTR_EXPIRATIONDATE, _expirationDate);
		map.put(ATTR_GRACEPERIOD, _gracePeriod);
		return map;
	}

}
