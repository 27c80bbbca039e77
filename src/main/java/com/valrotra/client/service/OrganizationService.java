package com.valrotra.client.service;

import talvator.icetak.AuthMechanism;
import talvator.icetak.ServerConnMechanism;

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
 * Commands related to Organization(tenant) management.
 */
public interface OrganizationService extends Service {
	/**
    * The unique name of this service.
    */
   public final static String NAME = "OrganizationService";
   
   /**
    * The default service namespace for use when building service addresses.
    */
   public final static String NAMESPACE = "org";
   
   /**
    * The unique name (also called Type) of the ListAllOrganizations command.
    */
   public final static String CMD_LISTALLORGANIZATIONS = NAMESPACE + ":ListAllOrganizations";
   
   /**
    * The unique name (also called Type) of the CreateOrganization command.
    */
   public final static String CMD_CREATEORGANIZATION = NAMESPACE + ":CreateOrganization";
   
   /**
    * The service descriptor. 
    * @see com.valrotra.capability.definition.ServiceDefinition
    */
   public final static ServiceDefinition DEFINITION = 
   		Definitions.serviceBuilder()
   			.withName("OrganizationService")
   			.withNamespace("org")
   			.withDescription("Service APIs for managing Organizations (tenants) in an ICE Server system.\t\t\t\t" + 
   					"Note that as of release 1.1.0, Instant Connect Enterprise clients (ICE Mobile and ICE Desktop) do not support\t\t" + 
   					"multi-tenant deployments. These clients will always use the default Organization.")
   			.withVersion("1.0")
   			.addMethod(
					Definitions.methodBuilder()
						.withName("CreateOrganization")
						.withDescription("Create a new organization.")
						.addParameter(
								Definitions.parameterBuilder()
									.withName("name")
									.withDescription("The human-readable name of the organization.")
									.withType("string")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("state")
									.withDescription("The operational state of the Organization. Does not affect operation, but exists as a status field for system administrators.")
									.withType("enum<NEW,ACTIVE,INACTIVE>")
									.addEnumValue("NEW")
									.addEnumValue("ACTIVE")
									.addEnumValue("INACTIVE")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("domain")
									.withDescription("The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP.")
									.withType("string")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("authMechanism")
									.withDescription("The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the '@' symbol) match the Organization's domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, BASIC is assumed.")
									.withType("enum<BASIC,LDAP,SSO_AZURE_AD>")
									.addEnumValue("BASIC")
									.addEnumValue("LDAP")
									.addEnumValue("SSO_AZURE_AD")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("authProfile")
									.withDescription("A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details.")
									.withType("map<string>")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("serverAddresses")
									.withDescription("An array of InetAddress objects (IP address/hostname, port and GPS coordinate) representing endpoints that a client can use to reach the server. In geo-redundant setups multiple endpoints may exists; each representing the ingress and physical location of a cluster. When client's lose their connection to the platform, they will reconnect by choosing an endpoint from this list using the 'serverConnMechanism' as the selection strategy.")
									.withType("list<InetAddress>")
									.build()
						)
						.addParameter(
								Definitions.parameterBuilder()
									.withName("serverConnMechanism")
									.withDescription("Specifies the algorithm that clients should use when choosing an endpoint where to reconnect to the platform. RANDOM means to choose an endpoint at random. ROUNDROBIN means to choose the first endpoint first, the second endpoint when the first cannot be reached, and so on (returning to the first endpoint when all options have been exhausted). LOCATION means that clients should connect to endpoints in order of their physical distance from the client. When location is unavailable, this method behaves as ROUNDROBIN. IDENTITY means that clients should always reconnect to the server they initially connected to.")
									.withType("enum<RANDOM,ROUNDROBIN,LOCATION,IDENTITY>")
									.addEnumValue("RANDOM")
									.addEnumValue("ROUNDROBIN")
									.addEnumValue("LOCATION")
									.addEnumValue("IDENTITY")
									.build()
						)
						.addReturnValue(
								Definitions.parameterBuilder()
									.withName("organization")
									.withDescription("The Organization object just created.")
									.withType("Organization")
									.build()
						)
						.build()
   			)
   			.addMethod(
   					Definitions.methodBuilder()
   						.withName("ListAllOrganizations")
   						.withDescription("List all organizations.")
   						.addReturnValue(
   								Definitions.parameterBuilder()
   									.withName("organizations")
   									.withDescription("An array of all Organization objects defined in the system.")
   									.withType("list<Organization>")
   									.build()
   						)
   						.build()
   			)
   			.build();

   /**
    * Issues a request to invoke the <code>CreateOrganization</code> command.
    *
    * @param name
    *           The human-readable name of the organization.
    * @param state
    *           The operational state of the Organization. Does not affect operation, but exists as a status field for system administrators.
    * @param domain
    *           The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP.
    * @param authMechanism
    *           The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the '@' symbol) match the Organization's domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, BASIC is assumed.
    * @param authProfile
    *           A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details.
    * @param serverAddresses
    *           An array of InetAddress objects (IP address/hostname, port and GPS coordinate) representing endpoints that a client can use to reach the server. In geo-redundant setups multiple endpoints may exists; each representing the ingress and physical location of a cluster. When client's lose their connection to the platform, they will reconnect by choosing an endpoint from this list using the 'serverConnMechanism' as the selection strategy.
    * @param serverConnMechanism
    *           Specifies the algorithm that clients should use when choosing an endpoint where to reconnect to the platform. RANDOM means to choose an endpoint at random. ROUNDROBIN means to choose the first endpoint first, the second endpoint when the first cannot be reached, and so on (returning to the first endpoint when all options have been exhausted). LOCATION means that clients should connect to endpoints in order of their physical distance from the client. When location is unavailable, this method behaves as ROUNDROBIN. IDENTITY means that clients should always reconnect to the server they initially connected to.
    * 
    * @return A future whose result will be a <code>CreateOrganizationResponse</code> upon completion.
    */
   @Command(
      value = OrganizationService.CMD_CREATEORGANIZATION,
      parameters = { "name", "state", "domain", "authMechanism", "authProfile", "serverAddresses", "serverConnMechanism" }
   )
   public ClientFuture<CreateOrganizationResponse> createOrganization(String name, String state, String domain, String authMechanism, Map<String,String> authProfile, List<Map<String,Object>> serverAddresses, String serverConnMechanism);

   /**
    * Sends a <code>CreateOrganizationRequest</code> message.
    * @see com.valrotra.client.service.OrganizationService.CreateOrganizationRequest
    */
   public class CreateOrganizationRequest extends ClientRequest {
      /**
       * NAME is the same constant the constructor passes to setCommand, so the registered command
       * name and the command each request carries cannot drift apart.
       */
      public static final String NAME = OrganizationService.CMD_CREATEORGANIZATION;
      /**
       * The API level at which this command first exists. These organization requests start at 1,
       * while the P25 requests start at 5.
       */
      public static final int SINCE_API = 1;
      /**
       * The human-readable name of the organization.
       */
      public static final String ATTR_NAME = "name";
      /**
       * Each TYPE_ constant parses the same type string that DEFINITION gives the parameter. If
       * one changes without the other, the descriptor and the request disagree.
       */
      public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");

      /**
       * The cast throws ClassCastException if something other than a String was stored under this
       * key, for example through a generic setAttribute call.
       */
      public String getName() {
         return (String)this.getAttribute(ATTR_NAME);
      }

      public void setName(String name) {
         this.setAttribute(ATTR_NAME, name);
      }

      /**
       * The operational state of the Organization. Does not affect operation, but exists as a status field for system administrators.
       */
      public static final String ATTR_STATE = "state";
      /**
       * enumOf holds the same three names as DEFINITION's state enum and the STATE_ constants
       * below. A new state must be added in all three places.
       */
      public static final AttributeType TYPE_STATE = AttributeTypes.enumOf(Arrays.asList("NEW", "ACTIVE", "INACTIVE"));

      /**
       * setState accepts any String. These constants are the only thing that keeps callers to the
       * names listed in TYPE_STATE.
       */
      public static final String STATE_NEW = "NEW";
      public static final String STATE_ACTIVE = "ACTIVE";
      public static final String STATE_INACTIVE = "INACTIVE";

      public String getState() {
         return (String)this.getAttribute(ATTR_STATE);
      }

      public void setState(String state) {
         this.setAttribute(ATTR_STATE, state);
      }

      /**
       * The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP.
       */
      public static final String ATTR_DOMAIN = "domain";
      public static final AttributeType TYPE_DOMAIN = AttributeTypes.parse("string");

      /**
       * This is the default domain value. setDomain stores exactly what it is given and never
       * substitutes "*", so a caller who wants the default must pass it explicitly.
       */
      public static final String ATTR_DOMAIN_DEFAULT = "*";

      public String getDomain() {
         return (String)this.getAttribute(ATTR_DOMAIN);
      }

      public void setDomain(String domain) {
         this.setAttribute(ATTR_DOMAIN, domain);
      }

      /**
       * The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the '@' symbol) match the Organization's domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, BASIC is assumed.
       */
      public static final String ATTR_AUTHMECHANISM = "authMechanism";
      /**
       * The names must match the AUTHMECHANISM_ constants and the enum in DEFINITION, in the same
       * spelling.
       */
      public static final AttributeType TYPE_AUTHMECHANISM = AttributeTypes.enumOf(Arrays.asList("BASIC", "LDAP", "SSO_AZURE_AD"));

      public static final String AUTHMECHANISM_BASIC = "BASIC";
      public static final String AUTHMECHANISM_LDAP = "LDAP";
      public static final String AUTHMECHANISM_SSO_AZURE_AD = "SSO_AZURE_AD";
      /**
       * Unlike the string constants above, this default is an AuthMechanism enum constant. A
       * String never equals an enum, so compare it to getAuthMechanism() through name().
       * getAuthMechanism does not fall back to this value.
       */
      public static final AuthMechanism ATTR_AUTHMECHANISM_DEFAULT = AuthMechanism.BASIC;

      public String getAuthMechanism() {
         return (String)this.getAttribute(ATTR_AUTHMECHANISM);
      }

      public void setAuthMechanism(String authMechanism) {
         this.setAttribute(ATTR_AUTHMECHANISM, authMechanism);
      }

      /**
       * A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details.
       */
      public static final String ATTR_AUTHPROFILE = "authProfile";
      public static final AttributeType TYPE_AUTHPROFILE = AttributeTypes.parse("map<string>");

      /**
       * The cast only checks that the value is a Map. If the map holds values that are not
       * Strings, the ClassCastException appears later, where an entry is read.
       */
      @SuppressWarnings("unchecked")
      public Map<String,String> getAuthProfile() {
         return (Map<String,String>)this.getAttribute(ATTR_AUTHPROFILE);
      }

      public void setAuthProfile(Map<String,String> authProfile) {
         this.setAttribute(ATTR_AUTHPROFILE, authProfile);
      }

      /**
       * An array of InetAddress objects (IP address/hostname, port and GPS coordinate) representing endpoints that a client can use to reach the server. In geo-redundant setups multiple endpoints may exists; each representing the ingress and physical location of a cluster. When client's lose their connection to the platform, they will reconnect by choosing an endpoint from this list using the 'serverConnMechanism' as the selection strategy.
       */
      public static final String ATTR_SERVERADDRESSES = "serverAddresses";
      /**
       * Each InetAddress entry travels as a plain Map<String,Object>, not as a
       * java.net.InetAddress. setServerAddresses does not inspect the keys inside each map.
       */
      public static final AttributeType TYPE_SERVERADDRESSES = AttributeTypes.parse("list<InetAddress>");

      /**
       * Only the outer List is checked at runtime. A wrong element type is not caught here and
       * fails later, where an element is used as a Map.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getServerAddresses() {
         return (List<Map<String,Object>>)this.getAttribute(ATTR_SERVERADDRESSES);
      }

      public void setServerAddresses(List<Map<String,Object>> serverAddresses) {
         this.setAttribute(ATTR_SERVERADDRESSES, serverAddresses);
      }

      /**
       * Specifies the algorithm that clients should use when choosing an endpoint where to reconnect to the platform. RANDOM means to choose an endpoint at random. ROUNDROBIN means to choose the first endpoint first, the second endpoint when the first cannot be reached, and so on (returning to the first endpoint when all options have been exhausted). LOCATION means that clients should connect to endpoints in order of their physical distance from the client. When location is unavailable, this method behaves as ROUNDROBIN. IDENTITY means that clients should always reconnect to the server they initially connected to.
       */
      public static final String ATTR_SERVERCONNMECHANISM = "serverConnMechanism";
      /**
       * The four names must match the SERVERCONNMECHANISM_ constants and the enum in DEFINITION.
       */
      public static final AttributeType TYPE_SERVERCONNMECHANISM = AttributeTypes.enumOf(Arrays.asList("RANDOM", "ROUNDROBIN", "LOCATION", "IDENTITY"));

      public static final String SERVERCONNMECHANISM_RANDOM = "RANDOM";
      public static final String SERVERCONNMECHANISM_ROUNDROBIN = "ROUNDROBIN";
      public static final String SERVERCONNMECHANISM_LOCATION = "LOCATION";
      public static final String SERVERCONNMECHANISM_IDENTITY = "IDENTITY";
      /**
       * This default is a ServerConnMechanism enum constant, not a String, so compare it by
       * name(). getServerConnMechanism does not fall back to it.
       */
      public static final ServerConnMechanism ATTR_SERVERCONNMECHANISM_DEFAULT = ServerConnMechanism.RANDOM;

      public String getServerConnMechanism() {
         return (String)this.getAttribute(ATTR_SERVERCONNMECHANISM);
      }

      public void setServerConnMechanism(String serverConnMechanism) {
         this.setAttribute(ATTR_SERVERCONNMECHANISM, serverConnMechanism);
      }

      /**
       * Every request is created with its command already set. The caller still sets the
       * destination address separately before sending.
       */
      public CreateOrganizationRequest() {
         setCommand(CMD_CREATEORGANIZATION);
      }
   }

   /**
    * Used to build an event of type <code>CreateOrganizationResponse</code>.
    * @see com.valrotra.client.service.OrganizationService.CreateOrganizationResponse 
    * @see com.valrotra.client.IrisClient
    */
   public class CreateOrganizationResponse extends ClientEvent {
      /**
       * The response type is the command type with "Response" appended, e.g.
       * "org:CreateOrganization" + "Response".
       */
      public static final String NAME = "org:CreateOrganizationResponse";

      /**
       * The Organization object just created.
       */
      public static final String ATTR_ORGANIZATION = "organization";
      public static final AttributeType TYPE_ORGANIZATION = AttributeTypes.parse("Organization");

      /**
       * The organization is returned as a raw attribute map. The unchecked cast verifies only that
       * the value is a Map.
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getOrganization() {
         return (Map<String,Object>)this.getAttribute(ATTR_ORGANIZATION);
      }

      /**
       * The attributes are copied into a new HashMap, so adding or removing keys on this response
       * does not change the source event's map. The copy is shallow, so nested maps and lists,
       * including the organization itself, stay shared.
       */
      public CreateOrganizationResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
      public CreateOrganizationResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public CreateOrganizationResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   }

   /**
    * Issues a request to invoke the <code>ListAllOrganizations</code> command.
    *
    * @return A future whose result will be a <code>ListAllOrganizationsResponse</code> upon completion.
    */
   @Command(
      value = OrganizationService.CMD_LISTALLORGANIZATIONS,
      parameters = {  }
   )
   public ClientFuture<ListAllOrganizationsResponse> listAllOrganizations();

   /**
    * Sends a <code>ListAllOrganizationsRequest</code> message.
    * @see com.valrotra.client.service.OrganizationService.ListAllOrganizationsRequest
    */
   public class ListAllOrganizationsRequest extends ClientRequest {
      public static final String NAME = OrganizationService.CMD_LISTALLORGANIZATIONS;
      public static final int SINCE_API = 1;
      
      public ListAllOrganizationsRequest() {
         setCommand(CMD_LISTALLORGANIZATIONS);
      }
   }

   /**
    * Used to build an event of type <code>ListAllOrganizationsResponse</code>.
    * @see com.valrotra.client.service.OrganizationService.ListAllOrganizationsResponse 
    * @see com.valrotra.client.IrisClient
    */
   public class ListAllOrganizationsResponse extends ClientEvent {
      /**
       * This follows the same naming rule as the create response: "org:ListAllOrganizations" +
       * "Response".
       */
      public static final String NAME = "org:ListAllOrganizationsResponse";

      /**
       * An array of all Organization objects defined in the system.
       */
      public static final String ATTR_ORGANIZATIONS = "organizations";
      public static final AttributeType TYPE_ORGANIZATIONS = AttributeTypes.parse("list<Organization>");

      /**
       * Only the List is checked at runtime. Each element is assumed to be an attribute map and is
       * not verified.
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getOrganizations() {
         return (List<Map<String,Object>>)this.getAttribute(ATTR_ORGANIZATIONS);
      }

      /**
       * The copy is shallow: the organizations list and its maps are still shared with the source
       * event.
       */
      public ListAllOrganizationsResponse(ClientEvent event) {
         this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
      public ListAllOrganizationsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListAllOrganizationsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   }
}
