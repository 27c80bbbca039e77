/*
 * Declares the client contract of the issi service: a static ServiceDefinition describing four
 * operations, and for each operation a command-name constant, a @Command-annotated method
 * returning a ClientFuture, a ClientRequest subclass and a ClientEvent subclass. Each request
 * class stamps its command name in its constructor and keeps every argument as a named attribute
 * behind typed getters and setters. Each response class reads the reply's attributes back out by
 * key. The operation and parameter names are written out separately in DEFINITION, the CMD_
 * constants, the @Command parameter lists and the ATTR_ keys, so renaming one means changing all
 * four places together.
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

public interface P25ISSIGRadioService extends Service {

   /**
    * NAME is what the implementation returns from getName. NAMESPACE is the prefix before the
    * colon in every CMD_ constant and response NAME below.
    */
   public final static String NAME = "P25ISSIGRadioService";
   /**
    * The implementation also passes NAMESPACE to Addresses.toServiceAddress, so it decides where
    * every request from this service is sent.
    */
   public final static String NAMESPACE = "issi";

   /**
    * Fields of an interface are implicitly public, static and final, so this definition is built
    * once when the interface is initialized and is shared by all users. Its type strings, such as
    * "map<string>" and "list<SortOrder>", are the same strings that the request and response
    * classes parse into TYPE_ constants. Change both together, or the published definition and the
    * typed accessors will describe different shapes.
    */
   static final ServiceDefinition DEFINITION = 
      Definitions.serviceBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("Entry points for global operations on the P25 ISSI Radio Systems.")
         .withVersion("1.0")
         .addMethod(
            Definitions.methodBuilder()
               .withName("CreateP25ISSIGRadioTalkGroup")
               .withDescription("Create a P25 ISSIG radio talk group object")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("radioSystemId")
                     .withDescription("The id of the radio system server group which the talk group belongs to.")
                     .withType("string")
                     .build()
                  )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("groupId")
                     .withDescription("This is a 16 bit value (decimal) that is manually entered and unique to the radio system.")
                     .withType("int")
                     .build()
                  )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("name")
                     .withDescription("A human-readable name associated with this group.")
                     .withType("string")
                     .build()
                  )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("description")
                     .withDescription("A human-readable description of this group.")
                     .withType("string")
                     .build()
                  )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("talkGroup")
                     .withDescription("The newly created P25ISSIGRadioGroup object.")
                     .withType("P25ISSIGRadioGroup")
                     .build()
                  )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("PageChannelsWithP25ISSIGRadioGroup")
               .withDescription("Page all channels assigned a P25ISSIGRadioTalkGroup. ")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("organizationId")
                     .withDescription("The ID of the Organization that channels belong to.")
                     .withType("string")
                     .build()
                  )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("filter")
                     .withDescription("A map of Channel attribute to expected value. Channels returned will be filtered by this value. Currently the supported keys are one of 'radioSystemId','radioGatewayId'.")
                     .withType("map<string>")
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
                     .withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.")
                     .withType("int")
                     .build()
                  )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("sortOrder")
                     .withDescription("An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).")
                     .withType("list<SortOrder>")
                     .build()
                  )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("fullModel")
                     .withDescription("Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned")
                     .withType("boolean")
                     .build()
                  )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("totalCount")
                     .withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
                     .withType("long")
                     .build()
                  )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("channels")
                     .withDescription("An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.")
                     .withType("list<ChannelDescriptor>")
                     .build()
                  )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("channelModels")
                     .withDescription("An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.")
                     .withType("list<Channel>")
                     .build()
                  )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("PageP25ISSIGRadioGroups")
               .withDescription(
                  "Page P25ISSIG Radio talk groups. This method is used to enumerate all PageP25ISSIGRadioGroups defined in the system."
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("limit")
                     .withDescription(
                        "The maximum number of P25ISSIGRadioGroups to be returned within a page of results."
                     )
                     .withType("int")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("token")
                     .withDescription(
                        "A token representing the 'page' of P25ISSIGRadioGroups to retrieve. When empty, the first page of P25ISSIGRadioGroups is returned. For subsequent pages, provide the 'nextToken' returned from the previous response."
                     )
                     .withType("string")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("nextToken")
                     .withDescription("A token representing the next page of P25ISSIGRadioGroups in the sequence.")
                     .withType("string")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("talkGroups")
                     .withDescription("An array of P25ISSIGRadioGroups comprising the current page.")
                     .withType("list<P25ISSIGRadioGroup>")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("AssignRadioGatewayToRadioSystem")
               .withDescription("In rare occasion, assign a different radio gateway to a radio system entity.")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("radioGatewayId")
                     .withDescription("The external server group id of the radio gateway entity")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("radioSystemId")
                     .withDescription("The external server group id of the radio system entity")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .build();
   
   /**
    * This is the namespace, a colon, and the method name used in DEFINITION, typed out as a
    * literal rather than built from NAMESPACE.
    */
   public final static String CMD_CREATEP25ISSIGRADIOTALKGROUP = "issi:CreateP25ISSIGRadioTalkGroup";

   /**
    * The names in parameters follow the same order as the method's arguments and are spelled the
    * same as the request's ATTR_ keys. Reordering the arguments without reordering this list would
    * pair values with the wrong names.
    */
   @Command(
      value = CMD_CREATEP25ISSIGRADIOTALKGROUP,
      parameters = {
         "radioSystemId",
         "groupId",
         "name",
         "description"
      }
   )
   public ClientFuture<CreateP25ISSIGRadioTalkGroupResponse> createP25ISSIGRadioTalkGroup(String radioSystemId, Integer groupId, String name, String description);

   /**
    * This is the typed request for talk-group creation. The implementation creates it, sets the
    * service address and the four attributes, and then hands it to the client.
    */
   public static class CreateP25ISSIGRadioTalkGroupRequest extends ClientRequest
   {
      /**
       * NAME points at the command constant instead of repeating the string, so the request name
       * and the command name cannot drift apart.
       */
      public final static String NAME = CMD_CREATEP25ISSIGRADIOTALKGROUP;
      /**
       * The two paging requests carry the same SINCE_API value. The gateway-assignment request
       * carries a higher one.
       */
      public final static int SINCE_API = 8;

      public final static String ATTR_RADIOSYSTEMID = "radioSystemId";
      /**
       * Each TYPE_ constant is parsed from the same type string that DEFINITION gives for the
       * matching parameter.
       */
      public final static AttributeType TYPE_RADIOSYSTEMID = AttributeTypes.parse("string");

      public final static String ATTR_GROUPID = "groupId";
      public final static AttributeType TYPE_GROUPID = AttributeTypes.parse("int");

      /**
       * The bounds 0 and 65535 span every unsigned 16-bit value, since 2^16 − 1 = 65535, which
       * matches the "16 bit value" wording in DEFINITION.
       */
      public final static int ATTR_GROUPID_MIN = 0;
      /**
       * setGroupId stores whatever Integer it receives. A caller that needs these bounds must
       * compare against these constants itself before setting the value.
       */
      public final static int ATTR_GROUPID_MAX = 65535;

      public final static String ATTR_NAME = "name";
      public final static AttributeType TYPE_NAME = AttributeTypes.parse("string");

      public final static String ATTR_DESCRIPTION = "description";
      public final static AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");

      /**
       * Setting the command here means every request built with this constructor already carries
       * its command name before any attribute is added.
       */
      public CreateP25ISSIGRadioTalkGroupRequest()
      {
         setCommand(CMD_CREATEP25ISSIGRADIOTALKGROUP);
      }

      /**
       * Every getter casts the raw attribute to its declared type. A value of any other type, for
       * example a Long stored under groupId, throws ClassCastException at the call site.
       */
      public String getRadioSystemId()
      {
         return (String)this.getAttribute(ATTR_RADIOSYSTEMID);
      }

      public Integer getGroupId()
      {
         return (Integer)this.getAttribute(ATTR_GROUPID);
      }

      public String getName()
      {
         return (String)this.getAttribute(ATTR_NAME);
      }

      public String getDescription()
      {
         return (String)this.getAttribute(ATTR_DESCRIPTION);
      }

      public void setRadioSystemId(String radioSystemId)
      {
         this.setAttribute(ATTR_RADIOSYSTEMID, radioSystemId);
      }

      /**
       * groupId is an Integer rather than an int, so a null can be passed through to the attribute
       * map.
       */
      public void setGroupId(Integer groupId)
      {
         this.setAttribute(ATTR_GROUPID, groupId);
      }

      public void setName(String name)
      {
         this.setAttribute(ATTR_NAME, name);
      }

      public void setDescription(String description)
      {
         this.setAttribute(ATTR_DESCRIPTION, description);
      }

   }

   /**
    * This wraps the reply to the create command. Its only typed field is the created talk group.
    */
   public static class CreateP25ISSIGRadioTalkGroupResponse extends ClientEvent
   {
      /**
       * A response NAME is its command string with "Response" appended. This is written as a
       * literal, so it must be kept in step with CMD_CREATEP25ISSIGRADIOTALKGROUP by hand.
       */
      public final static String NAME = "issi:CreateP25ISSIGRadioTalkGroupResponse";

      public final static String ATTR_TALKGROUP = "talkGroup";
      /**
       * The talk group is declared as a P25ISSIGRadioGroup object, but getTalkGroup returns it as
       * a raw attribute map.
       */
      public final static AttributeType TYPE_TALKGROUP = AttributeTypes.parse("P25ISSIGRadioGroup");

      public CreateP25ISSIGRadioTalkGroupResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public CreateP25ISSIGRadioTalkGroupResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }

      /**
       * This copies the event's attributes into a new HashMap, so the response gets its own
       * top-level map. Nested maps and lists are still shared with the original event. The
       * implementation's transform functions use this constructor.
       */
      public CreateP25ISSIGRadioTalkGroupResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The caller reads the group's fields from the returned map by key. A value that is not a
       * Map fails the cast with ClassCastException.
       */
      public Map<String, Object> getTalkGroup()
      {
         return (Map<String, Object>)this.getAttribute(ATTR_TALKGROUP);
      }

   }

   /**
    * This is the second operation's command string, and it matches the method name in DEFINITION
    * after the "issi:" prefix.
    */
   public final static String CMD_PAGECHANNELSWITHP25ISSIGRADIOGROUP = "issi:PageChannelsWithP25ISSIGRadioGroup";

   /**
    * The six names here must stay in the same order as the method's six arguments.
    */
   @Command(
      value = CMD_PAGECHANNELSWITHP25ISSIGRADIOGROUP,
      parameters = {
         "organizationId",
         "filter",
         "pageNumber",
         "pageSize",
         "sortOrder",
         "fullModel"
      }
   )
   public ClientFuture<PageChannelsWithP25ISSIGRadioGroupResponse> pageChannelsWithP25ISSIGRadioGroup(String organizationId, Map<String, String> filter, Integer pageNumber, Integer pageSize, List<Map<String, Object>> sortOrder, Boolean fullModel);

   /**
    * This request carries the organization, the filter, the paging position, the sort order and
    * the fullModel switch for a paged channel query.
    */
   public static class PageChannelsWithP25ISSIGRadioGroupRequest extends ClientRequest
   {
      public final static String NAME = CMD_PAGECHANNELSWITHP25ISSIGRADIOGROUP;
      public final static int SINCE_API = 8;

      public final static String ATTR_ORGANIZATIONID = "organizationId";
      public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

      public final static String ATTR_FILTER = "filter";
      /**
       * The filter is a map of string to string. According to DEFINITION, its supported keys are
       * radioSystemId and radioGatewayId.
       */
      public final static AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");

      public final static String ATTR_PAGENUMBER = "pageNumber";
      public final static AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");

      /**
       * Pages are numbered from 0. DEFINITION says 0 is used when pageNumber is omitted.
       */
      public final static int ATTR_PAGENUMBER_MIN = 0;

      public final static String ATTR_PAGESIZE = "pageSize";
      public final static AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");

      /**
       * A page must hold at least one channel. DEFINITION says 10 is used when pageSize is
       * omitted.
       */
      public final static int ATTR_PAGESIZE_MIN = 1;

      public final static String ATTR_SORTORDER = "sortOrder";
      /**
       * Each SortOrder is carried as a Map<String, Object> in the accessors below. Later entries
       * only break ties left by earlier ones.
       */
      public final static AttributeType TYPE_SORTORDER = AttributeTypes.parse("list<SortOrder>");

      public final static String ATTR_FULLMODEL = "fullModel";
      public final static AttributeType TYPE_FULLMODEL = AttributeTypes.parse("boolean");

      /**
       * The default is exposed as a constant only. Neither getFullModel nor setFullModel applies
       * it, so an unset attribute is not replaced by false here.
       */
      public final static boolean ATTR_FULLMODEL_DEFAULT = false;

      public PageChannelsWithP25ISSIGRadioGroupRequest()
      {
         setCommand(CMD_PAGECHANNELSWITHP25ISSIGRADIOGROUP);
      }

      public String getOrganizationId()
      {
         return (String)this.getAttribute(ATTR_ORGANIZATIONID);
      }

      public Map<String, String> getFilter()
      {
         return (Map<String, String>)this.getAttribute(ATTR_FILTER);
      }

      public Integer getPageNumber()
      {
         return (Integer)this.getAttribute(ATTR_PAGENUMBER);
      }

      public Integer getPageSize()
      {
         return (Integer)this.getAttribute(ATTR_PAGESIZE);
      }

      /**
       * The list elements are untyped maps, so a caller that builds them must use the field names
       * that SortOrder expects.
       */
      public List<Map<String, Object>> getSortOrder()
      {
         return (List<Map<String, Object>>)this.getAttribute(ATTR_SORTORDER);
      }

      public Boolean getFullModel()
      {
         return (Boolean)this.getAttribute(ATTR_FULLMODEL);
      }

      public void setOrganizationId(String organizationId)
      {
         this.setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }

      public void setFilter(Map<String, String> filter)
      {
         this.setAttribute(ATTR_FILTER, filter);
      }

      public void setPageNumber(Integer pageNumber)
      {
         this.setAttribute(ATTR_PAGENUMBER, pageNumber);
      }

      public void setPageSize(Integer pageSize)
      {
         this.setAttribute(ATTR_PAGESIZE, pageSize);
      }

      public void setSortOrder(List<Map<String, Object>> sortOrder)
      {
         this.setAttribute(ATTR_SORTORDER, sortOrder);
      }

      public void setFullModel(Boolean fullModel)
      {
         this.setAttribute(ATTR_FULLMODEL, fullModel);
      }

   }

   /**
    * Only one of the two lists is expected to be filled, chosen by fullModel. DEFINITION says the
    * unused list is null.
    */
   public static class PageChannelsWithP25ISSIGRadioGroupResponse extends ClientEvent
   {
      public final static String NAME = "issi:PageChannelsWithP25ISSIGRadioGroupResponse";

      /**
       * totalCount counts every match, not just this page. For example, 23 matches with pageSize
       * 10 give pages 0, 1 and 2, with the last page holding 3 channels.
       */
      public final static String ATTR_TOTALCOUNT = "totalCount";
      /**
       * getTotalCount casts to Long, so a totalCount decoded as another numeric type throws
       * ClassCastException.
       */
      public final static AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");

      public final static String ATTR_CHANNELS = "channels";
      public final static AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<ChannelDescriptor>");

      public final static String ATTR_CHANNELMODELS = "channelModels";
      public final static AttributeType TYPE_CHANNELMODELS = AttributeTypes.parse("list<Channel>");

      public PageChannelsWithP25ISSIGRadioGroupResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public PageChannelsWithP25ISSIGRadioGroupResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }

      public PageChannelsWithP25ISSIGRadioGroupResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public Long getTotalCount()
      {
         return (Long)this.getAttribute(ATTR_TOTALCOUNT);
      }

      /**
       * According to DEFINITION, this list holds the shortened ChannelDescriptor entries when
       * fullModel is false, and null otherwise.
       */
      public List<Map<String, Object>> getChannels()
      {
         return (List<Map<String, Object>>)this.getAttribute(ATTR_CHANNELS);
      }

      /**
       * According to DEFINITION, this list holds full Channel entries when fullModel is true, and
       * null otherwise.
       */
      public List<Map<String, Object>> getChannelModels()
      {
         return (List<Map<String, Object>>)this.getAttribute(ATTR_CHANNELMODELS);
      }

   }

   /**
    * This command pages talk groups by token, whereas the channel query pages by number.
    */
   public final static String CMD_PAGEP25ISSIGRADIOGROUPS = "issi:PageP25ISSIGRadioGroups";

   /**
    * limit comes first and token second, matching the method's argument order.
    */
   @Command(
      value = CMD_PAGEP25ISSIGRADIOGROUPS,
      parameters = {
         "limit",
         "token"
      }
   )
   public ClientFuture<PageP25ISSIGRadioGroupsResponse> pageP25ISSIGRadioGroups(Integer limit, String token);

   /**
    * To page through every talk group, first send an empty token. Then send each response's
    * nextToken back as the token of the next request.
    */
   public static class PageP25ISSIGRadioGroupsRequest extends ClientRequest
   {
      public final static String NAME = CMD_PAGEP25ISSIGRADIOGROUPS;
      public final static int SINCE_API = 8;

      public final static String ATTR_LIMIT = "limit";
      public final static AttributeType TYPE_LIMIT = AttributeTypes.parse("int");

      /**
       * A page must hold at least one talk group.
       */
      public final static int ATTR_LIMIT_MIN = 1;

      public final static String ATTR_TOKEN = "token";
      public final static AttributeType TYPE_TOKEN = AttributeTypes.parse("string");

      public PageP25ISSIGRadioGroupsRequest()
      {
         setCommand(CMD_PAGEP25ISSIGRADIOGROUPS);
      }

      public Integer getLimit()
      {
         return (Integer)this.getAttribute(ATTR_LIMIT);
      }

      /**
       * According to DEFINITION, an empty token asks for the first page.
       */
      public String getToken()
      {
         return (String)this.getAttribute(ATTR_TOKEN);
      }

      public void setLimit(Integer limit)
      {
         this.setAttribute(ATTR_LIMIT, limit);
      }

      public void setToken(String token)
      {
         this.setAttribute(ATTR_TOKEN, token);
      }

   }

   /**
    * This wraps one page of talk groups together with the token that continues the sequence.
    */
   public static class PageP25ISSIGRadioGroupsResponse extends ClientEvent
   {
      public final static String NAME = "issi:PageP25ISSIGRadioGroupsResponse";

      /**
       * The value read here is what a caller passes as token on the next
       * PageP25ISSIGRadioGroupsRequest to reach the following page.
       */
      public final static String ATTR_NEXTTOKEN = "nextToken";
      public final static AttributeType TYPE_NEXTTOKEN = AttributeTypes.parse("string");

      public final static String ATTR_TALKGROUPS = "talkGroups";
      public final static AttributeType TYPE_TALKGROUPS = AttributeTypes.parse("list<P25ISSIGRadioGroup>");

      public PageP25ISSIGRadioGroupsResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public PageP25ISSIGRadioGroupsResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }

      public PageP25ISSIGRadioGroupsResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public String getNextToken()
      {
         return (String)this.getAttribute(ATTR_NEXTTOKEN);
      }

      /**
       * Each talk group is returned as an untyped attribute map, the same shape that getTalkGroup
       * returns on the create response.
       */
      public List<Map<String, Object>> getTalkGroups()
      {
         return (List<Map<String, Object>>)this.getAttribute(ATTR_TALKGROUPS);
      }

   }

   /**
    * This is the fourth command. Its reply carries no attributes in DEFINITION, so success is
    * signalled by the future completing.
    */
   public final static String CMD_ASSIGNRADIOGATEWAYTORADIOSYSTEM = "issi:AssignRadioGatewayToRadioSystem";

   /**
    * Note the order: the gateway id comes before the system id, both here and in the method
    * signature.
    */
   @Command(
      value = CMD_ASSIGNRADIOGATEWAYTORADIOSYSTEM,
      parameters = {
         "radioGatewayId",
         "radioSystemId"
      }
   )
   public ClientFuture<AssignRadioGatewayToRadioSystemResponse> assignRadioGatewayToRadioSystem(String radioGatewayId, String radioSystemId);

   /**
    * The argument order differs from the create request, which puts radioSystemId first. Calling
    * the setters by name avoids mixing up the two ids.
    */
   public static class AssignRadioGatewayToRadioSystemRequest extends ClientRequest
   {
      public final static String NAME = CMD_ASSIGNRADIOGATEWAYTORADIOSYSTEM;
      public final static int SINCE_API = 16;

      public final static String ATTR_RADIOGATEWAYID = "radioGatewayId";
      public final static AttributeType TYPE_RADIOGATEWAYID = AttributeTypes.parse("string");

      public final static String ATTR_RADIOSYSTEMID = "radioSystemId";
      public final static AttributeType TYPE_RADIOSYSTEMID = AttributeTypes.parse("string");

      public AssignRadioGatewayToRadioSystemRequest()
      {
         setCommand(CMD_ASSIGNRADIOGATEWAYTORADIOSYSTEM);
      }

      public String getRadioGatewayId()
      {
         return (String)this.getAttribute(ATTR_RADIOGATEWAYID);
      }

      public String getRadioSystemId()
      {
         return (String)this.getAttribute(ATTR_RADIOSYSTEMID);
      }

      public void setRadioGatewayId(String radioGatewayId)
      {
         this.setAttribute(ATTR_RADIOGATEWAYID, radioGatewayId);
      }

      public void setRadioSystemId(String radioSystemId)
      {
         this.setAttribute(ATTR_RADIOSYSTEMID, radioSystemId);
      }

   }

   /**
    * This response declares no ATTR_ constants and no getters, matching the absence of return
    * values in DEFINITION.
    */
   public static class AssignRadioGatewayToRadioSystemResponse extends ClientEvent
   {
      public final static String NAME = "issi:AssignRadioGatewayToRadioSystemResponse";

      public AssignRadioGatewayToRadioSystemResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public AssignRadioGatewayToRadioSystemResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }

      public AssignRadioGatewayToRadioSystemResponse(ClientEvent event)
      {
         // This copies the attributes into a new HashMap, like the other response types, even
         // though none are read here.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

   }

}
