/*
 * Declares the client-side contract for four external-server-group commands in the extsergrp
 * namespace: create, list, set-as-default and find-by-group-code. DEFINITION describes each
 * command's parameters and return values as a ServiceDefinition. The four annotated interface
 * methods each bind a command string and an ordered list of parameter names to a typed call that
 * yields a ClientFuture of the matching response. Each nested Request class fixes its command name
 * in its constructor and reads and writes its inputs as attributes keyed by its ATTR_ constants.
 * Each Response class wraps a ClientEvent and exposes the returned attributes through casting
 * getters. Names, types and enum values are written out separately in the definition, the
 * annotations and the nested classes, so a change to one command must be repeated everywhere it
 * appears.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses every compiler warning for the interface and its nested classes, including the
 * unchecked casts that the attribute getters perform.
 */
@SuppressWarnings("all")
public interface ExternalServerGroupService extends Service {
   /**
    * Prefix of every command and response name below. The command constants spell it out as
    * literal text rather than building on this field, so renaming the namespace here does not
    * change them.
    */
   public static final String NAMESPACE = "extsergrp";
   
   /**
    * Service name handed to the definition builder. It is a separate value from the namespace,
    * which supplies only the short prefix.
    */
   public static final String NAME = "ExternalServerGroupService";
   /**
    * Command key for group creation, made of the namespace, a colon and the method name.
    * CreateExternalServerGroupRequest.NAME repeats the same literal, and both must stay equal for
    * the annotated method and the request class to address one command.
    */
   public static final String CMD_CREATEEXTERNALSERVERGROUP = "extsergrp:CreateExternalServerGroup";
   
   /**
    * Command key for listing groups, repeated as the literal ListExternalServerGroupsRequest.NAME.
    */
   public static final String CMD_LISTEXTERNALSERVERGROUPS = "extsergrp:ListExternalServerGroups";
   
   /**
    * Command key for changing the default group, repeated as the literal SetAsDefaultRequest.NAME.
    */
   public static final String CMD_SETASDEFAULT = "extsergrp:SetAsDefault";
   
   /**
    * Command key for lookup by group code, repeated as the literal
    * FindExternalServerGroupByGroupCodeRequest.NAME.
    */
   public static final String CMD_FINDEXTERNALSERVERGROUPBYGROUPCODE = "extsergrp:FindExternalServerGroupByGroupCode";
   
   /**
    * Built once when the interface is initialised, this chain registers four methods with their
    * parameters, type strings and return values. Composite types are written as text, such as
    * list<ExternalServerGroup> or map<list<ExternalServer>>. The serverType enum appears twice in
    * each of two methods: once inside the type string and once as sixteen addEnumValue calls. A
    * new server type therefore has to be added to both forms in both methods, and to
    * TYPE_SERVERTYPE in both request classes.
    */
   public static final ServiceDefinition DEFINITION = 
         Definitions.serviceBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("Service APIs for managing external server groups.        An external server group is a logical failover group of the same external server type.  Each external server consists of one        or more physical server instances, one of which can be elected as a leader at a given time, and the rest as standby.")
         .withVersion("1.0")
         .addMethod(
            Definitions.methodBuilder()
            .withName("CreateExternalServerGroup")
            .withDescription("Create a new external server group entity.")
            .addParameter(
               Definitions.parameterBuilder()
               .withName("organizationId")
               .withDescription("The ID of the Organization that the external server will be associated with. When not specified, the default organization is implied.")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("groupCode")
               .withDescription("The human-readable group code of this external server group.  It uniquely identifies the external server group in the system.  If null, Arcus will randomly generate a unique 3 alphanumeric character code.")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("name")
               .withDescription("The human-readable name of this external server group.")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("serverType")
               .withDescription("The type of server group component being created. SIP refers to an 'ICE Telephony' SIP gateway. RCS refers to an ICE Radio gateway. REGISTRAR is a SIP/PBX registration endpoint. REST is a REST web services bridge.")
               .withType("enum<DFSIG,FIXEDSTATION,NEXEDGE_RADIO_GATEWAY,NEXEDGE_RADIO_SYSTEM,PATCHAGENT,REFLECTOR,REGISTRAR,REST,SIP,P25ISSIG_RADIO_GATEWAY,P25ISSIG_RADIO_SYSTEM,RECORDING_AGENT,DESKTOP_SERVER,ICE_CONTROL,RALLY_POINT,DYNA_AI>")
               .addEnumValue("DFSIG")
               .addEnumValue("FIXEDSTATION")
               .addEnumValue("NEXEDGE_RADIO_GATEWAY")
               .addEnumValue("NEXEDGE_RADIO_SYSTEM")
               .addEnumValue("PATCHAGENT")
               .addEnumValue("REFLECTOR")
               .addEnumValue("REGISTRAR")
               .addEnumValue("REST")
               .addEnumValue("SIP")
               .addEnumValue("P25ISSIG_RADIO_GATEWAY")
               .addEnumValue("P25ISSIG_RADIO_SYSTEM")
               .addEnumValue("RECORDING_AGENT")
               .addEnumValue("DESKTOP_SERVER")
               .addEnumValue("ICE_CONTROL")
               .addEnumValue("RALLY_POINT")
               .addEnumValue("DYNA_AI")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("description")
               .withDescription("A human-readable description of this external server. This field has no impact on operation and serves purely as a note for system administrators.")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("customConfig")
               .withDescription("The exact type of the parameter is serverType specific.  i.e. For serverType NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig; For NEXEDGE_RADIO_GATEWAY, it is KenwoodNexedgeRadioGatewayConfig.")
               .withType("object")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("failoverEnabled")
               .withDescription("True if failover is enabled; False otherwise.")
               .withType("boolean")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("electionConfig")
               .withDescription("election descriptor.  Null if there is only one external server entity exists for an external server, in other words when electionEnabled is false.")
               .withType("ExtSerElectionDescriptor")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("serverAddress")
               .withDescription("This field is applicable only if failoverEnabled is false.  It contains the IP address or hostname and port of the single server (and, optionally, its geographic location), where applicable. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.")
               .withType("InetAddress")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("url")
               .withDescription("This field is applicable only if failoverEnabled is false. The URL-formatted endpoint of the server, where applicable.")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("createServer")
               .withDescription("This field is applicable only if failoverEnabled is false. If this flag is true, default external server will be created.")
               .withType("boolean")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("isDefault")
               .withDescription("If the external server group is the default one of the same server type.")
               .withType("boolean")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("failOnInvalidConfig")
               .withDescription("When True and if customConfig is not valid for the serverType, error will be thrown and entity will not be created.  Otherwise, the entity will still be created, but customConfig.validConfiguration will be false.")
               .withType("boolean")
               .build()
            )
            .addReturnValue(
               Definitions.parameterBuilder()
               .withName("serverGroup")
               .withDescription("The new external server group entity.")
               .withType("ExternalServerGroup")
               .build()
            )
            .addReturnValue(
               Definitions.parameterBuilder()
               .withName("token")
               .withDescription("An authorization token with which the single external server can use, initially, to connect to the ICE Server.  This is only applicable when electionEnabled=false and authMechanism=AUTHTOKEN, resulting a single external server created under the new external server group.")
               .withType("string")
               .build()
            )
            .build()
         )
         .addMethod(
            Definitions.methodBuilder()
            .withName("ListExternalServerGroups")
            .withDescription("List external servers groups.")
            .addParameter(
               Definitions.parameterBuilder()
               .withName("organizationId")
               .withDescription("Return all the External servers for the organization. If null, the default organization id will be used")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("serverType")
               .withDescription("If specified, it will return external server entities only for the given external server type")
               .withType("enum<DFSIG,FIXEDSTATION,NEXEDGE_RADIO_GATEWAY,NEXEDGE_RADIO_SYSTEM,PATCHAGENT,REFLECTOR,REGISTRAR,REST,SIP,P25ISSIG_RADIO_GATEWAY,P25ISSIG_RADIO_SYSTEM,RECORDING_AGENT,DESKTOP_SERVER,ICE_CONTROL,RALLY_POINT,DYNA_AI>")
               .addEnumValue("DFSIG")
               .addEnumValue("FIXEDSTATION")
               .addEnumValue("NEXEDGE_RADIO_GATEWAY")
               .addEnumValue("NEXEDGE_RADIO_SYSTEM")
               .addEnumValue("PATCHAGENT")
               .addEnumValue("REFLECTOR")
               .addEnumValue("REGISTRAR")
               .addEnumValue("REST")
               .addEnumValue("SIP")
               .addEnumValue("P25ISSIG_RADIO_GATEWAY")
               .addEnumValue("P25ISSIG_RADIO_SYSTEM")
               .addEnumValue("RECORDING_AGENT")
               .addEnumValue("DESKTOP_SERVER")
               .addEnumValue("ICE_CONTROL")
               .addEnumValue("RALLY_POINT")
               .addEnumValue("DYNA_AI")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("includeParticipatingServers")
               .withDescription("If true, external server will be included.")
               .withType("boolean")
               .build()
            )
            .addReturnValue(
               Definitions.parameterBuilder()
               .withName("serverGroups")
               .withDescription("An array of all external servers defined in the system.")
               .withType("list<ExternalServerGroup>")
               .build()
            )
            .addReturnValue(
               Definitions.parameterBuilder()
               .withName("externalServers")
               .withDescription("A map of external group id and list of participating external servers.  This parameter is only populated when includeParticipatingServers is true.")
               .withType("map<list<ExternalServer>>")
               .build()
            )
            .build()
         )
         .addMethod(
            Definitions.methodBuilder()
            .withName("SetAsDefault")
            .withDescription("Set the given external server group as the default one for its serverType. If there is already a default, will replace the existing one as the default.")
            .addParameter(
               Definitions.parameterBuilder()
               .withName("groupId")
               .withDescription("The external server group id.")
               .withType("string")
               .build()
            )
            .addReturnValue(
               Definitions.parameterBuilder()
               .withName("existingGroupId")
               .withDescription("The external server group id that was replaced if any.")
               .withType("string")
               .build()
            )
            .build()
         )
         .addMethod(
            Definitions.methodBuilder()
            .withName("FindExternalServerGroupByGroupCode")
            .withDescription("Find the external server group entity by groupCode")
            .addParameter(
               Definitions.parameterBuilder()
               .withName("groupCode")
               .withDescription("A unique group code that uniquely identifies the external server entity in the system")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
               .withName("includeParticipatingServers")
               .withDescription("If true, external servers will be included.")
               .withType("boolean")
               .build()
            )
            .addReturnValue(
               Definitions.parameterBuilder()
               .withName("serverGroup")
               .withDescription("The external server group entity.")
               .withType("ExternalServerGroup")
               .build()
            )
            .addReturnValue(
               Definitions.parameterBuilder()
               .withName("externalServers")
               .withDescription("A list of participating external servers.  This parameter is only populated when includeParticipatingServers is true.")
               .withType("list<ExternalServer>")
               .build()
            )
            .build()
         )
         .build();
   
   /**
    * Sends the create command. The thirteen names in parameters line up by position with the
    * thirteen Java arguments, so reordering or inserting an argument needs the same change in this
    * list. Structured inputs such as customConfig, electionConfig and serverAddress travel as
    * plain maps. The Boolean wrappers let a caller pass null instead of true or false.
    */
   @Command(
      value=CMD_CREATEEXTERNALSERVERGROUP,
      parameters={ "organizationId", "groupCode", "name", "serverType", "description", "customConfig", "failoverEnabled", "electionConfig", "serverAddress", "url", "createServer", "isDefault", "failOnInvalidConfig" }
   )
   public ClientFuture<CreateExternalServerGroupResponse> createExternalServerGroup(String organizationId, String groupCode, String name, String serverType, String description, Map<String, Object> customConfig, Boolean failoverEnabled, Map<String, Object> electionConfig, Map<String, Object> serverAddress, String url, Boolean createServer, Boolean isDefault, Boolean failOnInvalidConfig);
   
   /**
    * Looks up one group by its code. The two names pair by position with groupCode and
    * includeParticipatingServers. The definition says the response's externalServers list is
    * filled only when that flag is true.
    */
   @Command(
      value=CMD_FINDEXTERNALSERVERGROUPBYGROUPCODE,
      parameters={ "groupCode", "includeParticipatingServers" }
   )
   public ClientFuture<FindExternalServerGroupByGroupCodeResponse> findExternalServerGroupByGroupCode(String groupCode, Boolean includeParticipatingServers);
   
   /**
    * Lists groups, optionally narrowed by organization and server type. serverType is a plain
    * String in this signature, so nothing here limits it to the sixteen enum names.
    */
   @Command(
      value=CMD_LISTEXTERNALSERVERGROUPS,
      parameters={ "organizationId", "serverType", "includeParticipatingServers" }
   )
   public ClientFuture<ListExternalServerGroupsResponse> listExternalServerGroups(String organizationId, String serverType, Boolean includeParticipatingServers);
   
   /**
    * Takes only the target group's id. The response's existingGroupId reports which group, if any,
    * was replaced as the default.
    */
   @Command(
      value=CMD_SETASDEFAULT,
      parameters={ "groupId" }
   )
   public ClientFuture<SetAsDefaultResponse> setAsDefault(String groupId);
   
   /**
    * Builds the create command message by hand. Construct it, then call the setters; each value
    * lands in the attribute map under its ATTR_ key, and the command is already fixed to NAME.
    */
   public static class CreateExternalServerGroupRequest extends ClientRequest {
      /**
       * API level 13, the same level as the list and set-as-default requests. The find request is
       * marked 16.
       */
      public static final int SINCE_API = 13;
      
      /**
       * Must equal CMD_CREATEEXTERNALSERVERGROUP, which is written as its own separate literal.
       */
      public static final String NAME = "extsergrp:CreateExternalServerGroup";
      /**
       * Each TYPE_ constant parses a type string into an AttributeType for its paired ATTR_ key.
       * The setters in this class store values without consulting these types.
       */
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      
      public static final AttributeType TYPE_GROUPCODE = AttributeTypes.parse("string");
      public static final String ATTR_GROUPCODE = "groupCode";
      
      public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
      public static final String ATTR_NAME = "name";
      
      /**
       * Sixteen-value enum matching the definition's serverType list. The SERVERTYPE_ constants
       * below give the same names as Java constants, so setServerType(SERVERTYPE_SIP) stores the
       * string SIP under the key serverType.
       */
      public static final AttributeType TYPE_SERVERTYPE = AttributeTypes.enumOf(Arrays.asList("DFSIG", "FIXEDSTATION", "NEXEDGE_RADIO_GATEWAY", "NEXEDGE_RADIO_SYSTEM", "PATCHAGENT", "REFLECTOR", "REGISTRAR", "REST", "SIP", "P25ISSIG_RADIO_GATEWAY", "P25ISSIG_RADIO_SYSTEM", "RECORDING_AGENT", "DESKTOP_SERVER", "ICE_CONTROL", "RALLY_POINT", "DYNA_AI"));
      public static final String ATTR_SERVERTYPE = "serverType";
      public static final String SERVERTYPE_DFSIG = "DFSIG";
      public static final String SERVERTYPE_FIXEDSTATION = "FIXEDSTATION";
      public static final String SERVERTYPE_NEXEDGE_RADIO_GATEWAY = "NEXEDGE_RADIO_GATEWAY";
      public static final String SERVERTYPE_NEXEDGE_RADIO_SYSTEM = "NEXEDGE_RADIO_SYSTEM";
      public static final String SERVERTYPE_PATCHAGENT = "PATCHAGENT";
      public static final String SERVERTYPE_REFLECTOR = "REFLECTOR";
      public static final String SERVERTYPE_REGISTRAR = "REGISTRAR";
      public static final String SERVERTYPE_REST = "REST";
      public static final String SERVERTYPE_SIP = "SIP";
      public static final String SERVERTYPE_P25ISSIG_RADIO_GATEWAY = "P25ISSIG_RADIO_GATEWAY";
      public static final String SERVERTYPE_P25ISSIG_RADIO_SYSTEM = "P25ISSIG_RADIO_SYSTEM";
      public static final String SERVERTYPE_RECORDING_AGENT = "RECORDING_AGENT";
      public static final String SERVERTYPE_DESKTOP_SERVER = "DESKTOP_SERVER";
      public static final String SERVERTYPE_ICE_CONTROL = "ICE_CONTROL";
      public static final String SERVERTYPE_RALLY_POINT = "RALLY_POINT";
      public static final String SERVERTYPE_DYNA_AI = "DYNA_AI";
      
      public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
      public static final String ATTR_DESCRIPTION = "description";
      
      /**
       * Typed as object because its shape depends on serverType. The accessors carry it as a map
       * of field names to values.
       */
      public static final AttributeType TYPE_CUSTOMCONFIG = AttributeTypes.parse("object");
      public static final String ATTR_CUSTOMCONFIG = "customConfig";
      
      public static final AttributeType TYPE_FAILOVERENABLED = AttributeTypes.parse("boolean");
      public static final String ATTR_FAILOVERENABLED = "failoverEnabled";
      /**
       * Default of true for failover. The getter returns whatever the attribute map holds and does
       * not read this constant.
       */
      public static final boolean ATTR_FAILOVERENABLED_DEFAULT = true;
      
      /**
       * Declared with the ExtSerElectionDescriptor type, but its accessors carry it as a
       * Map<String, Object>.
       */
      public static final AttributeType TYPE_ELECTIONCONFIG = AttributeTypes.parse("ExtSerElectionDescriptor");
      public static final String ATTR_ELECTIONCONFIG = "electionConfig";
      
      /**
       * Declared as InetAddress, but its accessors carry it as a Map<String, Object> of address
       * fields.
       */
      public static final AttributeType TYPE_SERVERADDRESS = AttributeTypes.parse("InetAddress");
      public static final String ATTR_SERVERADDRESS = "serverAddress";
      
      public static final AttributeType TYPE_URL = AttributeTypes.parse("string");
      public static final String ATTR_URL = "url";
      
      public static final AttributeType TYPE_CREATESERVER = AttributeTypes.parse("boolean");
      public static final String ATTR_CREATESERVER = "createServer";
      /**
       * Default of false. Like the other _DEFAULT constants, neither accessor for this key reads
       * it.
       */
      public static final boolean ATTR_CREATESERVER_DEFAULT = false;
      
      public static final AttributeType TYPE_ISDEFAULT = AttributeTypes.parse("boolean");
      public static final String ATTR_ISDEFAULT = "isDefault";
      /**
       * Default of false for marking the new group as its type's default.
       */
      public static final boolean ATTR_ISDEFAULT_DEFAULT = false;
      
      public static final AttributeType TYPE_FAILONINVALIDCONFIG = AttributeTypes.parse("boolean");
      public static final String ATTR_FAILONINVALIDCONFIG = "failOnInvalidConfig";
      /**
       * Default of false. Per the definition, this means a bad customConfig still lets the group
       * be created instead of raising an error.
       */
      public static final boolean ATTR_FAILONINVALIDCONFIG_DEFAULT = false;
      
      
      /**
       * Sets the command name right after the base constructor, so every instance is addressed to
       * the create command before any attribute is added.
       */
      public CreateExternalServerGroupRequest() {
         super();
         setCommand(NAME);
      }
      /**
       * Each getter casts the stored value to its declared Java type, so a value of another type
       * under the same key makes the getter throw ClassCastException. Each setter passes its
       * argument through unchanged, null included.
       */
      public String getOrganizationId() {
         return (String)getAttribute(ATTR_ORGANIZATIONID);
      }
      public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }
      public String getGroupCode() {
         return (String)getAttribute(ATTR_GROUPCODE);
      }
      public void setGroupCode(String groupCode) {
         setAttribute(ATTR_GROUPCODE, groupCode);
      }
      public String getName() {
         return (String)getAttribute(ATTR_NAME);
      }
      public void setName(String name) {
         setAttribute(ATTR_NAME, name);
      }
      public String getServerType() {
         return (String)getAttribute(ATTR_SERVERTYPE);
      }
      public void setServerType(String serverType) {
         setAttribute(ATTR_SERVERTYPE, serverType);
      }
      public String getDescription() {
         return (String)getAttribute(ATTR_DESCRIPTION);
      }
      public void setDescription(String description) {
         setAttribute(ATTR_DESCRIPTION, description);
      }
      /**
       * This cast checks only the outer Map at runtime. Keys or values of an unexpected type fail
       * later, at the point where they are read.
       */
      @SuppressWarnings("unchecked")
      public Map<String, Object> getCustomConfig() {
         return (Map<String, Object>)getAttribute(ATTR_CUSTOMCONFIG);
      }
      public void setCustomConfig(Map<String, Object> customConfig) {
         setAttribute(ATTR_CUSTOMCONFIG, customConfig);
      }
      /**
       * Returns a Boolean wrapper, so a caller that unboxes it to boolean gets a
       * NullPointerException if the attribute map holds null.
       */
      public Boolean getFailoverEnabled() {
         return (Boolean)getAttribute(ATTR_FAILOVERENABLED);
      }
      public void setFailoverEnabled(Boolean failoverEnabled) {
         setAttribute(ATTR_FAILOVERENABLED, failoverEnabled);
      }
      /**
       * Same unchecked map cast as getCustomConfig. Inner fields are not type-checked here.
       */
      @SuppressWarnings("unchecked")
      public Map<String, Object> getElectionConfig() {
         return (Map<String, Object>)getAttribute(ATTR_ELECTIONCONFIG);
      }
      public void setElectionConfig(Map<String, Object> electionConfig) {
         setAttribute(ATTR_ELECTIONCONFIG, electionConfig);
      }
      @SuppressWarnings("unchecked")
      public Map<String, Object> getServerAddress() {
         return (Map<String, Object>)getAttribute(ATTR_SERVERADDRESS);
      }
      public void setServerAddress(Map<String, Object> serverAddress) {
         setAttribute(ATTR_SERVERADDRESS, serverAddress);
      }
      /**
       * Per the definition, url and serverAddress matter only when failover is disabled. The
       * setters store them regardless of the failover flag.
       */
      public String getUrl() {
         return (String)getAttribute(ATTR_URL);
      }
      public void setUrl(String url) {
         setAttribute(ATTR_URL, url);
      }
      /**
       * Like the other Boolean getters, this returns the wrapper unchanged. An unset or null flag
       * is not turned into the false default here.
       */
      public Boolean getCreateServer() {
         return (Boolean)getAttribute(ATTR_CREATESERVER);
      }
      public void setCreateServer(Boolean createServer) {
         setAttribute(ATTR_CREATESERVER, createServer);
      }
      public Boolean getIsDefault() {
         return (Boolean)getAttribute(ATTR_ISDEFAULT);
      }
      public void setIsDefault(Boolean isDefault) {
         setAttribute(ATTR_ISDEFAULT, isDefault);
      }
      public Boolean getFailOnInvalidConfig() {
         return (Boolean)getAttribute(ATTR_FAILONINVALIDCONFIG);
      }
      public void setFailOnInvalidConfig(Boolean failOnInvalidConfig) {
         setAttribute(ATTR_FAILONINVALIDCONFIG, failOnInvalidConfig);
      }
   
   }
   
   /**
    * Typed view of the create command's reply. Its event name is the command name with Response
    * appended.
    */
   public static class CreateExternalServerGroupResponse extends ClientEvent {
      public static final String NAME = "extsergrp:CreateExternalServerGroupResponse";
      /**
       * The group arrives as a map of its fields rather than as a typed object.
       */
      public static final AttributeType TYPE_SERVERGROUP = AttributeTypes.parse("ExternalServerGroup");
      public static final String ATTR_SERVERGROUP = "serverGroup";
      
      public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");
      public static final String ATTR_TOKEN = "token";
      
      
      /**
       * Wraps an event with no attributes, given only its type and source address.
       */
      public CreateExternalServerGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      /**
       * Passes the caller's attribute map straight to the base constructor without copying it
       * here.
       */
      public CreateExternalServerGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Copies the source event's attributes into a fresh HashMap, so adding or removing keys on
       * either side later does not affect the other. The copy is shallow, so nested values such as
       * the serverGroup map stay shared.
       */
      public CreateExternalServerGroupResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
   ;
      }
      /**
       * Unchecked cast of the serverGroup attribute. Only the outer Map type is verified when the
       * cast runs.
       */
      @SuppressWarnings("unchecked")
      public Map<String, Object> getServerGroup() {
         return (Map<String, Object>)getAttribute(ATTR_SERVERGROUP);
      }
      /**
       * Per the definition, the token applies only when a single server was created under the new
       * group, so it may be absent for other groups.
       */
      public String getToken() {
         return (String)getAttribute(ATTR_TOKEN);
      }
   
   }
   
   /**
    * Request for listing groups. Each of the three filters is optional per the definition, and an
    * unset one is simply never stored.
    */
   public static class ListExternalServerGroupsRequest extends ClientRequest {
      /**
       * API level 13, the same level as the create request.
       */
      public static final int SINCE_API = 13;
      
      public static final String NAME = "extsergrp:ListExternalServerGroups";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      
      /**
       * Repeats the sixteen names from the create request. Both lists and the definition must keep
       * the same set of values.
       */
      public static final AttributeType TYPE_SERVERTYPE = AttributeTypes.enumOf(Arrays.asList("DFSIG", "FIXEDSTATION", "NEXEDGE_RADIO_GATEWAY", "NEXEDGE_RADIO_SYSTEM", "PATCHAGENT", "REFLECTOR", "REGISTRAR", "REST", "SIP", "P25ISSIG_RADIO_GATEWAY", "P25ISSIG_RADIO_SYSTEM", "RECORDING_AGENT", "DESKTOP_SERVER", "ICE_CONTROL", "RALLY_POINT", "DYNA_AI"));
      public static final String ATTR_SERVERTYPE = "serverType";
      public static final String SERVERTYPE_DFSIG = "DFSIG";
      public static final String SERVERTYPE_FIXEDSTATION = "FIXEDSTATION";
      public static final String SERVERTYPE_NEXEDGE_RADIO_GATEWAY = "NEXEDGE_RADIO_GATEWAY";
      public static final String SERVERTYPE_NEXEDGE_RADIO_SYSTEM = "NEXEDGE_RADIO_SYSTEM";
      public static final String SERVERTYPE_PATCHAGENT = "PATCHAGENT";
      public static final String SERVERTYPE_REFLECTOR = "REFLECTOR";
      public static final String SERVERTYPE_REGISTRAR = "REGISTRAR";
      public static final String SERVERTYPE_REST = "REST";
      public static final String SERVERTYPE_SIP = "SIP";
      public static final String SERVERTYPE_P25ISSIG_RADIO_GATEWAY = "P25ISSIG_RADIO_GATEWAY";
      public static final String SERVERTYPE_P25ISSIG_RADIO_SYSTEM = "P25ISSIG_RADIO_SYSTEM";
      public static final String SERVERTYPE_RECORDING_AGENT = "RECORDING_AGENT";
      public static final String SERVERTYPE_DESKTOP_SERVER = "DESKTOP_SERVER";
      public static final String SERVERTYPE_ICE_CONTROL = "ICE_CONTROL";
      public static final String SERVERTYPE_RALLY_POINT = "RALLY_POINT";
      public static final String SERVERTYPE_DYNA_AI = "DYNA_AI";
      
      public static final AttributeType TYPE_INCLUDEPARTICIPATINGSERVERS = AttributeTypes.parse("boolean");
      public static final String ATTR_INCLUDEPARTICIPATINGSERVERS = "includeParticipatingServers";
      /**
       * Default of false. With it, the response's externalServers map is documented to stay
       * unfilled.
       */
      public static final boolean ATTR_INCLUDEPARTICIPATINGSERVERS_DEFAULT = false;
      

      
      /**
       * Fixes the command to the list command before any filter is set.
       */
      public ListExternalServerGroupsRequest() {
         super();
         setCommand(NAME);
      }
      public String getOrganizationId() {
         return (String)getAttribute(ATTR_ORGANIZATIONID);
      }
      public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }
      public String getServerType() {
         return (String)getAttribute(ATTR_SERVERTYPE);
      }
      public void setServerType(String serverType) {
         setAttribute(ATTR_SERVERTYPE, serverType);
      }
      public Boolean getIncludeParticipatingServers() {
         return (Boolean)getAttribute(ATTR_INCLUDEPARTICIPATINGSERVERS);
      }
      public void setIncludeParticipatingServers(Boolean includeParticipatingServers) {
         setAttribute(ATTR_INCLUDEPARTICIPATINGSERVERS, includeParticipatingServers);
      }
   
   }
   
   /**
    * Typed view of the list reply, carrying the groups and, optionally, their servers.
    */
   public static class ListExternalServerGroupsResponse extends ClientEvent {
      public static final String NAME = "extsergrp:ListExternalServerGroupsResponse";
      /**
       * List of group maps, one map per group returned.
       */
      public static final AttributeType TYPE_SERVERGROUPS = AttributeTypes.parse("list<ExternalServerGroup>");
      public static final String ATTR_SERVERGROUPS = "serverGroups";
      
      /**
       * Keyed by group id, each value a list of server maps. A group with id g1 and two servers
       * reads as one entry, g1, mapped to a two-element list.
       */
      public static final AttributeType TYPE_EXTERNALSERVERS = AttributeTypes.parse("map<list<ExternalServer>>");
      public static final String ATTR_EXTERNALSERVERS = "externalServers";
      
      
      public ListExternalServerGroupsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public ListExternalServerGroupsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Same shallow copy of the event's attributes as the create response, so the nested lists
       * and maps stay shared with the source event.
       */
      public ListExternalServerGroupsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
   ;
      }
      /**
       * Unchecked cast. Only the outer List is checked, so a non-map element fails where it is
       * read.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String, Object>> getServerGroups() {
         return (List<Map<String, Object>>)getAttribute(ATTR_SERVERGROUPS);
      }
      /**
       * Unchecked cast of the nested map. Neither the list values nor the server maps inside them
       * are checked here.
       */
      @SuppressWarnings("unchecked")
      public Map<String, List<Map<String, Object>>> getExternalServers() {
         return (Map<String, List<Map<String, Object>>>)getAttribute(ATTR_EXTERNALSERVERS);
      }
   
   }
   
   /**
    * Request for making one group its server type's default. The group id is its only attribute.
    */
   public static class SetAsDefaultRequest extends ClientRequest {
      /**
       * API level 13, the same level as the create and list requests.
       */
      public static final int SINCE_API = 13;
      
      public static final String NAME = "extsergrp:SetAsDefault";
      public static final AttributeType TYPE_GROUPID = AttributeTypes.parse("string");
      public static final String ATTR_GROUPID = "groupId";
      

      
      /**
       * Fixes the command to set-as-default before the group id is set.
       */
      public SetAsDefaultRequest() {
         super();
         setCommand(NAME);
      }
      public String getGroupId() {
         return (String)getAttribute(ATTR_GROUPID);
      }
      public void setGroupId(String groupId) {
         setAttribute(ATTR_GROUPID, groupId);
      }
   
   }
   
   /**
    * Typed view of the set-as-default reply. Its only attribute is the id of the replaced default.
    */
   public static class SetAsDefaultResponse extends ClientEvent {
      public static final String NAME = "extsergrp:SetAsDefaultResponse";
      /**
       * Per the definition, this holds the id of the replaced default if there was one, so it may
       * be missing when no earlier default existed.
       */
      public static final AttributeType TYPE_EXISTINGGROUPID = AttributeTypes.parse("string");
      public static final String ATTR_EXISTINGGROUPID = "existingGroupId";
      
      
      public SetAsDefaultResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public SetAsDefaultResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Shallow copy of the event's attributes into a new HashMap, as in the other response
       * classes.
       */
      public SetAsDefaultResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
   ;
      }
      public String getExistingGroupId() {
         return (String)getAttribute(ATTR_EXISTINGGROUPID);
      }
   
   }
   
   /**
    * Request for looking up a single group by its code. It can also ask for the group's
    * participating servers.
    */
   public static class FindExternalServerGroupByGroupCodeRequest extends ClientRequest {
      /**
       * API level 16, higher than the 13 carried by the other three requests.
       */
      public static final int SINCE_API = 16;
      
      public static final String NAME = "extsergrp:FindExternalServerGroupByGroupCode";
      public static final AttributeType TYPE_GROUPCODE = AttributeTypes.parse("string");
      public static final String ATTR_GROUPCODE = "groupCode";
      
      public static final AttributeType TYPE_INCLUDEPARTICIPATINGSERVERS = AttributeTypes.parse("boolean");
      public static final String ATTR_INCLUDEPARTICIPATINGSERVERS = "includeParticipatingServers";
      /**
       * Default of false. With it, the response's externalServers list is documented to stay
       * unfilled.
       */
      public static final boolean ATTR_INCLUDEPARTICIPATINGSERVERS_DEFAULT = false;
      

      
      /**
       * Fixes the command to find-by-group-code before any attribute is set.
       */
      public FindExternalServerGroupByGroupCodeRequest() {
         super();
         setCommand(NAME);
      }
      public String getGroupCode() {
         return (String)getAttribute(ATTR_GROUPCODE);
      }
      public void setGroupCode(String groupCode) {
         setAttribute(ATTR_GROUPCODE, groupCode);
      }
      public Boolean getIncludeParticipatingServers() {
         return (Boolean)getAttribute(ATTR_INCLUDEPARTICIPATINGSERVERS);
      }
      public void setIncludeParticipatingServers(Boolean includeParticipatingServers) {
         setAttribute(ATTR_INCLUDEPARTICIPATINGSERVERS, includeParticipatingServers);
      }
   
   }
   
   /**
    * Typed view of the find reply, holding one group and, optionally, its servers.
    */
   public static class FindExternalServerGroupByGroupCodeResponse extends ClientEvent {
      public static final String NAME = "extsergrp:FindExternalServerGroupByGroupCodeResponse";
      public static final AttributeType TYPE_SERVERGROUP = AttributeTypes.parse("ExternalServerGroup");
      public static final String ATTR_SERVERGROUP = "serverGroup";
      
      /**
       * A flat list of server maps rather than the list reply's map keyed by group id, since this
       * reply covers only one group.
       */
      public static final AttributeType TYPE_EXTERNALSERVERS = AttributeTypes.parse("list<ExternalServer>");
      public static final String ATTR_EXTERNALSERVERS = "externalServers";
      
      
      public FindExternalServerGroupByGroupCodeResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      
      public FindExternalServerGroupByGroupCodeResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      
      /**
       * Shallow copy of the event's attributes, so the server list and group map stay shared with
       * the source event.
       */
      public FindExternalServerGroupByGroupCodeResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
   ;
      }
      /**
       * Unchecked cast of the single group's field map.
       */
      @SuppressWarnings("unchecked")
      public Map<String, Object> getServerGroup() {
         return (Map<String, Object>)getAttribute(ATTR_SERVERGROUP);
      }
      /**
       * Unchecked cast. Only the outer List is checked, so each element's map type is trusted
       * until it is read.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String, Object>> getExternalServers() {
         return (List<Map<String, Object>>)getAttribute(ATTR_EXTERNALSERVERS);
      }
   
   }
   
}
