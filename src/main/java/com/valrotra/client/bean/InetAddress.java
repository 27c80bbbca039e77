/*
 * Built from a received attribute map, with each value coerced through its parsed AttributeType,
 * and turned back into a map by toMap for sending. DEFINITION declares the same three attributes:
 * address, port and location.
 */
package com.valrotra.client.bean;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The IP address or host name and port of a server, and optionally its geographic location.
 */
public class InetAddress implements Mappable {
    public static final String NAME = "InetAddress";

    public static final String ATTR_ADDRESS = "address";
    public static final String ATTR_PORT = "port";
    public static final String ATTR_GEOLOCATION = "geoLocation";

    /**
     * Parsed once when the class loads and reused by every constructor call.
     */
    public static final AttributeType TYPE_ADDRESS = AttributeTypes.parse("string");
    public static final AttributeType TYPE_PORT = AttributeTypes.parse("int");
    public static final AttributeType TYPE_GEOLOCATION = AttributeTypes.parse("GpsLocation");

    /**
     * geoLocation is marked optional here, but the built definition does not record it.
     */
    public static final TypeDefinition DEFINITION = Definitions.typeBuilder()
            .withName(NAME)
            .withDescription("The IP address or host name and port of a server, and optionally its geographic location.")
            .withVersion("1.0")
            .addAttribute(Definitions.attributeBuilder().withName(ATTR_ADDRESS).withType("string").build())
            .addAttribute(Definitions.attributeBuilder().withName(ATTR_PORT).withType("int").build())
            .addAttribute(Definitions.attributeBuilder().withName(ATTR_GEOLOCATION).withType("GpsLocation").optional().build())
            .build();

    private String _address;
    private Integer _port;
    /**
     * The location stays a plain attribute map rather than a typed bean.
     */
    private Map<String, Object> _geoLocation;

    @SuppressWarnings("unchecked")
    public InetAddress(Map<String, Object> map) {
        this._address = (String) TYPE_ADDRESS.coerce(map.get(ATTR_ADDRESS));
        this._port = (Integer) TYPE_PORT.coerce(map.get(ATTR_PORT));
        this._geoLocation = (Map<String, Object>) TYPE_GEOLOCATION.coerce(map.get(ATTR_GEOLOCATION));
    }

    public String getAddress() {
        return _address;
    }

    public Integer getPort() {
        return _port;
    }

    @Override
    public Map<String, Object> toMap() {
        // All three keys are written even when null, so the client's Gson sends them as JSON
        // nulls.
        Map<String, Object> map = new HashMap<>(3);
        map.put(ATTR_ADDRESS, _address);
        map.put(ATTR_PORT, _port);
        map.put(ATTR_GEOLOCATION, _geoLocation);
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InetAddress)) return false;
        InetAddress other = (InetAddress) o;
        // Equality covers the location too, although toString leaves it out.
        return Objects.equals(_address, other._address) && Objects.equals(_port, other._port)
                && Objects.equals(_geoLocation, other._geoLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_address, _port, _geoLocation);
    }

    @Override
    public String toString() {
        return "InetAddress(address=" + _address + ", port=" + _port + ")";
    }
}
