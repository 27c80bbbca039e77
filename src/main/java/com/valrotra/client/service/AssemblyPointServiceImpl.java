/*
 * Client-side proxy for the assembly point service with a single command. It builds a
 * ListAllAssemblyPointsRequest, whose constructor sets the command name, addresses it to the "ap"
 * service and sends it through the shared IrisClient.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

public class AssemblyPointServiceImpl implements AssemblyPointService {
   private IrisClient client;

   public AssemblyPointServiceImpl(IrisClient client) {
      this.client = client;
   }

             @Override()
      public String getAddress() {
      return Addresses.toServiceAddress("ap");
   }

          @Override()
      public String getName() {
      return "AssemblyPointService";
   }

          @Override()
      public ClientFuture<AssemblyPointService.ListAllAssemblyPointsResponse> listAllAssemblyPoints(String organizationId) {
      AssemblyPointService.ListAllAssemblyPointsRequest request = new AssemblyPointService.ListAllAssemblyPointsRequest();
      request.setAddress(getAddress());
      // A null organization ID is still passed through. The service definition says the default
      // organization is then implied.
      request.setOrganizationId(organizationId);
      return Futures.transform(client.request(request), new Function<ClientEvent, AssemblyPointService.ListAllAssemblyPointsResponse>() {
         @Override
         public AssemblyPointService.ListAllAssemblyPointsResponse apply(ClientEvent event) {
            // This constructor copies the event's attributes into a new HashMap.
            return new AssemblyPointService.ListAllAssemblyPointsResponse(event);
         }
      });
   }
}
