/*
 * Models a radio gateway descriptor as a mutable bean of four string attributes: id, name, status
 * and reportedStatus. It also publishes two static descriptions of itself: TYPE, an object
 * attribute type whose coerce turns a map into an instance, and DEFINITION, a type definition
 * built once from DEFINITION_BUILDER. Values enter through the setters, the copy constructor or
 * the map constructor, which coerces each entry with the matching string type. toMap writes them
 * back under the same ATTR_ keys, so its output can be fed back to the map constructor or to
 * TYPE.coerce. equals, hashCode and canEqual compare all four fields.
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

public class DefaultRadioGatewayDescriptor implements Mappable {
	// ~ Static fields/initializers
	// ---------------------------------------------------------------------------------------------

	public static final String ATTR_ID = "id";

	public static final String ATTR_NAME = "name";

	public static final String ATTR_REPORTEDSTATUS = "reportedStatus";

	public static final String ATTR_STATUS = "status";

	/**
	 * Each attribute gets its own parsed string type. The map constructor and TYPE's attribute map
	 * both use these, so changing one here changes both how input is coerced and how the type is
	 * described.
	 */
	public static final AttributeType TYPE_ID = AttributeTypes.parse("string");
	public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
	public static final AttributeType TYPE_STATUS = AttributeTypes.parse("string");
	public static final AttributeType TYPE_REPORTEDSTATUS = AttributeTypes.parse("string");
	public final static String NAME = "DefaultRadioGatewayDescriptor";
	/**
	 * TYPE must stay below the TYPE_ constants: its attributes map is filled while this static
	 * initializer runs, and a constant declared later would still be null at that point.
	 */
	public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
		// Guava's ImmutableMap keeps the insertion order shown. It would throw
		// IllegalArgumentException at class initialization if two puts used the same key.
		private final Map<String, AttributeType> attributes =
		   ImmutableMap.<String, AttributeType>builder()
				.put(ATTR_ID, DefaultRadioGatewayDescriptor.TYPE_ID)
				.put(ATTR_NAME, DefaultRadioGatewayDescriptor.TYPE_NAME)
				.put(ATTR_STATUS, DefaultRadioGatewayDescriptor.TYPE_STATUS)
				.put(ATTR_REPORTEDSTATUS, DefaultRadioGatewayDescriptor.TYPE_REPORTEDSTATUS)
		        .build()
		;

		// Only the object view is supported: asCollection and asEnum return null, so callers
		// should check isObject or use asObject.
		public CollectionType asCollection() {
			return null;
		}
		public EnumType asEnum() {
			return null;
		}
		public ObjectType asObject() {
			return this;
		}

		// Passes null and existing instances through unchanged, without copying. A Map is wrapped
		// via the map constructor, and anything else, e.g. a String, is rejected with
		// IllegalArgumentException naming this type.
		public Object coerce(Object value) {
     		if(value == null) {
    			return null;
    		}
    		if(value instanceof DefaultRadioGatewayDescriptor) {
				return value;
			}
			if(value instanceof Map) {
				return new DefaultRadioGatewayDescriptor((Map<String, Object>)value);
			}
			throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
		}

		public Map<String, AttributeType> getAttributes() {
			return attributes ;
		}
		public Type getJavaType() {
			return DefaultRadioGatewayDescriptor.class;
		}
		public RawType getRawType() {
			return RawType.OBJECT;
		}
		public String getRepresentation() {
			return NAME;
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
		public boolean isPrimitive() {
			return false;
		}
	};

	/**
	 * id and name are not marked optional, while status and reportedStatus are. The four attribute
	 * names and their string type repeat what TYPE declares, so both places must be edited
	 * together.
	 */
	protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
			.withName(NAME)
			.withDescription("This is the Base RadioGatewayDescriptor type object that captures common attributes of any radio gateway descriptor such as KenwoodNexedgeRadioGatewayDescriptor or P25ISSIGGatewayDescriptor.")
			.withVersion("1.0")
			.withEnhances("")
			.addAttribute(Definitions.attributeBuilder()
					.withName(ATTR_ID)
					.withDescription("The ID of the external server entity that represent this radio gateway")
					.withType("string")
					.withMin("")
					.withMax("")
					.withDefaultValue("")
					.withUnit("")
					.build())
			.addAttribute(Definitions.attributeBuilder()
					.withName(ATTR_NAME)
					.withDescription("The human-readable name of this radio system.")
					.withType("string")
					.withMin("")
					.withMax("")
					.withDefaultValue("")
					.withUnit("")
					.build())
					.addAttribute(Definitions.attributeBuilder()
							.withName(ATTR_STATUS)
							.withDescription("The online/offline status of this ExternalServer. Updated automatically based on this "
			                     + "ExternalServer having an active web socket connection to the platform.")
							.withType("string")
							.optional()
							.withMin("")
							.withMax("")
							.withDefaultValue("")
							.withUnit("")
							.build())
					.addAttribute(Definitions.attributeBuilder()
							.withName(ATTR_REPORTEDSTATUS)
							.withDescription("A status reported by an external server.")
							.withType("string")
							.optional()
							.withMin("")
							.withMax("")
							.withDefaultValue("")
							.withUnit("")
							.build())
					;


	/**
	 * Built once during class initialization, after the whole builder chain above has run.
	 */
	public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();


	// ~ Instance fields
	// ---------------------------------------------------------------------------------------------

	private String _id;
	private String _name;
	private String _status;
	private String _reportedStatus;

	// ~ Methods
	// ---------------------------------------------------------------------------------------------

	public DefaultRadioGatewayDescriptor() {}

	/**
	 * Field-by-field copy; strings are immutable, so sharing the references is enough. A null
	 * source throws NullPointerException on the first field access.
	 */
	public DefaultRadioGatewayDescriptor(DefaultRadioGatewayDescriptor source) {
		this._id = source._id;
		this._name = source._name;
		this._status = source._status;
		this._reportedStatus = source._reportedStatus;
	}

	/**
	 * Each key is read with get, so a missing key passes null to that type's coerce. The cast
	 * fails with ClassCastException if coerce yields anything other than a String, and a null map
	 * throws NullPointerException.
	 */
	public DefaultRadioGatewayDescriptor(Map<String, Object> attributes) {
		this._id = (String)DefaultRadioGatewayDescriptor.TYPE_ID.coerce(attributes.get(ATTR_ID));
		this._name = (String)DefaultRadioGatewayDescriptor.TYPE_NAME.coerce(attributes.get(ATTR_NAME));
		this._status = (String)DefaultRadioGatewayDescriptor.TYPE_STATUS.coerce(attributes.get(ATTR_STATUS));
		this._reportedStatus = (String)DefaultRadioGatewayDescriptor.TYPE_REPORTEDSTATUS.coerce(attributes.get(ATTR_REPORTEDSTATUS));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DefaultRadioGatewayDescriptor(");
		builder.append("_id=").append(_id);
		builder.append(", _name=").append(_name);
		builder.append(", _status=").append(_status);
		builder.append(", _reportedStatus=").append(_reportedStatus);
		builder.append(")");
		return builder.toString();
	}

	/**
	 * equals calls this on the other object, so a subclass that overrides it can refuse equality
	 * with a plain DefaultRadioGatewayDescriptor and keep equals symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof DefaultRadioGatewayDescriptor;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
    public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof DefaultRadioGatewayDescriptor)) return false;
		final DefaultRadioGatewayDescriptor other = (DefaultRadioGatewayDescriptor) o;
        // Asks the other side whether it accepts this class; a subclass instance that narrows
        // canEqual makes this return false.
        if (!other.canEqual((Object) this)) return false;
		// Null-safe comparison: two nulls match, and null against a value does not.
		if (this._id == null ? other._id != null : !this._id.equals(other._id)) return false;
		if (this._name == null ? other._name != null : !this._name.equals(other._name)) return false;
		if (this._status == null ? other._status != null : !this._status.equals(other._status)) return false;
		if (this._reportedStatus == null ? other._reportedStatus != null : !this._reportedStatus.equals(other._reportedStatus)) return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
    public int hashCode() {
		// Each field folds in as result*59 plus its hash, with 43 standing for null. With all four
		// fields null: 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921. Int
		// overflow on larger hashes wraps silently.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + (this._id == null ? 43 : this._id.hashCode());
		result = result * PRIME + (this._name == null ? 43 : this._name.hashCode());
		result = result * PRIME + (this._status == null ? 43 : this._status.hashCode());
		result = result * PRIME + (this._reportedStatus == null ? 43 : this._reportedStatus.hashCode());
		return result;
	}

	/**
	 * @return The ID of the external server entity that represent this radio gateway.
	 */
	public String getId() {
		return _id;
	}

	/**
	 * @param id The ID of the external server entity that represent this radio gateway.
	 * @return This DefaultRadioGatewayDescriptor instance, for chaining.
	 */
	public DefaultRadioGatewayDescriptor setId(String id) {
		this._id = id;
		return this;
	}

	/**
	 * @return The human-readable name of this radio system.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param name The human-readable name of this radio system.
	 * @return This DefaultRadioGatewayDescriptor instance, for chaining.
	 */
	public DefaultRadioGatewayDescriptor setName(String name) {
		this._name = name;
		return this;
	}

	/**
	 * @return The online/offline status of this ExternalServer.
	 */
	public String getStatus() {
		return _status;
	}

	/**
	 * @param status The online/offline status of this ExternalServer.
	 * @return This DefaultRadioGatewayDescriptor instance, for chaining.
	 */
	public DefaultRadioGatewayDescriptor setStatus(String status) {
		this._status = status;
		return this;
	}

	/**
	 * @return A status reported by an external server.
	 */
	public String getReportedStatus() {
		return _reportedStatus;
	}

	/**
	 * @param reportedStatus A status reported by an external server.
	 * @return This DefaultRadioGatewayDescriptor instance, for chaining.
	 */
	public DefaultRadioGatewayDescriptor setReportedStatus(String reportedStatus) {
		this._reportedStatus = reportedStatus;
		return this;
	}

	/* (non-Javadoc)
	 * @see com.valrotra.client.Mappable#toMap()
	 */
	@Override
	public Map<String, Object> toMap() {
		// All four keys are written even when the value is null, which HashMap accepts, so a fresh
		// instance yields four keys mapped to null. A new HashMap is made on each call, so
		// changing it does not touch the bean.
		Map<String, Object> map = new HashMap<String, Object>(4);
		map.put(ATTR_ID, this._id);
		map.put(ATTR_NAME, this._name);
		map.put(ATTR_STATUS, this._status);
		map.put(ATTR_REPORTEDSTATUS, this._reportedStatus);
		return map;
	}
}
