/*
 * Declares the client contract for the person commands. It has three parts: a DEFINITION built
 * once from the definition builders, which describes fourteen methods and two events; one @Command
 * method per command, each returning a ClientFuture; and nested request, response and event
 * classes. A caller fills a request through its setters, each of which writes one ATTR_ key with
 * setAttribute. The request's constructor has already stamped the command with setCommand. Replies
 * and events arrive as ClientEvent objects, which the nested classes wrap and read back through
 * casting getters. The same command, parameter and attribute strings are repeated as literals in
 * DEFINITION, the annotations and the nested classes, so renaming one means renaming every copy.
 */
package com.valrotra.client.service;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every command string here is NAMESPACE, a colon and the method name given in DEFINITION. For
 * example, "person", ":" and "FindPersons" give CMD_FINDPERSONS. Each response NAME appends
 * "Response" to its command string. Each event NAME puts the namespace before the event name from
 * DEFINITION, as in person:LogsInquired.
 */
public interface PersonService extends Service {
	
	/**
	 * Passed to withNamespace in DEFINITION. Every CMD_ literal and every nested NAME spells this
	 * prefix out rather than building it from this constant, so changing the namespace means
	 * editing each of those literals as well.
	 */
	final static String NAMESPACE = "person";
	/**
	 * Passed to withName in DEFINITION. Each nested class declares its own static NAME, which
	 * hides this one inside that class's body. An unqualified NAME inside a nested class therefore
	 * means the command, response or event name, never this service name.
	 */
	final static String NAME = "PersonService";
	
	final static String CMD_FINDPERSONS = "person:FindPersons";
	final static String CMD_CREATEPERSON = "person:CreatePerson";
	final static String CMD_CREATEPERSONFORORGANIZATION = "person:CreatePersonForOrganization";
	/**
	 * One of two paging commands. This one moves through pages with an opaque token returned by
	 * the previous reply. CMD_PAGEPERSONSES addresses a page directly by number and size.
	 */
	final static String CMD_PAGEPERSONS = "person:PagePersons";
	/**
	 * Paired with CMD_DISABLEREST. Both take only a personId, one issuing the REST access token
	 * for that person and the other revoking it.
	 */
	final static String CMD_GENERATERESTTOKEN = "person:GenerateRestToken";
	/**
	 * First step of a two-call flow. Per DEFINITION this request produces the reset token, and
	 * CMD_RESETPASSWORD then takes that token together with the same username and the new
	 * password.
	 */
	final static String CMD_SENDPASSWORDRESET = "person:SendPasswordReset";
	final static String CMD_RESETPASSWORD = "person:ResetPassword";
	/**
	 * Unlike the reset flow, this command needs no token: it takes the new password and the
	 * username directly, and its reply carries a success flag.
	 */
	final static String CMD_UPDATEPASSWORDFORPERSON = "person:UpdatePasswordForPerson";
	final static String CMD_EXPIREUSERSESSIONS = "person:ExpireUserSessions";
	/**
	 * The UploadClientLogs reply and the LogsInquired event both use the attribute name jobId.
	 * Likewise CMD_VERBOSELOGGING and the VerboseLoggingRequested event both carry state,
	 * requestorUserId and deviceId.
	 */
	final static String CMD_UPLOADCLIENTLOGS = "person:UploadClientLogs";
	final static String CMD_RETRIEVESECRETMETADATA = "person:RetrieveSecretMetadata";
	/**
	 * Differs from CMD_PAGEPERSONS by more than the suffix. Its request adds organization, page
	 * number, page size, sort order, filters, detail flags and a geofence, and its reply reports a
	 * totalCount alongside the page.
	 */
	final static String CMD_PAGEPERSONSES = "person:PagePersonsEs";
	final static String CMD_DISABLEREST = "person:DisableRest";
	final static String CMD_VERBOSELOGGING = "person:VerboseLogging";

	public static final ServiceDefinition DEFINITION =  Definitions.serviceBuilder()
		.withName(NAME)
		.withNamespace(NAMESPACE)
		.withDescription("Service APIs for managing persons."
			+"\t\tA Person is a user of the Instant Connect Enterprise system who can log into ICE Server and access resources. A" 
			+"\t\tPerson exists for every user of the system, even if their identity or credentials are based on LDAP. Note" 
			+"\t\tthat 'tactical'-mode users do not necessarily have or require a Person entity in ICE Server as these users do" 
			+"\t\tnot have to log in for access to tactical channels.")
		.withVersion("1.0")
		.addMethod(
			Definitions.methodBuilder()
				.withName("CreatePerson")
				.withDescription("Create a new person in the same Organization as the caller, including login credentials and default authorization and channel grants. This is a deprecated, native 'REST' API intended for self-service creation of new users and may be removed in the future. Use 'CreatePersonForOrganization' instead.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("username")
						.withType("string")
						.withDescription("A string adhering to the from 'user@domain' that uniquely identifies this Person in the system. The domain portion of the username is matched against the Organization's domain to determine how to authenticate the user. When not specified, the email address will be assumed as the username.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("email")
						.withType("string")
						.withDescription("The primary email address of the Person.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("password")
						.withType("string")
						.withDescription("The password with which the Person will use to log into the system.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("organizationId")
						.withType("string")
						.withDescription("The ID of the Organization that this person belongs to. When not specified, the default Organization is implied.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("optin")
						.withType("string")
						.withDescription("When true, indicates that the person should receive notifications via email. Not currently used.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("isPublic")
						.withType("string")
						.withDescription("When true, the session created for the newly generated Person times out after 30 seconds, otherwise the default session timeout period is used (typically 14 days).")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("person")
						.withType("Person")
						.withDescription("A JSON-serialized Person entity whose attributes should be copied for this user.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("person")
						.withType("Person")
						.withDescription("The Person object that was just created.")
						.build()
				)
				.isRestful(true)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("CreatePersonForOrganization")
				.withDescription("Create a new person in a specified Organization, including login credentials and default authorization and channel grants.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("username")
						.withType("string")
						.withDescription("A string adhering to the from 'user@domain' that uniquely identifies this Person in the system. The domain portion of the username is matched against the Organization's domain to determine how to authenticate the user.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("email")
						.withType("string")
						.withDescription("The primary email address of the Person.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("password")
						.withType("string")
						.withDescription("The password with which the Person will use to log into the system.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("organizationId")
						.withType("string")
						.withDescription("The ID of the Organization that this person belongs to. When not specified, the default Organization is implied.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("optin")
						.withType("string")
						.withDescription("When true, indicates that the person should receive notifications via email. Not currently used.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("isPublic")
						.withType("string")
						.withDescription("When true, the session created for the newly generated Person times out after 30 seconds, otherwise the default session timeout period is used (typically 14 days).")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("person")
						.withType("Person")
						.withDescription("A JSON-serialized Person entity whose attributes should be copied for this user.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("person")
						.withType("Person")
						.withDescription("The Person object that was just created.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("SendPasswordReset")
				.withDescription("Generate a password reset token and notify the user. Not supported.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("username")
						.withType("string")
						.withDescription("The username of the person whose password should be reset.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("method")
						.withType("enum<email,ivr>")
						.withDescription("The method by which the user will be notified of their reset token. EMAIL indicates that an email should be sent to the user's email address. IVR means that an 'interactive voice response' telephone call should be made to the user's primary phone number.")
						.addEnumValue("email")
						.addEnumValue("ivr")
						.build()
				)
				.isRestful(true)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("ResetPassword")
				.withDescription("Reset a user's password via a password reset token retrieved from 'SendPasswordReset'. Not supported.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("username")
						.withType("string")
						.withDescription("The username of the person whose password should be reset.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("token")
						.withType("string")
						.withDescription("The password reset token that was received via email or IVR as a result of invoking 'SendPasswordReset'.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("password")
						.withType("string")
						.withDescription("The new password to be assigned to the user.")
						.build()
				)
				.isRestful(true)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("UpdatePasswordForPerson")
				.withDescription("Change the password for a given person.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("newPassword")
						.withType("string")
						.withDescription("The new password to be assigned to the user.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("username")
						.withType("string")
						.withDescription("The username of the person whose password should be changed.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("success")
						.withType("boolean")
						.withDescription("Password change success indicator.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("PagePersons")
				.withDescription("Retrieve a 'page' of users in the system. Because the set of people may be very large, this service acts as a generating function, returning a sequence of Person-entity 'pages' similar to a database cursor. See 'PagePersonsEs' for a more advanced version of this service.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("limit")
						.withType("int")
						.withDescription("The maximum number of Persons to be returned in each page. When not specified, 10 will be used.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("token")
						.withType("string")
						.withDescription("A token representing the 'page' of users to retrieve. When empty, the first page of users is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("nextToken")
						.withType("string")
						.withDescription("A token representing the next page of users in the sequence.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("persons")
						.withType("list<Person>")
						.withDescription("An array of Person entities comprising the current page of users. The order of Persons returned is undefined.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("FindPersons")
				.withDescription("Find Person entities matching a search query.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("organizationId")
						.withType("string")
						.withDescription("The ID of the Organization whose Person database is being queried. When not specified, the default Organization is implied.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("searchString")
						.withType("string")
						.withDescription("The search string. Any Person attribute matching the search string will be returned.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("limit")
						.withType("int")
						.withDescription("The maximum number of matching persons to return. When not specified, 10 will be used.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("filter")
						.withType("map<string>")
						.withDescription("A map of Person attribute to expected value. Persons returned will be filtered by this value. For example, to find only online persons, provide a Map containing the key 'status' and the value 'online'. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("includeChannelStatus")
						.withType("boolean")
						.withDescription("When true, each returned PersonDescriptor entry should contain latestChannelPresences. Default is false")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("includeLocation")
						.withType("boolean")
						.withDescription("When true, each returned PersonDescriptor entry should contain latestLocation. Default is false")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("persons")
						.withType("list<PersonDescriptor>")
						.withDescription("An array of Person objects matching the search query, not exceed 'limit' in length.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("PagePersonsEs")
				.withDescription("Enumerate Person entities for a given organization. Because the set of people may be very large, this service acts as a generating function, returning a sequence of Person-entity 'pages' similar to a database cursor.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("organizationId")
						.withType("string")
						.withDescription("The ID of the Organization whose Person database is being queried. When not specified, the default Organization is implied.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("pageNumber")
						.withType("int")
						.withDescription("The page number to retrieve. When not specified, 0 will be used.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("pageSize")
						.withType("int")
						.withDescription("The size (in number of Person entities) to retrieve. When not specified, 10 will be used.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("sortOrder")
						.withType("list<SortOrder>")
						.withDescription("An array of SortOrder objects defining the order in which returned Persons will be enumerated. When two Person entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("filter")
						.withType("map<string>")
						.withDescription("A map of Person attribute to expected value. Persons returned will be filtered by this value. For example, to page only online persons, provide a Map containing the key 'status' and the value 'online'. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("fullPersonObject")
						.withType("boolean")
						.withDescription("Indicator to return a list of persons as full objects or shortened version. By default false, which means a shortened version will be returned")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("includeChannelStatus")
						.withType("boolean")
						.withDescription("When true, each returned PersonDescriptor entry should contain latestChannelPresences. Default is false")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("includeLocation")
						.withType("boolean")
						.withDescription("When true, each returned PersonDescriptor entry should contain latestLocation. Default is false")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("geofenceFilter")
						.withType("Geofence")
						.withDescription("Will return persons that are within the given geofence.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("totalCount")
						.withType("long")
						.withDescription("The total number of Person entities defined in the given organization. Divide this by the pageSize to determine the number of pages available.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("persons")
						.withType("list<PersonDescriptor>")
						.withDescription("An array of Person entities representing the requested page.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("GenerateRestToken")
				.withDescription("Generate an API key that can be used to access ICE Server through RESTful web services. A user may have only a single token active active at any given time. If a access token was previously created for this user, the old token will be invalidated.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("personId")
						.withType("string")
						.withDescription("The ID of the Person to whom this API key belongs. The token generated by this method confers the same access privileges as this Person and any changes made to the system via the REST APIs using this token will be logged as having been performed by this user.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("token")
						.withType("string")
						.withDescription("A string representing the API key (access token) that can be used to authorize REST API calls.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("DisableRest")
				.withDescription("Revoke access to the REST APIs that was previously granted through a call to 'GenerateRestToken'. Has no effect if the given user does not have a REST API access token assigned to them.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("personId")
						.withType("string")
						.withDescription("The ID of the Person whose API access is being revoked.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("success")
						.withType("boolean")
						.withDescription("True if access to the REST API has been succesfully removed, false otherwise.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("RetrieveSecretMetadata")
				.withDescription("Retrieve a Person's 'secret' metadata, like RestToken, IP Telephony Digit ID, etc.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("personId")
						.withType("string")
						.withDescription("The ID of the Person whose metadata is being retrieved.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("secretMetadata")
						.withType("map<string>")
						.withDescription("A map of secret metadata about the Person.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("ExpireUserSessions")
				.withDescription("Force the termination of a Person's active user sessions. This effectively logs a user off from the ICE Server. Any session tokens previously issued to the user will be revoked and the user will need to use their username and password credentials to reconnect to the system.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("personId")
						.withType("string")
						.withDescription("The ID of the Person whose session should be expired.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("UploadClientLogs")
				.withDescription("Request a client to upload client side logs.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("requestorUserId")
						.withType("string")
						.withDescription("The ID of the person who requested the log to be uploaded.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("personId")
						.withType("string")
						.withDescription("The ID of the Person.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("deviceId")
						.withType("string")
						.withDescription("The ID of the Device.")
						.build()
				)
				.addReturnValue(
					Definitions.parameterBuilder()
						.withName("jobId")
						.withType("string")
						.withDescription("Background job id.")
						.build()
				)
				.build()
		)
		.addMethod(
			Definitions.methodBuilder()
				.withName("VerboseLogging")
				.withDescription("Request a client to on verbose logging.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("state")
						.withType("boolean")
						.withDescription("On or off verbose logging.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("requestorUserId")
						.withType("string")
						.withDescription("The ID of the person who requested the log to be uploaded.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("personId")
						.withType("string")
						.withDescription("The ID of the Person.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("deviceId")
						.withType("string")
						.withDescription("The ID of the Device.")
						.build()
				)
				.build()
		)
		.addEvent(
			Definitions.eventBuilder()
				.withName("LogsInquired")
				.withDescription("Client logs were requested from a device.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("url")
						.withType("string")
						.withDescription("The URL generated for upload.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("requestorUserId")
						.withType("string")
						.withDescription("The ID of the person who requested the log.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("jobId")
						.withType("string")
						.withDescription("Background job id.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("deviceId")
						.withType("string")
						.withDescription("The ID of the device.")
						.build()
				)
				.build()
		)
		.addEvent(
			Definitions.eventBuilder()
				.withName("VerboseLoggingRequested")
				.withDescription("Verbose logging was turned on or off for a device.")
				.addParameter(
					Definitions.parameterBuilder()
						.withName("state")
						.withType("boolean")
						.withDescription("On or off verbose logging.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("requestorUserId")
						.withType("string")
						.withDescription("The ID of the person who requested the verbose logging.")
						.build()
				)
				.addParameter(
					Definitions.parameterBuilder()
						.withName("deviceId")
						.withType("string")
						.withDescription("The ID of the device.")
						.build()
				)
				.build()
		)
		.build();

	/**
	 * Bound to CMD_CREATEPERSON. The parameters array names the seven arguments in declaration
	 * order, and each name equals an ATTR_ key of CreatePersonRequest. optin and isPublic are
	 * strings both here and in DEFINITION, not Boolean. person is the Person entity as a map of
	 * attribute names to values. The CreatePerson entry in DEFINITION also states that username
	 * falls back to the email when omitted.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_CREATEPERSON, parameters = {"username", "email", "password", "organizationId", "optin", "isPublic", "person"})
	@com.valrotra.client.annotation.RESTful
	public com.valrotra.client.event.ClientFuture<CreatePersonResponse> createPerson(String username, String email, String password, String organizationId, String optin, String isPublic, Map<String,Object> person);

	@com.valrotra.client.annotation.Command(value = CMD_CREATEPERSONFORORGANIZATION, parameters = {"username", "email", "password", "organizationId", "optin", "isPublic", "person"})
	public com.valrotra.client.event.ClientFuture<CreatePersonForOrganizationResponse> createPersonForOrganization(String username, String email, String password, String organizationId, String optin, String isPublic, Map<String,Object> person);

	/**
	 * Takes the same personId given to generateRestToken. Per DEFINITION a person with no token is
	 * left as is, and the reply's success flag reports whether REST access was removed.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_DISABLEREST, parameters = {"personId"})
	public com.valrotra.client.event.ClientFuture<DisableRestResponse> disableRest(String personId);

	/**
	 * The reply type declares no getters, because DEFINITION gives ExpireUserSessions no return
	 * value. Completion of the future is the only typed outcome this interface offers.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_EXPIREUSERSESSIONS, parameters = {"personId"})
	public com.valrotra.client.event.ClientFuture<ExpireUserSessionsResponse> expireUserSessions(String personId);

	/**
	 * limit and the two flags are boxed, so a caller may pass null to leave them unspecified. Per
	 * DEFINITION, an unspecified limit means 10 and unspecified flags mean false. filter maps a
	 * Person attribute name to the exact value it must equal, for example the key "status" to
	 * "online"; patterns are not accepted. The reply lists PersonDescriptor maps, at most limit of
	 * them.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_FINDPERSONS, parameters = {"organizationId", "searchString", "limit", "filter", "includeChannelStatus", "includeLocation"})
	public com.valrotra.client.event.ClientFuture<FindPersonsResponse> findPersons(String organizationId, String searchString, Integer limit, Map<String,String> filter, Boolean includeChannelStatus, Boolean includeLocation);

	/**
	 * The reply holds a single token string. Per DEFINITION, each call invalidates any token
	 * generated earlier for the same personId, so only the latest returned token stays usable.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_GENERATERESTTOKEN, parameters = {"personId"})
	public com.valrotra.client.event.ClientFuture<GenerateRestTokenResponse> generateRestToken(String personId);

	/**
	 * Paging walks forward by token. The first call passes an empty token, for example
	 * pagePersons(25, ""). The reply gives up to 25 persons plus nextToken, and the next call
	 * passes that nextToken to get the following page. Per DEFINITION, a null limit means 10, and
	 * the order of persons within pages is undefined.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_PAGEPERSONS, parameters = {"limit", "token"})
	public com.valrotra.client.event.ClientFuture<PagePersonsResponse> pagePersons(Integer limit, String token);

	/**
	 * Pages are addressed by number rather than token, so any page can be fetched directly.
	 * sortOrder is a list of SortOrder maps: the first decides the order, and each later one only
	 * breaks ties left by those before it. geofenceFilter is a Geofence entity in map form. When
	 * the reply's totalCount is 95 and pageSize is 10, the pages are numbered 0 to 9 and page 9
	 * holds the last 5 persons.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_PAGEPERSONSES, parameters = {"organizationId", "pageNumber", "pageSize", "sortOrder", "filter", "fullPersonObject", "includeChannelStatus", "includeLocation", "geofenceFilter"})
	public com.valrotra.client.event.ClientFuture<PagePersonsEsResponse> pagePersonsEs(String organizationId, Integer pageNumber, Integer pageSize, List<Map<String,Object>> sortOrder, Map<String,String> filter, Boolean fullPersonObject, Boolean includeChannelStatus, Boolean includeLocation, Map<String,Object> geofenceFilter);

	@com.valrotra.client.annotation.Command(value = CMD_RESETPASSWORD, parameters = {"username", "token", "password"})
	@com.valrotra.client.annotation.RESTful
	public com.valrotra.client.event.ClientFuture<ResetPasswordResponse> resetPassword(String username, String token, String password);

	/**
	 * The reply's secretMetadata is typed map<string>, so every value arrives as a String,
	 * whatever kind of data it describes.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_RETRIEVESECRETMETADATA, parameters = {"personId"})
	public com.valrotra.client.event.ClientFuture<RetrieveSecretMetadataResponse> retrieveSecretMetadata(String personId);

	/**
	 * method should be SendPasswordResetRequest.METHOD_EMAIL or METHOD_IVR, the two values of the
	 * enum<email,ivr> type in DEFINITION. The Java type is plain String, so this signature itself
	 * accepts any text.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_SENDPASSWORDRESET, parameters = {"username", "method"})
	@com.valrotra.client.annotation.RESTful
	public com.valrotra.client.event.ClientFuture<SendPasswordResetResponse> sendPasswordReset(String username, String method);

	/**
	 * The new password comes first and the username second, the reverse of the username-first
	 * order used by resetPassword. Both are String, so swapped arguments still compile.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_UPDATEPASSWORDFORPERSON, parameters = {"newPassword", "username"})
	public com.valrotra.client.event.ClientFuture<UpdatePasswordForPersonResponse> updatePasswordForPerson(String newPassword, String username);

	/**
	 * requestorUserId identifies who asks for the logs, while personId and deviceId identify whose
	 * client should upload them. The reply returns a jobId naming the background job.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_UPLOADCLIENTLOGS, parameters = {"requestorUserId", "personId", "deviceId"})
	public com.valrotra.client.event.ClientFuture<UploadClientLogsResponse> uploadClientLogs(String requestorUserId, String personId, String deviceId);

	/**
	 * state comes first: true asks the device to turn verbose logging on and false to turn it off.
	 * The reply type carries no attributes, because DEFINITION gives VerboseLogging no return
	 * value.
	 */
	@com.valrotra.client.annotation.Command(value = CMD_VERBOSELOGGING, parameters = {"state", "requestorUserId", "personId", "deviceId"})
	public com.valrotra.client.event.ClientFuture<VerboseLoggingResponse> verboseLogging(Boolean state, String requestorUserId, String personId, String deviceId);



	/**
	 * Holds the CreatePerson arguments as attributes of the inherited request. Each ATTR_ constant
	 * is the key its getter and setter use. Each paired TYPE_ constant is produced by
	 * AttributeTypes.parse from the same type text that DEFINITION gives that parameter.
	 */
	public static class CreatePersonRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_USERNAME = "username";
		/**
		 * Parsed from "string" when the class is initialized. If DEFINITION's type text for
		 * username changes, this text has to change with it, or the two type descriptions
		 * disagree.
		 */
		public static final AttributeType TYPE_USERNAME = AttributeTypes.parse("string");

		public static final String ATTR_EMAIL = "email";
		public static final AttributeType TYPE_EMAIL = AttributeTypes.parse("string");

		/**
		 * setPassword below stores the value as given; nothing in this class compares it to
		 * ATTR_PASSWORD_MIN or ATTR_PASSWORD_MAX.
		 */
		public static final String ATTR_PASSWORD = "password";
		public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");
		// The minimum value for the password property is 8.
		public static final int ATTR_PASSWORD_MIN = 8;
		// The maximum value for the password property is 255.
		public static final int ATTR_PASSWORD_MAX = 255;

		public static final String ATTR_ORGANIZATIONID = "organizationId";
		public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		public static final String ATTR_OPTIN = "optin";
		public static final AttributeType TYPE_OPTIN = AttributeTypes.parse("string");

		public static final String ATTR_ISPUBLIC = "isPublic";
		/**
		 * Typed "string" rather than "boolean", like TYPE_OPTIN, so the accessors below take and
		 * return String.
		 */
		public static final AttributeType TYPE_ISPUBLIC = AttributeTypes.parse("string");

		public static final String ATTR_PERSON = "person";
		/**
		 * "Person" names an entity type, yet getPerson and setPerson use Map<String,Object>. The
		 * entity therefore travels as a map from its attribute names to their values.
		 */
		public static final AttributeType TYPE_PERSON = AttributeTypes.parse("Person");

		/**
		 * Equal to PersonService.CMD_CREATEPERSON. The constructor passes this field, not the
		 * interface constant, to setCommand.
		 */
		public static final String NAME = "person:CreatePerson";

		/**
		 * Every request class declares SINCE_API. The value 1 is shared by the create, password,
		 * PagePersons and FindPersons requests, 2 by PagePersonsEs, GenerateRestToken,
		 * DisableRest, RetrieveSecretMetadata and ExpireUserSessions, and 10 by the two logging
		 * requests.
		 */
		public static final int SINCE_API = 1;

		/**
		 * Stamps the command as soon as the object exists, so a request already names
		 * person:CreatePerson before any setter runs. The setters below call only setAttribute.
		 */
		public CreatePersonRequest() {
			setCommand(NAME);
		}

		/**
		 * Reads the attribute and casts it to String. If something other than a String was stored
		 * under "username", the cast throws ClassCastException here. A null stored value comes
		 * back as null, since casting null never throws. The other getters in these classes follow
		 * the same rule for their own types.
		 */
		public String getUsername() {
			return (String) getAttribute(ATTR_USERNAME);
		}

		/**
		 * Writes the key that getUsername reads. The (String) cast on a parameter that is already
		 * a String has no effect at runtime.
		 */
		public void setUsername(String value) {
			setAttribute(ATTR_USERNAME, (String) value);
		}

		public String getEmail() {
			return (String) getAttribute(ATTR_EMAIL);
		}

		public void setEmail(String value) {
			setAttribute(ATTR_EMAIL, (String) value);
		}

		public String getPassword() {
			return (String) getAttribute(ATTR_PASSWORD);
		}

		public void setPassword(String value) {
			setAttribute(ATTR_PASSWORD, (String) value);
		}

		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}

		public void setOrganizationId(String value) {
			setAttribute(ATTR_ORGANIZATIONID, (String) value);
		}

		public String getOptin() {
			return (String) getAttribute(ATTR_OPTIN);
		}

		public void setOptin(String value) {
			setAttribute(ATTR_OPTIN, (String) value);
		}

		public String getIsPublic() {
			return (String) getAttribute(ATTR_ISPUBLIC);
		}

		public void setIsPublic(String value) {
			setAttribute(ATTR_ISPUBLIC, (String) value);
		}

		/**
		 * The cast to Map<String,Object> is unchecked. Because of erasure, Java verifies only that
		 * the value is a Map, so a wrongly typed entry would fail later, where it is read.
		 */
		public Map<String,Object> getPerson() {
			return (Map<String,Object>) getAttribute(ATTR_PERSON);
		}

		/**
		 * Takes the Person entity as a map keyed by attribute name, the same shape getPerson
		 * returns.
		 */
		public void setPerson(Map<String,Object> value) {
			setAttribute(ATTR_PERSON, (Map<String,Object>) value);
		}

	}

	/**
	 * Typed view over the reply to CreatePerson. There are three constructors: from type and
	 * source address, from those plus an attribute map, and from an existing ClientEvent. The last
	 * one passes a new HashMap built from e.getAttributes(), so adding or removing keys on this
	 * response does not touch e's map. Because the copy is shallow, nested values such as the
	 * person map stay shared between the two.
	 */
	public static class CreatePersonResponse extends com.valrotra.client.ClientEvent {

		
		/**
		 * Key of the created person in the reply, the same name as the return value in DEFINITION.
		 */
		public static final String ATTR_PERSON = "person";

		public static final AttributeType TYPE_PERSON = AttributeTypes.parse("Person");

		/**
		 * The command name with "Response" appended. None of the constructors uses it: the event
		 * type comes from the caller or from e.
		 */
		public static final String NAME = "person:CreatePersonResponse";

		/**
		 * type is stored as given and not checked against NAME, so the response carries whatever
		 * type the caller supplies.
		 */
		public CreatePersonResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public CreatePersonResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		/**
		 * Keeps e's type and source address, so wrapping never renames the event; only the
		 * attribute map is rebuilt.
		 */
		public CreatePersonResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * Returns the created person as a map under the unchecked cast described for
		 * CreatePersonRequest.getPerson.
		 */
		public Map<String,Object> getPerson() {
			return (Map<String,Object>) getAttribute(ATTR_PERSON);
		}
	}

	/**
	 * Carries the same seven keys and type texts as CreatePersonRequest. NAME differs, and so does
	 * the command stamped by the constructor. The password-length constants appear only in
	 * CreatePersonRequest.
	 */
	public static class CreatePersonForOrganizationRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_USERNAME = "username";
		public static final AttributeType TYPE_USERNAME = AttributeTypes.parse("string");

		public static final String ATTR_EMAIL = "email";
		public static final AttributeType TYPE_EMAIL = AttributeTypes.parse("string");

		public static final String ATTR_PASSWORD = "password";
		public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");

		public static final String ATTR_ORGANIZATIONID = "organizationId";
		public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		public static final String ATTR_OPTIN = "optin";
		public static final AttributeType TYPE_OPTIN = AttributeTypes.parse("string");

		public static final String ATTR_ISPUBLIC = "isPublic";
		public static final AttributeType TYPE_ISPUBLIC = AttributeTypes.parse("string");

		public static final String ATTR_PERSON = "person";
		public static final AttributeType TYPE_PERSON = AttributeTypes.parse("Person");

		/**
		 * Equal to PersonService.CMD_CREATEPERSONFORORGANIZATION, and passed to setCommand by the
		 * constructor below.
		 */
		public static final String NAME = "person:CreatePersonForOrganization";

		public static final int SINCE_API = 1;

		/**
		 * Stamps person:CreatePersonForOrganization before any attribute is set. Only this string
		 * tells this request apart from a CreatePersonRequest holding the same attributes.
		 */
		public CreatePersonForOrganizationRequest() {
			setCommand(NAME);
		}

		public String getUsername() {
			return (String) getAttribute(ATTR_USERNAME);
		}

		public void setUsername(String value) {
			setAttribute(ATTR_USERNAME, (String) value);
		}

		public String getEmail() {
			return (String) getAttribute(ATTR_EMAIL);
		}

		public void setEmail(String value) {
			setAttribute(ATTR_EMAIL, (String) value);
		}

		public String getPassword() {
			return (String) getAttribute(ATTR_PASSWORD);
		}

		public void setPassword(String value) {
			setAttribute(ATTR_PASSWORD, (String) value);
		}

		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}

		public void setOrganizationId(String value) {
			setAttribute(ATTR_ORGANIZATIONID, (String) value);
		}

		public String getOptin() {
			return (String) getAttribute(ATTR_OPTIN);
		}

		public void setOptin(String value) {
			setAttribute(ATTR_OPTIN, (String) value);
		}

		public String getIsPublic() {
			return (String) getAttribute(ATTR_ISPUBLIC);
		}

		public void setIsPublic(String value) {
			setAttribute(ATTR_ISPUBLIC, (String) value);
		}

		public Map<String,Object> getPerson() {
			return (Map<String,Object>) getAttribute(ATTR_PERSON);
		}

		public void setPerson(Map<String,Object> value) {
			setAttribute(ATTR_PERSON, (Map<String,Object>) value);
		}

	}

	/**
	 * Same layout as CreatePersonResponse: the copy constructor keeps e's type and source and
	 * builds a new HashMap from its attributes, and getPerson reads the created entity as a map.
	 */
	public static class CreatePersonForOrganizationResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_PERSON = "person";

		public static final AttributeType TYPE_PERSON = AttributeTypes.parse("Person");

		public static final String NAME = "person:CreatePersonForOrganizationResponse";

		public CreatePersonForOrganizationResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public CreatePersonForOrganizationResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		/**
		 * Copies attributes shallowly into a new HashMap, as in the other response classes.
		 */
		public CreatePersonForOrganizationResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		public Map<String,Object> getPerson() {
			return (Map<String,Object>) getAttribute(ATTR_PERSON);
		}
	}

	/**
	 * Holds the two SendPasswordReset arguments, username and a delivery method chosen from the
	 * METHOD_ constants below.
	 */
	public static class SendPasswordResetRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_USERNAME = "username";
		public static final AttributeType TYPE_USERNAME = AttributeTypes.parse("string");

		// Valid values for the method property: 
		//  * email
		//  * ivr
		public static final String ATTR_METHOD = "method";
		/**
		 * Built with AttributeTypes.enumOf over a two-entry list instead of parse. Its values
		 * match METHOD_EMAIL, METHOD_IVR and the addEnumValue calls in DEFINITION, so adding a
		 * delivery method means editing all three places.
		 */
		public static final AttributeType TYPE_METHOD = AttributeTypes.enumOf(Arrays.asList(new String[]{"email", "ivr"}));

		public static final String NAME = "person:SendPasswordReset";

		/**
		 * Constants for setMethod. setMethod accepts any String, so a value outside these two is
		 * stored as given.
		 */
		public static final String METHOD_EMAIL = "email";
		public static final String METHOD_IVR = "ivr";

		public static final int SINCE_API = 1;

		public SendPasswordResetRequest() {
			setCommand(NAME);
		}

		public String getUsername() {
			return (String) getAttribute(ATTR_USERNAME);
		}

		public void setUsername(String value) {
			setAttribute(ATTR_USERNAME, (String) value);
		}

		public String getMethod() {
			return (String) getAttribute(ATTR_METHOD);
		}

		/**
		 * Stores the method text as given, without checking it against TYPE_METHOD.
		 */
		public void setMethod(String value) {
			setAttribute(ATTR_METHOD, (String) value);
		}

	}

	/**
	 * Declares no ATTR_ keys or getters, because DEFINITION gives SendPasswordReset no return
	 * value.
	 */
	public static class SendPasswordResetResponse extends com.valrotra.client.ClientEvent {

		

		public static final String NAME = "person:SendPasswordResetResponse";

		public SendPasswordResetResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public SendPasswordResetResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public SendPasswordResetResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

	}

	/**
	 * Holds username, token and the new password. The token comes from the user's notification
	 * after SendPasswordReset, and username should name the same person used in that call.
	 */
	public static class ResetPasswordRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_USERNAME = "username";
		public static final AttributeType TYPE_USERNAME = AttributeTypes.parse("string");

		public static final String ATTR_TOKEN = "token";
		public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");

		public static final String ATTR_PASSWORD = "password";
		public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");

		public static final String NAME = "person:ResetPassword";

		public static final int SINCE_API = 1;

		public ResetPasswordRequest() {
			setCommand(NAME);
		}

		public String getUsername() {
			return (String) getAttribute(ATTR_USERNAME);
		}

		public void setUsername(String value) {
			setAttribute(ATTR_USERNAME, (String) value);
		}

		public String getToken() {
			return (String) getAttribute(ATTR_TOKEN);
		}

		public void setToken(String value) {
			setAttribute(ATTR_TOKEN, (String) value);
		}

		public String getPassword() {
			return (String) getAttribute(ATTR_PASSWORD);
		}

		public void setPassword(String value) {
			setAttribute(ATTR_PASSWORD, (String) value);
		}

	}

	/**
	 * Like the other reply types without return values in DEFINITION, this class adds only NAME
	 * and the three constructors.
	 */
	public static class ResetPasswordResponse extends com.valrotra.client.ClientEvent {

		

		public static final String NAME = "person:ResetPasswordResponse";

		public ResetPasswordResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public ResetPasswordResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public ResetPasswordResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

	}

	/**
	 * Keys are declared newPassword first, then username, matching the order of
	 * updatePasswordForPerson. No reset token is involved.
	 */
	public static class UpdatePasswordForPersonRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_NEWPASSWORD = "newPassword";
		public static final AttributeType TYPE_NEWPASSWORD = AttributeTypes.parse("string");

		public static final String ATTR_USERNAME = "username";
		public static final AttributeType TYPE_USERNAME = AttributeTypes.parse("string");

		public static final String NAME = "person:UpdatePasswordForPerson";

		public static final int SINCE_API = 1;

		public UpdatePasswordForPersonRequest() {
			setCommand(NAME);
		}

		public String getNewPassword() {
			return (String) getAttribute(ATTR_NEWPASSWORD);
		}

		public void setNewPassword(String value) {
			setAttribute(ATTR_NEWPASSWORD, (String) value);
		}

		public String getUsername() {
			return (String) getAttribute(ATTR_USERNAME);
		}

		public void setUsername(String value) {
			setAttribute(ATTR_USERNAME, (String) value);
		}

	}

	/**
	 * Wraps the reply to UpdatePasswordForPerson, whose only attribute is the success flag.
	 */
	public static class UpdatePasswordForPersonResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_SUCCESS = "success";

		public static final AttributeType TYPE_SUCCESS = AttributeTypes.parse("boolean");

		public static final String NAME = "person:UpdatePasswordForPersonResponse";

		public UpdatePasswordForPersonResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public UpdatePasswordForPersonResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public UpdatePasswordForPersonResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * Returns a boxed Boolean. If the stored value is null, this returns null, and unboxing
		 * that result in a condition throws NullPointerException. Callers should test for null or
		 * compare with Boolean.TRUE.
		 */
		public Boolean getSuccess() {
			return (Boolean) getAttribute(ATTR_SUCCESS);
		}
	}

	/**
	 * getLimit and setLimit never apply ATTR_LIMIT_MIN or ATTR_LIMIT_DEFAULT. Those bounds and
	 * defaults exist only as constants here and as text in DEFINITION.
	 */
	public static class PagePersonsRequest extends com.valrotra.client.ClientRequest {
		// The minimum value for the limit property is 1.
		public static final int ATTR_LIMIT_MIN = 1;
		public static final String ATTR_LIMIT = "limit";
		public static final AttributeType TYPE_LIMIT = AttributeTypes.parse("int");
		// The default value for the limit property is 10.
		public static final int ATTR_LIMIT_DEFAULT = 10;

		/**
		 * Empty on the first request. After that, it is set from the previous
		 * PagePersonsResponse.getNextToken(). For example, if the first reply returns nextToken
		 * "t1", the second request calls setToken("t1").
		 */
		public static final String ATTR_TOKEN = "token";
		public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");

		public static final String NAME = "person:PagePersons";

		public static final int SINCE_API = 1;

		public PagePersonsRequest() {
			setCommand(NAME);
		}

		public Integer getLimit() {
			return (Integer) getAttribute(ATTR_LIMIT);
		}

		public void setLimit(Integer value) {
			setAttribute(ATTR_LIMIT, (Integer) value);
		}

		public String getToken() {
			return (String) getAttribute(ATTR_TOKEN);
		}

		public void setToken(String value) {
			setAttribute(ATTR_TOKEN, (String) value);
		}

	}

	/**
	 * One page of the token-driven sequence. It holds the persons on that page and the token that
	 * selects the next page.
	 */
	public static class PagePersonsResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_NEXTTOKEN = "nextToken";

		public static final AttributeType TYPE_NEXTTOKEN = AttributeTypes.parse("string");

		public static final String ATTR_PERSONS = "persons";

		public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("list<Person>");

		public static final String NAME = "person:PagePersonsResponse";

		public PagePersonsResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public PagePersonsResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public PagePersonsResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * Feed this value into the next PagePersonsRequest.setToken to continue the sequence.
		 */
		public String getNextToken() {
			return (String) getAttribute(ATTR_NEXTTOKEN);
		}

		/**
		 * Each list element is a Person entity as a map. Per DEFINITION, the order of elements is
		 * undefined, so callers must not rely on it across pages.
		 */
		public List<Map<String,Object>> getPersons() {
			return (List<Map<String,Object>>) getAttribute(ATTR_PERSONS);
		}
	}

	/**
	 * Holds the FindPersons query: organization, free-text search, a result limit, exact-match
	 * filters, and two flags that add detail to each returned descriptor.
	 */
	public static class FindPersonsRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_ORGANIZATIONID = "organizationId";
		public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		/**
		 * Per DEFINITION, a Person matches when any of its attributes matches this string.
		 */
		public static final String ATTR_SEARCHSTRING = "searchString";
		public static final AttributeType TYPE_SEARCHSTRING = AttributeTypes.parse("string");

		// The minimum value for the limit property is 1.
		public static final int ATTR_LIMIT_MIN = 1;
		public static final String ATTR_LIMIT = "limit";
		public static final AttributeType TYPE_LIMIT = AttributeTypes.parse("int");
		// The default value for the limit property is 10.
		public static final int ATTR_LIMIT_DEFAULT = 10;

		/**
		 * Typed map<string>, so both the attribute names and their expected values are String.
		 * Each entry must match exactly; globs and regular expressions are not supported.
		 */
		public static final String ATTR_FILTER = "filter";
		public static final AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");

		// The default value for the includeChannelStatus property is false.
		public static final boolean ATTR_INCLUDECHANNELSTATUS_DEFAULT = false;
		/**
		 * getIncludeChannelStatus returns the stored Boolean rather than
		 * ATTR_INCLUDECHANNELSTATUS_DEFAULT. When requested, each descriptor carries
		 * latestChannelPresences.
		 */
		public static final String ATTR_INCLUDECHANNELSTATUS = "includeChannelStatus";
		public static final AttributeType TYPE_INCLUDECHANNELSTATUS = AttributeTypes.parse("boolean");

		// The default value for the includeLocation property is false.
		public static final boolean ATTR_INCLUDELOCATION_DEFAULT = false;
		/**
		 * When requested, each descriptor carries latestLocation. As with the other flag, the
		 * getter does not substitute the default.
		 */
		public static final String ATTR_INCLUDELOCATION = "includeLocation";
		public static final AttributeType TYPE_INCLUDELOCATION = AttributeTypes.parse("boolean");

		public static final String NAME = "person:FindPersons";

		public static final int SINCE_API = 1;

		public FindPersonsRequest() {
			setCommand(NAME);
		}

		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}

		public void setOrganizationId(String value) {
			setAttribute(ATTR_ORGANIZATIONID, (String) value);
		}

		public String getSearchString() {
			return (String) getAttribute(ATTR_SEARCHSTRING);
		}

		public void setSearchString(String value) {
			setAttribute(ATTR_SEARCHSTRING, (String) value);
		}

		public Integer getLimit() {
			return (Integer) getAttribute(ATTR_LIMIT);
		}

		public void setLimit(Integer value) {
			setAttribute(ATTR_LIMIT, (Integer) value);
		}

		public Map<String,String> getFilter() {
			return (Map<String,String>) getAttribute(ATTR_FILTER);
		}

		public void setFilter(Map<String,String> value) {
			setAttribute(ATTR_FILTER, (Map<String,String>) value);
		}

		public Boolean getIncludeChannelStatus() {
			return (Boolean) getAttribute(ATTR_INCLUDECHANNELSTATUS);
		}

		public void setIncludeChannelStatus(Boolean value) {
			setAttribute(ATTR_INCLUDECHANNELSTATUS, (Boolean) value);
		}

		public Boolean getIncludeLocation() {
			return (Boolean) getAttribute(ATTR_INCLUDELOCATION);
		}

		public void setIncludeLocation(Boolean value) {
			setAttribute(ATTR_INCLUDELOCATION, (Boolean) value);
		}

	}

	/**
	 * The reply to FindPersons. Its single attribute is the list of matching descriptors.
	 */
	public static class FindPersonsResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_PERSONS = "persons";

		/**
		 * Typed list<PersonDescriptor>, not list<Person>: FindPersons returns descriptor entries,
		 * while PagePersons returns full Person entities.
		 */
		public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("list<PersonDescriptor>");

		public static final String NAME = "person:FindPersonsResponse";

		public FindPersonsResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public FindPersonsResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public FindPersonsResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * Returns the matches as a list of descriptor maps. Per DEFINITION, its length does not
		 * exceed the requested limit.
		 */
		public List<Map<String,Object>> getPersons() {
			return (List<Map<String,Object>>) getAttribute(ATTR_PERSONS);
		}
	}

	/**
	 * Holds the PagePersonsEs query. Unlike the token-based PagePersonsRequest, it selects a page
	 * directly by number and also accepts sort order, filters, detail flags and a geofence.
	 */
	public static class PagePersonsEsRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_ORGANIZATIONID = "organizationId";
		public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		// The minimum value for the pageNumber property is 0.
		public static final int ATTR_PAGENUMBER_MIN = 0;
		/**
		 * Zero-based: ATTR_PAGENUMBER_MIN is 0, and DEFINITION states that 0 is used when the
		 * value is not given.
		 */
		public static final String ATTR_PAGENUMBER = "pageNumber";
		public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");

		// The minimum value for the pageSize property is 1.
		public static final int ATTR_PAGESIZE_MIN = 1;
		public static final String ATTR_PAGESIZE = "pageSize";
		public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
		// The default value for the pageSize property is 10.
		public static final int ATTR_PAGESIZE_DEFAULT = 10;

		/**
		 * A list of SortOrder maps applied in sequence. With two entries, persons are ordered by
		 * the first, and the second is consulted only for persons the first considers equal.
		 */
		public static final String ATTR_SORTORDER = "sortOrder";
		public static final AttributeType TYPE_SORTORDER = AttributeTypes.parse("list<SortOrder>");

		/**
		 * Exact-match filter with the same shape as FindPersonsRequest's filter: a map from
		 * attribute name to expected String value.
		 */
		public static final String ATTR_FILTER = "filter";
		public static final AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");

		// The default value for the fullPersonObject property is false.
		public static final boolean ATTR_FULLPERSONOBJECT_DEFAULT = false;
		/**
		 * false, the default, asks for shortened descriptors; true asks for full Person objects in
		 * the returned list.
		 */
		public static final String ATTR_FULLPERSONOBJECT = "fullPersonObject";
		public static final AttributeType TYPE_FULLPERSONOBJECT = AttributeTypes.parse("boolean");

		// The default value for the includeChannelStatus property is false.
		public static final boolean ATTR_INCLUDECHANNELSTATUS_DEFAULT = false;
		public static final String ATTR_INCLUDECHANNELSTATUS = "includeChannelStatus";
		public static final AttributeType TYPE_INCLUDECHANNELSTATUS = AttributeTypes.parse("boolean");

		// The default value for the includeLocation property is false.
		public static final boolean ATTR_INCLUDELOCATION_DEFAULT = false;
		public static final String ATTR_INCLUDELOCATION = "includeLocation";
		public static final AttributeType TYPE_INCLUDELOCATION = AttributeTypes.parse("boolean");

		/**
		 * Typed "Geofence", but the accessors use Map<String,Object>. Per DEFINITION, only persons
		 * within the geofence are returned.
		 */
		public static final String ATTR_GEOFENCEFILTER = "geofenceFilter";
		public static final AttributeType TYPE_GEOFENCEFILTER = AttributeTypes.parse("Geofence");

		public static final String NAME = "person:PagePersonsEs";

		public static final int SINCE_API = 2;

		public PagePersonsEsRequest() {
			setCommand(NAME);
		}

		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}

		public void setOrganizationId(String value) {
			setAttribute(ATTR_ORGANIZATIONID, (String) value);
		}

		public Integer getPageNumber() {
			return (Integer) getAttribute(ATTR_PAGENUMBER);
		}

		public void setPageNumber(Integer value) {
			setAttribute(ATTR_PAGENUMBER, (Integer) value);
		}

		public Integer getPageSize() {
			return (Integer) getAttribute(ATTR_PAGESIZE);
		}

		public void setPageSize(Integer value) {
			setAttribute(ATTR_PAGESIZE, (Integer) value);
		}

		public List<Map<String,Object>> getSortOrder() {
			return (List<Map<String,Object>>) getAttribute(ATTR_SORTORDER);
		}

		public void setSortOrder(List<Map<String,Object>> value) {
			setAttribute(ATTR_SORTORDER, (List<Map<String,Object>>) value);
		}

		public Map<String,String> getFilter() {
			return (Map<String,String>) getAttribute(ATTR_FILTER);
		}

		public void setFilter(Map<String,String> value) {
			setAttribute(ATTR_FILTER, (Map<String,String>) value);
		}

		public Boolean getFullPersonObject() {
			return (Boolean) getAttribute(ATTR_FULLPERSONOBJECT);
		}

		public void setFullPersonObject(Boolean value) {
			setAttribute(ATTR_FULLPERSONOBJECT, (Boolean) value);
		}

		public Boolean getIncludeChannelStatus() {
			return (Boolean) getAttribute(ATTR_INCLUDECHANNELSTATUS);
		}

		public void setIncludeChannelStatus(Boolean value) {
			setAttribute(ATTR_INCLUDECHANNELSTATUS, (Boolean) value);
		}

		public Boolean getIncludeLocation() {
			return (Boolean) getAttribute(ATTR_INCLUDELOCATION);
		}

		public void setIncludeLocation(Boolean value) {
			setAttribute(ATTR_INCLUDELOCATION, (Boolean) value);
		}

		public Map<String,Object> getGeofenceFilter() {
			return (Map<String,Object>) getAttribute(ATTR_GEOFENCEFILTER);
		}

		public void setGeofenceFilter(Map<String,Object> value) {
			setAttribute(ATTR_GEOFENCEFILTER, (Map<String,Object>) value);
		}

	}

	/**
	 * The reply to PagePersonsEs. It holds the count of all matching persons and the entities on
	 * the requested page.
	 */
	public static class PagePersonsEsResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_TOTALCOUNT = "totalCount";

		public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");

		public static final String ATTR_PERSONS = "persons";

		public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("list<PersonDescriptor>");

		public static final String NAME = "person:PagePersonsEsResponse";

		public PagePersonsEsResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public PagePersonsEsResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public PagePersonsEsResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * A boxed Long, so a null stored value returns null and would throw if unboxed. To get the
		 * page count, divide by pageSize and round up: totalCount 95 with pageSize 10 gives 9.5,
		 * so 10 pages, numbered 0 to 9.
		 */
		public Long getTotalCount() {
			return (Long) getAttribute(ATTR_TOTALCOUNT);
		}

		/**
		 * The requested page as a list of descriptor maps. Whether each entry is full or shortened
		 * follows the request's fullPersonObject flag.
		 */
		public List<Map<String,Object>> getPersons() {
			return (List<Map<String,Object>>) getAttribute(ATTR_PERSONS);
		}
	}

	/**
	 * Holds only the personId whose access privileges the generated token will carry.
	 */
	public static class GenerateRestTokenRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_PERSONID = "personId";
		public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");

		public static final String NAME = "person:GenerateRestToken";

		public static final int SINCE_API = 2;

		public GenerateRestTokenRequest() {
			setCommand(NAME);
		}

		public String getPersonId() {
			return (String) getAttribute(ATTR_PERSONID);
		}

		public void setPersonId(String value) {
			setAttribute(ATTR_PERSONID, (String) value);
		}

	}

	/**
	 * Wraps the reply to GenerateRestToken. Its one attribute is the new token.
	 */
	public static class GenerateRestTokenResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_TOKEN = "token";

		public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");

		public static final String NAME = "person:GenerateRestTokenResponse";

		public GenerateRestTokenResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public GenerateRestTokenResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public GenerateRestTokenResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * Per DEFINITION, a later GenerateRestToken call for the same person invalidates this
		 * token, so only the newest value is usable.
		 */
		public String getToken() {
			return (String) getAttribute(ATTR_TOKEN);
		}
	}

	/**
	 * Holds the personId whose REST access token is revoked. Per DEFINITION, it has no effect when
	 * that person holds no token.
	 */
	public static class DisableRestRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_PERSONID = "personId";
		public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");

		public static final String NAME = "person:DisableRest";

		public static final int SINCE_API = 2;

		public DisableRestRequest() {
			setCommand(NAME);
		}

		public String getPersonId() {
			return (String) getAttribute(ATTR_PERSONID);
		}

		public void setPersonId(String value) {
			setAttribute(ATTR_PERSONID, (String) value);
		}

	}

	public static class DisableRestResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_SUCCESS = "success";

		public static final AttributeType TYPE_SUCCESS = AttributeTypes.parse("boolean");

		public static final String NAME = "person:DisableRestResponse";

		public DisableRestResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public DisableRestResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public DisableRestResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * null-unboxing caution as for UpdatePasswordForPersonResponse.getSuccess. Per DEFINITION,
		 * false means the access was not removed.
		 */
		public Boolean getSuccess() {
			return (Boolean) getAttribute(ATTR_SUCCESS);
		}
	}

	/**
	 * Holds the personId whose secret metadata is requested.
	 */
	public static class RetrieveSecretMetadataRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_PERSONID = "personId";
		public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");

		public static final String NAME = "person:RetrieveSecretMetadata";

		public static final int SINCE_API = 2;

		public RetrieveSecretMetadataRequest() {
			setCommand(NAME);
		}

		public String getPersonId() {
			return (String) getAttribute(ATTR_PERSONID);
		}

		public void setPersonId(String value) {
			setAttribute(ATTR_PERSONID, (String) value);
		}

	}

	/**
	 * Wraps the reply to RetrieveSecretMetadata. Its one attribute is the secretMetadata map.
	 */
	public static class RetrieveSecretMetadataResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_SECRETMETADATA = "secretMetadata";

		public static final AttributeType TYPE_SECRETMETADATA = AttributeTypes.parse("map<string>");

		public static final String NAME = "person:RetrieveSecretMetadataResponse";

		public RetrieveSecretMetadataResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public RetrieveSecretMetadataResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public RetrieveSecretMetadataResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * The cast to Map<String,String> is unchecked. Only the outer Map type is verified at
		 * runtime, so a non-String value surfaces as ClassCastException only where it is read as a
		 * String.
		 */
		public Map<String,String> getSecretMetadata() {
			return (Map<String,String>) getAttribute(ATTR_SECRETMETADATA);
		}
	}

	/**
	 * Holds the personId whose active sessions are ended. Per DEFINITION, that person must log in
	 * again with username and password afterwards.
	 */
	public static class ExpireUserSessionsRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_PERSONID = "personId";
		public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");

		public static final String NAME = "person:ExpireUserSessions";

		public static final int SINCE_API = 2;

		public ExpireUserSessionsRequest() {
			setCommand(NAME);
		}

		public String getPersonId() {
			return (String) getAttribute(ATTR_PERSONID);
		}

		public void setPersonId(String value) {
			setAttribute(ATTR_PERSONID, (String) value);
		}

	}

	/**
	 * Adds no getters, because DEFINITION gives ExpireUserSessions no return value.
	 */
	public static class ExpireUserSessionsResponse extends com.valrotra.client.ClientEvent {

		

		public static final String NAME = "person:ExpireUserSessionsResponse";

		public ExpireUserSessionsResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public ExpireUserSessionsResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public ExpireUserSessionsResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

	}

	/**
	 * Keeps the requester separate from the target: requestorUserId is who asks, and personId with
	 * deviceId select the client whose logs are uploaded.
	 */
	public static class UploadClientLogsRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_REQUESTORUSERID = "requestorUserId";
		public static final AttributeType TYPE_REQUESTORUSERID = AttributeTypes.parse("string");

		public static final String ATTR_PERSONID = "personId";
		public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");

		public static final String ATTR_DEVICEID = "deviceId";
		public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");

		public static final String NAME = "person:UploadClientLogs";

		public static final int SINCE_API = 10;

		public UploadClientLogsRequest() {
			setCommand(NAME);
		}

		public String getRequestorUserId() {
			return (String) getAttribute(ATTR_REQUESTORUSERID);
		}

		public void setRequestorUserId(String value) {
			setAttribute(ATTR_REQUESTORUSERID, (String) value);
		}

		public String getPersonId() {
			return (String) getAttribute(ATTR_PERSONID);
		}

		public void setPersonId(String value) {
			setAttribute(ATTR_PERSONID, (String) value);
		}

		public String getDeviceId() {
			return (String) getAttribute(ATTR_DEVICEID);
		}

		public void setDeviceId(String value) {
			setAttribute(ATTR_DEVICEID, (String) value);
		}

	}

	/**
	 * Wraps the reply to UploadClientLogs. It holds the jobId of the background job started for
	 * the request.
	 */
	public static class UploadClientLogsResponse extends com.valrotra.client.ClientEvent {

		
		public static final String ATTR_JOBID = "jobId";

		public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

		public static final String NAME = "person:UploadClientLogsResponse";

		public UploadClientLogsResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public UploadClientLogsResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public UploadClientLogsResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * The same key name, jobId, appears on LogsInquiredEvent, which lets a caller compare this
		 * value with the one carried by that event.
		 */
		public String getJobId() {
			return (String) getAttribute(ATTR_JOBID);
		}
	}

	/**
	 * Holds the on or off switch together with the requester, person and device. Its attribute
	 * names are the same as VerboseLoggingRequestedEvent's, plus personId.
	 */
	public static class VerboseLoggingRequest extends com.valrotra.client.ClientRequest {
		public static final String ATTR_STATE = "state";
		public static final AttributeType TYPE_STATE = AttributeTypes.parse("boolean");

		public static final String ATTR_REQUESTORUSERID = "requestorUserId";
		public static final AttributeType TYPE_REQUESTORUSERID = AttributeTypes.parse("string");

		public static final String ATTR_PERSONID = "personId";
		public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");

		public static final String ATTR_DEVICEID = "deviceId";
		public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");

		public static final String NAME = "person:VerboseLogging";

		public static final int SINCE_API = 10;

		public VerboseLoggingRequest() {
			setCommand(NAME);
		}

		/**
		 * A boxed Boolean. true means verbose logging on and false means off, per DEFINITION; null
		 * unboxes with a NullPointerException.
		 */
		public Boolean getState() {
			return (Boolean) getAttribute(ATTR_STATE);
		}

		public void setState(Boolean value) {
			setAttribute(ATTR_STATE, (Boolean) value);
		}

		public String getRequestorUserId() {
			return (String) getAttribute(ATTR_REQUESTORUSERID);
		}

		public void setRequestorUserId(String value) {
			setAttribute(ATTR_REQUESTORUSERID, (String) value);
		}

		public String getPersonId() {
			return (String) getAttribute(ATTR_PERSONID);
		}

		public void setPersonId(String value) {
			setAttribute(ATTR_PERSONID, (String) value);
		}

		public String getDeviceId() {
			return (String) getAttribute(ATTR_DEVICEID);
		}

		public void setDeviceId(String value) {
			setAttribute(ATTR_DEVICEID, (String) value);
		}

	}

	/**
	 * Adds no getters, because DEFINITION gives VerboseLogging no return value.
	 */
	public static class VerboseLoggingResponse extends com.valrotra.client.ClientEvent {

		

		public static final String NAME = "person:VerboseLoggingResponse";

		public VerboseLoggingResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		
		public VerboseLoggingResponse(String type, String sourceAddress, Map<String,Object> attrs) {
			super(type, sourceAddress, attrs);
		}
		
		public VerboseLoggingResponse(com.valrotra.client.ClientEvent e) {
			super(e.getType(), e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

	}

	/**
	 * Typed view of the LogsInquired event. Unlike the response classes, every constructor passes
	 * NAME as the type. Wrapping any ClientEvent e therefore relabels it person:LogsInquired
	 * whatever e.getType() was, so callers must check the type before wrapping. Attributes are
	 * copied shallowly into a new HashMap, as in the responses.
	 */
	public static class LogsInquiredEvent extends com.valrotra.client.ClientEvent {
		public static final String ATTR_URL = "url";
		public static final AttributeType TYPE_URL = AttributeTypes.parse("string");

		public static final String ATTR_REQUESTORUSERID = "requestorUserId";
		public static final AttributeType TYPE_REQUESTORUSERID = AttributeTypes.parse("string");

		public static final String ATTR_JOBID = "jobId";
		public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

		public static final String ATTR_DEVICEID = "deviceId";
		public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");

		/**
		 * Used as the type by every constructor below, which fixes the event type regardless of
		 * the input.
		 */
		public static final String NAME = "person:LogsInquired";

		public LogsInquiredEvent(String sourceAddress) {
			super(NAME, sourceAddress);
		}

		public LogsInquiredEvent(String sourceAddress, Map<String,Object> attrs) {
			super(NAME, sourceAddress, attrs);
		}

		public LogsInquiredEvent(com.valrotra.client.ClientEvent e) {
			super(NAME, e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * Per DEFINITION, this is the URL generated for the log upload.
		 */
		public String getUrl() {
			return (String) getAttribute(ATTR_URL);
		}

		public String getRequestorUserId() {
			return (String) getAttribute(ATTR_REQUESTORUSERID);
		}

		/**
		 * Background job id, under the same key name as UploadClientLogsResponse.getJobId.
		 */
		public String getJobId() {
			return (String) getAttribute(ATTR_JOBID);
		}

		public String getDeviceId() {
			return (String) getAttribute(ATTR_DEVICEID);
		}

	}

	/**
	 * Typed view of the VerboseLoggingRequested event. Like LogsInquiredEvent, its constructors
	 * force the type to NAME and copy the attributes into a new HashMap. It carries deviceId but,
	 * unlike VerboseLoggingRequest, no personId.
	 */
	public static class VerboseLoggingRequestedEvent extends com.valrotra.client.ClientEvent {
		public static final String ATTR_STATE = "state";
		public static final AttributeType TYPE_STATE = AttributeTypes.parse("boolean");

		public static final String ATTR_REQUESTORUSERID = "requestorUserId";
		public static final AttributeType TYPE_REQUESTORUSERID = AttributeTypes.parse("string");

		public static final String ATTR_DEVICEID = "deviceId";
		public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");

		public static final String NAME = "person:VerboseLoggingRequested";

		public VerboseLoggingRequestedEvent(String sourceAddress) {
			super(NAME, sourceAddress);
		}

		public VerboseLoggingRequestedEvent(String sourceAddress, Map<String,Object> attrs) {
			super(NAME, sourceAddress, attrs);
		}

		public VerboseLoggingRequestedEvent(com.valrotra.client.ClientEvent e) {
			super(NAME, e.getSourceAddress(), new HashMap(e.getAttributes()));
		}

		/**
		 * true when verbose logging was turned on and false when it was turned off; a null value
		 * must not be unboxed.
		 */
		public Boolean getState() {
			return (Boolean) getAttribute(ATTR_STATE);
		}

		public String getRequestorUserId() {
			return (String) getAttribute(ATTR_REQUESTORUSERID);
		}

		public String getDeviceId() {
			return (String) getAttribute(ATTR_DEVICEID);
		}

	}

	

	

}
