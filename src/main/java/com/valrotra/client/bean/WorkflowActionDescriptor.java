/*
 * Holds one workflow action as a mutable bean: a destination, an action type, a free-form
 * attribute map and a flag for including the triggering person. It also describes that shape to
 * the capability type system. The ATTR_ names key the attribute type map in TYPE, the map
 * constructor's lookups and the entries written by toMap. TYPE.coerce turns a Map into a bean
 * through the map constructor, DEFINITION is built from DEFINITION_BUILDER at class load, setters
 * return this for chaining, and equals and hashCode compare all four fields.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WorkflowActionDescriptor
   implements Mappable
{
   public static final String NAME = "WorkflowActionDescriptor";

   public static final String ATTR_DESTINATION = "destination";
   public static final String ATTR_ACTIONTYPE = "actionType";
   public static final String ATTR_ATTRIBUTES = "attributes";
   public static final String ATTR_INCLUDETRIGGEREDPERSON = "includeTriggeredPerson";


   /**
    * These types must stay above TYPE, because TYPE's attribute map is built while TYPE is
    * initialised in source order. A type declared later would still be null there, and the
    * ImmutableMap builder would reject it.
    */
   public static final AttributeType TYPE_DESTINATION= AttributeTypes.parse("string");
   public static final AttributeType TYPE_ACTIONTYPE= AttributeTypes.parse("string");
   public static final AttributeType TYPE_ATTRIBUTES= AttributeTypes.parse("object");
   public static final AttributeType TYPE_INCLUDETRIGGEREDPERSON= AttributeTypes.parse("boolean");
   /**
    * Inline object type for this bean. Only asObject returns a view; getJavaType names
    * WorkflowActionDescriptor and getRepresentation returns NAME.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      private final Map<String, AttributeType> attributes = ImmutableMap
         .<String, AttributeType>builder()
         .put(ATTR_DESTINATION, TYPE_DESTINATION)
         .put(ATTR_ACTIONTYPE, TYPE_ACTIONTYPE)
         .put(ATTR_ATTRIBUTES, TYPE_ATTRIBUTES)
         .put(ATTR_INCLUDETRIGGEREDPERSON, TYPE_INCLUDETRIGGEREDPERSON)
         .build();

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public CollectionType asCollection()
      {
         return null;
      }

      @Override
      public EnumType asEnum()
      {
         return null;
      }

      @Override
      public ObjectType asObject()
      {
         return this;
      }

      @Override
      public Type getJavaType()
      {
         return WorkflowActionDescriptor.class;
      }

      @Override
      public String getRepresentation()
      {
         return NAME;
      }

      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return attributes;
      }

      // Null passes through as null, and an existing bean is returned as the same instance. A Map
      // is read by the map constructor using the ATTR_ keys, and any other value throws
      // IllegalArgumentException.
      @Override
      public Object coerce(Object value)
      {
         if(value==null)
            return null;
         if(value instanceof WorkflowActionDescriptor)
         return (WorkflowActionDescriptor)value;
         if(value instanceof Map)
         return new WorkflowActionDescriptor((Map)value);
         throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

      @Override
      public boolean isObject()
      {
         return true;
      }

      @Override
      public boolean isEnum()
      {
         return false;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }

   } ;
   /**
    * Schema for the type. destination and actionType are the two required attributes, while
    * attributes and includeTriggeredPerson are marked optional. includeTriggeredPerson declares a
    * default of false here only; the bean's own field starts as null. This field must precede
    * DEFINITION, which builds it during static initialisation.
    */
   protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions
      .typeBuilder()
      .withName(NAME)
      .withDescription("Describes a workflow action.  Multiple actions can be defined within a workflow and will be executed in sequence.")
      .withVersion("1.0")
      .withEnhances("")
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("destination")
         .withDescription("Action destination")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("actionType")
         .withDescription("Action type. Supported: chan:OpenIntercomChannel,chan:Remove,chan:AssignPersonsToChannel,chan:RemovePersonsFromChannel,alert:CreateAlerts")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("attributes")
         .withDescription("Action attributes")
         .withType("object")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions
         .attributeBuilder()
         .withName("includeTriggeredPerson")
         .withDescription("If true, the triggered person will be included in the action definition if the action supports a triggered person.  For chan:OpenIntercomChannel, the person will be included in the participant list; For alert:CreateAlerts, the person will receive the alert; For chan:AssignPersonsToChannel,chan:RemovePersonsFromChannel, the person will be added or removed from the channel.")
         .withType("boolean")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("false")
         .withUnit("")
         .build());

   public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   /**
    * _attributes holds an arbitrary nested map whose contents this class does not type. All four
    * fields may be null.
    */
   private String _destination;
   private String _actionType;
   private Map<String, Object> _attributes;
   private Boolean _includeTriggeredPerson;

   /**
    * Constructs an empty WorkflowActionDescriptor.
    */
   public WorkflowActionDescriptor()
   {
   }

   /**
    * Copy Constructor.
    */
   public WorkflowActionDescriptor(WorkflowActionDescriptor source)
   {
      // Shares references with source, including the same _attributes map. A put into that map
      // through either bean is seen by both and changes both beans' equals and hashCode results. A
      // null source throws NullPointerException.
      this._destination = source._destination;

      this._actionType = source._actionType;

      this._attributes = source._attributes;

      this._includeTriggeredPerson = source._includeTriggeredPerson;

   }

   /**
    * Constructor for supplying all attributes.
    */
   public WorkflowActionDescriptor(Map<String,Object> source)
   {
      // Each entry is read by its ATTR_ key and run through that attribute's type before the cast.
      // The cast to Map<String, Object> is unchecked, so a map with other key types is only caught
      // when its keys are used. A null source throws NullPointerException on the first get.
      this._destination = (String) TYPE_DESTINATION.coerce(source.get(ATTR_DESTINATION));
      this._actionType = (String) TYPE_ACTIONTYPE.coerce(source.get(ATTR_ACTIONTYPE));
      this._attributes = (Map<String, Object>) TYPE_ATTRIBUTES.coerce(source.get(ATTR_ATTRIBUTES));
      this._includeTriggeredPerson = (Boolean) TYPE_INCLUDETRIGGEREDPERSON.coerce(source.get(ATTR_INCLUDETRIGGEREDPERSON));

   }

   protected boolean canEqual(Object other)
   {
      return other instanceof WorkflowActionDescriptor;
   }

   public boolean equals(Object o)
   {
      if (o == this) return true;
      if (!(o instanceof WorkflowActionDescriptor)) return false;
      WorkflowActionDescriptor other = (WorkflowActionDescriptor) o;
      // The other side's canEqual decides first, so a subclass can refuse comparison. Fields are
      // then compared null-safely, with a null matching only another null, starting with
      // _includeTriggeredPerson. _attributes is compared by Map.equals, entry by entry.
      if (!other.canEqual((Object)this)) return false;
      Object this$_includeTriggeredPerson = this._includeTriggeredPerson;
      Object other$_includeTriggeredPerson = other._includeTriggeredPerson;
      if (this$_includeTriggeredPerson == null ? other$_includeTriggeredPerson != null : !this$_includeTriggeredPerson.equals(other$_includeTriggeredPerson)) return false;
      Object this$_destination = this._destination;
      Object other$_destination = other._destination;
      if (this$_destination == null ? other$_destination != null : !this$_destination.equals(other$_destination)) return false;
      Object this$_actionType = this._actionType;
      Object other$_actionType = other._actionType;
      if (this$_actionType == null ? other$_actionType != null : !this$_actionType.equals(other$_actionType)) return false;
      Object this$_attributes = this._attributes;
      Object other$_attributes = other._attributes;
      if (this$_attributes == null ? other$_attributes != null : !this$_attributes.equals(other$_attributes)) return false;
      return true;
   }

   public String getActionType()
   {
      return this._actionType;
   }
   
   /**
    * Returns the stored map itself, not a copy, so callers that change it change this bean's
    * state.
    */
   public Map<String,Object> getAttributes()
   {
      return this._attributes;
   }
   
   public String getDestination()
   {
      return this._destination;
   }
   
   public Boolean getIncludeTriggeredPerson()
   {
      return this._includeTriggeredPerson;
   }

   public int hashCode()
   {
      // Uses the same fields as equals, multiplying by 59 and adding each hash, or 43 for null.
      // With all four fields null: 1*59+43 = 102, 102*59+43 = 6061, 6061*59+43 = 357642,
      // 357642*59+43 = 21100921. If the map in _attributes changes after the bean is put into a
      // HashSet, the bean stays filed under its old hash.
      int result = 1;
      Object $_includeTriggeredPerson = this._includeTriggeredPerson;
      result = result * 59 + ($_includeTriggeredPerson == null ? 43 : $_includeTriggeredPerson.hashCode());
      Object $_destination = this._destination;
      result = result * 59 + ($_destination == null ? 43 : $_destination.hashCode());
      Object $_actionType = this._actionType;
      result = result * 59 + ($_actionType == null ? 43 : $_actionType.hashCode());
      Object $_attributes = this._attributes;
      result = result * 59 + ($_attributes == null ? 43 : $_attributes.hashCode());
      return result;
   }

   public WorkflowActionDescriptor setActionType(String actionType)
   {
      this._actionType = actionType;
      return this;
   }

   /**
    * Keeps the caller's map as given, so later changes to that map show in this bean.
    */
   public WorkflowActionDescriptor setAttributes(Map<String,Object> attributes)
   {
      this._attributes = attributes;
      return this;
   }

   public WorkflowActionDescriptor setDestination(String destination)
   {
      this._destination = destination;
      return this;
   }

   /**
    * A null argument is stored as null; the definition's default of false is not applied here.
    */
   public WorkflowActionDescriptor setIncludeTriggeredPerson(Boolean includeTriggeredPerson)
   {
      this._includeTriggeredPerson = includeTriggeredPerson;
      return this;
   }

   /**
    * All four keys are written even when their values are null, so the map can be passed back to
    * the map constructor. _attributes goes in as the same map object, so the result nests the live
    * map rather than a copy.
    */
   public Map<String,Object> toMap()
   {
      Map<String,Object> map = new HashMap<String,Object>(4);
      map.put(ATTR_DESTINATION, this._destination);
      map.put(ATTR_ACTIONTYPE, this._actionType);
      map.put(ATTR_ATTRIBUTES, this._attributes);
      map.put(ATTR_INCLUDETRIGGEREDPERSON, this._includeTriggeredPerson);

      return map;
   }

   /**
    * The nested attribute map prints through its own toString, and null fields print as null.
    */
   public String toString()
   {
      return "WorkflowActionDescriptor(" + "_destination=" + this._destination + ", " + "_actionType=" + this._actionType + ", " + "_attributes=" + this._attributes + ", " + "_includeTriggeredPerson=" + this._includeTriggeredPerson + ")";
   }
}
