/*
 * Holds one reported location for a presence (presence id, GPS location map, report time, latest
 * flag, device id) as a mutable bean that converts to and from a String-keyed map. The static TYPE
 * object lets generic attribute code recognise this record and turn a map into an instance through
 * coerce. coerce calls the map constructor, which runs each raw value through the matching
 * per-field AttributeType. DEFINITION carries the same five attributes as descriptive metadata and
 * marks the last three optional. toMap is the reverse path, and equals and hashCode compare all
 * five fields.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PresenceLocationDescriptor implements Mappable {

   public final static String NAME = "PresenceLocationDescriptor";


   public static final String ATTR_PRESENCEID = "presenceId";
   public static final String ATTR_LOCATION = "location";
   public static final String ATTR_LOCATIONTIME = "locationTime";
   public static final String ATTR_LATEST = "latest";
   public static final String ATTR_DEVICEID = "deviceId";

   /**
    * Per-attribute types parsed from the same type strings used in DEFINITION_BUILDER. The map
    * constructor converts raw values with them and then casts the result, so changing one here
    * without changing the matching field type can make that cast throw ClassCastException.
    */
   public static final com.valrotra.capability.definition.AttributeType TYPE_PRESENCEID = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final com.valrotra.capability.definition.AttributeType TYPE_LOCATION = com.valrotra.capability.definition.AttributeTypes.parse("GpsLocation");
   public static final com.valrotra.capability.definition.AttributeType TYPE_LOCATIONTIME = com.valrotra.capability.definition.AttributeTypes.parse("timestamp");
   public static final com.valrotra.capability.definition.AttributeType TYPE_LATEST = com.valrotra.capability.definition.AttributeTypes.parse("boolean");
   public static final com.valrotra.capability.definition.AttributeType TYPE_DEVICEID = com.valrotra.capability.definition.AttributeTypes.parse("string");


   /**
    * Describes this bean as an object-kind attribute type. Every kind check except isObject
    * answers false, the as* converters for other kinds return null, and asObject returns itself.
    */
   public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      // Keyed by the ATTR_ names. ImmutableMap keeps insertion order and rejects changes, so
      // getAttributes can hand this same instance to every caller.
      private final Map<String, com.valrotra.capability.definition.AttributeType> attributes = ImmutableMap.<String, com.valrotra.capability.definition.AttributeType>builder()
         .put(ATTR_PRESENCEID, TYPE_PRESENCEID)
         .put(ATTR_LOCATION, TYPE_LOCATION)
         .put(ATTR_LOCATIONTIME, TYPE_LOCATIONTIME)
         .put(ATTR_LATEST, TYPE_LATEST)
         .put(ATTR_DEVICEID, TYPE_DEVICEID)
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

      // Null is returned as null and an existing instance is returned as is, not copied. Any Map
      // goes to the map constructor, so a HashMap with key presenceId builds a new bean. Anything
      // else, such as the String "x", ends in IllegalArgumentException.
      @Override
      public Object coerce(Object o) {
         if (o == null) {
            return null;
         }
         if (o instanceof PresenceLocationDescriptor) {
            return o;
         }
         if (o instanceof Map) {
            return new PresenceLocationDescriptor((Map) o);
         }
         throw new IllegalArgumentException("Can't coerce " + o + " to " + NAME);
      }

      @Override
      public Type getJavaType() {
         return PresenceLocationDescriptor.class;
      }

      @Override
      public String getRepresentation() {
         return NAME;
      }

   };


   /**
    * Descriptive metadata: names, descriptions and type strings for the five attributes. The
    * optional() marks sit only on locationTime, latest and deviceId; the field, getter and toMap
    * code below treats all five alike.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
      .withName(NAME)
      .withDescription("Describes a user&#x27;s physical location in their presence status.")
      .withVersion("1.0")
      .withEnhances("")
      // Add attributes
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_PRESENCEID)
         .withDescription("The ID of the Presence entity.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_LOCATION)
         .withDescription("The geographic location of the user.")
         .withType("GpsLocation")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_LOCATIONTIME)
         .withDescription("A timestamp representing when this location was reported.")
         .withType("timestamp")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_LATEST)
         .withDescription("When true, indicates that this is the most recent location reported.")
         .withType("boolean")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_DEVICEID)
         .withDescription("The ID of the Device.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      ;

   public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();


   /**
    * Each field starts null and stays null until a setter, the copy constructor or the map
    * constructor fills it; toMap and equals treat null as an ordinary value.
    */
   private String _presenceId;
   private Map<String, Object> _location;
   private Date _locationTime;
   private Boolean _latest;
   private String _deviceId;

   public PresenceLocationDescriptor() {
   }

   /**
    * Shallow copy: the location map and the Date object are shared with other, so mutating either
    * through one bean shows in the other. other must be non-null.
    */
   public PresenceLocationDescriptor(PresenceLocationDescriptor other) {
      _presenceId = other._presenceId;
      _location = other._location;
      _locationTime = other._locationTime;
      _latest = other._latest;
      _deviceId = other._deviceId;
   }

   /**
    * Reads each value by a literal key that must match the ATTR_ constants, then converts it with
    * the matching TYPE_ before casting. Keys other than these five are ignored, and the map itself
    * must be non-null.
    */
   @SuppressWarnings({"unchecked"})
   public PresenceLocationDescriptor(Map<String, Object> map) {
      _presenceId = (String) TYPE_PRESENCEID.coerce(map.get("presenceId"));
      _location = (Map<String, Object>) TYPE_LOCATION.coerce(map.get("location"));
      _locationTime = (Date) TYPE_LOCATIONTIME.coerce(map.get("locationTime"));
      _latest = (Boolean) TYPE_LATEST.coerce(map.get("latest"));
      _deviceId = (String) TYPE_DEVICEID.coerce(map.get("deviceId"));
   }

   /**
    * Keeps equals symmetric when a subclass narrows this check, because equals asks the other
    * object whether it accepts this one before comparing any fields.
    */
   protected boolean canEqual(Object other) {
      return other instanceof PresenceLocationDescriptor;
   }

   /**
    * Equal only when both objects accept each other through canEqual and all five fields match,
    * with two nulls counting as a match. The location map and the Date are compared by their own
    * equals, so contents decide, not identity.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if(!(o instanceof com.valrotra.client.bean.PresenceLocationDescriptor)) return false;
      com.valrotra.client.bean.PresenceLocationDescriptor other = (com.valrotra.client.bean.PresenceLocationDescriptor) o;
      if(!other.canEqual(this)) return false;
      Boolean this$_latest = this._latest, other$_latest = other._latest;
      if(this$_latest == null?other$_latest != null:!this$_latest.equals(other$_latest)) return false;
      String this$_presenceId = this._presenceId, other$_presenceId = other._presenceId;
      if(this$_presenceId == null?other$_presenceId != null:!this$_presenceId.equals(other$_presenceId)) return false;
      Map<String, Object> this$_location = this._location, other$_location = other._location;
      if(this$_location == null?other$_location != null:!this$_location.equals(other$_location)) return false;
      Date this$_locationTime = this._locationTime, other$_locationTime = other._locationTime;
      if(this$_locationTime == null?other$_locationTime != null:!this$_locationTime.equals(other$_locationTime))
         return false;
      String this$_deviceId = this._deviceId, other$_deviceId = other._deviceId;
      if(this$_deviceId == null?other$_deviceId != null:!this$_deviceId.equals(other$_deviceId)) return false;
      return true;
   }

   public String getDeviceId() {
      return this._deviceId;
   }

   public Boolean getLatest() {
      return this._latest;
   }

   public Map<String, Object> getLocation() {
      return this._location;
   }

   public Date getLocationTime() {
      return this._locationTime;
   }

   public String getPresenceId() {
      return this._presenceId;
   }

   /**
    * Starts at 1 and, for each field, multiplies by 59 and adds the field's hash, or 43 for null,
    * in the same field order as equals. With every field null the running value goes 102, 6061,
    * 357642, 21100921 and ends at 1244954382. Mutating the location map or Date after the bean is
    * used as a hash key changes this value.
    */
   @Override
   public int hashCode() {
      int PRIME = 59;
      int result = 1;
      Boolean $_latest = this._latest;
      result = result * PRIME + ($_latest == null?43:$_latest.hashCode());
      String $_presenceId = this._presenceId;
      result = result * PRIME + ($_presenceId == null?43:$_presenceId.hashCode());
      Map<String, Object> $_location = this._location;
      result = result * PRIME + ($_location == null?43:$_location.hashCode());
      Date $_locationTime = this._locationTime;
      result = result * PRIME + ($_locationTime == null?43:$_locationTime.hashCode());
      String $_deviceId = this._deviceId;
      result = result * PRIME + ($_deviceId == null?43:$_deviceId.hashCode());
      return result;
   }

   /**
    * Setters store the reference as given, with no conversion or check, and return this so calls
    * chain, e.g. new PresenceLocationDescriptor().setPresenceId(id).setLatest(true).
    */
   public PresenceLocationDescriptor setDeviceId(String deviceId) {
      this._deviceId = deviceId;
      return this;
   }

   public PresenceLocationDescriptor setLatest(Boolean latest) {
      this._latest = latest;
      return this;
   }

   public PresenceLocationDescriptor setLocation(Map<String, Object> location) {
      this._location = location;
      return this;
   }

   public PresenceLocationDescriptor setLocationTime(Date locationTime) {
      this._locationTime = locationTime;
      return this;
   }

   public PresenceLocationDescriptor setPresenceId(String presenceId) {
      this._presenceId = presenceId;
      return this;
   }

   /**
    * Builds a fresh HashMap sized for the five keys. Null fields still appear as keys with null
    * values, and the location map and Date are placed by reference, not copied.
    */
   @Override
   public Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<>(5);
      map.put("presenceId", _presenceId);
      map.put("location", _location);
      map.put("locationTime", _locationTime);
      map.put("latest", _latest);
      map.put("deviceId", _deviceId);
      return map;
   }

   /**
    * Lists fields by their underscore names, so the labels differ from the toMap keys.
    */
   public String toString() {
      return "PresenceLocationDescriptor(_presenceId=" + this._presenceId + ", _location=" + ((Object) this._location) + ", _locationTime=" + ((Object) this._locationTime) + ", _latest=" + this._latest + ", _deviceId=" + this._deviceId + ")";
   }
}
