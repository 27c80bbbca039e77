/*
 * Implements ReflectionService by turning each call into its request, sending it through the
 * IrisClient given to the constructor, and typing the reply. Each method builds a fresh request,
 * addresses it to the service address derived from NAMESPACE, copies the arguments into
 * attributes, and passes client.request's future to Futures.transform. There a function wraps the
 * returned ClientEvent in the matching response class. The client is the only shared state.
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

public class ReflectionServiceImpl implements ReflectionService {
   /**
    * Set once by the constructor and never reassigned; a null client shows up only as a
    * NullPointerException at the first client.request call.
    */
   private IrisClient client;

   public ReflectionServiceImpl(IrisClient client) {
      this.client = client;
   }

   public ClientFuture<ListReflectionsResponse> listReflections(String reflectorId) {
      ListReflectionsRequest request = new ListReflectionsRequest();
      request.setAddress(getAddress());
      request.setReflectorId(reflectorId);
      // Every setter has already run when client.request is called; the function applies once the
      // reply arrives and copies the event into the typed response.
      return Futures.transform(client.request(request), new Function<ClientEvent, ListReflectionsResponse>() {
         public ListReflectionsResponse apply(ClientEvent event) {
            return new ListReflectionsResponse(event);
         }
      });
   }

   @Override
   public ClientFuture<AddReflectionResponse> addReflection(String reflectorId, String channelId, Map<String, Object> txAddress, Map<String, Object> rxAddress, String name, String description) {
      AddReflectionRequest request = new AddReflectionRequest();
      request.setAddress(getAddress());
      request.setReflectorId(reflectorId);
      request.setChannelId(channelId);
      request.setTxAddress(txAddress);
      request.setRxAddress(rxAddress);
      request.setName(name);
      request.setDescription(description);
      return Futures.transform(client.request(request), new Function<ClientEvent, AddReflectionResponse>() {
         public AddReflectionResponse apply(ClientEvent event) {
            return new AddReflectionResponse(event);
         }
      });
   }

   @Override
   public ClientFuture<RemoveReflectionResponse> removeReflection(String reflectorId, String channelId) {
      RemoveReflectionRequest request = new RemoveReflectionRequest();
      request.setAddress(getAddress());
      request.setReflectorId(reflectorId);
      request.setChannelId(channelId);
      return Futures.transform(client.request(request), new Function<ClientEvent, RemoveReflectionResponse>() {
         public RemoveReflectionResponse apply(ClientEvent event) {
            return new RemoveReflectionResponse(event);
         }
      });
   }

   @Override
   public ClientFuture<RemoveReflectionsResponse> removeReflections(String reflectorId, List<String> channelIds) {
      RemoveReflectionsRequest request = new RemoveReflectionsRequest();
      request.setAddress(getAddress());
      request.setReflectorId(reflectorId);
      request.setChannelIds(channelIds);
      return Futures.transform(client.request(request), new Function<ClientEvent, RemoveReflectionsResponse>() {
         public RemoveReflectionsResponse apply(ClientEvent event) {
            return new RemoveReflectionsResponse(event);
         }
      });
   }

   @Override
   public ClientFuture<AddReflectionsResponse> addReflections(String reflectorId, List<String> channelIds) {
      AddReflectionsRequest request = new AddReflectionsRequest();
      request.setAddress(getAddress());
      request.setReflectorId(reflectorId);
      request.setChannelIds(channelIds);
      return Futures.transform(client.request(request), new Function<ClientEvent, AddReflectionsResponse>() {
         public AddReflectionsResponse apply(ClientEvent event) {
            return new AddReflectionsResponse(event);
         }
      });
   }

   @Override
   public String getAddress() {
      // Recomputed from NAMESPACE on every call rather than cached; every request built in this
      // class is sent to this address.
      return Addresses.toServiceAddress(NAMESPACE);
   }

   @Override
   public String getName() {
      return NAME;
   }
}
