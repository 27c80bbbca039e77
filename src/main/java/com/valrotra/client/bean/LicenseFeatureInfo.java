/*
 * Holds license counts and a feature map as a bean that converts to and from a String-keyed map.
 * The map constructor passes each raw entry through the matching static attribute type's coerce
 * and then casts the result. toMap writes the same five keys back, so its output can be fed to the
 * map constructor again. The static block builds the attribute types first, then the anonymous
 * ObjectType that lists them and turns a null, an instance or a map into a LicenseFeatureInfo, and
 * last the TypeDefinition describing the same attributes. Setters return this so calls can be
 * chained.
 */
package com.valrotra.client.bean;

import static com.valrotra.capability.definition.Definitions.attributeBuilder;
import static com.valrotra.capability.definition.Definitions.typeBuilder;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeType.CollectionType;
import com.valrotra.capability.definition.AttributeType.EnumType;
import com.valrotra.capability.definition.AttributeType.ObjectType;
import com.valrotra.capability.definition.AttributeType.RawType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LicenseFeatureInfo implements Mappable {
	public static final String NAME = "LicenseFeatureInfo";
	/**
	 * Descriptor whose coerce turns untyped values into instances of this class; it is assigned in
	 * the static block below.
	 */
	public static final ObjectType TYPE;
	/**
	 * The constructor, toMap and the type descriptor spell these same key strings as literals
	 * rather than using the constants, so renaming a key means changing every one of those places.
	 */
	public static final String ATTR_LICENSEFEATURES = "licenseFeatures";
	public static final String ATTR_LICENSECONSUMEDCOUNT = "licenseConsumedCount";
	public static final String ATTR_ASSIGNEDLICENSECOUNT = "assignedLicenseCount";
	public static final String ATTR_BLOCKEDLICENSECOUNT = "blockedLicenseCount";
	public static final String ATTR_SUBORDINATELICENSECOUNT = "subordinateLicenseCount";
	public static final AttributeType TYPE_LICENSEFEATURES;
	public static final AttributeType TYPE_LICENSECONSUMEDCOUNT;
	public static final AttributeType TYPE_ASSIGNEDLICENSECOUNT;
	public static final AttributeType TYPE_BLOCKEDLICENSECOUNT;
	public static final AttributeType TYPE_SUBORDINATELICENSECOUNT;
	/**
	 * DEFINITION is the result of calling build on this builder once during class initialization.
	 */
	protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
	public static final TypeDefinition DEFINITION;
	/**
	 * The setter stores whatever map it is given by reference and the getter hands back that same
	 * reference, so changes made by a caller show through in this bean.
	 */
	private Map<String, Object> _licenseFeatures;
	/**
	 * The counts are boxed Longs, so null means absent, and equals, hashCode and toMap all treat
	 * null as an ordinary value.
	 */
	private Long _licenseConsumedCount;
	private Long _assignedLicenseCount;
	private Long _blockedLicenseCount;
	private Long _subordinateLicenseCount;

	public LicenseFeatureInfo() {
	}

	/**
	 * Copies references only, so the copy and the source share one licenseFeatures map; the Long
	 * counts are immutable boxes, so the map is the only shared mutable state. A null argument
	 * throws NullPointerException.
	 */
	public LicenseFeatureInfo(LicenseFeatureInfo copy) {
		this._licenseFeatures = copy._licenseFeatures;
		this._licenseConsumedCount = copy._licenseConsumedCount;
		this._assignedLicenseCount = copy._assignedLicenseCount;
		this._blockedLicenseCount = copy._blockedLicenseCount;
		this._subordinateLicenseCount = copy._subordinateLicenseCount;
	}

	/**
	 * A missing key yields null from map.get, and that null is handed to coerce; a null map throws
	 * NullPointerException on the first get. Each coerced result is cast, so a result that is not
	 * a Map or a Long fails here with ClassCastException.
	 */
	public LicenseFeatureInfo(Map<String, Object> map) {
		// The licenseFeatures attribute type is parsed from the single type name LicenseFeature,
		// and its coerced result is stored through a raw Map cast.
		this._licenseFeatures = (Map) TYPE_LICENSEFEATURES.coerce(map.get("licenseFeatures"));
		this._licenseConsumedCount = (Long) TYPE_LICENSECONSUMEDCOUNT.coerce(map.get("licenseConsumedCount"));
		this._assignedLicenseCount = (Long) TYPE_ASSIGNEDLICENSECOUNT.coerce(map.get("assignedLicenseCount"));
		this._blockedLicenseCount = (Long) TYPE_BLOCKEDLICENSECOUNT.coerce(map.get("blockedLicenseCount"));
		this._subordinateLicenseCount = (Long) TYPE_SUBORDINATELICENSECOUNT.coerce(map.get("subordinateLicenseCount"));
	}

	/**
	 * equals asks the other object's canEqual, so a subclass that overrides this to require its
	 * own type makes base and subclass instances unequal in both directions, which keeps equals
	 * symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof LicenseFeatureInfo;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof LicenseFeatureInfo)) {
			return false;
		}
		LicenseFeatureInfo other = (LicenseFeatureInfo) o;
		if (!other.canEqual(this)) {
			return false;
		}
		// Each check treats two nulls as equal and null against non-null as unequal, then falls
		// back to the field's own equals; the feature map is compared last, entry by entry, via
		// Map.equals.
		if (this._licenseConsumedCount == null ? other._licenseConsumedCount != null : !this._licenseConsumedCount.equals(other._licenseConsumedCount)) {
			return false;
		}
		if (this._assignedLicenseCount == null ? other._assignedLicenseCount != null : !this._assignedLicenseCount.equals(other._assignedLicenseCount)) {
			return false;
		}
		if (this._blockedLicenseCount == null ? other._blockedLicenseCount != null : !this._blockedLicenseCount.equals(other._blockedLicenseCount)) {
			return false;
		}
		if (this._subordinateLicenseCount == null ? other._subordinateLicenseCount != null : !this._subordinateLicenseCount.equals(other._subordinateLicenseCount)) {
			return false;
		}
		if (this._licenseFeatures == null ? other._licenseFeatures != null : !this._licenseFeatures.equals(other._licenseFeatures)) {
			return false;
		}
		return true;
	}

	public Long getAssignedLicenseCount() {
		return this._assignedLicenseCount;
	}

	public Long getBlockedLicenseCount() {
		return this._blockedLicenseCount;
	}

	public Long getLicenseConsumedCount() {
		return this._licenseConsumedCount;
	}

	public Map<String, Object> getLicenseFeatures() {
		return this._licenseFeatures;
	}

	public Long getSubordinateLicenseCount() {
		return this._subordinateLicenseCount;
	}

	@Override
	public int hashCode() {
		// Folds the fields in the same order equals compares them, multiplying by 59 at each step
		// and adding 43 for a null; int overflow wraps silently. With every field null:
		// 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921,
		// 21100921*59+43=1244954382.
		final int prime = 59;
		int result = 1;
		// For a small non-negative count, Long.hashCode is the value itself, so a
		// licenseConsumedCount of 5 gives 59+5=64 at this step instead of 102.
		result = result * prime + (this._licenseConsumedCount == null ? 43 : this._licenseConsumedCount.hashCode());
		result = result * prime + (this._assignedLicenseCount == null ? 43 : this._assignedLicenseCount.hashCode());
		result = result * prime + (this._blockedLicenseCount == null ? 43 : this._blockedLicenseCount.hashCode());
		result = result * prime + (this._subordinateLicenseCount == null ? 43 : this._subordinateLicenseCount.hashCode());
		result = result * prime + (this._licenseFeatures == null ? 43 : this._licenseFeatures.hashCode());
		return result;
	}

	/**
	 * Negative or null counts are stored as given, with no check, and the instance is returned for
	 * chaining.
	 */
	public LicenseFeatureInfo setAssignedLicenseCount(Long assignedLicenseCount) {
		this._assignedLicenseCount = assignedLicenseCount;
		return this;
	}

	public LicenseFeatureInfo setBlockedLicenseCount(Long blockedLicenseCount) {
		this._blockedLicenseCount = blockedLicenseCount;
		return this;
	}

	public LicenseFeatureInfo setLicenseConsumedCount(Long licenseConsumedCount) {
		this._licenseConsumedCount = licenseConsumedCount;
		return this;
	}

	public LicenseFeatureInfo setLicenseFeatures(Map<String, Object> licenseFeatures) {
		this._licenseFeatures = licenseFeatures;
		return this;
	}

	public LicenseFeatureInfo setSubordinateLicenseCount(Long subordinateLicenseCount) {
		this._subordinateLicenseCount = subordinateLicenseCount;
		return this;
	}

	@Override
	public Map<String, Object> toMap() {
		// All five keys are put even when their values are null, since HashMap accepts null
		// values, so readers see a present key with a null value rather than a missing key. The
		// map is new on each call, but its licenseFeatures entry is the bean's own map object.
		Map<String, Object> map = new HashMap<>(5);
		map.put("licenseFeatures", this._licenseFeatures);
		map.put("licenseConsumedCount", this._licenseConsumedCount);
		map.put("assignedLicenseCount", this._assignedLicenseCount);
		map.put("blockedLicenseCount", this._blockedLicenseCount);
		map.put("subordinateLicenseCount", this._subordinateLicenseCount);
		return map;
	}

	@Override
	public String toString() {
		return "LicenseFeatureInfo(_licenseFeatures=" + this._licenseFeatures + ", _licenseConsumedCount=" + this._licenseConsumedCount + ", _assignedLicenseCount=" + this._assignedLicenseCount + ", _blockedLicenseCount=" + this._blockedLicenseCount + ", _subordinateLicenseCount=" + this._subordinateLicenseCount + ")";
	}

	static {
		// attribute types must exist before TYPE collects them
		TYPE_LICENSEFEATURES = AttributeTypes.parse("LicenseFeature");
		// The four count attributes share the type string long, the same string the definition
		// below names for them.
		TYPE_LICENSECONSUMEDCOUNT = AttributeTypes.parse("long");
		TYPE_ASSIGNEDLICENSECOUNT = AttributeTypes.parse("long");
		TYPE_BLOCKEDLICENSECOUNT = AttributeTypes.parse("long");
		TYPE_SUBORDINATELICENSECOUNT = AttributeTypes.parse("long");
		// Anonymous ObjectType bound to this class; its attribute map is filled once, by an
		// instance initializer, when TYPE is created.
		TYPE = new ObjectType() {
			private final Map<String, AttributeType> attributes;

			{
				// Guava's ImmutableMap rejects null values and keeps insertion order, so a TYPE_
				// field still unset here would fail class initialization, and getAttributes
				// reports the attributes in this order.
				this.attributes = ImmutableMap.<String, AttributeType>builder().put("licenseFeatures", LicenseFeatureInfo.TYPE_LICENSEFEATURES).put("licenseConsumedCount", LicenseFeatureInfo.TYPE_LICENSECONSUMEDCOUNT).put("assignedLicenseCount", LicenseFeatureInfo.TYPE_ASSIGNEDLICENSECOUNT).put("blockedLicenseCount", LicenseFeatureInfo.TYPE_BLOCKEDLICENSECOUNT).put("subordinateLicenseCount", LicenseFeatureInfo.TYPE_SUBORDINATELICENSECOUNT).build();
			}

			@Override
			public RawType getRawType() {
				return RawType.OBJECT;
			}

			@Override
			public String getRepresentation() {
				return "LicenseFeatureInfo";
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
			public ObjectType asObject() {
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
			public Type getJavaType() {
				return LicenseFeatureInfo.class;
			}

			@Override
			public Object coerce(Object value) {
				if (value == null) {
					return null;
				} else if (value instanceof LicenseFeatureInfo) {
					return value;
				} else if (value instanceof Map) {
					return new LicenseFeatureInfo((Map) value);
				} else {
					throw new IllegalArgumentException("Can\'t coerce " + value + " to " + "LicenseFeatureInfo");
				}
			}

			@Override
			public Map<String, AttributeType> getAttributes() {
				return this.attributes;
			}
		};
		// Describes the same five attributes with the same type strings parsed above. Only
		// assignedLicenseCount, blockedLicenseCount and subordinateLicenseCount are marked
		// optional. Neither the constructors nor the setters check whether the other two are
		// present.
		DEFINITION_BUILDER = typeBuilder().withName("LicenseFeatureInfo").withDescription("A licensed features info and their count of consumers.").withVersion("1.0").withEnhances("").addAttribute(attributeBuilder().withName("licenseFeatures").withDescription("An array of LicenseFeature objects representing the set of features entitled by the license.").withType("LicenseFeature").withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(attributeBuilder().withName("licenseConsumedCount").withDescription("The count of entities actively consuming a license for each LicenseFeature.").withType("long").withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(attributeBuilder().withName("assignedLicenseCount").withDescription("The count of assigned licenses for each LicenseFeature. Exists only for MOBILE_CLIENTS/DESKTOP_CLIENTS features.").withType("long").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(attributeBuilder().withName("blockedLicenseCount").withDescription("The count of blocked licenses for each LicenseFeature. Exists only for MOBILE_CLIENTS/DESKTOP_CLIENTS features.").withType("long").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()).addAttribute(attributeBuilder().withName("subordinateLicenseCount").withDescription("The count of subordinate licenses for each LicenseFeature.").withType("long").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build());
		DEFINITION = DEFINITION_BUILDER.build();
	}
}
