/*
 * Describes a P25ISSIG radio gateway by extending DefaultRadioGatewayDescriptor with one extra
 * attribute, customConfig, held as a string-keyed map. Every conversion and comparison method
 * first delegates to the parent and then handles customConfig, so this class and its parent stay
 * in step on the shared keys. The static block declares the customConfig attribute type, an object
 * type that combines the parent's attributes with it, and a definition derived from the parent's
 * builder.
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

public class P25ISSIGRadioGatewayDescriptor extends DefaultRadioGatewayDescriptor implements Mappable {
    public static final String ATTR_CUSTOMCONFIG = "customConfig";
    public static final String NAME = "P25ISSIGRadioGatewayDescriptor";
    public static final AttributeType TYPE_CUSTOMCONFIG;
    public static final AttributeType.ObjectType TYPE;
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
    public static final TypeDefinition DEFINITION;
    /**
     * Held as a plain map; it may be null, and equals, hashCode and toMap allow for that.
     */
    private Map<String, Object> _customConfig;

    public P25ISSIGRadioGatewayDescriptor() {
    }

    /**
     * Parent fields are copied by the parent constructor; customConfig is shared by reference, not
     * copied.
     */
    public P25ISSIGRadioGatewayDescriptor(P25ISSIGRadioGatewayDescriptor other) {
        super(other);
        this._customConfig = other._customConfig;
    }

    public P25ISSIGRadioGatewayDescriptor(Map<String, Object> map) {
        super(map);
        // Coerces the raw customConfig value through TYPE_CUSTOMCONFIG after the parent has read
        // its own keys from the same map, which must not be null.
        this._customConfig = (Map<String, Object>) TYPE_CUSTOMCONFIG.coerce(map.get("customConfig"));
    }

    @Override
    protected boolean canEqual(Object other) {
        return (other instanceof P25ISSIGRadioGatewayDescriptor);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof P25ISSIGRadioGatewayDescriptor)) {
            return false;
        }
        P25ISSIGRadioGatewayDescriptor other = (P25ISSIGRadioGatewayDescriptor) o;
        // Checks the other side's canEqual first so a subclass can refuse equality, then lets the
        // parent compare the inherited fields.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final Object this_customConfig = this._customConfig;
        final Object other_customConfig = other._customConfig;
        // Null-safe: two nulls match, a null and a non-null do not, otherwise the maps' own equals
        // decides.
        if (this_customConfig == null ? other_customConfig != null : !this_customConfig.equals(other_customConfig)) {
            return false;
        }
        return true;
    }

    public Map<String, Object> getCustomConfig() {
        return this._customConfig;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        // Starts from the parent's hash and folds in customConfig with multiplier 59, using 43 for
        // null; a parent hash of 7 with no customConfig gives 7 * 59 + 43 = 456.
        int result = super.hashCode();
        final Object $_customConfig = this._customConfig;
        result = result * prime + (($_customConfig == null) ? 43 : $_customConfig.hashCode());
        return result;
    }

    public P25ISSIGRadioGatewayDescriptor setCustomConfig(Map<String, Object> customConfig) {
        this._customConfig = customConfig;
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        // Adds customConfig to the map the parent returns, so that map must accept new entries;
        // the key is put even when the value is null.
        Map<String, Object> map = super.toMap();
        map.put("customConfig", this._customConfig);
        return map;
    }

    @Override
    public String toString() {
        return "P25ISSIGRadioGatewayDescriptor(super=" + super.toString() + ", _customConfig=" + this._customConfig + ")";
    }

    static {
        // Parsed from the same type name that the customConfig attribute uses in the definition
        // below.
        TYPE_CUSTOMCONFIG = AttributeTypes.parse("P25ISSIGRadioGatewayConfig");
        TYPE = new AttributeType.ObjectType() {
            // Parent attributes come first, then customConfig; the Guava builder throws on a
            // duplicate key at build time, so the parent must not already define customConfig.
            private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder().putAll(DefaultRadioGatewayDescriptor.TYPE.getAttributes()).put("customConfig", P25ISSIGRadioGatewayDescriptor.TYPE_CUSTOMCONFIG).build();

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
                return "P25ISSIGRadioGatewayDescriptor";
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
                return P25ISSIGRadioGatewayDescriptor.class;
            }

            @Override
            public Object coerce(Object value) {
                // Null and existing instances pass through, a map goes through the map
                // constructor, and anything else raises IllegalArgumentException.
                if (value == null || value instanceof P25ISSIGRadioGatewayDescriptor) {
                    return value;
                }
                if (value instanceof Map) {
                    return new P25ISSIGRadioGatewayDescriptor((Map) value);
                }
                throw new IllegalArgumentException("Can't coerce " + value + " to " + "P25ISSIGRadioGatewayDescriptor");
            }
        };
        // Derives from the parent's builder, renames it, marks it as enhancing
        // DefaultRadioGatewayDescriptor and appends the customConfig attribute with empty min,
        // max, default value and unit.
        DEFINITION_BUILDER = DefaultRadioGatewayDescriptor.DEFINITION_BUILDER.withName("P25ISSIGRadioGatewayDescriptor").withDescription("Describes a P25ISSIGRadioGatewayDescriptor type object.").withVersion("1.0").withEnhances("DefaultRadioGatewayDescriptor").addAttribute(((Definitions.attributeBuilder().withName("customConfig").withDescription("This is the same P25ISSIGRadioGatewayConfig object in the customConfig attribute for the ExternalServer for this radio gateway ")).withType("P25ISSIGRadioGatewayConfig").withMin("").withMax("").withDefaultValue("").withUnit("")).build());
        DEFINITION = P25ISSIGRadioGatewayDescriptor.DEFINITION_BUILDER.build();
    }
}
