/*
 * Implements the organization commands by filling a request object, addressing it to the service
 * address built from the "org" namespace, and sending it through the shared IrisClient. Each call
 * returns a future that converts the generic reply event into the matching typed response class,
 * so callers never handle raw events. The client passed to the constructor is the only shared
 * state.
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

public class OrganizationServiceImpl implements OrganizationService {
   private IrisClient client;

   public OrganizationServiceImpl(IrisClient client) {
      this.client = client;
   }

   @Override
   public ClientFuture<CreateOrganizationResponse> createOrganization(String name, String state, String domain, String authMechanism, Map<String,String> authProfile, List<Map<String,Object>> serverAddresses, String serverConnMechanism) {
      CreateOrganizationRequest request = new CreateOrganizationRequest();
      // The address must be set before sending, so the request goes to the org service.
      request.setAddress(this.getAddress());
      request.setName(name);
      request.setState(state);
      request.setDomain(domain);
      request.setAuthMechanism(authMechanism);
      request.setAuthProfile(authProfile);
      request.setServerAddresses(serverAddresses);
      request.setServerConnMechanism(serverConnMechanism);
   
      // The response constructor copies the event's attributes into a new HashMap, so the typed
      // response does not share the event's attribute map.
      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, CreateOrganizationResponse>() {
            @Override
            public CreateOrganizationResponse apply(ClientEvent event) {
               return new CreateOrganizationResponse(event);
            }
         }
      );
   }

   @Override
   public String getAddress() {
      // Recomputed on each call from NAMESPACE rather than cached.
      return Addresses.toServiceAddress(NAMESPACE);
   }

   @Override
   public String getName() {
      return NAME;
   }

   @Override
   public ClientFuture<ListAllOrganizationsResponse> listAllOrganizations() {
      ListAllOrganizationsRequest request = new ListAllOrganizationsRequest();
      // This command takes no parameters, so only the address is set.
      request.setAddress(this.getAddress());
   
      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, ListAllOrganizationsResponse>() {
            @Override
            public ListAllOrganizationsResponse apply(ClientEvent event) {
               return new ListAllOrganizationsResponse(event);
            }
         }
      );
   }
}
