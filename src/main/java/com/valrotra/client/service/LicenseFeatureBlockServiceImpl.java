/*
 * Builds license feature block requests on the client side and sends them to the remote service.
 * Each request method fills a typed request object with its arguments and the service address,
 * then sends it through the shared IrisClient. It turns the reply ClientEvent into the matching
 * typed response inside a ClientFuture. Callers therefore wait on or chain the future instead of
 * getting data directly. Every request takes its destination from getAddress, so that one method
 * decides where all calls in this class go.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;

public class LicenseFeatureBlockServiceImpl implements LicenseFeatureBlockService {
   /**
    * The one transport used by every request method; only the constructor assigns it.
    */
   private IrisClient client;

   public LicenseFeatureBlockServiceImpl(IrisClient client) {
      this.client = client;
   }
   /**
    * Sends one create request carrying the organization, feature key, allowed count, name,
    * description and expiration date exactly as given; this method checks no argument and fills in
    * no default.
    */
   @Override
   public ClientFuture<LicenseFeatureBlockService.CreateLicenseFeatureBlockResponse> createLicenseFeatureBlock(String organizationId, String featureKey,
            Integer blockAllowedCount, String name, String description,
            Date expirationDate) {
      LicenseFeatureBlockService.CreateLicenseFeatureBlockRequest request = new LicenseFeatureBlockService.CreateLicenseFeatureBlockRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      request.setBlockAllowedCount(blockAllowedCount);
      request.setName(name);
      request.setDescription(description);
      request.setExpirationDate(expirationDate);
      // The client's future is wrapped rather than returned so callers get a typed
      // CreateLicenseFeatureBlockResponse; the anonymous Function only constructs that response
      // from the reply event and does no parsing or error handling of its own.
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseFeatureBlockService.CreateLicenseFeatureBlockResponse>() {
               @Override
               public LicenseFeatureBlockService.CreateLicenseFeatureBlockResponse apply(ClientEvent event) {
                  return new LicenseFeatureBlockService.CreateLicenseFeatureBlockResponse(event);
               }
            }
         );
   }
   @Override
   public String getAddress() {
      // Builds the address from the "licblk" namespace on each call, so changing this string
      // retargets every request in the class.
      return Addresses.toServiceAddress("licblk");
   }
   @Override
   public String getName() {
      // Returned to callers as an identifier; unlike getAddress it plays no part in building
      // requests here.
      return "LicenseFeatureBlockService";
   }

   /**
    * Sends the same two fields as listLicenseFeatureBlocks below; only the request class differs,
    * so the request type alone decides which listing the service returns.
    */
   @Override
   public ClientFuture<LicenseFeatureBlockService.ListLicenseFeatureBlockInfosResponse> listLicenseFeatureBlockInfos(String organizationId,
            String featureKey) {
      LicenseFeatureBlockService.ListLicenseFeatureBlockInfosRequest request = new LicenseFeatureBlockService.ListLicenseFeatureBlockInfosRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseFeatureBlockService.ListLicenseFeatureBlockInfosResponse>() {
               @Override
               public LicenseFeatureBlockService.ListLicenseFeatureBlockInfosResponse apply(ClientEvent event) {
                  return new LicenseFeatureBlockService.ListLicenseFeatureBlockInfosResponse(event);
               }
            }
         );
   }
   @Override
   public ClientFuture<LicenseFeatureBlockService.ListLicenseFeatureBlocksResponse> listLicenseFeatureBlocks(String organizationId,
            String featureKey) {
      LicenseFeatureBlockService.ListLicenseFeatureBlocksRequest request = new LicenseFeatureBlockService.ListLicenseFeatureBlocksRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseFeatureBlockService.ListLicenseFeatureBlocksResponse>() {
               @Override
               public LicenseFeatureBlockService.ListLicenseFeatureBlocksResponse apply(ClientEvent event) {
                  return new LicenseFeatureBlockService.ListLicenseFeatureBlocksResponse(event);
               }
            }
         );
   }
   /**
    * The paged form of listLicenseFeatureBlocks: limit and token are forwarded unchanged, and no
    * default page size is applied in this method.
    */
   @Override
   public ClientFuture<LicenseFeatureBlockService.PageLicenseFeatureBlocksResponse> pageLicenseFeatureBlocks(String organizationId,
            String featureKey, Integer limit, String token) {
      LicenseFeatureBlockService.PageLicenseFeatureBlocksRequest request = new LicenseFeatureBlockService.PageLicenseFeatureBlocksRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      request.setLimit(limit);
      request.setToken(token);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseFeatureBlockService.PageLicenseFeatureBlocksResponse>() {
               @Override
               public LicenseFeatureBlockService.PageLicenseFeatureBlocksResponse apply(ClientEvent event) {
                  return new LicenseFeatureBlockService.PageLicenseFeatureBlocksResponse(event);
               }
            }
         );
   }

}
