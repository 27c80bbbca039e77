/*
 * Holds a geographic point as three nullable Double values: latitude, longitude and elevation. It
 * can be built empty, copied, or filled from an attribute map, and turned back into a map. The
 * static TYPE object coerces null, an instance or a Map into this class, and DEFINITION describes
 * the same three attributes as a type definition. The TYPE_* constants must be initialised before
 * TYPE, which reads them.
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

public class GpsLocation implements Mappable {
    public static final String NAME = "GpsLocation";

    public static final String ATTR_LATITUDE = "latitude";
    public static final String ATTR_LONGITUDE = "longitude";
    public static final String ATTR_ELEVATION = "elevation";

    /**
     * All three coordinates share the parsed double type; they are declared above TYPE because its
     * attribute map reads them during class initialisation.
     */
    public static final AttributeType TYPE_LATITUDE = AttributeTypes.parse("double");
    public static final AttributeType TYPE_LONGITUDE = AttributeTypes.parse("double");
    public static final AttributeType TYPE_ELEVATION = AttributeTypes.parse("double");

    /**
     * Object-type descriptor whose attribute map lists latitude, longitude and elevation in that
     * order.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        private final Map<String, AttributeType> attributes =
                ImmutableMap.<String, AttributeType>builder()
                        .put(ATTR_LATITUDE, TYPE_LATITUDE)
                        .put(ATTR_LONGITUDE, TYPE_LONGITUDE)
                        .put(ATTR_ELEVATION, TYPE_ELEVATION)
                        .build();

        @Override
        public String getRepresentation() {
            return NAME;
        }

        @Override
        public Type getJavaType() {
            return GpsLocation.class;
        }

        @Override
        public RawType getRawType() {
            return RawType.OBJECT;
        }

        @Override
        public AttributeType.ObjectType asObject() {
            return this;
        }

        @Override
        public EnumType asEnum() {
            return null;
        }

        @Override
        public CollectionType asCollection() {
            return null;
        }

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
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

        // A GpsLocation is returned as the same instance, a Map builds a new one through the map
        // constructor, null stays null, and any other value, such as a String, throws
        // IllegalArgumentException.
        @Override
        @SuppressWarnings("unchecked")
        public Object coerce(Object o) {
            if (o == null) return null;

            if (o instanceof GpsLocation) return o;

            if (o instanceof Map) return new GpsLocation((Map<String, Object>) o);

            throw new IllegalArgumentException("Can't coerce " + o + " to " + NAME);
        }
    };

    /**
     * Marks all three attributes optional and types them with the literal "double", which must be
     * kept matching the strings parsed into TYPE_*.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
            Definitions.typeBuilder()
                    .withName(NAME)
                    .withDescription("A geographic coordinate consisting of latitude, longitude and elevation.")
                    .withVersion("1.0")
                    .withEnhances("")
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_LATITUDE)
                            .withDescription("The latitude of the location.")
                            .withType("double")
                            .optional()
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build())
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_LONGITUDE)
                            .withDescription("The longitude of the location.")
                            .withType("double")
                            .optional()
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build())
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_ELEVATION)
                            .withDescription("The elevation of the location.")
                            .withType("double")
                            .optional()
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build());

    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * Boxed Doubles so that a missing coordinate stays null rather than turning into 0.0.
     */
    private Double _latitude;
    private Double _longitude;
    private Double _elevation;

    public GpsLocation() {
    }

    /**
     * Double is immutable, so copying the three references gives a copy fully independent of gps.
     */
    public GpsLocation(GpsLocation gps) {
        this._latitude = gps._latitude;
        this._longitude = gps._longitude;
        this._elevation = gps._elevation;
    }

    /**
     * A missing key reads as null before coercion; a null map throws NullPointerException, and a
     * coerced value that is not a Double fails the cast.
     */
    public GpsLocation(Map<String, Object> map) {
        this._latitude = (Double) TYPE_LATITUDE.coerce(map.get(ATTR_LATITUDE));
        this._longitude = (Double) TYPE_LONGITUDE.coerce(map.get(ATTR_LONGITUDE));
        this._elevation = (Double) TYPE_ELEVATION.coerce(map.get(ATTR_ELEVATION));
    }

    public Double getLatitude() {
        return _latitude;
    }

    /**
     * Returns this so setters can be chained.
     */
    public GpsLocation setLatitude(Double latitude) {
        this._latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return _longitude;
    }

    public GpsLocation setLongitude(Double longitude) {
        this._longitude = longitude;
        return this;
    }

    public Double getElevation() {
        return _elevation;
    }

    public GpsLocation setElevation(Double elevation) {
        this._elevation = elevation;
        return this;
    }

    /**
     * Always writes all three keys, even when a value is null.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>(3);
        map.put(ATTR_LATITUDE, _latitude);
        map.put(ATTR_LONGITUDE, _longitude);
        map.put(ATTR_ELEVATION, _elevation);
        return map;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GpsLocation;
    }

    /**
     * Double.equals treats NaN as equal to NaN and 0.0 as unequal to -0.0, so two locations that
     * differ only in the sign of zero are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GpsLocation)) {
            return false;
        }
        GpsLocation other = (GpsLocation) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (_latitude == null ? other._latitude != null : !_latitude.equals(other._latitude)) {
            return false;
        }
        if (_longitude == null ? other._longitude != null : !_longitude.equals(other._longitude)) {
            return false;
        }
        if (_elevation == null ? other._elevation != null : !_elevation.equals(other._elevation)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields each add 43: with all three unset, 1*59+43=102, 102*59+43=6061, and
     * 6061*59+43=357642.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + (_latitude == null ? 43 : _latitude.hashCode());
        result = result * prime + (_longitude == null ? 43 : _longitude.hashCode());
        result = result * prime + (_elevation == null ? 43 : _elevation.hashCode());
        return result;
    }

    /**
     * Labels use the underscored field names; null values print as "null".
     */
    @Override
    public String toString() {
        return "GpsLocation(_latitude=" + _latitude + ", _longitude=" + _longitude + ", _elevation=" + _elevation + ")";
    }
}
