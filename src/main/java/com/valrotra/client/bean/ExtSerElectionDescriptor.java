/*
 * Defines a mutable bean for leader-election settings, together with two schemas for it: an
 * ObjectType (TYPE) that maps each attribute name to an AttributeType and coerces maps or
 * instances into the bean, and a TypeDefinition (DEFINITION) that describes the same eight
 * attributes with descriptions, enum values and defaults. Data comes in through chained setters or
 * through the Map constructor, which runs each raw value through its matching TYPE_* coerce. toMap
 * writes the same keys back out, so its result can be fed into the constructor again. Static
 * fields initialize in textual order, so the TYPE_* constants must stay above TYPE, and
 * DEFINITION_BUILDER above DEFINITION.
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
import java.util.Map;
import java.util.Set;

/**
 * Implements Mappable through toMap; the class keeps no invariants of its own, and every field may
 * be null until it is set or coerced.
 */
public class ExtSerElectionDescriptor implements Mappable {

	/**
	 * Used as TYPE's representation and as the name given to the type definition builder.
	 */
	public static final String NAME = "ExtSerElectionDescriptor";

	/**
	 * These mode strings are the values behind TYPE_MODE and the enum values of the mode
	 * attribute; MODE_NONE and QUORUM_NONE are the same string "NONE" but belong to different
	 * enums.
	 */
	public static final String MODE_AUTO = "AUTO";
	public static final String MODE_FIXED = "FIXED";
	public static final String MODE_NONE = "NONE";

	/**
	 * Transport values in the order TYPE_TRANSPORT and the definition list them; the definition
	 * declares RP_IGMP as the default.
	 */
	public static final String TRANSPORT_RP_IGMP = "RP_IGMP";
	public static final String TRANSPORT_RP = "RP";
	public static final String TRANSPORT_IGMP = "IGMP";
	public static final String TRANSPORT_HTTP = "HTTP";

	/**
	 * Quorum values; the definition declares QUORUM_NONE as the default.
	 */
	public static final String QUORUM_N_MINUS_ONE = "N_MINUS_ONE";
	public static final String QUORUM_MAJORITY = "MAJORITY";
	public static final String QUORUM_NONE = "NONE";

	/**
	 * Keys used by the Map constructor, toMap and the definition builder; TYPE's attribute map
	 * repeats these names as literal strings, so renaming one means changing both places.
	 */
	public static final String ATTR_MODE = "mode";
	public static final String ATTR_TRANSPORT = "transport";
	public static final String ATTR_QUORUM = "quorum";
	public static final String ATTR_PERIODMS = "periodMs";
	public static final String ATTR_CONSECUTIVEELECTIONS = "consecutiveElections";
	public static final String ATTR_ASSEMBLYPOINTS = "assemblyPoints";
	public static final String ATTR_GROUPADDRESS = "groupAddress";
	public static final String ATTR_SHAREDSECRET = "sharedSecret";

	/**
	 * The enum types are built from the same constants the definition lists, so both schemas
	 * accept the same values.
	 */
	public static final AttributeType TYPE_MODE = AttributeTypes.enumOf(Arrays.asList(MODE_AUTO,MODE_FIXED,MODE_NONE));
	public static final AttributeType TYPE_TRANSPORT = AttributeTypes.enumOf(Arrays.asList(TRANSPORT_RP_IGMP,TRANSPORT_RP,TRANSPORT_IGMP,TRANSPORT_HTTP));
	public static final AttributeType TYPE_QUORUM = AttributeTypes.enumOf(Arrays.asList(QUORUM_N_MINUS_ONE,QUORUM_MAJORITY,QUORUM_NONE));
	/**
	 * The remaining types are parsed from type-name strings; periodMs and consecutiveElections
	 * both parse "int" but are kept as separate constants.
	 */
	public static final AttributeType TYPE_PERIODMS = AttributeTypes.parse("int");
	public static final AttributeType TYPE_CONSECUTIVEELECTIONS = AttributeTypes.parse("int");
	public static final AttributeType TYPE_ASSEMBLYPOINTS = AttributeTypes.parse("set<string>");
	public static final AttributeType TYPE_GROUPADDRESS = AttributeTypes.parse("InetAddress");
	public static final AttributeType TYPE_SHAREDSECRET = AttributeTypes.parse("string");

	/**
	 * Object type describing this bean's attributes
	 */
	public static final AttributeType.ObjectType TYPE =
		new AttributeType.ObjectType() {

		// Guava's ImmutableMap keeps insertion order and rejects null values, so if a TYPE_*
		// constant were declared below TYPE it would still be null here and class initialization
		// would fail.
		private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
			.put("mode", TYPE_MODE)
			.put("transport", TYPE_TRANSPORT)
			.put("quorum", TYPE_QUORUM)
			.put("periodMs", TYPE_PERIODMS)
			.put("consecutiveElections", TYPE_CONSECUTIVEELECTIONS)
			.put("assemblyPoints", TYPE_ASSEMBLYPOINTS)
			.put("groupAddress", TYPE_GROUPADDRESS)
			.put("sharedSecret", TYPE_SHAREDSECRET)
			.build();

    	// This type is only an object shape, so the collection and enum views are null; the is*
    	// methods below report the same shape.
    	@Override
    	public CollectionType asCollection() {
    		return null;
    	}

    	@Override
    	public EnumType asEnum() {
    		return null;
    	}

    	@Override
    	public ObjectType asObject() {
    		return this;
    	}

    	@Override
    	@SuppressWarnings("unchecked")
    	public Object coerce(Object value) {
    		// A null input yields null rather than an empty bean.
    		if (value == null) {
    			return null;
    		}
    		// An existing bean is returned as the same instance, not a copy.
    		if (value instanceof ExtSerElectionDescriptor) {
    			return (ExtSerElectionDescriptor) value;
    		}
    		else if (value instanceof Map) {
    			// A map is handed to the Map constructor; the generic cast is unchecked, so only
    			// the lookups by ATTR_* keys and the casts inside that constructor can catch wrong
    			// contents.
    			return new ExtSerElectionDescriptor((Map<String, Object>) value);
    		}

    		else {
    			// Any other input, such as a String or a List, is rejected here.
    			throw new IllegalArgumentException("Can't coerce " + value + " to ExtSerElectionDescriptor");
    		}
    	}

        @Override
        public Map<String, AttributeType> getAttributes() {
            // Returns the single immutable map shared by all callers, so callers cannot alter the
            // schema.
            return this.attributes;
        }

        @Override
        public Type getJavaType() {
            return ExtSerElectionDescriptor.class;
        }

        @Override
        public RawType getRawType() {
            return RawType.OBJECT;
        }

        @Override
        public String getRepresentation() {
            return NAME;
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
    };

	/**
	 * Capability type definition builder
	 */
	protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
		Definitions
			.typeBuilder()
			.withName(NAME)
			.withDescription("Describes election descriptor used by external servers in a leader election process.")
			.withVersion("1.0")
			.withEnhances("")
	
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_MODE)
	               .withDescription("Election mode.  AUTO means all available agents should elect a leader and the elected leader should take active; FIXED means leadership election is disabled and a specific server is designated the leader by the system administrator; NONE means single instance external server, thus no election.")
	               .withType("enum<AUTO,FIXED,NONE>")
	               .optional()
	               .addEnumValue(MODE_AUTO)
				   .addEnumValue(MODE_FIXED)
				   .addEnumValue(MODE_NONE)
	               .withMin("")
	               .withMax("")
	               .withDefaultValue("")
	               .withUnit("")
	               .build()
	         )
	         
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_TRANSPORT)
	               .withDescription("indicating the network transport to use for leader election. Default is both.")
	               .withType("enum<RP_IGMP,RP,IGMP,HTTP>")
	               .optional()
	               .addEnumValue(TRANSPORT_RP_IGMP)
				   .addEnumValue(TRANSPORT_RP)
				   .addEnumValue(TRANSPORT_IGMP)
				   .addEnumValue(TRANSPORT_HTTP)
	               .withMin("")
	               .withMax("")
	               .withDefaultValue("RP_IGMP")
	               .withUnit("")
	               .build()
	         )
	         
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_QUORUM)
	               .withDescription("indicating the network transport to use for leader election. Default is both.")
	               .withType("enum<N_MINUS_ONE,MAJORITY,NONE>")
	               .optional()
	               .addEnumValue(QUORUM_N_MINUS_ONE)
				   .addEnumValue(QUORUM_MAJORITY)
				   .addEnumValue(QUORUM_NONE)

	               .withMin("")
	               .withMax("")
	               .withDefaultValue(QUORUM_NONE)
	               .withUnit("")
	               .build()
	         )
	         
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_PERIODMS)
	               .withDescription("The duration in milliseconds between discovery messages. For example, 15000")
	               .withType("int")
	               .optional()
	               .withMin("")
	               .withMax("")
	               .withDefaultValue("5000")
	               .withUnit("")
	               .build()
	         )
	         
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_CONSECUTIVEELECTIONS)
	               .withDescription("The number of consecutive elections required before changing state.")
	               .withType("int")
	               .optional()
	               .withMin("1")
	               .withMax("")
	               .withDefaultValue("3")
	               .withUnit("")
	               .build()
	         )
	         
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_ASSEMBLYPOINTS)
	               .withDescription("A set of assembly point IDs.  Required when Rallypoint is used as one of the transports")
	               .withType("set<string>")
	               .optional()
	               .withMin("")
	               .withMax("")
	               .withDefaultValue("")
	               .withUnit("")
	               .build()
	         )
	         
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_GROUPADDRESS)
	               .withDescription("The IGMP group address on which discovery messages are broadcast.  Required when IGMP is used as one of the transports.")
	               .withType("InetAddress")
	               .optional()
	               .withMin("")
	               .withMax("")
	               .withDefaultValue("")
	               .withUnit("")
	               .build()
	         )
	         
	      .addAttribute(
	            Definitions
	               .attributeBuilder()
	               .withName(ATTR_SHAREDSECRET)
	               .withDescription("A salt value used to authenticate election broadcast messages. Every agent who may participate in a leader election must be provisioned with the same shared secret.")
	               .withType("string")
	               .optional()
	               .withMin("")
	               .withMax("")
	               .withDefaultValue("")
	               .withUnit("")
	               .build()
	         )
;

    /**
     * Capability definition
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

	/**
	 * All fields use boxed or reference types so that null can mean "not set"; the definition
	 * marks every attribute optional.
	 */
	private String _mode;
	private String _transport;
	private String _quorum;
	private Integer _periodMs;
	private Integer _consecutiveElections;
	private Set<String> _assemblyPoints;
	private Map<String,Object> _groupAddress;
	private String _sharedSecret;
	
	/**
	 * Leaves every field null; values are filled in with the chained setters.
	 */
	public ExtSerElectionDescriptor() {
		
	}
	
	/**
	 * Copies references only, so _assemblyPoints and _groupAddress are shared with other, and a
	 * change to the set or map through either bean shows in both; a null other throws
	 * NullPointerException.
	 */
	public ExtSerElectionDescriptor(ExtSerElectionDescriptor other) {

		_mode =  other._mode;
		_transport =  other._transport;
		_quorum =  other._quorum;
		_periodMs =  other._periodMs;
		_consecutiveElections =  other._consecutiveElections;
		_assemblyPoints =  other._assemblyPoints;
		_groupAddress =  other._groupAddress;
		_sharedSecret =  other._sharedSecret;

	}

	/**
	 * Builds a bean from a raw attribute map such as one produced by toMap; a null vals throws
	 * NullPointerException at the first lookup.
	 */
	@SuppressWarnings("unchecked")
	public ExtSerElectionDescriptor(Map<String,Object> vals) {

		// A missing key makes get return null, which is what gets passed to coerce; each cast
		// throws ClassCastException if a coerce returns a different Java type.
		_mode =  (String) TYPE_MODE.coerce(vals.get(ATTR_MODE));
		_transport =  (String) TYPE_TRANSPORT.coerce(vals.get(ATTR_TRANSPORT));
		_quorum =  (String) TYPE_QUORUM.coerce(vals.get(ATTR_QUORUM));
		_periodMs =  (Integer) TYPE_PERIODMS.coerce(vals.get(ATTR_PERIODMS));
		_consecutiveElections =  (Integer) TYPE_CONSECUTIVEELECTIONS.coerce(vals.get(ATTR_CONSECUTIVEELECTIONS));
		_assemblyPoints =  (Set<String>) TYPE_ASSEMBLYPOINTS.coerce(vals.get(ATTR_ASSEMBLYPOINTS));
		_groupAddress =  (Map<String,Object>) TYPE_GROUPADDRESS.coerce(vals.get(ATTR_GROUPADDRESS));
		_sharedSecret =  (String) TYPE_SHAREDSECRET.coerce(vals.get(ATTR_SHAREDSECRET));

	}

	/**
	 * Getters return the stored references, so a returned set or map is the bean's own and is not
	 * copied.
	 */
	public String getMode()
	{
		return _mode;
	}
	public String getTransport()
	{
		return _transport;
	}
	public String getQuorum()
	{
		return _quorum;
	}
	public Integer getPeriodMs()
	{
		return _periodMs;
	}
	public Integer getConsecutiveElections()
	{
		return _consecutiveElections;
	}
	public Set<String> getAssemblyPoints()
	{
		return _assemblyPoints;
	}
	public Map<String,Object> getGroupAddress()
	{
		return _groupAddress;
	}
	public String getSharedSecret()
	{
		return _sharedSecret;
	}

	/**
	 * Setters store values as given, without coerce or a check against the enum lists, and return
	 * this for chaining, e.g. new ExtSerElectionDescriptor().setMode(MODE_AUTO).setPeriodMs(5000).
	 */
	public ExtSerElectionDescriptor setMode(String mode)
	{
		_mode = mode;
		return this;
	}
	public ExtSerElectionDescriptor setTransport(String transport)
	{
		_transport = transport;
		return this;
	}
	public ExtSerElectionDescriptor setQuorum(String quorum)
	{
		_quorum = quorum;
		return this;
	}
	public ExtSerElectionDescriptor setPeriodMs(Integer periodMs)
	{
		_periodMs = periodMs;
		return this;
	}
	public ExtSerElectionDescriptor setConsecutiveElections(Integer consecutiveElections)
	{
		_consecutiveElections = consecutiveElections;
		return this;
	}
	public ExtSerElectionDescriptor setAssemblyPoints(Set<String> assemblyPoints)
	{
		_assemblyPoints = assemblyPoints;
		return this;
	}
	public ExtSerElectionDescriptor setGroupAddress(Map<String,Object> groupAddress)
	{
		_groupAddress = groupAddress;
		return this;
	}
	public ExtSerElectionDescriptor setSharedSecret(String sharedSecret)
	{
		_sharedSecret = sharedSecret;
		return this;
	}

	@Override
    public Map<String, Object> toMap() {
        // Builds a fresh HashMap on each call with room for the eight entries; null fields are
        // stored as null values, so all eight keys are always present.
        Map<String, Object> ret = new HashMap<String, Object>(8);

	    ret.put(ATTR_MODE, this._mode);
	    ret.put(ATTR_TRANSPORT, this._transport);
	    ret.put(ATTR_QUORUM, this._quorum);
	    ret.put(ATTR_PERIODMS, this._periodMs);
	    ret.put(ATTR_CONSECUTIVEELECTIONS, this._consecutiveElections);
	    // The set and map are put in by reference, so changes made through the returned map's
	    // values reach this bean.
	    ret.put(ATTR_ASSEMBLYPOINTS, this._assemblyPoints);
	    ret.put(ATTR_GROUPADDRESS, this._groupAddress);
	    ret.put(ATTR_SHAREDSECRET, this._sharedSecret);

        return ret;
    }

	/**
	 * Lets a subclass that overrides this method refuse equality with plain instances, which keeps
	 * equals symmetric.
	 */
	protected boolean canEqual(Object other)
	{
		return other instanceof ExtSerElectionDescriptor;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this) {
			return true;
		}
		if (!(o instanceof ExtSerElectionDescriptor)) {
			return false;
		}
		ExtSerElectionDescriptor other = (ExtSerElectionDescriptor) o;
		// Called on other with this as the argument, so a subclass's stricter canEqual is honoured
		// whichever side equals is invoked on.
		if (!other.canEqual(this)) {
			return false;
		}
		// Each check treats two nulls as equal and null against non-null as unequal; any single
		// difference returns false at once.
		if (_periodMs == null ? other._periodMs != null : !_periodMs.equals(other._periodMs)) {
			return false;
		}
		if (_consecutiveElections == null ? other._consecutiveElections != null : !_consecutiveElections.equals(other._consecutiveElections)) {
			return false;
		}
		if (_mode == null ? other._mode != null : !_mode.equals(other._mode)) {
			return false;
		}
		if (_transport == null ? other._transport != null : !_transport.equals(other._transport)) {
			return false;
		}
		if (_quorum == null ? other._quorum != null : !_quorum.equals(other._quorum)) {
			return false;
		}
		if (_assemblyPoints == null ? other._assemblyPoints != null : !_assemblyPoints.equals(other._assemblyPoints)) {
			return false;
		}
		if (_groupAddress == null ? other._groupAddress != null : !_groupAddress.equals(other._groupAddress)) {
			return false;
		}
		if (_sharedSecret == null ? other._sharedSecret != null : !_sharedSecret.equals(other._sharedSecret)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Mixes the same eight fields that equals compares, so equal beans get equal hashes; int
		// overflow simply wraps.
		final int PRIME = 59;
		int result = 1;
		// A null field contributes 43; with every field null the result goes 1*59+43=102, then
		// 102*59+43=6061, and so on for all eight steps.
		result = result * PRIME + (_periodMs == null ? 43 : _periodMs.hashCode());
		result = result * PRIME + (_consecutiveElections == null ? 43 : _consecutiveElections.hashCode());
		result = result * PRIME + (_mode == null ? 43 : _mode.hashCode());
		result = result * PRIME + (_transport == null ? 43 : _transport.hashCode());
		result = result * PRIME + (_quorum == null ? 43 : _quorum.hashCode());
		result = result * PRIME + (_assemblyPoints == null ? 43 : _assemblyPoints.hashCode());
		result = result * PRIME + (_groupAddress == null ? 43 : _groupAddress.hashCode());
		result = result * PRIME + (_sharedSecret == null ? 43 : _sharedSecret.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		// String.valueOf renders a null set or map as "null", the same way string concatenation
		// already renders the other null fields.
		return "ExtSerElectionDescriptor(_mode=" + _mode
			+ ", _transport=" + _transport
			+ ", _quorum=" + _quorum
			+ ", _periodMs=" + _periodMs
			+ ", _consecutiveElections=" + _consecutiveElections
			+ ", _assemblyPoints=" + String.valueOf(_assemblyPoints)
			+ ", _groupAddress=" + String.valueOf(_groupAddress)
			+ ", _sharedSecret=" + _sharedSecret + ")";
	}
}
