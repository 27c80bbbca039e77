/*
 * Declares the client contract for the extser capability: string keys for attributes, enum values
 * and commands, a CapabilityDefinition recording each attribute's type, writability and range plus
 * the methods and events, and annotated accessor and command methods. Each accessor annotation
 * repeats an ATTR_ key, and each @Command lists its arguments under the same bare keys its nested
 * Request class uses. Every command method returns a ClientFuture of the nested Response class
 * whose NAME is the command name plus Response. Keys are repeated as literals across constants,
 * DEFINITION, annotations and nested classes, so a renamed key must change everywhere.
 */
package com.valrotra.client.capability;

import talvator.icetak.ExternalServerReportType;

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
import java.util.List;
import java.util.Map;

/**
 * Being an interface, every field here is implicitly public, static and final, and every nested
 * class is implicitly public and static, so the constants and request classes are usable without
 * an ExternalServer instance. The getter, setter and command methods are abstract; this type only
 * declares them together with the keys that tie them to the definition.
 */
public interface ExternalServer extends Capability {
   /**
    * Every attribute and command key below is this namespace, a colon and a name, for example
    * extser:name. The nested request and event classes use bare keys such as cascade for their own
    * arguments instead.
    */
   String NAMESPACE = "extser";
   /**
    * Matches the withName value given to DEFINITION. Inside each nested class a field also called
    * NAME hides this one, so there NAME means the command or event name, not ExternalServer.
    */
   String NAME = "ExternalServer";
   /**
    * Read-only: DEFINITION does not mark it writable and only a getter is declared. It is separate
    * from ATTR_REPORTEDSTATUS, which is writable. Inside ReportStatusRequest the unqualified
    * ATTR_STATUS resolves to that class's own bare key status, so code there needs
    * ExternalServer.ATTR_STATUS to reach this key.
    */
   String ATTR_STATUS = "extser:status";
   String ATTR_NAME = "extser:name";
   /**
    * Read-only enum attribute. The SERVERTYPE_ constants that follow must list the same values as
    * both the enum<...> type string and the addEnumValue calls in DEFINITION, which name the
    * values twice, in this same order.
    */
   String ATTR_SERVERTYPE = "extser:serverType";
   String SERVERTYPE_DFSIG = "DFSIG";
   String SERVERTYPE_FIXEDSTATION = "FIXEDSTATION";
   String SERVERTYPE_NEXEDGE_RADIO_GATEWAY = "NEXEDGE_RADIO_GATEWAY";
   String SERVERTYPE_NEXEDGE_RADIO_SYSTEM = "NEXEDGE_RADIO_SYSTEM";
   String SERVERTYPE_PATCHAGENT = "PATCHAGENT";
   String SERVERTYPE_REFLECTOR = "REFLECTOR";
   String SERVERTYPE_REGISTRAR = "REGISTRAR";
   String SERVERTYPE_REST = "REST";
   String SERVERTYPE_SIP = "SIP";
   String SERVERTYPE_P25ISSIG_RADIO_GATEWAY = "P25ISSIG_RADIO_GATEWAY";
   String SERVERTYPE_P25ISSIG_RADIO_SYSTEM = "P25ISSIG_RADIO_SYSTEM";
   String SERVERTYPE_RECORDING_AGENT = "RECORDING_AGENT";
   String SERVERTYPE_DESKTOP_SERVER = "DESKTOP_SERVER";
   String SERVERTYPE_ICE_CONTROL = "ICE_CONTROL";
   String SERVERTYPE_RALLY_POINT = "RALLY_POINT";
   String SERVERTYPE_DYNA_AI = "DYNA_AI";
   /**
    * Read-only like serverType; the STATE_ constants mirror the enum values declared for
    * extser:state in DEFINITION, in the same order.
    */
   String ATTR_STATE = "extser:state";
   String STATE_NEW = "NEW";
   String STATE_ACTIVE = "ACTIVE";
   String STATE_HIDDEN_ACTIVE = "HIDDEN_ACTIVE";
   String STATE_INACTIVE = "INACTIVE";
   String STATE_HIDDEN_INACTIVE = "HIDDEN_INACTIVE";
   String STATE_STANDBY = "STANDBY";
   String STATE_EXPIRED = "EXPIRED";
   /**
    * Read-only enum with the two values AUTHTOKEN and NONE, declared in DEFINITION without the
    * optional flag.
    */
   String ATTR_AUTHMECHANISM = "extser:authMechanism";
   String AUTHMECHANISM_AUTHTOKEN = "AUTHTOKEN";
   String AUTHMECHANISM_NONE = "NONE";
   String ATTR_DESCRIPTION = "extser:description";
   String ATTR_URL = "extser:url";
   /**
    * Deprecated in Java, yet DEFINITION still declares extser:profile as a writable optional
    * map<string>, and getProfile and setProfile below carry the same deprecation.
    */
   @Deprecated
   String ATTR_PROFILE = "extser:profile";
   /**
    * Read-only ids; neither this nor organizationId has a setter, so the links to a platform
    * client and to an organization are only read through this interface.
    */
   String ATTR_PLATFORMCLIENTID = "extser:platformClientId";
   String ATTR_ORGANIZATIONID = "extser:organizationId";
   /**
    * DEFINITION types this attribute InetAddress, while getServerAddress and setServerAddress
    * carry it as a Map<String, Object>, so its parts are handled as map entries on the Java side.
    */
   String ATTR_SERVERADDRESS = "extser:serverAddress";
   String ATTR_REPORTEDSTATUS = "extser:reportedStatus";
   /**
    * Typed object in DEFINITION and Map<String, Object> in Java; its keys are not checked here and
    * vary with the server type, as the definition's description notes.
    */
   String ATTR_CUSTOMCONFIG = "extser:customConfig";
   /**
    * Read-only boolean with no setter, so whether an entity can be deleted is only read here,
    * while removal goes through the separate Delete command.
    */
   String ATTR_DELETABLE = "extser:deletable";
   /**
    * Writable and optional; the LOGLEVEL_ constants are the eight enum values DEFINITION accepts,
    * from OFF to ALL in that order.
    */
   String ATTR_LOGLEVEL = "extser:logLevel";
   String LOGLEVEL_OFF = "OFF";
   String LOGLEVEL_SEVERE = "SEVERE";
   String LOGLEVEL_WARNING = "WARNING";
   String LOGLEVEL_INFO = "INFO";
   String LOGLEVEL_FINE = "FINE";
   String LOGLEVEL_FINER = "FINER";
   String LOGLEVEL_FINEST = "FINEST";
   String LOGLEVEL_ALL = "ALL";
   /**
    * Read-only and optional; it has no setter, so group membership is not changed through this
    * interface.
    */
   String ATTR_GROUPID = "extser:groupId";
   /**
    * Writable int that DEFINITION bounds with withMin("0") and withMax("20"); the two int
    * constants below hold the same bounds, so a change to the range must be made in both places.
    * Per the definition's description a lower number means a higher priority, so 0 ranks first and
    * 20 last.
    */
   String ATTR_ELECTIONPRIORITY = "extser:electionPriority";
   int ATTR_ELECTIONPRIORITY_MIN = 0;
   int ATTR_ELECTIONPRIORITY_MAX = 20;
   /**
    * Read-only boolean with no setter; the DesignateLeader command is the declared operation that
    * takes a leader flag. Inside DesignateLeaderRequest, ATTR_LEADER means the bare key leader
    * instead.
    */
   String ATTR_LEADER = "extser:leader";
   String CMD_GENERATENEXTAUTHTOKEN = "extser:GenerateNextAuthToken";
   String CMD_DELETE = "extser:Delete";
   String CMD_REPORTSTATUS = "extser:ReportStatus";
   String CMD_REPORTHEALTHSTATUS = "extser:ReportHealthStatus";
   String CMD_GETLATESTREPORT = "extser:GetLatestReport";
   String CMD_DESIGNATELEADER = "extser:DesignateLeader";
   CapabilityDefinition DEFINITION = ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) ((Definitions.CapabilityDefinitionBuilder) Definitions.capabilityBuilder()
         .withName("ExternalServer").withNamespace("extser")
         .withDescription("A model of an external server.\t\t\tAn external server is an ICE Server software component that can communicates with the platform&#x27;s services using\t\tthe same APIs that a user agent would (that is, an external server does not access the database or message bus\t\tdirectly). However, unlike an end user, an external server has organization-level access to all services and\t\tentities in the system.")
         .withVersion("1.0")
         .addAttribute(Definitions.attributeBuilder().withName("extser:name")
         .withDescription("The human-readable name of this ExternalServer.").withType("string").writable()
         .withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:serverType")
         .withDescription("The type of server component being created. SIP refers to an &#x27;ICE Telephony&#x27; SIP gateway. RCS refers to an ICE Radio gateway. REGISTRAR is a SIP/PBX registration endpoint. REST is a REST web services bridge. PATCHAGENT is a Patch Agent.")
         .withType("enum<DFSIG,FIXEDSTATION,NEXEDGE_RADIO_GATEWAY,NEXEDGE_RADIO_SYSTEM,PATCHAGENT,REFLECTOR,REGISTRAR,REST,SIP,P25ISSIG_RADIO_GATEWAY,P25ISSIG_RADIO_SYSTEM,RECORDING_AGENT,DESKTOP_SERVER,ICE_CONTROL,RALLY_POINT,DYNA_AI>")
         .addEnumValue("DFSIG").addEnumValue("FIXEDSTATION").addEnumValue("NEXEDGE_RADIO_GATEWAY")
         .addEnumValue("NEXEDGE_RADIO_SYSTEM").addEnumValue("PATCHAGENT").addEnumValue("REFLECTOR")
         .addEnumValue("REGISTRAR").addEnumValue("REST").addEnumValue("SIP").addEnumValue("P25ISSIG_RADIO_GATEWAY")
         .addEnumValue("P25ISSIG_RADIO_SYSTEM").addEnumValue("RECORDING_AGENT").addEnumValue("DESKTOP_SERVER")
         .addEnumValue("ICE_CONTROL").addEnumValue("RALLY_POINT").addEnumValue("DYNA_AI").withMin("").withMax("")
         .withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:state")
         .withDescription("The operational state of the external server. Does not affect operation of the external server but exists as a status field for system administrators.")
         .withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>").addEnumValue("NEW")
         .addEnumValue("ACTIVE").addEnumValue("HIDDEN_ACTIVE").addEnumValue("INACTIVE")
         .addEnumValue("HIDDEN_INACTIVE").addEnumValue("STANDBY").addEnumValue("EXPIRED").withMin("").withMax("")
         .withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:authMechanism")
         .withDescription("The mechanism by which the external server authenticates itself with the platform. When not specified, AUTHTOKEN will be used. NONE means that the external server has no ability to access the platform (these kinds of servers do not need to communication with the system directly). AUTHTOKEN means the server will issued a token that it can use to &#x27;log into&#x27; the system.")
         .withType("enum<AUTHTOKEN,NONE>").addEnumValue("AUTHTOKEN").addEnumValue("NONE").withMin("").withMax("")
         .withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:description")
         .withDescription("A human-readable description of this ExternalServer.").withType("string").writable()
         .optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:url")
         .withDescription("The URL-formatted endpoint of the server, where applicable.").withType("string")
         .optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:profile")
         .withDescription("A map of attribute/value pairs used to describe or configure the server. The exact use of this field is specific to the external server.")
         .withType("map<string>").writable().optional().withMin("").withMax("").withDefaultValue("").withUnit("")
         .build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:platformClientId")
         .withDescription("The ID of the PlatformClient associated with this ExternalServer.").withType("string")
         .withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:organizationId")
         .withDescription("The ID of the Organization that this ExternalServer belongs to.").withType("string")
         .withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:serverAddress")
         .withDescription("the IP address or hostname and port of the server (and, optionally, its geographic location), where applicable. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.")
         .withType("InetAddress").writable().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:status")
         .withDescription("The online/offline status of this ExternalServer. Updated automatically based on this ExternalServer having an active web socket connection to the platform.")
         .withType("string").optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:reportedStatus")
         .withDescription("A status reported by an external server.").withType("string").writable().optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:customConfig")
         .withDescription("A custom configuration object that is specific to external server type.  i.e. For NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig")
         .withType("object").writable().optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:deletable")
         .withDescription("If false, this external server can not be deleted after it is created.")
         .withType("boolean").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:logLevel")
         .withDescription("logging level of the external server")
         .withType("enum<OFF,SEVERE,WARNING,INFO,FINE,FINER,FINEST,ALL>").writable().optional().addEnumValue("OFF")
         .addEnumValue("SEVERE").addEnumValue("WARNING").addEnumValue("INFO").addEnumValue("FINE")
         .addEnumValue("FINER").addEnumValue("FINEST").addEnumValue("ALL").withMin("").withMax("")
         .withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:groupId")
         .withDescription("The external server group id this external server entity belongs to.").withType("string")
         .optional().withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:electionPriority")
         .withDescription("The election priority this external server has in an election.  A lower number indicates a higher priority.")
         .withType("int").writable().optional().withMin("0").withMax("20").withDefaultValue("").withUnit("").build()))
         .addAttribute(Definitions.attributeBuilder().withName("extser:leader")
         .withDescription("If true the external server is one of the leaders of the external server group it belongs to")
         .withType("boolean").withMin("").withMax("").withDefaultValue("").withUnit("").build()))
         .addMethod(Definitions.methodBuilder().withName("extser:GenerateNextAuthToken")
         .withDescription("Generate the next authorization token that this ExternalServer should use when authenticating itself with the ICE Server platform. Revokes the current (last) authentication token.")
         .addParameter(Definitions.parameterBuilder().withName("currentToken")
         .withDescription("The current token used to authenticate. This token will be revoked.").withType("string")
         .build())
         .addReturnValue(Definitions.parameterBuilder().withName("nextToken")
         .withDescription("The new authorization token to be used.").withType("string").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("extser:Delete")
         .withDescription("Delete this ExternalServer.")
         .addParameter(Definitions.parameterBuilder().withName("cascade").withDescription("Cascade deleting")
         .withType("boolean").build())
         .addParameter(Definitions.parameterBuilder().withName("forced")
         .withDescription("If cascade is true, all the dependent entities will be deleted.  If true, will not go through normal validation to ensure the dependent entities can be deleted.  If false and any of the dependent entities can not be deleted, error will be thrown.  Default is true.  ")
         .withType("boolean").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("extser:ReportStatus")
         .withDescription("Report status in a JSON format")
         .addParameter(Definitions.parameterBuilder().withName("status")
         .withDescription("status report in JSON format").withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("reportType").withDescription("report type. ")
         .withType("enum<DEFAULT_REPORT,ELECTION_STATUS>").addEnumValue("DEFAULT_REPORT")
         .addEnumValue("ELECTION_STATUS").build())
         .addReturnValue(Definitions.parameterBuilder().withName("reportId")
         .withDescription("a report id associated with the newly reported status").withType("string").build())
         .build()))
         .addMethod(Definitions.methodBuilder().withName("extser:ReportHealthStatus")
         .withDescription("Report health statuses")
         .addParameter(Definitions.parameterBuilder().withName("statuses")
         .withDescription("a list of HealthStatusDescriptor").withType("list<HealthStatusDescriptor>").build())
         .build()))
         .addMethod(Definitions.methodBuilder().withName("extser:GetLatestReport")
         .withDescription("Return the latest report associated with the external server")
         .addParameter(Definitions.parameterBuilder().withName("reportType").withDescription("report type. ")
         .withType("enum<DEFAULT_REPORT,ELECTION_STATUS>").addEnumValue("DEFAULT_REPORT")
         .addEnumValue("ELECTION_STATUS").build())
         .addReturnValue(Definitions.parameterBuilder().withName("reportId")
         .withDescription("report id for the latest report for the given report type").withType("string").build())
         .addReturnValue(Definitions.parameterBuilder().withName("content").withDescription("The report content")
         .withType("string").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("extser:DesignateLeader")
         .withDescription("Designate itself as the leader of the external server group it belongs to")
         .addParameter(Definitions.parameterBuilder().withName("leader")
         .withDescription("true if designate itself as the leader, false otherwise").withType("boolean").build())
         .build()))
         .addEvent(((Definitions.EventDefinitionBuilder) Definitions.eventBuilder()
         .withName("extser:OverallHealthStatusUpdated")
         .withDescription("Emitted when the overall health check severity is updated.  If any condition has the severity ERROR then the overall severity is ERROR;  If any condition has the severity WARN then the overall severity is WARN;  Otherwise, the overall severity is INFO")
         .addParameter(Definitions.parameterBuilder().withName("oldSeverity").withDescription("Old severity value")
         .withType("enum<OK,WARN,ERROR>").addEnumValue("OK").addEnumValue("WARN").addEnumValue("ERROR").build())
         .addParameter(Definitions.parameterBuilder().withName("newSeverity").withDescription("New severity value")
         .withType("enum<OK,WARN,ERROR>").addEnumValue("OK").addEnumValue("WARN").addEnumValue("ERROR").build())
         .addParameter(Definitions.parameterBuilder().withName("latestStatuses")
         .withDescription("A list of most recent statuses for each condition.")
         .withType("list<HealthStatusDescriptor>").build())).build()))
         .addEvent(Definitions.eventBuilder().withName("extser:GenerateNextAuthTokenResponse")
         .addParameter(Definitions.parameterBuilder().withName("nextToken")
         .withDescription("The new authorization token to be used.").withType("string").build()).build()))
         .addEvent(Definitions.eventBuilder().withName("extser:DeleteResponse").build()))
         .addEvent(Definitions.eventBuilder().withName("extser:ReportStatusResponse")
         .addParameter(Definitions.parameterBuilder().withName("reportId")
         .withDescription("a report id associated with the newly reported status").withType("string").build())
         .build())).addEvent(Definitions.eventBuilder().withName("extser:ReportHealthStatusResponse").build()))
         .addEvent(Definitions.eventBuilder().withName("extser:GetLatestReportResponse")
         .addParameter(Definitions.parameterBuilder().withName("reportId")
         .withDescription("report id for the latest report for the given report type").withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("content").withDescription("The report content")
         .withType("string").build()).build()))
         .addEvent(Definitions.eventBuilder().withName("extser:DesignateLeaderResponse").build())).build();

   /**
    * Each getter's annotation value repeats an ATTR_ constant literally, and the return type is
    * the Java form of the definition type, here string to String.
    */
   @GetAttribute("extser:name")
   String getName();

   /**
    * Only the eight attributes marked writable in DEFINITION have a setter: name, description,
    * profile, serverAddress, reportedStatus, customConfig, logLevel and electionPriority.
    */
   @SetAttribute("extser:name")
   void setName(String name);

   /**
    * The value is carried as a plain String rather than a Java enum, so compare it with the
    * SERVERTYPE_ constants using equals.
    */
   @GetAttribute("extser:serverType")
   String getServerType();

   /**
    * Read as a String to compare with the STATE_ constants; no setter exists for state.
    */
   @GetAttribute("extser:state")
   String getState();

   /**
    * Read as a String to compare with AUTHMECHANISM_AUTHTOKEN or AUTHMECHANISM_NONE.
    */
   @GetAttribute("extser:authMechanism")
   String getAuthMechanism();

   @GetAttribute("extser:description")
   String getDescription();

   @SetAttribute("extser:description")
   void setDescription(String description);

   /**
    * Read-only and optional in DEFINITION, so only this getter is declared.
    */
   @GetAttribute("extser:url")
   String getUrl();

   /**
    * Deprecated together with ATTR_PROFILE; map<string> in the definition becomes Map<String,
    * String> here, the only attribute whose map values are typed String.
    */
   @GetAttribute("extser:profile")
   @Deprecated
   Map<String, String> getProfile();

   @SetAttribute("extser:profile")
   @Deprecated
   void setProfile(Map<String, String> profile);

   @GetAttribute("extser:platformClientId")
   String getPlatformClientId();

   @GetAttribute("extser:organizationId")
   String getOrganizationId();

   /**
    * The InetAddress attribute as a Map<String, Object>; the definition's description says any
    * geoLocation supplied in it is ignored.
    */
   @GetAttribute("extser:serverAddress")
   Map<String, Object> getServerAddress();

   @SetAttribute("extser:serverAddress")
   void setServerAddress(Map<String, Object> serverAddress);

   /**
    * Read-only; the definition's description ties it to whether the server has an active web
    * socket connection, unlike reportedStatus, which a caller sets.
    */
   @GetAttribute("extser:status")
   String getStatus();

   /**
    * Writable free-form string under its own key, distinct from the status text sent as an
    * argument of the ReportStatus command.
    */
   @GetAttribute("extser:reportedStatus")
   String getReportedStatus();

   @SetAttribute("extser:reportedStatus")
   void setReportedStatus(String reportedStatus);

   /**
    * Typed object in the definition and exchanged as Map<String, Object> by this getter and
    * setCustomConfig.
    */
   @GetAttribute("extser:customConfig")
   Map<String, Object> getCustomConfig();

   @SetAttribute("extser:customConfig")
   void setCustomConfig(Map<String, Object> customConfig);

   /**
    * Boxed Boolean, like getLeader and the Integer of getElectionPriority, so the value can be
    * null; unboxing a null straight into a boolean throws NullPointerException.
    */
   @GetAttribute("extser:deletable")
   Boolean getDeletable();

   @GetAttribute("extser:logLevel")
   String getLogLevel();

   @SetAttribute("extser:logLevel")
   void setLogLevel(String logLevel);

   @GetAttribute("extser:groupId")
   String getGroupId();

   /**
    * Integer in the range 0 to 20 set by DEFINITION; ATTR_ELECTIONPRIORITY_MIN and
    * ATTR_ELECTIONPRIORITY_MAX hold those bounds for callers to check against.
    */
   @GetAttribute("extser:electionPriority")
   Integer getElectionPriority();

   /**
    * The declared range is inclusive per withMin and withMax, so 20 is allowed and 21 lies
    * outside; compare against the two bounds before setting.
    */
   @SetAttribute("extser:electionPriority")
   void setElectionPriority(Integer electionPriority);

   /**
    * Boxed Boolean read from extser:leader; no setter exists, and the separate designateLeader
    * command takes the leader flag.
    */
   @GetAttribute("extser:leader")
   Boolean getLeader();

   /**
    * Sends the token under the key currentToken; the future is typed
    * GenerateNextAuthTokenResponse, whose getNextToken reads nextToken. The definition's
    * description says the current token is revoked, so a caller should switch to the returned
    * token.
    */
   @Command(
      value = "extser:GenerateNextAuthToken",
      parameters = {"currentToken"}
   )
   ClientFuture<ExternalServer.GenerateNextAuthTokenResponse> generateNextAuthToken(String currentToken);

   /**
    * Takes both flags as boxed Boolean; DeleteRequest declares defaults of false for cascade and
    * true for forced as constants callers can pass here.
    */
   @Command(
      value = "extser:Delete",
      parameters = {"cascade", "forced"}
   )
   ClientFuture<ExternalServer.DeleteResponse> delete(Boolean cascade, Boolean forced);

   /**
    * status is a JSON string and reportType one of DEFAULT_REPORT or ELECTION_STATUS, both passed
    * as plain String; the response carries the reportId of the new report.
    */
   @Command(
      value = "extser:ReportStatus",
      parameters = {"status", "reportType"}
   )
   ClientFuture<ExternalServer.ReportStatusResponse> reportStatus(String status, String reportType);

   /**
    * Each element is a Map<String, Object> standing for one HealthStatusDescriptor of the
    * definition's list type; the matching response event declares no parameters.
    */
   @Command(
      value = "extser:ReportHealthStatus",
      parameters = {"statuses"}
   )
   ClientFuture<ExternalServer.ReportHealthStatusResponse> reportHealthStatus(List<Map<String, Object>> statuses);

   /**
    * The response exposes both the reportId and the content of the most recent report of the given
    * type through its two getters.
    */
   @Command(
      value = "extser:GetLatestReport",
      parameters = {"reportType"}
   )
   ClientFuture<ExternalServer.GetLatestReportResponse> getLatestReport(String reportType);

   /**
    * Per the definition's parameter description, true designates this server as leader of its
    * group and false does not; the matching response event declares no parameters.
    */
   @Command(
      value = "extser:DesignateLeader",
      parameters = {"leader"}
   )
   ClientFuture<ExternalServer.DesignateLeaderResponse> designateLeader(Boolean leader);

   /**
    * Request for the Delete command: the constructor sets the command name and the setters store
    * the two flags under the bare keys cascade and forced.
    */
   public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "extser:Delete";
      public static final AttributeType TYPE_CASCADE = AttributeTypes.parse("boolean");
      public static final String ATTR_CASCADE = "cascade";
      /**
       * Defaults kept only as constants; the constructor here does not store them, so callers
       * apply them through setCascade or setForced.
       */
      public static final boolean ATTR_CASCADE_DEFAULT = false;
      public static final AttributeType TYPE_FORCED = AttributeTypes.parse("boolean");
      public static final String ATTR_FORCED = "forced";
      /**
       * forced defaults to true, the opposite of cascade's false.
       */
      public static final boolean ATTR_FORCED_DEFAULT = true;
      public static final int SINCE_API = 1;

      public DeleteRequest() {
         this.setCommand("extser:Delete");
      }

      /**
       * Casts whatever is stored under cascade; a value of another type, such as the string
       * "true", makes the cast throw ClassCastException.
       */
      public Boolean getCascade() {
         return (Boolean)this.getAttribute("cascade");
      }

      public Boolean getForced() {
         return (Boolean)this.getAttribute("forced");
      }

      public void setCascade(Boolean cascade) {
         this.setAttribute("cascade", cascade);
      }

      public void setForced(Boolean forced) {
         this.setAttribute("forced", forced);
      }
   }

   /**
    * Response event for Delete with no attributes of its own. The first two constructors pass the
    * type string through unchanged, so it is whatever the caller gives.
    */
   public static class DeleteResponse extends ClientEvent {
      public static final String NAME = "extser:DeleteResponse";

      public DeleteResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Wraps an existing event by copying its type, source address and attributes; new HashMap
       * makes a shallow copy, so adding or removing keys on either map later does not affect the
       * other, while the values themselves are shared.
       */
      public DeleteResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Request for GenerateNextAuthToken carrying the single currentToken argument; SINCE_API is 1
    * here, as in DeleteRequest.
    */
   public static class GenerateNextAuthTokenRequest extends ClientRequest {
      public static final String NAME = "extser:GenerateNextAuthToken";
      public static final AttributeType TYPE_CURRENTTOKEN = AttributeTypes.parse("string");
      public static final String ATTR_CURRENTTOKEN = "currentToken";
      public static final int SINCE_API = 1;

      public GenerateNextAuthTokenRequest() {
         this.setCommand("extser:GenerateNextAuthToken");
      }

      public String getCurrentToken() {
         return (String)this.getAttribute("currentToken");
      }

      public void setCurrentToken(String currentToken) {
         this.setAttribute("currentToken", currentToken);
      }
   }

   /**
    * Response event for GenerateNextAuthToken; its constructors and copying behave as in
    * DeleteResponse.
    */
   public static class GenerateNextAuthTokenResponse extends ClientEvent {
      public static final String NAME = "extser:GenerateNextAuthTokenResponse";
      public static final AttributeType TYPE_NEXTTOKEN = AttributeTypes.parse("string");
      public static final String ATTR_NEXTTOKEN = "nextToken";

      public GenerateNextAuthTokenResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public GenerateNextAuthTokenResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public GenerateNextAuthTokenResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The token for the next authentication, read from the nextToken key with a String cast.
       */
      public String getNextToken() {
         return (String)this.getAttribute("nextToken");
      }
   }

   /**
    * Request for ReportStatus carrying the JSON status text and the report type. Its ATTR_STATUS
    * is the bare key status and hides ExternalServer.ATTR_STATUS inside this class.
    */
   public static class ReportStatusRequest extends ClientRequest {
      public static final String NAME = "extser:ReportStatus";
      public static final AttributeType TYPE_STATUS = AttributeTypes.parse("string");
      public static final String ATTR_STATUS = "status";
      /**
       * Built with enumOf over the two report types rather than parsed from a type string; the
       * REPORTTYPE_ constants below repeat the same two values.
       */
      public static final AttributeType TYPE_REPORTTYPE = AttributeTypes.enumOf(Arrays.asList("DEFAULT_REPORT", "ELECTION_STATUS"));
      public static final String ATTR_REPORTTYPE = "reportType";
      public static final String REPORTTYPE_DEFAULT_REPORT = "DEFAULT_REPORT";
      public static final String REPORTTYPE_ELECTION_STATUS = "ELECTION_STATUS";
      /**
       * This default is typed ExternalServerReportType, not String, and is filled in by the static block below. The
       * constructor sets no reportType, so a request carries one only after setReportType is
       * called.
       */
      public static final ExternalServerReportType ATTR_REPORTTYPE_DEFAULT;
      public static final int SINCE_API = 3;

      public ReportStatusRequest() {
         this.setCommand("extser:ReportStatus");
      }

      /**
       * Returns the raw String stored under reportType, so compare it with
       * REPORTTYPE_DEFAULT_REPORT; String.equals against ATTR_REPORTTYPE_DEFAULT, an
       * ExternalServerReportType, is always false.
       */
      public String getReportType() {
         return (String)this.getAttribute("reportType");
      }

      public String getStatus() {
         return (String)this.getAttribute("status");
      }

      /**
       * Takes a String, so pass REPORTTYPE_DEFAULT_REPORT or REPORTTYPE_ELECTION_STATUS here.
       */
      public void setReportType(String reportType) {
         this.setAttribute("reportType", reportType);
      }

      public void setStatus(String status) {
         this.setAttribute("status", status);
      }

      static {
         // Runs once when the class is initialized; a static final field without an initializer
         // must be assigned exactly once, and this block is where that happens.
         ATTR_REPORTTYPE_DEFAULT = ExternalServerReportType.DEFAULT_REPORT;
      }
   }

   /**
    * Response event for ReportStatus, carrying the id assigned to the newly reported status.
    */
   public static class ReportStatusResponse extends ClientEvent {
      public static final String NAME = "extser:ReportStatusResponse";
      public static final AttributeType TYPE_REPORTID = AttributeTypes.parse("string");
      public static final String ATTR_REPORTID = "reportId";

      public ReportStatusResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ReportStatusResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ReportStatusResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      public String getReportId() {
         return (String)this.getAttribute("reportId");
      }
   }

   /**
    * Request for ReportHealthStatus; its single statuses argument is declared
    * list<HealthStatusDescriptor>, with each descriptor held as a Map<String, Object>. SINCE_API
    * is 13, the same as in DesignateLeaderRequest.
    */
   public static class ReportHealthStatusRequest extends ClientRequest {
      public static final String NAME = "extser:ReportHealthStatus";
      public static final AttributeType TYPE_STATUSES = AttributeTypes.parse("list<HealthStatusDescriptor>");
      public static final String ATTR_STATUSES = "statuses";
      public static final int SINCE_API = 13;

      public ReportHealthStatusRequest() {
         this.setCommand("extser:ReportHealthStatus");
      }

      /**
       * Casts to the raw List type, so element types are not checked here; a non-map element
       * surfaces as ClassCastException only when a caller reads it as a Map.
       */
      public List<Map<String, Object>> getStatuses() {
         return (List)this.getAttribute("statuses");
      }

      public void setStatuses(List<Map<String, Object>> statuses) {
         this.setAttribute("statuses", statuses);
      }
   }

   /**
    * Response event for ReportHealthStatus; like DeleteResponse it has no getters.
    */
   public static class ReportHealthStatusResponse extends ClientEvent {
      public static final String NAME = "extser:ReportHealthStatusResponse";

      public ReportHealthStatusResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ReportHealthStatusResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ReportHealthStatusResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Request for GetLatestReport with only the reportType argument; its enum type and REPORTTYPE_
    * constants repeat those of ReportStatusRequest and must stay in step with them.
    */
   public static class GetLatestReportRequest extends ClientRequest {
      public static final String NAME = "extser:GetLatestReport";
      public static final AttributeType TYPE_REPORTTYPE = AttributeTypes.enumOf(Arrays.asList("DEFAULT_REPORT", "ELECTION_STATUS"));
      public static final String ATTR_REPORTTYPE = "reportType";
      public static final String REPORTTYPE_DEFAULT_REPORT = "DEFAULT_REPORT";
      public static final String REPORTTYPE_ELECTION_STATUS = "ELECTION_STATUS";
      /**
       * As in ReportStatusRequest, the default is typed ExternalServerReportType and only declared. The constructor
       * does not put it into the request.
       */
      public static final ExternalServerReportType ATTR_REPORTTYPE_DEFAULT;
      public static final int SINCE_API = 3;

      public GetLatestReportRequest() {
         this.setCommand("extser:GetLatestReport");
      }

      public String getReportType() {
         return (String)this.getAttribute("reportType");
      }

      public void setReportType(String reportType) {
         this.setAttribute("reportType", reportType);
      }

      static {
         // Same one-time assignment as in ReportStatusRequest, run when this class is initialized.
         ATTR_REPORTTYPE_DEFAULT = ExternalServerReportType.DEFAULT_REPORT;
      }
   }

   /**
    * Response event for GetLatestReport with two string attributes, reportId and content, both
    * describing the latest report of the requested type.
    */
   public static class GetLatestReportResponse extends ClientEvent {
      public static final String NAME = "extser:GetLatestReportResponse";
      public static final AttributeType TYPE_REPORTID = AttributeTypes.parse("string");
      public static final String ATTR_REPORTID = "reportId";
      public static final AttributeType TYPE_CONTENT = AttributeTypes.parse("string");
      public static final String ATTR_CONTENT = "content";

      public GetLatestReportResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public GetLatestReportResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public GetLatestReportResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      public String getContent() {
         return (String)this.getAttribute("content");
      }

      public String getReportId() {
         return (String)this.getAttribute("reportId");
      }
   }

   /**
    * Request for DesignateLeader. Its ATTR_LEADER is the bare key leader and hides
    * ExternalServer.ATTR_LEADER, extser:leader, inside this class.
    */
   public static class DesignateLeaderRequest extends ClientRequest {
      public static final String NAME = "extser:DesignateLeader";
      public static final AttributeType TYPE_LEADER = AttributeTypes.parse("boolean");
      public static final String ATTR_LEADER = "leader";
      public static final int SINCE_API = 13;

      public DesignateLeaderRequest() {
         this.setCommand("extser:DesignateLeader");
      }

      public Boolean getLeader() {
         return (Boolean)this.getAttribute("leader");
      }

      public void setLeader(Boolean leader) {
         this.setAttribute("leader", leader);
      }
   }

   /**
    * Response event for DesignateLeader, carrying no attributes of its own.
    */
   public static class DesignateLeaderResponse extends ClientEvent {
      public static final String NAME = "extser:DesignateLeaderResponse";

      public DesignateLeaderResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public DesignateLeaderResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public DesignateLeaderResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * The event DEFINITION declares as extser:OverallHealthStatusUpdated, which no command method
    * returns; it holds the old and new overall severity, each OK, WARN or ERROR, and the latest
    * status of each condition.
    */
   public static class OverallHealthStatusUpdatedEvent extends ClientEvent {
      public static final String NAME = "extser:OverallHealthStatusUpdated";
      /**
       * The OLDSEVERITY_ and NEWSEVERITY_ constants hold identical values, so either set can be
       * compared with either attribute.
       */
      public static final String OLDSEVERITY_OK = "OK";
      public static final String OLDSEVERITY_WARN = "WARN";
      public static final String OLDSEVERITY_ERROR = "ERROR";
      public static final AttributeType TYPE_OLDSEVERITY = AttributeTypes.enumOf(Arrays.asList("OK", "WARN", "ERROR"));
      public static final String ATTR_OLDSEVERITY = "oldSeverity";
      public static final String NEWSEVERITY_OK = "OK";
      public static final String NEWSEVERITY_WARN = "WARN";
      public static final String NEWSEVERITY_ERROR = "ERROR";
      public static final AttributeType TYPE_NEWSEVERITY = AttributeTypes.enumOf(Arrays.asList("OK", "WARN", "ERROR"));
      public static final String ATTR_NEWSEVERITY = "newSeverity";
      public static final AttributeType TYPE_LATESTSTATUSES = AttributeTypes.parse("list<HealthStatusDescriptor>");
      public static final String ATTR_LATESTSTATUSES = "latestStatuses";

      /**
       * Unlike the response classes, every constructor here fixes the type to the event name, so
       * callers supply only the source address and attributes.
       */
      public OverallHealthStatusUpdatedEvent(String sourceAddress) {
         super("extser:OverallHealthStatusUpdated", sourceAddress);
      }

      public OverallHealthStatusUpdatedEvent(String sourceAddress, Map<String, Object> attributes) {
         super("extser:OverallHealthStatusUpdated", sourceAddress, attributes);
      }

      /**
       * The wrapped event's own type is not copied: the result is always typed
       * extser:OverallHealthStatusUpdated, whatever event is passed. Attributes are shallow-copied
       * into a new HashMap as in the response classes.
       */
      public OverallHealthStatusUpdatedEvent(ClientEvent event) {
         super("extser:OverallHealthStatusUpdated", event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      public String getOldSeverity() {
         return (String)this.getAttribute("oldSeverity");
      }

      public String getNewSeverity() {
         return (String)this.getAttribute("newSeverity");
      }

      /**
       * Raw List cast as in ReportHealthStatusRequest.getStatuses; per the definition, each
       * element is one HealthStatusDescriptor map, the most recent status for one condition.
       */
      public List<Map<String, Object>> getLatestStatuses() {
         return (List)this.getAttribute("latestStatuses");
      }
   }
}
