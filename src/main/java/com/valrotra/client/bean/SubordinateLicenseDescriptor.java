/*
 * Holds a mutable record of ten license attributes, among them a status limited to ACTIVE or
 * EXPIRED, two timestamps, a feature list and a lite flag, and describes that shape twice. TYPE is
 * an object attribute type whose coerce builds instances from maps; DEFINITION is a type
 * definition assembled once in the static block. Maps come in through the map constructor, which
 * passes each value through the matching TYPE_ constant, and leave through toMap under the same
 * ATTR_ keys. Static fields initialize in textual order, so the TYPE_ constants precede TYPE and
 * the static block precedes DEFINITION.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubordinateLicenseDescriptor implements Mappable {
    public static final String NAME = "SubordinateLicenseDescriptor";
    /**
     * Map keys shared by TYPE's attribute map, the definition, the map constructor and toMap.
     */
    public static final String ATTR_ID = "id";
    public static final String ATTR_ORGANIZATIONID = "organizationId";
    public static final String ATTR_CREATED = "created";
    public static final String ATTR_EXPIRATIONDATE = "expirationDate";
    public static final String ATTR_STATUS = "status";
    /**
     * The same two status values are written out again as literals in TYPE_STATUS and in the
     * definition, so adding a status means changing all three places.
     */
    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String STATUS_EXPIRED = "EXPIRED";
    public static final String ATTR_INSTALLATIONID = "installationId";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_FEATURES = "features";
    public static final String ATTR_LITE = "lite";

    public static final AttributeType TYPE_ID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
    /**
     * Timestamp types; the map constructor casts their coerced results to java.util.Date.
     */
    public static final AttributeType TYPE_CREATED = AttributeTypes.parse("timestamp");
    public static final AttributeType TYPE_EXPIRATIONDATE = AttributeTypes.parse("timestamp");
    /**
     * Enum type over the two status strings; the map constructor casts its coerced result to
     * String.
     */
    public static final AttributeType TYPE_STATUS = AttributeTypes.enumOf(Arrays.asList(new String [] { "ACTIVE", "EXPIRED" }));
    public static final AttributeType TYPE_INSTALLATIONID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
    public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
    /**
     * The map constructor casts this type's coerced result to List<Map<String, Object>>, the
     * field's declared type.
     */
    public static final AttributeType TYPE_FEATURES = AttributeTypes.parse("list<LicenseFeatureDescriptor>");
    /**
     * The coerced result goes into the boxed _lite field, which can hold null.
     */
    public static final AttributeType TYPE_LITE = AttributeTypes.parse("boolean");
    /**
     * Reports itself only as an object, so asCollection and asEnum return null; callers check
     * isObject or getRawType before using them.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        // Guava's builder rejects null values, which is why every TYPE_ constant is declared
        // above; the map keeps insertion order and cannot be modified, so getAttributes returns it
        // directly.
        private final Map<String, AttributeType> attributes = ImmutableMap
                .<String, AttributeType> builder()
                .put(SubordinateLicenseDescriptor.ATTR_ID, SubordinateLicenseDescriptor.TYPE_ID)
                .put(SubordinateLicenseDescriptor.ATTR_ORGANIZATIONID, SubordinateLicenseDescriptor.TYPE_ORGANIZATIONID)
                .put(SubordinateLicenseDescriptor.ATTR_CREATED, SubordinateLicenseDescriptor.TYPE_CREATED)
                .put(SubordinateLicenseDescriptor.ATTR_EXPIRATIONDATE, SubordinateLicenseDescriptor.TYPE_EXPIRATIONDATE)
                .put(SubordinateLicenseDescriptor.ATTR_STATUS, SubordinateLicenseDescriptor.TYPE_STATUS)
                .put(SubordinateLicenseDescriptor.ATTR_INSTALLATIONID, SubordinateLicenseDescriptor.TYPE_INSTALLATIONID)
                .put(SubordinateLicenseDescriptor.ATTR_NAME, SubordinateLicenseDescriptor.TYPE_NAME)
                .put(SubordinateLicenseDescriptor.ATTR_DESCRIPTION, SubordinateLicenseDescriptor.TYPE_DESCRIPTION)
                .put(SubordinateLicenseDescriptor.ATTR_FEATURES, SubordinateLicenseDescriptor.TYPE_FEATURES)
                .put(SubordinateLicenseDescriptor.ATTR_LITE, SubordinateLicenseDescriptor.TYPE_LITE)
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
            return SubordinateLicenseDescriptor.class;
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
            return SubordinateLicenseDescriptor.NAME;
        }

        @Override
        public Object coerce(Object value) {
           // Null stays null, an existing instance comes back unchanged and uncopied, and a Map is
           // read by the map constructor; anything else, such as a String or a List, raises
           // IllegalArgumentException naming the value.
           if (value == null) return null;
            if (value instanceof SubordinateLicenseDescriptor) {
                return value;
            }
            else if (value instanceof Map) {
                return new SubordinateLicenseDescriptor((Map<String,Object>) value);
            }
            else {
                throw new IllegalArgumentException("Can't coerce " + value + " to " + SubordinateLicenseDescriptor.NAME);
            }
        }

    };
    /**
     * Set only in the static block; DEFINITION is declared after that block so that build runs on
     * the filled builder rather than on null.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
    static {
        Definitions.TypeDefinitionBuilder bldr = Definitions.typeBuilder();
        // Only organizationId and description call optional(); the other eight attributes omit it.
        // Status also lists its enum values, and lite is the only attribute whose default is not
        // empty. Type strings here must be kept in step with the TYPE_ constants by hand.
        bldr.withName(NAME)
                .withDescription("A description of subordinate license objects.")
                .withVersion("1.0")
                .withEnhances("")
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_ID)
                                .withDescription("The Arcus platform id of the SubordinateLicense object.")
                                .withType("string")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_ORGANIZATIONID)
                                .withDescription("The ID of the Organization that this SubordinateLicense belongs to.")
                                .withType("string")
                                .optional()
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_CREATED)
                                .withDescription("Date created")
                                .withType("timestamp")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_EXPIRATIONDATE)
                                .withDescription("Date the license will be expired")
                                .withType("timestamp")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_STATUS)
                                .withDescription("ACTIVE if the license has not expired; EXPIRED otherwise.")
                                .withType("enum<ACTIVE,EXPIRED>")
                                .addEnumValue("ACTIVE")
                                .addEnumValue("EXPIRED")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_INSTALLATIONID)
                                .withDescription("The installation id of the Arcus server to which this subordinate license is issued.")
                                .withType("string")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_NAME)
                                .withDescription("The name of subordinate license.")
                                .withType("string")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_DESCRIPTION)
                                .withDescription("A brief usage or description of the license")
                                .withType("string")
                                .optional()
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_FEATURES)
                                .withDescription("An array of LicenseConsumer objects representing the entities actively consuming a license.")
                                .withType("list<LicenseFeatureDescriptor>")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("")
                                .withUnit("")
                                .build())
                .addAttribute(Definitions.attributeBuilder()
                                .withName(ATTR_LITE)
                                .withDescription("True if lite license.")
                                .withType("boolean")
                                .withMin("")
                                .withMax("")
                                .withDefaultValue("false")
                                .withUnit("")
                                .build());
        DEFINITION_BUILDER = bldr;
    }
    /**
     * Built once when the class loads, from the builder the static block filled in.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * Every field starts null, including _lite, so a new instance does not carry the definition's
     * default of false until setLite is called.
     */
    private String _id;
    private String _organizationId;
    private Date _created;
    private Date _expirationDate;
    private String _status;
    private String _installationId;
    private String _name;
    private String _description;
    private List<Map<String, Object>> _features;
    private Boolean _lite;

    public SubordinateLicenseDescriptor() {
    }

    /**
     * Shallow copy: the two Date objects and the features list are shared with the source, so
     * mutating them through either instance is visible in both. A null source throws
     * NullPointerException.
     */
    public SubordinateLicenseDescriptor(SubordinateLicenseDescriptor copy) {
        this._id = copy._id;
        this._organizationId = copy._organizationId;
        this._created = copy._created;
        this._expirationDate = copy._expirationDate;
        this._status = copy._status;
        this._installationId = copy._installationId;
        this._name = copy._name;
        this._description = copy._description;
        this._features = copy._features;
        this._lite = copy._lite;
    }

    /**
     * Looks up each value by its ATTR_ key and coerces it through the matching type, so an absent
     * key hands null to coerce. A null map throws NullPointerException, and a coerced value of an
     * unexpected class fails the cast with ClassCastException.
     */
    public SubordinateLicenseDescriptor(Map<String, Object> map) {
        this._id = (String) TYPE_ID.coerce(map.get(ATTR_ID));
        this._organizationId = (String) TYPE_ORGANIZATIONID.coerce(map.get(ATTR_ORGANIZATIONID));
        this._created = (Date) TYPE_CREATED.coerce(map.get(ATTR_CREATED));
        this._expirationDate = (Date) TYPE_EXPIRATIONDATE.coerce(map.get(ATTR_EXPIRATIONDATE));
        this._status = (String) TYPE_STATUS.coerce(map.get(ATTR_STATUS));
        this._installationId = (String) TYPE_INSTALLATIONID.coerce(map.get(ATTR_INSTALLATIONID));
        this._name = (String) TYPE_NAME.coerce(map.get(ATTR_NAME));
        this._description = (String) TYPE_DESCRIPTION.coerce(map.get(ATTR_DESCRIPTION));
        this._features = (List<Map<String, Object>>) TYPE_FEATURES.coerce(map.get(ATTR_FEATURES));
        this._lite = (Boolean) TYPE_LITE.coerce(map.get(ATTR_LITE));
    }

    public String getId() {
        return this._id;
    }

    /**
     * Setters return this for chaining, as in new
     * SubordinateLicenseDescriptor().setId(id).setLite(false), and store values as given without
     * passing them through the TYPE_ constants.
     */
    public SubordinateLicenseDescriptor setId(String id) {
        this._id = id;
        return this;
    }

    public String getOrganizationId() {
        return this._organizationId;
    }

    public SubordinateLicenseDescriptor setOrganizationId(String organizationId) {
        this._organizationId = organizationId;
        return this;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this instance and
     * its hash.
     */
    public Date getCreated() {
        return this._created;
    }

    public SubordinateLicenseDescriptor setCreated(Date created) {
        this._created = created;
        return this;
    }

    public Date getExpirationDate() {
        return this._expirationDate;
    }

    public SubordinateLicenseDescriptor setExpirationDate(Date expirationDate) {
        this._expirationDate = expirationDate;
        return this;
    }

    public String getStatus() {
        return this._status;
    }

    /**
     * Only the map constructor routes status through TYPE_STATUS; this setter stores its argument
     * directly.
     */
    public SubordinateLicenseDescriptor setStatus(String status) {
        this._status = status;
        return this;
    }

    public String getInstallationId() {
        return this._installationId;
    }

    public SubordinateLicenseDescriptor setInstallationId(String installationId) {
        this._installationId = installationId;
        return this;
    }

    public String getName() {
        return this._name;
    }

    public SubordinateLicenseDescriptor setName(String name) {
        this._name = name;
        return this;
    }

    public String getDescription() {
        return this._description;
    }

    public SubordinateLicenseDescriptor setDescription(String description) {
        this._description = description;
        return this;
    }

    /**
     * Returns the stored list itself, so adding or removing elements changes this object's equals
     * and hashCode results.
     */
    public List<Map<String, Object>> getFeatures() {
        return this._features;
    }

    public SubordinateLicenseDescriptor setFeatures(List<Map<String, Object>> features) {
        this._features = features;
        return this;
    }

    public Boolean getLite() {
        return this._lite;
    }

    /**
     * Accepts null, which equals, hashCode and toString all handle.
     */
    public SubordinateLicenseDescriptor setLite(Boolean lite) {
        this._lite = lite;
        return this;
    }

    /**
     * Lets a subclass refuse equality with plain instances; equals asks the other object, so both
     * sides must agree before fields are compared.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SubordinateLicenseDescriptor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubordinateLicenseDescriptor)) return false;
        SubordinateLicenseDescriptor other = (SubordinateLicenseDescriptor) o;
        if (!other.canEqual(this)) return false;
        // Compares _lite first and then the remaining fields in declaration order, and hashCode
        // folds them in this same order. Two nulls match. Dates compare by their millisecond
        // value, and feature lists compare element by element.
        if (this._lite == null ? other._lite != null : !this._lite.equals(other._lite)) return false;
        if (this._id == null ? other._id != null : !this._id.equals(other._id)) return false;
        if (this._organizationId == null ? other._organizationId != null : !this._organizationId.equals(other._organizationId)) return false;
        if (this._created == null ? other._created != null : !this._created.equals(other._created)) return false;
        if (this._expirationDate == null ? other._expirationDate != null : !this._expirationDate.equals(other._expirationDate)) return false;
        if (this._status == null ? other._status != null : !this._status.equals(other._status)) return false;
        if (this._installationId == null ? other._installationId != null : !this._installationId.equals(other._installationId)) return false;
        if (this._name == null ? other._name != null : !this._name.equals(other._name)) return false;
        if (this._description == null ? other._description != null : !this._description.equals(other._description)) return false;
        if (this._features == null ? other._features != null : !this._features.equals(other._features)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 for
        // null. For example, with _lite set to TRUE the first step gives 59 + 1231 = 1290,
        // Boolean.TRUE's hash being 1231, and every null field after that adds 43. Int arithmetic
        // wraps on overflow.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this._lite == null ? 43 : this._lite.hashCode());
        result = result * PRIME + (this._id == null ? 43 : this._id.hashCode());
        result = result * PRIME + (this._organizationId == null ? 43 : this._organizationId.hashCode());
        result = result * PRIME + (this._created == null ? 43 : this._created.hashCode());
        result = result * PRIME + (this._expirationDate == null ? 43 : this._expirationDate.hashCode());
        result = result * PRIME + (this._status == null ? 43 : this._status.hashCode());
        result = result * PRIME + (this._installationId == null ? 43 : this._installationId.hashCode());
        result = result * PRIME + (this._name == null ? 43 : this._name.hashCode());
        result = result * PRIME + (this._description == null ? 43 : this._description.hashCode());
        result = result * PRIME + (this._features == null ? 43 : this._features.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString and features through the list's own toString, and null
        // fields print as null.
        return "SubordinateLicenseDescriptor(_id=" + this._id + ", _organizationId=" + this._organizationId
                + ", _created=" + this._created + ", _expirationDate=" + this._expirationDate
                + ", _status=" + this._status + ", _installationId=" + this._installationId
                + ", _name=" + this._name + ", _description=" + this._description
                + ", _features=" + this._features + ", _lite=" + this._lite + ")";
    }

    public Map<String, Object> toMap() {
        // Returns a new map on each call that always holds all ten keys, with null values for
        // unset fields. The Date objects and the features list go in by reference, so changing
        // them through the map changes this object.
        Map<String, Object> map = new HashMap<>(10);
        map.put(ATTR_ID, this._id);
        map.put(ATTR_ORGANIZATIONID, this._organizationId);
        map.put(ATTR_CREATED, this._created);
        map.put(ATTR_EXPIRATIONDATE, this._expirationDate);
        map.put(ATTR_STATUS, this._status);
        map.put(ATTR_INSTALLATIONID, this._installationId);
        map.put(ATTR_NAME, this._name);
        map.put(ATTR_DESCRIPTION, this._description);
        map.put(ATTR_FEATURES, this._features);
        map.put(ATTR_LITE, this._lite);
        return map;
    }
}
