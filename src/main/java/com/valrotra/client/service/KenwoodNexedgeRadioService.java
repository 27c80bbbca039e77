/*
 * Declares the client API for the nexedge radio-system service: four commands, each with a request
 * class that stores its arguments as named attributes and a response class that reads results back
 * from an event's attributes. A request's constructor fixes its command string, setters fill the
 * attributes, and the matching response is built from the returned ClientEvent. Every command
 * string is NAMESPACE plus ':' plus the command name, the same string the @Command annotations
 * build. DEFINITION describes the same methods, parameters and return values again as data.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface KenwoodNexedgeRadioService extends Service {
   /**
    * Create a Nexedge radio talk group object
    *  @param radioSystemId The id of the radio system server group which the talk group belongs to.
    *  @param groupId This is a 16 bit value (decimal) that is manually entered and unique to the radio system.
    *  @param name A human-readable name associated with this group.
    *  @param description A human-readable description of this group.
    *  Returns The newly created KenwoodNexedgeRadioGroup object.
    */
   @Command(value = NAMESPACE+":"+"CreateNexedgeRadioTalkGroup", parameters = {"radioSystemId", "groupId", "name", "description"})
   public ClientFuture<CreateNexedgeRadioTalkGroupResponse> createNexedgeRadioTalkGroup(String radioSystemId,Integer groupId,String name,String description);


   /**
    * Page all channels assigned a KenwoodNexedgeRadioGroup.
    * @param organizationId The ID of the Organization that channels belong to.
    * @param filter A map of Channel attribute to expected value. Channels returned will be filtered by this value. Currently the supported keys are one of 'radioSystemId','radioGatewayId'.
    * @param pageNumber The page number to retrieve. When not specified, 0 will be used.
    * @param pageSize The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.
    * @param sortOrder An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).
    * @param fullModel Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned 
    * Returns totalCount The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.
    * Returns channels An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.
    * Returns channelModels An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.
    */
   @Command(value = NAMESPACE+":"+"PageChannelsWithKenwoodNexedgeGroup", parameters = {"organizationId", "filter", "pageNumber", "pageSize", "sortOrder", "fullModel"})
   public ClientFuture<PageChannelsWithKenwoodNexedgeGroupResponse> pageChannelsWithKenwoodNexedgeGroup(String organizationId,Map<String, String> filter,Integer pageNumber,Integer pageSize,List<Map<String, Object>> sortOrder,Boolean fullModel);


   /**
    * Page Kenwood Nexedge talk groups. This method is used to enumerate all PageKenwoodNexedgeGroups defined in the system. Because the set of PageKenwoodNexedgeGroups may be very large this service acts as a generating function, returning a sequence of PageKenwoodNexedgeGroup 'pages' similar to a database cursor.
    * @param limit The maximum number of KenwoodNexedgeGroups to be returned within a page of results.
    * @param token A token representing the 'page' of KenwoodNexedgeGroups to retrieve. When empty, the first page of KenwoodNexedgeGroups is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.
    * Returns nextToken A token representing the next page of KenwoodNexedgeGroups in the sequence.
    * Returns talkGroups An array of KenwoodNexedgeGroups comprising the current page.
    */
   @Command(value = NAMESPACE+":"+"PageKenwoodNexedgeGroups", parameters = {"limit", "token"})
   public ClientFuture<PageKenwoodNexedgeGroupsResponse> pageKenwoodNexedgeGroups(Integer limit,String token);

   /**
    * In rare occasion, assign a different radio gateway to a radio system entity.
    * @param radioGatewayId The external server group id of the radio gateway entity 
    * @param radioSystemId The external server group id of the radio system entity 
    */
   @Command(value = NAMESPACE+":"+"AssignRadioGatewayToRadioSystem", parameters = {"radioGatewayId", "radioSystemId"})
   public ClientFuture<AssignRadioGatewayToRadioSystemResponse> assignRadioGatewayToRadioSystem(String radioGatewayId,String radioSystemId);

   /**
    * Equals the withName value given to DEFINITION below, so the two must be changed together.
    */
   public static final String NAME = "KenwoodNexedgeRadioService";
   /**
    * Prefix for every command and response name: "nexedge" + ":" + "PageKenwoodNexedgeGroups"
    * gives the value of CMD_PAGEKENWOODNEXEDGEGROUPS.
    */
   public static final String NAMESPACE = "nexedge";
   /**
    * The CMD_ strings are written out in full rather than built from NAMESPACE, so a change to
    * NAMESPACE has to be repeated in all four of them and in every request and response NAME.
    */
   public static final String CMD_CREATENEXEDGERADIOTALKGROUP = "nexedge:CreateNexedgeRadioTalkGroup";
   public static final String CMD_PAGECHANNELSWITHKENWOODNEXEDGEGROUP = "nexedge:PageChannelsWithKenwoodNexedgeGroup";
   public static final String CMD_PAGEKENWOODNEXEDGEGROUPS = "nexedge:PageKenwoodNexedgeGroups";
   public static final String CMD_ASSIGNRADIOGATEWAYTORADIOSYSTEM = "nexedge:AssignRadioGatewayToRadioSystem";

   /**
    * The constructor sets the command, so a new instance already names the right command before
    * any attribute is set. Each getter and setter pair reads or writes one attribute under its
    * ATTR_ key. The getter casts, so a value of another type stored under that key throws
    * ClassCastException when read.
    */
   public static class CreateNexedgeRadioTalkGroupRequest extends ClientRequest {
      public CreateNexedgeRadioTalkGroupRequest() {
         setCommand(CMD_CREATENEXEDGERADIOTALKGROUP);
      }

      public String getRadioSystemId() {
         return (String) getAttribute(ATTR_RADIOSYSTEMID);
      }
      public void setRadioSystemId(String radioSystemId) {
         setAttribute(ATTR_RADIOSYSTEMID, radioSystemId);
      }
      /**
       * The ATTR_ constant is the attribute key, and the TYPE_ constant is the same type string
       * that DEFINITION uses for the parameter, parsed once when the class is initialized.
       */
      public static final String ATTR_RADIOSYSTEMID = "radioSystemId";
      public static final AttributeType TYPE_RADIOSYSTEMID = AttributeTypes.parse("string");

      /**
       * Boxed, so it can hold null. Its documented range is given by ATTR_GROUPID_MIN and
       * ATTR_GROUPID_MAX below, and this setter stores the value it is given as it is.
       */
      public Integer getGroupId() {
         return (Integer) getAttribute(ATTR_GROUPID);
      }
      public void setGroupId(Integer groupId) {
         setAttribute(ATTR_GROUPID, groupId);
      }
      public static final String ATTR_GROUPID = "groupId";
      public static final AttributeType TYPE_GROUPID = AttributeTypes.parse("int");

      public String getName() {
         return (String) getAttribute(ATTR_NAME);
      }
      public void setName(String name) {
         setAttribute(ATTR_NAME, name);
      }
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");

      public String getDescription() {
         return (String) getAttribute(ATTR_DESCRIPTION);
      }
      public void setDescription(String description) {
         setAttribute(ATTR_DESCRIPTION, description);
      }
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");


      /**
       * Repeats CMD_CREATENEXEDGERADIOTALKGROUP, so the class's NAME and the command set in its
       * constructor are the same string.
       */
      public static final String NAME = "nexedge:CreateNexedgeRadioTalkGroup";
      /**
       * The groupId bounds run from 0 to 65535, the whole range of an unsigned 16-bit number (2^16
       * - 1 = 65535), which matches the 16-bit description of the parameter. For example, 65535 is
       * the largest value in range and 65536 is the first one outside it.
       */
      public static final int ATTR_GROUPID_MIN = 0;
      public static final int ATTR_GROUPID_MAX = 65535;
      public static final int SINCE_API = 6;
   }

   /**
    * Typed view of the create reply. The first two constructors take the type and source address
    * directly. The third copies an existing event's attributes into a new HashMap before passing
    * them up, so the response never holds the event's own map object.
    */
   public static class CreateNexedgeRadioTalkGroupResponse extends ClientEvent {
      public CreateNexedgeRadioTalkGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public CreateNexedgeRadioTalkGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      public CreateNexedgeRadioTalkGroupResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The created talk group comes back as a plain attribute map, not as a typed object.
       * TYPE_TALKGROUP records only its type name.
       */
      public Map<String, Object> getTalkGroup() {
         return (Map<String, Object>) getAttribute(ATTR_TALKGROUP);
      }

      public static final String ATTR_TALKGROUP = "talkGroup";
      public static final AttributeType TYPE_TALKGROUP = AttributeTypes.parse("KenwoodNexedgeRadioGroup");

      public static final String NAME = "nexedge:CreateNexedgeRadioTalkGroupResponse";
   }

   /**
    * Request for the paged channel search. Every argument is optional at this level: an unset
    * attribute is simply absent, and the documented defaults (page 0, size 10, shortened entries)
    * are not applied by this class.
    */
   public static class PageChannelsWithKenwoodNexedgeGroupRequest extends ClientRequest {
      public PageChannelsWithKenwoodNexedgeGroupRequest() {
         setCommand(CMD_PAGECHANNELSWITHKENWOODNEXEDGEGROUP);
      }

      public String getOrganizationId() {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }
      public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

      public Map<String, String> getFilter() {
         return (Map<String, String>) getAttribute(ATTR_FILTER);
      }
      public void setFilter(Map<String, String> filter) {
         setAttribute(ATTR_FILTER, filter);
      }
      public static final String ATTR_FILTER = "filter";
      /**
       * "map<string>" means the filter's values are strings. The documented keys are radioSystemId
       * and radioGatewayId, each mapped to the id that a channel must match.
       */
      public static final AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");

      public Integer getPageNumber() {
         return (Integer) getAttribute(ATTR_PAGENUMBER);
      }
      public void setPageNumber(Integer pageNumber) {
         setAttribute(ATTR_PAGENUMBER, pageNumber);
      }
      public static final String ATTR_PAGENUMBER = "pageNumber";
      public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");

      public Integer getPageSize() {
         return (Integer) getAttribute(ATTR_PAGESIZE);
      }
      public void setPageSize(Integer pageSize) {
         setAttribute(ATTR_PAGESIZE, pageSize);
      }
      public static final String ATTR_PAGESIZE = "pageSize";
      public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");

      public List<Map<String, Object>> getSortOrder() {
         return (List<Map<String, Object>>) getAttribute(ATTR_SORTORDER);
      }
      public void setSortOrder(List<Map<String, Object>> sortOrder) {
         setAttribute(ATTR_SORTORDER, sortOrder);
      }
      public static final String ATTR_SORTORDER = "sortOrder";
      /**
       * Each SortOrder in the list is a map. Later entries only break ties left by earlier ones,
       * so list order matters.
       */
      public static final AttributeType TYPE_SORTORDER = AttributeTypes.parse("list<SortOrder>");

      public Boolean getFullModel() {
         return (Boolean) getAttribute(ATTR_FULLMODEL);
      }
      public void setFullModel(Boolean fullModel) {
         setAttribute(ATTR_FULLMODEL, fullModel);
      }
      public static final String ATTR_FULLMODEL = "fullModel";
      public static final AttributeType TYPE_FULLMODEL = AttributeTypes.parse("boolean");
      /**
       * false means the reply carries shortened ChannelDescriptor entries. getFullModel returns
       * the stored value and does not fall back to this constant.
       */
      public static final boolean ATTR_FULLMODEL_DEFAULT = false;


      public static final String NAME = "nexedge:PageChannelsWithKenwoodNexedgeGroup";
      /**
       * Page numbers start at 0 and a page holds at least 1 entry. With pageSize 10, page 2 covers
       * the entries at positions 20 to 29.
       */
      public static final int ATTR_PAGENUMBER_MIN = 0;
      public static final int ATTR_PAGESIZE_MIN = 1;
      public static final int SINCE_API = 6;
   }

   /**
    * Only one of channels and channelModels is documented as filled, picked by the request's
    * fullModel flag; the other is null. For the page count, with totalCount 25 and pageSize 10, 25
    * / 10 = 2.5 rounds up to 3 pages, numbered 0, 1 and 2, and the last page holds 5 entries.
    */
   public static class PageChannelsWithKenwoodNexedgeGroupResponse extends ClientEvent {
      public PageChannelsWithKenwoodNexedgeGroupResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public PageChannelsWithKenwoodNexedgeGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      public PageChannelsWithKenwoodNexedgeGroupResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The stored value must be a Long instance. An Integer under this key would make the cast
       * throw ClassCastException.
       */
      public Long getTotalCount() {
         return (Long) getAttribute(ATTR_TOTALCOUNT);
      }

      public List<Map<String, Object>> getChannels() {
         return (List<Map<String, Object>>) getAttribute(ATTR_CHANNELS);
      }

      public List<Map<String, Object>> getChannelModels() {
         return (List<Map<String, Object>>) getAttribute(ATTR_CHANNELMODELS);
      }

      public static final String ATTR_TOTALCOUNT = "totalCount";
      public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<ChannelDescriptor>");
      public static final String ATTR_CHANNELMODELS = "channelModels";
      public static final AttributeType TYPE_CHANNELMODELS = AttributeTypes.parse("list<Channel>");

      public static final String NAME = "nexedge:PageChannelsWithKenwoodNexedgeGroupResponse";
   }

   /**
    * Cursor-style paging. Send an empty token for the first page, then copy each reply's nextToken
    * into setToken for the next page. The limit caps how many groups one page holds and starts at
    * ATTR_LIMIT_MIN, which is 1.
    */
   public static class PageKenwoodNexedgeGroupsRequest extends ClientRequest {
      public PageKenwoodNexedgeGroupsRequest() {
         setCommand(CMD_PAGEKENWOODNEXEDGEGROUPS);
      }

      public Integer getLimit() {
         return (Integer) getAttribute(ATTR_LIMIT);
      }
      public void setLimit(Integer limit) {
         setAttribute(ATTR_LIMIT, limit);
      }
      public static final String ATTR_LIMIT = "limit";
      public static final AttributeType TYPE_LIMIT = AttributeTypes.parse("int");

      public String getToken() {
         return (String) getAttribute(ATTR_TOKEN);
      }
      public void setToken(String token) {
         setAttribute(ATTR_TOKEN, token);
      }
      public static final String ATTR_TOKEN = "token";
      public static final AttributeType TYPE_TOKEN = AttributeTypes.parse("string");


      public static final String NAME = "nexedge:PageKenwoodNexedgeGroups";
      public static final int ATTR_LIMIT_MIN = 1;
      public static final int SINCE_API = 6;
   }

   public static class PageKenwoodNexedgeGroupsResponse extends ClientEvent {
      public PageKenwoodNexedgeGroupsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public PageKenwoodNexedgeGroupsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      public PageKenwoodNexedgeGroupsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Feed this into the next request's token to keep walking the sequence. It is the only link
       * between successive pages, so the caller has to carry it forward.
       */
      public String getNextToken() {
         return (String) getAttribute(ATTR_NEXTTOKEN);
      }

      public List<Map<String, Object>> getTalkGroups() {
         return (List<Map<String, Object>>) getAttribute(ATTR_TALKGROUPS);
      }

      public static final String ATTR_NEXTTOKEN = "nextToken";
      public static final AttributeType TYPE_NEXTTOKEN = AttributeTypes.parse("string");
      public static final String ATTR_TALKGROUPS = "talkGroups";
      public static final AttributeType TYPE_TALKGROUPS = AttributeTypes.parse("list<KenwoodNexedgeRadioGroup>");

      public static final String NAME = "nexedge:PageKenwoodNexedgeGroupsResponse";
   }

   /**
    * Both ids are plain strings naming server groups: the gateway to assign and the radio system
    * that receives it.
    */
   public static class AssignRadioGatewayToRadioSystemRequest extends ClientRequest {
      public AssignRadioGatewayToRadioSystemRequest() {
         setCommand(CMD_ASSIGNRADIOGATEWAYTORADIOSYSTEM);
      }

      public String getRadioGatewayId() {
         return (String) getAttribute(ATTR_RADIOGATEWAYID);
      }
      public void setRadioGatewayId(String radioGatewayId) {
         setAttribute(ATTR_RADIOGATEWAYID, radioGatewayId);
      }
      public static final String ATTR_RADIOGATEWAYID = "radioGatewayId";
      public static final AttributeType TYPE_RADIOGATEWAYID = AttributeTypes.parse("string");

      public String getRadioSystemId() {
         return (String) getAttribute(ATTR_RADIOSYSTEMID);
      }
      public void setRadioSystemId(String radioSystemId) {
         setAttribute(ATTR_RADIOSYSTEMID, radioSystemId);
      }
      public static final String ATTR_RADIOSYSTEMID = "radioSystemId";
      public static final AttributeType TYPE_RADIOSYSTEMID = AttributeTypes.parse("string");


      public static final String NAME = "nexedge:AssignRadioGatewayToRadioSystem";
      public static final int SINCE_API = 16;
   }

   /**
    * Has no getters of its own because the command declares no return values; only the type, the
    * source address and whatever attributes arrived are carried.
    */
   public static class AssignRadioGatewayToRadioSystemResponse extends ClientEvent {
      public AssignRadioGatewayToRadioSystemResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public AssignRadioGatewayToRadioSystemResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
      public AssignRadioGatewayToRadioSystemResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }


      public static final String NAME = "nexedge:AssignRadioGatewayToRadioSystemResponse";
   }
   public static final ServiceDefinition DEFINITION = Definitions.serviceBuilder()
         .withName("KenwoodNexedgeRadioService")
         .withNamespace("nexedge")
         .withDescription("Entry points for global operations on the Kenwood NEXEDGE Radio Systems.")
         .withVersion("1.0")
         .addMethod(Definitions.methodBuilder()
               .withName("CreateNexedgeRadioTalkGroup")
               .withDescription("Create a Nexedge radio talk group object")
               .addParameter(Definitions.parameterBuilder()
                     .withName("radioSystemId")
                     .withDescription("The id of the radio system server group which the talk group belongs to.")
                     .withType("string")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("groupId")
                     .withDescription("This is a 16 bit value (decimal) that is manually entered and unique to the radio system.")
                     .withType("int")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("name")
                     .withDescription("A human-readable name associated with this group.")
                     .withType("string")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("description")
                     .withDescription("A human-readable description of this group.")
                     .withType("string")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("talkGroup")
                     .withDescription("The newly created KenwoodNexedgeRadioGroup object.")
                     .withType("KenwoodNexedgeRadioGroup")
                     .build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("PageChannelsWithKenwoodNexedgeGroup")
               .withDescription("Page all channels assigned a KenwoodNexedgeRadioGroup. ")
               .addParameter(Definitions.parameterBuilder()
                     .withName("organizationId")
                     .withDescription("The ID of the Organization that channels belong to.")
                     .withType("string")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("filter")
                     .withDescription("A map of Channel attribute to expected value. Channels returned will be filtered by this value. Currently the supported keys are one of 'radioSystemId','radioGatewayId'.")
                     .withType("map<string>")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("pageNumber")
                     .withDescription("The page number to retrieve. When not specified, 0 will be used.")
                     .withType("int")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("pageSize")
                     .withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.")
                     .withType("int")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("sortOrder")
                     .withDescription("An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).")
                     .withType("list<SortOrder>")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("fullModel")
                     .withDescription("Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned")
                     .withType("boolean")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("totalCount")
                     .withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
                     .withType("long")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("channels")
                     .withDescription("An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.")
                     .withType("list<ChannelDescriptor>")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("channelModels")
                     .withDescription("An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.")
                     .withType("list<Channel>")
                     .build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("PageKenwoodNexedgeGroups")
               .withDescription("Page Kenwood Nexedge talk groups. This method is used to enumerate all PageKenwoodNexedgeGroups defined in the system. Because the set of PageKenwoodNexedgeGroups may be very large this service acts as a generating function, returning a sequence of PageKenwoodNexedgeGroup 'pages' similar to a database cursor.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("limit")
                     .withDescription("The maximum number of KenwoodNexedgeGroups to be returned within a page of results.")
                     .withType("int")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("token")
                     .withDescription("A token representing the 'page' of KenwoodNexedgeGroups to retrieve. When empty, the first page of KenwoodNexedgeGroups is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.")
                     .withType("string")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("nextToken")
                     .withDescription("A token representing the next page of KenwoodNexedgeGroups in the sequence.")
                     .withType("string")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("talkGroups")
                     .withDescription("An array of KenwoodNexedgeGroups comprising the current page.")
                     .withType("list<KenwoodNexedgeRadioGroup>")
                     .build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("AssignRadioGatewayToRadioSystem")
               .withDescription("In rare occasion, assign a different radio gateway to a radio system entity.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("radioGatewayId")
                     .withDescription("The external server group id of the radio gateway entity")
                     .withType("string")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("radioSystemId")
                     .withDescription("The external server group id of the radio system entity")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .build();

}
