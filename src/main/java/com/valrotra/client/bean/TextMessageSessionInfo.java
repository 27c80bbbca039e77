/*
 * Holds a text-message session together with its creator and latest message as plain string-keyed
 * maps, and describes that shape to the capability definition system. The anonymous TYPE object is
 * the entry point for raw values: its coerce method turns a Map into an instance through the map
 * constructor, which in turn coerces each attribute with the matching TYPE_ constant. toMap goes
 * the other way, writing the same three ATTR_ keys back out. DEFINITION is built once at class
 * load from DEFINITION_BUILDER and records which attributes are optional.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TextMessageSessionInfo implements Mappable {
 
	/**
	 * The three ATTR_ names are the keys shared by the TYPE attribute map, the map constructor and
	 * toMap, so renaming one without the others loses that value on a trip through toMap and the
	 * map constructor.
	 */
	public static final String ATTR_CREATOR = "creator";
	public static final String ATTR_LASTTEXTMESSAGE = "lastTextMessage";
	public static final String ATTR_TEXTMESSAGESESSION = "textMessageSession";
	
	/**
	 * The person who had created TextMessageSession
	 */
	public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("PersonDescriptor");
	      
	/**
	 * The last TextMessage in the TextMessageSession
	 */
	public static final AttributeType TYPE_LASTTEXTMESSAGE = AttributeTypes.parse("TextMessageDescriptor");
	      
	/**
	 * The TextMessageSession
	 */
	public static final AttributeType TYPE_TEXTMESSAGESESSION = AttributeTypes.parse("TextMessageSession");
	      

	public static final String NAME = "TextMessageSessionInfo";
	/**
	 * Object type describing this bean; it reports itself only as an object, so asEnum and
	 * asCollection give null and callers should check isObject or use asObject.
	 */
	public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
	   // Built once per class load as an immutable map, so callers of getAttributes cannot add or
	   // remove entries.
	   private final Map<String, AttributeType> attributes =
	      ImmutableMap
         .<String, AttributeType>builder()
         .put(ATTR_TEXTMESSAGESESSION, TYPE_TEXTMESSAGESESSION)
         .put(ATTR_CREATOR, TYPE_CREATOR)
         .put(ATTR_LASTTEXTMESSAGE, TYPE_LASTTEXTMESSAGE)
         .build();

      @Override
      public AttributeType.ObjectType asObject() {
         return this;
      }

      @Override
      public AttributeType.EnumType asEnum() {
         return null;
      }

      @Override
      public AttributeType.CollectionType asCollection() {
         return null;
      }

      @Override
      public String getRepresentation() {
         return NAME;
      }

      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }

      @Override
      public Type getJavaType() {
         return TextMessageSessionInfo.class;
      }

      @Override
      public boolean isPrimitive() {
         return false;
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
      public boolean isObject() {
         return true;
      }

      // Null passes through as null, an existing instance is returned as the same object rather
      // than copied, and a Map becomes a new instance through the map constructor; anything else,
      // such as a String, ends in IllegalArgumentException.
      @Override
      public Object coerce(Object value) {
         if (value == null) {
            return null;
         }

         if (value instanceof TextMessageSessionInfo) {
            return (TextMessageSessionInfo) value;
         }

         if (value instanceof Map) {
            return new TextMessageSessionInfo((Map<String, Object>) value);
         }

         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };
	
   /**
    * Only textMessageSession is left required; creator and lastTextMessage are marked optional.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
         Definitions
            .typeBuilder()
            .withName(NAME)
            .withDescription("Provides detailed information on TextMessageSession, its Creator, and last TextMessage in the session.")
            .withVersion("1.0")
            .withEnhances("") 
            .addAttribute(Definitions.attributeBuilder()
            		.withName(ATTR_TEXTMESSAGESESSION)
		            .withDescription("The TextMessageSession")   		            
		            .withType("TextMessageSession")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
            		.withName(ATTR_CREATOR)
		            .withDescription("The person who had created TextMessageSession")
		            .withType("PersonDescriptor")
		            .optional()
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())            
            .addAttribute(Definitions.attributeBuilder()
    		.withName(ATTR_LASTTEXTMESSAGE)
            .withDescription("The last TextMessage in the TextMessageSession")   		            
            .withType("TextMessageDescriptor")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build());        
   /**
    * Static fields initialise in order, so DEFINITION_BUILDER is already complete when this is
    * built.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
	
	
	
	/**
	 * Each attribute is kept as a raw string-keyed map rather than a typed bean, and any of the
	 * three may be null.
	 */
	private Map<String,Object> _creator;
	private Map<String,Object> _lastTextMessage;
	private Map<String,Object> _textMessageSession;
	
	public TextMessageSessionInfo()
	{
	}
	
	/**
	 * Copies references only, so the new instance shares the same three maps with from and a
	 * change made inside one map shows through both objects; from must not be null.
	 */
	public TextMessageSessionInfo(TextMessageSessionInfo from)
	{
		this._textMessageSession = from._textMessageSession;
		this._creator = from._creator;
		this._lastTextMessage = from._lastTextMessage;
	}
	
	/**
	 * A key missing from from yields null from get, which is then handed to the matching coerce
	 * call; a null from throws NullPointerException.
	 */
	public TextMessageSessionInfo(Map<String, Object> from)
	{
  		Object temp;
		temp = from.get(ATTR_TEXTMESSAGESESSION);
		// The cast cannot check the map's type arguments, so only a result that is not a Map at
		// all fails here, with ClassCastException.
		this._textMessageSession = (Map<String,Object>) TYPE_TEXTMESSAGESESSION.coerce(temp);
      
      
		temp = from.get(ATTR_CREATOR);
		this._creator = (Map<String,Object>) TYPE_CREATOR.coerce(temp);
      
      
		temp = from.get(ATTR_LASTTEXTMESSAGE);
		this._lastTextMessage = (Map<String,Object>) TYPE_LASTTEXTMESSAGE.coerce(temp);
      
      
	} 
		
	/**
	 * Lets a subclass that overrides canEqual refuse equality with a plain instance.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof TextMessageSessionInfo;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) return true;
		if(!(o instanceof TextMessageSessionInfo)) return false;
		final TextMessageSessionInfo other = (TextMessageSessionInfo)o;
		// Asks the other side too, so equality holds only when both classes accept each other and
		// equals stays symmetric.
		if(!other.canEqual(this)) return false;
		
		// Fields compare by their equals, with two nulls counting as equal; maps compare by
		// entries, so separately built maps with the same content match.
		Object this_textMessageSession = this._textMessageSession;
		Object other_textMessageSession = other._textMessageSession;
		if(this_textMessageSession == null ? other_textMessageSession != null : !this_textMessageSession.equals(other_textMessageSession)) return false;
		
		Object this_creator = this._creator;
		Object other_creator = other._creator;
		if(this_creator == null ? other_creator != null : !this_creator.equals(other_creator)) return false;
		
		Object this_lastTextMessage = this._lastTextMessage;
		Object other_lastTextMessage = other._lastTextMessage;
		if(this_lastTextMessage == null ? other_lastTextMessage != null : !this_lastTextMessage.equals(other_lastTextMessage)) return false;
		
		
		return true;
	}
	
	
	public Map<String,Object> getCreator()
	{
		return _creator;
	}
	
	
	public Map<String,Object> getLastTextMessage()
	{
		return _lastTextMessage;
	}
	
	
	public Map<String,Object> getTextMessageSession()
	{
		return _textMessageSession;
	}
	
	/**
	 * Folds each field into the result with multiplier 59, using 43 for a null field, in the same
	 * field order equals checks. With all three fields null the result is ((1*59+43)*59+43)*59+43
	 * = 357642.
	 */
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		
		Object $_textMessageSession = this._textMessageSession;
		result = result * PRIME + ($_textMessageSession == null ? 43 : $_textMessageSession.hashCode());
		
		Object $_creator = this._creator;
		result = result * PRIME + ($_creator == null ? 43 : $_creator.hashCode());
		
		Object $_lastTextMessage = this._lastTextMessage;
		result = result * PRIME + ($_lastTextMessage == null ? 43 : $_lastTextMessage.hashCode());
		
		return result;
	}

	/**
	 * Stores the given map as is, without copying, and returns this so setters can be chained.
	 */
	public TextMessageSessionInfo setCreator(Map<String,Object> creator)
	{
		this._creator = creator;
		return this;
	}
	
	
	public TextMessageSessionInfo setLastTextMessage(Map<String,Object> lastTextMessage)
	{
		this._lastTextMessage = lastTextMessage;
		return this;
	}
	
	
	public TextMessageSessionInfo setTextMessageSession(Map<String,Object> textMessageSession)
	{
		this._textMessageSession = textMessageSession;
		return this;
	}
	
	
	/**
	 * Every key is written, null values included, so the result always holds all three keys, with
	 * null for an unset field.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>(3);
		map.put(ATTR_TEXTMESSAGESESSION, _textMessageSession);
		map.put(ATTR_CREATOR, _creator);
		map.put(ATTR_LASTTEXTMESSAGE, _lastTextMessage);
		return map;
	}
	
	public String toString() {
		return "TextMessageSessionInfo(_textMessageSession=" + _textMessageSession + ", _creator=" + _creator + ", _lastTextMessage=" + _lastTextMessage + ")";
	}
}
