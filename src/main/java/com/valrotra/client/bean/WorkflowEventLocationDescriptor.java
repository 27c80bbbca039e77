/*
 * Holds the two attributes of a geofence-triggered workflow event, a geofence map and a list of
 * participant strings, and converts them to and from a plain attribute map. The static TYPE object
 * reports the attribute names with their parsed types. It turns a raw Map into an instance by
 * calling the map constructor, which runs each value through the coerce of its own attribute type.
 * toMap goes the other way, so new WorkflowEventLocationDescriptor(d.toMap()) passes the same
 * values back through that coercion. DEFINITION records the same two attributes as descriptive
 * metadata.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes an Geofence based event that triggers a workflow.
 * 
 */
@SuppressWarnings("all")
@lombok.EqualsAndHashCode
@lombok.ToString
@lombok.NoArgsConstructor
public class WorkflowEventLocationDescriptor implements com.valrotra.client.Mappable {
   public static final String NAME = "WorkflowEventLocationDescriptor";

   public static final String ATTR_GEOFENCE = "geofence";
   public static final String ATTR_PARTICIPANTS = "participants";

   /**
    * These parsed types must stay above TYPE. Static fields initialise top to bottom, and TYPE's
    * attribute table reads them. Moved below it, they would still be null when the table is built,
    * and the ImmutableMap builder rejects null values.
    */
   public static final com.valrotra.capability.definition.AttributeType TYPE_GEOFENCE = com.valrotra.capability.definition.AttributeTypes.parse("GeofenceDescriptor");
   public static final com.valrotra.capability.definition.AttributeType TYPE_PARTICIPANTS = com.valrotra.capability.definition.AttributeTypes.parse("list<string>");
   /**
    * Describes this bean as an object type with a fixed attribute table, geofence then
    * participants. asCollection and asEnum return null and only asObject returns this, so callers
    * need isObject, isCollection or isEnum to pick the right view.
    */
   public static final com.valrotra.capability.definition.AttributeType.ObjectType TYPE = new com.valrotra.capability.definition.AttributeType.ObjectType() {
      private final Map<String,com.valrotra.capability.definition.AttributeType> attributes = 
         ImmutableMap
            .<String,com.valrotra.capability.definition.AttributeType>builder()
            .put(ATTR_GEOFENCE, TYPE_GEOFENCE)
            .put(ATTR_PARTICIPANTS, TYPE_PARTICIPANTS)
            .build();

      @Override
      public com.valrotra.capability.definition.AttributeType.CollectionType asCollection() {
         return null;
      }

      @Override
      public com.valrotra.capability.definition.AttributeType.EnumType asEnum() {
         return null;
      }

      @Override
      public com.valrotra.capability.definition.AttributeType.ObjectType asObject() {
         return this;
      }

      @Override
      public Object coerce(Object value) {
         // A null stays null, and an existing instance comes back as the same reference without
         // copying. Any Map goes to the map constructor, so a Map with only a participants key
         // yields an instance whose geofence comes from coercing null. Strings, lists and other
         // values throw IllegalArgumentException.
         if(value == null) return null;
         else if(value instanceof WorkflowEventLocationDescriptor) return (WorkflowEventLocationDescriptor)value;
         else if(value instanceof java.util.Map) return new WorkflowEventLocationDescriptor((java.util.Map)value);
         else throw new IllegalArgumentException("Can't coerce " + value + " to WorkflowEventLocationDescriptor");
      }

      @Override
      public java.lang.reflect.Type getJavaType() {
         return WorkflowEventLocationDescriptor.class;
      }

      @Override
      public Map<String,com.valrotra.capability.definition.AttributeType> getAttributes() {
         return attributes;
      }

      @Override
      public com.valrotra.capability.definition.AttributeType.RawType getRawType() {
         return com.valrotra.capability.definition.AttributeType.RawType.OBJECT;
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
    * The type strings given to withType repeat those parsed into TYPE_GEOFENCE and
    * TYPE_PARTICIPANTS; if one is changed without the other, the metadata disagrees with the
    * coercion actually performed. Neither attribute is marked optional here.
    */
   protected static final com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = 
      com.valrotra.capability.definition.Definitions.typeBuilder()
         .withName(NAME)
         .withDescription("Describes an Geofence based event that triggers a workflow.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(
            com.valrotra.capability.definition.Definitions
            .attributeBuilder()
            .withName(ATTR_GEOFENCE)
            .withDescription("Geofence definition")
            .withType("GeofenceDescriptor")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(
            com.valrotra.capability.definition.Definitions
            .attributeBuilder()
            .withName(ATTR_PARTICIPANTS)
            .withDescription("A list of participants&#x27; platform addresses that the event should keep track of.  For now only person addresses are supported.")
            .withType("list<string>")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         );
   public static final com.valrotra.capability.definition.TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
   
   private Map<String,Object> _geofence;
   private List<String> _participants;

   /**
    * Copies field references, not contents. The new instance shares the same geofence map and
    * participants list, so a change made through one object shows in the other.
    */
   public WorkflowEventLocationDescriptor(WorkflowEventLocationDescriptor copy) {
      this._geofence = copy._geofence;
      this._participants = copy._participants;
   }
   
   /**
    * Reads both keys and coerces each value through its attribute type, and a key that is absent
    * makes get return null. A null attributes map throws NullPointerException. If coerce returns
    * something that is not a Map or a List, the cast throws ClassCastException here.
    */
   public WorkflowEventLocationDescriptor(Map<String,Object> attributes) {
      _geofence = (Map<String,Object>)TYPE_GEOFENCE.coerce(attributes.get(ATTR_GEOFENCE));
      _participants = (List<String>)TYPE_PARTICIPANTS.coerce(attributes.get(ATTR_PARTICIPANTS));
   }

   public Map<String,Object> getGeofence() {
      return _geofence;
   }

   public List<String> getParticipants() {
      return _participants;
   }

   /**
    * Setters store the argument as given, nulls included, and return this so calls can be chained,
    * as in new WorkflowEventLocationDescriptor().setGeofence(g).setParticipants(p).
    */
   public WorkflowEventLocationDescriptor setGeofence(Map<String,Object> geofence) {
      this._geofence = geofence;
      return this;
   }

   public WorkflowEventLocationDescriptor setParticipants(List<String> participants) {
      this._participants = participants;
      return this;
   }

   @Override
   public Map<String,Object> toMap() {
      // Builds a new HashMap on each call, and both keys are always present even when a field is
      // null. A descriptor made by the no-argument constructor therefore maps to two null-valued
      // entries. The values are the stored references, not copies.
      Map<String,Object> attributes = new HashMap<String,Object>(2);
      attributes.put(ATTR_GEOFENCE, _geofence);
      attributes.put(ATTR_PARTICIPANTS, _participants);
      return attributes;
   }

}
