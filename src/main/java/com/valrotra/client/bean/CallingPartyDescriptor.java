/*
 * Describes one party of a telephone call as a mutable bean: partyType is one of PERSON, CHANNEL
 * or PHONE, and person or channel data is held as plain maps. TYPE coerces maps or existing
 * instances into this class, and DEFINITION publishes the same three attributes as a type
 * definition built in the static initializer. Map data enters through the map constructor, which
 * coerces each key through its TYPE_ constant, and leaves through toMap. equals and hashCode cover
 * all three fields.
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

public class CallingPartyDescriptor implements Mappable {
    public static final String NAME = "CallingPartyDescriptor";
    
    public static final String ATTR_PARTYTYPE = "partyType";
    public static final String ATTR_PERSON = "person";
    public static final String ATTR_CHANNEL = "channel";
    
    /**
     * The definition's enum values use these constants, but TYPE_PARTYTYPE spells the same three
     * as literals, so both must change together.
     */
    public static final String PARTYTYPE_PERSON = "PERSON";
    public static final String PARTYTYPE_CHANNEL = "CHANNEL";
    public static final String PARTYTYPE_PHONE = "PHONE";
    
    public static final AttributeType TYPE_PARTYTYPE = AttributeTypes.enumOf(Arrays.asList("PERSON","CHANNEL","PHONE"));
    /**
     * Person and Channel are looked up by name through AttributeTypes.parse, and the map
     * constructor casts their coerced values to Map<String,Object>.
     */
    public static final AttributeType TYPE_PERSON = AttributeTypes.parse("Person");
    public static final AttributeType TYPE_CHANNEL = AttributeTypes.parse("Channel");
    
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
            return CallingPartyDescriptor.class;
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
            if (value instanceof CallingPartyDescriptor) {
            	return value;
            }
            
            if (value instanceof Map<?,?>) {
            	return new CallingPartyDescriptor((Map<String,Object>)value);
            }
            
            throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
        }
    };
    
    /**
     * Insertion order is kept, so getAttributes lists partyType, person, channel.
     */
    private final static Map<String,AttributeType> ATTRIBUTES = 
            ImmutableMap.<String,AttributeType>builder()
            		.put(ATTR_PARTYTYPE, TYPE_PARTYTYPE)
            		.put(ATTR_PERSON, TYPE_PERSON)
            		.put(ATTR_CHANNEL, TYPE_CHANNEL)
                .build();
    
    
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
    public static final TypeDefinition DEFINITION;
    
    static {
    	// partyType is the only required attribute. person and channel are optional, and their
    	// descriptions pair each with one partyType value, a pairing that nothing in this class
    	// checks.
    	DEFINITION_BUILDER = Definitions.typeBuilder()
    		 	 .withName(NAME)
    	 	 	 .withDescription("Describes a party involved in a telephone call.")
    	 	 	 .withVersion("1.0")
    	 	 	 .withEnhances("")
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_PARTYTYPE).withDescription("The type of entity participating in the call. PERSON means an Instant Connect user. CHANNEL refers to an Instant Connect channel, and PHONE means a telephony caller (from the PSTN).").withType("enum<PERSON,CHANNEL,PHONE>")
                     .addEnumValue(PARTYTYPE_PERSON)
                     .addEnumValue(PARTYTYPE_CHANNEL)
                     .addEnumValue(PARTYTYPE_PHONE)
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_PERSON).withDescription("Present only when &#x27;partyType&#x27; is PERSON. A Person object populated with, at minimum, &#x27;person:id&#x27;.").withType("Person")
                     .optional()
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build())
    	 	 	 .addAttribute(Definitions.attributeBuilder().withName(ATTR_CHANNEL).withDescription("Present only when &#x27;partyType&#x27; is CHANNEL. A Channel object populated with, at minimum, &#x27;chan:id&#x27;").withType("Channel")
                     .optional()
                     .withMin("")
                     .withMax("")
                     .withDefaultValue("")
                     .withUnit("")
                     .build());
    	 	 		
    	 DEFINITION = DEFINITION_BUILDER.build();
    }
    
    // Attributes
    private String _partyType;
    /**
     * Stored as maps rather than typed beans, and shared by reference with whatever set them or
     * was copied from.
     */
    private Map<String,Object> _person;
    private Map<String,Object> _channel;
    
    public CallingPartyDescriptor() {
    }
    
    /**
     * Shallow copy: both records share the same person and channel maps afterwards; copy must be
     * non-null.
     */
    public CallingPartyDescriptor(CallingPartyDescriptor copy) {
        _partyType = copy._partyType;
        _person = copy._person;
        _channel = copy._channel;
    }
    
    /**
     * values must be non-null; a missing key reads as null and is passed to coerce, and the casts
     * fail with ClassCastException if coerce returns another class.
     */
    public CallingPartyDescriptor(Map<String,Object> values) {
    	_partyType = (String) TYPE_PARTYTYPE.coerce(values.get(ATTR_PARTYTYPE));
    	_person = (Map<String,Object>) TYPE_PERSON.coerce(values.get(ATTR_PERSON));
    	_channel = (Map<String,Object>) TYPE_CHANNEL.coerce(values.get(ATTR_CHANNEL));
    }
    
    public String getPartyType() {
        return _partyType;
    }
    
    /**
     * Changing partyType does not clear the map that no longer fits: switching from PERSON to
     * CHANNEL leaves _person as it was.
     */
    public CallingPartyDescriptor setPartyType(String partyType) {
        _partyType = partyType;
        return this;
    }
    
    public Map<String,Object> getPerson() {
        return _person;
    }
    
    public CallingPartyDescriptor setPerson(Map<String,Object> person) {
        _person = person;
        return this;
    }
    
    public Map<String,Object> getChannel() {
        return _channel;
    }
    
    public CallingPartyDescriptor setChannel(Map<String,Object> channel) {
        _channel = channel;
        return this;
    }
    
    @Override
    public Map<String,Object> toMap() {
        // All three keys are always present, with null for unset attributes.
        HashMap<String,Object> temp = new HashMap<>(3);
        temp.put(ATTR_PARTYTYPE, _partyType);
        temp.put(ATTR_PERSON, _person);
        temp.put(ATTR_CHANNEL, _channel);
        return temp;
    }
    
    protected boolean canEqual(Object other) {
        return other instanceof CallingPartyDescriptor;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CallingPartyDescriptor)) {
            return false;
        }
        CallingPartyDescriptor that = (CallingPartyDescriptor) other;
        // Asking the other object too keeps equality symmetric when a subclass narrows canEqual.
        if (!that.canEqual(this)) {
            return false;
        }
        if (_partyType == null ? that._partyType != null : !_partyType.equals(that._partyType)) {
            return false;
        }
        if (_person == null ? that._person != null : !_person.equals(that._person)) {
            return false;
        }
        if (_channel == null ? that._channel != null : !_channel.equals(that._channel)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // With all fields null the result runs 1*59+43=102, then 102*59+43=6061, then
        // 6061*59+43=357642.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (_partyType == null ? 43 : _partyType.hashCode());
        result = result * PRIME + (_person == null ? 43 : _person.hashCode());
        result = result * PRIME + (_channel == null ? 43 : _channel.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        // The person and channel maps print through their own toString.
        return "CallingPartyDescriptor(_partyType=" + _partyType + ", _person=" + _person + ", _channel=" + _channel
                + ")";
    }
}
