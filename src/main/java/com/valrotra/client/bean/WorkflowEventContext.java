/*
 * Defines a mutable bean of seven event attributes (type, time, triggeredBy, workflow id, location
 * map, header map, content), together with the metadata that describes them. The static TYPE_
 * constants and key names feed two things: TYPE, an object type whose coerce builds an instance
 * from a Map through the Map constructor, and DEFINITION, which is built once from
 * DEFINITION_BUILDER when the class initializes. Instances leave through toMap under the same keys
 * the Map constructor reads, so the map form can round-trip. Setters return the instance for
 * chaining, and equals, hashCode and toString all cover the same seven fields.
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
import java.util.Map;

/**
 * Not synchronized, and each field stays null until it is set, copied from another instance, or
 * read from a map.
 */
public class WorkflowEventContext implements Mappable {
   public final static String NAME = "WorkflowEventContext";

   /**
    * The same three strings are repeated in the enumOf list below and in DEFINITION_BUILDER's
    * enum<...> text and addEnumValue calls, so a new event type has to be added in all of those
    * places.
    */
   public final static String EVENTTYPE_SCHEDULED = "SCHEDULED";
   public final static String EVENTTYPE_LOCATION = "LOCATION";
   public final static String EVENTTYPE_WEBHOOK = "WEBHOOK";

   /**
    * These are used by the Map constructor to coerce raw values and by TYPE's attribute map. They
    * must be declared above TYPE, because static initializers run in source order and TYPE's
    * attribute map reads them when TYPE is created.
    */
   public final static AttributeType TYPE_EVENTTYPE = AttributeTypes.enumOf(Arrays.asList("SCHEDULED","LOCATION","WEBHOOK"));
   public final static AttributeType TYPE_TRIGGEREDTIME = AttributeTypes.parse("timestamp");
   public final static AttributeType TYPE_TRIGGEREDBY = AttributeTypes.parse("string");
   public final static AttributeType TYPE_WORKFLOWID = AttributeTypes.parse("string");
   public final static AttributeType TYPE_TRIGGEREDLOCATION = AttributeTypes.parse("GpsLocation");
   public final static AttributeType TYPE_INCOMINGHEADERS = AttributeTypes.parse("map<string>");
   public final static AttributeType TYPE_INCOMINGCONTENT = AttributeTypes.parse("string");

   /**
    * These keys are shared by toMap, the Map constructor and DEFINITION_BUILDER, but TYPE's
    * attribute map spells the same keys as literals, so a rename has to change both.
    */
   public final static String ATTR_EVENTTYPE = "eventType";
   public final static String ATTR_TRIGGEREDTIME = "triggeredTime";
   public final static String ATTR_TRIGGEREDBY = "triggeredBy";
   public final static String ATTR_WORKFLOWID = "workflowId";
   public final static String ATTR_TRIGGEREDLOCATION = "triggeredLocation";
   public final static String ATTR_INCOMINGHEADERS = "incomingHeaders";
   public final static String ATTR_INCOMINGCONTENT = "incomingContent";

   public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      // Guava's ImmutableMap keeps insertion order and rejects null values and repeated keys at
      // build(), so a TYPE_ constant not yet initialized or a duplicated key would make class
      // initialization fail.
      private final Map<String, AttributeType> attributes = ImmutableMap.<String,AttributeType>builder()
         .put("eventType", TYPE_EVENTTYPE)
         .put("triggeredTime", TYPE_TRIGGEREDTIME)
         .put("triggeredBy", TYPE_TRIGGEREDBY)
         .put("workflowId", TYPE_WORKFLOWID)
         .put("triggeredLocation", TYPE_TRIGGEREDLOCATION)
         .put("incomingHeaders", TYPE_INCOMINGHEADERS)
         .put("incomingContent", TYPE_INCOMINGCONTENT)
         .build();

      @Override
      public CollectionType asCollection() {
         // This type is neither a collection nor an enum, so both of those views are null, and
         // asObject returns this same instance.
         return null;
      }

      @Override
      public EnumType asEnum() {
         return null;
      }

      @Override
      public ObjectType asObject() {
         return this;
      }

      @Override
      public Object coerce(Object value) {
         // Null passes through, and an existing instance is returned as it is rather than copied.
         // A Map is read key by key through the Map constructor; anything else, such as a String,
         // raises IllegalArgumentException.
         if (value == null) return null;
         if (value instanceof WorkflowEventContext) return value;
         if (value instanceof Map) return new WorkflowEventContext((Map) value);
         throw new IllegalArgumentException("Can't coerce " + value + " to WorkflowEventContext");
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }

      @Override
      public Type getJavaType() {
         return WorkflowEventContext.class;
      }

      @Override
      public AttributeType.RawType getRawType() {
         return AttributeType.RawType.OBJECT;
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
   };

   /**
    * eventType is the only attribute here that does not call optional(); the other six do. Each
    * withType text matches the string parsed for the corresponding TYPE_ constant above, and the
    * two have to be kept in step.
    */
   protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
      .withName(NAME)
      .withDescription("Contains dynamic event triggering context")
      .withVersion("1.0")
      .withEnhances("")
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_EVENTTYPE)
         .withDescription("Triggered event type")
         .withType("enum<SCHEDULED,LOCATION,WEBHOOK>")
         .addEnumValue(EVENTTYPE_SCHEDULED)
         .addEnumValue(EVENTTYPE_LOCATION)
         .addEnumValue(EVENTTYPE_WEBHOOK)
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_TRIGGEREDTIME)
         .withDescription("The timestamp when the event is triggered")
         .withType("timestamp")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_TRIGGEREDBY)
         .withDescription("The platform address of the entity that triggered the event")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_WORKFLOWID)
         .withDescription("Workflow Id for which the event belongs to")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_TRIGGEREDLOCATION)
         .withDescription("The GPS location where the triggeredBy entity is that triggered the event. Only used by LOCATION event")
         .withType("GpsLocation")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_INCOMINGHEADERS)
         .withDescription("The request http headers sent via the incoming webhook")
         .withType("map<string>")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_INCOMINGCONTENT)
         .withDescription("The request content sent via the incoming webhook")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      ;
   /**
    * Built once during class initialization after DEFINITION_BUILDER is complete; the builder
    * stays reachable from subclasses and the same package.
    */
   public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private String _eventType;
   private Date _triggeredTime;
   private String _triggeredBy;
   private String _workflowId;
   private Map<String, Object> _triggeredLocation;
   private Map<String, String> _incomingHeaders;
   private String _incomingContent;

   public WorkflowEventContext() {
   }
   
   /**
    * Shallow copy: the Date and both maps are shared with other, so mutating them through one
    * instance is visible in the other. A null other throws NullPointerException on the first field
    * read.
    */
   public WorkflowEventContext(WorkflowEventContext other) {
      _eventType = other._eventType;
      _triggeredTime = other._triggeredTime;
      _triggeredBy = other._triggeredBy;
      _workflowId = other._workflowId;
      _triggeredLocation = other._triggeredLocation;
      _incomingHeaders = other._incomingHeaders;
      _incomingContent = other._incomingContent;
   }
   
   /**
    * Each of the seven keys is read and passed through its matching TYPE_ coerce, and any extra
    * keys are ignored. A null map throws NullPointerException. Each cast requires the coerce
    * result to have the field's Java type, otherwise a ClassCastException is thrown.
    */
   public WorkflowEventContext(Map<String, Object> map) {
      _eventType = (String) TYPE_EVENTTYPE.coerce(map.get(ATTR_EVENTTYPE));
      _triggeredTime = (Date) TYPE_TRIGGEREDTIME.coerce(map.get(ATTR_TRIGGEREDTIME));
      _triggeredBy = (String) TYPE_TRIGGEREDBY.coerce(map.get(ATTR_TRIGGEREDBY));
      _workflowId = (String) TYPE_WORKFLOWID.coerce(map.get(ATTR_WORKFLOWID));
      _triggeredLocation = (Map) TYPE_TRIGGEREDLOCATION.coerce(map.get(ATTR_TRIGGEREDLOCATION));
      _incomingHeaders = (Map) TYPE_INCOMINGHEADERS.coerce(map.get(ATTR_INCOMINGHEADERS));
      _incomingContent = (String) TYPE_INCOMINGCONTENT.coerce(map.get(ATTR_INCOMINGCONTENT));
   }
   
   @Override
   public Map<String, Object> toMap() {
      // Always writes all seven keys, even those whose value is null, so an unset field still
      // appears as a key. The values are the field references themselves, not copies, and the
      // result can be passed back to the Map constructor.
      Map<String, Object> map = new HashMap<>(7);
      map.put(ATTR_EVENTTYPE, _eventType);
      map.put(ATTR_TRIGGEREDTIME, _triggeredTime);
      map.put(ATTR_TRIGGEREDBY, _triggeredBy);
      map.put(ATTR_WORKFLOWID, _workflowId);
      map.put(ATTR_TRIGGEREDLOCATION, _triggeredLocation);
      map.put(ATTR_INCOMINGHEADERS, _incomingHeaders);
      map.put(ATTR_INCOMINGCONTENT, _incomingContent);
      return map;
   }
   
   /**
    * Triggered event type
    */
   public String getEventType() {
      return _eventType;
   }
   
   /**
    * Triggered event type
    */
   public WorkflowEventContext setEventType(String value) {
      // Stores any string without checking it against the three EVENTTYPE_ values; only the Map
      // constructor routes eventType through TYPE_EVENTTYPE.coerce.
      _eventType = value;
      return this;
   }
   
   /**
    * The timestamp when the event is triggered
    */
   public Date getTriggeredTime() {
      return _triggeredTime;
   }
   
   /**
    * The timestamp when the event is triggered
    */
   public WorkflowEventContext setTriggeredTime(Date value) {
      _triggeredTime = value;
      return this;
   }
   
   /**
    * The platform address of the entity that triggered the event
    */
   public String getTriggeredBy() {
      return _triggeredBy;
   }
   
   /**
    * The platform address of the entity that triggered the event
    */
   public WorkflowEventContext setTriggeredBy(String value) {
      _triggeredBy = value;
      return this;
   }
   
   /**
    * Workflow Id for which the event belongs to
    */
   public String getWorkflowId() {
      return _workflowId;
   }
   
   /**
    * Workflow Id for which the event belongs to
    */
   public WorkflowEventContext setWorkflowId(String value) {
      _workflowId = value;
      return this;
   }
   
   /**
    * The GPS location where the triggeredBy entity is that triggered the
    * event. Only used by LOCATION event
    */
   public Map<String, Object> getTriggeredLocation() {
      // Returns the stored map itself, so changes the caller makes show up in this instance and in
      // its equals and hashCode.
      return _triggeredLocation;
   }
   
   /**
    * The GPS location where the triggeredBy entity is that triggered the
    * event. Only used by LOCATION event
    */
   public WorkflowEventContext setTriggeredLocation(Map<String, Object> value) {
      _triggeredLocation = value;
      return this;
   }
   
   /**
    * The request http headers sent via the incoming webhook
    */
   public Map<String, String> getIncomingHeaders() {
      return _incomingHeaders;
   }
   
   /**
    * The request http headers sent via the incoming webhook
    */
   public WorkflowEventContext setIncomingHeaders(Map<String, String> value) {
      _incomingHeaders = value;
      return this;
   }
   
   /**
    * The request content sent via the incoming webhook
    */
   public String getIncomingContent() {
      return _incomingContent;
   }
   
   /**
    * The request content sent via the incoming webhook
    */
   public WorkflowEventContext setIncomingContent(String value) {
      _incomingContent = value;
      return this;
   }
   
   @Override
   public boolean equals(Object o) {
      // Compares field by field: two nulls match, and Date and map fields compare by value. Asking
      // other.canEqual(this) lets a subclass that overrides canEqual refuse base instances, which
      // keeps equality symmetric.
      if (o == this) return true;
      else if (!(o instanceof WorkflowEventContext)) return false;
      WorkflowEventContext other = (WorkflowEventContext) o;
      if (!other.canEqual((Object) this)) return false;
      String this$_eventType = this._eventType;
      String other$_eventType = other._eventType;
      if (this$_eventType == null ? other$_eventType != null : !this$_eventType.equals(other$_eventType)) return false;
      Date this$_triggeredTime = this._triggeredTime;
      Date other$_triggeredTime = other._triggeredTime;
      if (this$_triggeredTime == null ? other$_triggeredTime != null : !this$_triggeredTime.equals(other$_triggeredTime)) return false;
      String this$_triggeredBy = this._triggeredBy;
      String other$_triggeredBy = other._triggeredBy;
      if (this$_triggeredBy == null ? other$_triggeredBy != null : !this$_triggeredBy.equals(other$_triggeredBy)) return false;
      String this$_workflowId = this._workflowId;
      String other$_workflowId = other._workflowId;
      if (this$_workflowId == null ? other$_workflowId != null : !this$_workflowId.equals(other$_workflowId)) return false;
      Map<String, Object> this$_triggeredLocation = this._triggeredLocation;
      Map<String, Object> other$_triggeredLocation = other._triggeredLocation;
      if (this$_triggeredLocation == null ? other$_triggeredLocation != null : !this$_triggeredLocation.equals(other$_triggeredLocation)) return false;
      Map<String, String> this$_incomingHeaders = this._incomingHeaders;
      Map<String, String> other$_incomingHeaders = other._incomingHeaders;
      if (this$_incomingHeaders == null ? other$_incomingHeaders != null : !this$_incomingHeaders.equals(other$_incomingHeaders)) return false;
      String this$_incomingContent = this._incomingContent;
      String other$_incomingContent = other._incomingContent;
      if (this$_incomingContent == null ? other$_incomingContent != null : !this$_incomingContent.equals(other$_incomingContent)) return false;
      return true;
   }
   
   protected boolean canEqual(Object other) {
      return other instanceof WorkflowEventContext;
   }
   
   @Override
   public int hashCode() {
      // Each field is folded in as result*59 plus its hash, with 43 standing in for null. With
      // eventType null, the first step gives 1*59+43 = 102, and each later step repeats the rule
      // on that value while int overflow wraps. It must cover the same fields as equals.
      final int PRIME = 59;
      int result = 1;
      String $_eventType = this._eventType;
      result = result * PRIME + ($_eventType == null ? 43 : $_eventType.hashCode());
      Date $_triggeredTime = this._triggeredTime;
      result = result * PRIME + ($_triggeredTime == null ? 43 : $_triggeredTime.hashCode());
      String $_triggeredBy = this._triggeredBy;
      result = result * PRIME + ($_triggeredBy == null ? 43 : $_triggeredBy.hashCode());
      String $_workflowId = this._workflowId;
      result = result * PRIME + ($_workflowId == null ? 43 : $_workflowId.hashCode());
      Map<String, Object> $_triggeredLocation = this._triggeredLocation;
      result = result * PRIME + ($_triggeredLocation == null ? 43 : $_triggeredLocation.hashCode());
      Map<String, String> $_incomingHeaders = this._incomingHeaders;
      result = result * PRIME + ($_incomingHeaders == null ? 43 : $_incomingHeaders.hashCode());
      String $_incomingContent = this._incomingContent;
      result = result * PRIME + ($_incomingContent == null ? 43 : $_incomingContent.hashCode());
      return result;
   }
   
   @Override
   public String toString() {
      // Every field is printed in full through its own toString, including the whole header map
      // and the content string.
      return "WorkflowEventContext(_eventType=" + this._eventType + ", _triggeredTime=" + this._triggeredTime + ", _triggeredBy=" + this._triggeredBy + ", _workflowId=" + this._workflowId + ", _triggeredLocation=" + this._triggeredLocation + ", _incomingHeaders=" + this._incomingHeaders + ", _incomingContent=" + this._incomingContent + ")";
   }
}
