/*
 * Extends the external server configuration with three RallyPoint settings: a server kind from a
 * three-value enum, a peer id and a websocket port. Every behaviour layers on
 * DefaultExternalServerConfig. The map and copy constructors call super first, equals and hashCode
 * fold in the parent's result, toMap adds to the parent's map, and the TYPE attribute map starts
 * from the parent's attributes. TYPE.coerce builds instances from maps through the map
 * constructor.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

public class RallyPointConfig extends DefaultExternalServerConfig implements Mappable {

   public final static String NAME = "RallyPointConfig";


   public static final String ATTR_RALLYPOINTTYPE = "rallyPointType";
   public static final String ATTR_PEERID = "peerId";
   public static final String ATTR_WEBSOCKETPORT = "websocketPort";

   /**
    * String values for the rallyPointType attribute. They must stay in step with the list in
    * TYPE_RALLYPOINTTYPE and with the addEnumValue calls below.
    */
   public final static String RALLYPOINTTYPE_NORMAL = "NORMAL";
   public final static String RALLYPOINTTYPE_FEDERATED_PEER = "FEDERATED_PEER";
   public final static String RALLYPOINTTYPE_VIRTUAL = "VIRTUAL";
   public static final com.valrotra.capability.definition.AttributeType TYPE_RALLYPOINTTYPE = com.valrotra.capability.definition.AttributeTypes.enumOf(java.util.Arrays.asList("NORMAL", "FEDERATED_PEER", "VIRTUAL"));
   public static final com.valrotra.capability.definition.AttributeType TYPE_PEERID = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final com.valrotra.capability.definition.AttributeType TYPE_WEBSOCKETPORT = com.valrotra.capability.definition.AttributeTypes.parse("int");


   /**
    * Object-kind AttributeType for this subclass. It is a separate instance from the parent's
    * TYPE, so coercing through it yields a RallyPointConfig.
    */
   public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      // Parent attributes come first, then the three added here. ImmutableMap.Builder throws
      // IllegalArgumentException on a duplicate key at build, so reusing a name the parent already
      // has would stop this class from initialising.
      private final Map<String, com.valrotra.capability.definition.AttributeType> attributes = ImmutableMap.<String, com.valrotra.capability.definition.AttributeType>builder()
            .putAll(DefaultExternalServerConfig.TYPE.getAttributes())
         .put(ATTR_RALLYPOINTTYPE, TYPE_RALLYPOINTTYPE)
         .put(ATTR_PEERID, TYPE_PEERID)
         .put(ATTR_WEBSOCKETPORT, TYPE_WEBSOCKETPORT)
         .build();


      @Override
      public boolean isPrimitive() {
         return false;
      }

      @Override
      public boolean isCollection() {
         return false;
      }

      @Override
      public CollectionType asCollection() {
         return null;
      }

      @Override
      public boolean isEnum() {
         return false;
      }

      @Override
      public EnumType asEnum() {
         return null;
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
      public Map<String, com.valrotra.capability.definition.AttributeType> getAttributes() {
         return attributes;
      }

      @Override
      public RawType getRawType() {
         return RawType.OBJECT;
      }

      // Null passes through, an existing RallyPointConfig is returned as is, and a Map goes to the
      // map constructor, which also fills the parent's fields. Any other object, including a
      // parent-class instance that is not a Map, raises IllegalArgumentException.
      @Override
      public Object coerce(Object o) {
         if (o == null) {
            return null;
         }
         if (o instanceof RallyPointConfig) {
            return o;
         }
         if (o instanceof Map) {
            return new RallyPointConfig((Map) o);
         }
         throw new IllegalArgumentException("Can't coerce " + o + " to " + NAME);
      }

      @Override
      public Type getJavaType() {
         return RallyPointConfig.class;
      }

      @Override
      public String getRepresentation() {
         return NAME;
      }

   };


   /**
    * Starts from the parent's builder, sets this type's name, description and enhances link, then
    * appends the three attributes. The defaults declared here, NORMAL and 8443, are metadata only;
    * nothing in this class applies them.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = DefaultExternalServerConfig.DEFINITION_BUILDER
      .withName(NAME)
      .withDescription("Describes an customConfig attribute in the ExternalServer entity for server type RallyPoint.")
      .withVersion("1.0")
      .withEnhances("DefaultExternalServerConfig")
      // Add attributes
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_RALLYPOINTTYPE)
         .withDescription("If type is FEDERATED_PEER/VIRTUAL AuthMechanism should be NONE since it does not connect to the local Arcus.")
         .withType("enum<NORMAL,FEDERATED_PEER,VIRTUAL>")
         .addEnumValue("NORMAL")
         .addEnumValue("FEDERATED_PEER")
         .addEnumValue("VIRTUAL")
         .withMin("")
         .withMax("")
         .withDefaultValue("NORMAL")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_PEERID)
         .withDescription("if federatedPeer is true, this ID should be entered by the administrator that identifies this rally point managed by a remote system.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_WEBSOCKETPORT)
         .withDescription("the port of the web socket (for web clients).")
         .withType("int")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("8443")
         .withUnit("")
         .build())
      ;

   public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();


   /**
    * All three fields start null, including rallyPointType and websocketPort despite their
    * declared defaults.
    */
   private String _rallyPointType;
   private String _peerId;
   private Integer _websocketPort;

   public RallyPointConfig() {
   }

   /**
    * Copies the parent's state through super(other) before copying its own three fields; other
    * must be non-null.
    */
   public RallyPointConfig(RallyPointConfig other) {
      super(other);
      _rallyPointType = other._rallyPointType;
      _peerId = other._peerId;
      _websocketPort = other._websocketPort;
   }

   /**
    * super(map) fills the inherited fields first. The three own values are then read by keys
    * matching the ATTR_ constants and converted by the matching TYPE_ before casting, so the
    * converted port must be an Integer or the cast throws.
    */
   public RallyPointConfig(Map<String, Object> map) {
      super(map);
      _rallyPointType = (String) TYPE_RALLYPOINTTYPE.coerce(map.get("rallyPointType"));
      _peerId = (String) TYPE_PEERID.coerce(map.get("peerId"));
      _websocketPort = (Integer) TYPE_WEBSOCKETPORT.coerce(map.get("websocketPort"));
   }

   /**
    * Narrows the parent's check to RallyPointConfig, so any equals that asks this object whether
    * it accepts a plain parent instance gets false.
    */
   @Override
   protected boolean canEqual(Object other) {
      return other instanceof RallyPointConfig;
   }

   /**
    * Checks the type and the canEqual handshake, then defers to the parent for inherited fields,
    * then compares the three own fields null-safely; all of them must agree.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if(!(o instanceof com.valrotra.client.bean.RallyPointConfig)) return false;
      com.valrotra.client.bean.RallyPointConfig other = (com.valrotra.client.bean.RallyPointConfig) o;
      if(!other.canEqual(this)) return false;
      if(!super.equals(o)) return false;
      Integer this$_websocketPort = this._websocketPort, other$_websocketPort = other._websocketPort;
      if(this$_websocketPort == null?other$_websocketPort != null:!this$_websocketPort.equals(other$_websocketPort))
         return false;
      String this$_rallyPointType = this._rallyPointType, other$_rallyPointType = other._rallyPointType;
      if(this$_rallyPointType == null?other$_rallyPointType != null:!this$_rallyPointType.equals(other$_rallyPointType))
         return false;
      String this$_peerId = this._peerId, other$_peerId = other._peerId;
      if(this$_peerId == null?other$_peerId != null:!this$_peerId.equals(other$_peerId)) return false;
      return true;
   }

   public String getPeerId() {
      return this._peerId;
   }

   public String getRallyPointType() {
      return this._rallyPointType;
   }

   public Integer getWebsocketPort() {
      return this._websocketPort;
   }

   /**
    * Seeds with the parent's hash instead of 1, then folds in port, type and peer id in the order
    * equals uses, each step as result times 59 plus the field's hash or 43 for null. With a parent
    * hash of 0 and all three fields null, the value goes 43, then 2580, then 152263.
    */
   @Override
   public int hashCode() {
      int PRIME = 59;
      int result = super.hashCode();
      Integer $_websocketPort = this._websocketPort;
      result = result * PRIME + ($_websocketPort == null?43:$_websocketPort.hashCode());
      String $_rallyPointType = this._rallyPointType;
      result = result * PRIME + ($_rallyPointType == null?43:$_rallyPointType.hashCode());
      String $_peerId = this._peerId;
      result = result * PRIME + ($_peerId == null?43:$_peerId.hashCode());
      return result;
   }

   /**
    * Setters store values without checking them against the enum or a port range, and return this
    * for chaining.
    */
   public RallyPointConfig setPeerId(String peerId) {
      this._peerId = peerId;
      return this;
   }

   public RallyPointConfig setRallyPointType(String rallyPointType) {
      this._rallyPointType = rallyPointType;
      return this;
   }

   public RallyPointConfig setWebsocketPort(Integer websocketPort) {
      this._websocketPort = websocketPort;
      return this;
   }

   /**
    * Puts the three own keys into the map returned by the parent's toMap, replacing any entry with
    * the same name; null fields still appear as keys.
    */
   @Override
   public Map<String, Object> toMap() {
      Map<String, Object> map = super.toMap();
      map.put("rallyPointType", _rallyPointType);
      map.put("peerId", _peerId);
      map.put("websocketPort", _websocketPort);
      return map;
   }

   /**
    * Embeds the parent's toString, followed by the three own fields.
    */
   public String toString() {
      return "RallyPointConfig(super=" + super.toString() + ", _rallyPointType=" + this._rallyPointType + ", _peerId=" + this._peerId + ", _websocketPort=" + this._websocketPort + ")";
   }
}
