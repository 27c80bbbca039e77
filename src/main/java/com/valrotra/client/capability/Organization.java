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
import java.util.List;
import java.util.Map;

/**
 * A model of an organization. An organization is loosely equivalent to a tenant in a multi-tenant system. All
 *		resources and entities are associated with an Organization.
 */
public interface Organization extends Capability {
	
	/**
	 * Prefix of every attribute, command and event name in this interface, for example "org:name"
	 * and "org:AddContact". Those names are spelled out as literals, so changing this value alone
	 * renames none of them.
	 */
	public final static String NAMESPACE = "org";
	/**
	 * Inside each nested class this is hidden by that class's own NAME, which holds the full
	 * command or event name.
	 */
	public final static String NAME = "Organization";
	
	/**
	 * The human-readable name of this Organization.
	 */
	public final static String ATTR_NAME = "org:name";

	/**
	 * A mapping of contact-type to Person ID used to store the organization's business and system administration contact. This field has no operational impact. It exists as an a note for other administrators.
	 */
	public final static String ATTR_CONTACTS = "org:contacts";

	/**
	 * The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP.
	 */
	public final static String ATTR_DOMAIN = "org:domain";

	/**
	 * The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the '@' symbol) match the Organization's domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, BASIC is assumed.
	 */
	public final static String ATTR_AUTHMECHANISM = "org:authMechanism";

	/**
	 * A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details.
	 */
	public final static String ATTR_AUTHPROFILE = "org:authProfile";

	/**
	 * An array of InetAddress objects (IP address/hostname, port and GPS coordinate) representing endpoints that a client can use to reach the server. In geo-redundant setups multiple endpoints may exists; each representing the ingress and physical location of a cluster. When client's lose their connection to the platform, they will reconnect by choosing an endpoint from this list using the 'serverConnMechanism' as the selection strategy.
	 */
	public final static String ATTR_SERVERADDRESSES = "org:serverAddresses";

	/**
	 * Specifies the algorithm that clients should use when choosing an endpoint where to reconnect to the platform. RANDOM means to choose an endpoint at random. ROUNDROBIN means to choose the first endpoint first, the second endpoint when the first cannot be reached, and so on (returning to the first endpoint when all options have been exhausted). LOCATION means that clients should connect to endpoints in order of their physical distance from the client. When location is unavailable, this method behaves as ROUNDROBIN. IDENTITY means that clients should always reconnect to the server they initially connected to.
	 */
	public final static String ATTR_SERVERCONNMECHANISM = "org:serverConnMechanism";

	/**
	 * Organization-specific configuration
	 */
	public final static String ATTR_CONFIG = "org:config";

	/**
	 * Values of the authMechanism attribute. They equal the enum in DEFINITION and are repeated in
	 * UpdateAuthenticationRequest.
	 */
	public final static String AUTHMECHANISM_BASIC = "BASIC";
	public final static String AUTHMECHANISM_LDAP = "LDAP";
	public final static String AUTHMECHANISM_SSO_AZURE_AD = "SSO_AZURE_AD";

	/**
	 * Values of the writable serverConnMechanism attribute, and they must match the enum in
	 * DEFINITION. setServerConnMechanism takes a plain String, so its signature does not limit it
	 * to these four.
	 */
	public final static String SERVERCONNMECHANISM_RANDOM = "RANDOM";
	public final static String SERVERCONNMECHANISM_ROUNDROBIN = "ROUNDROBIN";
	public final static String SERVERCONNMECHANISM_LOCATION = "LOCATION";
	public final static String SERVERCONNMECHANISM_IDENTITY = "IDENTITY";

	public final static CapabilityDefinition DEFINITION = 
		Definitions
			.capabilityBuilder()
				.withNamespace(NAMESPACE)
				.withName(NAME)
				.withDescription("A model of an organization. An organization is loosely equivalent to a tenant in a multi-tenant system. All"
						+ "\t\tresources and entities are associated with an Organization.")
				.withVersion("1.0")
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:name")
								.withDescription("The human-readable name of this Organization.")
								.withType("string")
								.withMin("")
								.withMax("")
								.withDefaultValue("")
								.withUnit("")
								.build()
					)
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:contacts")
								.withDescription("A mapping of contact-type to Person ID used to store the organization&#x27;s business and system administration contact. This field has no operational impact. It exists as an a note for other administrators.")
								.withType("map<list<string>>")
								.withMin("")
								.withMax("")
								.withDefaultValue("")
								.withUnit("")
								.build()
					)
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:domain")
								.withDescription("The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP.")
								.withType("string")
								.withMin("")
								.withMax("")
								.withDefaultValue("")
								.withUnit("")
								.build()
					)
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:authMechanism")
								.withDescription("The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the &#x27;@&#x27; symbol) match the Organization&#x27;s domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, BASIC is assumed.")
								.withType("enum<BASIC,LDAP,SSO_AZURE_AD>")
								.optional()
								.addEnumValue("BASIC")
								.addEnumValue("LDAP")
								.addEnumValue("SSO_AZURE_AD")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build()
					)
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:authProfile")
								.withDescription("A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details.")
								.withType("map<string>")
								.withMin("")
								.withMax("")
								.withDefaultValue("")
								.withUnit("")
								.build()
					)
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:serverAddresses")
								.withDescription("An array of InetAddress objects (IP address/hostname, port and GPS coordinate) representing endpoints that a client can use to reach the server. In geo-redundant setups multiple endpoints may exists; each representing the ingress and physical location of a cluster. When client&#x27;s lose their connection to the platform, they will reconnect by choosing an endpoint from this list using the &#x27;serverConnMechanism&#x27; as the selection strategy.")
								.withType("list<InetAddress>")
								.writable()
								.optional()
								.withMin("")
								.withMax("")
								.withDefaultValue("")
								.withUnit("")
								.build()
					)
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:serverConnMechanism")
								.withDescription("Specifies the algorithm that clients should use when choosing an endpoint where to reconnect to the platform. RANDOM means to choose an endpoint at random. ROUNDROBIN means to choose the first endpoint first, the second endpoint when the first cannot be reached, and so on (returning to the first endpoint when all options have been exhausted). LOCATION means that clients should connect to endpoints in order of their physical distance from the client. When location is unavailable, this method behaves as ROUNDROBIN. IDENTITY means that clients should always reconnect to the server they initially connected to.")
								.withType("enum<RANDOM,ROUNDROBIN,LOCATION,IDENTITY>")
								.writable()
								.optional()
								.addEnumValue("RANDOM")
								.addEnumValue("ROUNDROBIN")
								.addEnumValue("LOCATION")
								.addEnumValue("IDENTITY")
								.withMin("")
								.withMax("")
								.withDefaultValue("")
								.withUnit("")
								.build()
					)
				.addAttribute(
						Definitions
							.attributeBuilder()
								.withName("org:config")
								.withDescription("Organization-specific configuration")
								.withType("OrganizationConfig")
								.writable()
								.optional()
								.withMin("")
								.withMax("")
								.withDefaultValue("")
								.withUnit("")
								.build()
					)
				.addMethod(
						Definitions
							.methodBuilder()
								.withName("org:AddContact")
								.withDescription("Add a contact to this Organization.")
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("contactType")
									.withDescription("The type of contact.")
									.withType("enum<billing_contact,config_admin,super_user>")
									.addEnumValue("billing_contact")
									.addEnumValue("config_admin")
									.addEnumValue("super_user")
									.build()
								)
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("userId")
									.withDescription("The ID of the Person entity associated with this contact.")
									.withType("string")
									.build()
								)
							.build()
					)
				.addMethod(
						Definitions
							.methodBuilder()
								.withName("org:UpdateAuthentication")
								.withDescription("Modify the active authentication mechanism used by the Organization.")
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("domain")
									.withDescription("The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP. When null, the existing &#x27;domain&#x27; value is not changed.")
									.withType("string")
									.build()
								)
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("authMechanism")
									.withDescription("The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the &#x27;@&#x27; symbol) match the Organization&#x27;s domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, the current value is not changed.")
									.withType("enum<BASIC,LDAP,SSO_AZURE_AD>")
									.addEnumValue("BASIC")
									.addEnumValue("LDAP")
									.addEnumValue("SSO_AZURE_AD")
									.build()
								)
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("authProfile")
									.withDescription("A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details. When null, the current value is not changed.")
									.withType("map<string>")
									.build()
								)
							.addReturnValue(
								Definitions
									.parameterBuilder()
									.withName("organization")
									.withDescription("The updated Organization object.")
									.withType("Organization")
									.build()
								)
							.build()
					)
				.addMethod(
						Definitions
							.methodBuilder()
								.withName("org:UploadCertStoreData")
								.withDescription("Upload 3 certificate store data to the ICE Server. ")
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("clientCertStore")
									.withDescription("The base64-encoded client CertStore content. ")
									.withType("string")
									.build()
								)
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("serverCertStore")
									.withDescription("The base64-encoded infrastructure CertStore content. ")
									.withType("string")
									.build()
								)
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("assemblyPointCertStore")
									.withDescription("The base64-encoded rally point CertStore content. ")
									.withType("string")
									.build()
								)
							.addReturnValue(
								Definitions
									.parameterBuilder()
									.withName("certStoreHash")
									.withDescription("A hash value that represents this new set of CertStore data")
									.withType("string")
									.build()
								)
							.build()
					)
				.addMethod(
						Definitions
							.methodBuilder()
								.withName("org:ConfigureLinguisticService")
								.withDescription("Configure the organization&#x27;s linguistic service.")
								.addParameter(
								Definitions
									.parameterBuilder()
									.withName("linguisticServiceDescriptor")
									.withDescription("LinguisticServiceDescriptor type object that captures common attributes in configuring a linguistic service for an organization")
									.withType("LinguisticServiceDescriptor")
									.build()
								)
							.build()
					)
				.addMethod(
						Definitions
							.methodBuilder()
								.withName("org:GetLinguisticServiceConfig")
								.withDescription("Get organization level LinguisticServiceDescriptor data.")
							.addReturnValue(
								Definitions
									.parameterBuilder()
									.withName("linguisticServiceDescriptor")
									.withDescription("LinguisticServiceDescriptor type object that captures common attributes in configuring a linguistic service for an organization")
									.withType("LinguisticServiceDescriptor")
									.build()
								)
							.build()
					)
				.addMethod(
						Definitions
							.methodBuilder()
								.withName("org:RetrieveCertStoreData")
								.withDescription("Retrieve 3 certificate store data from the ICE Server. ")
							.addReturnValue(
								Definitions
									.parameterBuilder()
									.withName("clientCertStore")
									.withDescription("The base64-encoded client CertStore content. ")
									.withType("string")
									.build()
								)
							.addReturnValue(
								Definitions
									.parameterBuilder()
									.withName("serverCertStore")
									.withDescription("The base64-encoded infrastructure CertStore content. ")
									.withType("string")
									.build()
								)
							.addReturnValue(
								Definitions
									.parameterBuilder()
									.withName("assemblyPointCertStore")
									.withDescription("The base64-encoded rally point CertStore content. ")
									.withType("string")
									.build()
								)
							.addReturnValue(
								Definitions
									.parameterBuilder()
									.withName("certStoreHash")
									.withDescription("A hash value that represents this new set of CertStore data")
									.withType("string")
									.build()
								)
							.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:CertStoreUploaded")
								.withDescription("Emitted when a new set of CertStore data has been uploaded successfully.")
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("certStoreHash")
									.withDescription("A hash value that represents this new set of CertStore data.")
									.withType("string")
									.build()
								)
							.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:LinguisticServiceUpdated")
								.withDescription("Emitted when &#x27;org:ConfigureLinguisticService&#x27; is invoked successfully.")
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("linguisticServiceDescriptor")
									.withDescription("Newly updated data")
									.withType("LinguisticServiceDescriptor")
									.build()
								)
							.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:AddContactResponse")
								.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:UpdateAuthenticationResponse")
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("organization")
									.withDescription("The updated Organization object.")
									.withType("Organization")
									.build()
								)
							.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:UploadCertStoreDataResponse")
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("certStoreHash")
									.withDescription("A hash value that represents this new set of CertStore data")
									.withType("string")
									.build()
								)
							.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:ConfigureLinguisticServiceResponse")
								.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:GetLinguisticServiceConfigResponse")
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("linguisticServiceDescriptor")
									.withDescription("LinguisticServiceDescriptor type object that captures common attributes in configuring a linguistic service for an organization")
									.withType("LinguisticServiceDescriptor")
									.build()
								)
							.build()
					)
				.addEvent(
						Definitions
							.eventBuilder()
								.withName("org:RetrieveCertStoreDataResponse")
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("clientCertStore")
									.withDescription("The base64-encoded client CertStore content. ")
									.withType("string")
									.build()
								)
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("serverCertStore")
									.withDescription("The base64-encoded infrastructure CertStore content. ")
									.withType("string")
									.build()
								)
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("assemblyPointCertStore")
									.withDescription("The base64-encoded rally point CertStore content. ")
									.withType("string")
									.build()
								)
							.addParameter(
								Definitions
									.parameterBuilder()
									.withName("certStoreHash")
									.withDescription("A hash value that represents this new set of CertStore data")
									.withType("string")
									.build()
								)
							.build()
					)
				.build();

	public final static String CMD_ADDCONTACT = "org:AddContact";
	/**
	 * The names in parameters follow the order of the Java arguments. They must equal the
	 * parameter names of org:AddContact in DEFINITION and the ATTR_ constants of
	 * AddContactRequest.
	 */
	@Command(value=CMD_ADDCONTACT, parameters={"contactType","userId"}) 
	public ClientFuture<AddContactResponse> addContact(String contactType, String userId); 

	public final static String CMD_UPDATEAUTHENTICATION = "org:UpdateAuthentication";
	/**
	 * Domain, authMechanism and authProfile are not writable in DEFINITION and have no setters, so
	 * this command is the only way offered here to change them. The names in parameters follow the
	 * order of the Java arguments. They must equal the parameter names of org:UpdateAuthentication
	 * in DEFINITION and the ATTR_ constants of UpdateAuthenticationRequest.
	 */
	@Command(value=CMD_UPDATEAUTHENTICATION, parameters={"domain","authMechanism","authProfile"}) 
	public ClientFuture<UpdateAuthenticationResponse> updateAuthentication(String domain, String authMechanism, Map<String, String> authProfile); 

	public final static String CMD_UPLOADCERTSTOREDATA = "org:UploadCertStoreData";
	/**
	 * All three stores are plain strings in this signature. Nothing here checks that they are
	 * base64, and the order must match the parameter list in DEFINITION.
	 */
	@Command(value=CMD_UPLOADCERTSTOREDATA, parameters={"clientCertStore","serverCertStore","assemblyPointCertStore"}) 
	public ClientFuture<UploadCertStoreDataResponse> uploadCertStoreData(String clientCertStore, String serverCertStore, String assemblyPointCertStore); 

	public final static String CMD_CONFIGURELINGUISTICSERVICE = "org:ConfigureLinguisticService";
	/**
	 * The LinguisticServiceDescriptor structure travels as a plain Map<String, Object>. Server
	 * addresses, config and the returned Organization are handled the same way. This signature
	 * checks no field inside the map.
	 */
	@Command(value=CMD_CONFIGURELINGUISTICSERVICE, parameters={"linguisticServiceDescriptor"}) 
	public ClientFuture<ConfigureLinguisticServiceResponse> configureLinguisticService(Map<String, Object> linguisticServiceDescriptor); 

	public final static String CMD_GETLINGUISTICSERVICECONFIG = "org:GetLinguisticServiceConfig";
	/**
	 * The empty parameters list matches the method, which takes no arguments.
	 */
	@Command(value=CMD_GETLINGUISTICSERVICECONFIG, parameters={}) 
	public ClientFuture<GetLinguisticServiceConfigResponse> getLinguisticServiceConfig(); 

	public final static String CMD_RETRIEVECERTSTOREDATA = "org:RetrieveCertStoreData";
	/**
	 * The empty parameters list matches the method, which takes no arguments.
	 */
	@Command(value=CMD_RETRIEVECERTSTOREDATA, parameters={}) 
	public ClientFuture<RetrieveCertStoreDataResponse> retrieveCertStoreData(); 

	/**
	 * The human-readable name of this Organization.
	 */
	@GetAttribute("org:name")
	public String getName(); 

	/**
	 * A mapping of contact-type to Person ID used to store the organization&#x27;s business and system administration contact. This field has no operational impact. It exists as an a note for other administrators.
	 */
	@GetAttribute("org:contacts")
	public Map<String, List<String>> getContacts(); 

	/**
	 * The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP.
	 */
	@GetAttribute("org:domain")
	public String getDomain(); 

	/**
	 * The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the &#x27;@&#x27; symbol) match the Organization&#x27;s domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, BASIC is assumed.
	 */
	@GetAttribute("org:authMechanism")
	public String getAuthMechanism(); 

	/**
	 * A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details.
	 */
	@GetAttribute("org:authProfile")
	public Map<String, String> getAuthProfile(); 

	/**
	 * An array of InetAddress objects (IP address/hostname, port and GPS coordinate) representing endpoints that a client can use to reach the server. In geo-redundant setups multiple endpoints may exists; each representing the ingress and physical location of a cluster. When client&#x27;s lose their connection to the platform, they will reconnect by choosing an endpoint from this list using the &#x27;serverConnMechanism&#x27; as the selection strategy.
	 */
	@GetAttribute("org:serverAddresses")
	public List<Map<String, Object>> getServerAddresses(); 

	/**
	 * An array of InetAddress objects (IP address/hostname, port and GPS coordinate) representing endpoints that a client can use to reach the server. In geo-redundant setups multiple endpoints may exists; each representing the ingress and physical location of a cluster. When client&#x27;s lose their connection to the platform, they will reconnect by choosing an endpoint from this list using the &#x27;serverConnMechanism&#x27; as the selection strategy.
	 */
	@SetAttribute("org:serverAddresses")
	public void setServerAddresses(List<Map<String, Object>> serverAddresses); 

	/**
	 * Specifies the algorithm that clients should use when choosing an endpoint where to reconnect to the platform. RANDOM means to choose an endpoint at random. ROUNDROBIN means to choose the first endpoint first, the second endpoint when the first cannot be reached, and so on (returning to the first endpoint when all options have been exhausted). LOCATION means that clients should connect to endpoints in order of their physical distance from the client. When location is unavailable, this method behaves as ROUNDROBIN. IDENTITY means that clients should always reconnect to the server they initially connected to.
	 */
	@GetAttribute("org:serverConnMechanism")
	public String getServerConnMechanism(); 

	/**
	 * Specifies the algorithm that clients should use when choosing an endpoint where to reconnect to the platform. RANDOM means to choose an endpoint at random. ROUNDROBIN means to choose the first endpoint first, the second endpoint when the first cannot be reached, and so on (returning to the first endpoint when all options have been exhausted). LOCATION means that clients should connect to endpoints in order of their physical distance from the client. When location is unavailable, this method behaves as ROUNDROBIN. IDENTITY means that clients should always reconnect to the server they initially connected to.
	 */
	@SetAttribute("org:serverConnMechanism")
	public void setServerConnMechanism(String serverConnMechanism); 

	/**
	 * Organization-specific configuration
	 */
	@GetAttribute("org:config")
	public Map<String, Object> getConfig(); 

	/**
	 * Organization-specific configuration
	 */
	@SetAttribute("org:config")
	public void setConfig(Map<String, Object> config); 

	/**
	 * Member classes of an interface are implicitly public and static, so these requests and
	 * events are created without any Organization instance.
	 */
	public class AddContactRequest extends ClientRequest {

		/**
		 * The type of contact.
		 */
		public final static String ATTR_CONTACTTYPE = "contactType";

		/**
		 * The ID of the Person entity associated with this contact.
		 */
		public final static String ATTR_USERID = "userId";

		/**
		 * These are the only values TYPE_CONTACTTYPE is built from. setContactType takes a plain
		 * String, so its signature does not limit input to them.
		 */
		public final static String CONTACTTYPE_BILLING_CONTACT = "billing_contact";
		public final static String CONTACTTYPE_CONFIG_ADMIN = "config_admin";
		public final static String CONTACTTYPE_SUPER_USER = "super_user";

		public final static String NAME = "org:AddContact";
		/**
		 * Only request classes carry SINCE_API; response and event classes have none.
		 */
		public final static int SINCE_API = 1;
		/**
		 * Built from the three CONTACTTYPE_ constants, in the order of the contactType enum in
		 * DEFINITION. A new contact type must be added to both.
		 */
		public final static AttributeType TYPE_CONTACTTYPE = AttributeTypes.enumOf(Arrays.asList(CONTACTTYPE_BILLING_CONTACT,CONTACTTYPE_CONFIG_ADMIN,CONTACTTYPE_SUPER_USER));
		public final static AttributeType TYPE_USERID = AttributeTypes.parse("string");

		/**
		 * The constructor sets the command, so a request built with no further calls is already
		 * addressed to org:AddContact. NAME and CMD_ADDCONTACT hold the same string.
		 */
		public AddContactRequest() {
			setCommand(CMD_ADDCONTACT);
		}

		public String getContactType() {
				// The cast throws ClassCastException if the stored value is not a String. A null
				// value passes through as null.
				return (String) getAttribute(ATTR_CONTACTTYPE);
		}

		public void setContactType(String contactType) {
			setAttribute(ATTR_CONTACTTYPE, contactType);
		}

		public String getUserId() {
				return (String) getAttribute(ATTR_USERID);
		}

		public void setUserId(String userId) {
			setAttribute(ATTR_USERID, userId);
		}

	}

	/**
	 * org:AddContactResponse has no parameters in DEFINITION, so this class defines no attributes
	 * or getters.
	 */
	public class AddContactResponse extends ClientEvent {

		public final static String NAME = "org:AddContactResponse";

		/**
		 * The caller supplies the event name; NAME is not applied here. The event classes further
		 * down set NAME themselves.
		 */
		public AddContactResponse(String eventName, String sourceAddress) {
			super(eventName, sourceAddress);
		}

		public AddContactResponse(String eventName, String sourceAddress, Map<String, Object> attributes) {
			super(eventName, sourceAddress, attributes);
		}

		public AddContactResponse(ClientEvent event) {
			// Keeps the type and source address of the given event and copies its attributes into
			// a new HashMap. The copy is shallow, so nested values stay shared with the source. A
			// null attribute map makes the HashMap constructor throw NullPointerException.
			super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

	}

	/**
	 * The setters store each value under its ATTR_ name; how a null is stored depends on
	 * ClientRequest.setAttribute.
	 */
	public class UpdateAuthenticationRequest extends ClientRequest {

		/**
		 * The domain name used to identify this Organization. When LDAP authorization is enabled, usernames matching this domain will be authenticated via LDAP. When null, the existing &#x27;domain&#x27; value is not changed.
		 */
		public final static String ATTR_DOMAIN = "domain";

		/**
		 * The mechanism used for authenticating users logging into the system. BASIC means that credentials will be validated only against the local database of Person entities. LDAP means that usernames whose domain portion (everything to the right of the &#x27;@&#x27; symbol) match the Organization&#x27;s domain will be authenticated using the configured LDAP integration. All other usernames will be authenticated using the BASIC mechanism. When not specified, the current value is not changed.
		 */
		public final static String ATTR_AUTHMECHANISM = "authMechanism";

		/**
		 * A mapping of attribute-value pairs specific to configuring the authentication mechanism. See written documentation for details. When null, the current value is not changed.
		 */
		public final static String ATTR_AUTHPROFILE = "authProfile";

		/**
		 * These hold the same values as the interface-level AUTHMECHANISM_ constants and hide them
		 * inside this class. A new mechanism must be added here, at the interface level, in both
		 * enum lists of DEFINITION, and in TYPE_AUTHMECHANISM.
		 */
		public final static String AUTHMECHANISM_BASIC = "BASIC";
		public final static String AUTHMECHANISM_LDAP = "LDAP";
		public final static String AUTHMECHANISM_SSO_AZURE_AD = "SSO_AZURE_AD";

		public final static String NAME = "org:UpdateAuthentication";
		public final static int SINCE_API = 1;
		public final static AttributeType TYPE_DOMAIN = AttributeTypes.parse("string");
		/**
		 * Built from the three constants above, in the order of the enum declared for the
		 * authMechanism parameter in DEFINITION.
		 */
		public final static AttributeType TYPE_AUTHMECHANISM = AttributeTypes.enumOf(Arrays.asList(AUTHMECHANISM_BASIC,AUTHMECHANISM_LDAP,AUTHMECHANISM_SSO_AZURE_AD));
		public final static AttributeType TYPE_AUTHPROFILE = AttributeTypes.parse("map<string>");

		public UpdateAuthenticationRequest() {
			setCommand(CMD_UPDATEAUTHENTICATION);
		}

		public String getDomain() {
				return (String) getAttribute(ATTR_DOMAIN);
		}

		public void setDomain(String domain) {
			setAttribute(ATTR_DOMAIN, domain);
		}

		public String getAuthMechanism() {
				return (String) getAttribute(ATTR_AUTHMECHANISM);
		}

		public void setAuthMechanism(String authMechanism) {
			setAttribute(ATTR_AUTHMECHANISM, authMechanism);
		}

		public Map<String,String> getAuthProfile() {
				// The cast is unchecked, so at run time only the Map itself is verified. A map
				// holding non-String values passes here and fails later with ClassCastException
				// where a value is used as a String.
				return (Map<String,String>) getAttribute(ATTR_AUTHPROFILE);
		}

		public void setAuthProfile(Map<String,String> authProfile) {
			setAttribute(ATTR_AUTHPROFILE, authProfile);
		}

	}

	public class UpdateAuthenticationResponse extends ClientEvent {

		/**
		 * The updated Organization object.
		 */
		public final static String ATTR_ORGANIZATION = "organization";

		public final static String NAME = "org:UpdateAuthenticationResponse";
		/**
		 * The type is parsed by name, while getOrganization handles the value as a Map.
		 */
		public final static AttributeType TYPE_ORGANIZATION = AttributeTypes.parse("Organization");

		/**
		 * The event name comes from the caller, not from NAME.
		 */
		public UpdateAuthenticationResponse(String eventName, String sourceAddress) {
			super(eventName, sourceAddress);
		}

		public UpdateAuthenticationResponse(String eventName, String sourceAddress, Map<String, Object> attributes) {
			super(eventName, sourceAddress, attributes);
		}

		public UpdateAuthenticationResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

		public Map<String,Object> getOrganization() {
			// TYPE_ORGANIZATION names the type Organization, but the value is read as a Map. The
			// cast is unchecked and verifies only that the value is a Map.
			return (Map<String,Object>) getAttribute(ATTR_ORGANIZATION);
		}

	}

	/**
	 * Three strings travel in one request. The reply carries only certStoreHash for the new set,
	 * and the same hash is also carried by org:CertStoreUploaded.
	 */
	public class UploadCertStoreDataRequest extends ClientRequest {

		/**
		 * The base64-encoded client CertStore content.
		 */
		public final static String ATTR_CLIENTCERTSTORE = "clientCertStore";

		/**
		 * The base64-encoded infrastructure CertStore content.
		 */
		public final static String ATTR_SERVERCERTSTORE = "serverCertStore";

		/**
		 * The base64-encoded rally point CertStore content.
		 */
		public final static String ATTR_ASSEMBLYPOINTCERTSTORE = "assemblyPointCertStore";

		public final static String NAME = "org:UploadCertStoreData";
		/**
		 * Later than the contact and authentication commands, which carry 1.
		 */
		public final static int SINCE_API = 10;
		public final static AttributeType TYPE_CLIENTCERTSTORE = AttributeTypes.parse("string");
		public final static AttributeType TYPE_SERVERCERTSTORE = AttributeTypes.parse("string");
		public final static AttributeType TYPE_ASSEMBLYPOINTCERTSTORE = AttributeTypes.parse("string");

		public UploadCertStoreDataRequest() {
			setCommand(CMD_UPLOADCERTSTOREDATA);
		}

		public String getClientCertStore() {
				return (String) getAttribute(ATTR_CLIENTCERTSTORE);
		}

		public void setClientCertStore(String clientCertStore) {
			setAttribute(ATTR_CLIENTCERTSTORE, clientCertStore);
		}

		public String getServerCertStore() {
				return (String) getAttribute(ATTR_SERVERCERTSTORE);
		}

		public void setServerCertStore(String serverCertStore) {
			setAttribute(ATTR_SERVERCERTSTORE, serverCertStore);
		}

		public String getAssemblyPointCertStore() {
				return (String) getAttribute(ATTR_ASSEMBLYPOINTCERTSTORE);
		}

		public void setAssemblyPointCertStore(String assemblyPointCertStore) {
			setAttribute(ATTR_ASSEMBLYPOINTCERTSTORE, assemblyPointCertStore);
		}

	}

	/**
	 * The hash here is also carried by org:CertStoreUploaded.
	 */
	public class UploadCertStoreDataResponse extends ClientEvent {

		/**
		 * A hash value that represents this new set of CertStore data
		 */
		public final static String ATTR_CERTSTOREHASH = "certStoreHash";

		public final static String NAME = "org:UploadCertStoreDataResponse";
		public final static AttributeType TYPE_CERTSTOREHASH = AttributeTypes.parse("string");

		public UploadCertStoreDataResponse(String eventName, String sourceAddress) {
			super(eventName, sourceAddress);
		}

		public UploadCertStoreDataResponse(String eventName, String sourceAddress, Map<String, Object> attributes) {
			super(eventName, sourceAddress, attributes);
		}

		public UploadCertStoreDataResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

		public String getCertStoreHash() {
			return (String) getAttribute(ATTR_CERTSTOREHASH);
		}

	}

	/**
	 * The single attribute shares the name linguisticServiceDescriptor with the matching response
	 * and event. A rename has to reach all three plus DEFINITION.
	 */
	public class ConfigureLinguisticServiceRequest extends ClientRequest {

		/**
		 * LinguisticServiceDescriptor type object that captures common attributes in configuring a linguistic service for an organization
		 */
		public final static String ATTR_LINGUISTICSERVICEDESCRIPTOR = "linguisticServiceDescriptor";

		public final static String NAME = "org:ConfigureLinguisticService";
		public final static int SINCE_API = 11;
		/**
		 * The type is parsed by name, while the accessors below handle the value as a Map.
		 */
		public final static AttributeType TYPE_LINGUISTICSERVICEDESCRIPTOR = AttributeTypes.parse("LinguisticServiceDescriptor");

		public ConfigureLinguisticServiceRequest() {
			setCommand(CMD_CONFIGURELINGUISTICSERVICE);
		}

		public Map<String,Object> getLinguisticServiceDescriptor() {
				// The cast is unchecked. Only the outer Map type is verified, not its keys or
				// values.
				return (Map<String,Object>) getAttribute(ATTR_LINGUISTICSERVICEDESCRIPTOR);
		}

		public void setLinguisticServiceDescriptor(Map<String,Object> linguisticServiceDescriptor) {
			setAttribute(ATTR_LINGUISTICSERVICEDESCRIPTOR, linguisticServiceDescriptor);
		}

	}

	/**
	 * org:ConfigureLinguisticServiceResponse has no parameters in DEFINITION, so this class has no
	 * getters. The new descriptor is carried by org:LinguisticServiceUpdated instead.
	 */
	public class ConfigureLinguisticServiceResponse extends ClientEvent {

		public final static String NAME = "org:ConfigureLinguisticServiceResponse";

		public ConfigureLinguisticServiceResponse(String eventName, String sourceAddress) {
			super(eventName, sourceAddress);
		}

		public ConfigureLinguisticServiceResponse(String eventName, String sourceAddress, Map<String, Object> attributes) {
			super(eventName, sourceAddress, attributes);
		}

		public ConfigureLinguisticServiceResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

	}

	/**
	 * Has no parameters; the command set in the constructor is the whole request.
	 */
	public class GetLinguisticServiceConfigRequest extends ClientRequest {

		public final static String NAME = "org:GetLinguisticServiceConfig";
		public final static int SINCE_API = 11;

		public GetLinguisticServiceConfigRequest() {
			setCommand(CMD_GETLINGUISTICSERVICECONFIG);
		}

	}

	public class GetLinguisticServiceConfigResponse extends ClientEvent {

		/**
		 * LinguisticServiceDescriptor type object that captures common attributes in configuring a linguistic service for an organization
		 */
		public final static String ATTR_LINGUISTICSERVICEDESCRIPTOR = "linguisticServiceDescriptor";

		public final static String NAME = "org:GetLinguisticServiceConfigResponse";
		public final static AttributeType TYPE_LINGUISTICSERVICEDESCRIPTOR = AttributeTypes.parse("LinguisticServiceDescriptor");

		public GetLinguisticServiceConfigResponse(String eventName, String sourceAddress) {
			super(eventName, sourceAddress);
		}

		public GetLinguisticServiceConfigResponse(String eventName, String sourceAddress, Map<String, Object> attributes) {
			super(eventName, sourceAddress, attributes);
		}

		public GetLinguisticServiceConfigResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

		/**
		 * The cast is unchecked and verifies only that the value is a Map, not its contents.
		 */
		public Map<String,Object> getLinguisticServiceDescriptor() {
			return (Map<String,Object>) getAttribute(ATTR_LINGUISTICSERVICEDESCRIPTOR);
		}

	}

	/**
	 * Takes no parameters; the command set in the constructor is the whole request.
	 */
	public class RetrieveCertStoreDataRequest extends ClientRequest {

		public final static String NAME = "org:RetrieveCertStoreData";
		public final static int SINCE_API = 16;

		public RetrieveCertStoreDataRequest() {
			setCommand(CMD_RETRIEVECERTSTOREDATA);
		}

	}

	/**
	 * Mirrors the four return values of org:RetrieveCertStoreData in DEFINITION: the three stores
	 * plus their hash.
	 */
	public class RetrieveCertStoreDataResponse extends ClientEvent {

		/**
		 * The base64-encoded client CertStore content.
		 */
		public final static String ATTR_CLIENTCERTSTORE = "clientCertStore";

		/**
		 * The base64-encoded infrastructure CertStore content.
		 */
		public final static String ATTR_SERVERCERTSTORE = "serverCertStore";

		/**
		 * The base64-encoded rally point CertStore content.
		 */
		public final static String ATTR_ASSEMBLYPOINTCERTSTORE = "assemblyPointCertStore";

		/**
		 * A hash value that represents this new set of CertStore data
		 */
		public final static String ATTR_CERTSTOREHASH = "certStoreHash";

		public final static String NAME = "org:RetrieveCertStoreDataResponse";
		public final static AttributeType TYPE_CLIENTCERTSTORE = AttributeTypes.parse("string");
		public final static AttributeType TYPE_SERVERCERTSTORE = AttributeTypes.parse("string");
		public final static AttributeType TYPE_ASSEMBLYPOINTCERTSTORE = AttributeTypes.parse("string");
		public final static AttributeType TYPE_CERTSTOREHASH = AttributeTypes.parse("string");

		public RetrieveCertStoreDataResponse(String eventName, String sourceAddress) {
			super(eventName, sourceAddress);
		}

		public RetrieveCertStoreDataResponse(String eventName, String sourceAddress, Map<String, Object> attributes) {
			super(eventName, sourceAddress, attributes);
		}

		public RetrieveCertStoreDataResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

		public String getClientCertStore() {
			return (String) getAttribute(ATTR_CLIENTCERTSTORE);
		}

		public String getServerCertStore() {
			return (String) getAttribute(ATTR_SERVERCERTSTORE);
		}

		public String getAssemblyPointCertStore() {
			return (String) getAttribute(ATTR_ASSEMBLYPOINTCERTSTORE);
		}

		public String getCertStoreHash() {
			return (String) getAttribute(ATTR_CERTSTOREHASH);
		}

	}

	/**
	 * Carries the same certStoreHash attribute name as UploadCertStoreDataResponse and
	 * RetrieveCertStoreDataResponse.
	 */
	public class CertStoreUploadedEvent extends ClientEvent {

		/**
		 * A hash value that represents this new set of CertStore data.
		 */
		public final static String ATTR_CERTSTOREHASH = "certStoreHash";

		public final static String NAME = "org:CertStoreUploaded";
		public final static AttributeType TYPE_CERTSTOREHASH = AttributeTypes.parse("string");

		/**
		 * The name is always NAME; only the source address comes from the caller.
		 */
		public CertStoreUploadedEvent(String sourceAddress) {
			super(NAME, sourceAddress);
		}

		public CertStoreUploadedEvent(String sourceAddress, Map<String, Object> attributes) {
			super(NAME, sourceAddress, attributes);
		}

		/**
		 * Unlike the response classes, this copy forces the event name to NAME and drops the type
		 * of the given event. Wrapping any ClientEvent therefore yields an org:CertStoreUploaded
		 * event with that event's attributes. The attributes go into a new HashMap, which is a
		 * shallow copy. Adding or removing keys here leaves the source event untouched, but nested
		 * maps and lists stay shared. The HashMap constructor throws NullPointerException if
		 * getAttributes returns null.
		 */
		public CertStoreUploadedEvent(ClientEvent event) {
			super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

		public String getCertStoreHash() {
			return (String) getAttribute(ATTR_CERTSTOREHASH);
		}

	}

	public class LinguisticServiceUpdatedEvent extends ClientEvent {

		/**
		 * Newly updated data
		 */
		public final static String ATTR_LINGUISTICSERVICEDESCRIPTOR = "linguisticServiceDescriptor";

		public final static String NAME = "org:LinguisticServiceUpdated";
		public final static AttributeType TYPE_LINGUISTICSERVICEDESCRIPTOR = AttributeTypes.parse("LinguisticServiceDescriptor");

		/**
		 * The name is always NAME; only the source address comes from the caller.
		 */
		public LinguisticServiceUpdatedEvent(String sourceAddress) {
			super(NAME, sourceAddress);
		}

		public LinguisticServiceUpdatedEvent(String sourceAddress, Map<String, Object> attributes) {
			super(NAME, sourceAddress, attributes);
		}

		public LinguisticServiceUpdatedEvent(ClientEvent event) {
			// Works like the CertStoreUploadedEvent copy. The name is forced to NAME whatever the
			// given event's type, and the attributes are copied shallowly into a new HashMap. A
			// null attribute map throws NullPointerException.
			super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}

		/**
		 * The cast is unchecked and verifies only that the value is a Map, not its contents.
		 */
		public Map<String,Object> getLinguisticServiceDescriptor() {
			return (Map<String,Object>) getAttribute(ATTR_LINGUISTICSERVICEDESCRIPTOR);
		}

	}

}
