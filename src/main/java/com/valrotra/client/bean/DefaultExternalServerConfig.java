/*
 * Models the base custom-config fields of an external server entry: a server type drawn from a
 * fixed set of names, plus two boolean flags. TYPE's coerce turns a raw map into a bean through
 * the map constructor, which runs each entry through its attribute type, and toMap writes the
 * three keys back out. DEFINITION holds the descriptive schema, listing the same server type names
 * both in its type string and as separate enum values. When a server type is added or removed, the
 * SERVERTYPE_ constants, the enumOf list and both DEFINITION lists must change together.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.valrotra.capability.definition.Definitions.attributeBuilder;

/**
 * Lombok builds accessors named without the leading underscore, with chainable setters; because
 * the flags are boxed Boolean, the getters use the get prefix, for example getIsDefault and
 * getValidConfiguration.
 */
@Data
@Accessors(chain=true, prefix="_")
@NoArgsConstructor
public class DefaultExternalServerConfig implements Mappable {
   public static final String NAME = "DefaultExternalServerConfig";

   public static final String ATTR_SERVERTYPE = "serverType";
   public static final String ATTR_ISDEFAULT = "isDefault";
   public static final String ATTR_VALIDCONFIGURATION = "validConfiguration";

   /**
    * Each constant's value equals the text after SERVERTYPE_, so a stored serverType string can be
    * compared directly against these constants.
    */
   public static final String SERVERTYPE_DFSIG = "DFSIG";
   public static final String SERVERTYPE_FIXEDSTATION = "FIXEDSTATION";
   public static final String SERVERTYPE_NEXEDGE_RADIO_GATEWAY = "NEXEDGE_RADIO_GATEWAY";
   public static final String SERVERTYPE_NEXEDGE_RADIO_SYSTEM = "NEXEDGE_RADIO_SYSTEM";
   public static final String SERVERTYPE_PATCHAGENT = "PATCHAGENT";
   public static final String SERVERTYPE_REFLECTOR = "REFLECTOR";
   public static final String SERVERTYPE_REGISTRAR = "REGISTRAR";
   public static final String SERVERTYPE_REST = "REST";
   public static final String SERVERTYPE_SIP = "SIP";
   public static final String SERVERTYPE_P25ISSIG_RADIO_GATEWAY = "P25ISSIG_RADIO_GATEWAY";
   public static final String SERVERTYPE_P25ISSIG_RADIO_SYSTEM = "P25ISSIG_RADIO_SYSTEM";
   public static final String SERVERTYPE_RECORDING_AGENT = "RECORDING_AGENT";
   public static final String SERVERTYPE_DESKTOP_SERVER = "DESKTOP_SERVER";
   public static final String SERVERTYPE_ICE_CONTROL = "ICE_CONTROL";
   public static final String SERVERTYPE_RALLY_POINT = "RALLY_POINT";
   public static final String SERVERTYPE_DYNA_AI = "DYNA_AI";

   /**
    * Builds the enum type from the sixteen constants above, in the same order as the enum string
    * and the addEnumValue calls in DEFINITION.
    */
   public static final AttributeType TYPE_SERVERTYPE = AttributeTypes.enumOf(
         Arrays.<String> asList(
         	SERVERTYPE_DFSIG, 
            SERVERTYPE_FIXEDSTATION, 
            SERVERTYPE_NEXEDGE_RADIO_GATEWAY,
            SERVERTYPE_NEXEDGE_RADIO_SYSTEM, 
            SERVERTYPE_PATCHAGENT, 
            SERVERTYPE_REFLECTOR,
            SERVERTYPE_REGISTRAR,
            SERVERTYPE_REST, 
            SERVERTYPE_SIP, 
            SERVERTYPE_P25ISSIG_RADIO_GATEWAY,
            SERVERTYPE_P25ISSIG_RADIO_SYSTEM,            
            SERVERTYPE_RECORDING_AGENT,
            SERVERTYPE_DESKTOP_SERVER,
            SERVERTYPE_ICE_CONTROL,
            SERVERTYPE_RALLY_POINT,
            SERVERTYPE_DYNA_AI));
   public static final AttributeType TYPE_ISDEFAULT = AttributeTypes.parse("boolean");
   public static final AttributeType TYPE_VALIDCONFIGURATION = AttributeTypes.parse("boolean");
   /**
    * The attributes table has three entries, keyed by the ATTR_ names, and serverType maps to the
    * enum type rather than a parsed string type.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String,AttributeType> attributes = 
         ImmutableMap.<String,AttributeType>builder()
            .put(ATTR_SERVERTYPE, TYPE_SERVERTYPE)
            .put(ATTR_ISDEFAULT, TYPE_ISDEFAULT)
            .put(ATTR_VALIDCONFIGURATION, TYPE_VALIDCONFIGURATION)
            .build();

      // Null passes through, an existing bean is returned as the same instance, and a map goes to
      // the map constructor; anything else raises IllegalArgumentException naming the value.
      @Override
      public Object coerce(Object value) {
         if(value == null) return null;
         if(value instanceof DefaultExternalServerConfig) return value;
         if(value instanceof Map) return new DefaultExternalServerConfig((Map<String, Object>) value);
         throw new IllegalArgumentException("Can't coerce " + value + " to DefaultExternalServerConfig");
      }

      @Override
      public Map<String,AttributeType> getAttributes() {
         return attributes;
      }
      
      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }
      
      @Override
      public boolean isObject() {
         return true;
      }
      
      @Override
      public ObjectType asObject() {
         return this;
      }
      
      @Override
      public boolean isCollection() {
         return false;
      }
      
      @Override
      public CollectionType asCollection() {
         return null;
      }
      
      // isEnum describes this object type, not its serverType attribute; the enum type for that
      // attribute is reached through getAttributes under ATTR_SERVERTYPE.
      @Override
      public boolean isEnum() {
         return false;
      }
      
      @Override
      public EnumType asEnum() {
         return null;
      }
      
      @Override
      public boolean isPrimitive() {
         return false;
      }
      
      public String getRepresentation() {
         return NAME;
      }
      
      public java.lang.reflect.Type getJavaType() {
         return DefaultExternalServerConfig.class;
      }
   };

   /**
    * serverType is optional with an empty declared default, isDefault defaults to false and
    * validConfiguration to true; the validConfiguration description says the system always sets
    * it.
    */
   protected static final TypeDefinitionBuilder DEFINITION_BUILDER = 
      Definitions.typeBuilder()
         .withName("DefaultExternalServerConfig")
         .withDescription("Describes a base customConfig attributes in the ExternalServer entity.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(attributeBuilder()
            .withName("serverType")
            .withDescription("The type of server component being created. SIP refers to an &#x27;ICE Telephony&#x27; SIP gateway. RCS refers to an ICE Radio gateway. REGISTRAR is a SIP/PBX registration endpoint. REST is a REST web services bridge. PATCHAGENT is a Patch Agent.")
            .withType("enum<DFSIG,FIXEDSTATION,NEXEDGE_RADIO_GATEWAY,NEXEDGE_RADIO_SYSTEM,PATCHAGENT,REFLECTOR,REGISTRAR,REST,SIP,P25ISSIG_RADIO_GATEWAY,P25ISSIG_RADIO_SYSTEM,RECORDING_AGENT,DESKTOP_SERVER,ICE_CONTROL,RALLY_POINT,DYNA_AI>")
            .optional()
            .addEnumValue("DFSIG")
            .addEnumValue("FIXEDSTATION")
            .addEnumValue("NEXEDGE_RADIO_GATEWAY")
            .addEnumValue("NEXEDGE_RADIO_SYSTEM")
            .addEnumValue("PATCHAGENT")
            .addEnumValue("REFLECTOR")
            .addEnumValue("REGISTRAR")
            .addEnumValue("REST")
            .addEnumValue("SIP")
            .addEnumValue("P25ISSIG_RADIO_GATEWAY")
            .addEnumValue("P25ISSIG_RADIO_SYSTEM")
            .addEnumValue("RECORDING_AGENT")
            .addEnumValue("DESKTOP_SERVER")
            .addEnumValue("ICE_CONTROL")
            .addEnumValue("RALLY_POINT")
            .addEnumValue("DYNA_AI")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(attributeBuilder()
            .withName("isDefault")
            .withDescription("True if the entity is the default external server for particular external server type. ")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("false")
            .withUnit("")
            .build()
         )
         .addAttribute(attributeBuilder()
            .withName("validConfiguration")
            .withDescription("True if customConfig is valid for the serverType, false otherwise.  This attribute is always set by the system.")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("true")
            .withUnit("")
            .build()
         )
      ;
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   /**
    * Fields start null under the no-argument constructor; the DEFINITION defaults of false and
    * true are not copied into them.
    */
   private String _serverType;
   private Boolean _isDefault;
   private Boolean _validConfiguration;

   /**
    * Field-by-field copy; every field is an immutable String or Boolean, so the two beans share no
    * mutable state, and a null other throws NullPointerException.
    */
   public DefaultExternalServerConfig(DefaultExternalServerConfig other) {
      this._serverType = other._serverType;
      this._isDefault = other._isDefault;
      this._validConfiguration = other._validConfiguration;
   }

   /**
    * serverType goes through the enum type's coerce and is cast to String, so the bean stores the
    * name as text rather than as a Java enum; a null map throws NullPointerException.
    */
   public DefaultExternalServerConfig(Map<String,Object> map) {
      this._serverType = (String) TYPE_SERVERTYPE.coerce(map.get("serverType"));
      this._isDefault = (Boolean) TYPE_ISDEFAULT.coerce(map.get("isDefault"));
      this._validConfiguration = (Boolean) TYPE_VALIDCONFIGURATION.coerce(map.get("validConfiguration"));
   }

   /**
    * Emits all three keys even when their values are null. For example, a bean with serverType
    * "SIP", isDefault true and validConfiguration null maps to {serverType=SIP, isDefault=true,
    * validConfiguration=null}.
    */
   public Map<String,Object> toMap() {
      Map<String,Object> map = new HashMap<String,Object>(3);
      map.put("serverType", this._serverType);
      map.put("isDefault", this._isDefault);
      map.put("validConfiguration", this._validConfiguration);
      return map;
   }
}
