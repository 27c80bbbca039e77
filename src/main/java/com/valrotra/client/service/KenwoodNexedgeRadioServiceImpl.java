/*
 * Gives client code typed calls for the "nexedge" radio service by turning each call into a
 * request message, sending it through the shared client, and wrapping the reply event in a
 * matching response object. Each operation follows the same order: create the request, set its
 * address from getAddress, hand each argument to the request's setter, then transform the client's
 * future. The only field is the client reference, so calls share no other state.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.List;
import java.util.Map;

public class KenwoodNexedgeRadioServiceImpl implements KenwoodNexedgeRadioService {

   /**
    * Used by every operation to send requests; it is assigned once in the constructor, and nothing
    * here checks it for null.
    */
   private IrisClient client;

   public KenwoodNexedgeRadioServiceImpl(IrisClient client) {
      this.client = client;
   }

   @Override
   public ClientFuture<AssignRadioGatewayToRadioSystemResponse> assignRadioGatewayToRadioSystem(String radioGatewayId, String radioSystemId
                            ) {
      AssignRadioGatewayToRadioSystemRequest request = new AssignRadioGatewayToRadioSystemRequest();
      // The address is set before any argument and comes from getAddress, so every request in this
      // class targets the same service address.
      request.setAddress(getAddress());
      request.setRadioGatewayId(radioGatewayId);
      request.setRadioSystemId(radioSystemId);
      // The anonymous Function runs when the client's future completes and builds the typed
      // response straight from the reply event, with no checks on the event here.
      return Futures.transform(client.request(request),
         new Function<ClientEvent, AssignRadioGatewayToRadioSystemResponse>() {
            @Override
            public AssignRadioGatewayToRadioSystemResponse apply(ClientEvent event) {
               return new AssignRadioGatewayToRadioSystemResponse(event);
            }
         });
   }
   @Override
   public ClientFuture<CreateNexedgeRadioTalkGroupResponse> createNexedgeRadioTalkGroup(String radioSystemId, Integer groupId, String name, String description
                            ) {
      CreateNexedgeRadioTalkGroupRequest request = new CreateNexedgeRadioTalkGroupRequest();
      request.setAddress(getAddress());
      request.setRadioSystemId(radioSystemId);
      // The Integer is passed as given, so a null group id reaches the request without any check
      // or default.
      request.setGroupId(groupId);
      request.setName(name);
      request.setDescription(description);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, CreateNexedgeRadioTalkGroupResponse>() {
            @Override
            public CreateNexedgeRadioTalkGroupResponse apply(ClientEvent event) {
               return new CreateNexedgeRadioTalkGroupResponse(event);
            }
         });
   }
   @Override
   public String getAddress() {
      // Computed on every call rather than stored, and used by each request builder above and
      // below.
      return Addresses.toServiceAddress("nexedge");
   }
   @Override
   public String getName() {
      // A fixed name that does not depend on the client or the address.
      return "KenwoodNexedgeRadioService";
   }
   @Override
   public ClientFuture<PageChannelsWithKenwoodNexedgeGroupResponse> pageChannelsWithKenwoodNexedgeGroup(String organizationId, Map<String,String> filter, Integer pageNumber, Integer pageSize, List<Map<String,Object>> sortOrder, Boolean fullModel
                            ) {
      PageChannelsWithKenwoodNexedgeGroupRequest request = new PageChannelsWithKenwoodNexedgeGroupRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      // The filter, paging values, sort order and fullModel flag go to the request as given, with
      // no defaults or range checks here.
      request.setFilter(filter);
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      request.setSortOrder(sortOrder);
      request.setFullModel(fullModel);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, PageChannelsWithKenwoodNexedgeGroupResponse>() {
            @Override
            public PageChannelsWithKenwoodNexedgeGroupResponse apply(ClientEvent event) {
               return new PageChannelsWithKenwoodNexedgeGroupResponse(event);
            }
         });
   }
   @Override
   public ClientFuture<PageKenwoodNexedgeGroupsResponse> pageKenwoodNexedgeGroups(Integer limit, String token
                            ) {
      PageKenwoodNexedgeGroupsRequest request = new PageKenwoodNexedgeGroupsRequest();
      request.setAddress(getAddress());
      // Limit and token are set without checks, so null values are sent as null.
      request.setLimit(limit);
      request.setToken(token);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, PageKenwoodNexedgeGroupsResponse>() {
            @Override
            public PageKenwoodNexedgeGroupsResponse apply(ClientEvent event) {
               return new PageKenwoodNexedgeGroupsResponse(event);
            }
         });
   }
}
