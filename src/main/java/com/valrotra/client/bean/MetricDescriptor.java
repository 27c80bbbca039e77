/*
 * Models one metric as a bean with a type, name, description, list of labels and a map of named
 * double values, and converts it to and from a plain string-keyed map. The static block builds an
 * attribute type for each field, an object type whose coerce turns a map into an instance, and a
 * type definition describing the same five attributes. The map constructor coerces each raw value
 * through the matching attribute type, and toMap writes the fields back under the same five keys,
 * so the two form a round trip. Equality and hashing cover all five fields and treat two nulls as
 * equal.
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

public class MetricDescriptor implements Mappable {
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_LABELS = "labels";
    public static final String ATTR_METRICS = "metrics";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_TYPE = "type";
    public static final String NAME = "MetricDescriptor";
    public static final String TYPE_COUNTER = "COUNTER";
    public static final String TYPE_GAUGE = "GAUGE";
    public static final String TYPE_HISTOGRAM = "HISTOGRAM";
    public static final String TYPE_SUMMARY = "SUMMARY";
    /**
     * Per-attribute types, assigned in the static block; the map constructor runs each raw value
     * through the matching one, and TYPE lists them under their keys.
     */
    public static final AttributeType TYPE_TYPE;
    public static final AttributeType TYPE_NAME;
    public static final AttributeType TYPE_DESCRIPTION;
    public static final AttributeType TYPE_LABELS;
    public static final AttributeType TYPE_METRICS;
    /**
     * Object type for the whole bean, used to coerce a map or an existing instance into a
     * MetricDescriptor.
     */
    public static final AttributeType.ObjectType TYPE;
    /**
     * Holds the attribute descriptions; DEFINITION is built from it as the last step of the static
     * block.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
    public static final TypeDefinition DEFINITION;
    /**
     * Fields may be null; nothing here checks them, and equals, hashCode and toMap all handle null
     * values.
     */
    private String _type;
    private String _name;
    private String _description;
    private List<String> _labels;
    private Map<String, Double> _metrics;

    public MetricDescriptor() {
    }

    /**
     * Copies field references, so the copy shares the same labels list and metrics map; changing
     * either through one instance shows in the other.
     */
    public MetricDescriptor(MetricDescriptor other) {
        this._type = other._type;
        this._name = other._name;
        this._description = other._description;
        this._labels = other._labels;
        this._metrics = other._metrics;
    }

    /**
     * The map itself must not be null, since get is called on it; a missing key yields null, which
     * is then passed to coerce. The keys are the same literals as the ATTR_ constants and as toMap
     * uses.
     */
    public MetricDescriptor(Map<String, Object> map) {
        this._type = (String) TYPE_TYPE.coerce(map.get("type"));
        this._name = (String) TYPE_NAME.coerce(map.get("name"));
        this._description = (String) TYPE_DESCRIPTION.coerce(map.get("description"));
        this._labels = (List<String>) TYPE_LABELS.coerce(map.get("labels"));
        this._metrics = (Map<String, Double>) TYPE_METRICS.coerce(map.get("metrics"));
    }

    /**
     * Called by equals on the other object, so a subclass that overrides it can refuse equality
     * with a plain MetricDescriptor and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MetricDescriptor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MetricDescriptor)) {
            return false;
        }
        final MetricDescriptor other = (MetricDescriptor) o;
        // Asks the other side too: if other is a subclass whose canEqual rejects this class, the
        // result is false in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this_type = this._type;
        final Object other_type = other._type;
        // Null-safe comparison: two nulls match, a null and a non-null do not, otherwise equals
        // decides; the same pattern repeats for each field below.
        if (this_type == null ? other_type != null : !this_type.equals(other_type)) {
            return false;
        }
        final Object this_name = this._name;
        final Object other_name = other._name;
        if (this_name == null ? other_name != null : !this_name.equals(other_name)) {
            return false;
        }
        final Object this_description = this._description;
        final Object other_description = other._description;
        if (this_description == null ? other_description != null : !this_description.equals(other_description)) {
            return false;
        }
        final Object this_labels = this._labels;
        final Object other_labels = other._labels;
        if (this_labels == null ? other_labels != null : !this_labels.equals(other_labels)) {
            return false;
        }
        final Object this_metrics = this._metrics;
        final Object other_metrics = other._metrics;
        if (this_metrics == null ? other_metrics != null : !this_metrics.equals(other_metrics)) {
            return false;
        }
        return true;
    }

    public String getDescription() {
        return this._description;
    }

    public List<String> getLabels() {
        return this._labels;
    }

    public Map<String, Double> getMetrics() {
        return this._metrics;
    }

    public String getName() {
        return this._name;
    }

    public String getType() {
        return this._type;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 59 and uses 43 for a null field, in the same field
        // order as equals. With all five fields null the running value goes 1, 102, 6061, 357642,
        // 21100921 and ends at 1244954382. Larger values wrap around silently in int arithmetic.
        final int prime = 59;
        int result = 1;
        final Object $_type = this._type;
        result = result * prime + (($_type == null) ? 43 : $_type.hashCode());
        final Object $_name = this._name;
        result = result * prime + (($_name == null) ? 43 : $_name.hashCode());
        final Object $_description = this._description;
        result = result * prime + (($_description == null) ? 43 : $_description.hashCode());
        final Object $_labels = this._labels;
        result = result * prime + (($_labels == null) ? 43 : $_labels.hashCode());
        final Object $_metrics = this._metrics;
        result = result * prime + (($_metrics == null) ? 43 : $_metrics.hashCode());
        return result;
    }

    /**
     * Setters return this so calls can be chained, for example new
     * MetricDescriptor().setType(TYPE_GAUGE).setName(name).
     */
    public MetricDescriptor setDescription(String description) {
        this._description = description;
        return this;
    }

    public MetricDescriptor setLabels(List<String> labels) {
        this._labels = labels;
        return this;
    }

    public MetricDescriptor setMetrics(Map<String, Double> metrics) {
        this._metrics = metrics;
        return this;
    }

    public MetricDescriptor setName(String name) {
        this._name = name;
        return this;
    }

    public MetricDescriptor setType(String type) {
        this._type = type;
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        // Builds a new HashMap on each call with all five keys, null values included; the labels
        // list and metrics map are put by reference, not copied.
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("type", this._type);
        map.put("name", this._name);
        map.put("description", this._description);
        map.put("labels", this._labels);
        map.put("metrics", this._metrics);
        return map;
    }

    @Override
    public String toString() {
        return "MetricDescriptor(_type=" + this._type + ", _name=" + this._name + ", _description=" + this._description + ", _labels=" + this._labels + ", _metrics=" + this._metrics + ")";
    }

    static {
        // Lists the four values allowed for the type attribute, the same strings as the TYPE_
        // constants.
        TYPE_TYPE = AttributeTypes.enumOf(Arrays.asList("GAUGE", "COUNTER", "HISTOGRAM", "SUMMARY"));
        TYPE_NAME = AttributeTypes.parse("string");
        TYPE_DESCRIPTION = AttributeTypes.parse("string");
        TYPE_LABELS = AttributeTypes.parse("list<string>");
        TYPE_METRICS = AttributeTypes.parse("map<double>");
        // Must be created after the five attribute types above, because its initializer reads them
        // and Guava's ImmutableMap builder rejects null values.
        TYPE = new AttributeType.ObjectType() {
            private final Map<String, AttributeType> attributes;

            {
                this.attributes = ImmutableMap.<String, AttributeType>builder().put("type", MetricDescriptor.TYPE_TYPE).put("name", MetricDescriptor.TYPE_NAME).put("description", MetricDescriptor.TYPE_DESCRIPTION).put("labels", MetricDescriptor.TYPE_LABELS).put("metrics", MetricDescriptor.TYPE_METRICS).build();
            }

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
                return "MetricDescriptor";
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
                return MetricDescriptor.class;
            }

            @Override
            public Object coerce(Object value) {
                // Null and existing instances pass through unchanged, a map is converted with the
                // map constructor, and any other value is rejected with IllegalArgumentException.
                if (value == null || value instanceof MetricDescriptor) {
                    return value;
                }
                if (value instanceof Map) {
                    return new MetricDescriptor((Map) value);
                }
                throw new IllegalArgumentException("Can't coerce " + value + " to " + "MetricDescriptor");
            }
        };
        // Describes the same five attributes as TYPE, in the same order, with their type strings
        // and descriptions; min, max, default value and unit are left empty for each.
        DEFINITION_BUILDER = (((((((Definitions.typeBuilder().withName("MetricDescriptor").withDescription("A description of map metric.")).withVersion("1.0")).withEnhances("").addAttribute(((Definitions.attributeBuilder().withName("type").withDescription("Metric type")).withType("enum<GAUGE,COUNTER,HISTOGRAM,SUMMARY>").addEnumValue("GAUGE").addEnumValue("COUNTER").addEnumValue("HISTOGRAM").addEnumValue("SUMMARY").withMin("").withMax("").withDefaultValue("").withUnit("")).build())).addAttribute(((Definitions.attributeBuilder().withName("name").withDescription("Metric name")).withType("string").withMin("").withMax("").withDefaultValue("").withUnit("")).build())).addAttribute(((Definitions.attributeBuilder().withName("description").withDescription("Metric description")).withType("string").withMin("").withMax("").withDefaultValue("").withUnit("")).build())).addAttribute(((Definitions.attributeBuilder().withName("labels").withDescription("Metric labels")).withType("list<string>").withMin("").withMax("").withDefaultValue("").withUnit("")).build())).addAttribute(((Definitions.attributeBuilder().withName("metrics").withDescription("Time series data. Example: tx-success: 12. Key would be splitted by &#x27;-&#x27; character and metric with &#x27;name&#x27; and  with &#x27;tx&#x27;, &#x27;success&#x27; labels would be recorded")).withType("map<double>").withMin("").withMax("").withDefaultValue("").withUnit("")).build()));
        DEFINITION = MetricDescriptor.DEFINITION_BUILDER.build();
    }
}
