/*
 * Declares the client-side contract for the alert service: a static service description, one
 * asynchronous command method per operation, and a request and response class for each operation.
 * Each request class fixes its command name in its constructor and stores every argument as a
 * named attribute through the inherited setAttribute. Each response class wraps a received
 * ClientEvent and reads attributes back by name with casts. The same attribute names, enum values
 * and type strings appear in DEFINITION, in the @Command annotations and in the nested classes, so
 * a rename or a new value has to be made in all of them together.
 */
package com.valrotra.client.service;

import talvator.icetak.AlertPriority;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The string constants here are shared by the implementing class and by the nested request
 * classes, so changing one changes the command name that every matching request carries.
 */
public interface AlertService extends Service {
    /**
     * Prefix of every command string below; AlertServiceImpl also turns it into the service
     * address that all requests are sent to.
     */
    String NAMESPACE = "alert";
    
    /**
     * Passed to the definition builder and returned by getName in the implementation.
     */
    String NAME = "AlertService";
    
    /**
     * Command names are the namespace, a colon, then the operation name registered in DEFINITION,
     * e.g. "alert" plus "CreateAlerts" gives "alert:CreateAlerts"; the request classes reuse these
     * as their NAME.
     */
    String CMD_CREATEALERTS = "alert:CreateAlerts";
    
    String CMD_LISTALERTSFORENTITY = "alert:ListAlertsForEntity";
    
    String CMD_LISTALERTSFORPERSON = "alert:ListAlertsForPerson";
    
    String CMD_RESPONDALLALERTS = "alert:RespondAllAlerts";
    
    /**
     * Built once when the interface is initialised and describes four methods in this order:
     * CreateAlerts, ListAlertsForEntity, ListAlertsForPerson, RespondAllAlerts. Each enum
     * parameter lists its values twice, inside the type string such as "enum<org,chan,person>" and
     * again through addEnumValue, so both lists must keep the same members. The defaults named in
     * descriptions are text only; neither this interface nor AlertServiceImpl fills them in.
     * RespondAllAlerts declares no return value, matching a response class with no accessors.
     */
    ServiceDefinition DEFINITION = 
      Definitions
         .serviceBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("Entry points for global operations on the alerts.")
         .withVersion("1.0")
         .addMethod(
            Definitions.methodBuilder()
               .withName("CreateAlerts")
               .withDescription("Create an alert for an entity.")
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("organizationId")
                     .withDescription("The ID of the Organization that this Alert is associated with.  Default is the system default organization")
                     .withType("string")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("creator")
                     .withDescription("The alert creator's platform address.  Default is the actor address of the request.")
                     .withType("string")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("entityIds")
                     .withDescription("entity ids for which alerts are associated with")
                     .withType("list<string>")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("entityType")
                     .withDescription("entity type for which alerts are associated with")
                     .withType("enum<org,chan,person>")
                     .addEnumValue("org")
                     .addEnumValue("chan")
                     .addEnumValue("person")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("priority")
                     .withDescription("alert priority. Default is MEDIUM")
                     .withType("enum<LOW,MEDIUM,HIGH,CRITICAL>")
                     .addEnumValue("LOW")
                     .addEnumValue("MEDIUM")
                     .addEnumValue("HIGH")
                     .addEnumValue("CRITICAL")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("title")
                     .withDescription("alert title.")
                     .withType("string")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("body")
                     .withDescription("alert body.")
                     .withType("string")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("responses")
                     .withDescription("A list of possible responses.")
                     .withType("list<string>")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("transitory")
                     .withDescription("If true, alert will only be delivered to the current online and active on channel users.  Users who signs in later will no longer receive this alert while invoking 'alert:ListAlertsForPerson'")
                     .withType("boolean")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("onBehalfOf")
                     .withDescription("A description on what the alert is created on behalf of.  This could be a text representation of a gateway entity or person entity.")
                     .withType("string")
                     .build()
               )
               
               .addReturnValue(
                  Definitions
                     .parameterBuilder()
                     .withName("alert")
                     .withDescription("The newly created Alert")
                     .withType("Alert")
                     .build()
               )
               
               .build()
         )
         
         .addMethod(
            Definitions.methodBuilder()
               .withName("ListAlertsForEntity")
               .withDescription("List all alerts for a given entityId and entityType.")
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("entityId")
                     .withDescription("entity id for which alerts are associated with")
                     .withType("string")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("entityType")
                     .withDescription("entity type for which alerts are associated with")
                     .withType("enum<org,chan,person>")
                     .addEnumValue("org")
                     .addEnumValue("chan")
                     .addEnumValue("person")
                     .build()
               )
               
               .addReturnValue(
                  Definitions
                     .parameterBuilder()
                     .withName("alerts")
                     .withDescription("An array of Alert entity objects.")
                     .withType("list<Alert>")
                     .build()
               )
               
               .build()
         )
         
         .addMethod(
            Definitions.methodBuilder()
               .withName("ListAlertsForPerson")
               .withDescription("List alerts for a given person. It should include all the organization, and channel alerts that this person is part of.")
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("personId")
                     .withDescription("person's identifier")
                     .withType("string")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("mode")
                     .withDescription("NOT_RESPONDED means only alerts the recipient has not yet responded.  ALL means all alerts.")
                     .withType("enum<ALL,NOT_RESPONDED>")
                     .addEnumValue("ALL")
                     .addEnumValue("NOT_RESPONDED")
                     .build()
               )
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("createdAfter")
                     .withDescription("Only include alerts created after the given timestamp inclusively.  i.e. If one wants to have alerts created the last 24hr, set createdAfter to 24hr before now.")
                     .withType("timestamp")
                     .build()
               )
               
               .addReturnValue(
                  Definitions
                     .parameterBuilder()
                     .withName("alerts")
                     .withDescription("An array of Alert entity objects.")
                     .withType("list<Alert>")
                     .build()
               )
               
               .build()
         )
         
         .addMethod(
            Definitions.methodBuilder()
               .withName("RespondAllAlerts")
               .withDescription("Respond to all non-responded alerts. Mark alerts as read.")
               
               .addParameter(
                  Definitions
                     .parameterBuilder()
                     .withName("personId")
                     .withDescription("person's identifier")
                     .withType("string")
                     .build()
               )
               
               .build()
         )
         
         .build();
    
   /**
    * The parameters array lists the attribute names in the same order as the Java arguments, and
    * each name equals the key that CreateAlertsRequest writes, e.g. the third argument goes to
    * "entityIds". priority and entityType are plain strings whose accepted spellings are the
    * PRIORITY_ and ENTITYTYPE_ constants of CreateAlertsRequest, case included, so "MEDIUM" rather
    * than "medium".
    */
   @Command(value = CMD_CREATEALERTS, parameters = { "organizationId", "creator", "entityIds", "entityType", "priority", "title", "body", "responses", "transitory", "onBehalfOf" })
   ClientFuture<CreateAlertsResponse> createAlerts(String organizationId, String creator, List<String> entityIds,  String entityType,  String priority,  String title,  String body, List<String> responses, Boolean transitory, String onBehalfOf);

   /**
    * entityType takes one of "org", "chan" or "person"; the matching alerts are read from the
    * response through getAlerts as a list of attribute maps.
    */
   @Command(value = CMD_LISTALERTSFORENTITY, parameters = { "entityId", "entityType" })
   ClientFuture<ListAlertsForEntityResponse> listAlertsForEntity(String entityId,  String entityType);

   /**
    * mode is "ALL" or "NOT_RESPONDED"; createdAfter is passed as a java.util.Date and stored under
    * the "createdAfter" attribute, which the definition types as a timestamp.
    */
   @Command(value = CMD_LISTALERTSFORPERSON, parameters = { "personId", "mode", "createdAfter" })
   ClientFuture<ListAlertsForPersonResponse> listAlertsForPerson(String personId,  String mode, Date createdAfter);

   /**
    * The only command with a single attribute; its response carries nothing beyond the event's
    * type, source address and attribute map.
    */
   @Command(value = CMD_RESPONDALLALERTS, parameters = { "personId" })
   ClientFuture<RespondAllAlertsResponse> respondAllAlerts(String personId);
   
   /**
    * Typed builder for the create command: each setter writes one attribute and each getter reads
    * it back, using string literals that must stay equal to the ATTR_ constants declared beside
    * them.
    */
   class CreateAlertsRequest extends ClientRequest
   {
      public static final String NAME = CMD_CREATEALERTS;
      
      public static final String ATTR_ENTITYTYPE = (String) "entityType";
      /**
       * Built from the same three values, in the same order, as the definition's entityType enum;
       * the ENTITYTYPE_ constants below are its literal members.
       */
      public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.enumOf(Arrays.asList(new String[] { "org", "chan", "person" }));
      public static final String ENTITYTYPE_ORG = (String) "org";
      
      public static final String ENTITYTYPE_CHAN = (String) "chan";
      
      public static final String ENTITYTYPE_PERSON = (String) "person";
      
      public static final String ATTR_PRIORITY = (String) "priority";
      /**
       * Members LOW, MEDIUM, HIGH and CRITICAL mirror the definition's priority enum and the
       * PRIORITY_ constants that follow.
       */
      public static final AttributeType TYPE_PRIORITY = AttributeTypes.enumOf(Arrays.asList(new String[] { "LOW", "MEDIUM", "HIGH", "CRITICAL" }));
      public static final String PRIORITY_LOW = (String) "LOW";
      
      public static final String PRIORITY_MEDIUM = (String) "MEDIUM";
      
      public static final String PRIORITY_HIGH = (String) "HIGH";
      
      public static final String PRIORITY_CRITICAL = (String) "CRITICAL";
      
      public static final AlertPriority ATTR_PRIORITY_DEFAULT = AlertPriority.MEDIUM;
      
      public static final String ATTR_TITLE = (String) "title";
      public static final AttributeType TYPE_TITLE = AttributeTypes.parse("string");
      
      public static final String ATTR_BODY = (String) "body";
      public static final AttributeType TYPE_BODY = AttributeTypes.parse("string");
      
      public static final String ATTR_CREATOR = (String) "creator";
      public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
      
      public static final String ATTR_ENTITYIDS = (String) "entityIds";
      /**
       * Parsed from the same "list<string>" type string that the definition uses for both
       * entityIds and responses.
       */
      public static final AttributeType TYPE_ENTITYIDS = AttributeTypes.parse("list<string>");
      
      public static final String ATTR_TRANSITORY = (String) "transitory";
      public static final AttributeType TYPE_TRANSITORY = AttributeTypes.parse("boolean");
      public static final boolean ATTR_TRANSITORY_DEFAULT = (boolean) true;
      
      public static final String ATTR_ONBEHALFOF = (String) "onBehalfOf";
      public static final AttributeType TYPE_ONBEHALFOF = AttributeTypes.parse("string");
      
      public static final String ATTR_RESPONSES = (String) "responses";
      public static final AttributeType TYPE_RESPONSES = AttributeTypes.parse("list<string>");
      
      public static final String ATTR_ORGANIZATIONID = (String) "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      
      
      /**
       * Each request class declares its own SINCE_API; this one and the two list requests carry 4,
       * while RespondAllAlertsRequest carries 7.
       */
      public static final int SINCE_API = 4;
      
      public CreateAlertsRequest()
      {
         // The command is fixed at construction, so a new instance is already tied to
         // alert:CreateAlerts before any attribute is set, and no other member changes it.
         setCommand(CMD_CREATEALERTS);
      }
            
      public String getEntityType()
      {
         // The cast succeeds only when the stored value is a String or null; any other type stored
         // under "entityType" raises ClassCastException here rather than when it was set.
         return (String) getAttribute("entityType");
      }
      
      public void setEntityType(String entityType)
      {
         setAttribute("entityType", entityType);
      }
            
      public String getPriority()
      {
         // Returns the raw string exactly as stored; nothing checks it against TYPE_PRIORITY on
         // this side.
         return (String) getAttribute("priority");
      }
      
      public void setPriority(String priority)
      {
         setAttribute("priority", priority);
      }
            
      public String getTitle()
      {
         return (String) getAttribute("title");
      }
      
      public void setTitle(String title)
      {
         setAttribute("title", title);
      }
            
      public String getBody()
      {
         return (String) getAttribute("body");
      }
      
      public void setBody(String body)
      {
         setAttribute("body", body);
      }
            
      public String getCreator()
      {
         return (String) getAttribute("creator");
      }
      
      public void setCreator(String creator)
      {
         setAttribute("creator", creator);
      }
            
      public java.util.List<String> getEntityIds()
      {
         // The cast checks only that the value is a List; an element that is not a String fails
         // later, at the point where it is used as one.
         return (java.util.List<String>) getAttribute("entityIds");
      }
      
      public void setEntityIds(java.util.List<String> entityIds)
      {
         setAttribute("entityIds", entityIds);
      }
            
      /**
       * Boxed Boolean: a stored null comes back as null, and unboxing that to boolean in the
       * caller throws NullPointerException.
       */
      public Boolean getTransitory()
      {
         return (Boolean) getAttribute("transitory");
      }
      
      public void setTransitory(Boolean transitory)
      {
         setAttribute("transitory", transitory);
      }
            
      public String getOnBehalfOf()
      {
         return (String) getAttribute("onBehalfOf");
      }
      
      public void setOnBehalfOf(String onBehalfOf)
      {
         setAttribute("onBehalfOf", onBehalfOf);
      }
            
      public java.util.List<String> getResponses()
      {
         // Same unchecked list cast as getEntityIds, so element types are checked only on use.
         return (java.util.List<String>) getAttribute("responses");
      }
      
      public void setResponses(java.util.List<String> responses)
      {
         setAttribute("responses", responses);
      }
            
      public String getOrganizationId()
      {
         // Cast to String like the other scalar getters; a value of another type under
         // "organizationId" fails here.
         return (String) getAttribute("organizationId");
      }
      
      public void setOrganizationId(String organizationId)
      {
         setAttribute("organizationId", organizationId);
      }
            
   }
               
   /**
    * Wraps the reply to alert:CreateAlerts; its NAME is the command name with "Response" appended,
    * and the same pattern holds for every response class below.
    */
   class CreateAlertsResponse extends ClientEvent
   {
      public static final String NAME = "alert:CreateAlertsResponse";
      
      public static final String ATTR_ALERT = (String) "alert";
      public static final AttributeType TYPE_ALERT = AttributeTypes.parse("Alert");
      
      
      
      public CreateAlertsResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public CreateAlertsResponse(String type, String sourceAddress, Map<String,Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Copies the event's attribute map into a new HashMap, so later puts or removes on the
       * source map do not reach this response; the copy is shallow, so nested lists and maps are
       * still shared. A null attribute map makes the HashMap constructor throw
       * NullPointerException.
       */
      public CreateAlertsResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
            
      /**
       * The created alert comes back as an untyped attribute map rather than a model object; the
       * unchecked cast only checks that the value is a Map.
       */
      public Map<String, Object> getAlert()
      {
         return (Map<String, Object>) getAttribute("alert");
      }
      
   }
               
   /**
    * Typed builder for alert:ListAlertsForEntity; it repeats the entity type constants of
    * CreateAlertsRequest instead of sharing them, so both sets must change together.
    */
   class ListAlertsForEntityRequest extends ClientRequest
   {
      public static final String NAME = CMD_LISTALERTSFORENTITY;
      
      public static final String ATTR_ENTITYID = (String) "entityId";
      public static final AttributeType TYPE_ENTITYID = AttributeTypes.parse("string");
      
      public static final String ATTR_ENTITYTYPE = (String) "entityType";
      /**
       * Same three members as TYPE_ENTITYTYPE in CreateAlertsRequest and the definition's enum.
       */
      public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.enumOf(Arrays.asList(new String[] { "org", "chan", "person" }));
      public static final String ENTITYTYPE_ORG = (String) "org";
      
      public static final String ENTITYTYPE_CHAN = (String) "chan";
      
      public static final String ENTITYTYPE_PERSON = (String) "person";
      
      
      public static final int SINCE_API = 4;
      
      public ListAlertsForEntityRequest()
      {
         setCommand(CMD_LISTALERTSFORENTITY);
      }
            
      public String getEntityId()
      {
         // Cast to String; a stored value of another type raises ClassCastException here.
         return (String) getAttribute("entityId");
      }
      
      public void setEntityId(String entityId)
      {
         setAttribute("entityId", entityId);
      }
            
      public String getEntityType()
      {
         return (String) getAttribute("entityType");
      }
      
      public void setEntityType(String entityType)
      {
         setAttribute("entityType", entityType);
      }
            
   }
               
   /**
    * Wraps the reply to alert:ListAlertsForEntity and exposes its "alerts" attribute.
    */
   class ListAlertsForEntityResponse extends ClientEvent
   {
      public static final String NAME = "alert:ListAlertsForEntityResponse";
      
      public static final String ATTR_ALERTS = (String) "alerts";
      public static final AttributeType TYPE_ALERTS = AttributeTypes.parse("list<Alert>");
      
      
      
      public ListAlertsForEntityResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public ListAlertsForEntityResponse(String type, String sourceAddress, Map<String,Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Same shallow copy of the attribute map as CreateAlertsResponse(ClientEvent), with the same
       * NullPointerException on a null map.
       */
      public ListAlertsForEntityResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
            
      /**
       * Each element is one alert as an attribute map; the unchecked cast checks neither the
       * list's element type nor the map's keys.
       */
      public java.util.List<Map<String, Object>> getAlerts()
      {
         return (java.util.List<Map<String, Object>>) getAttribute("alerts");
      }
      
   }
               
   /**
    * Typed builder for alert:ListAlertsForPerson, carrying the person id, the filter mode and the
    * lower time bound.
    */
   class ListAlertsForPersonRequest extends ClientRequest
   {
      public static final String NAME = CMD_LISTALERTSFORPERSON;
      
      public static final String ATTR_PERSONID = (String) "personId";
      public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");
      
      public static final String ATTR_MODE = (String) "mode";
      /**
       * Two members only; MODE_ALL and MODE_NOT_RESPONDED below are the literal strings to pass to
       * setMode.
       */
      public static final AttributeType TYPE_MODE = AttributeTypes.enumOf(Arrays.asList(new String[] { "ALL", "NOT_RESPONDED" }));
      public static final String MODE_ALL = (String) "ALL";
      
      public static final String MODE_NOT_RESPONDED = (String) "NOT_RESPONDED";
      
      public static final String ATTR_CREATEDAFTER = (String) "createdAfter";
      /**
       * Declared as "timestamp", while the getter and setter exchange java.util.Date.
       */
      public static final AttributeType TYPE_CREATEDAFTER = AttributeTypes.parse("timestamp");
      
      
      public static final int SINCE_API = 4;
      
      public ListAlertsForPersonRequest()
      {
         setCommand(CMD_LISTALERTSFORPERSON);
      }
            
      public String getPersonId()
      {
         return (String) getAttribute("personId");
      }
      
      public void setPersonId(String personId)
      {
         setAttribute("personId", personId);
      }
            
      public String getMode()
      {
         return (String) getAttribute("mode");
      }
      
      public void setMode(String mode)
      {
         setAttribute("mode", mode);
      }
            
      public Date getCreatedAfter()
      {
         // The cast requires a Date or null under "createdAfter"; a number or string stored there
         // throws ClassCastException.
         return (Date) getAttribute("createdAfter");
      }
      
      public void setCreatedAfter(Date createdAfter)
      {
         setAttribute("createdAfter", createdAfter);
      }
            
   }
               
   /**
    * Wraps the reply to alert:ListAlertsForPerson and exposes its "alerts" attribute.
    */
   class ListAlertsForPersonResponse extends ClientEvent
   {
      public static final String NAME = "alert:ListAlertsForPersonResponse";
      
      public static final String ATTR_ALERTS = (String) "alerts";
      public static final AttributeType TYPE_ALERTS = AttributeTypes.parse("list<Alert>");
      
      
      
      public ListAlertsForPersonResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public ListAlertsForPersonResponse(String type, String sourceAddress, Map<String,Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Same shallow attribute copy as the other response classes' ClientEvent constructors.
       */
      public ListAlertsForPersonResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
            
      /**
       * Same untyped list of alert maps as ListAlertsForEntityResponse.getAlerts, with the same
       * unchecked cast.
       */
      public java.util.List<Map<String, Object>> getAlerts()
      {
         return (java.util.List<Map<String, Object>>) getAttribute("alerts");
      }
      
   }
               
   /**
    * Typed builder for alert:RespondAllAlerts; its only attribute is the person id.
    */
   class RespondAllAlertsRequest extends ClientRequest
   {
      public static final String NAME = CMD_RESPONDALLALERTS;
      
      public static final String ATTR_PERSONID = (String) "personId";
      public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");
      
      
      /**
       * Carries 7, unlike the other three request classes, which carry 4.
       */
      public static final int SINCE_API = 7;
      
      public RespondAllAlertsRequest()
      {
         setCommand(CMD_RESPONDALLALERTS);
      }
            
      public String getPersonId()
      {
         return (String) getAttribute("personId");
      }
      
      public void setPersonId(String personId)
      {
         setAttribute("personId", personId);
      }
            
   }
               
   /**
    * Declares no ATTR_ constants and no getters, so anything in the reply is read only through the
    * inherited ClientEvent methods.
    */
   class RespondAllAlertsResponse extends ClientEvent
   {
      public static final String NAME = "alert:RespondAllAlertsResponse";
      
      
      
      public RespondAllAlertsResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public RespondAllAlertsResponse(String type, String sourceAddress, Map<String,Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }
      
      public RespondAllAlertsResponse(ClientEvent event)
      {
         // Copies the attribute map like the other response classes, even though this class reads
         // no attributes itself.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
            
   }
               

}
