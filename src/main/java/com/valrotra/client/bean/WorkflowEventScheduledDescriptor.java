/*
 * Holds a schedule for a workflow event as a cron expression string plus start and end timestamps,
 * and converts it to and from a plain attribute map. The map constructor coerces each entry
 * through the type parsed from its declared type name. TYPE.coerce uses that constructor to turn a
 * raw Map into an instance. toMap writes all three keys back, so its output can be fed to the map
 * constructor again. DEFINITION records the same attributes as metadata and marks only the two
 * dates as optional.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes an event that triggers a workflow.
 * 
 */
@SuppressWarnings("all")
@lombok.EqualsAndHashCode
@lombok.ToString
@lombok.NoArgsConstructor
public class WorkflowEventScheduledDescriptor implements com.valrotra.client.Mappable {
   public static final String NAME = "WorkflowEventScheduledDescriptor";

   public static final String ATTR_CRONEXPRESSION = "cronExpression";
   public static final String ATTR_STARTDATE = "startDate";
   public static final String ATTR_ENDDATE = "endDate";

   /**
    * Both date attributes parse the same "timestamp" type. Like the cron type, these must stay
    * above TYPE, because its attribute table is filled during static initialisation and
    * ImmutableMap refuses null values.
    */
   public static final com.valrotra.capability.definition.AttributeType TYPE_CRONEXPRESSION = com.valrotra.capability.definition.AttributeTypes.parse("string");
   public static final com.valrotra.capability.definition.AttributeType TYPE_STARTDATE = com.valrotra.capability.definition.AttributeTypes.parse("timestamp");
   public static final com.valrotra.capability.definition.AttributeType TYPE_ENDDATE = com.valrotra.capability.definition.AttributeTypes.parse("timestamp");
   /**
    * Reports three attributes in the order cronExpression, startDate, endDate, and identifies
    * itself by NAME with raw type OBJECT. asCollection and asEnum return null, so only the object
    * view is usable.
    */
   public static final com.valrotra.capability.definition.AttributeType.ObjectType TYPE = new com.valrotra.capability.definition.AttributeType.ObjectType() {
      private final Map<String,com.valrotra.capability.definition.AttributeType> attributes = 
         ImmutableMap
            .<String,com.valrotra.capability.definition.AttributeType>builder()
            .put(ATTR_CRONEXPRESSION, TYPE_CRONEXPRESSION)
            .put(ATTR_STARTDATE, TYPE_STARTDATE)
            .put(ATTR_ENDDATE, TYPE_ENDDATE)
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
         // Null maps to null, and an existing instance is returned unchanged as the same
         // reference. A Map goes through the map constructor, so a Map holding only cronExpression
         // yields an instance whose dates come from coercing null. Any other value, such as a bare
         // cron string, throws IllegalArgumentException.
         if(value == null) return null;
         else if(value instanceof WorkflowEventScheduledDescriptor) return (WorkflowEventScheduledDescriptor)value;
         else if(value instanceof java.util.Map) return new WorkflowEventScheduledDescriptor((java.util.Map)value);
         else throw new IllegalArgumentException("Can't coerce " + value + " to WorkflowEventScheduledDescriptor");
      }

      @Override
      public java.lang.reflect.Type getJavaType() {
         return WorkflowEventScheduledDescriptor.class;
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
    * Only the two date attributes call optional(), so the metadata treats cronExpression as the
    * one required attribute, although setCronExpression still accepts null. The withType strings
    * duplicate the ones parsed into the TYPE_ constants, so the two must be changed together.
    */
   protected static final com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = 
      com.valrotra.capability.definition.Definitions.typeBuilder()
         .withName(NAME)
         .withDescription("Describes an event that triggers a workflow.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(
            com.valrotra.capability.definition.Definitions
            .attributeBuilder()
            .withName(ATTR_CRONEXPRESSION)
            .withDescription("A Quartz cron expression that describes the schedule of the event. It can be either single datetime or recurrent")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(
            com.valrotra.capability.definition.Definitions
            .attributeBuilder()
            .withName(ATTR_STARTDATE)
            .optional()
            .withDescription("Time points for execution according to cron expression will be calculated starting from this date. If not provided then start from now.")
            .withType("timestamp")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(
            com.valrotra.capability.definition.Definitions
            .attributeBuilder()
            .withName(ATTR_ENDDATE)
            .optional()
            .withDescription("Time points for execution according to cron expression will be calculated till this date. If not provided then never ends.")
            .withType("timestamp")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         );
   /**
    * Built once during class initialisation from the builder above, after all three attributes
    * have been added.
    */
   public static final com.valrotra.capability.definition.TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
   
   private String _cronExpression;
   private Date _startDate;
   private Date _endDate;

   /**
    * Copies references only, so both instances share the same Date objects. Date is mutable, so
    * calling setTime on one descriptor's start or end date changes the other's as well.
    */
   public WorkflowEventScheduledDescriptor(WorkflowEventScheduledDescriptor copy) {
      this._cronExpression = copy._cronExpression;
      this._startDate = copy._startDate;
      this._endDate = copy._endDate;
   }
   
   /**
    * Looks up and coerces each of the three keys on its own, and a missing startDate or endDate
    * key passes null to coerce. The casts to String and Date throw ClassCastException if a coerce
    * call returns another type. A null attributes map throws NullPointerException on the first
    * get.
    */
   public WorkflowEventScheduledDescriptor(Map<String,Object> attributes) {
      _cronExpression = (String)TYPE_CRONEXPRESSION.coerce(attributes.get(ATTR_CRONEXPRESSION));
      _startDate = (Date)TYPE_STARTDATE.coerce(attributes.get(ATTR_STARTDATE));
      _endDate = (Date)TYPE_ENDDATE.coerce(attributes.get(ATTR_ENDDATE));
   }

   public String getCronExpression() {
      return _cronExpression;
   }

   public Date getEndDate() {
      return _endDate;
   }

   public Date getStartDate() {
      return _startDate;
   }

   /**
    * Setters store values as given, nulls included, and return this for chaining. They do not
    * check the cron syntax or that startDate comes before endDate.
    */
   public WorkflowEventScheduledDescriptor setCronExpression(String cronExpression) {
      this._cronExpression = cronExpression;
      return this;
   }

   public WorkflowEventScheduledDescriptor setEndDate(Date endDate) {
      this._endDate = endDate;
      return this;
   }

   public WorkflowEventScheduledDescriptor setStartDate(Date startDate) {
      this._startDate = startDate;
      return this;
   }

   @Override
   public Map<String,Object> toMap() {
      // The initial capacity of 3 matches the three keys that are always written, and every key is
      // present even when its field is null. The Date values are the same objects the descriptor
      // holds, so a change to one of them shows in both.
      Map<String,Object> attributes = new HashMap<String,Object>(3);
      attributes.put(ATTR_CRONEXPRESSION, _cronExpression);
      attributes.put(ATTR_STARTDATE, _startDate);
      attributes.put(ATTR_ENDDATE, _endDate);
      return attributes;
   }

}
