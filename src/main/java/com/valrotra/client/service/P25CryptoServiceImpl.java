/*
 * Builds P25 crypto key requests and addresses them to the "p25key" service address. It sends them
 * through the shared IrisClient and wraps each reply event in a typed response. Each public call
 * creates a fresh request, fills its attributes from the arguments, and returns a ClientFuture
 * whose value is produced by Futures.transform.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

/**
 * Implements a client for the P25CryptoService service.
 */
public class P25CryptoServiceImpl implements P25CryptoService {
   private IrisClient client;

   public P25CryptoServiceImpl(IrisClient client) {
      this.client = client;
   }

   public ClientFuture<CreateP25CryptoKeyResponse> createP25CryptoKey(final String organizationId, final String name, final String description, final String algId, final Integer keyId, final Integer sln, final String keyData) {
      CreateP25CryptoKeyRequest request = new CreateP25CryptoKeyRequest();
      // The address is set first from getAddress, so every request goes to the same service
      // address that this object reports.
      request.setAddress(this.getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setDescription(description);
      request.setAlgId(algId);
      request.setKeyId(keyId);
      request.setSln(sln);
      request.setKeyData(keyData);
      // The anonymous Function turns the raw ClientEvent delivered for the request into a
      // CreateP25CryptoKeyResponse, so callers only see the converted result.
      return Futures.transform(this.client.request(request), new Function<ClientEvent, CreateP25CryptoKeyResponse>() {
         public CreateP25CryptoKeyResponse apply(ClientEvent event) {
            return new CreateP25CryptoKeyResponse(event);
         }
      });
   }

   public String getAddress() {
      return Addresses.toServiceAddress("p25key");
   }

   public String getName() {
      return "P25CryptoService";
   }

   public ClientFuture<ListAllP25CryptoKeysResponse> listAllP25CryptoKeys(final String organizationId) {
      ListAllP25CryptoKeysRequest request = new ListAllP25CryptoKeysRequest();
      request.setAddress(this.getAddress());
      // Only the organization id is sent, and a null is stored as the attribute value without any
      // check.
      request.setOrganizationId(organizationId);
      return Futures.transform(this.client.request(request), new Function<ClientEvent, ListAllP25CryptoKeysResponse>() {
         public ListAllP25CryptoKeysResponse apply(ClientEvent event) {
            return new ListAllP25CryptoKeysResponse(event);
         }
      });
   }
}
