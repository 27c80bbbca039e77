/*
 * Declares the client-side contract for the patch service: one command string per operation, a
 * ServiceDefinition that describes each method's parameters and return values with type strings,
 * annotated methods that return a ClientFuture of a typed response, and nested request and
 * response classes. Each request class fixes its command in its constructor and stores each
 * argument as a named attribute through its setters. Each response class wraps a ClientEvent's
 * type, source address and attributes, and reads its result back by attribute name. Attribute
 * names and type strings are written out as literals in the definition, the annotations, the
 * constants and the static initializers, so a rename has to be made in every one of those places.
 */
package com.valrotra.client.service;

import talvator.icetak.PatchStatus;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields declared in an interface are implicitly public static final, and nested classes are
 * implicitly public and static. Callers therefore reach them as PatchService.CreatePatchRequest or
 * PatchService.CMD_CREATEPATCH without any instance.
 */
public interface PatchService extends Service {
   /**
    * NAME and NAMESPACE hold the same literals that DEFINITION passes to withName and
    * withNamespace. Changing one without the other leaves the constants and the definition out of
    * step.
    */
   String NAME = "PatchService";
   String NAMESPACE = "patch";
   String CMD_CREATEPATCH = "patch:CreatePatch";
   String CMD_CREATEVOICEPATCH = "patch:CreateVoicePatch";
   String CMD_CREATEVIRTUALTALKGROUP = "patch:CreateVirtualTalkGroup";
   String CMD_LISTALLPATCHES = "patch:ListAllPatches";
   String CMD_SETDEFAULTPATCHAGENTGROUP = "patch:SetDefaultPatchAgentGroup";
   /**
    * Built once, when the interface is initialized, and lists five methods: CreatePatch,
    * CreateVoicePatch, CreateVirtualTalkGroup, ListAllPatches and SetDefaultPatchAgentGroup. Type
    * strings such as "list<string>" or "Patch" use the same text that the request and response
    * classes pass to AttributeTypes.parse. Enum parameters write their values in the type string
    * and also add each one with addEnumValue. SetDefaultPatchAgentGroup declares no return value,
    * which matches its response class having no result attribute.
    */
   ServiceDefinition DEFINITION = ((Definitions.ServiceDefinitionBuilder) ((Definitions.ServiceDefinitionBuilder) ((Definitions.ServiceDefinitionBuilder) ((Definitions.ServiceDefinitionBuilder) ((Definitions.ServiceDefinitionBuilder) Definitions.serviceBuilder()
         .withName("PatchService").withNamespace("patch")
         .withDescription("Entry points for global operations on the patches.").withVersion("1.0")
         .addMethod(((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder()
         .withName("CreatePatch").withDescription("Creates a new patch")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("Organization id. If null, the default organization id will be used").withType("string")
         .build())
         .addParameter(Definitions.parameterBuilder().withName("name").withDescription("The name of this Patch.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("description")
         .withDescription("The human-readable description of this Patch.").withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("ownerId")
         .withDescription("The patch owner (creator). If not provided request actor will be used").withType("string")
         .build()))
         .addParameter(Definitions.parameterBuilder().withName("channels")
         .withDescription("A list of channels to be patched").withType("list<string>").build()))
         .addParameter(Definitions.parameterBuilder().withName("patchAgentGroup")
         .withDescription("The patch agent group id (external server group of serverType PATCHAGENT). If empty, default patch agent group will be used.")
         .withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("initialStatus")
         .withDescription("Initial patch status.").withType("enum<NEW,ACTIVE>").addEnumValue("NEW")
         .addEnumValue("ACTIVE").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("patch")
         .withDescription("The instance of PatchModel created").withType("Patch").build()).build()))
         .addMethod(((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder()
         .withName("CreateVoicePatch").withDescription("Creates a new voice patch")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("Organization id. If null, the default organization id will be used").withType("string")
         .build())
         .addParameter(Definitions.parameterBuilder().withName("name").withDescription("The name of this Patch.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("description")
         .withDescription("The human-readable description of this Patch.").withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("ownerId")
         .withDescription("The patch owner (creator). If not provided request actor will be used").withType("string")
         .build()))
         .addParameter(Definitions.parameterBuilder().withName("channels")
         .withDescription("A list of channels to be patched").withType("list<string>").build()))
         .addParameter(Definitions.parameterBuilder().withName("patchAgentGroup")
         .withDescription("The patch agent group id (external server group of serverType PATCHAGENT). If empty, default patch will be used.")
         .withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("initialStatus")
         .withDescription("Initial patch status.").withType("enum<NEW,ACTIVE>").addEnumValue("NEW")
         .addEnumValue("ACTIVE").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("patch")
         .withDescription("The instance of PatchModel created").withType("Patch").build()).build()))
         .addMethod(((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder()
         .withName("CreateVirtualTalkGroup").withDescription("Creates a new Patch of type VirtualTalkGroup")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("Organization id. If null, the default organization id will be used").withType("string")
         .build())
         .addParameter(Definitions.parameterBuilder().withName("name")
         .withDescription("The name of this VirtualTalkGroup.").withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("description")
         .withDescription("The human-readable description of this VirtualTalkGroup.").withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("ownerId")
         .withDescription("The VirtualTalkGroup owner (creator). If not provided request actor will be used")
         .withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("channelData")
         .withDescription("A Channel object containing the channel's configuration to be used by the default channel associated with the VTG.")
         .withType("Channel").build()))
         .addParameter(Definitions.parameterBuilder().withName("patchAgentGroup")
         .withDescription("The patch agent group id (external server group of serverType PATCHAGENT). If empty, default patch agent group will be used.")
         .withType("string").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("patch")
         .withDescription("The instance of Patch that represents a VirtualTalkGroup created").withType("Patch")
         .build()).build()))
         .addMethod(((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder().withName("ListAllPatches")
         .withDescription("List all patches")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("Return all the channels for the organization. If null, the default organization id will be used")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("patchAgentGroup")
         .withDescription("Return all the patches for the given patch agent group id if not null. If it is null, all patches for the organization will be returned.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("patchType")
         .withDescription("Return all the patches for the given patch type if not null. If it is null, all patches for the organization will be returned.")
         .withType("enum<BRIDGE,VOICE_TO_VOICE,VIRTUAL_TALK_GROUP>").addEnumValue("BRIDGE")
         .addEnumValue("VOICE_TO_VOICE").addEnumValue("VIRTUAL_TALK_GROUP").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("patches").withDescription("A list of patches")
         .withType("list<Patch>").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("SetDefaultPatchAgentGroup")
         .withDescription("Set the given patch agent group as the default one for the organization. If there is already a default, will replace the existing one as the default.")
         .addParameter(Definitions.parameterBuilder().withName("groupId")
         .withDescription("The external server group id of the patch agent group entity.").withType("string").build())
         .build())).build();

   /**
    * The parameters array names the attributes in the same order as the Java arguments. The fifth
    * name, "channels", lines up with the List argument, and the seventh, "initialStatus", with the
    * last String. Reordering either list without the other would pair values with the wrong names.
    * initialStatus is a plain String here, although the definition limits it to NEW or ACTIVE.
    */
   @Command(
      value = "patch:CreatePatch",
      parameters = {"organizationId", "name", "description", "ownerId", "channels", "patchAgentGroup", "initialStatus"}
   )
   ClientFuture<PatchService.CreatePatchResponse> createPatch(String organizationId, String name, String description, String ownerId, List<String> channels, String patchAgentGroup, String initialStatus);

   /**
    * Takes the same seven arguments, in the same order, as createPatch. Only the command string
    * and the response type differ.
    */
   @Command(
      value = "patch:CreateVoicePatch",
      parameters = {"organizationId", "name", "description", "ownerId", "channels", "patchAgentGroup", "initialStatus"}
   )
   ClientFuture<PatchService.CreateVoicePatchResponse> createVoicePatch(String organizationId, String name, String description, String ownerId, List<String> channels, String patchAgentGroup, String initialStatus);

   /**
    * Takes channelData instead of a channel list and has no initialStatus argument. The definition
    * types channelData as "Channel", which this signature carries as a map of attribute names to
    * values.
    */
   @Command(
      value = "patch:CreateVirtualTalkGroup",
      parameters = {"organizationId", "name", "description", "ownerId", "channelData", "patchAgentGroup"}
   )
   ClientFuture<PatchService.CreateVirtualTalkGroupResponse> createVirtualTalkGroup(String organizationId, String name, String description, String ownerId, Map<String, Object> channelData, String patchAgentGroup);

   /**
    * The definition's descriptions say a null patchAgentGroup or patchType widens the result to
    * the whole organization. The expected patchType strings are the PATCHTYPE_ constants of
    * ListAllPatchesRequest.
    */
   @Command(
      value = "patch:ListAllPatches",
      parameters = {"organizationId", "patchAgentGroup", "patchType"}
   )
   ClientFuture<PatchService.ListAllPatchesResponse> listAllPatches(String organizationId, String patchAgentGroup, String patchType);

   /**
    * The only argument is the external server group id. The response class declares no result
    * attribute, so the future's value serves only as an acknowledgement.
    */
   @Command(
      value = "patch:SetDefaultPatchAgentGroup",
      parameters = {"groupId"}
   )
   ClientFuture<PatchService.SetDefaultPatchAgentGroupResponse> setDefaultPatchAgentGroup(String groupId);

   /**
    * Has no getter because the definition declares no return value for this command. NAME is the
    * command with "Response" appended: "patch:SetDefaultPatchAgentGroup" becomes
    * "patch:SetDefaultPatchAgentGroupResponse".
    */
   public static class SetDefaultPatchAgentGroupResponse extends ClientEvent {
      public static final String NAME = "patch:SetDefaultPatchAgentGroupResponse";

      public SetDefaultPatchAgentGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public SetDefaultPatchAgentGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Passes a new HashMap built from the source event's attributes, so this event is handed its
       * own shallow copy of the map rather than the original. The entry values themselves are
       * shared. If getAttributes returned null, the HashMap constructor would throw
       * NullPointerException. Every response class in this interface uses the same pattern.
       */
      public SetDefaultPatchAgentGroupResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * The constructor sets the command, and setGroupId fills the single attribute. The field names
    * below match the parameter name declared for this method in DEFINITION.
    */
   public static class SetDefaultPatchAgentGroupRequest extends ClientRequest {
      public static final String NAME = "patch:SetDefaultPatchAgentGroup";
      /**
       * CreatePatch and ListAllPatches carry 3, CreateVoicePatch 11, this request 13 and
       * CreateVirtualTalkGroup 14.
       */
      public static final int SINCE_API = 13;
      public static final String ATTR_GROUPID = "groupId";
      /**
       * A blank final that is assigned exactly once, in the static block at the end of the class.
       * It is parsed from "string", the same type text DEFINITION gives groupId.
       */
      public static final AttributeType TYPE_GROUPID;

      public SetDefaultPatchAgentGroupRequest() {
         this.setCommand("patch:SetDefaultPatchAgentGroup");
      }

      /**
       * The cast is checked at run time. A null attribute passes through unchanged, while a value
       * of any other type throws ClassCastException here rather than where it was stored.
       */
      public String getGroupId() {
         return (String)this.getAttribute("groupId");
      }

      public void setGroupId(String groupId) {
         this.setAttribute("groupId", groupId);
      }

      static {
         TYPE_GROUPID = AttributeTypes.parse("string");
      }
   }

   /**
    * Carries the result under the "patches" attribute. TYPE_PATCHES is parsed from "list<Patch>",
    * the type that DEFINITION declares for the return value.
    */
   public static class ListAllPatchesResponse extends ClientEvent {
      public static final String NAME = "patch:ListAllPatchesResponse";
      public static final String ATTR_PATCHES = "patches";
      public static final AttributeType TYPE_PATCHES;

      public ListAllPatchesResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListAllPatchesResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ListAllPatchesResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The raw List cast is unchecked because of generic erasure. The elements, which are maps
       * describing patches, are not verified here, so a wrongly typed element fails only when a
       * caller uses it.
       */
      public List<Map<String, Object>> getPatches() {
         return (List)this.getAttribute("patches");
      }

      static {
         TYPE_PATCHES = AttributeTypes.parse("list<Patch>");
      }
   }

   /**
    * All three attributes are optional filters according to DEFINITION. The constructor fixes the
    * command, so the caller only sets the filters that are wanted.
    */
   public static class ListAllPatchesRequest extends ClientRequest {
      public static final String NAME = "patch:ListAllPatches";
      public static final int SINCE_API = 3;
      /**
       * The same three strings appear, in the same order, in TYPE_PATCHTYPE below and in the
       * patchType enum declared in DEFINITION.
       */
      public static final String PATCHTYPE_BRIDGE = "BRIDGE";
      public static final String PATCHTYPE_VOICE_TO_VOICE = "VOICE_TO_VOICE";
      public static final String PATCHTYPE_VIRTUAL_TALK_GROUP = "VIRTUAL_TALK_GROUP";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_PATCHAGENTGROUP = "patchAgentGroup";
      public static final AttributeType TYPE_PATCHAGENTGROUP;
      public static final String ATTR_PATCHTYPE = "patchType";
      public static final AttributeType TYPE_PATCHTYPE;

      public ListAllPatchesRequest() {
         this.setCommand("patch:ListAllPatches");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public String getPatchAgentGroup() {
         return (String)this.getAttribute("patchAgentGroup");
      }

      public String getPatchType() {
         return (String)this.getAttribute("patchType");
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public void setPatchAgentGroup(String patchAgentGroup) {
         this.setAttribute("patchAgentGroup", patchAgentGroup);
      }

      /**
       * Stores the string exactly as given. This class does not compare it with the PATCHTYPE_
       * constants.
       */
      public void setPatchType(String patchType) {
         this.setAttribute("patchType", patchType);
      }

      static {
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_PATCHAGENTGROUP = AttributeTypes.parse("string");
         // Built with enumOf from a value list rather than by parsing
         // "enum<BRIDGE,VOICE_TO_VOICE,VIRTUAL_TALK_GROUP>", which is how DEFINITION writes the
         // same type. Adding a patch type means changing both places and the PATCHTYPE_ constants.
         TYPE_PATCHTYPE = AttributeTypes.enumOf(Arrays.asList("BRIDGE", "VOICE_TO_VOICE", "VIRTUAL_TALK_GROUP"));
      }
   }

   /**
    * Has the same shape as the other create responses: the created patch is read from the "patch"
    * attribute, typed by TYPE_PATCH as "Patch".
    */
   public static class CreateVirtualTalkGroupResponse extends ClientEvent {
      public static final String NAME = "patch:CreateVirtualTalkGroupResponse";
      public static final String ATTR_PATCH = "patch";
      public static final AttributeType TYPE_PATCH;

      public CreateVirtualTalkGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public CreateVirtualTalkGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public CreateVirtualTalkGroupResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Returns the patch as a map of attribute names to values. The raw Map cast passes null
       * through and throws ClassCastException for any non-map value.
       */
      public Map<String, Object> getPatch() {
         return (Map)this.getAttribute("patch");
      }

      static {
         TYPE_PATCH = AttributeTypes.parse("Patch");
      }
   }

   /**
    * Holds six attributes. There is no initialStatus, and channelData replaces the channels list
    * used by the other create requests.
    */
   public static class CreateVirtualTalkGroupRequest extends ClientRequest {
      public static final String NAME = "patch:CreateVirtualTalkGroup";
      public static final int SINCE_API = 14;
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME;
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION;
      public static final String ATTR_OWNERID = "ownerId";
      public static final AttributeType TYPE_OWNERID;
      public static final String ATTR_CHANNELDATA = "channelData";
      public static final AttributeType TYPE_CHANNELDATA;
      public static final String ATTR_PATCHAGENTGROUP = "patchAgentGroup";
      public static final AttributeType TYPE_PATCHAGENTGROUP;

      public CreateVirtualTalkGroupRequest() {
         this.setCommand("patch:CreateVirtualTalkGroup");
      }

      /**
       * The Channel object travels as a map, and its entries are not checked by this unchecked
       * cast.
       */
      public Map<String, Object> getChannelData() {
         return (Map)this.getAttribute("channelData");
      }

      public String getDescription() {
         return (String)this.getAttribute("description");
      }

      public String getName() {
         return (String)this.getAttribute("name");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public String getOwnerId() {
         return (String)this.getAttribute("ownerId");
      }

      public String getPatchAgentGroup() {
         return (String)this.getAttribute("patchAgentGroup");
      }

      /**
       * The map should follow the "Channel" type that TYPE_CHANNELDATA is parsed from. This class
       * stores it without inspecting its keys.
       */
      public void setChannelData(Map<String, Object> channelData) {
         this.setAttribute("channelData", channelData);
      }

      public void setDescription(String description) {
         this.setAttribute("description", description);
      }

      public void setName(String name) {
         this.setAttribute("name", name);
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public void setOwnerId(String ownerId) {
         this.setAttribute("ownerId", ownerId);
      }

      public void setPatchAgentGroup(String patchAgentGroup) {
         this.setAttribute("patchAgentGroup", patchAgentGroup);
      }

      static {
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_NAME = AttributeTypes.parse("string");
         TYPE_DESCRIPTION = AttributeTypes.parse("string");
         TYPE_OWNERID = AttributeTypes.parse("string");
         // "Channel" names an object type, unlike the "string" and "list<string>" types of the
         // other attributes. It matches the type DEFINITION declares for channelData.
         TYPE_CHANNELDATA = AttributeTypes.parse("Channel");
         TYPE_PATCHAGENTGROUP = AttributeTypes.parse("string");
      }
   }

   /**
    * Differs from CreatePatchResponse only in NAME. Both read the created patch from the same
    * "patch" attribute.
    */
   public static class CreateVoicePatchResponse extends ClientEvent {
      public static final String NAME = "patch:CreateVoicePatchResponse";
      public static final String ATTR_PATCH = "patch";
      public static final AttributeType TYPE_PATCH;

      public CreateVoicePatchResponse(String type, String source) {
         super(type, source);
      }

      public CreateVoicePatchResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      /**
       * Copies the source event's attributes into a new HashMap, as the other response classes do.
       * Only the map itself is new; its values are shared with the source event.
       */
      public CreateVoicePatchResponse(ClientEvent evt) {
         super(evt.getType(), evt.getSourceAddress(), new HashMap(evt.getAttributes()));
      }

      public Map<String, Object> getPatch() {
         return (Map)this.getAttribute("patch");
      }

      static {
         TYPE_PATCH = AttributeTypes.parse("Patch");
      }
   }

   /**
    * Carries the same seven attributes as CreatePatchRequest. It differs only in the command
    * string and in SINCE_API, which is 11 here and 3 there.
    */
   public static class CreateVoicePatchRequest extends ClientRequest {
      public static final String NAME = "patch:CreateVoicePatch";
      public static final int SINCE_API = 11;
      /**
       * These two strings are the only values allowed by TYPE_INITIALSTATUS and by the
       * "enum<NEW,ACTIVE>" type in DEFINITION.
       */
      public static final String INITIALSTATUS_NEW = "NEW";
      public static final String INITIALSTATUS_ACTIVE = "ACTIVE";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME;
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION;
      public static final String ATTR_OWNERID = "ownerId";
      public static final AttributeType TYPE_OWNERID;
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS;
      public static final String ATTR_PATCHAGENTGROUP = "patchAgentGroup";
      public static final AttributeType TYPE_PATCHAGENTGROUP;
      public static final String ATTR_INITIALSTATUS = "initialStatus";
      /**
       * The default is a PatchStatus value, not one of the INITIALSTATUS strings. It is not placed into
       * the attributes by this class, so getInitialStatus returns only what was set.
       */
      public static final PatchStatus ATTR_INITIALSTATUS_DEFAULT;
      public static final AttributeType TYPE_INITIALSTATUS;

      public CreateVoicePatchRequest() {
         this.setCommand("patch:CreateVoicePatch");
      }

      /**
       * The list's elements are channel identifiers typed "list<string>". The unchecked cast does
       * not verify that they are strings.
       */
      public List<String> getChannels() {
         return (List)this.getAttribute("channels");
      }

      public String getDescription() {
         return (String)this.getAttribute("description");
      }

      public String getInitialStatus() {
         return (String)this.getAttribute("initialStatus");
      }

      public String getName() {
         return (String)this.getAttribute("name");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public String getOwnerId() {
         return (String)this.getAttribute("ownerId");
      }

      public String getPatchAgentGroup() {
         return (String)this.getAttribute("patchAgentGroup");
      }

      public void setChannels(List<String> channels) {
         this.setAttribute("channels", channels);
      }

      public void setDescription(String description) {
         this.setAttribute("description", description);
      }

      /**
       * Pass INITIALSTATUS_NEW or INITIALSTATUS_ACTIVE. The setter stores any string unchanged.
       */
      public void setInitialStatus(String initialStatus) {
         this.setAttribute("initialStatus", initialStatus);
      }

      public void setName(String name) {
         this.setAttribute("name", name);
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public void setOwnerId(String ownerId) {
         this.setAttribute("ownerId", ownerId);
      }

      public void setPatchAgentGroup(String patchAgentGroup) {
         this.setAttribute("patchAgentGroup", patchAgentGroup);
      }

      static {
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_NAME = AttributeTypes.parse("string");
         TYPE_DESCRIPTION = AttributeTypes.parse("string");
         TYPE_OWNERID = AttributeTypes.parse("string");
         TYPE_CHANNELS = AttributeTypes.parse("list<string>");
         TYPE_PATCHAGENTGROUP = AttributeTypes.parse("string");
         ATTR_INITIALSTATUS_DEFAULT = PatchStatus.NEW;
         // Written from the same two values as INITIALSTATUS_NEW and INITIALSTATUS_ACTIVE, so all
         // three places have to change together.
         TYPE_INITIALSTATUS = AttributeTypes.enumOf(Arrays.asList("NEW", "ACTIVE"));
      }
   }

   /**
    * NAME follows the command-plus-"Response" rule: "patch:CreatePatch" becomes
    * "patch:CreatePatchResponse".
    */
   public static class CreatePatchResponse extends ClientEvent {
      public static final String NAME = "patch:CreatePatchResponse";
      public static final String ATTR_PATCH = "patch";
      public static final AttributeType TYPE_PATCH;

      public CreatePatchResponse(String type, String source) {
         super(type, source);
      }

      public CreatePatchResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      /**
       * Copies the source event's attributes into a new map before the superclass constructor
       * receives them.
       */
      public CreatePatchResponse(ClientEvent evt) {
         super(evt.getType(), evt.getSourceAddress(), new HashMap(evt.getAttributes()));
      }

      public Map<String, Object> getPatch() {
         return (Map)this.getAttribute("patch");
      }

      static {
         TYPE_PATCH = AttributeTypes.parse("Patch");
      }
   }

   /**
    * This command and ListAllPatches have the lowest SINCE_API value in this interface. Its
    * attributes mirror the createPatch parameters array in the same order.
    */
   public static class CreatePatchRequest extends ClientRequest {
      public static final String NAME = "patch:CreatePatch";
      public static final int SINCE_API = 3;
      public static final String INITIALSTATUS_NEW = "NEW";
      public static final String INITIALSTATUS_ACTIVE = "ACTIVE";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME;
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION;
      public static final String ATTR_OWNERID = "ownerId";
      public static final AttributeType TYPE_OWNERID;
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS;
      public static final String ATTR_PATCHAGENTGROUP = "patchAgentGroup";
      public static final AttributeType TYPE_PATCHAGENTGROUP;
      public static final String ATTR_INITIALSTATUS = "initialStatus";
      /**
       * Assigned PatchStatus.NEW in the static block, the same value given to the matching field
       * of CreateVoicePatchRequest.
       */
      public static final PatchStatus ATTR_INITIALSTATUS_DEFAULT;
      public static final AttributeType TYPE_INITIALSTATUS;

      /**
       * Fixing the command here means an instance is always addressed to "patch:CreatePatch",
       * whichever setters are called afterwards.
       */
      public CreatePatchRequest() {
         this.setCommand("patch:CreatePatch");
      }

      public List<String> getChannels() {
         return (List)this.getAttribute("channels");
      }

      public String getDescription() {
         return (String)this.getAttribute("description");
      }

      public String getInitialStatus() {
         return (String)this.getAttribute("initialStatus");
      }

      public String getName() {
         return (String)this.getAttribute("name");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public String getOwnerId() {
         return (String)this.getAttribute("ownerId");
      }

      public String getPatchAgentGroup() {
         return (String)this.getAttribute("patchAgentGroup");
      }

      /**
       * The list should contain channel identifiers. An empty or null list is stored as given;
       * this class does not reject it.
       */
      public void setChannels(List<String> channels) {
         this.setAttribute("channels", channels);
      }

      public void setDescription(String description) {
         this.setAttribute("description", description);
      }

      public void setInitialStatus(String initialStatus) {
         this.setAttribute("initialStatus", initialStatus);
      }

      public void setName(String name) {
         this.setAttribute("name", name);
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public void setOwnerId(String ownerId) {
         this.setAttribute("ownerId", ownerId);
      }

      public void setPatchAgentGroup(String patchAgentGroup) {
         this.setAttribute("patchAgentGroup", patchAgentGroup);
      }

      static {
         // Each TYPE_ field is a blank final, so the static block has to assign every one of them
         // exactly once. The parsed type strings repeat the types declared for CreatePatch in
         // DEFINITION.
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_NAME = AttributeTypes.parse("string");
         TYPE_DESCRIPTION = AttributeTypes.parse("string");
         TYPE_OWNERID = AttributeTypes.parse("string");
         TYPE_CHANNELS = AttributeTypes.parse("list<string>");
         TYPE_PATCHAGENTGROUP = AttributeTypes.parse("string");
         ATTR_INITIALSTATUS_DEFAULT = PatchStatus.NEW;
         TYPE_INITIALSTATUS = AttributeTypes.enumOf(Arrays.asList("NEW", "ACTIVE"));
      }
   }
}
