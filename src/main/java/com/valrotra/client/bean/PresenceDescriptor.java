/*
 * Holds one person's presence record as ten nullable fields and describes it to the capability
 * framework in two ways: TYPE, an object attribute type whose coerce turns a Map or an existing
 * instance into a PresenceDescriptor, and DEFINITION, a type definition built once that lists the
 * same ten attributes with their descriptions. Data comes in through the Map constructor, which
 * passes each entry through the matching TYPE_ constant's coerce, or through the chained setters.
 * It goes out through toMap under the same keys. equals, hashCode and toString all cover exactly
 * these ten fields. Static initialisation depends on declaration order: TYPE reads the TYPE_
 * constants, and DEFINITION reads DEFINITION_BUILDER.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances are mutable and have no synchronisation, so sharing one across threads needs outside
 * locking. Mappable is met through toMap, which exposes the fields under the ATTR_ keys.
 */
public class PresenceDescriptor implements Mappable {

    /**
     * The same string is returned as TYPE's representation and used as the definition's name, so
     * changing it renames the type in both places.
     */
    public static final String NAME = "PresenceDescriptor";

    /**
     * Each TYPE_ constant has two uses: it coerces one raw value in the Map constructor, and it is
     * the value under that field's key in TYPE's attribute map. These constants must stay declared
     * above TYPE, because TYPE's map is filled while TYPE is constructed, and a null value there
     * would make ImmutableMap's builder throw.
     */
    public static final AttributeType TYPE_PRESENCEID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");
    public static final AttributeType TYPE_SESSIONID = AttributeTypes.parse("string");
    /**
     * The allowed values are listed here, in STATUS_ONLINE/STATUS_OFFLINE, and in the definition's
     * "enum<online,offline>" type text with its addEnumValue calls. Adding a status means editing
     * all of these together.
     */
    public static final AttributeType TYPE_STATUS = AttributeTypes.enumOf(Arrays.asList("online", "offline"));
    public static final AttributeType TYPE_STATUSTIME = AttributeTypes.parse("timestamp");
    public static final AttributeType TYPE_USERSTATUS = AttributeTypes.parse("string");
    /**
     * The element type is named by its representation string, "PresenceChannelStatusDescriptor",
     * yet the field holding the result is typed as a list of plain maps.
     */
    public static final AttributeType TYPE_CHANNELSTATUSES = AttributeTypes.parse("list<PresenceChannelStatusDescriptor>");
    public static final AttributeType TYPE_LOCATIONHISTORY = AttributeTypes.parse("list<PresenceLocationDescriptor>");
    public static final AttributeType TYPE_LASTLOGONTIME = AttributeTypes.parse("timestamp");

    /**
     * Singleton object type for this class, built once at class load. It reports itself only as an
     * object: the is* checks return true only for isObject, and asObject is the only as* method
     * that does not return null.
     */
    public static final AttributeType.ObjectType TYPE =
            new AttributeType.ObjectType() {
                // Insertion order is kept by ImmutableMap, so callers iterating getAttributes see
                // the fields in this order. A repeated key would make build() throw during class
                // initialisation.
                private final Map<String, AttributeType> attributes =
                        ImmutableMap.<String,AttributeType>builder()
                        .put("presenceId", TYPE_PRESENCEID)
                        .put("personId", TYPE_PERSONID)
                        .put("deviceId", TYPE_DEVICEID)
                        .put("sessionId", TYPE_SESSIONID)
                        .put("status", TYPE_STATUS)
                        .put("statusTime", TYPE_STATUSTIME)
                        .put("userStatus", TYPE_USERSTATUS)
                        .put("channelStatuses", TYPE_CHANNELSTATUSES)
                        .put("locationHistory", TYPE_LOCATIONHISTORY)
                        .put("lastLogonTime", TYPE_LASTLOGONTIME)
                        .build();


                @Override
                public RawType getRawType() {
                    return RawType.OBJECT;
                }

                @Override
                public Object coerce(Object o) {
                    if(o == null) {
                        return null;
                    }
                    if(o instanceof PresenceDescriptor) {
                        // The same object is returned, not a copy, so later changes through either
                        // reference are seen by both.
                        return ((PresenceDescriptor) o);
                    }
                    if(o instanceof Map) {
                        // The cast is unchecked. A map whose keys are not the ATTR_ strings simply
                        // leaves those fields at whatever the TYPE_ coercers make of a missing
                        // value.
                        return new PresenceDescriptor((Map<String,Object>) o);
                    }

                    // The message embeds o's toString, so any large or sensitive input appears in
                    // full in the exception text.
                    throw new IllegalArgumentException("Can't coerce " + o + " to PresenceDescriptor");
                }

                @Override
                public String getRepresentation() {
                    return NAME;
                }

                @Override
                public boolean isCollection() {
                   return false;
                }

                @Override
                public boolean isEnum() {
                    return false;
                }

                @Override
                public boolean isObject() {
                    return true;
                }

                @Override
                public boolean isPrimitive() {
                    return false;
                }

                @Override
                public Type getJavaType() {
                    return PresenceDescriptor.class;
                }

                // Returns null rather than throwing, so callers must check isCollection before
                // calling this. The same holds for asEnum with isEnum.
                @Override
                public CollectionType asCollection() {
                    return null;
                }

                @Override
                public EnumType asEnum() {
                    return null;
                }

                @Override
                public ObjectType asObject() {
                    // Returns this anonymous instance itself, which is the same object as TYPE.
                    return this;
                }

                @Override
                public Map<String, AttributeType> getAttributes() {
                    // The returned map is immutable, so callers that try to add or remove
                    // attributes get UnsupportedOperationException.
                    return attributes;
                }
            };
    
    /**
     * These keys are repeated as literals in TYPE's map, in DEFINITION_BUILDER and in toMap.
     * Renaming a field means changing every copy, or the Map constructor and toMap will stop
     * agreeing.
     */
    public static final String ATTR_PRESENCEID = "presenceId";
    public static final String ATTR_PERSONID = "personId";
    public static final String ATTR_DEVICEID = "deviceId";
    public static final String ATTR_SESSIONID = "sessionId";
    public static final String ATTR_STATUS = "status";
    public static final String ATTR_STATUSTIME = "statusTime";
    public static final String ATTR_USERSTATUS = "userStatus";
    public static final String ATTR_CHANNELSTATUSES = "channelStatuses";
    public static final String ATTR_LOCATIONHISTORY = "locationHistory";
    public static final String ATTR_LASTLOGONTIME = "lastLogonTime";

    /**
     * These match the enum values accepted by TYPE_STATUS. setStatus does not check against them.
     */
    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_OFFLINE = "offline";

    /**
     * Describes the same ten attributes as TYPE, but as a builder with names, descriptions and
     * type strings. personId is the only attribute not marked optional. The "enum<online,offline>"
     * type text here is kept apart from TYPE_STATUS.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
    .withName(NAME)
    .withDescription("Describes a user&#x27;s global presence status within the Instant Connect application.")
    .withVersion("1.0")
    .withEnhances("")
    .addAttribute(Definitions.attributeBuilder()
            .withName("presenceId")
            .withDescription("The ID of the Presence entity.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("personId")
            .withDescription("The ID of the Person whose presence is being described.")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("deviceId")
            .withDescription("The ID of the device from which the person is reporting presence information.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("sessionId")
            .withDescription("The ID of the user&#x27;s session.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("status")
            .withDescription("The online/offline state of the user.")
            .withType("enum<online,offline>")
            .optional()
            .addEnumValue("online")
            .addEnumValue("offline")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("statusTime")
            .withDescription("A timestamp representing when this status was reported.")
            .withType("timestamp")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("userStatus")
            .withDescription("A user-defined, human-readable string describing their user&#x27;s presence. For example, &#x27;On vacation&#x27; or &#x27;At lunch&#x27;.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("channelStatuses")
            .withDescription("An array of ChannelStatusDescriptor objects representing the user&#x27;s per-channel statuses.")
            .withType("list<PresenceChannelStatusDescriptor>")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("locationHistory")
            .withDescription("An array of PresenceLocationDescriptor objects, listed in descending order (most recent location being first) of each reported change in location by the user.")
            .withType("list<PresenceLocationDescriptor>")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
    .addAttribute(Definitions.attributeBuilder()
            .withName("lastLogonTime")
            .withDescription("A timestamp representing when the person is logon last time.")
            .withType("timestamp")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build());


    /**
     * Built once during class initialisation. It must stay below DEFINITION_BUILDER, or the
     * builder would still be null when build() is called.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
    /**
     * The ID of the Presence entity.
     */
    private String _presenceId;

    /**
     * The ID of the Person whose presence is being described.
     */
    private String _personId;

    /**
     * The ID of the device from which the person is reporting presence information.
     */
    private String _deviceId;

    /**
     * The ID of the user&#x27;s session.
     */
    private String _sessionId;

    /**
     * The online/offline state of the user. - enum
     */
    private String _status;

    /**
     * A timestamp representing when this status was reported.
     */
    private Date _statusTime;

    /**
     * A user-defined, human-readable string describing their user&#x27;s presence. For example, &#x27;On vacation&#x27; or &#x27;At lunch&#x27;.
     */
    private String _userStatus;

    /**
     * An array of ChannelStatusDescriptor objects representing the user&#x27;s per-channel statuses.
     */
    private List<Map<String, Object>> _channelStatuses;

    /**
     * An array of PresenceLocationDescriptor objects, listed in descending order (most recent location being first) of each reported change in location by the user.
     */
    private List<Map<String, Object>> _locationHistory;

    /**
     * A timestamp representing when the person is logon last time.
     */
    private Date _lastLogonTime;

    /**
     * Leaves every field null. The chained setters are then used to fill in values.
     */
    public PresenceDescriptor() {
    }

    /**
     * Makes a shallow copy: the lists and Date objects are shared with from, so changing a list or
     * a Date through one descriptor also changes the other. A null from throws
     * NullPointerException on the first field read.
     */
    public PresenceDescriptor(PresenceDescriptor from) {
        this._presenceId = from._presenceId;
        this._personId = from._personId;
        this._deviceId = from._deviceId;
        this._sessionId = from._sessionId;
        this._status = from._status;
        this._statusTime = from._statusTime;
        this._userStatus = from._userStatus;
        this._channelStatuses = from._channelStatuses;
        this._locationHistory = from._locationHistory;
        this._lastLogonTime = from._lastLogonTime;
    }

    /**
     * Each value is read by its ATTR_ key and run through the matching TYPE_ coercer before being
     * cast to the field's type. A null attributes map throws NullPointerException on the first
     * get. Keys outside the ten ATTR_ names are ignored.
     */
    public PresenceDescriptor(Map<String, Object> attributes) {
        this._presenceId = (String) TYPE_PRESENCEID.coerce(attributes.get(ATTR_PRESENCEID));
        this._personId = (String) TYPE_PERSONID.coerce(attributes.get(ATTR_PERSONID));
        this._deviceId = (String) TYPE_DEVICEID.coerce(attributes.get(ATTR_DEVICEID));
        this._sessionId = (String) TYPE_SESSIONID.coerce(attributes.get(ATTR_SESSIONID));
        // Goes through the enum type built from "online" and "offline", so the stored string is
        // whatever that coercer returns for the raw value.
        this._status = (String) TYPE_STATUS.coerce(attributes.get(ATTR_STATUS));
        this._statusTime = (Date) TYPE_STATUSTIME.coerce(attributes.get(ATTR_STATUSTIME));
        this._userStatus = (String) TYPE_USERSTATUS.coerce(attributes.get(ATTR_USERSTATUS));
        // The coerced list is cast straight to a list of maps. Its elements are not converted
        // here, so they stay whatever the list coercer produced.
        this._channelStatuses = (List<Map<String, Object>>) TYPE_CHANNELSTATUSES.coerce(attributes.get(ATTR_CHANNELSTATUSES));
        this._locationHistory = (List<Map<String, Object>>) TYPE_LOCATIONHISTORY.coerce(attributes.get(ATTR_LOCATIONHISTORY));
        this._lastLogonTime = (Date) TYPE_LASTLOGONTIME.coerce(attributes.get(ATTR_LASTLOGONTIME));
    }

    /**
     * Lets a subclass that adds state override this, so that it refuses to equal a plain
     * PresenceDescriptor. equals calls it on the other object to keep the comparison symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PresenceDescriptor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PresenceDescriptor)) return false;
        PresenceDescriptor other = (PresenceDescriptor) o;
        // Asks the other side as well, so a subclass that narrows canEqual gives the same answer
        // whichever object equals is called on.
        if (!other.canEqual((Object)this)) return false;
        Object this$_presenceId = this._presenceId;
        Object other$_presenceId = other._presenceId;
        // Null-safe comparison. If this side is null, the other must also be null; otherwise the
        // values' own equals decides. The same pattern repeats for each field below.
        if (this$_presenceId == null ? other$_presenceId != null : !this$_presenceId.equals(other$_presenceId)) return false;
        Object this$_personId = this._personId;
        Object other$_personId = other._personId;
        if (this$_personId == null ? other$_personId != null : !this$_personId.equals(other$_personId)) return false;
        Object this$_deviceId = this._deviceId;
        Object other$_deviceId = other._deviceId;
        if (this$_deviceId == null ? other$_deviceId != null : !this$_deviceId.equals(other$_deviceId)) return false;
        Object this$_sessionId = this._sessionId;
        Object other$_sessionId = other._sessionId;
        if (this$_sessionId == null ? other$_sessionId != null : !this$_sessionId.equals(other$_sessionId)) return false;
        Object this$_status = this._status;
        Object other$_status = other._status;
        if (this$_status == null ? other$_status != null : !this$_status.equals(other$_status)) return false;
        Object this$_statusTime = this._statusTime;
        Object other$_statusTime = other._statusTime;
        if (this$_statusTime == null ? other$_statusTime != null : !this$_statusTime.equals(other$_statusTime)) return false;
        Object this$_userStatus = this._userStatus;
        Object other$_userStatus = other._userStatus;
        if (this$_userStatus == null ? other$_userStatus != null : !this$_userStatus.equals(other$_userStatus)) return false;
        Object this$_channelStatuses = this._channelStatuses;
        Object other$_channelStatuses = other._channelStatuses;
        // List equality is element by element and order-sensitive, so the same channel statuses in
        // a different order make two descriptors unequal.
        if (this$_channelStatuses == null ? other$_channelStatuses != null : !this$_channelStatuses.equals(other$_channelStatuses)) return false;
        Object this$_locationHistory = this._locationHistory;
        Object other$_locationHistory = other._locationHistory;
        if (this$_locationHistory == null ? other$_locationHistory != null : !this$_locationHistory.equals(other$_locationHistory)) return false;
        Object this$_lastLogonTime = this._lastLogonTime;
        Object other$_lastLogonTime = other._lastLogonTime;
        // Date equality compares millisecond instants, so two Dates for the same moment are equal
        // even when they are different objects.
        if (this$_lastLogonTime == null ? other$_lastLogonTime != null : !this$_lastLogonTime.equals(other$_lastLogonTime)) return false;
        return true;
    }

    /**
     * An array of ChannelStatusDescriptor objects representing the user&#x27;s per-channel statuses.
     */
    public List<Map<String, Object>> getChannelStatuses() {
        // Returns the stored list itself, not a copy. Changing it alters this descriptor's equals
        // and hashCode results, which matters if the descriptor is a key in a hash-based
        // collection.
        return this._channelStatuses;
    }

    /**
     * The ID of the device from which the person is reporting presence information.
     */
    public String getDeviceId() {
        return this._deviceId;
    }

    /**
     * A timestamp representing when the person is logon last time.
     */
    public Date getLastLogonTime() {
        return this._lastLogonTime;
    }

    /**
     * An array of PresenceLocationDescriptor objects, listed in descending order (most recent location being first) of each reported change in location by the user.
     */
    public List<Map<String, Object>> getLocationHistory() {
        return this._locationHistory;
    }

    /**
     * The ID of the Person whose presence is being described.
     */
    public String getPersonId() {
        return this._personId;
    }

    /**
     * The ID of the Presence entity.
     */
    public String getPresenceId() {
        return this._presenceId;
    }

    /**
     * The ID of the user&#x27;s session.
     */
    public String getSessionId() {
        return this._sessionId;
    }

    /**
     * The online/offline state of the user. - enum
     */
    public String getStatus() {
        return this._status;
    }

    /**
     * A timestamp representing when this status was reported.
     */
    public Date getStatusTime() {
        return this._statusTime;
    }

    /**
     * A user-defined, human-readable string describing their user&#x27;s presence. For example, &#x27;On vacation&#x27; or &#x27;At lunch&#x27;.
     */
    public String getUserStatus() {
        return this._userStatus;
    }

    @Override
    public int hashCode() {
        // Mixes the same ten fields that equals compares, so equal descriptors always hash alike.
        // Each null field adds 43. For example, with all fields null, the first step gives 1*59+43
        // = 102 and the second gives 102*59+43 = 6061, and int overflow in later steps just wraps.
        int PRIME = 59;
        int result = 1;
        Object $_presenceId = this._presenceId;
        result = result * PRIME + ($_presenceId == null ? 43 : $_presenceId.hashCode());
        Object $_personId = this._personId;
        result = result * PRIME + ($_personId == null ? 43 : $_personId.hashCode());
        Object $_deviceId = this._deviceId;
        result = result * PRIME + ($_deviceId == null ? 43 : $_deviceId.hashCode());
        Object $_sessionId = this._sessionId;
        result = result * PRIME + ($_sessionId == null ? 43 : $_sessionId.hashCode());
        Object $_status = this._status;
        result = result * PRIME + ($_status == null ? 43 : $_status.hashCode());
        Object $_statusTime = this._statusTime;
        result = result * PRIME + ($_statusTime == null ? 43 : $_statusTime.hashCode());
        Object $_userStatus = this._userStatus;
        result = result * PRIME + ($_userStatus == null ? 43 : $_userStatus.hashCode());
        Object $_channelStatuses = this._channelStatuses;
        result = result * PRIME + ($_channelStatuses == null ? 43 : $_channelStatuses.hashCode());
        Object $_locationHistory = this._locationHistory;
        result = result * PRIME + ($_locationHistory == null ? 43 : $_locationHistory.hashCode());
        Object $_lastLogonTime = this._lastLogonTime;
        result = result * PRIME + ($_lastLogonTime == null ? 43 : $_lastLogonTime.hashCode());
        return result;
    }

    /**
     * Each setter stores the argument as given, with no copy or check, and returns this so calls
     * can be chained, for example new
     * PresenceDescriptor().setPersonId(p).setStatus(STATUS_ONLINE).
     */
    public PresenceDescriptor setChannelStatuses(List<Map<String, Object>> _channelStatuses) {
        this._channelStatuses = _channelStatuses;
        return this;
    }

    public PresenceDescriptor setDeviceId(String _deviceId) {
        this._deviceId = _deviceId;
        return this;
    }

    public PresenceDescriptor setLastLogonTime(Date _lastLogonTime) {
        this._lastLogonTime = _lastLogonTime;
        return this;
    }

    public PresenceDescriptor setLocationHistory(List<Map<String, Object>> _locationHistory) {
        this._locationHistory = _locationHistory;
        return this;
    }

    public PresenceDescriptor setPersonId(String _personId) {
        this._personId = _personId;
        return this;
    }

    public PresenceDescriptor setPresenceId(String _presenceId) {
        this._presenceId = _presenceId;
        return this;
    }

    public PresenceDescriptor setSessionId(String _sessionId) {
        this._sessionId = _sessionId;
        return this;
    }

    /**
     * Any string, including null, is stored; only the Map constructor passes status through
     * TYPE_STATUS.
     */
    public PresenceDescriptor setStatus(String _status) {
        this._status = _status;
        return this;
    }

    public PresenceDescriptor setStatusTime(Date _statusTime) {
        this._statusTime = _statusTime;
        return this;
    }

    public PresenceDescriptor setUserStatus(String _userStatus) {
        this._userStatus = _userStatus;
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        // Builds a new HashMap on every call with all ten keys present. Unset fields appear as
        // null values rather than missing keys. Lists and Dates are the same references the
        // descriptor holds, so changing them through the map changes this object.
        Map<String, Object> map = new HashMap<String,Object>(10);
        map.put("presenceId", _presenceId);
        map.put("personId", _personId);
        map.put("deviceId", _deviceId);
        map.put("sessionId", _sessionId);
        map.put("status", _status);
        map.put("statusTime", _statusTime);
        map.put("userStatus", _userStatus);
        map.put("channelStatuses", _channelStatuses);
        map.put("locationHistory", _locationHistory);
        map.put("lastLogonTime", _lastLogonTime);
        return map;
    }
    

    @Override
    public String toString() {
        // Fields print in declaration order, with null shown as "null". Lists print through their
        // own toString, so long histories make the whole string long.
        return "PresenceDescriptor(_presenceId=" + this._presenceId + ", _personId=" + this._personId + ", _deviceId=" + this._deviceId + ", _sessionId=" + this._sessionId + ", _status=" + this._status + ", _statusTime=" + this._statusTime + ", _userStatus=" + this._userStatus + ", _channelStatuses=" + this._channelStatuses + ", _locationHistory=" + this._locationHistory + ", _lastLogonTime=" + this._lastLogonTime + ")";
    }
}
