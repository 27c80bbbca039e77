/*
 * Describes a time zone by id, display name, offset in hours and a daylight-saving flag, and
 * registers that shape with the capability definition system. Raw maps enter through TYPE.coerce,
 * which builds an instance with the map constructor; that constructor coerces each value with the
 * string, double or boolean TYPE_ constant before casting it. toMap writes the four values back
 * under the same ATTR_ keys, and DEFINITION marks every attribute optional, so any field may be
 * null.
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

public class TimeZone implements Mappable {
 
	/**
	 * These keys tie together the TYPE attribute map, the map constructor and toMap; changing one
	 * without the others drops that value on a trip through toMap and the map constructor.
	 */
	public static final String ATTR_ID = "id";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_OFFSET = "offset";
	public static final String ATTR_USESDST = "usesDST";        
   
	
	/**
	 * The unique ID of the time zone.
	 */
	public static final AttributeType TYPE_ID = AttributeTypes.parse("string");
	      
	/**
	 * The human-readable display name of the time zone.
	 */
	public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
	      
	/**
	 * The time zone&#x27;s offset from UTC, in hours.
	 */
	public static final AttributeType TYPE_OFFSET = AttributeTypes.parse("double");
	      
	/**
	 * When true, indicates that this time zone follows daylight saving time.
	 */
	public static final AttributeType TYPE_USESDST = AttributeTypes.parse("boolean");
	      

	public static final String NAME = "TimeZone";
	/**
	 * Reports itself only as an object type; asEnum and asCollection return null.
	 */
	public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
	   private final Map<String, AttributeType> attributes =
	      ImmutableMap
         .<String, AttributeType>builder()
         .put(ATTR_ID, TYPE_ID)
         .put(ATTR_NAME, TYPE_NAME)
         .put(ATTR_OFFSET, TYPE_OFFSET)
         .put(ATTR_USESDST, TYPE_USESDST)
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
         return TimeZone.class;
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

      // Null stays null, an existing TimeZone is returned as the same object, and a Map is read
      // through the map constructor; any other value, such as a String id, throws
      // IllegalArgumentException rather than being converted.
      @Override
      public Object coerce(Object value) {
         if (value == null) {
            return null;
         }

         if (value instanceof TimeZone) {
            return (TimeZone) value;
         }

         if (value instanceof Map) {
            return new TimeZone((Map<String, Object>) value);
         }

         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };
	
   /**
    * Unlike the session bean, none of the four attributes here is required.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
         Definitions
            .typeBuilder()
            .withName(NAME)
            .withDescription("Description of a time zone.")
            .withVersion("1.0")
            .withEnhances("") 
            .addAttribute(Definitions.attributeBuilder()
            		.withName(ATTR_ID)
		            .withDescription("The unique ID of the time zone.")
		            .withType("string")
		            .optional()
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
            		.withName(ATTR_NAME)
		            .withDescription("The human-readable display name of the time zone.")
		            .withType("string")
		            .optional()
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())            
            .addAttribute(Definitions.attributeBuilder()
            		.withName(ATTR_OFFSET)
		            .withDescription("The time zone&#x27;s offset from UTC, in hours.")
		            .withType("double")
		            .optional()
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())            
            .addAttribute(Definitions.attributeBuilder()
            		.withName(ATTR_USESDST)
		            .withDescription("When true, indicates that this time zone follows daylight saving time.")
		            .withType("boolean")
		            .optional()
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build());        
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
	
	
	
	/**
	 * Boxed types let each field hold null, which the all-optional definition calls for.
	 */
	private String _id;
	private String _name;
	private Double _offset;
	private Boolean _usesDST;
	
	public TimeZone()
	{
	}
	
	/**
	 * Copies field references; String, Double and Boolean are immutable, so the copy is
	 * independent of from afterwards. from must not be null.
	 */
	public TimeZone(TimeZone from)
	{
		this._id = from._id;
		this._name = from._name;
		this._offset = from._offset;
		this._usesDST = from._usesDST;
	}
	
	/**
	 * Each value goes through its type's coerce before the cast, so a value that coerce returns as
	 * some other class fails the cast with ClassCastException; a missing key hands null to coerce,
	 * and a null from throws NullPointerException.
	 */
	public TimeZone(Map<String, Object> from)
	{
  		Object temp;
		temp = from.get(ATTR_ID);
		this._id = (String) TYPE_ID.coerce(temp);
      
      
		temp = from.get(ATTR_NAME);
		this._name = (String) TYPE_NAME.coerce(temp);
      
      
		temp = from.get(ATTR_OFFSET);
		this._offset = (Double) TYPE_OFFSET.coerce(temp);
      
      
		temp = from.get(ATTR_USESDST);
		this._usesDST = (Boolean) TYPE_USESDST.coerce(temp);
      
      
	} 
		
	protected boolean canEqual(Object other) {
		return other instanceof TimeZone;
	}

	@Override
	public boolean equals(Object o) {
		if(o == this) return true;
		if(!(o instanceof TimeZone)) return false;
		final TimeZone other = (TimeZone)o;
		// Because canEqual lets a subclass decline, both objects must accept each other before
		// fields are compared, keeping equals symmetric.
		if(!other.canEqual(this)) return false;
		
		// Offset compares with Double.equals, so two NaN offsets count as equal while 0.0 and -0.0
		// do not.
		Object this_offset = this._offset;
		Object other_offset = other._offset;
		if(this_offset == null ? other_offset != null : !this_offset.equals(other_offset)) return false;
		
		Object this_usesDST = this._usesDST;
		Object other_usesDST = other._usesDST;
		if(this_usesDST == null ? other_usesDST != null : !this_usesDST.equals(other_usesDST)) return false;
		
		Object this_id = this._id;
		Object other_id = other._id;
		if(this_id == null ? other_id != null : !this_id.equals(other_id)) return false;
		
		Object this_name = this._name;
		Object other_name = other._name;
		if(this_name == null ? other_name != null : !this_name.equals(other_name)) return false;
		
		
		return true;
	}
	
	
	public String getId()
	{
		return _id;
	}
	
	
	public String getName()
	{
		return _name;
	}
	
	
	public Double getOffset()
	{
		return _offset;
	}
	
	
	public Boolean getUsesDST()
	{
		return _usesDST;
	}
	
	/**
	 * Uses the same field order as equals, 59 as multiplier and 43 for null. With all four fields
	 * null: ((1*59+43)*59+43)*59+43 = 357642, then 357642*59+43 = 21100921. Double.hashCode
	 * follows the bits, so 0.0 and -0.0 hash apart, matching equals.
	 */
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		
		Object $_offset = this._offset;
		result = result * PRIME + ($_offset == null ? 43 : $_offset.hashCode());
		
		Object $_usesDST = this._usesDST;
		result = result * PRIME + ($_usesDST == null ? 43 : $_usesDST.hashCode());
		
		Object $_id = this._id;
		result = result * PRIME + ($_id == null ? 43 : $_id.hashCode());
		
		Object $_name = this._name;
		result = result * PRIME + ($_name == null ? 43 : $_name.hashCode());
		
		return result;
	}

	public TimeZone setId(String id)
	{
		this._id = id;
		return this;
	}
	
	
	public TimeZone setName(String name)
	{
		this._name = name;
		return this;
	}
	
	
	/**
	 * No range check is made; the value is stored as given, null included, and this is returned
	 * for chaining.
	 */
	public TimeZone setOffset(Double offset)
	{
		this._offset = offset;
		return this;
	}
	
	
	public TimeZone setUsesDST(Boolean usesDST)
	{
		this._usesDST = usesDST;
		return this;
	}
	
	
	/**
	 * Puts all four keys even when their value is null, so a reader always sees every attribute,
	 * with null for an unset field.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>(4);
		map.put(ATTR_ID, _id);
		map.put(ATTR_NAME, _name);
		map.put(ATTR_OFFSET, _offset);
		map.put(ATTR_USESDST, _usesDST);
		return map;
	}
	
	public String toString() {
		return "TimeZone(_id=" + _id + ", _name=" + _name + ", _offset=" + _offset + ", _usesDST=" + _usesDST + ")";
	}
}
