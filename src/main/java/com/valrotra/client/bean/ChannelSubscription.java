/*
 * Models a client's per-channel event subscription preferences as a bean that converts to and from
 * a string-keyed map. The anonymous ObjectType in TYPE holds the attribute-name-to-type table and
 * a coerce step that turns a raw map into a bean through the map constructor. DEFINITION carries
 * the descriptive schema, with names, types and defaults. The map constructor runs each entry
 * through its attribute type's coerce, and toMap writes the same four keys back out. The ATTR_
 * names, the TYPE_ constants, the DEFINITION attributes and both conversion methods must therefore
 * list the same keys.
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

import java.util.HashMap;
import java.util.Map;

import static com.valrotra.capability.definition.Definitions.attributeBuilder;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; with prefix "_" the accessors
 * drop the underscore (getChannelId, setChannelId), and chain=true makes each setter return this.
 */
@Data
@Accessors(chain=true, prefix="_")
@NoArgsConstructor
public class ChannelSubscription implements Mappable {
   public static final String NAME = "ChannelSubscription";

   public static final String ATTR_CHANNELID = "channelId";
   public static final String ATTR_SUBSCRIBEPARTICIPANTEVENTS = "subscribeParticipantEvents";
   public static final String ATTR_SUBSCRIBEALERTEVENTS = "subscribeAlertEvents";
   public static final String ATTR_SUBSCRIBETEXTMESSAGEEVENTS = "subscribeTextMessageEvents";

   /**
    * These types are parsed from the same type strings used in DEFINITION below, so the two stay
    * aligned only if both are edited together.
    */
   public static final AttributeType TYPE_CHANNELID = AttributeTypes.parse("string");
   public static final AttributeType TYPE_SUBSCRIBEPARTICIPANTEVENTS = AttributeTypes.parse("boolean");
   public static final AttributeType TYPE_SUBSCRIBEALERTEVENTS = AttributeTypes.parse("boolean");
   public static final AttributeType TYPE_SUBSCRIBETEXTMESSAGEEVENTS = AttributeTypes.parse("boolean");
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      private final Map<String,AttributeType> attributes = 
         ImmutableMap.<String,AttributeType>builder()
            .put(ATTR_CHANNELID, TYPE_CHANNELID)
            .put(ATTR_SUBSCRIBEPARTICIPANTEVENTS, TYPE_SUBSCRIBEPARTICIPANTEVENTS)
            .put(ATTR_SUBSCRIBEALERTEVENTS, TYPE_SUBSCRIBEALERTEVENTS)
            .put(ATTR_SUBSCRIBETEXTMESSAGEEVENTS, TYPE_SUBSCRIBETEXTMESSAGEEVENTS)
            .build();

      // Accepts null, an existing bean or a map; an existing bean is returned as the same instance
      // rather than a copy, and a map is handed to the map constructor. Any other value, such as a
      // String, raises IllegalArgumentException.
      @Override
      public Object coerce(Object value) {
         if(value == null) return null;
         if(value instanceof ChannelSubscription) return value;
         if(value instanceof Map) return new ChannelSubscription((Map<String, Object>) value);
         throw new IllegalArgumentException("Can't coerce " + value + " to ChannelSubscription");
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
      
      // This type is an object, so it reports false for collection, enum and primitive, and the
      // matching as- methods return null; they are only useful after the matching is- check
      // returns true.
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
      public boolean isPrimitive() {
         return false;
      }
      
      public String getRepresentation() {
         return NAME;
      }
      
      public java.lang.reflect.Type getJavaType() {
         return ChannelSubscription.class;
      }
   };

   /**
    * DEFINITION is built from this builder once, at class load; channelId has no optional() call
    * while the three flags do, and each flag declares a default of true.
    */
   protected static final TypeDefinitionBuilder DEFINITION_BUILDER = 
      Definitions.typeBuilder()
         .withName("ChannelSubscription")
         .withDescription("Represents client&#x27;s event subscription preferences for a channel")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(attributeBuilder()
            .withName("channelId")
            .withDescription("Channel Id")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(attributeBuilder()
            .withName("subscribeParticipantEvents")
            .withDescription("Flag to indicate if the client is subscribed to channel participant events such as online/offline status change, location updates, and channel presence updates")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("true")
            .withUnit("")
            .build()
         )
         .addAttribute(attributeBuilder()
            .withName("subscribeAlertEvents")
            .withDescription("Flag to indicate if the client is subscribed to channel alert events.")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("true")
            .withUnit("")
            .build()
         )
         .addAttribute(attributeBuilder()
            .withName("subscribeTextMessageEvents")
            .withDescription("Flag to indicate if the client is subscribed to channel text message chat related events, i.e. &#x27;txtmsg:LastTextMessageReadUpdated&#x27;, &#x27;txtmsg:TextMessageAdded&#x27;, &#x27;txtmsg:TextMessageUpdated&#x27;, &#x27;txtmsg:TextMessageRemoved&#x27;,&#x27;txtmsg:UserTextingStatusUpdated&#x27;.")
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
    * Fields hold boxed Booleans that start null under the no-argument constructor; the default of
    * true declared in DEFINITION is not applied to them here.
    */
   private String _channelId;
   private Boolean _subscribeParticipantEvents;
   private Boolean _subscribeAlertEvents;
   private Boolean _subscribeTextMessageEvents;

   /**
    * Copies each field reference; since String and Boolean are immutable, the copy shares no
    * mutable state with other, and a null other throws NullPointerException.
    */
   public ChannelSubscription(ChannelSubscription other) {
      this._channelId = other._channelId;
      this._subscribeParticipantEvents = other._subscribeParticipantEvents;
      this._subscribeAlertEvents = other._subscribeAlertEvents;
      this._subscribeTextMessageEvents = other._subscribeTextMessageEvents;
   }

   /**
    * Looks up each key by its literal name and runs the value through the matching TYPE_
    * constant's coerce before the cast; a null map throws NullPointerException.
    */
   public ChannelSubscription(Map<String,Object> map) {
      this._channelId = (String) TYPE_CHANNELID.coerce(map.get("channelId"));
      this._subscribeParticipantEvents = (Boolean) TYPE_SUBSCRIBEPARTICIPANTEVENTS.coerce(map.get("subscribeParticipantEvents"));
      this._subscribeAlertEvents = (Boolean) TYPE_SUBSCRIBEALERTEVENTS.coerce(map.get("subscribeAlertEvents"));
      this._subscribeTextMessageEvents = (Boolean) TYPE_SUBSCRIBETEXTMESSAGEEVENTS.coerce(map.get("subscribeTextMessageEvents"));
   }

   /**
    * Puts all four keys, null values included, so each key is always present, and they are the
    * same keys the map constructor reads.
    */
   public Map<String,Object> toMap() {
      Map<String,Object> map = new HashMap<String,Object>(4);
      map.put("channelId", this._channelId);
      map.put("subscribeParticipantEvents", this._subscribeParticipantEvents);
      map.put("subscribeAlertEvents", this._subscribeAlertEvents);
      map.put("subscribeTextMessageEvents", this._subscribeTextMessageEvents);
      return map;
   }
}
