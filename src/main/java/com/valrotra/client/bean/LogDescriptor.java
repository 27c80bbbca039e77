/*
 * Holds one log entry (timestamp, severity, tags and message) and connects it to the
 * attribute-type system. TYPE coerces a Map into an instance through the Map constructor, which
 * runs each entry through its per-attribute type, and toMap produces a map with the same four
 * keys. DEFINITION, built once at class load from DEFINITION_BUILDER, records that message is the
 * only attribute not marked optional and that severity names INFO as its default. Instances are
 * mutable with chaining setters, and equals and hashCode compare all four fields.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.valrotra.capability.definition.Definitions.attributeBuilder;
import static com.valrotra.capability.definition.Definitions.typeBuilder;

public class LogDescriptor implements Mappable
{
	public static final String NAME = "LogDescriptor";
	public static final AttributeType TYPE_TIMESTAMP = AttributeTypes.parse("timestamp");
	public static final String ATTR_TIMESTAMP = "timestamp";
	public static final String SEVERITY_DEBUG = "DEBUG";
	public static final String SEVERITY_ERROR = "ERROR";
	public static final String SEVERITY_INFO = "INFO";
	public static final String SEVERITY_TRACE = "TRACE";
	public static final String SEVERITY_WARN = "WARN";
	/**
	 * The values follow the order of the severity attribute in DEFINITION_BUILDER, not the
	 * SEVERITY_ constants, which list the same five strings alphabetically.
	 */
	public static final AttributeType TYPE_SEVERITY = AttributeTypes.enumOf(Arrays.asList("DEBUG", "INFO", "WARN", "ERROR", "TRACE"));
	public static final String ATTR_SEVERITY = "severity";
	/**
	 * Parsed from the same list<string> text as the tags attribute definition.
	 */
	public static final AttributeType TYPE_TAGS = AttributeTypes.parse("list<string>");
	public static final String ATTR_TAGS = "tags";
	public static final AttributeType TYPE_MESSAGE = AttributeTypes.parse("string");
	public static final String ATTR_MESSAGE = "message";
	public static final ObjectType TYPE = new ObjectType()
	{
		// An immutable key-to-type map in insertion order whose literal keys match the ATTR_
		// constants and the Map constructor.
		private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
				.put("timestamp", TYPE_TIMESTAMP)
				.put("severity", TYPE_SEVERITY)
				.put("tags", TYPE_TAGS)
				.put("message", TYPE_MESSAGE)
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

		// Returns null for null and an existing LogDescriptor as is. A Map goes to the Map
		// constructor, and anything else throws IllegalArgumentException naming the value.
		@Override
		public Object coerce(Object value)
		{
			if(value == null)
			return null;
			if(value instanceof LogDescriptor) return value;
			if(!(value instanceof Map)) throw new IllegalArgumentException("Can't coerce " + value + " to LogDescriptor");
			return new LogDescriptor((Map)value);
		}

		@Override
		public Type getJavaType()
		{
			return LogDescriptor.class;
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
	 * message is the only attribute added without optional(). The timestamp and severity fallbacks
	 * in the descriptions are not applied by this class's constructors or setters.
	 */
	protected static final TypeDefinitionBuilder DEFINITION_BUILDER = typeBuilder().withName(NAME)
		.withDescription("A description of Log entry.")
		.withVersion("1.0")
		.withEnhances("")
		.addAttribute(attributeBuilder().withName("timestamp")
			.withDescription("Client suppplied timestamp.  If null, will use the log receive timestamp")
			.withType("timestamp")
			.optional()
			.withMin("")
			.withMax("")
			.withDefaultValue("")
			.withUnit("")
			.build())
		.addAttribute(attributeBuilder().withName("severity")
			.withDescription("Log severity.  If null, default INFO")
			.withType("enum<DEBUG,INFO,WARN,ERROR,TRACE>")
			.optional()
			.addEnumValue("DEBUG")
			.addEnumValue("INFO")
			.addEnumValue("WARN")
			.addEnumValue("ERROR")
			.addEnumValue("TRACE")
			.withMin("")
			.withMax("")
			.withDefaultValue("INFO")
			.withUnit("")
			.build())
		.addAttribute(attributeBuilder().withName("tags")
			.withDescription("a list of tags associated with the log")
			.withType("list<string>")
			.optional()
			.withMin("")
			.withMax("")
			.withDefaultValue("")
			.withUnit("")
			.build())
		.addAttribute(attributeBuilder().withName("message")
			.withDescription("log content")
			.withType("string")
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
	

	/**
	 * Date is mutable and is stored by reference, as is the tags list.
	 */
	private Date _timestamp;
	private String _severity;
	private List<String> _tags;
	private String _message;
	public LogDescriptor() {
	}

	/**
	 * Shallow copy: the timestamp Date and tags list are shared with other, so a change made
	 * through either object shows in both.
	 */
	public LogDescriptor(LogDescriptor other) {
		this._timestamp = other._timestamp;
		this._severity = other._severity;
		this._tags = other._tags;
		this._message = other._message;
	}

	/**
	 * Coerces each of the four keys with its type; missing keys pass null to coerce. The casts
	 * require the coerce calls to return Date, String, List and String in that order.
	 */
	public LogDescriptor(Map<String, Object> map) {
		this._timestamp = (Date) TYPE_TIMESTAMP.coerce(map.get("timestamp"));
		this._severity = (String) TYPE_SEVERITY.coerce(map.get("severity"));
		this._tags = (List<String>) TYPE_TAGS.coerce(map.get("tags"));
		this._message = (String) TYPE_MESSAGE.coerce(map.get("message"));

	}

	protected boolean canEqual(Object other) {
		return other instanceof LogDescriptor;
	}

	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof LogDescriptor)) return false;
		LogDescriptor other = (LogDescriptor) o;
		// Checks in the other direction too, so a subclass overriding canEqual can decline
		// equality and the result stays symmetric.
		if (!other.canEqual((Object) this)) return false;
		Object this$_timestamp = this._timestamp;
		Object other$_timestamp = other._timestamp;
		if (this$_timestamp == null ? other$_timestamp != null : !this$_timestamp.equals(other$_timestamp))
			return false;
		Object this$_severity = this._severity;
		Object other$_severity = other._severity;
		if (this$_severity == null ? other$_severity != null : !this$_severity.equals(other$_severity)) return false;
		Object this$_tags = this._tags;
		Object other$_tags = other._tags;
		// List equality is element-wise and ordered, so the same tags in another order make the
		// entries unequal.
		if (this$_tags == null ? other$_tags != null : !this$_tags.equals(other$_tags)) return false;
		Object this$_message = this._message;
		Object other$_message = other._message;
		if (this$_message == null ? other$_message != null : !this$_message.equals(other$_message)) return false;
		return true;
	}

	
	public String getMessage() {
		return _message;
	}

	
	public String getSeverity() {
		return _severity;
	}

	
	public List<String> getTags() {
		return _tags;
	}

	
	public Date getTimestamp() {
		return _timestamp;
	}

	
	/**
	 * Uses the same scheme as equals over four fields: result*59 + hash, with 43 for null. All
	 * null gives 102, 6061, 357642, then 357642*59+43 = 21100921.
	 */
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $_timestamp = this._timestamp;
		result = result * PRIME + ($_timestamp == null ? 43 : $_timestamp.hashCode());
		Object $_severity = this._severity;
		result = result * PRIME + ($_severity == null ? 43 : $_severity.hashCode());
		Object $_tags = this._tags;
		result = result * PRIME + ($_tags == null ? 43 : $_tags.hashCode());
		Object $_message = this._message;
		result = result * PRIME + ($_message == null ? 43 : $_message.hashCode());
		return result;
	}

	
	public LogDescriptor setMessage(String value) {
		_message = value;
		return this;
	}

	
	public LogDescriptor setSeverity(String value) {
		_severity = value;
		return this;
	}

	
	public LogDescriptor setTags(List<String> value) {
		_tags = value;
		return this;
	}

	
	/**
	 * Keeps the caller's Date object itself, so later changes to it alter this entry's equals and
	 * hashCode results.
	 */
	public LogDescriptor setTimestamp(Date value) {
		_timestamp = value;
		return this;
	}

	@Override
	public Map<String, Object> toMap() {
		// Capacity 4 for four entries. Nulls are stored too, so all four keys are always present
		// in the result.
		Map<String, Object> map = new HashMap<>(4);
		map.put("timestamp", _timestamp);
		map.put("severity", _severity);
		map.put("tags", _tags);
		map.put("message", _message);
		return map;
	}

	/**
	 * The Date and List fields render through their own toString.
	 */
	public String toString() {
		return "LogDescriptor(_timestamp=" + this._timestamp + ", _severity=" + this._severity + ", _tags=" + this._tags + ", _message=" + this._message +")";
	}
}
