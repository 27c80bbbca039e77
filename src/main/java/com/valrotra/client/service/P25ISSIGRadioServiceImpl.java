/*
 * Implements the issi service contract by sending each call to the issi service address through
 * one shared IrisClient. Every operation follows the same steps: build the typed request, set its
 * address, copy the arguments into attributes, pass it to client.request, and wrap the resulting
 * future so that its ClientEvent becomes the typed response. Any new operation should follow the
 * same order.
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

public class P25ISSIGRadioServiceImpl implements P25ISSIGRadioService {
    
    /**
     * All four operations send through this single client. It is not checked for null, so a null
     * client fails on the first call.
     */
    private IrisClient client;

    public P25ISSIGRadioServiceImpl(IrisClient client) {
        this.client = client;
    }
    
    @Override
    public ClientFuture<AssignRadioGatewayToRadioSystemResponse> assignRadioGatewayToRadioSystem(String radioGatewayId, String radioSystemId)
    {
       AssignRadioGatewayToRadioSystemRequest request = new AssignRadioGatewayToRadioSystemRequest();
       // The address must be set before the request is passed to client.request. It is recomputed
       // from NAMESPACE on every call.
       request.setAddress(getAddress());
       
       request.setRadioGatewayId(radioGatewayId);
       request.setRadioSystemId(radioSystemId);
       
       // Futures.transform receives the client's future together with a Function that converts the
       // reply event into the typed response through the response's copying constructor.
       return Futures.transform(client.request(request), 
          new Function<ClientEvent, AssignRadioGatewayToRadioSystemResponse>()
          {
             @Override
             public AssignRadioGatewayToRadioSystemResponse apply(ClientEvent event)
             {
                return new AssignRadioGatewayToRadioSystemResponse(event);
             }
          }
       );
    }

    @Override
    public String getAddress() {
        // Every request from this class is addressed to the service address that Addresses derives
        // from the "issi" namespace.
        return Addresses.toServiceAddress(NAMESPACE);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ClientFuture<CreateP25ISSIGRadioTalkGroupResponse> createP25ISSIGRadioTalkGroup(String radioSystemId, Integer groupId,
          String name, String description) {
       CreateP25ISSIGRadioTalkGroupRequest request = new CreateP25ISSIGRadioTalkGroupRequest();
       request.setAddress(getAddress());
       
       request.setRadioSystemId(radioSystemId);
       // groupId is forwarded without any range check. ATTR_GROUPID_MIN and ATTR_GROUPID_MAX are
       // not consulted here.
       request.setGroupId(groupId);
       request.setName(name);
       request.setDescription(description);
       
       return Futures.transform(client.request(request), 
          new Function<ClientEvent, CreateP25ISSIGRadioTalkGroupResponse>()
          {
             @Override
             public CreateP25ISSIGRadioTalkGroupResponse apply(ClientEvent event)
             {
                return new CreateP25ISSIGRadioTalkGroupResponse(event);
             }
          }
       );
    }

    @Override
    public ClientFuture<PageChannelsWithP25ISSIGRadioGroupResponse> pageChannelsWithP25ISSIGRadioGroup(String organizationId,
          Map<String, String> filter, Integer pageNumber, Integer pageSize, List<Map<String, Object>> sortOrder, Boolean fullModel) {
       PageChannelsWithP25ISSIGRadioGroupRequest request = new PageChannelsWithP25ISSIGRadioGroupRequest();
       request.setAddress(getAddress());
       
       request.setOrganizationId(organizationId);
       request.setFilter(filter);
       // Null paging arguments are forwarded as given. Defaults such as page 0, size 10 and
       // fullModel false are not filled in here.
       request.setPageNumber(pageNumber);
       request.setPageSize(pageSize);
       request.setSortOrder(sortOrder);
       request.setFullModel(fullModel);
       
       return Futures.transform(client.request(request), 
          new Function<ClientEvent, PageChannelsWithP25ISSIGRadioGroupResponse>()
          {
             @Override
             public PageChannelsWithP25ISSIGRadioGroupResponse apply(ClientEvent event)
             {
                return new PageChannelsWithP25ISSIGRadioGroupResponse(event);
             }
          }
       );
    }

    @Override
    public ClientFuture<PageP25ISSIGRadioGroupsResponse> pageP25ISSIGRadioGroups(Integer limit, String token) {
       PageP25ISSIGRadioGroupsRequest request = new PageP25ISSIGRadioGroupsRequest();
       request.setAddress(getAddress());
       
       request.setLimit(limit);
       // The token is forwarded unchanged, so passing the previous response's nextToken continues
       // the paging.
       request.setToken(token);
       
       return Futures.transform(client.request(request), 
          new Function<ClientEvent, PageP25ISSIGRadioGroupsResponse>()
          {
             @Override
             public PageP25ISSIGRadioGroupsResponse apply(ClientEvent event)
             {
                return new PageP25ISSIGRadioGroupsResponse(event);
             }
          }
       );
    }

}
