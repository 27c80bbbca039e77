/*
 * Client-side implementation of PersonGroupService. Each of the three commands builds its request
 * class, sets the service address and every argument, and sends it through the IrisClient held
 * since construction. It returns a future whose ClientEvent result is wrapped in the command's
 * response class. No call keeps state between requests or depends on another being made first.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Map;
import java.util.Set;

public class PersonGroupServiceImpl  implements PersonGroupService {
   /**
    * Supplied once by the constructor and used by all three commands to send their requests.
    */
   private IrisClient client;

   public PersonGroupServiceImpl(IrisClient client) {
      this.client = client;
   }

   /**
    * Passes all nine arguments through unchanged, nulls included; defaults such as ACTIVE for
    * state or false for managed are not filled in here.
    */
   @Override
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
      ) {
      com.valrotra.client.service.PersonGroupService.CreatePersonGroupRequest request = new com.valrotra.client.service.PersonGroupService.CreatePersonGroupRequest();
      // Every request gets the address built from the persongroup namespace, so all three commands
      // reach the same service.
      request.setAddress(getAddress());
      request.setName(name);
      request.setOrganizationId(organizationId);
      request.setState(state);
      request.setPersons(persons);
      request.setDescription(description);
      request.setMetadata(metadata);
      request.setManaged(managed);
      request.setLdapGroup(ldapGroup);
      request.setId(id);

      // The function wraps the raw ClientEvent in CreatePersonGroupResponse, whose constructor
      // copies the event's attribute map.
      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PersonGroupService.CreatePersonGroupResponse>() {
            public CreatePersonGroupResponse apply(ClientEvent event) {
               return new CreatePersonGroupResponse(event);
            }
         }
         );
   }

   /**
    * A null limit is forwarded as null rather than being replaced by
    * FindPersonGroupsRequest.ATTR_LIMIT_DEFAULT.
    */
   @Override
      public ClientFuture<com.valrotra.client.service.PersonGroupService.FindPersonGroupsResponse> findPersonGroups(
      String organizationId,
      String searchString,
      Integer limit
      ) {
      com.valrotra.client.service.PersonGroupService.FindPersonGroupsRequest request = new com.valrotra.client.service.PersonGroupService.FindPersonGroupsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setSearchString(searchString);
      request.setLimit(limit);

      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PersonGroupService.FindPersonGroupsResponse>() {
            public FindPersonGroupsResponse apply(ClientEvent event) {
               return new FindPersonGroupsResponse(event);
            }
         }
         );
   }

   @Override
   public String getAddress() {
      // Repeats the text of PersonGroupService.NAMESPACE as a literal, so renaming the namespace
      // means changing both places.
      return Addresses.toServiceAddress("persongroup");
   }

   @Override
   public String getName() {
      return "PersonGroupService";
   }

   /**
    * pageNumber and pageSize are sent as given: the first page of ten needs 0 and 10, and neither
    * value is checked against the minimums declared in PagePersonGroupsRequest.
    */
   @Override
      public ClientFuture<com.valrotra.client.service.PersonGroupService.PagePersonGroupsResponse> pagePersonGroups(
      String organizationId,
      Integer pageNumber,
      Integer pageSize
      ) {
      com.valrotra.client.service.PersonGroupService.PagePersonGroupsRequest request = new com.valrotra.client.service.PersonGroupService.PagePersonGroupsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);

      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PersonGroupService.PagePersonGroupsResponse>() {
            public PagePersonGroupsResponse apply(ClientEvent event) {
               return new PagePersonGroupsResponse(event);
            }
         }
         );
   }
}
