/*
 * Holds the custom configuration for a P25 ISSIG radio system and carries it between typed fields
 * and a string-keyed map. It adds six fields on top of DefaultRadioSystemConfig. The map
 * constructor reads each field through its TYPE_ constant, and toMap writes the same six keys back
 * into the map the parent builds. TYPE describes the merged attribute set and turns a map or an
 * instance into an object of this class. DEFINITION_BUILDER adds a name, ranges and descriptions
 * for each attribute to the parent's builder, and DEFINITION is built from it once.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

/**
 * Describes an customConfig attribute in the ExternalServer/ExternalServerGroup entity for server type P25ISSIG_RADIO_SYSTEM.
 */
public class P25ISSIGRadioSystemConfig extends DefaultRadioSystemConfig implements Mappable
{

   /**
    * The IP port number and protocol of the registrar.
    */
   public static final String ATTR_LOCALTRANSPORT = "localTransport";

   /**
    * The maximum number of retry attempts when registering. Defaults
    * to -1, meaning no limit.
    */
   public static final String ATTR_MAXATTEMPTSTOREGISTER = "maxAttemptsToRegister";

   /**
    * This is a 8 bit value configured on the radio system (1-254)
    */
   public static final String ATTR_RFSSID = "rfssId";

   /**
    * This is a 12 bit value configured on the radio system (1 - 4094)
    */
   public static final String ATTR_SYSTEMID = "systemId";

   /**
    * Integer representing the console ID the ISSIG will use when
    * communicating with this radio system.
    */
   public static final String ATTR_UNITID = "unitId";

   /**
    * This is a 20 bit value configured on the radio system (1 - 1048574)
    */
   public static final String ATTR_WACNID = "wacnId";

   private String _localTransport;

   /**
    * Null until set. The default of -1 named in the definition below is metadata only, so after
    * the no-arg constructor the getter returns null, not -1.
    */
   private Integer _maxAttemptsToRegister;

   private Integer _rfssId;

   private Integer _systemId;

   private Integer _unitId;

   private Integer _wacnId;

   /**
    * The map constructor uses these types to read values, and TYPE's attribute map pairs each one
    * with its key. They are declared above TYPE so that static initialization has set them before
    * TYPE's builder reads them.
    */
   public static final AttributeType TYPE_LOCALTRANSPORT = AttributeTypes.parse("string");

   public static final AttributeType TYPE_MAXATTEMPTSTOREGISTER = AttributeTypes.parse("int");

   public static final AttributeType TYPE_RFSSID = AttributeTypes.parse("int");

   public static final AttributeType TYPE_SYSTEMID = AttributeTypes.parse("int");

   public static final AttributeType TYPE_WACNID = AttributeTypes.parse("int");
   /**
    * Declared after TYPE_WACNID, yet still above TYPE, which is all the static initialization
    * order needs.
    */
   public static final AttributeType TYPE_UNITID = AttributeTypes.parse("int");

   /**
    * Leaves all six fields null, and the fluent setters fill them in afterwards.
    */
   public P25ISSIGRadioSystemConfig()
   {
   }

   /**
    * The parent's fields are copied first. The six values here are Strings and Integers, which are
    * immutable, so sharing the references keeps the copy independent for these fields.
    */
   public P25ISSIGRadioSystemConfig(P25ISSIGRadioSystemConfig copy)
   {
      super(copy);
      _localTransport = copy._localTransport;
      _maxAttemptsToRegister = copy._maxAttemptsToRegister;
      _rfssId = copy._rfssId;
      _systemId = copy._systemId;
      _wacnId = copy._wacnId;
      _unitId = copy._unitId;
   }

   /**
    * A null map throws NullPointerException at the first map.get. An absent key passes null to
    * coerce.
    */
   public P25ISSIGRadioSystemConfig(Map<String, Object> map)
   {
      super(map);
      // Each cast assumes that coerce returns a String or an Integer for its type, and a value of
      // another kind fails here with ClassCastException.
      _localTransport = (String) TYPE_LOCALTRANSPORT.coerce(map.get(ATTR_LOCALTRANSPORT));
      _maxAttemptsToRegister = (Integer) TYPE_MAXATTEMPTSTOREGISTER.coerce(map.get(ATTR_MAXATTEMPTSTOREGISTER));
      _rfssId = (Integer) TYPE_RFSSID.coerce(map.get(ATTR_RFSSID));
      _systemId = (Integer) TYPE_SYSTEMID.coerce(map.get(ATTR_SYSTEMID));
      _wacnId = (Integer) TYPE_WACNID.coerce(map.get(ATTR_WACNID));
      _unitId = (Integer) TYPE_UNITID.coerce(map.get(ATTR_UNITID));
   }

   public String getLocalTransport()
   {
      return _localTransport;
   }

   public Integer getMaxAttemptsToRegister()
   {
      return _maxAttemptsToRegister;
   }

   public Integer getRfssId()
   {
      return _rfssId;
   }

   public Integer getSystemId()
   {
      return _systemId;
   }

   public Integer getUnitId()
   {
      return _unitId;
   }

   public Integer getWacnId()
   {
      return _wacnId;
   }

   /**
    * None of the setters checks the ranges declared in the definition, such as 1 to 254 for
    * rfssId. Each returns this so that calls can be chained.
    */
   public P25ISSIGRadioSystemConfig setLocalTransport(String localTransport)
   {
      _localTransport = localTransport;
      return this;
   }

   public P25ISSIGRadioSystemConfig setMaxAttemptsToRegister(Integer maxAttemptsToRegister)
   {
      _maxAttemptsToRegister = maxAttemptsToRegister;
      return this;
   }

   public P25ISSIGRadioSystemConfig setRfssId(Integer rfssId)
   {
      _rfssId = rfssId;
      return this;
   }

   public P25ISSIGRadioSystemConfig setSystemId(Integer systemId)
   {
      _systemId = systemId;
      return this;
   }

   public P25ISSIGRadioSystemConfig setUnitId(Integer unitId)
   {
      _unitId = unitId;
      return this;
   }

   public P25ISSIGRadioSystemConfig setWacnId(Integer wacnId)
   {
      _wacnId = wacnId;
      return this;
   }

   /**
    * Used by equals: the other object must also accept this one, so a subclass that narrows
    * canEqual cannot be equal to a plain instance of this class.
    */
   @Override
   protected boolean canEqual(Object other)
   {
      return other instanceof P25ISSIGRadioSystemConfig;
   }

   @Override
   public boolean equals(Object o)
   {
      if (o == this)
      {
         return true;
      }
      if (!(o instanceof P25ISSIGRadioSystemConfig))
      {
         return false;
      }
      P25ISSIGRadioSystemConfig other = (P25ISSIGRadioSystemConfig) o;
      // Without this check, a.equals(b) could be true while b.equals(a) is false when b is a
      // subclass with its own fields.
      if (!other.canEqual(this))
      {
         return false;
      }
      // The parent compares the inherited fields, and only then are the six fields of this class
      // compared.
      if (!super.equals(o))
      {
         return false;
      }
      // Covers exactly the six fields that hashCode mixes in, so equal objects get equal hash
      // codes.
      return Objects.equals(_maxAttemptsToRegister, other._maxAttemptsToRegister)
            && Objects.equals(_rfssId, other._rfssId)
            && Objects.equals(_systemId, other._systemId)
            && Objects.equals(_wacnId, other._wacnId)
            && Objects.equals(_unitId, other._unitId)
            && Objects.equals(_localTransport, other._localTransport);
   }

   @Override
   public int hashCode()
   {
      // Starts from the parent's hash, then for each field multiplies by 59 and adds either the
      // field's hash or 43 when the field is null. For example, a running result of 1 with a null
      // _maxAttemptsToRegister becomes 1*59+43 = 102.
      int result = super.hashCode();
      result = result * 59 + (_maxAttemptsToRegister == null ? 43 : _maxAttemptsToRegister.hashCode());
      result = result * 59 + (_rfssId == null ? 43 : _rfssId.hashCode());
      result = result * 59 + (_systemId == null ? 43 : _systemId.hashCode());
      result = result * 59 + (_wacnId == null ? 43 : _wacnId.hashCode());
      result = result * 59 + (_unitId == null ? 43 : _unitId.hashCode());
      result = result * 59 + (_localTransport == null ? 43 : _localTransport.hashCode());
      return result;
   }

   @Override
   public String toString()
   {
      return "P25ISSIGRadioSystemConfig(super=" + super.toString()
            + ", _localTransport=" + _localTransport
            + ", _maxAttemptsToRegister=" + _maxAttemptsToRegister
            + ", _rfssId=" + _rfssId
            + ", _systemId=" + _systemId
            + ", _wacnId=" + _wacnId
            + ", _unitId=" + _unitId + ")";
   }

   @SuppressWarnings("unchecked")
   public Map<String, Object> toMap()
   {
      // Extends the parent's map in place, so that map must accept put.
      Map<String, Object> map = super.toMap();
      // Null fields are stored as null values, so all six keys are present even when unset.
      map.put(ATTR_LOCALTRANSPORT, _localTransport);
      map.put(ATTR_MAXATTEMPTSTOREGISTER, _maxAttemptsToRegister);
      map.put(ATTR_RFSSID, _rfssId);
      map.put(ATTR_SYSTEMID, _systemId);
      map.put(ATTR_WACNID, _wacnId);
      map.put(ATTR_UNITID, _unitId);
      return map;
   }

   public static final String NAME = "P25ISSIGRadioSystemConfig";

   /**
    * Acts as the schema-level type for this class. isObject is true and asObject returns this,
    * while asEnum and asCollection return null, so callers should check the kind before
    * converting.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      // Merges the parent's attributes with the six here. ImmutableMap's build throws
      // IllegalArgumentException if a key repeats, so adding a key the parent already defines
      // would make class initialization fail.
      private final Map<String, AttributeType> attributes = ImmutableMap
            .<String, AttributeType>builder()
            .putAll(DefaultRadioSystemConfig.TYPE.getAttributes())
            .put(ATTR_LOCALTRANSPORT,TYPE_LOCALTRANSPORT)
            .put(ATTR_MAXATTEMPTSTOREGISTER,TYPE_MAXATTEMPTSTOREGISTER)
            .put(ATTR_RFSSID,TYPE_RFSSID)
            .put(ATTR_SYSTEMID,TYPE_SYSTEMID)
            .put(ATTR_WACNID,TYPE_WACNID)
            .put(ATTR_UNITID,TYPE_UNITID)
            .build();

      @Override
      public boolean isEnum()
      {
         return false;
      }

      @Override
      public boolean isObject()
      {
         return true;
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public Object coerce(Object value)
      {
         if (value == null)
         {
            return null;
         }
         // An existing instance is returned as-is rather than copied, so the caller gets the same
         // object back.
         if (value instanceof P25ISSIGRadioSystemConfig)
         {
            return value;
         }
         // The unchecked cast lets through a map with keys that are not strings, and any such keys
         // are simply not looked up.
         if (value instanceof Map)
         {
            return new P25ISSIGRadioSystemConfig((Map<String, Object>) value);
         }
         // Any value that is neither null, this class nor a Map, such as a String, ends up here.
         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      @Override
      public Type getJavaType()
      {
         return P25ISSIGRadioSystemConfig.class;
      }

      @Override
      public EnumType asEnum()
      {
         return null;
      }

      @Override
      public ObjectType asObject()
      {
         return this;
      }

      @Override
      public CollectionType asCollection()
      {
         return null;
      }

      @Override
      public String getRepresentation()
      {
         return NAME;
      }

      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return this.attributes;
      }

   };
   /**
    * Starts from the parent's builder and adds six attributes with their ranges. Only
    * maxAttemptsToRegister is marked optional, with a range of -1 to 500 and a default of -1.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultRadioSystemConfig.DEFINITION_BUILDER
         .withName(NAME)
         .withDescription("Describes an customConfig attribute in the ExternalServer/ExternalServerGroup entity for server type P25ISSIG_RADIO_SYSTEM.")
         .withVersion("1.0")
         .withEnhances("DefaultRadioSystemConfig")
         .addAttribute(Definitions.attributeBuilder()
               .withName("localTransport")
               .withDescription("The IP port number and protocol of the registrar.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
         .addAttribute(Definitions.attributeBuilder()
               .withName("maxAttemptsToRegister")
               .withDescription("The maximum number of retry attempts when registering. Defaults to -1, meaning no limit. ")
               .withType("int")
               .optional()
               .withMin("-1")
               .withMax("500")
               .withDefaultValue("-1")
               .withUnit("")
               .build()
            )
         .addAttribute(Definitions.attributeBuilder()
                  .withName("rfssId")
                  .withDescription("This is a 8 bit value configured on the radio system (1-254).")
                  .withType("int")
                  .withMin("1")
                  .withMax("254")
                  .withDefaultValue("")
                  .withUnit("")
                  .build()
               )
         .addAttribute(Definitions.attributeBuilder()
                  .withName("systemId")
                  .withDescription("This is a 12 bit value configured on the radio system (1 - 4094).")
                  .withType("int")
                  .withMin("1")
                  .withMax("4094")
                  .withDefaultValue("")
                  .withUnit("")
                  .build()
               )
         .addAttribute(Definitions.attributeBuilder()
                  .withName("wacnId")
                  .withDescription("This is a 20 bit value configured on the radio system (1 - 1048574).")
                  .withType("int")
                  .withMin("1")
                  .withMax("1048574")
                  .withDefaultValue("")
                  .withUnit("")
                  .build()
               )
         .addAttribute(Definitions.attributeBuilder()
                  .withName("unitId")
                  .withDescription("Integer representing the console ID the ISSIG will use when communicating with this radio system.")
                  .withType("int")
                  .withMin("1")
                  .withMax("9999999")
                  .withDefaultValue("")
                  .withUnit("")
                  .build()
               )
        ;

   /**
    * Built once during class initialization, after DEFINITION_BUILDER has been assigned above it.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

}
