/*
 * Client-side proxy that turns each external-server operation into a request message, sends it
 * through the shared IrisClient and returns a future of the typed response. Every operation
 * follows the same path. It builds the request object, stamps it with the address from
 * getAddress(), copies the caller's arguments onto it unchanged, passes it to client.request, and
 * maps the resulting ClientEvent into the matching response wrapper through Futures.transform. The
 * client given to the constructor is the only state, shared by all calls, and no call depends on
 * another having run first.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Map;

public class ExternalServerServiceImpl implements ExternalServerService{
   /**
    * Set once by the constructor and used by every operation to send requests; nothing checks it
    * for null, so a null client fails with a NullPointerException on the first operation.
    */
   private IrisClient client;
   
   public ExternalServerServiceImpl(IrisClient client) {
      this.client = client;
   }
   
   
   
   public ClientFuture<ExternalServerService.CreateExternalServerV3Response> createExternalServerV3(
         String groupCode,
         String name,
         String description,
         String url,
         Map<String,Object> serverAddress,
         Map<String,Object> customConfig,
         Boolean deletable,
         Integer electionPriority,
         Boolean failOnInvalidConfig) {
      
      ExternalServerService.CreateExternalServerV3Request request = new ExternalServerService.CreateExternalServerV3Request();
      // The address is recomputed from getAddress() on each call rather than stored, and must be
      // set so the request reaches this service.
      request.setAddress(getAddress());
      request.setGroupCode(groupCode);
      request.setName(name);
      request.setDescription(description);
      request.setUrl(url);
      request.setServerAddress(serverAddress);
      request.setCustomConfig(customConfig);
      request.setDeletable(deletable);
      request.setElectionPriority(electionPriority);
      request.setFailOnInvalidConfig(failOnInvalidConfig);
      
      // The anonymous Function wraps the raw ClientEvent from the client's future in the typed
      // response, adding no checks, so the response is built from whatever the event holds.
      return Futures.transform(client.request(request), new Function<ClientEvent,ExternalServerService.CreateExternalServerV3Response>() {
         public ExternalServerService.CreateExternalServerV3Response apply(ClientEvent event) {
            return new ExternalServerService.CreateExternalServerV3Response(event);
         }
      });
   }
   
   
   public ClientFuture<ExternalServerService.GenerateTokenResponse> generateToken(String serverId) {
      
      ExternalServerService.GenerateTokenRequest request = new ExternalServerService.GenerateTokenRequest();
      request.setAddress(getAddress());
      // The server id is the only argument and is passed through as given, null included.
      request.setServerId(serverId);
      
      return Futures.transform(client.request(request), new Function<ClientEvent,ExternalServerService.GenerateTokenResponse>() {
         public ExternalServerService.GenerateTokenResponse apply(ClientEvent event) {
            return new ExternalServerService.GenerateTokenResponse(event);
         }
      });
   }
   
   public String getAddress() {
      // The service name is fixed, so every request from this class goes to one service address.
      return Addresses.toServiceAddress("extser");
   }
   
   public ClientFuture<ExternalServerService.GetLatestSystemHealthInfoResponse> getLatestSystemHealthInfo(String organizationId) {
      
      ExternalServerService.GetLatestSystemHealthInfoRequest request = new ExternalServerService.GetLatestSystemHealthInfoRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      
      return Futures.transform(client.request(request), new Function<ClientEvent,ExternalServerService.GetLatestSystemHealthInfoResponse>() {
         public ExternalServerService.GetLatestSystemHealthInfoResponse apply(ClientEvent event) {
            return new ExternalServerService.GetLatestSystemHealthInfoResponse(event);
         }
      });
   }
   
   public String getName() {
      return "ExternalServerService";
   }
   
   
   public ClientFuture<ExternalServerService.ListAllExternalServersResponse> listAllExternalServers(String organizationId, String serverType) {
      
      ExternalServerService.ListAllExternalServersRequest request = new ExternalServerService.ListAllExternalServersRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      // Both filters go onto the request unchanged, including null values.
      request.setServerType(serverType);
      
      return Futures.transform(client.request(request), new Function<ClientEvent,ExternalServerService.ListAllExternalServersResponse>() {
         public ExternalServerService.ListAllExternalServersResponse apply(ClientEvent event) {
            return new ExternalServerService.ListAllExternalServersResponse(event);
         }
      });
   }
   
   
}
