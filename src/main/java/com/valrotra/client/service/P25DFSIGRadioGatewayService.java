/*
 * Describes the dfsig gateway service to client code through a runtime ServiceDefinition of three
 * methods, @Command-annotated interface methods, and nested request and response classes. Each
 * request class fixes its command name in its constructor and keeps its arguments as named
 * attributes behind typed getters and setters. Each response class rebuilds a received ClientEvent
 * with a copied attribute map and reads results back by attribute name. The command strings,
 * attribute names and type strings recur in the constants, the definition, the annotations and the
 * classes, and must stay identical everywhere.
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

/**
 *  Service entry points for global operations on the P25 DFSIG radio gateway and fixed stations.
 */
public interface P25DFSIGRadioGatewayService extends Service {
   String CMD_ASSIGNFIXEDSTATION = "dfsig:AssignFixedStation";
   String CMD_PAGECHANNELSWITHFIXEDSTATION = "dfsig:PageChannelsWithFixedStation";
   String CMD_UNASSIGNFIXEDSTATION = "dfsig:UnassignFixedStation";
   String NAME = "P25DFSIGRadioGatewayService";
   String NAMESPACE = "dfsig";
   /**
    * Built once when the interface is initialised, this lists AssignFixedStation,
    * UnassignFixedStation and PageChannelsWithFixedStation with a name, description and type
    * string for each parameter. Only the paging method declares return values. The parameter names
    * and types here are the same strings that the request and response classes use as attribute
    * keys and pass to AttributeTypes.parse, so renaming one side alone puts them out of step.
    */
   ServiceDefinition DEFINITION = ((Definitions.ServiceDefinitionBuilder)((Definitions.ServiceDefinitionBuilder)((Definitions.ServiceDefinitionBuilder)Definitions.serviceBuilder()
      .withName("P25DFSIGRadioGatewayService")
      .withNamespace("dfsig")
      .withDescription("Entry points for global operations on the P25 DFSIG radio gateway and fixed stations.")
      .withVersion("1.0")
      .addMethod(
         Definitions.methodBuilder()
            .withName("AssignFixedStation")
            .withDescription("Assign a fixed station to an addressable entity.")
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("fixedStationId")
                  .withDescription("The ID of the FixedStation(ExternalServer) to be assigned.")
                  .withType("string")
                  .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("entityAddress")
                  .withDescription("The address of the entity (Channel) to which the fixed station should be assigned.")
                  .withType("string")
                  .build()
            )
            .build()
      )
   )
      .addMethod(
         Definitions.methodBuilder()
            .withName("UnassignFixedStation")
            .withDescription("Unassign a fixed station.")
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("fixedStationId")
                  .withDescription("The ID of the FixedStation(ExternalServer) to be unassigned.")
                  .withType("string")
                  .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("entityAddress")
                  .withDescription("The address of the Person or Channel to which the fixed station is presently assigned.")
                  .withType("string")
                  .build()
            )
            .build()
      )
   )
      .addMethod(
         ((Definitions.MethodDefinitionBuilder)((Definitions.MethodDefinitionBuilder)((Definitions.MethodDefinitionBuilder)Definitions.methodBuilder()
            .withName("PageChannelsWithFixedStation")
            .withDescription("Page all channels assigned a fixed station. ")
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("organizationId")
                  .withDescription("The ID of the Organization that channels belong to.")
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
                  .withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.")
                  .withType("int")
                  .build()
            )
         )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("sortOrder")
                  .withDescription(
                     "An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on)."
                  )
                  .withType("list<SortOrder>")
                  .build()
            )
         )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("fullModel")
                  .withDescription(
                     "Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned"
                  )
                  .withType("boolean")
                  .build()
            )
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
   )
      .build();

   /**
    * The parameters array lists attribute names in the same order as the Java arguments, pairing
    * the first argument with "fixedStationId" and the second with "entityAddress".
    */
   @Command(
      parameters = {"fixedStationId", "entityAddress"},
      value = "dfsig:AssignFixedStation"
   )
   ClientFuture<AssignFixedStationResponse> assignFixedStation(String fixedStationId, String entityAddress);

   /**
    * Five names match five arguments in order. The boxed Integer and Boolean types let callers
    * pass null, which P25DFSIGRadioGatewayServiceImpl stores unchanged as the attribute value.
    */
   @Command(
      parameters = {"organizationId", "pageNumber", "pageSize", "sortOrder", "fullModel"},
      value = "dfsig:PageChannelsWithFixedStation"
   )
   ClientFuture<PageChannelsWithFixedStationResponse> pageChannelsWithFixedStation(String organizationId, Integer pageNumber, Integer pageSize, List<Map<String,Object>> sortOrder, Boolean fullModel);

   /**
    * Same argument layout as assignFixedStation, but here entityAddress names the Person or
    * Channel the station is presently assigned to.
    */
   @Command(
      parameters = {"fixedStationId", "entityAddress"},
      value = "dfsig:UnassignFixedStation"
   )
   ClientFuture<UnassignFixedStationResponse> unassignFixedStation(String fixedStationId, String entityAddress);

   /**
    * Request for the assign command. Values live in the ClientRequest attribute map under the
    * ATTR_ names, and each TYPE_ constant parses the same type string used for that parameter in
    * DEFINITION.
    */
   public static class AssignFixedStationRequest extends ClientRequest {
      public static final int SINCE_API = 5;
      public static final String NAME = "dfsig:AssignFixedStation";
      public static final String ATTR_FIXEDSTATIONID = "fixedStationId";
      public static final AttributeType TYPE_FIXEDSTATIONID = AttributeTypes.parse("string");
      public static final String ATTR_ENTITYADDRESS = "entityAddress";
      public static final AttributeType TYPE_ENTITYADDRESS = AttributeTypes.parse("string");

      /**
       * Setting the command in the constructor means every instance carries its command name
       * before any attribute is set; the service implementation sets the address separately.
       */
      public AssignFixedStationRequest() {
         this.setCommand("dfsig:AssignFixedStation");
      }

      /**
       * Casts whatever is stored under "entityAddress", so a value of another type raises
       * ClassCastException here rather than when it is stored.
       */
      public String getEntityAddress() {
         return (String)this.getAttribute("entityAddress");
      }

      public String getFixedStationId() {
         return (String)this.getAttribute("fixedStationId");
      }

      public void setEntityAddress(String entityAddress) {
         this.setAttribute("entityAddress", entityAddress);
      }

      public void setFixedStationId(String fixedStationId) {
         this.setAttribute("fixedStationId", fixedStationId);
      }
   }

   /**
    * Response to the assign command. It declares no result attributes, so its content is the event
    * type, the source address and whatever attributes the event carried.
    */
   public static class AssignFixedStationResponse extends ClientEvent {
      public static final String NAME = "dfsig:AssignFixedStationResponse";

      public AssignFixedStationResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public AssignFixedStationResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Passes the superclass a new HashMap copied from the event's attributes, so the response
       * does not share the event's map object. The copy is shallow, and the values themselves are
       * shared.
       */
      public AssignFixedStationResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Request for paging the channels that have a fixed station. It carries the organization, page
    * number, page size, sort order and fullModel flag as attributes.
    */
   public static class PageChannelsWithFixedStationRequest extends ClientRequest {
      public static final String NAME = "dfsig:PageChannelsWithFixedStation";
      public static final int SINCE_API = 5;
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      public static final String ATTR_PAGENUMBER = "pageNumber";
      public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
      /**
       * The lowest page number is 0, which is the first page. setPageNumber does not consult this
       * constant and stores any Integer it is given.
       */
      public static final int ATTR_PAGENUMBER_MIN = 0;
      public static final String ATTR_PAGESIZE = "pageSize";
      public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
      /**
       * The smallest page size is one channel per page. Like the page number bound, it is
       * published here rather than checked by setPageSize.
       */
      public static final int ATTR_PAGESIZE_MIN = 1;
      public static final String ATTR_SORTORDER = "sortOrder";
      public static final AttributeType TYPE_SORTORDER = AttributeTypes.parse("list<SortOrder>");
      public static final String ATTR_FULLMODEL = "fullModel";
      public static final AttributeType TYPE_FULLMODEL = AttributeTypes.parse("boolean");
      /**
       * The default means shortened ChannelDescriptor entries are returned. getFullModel reads the
       * raw attribute and does not apply this default itself.
       */
      public static final boolean ATTR_FULLMODEL_DEFAULT = false;

      public PageChannelsWithFixedStationRequest() {
         this.setCommand("dfsig:PageChannelsWithFixedStation");
      }

      public Boolean getFullModel() {
         return (Boolean)this.getAttribute("fullModel");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public Integer getPageNumber() {
         return (Integer)this.getAttribute("pageNumber");
      }

      public Integer getPageSize() {
         return (Integer)this.getAttribute("pageSize");
      }

      /**
       * Each map in the list stands for one SortOrder. Per the definition, the first entry orders
       * the channels and later entries only break ties left by earlier ones. The cast is
       * unchecked, so element types are not verified here.
       */
      public List<Map<String,Object>> getSortOrder() {
         return (List<Map<String,Object>>)this.getAttribute("sortOrder");
      }

      public void setFullModel(Boolean fullModel) {
         this.setAttribute("fullModel", fullModel);
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public void setPageNumber(Integer pageNumber) {
         this.setAttribute("pageNumber", pageNumber);
      }

      public void setPageSize(Integer pageSize) {
         this.setAttribute("pageSize", pageSize);
      }

      public void setSortOrder(List<Map<String,Object>> sortOrder) {
         this.setAttribute("sortOrder", sortOrder);
      }
   }

   /**
    * Reply to the paging request. Per the definition, channels is filled when the request's
    * fullModel was false and channelModels when it was true, with the other list null.
    */
   public static class PageChannelsWithFixedStationResponse extends ClientEvent {
      public static final String NAME = "dfsig:PageChannelsWithFixedStationResponse";
      public static final String ATTR_TOTALCOUNT = "totalCount";
      public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<ChannelDescriptor>");
      public static final String ATTR_CHANNELMODELS = "channelModels";
      public static final AttributeType TYPE_CHANNELMODELS = AttributeTypes.parse("list<Channel>");

      public PageChannelsWithFixedStationResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public PageChannelsWithFixedStationResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Makes the same shallow copy of the event attributes as the other responses, so reading
       * results does not rely on the original event's map object.
       */
      public PageChannelsWithFixedStationResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Full Channel objects as maps, which the definition describes as null when the request left
       * fullModel false.
       */
      public List<Map<String,Object>> getChannelModels() {
         return (List<Map<String,Object>>)this.getAttribute("channelModels");
      }

      public List<Map<String,Object>> getChannels() {
         return (List<Map<String,Object>>)this.getAttribute("channels");
      }

      /**
       * Total matching channels across all pages. For example, totalCount 25 with pageSize 10
       * gives pages 0, 1 and 2, the last holding 5 channels. The cast requires the stored value to
       * be a Long, so an Integer there raises ClassCastException.
       */
      public Long getTotalCount() {
         return (Long)this.getAttribute("totalCount");
      }
   }

   /**
    * Request for the unassign command, with the same two attributes and types as the assign
    * request.
    */
   public static class UnassignFixedStationRequest extends ClientRequest {
      public static final int SINCE_API = 5;
      public static final String NAME = "dfsig:UnassignFixedStation";
      public static final String ATTR_FIXEDSTATIONID = "fixedStationId";
      public static final AttributeType TYPE_FIXEDSTATIONID = AttributeTypes.parse("string");
      public static final String ATTR_ENTITYADDRESS = "entityAddress";
      public static final AttributeType TYPE_ENTITYADDRESS = AttributeTypes.parse("string");

      /**
       * Fixes the command name to the unassign command; this is the only difference from
       * AssignFixedStationRequest.
       */
      public UnassignFixedStationRequest() {
         this.setCommand("dfsig:UnassignFixedStation");
      }

      public String getEntityAddress() {
         return (String)this.getAttribute("entityAddress");
      }

      public String getFixedStationId() {
         return (String)this.getAttribute("fixedStationId");
      }

      public void setEntityAddress(String entityAddress) {
         this.setAttribute("entityAddress", entityAddress);
      }

      public void setFixedStationId(String fixedStationId) {
         this.setAttribute("fixedStationId", fixedStationId);
      }
   }

   /**
    * Response to the unassign command, with no result attributes declared beyond those the event
    * carries.
    */
   public static class UnassignFixedStationResponse extends ClientEvent {
      public static final String NAME = "dfsig:UnassignFixedStationResponse";

      public UnassignFixedStationResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public UnassignFixedStationResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Same shallow-copying constructor as AssignFixedStationResponse, used by the service
       * implementation to wrap the raw reply event.
       */
      public UnassignFixedStationResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }
}
