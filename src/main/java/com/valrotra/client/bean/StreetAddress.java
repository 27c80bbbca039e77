/*
 * Holds a mutable street address of five optional string parts and describes its shape twice:
 * TYPE, an object attribute type whose coerce builds instances from maps, and DEFINITION, a type
 * definition assembled once in the static block. Incoming maps go through the map constructor,
 * which runs each value through its per-attribute type, and toMap produces the reverse map under
 * the same ATTR_ keys. Static fields initialize in textual order, so the per-attribute types must
 * come before TYPE, and the static block must come before DEFINITION.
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

public class StreetAddress implements Mappable {
    public static final String NAME = "StreetAddress";
    /**
     * Map keys shared by TYPE's attribute map, the definition, the map constructor and toMap, so
     * renaming one constant changes the key everywhere at once.
     */
    public static final String ATTR_LINE1 = "line1";
    public static final String ATTR_LINE2 = "line2";
    public static final String ATTR_CITY = "city";
    public static final String ATTR_STATE = "state";
    public static final String ATTR_ZIP = "zip";

    /**
     * Declared above TYPE on purpose: Guava's ImmutableMap builder rejects null values, and these
     * would still be null if TYPE were initialized first.
     */
    public static final AttributeType TYPE_LINE1 = AttributeTypes.parse("string");
    public static final AttributeType TYPE_LINE2 = AttributeTypes.parse("string");
    public static final AttributeType TYPE_CITY = AttributeTypes.parse("string");
    public static final AttributeType TYPE_STATE = AttributeTypes.parse("string");
    public static final AttributeType TYPE_ZIP = AttributeTypes.parse("string");
    /**
     * Reports itself only as an object, so asCollection and asEnum return null; callers check
     * isObject or getRawType before using them.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        // The Guava map keeps the insertion order line1, line2, city, state, zip and cannot be
        // modified, so getAttributes hands it out directly.
        private final Map<String, AttributeType> attributes = ImmutableMap
                .<String, AttributeType> builder()
                .put(StreetAddress.ATTR_LINE1, StreetAddress.TYPE_LINE1)
                .put(StreetAddress.ATTR_LINE2, StreetAddress.TYPE_LINE2)
                .put(StreetAddress.ATTR_CITY, StreetAddress.TYPE_CITY)
                .put(StreetAddress.ATTR_STATE, StreetAddress.TYPE_STATE)
                .put(StreetAddress.ATTR_ZIP, StreetAddress.TYPE_ZIP)
                .build();

        @Override
        public com.valrotra.capability.definition.AttributeType.ObjectType asObject() {
            return this;
        }

        @Override
        public com.valrotra.capability.definition.AttributeType.CollectionType asCollection() {
            return null;
        }

        @Override
        public com.valrotra.capability.definition.AttributeType.EnumType asEnum() {
            return null;
        }

        @Override
        public Type getJavaType() {
            return StreetAddress.class;
        }

        @Override
        public boolean isCollection() {
            return false;
        }

        @Override
        public boolean isPrimitive() {
            return false;
        }

        @Override
        public boolean isObject() {
            return true;
        }

        @Override
        public boolean isEnum() {
            return false;
        }

        @Override
        public RawType getRawType() {
            return RawType.OBJECT;
        }

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
        }

        @Override
        public String getRepresentation() {
            return StreetAddress.NAME;
        }

        @Override
        public Object coerce(Object value) {
           // Null stays null, an existing StreetAddress comes back as the same instance rather
           // than a copy, and a Map is read by the map constructor; any other value, such as a
           // plain String, raises IllegalArgumentException.
           if (value == null) return null;
            if (value instanceof StreetAddress) {
                return value;
            }
            else if (value instanceof Map) {
                return new StreetAddress((Map<String,Object>) value);
            }
            else {
                throw new IllegalArgumentException("Can't coerce " + value + " to " + StreetAddress.NAME);
            }
        }

    };
    /**
     * Assigned only in the static block; DEFINITION reads it afterwards, so moving DEFINITION
     * above the block would call build on null.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
    static {
        Definitions.TypeDefinitionBuilder bldr = Definitions.typeBuilder();
        // Every attribute is optional, with empty min, max, default and unit; the type strings
        // must be kept in step with the TYPE_ constants by hand.
        bldr.withName(NAME)
                .withDescription("A street address.")
                .withVersion("1.0")
                .withEnhances("")
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_LINE1)
                                .withDescription("The first line of the street address.")
                                .withType("string")
                                .optional()
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_LINE2)
                                .withDescription("The second line of the street address, when required.")
                                .withType("string")
                                .optional()
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_CITY)
                                .withDescription("The name of the city.")
                                .withType("string")
                                .optional()
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_STATE)
                                .withDescription("The 2-character state ZIP abbreviation code. For example, &#x27;MN&#x27; for Minnesota.")
                                .withType("string")
                                .optional()
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_ZIP)
                                .withDescription("The zip code, either the 5-digit zip (i.e., 60614) or 9 digit zip-plus-4 (60614-5009).")
                                .withType("string")
                                .optional()
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build());
        DEFINITION_BUILDER = bldr;
    }
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * All five parts start null and are never checked against the definition.
     */
    private String _line1;
    private String _line2;
    private String _city;
    private String _state;
    private String _zip;

    public StreetAddress() {
    }

    /**
     * Copies each field reference; Strings are immutable, so the two instances then change
     * independently. A null source throws NullPointerException.
     */
    public StreetAddress(StreetAddress copy) {
        this._line1 = copy._line1;
        this._line2 = copy._line2;
        this._city = copy._city;
        this._state = copy._state;
        this._zip = copy._zip;
    }

    /**
     * Looks up each value by its ATTR_ key, so an absent key hands null to coerce; a null map
     * throws NullPointerException.
     */
    public StreetAddress(Map<String, Object> map) {
        this._line1 = (String) TYPE_LINE1.coerce(map.get(ATTR_LINE1));
        this._line2 = (String) TYPE_LINE2.coerce(map.get(ATTR_LINE2));
        this._city = (String) TYPE_CITY.coerce(map.get(ATTR_CITY));
        this._state = (String) TYPE_STATE.coerce(map.get(ATTR_STATE));
        this._zip = (String) TYPE_ZIP.coerce(map.get(ATTR_ZIP));
    }

    public String getLine1() {
        return this._line1;
    }

    /**
     * Setters return this so calls chain, as in new StreetAddress().setCity(city).setZip(zip), and
     * they store values without coercion.
     */
    public StreetAddress setLine1(String line1) {
        this._line1 = line1;
        return this;
    }

    public String getLine2() {
        return this._line2;
    }

    public StreetAddress setLine2(String line2) {
        this._line2 = line2;
        return this;
    }

    public String getCity() {
        return this._city;
    }

    public StreetAddress setCity(String city) {
        this._city = city;
        return this;
    }

    public String getState() {
        return this._state;
    }

    public StreetAddress setState(String state) {
        this._state = state;
        return this;
    }

    public String getZip() {
        return this._zip;
    }

    public StreetAddress setZip(String zip) {
        this._zip = zip;
        return this;
    }

    /**
     * Lets a subclass refuse equality with plain instances; equals asks the other object, so both
     * sides must agree before any field is compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StreetAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StreetAddress)) return false;
        StreetAddress other = (StreetAddress) o;
        if (!other.canEqual(this)) return false;
        if (this._line1 == null ? other._line1 != null : !this._line1.equals(other._line1)) return false;
        if (this._line2 == null ? other._line2 != null : !this._line2.equals(other._line2)) return false;
        if (this._city == null ? other._city != null : !this._city.equals(other._city)) return false;
        if (this._state == null ? other._state != null : !this._state.equals(other._state)) return false;
        if (this._zip == null ? other._zip != null : !this._zip.equals(other._zip)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 59 each step and adding 43
        // for a null field; with every field null, 1 becomes 102, then 6061, 357642, 21100921 and
        // finally 1244954382.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this._line1 == null ? 43 : this._line1.hashCode());
        result = result * PRIME + (this._line2 == null ? 43 : this._line2.hashCode());
        result = result * PRIME + (this._city == null ? 43 : this._city.hashCode());
        result = result * PRIME + (this._state == null ? 43 : this._state.hashCode());
        result = result * PRIME + (this._zip == null ? 43 : this._zip.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StreetAddress(_line1=" + this._line1 + ", _line2=" + this._line2 + ", _city=" + this._city
                + ", _state=" + this._state + ", _zip=" + this._zip + ")";
    }

    public Map<String, Object> toMap() {
        // Returns a new map on each call that always holds all five keys, with null values for
        // unset parts.
        Map<String, Object> map = new HashMap<>(5);
        map.put(ATTR_LINE1, this._line1);
        map.put(ATTR_LINE2, this._line2);
        map.put(ATTR_CITY, this._city);
        map.put(ATTR_STATE, this._state);
        map.put(ATTR_ZIP, this._zip);
        return map;
    }
}
