/*
 * Describes the workflow capability to the client. It holds the namespace, command, attribute and
 * status names, then the annotated methods that bind each name to a call, the request and response
 * classes for each command, and a DEFINITION that lists the same attributes, methods and events as
 * metadata. One command string appears in up to three places: the @Command annotation, the request
 * constructor's setCommand, and the DEFINITION method entry. Renaming a command or attribute means
 * changing every copy together. Execute is the only command with a parameter, triggerContext, and
 * its name must match across the annotation, ExecuteRequest and DEFINITION.
 */
package com.valrotra.client.capability;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields declared without modifiers in an interface are implicitly public static final, so the
 * bare String constants below are compile-time constants just like the ones spelled out with
 * modifiers.
 */
public interface Workflow extends Capability {
    /**
     * Every command and attribute name is the namespace plus a colon plus a suffix, so CMD_EXECUTE
     * evaluates to "workflow:Execute" and ATTR_NAME to "workflow:name".
     */
    String NAMESPACE = "workflow";
    String NAME = "Workflow";
    String CMD_EXECUTE = NAMESPACE + ":Execute";
    String CMD_ACTIVATE = NAMESPACE + ":Activate";
    String CMD_DEACTIVATE = NAMESPACE + ":Deactivate";
    String CMD_DELETE = NAMESPACE + ":Delete";

    /**
     * The ID of the organization that this workflow belongs to.
     */
    String ATTR_ORGANIZATIONID = NAMESPACE + ":organizationId";
    /**
     * The name of this Workflow.
     */
    String ATTR_NAME = NAMESPACE + ":name";
    /**
     * The human-readable description of this Workflow.
     */
    String ATTR_DESCRIPTION = NAMESPACE + ":description";
    /**
     * The workflow owner (creator)&#x27;s platform address
     */
    String ATTR_OWNERADDRESS = NAMESPACE + ":ownerAddress";
    /**
     * The status of workflow.
     */
    String ATTR_STATUS = NAMESPACE + ":status";
    /**
     * These seven values must stay in step with the enum type string and the addEnumValue calls
     * for ATTR_STATUS in DEFINITION, in the same order; adding a status means editing all three.
     */
    public static final String STATUS_NEW="NEW";
    public static final String STATUS_ACTIVE="ACTIVE";
    public static final String STATUS_HIDDEN_ACTIVE="HIDDEN_ACTIVE";
    public static final String STATUS_INACTIVE="INACTIVE";
    public static final String STATUS_HIDDEN_INACTIVE="HIDDEN_INACTIVE";
    public static final String STATUS_STANDBY="STANDBY";
    public static final String STATUS_EXPIRED="EXPIRED";
    /**
     * The workflow event that triggers the workflow. Event cannot be updated if status is ACTIVE.
     */
    String ATTR_EVENT = NAMESPACE + ":event";
    /**
     * A list of actions to be executed when the condition is met.  actions cannot be updated if status is ACTIVE.
     */
    String ATTR_ACTIONS = NAMESPACE + ":actions";



    /**
     * Activate this workflow.
     */
   @Command(value = CMD_ACTIVATE, parameters = {})
    ClientFuture<ActivateResponse> activate();

   
   /**
    * Request for the parameterless Activate command; its NAME literal equals CMD_ACTIVATE, but it
    * is written out rather than derived, so changing NAMESPACE would leave it stale.
    */
   public static class ActivateRequest extends ClientRequest {
      public static final String NAME = "workflow:Activate";
      /**
       * API level at which this command exists; all four requests in this interface carry 4.
       */
      public static final int SINCE_API = 4;
      
   	  /**
   	   * Sets the command name at construction, so a new request is ready to send without further
   	   * setup.
   	   */
   	  public ActivateRequest() {
   	      setCommand(CMD_ACTIVATE);
   	  }
   }
   
   /**
    * Typed wrapper for the reply to Activate, whose event name is registered in DEFINITION through
    * this NAME.
    */
   public static class ActivateResponse extends ClientEvent {
      public static final String NAME = "workflow:ActivateResponse";
      
      public ActivateResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public ActivateResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      /**
       * Rewraps a generic event as this type. It keeps type and source address and copies the
       * attributes into a new HashMap, so later changes to this response's map do not reach the
       * original event's map; a null attribute map would make the HashMap constructor throw
       * NullPointerException.
       */
      public ActivateResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

    /**
    * Delete this workflow.
     */
   @Command(value = CMD_DELETE, parameters = {})
    ClientFuture<DeleteResponse> delete();

   
   /**
    * Request for Delete; like the other parameterless requests, it only sets its command.
    */
   public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "workflow:Delete";
      public static final int SINCE_API = 4;
      
   	  public DeleteRequest() {
   	      setCommand(CMD_DELETE);
   	  }
   }
   
   /**
    * Reply wrapper for Delete, with the same three constructor forms as the other responses here.
    */
   public static class DeleteResponse extends ClientEvent {
      public static final String NAME = "workflow:DeleteResponse";
      
      public DeleteResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      /**
       * Shallow copy: the map is new, but values that are themselves mutable objects are still
       * shared with the source event.
       */
      public DeleteResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

    /**
    * Deactivate this workflow.
     */
   @Command(value = CMD_DEACTIVATE, parameters = {})
    ClientFuture<DeactivateResponse> deactivate();

   
   /**
    * Request for Deactivate; NAME mirrors CMD_DEACTIVATE as a literal string.
    */
   public static class DeactivateRequest extends ClientRequest {
      public static final String NAME = "workflow:Deactivate";
      public static final int SINCE_API = 4;
      
   	  public DeactivateRequest() {
   	      setCommand(CMD_DEACTIVATE);
   	  }
   }
   
   /**
    * Reply wrapper for Deactivate, named in DEFINITION's event list.
    */
   public static class DeactivateResponse extends ClientEvent {
      public static final String NAME = "workflow:DeactivateResponse";
      
      public DeactivateResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public DeactivateResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      /**
       * Same copy-constructor behavior as in the other responses: the type and source are kept and
       * the attributes are copied.
       */
      public DeactivateResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

    /**
    * Execute this workflow.
     */
   @Command(value = CMD_EXECUTE, parameters = {"triggerContext" })
    ClientFuture<ExecuteResponse> execute(Map<String, Object> triggerContext);

   
   /**
    * Execute is the one command that carries data; the context map travels as a request attribute
    * under the key "triggerContext".
    */
   public static class ExecuteRequest extends ClientRequest {
      public static final String ATTR_TRIGGERCONTEXT = "triggerContext";
  
      /**
       * Parsed once when the class is initialized, from the same type name given for the
       * triggerContext parameter in DEFINITION.
       */
      public static final AttributeType TYPE_TRIGGERCONTEXT = AttributeTypes.parse("WorkflowEventContext");
      public static final String NAME = "workflow:Execute";
      public static final int SINCE_API = 4;
      
   	  /**
   	   * Only the command is set here; the context attribute stays unset until setTriggerContext is
   	   * called.
   	   */
   	  public ExecuteRequest() {
   	      setCommand(CMD_EXECUTE);
   	  }
   
   	  /** 
      * dynamic event triggering context data.
      */
   	  @SuppressWarnings("unchecked")
      public Map<String,Object> getTriggerContext() {
         // The cast is to the erased Map type, so a stored value that is not a Map fails here with
         // ClassCastException, while wrong key or value types inside the map are not checked and
         // surface only when entries are read.
         return (Map<String, Object>) getAttribute(ATTR_TRIGGERCONTEXT);
      }
      
      
      /** 
      * dynamic event triggering context data.
      */
      public void setTriggerContext(Map<String,Object> triggerContext) {
   	  	  // Stores the map under ATTR_TRIGGERCONTEXT; reading it back through getTriggerContext
   	  	  // returns what was stored here.
   	  	  setAttribute(ATTR_TRIGGERCONTEXT, triggerContext);
      }
      
   }
   
   /**
    * Reply wrapper for Execute; like the others it adds no typed accessors, so any result data
    * must be read from its attributes map.
    */
   public static class ExecuteResponse extends ClientEvent {
      public static final String NAME = "workflow:ExecuteResponse";
      
      public ExecuteResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public ExecuteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      /**
       * Copies the attributes of a generic event into a fresh map when narrowing it to this type.
       */
      public ExecuteResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

   
   /**
    * Returns the value of the organization ID property.
    * <p>
    * The ID of the organization that this workflow belongs to.
    */
   @GetAttribute(ATTR_ORGANIZATIONID)
   String getOrganizationId();


   
   /**
    * Returns the value of the name property.
    * <p>
    * The name of this Workflow.
    */
   @GetAttribute(ATTR_NAME)
   String getName();

   /**
    * Sets the value of the name property.
    * 
    * @see #getName
    */
   @SetAttribute(ATTR_NAME)
   void setName(String value);

   
   /**
    * Returns the value of the description property.
    * <p>
    * The human-readable description of this Workflow.
    */
   @GetAttribute(ATTR_DESCRIPTION)
   String getDescription();

   /**
    * Sets the value of the description property.
    * 
    * @see #getDescription
    */
   @SetAttribute(ATTR_DESCRIPTION)
   void setDescription(String value);

   
   /**
    * Returns the value of the owner address property.
    * <p>
    * The workflow owner (creator)&#x27;s platform address
    */
   @GetAttribute(ATTR_OWNERADDRESS)
   String getOwnerAddress();


   
   /**
    * Returns the value of the status property.
    * <p>
    * The status of workflow.
    */
   @GetAttribute(ATTR_STATUS)
   String getStatus();

 
   
   /**
    * Returns the value of the event property.
    * <p>
    * The workflow event that triggers the workflow. Event cannot be updated if status is ACTIVE.
    */
   @GetAttribute(ATTR_EVENT)
   Map<String,Object> getEvent();

   /**
    * Sets the value of the event property.
    * 
    * @see #getEvent
    */
   @SetAttribute(ATTR_EVENT)
   void setEvent(Map<String,Object> value);

   
   /**
    * Returns the value of the actions property.
    * <p>
    * A list of actions to be executed when the condition is met.  actions cannot be updated if status is ACTIVE.
    */
   @GetAttribute(ATTR_ACTIONS)
   List<Map<String,Object>> getActions();

   /**
    * Sets the value of the actions property.
    * 
    * @see #getActions
    */
   @SetAttribute(ATTR_ACTIONS)
   void setActions(List<Map<String,Object>> value);

   
  
   /**
    * Static metadata for the capability. Only organizationId, ownerAddress and status omit
    * writable(), matching the fact that the interface declares getters but no setters for them.
    * Only description is marked optional. Every attribute passes empty strings for min, max,
    * default and unit. Methods are listed as Delete, Activate, Deactivate, Execute, and only
    * Execute adds a parameter. Each event name comes from a response class's NAME constant, so
    * renaming a response updates this list automatically, while the command entries use the CMD
    * constants.
    */
   public static final CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("A model of a workflow.")
         .withVersion("1.0")
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_ORGANIZATIONID)
               .withDescription("The ID of the organization that this workflow belongs to.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_NAME)
               .withDescription("The name of this Workflow.")
               .withType("string")
               .writable()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_DESCRIPTION)
               .withDescription("The human-readable description of this Workflow.")
               .withType("string")
               .writable()
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_OWNERADDRESS)
               .withDescription("The workflow owner (creator)&#x27;s platform address")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_STATUS)
               .withDescription("The status of workflow.")
               .withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>")
               .addEnumValue(STATUS_NEW)
               .addEnumValue(STATUS_ACTIVE)
               .addEnumValue(STATUS_HIDDEN_ACTIVE)
               .addEnumValue(STATUS_INACTIVE)
               .addEnumValue(STATUS_HIDDEN_INACTIVE)
               .addEnumValue(STATUS_STANDBY)
               .addEnumValue(STATUS_EXPIRED)
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_EVENT)
               .withDescription("The workflow event that triggers the workflow. Event cannot be updated if status is ACTIVE.")
               .withType("WorkflowEventDescriptor")
               .writable()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_ACTIONS)
               .withDescription("A list of actions to be executed when the condition is met.  actions cannot be updated if status is ACTIVE.")
               .withType("list<WorkflowActionDescriptor>")
               .writable()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_DELETE)
            .withDescription("Delete this workflow.")
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_ACTIVATE)
            .withDescription("Activate this workflow.")
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_DEACTIVATE)
            .withDescription("Deactivate this workflow.")
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_EXECUTE)
            .addParameter(Definitions.parameterBuilder()
                  .withName("triggerContext")
                  .withDescription("dynamic event triggering context data.")
                  .withType("WorkflowEventContext")
                  .build()
             )
            .withDescription("Execute this workflow.")
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(DeleteResponse.NAME)
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(ActivateResponse.NAME)
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(DeactivateResponse.NAME)
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(ExecuteResponse.NAME)
            .build()
         )
         
       .build()
   ;
}
