/*
 * Holds a linguistic-service configuration made of an enable flag, a provider name and a free-form
 * config map, and describes it to the attribute-type system in two ways. TYPE is an object type
 * whose coerce turns a Map into an instance through the Map constructor. That constructor runs
 * each entry through its per-attribute type, and toMap goes the other way with the same three
 * keys. DEFINITION is built once at class load from DEFINITION_BUILDER and records names,
 * descriptions, enum values and defaults. Instances are mutable with chaining setters, and equals
 * and hashCode compare all three fields.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeType.CollectionType;
import com.valrotra.capability.definition.AttributeType.EnumType;
import com.valrotra.capability.definition.AttributeType.ObjectType;
import com.valrotra.capability.definition.AttributeType.RawType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.valrotra.capability.definition.Definitions.attributeBuilder;
import static com.valrotra.capability.definition.Definitions.typeBuilder;

public class LinguisticServiceDescriptor implements Mappable
{
	public static final String NAME = "LinguisticServiceDescriptor";
	public static final String PROVIDER_AWS_LINGUISTIC = "AWS_LINGUISTIC";
	public static final String PROVIDER_AZURE_COGNITIVE = "AZURE_COGNITIVE";
	public static final String PROVIDER_AZURE_COGNITIVE_CONTAINERS = "AZURE_COGNITIVE_CONTAINERS";
	public static final String PROVIDER_AZURE_PRIVATE_COGNITIVE = "AZURE_PRIVATE_COGNITIVE";
	public static final String PROVIDER_ICE_LINGUISTIC = "ICE_LINGUISTIC";
	public static final AttributeType TYPE_CONFIGDATA = AttributeTypes.parse("object");
	public static final AttributeType TYPE_ENABLE = AttributeTypes.parse("boolean");
	public static final String ATTR_CONFIGDATA = "configData";
	public static final String ATTR_ENABLE = "enable";
	/**
	 * The values are in the same order as the provider attribute in DEFINITION_BUILDER, and the
	 * PROVIDER_ constants above carry the same five strings.
	 */
	public static final AttributeType TYPE_PROVIDER = AttributeTypes.enumOf(Arrays.asList("AZURE_COGNITIVE", "ICE_LINGUISTIC", "AZURE_PRIVATE_COGNITIVE", "AZURE_COGNITIVE_CONTAINERS", "AWS_LINGUISTIC"));
	public static final String ATTR_PROVIDER = "provider";
	/**
	 * This is the object type for this class: getAttributes maps each attribute key to the
	 * per-field types above, and the is/as methods report it as an object only, so asEnum and
	 * asCollection give null.
	 */
	public static final ObjectType TYPE = new ObjectType()
	{
		// The keys are written as literals that match the ATTR_ constants and the Map constructor.
		// ImmutableMap keeps insertion order and rejects changes.
		private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
				.put("enable", TYPE_ENABLE)
				.put("provider", TYPE_PROVIDER)
				.put("configData", TYPE_CONFIGDATA)
				.build();

		@Override
		public boolean isPrimitive()
		{
			return false;
		}

		@Override
		public boolean isObject()
		{
			return true;
		}

		@Override
		public boolean isEnum()
		{
			return false;
		}

		@Override
		public boolean isCollection()
		{
			return false;
		}

		@Override
		public RawType getRawType()
		{
			return RawType.OBJECT;
		}
		@Override
		public EnumType asEnum()
		{
			return null;
		}

		// Null passes through, and an existing instance is returned as is, not copied. Any Map is
		// read by the Map constructor, and every other value, such as a String, is rejected with
		// IllegalArgumentException.
		@Override
		public Object coerce(Object value)
		{
			if(value == null)
			return null;
			if(value instanceof LinguisticServiceDescriptor) return value;
			if(!(value instanceof Map)) throw new IllegalArgumentException("Can't coerce " + value + " to LinguisticServiceDescriptor");
			return new LinguisticServiceDescriptor((Map)value);
		}

		@Override
		public Type getJavaType()
		{
			return LinguisticServiceDescriptor.class;
		}
		@Override
		public String getRepresentation()
		{
			return NAME;
		}

		@Override
		public ObjectType asObject()
		{
			return this;
		}

		@Override
		public Map<String, AttributeType> getAttributes()
		{
			return attributes;
		}

		@Override
		public CollectionType asCollection()
		{
			return null;
		}
	};
	
	/**
	 * Supplies attribute metadata for DEFINITION. The defaults and the rules in the descriptions
	 * (provider null when enable is false, configData shape chosen by provider) are not applied by
	 * the setters or constructors of this class.
	 */
	protected static final TypeDefinitionBuilder DEFINITION_BUILDER = typeBuilder().withName(NAME)
		.withDescription("This is the LinguisticServiceDescriptor type object that captures common attributes in configuring a        linguistic service for an organization.")
		.withVersion("1.0")
		.withEnhances("")
		.addAttribute(attributeBuilder().withName("enable")
			.withDescription("A flag to enable/disable linguistic service.  This will update enableLinguisticService attribute in OrganizationConfig")
			.withType("boolean")
			.optional()
			.withMin("")
			.withMax("")
			.withDefaultValue("false")
			.withUnit("")
			.build())
		.addAttribute(attributeBuilder().withName("provider")
			.withDescription("Null if enable is false. Otherwise, default is AZURE_COGNITIVE")
			.withType("enum<AZURE_COGNITIVE,ICE_LINGUISTIC,AZURE_PRIVATE_COGNITIVE,AZURE_COGNITIVE_CONTAINERS,AWS_LINGUISTIC>")
			.optional()
			.addEnumValue("AZURE_COGNITIVE")
			.addEnumValue("ICE_LINGUISTIC")
			.addEnumValue("AZURE_PRIVATE_COGNITIVE")
			.addEnumValue("AZURE_COGNITIVE_CONTAINERS")
			.addEnumValue("AWS_LINGUISTIC")
			.withMin("")
			.withMax("")
			.withDefaultValue("AZURE_COGNITIVE")
			.withUnit("")
			.build())
		.addAttribute(attributeBuilder().withName("configData")
			.withDescription("Null if enable is false or provider is ICE_LINGUISTIC;  If provider is AZURE_COGNITIVE, type is AzureCognitiveConfig; If provider is AZURE_PRIVATE_COGNITIVE, type is AzurePrivateCognitiveConfig;  If provider is AZURE_COGNITIVE_CONTAINERS, type is AzureCognitiveContainersConfig;  If provider is AWS_LINGUISTIC, type is AwsLinguisticConfig.")
			.withType("object")
			.optional()
			.withMin("")
			.withMax("")
			.withDefaultValue("")
			.withUnit("")
			.build());
	
	/**
	 * Built during class initialisation and relies on DEFINITION_BUILDER being initialised above
	 * it.
	 */
	public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
	

	private Boolean _enable;
	private String _provider;
	/**
	 * Holds free-form settings whose expected shape depends on the provider, kept as a plain map.
	 */
	private Map<String , Object> _configData;
	public LinguisticServiceDescriptor() {
	}

	/**
	 * Copies field references, so the copy and the original share the same configData map.
	 */
	public LinguisticServiceDescriptor(LinguisticServiceDescriptor other) {
		this._enable = other._enable;
		this._provider = other._provider;
		this._configData = other._configData;
	}

	/**
	 * Reads the three keys and passes each value through its attribute type's coerce; a missing
	 * key hands null to coerce, and a null map throws NullPointerException. The casts require each
	 * coerce to return Boolean, String and Map respectively.
	 */
	public LinguisticServiceDescriptor(Map<String, Object> map) {
		this._enable = (Boolean) TYPE_ENABLE.coerce(map.get("enable"));
		this._provider = (String) TYPE_PROVIDER.coerce(map.get("provider"));
		this._configData = (Map<String , Object>) TYPE_CONFIGDATA.coerce(map.get("configData"));

	}

	protected boolean canEqual(Object other) {
		return other instanceof LinguisticServiceDescriptor;
	}

	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof LinguisticServiceDescriptor)) return false;
		LinguisticServiceDescriptor other = (LinguisticServiceDescriptor) o;
		// Asks the other object as well, so a subclass that overrides canEqual can refuse equality
		// and a.equals(b) still agrees with b.equals(a).
		if (!other.canEqual((Object) this)) return false;
		Object this$_enable = this._enable;
		Object other$_enable = other._enable;
		if (this$_enable == null ? other$_enable != null : !this$_enable.equals(other$_enable)) return false;
		Object this$_provider = this._provider;
		Object other$_provider = other._provider;
		if (this$_provider == null ? other$_provider != null : !this$_provider.equals(other$_provider)) return false;
		Object this$_configData = this._configData;
		Object other$_configData = other._configData;
		if (this$_configData == null ? other$_configData != null : !this$_configData.equals(other$_configData))
			return false;
		return true;
	}

	
	public Map<String , Object> getConfigData() {
		return _configData;
	}

	
	public Boolean getEnable() {
		return _enable;
	}

	
	public String getProvider() {
		return _provider;
	}

	
	/**
	 * Combines field hashes as result*59 + hash, using 43 for a null field. With all three null:
	 * 1*59+43=102, 102*59+43=6061, 6061*59+43=357642. It uses the same fields as equals, so equal
	 * objects hash alike.
	 */
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $_enable = this._enable;
		result = result * PRIME + ($_enable == null ? 43 : $_enable.hashCode());
		Object $_provider = this._provider;
		result = result * PRIME + ($_provider == null ? 43 : $_provider.hashCode());
		Object $_configData = this._configData;
		result = result * PRIME + ($_configData == null ? 43 : $_configData.hashCode());
		return result;
	}

	
	/**
	 * Assigns without validation or copying and returns this, so calls chain, e.g. new
	 * LinguisticServiceDescriptor().setEnable(true).setProvider(PROVIDER_AWS_LINGUISTIC).
	 */
	public LinguisticServiceDescriptor setConfigData(Map<String , Object> value) {
		_configData = value;
		return this;
	}

	
	public LinguisticServiceDescriptor setEnable(Boolean value) {
		_enable = value;
		return this;
	}

	
	public LinguisticServiceDescriptor setProvider(String value) {
		_provider = value;
		return this;
	}

	@Override
	public Map<String, Object> toMap() {
		// Builds a new HashMap on each call and stores null values too, using the keys the Map
		// constructor reads, so the result can be fed back to it.
		Map<String, Object> map = new HashMap<>(3);
		map.put("enable", _enable);
		map.put("provider", _provider);
		map.put("configData", _configData);
		return map;
	}

	public String toString() {
		return "LinguisticServiceDescriptor(_enable=" + this._enable + ", _provider=" + this._provider + ", _configData=" + this._configData +")";
	}
}
