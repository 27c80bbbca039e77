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
import java.util.Set;

public interface ExternalServerGroup extends Capability {
    /**
     * Prefix of every attribute, command and event name in this capability. The annotations,
     * request NAMEs and DEFINITION spell the literal out again rather than building on this
     * constant. Changing it means changing every "extsergrp:" string in the file.
     */
    String NAMESPACE = "extsergrp";
    /**
     * Must equal the name given to DEFINITION.
     */
    String NAME = "ExternalServerGroup";
    
    String CMD_ADDEXTERNALSERVER = "extsergrp:AddExternalServer";
    String CMD_DELETE = "extsergrp:Delete";
    String CMD_LISTPARTICIPATINGEXTERNALSERVERS = "extsergrp:ListParticipatingExternalServers";
    String CMD_LISTUSEDBYCHANNELS = "extsergrp:ListUsedByChannels";
    
    /**
     * A human-readable description of this ExternalServerGroup.
     */
    String ATTR_DESCRIPTION = "extsergrp:description";
    
    /**
     * The human-readable name of this ExternalServerGroup.
     */
    String ATTR_NAME = "extsergrp:name";
    
    /**
     * The default mechanism by which the participating physical external servers authenticate themselves
     * with the platform.
     */
    String ATTR_AUTHMECHANISM = "extsergrp:authMechanism";
    /**
     * Values of ATTR_AUTHMECHANISM, matching the enum in DEFINITION. There is no setter and the
     * definition does not mark the attribute writable, so clients only read it.
     * AddExternalServerResponse documents its token as present only under AUTHTOKEN.
     */
    String AUTHMECHANISM_AUTHTOKEN = "AUTHTOKEN";
    String AUTHMECHANISM_NONE = "NONE";
    /**
     * A unique group code that uniquely identifies the external server entity in the system
     */
    String ATTR_GROUPCODE = "extsergrp:groupCode";
    
    /**
     * The type of server component being created. SIP refers to an
     * 'ICE Telephony' SIP gateway. RCS refers to an ICE Radio gateway.
     * REGISTRAR is a SIP/PBX registration endpoint. REST is a REST
     * web services bridge. PATCHAGENT is a Patch Agent.
     */
    String ATTR_SERVERTYPE = "extsergrp:serverType";
    /**
     * Values of ATTR_SERVERTYPE, kept alphabetically here. DEFINITION lists the same sixteen
     * values in a different order, so adding one means adding it in both places. There is no
     * setter; clients only read the server type.
     */
    String SERVERTYPE_DESKTOP_SERVER = "DESKTOP_SERVER";
    String SERVERTYPE_DFSIG = "DFSIG";
    String SERVERTYPE_DYNA_AI = "DYNA_AI";
    String SERVERTYPE_FIXEDSTATION = "FIXEDSTATION";
    String SERVERTYPE_ICE_CONTROL = "ICE_CONTROL";
    String SERVERTYPE_NEXEDGE_RADIO_GATEWAY = "NEXEDGE_RADIO_GATEWAY";
    String SERVERTYPE_NEXEDGE_RADIO_SYSTEM = "NEXEDGE_RADIO_SYSTEM";
    String SERVERTYPE_P25ISSIG_RADIO_GATEWAY = "P25ISSIG_RADIO_GATEWAY";
    String SERVERTYPE_P25ISSIG_RADIO_SYSTEM = "P25ISSIG_RADIO_SYSTEM";
    String SERVERTYPE_PATCHAGENT = "PATCHAGENT";
    String SERVERTYPE_RALLY_POINT = "RALLY_POINT";
    String SERVERTYPE_RECORDING_AGENT = "RECORDING_AGENT";
    String SERVERTYPE_REFLECTOR = "REFLECTOR";
    String SERVERTYPE_REGISTRAR = "REGISTRAR";
    String SERVERTYPE_REST = "REST";
    String SERVERTYPE_SIP = "SIP";
    
    /**
     * Values of ATTR_STATE, in the same order as the enum in DEFINITION. The state is read-only to
     * clients: there is no setter and the definition does not mark it writable.
     */
    String STATE_NEW = "NEW";
    
    String STATE_ACTIVE = "ACTIVE";
    
    String STATE_HIDDEN_ACTIVE = "HIDDEN_ACTIVE";
    
    String STATE_INACTIVE = "INACTIVE";
    
    String STATE_HIDDEN_INACTIVE = "HIDDEN_INACTIVE";
    
    String STATE_STANDBY = "STANDBY";
    
    String STATE_EXPIRED = "EXPIRED";
    
    /**
     * The operational state of the external server group. Does not affect operation of the external server group
     * but exists as a
     * status field for system administrators.
     */
    String ATTR_STATE = "extsergrp:state";
    
    /**
     * A custom configuration object that is specific to external server type.
     */
    String ATTR_CUSTOMCONFIG = "extsergrp:customConfig";
    
    /**
     * If false, there is a single ExternalServerInstance.
     */
    String ATTR_FAILOVERENABLED = "extsergrp:failoverEnabled";
    
    /**
     * Election descriptor. Null if only one single instance exists for an external server.
     */
    String ATTR_ELECTIONCONFIG = "extsergrp:electionConfig";
    
    /**
     * ExternalServer ids, updated when servers are added or deleted.
     */
    String ATTR_EXTERNALSERVERIDS = "extsergrp:externalServerIds";
    
    /**
     * If the external server group is the default one of the same server type.
     */
    String ATTR_ISDEFAULT = "extsergrp:isDefault";
    
    /**
     * The ID of the Organization that this ExternalServerGroup belongs to.
     */
    String ATTR_ORGANIZATIONID = "extsergrp:organizationId";
    
    /**
     * Set {@link #ATTR_NAME}.
     * @param name
     */
    @SetAttribute("extsergrp:name")
    void setName(String name);
    
    /**
     * Get {@link #ATTR_NAME}.
     * @return name
     */
    @GetAttribute("extsergrp:name")
    String getName();
    
    /**
     * Get {@link #ATTR_DESCRIPTION}.
     * @return description
     */
    @GetAttribute("extsergrp:description")
    String getDescription();
    
    /**
     * Set {@link #ATTR_DESCRIPTION}.
     * @param description
     */
    @SetAttribute("extsergrp:description")
    void setDescription(String description);
    
    /**
     * Get {@link #ATTR_AUTHMECHANISM}.
     * @return authMechanism
     */
    @GetAttribute("extsergrp:authMechanism")
    String getAuthMechanism();
    /**
     * Get {@link #ATTR_GROUPCODE}.
     * @return groupCode
     */
    @GetAttribute("extsergrp:groupCode")
    String getGroupCode();
    
    /**
     * Get {@link #ATTR_SERVERTYPE}.
     * @return serverType
     */
    @GetAttribute("extsergrp:serverType")
    String getServerType();
    
    /**
     * Get {@link #ATTR_STATE}.
     * @return state
     */
    @GetAttribute("extsergrp:state")
    String getState();
    
    /**
     * Typed object in DEFINITION, so it arrives as a plain map whose keys depend on the
     * serverType. The attribute is marked optional, so it may be absent.
     */
    @GetAttribute("extsergrp:customConfig")
    Map<String, Object> getCustomConfig();
    
    /**
     * One of the four attributes that DEFINITION marks writable.
     */
    @SetAttribute("extsergrp:customConfig")
    void setCustomConfig(Map<String, Object> customConfig);
    
    /**
     * Get {@link #ATTR_FAILOVERENABLED}.
     * @return failoverEnabled
     */
    @GetAttribute("extsergrp:failoverEnabled")
    Boolean getFailoverEnabled();
    
    /**
     * Get {@link #ATTR_ELECTIONCONFIG}.
     * @return electionConfig
     */
    @GetAttribute("extsergrp:electionConfig")
    Map<String, Object> getElectionConfig();
    
    /**
     * Set {@link #ATTR_ELECTIONCONFIG}.
     * @param electionConfig
     */
    @SetAttribute("extsergrp:electionConfig")
    void setElectionConfig(Map<String, Object> electionConfig);
    
    /**
     * Get {@link #ATTR_EXTERNALSERVERIDS}.
     * @return externalServerIds
     */
    @GetAttribute("extsergrp:externalServerIds")
    List<String> getExternalServerIds();
    
    /**
     * Get {@link #ATTR_ISDEFAULT}.
     * @return isDefault
     */
    @GetAttribute("extsergrp:isDefault")
    Boolean getIsDefault();
    
    /**
     * Get {@link #ATTR_ORGANIZATIONID}.
     * @return organizationId The ID of the Organization that this ExternalServerGroup belongs to.
     */
    @GetAttribute("extsergrp:organizationId")
    String getOrganizationId();
    
    /**
     * Delete this ExternalServerGroup, along with any ExternalServer entities.
     * @param cascade
     * @param forced
     */
    @Command(parameters = {"cascade", "forced"}, value = "extsergrp:Delete")
    ClientFuture<DeleteResponse> delete(
            Boolean cascade, 
            Boolean forced
    );
    
    /**
     * Add a physical external server entity to the group
     * @param name
     * @param description
     * @param url
     * @param serverAddress
     * @param customConfig
     * @param deletable
     * @param electionPriority
     * @param failOnInvalidConfig
     */
    @Command(parameters = {"name", "description", "url", "serverAddress", "customConfig", "deletable",
            "electionPriority", "failOnInvalidConfig"}, value = "extsergrp:AddExternalServer")
    ClientFuture<AddExternalServerResponse> addExternalServer(
            String name, 
            String description, 
            String url, 
            Map<String, Object> serverAddress, 
            Map<String, Object> customConfig, 
            Boolean deletable, 
            Integer electionPriority, 
            Boolean failOnInvalidConfig
    );
    
    /**
     * List all ExternalServerInstance entities for the given ExternalServer.
     */
    @Command(parameters = {}, value = "extsergrp:ListParticipatingExternalServers")
    ClientFuture<ListParticipatingExternalServersResponse> listParticipatingExternalServers();
    
    /**
     * List the set of Channels that are provisioned to use this RallyPoint server group for their communications.
     */
    @Command(parameters = {}, value = "extsergrp:ListUsedByChannels")
    ClientFuture<ListUsedByChannelsResponse> listUsedByChannels();
    
    /**
     * Emitted when external server was added to external server group.
     */
    class ExternalServerAddedEvent extends ClientEvent {
        /**
         * Event type. DEFINITION declares an event under the same name with a single string
         * parameter, externalServerId.
         */
        public static final String NAME = "extsergrp:ExternalServerAdded";
        
        /**
         * Id of added External server.
         */
        public static final String ATTR_EXTERNALSERVERID = "externalServerId";
        
        /** Constant for the type of the externalServerId attribute */
        public static final AttributeType TYPE_EXTERNALSERVERID = AttributeTypes.parse("string");
        
        /**
         * Event constructors always use NAME as the type; only the source address varies. The
         * response classes further down take the type from the caller instead.
         */
        public ExternalServerAddedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }
        
        /**
         * The map is passed straight through to ClientEvent. The ClientEvent-based constructor
         * below copies the attributes into a new HashMap first.
         */
        public ExternalServerAddedEvent(String sourceAddress, Map<String, Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }
        
        /**
         * Re-labels any event as this type. The type is always NAME, whatever event.getType() was,
         * and only the source address and attributes carry over. The attributes are copied into a
         * new HashMap, so the new event does not share the source's map, but nested values such as
         * maps or lists are still shared. A null attribute map makes the HashMap constructor throw
         * NullPointerException.
         */
        public ExternalServerAddedEvent(ClientEvent event) {
            super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
        }
        
        /**
         * The key must stay equal to ATTR_EXTERNALSERVERID, which repeats the same literal. A
         * stored value that is not a String throws ClassCastException here.
         */
        public String getExternalServerId() {
            return (String) getAttribute("externalServerId");
        }
    }
    
    /**
     * Emitted when external server was deleted from external server group.
     */
    class ExternalServerDeletedEvent extends ClientEvent {
        /**
         * Same shape as ExternalServerAddedEvent, with the same attribute key. The two are told
         * apart solely by NAME.
         */
        public static final String NAME = "extsergrp:ExternalServerDeleted";
        
        /**
         * Id of deleted external server.
         */
        public static final String ATTR_EXTERNALSERVERID = "externalServerId";
        
        /** Constant for the type of the externalServerId attribute */
        public static final AttributeType TYPE_EXTERNALSERVERID = AttributeTypes.parse("string");
        
        public ExternalServerDeletedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }
        
        public ExternalServerDeletedEvent(String sourceAddress, Map<String, Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }
        
        public ExternalServerDeletedEvent(ClientEvent event) {
            super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
        }
        
        public String getExternalServerId() {
            return (String) getAttribute("externalServerId");
        }
    }
    
    /**
     * Response event for Delete.
     */
    @SuppressWarnings("serial")
    class DeleteResponse extends ClientEvent {
        /**
         * Not used by the constructors, which take the type from the caller. DEFINITION declares
         * this event with no parameters, so the response carries no attributes of its own.
         */
        public static final String NAME = "extsergrp:DeleteResponse";
        
        
        public DeleteResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }
        
        public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
            super(type, sourceAddress, attributes);
        }
        
        public DeleteResponse(ClientEvent event) {
            // Unlike the event classes above, the copy keeps event.getType() instead of forcing
            // NAME. This wraps any event without checking that it is a delete response. It makes
            // the same shallow HashMap copy and throws NullPointerException on a null attribute
            // map.
            super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
        }
        
    }
    
    /**
     * Delete this ExternalServerGroup, along with any ExternalServer entities.
     */
    @SuppressWarnings("serial")
    class DeleteRequest extends ClientRequest {
        public static final String NAME = "extsergrp:Delete";
        public static final int SINCE_API = 13;
        
        /**
         * Cascade deleting
         */
        public static final String ATTR_CASCADE = "cascade";
        /** Constant for the type of the cascade attribute */
        public static final AttributeType TYPE_CASCADE = AttributeTypes.parse("boolean");
        /** The default value for the cascade attribute */
        public static final boolean ATTR_CASCADE_DEFAULT = false;
        
        /**
         * If cascade is true, all the dependent entities will be
         * deleted.  If true, will not go through normal validation
         * to ensure the dependent entities can be deleted.  If
         * false and any of the dependent entities can not be deleted,
         * error will be thrown.  Default is true.  
         */
        public static final String ATTR_FORCED = "forced";
        /** Constant for the type of the forced attribute */
        public static final AttributeType TYPE_FORCED = AttributeTypes.parse("boolean");
        /** The default value for the forced attribute */
        public static final boolean ATTR_FORCED_DEFAULT = true;
        
        /**
         * The constructor only names the command. Neither cascade nor forced is filled in, so
         * ATTR_CASCADE_DEFAULT (false) and ATTR_FORCED_DEFAULT (true) are never applied by this
         * class. A caller who wants either value sent must set it explicitly.
         */
        public DeleteRequest() {
            setCommand(NAME);
        }
        
        /**
         * A stored value that is not a Boolean throws ClassCastException. The same holds for
         * getForced.
         */
        public Boolean getCascade() {
            return (Boolean) getAttribute("cascade");
        }
        
        public void setCascade(Boolean cascade) {
            setAttribute("cascade", cascade);
        }
        
        public Boolean getForced() {
            return (Boolean) getAttribute("forced");
        }
        
        public void setForced(Boolean forced) {
            setAttribute("forced", forced);
        }
        
    }
    
    /**
     * Response event for AddExternalServer.
     */
    @SuppressWarnings("serial")
    class AddExternalServerResponse extends ClientEvent {
        public static final String NAME = "extsergrp:AddExternalServerResponse";
        
        
        /**
         * The new external server entity.
         */
        public static final String ATTR_SERVER = "server";
        
        /** Constant for the type of the server attribute */
        public static final AttributeType TYPE_SERVER = AttributeTypes.parse("ExternalServer");
        
        /**
         * An authorization token with which the server can use, initially, to connect
         * to the ICE Server.  The token is returned only if authMechanism is AUTHTOKEN.
         */
        public static final String ATTR_TOKEN = "token";
        
        /** Constant for the type of the token attribute */
        public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");
        
        public AddExternalServerResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }
        
        public AddExternalServerResponse(String type, String sourceAddress, Map<String, Object> attributes) {
            super(type, sourceAddress, attributes);
        }
        
        public AddExternalServerResponse(ClientEvent event) {
            // Keeps the incoming type rather than NAME, as DeleteResponse does, with the same
            // shallow HashMap copy.
            super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
        }
        
        /**
         * The new external server entity.
         */
        public Map<String, Object> getServer() {
            // Generic casts are unchecked after erasure. Only a value that is not a Map at all
            // fails here, with ClassCastException. Wrong key or value types inside it surface
            // later, where they are read. The ExternalServer type of the definition arrives here
            // as a plain map.
            return (Map<String, Object>) getAttribute("server");
        }
        
        /**
         * An authorization token with which the server can use, initially, to connect
         * to the ICE Server.  The token is returned only if authMechanism is AUTHTOKEN.
         */
        public String getToken() {
            return (String) getAttribute("token");
        }
        
    }
    
    /**
     * Add a physical external server entity to the group
     */
    @SuppressWarnings("serial")
    class AddExternalServerRequest extends ClientRequest {
        public static final String NAME = "extsergrp:AddExternalServer";
        public static final int SINCE_API = 13;
        
        /**
         * The human-readable name of this external server.
         */
        public static final String ATTR_NAME = "name";
        /** Constant for the type of the name attribute */
        public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
        
        /**
         * A human-readable description of this external server. This field has no impact
         * on operation and serves purely as a note for system administrators.
         */
        public static final String ATTR_DESCRIPTION = "description";
        /** Constant for the type of the description attribute */
        public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
        
        /**
         * The URL-formatted endpoint of the server, where applicable.
         */
        public static final String ATTR_URL = "url";
        /** Constant for the type of the url attribute */
        public static final AttributeType TYPE_URL = AttributeTypes.parse("string");
        
        /**
         * The IP address or hostname and port of the server. Note that geoLocation is not supported for this API; any
         * value provided in this field will be ignored.  This field is required for certain serverType such as REGISTRAR.
         */
        public static final String ATTR_SERVERADDRESS = "serverAddress";
        /** Constant for the type of the serverAddress attribute */
        public static final AttributeType TYPE_SERVERADDRESS = AttributeTypes.parse("InetAddress");
        
        
        /**
         * The exact type of the parameter is serverType specific.  If null, customConfig defined
         * in the current ExternalServerGroup will be used.
         * i.e. For serverType NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig;
         * For NEXEDGE_RADIO_GATEWAY, it is KenwoodNexedgeRadioGatewayConfig.
         */
        public static final String ATTR_CUSTOMCONFIG = "customConfig";
        /** Constant for the type of the customConfig attribute */
        public static final AttributeType TYPE_CUSTOMCONFIG = AttributeTypes.parse("object");
        
        /**
         * If false, this external server can not be deleted after it is created.
         */
        public static final String ATTR_DELETABLE = "deletable";
        /** Constant for the type of the deletable attribute */
        public static final AttributeType TYPE_DELETABLE = AttributeTypes.parse("boolean");
        /** The default value for the deletable attribute */
        public static final boolean ATTR_DELETABLE_DEFAULT = true;
        
        /**
         * The election priority this external server has in an election.  A
         * lower number indicates a higher priority.
         */
        public static final String ATTR_ELECTIONPRIORITY = "electionPriority";
        /** Constant for the type of the electionPriority attribute */
        public static final AttributeType TYPE_ELECTIONPRIORITY = AttributeTypes.parse("int");
        /**
         * Smallest allowed election priority. A lower number wins, so 0 is the top priority and
         * the default of 1 sits one step below it. A server added with 0 outranks one added with
         * the default. setElectionPriority stores any Integer as given, so this class does not
         * check the bound.
         */
        public static final int ATTR_ELECTIONPRIORITY_MIN = 0;
        /** The default value for the electionPriority attribute */
        public static final int ATTR_ELECTIONPRIORITY_DEFAULT = 1;
        
        /**
         * When True and if customConfig is not valid for the serverType, error will be thrown and entity will
         * not be created.  Otherwise, the entity will still be created, but customConfig.validConfiguration will
         * be false.
         */
        public static final String ATTR_FAILONINVALIDCONFIG = "failOnInvalidConfig";
        /** Constant for the type of the failOnInvalidConfig attribute */
        public static final AttributeType TYPE_FAILONINVALIDCONFIG = AttributeTypes.parse("boolean");
        /** The default value for the failOnInvalidConfig attribute */
        public static final boolean ATTR_FAILONINVALIDCONFIG_DEFAULT = true;
        
        /**
         * Only the command name is set here. The defaults declared above (deletable true,
         * electionPriority 1, failOnInvalidConfig true) are constants only. This class never
         * writes them into the request.
         */
        public AddExternalServerRequest() {
            setCommand(NAME);
        }
        
        /**
         * The human-readable name of this external server.
         */
        public String getName() {
            return (String) getAttribute("name");
        }
        
        /**
         * The human-readable name of this external server.
         */
        public void setName(String name) {
            setAttribute("name", name);
        }
        
        /**
         * A human-readable description of this external server. This field has no impact
         * on operation and serves purely as a note for system administrators.
         */
        public String getDescription() {
            return (String) getAttribute("description");
        }
        
        /**
         * A human-readable description of this external server. This field has no impact
         * on operation and serves purely as a note for system administrators.
         */
        public void setDescription(String description) {
            setAttribute("description", description);
        }
        
        /**
         * The URL-formatted endpoint of the server, where applicable.
         */
        public String getUrl() {
            return (String) getAttribute("url");
        }
        
        /**
         * The URL-formatted endpoint of the server, where applicable.
         */
        public void setUrl(String url) {
            setAttribute("url", url);
        }
        
        /**
         * The IP address or hostname and port of the server. Note that geoLocation is not supported for this API; any
         * value provided in this field will be ignored.  This field is required for certain serverType such as REGISTRAR.
         */
        public Map<String, Object> getServerAddress() {
            // The definition types serverAddress as InetAddress, but the client carries it as a
            // plain map, not as a java.net.InetAddress. A value that is not a Map throws
            // ClassCastException.
            return (Map<String, Object>) getAttribute("serverAddress");
        }
        
        /**
         * The IP address or hostname and port of the server. Note that geoLocation is not supported for this API; any
         * value provided in this field will be ignored.  This field is required for certain serverType such as REGISTRAR.
         */
        public void setServerAddress(Map<String, Object> serverAddress) {
            setAttribute("serverAddress", serverAddress);
        }
        
        /**
         * The exact type of the parameter is serverType specific.  If null, customConfig defined
         * in the current ExternalServerGroup will be used.
         * i.e. For serverType NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig;
         * For NEXEDGE_RADIO_GATEWAY, it is KenwoodNexedgeRadioGatewayConfig.
         */
        public Map<String, Object> getCustomConfig() {
            return (Map<String, Object>) getAttribute("customConfig");
        }
        
        /**
         * The exact type of the parameter is serverType specific.  If null, customConfig defined
         * in the current ExternalServerGroup will be used.
         * i.e. For serverType NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig;
         * For NEXEDGE_RADIO_GATEWAY, it is KenwoodNexedgeRadioGatewayConfig.
         */
        public void setCustomConfig(Map<String, Object> customConfig) {
            setAttribute("customConfig", customConfig);
        }
        
        /**
         * If false, this external server can not be deleted after it is created.
         */
        public Boolean getDeletable() {
            return (Boolean) getAttribute("deletable");
        }
        
        /**
         * If false, this external server can not be deleted after it is created.
         */
        public void setDeletable(Boolean deletable) {
            setAttribute("deletable", deletable);
        }
        
        /**
         * The election priority this external server has in an election.  A
         * lower number indicates a higher priority.
         */
        public Integer getElectionPriority() {
            // The cast is to Integer, not Number. A value stored as Long, Double or any other
            // Number subtype throws ClassCastException.
            return (Integer) getAttribute("electionPriority");
        }
        
        /**
         * The election priority this external server has in an election.  A
         * lower number indicates a higher priority.
         */
        public void setElectionPriority(Integer electionPriority) {
            setAttribute("electionPriority", electionPriority);
        }
        
        /**
         * When True and if customConfig is not valid for the serverType, error will be thrown and entity will
         * not be created.  Otherwise, the entity will still be created, but customConfig.validConfiguration will
         * be false.
         */
        public Boolean getFailOnInvalidConfig() {
            return (Boolean) getAttribute("failOnInvalidConfig");
        }
        
        /**
         * When True and if customConfig is not valid for the serverType, error will be thrown and entity will
         * not be created.  Otherwise, the entity will still be created, but customConfig.validConfiguration will
         * be false.
         */
        public void setFailOnInvalidConfig(Boolean failOnInvalidConfig) {
            setAttribute("failOnInvalidConfig", failOnInvalidConfig);
        }
        
    }
    
    /**
     * Response event for ListParticipatingExternalServers.
     */
    @SuppressWarnings("serial")
    class ListParticipatingExternalServersResponse extends ClientEvent {
        public static final String NAME = "extsergrp:ListParticipatingExternalServersResponse";
        
        
        /**
         * An array of all ExternalServer entities defined for this ExternalServerGroup.
         */
        public static final String ATTR_SERVERS = "servers";
        
        /** Constant for the type of the servers attribute */
        public static final AttributeType TYPE_SERVERS = AttributeTypes.parse("list<ExternalServer>");
        
        public ListParticipatingExternalServersResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }
        
        public ListParticipatingExternalServersResponse(String type, String sourceAddress, Map<String, Object> attributes) {
            super(type, sourceAddress, attributes);
        }
        
        /**
         * Keeps the incoming type rather than NAME, with the same shallow HashMap copy as the
         * other responses.
         */
        public ListParticipatingExternalServersResponse(ClientEvent event) {
            super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
        }
        
        /**
         * An array of all ExternalServer entities defined for this ExternalServerGroup.
         */
        public List<Map<String, Object>> getServers() {
            // This is the same unchecked cast as getServer in AddExternalServerResponse. A value
            // that is not a List throws ClassCastException, but elements that are not maps only
            // fail when read. Each element is one ExternalServer held as a map.
            return (List<Map<String, Object>>) getAttribute("servers");
        }
        
    }
    
    /**
     * List all ExternalServerInstance entities for the given ExternalServer.
     */
    @SuppressWarnings("serial")
    class ListParticipatingExternalServersRequest extends ClientRequest {
        public static final String NAME = "extsergrp:ListParticipatingExternalServers";
        public static final int SINCE_API = 13;
        
        /**
         * The command takes no parameters, so the request carries only its command name.
         */
        public ListParticipatingExternalServersRequest() {
            setCommand(NAME);
        }
        
    }
    
    /**
     * Response event for ListUsedByChannels.
     */
    @SuppressWarnings("serial")
    class ListUsedByChannelsResponse extends ClientEvent {
        public static final String NAME = "extsergrp:ListUsedByChannelsResponse";
        
        
        /**
         * An array of Channel entity addresses representing each Channel provisioned to use this RallyPoint
         * server group.
         */
        public static final String ATTR_ADDRESSES = "addresses";
        
        /** Constant for the type of the addresses attribute */
        public static final AttributeType TYPE_ADDRESSES = AttributeTypes.parse("set<string>");
        
        public ListUsedByChannelsResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }
        
        public ListUsedByChannelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
            super(type, sourceAddress, attributes);
        }
        
        public ListUsedByChannelsResponse(ClientEvent event) {
            // Keeps the incoming type rather than NAME, with the same shallow HashMap copy as the
            // other responses.
            super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
        }
        
        /**
         * An array of Channel entity addresses representing each Channel provisioned to use this RallyPoint
         * server group.
         */
        public Set<String> getAddresses() {
            // The definition declares set<string>, so the value must be a Set. A List stored under
            // this key throws ClassCastException even if it holds only strings.
            return (Set<String>) getAttribute("addresses");
        }
        
    }
    
    /**
     * List the set of Channels that are provisioned to use this RallyPoint server group for their communications.
     */
    @SuppressWarnings("serial")
    class ListUsedByChannelsRequest extends ClientRequest {
        public static final String NAME = "extsergrp:ListUsedByChannels";
        public static final int SINCE_API = 13;
        
        /**
         * The command takes no parameters, so the request carries only its command name.
         */
        public ListUsedByChannelsRequest() {
            setCommand(NAME);
        }
        
    }
    
    /**
     * Schema of this capability. Every name, namespace, enum value and parameter name here must
     * match the string constants and annotation values above. Those repeat the same literals
     * rather than referring to each other, so renaming one without the others splits the client
     * from the definition. Only name, description, customConfig and electionConfig are marked
     * writable, and these are exactly the attributes with setters above. The enum orders here
     * differ from the alphabetical constants, and the constant order carries no meaning.
     */
    CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
            .withName("ExternalServerGroup")
            .withNamespace("extsergrp")
            .withDescription("A model of an external server group entity.        An external server group is a logical failover group of the same external server type. Each external server        group consists of one        or more physical server entities, one of which can be elected as a leader at a given time, and the rest as        standby.")
            .withVersion("1.0")
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:name")
                    .withDescription("The human-readable name of this ExternalServerGroup.")
                    .withType("string")
                    .writable()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:groupCode")
                    .withDescription("A unique group code that uniquely identifies the external server entity in the system")
                    .withType("string")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:serverType")
                    .withDescription("The type of server component being created. SIP refers to an &#x27;ICE Telephony&#x27; SIP gateway. RCS refers to an ICE Radio gateway. REGISTRAR is a SIP/PBX registration endpoint. REST is a REST web services bridge. PATCHAGENT is a Patch Agent.")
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
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:state")
                    .withDescription("The operational state of the external server group. Does not affect operation of the external server group but exists as a status field for system administrators.")
                    .withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>")
                    .addEnumValue("NEW")
                    .addEnumValue("ACTIVE")
                    .addEnumValue("HIDDEN_ACTIVE")
                    .addEnumValue("INACTIVE")
                    .addEnumValue("HIDDEN_INACTIVE")
                    .addEnumValue("STANDBY")
                    .addEnumValue("EXPIRED")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:authMechanism")
                    .withDescription("The default mechanism by which the participating physical external server authenticates themselves with the platform. When not specified, AUTHTOKEN will be used. NONE means that the external server has no ability to access the platform (these kinds of servers do not need to communication with the system directly). AUTHTOKEN means the server will issued a token that it can use to &#x27;log into&#x27; the system.")
                    .withType("enum<AUTHTOKEN,NONE>")
                    .addEnumValue("AUTHTOKEN")
                    .addEnumValue("NONE")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:description")
                    .withDescription("A human-readable description of this ExternalServerGroup.")
                    .withType("string")
                    .writable()
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:organizationId")
                    .withDescription("The ID of the Organization that this ExternalServerGroup belongs to.")
                    .withType("string")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:customConfig")
                    .withDescription("A custom configuration object that is specific to external server type.  i.e. For NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig")
                    .withType("object")
                    .writable()
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:failoverEnabled")
                    .withDescription("If false, there is a single ExternalServerInstance.")
                    .withType("boolean")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:electionConfig")
                    .withDescription("election descriptor.  Null if there is only one single instance exists for an external server ")
                    .withType("ExtSerElectionDescriptor")
                    .writable()
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:externalServerIds")
                    .withDescription("ExternalServer ids.  The value will be updated when extsergrp:AddExternalServer or extser:Delete is invoked.")
                    .withType("list<string>")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addAttribute(Definitions.attributeBuilder()
                    .withName("extsergrp:isDefault")
                    .withDescription("If the external server group is the default one of the same server type.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("extsergrp:Delete")
                    .withDescription("Delete this ExternalServerGroup, along with any ExternalServer entities")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("cascade")
                            .withDescription("Cascade deleting")
                            .withType("boolean")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("forced")
                            .withDescription("If cascade is true, all the dependent entities will be deleted.  If true, will not go through normal validation to ensure the dependent entities can be deleted.  If false and any of the dependent entities can not be deleted, error will be thrown.  Default is true.  ")
                            .withType("boolean")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("extsergrp:AddExternalServer")
                    .withDescription("Add a physical external server entity to the group")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("name")
                            .withDescription("The human-readable name of this external server.")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("description")
                            .withDescription("A human-readable description of this external server. This field has no impact on operation and serves purely as a note for system administrators.")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("url")
                            .withDescription("The URL-formatted endpoint of the server, where applicable.")
                            .withType("string")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("serverAddress")
                            .withDescription("The IP address or hostname and port of the server. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.  This field is required for certain serverType such as REGISTRAR.")
                            .withType("InetAddress")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("customConfig")
                            .withDescription("The exact type of the parameter is serverType specific.  If null, customConfig defined in the current ExternalServerGroup will be used.  i.e. For serverType NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig; For NEXEDGE_RADIO_GATEWAY, it is KenwoodNexedgeRadioGatewayConfig.")
                            .withType("object")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("deletable")
                            .withDescription("If false, this external server can not be deleted after it is created.")
                            .withType("boolean")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("electionPriority")
                            .withDescription("The election priority this external server has in an election.  A lower number indicates a higher priority.")
                            .withType("int")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("failOnInvalidConfig")
                            .withDescription("When True and if customConfig is not valid for the serverType, error will be thrown and entity will not be created.  Otherwise, the entity will still be created, but customConfig.validConfiguration will be false.")
                            .withType("boolean")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("server")
                            .withDescription("The new external server entity.")
                            .withType("ExternalServer")
                            .build())
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("token")
                            .withDescription("An authorization token with which the server can use, initially, to connect to the ICE Server.  The token is returned only if authMechanism is AUTHTOKEN.")
                            .withType("string")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("extsergrp:ListParticipatingExternalServers")
                    .withDescription("List all ExternalServerInstance entities for the given ExternalServer.")
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("servers")
                            .withDescription("An array of all ExternalServer entities defined for this ExternalServerGroup.")
                            .withType("list<ExternalServer>")
                            .build())
                    .build())
            .addMethod(Definitions.methodBuilder()
                    .withName("extsergrp:ListUsedByChannels")
                    .withDescription("List the set of Channels that are provisioned to use this RallyPoint server group for their communications.")
                    .addReturnValue(Definitions.parameterBuilder()
                            .withName("addresses")
                            .withDescription("An array of Channel entity addresses representing each Channel provisioned to use this RallyPoint server group.")
                            .withType("set<string>")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("extsergrp:ExternalServerAdded")
                    .withDescription("Emitted when external server was added to external server group.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("externalServerId")
                            .withDescription("Id of added External server.")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("extsergrp:ExternalServerDeleted")
                    .withDescription("Emitted when external server was deleted from external server group.")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("externalServerId")
                            .withDescription("Id of deleted external server.")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("extsergrp:DeleteResponse")
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("extsergrp:AddExternalServerResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("server")
                            .withDescription("The new external server entity.")
                            .withType("ExternalServer")
                            .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName("token")
                            .withDescription("An authorization token with which the server can use, initially, to connect to the ICE Server.  The token is returned only if authMechanism is AUTHTOKEN.")
                            .withType("string")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("extsergrp:ListParticipatingExternalServersResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("servers")
                            .withDescription("An array of all ExternalServer entities defined for this ExternalServerGroup.")
                            .withType("list<ExternalServer>")
                            .build())
                    .build())
            .addEvent(Definitions.eventBuilder()
                    .withName("extsergrp:ListUsedByChannelsResponse")
                    .addParameter(Definitions.parameterBuilder()
                            .withName("addresses")
                            .withDescription("An array of Channel entity addresses representing each Channel provisioned to use this RallyPoint server group.")
                            .withType("set<string>")
                            .build())
                    .build())
            .build();

}
