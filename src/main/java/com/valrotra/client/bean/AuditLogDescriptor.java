package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AuditLogDescriptor
   implements Mappable
{
   public static final String NAME = "AuditLogDescriptor";

   public static final String ATTR_ACTOR = "actor";
   public static final AttributeType TYPE_ACTOR = AttributeTypes.parse("string");

   public static final String ATTR_ACTORNAME = "actorName";
   public static final AttributeType TYPE_ACTORNAME = AttributeTypes.parse("string");

   public static final String ATTR_ENTITY = "entity";
   public static final AttributeType TYPE_ENTITY = AttributeTypes.parse("string");

   public static final String ATTR_ENTITYNAME = "entityName";
   public static final AttributeType TYPE_ENTITYNAME = AttributeTypes.parse("string");

   public static final String ATTR_EVENTTIME = "eventTime";
   public static final AttributeType TYPE_EVENTTIME = AttributeTypes.parse("timestamp");

   public static final String ATTR_DESCRIPTION = "description";
   public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");

   public static final String ATTR_ENTITYTYPE = "entityType";
   public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.parse("string");

   public static final String ATTR_ACTION = "action";
   public static final AttributeType TYPE_ACTION = AttributeTypes.parse("string");

   public static final String ATTR_EVENTID = "eventId";
   public static final AttributeType TYPE_EVENTID = AttributeTypes.parse("string");

   /**
    * Object type describing AuditLogDescriptor values.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      private final Map<String, AttributeType> attributes = 
         ImmutableMap
            .<String, AttributeType>builder()
            .put(ATTR_ACTOR, TYPE_ACTOR)
            .put(ATTR_ACTORNAME, TYPE_ACTORNAME)
            .put(ATTR_ENTITY, TYPE_ENTITY)
            .put(ATTR_ENTITYNAME, TYPE_ENTITYNAME)
            .put(ATTR_EVENTTIME, TYPE_EVENTTIME)
            .put(ATTR_DESCRIPTION, TYPE_DESCRIPTION)
            .put(ATTR_ENTITYTYPE, TYPE_ENTITYTYPE)
            .put(ATTR_ACTION, TYPE_ACTION)
            .put(ATTR_EVENTID, TYPE_EVENTID)
            .build();

      @Override
      public AttributeType.CollectionType asCollection()
      {
         return null;
      }

      @Override
      public AttributeType.EnumType asEnum()
      {
         return null;
      }

      @Override
      public AttributeType.ObjectType asObject()
      {
         return this;
      }

      @Override
      public Object coerce(Object object)
      {
         if(object == null) return null;
         if(object instanceof AuditLogDescriptor)
         {
            return object;
         }
         else if(object instanceof Map)
         {
            return new AuditLogDescriptor((Map<String,Object>)object);
         }
         else
         {
            throw new IllegalArgumentException("Can't coerce " + object + " to " + "AuditLogDescriptor");
         }
      }

      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return attributes;
      }

      @Override
      public Type getJavaType()
      {
         return AuditLogDescriptor.class;
      }

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public String getRepresentation()
      {
         return "AuditLogDescriptor";
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

      @Override
      public boolean isEnum()
      {
         return false;
      }

      @Override
      public boolean isObject()
      {
         return true;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }
   };

   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
     Definitions.typeBuilder()
        .withName(NAME)
        .withDescription("A description of audit log entry.")
        .withVersion("1.0")
        .withEnhances("")
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_ACTOR)
              .withDescription("The entity address of the actor/person who triggered an action that results in this audit entry.")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_ACTORNAME)
              .withDescription("The entity name of the actor/person who triggered an action that results in this audit entry.")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_ENTITY)
              .withDescription("The entity address on which the audit log entry is reported")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_ENTITYNAME)
              .withDescription("The entity name")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_EVENTTIME)
              .withDescription("The timestamp of the event")
              .withType("timestamp")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_DESCRIPTION)
              .withDescription("Audit log message")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_ENTITYTYPE)
              .withDescription("The type of entity which the audit log entry is reported")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_ACTION)
              .withDescription("The action which the audit log entry is reported")
              .withType("string")
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
        .addAttribute(
           Definitions.attributeBuilder()
              .withName(ATTR_EVENTID)
              .withDescription("Id of event.")
              .withType("string")
              .optional()
              .withMin("")
              .withMax("")
              .withDefaultValue("")
              .withUnit("")
              .build()
        )
      ;

   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   private String _actor;
   private String _actorName;
   private String _entity;
   private String _entityName;
   private Date _eventTime;
   private String _description;
   private String _entityType;
   private String _action;
   private String _eventId;

   public AuditLogDescriptor()
   {
   }

   public AuditLogDescriptor(AuditLogDescriptor source)
   {
      this._actor = source._actor;
      this._actorName = source._actorName;
      this._entity = source._entity;
      this._entityName = source._entityName;
      this._eventTime = source._eventTime;
      this._description = source._description;
      this._entityType = source._entityType;
      this._action = source._action;
      this._eventId = source._eventId;
   }

   public AuditLogDescriptor(Map<String,Object> map)
   {
      this._actor = (String) TYPE_ACTOR.coerce(map.get(ATTR_ACTOR));
      this._actorName = (String) TYPE_ACTORNAME.coerce(map.get(ATTR_ACTORNAME));
      this._entity = (String) TYPE_ENTITY.coerce(map.get(ATTR_ENTITY));
      this._entityName = (String) TYPE_ENTITYNAME.coerce(map.get(ATTR_ENTITYNAME));
      this._eventTime = (Date) TYPE_EVENTTIME.coerce(map.get(ATTR_EVENTTIME));
      this._description = (String) TYPE_DESCRIPTION.coerce(map.get(ATTR_DESCRIPTION));
      this._entityType = (String) TYPE_ENTITYTYPE.coerce(map.get(ATTR_ENTITYTYPE));
      this._action = (String) TYPE_ACTION.coerce(map.get(ATTR_ACTION));
      this._eventId = (String) TYPE_EVENTID.coerce(map.get(ATTR_EVENTID));
   }

   protected boolean canEqual(Object other) {
      return other instanceof AuditLogDescriptor;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof AuditLogDescriptor)) return false;
      final AuditLogDescriptor other = (AuditLogDescriptor) o;
      if (!other.canEqual(this)) return false;
      final Object this$_actor = this._actor;
      final Object other$_actor = other._actor;
      if (this$_actor == null ? other$_actor != null : !this$_actor.equals(other$_actor)) return false;
      final Object this$_actorName = this._actorName;
      final Object other$_actorName = other._actorName;
      if (this$_actorName == null ? other$_actorName != null : !this$_actorName.equals(other$_actorName)) return false;
      final Object this$_entity = this._entity;
      final Object other$_entity = other._entity;
      if (this$_entity == null ? other$_entity != null : !this$_entity.equals(other$_entity)) return false;
      final Object this$_entityName = this._entityName;
      final Object other$_entityName = other._entityName;
      if (this$_entityName == null ? other$_entityName != null : !this$_entityName.equals(other$_entityName))
         return false;
      final Object this$_eventTime = this._eventTime;
      final Object other$_eventTime = other._eventTime;
      if (this$_eventTime == null ? other$_eventTime != null : !this$_eventTime.equals(other$_eventTime))
         return false;
      final Object this$_description = this._description;
      final Object other$_description = other._description;
      if (this$_description == null ? other$_description != null : !this$_description.equals(other$_description))
         return false;
      final Object this$_entityType = this._entityType;
      final Object other$_entityType = other._entityType;
      if (this$_entityType == null ? other$_entityType != null : !this$_entityType.equals(other$_entityType))
         return false;
      final Object this$_action = this._action;
      final Object other$_action = other._action;
      if (this$_action == null ? other$_action != null : !this$_action.equals(other$_action)) return false;
      final Object this$_eventId = this._eventId;
      final Object other$_eventId = other._eventId;
      if (this$_eventId == null ? other$_eventId != null : !this$_eventId.equals(other$_eventId)) return false;
      return true;
   }

   @lombok.Generated
   public String getAction()
   {
      return _action;
   }

   @lombok.Generated
   public String getActor()
   {
      return _actor;
   }

   @lombok.Generated
   public String getActorName()
   {
      return _actorName;
   }

   @lombok.Generated
   public String getDescription()
   {
      return _description;
   }

   @lombok.Generated
   public String getEntity()
   {
      return _entity;
   }

   @lombok.Generated
   public String getEntityName()
   {
      return _entityName;
   }

   @lombok.Generated
   public String getEntityType()
   {
      return _entityType;
   }

   @lombok.Generated
   public String getEventId()
   {
      return _eventId;
   }

   @lombok.Generated
   public Date getEventTime()
   {
      return _eventTime;
   }

   @Override
   public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final Object $_actor = this._actor;
      result = result * PRIME + ($_actor == null ? 43 : $_actor.hashCode());
      final Object $_actorName = this._actorName;
      result = result * PRIME + ($_actorName == null ? 43 : $_actorName.hashCode());
      final Object $_entity = this._entity;
      result = result * PRIME + ($_entity == null ? 43 : $_entity.hashCode());
      final Object $_entityName = this._entityName;
      result = result * PRIME + ($_entityName == null ? 43 : $_entityName.hashCode());
      final Object $_eventTime = this._eventTime;
      result = result * PRIME + ($_eventTime == null ? 43 : $_eventTime.hashCode());
      final Object $_description = this._description;
      result = result * PRIME + ($_description == null ? 43 : $_description.hashCode());
      final Object $_entityType = this._entityType;
      result = result * PRIME + ($_entityType == null ? 43 : $_entityType.hashCode());
      final Object $_action = this._action;
      result = result * PRIME + ($_action == null ? 43 : $_action.hashCode());
      final Object $_eventId = this._eventId;
      result = result * PRIME + ($_eventId == null ? 43 : $_eventId.hashCode());
      return result;
   }

   @lombok.Generated
   public AuditLogDescriptor setAction(String action)
   {
      this._action = action;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setActor(String actor)
   {
      this._actor = actor;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setActorName(String actorName)
   {
      this._actorName = actorName;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setDescription(String description)
   {
      this._description = description;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setEntity(String entity)
   {
      this._entity = entity;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setEntityName(String entityName)
   {
      this._entityName = entityName;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setEntityType(String entityType)
   {
      this._entityType = entityType;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setEventId(String eventId)
   {
      this._eventId = eventId;
      return this;
   }

   @lombok.Generated
   public AuditLogDescriptor setEventTime(Date eventTime)
   {
      this._eventTime = eventTime;
      return this;
   }

   @Override
   public Map<String, Object> toMap()
   {
      Map<String,Object> map = new HashMap<>(9);
      map.put(ATTR_ACTOR, _actor);
      map.put(ATTR_ACTORNAME, _actorName);
      map.put(ATTR_ENTITY, _entity);
      map.put(ATTR_ENTITYNAME, _entityName);
      map.put(ATTR_EVENTTIME, _eventTime);
      map.put(ATTR_DESCRIPTION, _description);
      map.put(ATTR_ENTITYTYPE, _entityType);
      map.put(ATTR_ACTION, _action);
      map.put(ATTR_EVENTID, _eventId);
      return map;
   }

   @lombok.Generated
   @Override
   public String toString() {
      return "AuditLogDescriptor(_actor=" + _actor + ", _actorName=" + _actorName + ", _entity=" + _entity + ", _entityName=" + _entityName + ", _eventTime=" + _eventTime + ", _description=" + _description + ", _entityType=" + _entityType + ", _action=" + _action + ", _eventId=" + _eventId + ")";
   }
}
