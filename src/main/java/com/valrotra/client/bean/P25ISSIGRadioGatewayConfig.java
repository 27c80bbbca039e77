/*
 * Represents the custom configuration of a P25ISSIG radio gateway server. It adds no fields and
 * delegates construction, equality, hashing and map conversion to DefaultExternalServerConfig. Its
 * static block defines an object type that carries the parent's attributes unchanged, and a type
 * definition derived from the parent's builder under this class's own name.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

public class P25ISSIGRadioGatewayConfig extends DefaultExternalServerConfig implements Mappable {
    public static final String NAME = "P25ISSIGRadioGatewayConfig";
    public static final AttributeType.ObjectType TYPE;
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
    public static final TypeDefinition DEFINITION;

    public P25ISSIGRadioGatewayConfig() {
    }

    /**
     * Copy and map constructors do all their work in the parent, since this class has no state of
     * its own.
     */
    public P25ISSIGRadioGatewayConfig(P25ISSIGRadioGatewayConfig other) {
        super(other);
    }

    public P25ISSIGRadioGatewayConfig(Map<String, Object> map) {
        super(map);
    }

    /**
     * Narrows the parent's check to this class and its subclasses.
     */
    @Override
    protected boolean canEqual(Object other) {
        return (other instanceof P25ISSIGRadioGatewayConfig);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof P25ISSIGRadioGatewayConfig)) {
            return false;
        }
        P25ISSIGRadioGatewayConfig other = (P25ISSIGRadioGatewayConfig) o;
        // Rejects a subclass whose canEqual refuses this class before the inherited fields are
        // compared in super.equals.
        if (!other.canEqual(this)) {
            return false;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Same hash as the parent, which stays consistent with equals because only inherited state
        // is compared.
        return super.hashCode();
    }

    @Override
    public Map<String, Object> toMap() {
        // No extra keys are added: the map holds only the parent's attributes.
        return super.toMap();
    }

    @Override
    public String toString() {
        return "P25ISSIGRadioGatewayConfig(super=" + super.toString() + ")";
    }

    static {
        TYPE = new AttributeType.ObjectType() {
            // Copies the parent's attributes into an immutable map; Java initializes
            // DefaultExternalServerConfig before this class, so its TYPE is already set when this
            // runs.
            private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder().putAll(DefaultExternalServerConfig.TYPE.getAttributes()).build();

            @Override
            public Map<String, AttributeType> getAttributes() {
                return this.attributes;
            }

            @Override
            public boolean isPrimitive() {
                return false;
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
            public AttributeType.RawType getRawType() {
                return AttributeType.RawType.OBJECT;
            }

            @Override
            public String getRepresentation() {
                return "P25ISSIGRadioGatewayConfig";
            }

            @Override
            public AttributeType.ObjectType asObject() {
                return this;
            }

            @Override
            public AttributeType.CollectionType asCollection() {
                return null;
            }

            @Override
            public AttributeType.EnumType asEnum() {
                return null;
            }

            @Override
            public Type getJavaType() {
                return P25ISSIGRadioGatewayConfig.class;
            }

            @Override
            public Object coerce(Object value) {
                // Null and existing instances pass through, a map goes through the map
                // constructor, and anything else raises IllegalArgumentException.
                if (value == null || value instanceof P25ISSIGRadioGatewayConfig) {
                    return value;
                }
                if (value instanceof Map) {
                    return new P25ISSIGRadioGatewayConfig((Map) value);
                }
                throw new IllegalArgumentException("Can't coerce " + value + " to " + "P25ISSIGRadioGatewayConfig");
            }
        };
        // Builds on the parent's definition builder, renaming it and marking it as enhancing
        // DefaultExternalServerConfig; no attributes are added.
        DEFINITION_BUILDER = DefaultExternalServerConfig.DEFINITION_BUILDER.withName("P25ISSIGRadioGatewayConfig").withDescription("Describes an customConfig attribute in the ExternalServer/ExternalServerGroup entity for server type P25ISSIG_RADIO_GATEWAY.").withVersion("1.0").withEnhances("DefaultExternalServerConfig");
        DEFINITION = P25ISSIGRadioGatewayConfig.DEFINITION_BUILDER.build();
    }
}
