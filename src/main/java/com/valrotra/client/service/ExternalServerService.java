/*
 * Declares the client contract for the external server service in the "extser" namespace. For each
 * of four operations it provides a request class that stores arguments as named, typed attributes,
 * a response class that reads named attributes back from an event, a CMD_ constant and an
 * annotated method. Request constructors set their command from NAMESPACE: "extser" +
 * ":GenerateToken" gives "extser:GenerateToken", equal to CMD_GENERATETOKEN. DEFINITION describes
 * the same operations, parameters, return values and enum values as metadata. Names, types and
 * enum lists are written out separately there, so both places must be changed together.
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
 * As interface members, the nested classes are implicitly public and static. NAMESPACE and NAME
 * are declared near the end, yet the nested classes above can still use them.
 */
public interface ExternalServerService extends Service {

    /**
     * Marked deprecated. It still builds the ListAllExternalServers command with an organization
     * id and a server type.
     */
    @Deprecated
    class ListAllExternalServersRequest extends ClientRequest {

      /**
       * The command is set in the constructor, so every instance is bound to this operation before
       * any attribute is added.
       */
      public ListAllExternalServersRequest() {
         super();
         // NAME resolves to "extser:ListAllExternalServers", the same text as
         // CMD_LISTALLEXTERNALSERVERS.
         setCommand(NAME);
      }

      public static final String NAME = NAMESPACE + ":ListAllExternalServers";
            
      
   
/**
 * This key is shared by the getter and setter below, and TYPE_ORGANIZATIONID records its declared
 * type as a plain string.
 */
public static final String ATTR_ORGANIZATIONID = "organizationId";
public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

/**
 * Casts the stored attribute to String, so a value of another type under this key fails with
 * ClassCastException.
 */
public String getOrganizationId() {
   return (String)this.getAttribute(ATTR_ORGANIZATIONID);
}

public void setOrganizationId(String organizationId) {
   this.setAttribute(ATTR_ORGANIZATIONID, organizationId);
}
/**
 * API level this request is declared with: 1 here, 2 for GenerateToken, and 13 for
 * CreateExternalServerV3 and GetLatestSystemHealthInfo.
 */
public static final int SINCE_API = 1;

   
public static final String ATTR_SERVERTYPE = "serverType";
/**
 * Lists the sixteen allowed server types. The same list appears in the SERVERTYPE_ constants below
 * and twice in DEFINITION, once as the enum type string and once as addEnumValue calls. A new type
 * must therefore be added in all of these places.
 */
public static final AttributeType TYPE_SERVERTYPE = AttributeTypes.enumOf(Arrays.asList(
                         "DFSIG",
                         "FIXEDSTATION",
                         "NEXEDGE_RADIO_GATEWAY",
                         "NEXEDGE_RADIO_SYSTEM",
                         "PATCHAGENT",
                         "REFLECTOR",
                         "REGISTRAR",
                         "REST",
                         "SIP",
                         "P25ISSIG_RADIO_GATEWAY",
                         "P25ISSIG_RADIO_SYSTEM",
                         "RECORDING_AGENT",
                         "DESKTOP_SERVER",
                         "ICE_CONTROL",
                         "RALLY_POINT",
                         "DYNA_AI"
                  ));

public String getServerType() {
   return (String)this.getAttribute(ATTR_SERVERTYPE);
}

/**
 * Stores the string as given. The enum type above sits beside it as metadata, but this setter does
 * not consult it.
 */
public void setServerType(String serverType) {
   this.setAttribute(ATTR_SERVERTYPE, serverType);
}
   
     /**
      * Named forms of the sixteen enum values, one per entry in TYPE_SERVERTYPE and in the same
      * order, for callers to use instead of literals.
      */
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

   }


   /**
    * Typed view of the event that answers ListAllExternalServers.
    */
   static public class ListAllExternalServersResponse extends ClientEvent {

      /**
       * Keeps the event's type and source and puts its attributes into a new HashMap. Adding or
       * removing keys on the original event's map afterwards therefore leaves this response
       * unchanged, though the values themselves are shared rather than cloned.
       */
      public ListAllExternalServersResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * This constructor and the next build a response from its parts rather than from an existing
       * event.
       */
      public ListAllExternalServersResponse(String type, String source) {
         super(type, source);
      }

      public ListAllExternalServersResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }
      
      /**
       * Event name "extser:ListAllExternalServersResponse", formed from NAMESPACE the same way as
       * the request's NAME.
       */
      public static final String NAME = NAMESPACE + ":ListAllExternalServersResponse";
            
      
   
public static final String ATTR_SERVERS = "servers";
/**
 * Declared as a list of ExternalServer, but each server is read as a plain attribute map, which is
 * why the getter returns maps.
 */
public static final AttributeType TYPE_SERVERS = AttributeTypes.parse("list<ExternalServer>");

/**
 * The unchecked cast checks only that the value is a List. A list holding non-map elements fails
 * later, at the point where an element is used.
 */
public List<Map<String, Object>> getServers() {
   return (List<Map<String, Object>>)this.getAttribute(ATTR_SERVERS);
}
      
   }


/**
 * Written out in full. It equals NAMESPACE + ":ListAllExternalServers" and must stay equal to the
 * request's NAME.
 */
public static final String CMD_LISTALLEXTERNALSERVERS = "extser:ListAllExternalServers";
   /**
    * The annotation lists the argument names in the same order as the Java parameters, spelled
    * like the request's ATTR_ keys.
    */
   @Command(parameters = {"organizationId", "serverType"}, value = CMD_LISTALLEXTERNALSERVERS)
    ClientFuture<ListAllExternalServersResponse> listAllExternalServers(String organizationId, String serverType);

    /**
     * Request to create a server inside the group found by its group code. It carries nine
     * attributes, each with its own key and type constant.
     */
    class CreateExternalServerV3Request extends ClientRequest {

      public CreateExternalServerV3Request() {
         super();
         setCommand(NAME);
      }

      /**
       * Resolves to "extser:CreateExternalServerV3", matching CMD_CREATEEXTERNALSERVERV3.
       */
      public static final String NAME = NAMESPACE + ":CreateExternalServerV3";
            
      
   
public static final String ATTR_GROUPCODE = "groupCode";
public static final AttributeType TYPE_GROUPCODE = AttributeTypes.parse("string");

/**
 * The group code selects the group the new server is created under.
 */
public String getGroupCode() {
   return (String)this.getAttribute(ATTR_GROUPCODE);
}

public void setGroupCode(String groupCode) {
   this.setAttribute(ATTR_GROUPCODE, groupCode);
}
public static final int SINCE_API = 13;

   
public static final String ATTR_NAME = "name";
public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");

/**
 * Returns the server's name attribute, which is separate from the NAME constant holding the
 * command.
 */
public String getName() {
   return (String)this.getAttribute(ATTR_NAME);
}

public void setName(String name) {
   this.setAttribute(ATTR_NAME, name);
}

   
public static final String ATTR_DESCRIPTION = "description";
public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");

public String getDescription() {
   return (String)this.getAttribute(ATTR_DESCRIPTION);
}

public void setDescription(String description) {
   this.setAttribute(ATTR_DESCRIPTION, description);
}

   
public static final String ATTR_URL = "url";
public static final AttributeType TYPE_URL = AttributeTypes.parse("string");

public String getUrl() {
   return (String)this.getAttribute(ATTR_URL);
}

public void setUrl(String url) {
   this.setAttribute(ATTR_URL, url);
}

   
public static final String ATTR_SERVERADDRESS = "serverAddress";
/**
 * Declared type InetAddress, but carried as an attribute map. The getter and setter therefore use
 * Map rather than a Java address class.
 */
public static final AttributeType TYPE_SERVERADDRESS = AttributeTypes.parse("InetAddress");

public Map<String, Object> getServerAddress() {
   return (Map<String, Object>)this.getAttribute(ATTR_SERVERADDRESS);
}

public void setServerAddress(Map<String, Object> serverAddress) {
   this.setAttribute(ATTR_SERVERADDRESS, serverAddress);
}

   
public static final String ATTR_CUSTOMCONFIG = "customConfig";
/**
 * Typed as a generic object, so any map is accepted here. DEFINITION states that its expected
 * shape depends on the server type and that null falls back to the group's customConfig.
 */
public static final AttributeType TYPE_CUSTOMCONFIG = AttributeTypes.parse("object");

public Map<String, Object> getCustomConfig() {
   return (Map<String, Object>)this.getAttribute(ATTR_CUSTOMCONFIG);
}

public void setCustomConfig(Map<String, Object> customConfig) {
   this.setAttribute(ATTR_CUSTOMCONFIG, customConfig);
}

   
public static final String ATTR_DELETABLE = "deletable";
public static final AttributeType TYPE_DELETABLE = AttributeTypes.parse("boolean");
/**
 * This default is recorded only as a constant. setDeletable stores whatever it receives, and
 * nothing in this class substitutes true for a missing value.
 */
public static final boolean ATTR_DELETABLE_DEFAULT = true;

public Boolean getDeletable() {
   return (Boolean)this.getAttribute(ATTR_DELETABLE);
}

public void setDeletable(Boolean deletable) {
   this.setAttribute(ATTR_DELETABLE, deletable);
}

   
public static final String ATTR_ELECTIONPRIORITY = "electionPriority";
public static final AttributeType TYPE_ELECTIONPRIORITY = AttributeTypes.parse("int");
/**
 * Default 1 and minimum 0 are declared beside the attribute, and DEFINITION states that a lower
 * number means a higher priority. The setter passes the Integer through exactly as given.
 */
public static final int ATTR_ELECTIONPRIORITY_DEFAULT = 1;
public static final int ATTR_ELECTIONPRIORITY_MIN = 0;

public Integer getElectionPriority() {
   return (Integer)this.getAttribute(ATTR_ELECTIONPRIORITY);
}

public void setElectionPriority(Integer electionPriority) {
   this.setAttribute(ATTR_ELECTIONPRIORITY, electionPriority);
}

   
public static final String ATTR_FAILONINVALIDCONFIG = "failOnInvalidConfig";
public static final AttributeType TYPE_FAILONINVALIDCONFIG = AttributeTypes.parse("boolean");
/**
 * Default true, also recorded only as a constant. Per DEFINITION, true rejects an invalid
 * customConfig, while false still creates the entity with customConfig.validConfiguration set
 * false.
 */
public static final boolean ATTR_FAILONINVALIDCONFIG_DEFAULT = true;

public Boolean getFailOnInvalidConfig() {
   return (Boolean)this.getAttribute(ATTR_FAILONINVALIDCONFIG);
}

public void setFailOnInvalidConfig(Boolean failOnInvalidConfig) {
   this.setAttribute(ATTR_FAILONINVALIDCONFIG, failOnInvalidConfig);
}
   }


   /**
    * Answer to CreateExternalServerV3, exposing the created server as an attribute map plus an
    * optional token.
    */
   static public class CreateExternalServerV3Response extends ClientEvent {

      public CreateExternalServerV3Response(ClientEvent event) {
         // The attributes go into a new HashMap, so key changes on the source event do not reach
         // this response.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public CreateExternalServerV3Response(String type, String source) {
         super(type, source);
      }

      public CreateExternalServerV3Response(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }
      
      public static final String NAME = NAMESPACE + ":CreateExternalServerV3Response";
            
      
   
public static final String ATTR_SERVER = "server";
public static final AttributeType TYPE_SERVER = AttributeTypes.parse("ExternalServer");

/**
 * The server entity arrives as an attribute map. The cast checks only that the value is a Map.
 */
public Map<String, Object> getServer() {
   return (Map<String, Object>)this.getAttribute(ATTR_SERVER);
}
      
   
/**
 * DEFINITION states that the token is returned only when authMechanism is AUTHTOKEN, so callers
 * must expect no token in other cases.
 */
public static final String ATTR_TOKEN = "token";
public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");

public String getToken() {
   return (String)this.getAttribute(ATTR_TOKEN);
}
      
   }


public static final String CMD_CREATEEXTERNALSERVERV3 = "extser:CreateExternalServerV3";
   /**
    * Nine parameter names, in the order of the nine Java parameters and matching the request's
    * attribute keys.
    */
   @Command(parameters = {"groupCode", "name", "description", "url", "serverAddress", "customConfig", "deletable",
            "electionPriority", "failOnInvalidConfig"}, value = CMD_CREATEEXTERNALSERVERV3)
    ClientFuture<CreateExternalServerV3Response> createExternalServerV3(String groupCode, String name, String description, String url, Map<String, Object> serverAddress, Map<String, Object> customConfig, Boolean deletable, Integer electionPriority, Boolean failOnInvalidConfig);

    /**
     * Requests a new token for one server. Per DEFINITION, issuing it invalidates the previous
     * token, so the server must switch to the returned one.
     */
    class GenerateTokenRequest extends ClientRequest {

      public GenerateTokenRequest() {
         super();
         setCommand(NAME);
      }

      /**
       * Resolves to "extser:GenerateToken", matching CMD_GENERATETOKEN.
       */
      public static final String NAME = NAMESPACE + ":GenerateToken";
            
      
   
public static final String ATTR_SERVERID = "serverId";
public static final AttributeType TYPE_SERVERID = AttributeTypes.parse("string");

public String getServerId() {
   return (String)this.getAttribute(ATTR_SERVERID);
}

public void setServerId(String serverId) {
   this.setAttribute(ATTR_SERVERID, serverId);
}
/**
 * Declared at API level 2, between ListAllExternalServers at 1 and the two level-13 requests.
 */
public static final int SINCE_API = 2;
   }


   static public class GenerateTokenResponse extends ClientEvent {

      /**
       * Copies the event's attributes into a new HashMap, as the other response classes do.
       */
      public GenerateTokenResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public GenerateTokenResponse(String type, String source) {
         super(type, source);
      }

      public GenerateTokenResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }
      
      public static final String NAME = NAMESPACE + ":GenerateTokenResponse";
            
      
   
/**
 * Same key "token" as in CreateExternalServerV3Response; each response class declares its own
 * copy.
 */
public static final String ATTR_TOKEN = "token";
public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");

public String getToken() {
   return (String)this.getAttribute(ATTR_TOKEN);
}
      
   }


public static final String CMD_GENERATETOKEN = "extser:GenerateToken";
   /**
    * A single parameter name is given as a plain string rather than an array, which Java accepts
    * for an array-valued annotation element.
    */
   @Command(parameters = "serverId", value = CMD_GENERATETOKEN)
    ClientFuture<GenerateTokenResponse> generateToken(String serverId);

    /**
     * Requests the latest health statuses for one organization. DEFINITION states that a null
     * organization id means the default organization.
     */
    class GetLatestSystemHealthInfoRequest extends ClientRequest {

      public GetLatestSystemHealthInfoRequest() {
         super();
         setCommand(NAME);
      }

      /**
       * Resolves to "extser:GetLatestSystemHealthInfo", matching CMD_GETLATESTSYSTEMHEALTHINFO.
       */
      public static final String NAME = NAMESPACE + ":GetLatestSystemHealthInfo";
            
      
   
public static final String ATTR_ORGANIZATIONID = "organizationId";
public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

public String getOrganizationId() {
   return (String)this.getAttribute(ATTR_ORGANIZATIONID);
}

public void setOrganizationId(String organizationId) {
   this.setAttribute(ATTR_ORGANIZATIONID, organizationId);
}
public static final int SINCE_API = 13;
   }


   /**
    * Typed view of the health answer, holding an overall severity and a list of status entries.
    */
   static public class GetLatestSystemHealthInfoResponse extends ClientEvent {

      public GetLatestSystemHealthInfoResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public GetLatestSystemHealthInfoResponse(String type, String source) {
         super(type, source);
      }

      public GetLatestSystemHealthInfoResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }
      
      public static final String NAME = NAMESPACE + ":GetLatestSystemHealthInfoResponse";
            
      
   
/**
 * One of OK, WARN or ERROR, returned together with the statuses list. The same three values are
 * repeated in DEFINITION.
 */
public static final String ATTR_OVERALLSEVERITY = "overallSeverity";
public static final AttributeType TYPE_OVERALLSEVERITY = AttributeTypes.enumOf(Arrays.asList(
                         "OK",
                         "WARN",
                         "ERROR"
                  ));

/**
 * Returns the raw string, so callers compare it against the OVERALLSEVERITY_ constants below.
 */
public String getOverallSeverity() {
   return (String)this.getAttribute(ATTR_OVERALLSEVERITY);
}
   
     public static final String OVERALLSEVERITY_OK = "OK";
     public static final String OVERALLSEVERITY_WARN = "WARN";
     public static final String OVERALLSEVERITY_ERROR = "ERROR";

   
public static final String ATTR_STATUSES = "statuses";
public static final AttributeType TYPE_STATUSES = AttributeTypes.parse("list<HealthStatusDescriptor>");

/**
 * Each HealthStatusDescriptor is read as an attribute map. The unchecked cast checks only that the
 * value is a List.
 */
public List<Map<String, Object>> getStatuses() {
   return (List<Map<String, Object>>)this.getAttribute(ATTR_STATUSES);
}
      
   }


/**
 * Must stay equal to the request's NAME, "extser" + ":GetLatestSystemHealthInfo".
 */
public static final String CMD_GETLATESTSYSTEMHEALTHINFO = "extser:GetLatestSystemHealthInfo";
   @Command(parameters = "organizationId", value = CMD_GETLATESTSYSTEMHEALTHINFO)
    ClientFuture<GetLatestSystemHealthInfoResponse> getLatestSystemHealthInfo(String organizationId);

   /**
    * Prefix of every NAME and CMD_ string above. DEFINITION repeats it as the literal "extser",
    * and the two must stay identical.
    */
   public static final String NAMESPACE = "extser";
   public static final String NAME = "ExternalServerService";

   /**
    * Built once, when the interface is initialised. It lists CreateExternalServerV3,
    * ListAllExternalServers, GenerateToken and GetLatestSystemHealthInfo, each with parameters and
    * return values named like the request and response attribute keys. Nothing here is derived
    * from the classes above, so renaming an attribute, changing a type or editing an enum list
    * means editing both places. The serverType parameter repeats the sixteen values, both in its
    * enum type string and through addEnumValue.
    */
   public static final ServiceDefinition DEFINITION =
      Definitions.serviceBuilder()
      .withName("ExternalServerService")
      .withNamespace("extser")
      .withDescription("Service APIs for managing external servers.\t\t\t" +
        "An external server is an ICE Server software component that can communicates with the platform's services using\t\t" +
        "the same APIs that a user agent would (that is, an external server does not access the database or message bus\t\t" +
        "directly). However, unlike an end user, an external server has organization-level access to all services and\t\t" +
        "entities in the system.")
      .withVersion("1.0")
      
         .addMethod(
            Definitions.methodBuilder()
               .withName("CreateExternalServerV3")
               .withDescription("Create a new external server entity under an external server group identified by the groupCode.  This version is updated to support failover group.")
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("groupCode")
                        .withDescription("The groupCode of a external server group that uniquely identifies an external server group.")
                        .withType("string")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("name")
                        .withDescription("The human-readable name of this external server.")
                        .withType("string")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("description")
                        .withDescription("A human-readable description of this external server. This field has no impact on operation and serves purely as a note for system administrators.")
                        .withType("string")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("url")
                        .withDescription("The URL-formatted endpoint of the server, where applicable.")
                        .withType("string")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("serverAddress")
                        .withDescription("The IP address or hostname and port of the server. Note that geoLocation is not supported for this API; any value provided "
			+ "in this field will be ignored.  This field is required for certain serverType such as REGISTRAR.")
                        .withType("InetAddress")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("customConfig")
                        .withDescription("The exact type of the parameter is serverType specific.  If null, customConfig defined in the current ExternalServerGroup will be used.  "
			+ "i.e. For serverType NEXEDGE_RADIO_SYSTEM, it is KenwoodNexedgeRadioSystemConfig; "
			+ "For NEXEDGE_RADIO_GATEWAY, it is KenwoodNexedgeRadioGatewayConfig.")
                        .withType("object")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("deletable")
                        .withDescription("If false, this external server can not be deleted after it is created.")
                        .withType("boolean")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("electionPriority")
                        .withDescription("The election priority this external server has in an election.  A lower number indicates a higher priority.")
                        .withType("int")
                        .build())
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("failOnInvalidConfig")
                        .withDescription("When True and if customConfig is not valid for the serverType, error will be thrown and entity will not be created.  "
			+ "Otherwise, the entity will still be created, but customConfig.validConfiguration will be false.")
                        .withType("boolean")
                        .build())
                  .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("server")
                        .withDescription("The new external server entity.")
                        .withType("ExternalServer")
                        .build())
                  .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("token")
                        .withDescription("An authorization token with which the server can use, initially, to connect to the ICE Server.  "
			+ "The token is returned only if authMechanism is AUTHTOKEN.")
                        .withType("string")
                        .build())
               .build())
         
         .addMethod(
            Definitions.methodBuilder()
               .withName("ListAllExternalServers")
               .withDescription("List all external servers.")
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("Return all the External servers for the organization. If null, the default organization id will be used")
                        .withType("string")
                        .build())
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
                        .build())
                  .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("servers")
                        .withDescription("An array of all external servers defined in the system.")
                        .withType("list<ExternalServer>")
                        .build())
               .build())
         
         .addMethod(
            Definitions.methodBuilder()
               .withName("GenerateToken")
               .withDescription("Generate a new authentication token. This service 'rolls' the auth token used to "
			+ "connect to the platform by issuing a new token and invalidating the previous one.")
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("serverId")
                        .withDescription("The ID of the external server.")
                        .withType("string")
                        .build())
                  .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("token")
                        .withDescription("A string representing the new authentication token that the external server should use.")
                        .withType("string")
                        .build())
               .build())
         
         .addMethod(
            Definitions.methodBuilder()
               .withName("GetLatestSystemHealthInfo")
               .withDescription("Get a list of latest reported System health Statuses along with "
			+ "the overall severity.")
                  .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("Get a list of latest reported System health Statuses along with the overall severity for the organization. "
			+ "If null, the default organization id will be used")
                        .withType("string")
                        .build())
                  .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("overallSeverity")
                        .withDescription("An array of latest reported System health Statuses in the system.")
                        .withType("enum<OK,WARN,ERROR>")
                        .addEnumValue("OK")
                        .addEnumValue("WARN")
                        .addEnumValue("ERROR")
                        .build())
                  .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("statuses")
                        .withDescription("An array of latest reported System health Statuses in the system.")
                        .withType("list<HealthStatusDescriptor>")
                        .build())
               .build()
         )
   .build();
}
