/*
 * Client-side implementation of the patch service: each public call copies its arguments onto a
 * new request object, addresses it to the patch service, hands it to the shared IrisClient and
 * returns a future of a typed response. Every call follows the same three steps. It builds the
 * request, sends it with client.request, then passes the resulting future to Futures.transform
 * with a function that wraps the raw ClientEvent in the matching response class. The only state is
 * the client given at construction, and no call depends on another having been made first.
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

public class PatchServiceImpl  implements PatchService {
   /**
    * Connection used to send every request; the constructor sets it and nothing in this class
    * replaces it afterwards, though it is not declared final.
    */
   private IrisClient client;

   public PatchServiceImpl(IrisClient client) {
      this.client = client;
   }

   /**
    * Builds a CreatePatchRequest from all seven arguments and sends it; each argument, a null one
    * included, goes straight to its setter, and no argument is checked here.
    */
   @Override
   public ClientFuture<com.valrotra.client.service.PatchService.CreatePatchResponse> createPatch(
      String organizationId,
      String name,
      String description,
      String ownerId,
      List<String> channels,
      String patchAgentGroup,
      String initialStatus
   ) {
      com.valrotra.client.service.PatchService.CreatePatchRequest request = new com.valrotra.client.service.PatchService.CreatePatchRequest();
      // The address is recomputed from the fixed "patch" service name on every call, so it is the
      // same for all requests this class sends.
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setDescription(description);
      request.setOwnerId(ownerId);
      request.setChannels(channels);
      request.setPatchAgentGroup(patchAgentGroup);
      request.setInitialStatus(initialStatus);

      // The anonymous Function turns the ClientEvent that client.request yields into a
      // CreatePatchResponse, so callers get typed accessors rather than the raw event.
      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PatchService.CreatePatchResponse>() {
            public CreatePatchResponse apply(ClientEvent event) {
               return new CreatePatchResponse(event);
            }
         }
      );
   }

   /**
    * Differs from createPatch in two ways: channel data travels as a map of name to arbitrary
    * value instead of a channel list, and there is no initial status. The map is handed to the
    * request as given.
    */
   @Override
   public ClientFuture<com.valrotra.client.service.PatchService.CreateVirtualTalkGroupResponse> createVirtualTalkGroup(
      String organizationId,
      String name,
      String description,
      String ownerId,
      Map<String, Object> channelData,
      String patchAgentGroup
   ) {
      com.valrotra.client.service.PatchService.CreateVirtualTalkGroupRequest request = new com.valrotra.client.service.PatchService.CreateVirtualTalkGroupRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setDescription(description);
      request.setOwnerId(ownerId);
      request.setChannelData(channelData);
      request.setPatchAgentGroup(patchAgentGroup);

      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PatchService.CreateVirtualTalkGroupResponse>() {
            public CreateVirtualTalkGroupResponse apply(ClientEvent event) {
               return new CreateVirtualTalkGroupResponse(event);
            }
         }
      );
   }

   /**
    * Takes the same seven arguments as createPatch in the same order but sends a
    * CreateVoicePatchRequest and yields a CreateVoicePatchResponse, so the two calls differ only
    * in the request and response types.
    */
   @Override
   public ClientFuture<com.valrotra.client.service.PatchService.CreateVoicePatchResponse> createVoicePatch(
      String organizationId,
      String name,
      String description,
      String ownerId,
      List<String> channels,
      String patchAgentGroup,
      String initialStatus
   ) {
      com.valrotra.client.service.PatchService.CreateVoicePatchRequest request = new com.valrotra.client.service.PatchService.CreateVoicePatchRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setDescription(description);
      request.setOwnerId(ownerId);
      request.setChannels(channels);
      request.setPatchAgentGroup(patchAgentGroup);
      request.setInitialStatus(initialStatus);

      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PatchService.CreateVoicePatchResponse>() {
            public CreateVoicePatchResponse apply(ClientEvent event) {
               return new CreateVoicePatchResponse(event);
            }
         }
      );
   }

   /**
    * Shared by all five request-building methods, so changing the "patch" name here reroutes every
    * call this class makes.
    */
   @Override
   public String getAddress() {
      return Addresses.toServiceAddress("patch");
   }

   @Override
   public String getName() {
      // Fixed service name reported to callers; building addresses does not use it, since they
      // come from getAddress.
      return "PatchService";
   }

   /**
    * Sends the organization, agent group and patch type as three separate attributes, with no
    * check that any of them is non-null.
    */
   @Override
   public ClientFuture<com.valrotra.client.service.PatchService.ListAllPatchesResponse> listAllPatches(
      String organizationId,
      String patchAgentGroup,
      String patchType
   ) {
      com.valrotra.client.service.PatchService.ListAllPatchesRequest request = new com.valrotra.client.service.PatchService.ListAllPatchesRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setPatchAgentGroup(patchAgentGroup);
      request.setPatchType(patchType);

      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PatchService.ListAllPatchesResponse>() {
            public ListAllPatchesResponse apply(ClientEvent event) {
               return new ListAllPatchesResponse(event);
            }
         }
      );
   }

   /**
    * The only call here that takes a single argument: it sends a group ID and no organization ID.
    */
   @Override
   public ClientFuture<com.valrotra.client.service.PatchService.SetDefaultPatchAgentGroupResponse> setDefaultPatchAgentGroup(
      String groupId
   ) {
      com.valrotra.client.service.PatchService.SetDefaultPatchAgentGroupRequest request = new com.valrotra.client.service.PatchService.SetDefaultPatchAgentGroupRequest();
      request.setAddress(getAddress());
      request.setGroupId(groupId);

      return Futures.transform(
         client.request(request),
         new Function<ClientEvent, com.valrotra.client.service.PatchService.SetDefaultPatchAgentGroupResponse>() {
            public SetDefaultPatchAgentGroupResponse apply(ClientEvent event) {
               return new SetDefaultPatchAgentGroupResponse(event);
            }
         }
      );
   }
}
