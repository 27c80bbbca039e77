/*
 * Describes a geofence descriptor as a plain mutable value that can be built empty, copied, or
 * filled from an attribute map, and turned back into a map with toMap. The static TYPE object lets
 * the attribute system coerce null, an existing instance or a Map into this class.
 * DEFINITION_BUILDER and DEFINITION publish the same six attributes as a type definition. The
 * static fields depend on declaration order, because TYPE reads the TYPE_* constants while the
 * class is being initialised. equals, hashCode and toString all cover the same six fields.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofenceDescriptor implements Mappable {
    public static final String NAME = "GeofenceDescriptor";

    public static final String ATTR_ID = "id";
    public static final String ATTR_GEODATA = "geoData";
    public static final String ATTR_TRIGGER = "trigger";
    public static final String ATTR_CREATORADDRESS = "creatorAddress";
    public static final String ATTR_WORKFLOWID = "workflowId";
    public static final String ATTR_PERSONIDS = "personIds";

    /**
     * The two legal trigger values; the same constants feed TYPE_TRIGGER and the enum values added
     * to the definition, so a new value must be added in both places.
     */
    public static final String TRIGGER_ENTRY = "ENTRY";
    public static final String TRIGGER_EXIT = "EXIT";

    /**
     * Parsed once during class initialisation; these must stay declared above TYPE, because TYPE's
     * map is filled from them when TYPE is constructed, and a null value there would make the
     * ImmutableMap builder throw.
     */
    public static final AttributeType TYPE_ID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_GEODATA = AttributeTypes.parse("list<Geofence>");
    public static final AttributeType TYPE_TRIGGER = AttributeTypes.enumOf(Arrays.asList(TRIGGER_ENTRY, TRIGGER_EXIT));
    public static final AttributeType TYPE_CREATORADDRESS = AttributeTypes.parse("string");
    public static final AttributeType TYPE_WORKFLOWID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_PERSONIDS = AttributeTypes.parse("list<string>");

    /**
     * Runtime type descriptor for this class: it reports itself as an object type, never as an
     * enum or a collection, and turns raw values into instances through coerce.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        // Maps each attribute name to its type; ImmutableMap keeps insertion order, so callers
        // walking getAttributes see the six attributes in the order listed, and a duplicate key
        // would fail class initialisation.
        private final Map<String, AttributeType> attributes =
                ImmutableMap.<String, AttributeType>builder()
                        .put(ATTR_ID, TYPE_ID)
                        .put(ATTR_GEODATA, TYPE_GEODATA)
                        .put(ATTR_TRIGGER, TYPE_TRIGGER)
                        .put(ATTR_CREATORADDRESS, TYPE_CREATORADDRESS)
                        .put(ATTR_WORKFLOWID, TYPE_WORKFLOWID)
                        .put(ATTR_PERSONIDS, TYPE_PERSONIDS)
                        .build();

        @Override
        public String getRepresentation() {
            return NAME;
        }

        @Override
        public Type getJavaType() {
            return GeofenceDescriptor.class;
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

        // Returns null for null and returns an existing instance as the same reference, without
        // copying; a Map goes through the map constructor; anything else, such as the String "x",
        // throws IllegalArgumentException.
        @Override
        @SuppressWarnings("unchecked")
        public Object coerce(Object o) {
            if(o == null)
                return null;
            if(o instanceof GeofenceDescriptor) return o;
            if(o instanceof Map) {
                return new GeofenceDescriptor((Map<String, Object>) o);
            }
            throw new IllegalArgumentException("Can't coerce " + o + " to " + NAME);
        }
    };

    /**
     * The type strings here are separate literals from the ones parsed into TYPE_*, so a type
     * change must be made in both places. geoData is the only attribute not marked optional.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
            Definitions.typeBuilder()
                    .withName(NAME)
                    .withDescription("A geofence descriptor is a virtual perimeter for a real-world geographic area, which could contain one or more geofence definitions")
                    .withVersion("1.0")
                    .withEnhances("")
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_ID)
                            .withDescription("The id of the GeoFenceEntity object that exists in Arcus")
                            .withType("string")
                            .optional()
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build())
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_GEODATA)
                            .withDescription("Geofence definition")
                            .withType("list<Geofence>")
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build())
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_TRIGGER)
                            .withDescription("If ENTRY, the workflow will be triggered when any participant enters the geofence boundary; " +
                                    " If EXIT, the workflow will be triggered when any participant leaves the geofence boundary")
                            .withType("enum<ENTRY,EXIT>")
                            .addEnumValue(TRIGGER_ENTRY)
                            .addEnumValue(TRIGGER_EXIT)
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build())
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_CREATORADDRESS)
                            .withDescription("platform address of the creator entity")
                            .withType("string")
                            .optional()
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build())
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_WORKFLOWID)
                            .withDescription("Workflow id related to geofence")
                            .withType("string")
                            .optional()
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build())
                    .addAttribute(Definitions.attributeBuilder()
                            .withName(ATTR_PERSONIDS)
                            .withDescription("Person ids")
                            .withType("list<string>")
                            .optional()
                            .withMin("")
                            .withMax("")
                            .withDefaultValue("")
                            .withUnit("")
                            .build());

    /**
     * Built once from the builder above, so it has to stay declared after DEFINITION_BUILDER.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * Every field may be null; the empty constructor leaves all six unset.
     */
    private String _id;
    private List<Map<String, Object>> _geoData;
    private String _trigger;
    private String _creatorAddress;
    private String _workflowId;
    private List<String> _personIds;

    public GeofenceDescriptor() {
    }

    /**
     * Copies field references only, so both objects share the same geoData and personIds lists; a
     * change to one of those lists shows up in both.
     */
    public GeofenceDescriptor(GeofenceDescriptor other) {
        this._id = other._id;
        this._geoData = other._geoData;
        this._trigger = other._trigger;
        this._creatorAddress = other._creatorAddress;
        this._workflowId = other._workflowId;
        this._personIds = other._personIds;
    }

    /**
     * Each value is read by its attribute name and passed through the matching TYPE_* coerce
     * before being cast; a coerced value of another class fails the cast with ClassCastException,
     * and a null map throws NullPointerException on the first get.
     */
    @SuppressWarnings("unchecked")
    public GeofenceDescriptor(Map<String, Object> map) {
        this._id = (String) TYPE_ID.coerce(map.get(ATTR_ID));
        this._geoData = (List<Map<String, Object>>) TYPE_GEODATA.coerce(map.get(ATTR_GEODATA));
        this._trigger = (String) TYPE_TRIGGER.coerce(map.get(ATTR_TRIGGER));
        this._creatorAddress = (String) TYPE_CREATORADDRESS.coerce(map.get(ATTR_CREATORADDRESS));
        this._workflowId = (String) TYPE_WORKFLOWID.coerce(map.get(ATTR_WORKFLOWID));
        this._personIds = (List<String>) TYPE_PERSONIDS.coerce(map.get(ATTR_PERSONIDS));
    }

    public String getId() {
        return _id;
    }

    /**
     * Setters store the argument as given and return this, so calls can be chained, for example
     * new GeofenceDescriptor().setId(id).setTrigger(TRIGGER_ENTRY).
     */
    public GeofenceDescriptor setId(String id) {
        this._id = id;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Map<String, Object>> getGeoData() {
        return _geoData;
    }

    public GeofenceDescriptor setGeoData(List<Map<String, Object>> geoData) {
        this._geoData = geoData;
        return this;
    }

    public String getTrigger() {
        return _trigger;
    }

    public GeofenceDescriptor setTrigger(String trigger) {
        this._trigger = trigger;
        return this;
    }

    public String getCreatorAddress() {
        return _creatorAddress;
    }

    public GeofenceDescriptor setCreatorAddress(String creatorAddress) {
        this._creatorAddress = creatorAddress;
        return this;
    }

    public String getWorkflowId() {
        return _workflowId;
    }

    public GeofenceDescriptor setWorkflowId(String workflowId) {
        this._workflowId = workflowId;
        return this;
    }

    public List<String> getPersonIds() {
        return _personIds;
    }

    public GeofenceDescriptor setPersonIds(List<String> personIds) {
        this._personIds = personIds;
        return this;
    }

    /**
     * Always writes all six keys, including unset fields as null values; the lists are put in by
     * reference, not copied.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>(6);
        map.put(ATTR_ID, _id);
        map.put(ATTR_GEODATA, _geoData);
        map.put(ATTR_TRIGGER, _trigger);
        map.put(ATTR_CREATORADDRESS, _creatorAddress);
        map.put(ATTR_WORKFLOWID, _workflowId);
        map.put(ATTR_PERSONIDS, _personIds);
        return map;
    }

    /**
     * Lets a subclass refuse equality with this class; equals asks the other object, so both sides
     * have to agree before any fields are compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GeofenceDescriptor;
    }

    /**
     * Compares the six fields one by one and treats two nulls as equal; lists compare by their
     * elements through List.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GeofenceDescriptor)) {
            return false;
        }
        GeofenceDescriptor other = (GeofenceDescriptor) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (_id == null ? other._id != null : !_id.equals(other._id)) {
            return false;
        }
        if (_geoData == null ? other._geoData != null : !_geoData.equals(other._geoData)) {
            return false;
        }
        if (_trigger == null ? other._trigger != null : !_trigger.equals(other._trigger)) {
            return false;
        }
        if (_creatorAddress == null ? other._creatorAddress != null : !_creatorAddress.equals(other._creatorAddress)) {
            return false;
        }
        if (_workflowId == null ? other._workflowId != null : !_workflowId.equals(other._workflowId)) {
            return false;
        }
        if (_personIds == null ? other._personIds != null : !_personIds.equals(other._personIds)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into a running total with multiplier 59, and a null field adds 43; with all
     * six fields null the sum passes the int range and wraps around, which does no harm to
     * hashing.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + (_id == null ? 43 : _id.hashCode());
        result = result * prime + (_geoData == null ? 43 : _geoData.hashCode());
        result = result * prime + (_trigger == null ? 43 : _trigger.hashCode());
        result = result * prime + (_creatorAddress == null ? 43 : _creatorAddress.hashCode());
        result = result * prime + (_workflowId == null ? 43 : _workflowId.hashCode());
        result = result * prime + (_personIds == null ? 43 : _personIds.hashCode());
        return result;
    }

    /**
     * Uses the underscored field names as labels and prints the lists through their own toString.
     */
    @Override
    public String toString() {
        return "GeofenceDescriptor(_id=" + _id + ", _geoData=" + _geoData + ", _trigger=" + _trigger
                + ", _creatorAddress=" + _creatorAddress + ", _workflowId=" + _workflowId
                + ", _personIds=" + _personIds + ")";
    }
}
