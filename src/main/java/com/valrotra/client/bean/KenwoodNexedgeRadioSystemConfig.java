/*
 * Models the customConfig of a NEXEDGE radio system server as a bean with six fields on top of
 * DefaultRadioSystemConfig, along with the schema that describes them. Each attribute has a name
 * constant, an AttributeType that coerces incoming values, and an entry in DEFINITION_BUILDER
 * carrying its bounds, default and description. TYPE merges the parent's attribute types with the
 * six new ones and builds instances from maps via coerce. The map constructor and toMap use the
 * same keys.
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
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Data
@ToString(callSuper = true)
public class KenwoodNexedgeRadioSystemConfig extends DefaultRadioSystemConfig implements Mappable {
   public static final String NAME = "KenwoodNexedgeRadioSystemConfig";
   public static final String ATTR_LOCALTRANSPORT = "localTransport";
   public static final String ATTR_MAXATTEMPTSTOREGISTER = "maxAttemptsToRegister";
   public static final String ATTR_IPGATEWAYNUMBER = "ipGatewayNumber";
   public static final String ATTR_SYSTEMCODE = "systemCode";
   public static final String ATTR_SITECLASS = "siteClass";
   public static final String ATTR_UNITID = "unitId";

   /**
    * Each TYPE_ constant is parsed once at class load and used by the map constructor to coerce
    * the raw value for its key. The field types, String or Integer, must match what these types
    * return, or the casts in the constructor throw ClassCastException.
    */
   public static final AttributeType TYPE_LOCALTRANSPORT = AttributeTypes.parse( "string");
   public static final AttributeType TYPE_MAXATTEMPTSTOREGISTER = AttributeTypes.parse( "int");
   public static final AttributeType TYPE_IPGATEWAYNUMBER = AttributeTypes.parse( "int");
   public static final AttributeType TYPE_SYSTEMCODE = AttributeTypes.parse( "int");
   /**
    * These are the only allowed siteClass names. TYPE_SITECLASS, the addEnumValue calls and the
    * type string enum<LOCAL,REGIONAL,GLOBAL> each list them separately, so a new value must be
    * added in all three places.
    */
   public static final String SITECLASS_LOCAL = "LOCAL";
   public static final String SITECLASS_REGIONAL = "REGIONAL";
   public static final String SITECLASS_GLOBAL = "GLOBAL";

   public static final AttributeType TYPE_SITECLASS = AttributeTypes.enumOf(Arrays.asList(SITECLASS_LOCAL,
                                                                                SITECLASS_REGIONAL,
                                                                                SITECLASS_GLOBAL));
   public static final AttributeType TYPE_UNITID = AttributeTypes.parse( "int");

   /**
    * The bounds, defaults and optional flags below are metadata only; neither the setters nor the
    * map constructor check them. Only maxAttemptsToRegister and siteClass are marked optional, and
    * maxAttemptsToRegister is the only attribute given a default, -1.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultRadioSystemConfig.DEFINITION_BUILDER
      .withName(NAME)
      .withDescription("Describes an customConfig attribute in the ExternalServer/ExternalServerGroup entity for server type NEXEDGE_RADIO_SYSTEM.")
      .withVersion("1.0")
      .withEnhances("DefaultRadioSystemConfig")
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_LOCALTRANSPORT)
         .withDescription("The IP port number and protocol of the registrar.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_MAXATTEMPTSTOREGISTER)
         .withDescription("The maximum number of retry attempts when registering. Defaults to -1, meaning no limit. ")
         .withType( "int")
         .optional()
         .withMin("-1")
         .withMax("500")
         .withDefaultValue("-1")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_IPGATEWAYNUMBER)
         .withDescription("This is a 12 bit value configured on the radio system.")
         .withType( "int")
         .withMin("0")
         .withMax("4096")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_SYSTEMCODE)
         .withDescription("This is a 20 bit value configured on the radio system.")
         .withType( "int")
         .withMin("0")
         .withMax("1048576")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_SITECLASS)
         .withDescription("This represents the type of system configured on the radio system; local (1), regional (2), global (0).")
         .withType( "enum<LOCAL,REGIONAL,GLOBAL>")
         .optional()
         .addEnumValue(SITECLASS_LOCAL)
         .addEnumValue(SITECLASS_REGIONAL)
         .addEnumValue(SITECLASS_GLOBAL)
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_UNITID)
         .withDescription("Integer representing the console ID the Nexedge will use when communicating with this radio system.")
         .withType( "int")
         .withMin("1")
         .withMax("9999999")
         .withDefaultValue("")
         .withUnit("")
         .build());

   /**
    * The attribute table holds the parent's entries followed by the six keys. ImmutableMap's build
    * throws if a key repeats one from the parent, or if a TYPE_ value is still null, which would
    * happen if this field were moved above those constants.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String,AttributeType> attributes = ImmutableMap
            .<String,AttributeType>builder()
            .putAll(DefaultRadioSystemConfig.TYPE.getAttributes())
            .put(ATTR_LOCALTRANSPORT,TYPE_LOCALTRANSPORT)
            .put(ATTR_MAXATTEMPTSTOREGISTER,TYPE_MAXATTEMPTSTOREGISTER)
            .put(ATTR_IPGATEWAYNUMBER,TYPE_IPGATEWAYNUMBER)
            .put(ATTR_SYSTEMCODE,TYPE_SYSTEMCODE)
            .put(ATTR_SITECLASS,TYPE_SITECLASS)
            .put(ATTR_UNITID,TYPE_UNITID)
            .build();
      @Override
      public AttributeType.RawType getRawType() {
         return AttributeType.RawType.OBJECT;
      }

      @Override
      public String getRepresentation() {
         return NAME;
      }

      @Override
      public Type getJavaType() {
         return KenwoodNexedgeRadioSystemConfig.class;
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
      public boolean isPrimitive() {
         return false;
      }

      @Override
      public Object coerce(Object value) {
         // Null passes through and an existing instance is returned unchanged; any Map is handed
         // to the map constructor, and anything else throws IllegalArgumentException naming the
         // value.
         if(value==null) return null;
         if(value instanceof KenwoodNexedgeRadioSystemConfig) return value;
         if(!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't coerce " + value + " to KenwoodNexedgeRadioSystemConfig");
         }
         return new KenwoodNexedgeRadioSystemConfig((Map<String,Object>) value);
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }
   };
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   /**
    * Per its attribute description, this holds the registrar's port and protocol together in one
    * string.
    */
   private String _localTransport;
   /**
    * The documented range is -1 to 500, with -1 meaning no limit. This class does not substitute
    * that default when the key is missing from the map.
    */
   private Integer _maxAttemptsToRegister;
   /**
    * Documented range is 0 to 4096. Values outside it are stored as given; for example,
    * setIpGatewayNumber(5000) keeps 5000.
    */
   private Integer _ipGatewayNumber;
   /**
    * Documented range is 0 to 1048576, and as with the other bounds it is not enforced here.
    */
   private Integer _systemCode;
   /**
    * Holds one of the SITECLASS_ names as text. The numeric codes in the attribute description
    * (LOCAL 1, REGIONAL 2, GLOBAL 0) are not stored anywhere in this class.
    */
   private String _siteClass;
   /**
    * Console ID, documented between 1 and 9999999; zero or a negative value would still be
    * accepted by setUnitId.
    */
   private Integer _unitId;

   public KenwoodNexedgeRadioSystemConfig () {

   }

   public KenwoodNexedgeRadioSystemConfig(Map<String,Object> map) {
      super(map);
      // Each key is read with map.get and run through its own TYPE_ coerce before the cast. A
      // missing key passes null to coerce, and a value the type cannot convert makes coerce or the
      // cast throw, so the object is never built.
      this._localTransport = (String)TYPE_LOCALTRANSPORT.coerce(map.get(ATTR_LOCALTRANSPORT));
      this._maxAttemptsToRegister = (Integer)TYPE_MAXATTEMPTSTOREGISTER.coerce(map.get(ATTR_MAXATTEMPTSTOREGISTER));
      this._ipGatewayNumber = (Integer)TYPE_IPGATEWAYNUMBER.coerce(map.get(ATTR_IPGATEWAYNUMBER));
      this._systemCode = (Integer)TYPE_SYSTEMCODE.coerce(map.get(ATTR_SYSTEMCODE));
      this._siteClass = (String)TYPE_SITECLASS.coerce(map.get(ATTR_SITECLASS));
      this._unitId = (Integer)TYPE_UNITID.coerce(map.get(ATTR_UNITID));
   }
   public KenwoodNexedgeRadioSystemConfig(KenwoodNexedgeRadioSystemConfig original) {
      super(original);
      // A field-by-field copy. All six values are immutable Strings or Integers, so these fields
      // share nothing mutable with the original.
      this._localTransport = original._localTransport;
      this._maxAttemptsToRegister = original._maxAttemptsToRegister;
      this._ipGatewayNumber = original._ipGatewayNumber;
      this._systemCode = original._systemCode;
      this._siteClass = original._siteClass;
      this._unitId = original._unitId;
   }

   /**
    * Each setter returns this, so calls chain, as in new
    * KenwoodNexedgeRadioSystemConfig().setUnitId(42).setSiteClass(SITECLASS_LOCAL). None of them
    * check values against TYPE_SITECLASS or the documented ranges.
    */
   public KenwoodNexedgeRadioSystemConfig setLocalTransport(String _localTransport) {
      this._localTransport = _localTransport;
      return this;
   }

   public KenwoodNexedgeRadioSystemConfig setMaxAttemptsToRegister(Integer _maxAttemptsToRegister) {
      this._maxAttemptsToRegister = _maxAttemptsToRegister;
      return this;
   }

   public KenwoodNexedgeRadioSystemConfig setIpGatewayNumber(Integer _ipGatewayNumber) {
      this._ipGatewayNumber = _ipGatewayNumber;
      return this;
   }

   public KenwoodNexedgeRadioSystemConfig setSystemCode(Integer _systemCode) {
      this._systemCode = _systemCode;
      return this;
   }

   public KenwoodNexedgeRadioSystemConfig setSiteClass(String _siteClass) {
      this._siteClass = _siteClass;
      return this;
   }

   public KenwoodNexedgeRadioSystemConfig setUnitId(Integer _unitId) {
      this._unitId = _unitId;
      return this;
   }

   @Override
   public Map<String, Object> toMap() {
      // Adds the six keys to the parent's map, which must therefore be mutable. Null fields are
      // written as null values, so all six keys appear in the result even on a freshly constructed
      // instance.
      Map<String, Object> map = super.toMap();
      map.put(ATTR_LOCALTRANSPORT,this._localTransport);
      map.put(ATTR_MAXATTEMPTSTOREGISTER,this._maxAttemptsToRegister);
      map.put(ATTR_IPGATEWAYNUMBER,this._ipGatewayNumber);
      map.put(ATTR_SYSTEMCODE,this._systemCode);
      map.put(ATTR_SITECLASS,this._siteClass);
      map.put(ATTR_UNITID,this._unitId);
      return map;
   }

   @Override
   protected boolean canEqual(Object other) {
      return other instanceof KenwoodNexedgeRadioSystemConfig;
   }
}
