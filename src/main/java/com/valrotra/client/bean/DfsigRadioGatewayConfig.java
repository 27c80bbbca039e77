/*
 * Marks an external server config of server type DFSIG without adding any fields; all attributes
 * and stored values come from DefaultExternalServerConfig. TYPE copies the parent's attribute map
 * and coerces maps through the map constructor, and DEFINITION renames the parent's builder chain.
 * equals, hashCode, toString and toMap delegate to the parent, so the class differs mainly in its
 * type name and its class-based equality checks.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

public class DfsigRadioGatewayConfig extends DefaultExternalServerConfig implements Mappable {
	// ~ Static fields/initializers
	// ---------------------------------------------------------------------------------------------

	public final static String NAME = "DfsigRadioGatewayConfig";
	public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
		// Holds exactly the parent TYPE's attributes in their order, copied once when TYPE is
		// created.
		private final Map<String, AttributeType> attributes =
		   ImmutableMap.<String, AttributeType>builder()
				.putAll(DefaultExternalServerConfig.TYPE.getAttributes())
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

		// Null and existing DfsigRadioGatewayConfig instances are returned unchanged, and a Map is
		// wrapped via the map constructor. Anything else, including a plain
		// DefaultExternalServerConfig, throws IllegalArgumentException.
		public Object coerce(Object value) {
     		if(value == null) {
    			return null;
    		}
    		if(value instanceof DfsigRadioGatewayConfig) {
				return value;
			}
			if(value instanceof Map) {
				return new DfsigRadioGatewayConfig((Map<String, Object>)value);
			}
			throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
		}

		public Map<String, AttributeType> getAttributes() {
			return attributes ;
		}
		public Type getJavaType() {
			return DfsigRadioGatewayConfig.class;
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
	 * Chains onto the parent's static builder object with a new name, description and enhances
	 * value, and adds no attribute of its own.
	 */
	protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultExternalServerConfig.DEFINITION_BUILDER
			.withName(NAME)
			.withDescription("Describes an customConfig attribute in the ExternalServer entity for server type DFSIG.")
			.withVersion("1.0")
			.withEnhances("DefaultExternalServerConfig")
					;


	public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();


	// ~ Methods
	// ---------------------------------------------------------------------------------------------

	public DfsigRadioGatewayConfig() {}

	public DfsigRadioGatewayConfig(DfsigRadioGatewayConfig source) {
		super(source);
	}

	public DfsigRadioGatewayConfig(Map<String, Object> attributes) {
		super(attributes);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DfsigRadioGatewayConfig(");
		builder.append("super=").append(super.toString());
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Restricting canEqual to this class lets equality checks that consult it reject plain
	 * DefaultExternalServerConfig instances even when their fields match.
	 */
	@Override
	protected boolean canEqual(Object other) {
		return other instanceof DfsigRadioGatewayConfig;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
    public boolean equals(Object o) {
		// After the class check and the other side's canEqual, equality is decided wholly by the
		// parent's equals, since this class has no fields of its own.
		if (o == this) return true;
		if (!(o instanceof DfsigRadioGatewayConfig)) return false;
		final DfsigRadioGatewayConfig other = (DfsigRadioGatewayConfig) o;
        if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
    public int hashCode() {
		// With no own fields, the hash is the parent's unchanged. Equal instances still hash alike
		// because equals adds only type checks.
		int result = super.hashCode();
		return result;
	}

	/* (non-Javadoc)
	 * @see com.valrotra.client.Mappable#toMap()
	 */
	@Override
	public Map<String, Object> toMap() {
		// Returns the parent's map as is; no keys are added here.
		Map<String, Object> map = super.toMap();
		return map;
	}
}
