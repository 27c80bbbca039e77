/*
 * Describes the client view of a patch capability: string constants for its attributes, status and
 * type values and commands; a CapabilityDefinition built once from the same literals; annotated
 * accessors and command methods; and a request and response class for each command. Each command
 * can be issued in two ways. An annotated interface method returns a ClientFuture typed with the
 * response class. A request class presets the command name in its constructor and stores arguments
 * as named attributes. Response classes wrap a ClientEvent's type, source address and attributes,
 * and read result sets back under the same keys. The key strings repeat across constants,
 * annotations, DEFINITION and nested classes, so all copies must stay equal.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public interface Patch extends Capability {
   /**
    * Every attribute and command key below begins with this namespace and a colon. DEFINITION
    * passes the literals "Patch" and "patch" directly rather than reading NAME and NAMESPACE.
    */
   String NAMESPACE = "patch";
   String NAME = "Patch";
   /**
    * The six status values listed in the same order as the enum declared for patch:status in
    * DEFINITION. UpdatePatchStatusRequest accepts only ACTIVE and INACTIVE out of these.
    */
   String STATUS_NEW = "NEW";
   String STATUS_START_REQUESTED = "START_REQUESTED";
   String STATUS_ACTIVE = "ACTIVE";
   String STATUS_STOP_REQUESTED = "STOP_REQUESTED";
   String STATUS_INACTIVE = "INACTIVE";
   String STATUS_DELETE_REQUESTED = "DELETE_REQUESTED";
   /**
    * The three patch types match the patch:patchType enum in DEFINITION. The definition text ties
    * defaultChannel and the two entity commands to VIRTUAL_TALK_GROUP.
    */
   String PATCHTYPE_BRIDGE = "BRIDGE";
   String PATCHTYPE_VOICE_TO_VOICE = "VOICE_TO_VOICE";
   String PATCHTYPE_VIRTUAL_TALK_GROUP = "VIRTUAL_TALK_GROUP";
   /**
    * Fully qualified attribute keys. Of these, only patch:name and patch:description are marked
    * writable in DEFINITION, and only they have setters below.
    */
   String ATTR_ORGANIZATIONID = "patch:organizationId";
   String ATTR_NAME = "patch:name";
   String ATTR_DESCRIPTION = "patch:description";
   String ATTR_OWNERID = "patch:ownerId";
   String ATTR_STATUS = "patch:status";
   String ATTR_PATCHTYPE = "patch:patchType";
   String ATTR_CHANNELS = "patch:channels";
   String ATTR_PATCHAGENTGROUP = "patch:patchAgentGroup";
   String ATTR_DEFAULTCHANNEL = "patch:defaultChannel";
   String ATTR_PARTICIPATINGENTITIES = "patch:participatingEntities";
   /**
    * Command keys. DEFINITION declares one event per command, named by appending Response to the
    * key, and each nested response class uses that name.
    */
   String CMD_DELETEPATCH = "patch:DeletePatch";
   String CMD_STARTPATCH = "patch:StartPatch";
   String CMD_STOPPATCH = "patch:StopPatch";
   String CMD_ADDCHANNELSTOPATCH = "patch:AddChannelsToPatch";
   String CMD_REMOVECHANNELSFROMPATCH = "patch:RemoveChannelsFromPatch";
   String CMD_UPDATEPATCHSTATUS = "patch:UpdatePatchStatus";
   String CMD_ADDENTITIESTOVIRTUALTALKGROUP = "patch:AddEntitiesToVirtualTalkGroup";
   String CMD_REMOVEENTITIESFROMVIRTUALTALKGROUP = "patch:RemoveEntitiesFromVirtualTalkGroup";
   String CMD_UPDATEPATCHAGENTGROUP = "patch:UpdatePatchAgentGroup";
   /**
    * Built once when the interface is initialized. Each add call's result is cast back to the
    * builder type so the chain can go on, and a single build() at the end yields the definition.
    * Attributes without writable() are read-only. The optional() flag appears only on name,
    * description and defaultChannel. Only the four add and remove events declare a parameter, each
    * repeating the return value of its method.
    */
   CapabilityDefinition DEFINITION = ((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)((Definitions.CapabilityDefinitionBuilder)Definitions.capabilityBuilder()
         .withName("Patch").withNamespace("patch").withDescription("A model of a patch.").withVersion("1.0")
         .addAttribute(Definitions.attributeBuilder().withName("patch:organizationId").withDescription("The ID of the organization that this patch belongs to.").withType("string").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:name").withDescription("The name of this Patch.").withType("string").writable().optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:description").withDescription("The human-readable description of this Patch.").withType("string").writable().optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:ownerId").withDescription("The patch owner (creator).").withType("string").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:status").withDescription("The status of patch.").withType("enum<NEW,START_REQUESTED,ACTIVE,STOP_REQUESTED,INACTIVE,DELETE_REQUESTED>").addEnumValue("NEW").addEnumValue("START_REQUESTED").addEnumValue("ACTIVE").addEnumValue("STOP_REQUESTED").addEnumValue("INACTIVE").addEnumValue("DELETE_REQUESTED").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:patchType").withDescription("The type of a patch, currently supports BRIDGE, VOICE_TO_VOICE and VIRTUAL_TALK_GROUP.").withType("enum<BRIDGE,VOICE_TO_VOICE,VIRTUAL_TALK_GROUP>").addEnumValue("BRIDGE").addEnumValue("VOICE_TO_VOICE").addEnumValue("VIRTUAL_TALK_GROUP").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:channels").withDescription("A list of channels participated in the patch").withType("set<string>").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:patchAgentGroup").withDescription("The patch agent group id (external server group of serverType PATCHAGENT).").withType("string").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:defaultChannel").withDescription("The implicit channel created when a VirtualTalkGroup.  All direct " + "participants of VTG is assigned to this channel.  This attribute is only applicable for " +
"a patch of type VIRTUAL_TALK_GROUP.").withType("Channel").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("patch:participatingEntities").withDescription("A list of entity addresses for the participating entities like Person, Channel and other Patches of type VIRTUAL_TALK_GROUP.  For patches of type BRIDGE and VOICE_TO_VOICE, it contains the channel addresses.").withType("set<string>").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addMethod(Definitions.methodBuilder().withName("patch:DeletePatch").withDescription("Delete this patch.").addParameter(Definitions.parameterBuilder().withName("forced").withDescription("If forced is true, will skip validation before delete. Default is false.").withType("boolean").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("patch:StartPatch").withDescription("Turn on patch.").build()))
         .addMethod(Definitions.methodBuilder().withName("patch:StopPatch").withDescription("Turn off patch.").build()))
         .addMethod(Definitions.methodBuilder().withName("patch:AddChannelsToPatch").withDescription("Add channels to patch.").addParameter(Definitions.parameterBuilder().withName("channels").withDescription("A list of channels to add to the patch").withType("set<string>").build()).addReturnValue(Definitions.parameterBuilder().withName("channels").withDescription("A list of channels associated with the patch after this operation").withType("set<string>").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("patch:RemoveChannelsFromPatch").withDescription("Remove channels from patch.").addParameter(Definitions.parameterBuilder().withName("channels").withDescription("A list of channels to remove from the patch").withType("set<string>").build()).addReturnValue(Definitions.parameterBuilder().withName("channels").withDescription("A list of channels associated with the patch after this operation").withType("set<string>").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("patch:UpdatePatchStatus").withDescription("Update patch status.").addParameter(Definitions.parameterBuilder().withName("status").withDescription("Patch status. Should be one of the enum values defined for patch status attribute. This is meant to be used by the patch agent to update the StartPatch and StopPatch request").withType("enum<ACTIVE,INACTIVE>").addEnumValue("ACTIVE").addEnumValue("INACTIVE").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("patch:AddEntitiesToVirtualTalkGroup").withDescription("Add entity addresses for the participating entities to the virtual talk group.").addParameter(Definitions.parameterBuilder().withName("participatingEntities").withDescription("A list of entity addresses for the participating entities").withType("set<string>").build()).addReturnValue(Definitions.parameterBuilder().withName("participatingEntities").withDescription("A list of entity addresses for the entities participating in the virtual talk group after this operation").withType("set<string>").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("patch:RemoveEntitiesFromVirtualTalkGroup").withDescription("Remove entity addresses of the participating entities from the virtual talk group.").addParameter(Definitions.parameterBuilder().withName("participatingEntities").withDescription("A list of entity addresses for the participating entities to be removed from the virtual talk group").withType("set<string>").build()).addReturnValue(Definitions.parameterBuilder().withName("participatingEntities").withDescription("A list of entity addresses for the entities participating in the virtual talk group after this operation").withType("set<string>").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("patch:UpdatePatchAgentGroup").withDescription("Update patch agent group for the patch. This API can be invoked only if the patch is NOT active or being activated.  &#x27;patch:patchAgentGroup&#x27; attribute will be updated as a result of this request.").addParameter(Definitions.parameterBuilder().withName("groupId").withDescription("The external server group id of the patch agent group entity.").withType("string").build()).build()))
         .addEvent(Definitions.eventBuilder().withName("patch:DeletePatchResponse").build()))
         .addEvent(Definitions.eventBuilder().withName("patch:StartPatchResponse").build()))
         .addEvent(Definitions.eventBuilder().withName("patch:StopPatchResponse").build()))
         .addEvent(Definitions.eventBuilder().withName("patch:AddChannelsToPatchResponse").addParameter(Definitions.parameterBuilder().withName("channels").withDescription("A list of channels associated with the patch after this operation").withType("set<string>").build()).build()))
         .addEvent(Definitions.eventBuilder().withName("patch:RemoveChannelsFromPatchResponse").addParameter(Definitions.parameterBuilder().withName("channels").withDescription("A list of channels associated with the patch after this operation").withType("set<string>").build()).build()))
         .addEvent(Definitions.eventBuilder().withName("patch:UpdatePatchStatusResponse").build()))
         .addEvent(Definitions.eventBuilder().withName("patch:AddEntitiesToVirtualTalkGroupResponse").addParameter(Definitions.parameterBuilder().withName("participatingEntities").withDescription("A list of entity addresses for the entities participating in the virtual talk group after this operation").withType("set<string>").build()).build()))
         .addEvent(Definitions.eventBuilder().withName("patch:RemoveEntitiesFromVirtualTalkGroupResponse").addParameter(Definitions.parameterBuilder().withName("participatingEntities").withDescription("A list of entity addresses for the entities participating in the virtual talk group after this operation").withType("set<string>").build()).build()))
         .addEvent(Definitions.eventBuilder().withName("patch:UpdatePatchAgentGroupResponse").build())).build();

   /**
    * Read-only in DEFINITION, with no setter, so the organization can only be read here.
    */
   @GetAttribute("patch:organizationId")
   String getOrganizationId();

   /**
    * Writable and optional in DEFINITION, so a patch may exist with no name stored.
    */
   @GetAttribute("patch:name")
   String getName();

   /**
    * One of only two setters, matching the two attributes that DEFINITION marks writable().
    */
   @SetAttribute("patch:name")
   void setName(String name);

   @GetAttribute("patch:description")
   String getDescription();

   /**
    * Sets the other writable attribute. The key string must equal ATTR_DESCRIPTION for the value
    * to land on patch:description.
    */
   @SetAttribute("patch:description")
   void setDescription(String description);

   /**
    * Read-only owner id. DEFINITION offers no command that changes it.
    */
   @GetAttribute("patch:ownerId")
   String getOwnerId();

   /**
    * Returns the raw enum string. Compare it with the STATUS_ constants rather than parsing it,
    * since the type is plain String.
    */
   @GetAttribute("patch:status")
   String getStatus();

   /**
    * Returns one of the PATCHTYPE_ strings as declared in the patch:patchType enum.
    */
   @GetAttribute("patch:patchType")
   String getPatchType();

   /**
    * Channel set of the patch. The add and remove channel commands return the resulting set, which
    * can be used in place of this value after those calls.
    */
   @GetAttribute("patch:channels")
   Set<String> getChannels();

   /**
    * Read-only attribute. The updatePatchAgentGroup command is the path DEFINITION offers to
    * change it.
    */
   @GetAttribute("patch:patchAgentGroup")
   String getPatchAgentGroup();

   /**
    * DEFINITION types this attribute as Channel, but the getter exposes it as a map of field names
    * to values. It is optional and described as applying only to VIRTUAL_TALK_GROUP patches.
    */
   @GetAttribute("patch:defaultChannel")
   Map<String, Object> getDefaultChannel();

   /**
    * Entity addresses in the patch. The definition text says that for BRIDGE and VOICE_TO_VOICE
    * patches these are channel addresses.
    */
   @GetAttribute("patch:participatingEntities")
   Set<String> getParticipatingEntities();

   /**
    * The single argument is bound to the parameter named forced, the same key as
    * DeletePatchRequest.ATTR_FORCED. Because it is a boxed Boolean, null can be passed.
    */
   @Command(parameters = "forced", value = "patch:DeletePatch")
   ClientFuture<DeletePatchResponse> deletePatch(Boolean forced);

   /**
    * The empty parameters array matches the argument-free StartPatch method in DEFINITION. The
    * response event carries no values.
    */
   @Command(parameters = {}, value = "patch:StartPatch")
   ClientFuture<StartPatchResponse> startPatch();

   /**
    * Takes no arguments, like startPatch. The future completes with a StopPatchResponse that
    * declares no parameters.
    */
   @Command(parameters = {}, value = "patch:StopPatch")
   ClientFuture<StopPatchResponse> stopPatch();

   /**
    * The response's channels hold the full set after the addition, not just the channels passed
    * in.
    */
   @Command(parameters = "channels", value = "patch:AddChannelsToPatch")
   ClientFuture<AddChannelsToPatchResponse> addChannelsToPatch(Set<String> channels);

   /**
    * Same shape as addChannelsToPatch. The returned set is what remains after removal.
    */
   @Command(parameters = "channels", value = "patch:RemoveChannelsFromPatch")
   ClientFuture<RemoveChannelsFromPatchResponse> removeChannelsFromPatch(Set<String> channels);

   /**
    * DEFINITION limits this parameter to ACTIVE or INACTIVE, though the Java type accepts any
    * String.
    */
   @Command(parameters = "status", value = "patch:UpdatePatchStatus")
   ClientFuture<UpdatePatchStatusResponse> updatePatchStatus(String status);

   /**
    * The response returns the whole set of participating entities after the addition.
    */
   @Command(parameters = "participatingEntities", value = "patch:AddEntitiesToVirtualTalkGroup")
   ClientFuture<AddEntitiesToVirtualTalkGroupResponse> addEntitiesToVirtualTalkGroup(Set<String> participatingEntities);

   /**
    * Mirror of addEntitiesToVirtualTalkGroup, returning the set left after removal.
    */
   @Command(parameters = "participatingEntities", value = "patch:RemoveEntitiesFromVirtualTalkGroup")
   ClientFuture<RemoveEntitiesFromVirtualTalkGroupResponse> removeEntitiesFromVirtualTalkGroup(Set<String> participatingEntities);

   /**
    * Per DEFINITION, groupId names the external server group, and the response carries no values.
    */
   @Command(parameters = "groupId", value = "patch:UpdatePatchAgentGroup")
   ClientFuture<UpdatePatchAgentGroupResponse> updatePatchAgentGroup(String groupId);

   /**
    * Reply to UpdatePatchAgentGroup, with no typed getters because its event declares no
    * parameters.
    */
   public static class UpdatePatchAgentGroupResponse extends ClientEvent {
      /**
       * Equals the command key plus Response, matching the event declared in DEFINITION.
       */
      public static final String NAME = "patch:UpdatePatchAgentGroupResponse";

      public UpdatePatchAgentGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public UpdatePatchAgentGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Rewraps a generic event. The HashMap copy is shallow: adding or removing keys here does
       * not touch the source event's map, but mutable values such as sets are shared. This pattern
       * repeats in every response class.
       */
      public UpdatePatchAgentGroupResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Request form of updatePatchAgentGroup, holding groupId as its only attribute.
    */
   public static class UpdatePatchAgentGroupRequest extends ClientRequest {
      public static final String NAME = "patch:UpdatePatchAgentGroup";
      /**
       * SINCE_API is 14 in this class and the two entity request classes, and 3 in the other six
       * request classes.
       */
      public static final int SINCE_API = 14;
      public static final String ATTR_GROUPID = "groupId";
      /**
       * Parsed from the same type string that DEFINITION gives the groupId parameter.
       */
      public static final AttributeType TYPE_GROUPID = AttributeTypes.parse("string");

      /**
       * Presets the command key so the request names its method before any argument is set. The
       * same holds in every request class below.
       */
      public UpdatePatchAgentGroupRequest() {
         this.setCommand("patch:UpdatePatchAgentGroup");
      }

      public String getGroupId() {
         return (String)this.getAttribute("groupId");
      }

      public void setGroupId(String value) {
         this.setAttribute("groupId", value);
      }
   }

   /**
    * Reply carrying the participating entities left after a removal.
    */
   public static class RemoveEntitiesFromVirtualTalkGroupResponse extends ClientEvent {
      public static final String NAME = "patch:RemoveEntitiesFromVirtualTalkGroupResponse";
      public static final String ATTR_PARTICIPATINGENTITIES = "participatingEntities";
      /**
       * Same set-of-string type as the event parameter in DEFINITION.
       */
      public static final AttributeType TYPE_PARTICIPATINGENTITIES = AttributeTypes.parse("set<string>");

      public RemoveEntitiesFromVirtualTalkGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RemoveEntitiesFromVirtualTalkGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Shallow copy of the source attributes, as in every response class.
       */
      public RemoveEntitiesFromVirtualTalkGroupResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The cast to a raw Set does not check element types, so a non-string element would only
       * fail when it is read as a String.
       */
      public Set<String> getParticipatingEntities() {
         return (Set)this.getAttribute("participatingEntities");
      }
   }

   /**
    * Request form of removeEntitiesFromVirtualTalkGroup. Its attribute key matches the command's
    * parameter name.
    */
   public static class RemoveEntitiesFromVirtualTalkGroupRequest extends ClientRequest {
      public static final String NAME = "patch:RemoveEntitiesFromVirtualTalkGroup";
      public static final int SINCE_API = 14;
      public static final String ATTR_PARTICIPATINGENTITIES = "participatingEntities";
      public static final AttributeType TYPE_PARTICIPATINGENTITIES = AttributeTypes.parse("set<string>");

      public RemoveEntitiesFromVirtualTalkGroupRequest() {
         this.setCommand("patch:RemoveEntitiesFromVirtualTalkGroup");
      }

      public Set<String> getParticipatingEntities() {
         return (Set)this.getAttribute("participatingEntities");
      }

      /**
       * Stores the set under participatingEntities, the key the response also uses for its result.
       */
      public void setParticipatingEntities(Set<String> value) {
         this.setAttribute("participatingEntities", value);
      }
   }

   /**
    * Reply carrying the participating entities after an addition, with the same key and type as
    * the removal reply.
    */
   public static class AddEntitiesToVirtualTalkGroupResponse extends ClientEvent {
      public static final String NAME = "patch:AddEntitiesToVirtualTalkGroupResponse";
      public static final String ATTR_PARTICIPATINGENTITIES = "participatingEntities";
      public static final AttributeType TYPE_PARTICIPATINGENTITIES = AttributeTypes.parse("set<string>");

      public AddEntitiesToVirtualTalkGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public AddEntitiesToVirtualTalkGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Shallow copy of the attributes, so the returned set may be the same object held by the
       * source event.
       */
      public AddEntitiesToVirtualTalkGroupResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Unchecked cast, as in the removal response: element types are not verified here.
       */
      public Set<String> getParticipatingEntities() {
         return (Set)this.getAttribute("participatingEntities");
      }
   }

   /**
    * Request form of addEntitiesToVirtualTalkGroup, mirroring the removal request field for field.
    */
   public static class AddEntitiesToVirtualTalkGroupRequest extends ClientRequest {
      public static final String NAME = "patch:AddEntitiesToVirtualTalkGroup";
      public static final int SINCE_API = 14;
      public static final String ATTR_PARTICIPATINGENTITIES = "participatingEntities";
      public static final AttributeType TYPE_PARTICIPATINGENTITIES = AttributeTypes.parse("set<string>");

      public AddEntitiesToVirtualTalkGroupRequest() {
         this.setCommand("patch:AddEntitiesToVirtualTalkGroup");
      }

      public Set<String> getParticipatingEntities() {
         return (Set)this.getAttribute("participatingEntities");
      }

      /**
       * Same key as the response getter, so request and reply name the set alike.
       */
      public void setParticipatingEntities(Set<String> value) {
         this.setAttribute("participatingEntities", value);
      }
   }

   /**
    * Reply to UpdatePatchStatus, carrying no parameters.
    */
   public static class UpdatePatchStatusResponse extends ClientEvent {
      public static final String NAME = "patch:UpdatePatchStatusResponse";

      public UpdatePatchStatusResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public UpdatePatchStatusResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public UpdatePatchStatusResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Request form of updatePatchStatus. Its status is restricted to two of the six patch statuses.
    */
   public static class UpdatePatchStatusRequest extends ClientRequest {
      public static final String NAME = "patch:UpdatePatchStatus";
      public static final int SINCE_API = 3;
      public static final String ATTR_STATUS = "status";
      /**
       * Built with enumOf from the two allowed values rather than parsed from a type string as in
       * the other request classes.
       */
      public static final AttributeType TYPE_STATUS = AttributeTypes.enumOf(Arrays.asList(new String[]{"ACTIVE", "INACTIVE"}));
      /**
       * Same strings as the outer STATUS_ACTIVE and STATUS_INACTIVE. Either pair can be passed to
       * setStatus.
       */
      public static final String STATUS_ACTIVE = "ACTIVE";
      public static final String STATUS_INACTIVE = "INACTIVE";

      public UpdatePatchStatusRequest() {
         this.setCommand("patch:UpdatePatchStatus");
      }

      public String getStatus() {
         return (String)this.getAttribute("status");
      }

      /**
       * Accepts any String. Nothing in this class checks the value against TYPE_STATUS.
       */
      public void setStatus(String value) {
         this.setAttribute("status", value);
      }
   }

   /**
    * Reply carrying the channel set left after removal, under the key channels.
    */
   public static class RemoveChannelsFromPatchResponse extends ClientEvent {
      public static final String NAME = "patch:RemoveChannelsFromPatchResponse";
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      public RemoveChannelsFromPatchResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RemoveChannelsFromPatchResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Shallow copy of the source event's attributes into a new map.
       */
      public RemoveChannelsFromPatchResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Returns the channels after the operation. The cast does not check element types.
       */
      public Set<String> getChannels() {
         return (Set)this.getAttribute("channels");
      }
   }

   /**
    * Request form of removeChannelsFromPatch, using the same channels key as its reply.
    */
   public static class RemoveChannelsFromPatchRequest extends ClientRequest {
      public static final String NAME = "patch:RemoveChannelsFromPatch";
      public static final int SINCE_API = 3;
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      public RemoveChannelsFromPatchRequest() {
         this.setCommand("patch:RemoveChannelsFromPatch");
      }

      public Set<String> getChannels() {
         return (Set)this.getAttribute("channels");
      }

      public void setChannels(Set<String> value) {
         this.setAttribute("channels", value);
      }
   }

   /**
    * Reply carrying the full channel set after the addition.
    */
   public static class AddChannelsToPatchResponse extends ClientEvent {
      public static final String NAME = "patch:AddChannelsToPatchResponse";
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      public AddChannelsToPatchResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public AddChannelsToPatchResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Shallow copy, as in the other response classes.
       */
      public AddChannelsToPatchResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Same unchecked cast as the removal reply.
       */
      public Set<String> getChannels() {
         return (Set)this.getAttribute("channels");
      }
   }

   /**
    * Request form of addChannelsToPatch.
    */
   public static class AddChannelsToPatchRequest extends ClientRequest {
      public static final String NAME = "patch:AddChannelsToPatch";
      public static final int SINCE_API = 3;
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      public AddChannelsToPatchRequest() {
         this.setCommand("patch:AddChannelsToPatch");
      }

      public Set<String> getChannels() {
         return (Set)this.getAttribute("channels");
      }

      /**
       * Stores the channels to add under the channels key.
       */
      public void setChannels(Set<String> value) {
         this.setAttribute("channels", value);
      }
   }

   /**
    * Reply to StopPatch, with no typed getters because its event declares no parameters.
    */
   public static class StopPatchResponse extends ClientEvent {
      public static final String NAME = "patch:StopPatchResponse";

      public StopPatchResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public StopPatchResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public StopPatchResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Carries only the command key, since StopPatch takes no parameters.
    */
   public static class StopPatchRequest extends ClientRequest {
      public static final String NAME = "patch:StopPatch";
      public static final int SINCE_API = 3;

      public StopPatchRequest() {
         this.setCommand("patch:StopPatch");
      }
   }

   /**
    * Reply to StartPatch, which carries no parameters.
    */
   public static class StartPatchResponse extends ClientEvent {
      public static final String NAME = "patch:StartPatchResponse";

      public StartPatchResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public StartPatchResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public StartPatchResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Like StopPatchRequest, it holds nothing beyond the preset command key.
    */
   public static class StartPatchRequest extends ClientRequest {
      public static final String NAME = "patch:StartPatch";
      public static final int SINCE_API = 3;

      public StartPatchRequest() {
         this.setCommand("patch:StartPatch");
      }
   }

   /**
    * Reply to DeletePatch, with no declared parameters.
    */
   public static class DeletePatchResponse extends ClientEvent {
      public static final String NAME = "patch:DeletePatchResponse";

      public DeletePatchResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public DeletePatchResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Shallow copy of the source attributes into a new map.
       */
      public DeletePatchResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Request form of deletePatch, with the single boolean attribute forced.
    */
   public static class DeletePatchRequest extends ClientRequest {
      public static final String NAME = "patch:DeletePatch";
      public static final int SINCE_API = 3;
      public static final String ATTR_FORCED = "forced";
      /**
       * Parsed from the boolean type string that DEFINITION gives the forced parameter.
       */
      public static final AttributeType TYPE_FORCED = AttributeTypes.parse("boolean");

      public DeletePatchRequest() {
         this.setCommand("patch:DeletePatch");
      }

      /**
       * Boxed Boolean, so unboxing the result into a primitive fails with NullPointerException if
       * it is null.
       */
      public Boolean getForced() {
         return (Boolean)this.getAttribute("forced");
      }

      /**
       * Stores under forced, the key shared with the deletePatch annotation and ATTR_FORCED.
       */
      public void setForced(Boolean value) {
         this.setAttribute("forced", value);
      }
   }
}
