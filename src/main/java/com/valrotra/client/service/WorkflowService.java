/*
 * Declares the client-side contract for the workflow namespace, which has three commands: creating
 * a workflow, creating a system workflow, and listing workflows with optional name and system
 * filters. Each command has a request class that writes its arguments as named attributes and a
 * response class that reads the result back from the reply event. The two create commands take the
 * same six parameters and both return a workflow attribute. They differ only in command string and
 * in SINCE_API. The DEFINITION metadata, @Command annotations, CMD_ constants and request
 * constructors repeat the same strings, so they must be edited together.
 */
package com.valrotra.client.service;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface WorkflowService extends Service {
   String NAMESPACE = "workflow";
   String NAME = "WorkflowService";
   String CMD_CREATEWORKFLOW = "workflow:CreateWorkflow";
   /**
    * The parameters array names the attributes in the same order as the Java arguments. event is a
    * single WorkflowEventDescriptor map, and actions is a list of WorkflowActionDescriptor maps.
    */
   @Command(
      value = "workflow:CreateWorkflow",
      parameters = {"organizationId", "name", "description", "ownerAddress", "event", "actions"}
   )
   ClientFuture<CreateWorkflowResponse> createWorkflow(String organizationId, String name, String description, String ownerAddress, Map<String, Object> event, List<Map<String, Object>> actions);

   String CMD_CREATESYSTEMWORKFLOW = "workflow:CreateSystemWorkflow";
   /**
    * Same parameter list and order as createWorkflow; only the command value differs. A parameter
    * added to one signature is not picked up by the other.
    */
   @Command(
      value = "workflow:CreateSystemWorkflow",
      parameters = {"organizationId", "name", "description", "ownerAddress", "event", "actions"}
   )
   ClientFuture<CreateSystemWorkflowResponse> createSystemWorkflow(String organizationId, String name, String description, String ownerAddress, Map<String, Object> event, List<Map<String, Object>> actions);

   String CMD_LISTALLWORKFLOWS = "workflow:ListAllWorkflows";
   /**
    * system is a boxed Boolean, so a caller can pass null as well as true or false.
    */
   @Command(
      value = "workflow:ListAllWorkflows",
      parameters = {"organizationId", "filterByName", "system"}
   )
   ClientFuture<ListAllWorkflowsResponse> listAllWorkflows(String organizationId, String filterByName, Boolean system);

   /**
    * Built once, when the interface is initialized. The nested casts narrow chained builder
    * results back to ServiceDefinitionBuilder or MethodDefinitionBuilder, and each cast closes
    * after the addParameter or addMethod call it wraps. Every withType string here must match a
    * TYPE_ field parsed in the request and response classes, for example WorkflowEventDescriptor
    * for event.
    */
   static final ServiceDefinition DEFINITION = ((Definitions.ServiceDefinitionBuilder) ((Definitions.ServiceDefinitionBuilder) ((Definitions.ServiceDefinitionBuilder) Definitions.serviceBuilder()
         .withName("WorkflowService").withNamespace("workflow")
         .withDescription("Service APIs for managing workflows.").withVersion("1.0")
         .addMethod(((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder()
         .withName("CreateWorkflow").withDescription("Create a new workflow entity.")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("The ID of the organization that this workflow belongs to. If no value provided default organization will be used.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("name").withDescription("The name of this Workflow.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("description")
         .withDescription("The human-readable description of this Workflow.").withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("ownerAddress")
         .withDescription("The workflow owner (creator)'s platform address.  By default it will be the actor address of this request")
         .withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("event")
         .withDescription("The workflow event that triggers the workflow. ").withType("WorkflowEventDescriptor")
         .build()))
         .addParameter(Definitions.parameterBuilder().withName("actions")
         .withDescription("A list of actions to be executed when the condition is met. ")
         .withType("list<WorkflowActionDescriptor>").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("workflow")
         .withDescription("The new workflow entity.").withType("Workflow").build()).build()))
         .addMethod(((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder()
         .withName("CreateSystemWorkflow").withDescription("Create a new system level workflow entity.")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("The ID of the organization that this workflow belongs to. If no value provided default organization will be used.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("name").withDescription("The name of this Workflow.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("description")
         .withDescription("The human-readable description of this Workflow.").withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("ownerAddress")
         .withDescription("The workflow owner (creator)'s platform address.  By default it will be the actor address of this request")
         .withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("event")
         .withDescription("The workflow event that triggers the workflow. ").withType("WorkflowEventDescriptor")
         .build()))
         .addParameter(Definitions.parameterBuilder().withName("actions")
         .withDescription("A list of actions to be executed when the condition is met. ")
         .withType("list<WorkflowActionDescriptor>").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("workflow")
         .withDescription("The new workflow entity.").withType("Workflow").build()).build()))
         .addMethod(((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder().withName("ListAllWorkflows")
         .withDescription("List all workflows.")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("The ID of the organization whose Workflows should be returned. When not specified, the default organization is implied.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("filterByName")
         .withDescription("a regular expression to match the workflow's name").withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("system")
         .withDescription("If true, results should return system generated workflows.  Otherwise, results should return admin created workflows.")
         .withType("boolean").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("workflows")
         .withDescription("A list of all workflows defined in the system.").withType("list<Workflow>").build())
         .build())).build();

   /**
    * Request for workflow:ListAllWorkflows. The definition describes filterByName as a regular
    * expression on the workflow name, and system as choosing system-generated workflows over
    * admin-created ones.
    */
   public static class ListAllWorkflowsRequest extends ClientRequest {
      public static final String NAME = "workflow:ListAllWorkflows";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_FILTERBYNAME = "filterByName";
      public static final AttributeType TYPE_FILTERBYNAME;
      public static final String ATTR_SYSTEM = "system";
      /**
       * This default is only a constant. The constructor here sets only the command, so a fresh
       * request carries no system attribute until setSystem is called.
       */
      public static final boolean ATTR_SYSTEM_DEFAULT = false;
      public static final AttributeType TYPE_SYSTEM;
      public static final int SINCE_API = 4;

      public ListAllWorkflowsRequest() {
         this.setCommand("workflow:ListAllWorkflows");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public String getFilterByName() {
         return (String)this.getAttribute("filterByName");
      }

      public void setFilterByName(String filterByName) {
         this.setAttribute("filterByName", filterByName);
      }

      /**
       * Returns the boxed value under system. A value of another type there raises
       * ClassCastException.
       */
      public Boolean getSystem() {
         return (Boolean)this.getAttribute("system");
      }

      /**
       * Accepts null as well as true or false, matching the boxed parameter of listAllWorkflows.
       */
      public void setSystem(Boolean system) {
         this.setAttribute("system", system);
      }

      static {
         // Runs once at class initialization and gives each final TYPE_ field its single
         // assignment. The strings mirror the withType values of ListAllWorkflows in DEFINITION.
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_FILTERBYNAME = AttributeTypes.parse("string");
         TYPE_SYSTEM = AttributeTypes.parse("boolean");
      }
   }

   /**
    * Typed view over the ListAllWorkflows reply. It reads the workflows list from the attributes
    * held by ClientEvent.
    */
   public static class ListAllWorkflowsResponse extends ClientEvent {
      public static final String NAME = "workflow:ListAllWorkflowsResponse";
      public static final String ATTR_WORKFLOWS = "workflows";
      public static final AttributeType TYPE_WORKFLOWS;

      public ListAllWorkflowsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListAllWorkflowsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Copies the attribute map into a new HashMap, so changes to this response's top-level map
       * don't reach the source event. Nested workflow maps stay shared.
       */
      public ListAllWorkflowsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Each element is a Workflow carried as a raw attribute map. The list cast is unchecked, so
       * element types are only checked where entries are used.
       */
      public List<Map<String, Object>> getWorkflows() {
         return (List)this.getAttribute("workflows");
      }

      static {
         TYPE_WORKFLOWS = AttributeTypes.parse("list<Workflow>");
      }
   }

   /**
    * Request for workflow:CreateSystemWorkflow. It holds the same six attributes as
    * CreateWorkflowRequest, with identical keys and types, and differs only in command and
    * SINCE_API.
    */
   public static class CreateSystemWorkflowRequest extends ClientRequest {
      public static final String NAME = "workflow:CreateSystemWorkflow";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME;
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION;
      public static final String ATTR_OWNERADDRESS = "ownerAddress";
      public static final AttributeType TYPE_OWNERADDRESS;
      public static final String ATTR_EVENT = "event";
      public static final AttributeType TYPE_EVENT;
      public static final String ATTR_ACTIONS = "actions";
      public static final AttributeType TYPE_ACTIONS;
      /**
       * SINCE_API is 10 here, against 4 for the other workflow and webhook requests, so this
       * command has a higher value than its otherwise identical CreateWorkflow counterpart.
       */
      public static final int SINCE_API = 10;

      public CreateSystemWorkflowRequest() {
         this.setCommand("workflow:CreateSystemWorkflow");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public String getName() {
         return (String)this.getAttribute("name");
      }

      public void setName(String name) {
         this.setAttribute("name", name);
      }

      public String getDescription() {
         return (String)this.getAttribute("description");
      }

      public void setDescription(String description) {
         this.setAttribute("description", description);
      }

      public String getOwnerAddress() {
         return (String)this.getAttribute("ownerAddress");
      }

      public void setOwnerAddress(String ownerAddress) {
         this.setAttribute("ownerAddress", ownerAddress);
      }

      /**
       * event is one WorkflowEventDescriptor carried as an attribute map. The raw Map cast does
       * not check its keys or values.
       */
      public Map<String, Object> getEvent() {
         return (Map)this.getAttribute("event");
      }

      public void setEvent(Map<String, Object> event) {
         this.setAttribute("event", event);
      }

      public List<Map<String, Object>> getActions() {
         return (List)this.getAttribute("actions");
      }

      /**
       * Each list element is one WorkflowActionDescriptor as a map, matching
       * list<WorkflowActionDescriptor> in TYPE_ACTIONS.
       */
      public void setActions(List<Map<String, Object>> actions) {
         this.setAttribute("actions", actions);
      }

      static {
         // Runs once at class initialization. TYPE_EVENT and TYPE_ACTIONS parse named structure
         // types rather than primitive ones, and they must match the event and actions types in
         // DEFINITION.
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_NAME = AttributeTypes.parse("string");
         TYPE_DESCRIPTION = AttributeTypes.parse("string");
         TYPE_OWNERADDRESS = AttributeTypes.parse("string");
         TYPE_EVENT = AttributeTypes.parse("WorkflowEventDescriptor");
         TYPE_ACTIONS = AttributeTypes.parse("list<WorkflowActionDescriptor>");
      }
   }

   /**
    * Typed view over the CreateSystemWorkflow reply. As in CreateWorkflowResponse, the new
    * workflow arrives under the workflow attribute.
    */
   public static class CreateSystemWorkflowResponse extends ClientEvent {
      public static final String NAME = "workflow:CreateSystemWorkflowResponse";
      public static final String ATTR_WORKFLOW = "workflow";
      public static final AttributeType TYPE_WORKFLOW;

      public CreateSystemWorkflowResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public CreateSystemWorkflowResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Makes a shallow copy of the source attributes into a new HashMap, so this response's map
       * can change without touching the event's map.
       */
      public CreateSystemWorkflowResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Returns the workflow entity as an attribute map. A non-Map value fails the cast with
       * ClassCastException.
       */
      public Map<String, Object> getWorkflow() {
         return (Map)this.getAttribute("workflow");
      }

      static {
         TYPE_WORKFLOW = AttributeTypes.parse("Workflow");
      }
   }

   /**
    * Request for workflow:CreateWorkflow. The definition says ownerAddress defaults to the actor
    * address of the request when it is not given. Nothing in this class fills that value in.
    */
   public static class CreateWorkflowRequest extends ClientRequest {
      public static final String NAME = "workflow:CreateWorkflow";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME;
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION;
      public static final String ATTR_OWNERADDRESS = "ownerAddress";
      public static final AttributeType TYPE_OWNERADDRESS;
      public static final String ATTR_EVENT = "event";
      public static final AttributeType TYPE_EVENT;
      public static final String ATTR_ACTIONS = "actions";
      public static final AttributeType TYPE_ACTIONS;
      public static final int SINCE_API = 4;

      /**
       * Only the command is set here. The sender still has to set the address, as the webhook
       * implementation does with its service address.
       */
      public CreateWorkflowRequest() {
         this.setCommand("workflow:CreateWorkflow");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public String getName() {
         return (String)this.getAttribute("name");
      }

      public void setName(String name) {
         this.setAttribute("name", name);
      }

      public String getDescription() {
         return (String)this.getAttribute("description");
      }

      public void setDescription(String description) {
         this.setAttribute("description", description);
      }

      public String getOwnerAddress() {
         return (String)this.getAttribute("ownerAddress");
      }

      public void setOwnerAddress(String ownerAddress) {
         this.setAttribute("ownerAddress", ownerAddress);
      }

      /**
       * The event map describes what triggers the workflow. The raw Map cast does not check its
       * contents.
       */
      public Map<String, Object> getEvent() {
         return (Map)this.getAttribute("event");
      }

      public void setEvent(Map<String, Object> event) {
         this.setAttribute("event", event);
      }

      /**
       * Each element is one WorkflowActionDescriptor as a map. The unchecked List cast defers any
       * element type error to where entries are used.
       */
      public List<Map<String, Object>> getActions() {
         return (List)this.getAttribute("actions");
      }

      public void setActions(List<Map<String, Object>> actions) {
         this.setAttribute("actions", actions);
      }

      static {
         // Uses the same type strings as CreateSystemWorkflowRequest, so both create requests
         // accept the same attribute shapes.
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_NAME = AttributeTypes.parse("string");
         TYPE_DESCRIPTION = AttributeTypes.parse("string");
         TYPE_OWNERADDRESS = AttributeTypes.parse("string");
         TYPE_EVENT = AttributeTypes.parse("WorkflowEventDescriptor");
         TYPE_ACTIONS = AttributeTypes.parse("list<WorkflowActionDescriptor>");
      }
   }

   /**
    * Typed view over the CreateWorkflow reply. The new workflow arrives under the workflow
    * attribute.
    */
   public static class CreateWorkflowResponse extends ClientEvent {
      public static final String NAME = "workflow:CreateWorkflowResponse";
      public static final String ATTR_WORKFLOW = "workflow";
      public static final AttributeType TYPE_WORKFLOW;

      public CreateWorkflowResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public CreateWorkflowResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Copies the attributes into a fresh HashMap. Nested maps remain shared with the source
       * event.
       */
      public CreateWorkflowResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Unchecked Map cast of the workflow attribute. A non-Map value raises ClassCastException
       * here.
       */
      public Map<String, Object> getWorkflow() {
         return (Map)this.getAttribute("workflow");
      }

      static {
         TYPE_WORKFLOW = AttributeTypes.parse("Workflow");
      }
   }
}
