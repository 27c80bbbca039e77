/*
 * Describes the client-side contract for one external server instance: the attribute keys it
 * exposes, the commands that can be sent to it, and the request and event classes that carry those
 * commands and their replies. Getter, setter and command methods are tied to wire names through
 * annotations whose values are the string constants declared here. The same constants feed the
 * static DEFINITION, so the methods and the registered definition name the same things. Each
 * command method returns a ClientFuture typed to its nested response class. Its @Command
 * annotation lists the request's short attribute keys in the same order as the Java parameters.
 * Response classes wrap a ClientEvent's type, source address and attributes, and read results back
 * by those short keys.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because this is an interface, every constant here is implicitly public static final and each
 * nested class is implicitly public and static. They can therefore be used without an instance,
 * for example as ExternalServerInstance.ReportHeartbeatRequest.
 */
public interface ExternalServerInstance extends Capability {
   /**
    * Every attribute, command and event name below starts with this namespace and a colon, for
    * example extserinst:DeleteResponse. Those names are written out as literals rather than built
    * from this constant, so changing the namespace means editing each of them as well.
    */
   public static final String NAMESPACE = "extserinst";
   public static final String NAME = "ExternalServerInstance";
   
   /**
    * Fully qualified attribute key, namespace plus local name. DEFINITION registers it as a string
    * that is not marked optional, as it does for the server address and state; the remaining
    * attributes are marked optional.
    */
   public static final String ATTR_EXTERNALSERVERID = "extserinst:externalServerId";
   
   /**
    * The ID of the PlatformClient associated with this ExternalServer instance.  The value is null if authMechanism = NONE 
    */
   public static final String ATTR_PLATFORMCLIENTID = "extserinst:platformClientId";
   
   /**
    * Name of the network interface (i.e., eth0) indicating the network to be used for IGMP leadership messages; has no effect when the election:transport is http.
    */
   public static final String ATTR_IGMPINTF = "extserinst:igmpIntf";
   
   /**
    * Name of the external server entity
    */
   public static final String ATTR_NAME = "extserinst:name";
   
   /**
    * the IP address or hostname and port of the server (and, optionally, its geographic location), where applicable. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.
    */
   public static final String ATTR_SERVERADDRESS = "extserinst:serverAddress";
   
   /**
    * One of active or standby, as last reported by the agent. 
    */
   public static final String ATTR_STATE = "extserinst:state";
   /** Enum values for ATTR_STATE
    * @see #ATTR_STATE
    */
   public static final String STATE_ACTIVE = "ACTIVE";
   /** Enum values for ATTR_STATE
    * @see #ATTR_STATE
    */
   public static final String STATE_STANDBY = "STANDBY";
   
   /**
    * The online/offline status of this ExternalServer. Updated automatically based on this ExternalServer having an active web socket connection to the platform.
    */
   public static final String ATTR_STATUS = "extserinst:status";
   
   /**
    * Last timestamp when &#x27;extserinst:ReportHeartbeat&#x27; is invoked by the instance.
    */
   public static final String ATTR_LASTHEARTBEAT = "extserinst:lastHeartbeat";
   
   public static final String CMD_GENERATENEXTAUTHTOKEN = "extserinst:GenerateNextAuthToken";
   public static final String CMD_DELETE = "extserinst:Delete";
   public static final String CMD_REPORTSTATUS = "extserinst:ReportStatus";
   public static final String CMD_GETLATESTREPORT = "extserinst:GetLatestReport";
   public static final String CMD_REPORTHEARTBEAT = "extserinst:ReportHeartbeat";
   
   /**
    * This getter is read-only, like every getter here except the name. Only ATTR_NAME has a
    * setter, which matches DEFINITION, where only that attribute is marked writable.
    */
   @GetAttribute(ATTR_EXTERNALSERVERID)
   String getExternalServerId();
   
   @GetAttribute(ATTR_PLATFORMCLIENTID)
   String getPlatformClientId();
   
   @GetAttribute(ATTR_IGMPINTF)
   String getIgmpIntf();
   
   @GetAttribute(ATTR_NAME)
   String getName();
   
   /**
    * This is the only setter in the interface. DEFINITION marks this attribute both writable and
    * optional, and it is the only attribute with both flags.
    */
   @SetAttribute(ATTR_NAME)
   void setName(String name);
   
   /**
    * The value is returned as a map of named parts rather than a single string, even though
    * DEFINITION registers this attribute with the type InetAddress.
    */
   @GetAttribute(ATTR_SERVERADDRESS)
   Map<String, Object> getServerAddress();
   
   /**
    * The value is returned as a plain String and is expected to be STATE_ACTIVE or STATE_STANDBY,
    * the two enum values DEFINITION registers for this attribute. Callers should compare it
    * against those constants rather than against their own literals.
    */
   @GetAttribute(ATTR_STATE)
   String getState();
   
   
   @GetAttribute(ATTR_STATUS)
   String getStatus();
   
   
   /**
    * The value is returned as a Date, the Java form used here for the attribute's timestamp type
    * in DEFINITION.
    */
   @GetAttribute(ATTR_LASTHEARTBEAT)
   Date getLastHeartbeat();
   
   
   /**
    * Generate the next authorization token that this ExternalServer instance should use
when authenticating itself with the ICE Server platform. Revokes the current (last) authentication token.

    */
   @Command(
         value=CMD_GENERATENEXTAUTHTOKEN,
         parameters={ExternalServerInstance.GenerateNextAuthTokenRequest.ATTR_CURRENTTOKEN}
   )
   ClientFuture<ExternalServerInstance.GenerateNextAuthTokenResponse> generateNextAuthToken(String currentToken);
   
   /**
    * Delete this ExternalServer instance.

    */
   @Command(
         value=CMD_DELETE,
         parameters={}
   )
   ClientFuture<ExternalServerInstance.DeleteResponse> delete();
   
   /**
    * Report status in a JSON format

    */
   @Command(
         value=CMD_REPORTSTATUS,
         parameters={ExternalServerInstance.ReportStatusRequest.ATTR_STATUS}
   )
   ClientFuture<ExternalServerInstance.ReportStatusResponse> reportStatus(String status);
   
   /**
    * Return the latest report associated with the external server

    */
   @Command(
         value=CMD_GETLATESTREPORT,
         parameters={ExternalServerInstance.GetLatestReportRequest.ATTR_REPORTTYPE}
   )
   ClientFuture<ExternalServerInstance.GetLatestReportResponse> getLatestReport(String reportType);
   
   /**
    * Invoked by the agent to report its current state.  The property
extserinst:lastHeartbeat is updated to the current timestamp whenever this
method is successfully invoked.

    */
   @Command(
         value=CMD_REPORTHEARTBEAT,
         parameters={ExternalServerInstance.ReportHeartbeatRequest.ATTR_STATE, ExternalServerInstance.ReportHeartbeatRequest.ATTR_VISIBLEPEERS}
   )
   ClientFuture<ExternalServerInstance.ReportHeartbeatResponse> reportHeartbeat(String state, List<String> visiblePeers);
   
   /**
    * Built once, when the interface is first initialized, and shared by every user. Every name is
    * taken from the constants below, so the registered attributes, parameters and events stay in
    * step with the getters and setters. The HTML entities in descriptions, such as &#x27;, are
    * kept as literal text.
    */
   public static final CapabilityDefinition DEFINITION = 
   		Definitions.capabilityBuilder()
            .withName(NAME)
            .withNamespace(NAMESPACE)
            .withDescription("A model of an external server instance." +
   			"\t\t\tAn external server instance is a physical server component that can be elected as a leader or standby in a logical        " +
   			"external server.  It&#x27;s a one to many relationship between an external server and an external server instance.")
            .withVersion("1.0")
            
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_EXTERNALSERVERID)
   			.withDescription("The ID of the external server entity associated with this ExternalServer instance. ")
   			.withType("string")
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_PLATFORMCLIENTID)
   			.withDescription("The ID of the PlatformClient associated with this ExternalServer instance.  The value is null if authMechanism &#x3D; NONE ")
   			.withType("string")
   			.optional()
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_IGMPINTF)
   			.withDescription("Name of the network interface (i.e., eth0) indicating the network to be used for IGMP leadership messages; has no effect when the election:transport is http.")
   			.withType("string")
   			.optional()
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_NAME)
   			.withDescription("Name of the external server entity")
   			.withType("string")
   			.writable()
   			.optional()
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_SERVERADDRESS)
   			.withDescription("the IP address or hostname and port of the server (and, optionally, its geographic location), where applicable. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.")
   			.withType("InetAddress")
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_STATE)
   			.withDescription("One of active or standby, as last reported by the agent. ")
   			.withType("enum<ACTIVE,STANDBY>")
   			.addEnumValue(STATE_ACTIVE)
   			.addEnumValue(STATE_STANDBY)
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_STATUS)
   			.withDescription("The online/offline status of this ExternalServer. Updated automatically based on this ExternalServer having an active web socket connection to the platform.")
   			.withType("string")
   			.optional()
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addAttribute(Definitions.attributeBuilder()
   			.withName(ExternalServerInstance.ATTR_LASTHEARTBEAT)
   			.withDescription("Last timestamp when &#x27;extserinst:ReportHeartbeat&#x27; is invoked by the instance.")
   			.withType("timestamp")
   			.optional()
   			.withMin("")
   			.withMax("")
   			.withDefaultValue("")
   			.withUnit("")
   		.build())
   		
   		.addMethod(Definitions.methodBuilder()
   			.withName(ExternalServerInstance.CMD_GENERATENEXTAUTHTOKEN)
   			.withDescription("Generate the next authorization token that this ExternalServer instance should use " +
   			"when authenticating itself with the ICE Server platform. Revokes the current (last) authentication token.")
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GenerateNextAuthTokenRequest.ATTR_CURRENTTOKEN)
   				.withDescription("The current token used to authenticate. This token will be revoked.")
   				.withType("string")
   			.build())
   			.addReturnValue(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GenerateNextAuthTokenResponse.ATTR_NEXTTOKEN)
   				.withDescription("The new authorization token to be used.")
   				.withType("string")
   			.build())
   		.build())
   		.addMethod(Definitions.methodBuilder()
   			.withName(ExternalServerInstance.CMD_DELETE)
   			.withDescription("Delete this ExternalServer instance.")
   		.build())
   		.addMethod(Definitions.methodBuilder()
   			.withName(ExternalServerInstance.CMD_REPORTSTATUS)
   			.withDescription("Report status in a JSON format")
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.ReportStatusRequest.ATTR_STATUS)
   				.withDescription("status report in JSON format")
   				.withType("string")
   			.build())
   			.addReturnValue(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.ReportStatusResponse.ATTR_REPORTID)
   				.withDescription("a report id associated with the newly reported status")
   				.withType("string")
   			.build())
   		.build())
   		.addMethod(Definitions.methodBuilder()
   			.withName(ExternalServerInstance.CMD_GETLATESTREPORT)
   			.withDescription("Return the latest report associated with the external server")
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GetLatestReportRequest.ATTR_REPORTTYPE)
   				.withDescription("report type")
   				.withType("enum<normal,heartbeat>")
   				.addEnumValue(ExternalServerInstance.GetLatestReportRequest.REPORTTYPE_NORMAL)
   				.addEnumValue(ExternalServerInstance.GetLatestReportRequest.REPORTTYPE_HEARTBEAT)
   			.build())
   			.addReturnValue(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GetLatestReportResponse.ATTR_REPORTID)
   				.withDescription("report id for the latest report")
   				.withType("string")
   			.build())
   			.addReturnValue(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GetLatestReportResponse.ATTR_CONTENT)
   				.withDescription("The report content")
   				.withType("string")
   			.build())
   		.build())
   		.addMethod(Definitions.methodBuilder()
   			.withName(ExternalServerInstance.CMD_REPORTHEARTBEAT)
   			.withDescription("Invoked by the agent to report its current state.  The property " +
   			"extserinst:lastHeartbeat is updated to the current timestamp whenever this " +
   			"method is successfully invoked.")
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.ReportHeartbeatRequest.ATTR_STATE)
   				.withDescription("external server&#x27;s state")
   				.withType("enum<ACTIVE,STANDBY>")
   				.addEnumValue(ExternalServerInstance.ReportHeartbeatRequest.STATE_ACTIVE)
   				.addEnumValue(ExternalServerInstance.ReportHeartbeatRequest.STATE_STANDBY)
   			.build())
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.ReportHeartbeatRequest.ATTR_VISIBLEPEERS)
   				.withDescription("A list of other peer ExternalServerInstance entity IDs who have successfully transmitted a candidate message to this peer instance.")
   				.withType("list<string>")
   			.build())
   		.build())
   		.addEvent(Definitions.eventBuilder()
   			.withName(ExternalServerInstance.GenerateNextAuthTokenResponse.NAME)
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GenerateNextAuthTokenResponse.ATTR_NEXTTOKEN)
   				.withDescription("The new authorization token to be used.")
   				.withType("string")
   			.build())
   		.build())
   		.addEvent(Definitions.eventBuilder()
   			.withName(ExternalServerInstance.DeleteResponse.NAME)
   		.build())
   		.addEvent(Definitions.eventBuilder()
   			.withName(ExternalServerInstance.ReportStatusResponse.NAME)
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.ReportStatusResponse.ATTR_REPORTID)
   				.withDescription("a report id associated with the newly reported status")
   				.withType("string")
   			.build())
   		.build())
   		.addEvent(Definitions.eventBuilder()
   			.withName(ExternalServerInstance.GetLatestReportResponse.NAME)
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GetLatestReportResponse.ATTR_REPORTID)
   				.withDescription("report id for the latest report")
   				.withType("string")
   			.build())
   			.addParameter(Definitions.parameterBuilder()
   				.withName(ExternalServerInstance.GetLatestReportResponse.ATTR_CONTENT)
   				.withDescription("The report content")
   				.withType("string")
   			.build())
   		.build())
   		.addEvent(Definitions.eventBuilder()
   			.withName(ExternalServerInstance.ReportHeartbeatResponse.NAME)
   		.build())
   	.build();
   
   class GenerateNextAuthTokenRequest extends ClientRequest {
      /**
       * NAME equals the command string, so the request type and the command it carries share one
       * name. The response classes instead use separate event names that end in Response.
       */
      public static final String NAME = CMD_GENERATENEXTAUTHTOKEN;
      /**
       * Holds the value 9, the same value as in every request class in this interface; nothing in
       * this interface reads it.
       */
      public static final int SINCE_API = 9;
      public static final String ATTR_CURRENTTOKEN = "currentToken";
      /**
       * Parsed once, when this nested class is initialized, from the same type string that
       * DEFINITION gives the currentToken parameter.
       */
      public static final AttributeType TYPE_CURRENTTOKEN = AttributeTypes.parse("string");
      
      /**
       * The constructor fixes the command name, so a new request only needs its attributes set.
       * The token stays unset until setCurrentToken is called.
       */
      public GenerateNextAuthTokenRequest() {
         setCommand(CMD_GENERATENEXTAUTHTOKEN);
      }
     
      /**
       * getAttribute returns an Object that is cast here. A stored value that is not a String
       * therefore throws ClassCastException at this point, not when it is set.
       */
      public String getCurrentToken() {
         return (String) getAttribute(ATTR_CURRENTTOKEN);
      }
      public void setCurrentToken(String currentToken) {
         setAttribute(ATTR_CURRENTTOKEN, currentToken);
      }
   }

   /**
    * Reply event for generateNextAuthToken. Its NAME matches the event that DEFINITION registers
    * with a single nextToken string parameter.
    */
   class GenerateNextAuthTokenResponse extends ClientEvent {
      public static final String NAME = "extserinst:GenerateNextAuthTokenResponse";
      public static final String ATTR_NEXTTOKEN = "nextToken";
      public static final AttributeType TYPE_NEXTTOKEN = AttributeTypes.parse("string");
      
      public GenerateNextAuthTokenResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public GenerateNextAuthTokenResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      /**
       * The first two constructors pass their arguments straight to ClientEvent. This third one
       * retypes a generic event by copying its attributes into a new HashMap, so the wrapper and
       * the source event do not share one map. The copy is shallow: mutable values inside it are
       * still shared.
       */
      public GenerateNextAuthTokenResponse(ClientEvent event) {
         super(
               event.getType(), 
               event.getSourceAddress(), 
               new HashMap<String, Object>(event.getAttributes())
         );
      }
      /**
       * Reads nextToken from the attribute map and casts it to String. A stored value of any other
       * type throws ClassCastException here.
       */
      public String getNextToken() {
         return (String) getAttribute(ATTR_NEXTTOKEN);
      }
   }
   
   /**
    * Request for CMD_DELETE. It carries no attributes, so setting the command in the constructor
    * is all it needs, which matches the empty parameters list on delete().
    */
   class DeleteRequest extends ClientRequest {
      public static final String NAME = CMD_DELETE;
      public static final int SINCE_API = 9;
      
      public DeleteRequest() {
         setCommand(CMD_DELETE);
      }
     
   }

   /**
    * Empty reply to delete. It defines no getters, and DEFINITION registers its event with no
    * parameters, so receiving the event is itself the whole result.
    */
   class DeleteResponse extends ClientEvent {
      public static final String NAME = "extserinst:DeleteResponse";
      
      public DeleteResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      /**
       * Uses the same map-copying pattern as GenerateNextAuthTokenResponse, so this wrapper never
       * shares its attribute map with the source event.
       */
      public DeleteResponse(ClientEvent event) {
         super(
               event.getType(), 
               event.getSourceAddress(), 
               new HashMap<String, Object>(event.getAttributes())
         );
      }
   }
   
   /**
    * Request for CMD_REPORTSTATUS. The status text goes under the short key status. That key is
    * not the instance attribute ATTR_STATUS, whose value is extserinst:status; the two constants
    * share a simple name but hold different strings.
    */
   class ReportStatusRequest extends ClientRequest {
      public static final String NAME = CMD_REPORTSTATUS;
      public static final int SINCE_API = 9;
      public static final String ATTR_STATUS = "status";
      public static final AttributeType TYPE_STATUS = AttributeTypes.parse("string");
      
      public ReportStatusRequest() {
         setCommand(CMD_REPORTSTATUS);
      }
     
      public String getStatus() {
         return (String) getAttribute(ATTR_STATUS);
      }
      public void setStatus(String status) {
         setAttribute(ATTR_STATUS, status);
      }
   }

   /**
    * Reply to reportStatus. It carries one value, reportId, which is registered as the event's
    * only string parameter in DEFINITION.
    */
   class ReportStatusResponse extends ClientEvent {
      public static final String NAME = "extserinst:ReportStatusResponse";
      public static final String ATTR_REPORTID = "reportId";
      public static final AttributeType TYPE_REPORTID = AttributeTypes.parse("string");
      
      public ReportStatusResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public ReportStatusResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      public ReportStatusResponse(ClientEvent event) {
         super(
               event.getType(), 
               event.getSourceAddress(), 
               new HashMap<String, Object>(event.getAttributes())
         );
      }
      /**
       * Uses the short key reportId, the same string as GetLatestReportResponse.ATTR_REPORTID,
       * although each class declares its own constant for it.
       */
      public String getReportId() {
         return (String) getAttribute(ATTR_REPORTID);
      }
   }
   
   /**
    * Request for CMD_GETLATESTREPORT. It selects the kind of report to fetch through its single
    * reportType argument.
    */
   class GetLatestReportRequest extends ClientRequest {
      public static final String NAME = CMD_GETLATESTREPORT;
      public static final int SINCE_API = 9;
      public static final String ATTR_REPORTTYPE = "reportType";
      /**
       * This enum type is built from a literal list rather than from the REPORTTYPE_ constants
       * below. Adding a report type therefore means editing this list, those constants and the
       * DEFINITION enum together. These values are lowercase, unlike the uppercase ACTIVE and
       * STANDBY used for state.
       */
      public static final AttributeType TYPE_REPORTTYPE = AttributeTypes.enumOf(
            Arrays.asList("normal", "heartbeat"));
      public static final String REPORTTYPE_NORMAL = "normal";
      public static final String REPORTTYPE_HEARTBEAT = "heartbeat";
      
      public GetLatestReportRequest() {
         setCommand(CMD_GETLATESTREPORT);
      }
     
      public String getReportType() {
         return (String) getAttribute(ATTR_REPORTTYPE);
      }
      /**
       * Accepts any String; nothing in this setter checks it against TYPE_REPORTTYPE. For example,
       * passing NORMAL instead of REPORTTYPE_NORMAL is not caught here.
       */
      public void setReportType(String reportType) {
         setAttribute(ATTR_REPORTTYPE, reportType);
      }
   }

   /**
    * Reply to getLatestReport, carrying two values, reportId and content. DEFINITION registers
    * both as string parameters of this event and also as the return values of the command.
    */
   class GetLatestReportResponse extends ClientEvent {
      public static final String NAME = "extserinst:GetLatestReportResponse";
      public static final String ATTR_REPORTID = "reportId";
      public static final AttributeType TYPE_REPORTID = AttributeTypes.parse("string");
      public static final String ATTR_CONTENT = "content";
      public static final AttributeType TYPE_CONTENT = AttributeTypes.parse("string");
      
      public GetLatestReportResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public GetLatestReportResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      public GetLatestReportResponse(ClientEvent event) {
         super(
               event.getType(), 
               event.getSourceAddress(), 
               new HashMap<String, Object>(event.getAttributes())
         );
      }
      /**
       * Like the other getters, this casts the stored Object to String, so a missing key and a
       * wrongly typed value are not told apart here beyond the cast.
       */
      public String getContent() {
         return (String) getAttribute(ATTR_CONTENT);
      }
      public String getReportId() {
         return (String) getAttribute(ATTR_REPORTID);
      }
   }
   
   class ReportHeartbeatRequest extends ClientRequest {
      public static final String NAME = CMD_REPORTHEARTBEAT;
      public static final int SINCE_API = 9;
      public static final String ATTR_STATE = "state";
      /**
       * Uses the same ACTIVE and STANDBY strings as the outer STATE_ constants but declares its
       * own copies. Both sets, this list and the DEFINITION enum all need the same spelling for a
       * reported state to match the stored attribute's values.
       */
      public static final AttributeType TYPE_STATE = AttributeTypes.enumOf(
            Arrays.asList("ACTIVE", "STANDBY"));
      public static final String STATE_ACTIVE = "ACTIVE";
      public static final String STATE_STANDBY = "STANDBY";
      /**
       * visiblePeers holds peer instance ids as a list of strings, matching the list<string> type
       * declared in DEFINITION and parsed into TYPE_VISIBLEPEERS.
       */
      public static final String ATTR_VISIBLEPEERS = "visiblePeers";
      public static final AttributeType TYPE_VISIBLEPEERS = AttributeTypes.parse("list<string>");
      
      public ReportHeartbeatRequest() {
         setCommand(CMD_REPORTHEARTBEAT);
      }
     
      public String getState() {
         return (String) getAttribute(ATTR_STATE);
      }
      public void setState(String state) {
         setAttribute(ATTR_STATE, state);
      }

      /**
       * The cast to List<String> is unchecked because generics are erased at runtime. Only the
       * List part is checked here, so a non-String element fails later, when that element is read
       * as a String.
       */
      @SuppressWarnings("unchecked")
      public List<String> getVisiblePeers() {
         return (List<String>) getAttribute(ATTR_VISIBLEPEERS);
      }
      public void setVisiblePeers(List<String> visiblePeers) {
         setAttribute(ATTR_VISIBLEPEERS, visiblePeers);
      }
   }

   /**
    * Empty reply to reportHeartbeat, like DeleteResponse, and DEFINITION registers its event with
    * no parameters. The effect of a heartbeat shows up in the lastHeartbeat attribute, read
    * through getLastHeartbeat, rather than in this event.
    */
   class ReportHeartbeatResponse extends ClientEvent {
      public static final String NAME = "extserinst:ReportHeartbeatResponse";
      
      public ReportHeartbeatResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public ReportHeartbeatResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      /**
       * Copies the source event's attributes into a new map, like every other response class here,
       * even though this event defines no attributes of its own to read.
       */
      public ReportHeartbeatResponse(ClientEvent event) {
         super(
               event.getType(), 
               event.getSourceAddress(), 
               new HashMap<String, Object>(event.getAttributes())
         );
      }
   }
   
}
