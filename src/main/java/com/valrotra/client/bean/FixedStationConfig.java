/*
 * Holds the fixed-station settings layered on top of the fields of DefaultRadioSystemConfig, and
 * describes them in two ways. TYPE is an object attribute type whose coerce turns a Map into an
 * instance. DEFINITION is a type definition carrying descriptions, ranges and defaults. Data
 * enters through the Map constructor, which converts each entry with its matching TYPE_ constant,
 * or through the chaining setters, and leaves through toMap under the same ATTR_ keys, so toMap
 * output can be fed back to the constructor. The constructors, equals, hashCode, toString and
 * toMap all call the superclass first, so it handles its own attributes on every path.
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

/**
 * Custom configuration of an ExternalServer of server type FIXEDSTATION.
 */

@SuppressWarnings({ "unchecked", "rawtypes" })
public class FixedStationConfig extends DefaultRadioSystemConfig implements Mappable {
   /**
    * The talker ID seen by receiving remote radios when an ICE client is transmitting to the fixed station.
    * @required
    */
   public static final String ATTR_UNITID = "unitId";
   // These keys, together with ATTR_UNITID, are used by TYPE, DEFINITION, the Map constructor and
   // toMap alike, so changing a value changes the map format that all of them read and write.
   public static final String ATTR_NAC = "nac";
   public static final String ATTR_TALKGROUPID = "talkGroupId";
   public static final String ATTR_CHANNELID = "channelId";
   public static final String ATTR_CHANNELNAME = "channelName";
   public static final String ATTR_TXMODE = "txMode";
   public static final String ATTR_CHANNELSELECTION = "channelSelection";
   public static final String ATTR_CHANNELNUMBER = "channelNumber";

   // These are the only two values TYPE_TXMODE accepts as an enum and DEFINITION lists; the field
   // itself is a plain String, so setTxMode stores any text.
   public static final String TXMODE_DIGITAL = "DIGITAL";
   public static final String TXMODE_ANALOG = "ANALOG";
   
   public static final String NAME = "FixedStationConfig";
   // Each attribute type converts a raw map value for its field in the Map constructor; the casts
   // there require int to yield Integer, string to yield String and boolean to yield Boolean, or a
   // ClassCastException follows.
   public static final AttributeType TYPE_UNITID = AttributeTypes.parse("int");
   public static final AttributeType TYPE_NAC = AttributeTypes.parse("int");
   public static final AttributeType TYPE_TALKGROUPID = AttributeTypes.parse("int");
   public static final AttributeType TYPE_CHANNELID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_CHANNELNAME = AttributeTypes.parse("string");
   // Built from the two TXMODE_ constants rather than parsed from text, so the enum's values stay
   // in step with those constants.
   public static final AttributeType TYPE_TXMODE = AttributeTypes.enumOf(Arrays.asList(TXMODE_DIGITAL, TXMODE_ANALOG));
   public static final AttributeType TYPE_CHANNELSELECTION = AttributeTypes.parse("boolean");
   public static final AttributeType TYPE_CHANNELNUMBER = AttributeTypes.parse("int");
   // Describes this class as an object attribute type: it reports RawType.OBJECT and isObject
   // true, returns itself from asObject, and returns null from asEnum and asCollection.
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      // Parent attributes are added first, then the eight fixed-station ones; Guava's
      // ImmutableMap.Builder.build throws IllegalArgumentException on a duplicate key, so a key
      // already present in DefaultRadioSystemConfig.TYPE would make class initialization fail.
      private final Map<String, AttributeType> attributes =
      (
         ImmutableMap.<String, AttributeType>builder()
            .putAll(DefaultRadioSystemConfig.TYPE.getAttributes())
            .put(ATTR_UNITID, TYPE_UNITID)
            .put(ATTR_NAC, TYPE_NAC)
            .put(ATTR_TALKGROUPID, TYPE_TALKGROUPID)
            .put(ATTR_CHANNELID, TYPE_CHANNELID)
            .put(ATTR_CHANNELNAME, TYPE_CHANNELNAME)
            .put(ATTR_TXMODE, TYPE_TXMODE)
            .put(ATTR_CHANNELSELECTION, TYPE_CHANNELSELECTION)
            .put(ATTR_CHANNELNUMBER, TYPE_CHANNELNUMBER)
            .build()
      );
      
      @Override
      public String getRepresentation()
      {
         return NAME;
      }

      @Override
      public Type getJavaType()
      {
         return FixedStationConfig.class;
      }

      // Null passes through as null, and an existing instance is returned as is rather than
      // copied, so the caller shares it. A Map is treated as String-keyed through an unchecked
      // cast and converted by the Map constructor. Anything else, such as a String, throws
      // IllegalArgumentException naming the value and NAME.
      @Override
      public Object coerce(Object o)
      {
         if(o == null)
         {
            return null;
         }
         if(o instanceof FixedStationConfig)
         {
            return o;
         }
         if(o instanceof Map)
         {
            return new FixedStationConfig((Map<String,Object>)o);
         }
         throw new IllegalArgumentException("Can't coerce " + o + " to " + NAME);
      }

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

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
      public ObjectType asObject()
      {
         return this;
      }

      @Override
      public EnumType asEnum()
      {
         return null;
      }

      @Override
      public CollectionType asCollection()
      {
         return null;
      }

      // Returns the same immutable map on every call, so callers cannot add or remove attributes.
      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return attributes;
      }
   };

   // Extends the parent's definition builder, so the parent's attributes come along, then adds the
   // eight attributes below. The int maxima are the hex limits from the descriptions written in
   // decimal: 16777215 is FFFFFF, 4095 is FFF and 65535 is FFFF. The first three attributes omit
   // optional(), and the other five call it.
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
      DefaultRadioSystemConfig.DEFINITION_BUILDER.withName(NAME)
         .withDescription("Describes an customConfig attribute in the ExternalServer entity for server type FIXEDSTATION.")
         .withVersion("1.0")
         .withEnhances("DefaultRadioSystemConfig")
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_UNITID)
            .withDescription("This is the talkerId seen by receiving remote radios when an ICE client is transmitting to the FS. Hex value, valid range is 1 thru FFFFFF.")
            .withType("int")
            .withMin("1")
            .withMax("16777215")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_NAC)
            .withDescription("Network access code, similar to CTCSS/DCS in the analog world. Hex value, valid range is 0 thru FFF. ")
            .withType("int")
            .withMin("0")
            .withMax("4095")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_TALKGROUPID)
            .withDescription("Talk group ID. Hex value, valid range is 0 thru FFFF.")
            .withType("int")
            .withMin("0")
            .withMax("65535")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_CHANNELID)
            .withDescription("The channel ID to which the fixed station is assigned.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_CHANNELNAME)
            .withDescription("The channel name to which the fixed station is assigned.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_TXMODE)
            .withDescription("Transmit mode.")
            .withType("enum<DIGITAL,ANALOG>")
            .optional()
            .addEnumValue(TXMODE_DIGITAL)
            .addEnumValue(TXMODE_ANALOG)
            .withMin("")
            .withMax("")
            .withDefaultValue(TXMODE_DIGITAL)
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_CHANNELSELECTION)
            .withDescription("If true, channel selection is enabled.")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue(Boolean.FALSE.toString())
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_CHANNELNUMBER)
            .withDescription("Number of channels included.")
            .withType("int")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("1")
            .withUnit("")
            .build()
         )
      ;
   // Built once at class initialization. Its declared defaults, DIGITAL for txMode, false for
   // channelSelection and 1 for channelNumber, are not read by any constructor or setter in this
   // class.
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   // Every field is a nullable wrapper or String; null means the attribute was absent or unset,
   // and toMap writes it as a null entry rather than omitting the key.
   private Integer _unitId;
   private Integer _nac;
   private Integer _talkGroupId;
   private String _channelId;
   private String _channelName;
   private String _txMode;
   private Boolean _channelSelection;
   private Integer _channelNumber;

   // Leaves every fixed-station field null.
   public FixedStationConfig() {
   }

   // Copies the parent state through super, then each field by reference; Integer, String and
   // Boolean are immutable, so the two objects cannot affect each other through these fields.
   public FixedStationConfig(FixedStationConfig bean) {
      super(bean);
      this._unitId = bean._unitId;
      this._nac = bean._nac;
      this._talkGroupId = bean._talkGroupId;
      this._channelId = bean._channelId;
      this._channelName = bean._channelName;
      this._txMode = bean._txMode;
      this._channelSelection = bean._channelSelection;
      this._channelNumber = bean._channelNumber;
   }

   // A missing key makes map.get return null, and that null is still passed to coerce. Each
   // coerced result is cast to the field's type, so a conversion yielding another type throws
   // ClassCastException. This constructor checks no range or required flag from DEFINITION.
   public FixedStationConfig(Map<String, Object> map) {
      super(map);
      this._unitId = (Integer)TYPE_UNITID.coerce(map.get(ATTR_UNITID));
      this._nac = (Integer)TYPE_NAC.coerce(map.get(ATTR_NAC));
      this._talkGroupId = (Integer)TYPE_TALKGROUPID.coerce(map.get(ATTR_TALKGROUPID));
      this._channelId = (String)TYPE_CHANNELID.coerce(map.get(ATTR_CHANNELID));
      this._channelName = (String)TYPE_CHANNELNAME.coerce(map.get(ATTR_CHANNELNAME));
      this._txMode = (String)TYPE_TXMODE.coerce(map.get(ATTR_TXMODE));
      this._channelSelection = (Boolean)TYPE_CHANNELSELECTION.coerce(map.get(ATTR_CHANNELSELECTION));
      this._channelNumber = (Integer)TYPE_CHANNELNUMBER.coerce(map.get(ATTR_CHANNELNUMBER));
   }

   // Lets equals reject a subclass that overrides canEqual, which keeps equality symmetric between
   // this class and such subclasses.
   @Override
   protected boolean canEqual(Object other) {
      return other instanceof FixedStationConfig;
   }

   // Two objects are equal only if canEqual holds in both directions, super.equals holds, and all
   // eight fields are equal, with null matching only null. The fields are compared in a different
   // order from their declaration, but every one is checked.
   @Override
   public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof FixedStationConfig)) return false;
      final FixedStationConfig other = (FixedStationConfig) o;
      if (!other.canEqual((Object) this)) return false;
      if (!super.equals(o)) return false;
      final Object this$_unitId = this._unitId;
      final Object other$_unitId = other._unitId;
      if (this$_unitId == null ? other$_unitId != null : !this$_unitId.equals(other$_unitId)) return false;
      final Object this$_nac = this._nac;
      final Object other$_nac = other._nac;
      if (this$_nac == null ? other$_nac != null : !this$_nac.equals(other$_nac)) return false;
      final Object this$_talkGroupId = this._talkGroupId;
      final Object other$_talkGroupId = other._talkGroupId;
      if (this$_talkGroupId == null ? other$_talkGroupId != null : !this$_talkGroupId.equals(other$_talkGroupId)) return false;
      final Object this$_channelSelection = this._channelSelection;
      final Object other$_channelSelection = other._channelSelection;
      if (this$_channelSelection == null ? other$_channelSelection != null : !this$_channelSelection.equals(other$_channelSelection)) return false;
      final Object this$_channelNumber = this._channelNumber;
      final Object other$_channelNumber = other._channelNumber;
      if (this$_channelNumber == null ? other$_channelNumber != null : !this$_channelNumber.equals(other$_channelNumber)) return false;
      final Object this$_channelId = this._channelId;
      final Object other$_channelId = other._channelId;
      if (this$_channelId == null ? other$_channelId != null : !this$_channelId.equals(other$_channelId)) return false;
      final Object this$_channelName = this._channelName;
      final Object other$_channelName = other._channelName;
      if (this$_channelName == null ? other$_channelName != null : !this$_channelName.equals(other$_channelName)) return false;
      final Object this$_txMode = this._txMode;
      final Object other$_txMode = other._txMode;
      if (this$_txMode == null ? other$_txMode != null : !this$_txMode.equals(other$_txMode)) return false;
      return true;
   }

   // Starts from the parent hash and folds in the same eight fields in the same order as equals,
   // multiplying by 59 at each step (wrapping on int overflow) and using 43 for null. For example,
   // a parent hash of 1 and a null unitId give 1 * 59 + 43 = 102 after the first step.
   @Override
   public int hashCode() {
      final int PRIME = 59;
      int result = super.hashCode();
      final Object $_unitId = this._unitId;
      result = result * PRIME + ($_unitId == null ? 43 : $_unitId.hashCode());
      final Object $_nac = this._nac;
      result = result * PRIME + ($_nac == null ? 43 : $_nac.hashCode());
      final Object $_talkGroupId = this._talkGroupId;
      result = result * PRIME + ($_talkGroupId == null ? 43 : $_talkGroupId.hashCode());
      final Object $_channelSelection = this._channelSelection;
      result = result * PRIME + ($_channelSelection == null ? 43 : $_channelSelection.hashCode());
      final Object $_channelNumber = this._channelNumber;
      result = result * PRIME + ($_channelNumber == null ? 43 : $_channelNumber.hashCode());
      final Object $_channelId = this._channelId;
      result = result * PRIME + ($_channelId == null ? 43 : $_channelId.hashCode());
      final Object $_channelName = this._channelName;
      result = result * PRIME + ($_channelName == null ? 43 : $_channelName.hashCode());
      final Object $_txMode = this._txMode;
      result = result * PRIME + ($_txMode == null ? 43 : $_txMode.hashCode());
      return result;
   }

   // Embeds the parent's toString, then prints all eight fields, with unset ones shown as null.
   @Override
   public String toString() {
      return "FixedStationConfig(super=" + super.toString() + ", _unitId=" + this._unitId + ", _nac=" + this._nac + ", _talkGroupId=" + this._talkGroupId + ", _channelId=" + this._channelId + ", _channelName=" + this._channelName + ", _txMode=" + this._txMode + ", _channelSelection=" + this._channelSelection + ", _channelNumber=" + this._channelNumber + ")";
   }

   public Integer getUnitId() {
      return this._unitId;
   }

   public Integer getNac() {
      return this._nac;
   }

   public Integer getTalkGroupId() {
      return this._talkGroupId;
   }

   public String getChannelId() {
      return this._channelId;
   }

   public String getChannelName() {
      return this._channelName;
   }

   public String getTxMode() {
      return this._txMode;
   }

   public Boolean getChannelSelection() {
      return this._channelSelection;
   }

   public Integer getChannelNumber() {
      return this._channelNumber;
   }

   // The setters store the value without checking DEFINITION's ranges or the TXMODE_ values, and
   // they return this so calls can be chained, as in new
   // FixedStationConfig().setUnitId(5).setNac(0).
   public FixedStationConfig setUnitId(Integer unitId) {
      this._unitId = unitId;
      return this;
   }

   public FixedStationConfig setNac(Integer nac) {
      this._nac = nac;
      return this;
   }

   public FixedStationConfig setTalkGroupId(Integer talkGroupId) {
      this._talkGroupId = talkGroupId;
      return this;
   }

   public FixedStationConfig setChannelId(String channelId) {
      this._channelId = channelId;
      return this;
   }

   public FixedStationConfig setChannelName(String channelName) {
      this._channelName = channelName;
      return this;
   }

   public FixedStationConfig setTxMode(String txMode) {
      this._txMode = txMode;
      return this;
   }

   public FixedStationConfig setChannelSelection(Boolean channelSelection) {
      this._channelSelection = channelSelection;
      return this;
   }

   public FixedStationConfig setChannelNumber(Integer channelNumber) {
      this._channelNumber = channelNumber;
      return this;
   }

   // Adds to the map returned by super.toMap, so that map must be mutable. The eight keys are put
   // after the parent's and would replace a parent entry under the same key. Null fields are
   // written as null values, and the keys match those the Map constructor reads, so the result can
   // be passed back to it.
   @Override
   public Map<String, Object> toMap()
   {
      Map<String, Object> map = super.toMap();
      map.put(ATTR_UNITID, this._unitId);
      map.put(ATTR_NAC, this._nac);
      map.put(ATTR_TALKGROUPID, this._talkGroupId);
      map.put(ATTR_CHANNELID, this._channelId);
      map.put(ATTR_CHANNELNAME, this._channelName);
      map.put(ATTR_TXMODE, this._txMode);
      map.put(ATTR_CHANNELSELECTION, this._channelSelection);
      map.put(ATTR_CHANNELNUMBER, this._channelNumber);
      return map;
   }
}
