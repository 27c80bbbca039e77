/*
 * Holds one person's presence status within a single channel as a mutable bean, together with the
 * schema that describes it to the attribute framework. TYPE lets that framework turn a map or an
 * existing instance into this class, and DEFINITION is built once at class load from
 * DEFINITION_BUILDER. The map constructor reads eight attribute keys and passes each value through
 * its per-attribute AttributeType, and toMap writes the same eight keys back out. Setters return
 * this so they can be chained, and equals and hashCode both use all eight fields.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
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
import java.util.Set;

public class PresenceChannelStatusDescriptor implements Mappable {
	
	public static final String ATTR_CHANNELID = "channelId";
	public static final AttributeType TYPE_CHANNELID = AttributeTypes.parse( "string" );
	public static final String ATTR_PERSONID = "personId";
	public static final AttributeType TYPE_PERSONID = AttributeTypes.parse( "string" );
	public static final String ATTR_ASSOCIATIONTYPE = "associationType";
	public static final String ASSOCIATIONTYPE_PERSON = "PERSON";
	public static final String ASSOCIATIONTYPE_PERSON_GROUP = "PERSON_GROUP";
	/**
	 * The two enum constants are used here and again in the addEnumValue calls of
	 * DEFINITION_BUILDER, so a new association type has to be added in both places.
	 */
	public static final AttributeType TYPE_ASSOCIATIONTYPE = AttributeTypes.enumOf( Arrays.asList( new String[] { ASSOCIATIONTYPE_PERSON, ASSOCIATIONTYPE_PERSON_GROUP } ) );
	public static final String ATTR_DEVICEID = "deviceId";
	public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse( "string" );
	public static final String ATTR_STATUS = "status";
	public static final AttributeType TYPE_STATUS = AttributeTypes.parse( "set<string>" );
	public static final String ATTR_CREATED = "created";
	public static final AttributeType TYPE_CREATED = AttributeTypes.parse( "timestamp" );
	public static final String ATTR_MODIFIED = "modified";
	public static final AttributeType TYPE_MODIFIED = AttributeTypes.parse( "timestamp" );
	public static final String ATTR_PERSONGROUPID = "personGroupId";
	public static final AttributeType TYPE_PERSONGROUPID = AttributeTypes.parse( "string" );

	/**
	 * Reports itself only as an object type: asCollection and asEnum return null, so callers
	 * should check isCollection or isEnum before using those views.
	 */
	public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
		// The keys are string literals, not the ATTR_ constants, so renaming a constant does not
		// change this map. ImmutableMap keeps this insertion order and throws at build time if a
		// key repeats.
		private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
			.put("channelId", TYPE_CHANNELID)
			.put("personId", TYPE_PERSONID)
			.put("associationType", TYPE_ASSOCIATIONTYPE)
			.put("deviceId", TYPE_DEVICEID)
			.put("status", TYPE_STATUS)
			.put("created", TYPE_CREATED)
			.put("modified", TYPE_MODIFIED)
			.put("personGroupId", TYPE_PERSONGROUPID)
			.build();

		@Override
		public AttributeType.CollectionType asCollection() {
			return null;
		}

		@Override
		public AttributeType.EnumType asEnum() {
			return null;
		}

		@Override
		public AttributeType.ObjectType asObject() {
			return this;
		}

		// Accepts three kinds of input and rejects everything else. For example, a String such as
		// "abc" falls through to the exception.
		@Override
		public Object coerce(Object value) {
			if(value == null) return null;
			// An existing instance is returned as the same object, not copied.
			if(value instanceof PresenceChannelStatusDescriptor) return value;
			if(value instanceof Map) {
				// The cast is unchecked, so the map's key and value types are not verified here.
				// The values are coerced one by one in the map constructor.
				return new PresenceChannelStatusDescriptor((Map<String, Object>)value);
			}
			throw new IllegalArgumentException("Can't coerce " + value + " to PresenceChannelStatusDescriptor");
		}

		@Override
		public Map<String, AttributeType> getAttributes() {
			return attributes;
		}

		@Override
		public Type getJavaType() {
			return PresenceChannelStatusDescriptor.class;
		}

		@Override
		public RawType getRawType() {
			return AttributeType.RawType.OBJECT;
		}

		@Override
		public String getRepresentation() {
			// NAME is a compile-time constant, so it can be read here even though it is declared
			// further down the class.
			return NAME;
		}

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
	};

	public static final String NAME = "PresenceChannelStatusDescriptor";
	/**
	 * Only channelId is left without optional(), so it is the one attribute this definition marks
	 * as required. The builder is turned into DEFINITION below, and it must be initialised first,
	 * which its textual order ensures.
	 */
	protected static final TypeDefinitionBuilder DEFINITION_BUILDER =
			Definitions.typeBuilder()
			.withName(NAME)
			.withDescription("Describes a user&#x27;s presence status within the context of a single channel.")
			.withVersion("1.0")
			.withEnhances("")
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_CHANNELID)
				.withDescription("The ID of the Channel entity that this status is associated with.")
				.withType("string")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_PERSONID)
				.withDescription("The ID of the Person entity that this status is associated with.")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_ASSOCIATIONTYPE)
				.withDescription("Person to channel association type. PERSON - when person assigned to channel directly, PERSON_GROUP - when person assigned to channel through person group ")
				.withType("enum<PERSON,PERSON_GROUP>")
				.optional()
				.addEnumValue(ASSOCIATIONTYPE_PERSON)
				.addEnumValue(ASSOCIATIONTYPE_PERSON_GROUP)
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_DEVICEID)
				.withDescription("The device ID from the engage engine that uniquely identifies the device from which the user is logged in.")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_STATUS)
				.withDescription("A set of client-defined user statuses: &#x27;muted&#x27;/&#x27;unmuted&#x27;, &#x27;active&#x27;/&#x27;inactive&#x27;")
				.withType("set<string>")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_CREATED)
				.withDescription("A timestamp representing when this status was created.")
				.withType("timestamp")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_MODIFIED)
				.withDescription("A timestamp representing when this status was last updated.")
				.withType("timestamp")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
			.addAttribute(Definitions.attributeBuilder()
				.withName(ATTR_PERSONGROUPID)
				.withDescription("The ID of the Person Group entity through which person is associated with channel. Will be NULL in case person assigned directly")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
			)
		;
	public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

	/**
	 * The setters store values without checks, so a field set directly can hold values the type
	 * definitions would reject. For example, _associationType could hold a string other than
	 * PERSON or PERSON_GROUP. Only the map constructor passes values through the AttributeTypes.
	 */
	private String _channelId;
	private String _personId;
	private String _associationType;
	private String _deviceId;
	private Set<String> _status;
	private Date _created;
	private Date _modified;
	private String _personGroupId;
	
	public PresenceChannelStatusDescriptor() {
	}
	
	/**
	 * This is a shallow copy. The _status set and both Date objects are shared with other, so
	 * mutating one of them through either object is visible in both.
	 */
	public PresenceChannelStatusDescriptor(PresenceChannelStatusDescriptor other) {
		this._channelId = other._channelId;
		this._personId = other._personId;
		this._associationType = other._associationType;
		this._deviceId = other._deviceId;
		this._status = other._status;
		this._created = other._created;
		this._modified = other._modified;
		this._personGroupId = other._personGroupId;
	}
	
	/**
	 * A null map throws NullPointerException on the first get. Keys other than the eight ATTR_
	 * names are ignored. Each value goes through its type's coerce before the cast, so a value of
	 * the wrong Java type fails in coerce or in the cast.
	 */
	public PresenceChannelStatusDescriptor(Map<String, Object> attributes) {
		this._channelId = (String) TYPE_CHANNELID.coerce(attributes.get(ATTR_CHANNELID));
		this._personId = (String) TYPE_PERSONID.coerce(attributes.get(ATTR_PERSONID));
		this._associationType = (String) TYPE_ASSOCIATIONTYPE.coerce(attributes.get(ATTR_ASSOCIATIONTYPE));
		this._deviceId = (String) TYPE_DEVICEID.coerce(attributes.get(ATTR_DEVICEID));
		this._status = (Set<String>) TYPE_STATUS.coerce(attributes.get(ATTR_STATUS));
		this._created = (Date) TYPE_CREATED.coerce(attributes.get(ATTR_CREATED));
		this._modified = (Date) TYPE_MODIFIED.coerce(attributes.get(ATTR_MODIFIED));
		this._personGroupId = (String) TYPE_PERSONGROUPID.coerce(attributes.get(ATTR_PERSONGROUPID));
	}

	/**
	 * A subclass can override this to refuse equality with plain instances. Because equals asks
	 * the other object as well, equality then stays symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof PresenceChannelStatusDescriptor;
	}

	/**
	 * Fields are compared null-safely: two nulls match, and a null never matches a non-null.
	 * _status uses Set.equals, so only the set contents matter, not their order. The Dates compare
	 * by their millisecond value.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof PresenceChannelStatusDescriptor)) return false;
		PresenceChannelStatusDescriptor other = (PresenceChannelStatusDescriptor) o;
		if (!other.canEqual((Object) this)) return false;
		Object this$_channelId = this._channelId;
		Object other$_channelId = other._channelId;
		if (this$_channelId == null ? other$_channelId != null : !this$_channelId.equals(other$_channelId)) return false;
		Object this$_personId = this._personId;
		Object other$_personId = other._personId;
		if (this$_personId == null ? other$_personId != null : !this$_personId.equals(other$_personId)) return false;
		Object this$_associationType = this._associationType;
		Object other$_associationType = other._associationType;
		if (this$_associationType == null ? other$_associationType != null : !this$_associationType.equals(other$_associationType)) return false;
		Object this$_deviceId = this._deviceId;
		Object other$_deviceId = other._deviceId;
		if (this$_deviceId == null ? other$_deviceId != null : !this$_deviceId.equals(other$_deviceId)) return false;
		Object this$_status = this._status;
		Object other$_status = other._status;
		if (this$_status == null ? other$_status != null : !this$_status.equals(other$_status)) return false;
		Object this$_created = this._created;
		Object other$_created = other._created;
		if (this$_created == null ? other$_created != null : !this$_created.equals(other$_created)) return false;
		Object this$_modified = this._modified;
		Object other$_modified = other._modified;
		if (this$_modified == null ? other$_modified != null : !this$_modified.equals(other$_modified)) return false;
		Object this$_personGroupId = this._personGroupId;
		Object other$_personGroupId = other._personGroupId;
		if (this$_personGroupId == null ? other$_personGroupId != null : !this$_personGroupId.equals(other$_personGroupId)) return false;
		return true;
	}

	public String getAssociationType() {
		return this._associationType;
	}

	public String getChannelId() {
		return this._channelId;
	}

	public Date getCreated() {
		return this._created;
	}

	public String getDeviceId() {
		return this._deviceId;
	}

	public Date getModified() {
		return this._modified;
	}

	public String getPersonGroupId() {
		return this._personGroupId;
	}

	public String getPersonId() {
		return this._personId;
	}

	/**
	 * Returns the stored set itself. A caller that changes it changes this object's equals and
	 * hashCode results, which matters if the object sits in a hash-based collection.
	 */
	public Set<String> getStatus() {
		return this._status;
	}

	/**
	 * Combines the same eight fields as equals, in a fixed order, so equal objects get equal
	 * hashes. Each step multiplies by 59 and adds the field's hash, or 43 for null. For example,
	 * with every field null the result goes 1 → 1*59+43 = 102 → 102*59+43 = 6061, and so on for
	 * the remaining six fields.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		Object $_channelId = this._channelId;
		result = result * PRIME + ($_channelId == null ? 43 : $_channelId.hashCode());
		Object $_personId = this._personId;
		result = result * PRIME + ($_personId == null ? 43 : $_personId.hashCode());
		Object $_associationType = this._associationType;
		result = result * PRIME + ($_associationType == null ? 43 : $_associationType.hashCode());
		Object $_deviceId = this._deviceId;
		result = result * PRIME + ($_deviceId == null ? 43 : $_deviceId.hashCode());
		Object $_status = this._status;
		result = result * PRIME + ($_status == null ? 43 : $_status.hashCode());
		Object $_created = this._created;
		result = result * PRIME + ($_created == null ? 43 : $_created.hashCode());
		Object $_modified = this._modified;
		result = result * PRIME + ($_modified == null ? 43 : $_modified.hashCode());
		Object $_personGroupId = this._personGroupId;
		result = result * PRIME + ($_personGroupId == null ? 43 : $_personGroupId.hashCode());
		return result;
	}

	/**
	 * Like every setter here, this stores the argument as given, with no coercion or enum check,
	 * and returns this for chaining.
	 */
	public PresenceChannelStatusDescriptor setAssociationType(String associationType) {
		this._associationType = associationType;
		return this;
	}

	public PresenceChannelStatusDescriptor setChannelId(String channelId) {
		this._channelId = channelId;
		return this;
	}

	public PresenceChannelStatusDescriptor setCreated(Date created) {
		this._created = created;
		return this;
	}

	public PresenceChannelStatusDescriptor setDeviceId(String deviceId) {
		this._deviceId = deviceId;
		return this;
	}

	public PresenceChannelStatusDescriptor setModified(Date modified) {
		this._modified = modified;
		return this;
	}

	public PresenceChannelStatusDescriptor setPersonGroupId(String personGroupId) {
		this._personGroupId = personGroupId;
		return this;
	}

	public PresenceChannelStatusDescriptor setPersonId(String personId) {
		this._personId = personId;
		return this;
	}

	/**
	 * Keeps the caller's set by reference, so later changes to that set show up in this object.
	 */
	public PresenceChannelStatusDescriptor setStatus(Set<String> status) {
		this._status = status;
		return this;
	}

	@Override
	public Map<String, Object> toMap() {
		// Builds a new HashMap on each call. All eight keys are always present, and unset fields
		// appear as null values rather than being left out. The set and Date values are the
		// object's own references, not copies.
		Map<String, Object> attributes = new HashMap<String, Object>(8);
		attributes.put(ATTR_CHANNELID, _channelId);
		attributes.put(ATTR_PERSONID, _personId);
		attributes.put(ATTR_ASSOCIATIONTYPE, _associationType);
		attributes.put(ATTR_DEVICEID, _deviceId);
		attributes.put(ATTR_STATUS, _status);
		attributes.put(ATTR_CREATED, _created);
		attributes.put(ATTR_MODIFIED, _modified);
		attributes.put(ATTR_PERSONGROUPID, _personGroupId);
		return attributes;
	}

	@Override
	public String toString() {
		// Lists every field using its underscore-prefixed name. Nulls print as "null", and the set
		// and Dates use their own toString.
		return "PresenceChannelStatusDescriptor(_channelId=" + this._channelId + ", _personId=" + this._personId + ", _associationType=" + this._associationType + ", _deviceId=" + this._deviceId + ", _status=" + this._status + ", _created=" + this._created + ", _modified=" + this._modified + ", _personGroupId=" + this._personGroupId + ")";
	}
	
}
