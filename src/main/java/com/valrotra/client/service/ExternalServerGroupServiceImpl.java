/*
 * Client-side implementation of the external server group operations. Each operation fills a
 * request object with the caller's arguments, addresses it through getAddress and hands it to the
 * IrisClient given at construction. It then adapts the returned future so that the event which
 * completes it is rewrapped as that operation's typed response. The class keeps no state besides
 * the client, so each call stands alone.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Map;

public class ExternalServerGroupServiceImpl implements ExternalServerGroupService {
    /**
     * The client that all four request methods send through; it is assigned once in the
     * constructor and not reassigned here.
     */
    private IrisClient client;

    public ExternalServerGroupServiceImpl(IrisClient client) {
        this.client = client;
    }

    /**
     * Copies all thirteen arguments one-for-one into the request. Each value, null included, goes
     * to its setter unchanged, with no defaults filled in at this level.
     */
    @Override
    public ClientFuture<CreateExternalServerGroupResponse> createExternalServerGroup(String organizationId,String groupCode,String name,String serverType,String description,Map<String, Object> customConfig,Boolean failoverEnabled,Map<String, Object> electionConfig,Map<String, Object> serverAddress,String url,Boolean createServer,Boolean isDefault,Boolean failOnInvalidConfig) {
        CreateExternalServerGroupRequest request = new CreateExternalServerGroupRequest();
        // Every request in this class is addressed the same way, through getAddress, so all four
        // operations target one service address.
        request.setAddress(getAddress());
        request.setOrganizationId(organizationId);
        request.setGroupCode(groupCode);
        request.setName(name);
        request.setServerType(serverType);
        request.setDescription(description);
        request.setCustomConfig(customConfig);
        request.setFailoverEnabled(failoverEnabled);
        request.setElectionConfig(electionConfig);
        request.setServerAddress(serverAddress);
        request.setUrl(url);
        request.setCreateServer(createServer);
        request.setIsDefault(isDefault);
        request.setFailOnInvalidConfig(failOnInvalidConfig);
        // client.request yields a future of a raw ClientEvent. The function runs on the event that
        // completes it and wraps it in the typed response, which is what the caller's future
        // resolves to.
        return Futures.transform(client.request(request), new Function<ClientEvent, CreateExternalServerGroupResponse>() {
      @Override
      public CreateExternalServerGroupResponse apply(ClientEvent event) {
        return new CreateExternalServerGroupResponse(event);
      }
    });
    }

    /**
     * Sends only the group code and the participating-servers flag. The address is set exactly as
     * for creation.
     */
    @Override
    public ClientFuture<FindExternalServerGroupByGroupCodeResponse> findExternalServerGroupByGroupCode(String groupCode,Boolean includeParticipatingServers) {
        FindExternalServerGroupByGroupCodeRequest request = new FindExternalServerGroupByGroupCodeRequest();
        request.setAddress(getAddress());
        request.setGroupCode(groupCode);
        request.setIncludeParticipatingServers(includeParticipatingServers);
        return Futures.transform(client.request(request), new Function<ClientEvent, FindExternalServerGroupByGroupCodeResponse>() {
      @Override
      public FindExternalServerGroupByGroupCodeResponse apply(ClientEvent event) {
        return new FindExternalServerGroupByGroupCodeResponse(event);
      }
    });
    }

    /**
     * Builds the address from the fixed key "extsergrp" on every call. Every request method relies
     * on this one source for its target.
     */
    @Override
    public String getAddress() {
        return Addresses.toServiceAddress("extsergrp");
    }

    @Override
    public String getName() {
        return "ExternalServerGroupService";
    }

    /**
     * Filters by organization and server type. Both values are passed through as given.
     */
    @Override
    public ClientFuture<ListExternalServerGroupsResponse> listExternalServerGroups(String organizationId,String serverType,Boolean includeParticipatingServers) {
        ListExternalServerGroupsRequest request = new ListExternalServerGroupsRequest();
        request.setAddress(getAddress());
        request.setOrganizationId(organizationId);
        request.setServerType(serverType);
        request.setIncludeParticipatingServers(includeParticipatingServers);
        return Futures.transform(client.request(request), new Function<ClientEvent, ListExternalServerGroupsResponse>() {
      @Override
      public ListExternalServerGroupsResponse apply(ClientEvent event) {
        return new ListExternalServerGroupsResponse(event);
      }
    });
    }

    /**
     * Needs only the group id. The response wraps whatever attributes the answering event carries.
     */
    @Override
    public ClientFuture<SetAsDefaultResponse> setAsDefault(String groupId) {
        SetAsDefaultRequest request = new SetAsDefaultRequest();
        request.setAddress(getAddress());
        request.setGroupId(groupId);
        return Futures.transform(client.request(request), new Function<ClientEvent, SetAsDefaultResponse>() {
      @Override
      public SetAsDefaultResponse apply(ClientEvent event) {
        return new SetAsDefaultResponse(event);
      }
    });
    }
}
