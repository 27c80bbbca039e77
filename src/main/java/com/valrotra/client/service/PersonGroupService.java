/*
 * Declares the client contract for the person group service: three commands, the metadata that
 * describes them, and the request and response classes that carry their values. Each request class
 * stores its arguments as attributes keyed by its ATTR_ names and fixes its command name in its
 * constructor. Each response class wraps a received ClientEvent and reads typed values back out of
 * its attribute map. An implementation such as PersonGroupServiceImpl fills a request through its
 * setters, sends it, and wraps the reply in the matching response class. Command names, attribute
 * names and enum values recur across the CMD_ constants, @Command annotations, DEFINITION and
 * nested classes, so each change must be made in all of them.
 */
package com.valrotra.client.service;

import talvator.icetak.PersonGroupState;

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
import java.util.Set;

/**
 * getAddress and getName, which PersonGroupServiceImpl overrides, are not declared in this
 * interface and so come through Service.
 */
public interface PersonGroupService  extends Service {
   public final static String CMD_CREATEPERSONGROUP = "persongroup:CreatePersonGroup";
   public final static String CMD_FINDPERSONGROUPS = "persongroup:FindPersonGroups";
   public final static String CMD_PAGEPERSONGROUPS = "persongroup:PagePersonGroups";

   /**
    * The parameters array names each Java parameter in declaration order, and those names equal
    * the ATTR_ constants of CreatePersonGroupRequest; keep both in step when adding or reordering
    * a parameter.
    */
   @Command(parameters = {"name","organizationId","state","persons","description","metadata","managed","ldapGroup","id"}, value = "persongroup:CreatePersonGroup")
   public ClientFuture<com.valrotra.client.service.PersonGroupService.CreatePersonGroupResponse> createPersonGroup(
      String name,
      String organizationId,
      String state,
      Set<String> persons,
      String description,
      Map<String, String> metadata,
      Boolean managed,
      String ldapGroup,
      String id
   );

   /**
    * limit is a boxed Integer so a caller can pass null; DEFINITION states that 10 is then used,
    * the same number FindPersonGroupsRequest records as ATTR_LIMIT_DEFAULT.
    */
   @Command(parameters = {"organizationId","searchString","limit"}, value = "persongroup:FindPersonGroups")
   public ClientFuture<FindPersonGroupsResponse> findPersonGroups(
      String organizationId,
      String searchString,
      Integer limit
   );

   /**
    * Paging is by page number and page size. With a totalCount of 25 and a pageSize of 10 there
    * are three pages, numbered 0 to 2 because the lowest page number is 0, and the last page holds
    * 5 groups.
    */
   @Command(parameters = {"organizationId","pageNumber","pageSize"}, value = "persongroup:PagePersonGroups")
   public ClientFuture<PagePersonGroupsResponse> pagePersonGroups(
      String organizationId,
      Integer pageNumber,
      Integer pageSize
   );

   /**
    * Equals the namespace given to DEFINITION, the prefix of each command name, and the text
    * PersonGroupServiceImpl.getAddress turns into an address.
    */
   public final static String NAMESPACE = "persongroup";
   /**
    * Same text as DEFINITION's name and as the value PersonGroupServiceImpl.getName returns.
    */
   public final static String NAME = "PersonGroupService";
   /**
    * Built once when the interface is initialized; for each command it describes the parameters,
    * with type strings such as "set<string>" or "enum<...>", and the return values. Types are
    * given as strings here and parsed separately into the TYPE_ constants of the nested classes,
    * so a type change has to be made in both places. The state parameter lists its seven enum
    * values twice, once inside the type string and once through addEnumValue. Methods are added in
    * the order create, page, find, which differs from the order of the Java methods; nothing in
    * this file ties the two orders together.
    */
   public final static ServiceDefinition DEFINITION = 
       Definitions.serviceBuilder()
         .withName("PersonGroupService")
         .withNamespace("persongroup")
         .withDescription("Service APIs for managing person groups.\t\t\t\t"
                + "A PersonGroup is a collection if Person entities that can be aggregated together for common administrative\t\t"
                + "purposes.")
         .withVersion("1.0")
         .addMethod(
           Definitions.methodBuilder()
             .withName("CreatePersonGroup")
             .withDescription("Create a new person group.")
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("name")
                 .withDescription("The human-readable name given to this PersonGroup.")
                 .withType("string")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("organizationId")
                 .withDescription("The ID of the Organization that the new PersonGroup should be associated with. When not specified, the default organization is implied.")
                 .withType("string")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("state")
                 .withDescription("The operational state of the PersonGroup. Does not affect operation of the group, but exists as a status field for system administrators.")
                 .withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>")
                 .addEnumValue("NEW")
                 .addEnumValue("ACTIVE")
                 .addEnumValue("HIDDEN_ACTIVE")
                 .addEnumValue("INACTIVE")
                 .addEnumValue("HIDDEN_INACTIVE")
                 .addEnumValue("STANDBY")
                 .addEnumValue("EXPIRED")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("persons")
                 .withDescription("A set of IDs representing the Person entities that should be added to this PersonGroup.")
                 .withType("set<string>")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("description")
                 .withDescription("The human-readable description given to this PersonGroup.")
                 .withType("string")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("metadata")
                 .withDescription("A set of user-definable attribute-value pairs that may be used to provide additional information about the person group.")
                 .withType("map<string>")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("managed")
                 .withDescription("A flag indicating that PersonGroup is associated with an external UserGroup.")
                 .withType("boolean")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("ldapGroup")
                 .withDescription("External group this person group is assigned to.")
                 .withType("string")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("id")
                 .withDescription("The PersonGroup ID.")
                 .withType("string")
                 .build()
            )
             .addReturnValue(
               Definitions.parameterBuilder()
                 .withName("personGroup")
                 .withDescription("The PersonGroup object just created.")
                 .withType("PersonGroup")
                 .build()
            )
             .build()
        )
         .addMethod(
           Definitions.methodBuilder()
             .withName("PagePersonGroups")
             .withDescription("Enumerate the PersonGroup objects")
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("organizationId")
                 .withDescription("The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.")
                 .withType("string")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("pageNumber")
                 .withDescription("The page number to retrieve. When not specified, 0 will be used.")
                 .withType("int")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("pageSize")
                 .withDescription("The size (in number of Person entities) to retrieve. When not specified, 10 will be used.")
                 .withType("int")
                 .build()
            )
             .addReturnValue(
               Definitions.parameterBuilder()
                 .withName("totalCount")
                 .withDescription("The total number of PersonGroup entities defined in the given organization. Divide this by the pageSize to determine the number of pages available.")
                 .withType("long")
                 .build()
            )
             .addReturnValue(
               Definitions.parameterBuilder()
                 .withName("personGroupList")
                 .withDescription("An array of PersonGroup objects representing the requested page.")
                 .withType("list<PersonGroup>")
                 .build()
            )
             .build()
        )
         .addMethod(
           Definitions.methodBuilder()
             .withName("FindPersonGroups")
             .withDescription("Search for PersonGroups by name.")
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("organizationId")
                 .withDescription("The ID of the Organization whose PersonGroups should be searched.")
                 .withType("string")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("searchString")
                 .withDescription("The search query string. Any PersonGroup whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.")
                 .withType("string")
                 .build()
            )
             .addParameter(
               Definitions.parameterBuilder()
                 .withName("limit")
                 .withDescription("The maximum number of matching PersonGroups to return. When not specified, 10 will be used.")
                 .withType("int")
                 .build()
            )
             .addReturnValue(
               Definitions.parameterBuilder()
                 .withName("personGroups")
                 .withDescription("An array of PersonGroup entities matching the search criteria.")
                 .withType("list<PersonGroup>")
                 .build()
            )
             .build()
        )
         .build();

   /**
    * Nested classes of an interface are implicitly public and static, so this explicit public
    * changes nothing, and every request and response class here can be created without an instance
    * of the service.
    */
   public class CreatePersonGroupRequest extends ClientRequest {
     public final static String NAME = "persongroup:CreatePersonGroup";
     /**
      * SINCE_API is 7 here and for PagePersonGroupsRequest but 8 for FindPersonGroupsRequest.
      */
     public final static int SINCE_API = 7;
     /**
      * String forms of the state enum, in the same order as TYPE_STATE and DEFINITION; setState
      * takes any String and nothing here checks membership, so callers stay inside the enum only
      * by using these constants.
      */
     public final static String STATE_NEW = "NEW";
     public final static String STATE_ACTIVE = "ACTIVE";
     public final static String STATE_HIDDEN_ACTIVE = "HIDDEN_ACTIVE";
     public final static String STATE_INACTIVE = "INACTIVE";
     public final static String STATE_HIDDEN_INACTIVE = "HIDDEN_INACTIVE";
     public final static String STATE_STANDBY = "STANDBY";
     public final static String STATE_EXPIRED = "EXPIRED";
     /**
      * Each attribute has two constants: a TYPE_ parsed from the same type string DEFINITION uses,
      * and an ATTR_ that is the key under which the getter and setter store the value.
      */
     public final static AttributeType TYPE_NAME = AttributeTypes.parse("string");
     public final static String ATTR_NAME = "name";
     public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
     public final static String ATTR_ORGANIZATIONID = "organizationId";
     /**
      * Built with enumOf over an explicit list rather than parsed, so these seven values must be
      * kept equal to the STATE_ constants and to DEFINITION's enum list.
      */
     public final static AttributeType TYPE_STATE = AttributeTypes.enumOf(Arrays.asList("NEW","ACTIVE","HIDDEN_ACTIVE","INACTIVE","HIDDEN_INACTIVE","STANDBY","EXPIRED"));
     public final static String ATTR_STATE = "state";
     /**
      * Default state expressed as a PersonGroupState value, whereas setState and getState deal in
      * strings; nothing in this class applies it to a request.
      */
     public final static PersonGroupState ATTR_STATE_DEFAULT = PersonGroupState.ACTIVE;
     public final static AttributeType TYPE_PERSONS = AttributeTypes.parse("set<string>");
     public final static String ATTR_PERSONS = "persons";
     public final static AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
     public final static String ATTR_DESCRIPTION = "description";
     public final static AttributeType TYPE_METADATA = AttributeTypes.parse("map<string>");
     public final static String ATTR_METADATA = "metadata";
     public final static AttributeType TYPE_MANAGED = AttributeTypes.parse("boolean");
     public final static String ATTR_MANAGED = "managed";
     /**
      * Declared as a primitive false while getManaged and setManaged use Boolean, so a request can
      * still carry null for managed; the class itself never applies this default.
      */
     public final static boolean ATTR_MANAGED_DEFAULT = false;
     public final static AttributeType TYPE_LDAPGROUP = AttributeTypes.parse("string");
     public final static String ATTR_LDAPGROUP = "ldapGroup";
     public final static AttributeType TYPE_ID = AttributeTypes.parse("string");
     public final static String ATTR_ID = "id";
      
     /**
      * Fixing the command in the constructor means every instance is sent as CreatePersonGroup
      * whichever setters are called; the string equals NAME.
      */
     public CreatePersonGroupRequest() {
       setCommand("persongroup:CreatePersonGroup");
     }
      
      
     /**
      * Getters cast whatever is stored under their key; a value of a different runtime type makes
      * the cast throw ClassCastException.
      */
     public String getName() {
         return (String) getAttribute(ATTR_NAME);
     }
     public String getOrganizationId() {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
     }
     public String getState() {
         return (String) getAttribute(ATTR_STATE);
     }
     /**
      * The cast to Set<String> is unchecked: only the outer Set type is tested at run time, so a
      * set holding non-strings fails later, where an element is used as a String.
      */
     @SuppressWarnings("unchecked")
     public Set<String> getPersons() {
         return (Set<String>) getAttribute(ATTR_PERSONS);
     }
     public String getDescription() {
         return (String) getAttribute(ATTR_DESCRIPTION);
     }
     @SuppressWarnings("unchecked")
     public Map<String,String> getMetadata() {
         return (Map<String,String>) getAttribute(ATTR_METADATA);
     }
     /**
      * Returns a boxed Boolean that is null when the stored value is null; unboxing it into a
      * boolean would then throw NullPointerException.
      */
     public Boolean getManaged() {
         return (Boolean) getAttribute(ATTR_MANAGED);
     }
     public String getLdapGroup() {
         return (String) getAttribute(ATTR_LDAPGROUP);
     }
     public String getId() {
         return (String) getAttribute(ATTR_ID);
     }
     /**
      * Setters store the argument as given under its ATTR_ key, with no null, range or enum check,
      * and this class makes no copy of the collections passed in.
      */
     public void setName(String name) {
         setAttribute(ATTR_NAME, name);
     }
     public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
     }
     public void setState(String state) {
         setAttribute(ATTR_STATE, state);
     }
     public void setPersons(Set<String> persons) {
         setAttribute(ATTR_PERSONS, persons);
     }
     public void setDescription(String description) {
         setAttribute(ATTR_DESCRIPTION, description);
     }
     public void setMetadata(Map<String,String> metadata) {
         setAttribute(ATTR_METADATA, metadata);
     }
     public void setManaged(Boolean managed) {
         setAttribute(ATTR_MANAGED, managed);
     }
     public void setLdapGroup(String ldapGroup) {
         setAttribute(ATTR_LDAPGROUP, ldapGroup);
     }
     public void setId(String id) {
         setAttribute(ATTR_ID, id);
     }
   }

   /**
    * Read-only view of the reply: it adds no setters, only a typed getter over the personGroup
    * attribute.
    */
   class CreatePersonGroupResponse extends ClientEvent {
     /**
      * The event name is the request's command name with Response appended.
      */
     public final static String NAME = "persongroup:CreatePersonGroupResponse";
     public final static AttributeType TYPE_PERSONGROUP = AttributeTypes.parse("PersonGroup");
     public final static String ATTR_PERSONGROUP = "personGroup";
     public CreatePersonGroupResponse(String type, String source) {
       super(type, source);
     }
     public CreatePersonGroupResponse(String type, String source, Map<String, Object> attributes) {
       super(type, source, attributes);
     }
     /**
      * Copies the event's type, source address and attributes. The attributes go into a new
      * HashMap, so later changes to the original event's map do not show here, though the values
      * inside are shared. An event whose getAttributes returns null would make the HashMap
      * constructor throw NullPointerException.
      */
     public CreatePersonGroupResponse(ClientEvent event) {
       super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
     }
     /**
      * The created group comes back as a map of attribute name to value rather than a typed
      * object, and the cast is unchecked, so each entry must be read with its expected type.
      */
     @SuppressWarnings("unchecked")
     public Map<String, Object> getPersonGroup() {
         return (Map<String, Object>) getAttribute(ATTR_PERSONGROUP);
     }
   }

   /**
    * Like the other nested classes it is implicitly public and static even without the modifier.
    */
   class FindPersonGroupsRequest extends ClientRequest {
     public final static String NAME = "persongroup:FindPersonGroups";
     public final static int SINCE_API = 8;
     /**
      * Lower bound and fallback for limit, matching DEFINITION's text; setLimit stores any
      * Integer, including 0 or null, so these values are only published here.
      */
     public final static int ATTR_LIMIT_MIN = 1;
     public final static int ATTR_LIMIT_DEFAULT = 10;
     public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
     public final static String ATTR_ORGANIZATIONID = "organizationId";
     public final static AttributeType TYPE_SEARCHSTRING = AttributeTypes.parse("string");
     public final static String ATTR_SEARCHSTRING = "searchString";
     public final static AttributeType TYPE_LIMIT = AttributeTypes.parse("int");
     public final static String ATTR_LIMIT = "limit";
      
     /**
      * Command fixed at construction, equal to NAME and to CMD_FINDPERSONGROUPS.
      */
     public FindPersonGroupsRequest() {
       setCommand("persongroup:FindPersonGroups");
     }
      
      
     public String getOrganizationId() {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
     }
     /**
      * DEFINITION describes the search string as a plain substring of each group name, so "ops"
      * would match a group named "devops"; no pattern syntax applies.
      */
     public String getSearchString() {
         return (String) getAttribute(ATTR_SEARCHSTRING);
     }
     /**
      * Cast to Integer, so a Long stored under the limit key would throw ClassCastException.
      */
     public Integer getLimit() {
         return (Integer) getAttribute(ATTR_LIMIT);
     }
     public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
     }
     public void setSearchString(String searchString) {
         setAttribute(ATTR_SEARCHSTRING, searchString);
     }
     public void setLimit(Integer limit) {
         setAttribute(ATTR_LIMIT, limit);
     }
   }

   /**
    * Holds the matching groups under personGroups as a list of attribute maps.
    */
   class FindPersonGroupsResponse extends ClientEvent {
     public final static String NAME = "persongroup:FindPersonGroupsResponse";
     public final static AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("list<PersonGroup>");
     public final static String ATTR_PERSONGROUPS = "personGroups";
     public FindPersonGroupsResponse(String type, String source) {
       super(type, source);
     }
     public FindPersonGroupsResponse(String type, String source, Map<String, Object> attributes) {
       super(type, source, attributes);
     }
     public FindPersonGroupsResponse(ClientEvent event) {
       super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
     }
     /**
      * Unchecked cast: only the List type is tested at run time, and the element maps are not
      * checked until they are read.
      */
     @SuppressWarnings("unchecked")
     public List<Map<String, Object>> getPersonGroups() {
         return (List<Map<String, Object>>) getAttribute(ATTR_PERSONGROUPS);
     }
   }

   /**
    * Pages through all groups of an organization instead of searching them by name.
    */
   class PagePersonGroupsRequest extends ClientRequest {
     public final static String NAME = "persongroup:PagePersonGroups";
     public final static int SINCE_API = 7;
     /**
      * The lowest page number is 0 and the lowest page size is 1. With pageNumber 2 and pageSize
      * 10 the requested page skips 2 × 10 = 20 groups and starts at the 21st.
      */
     public final static int ATTR_PAGENUMBER_MIN = 0;
     public final static int ATTR_PAGESIZE_MIN = 1;
     public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
     public final static String ATTR_ORGANIZATIONID = "organizationId";
     public final static AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
     public final static String ATTR_PAGENUMBER = "pageNumber";
     public final static AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
     public final static String ATTR_PAGESIZE = "pageSize";
      
     /**
      * Command fixed at construction, equal to NAME and to CMD_PAGEPERSONGROUPS.
      */
     public PagePersonGroupsRequest() {
       setCommand("persongroup:PagePersonGroups");
     }
      
      
     public String getOrganizationId() {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
     }
     public Integer getPageNumber() {
         return (Integer) getAttribute(ATTR_PAGENUMBER);
     }
     public Integer getPageSize() {
         return (Integer) getAttribute(ATTR_PAGESIZE);
     }
     public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
     }
     public void setPageNumber(Integer pageNumber) {
         setAttribute(ATTR_PAGENUMBER, pageNumber);
     }
     public void setPageSize(Integer pageSize) {
         setAttribute(ATTR_PAGESIZE, pageSize);
     }
   }

   /**
    * Carries both the total count across all pages and the groups of the one requested page.
    */
   class PagePersonGroupsResponse extends ClientEvent {
     public final static String NAME = "persongroup:PagePersonGroupsResponse";
     public final static AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
     public final static String ATTR_TOTALCOUNT = "totalCount";
     public final static AttributeType TYPE_PERSONGROUPLIST = AttributeTypes.parse("list<PersonGroup>");
     public final static String ATTR_PERSONGROUPLIST = "personGroupList";
     public PagePersonGroupsResponse(String type, String source) {
       super(type, source);
     }
     public PagePersonGroupsResponse(String type, String source, Map<String, Object> attributes) {
       super(type, source, attributes);
     }
     /**
      * Same copying constructor as the other responses; the new map keeps this response
      * independent of later changes to the event's map.
      */
     public PagePersonGroupsResponse(ClientEvent event) {
       super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
     }
     /**
      * Cast to Long, so totalCount must be stored as a Long and an Integer under the key would
      * throw ClassCastException. The number of pages is totalCount divided by pageSize and rounded
      * up: 21 groups at size 10 give 3 pages.
      */
     public Long getTotalCount() {
         return (Long) getAttribute(ATTR_TOTALCOUNT);
     }
     @SuppressWarnings("unchecked")
     public List<Map<String, Object>> getPersonGroupList() {
         // Unchecked cast like getPersonGroups: each element map's contents are not checked until
         // read.
         return (List<Map<String, Object>>) getAttribute(ATTR_PERSONGROUPLIST);
     }
   }
}
