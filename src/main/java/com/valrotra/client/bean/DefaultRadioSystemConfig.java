/*
 * Extends DefaultExternalServerConfig with one optional string, radioGatewayId, layering each
 * piece onto the parent's. TYPE's attribute map starts from the parent TYPE's attributes, and
 * DEFINITION_BUILDER chains onto the parent's static builder. The constructors, equals, hashCode,
 * toString and toMap each call the parent version before handling the new field. TYPE.coerce
 * converts a map into an instance through the map constructor, which lets the parent read its keys
 * first and then reads radioGatewayId.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

public class DefaultRadioSystemConfig extends DefaultExternalServerConfig implements Mappable {
	// ~ Static fields/initializers
	// ---------------------------------------------------------------------------------------------

	public static final String ATTR_RADIOGATEWAYID = "radioGatewayId";

	public static final AttributeType TYPE_RADIOGATEWAYID = AttributeTypes.parse("string");
	public final static String NAME = "DefaultRadioSystemConfig";
	public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
		// putAll runs before put, so the parent's attributes come first and radioGatewayId last.
		// If the parent already had that key, build would throw and class initialization would
		// fail.
		private final Map<String, AttributeType> attributes =
		   ImmutableMap.<String, AttributeType>builder()
				.putAll(DefaultExternalServerConfig.TYPE.getAttributes())
				.put(ATTR_RADIOGATEWAYID, DefaultRadioSystemConfig.TYPE_RADIOGATEWAYID)
		        .build()
		;

		public CollectionType asCollection() {
			return null;
		}
		public EnumType asEnum() {
			return null;
		}
		public ObjectType asObject() {
			return this;
		}

		// Null and existing instances pass through unchanged, and a Map goes through the map
		// constructor. Anything else throws IllegalArgumentException naming this type.
		public Object coerce(Object value) {
     		if(value == null) {
    			return null;
    		}
    		if(value instanceof DefaultRadioSystemConfig) {
				return value;
			}
			if(value instanceof Map) {
				return new DefaultRadioSystemConfig((Map<String, Object>)value);
			}
			throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
		}

		public Map<String, AttributeType> getAttributes() {
			return attributes ;
		}
		public Type getJavaType() {
			return DefaultRadioSystemConfig.class;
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
	 * Starts from DefaultExternalServerConfig.DEFINITION_BUILDER, the parent's own static builder
	 * object, instead of a fresh Definitions.typeBuilder(). It then renames it, marks it as
	 * enhancing DefaultExternalServerConfig and adds the optional radioGatewayId attribute.
	 */
	protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultExternalServerConfig.DEFINITION_BUILDER
			.withName(NAME)
			.withDescription("Describes an customConfig attribute in the ExternalServer entity for radio system related servers.")
			.withVersion("1.0")
			.withEnhances("DefaultExternalServerConfig")
			.addAttribute(Definitions.attributeBuilder()
					.withName(ATTR_RADIOGATEWAYID)
					.withDescription("String representing uuid of the radio gateway external server group associated with "
	                     + "this radio system.")
					.withType("string")
					.optional()
					.withMin("")
					.withMax("")
					.withDefaultValue("")
					.withUnit("")
					.build())
					;


	public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();


	// ~ Instance fields
	// ---------------------------------------------------------------------------------------------

	private String _radioGatewayId;

	// ~ Methods
	// ---------------------------------------------------------------------------------------------

	public DefaultRadioSystemConfig() {}

	/**
	 * The parent copies its fields first. A null source throws NullPointerException at the latest
	 * when source._radioGatewayId is read.
	 */
	public DefaultRadioSystemConfig(DefaultRadioSystemConfig source) {
		super(source);
		this._radioGatewayId = source._radioGatewayId;
	}

	/**
	 * super(attributes) is handed the same map; this constructor then reads only radioGatewayId
	 * from it.
	 */
	public DefaultRadioSystemConfig(Map<String, Object> attributes) {
		super(attributes);
		this._radioGatewayId = (String)DefaultRadioSystemConfig.TYPE_RADIOGATEWAYID.coerce(attributes.get(ATTR_RADIOGATEWAYID));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DefaultRadioSystemConfig(");
		builder.append("super=").append(super.toString());
		builder.append(", _radioGatewayId=").append(_radioGatewayId);
		builder.append(")");
		return builder.toString();
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof DefaultRadioSystemConfig;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
    public boolean equals(Object o) {
		// Steps run in this order: identity, class check, the other side's canEqual, the parent's
		// equals for inherited fields, and last the own field. A mismatch at any step returns
		// false at once.
		if (o == this) return true;
		if (!(o instanceof DefaultRadioSystemConfig)) return false;
		final DefaultRadioSystemConfig other = (DefaultRadioSystemConfig) o;
        if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		if (this._radioGatewayId == null ? other._radioGatewayId != null : !this._radioGatewayId.equals(other._radioGatewayId)) return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
    public int hashCode() {
		// Continues the parent's hash with the same 59/43 scheme. If the parent hash is h and
		// radioGatewayId is null, the result is h*59+43.
		int result = super.hashCode();
		final int PRIME = 59;
		result = result * PRIME + (this._radioGatewayId == null ? 43 : this._radioGatewayId.hashCode());
		return result;
	}

	/**
	 * @return String representing uuid of the radio gateway external server group associated with this radio system.
	 */
	public String getRadioGatewayId() {
		return _radioGatewayId;
	}

	/**
	 * @param radioGatewayId String representing uuid of the radio gateway external server group associated with this radio system.
	 * @return This DefaultRadioSystemConfig instance, for chaining.
	 */
	public DefaultRadioSystemConfig setRadioGatewayId(String radioGatewayId) {
		this._radioGatewayId = radioGatewayId;
		return this;
	}

	/* (non-Javadoc)
	 * @see com.valrotra.client.Mappable#toMap()
	 */
	@Override
	public Map<String, Object> toMap() {
		// Adds to the map the parent returns. This relies on that map being mutable, since put on
		// an unmodifiable map throws UnsupportedOperationException.
		Map<String, Object> map = super.toMap();
		map.put(ATTR_RADIOGATEWAYID, this._radioGatewayId);
		return map;
	}
}
