/*
 * Holds one call duration record as a mutable bean and publishes its schema in two forms. TYPE is
 * an object attribute type whose coerce turns a map or an existing instance into this class.
 * DEFINITION is a type definition built once in the static initializer. Map data enters through
 * the map constructor, which coerces each key through the matching TYPE_ constant, and leaves
 * through toMap under the same ATTR_ keys. equals and hashCode both read all seven fields, so a
 * record used as a hash key must not be changed while it is stored.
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
import java.util.Map;

public class CallDurationRecordDescriptor implements Mappable {
    public static final String NAME = "CallDurationRecordDescriptor";
    
    public static final String ATTR_TRACEID = "traceId";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_TIMESTAMP = "timestamp";
    public static final String ATTR_DURATION = "duration";
    public static final String ATTR_TAGS = "tags";
    public static final String ATTR_ID = "id";
    public static final String ATTR_CREATED = "created";
    
    /**
     * These are the allowed values of the name attribute; TYPE_NAME and the definition's enum list
     * spell them again as literals, so all three places must change together.
     */
    public static final String NAME_TX = "tx";
    public static final String NAME_RX = "rx";
    public static final String NAME_TXCALL = "txcall";
    public static final String NAME_RXCALL = "rxcall";
    
    public static final AttributeType TYPE_TRACEID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_NAME = AttributeTypes.enumOf(Arrays.asList("tx","rx","txcall","rxcall"));
    public static final AttributeType TYPE_TIMESTAMP = AttributeTypes.parse("long");
    public static final AttributeType TYPE_DURATION = AttributeTypes.parse("long");
    public static final AttributeType TYPE_TAGS = AttributeTypes.parse("object");
    public static final AttributeType TYPE_ID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_CREATED = AttributeTypes.parse("timestamp");
    
    /**
     * Every query method answers with a fixed value; only getAttributes and coerce reach other
     * static state of the class.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        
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
        public boolean isCollection() {
            return false;
        }
        
        @Override
        public RawType getRawType() {
        	return RawType.OBJECT;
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
        public ObjectType asObject() {
            return this;
        }
        
        @Override
        public Type getJavaType() {
            return CallDurationRecordDescriptor.class;
        }
        
        @Override
        public String getRepresentation() {
            return NAME;
        }
        
        @Override
        public Map<String, AttributeType> getAttributes() {
            return ATTRIBUTES;
        }
        
        @Override
        public Object coerce(Object value) {
            if (value == null) {
            	return null;
            }
            if (value instanceof CallDurationRecordDescriptor) {
            	return value;
            }
            
            if (value instanceof Map<?,?>) {
            	return new CallDurationRecordDescriptor((Map<String,Object>)value);
            }
            
            throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
        }
    };
    
    /**
     * ImmutableMap keeps insertion order, so getAttributes lists attributes in the order they are
     * put here; its builder also fails at class load if a key is put twice.
     */
    private final static Map<String,AttributeType> ATTRIBUTES = 
            ImmutableMap.<String,AttributeType>builder()
            		.put(ATTR_TRACEID, TYPE_TRACEID)
            		.put(ATTR_NAME, TYPE_NAME)
            		.put(ATTR_TIMESTAMP, TYPE_TIMESTAMP)
            		.put(ATTR_DURATION, TYPE_DURATION)
            		.put(ATTR_TAGS, TYPE_TAGS)
            		.put(ATTR_ID, TYPE_ID)
            		.put(ATTR_CREATED, TYPE_CREATED)
                .build();
    
    
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
    public static final TypeDefinition DEFINITION;
    
    static {
    	// Only tags, id and created are marked optional; traceId, name, timestamp and duration
    	// stay required in the definition, though the map constructor does not check for them.
    	// Each withType string must match its TYPE_ constant for the two schemas to agree.
    	DEFINITION_BUILDER = Definitions.typeBuilder()
    		 	 .withName(NAME)
    	 	 	 .withDescription("A description of call duration record")
    	 	 	 .withVersion("1.0")
    	 	 	 .withEnhances("")
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_TRACEID).withDescription("An identifier for grouping together all related records").withType("string")
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_NAME).withDescription("Represents the logical operation of this record").withType("enum<tx,rx,txcall,rxcall>")
                     .addEnumValue("tx")
                     .addEnumValue("rx")
                     .addEnumValue("txcall")
                     .addEnumValue("rxcall")
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_TIMESTAMP).withDescription("Unix epoch time, in microseconds").withType("long")
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_DURATION).withDescription("Duration of ptt event in microseconds").withType("long")
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_TAGS).withDescription("Used for any additional metadata.").withType("object")
                     .optional()
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_ID).withDescription("The ID of the CDR.").withType("string")
                     .optional()
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_CREATED).withDescription("The timestamp of the entry creation time").withType("timestamp")
                     .optional()
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build());
    	 	 		
    	 // Built once during class initialization; DEFINITION_BUILDER keeps the configured builder
    	 // it came from.
    	 DEFINITION = DEFINITION_BUILDER.build();
    }
    
    // Attributes
    private String _traceId;
    /**
     * Boxed and reference types let every attribute be null, which is what the map constructor
     * stores for a missing key and what equals, hashCode and toMap all handle.
     */
    private String _name;
    private Long _timestamp;
    private Long _duration;
    /**
     * setTags stores the caller's map reference without copying it, so later changes to that map
     * show up in this record.
     */
    private Map<String,Object> _tags;
    private String _id;
    private Date _created;
    
    public CallDurationRecordDescriptor() {
    }
    
    /**
     * Shallow copy: _tags and _created are mutable objects whose references are shared with copy,
     * so changing the map or the Date through either record affects both. copy must be non-null.
     */
    public CallDurationRecordDescriptor(CallDurationRecordDescriptor copy) {
        _traceId = copy._traceId;
        _name = copy._name;
        _timestamp = copy._timestamp;
        _duration = copy._duration;
        _tags = copy._tags;
        _id = copy._id;
        _created = copy._created;
    }
    
    /**
     * values must be non-null; a missing key reads as null and is passed to coerce. Each result is
     * cast to the field's type, so a coerce that returns another class fails here with
     * ClassCastException.
     */
    public CallDurationRecordDescriptor(Map<String,Object> values) {
    	_traceId = (String) TYPE_TRACEID.coerce(values.get(ATTR_TRACEID));
    	_name = (String) TYPE_NAME.coerce(values.get(ATTR_NAME));
    	_timestamp = (Long) TYPE_TIMESTAMP.coerce(values.get(ATTR_TIMESTAMP));
    	_duration = (Long) TYPE_DURATION.coerce(values.get(ATTR_DURATION));
    	_tags = (Map<String,Object>) TYPE_TAGS.coerce(values.get(ATTR_TAGS));
    	_id = (String) TYPE_ID.coerce(values.get(ATTR_ID));
    	_created = (Date) TYPE_CREATED.coerce(values.get(ATTR_CREATED));
    }
    
    public String getTraceId() {
        return _traceId;
    }
    
    public CallDurationRecordDescriptor setTraceId(String traceId) {
        _traceId = traceId;
        return this;
    }
    
    public String getName() {
        return _name;
    }
    
    /**
     * No check against the NAME_ values happens here; only the map constructor routes name through
     * TYPE_NAME.
     */
    public CallDurationRecordDescriptor setName(String name) {
        _name = name;
        return this;
    }
    
    public Long getTimestamp() {
        return _timestamp;
    }
    
    /**
     * The definition documents timestamp as Unix epoch time in microseconds, so 1,500,000 means
     * 1.5 seconds after the epoch; nothing in this class converts units.
     */
    public CallDurationRecordDescriptor setTimestamp(Long timestamp) {
        _timestamp = timestamp;
        return this;
    }
    
    public Long getDuration() {
        return _duration;
    }
    
    /**
     * Also in microseconds per the definition, for example 2,000,000 for a two-second event.
     */
    public CallDurationRecordDescriptor setDuration(Long duration) {
        _duration = duration;
        return this;
    }
    
    public Map<String,Object> getTags() {
        return _tags;
    }
    
    public CallDurationRecordDescriptor setTags(Map<String,Object> tags) {
        _tags = tags;
        return this;
    }
    
    public String getId() {
        return _id;
    }
    
    public CallDurationRecordDescriptor setId(String id) {
        _id = id;
        return this;
    }
    
    public Date getCreated() {
        return _created;
    }
    
    public CallDurationRecordDescriptor setCreated(Date created) {
        _created = created;
        return this;
    }
    
    @Override
    public Map<String,Object> toMap() {
        // Capacity 7 matches the seven attributes. Every key is always put, even with a null
        // value, so consumers see an absent attribute as a null entry rather than a missing key.
        // The map is new on each call, but _tags and _created inside it are the record's own
        // objects.
        HashMap<String,Object> temp = new HashMap<>(7);
        temp.put(ATTR_TRACEID, _traceId);
        temp.put(ATTR_NAME, _name);
        temp.put(ATTR_TIMESTAMP, _timestamp);
        temp.put(ATTR_DURATION, _duration);
        temp.put(ATTR_TAGS, _tags);
        temp.put(ATTR_ID, _id);
        temp.put(ATTR_CREATED, _created);
        return temp;
    }
    
    /**
     * A subclass that adds state can override this to reject plain instances, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CallDurationRecordDescriptor;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CallDurationRecordDescriptor)) {
            return false;
        }
        CallDurationRecordDescriptor that = (CallDurationRecordDescriptor) other;
        // Asking the other object as well makes a base instance and a subclass that narrows
        // canEqual compare unequal in both directions.
        if (!that.canEqual(this)) {
            return false;
        }
        // Each field uses a null-safe comparison: two nulls match, and a null against a non-null
        // fails.
        if (_timestamp == null ? that._timestamp != null : !_timestamp.equals(that._timestamp)) {
            return false;
        }
        if (_duration == null ? that._duration != null : !_duration.equals(that._duration)) {
            return false;
        }
        if (_traceId == null ? that._traceId != null : !_traceId.equals(that._traceId)) {
            return false;
        }
        if (_name == null ? that._name != null : !_name.equals(that._name)) {
            return false;
        }
        if (_tags == null ? that._tags != null : !_tags.equals(that._tags)) {
            return false;
        }
        if (_id == null ? that._id != null : !_id.equals(that._id)) {
            return false;
        }
        if (_created == null ? that._created != null : !_created.equals(that._created)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Each field folds in as result times 59 plus its hash, with 43 used for null. With all
        // fields null the first steps give 1*59+43=102, then 102*59+43=6061; later steps wrap on
        // int overflow. It reads the same fields as equals, so equal records hash alike.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (_timestamp == null ? 43 : _timestamp.hashCode());
        result = result * PRIME + (_duration == null ? 43 : _duration.hashCode());
        result = result * PRIME + (_traceId == null ? 43 : _traceId.hashCode());
        result = result * PRIME + (_name == null ? 43 : _name.hashCode());
        result = result * PRIME + (_tags == null ? 43 : _tags.hashCode());
        result = result * PRIME + (_id == null ? 43 : _id.hashCode());
        result = result * PRIME + (_created == null ? 43 : _created.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        // Field labels keep their underscores; the tags map and the Date print through their own
        // toString.
        return "CallDurationRecordDescriptor(_traceId=" + _traceId + ", _name=" + _name + ", _timestamp=" + _timestamp
                + ", _duration=" + _duration + ", _tags=" + _tags + ", _id=" + _id + ", _created=" + _created + ")";
    }
}
