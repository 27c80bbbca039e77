/*
 * Describes an ordering on a list as a field name plus an ASC or DESC direction. TYPE converts a
 * map or an instance into a SortOrder, and DEFINITION holds the descriptive metadata. The map
 * constructor and toMap convert to and from a map keyed by "field" and "direction". Lombok
 * generates the setters, equals and hashCode.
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

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@Data
@EqualsAndHashCode
public class SortOrder implements Mappable {

    public final static String ATTR_FIELD = "field";
    public final static String ATTR_DIRECTION = "direction";

    /**
     * The two accepted direction values, matching the enum type and the definition below.
     */
    public final static String DIRECTION_ASC = "ASC";
    public final static String DIRECTION_DESC = "DESC";

    public final static AttributeType TYPE_FIELD = AttributeTypes.parse("string");
    /**
     * Direction coercion goes through this enum type. What it does with other spellings, such as
     * lower case, depends on AttributeTypes.
     */
    public final static AttributeType TYPE_DIRECTION = AttributeTypes.enumOf(Arrays.asList("ASC","DESC"));

    public final static String NAME = "SortOrder";
    /**
     * ObjectType describing this class: OBJECT raw type, not primitive, not a collection, and not
     * an enum.
     */
    public final static ObjectType TYPE = new ObjectType() {
        private final Map<String, AttributeType> attributes = ImmutableMap.<String,AttributeType>builder()
.put(ATTR_FIELD, TYPE_FIELD)
.put(ATTR_DIRECTION, TYPE_DIRECTION)
                .build();

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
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
        public Type getJavaType() {
            return SortOrder.class;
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
        public boolean isObject() {
            return true;
        }
        @Override
        public ObjectType asObject() {
            return this;
        }
        @Override
        public CollectionType asCollection() {
            return null;
        }
        @Override
        public boolean isEnum() {
            return false;
        }
        @Override
        public EnumType asEnum() {
            return null;
        }
        // Null gives null, an instance is returned unchanged rather than copied, a map builds a
        // new SortOrder, and any other value throws IllegalArgumentException.
        @Override
        public Object coerce(Object value) {
            if(value == null) {
                return null;
            }
            if(value instanceof SortOrder) {
                return value;
            }
            if(value instanceof Map) {
                return new SortOrder((Map<String, Object>) value);
            }
            throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
        }
    };

    /**
     * A standalone definition with no parent. "field" is the only attribute not marked optional.
     * The ASC default for direction is stated only in the description text; nothing here fills it
     * in.
     */
    protected final static TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
            .withName(NAME)
            .withDescription("An ordering on a list.")
            .withVersion("1.0")
            .withEnhances("")
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_FIELD).withDescription("The name of the field or attribute by which the list should be ordered.").withType("string").withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_DIRECTION).withDescription("The direction that the list should be ordered. ASC means ascending order: 0..9, a..z. DESC means descending order: 9..0, z..a. When not specified, ASC is assumed.").withType("enum<ASC,DESC>").optional().addEnumValue("ASC").addEnumValue("DESC").withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            ) ;
    /**
     * Built during class initialisation, after the builder field above has been assigned.
     */
    public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    public SortOrder() {
    }

    /**
     * Both fields are strings, so this copy shares no mutable state with the source.
     */
    public SortOrder(SortOrder that) {
        this._field = that._field;
        this._direction = that._direction;
    }

    /**
     * A missing key leaves its field with whatever coerce returns for null. For example, {"field":
     * "name"} gives field "name" and no direction set.
     */
    public SortOrder(Map<String, Object> map) {
        this._field = (String)TYPE_FIELD.coerce(map.get("field"));
        this._direction = (String)TYPE_DIRECTION.coerce(map.get("direction"));
    }

public String getField() {
	return this._field;
}
public String getDirection() {
	return this._direction;
}

/**
 * Lombok setters are named setField and setDirection and return this, so calls can be chained.
 */
@Accessors(prefix = "_", chain = true)
 @Setter
private String _field;
@Accessors(prefix = "_", chain = true)
 @Setter
private String _direction;


@Override
public Map<String, Object> toMap() {
    // Initial capacity 2 matches the two entries. Null fields are still written as keys with null
    // values.
    Map<String, Object> map = new HashMap<String, Object>(2);
map.put(ATTR_FIELD, this._field);
    map.put(ATTR_DIRECTION, this._direction);
            return map;
}

    /**
     * Used by the Lombok-generated equals, so that only SortOrder instances compare equal by field
     * and direction.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SortOrder;
    }

}
