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

public interface TextMessageSessionService extends Service {
	/**
	 * Prefix of every command and event name below and the input to the service address, so it
	 * cannot change without the name strings that repeat it.
	 */
	public static final String NAMESPACE = "txtmsg";
	public static final String NAME = "TextMessageSessionService";
	/**
	 * Each command name is NAMESPACE, a colon, and the method name used in DEFINITION; the
	 * matching event names add the suffix "Response".
	 */
	public static final String CMD_CREATETEXTMESSAGESESSION = "txtmsg:CreateTextMessageSession";
	public static final String CMD_LISTTEXTMESSAGESESSIONSFORENTITY = "txtmsg:ListTextMessageSessionsForEntity";
	public static final String CMD_LISTTEXTMESSAGESESSIONINFOSFORENTITY = "txtmsg:ListTextMessageSessionInfosForEntity";
	public static final String CMD_PAGETEXTMESSAGESESSIONS = "txtmsg:PageTextMessageSessions";
	
	/**
	 * Metadata for the same four commands; parameter names and type strings here must match the
	 * ATTR_ and TYPE_ constants of the request and response classes, e.g. "list<string>" for
	 * associatedEntities.
	 */
	public static final ServiceDefinition DEFINITION = 
			Definitions.serviceBuilder()
				.withName("TextMessageSessionService")
				.withNamespace("txtmsg")
				.withDescription("Entry points for global operations on the TextMessageSession and TextMessage.")
				.withVersion("1.0")
				.addMethod(
					Definitions
					.methodBuilder()
					.withName("CreateTextMessageSession")
					.withDescription("Create an TextMessageSession for an entity.")
					.addParameter(
							Definitions.parameterBuilder()
								.withName("organizationId")
								.withDescription("The ID of the Organization that this Alert is associated with.  Default is the system default organization")
								.withType("string")
								.build())
					.addParameter(
							Definitions.parameterBuilder()
								.withName("creator")
								.withDescription("The session creator's platform address.  Default is the actor address of the request.")
								.withType("string")
								.build())
					.addParameter(
							Definitions.parameterBuilder()
								.withName("associatedEntities")
								.withDescription("entity addresses for which text message session is associated with. For now the system supports one channel address, or a list of persons and person groups. Otherwise 'request.param.invalid' error code will be thrown.")
								.withType("list<string>")
								.build())
					.addParameter(
							Definitions.parameterBuilder()
								.withName("name")
								.withDescription("Text message session name. If null, Arcus will create one.")
								.withType("string")
								.build())
					.addReturnValue(
							Definitions.parameterBuilder()
								.withName("newSession")
								.withDescription("The newly created TextMessageSession")
							.withType("TextMessageSession")
							.build())
					.build())
				.addMethod(
					Definitions
					.methodBuilder()
					.withName("ListTextMessageSessionsForEntity")
					.withDescription("List all TextMessageSession entities for a given entityId and entityType.")
					.addParameter(
							Definitions.parameterBuilder()
								.withName("entityId")
								.withDescription("entity id for which TextMessageSession entities are associated with")
								.withType("string")
								.build())
					.addParameter(
							Definitions.parameterBuilder()
								.withName("entityType")
								.withDescription("entity type for which TextMessageSessions are associated with. If 'person', it should include all the channel level TextMessageSession to which the person participates in. ")
								.withType("enum<chan,person,persongroup>")
								.addEnumValue("chan")
								.addEnumValue("person")
								.addEnumValue("persongroup")
								.build())
					.addReturnValue(
							Definitions.parameterBuilder()
								.withName("sessions")
								.withDescription("An array of TextMessageSession entity objects.")
								.withType("list<TextMessageSession>")
								.build())
					.addReturnValue(
							Definitions.parameterBuilder()
								.withName("creators")
								.withDescription("An array of TextMessageSession's creators; PersonDescriptor objects.")
								.withType("list<PersonDescriptor>")
								.build())
					.build())
				.addMethod(
					Definitions
					.methodBuilder()
					.withName("ListTextMessageSessionInfosForEntity")
					.withDescription("List all TextMessageSessionInfo objects (each includes TextMessageSession, creator, and last TextMessage) for a given entityId and entityType.")
					.addParameter(
							Definitions.parameterBuilder()
								.withName("entityId")
								.withDescription("entity id for which TextMessageSession entities are associated with")
								.withType("string")
								.build())
					.addParameter(
							Definitions.parameterBuilder()
								.withName("entityType")
								.withDescription("entity type for which TextMessageSessions are associated with. If 'person', it should include all the channel level TextMessageSession to which the person participates in. ")
								.withType("enum<chan,person,persongroup>")
								.addEnumValue("chan")
								.addEnumValue("person")
								.addEnumValue("persongroup")
								.build())
					.addReturnValue(
							Definitions.parameterBuilder()
								.withName("sessionInfos")
								.withDescription("An array of TextMessageSessionInfo objects. TextMessageSessionInfo includes TextMessageSession, creator, and last TextMessage.")
								.withType("list<TextMessageSessionInfo>")
								.build())
					.build())
				.addMethod(
					Definitions
					.methodBuilder()
					.withName("PageTextMessageSessions")
					.withDescription("Fetch a 'page' of text message sessions. This method is used to enumerate all text message sessions defined in the system.")
					.addParameter(
							Definitions.parameterBuilder()
								.withName("limit")
								.withDescription("The maximum number of TextMessageSession entities to be returned within a page of results.")
								.withType("int")
								.build())
					.addParameter(
							Definitions.parameterBuilder()
								.withName("token")
								.withDescription("A token representing the 'page' of TextMessageSession entities to retrieve. When empty, the first page of TextMessageSession entities is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.")
								.withType("string")
								.build())
					.addReturnValue(
							Definitions.parameterBuilder()
								.withName("nextToken")
								.withDescription("A token representing the next page of TextMessageSession entities in the sequence.")
								.withType("string")
								.build())
					.addReturnValue(
							Definitions.parameterBuilder()
								.withName("pagingResults")
								.withDescription("An array containing the current page of TextMessageSession entities.  ")
								.withType("list<TextMessageSession>")
								.build())
					.build())
				.build();

	/**
	 * parameters gives the attribute names in the same order as the Java arguments; reordering one
	 * without the other pairs values with the wrong names.
	 */
	@Command(
		value = CMD_CREATETEXTMESSAGESESSION,
		parameters = { "organizationId", "creator", "associatedEntities", "name" }
	)
	public ClientFuture<CreateTextMessageSessionResponse> createTextMessageSession(
		String organizationId,
		String creator,
		List<String> associatedEntities,
		String name
	);

	@Command(
		value = CMD_LISTTEXTMESSAGESESSIONSFORENTITY,
		parameters = { "entityId", "entityType" }
	)
	public ClientFuture<ListTextMessageSessionsForEntityResponse> listTextMessageSessionsForEntity(
		String entityId,
		String entityType
	);

	@Command(
		value = CMD_LISTTEXTMESSAGESESSIONINFOSFORENTITY,
		parameters = { "entityId", "entityType" }
	)
	public ClientFuture<ListTextMessageSessionInfosForEntityResponse> listTextMessageSessionInfosForEntity(
		String entityId,
		String entityType
	);

	/**
	 * limit is an Integer, so it may be passed as null;
	 * PageTextMessageSessionsRequest.ATTR_LIMIT_MIN gives 1 as the lowest value, and nothing on
	 * this side enforces it.
	 */
	@Command(
		value = CMD_PAGETEXTMESSAGESESSIONS,
		parameters = { "limit", "token" }
	)
	public ClientFuture<PageTextMessageSessionsResponse> pageTextMessageSessions(
		Integer limit,
		String token
	);

	/**
	 * Values are kept as attributes keyed by the ATTR_ constants. The setters do no validation, so
	 * a mix of entity addresses outside the rule in the description is not rejected here.
	 */
	public class CreateTextMessageSessionRequest extends ClientRequest {
		public static final String NAME = "txtmsg:CreateTextMessageSession";
		/**
		 * API level at which the command appears: 5 for this command and
		 * ListTextMessageSessionsForEntity, 7 for the other two.
		 */
		public static final int SINCE_API = 5;
		public static final String ATTR_ORGANIZATIONID = "organizationId";
		public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
		public static final String ATTR_CREATOR = "creator";
		public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
		public static final String ATTR_ASSOCIATEDENTITIES = "associatedEntities";
		public static final AttributeType TYPE_ASSOCIATEDENTITIES = AttributeTypes.parse("list<string>");
		public static final String ATTR_NAME = "name";
		public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
		
		/**
		 * The command name is fixed in the constructor, so a new request already names its command
		 * before any attribute is set.
		 */
		public CreateTextMessageSessionRequest() {
			this.setCommand(NAME);
		}
		
		/**
		 * @return organizationId
		 * The ID of the Organization that this Alert is associated with.
		 Default is the system default organization
		 */
		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}
		
		/**
		 * @param organizationId
		 * The ID of the Organization that this Alert is associated with.
		 Default is the system default organization
		 */
		public void setOrganizationId(String organizationId) {
			this.setAttribute(ATTR_ORGANIZATIONID, organizationId);
		}
		
		/**
		 * @return creator
		 * The session creator's platform address.
		 Default is the actor address of the request.
		 */
		public String getCreator() {
			return (String) getAttribute(ATTR_CREATOR);
		}
		
		/**
		 * @param creator
		 * The session creator's platform address.
		 Default is the actor address of the request.
		 */
		public void setCreator(String creator) {
			this.setAttribute(ATTR_CREATOR, creator);
		}
		
		/**
		 * @return associatedEntities
		 * entity addresses for which text message session is associated with. For now the system supports one channel address, or a list of persons and person groups. Otherwise 'request.param.invalid' error code will be thrown.
		 */
		public List<String> getAssociatedEntities() {
			// Unchecked cast; if the stored attribute is not a list, the ClassCastException
			// surfaces here rather than when it was set.
			return (List<String>) getAttribute(ATTR_ASSOCIATEDENTITIES);
		}
		
		/**
		 * @param associatedEntities
		 * entity addresses for which text message session is associated with. For now the system supports one channel address, or a list of persons and person groups. Otherwise 'request.param.invalid' error code will be thrown.
		 */
		public void setAssociatedEntities(List<String> associatedEntities) {
			this.setAttribute(ATTR_ASSOCIATEDENTITIES, associatedEntities);
		}
		
		/**
		 * @return name
		 * Text message session name. If null, Arcus will create one.
		 */
		public String getName() {
			return (String) getAttribute(ATTR_NAME);
		}
		
		/**
		 * @param name
		 * Text message session name. If null, Arcus will create one.
		 */
		public void setName(String name) {
			this.setAttribute(ATTR_NAME, name);
		}
		
	}
	
	/**
	 * Typed view over the reply event; a TextMessageSession arrives as an attribute map, hence the
	 * Map return type.
	 */
	public class CreateTextMessageSessionResponse extends ClientEvent {
		public static final String NAME = "txtmsg:CreateTextMessageSessionResponse";
		public static final String ATTR_NEWSESSION = "newSession";
		public static final AttributeType TYPE_NEWSESSION = AttributeTypes.parse("TextMessageSession");
		
		public CreateTextMessageSessionResponse(String type, String address) {
			super(type, address);
		}
		
		public CreateTextMessageSessionResponse(String type, String address, Map<String, Object> attributes) {
			super(type, address, attributes);
		}
		
		/**
		 * Copies the attributes into a new HashMap so this response does not share the map with
		 * the source event. The copy is shallow, so nested session maps and lists are still
		 * shared.
		 */
		public CreateTextMessageSessionResponse(ClientEvent event) {
			this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}
		
		/**
		 * @return newSession
		 * The newly created TextMessageSession
		 */
		public Map<String, Object> getNewSession() {
			return (Map<String, Object>) getAttribute(ATTR_NEWSESSION);
		}
		
	}
	
	public class ListTextMessageSessionsForEntityRequest extends ClientRequest {
		public static final String NAME = "txtmsg:ListTextMessageSessionsForEntity";
		public static final int SINCE_API = 5;
		public static final String ATTR_ENTITYID = "entityId";
		public static final AttributeType TYPE_ENTITYID = AttributeTypes.parse("string");
		public static final String ATTR_ENTITYTYPE = "entityType";
		/**
		 * The allowed values must match the three ENTITYTYPE_ constants and the enum in
		 * DEFINITION; setEntityType stores any string without checking it against them.
		 */
		public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.enumOf(Arrays.asList("chan", "person", "persongroup"));
				public static final String ENTITYTYPE_CHAN = "chan";
				public static final String ENTITYTYPE_PERSON = "person";
				public static final String ENTITYTYPE_PERSONGROUP = "persongroup";
		public ListTextMessageSessionsForEntityRequest() {
			this.setCommand(NAME);
		}
		
		/**
		 * @return entityId
		 * entity id for which TextMessageSession entities are associated with
		 */
		public String getEntityId() {
			return (String) getAttribute(ATTR_ENTITYID);
		}
		
		/**
		 * @param entityId
		 * entity id for which TextMessageSession entities are associated with
		 */
		public void setEntityId(String entityId) {
			this.setAttribute(ATTR_ENTITYID, entityId);
		}
		
		/**
		 * @return entityType
		 * entity type for which TextMessageSessions are associated with. If 'person', it should include all the channel level TextMessageSession to which the person participates in. 
		 */
		public String getEntityType() {
			return (String) getAttribute(ATTR_ENTITYTYPE);
		}
		
		/**
		 * @param entityType
		 * entity type for which TextMessageSessions are associated with. If 'person', it should include all the channel level TextMessageSession to which the person participates in. 
		 */
		public void setEntityType(String entityType) {
			this.setAttribute(ATTR_ENTITYTYPE, entityType);
		}
		
	}
	
	/**
	 * sessions and creators are two separate lists; nothing in this class ties a creator to a
	 * particular session.
	 */
	public class ListTextMessageSessionsForEntityResponse extends ClientEvent {
		public static final String NAME = "txtmsg:ListTextMessageSessionsForEntityResponse";
		public static final String ATTR_SESSIONS = "sessions";
		public static final AttributeType TYPE_SESSIONS = AttributeTypes.parse("list<TextMessageSession>");
		public static final String ATTR_CREATORS = "creators";
		public static final AttributeType TYPE_CREATORS = AttributeTypes.parse("list<PersonDescriptor>");
		
		public ListTextMessageSessionsForEntityResponse(String type, String address) {
			super(type, address);
		}
		
		public ListTextMessageSessionsForEntityResponse(String type, String address, Map<String, Object> attributes) {
			super(type, address, attributes);
		}
		
		public ListTextMessageSessionsForEntityResponse(ClientEvent event) {
			this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}
		
		/**
		 * @return sessions
		 * An array of TextMessageSession entity objects.
		 */
		public List<Map<String, Object>> getSessions() {
			return (List<Map<String, Object>>) getAttribute(ATTR_SESSIONS);
		}
		
		/**
		 * @return creators
		 * An array of TextMessageSession's creators; PersonDescriptor objects.
		 */
		public List<Map<String, Object>> getCreators() {
			return (List<Map<String, Object>>) getAttribute(ATTR_CREATORS);
		}
		
	}
	
	/**
	 * Same parameters as ListTextMessageSessionsForEntityRequest but from API 7; each reply entry
	 * bundles session, creator and last message instead of returning separate lists.
	 */
	public class ListTextMessageSessionInfosForEntityRequest extends ClientRequest {
		public static final String NAME = "txtmsg:ListTextMessageSessionInfosForEntity";
		public static final int SINCE_API = 7;
		public static final String ATTR_ENTITYID = "entityId";
		public static final AttributeType TYPE_ENTITYID = AttributeTypes.parse("string");
		public static final String ATTR_ENTITYTYPE = "entityType";
		public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.enumOf(Arrays.asList("chan", "person", "persongroup"));
				public static final String ENTITYTYPE_CHAN = "chan";
				public static final String ENTITYTYPE_PERSON = "person";
				public static final String ENTITYTYPE_PERSONGROUP = "persongroup";
		public ListTextMessageSessionInfosForEntityRequest() {
			this.setCommand(NAME);
		}
		
		/**
		 * @return entityId
		 * entity id for which TextMessageSession entities are associated with
		 */
		public String getEntityId() {
			return (String) getAttribute(ATTR_ENTITYID);
		}
		
		/**
		 * @param entityId
		 * entity id for which TextMessageSession entities are associated with
		 */
		public void setEntityId(String entityId) {
			this.setAttribute(ATTR_ENTITYID, entityId);
		}
		
		/**
		 * @return entityType
		 * entity type for which TextMessageSessions are associated with. If 'person', it should include all the channel level TextMessageSession to which the person participates in. 
		 */
		public String getEntityType() {
			return (String) getAttribute(ATTR_ENTITYTYPE);
		}
		
		/**
		 * @param entityType
		 * entity type for which TextMessageSessions are associated with. If 'person', it should include all the channel level TextMessageSession to which the person participates in. 
		 */
		public void setEntityType(String entityType) {
			this.setAttribute(ATTR_ENTITYTYPE, entityType);
		}
		
	}
	
	public class ListTextMessageSessionInfosForEntityResponse extends ClientEvent {
		public static final String NAME = "txtmsg:ListTextMessageSessionInfosForEntityResponse";
		public static final String ATTR_SESSIONINFOS = "sessionInfos";
		public static final AttributeType TYPE_SESSIONINFOS = AttributeTypes.parse("list<TextMessageSessionInfo>");
		
		public ListTextMessageSessionInfosForEntityResponse(String type, String address) {
			super(type, address);
		}
		
		public ListTextMessageSessionInfosForEntityResponse(String type, String address, Map<String, Object> attributes) {
			super(type, address, attributes);
		}
		
		public ListTextMessageSessionInfosForEntityResponse(ClientEvent event) {
			this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}
		
		/**
		 * @return sessionInfos
		 * An array of TextMessageSessionInfo objects. TextMessageSessionInfo includes TextMessageSession, creator, and last TextMessage.
		 */
		public List<Map<String, Object>> getSessionInfos() {
			return (List<Map<String, Object>>) getAttribute(ATTR_SESSIONINFOS);
		}
		
	}
	
	public class PageTextMessageSessionsRequest extends ClientRequest {
		public static final String NAME = "txtmsg:PageTextMessageSessions";
		public static final int SINCE_API = 7;
		public static final String ATTR_LIMIT = "limit";
		public static final AttributeType TYPE_LIMIT = AttributeTypes.parse("int");
		/**
		 * Lowest meaningful limit; setLimit stores 0 or a negative value anyway.
		 */
		public static final int ATTR_LIMIT_MIN = 1;
		/**
		 * Paging runs by sending an empty token for the first page, then each response's
		 * nextToken. With limit 2 and 5 sessions, the pages hold 2, 2 and 1 sessions over three
		 * requests.
		 */
		public static final String ATTR_TOKEN = "token";
		public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");
		public PageTextMessageSessionsRequest() {
			this.setCommand(NAME);
		}
		
		/**
		 * @return limit
		 * The maximum number of TextMessageSession entities to be returned within a page of results.
		 */
		public Integer getLimit() {
			return (Integer) getAttribute(ATTR_LIMIT);
		}
		
		/**
		 * @param limit
		 * The maximum number of TextMessageSession entities to be returned within a page of results.
		 */
		public void setLimit(Integer limit) {
			this.setAttribute(ATTR_LIMIT, limit);
		}
		
		/**
		 * @return token
		 * A token representing the 'page' of TextMessageSession entities to retrieve.
		 When empty, the first page of TextMessageSession entities is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.
		 */
		public String getToken() {
			return (String) getAttribute(ATTR_TOKEN);
		}
		
		/**
		 * @param token
		 * A token representing the 'page' of TextMessageSession entities to retrieve.
		 When empty, the first page of TextMessageSession entities is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.
		 */
		public void setToken(String token) {
			this.setAttribute(ATTR_TOKEN, token);
		}
		
	}
	
	/**
	 * One page of the sequence; pagingResults holds at most the requested limit, and nextToken is
	 * what the following request sends as its token.
	 */
	public class PageTextMessageSessionsResponse extends ClientEvent {
		public static final String NAME = "txtmsg:PageTextMessageSessionsResponse";
		public static final String ATTR_NEXTTOKEN = "nextToken";
		public static final AttributeType TYPE_NEXTTOKEN = AttributeTypes.parse("string");
		public static final String ATTR_PAGINGRESULTS = "pagingResults";
		public static final AttributeType TYPE_PAGINGRESULTS = AttributeTypes.parse("list<TextMessageSession>");
		
		public PageTextMessageSessionsResponse(String type, String address) {
			super(type, address);
		}
		
		public PageTextMessageSessionsResponse(String type, String address, Map<String, Object> attributes) {
			super(type, address, attributes);
		}
		
		public PageTextMessageSessionsResponse(ClientEvent event) {
			this(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
		}
		
		/**
		 * @return nextToken
		 * A token representing the next page of TextMessageSession entities in the sequence.
		 */
		public String getNextToken() {
			return (String) getAttribute(ATTR_NEXTTOKEN);
		}
		
		/**
		 * @return pagingResults
		 * An array containing the current page of TextMessageSession entities. 
		 */
		public List<Map<String, Object>> getPagingResults() {
			return (List<Map<String, Object>>) getAttribute(ATTR_PAGINGRESULTS);
		}
		
	}
	
}
