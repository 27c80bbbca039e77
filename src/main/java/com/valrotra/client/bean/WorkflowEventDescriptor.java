/*
 * Defines a mutable bean that pairs an event type string with an untyped map of event-specific
 * data, plus the metadata that describes both. TYPE's coerce turns a Map into an instance through
 * the Map constructor, which coerces each key with the TYPE_ constants; toMap writes the same two
 * keys back. DEFINITION is built once from DEFINITION_BUILDER when the class initializes, and
 * setters return the instance for chaining.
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
import java.util.HashMap;
import java.util.Map;

public class WorkflowEventDescriptor implements Mappable {
   public final static String NAME = "WorkflowEventDescriptor";

   public final static String EVENTTYPE_SCHEDULED = "SCHEDULED";
   public final static String EVENTTYPE_LOCATION = "LOCATION";
   public final static String EVENTTYPE_WEBHOOK = "WEBHOOK";

   /**
    * These must be declared above TYPE, whose attribute map reads them during class
    * initialization. The three enum strings are also repeated in the EVENTTYPE_ constants and in
    * DEFINITION_BUILDER, and all of them have to stay in step.
    */
   public final static AttributeType TYPE_EVENTTYPE = AttributeTypes.enumOf(Arrays.asList("SCHEDULED","LOCATION","WEBHOOK"));
   public final static AttributeType TYPE_CONTEXTDATA = AttributeTypes.parse("object");

   public final static String ATTR_EVENTTYPE = "eventType";
   public final static String ATTR_CONTEXTDATA = "contextData";

   public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      // The keys are literals that must match the ATTR_ constants. ImmutableMap fails
      // initialization on a null value or a repeated key.
      private final Map<String, AttributeType> attributes = ImmutableMap.<String,AttributeType>builder()
         .put("eventType", TYPE_EVENTTYPE)
         .put("contextData", TYPE_CONTEXTDATA)
         .build();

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
         return this;
      }

      @Override
      public Object coerce(Object value) {
         // Null passes through, an existing instance is returned without copying, a Map goes
         // through the Map constructor, and anything else raises IllegalArgumentException.
         if (value == null) return null;
         if (value instanceof WorkflowEventDescriptor) return value;
         if (value instanceof Map) return new WorkflowEventDescriptor((Map) value);
         throw new IllegalArgumentException("Can't coerce " + value + " to WorkflowEventDescriptor");
      }

      @Override
      public Map<String, AttributeType> getAttributes() {
         return attributes;
      }

      @Override
      public Type getJavaType() {
         return WorkflowEventDescriptor.class;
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
    * Neither attribute calls optional(). contextData's description names three descriptor types,
    * but the declared type is plain object and the field holds a Map, so nothing in this class
    * checks which shape the data has.
    */
   protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
      .withName(NAME)
      .withDescription("Describes an event that triggers a workflow.")
      .withVersion("1.0")
      .withEnhances("")
      .addAttribute(Definitions
         .attributeBuilder()
         .withName(ATTR_EVENTTYPE)
         .withDescription("event type")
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
         .withName(ATTR_CONTEXTDATA)
         .withDescription("specific event data that describes the event.  It should be WorkflowEventLocationDescriptor, WorkflowEventScheduledDescriptor or WorkflowEventWebhookDescriptor")
         .withType("object")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      ;
   public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private String _eventType;
   private Map<String, Object> _contextData;

   public WorkflowEventDescriptor() {
   }
   
   /**
    * Shallow copy: the contextData map is shared, so edits made through one instance appear in the
    * other.
    */
   public WorkflowEventDescriptor(WorkflowEventDescriptor other) {
      _eventType = other._eventType;
      _contextData = other._contextData;
   }
   
   /**
    * Each value goes through its TYPE_ coerce, and the contextData result is cast to Map, so
    * coercion must produce a Map or a ClassCastException follows. Extra keys are ignored, and a
    * null map throws NullPointerException.
    */
   public WorkflowEventDescriptor(Map<String, Object> map) {
      _eventType = (String) TYPE_EVENTTYPE.coerce(map.get(ATTR_EVENTTYPE));
      _contextData = (Map) TYPE_CONTEXTDATA.coerce(map.get(ATTR_CONTEXTDATA));
   }
   
   @Override
   public Map<String, Object> toMap() {
      // Writes both keys even when their values are null; contextData is the stored reference, not
      // a copy.
      Map<String, Object> map = new HashMap<>(2);
      map.put(ATTR_EVENTTYPE, _eventType);
      map.put(ATTR_CONTEXTDATA, _contextData);
      return map;
   }
   
   /**
    * event type
    */
   public String getEventType() {
      return _eventType;
   }
   
   /**
    * event type
    */
   public WorkflowEventDescriptor setEventType(String value) {
      _eventType = value;
      return this;
   }
   
   /**
    * specific event data that describes the event.  It should be
    * WorkflowEventLocationDescriptor, WorkflowEventScheduledDescriptor or
    * WorkflowEventWebhookDescriptor
    */
   public Map<String, Object> getContextData() {
      return _contextData;
   }
   
   /**
    * specific event data that describes the event.  It should be
    * WorkflowEventLocationDescriptor, WorkflowEventScheduledDescriptor or
    * WorkflowEventWebhookDescriptor
    */
   public WorkflowEventDescriptor setContextData(Map<String, Object> value) {
      // Accepts any map, including null, without checking it against eventType.
      _contextData = value;
      return this;
   }
   
   @Override
   public boolean equals(Object o) {
      // Two nulls match and contextData compares by map entries; the canEqual check lets
      // subclasses keep equality symmetric.
      if (o == this) return true;
      else if (!(o instanceof WorkflowEventDescriptor)) return false;
      WorkflowEventDescriptor other = (WorkflowEventDescriptor) o;
      if (!other.canEqual((Object) this)) return false;
      String this$_eventType = this._eventType;
      String other$_eventType = other._eventType;
      if (this$_eventType == null ? other$_eventType != null : !this$_eventType.equals(other$_eventType)) return false;
      Map<String, Object> this$_contextData = this._contextData;
      Map<String, Object> other$_contextData = other._contextData;
      if (this$_contextData == null ? other$_contextData != null : !this$_contextData.equals(other$_contextData)) return false;
      return true;
   }
   
   protected boolean canEqual(Object other) {
      return other instanceof WorkflowEventDescriptor;
   }
   
   @Override
   public int hashCode() {
      // Worked case with both fields null: (1*59+43)*59+43 = 102*59+43 = 6061. It must cover the
      // same fields as equals so that equal instances hash alike.
      final int PRIME = 59;
      int result = 1;
      String $_eventType = this._eventType;
      result = result * PRIME + ($_eventType == null ? 43 : $_eventType.hashCode());
      Map<String, Object> $_contextData = this._contextData;
      result = result * PRIME + ($_contextData == null ? 43 : $_contextData.hashCode());
      return result;
   }
   
   @Override
   public String toString() {
      // contextData is printed through the map's own toString, nested entries included.
      return "WorkflowEventDescriptor(_eventType=" + this._eventType + ", _contextData=" + this._contextData + ")";
   }
}
