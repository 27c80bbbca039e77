/*
 * Sends session requests through an IrisClient and returns typed futures for their replies. Each
 * request method builds the matching SessionService request object and sets its address from
 * getAddress(). It then copies its arguments onto the request through setters and sends it with
 * client.request. Futures.transform, given an anonymous Guava Function, turns the resulting
 * ClientEvent into the matching response type. The client passed to the constructor is the only
 * shared state, nothing is cached between calls, and the methods need no particular call order.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.List;
import java.util.Map;

/**
 * Service for managing a client session.
 */
public class SessionServiceImpl implements SessionService {
   /**
    * Every outgoing request goes through this client; it is assigned once in the constructor and
    * never reassigned in this class.
    */
   private IrisClient client;
   
   /**
    * No null check is made here, so a null client only fails later, with a NullPointerException,
    * when a request method calls client.request.
    */
   public SessionServiceImpl(IrisClient client) {
      this.client = client;
      
   }
   
   @Override
   public ClientFuture<SessionService.AddChannelsToWatchResponse> addChannelsToWatch(List<String> channelIds) {
      SessionService.AddChannelsToWatchRequest request = new SessionService.AddChannelsToWatchRequest();
      // The address routes the request to the session service; each method recomputes it through
      // getAddress() rather than storing it in a field.
      request.setAddress(getAddress());
      // The list is handed to the setter as received, with no null or empty check in this class.
      request.setChannelIds(channelIds);
      // The caller never sees the raw ClientEvent; the Function below is applied to it and yields
      // an AddChannelsToWatchResponse built from that event.
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.AddChannelsToWatchResponse>() {
            @Override
            public SessionService.AddChannelsToWatchResponse apply(ClientEvent source) {
               return new SessionService.AddChannelsToWatchResponse(source);
            }
         });
   }
   
   @Override
   public String getAddress() {
      // Computed fresh on every call from the fixed service name, so every request from this class
      // carries the same address.
      return Addresses.toServiceAddress("sess");
   }
   
   @Override
   public ClientFuture<SessionService.GetCertStoreResponse> getCertStore() {
      // Declared as the base ClientRequest because setting the address is the only thing done to
      // it before sending; this request carries no arguments.
      ClientRequest request = new SessionService.GetCertStoreRequest();
      request.setAddress(getAddress());
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.GetCertStoreResponse>() {
            @Override
            public SessionService.GetCertStoreResponse apply(ClientEvent source) {
               return new SessionService.GetCertStoreResponse(source);
            }
         });
   }
   
   @Override
   public String getName() {
      // A fixed display name, separate from the routing address that getAddress() returns.
      return "SessionService";
   }
   
   @Override
   public ClientFuture<SessionService.ListSubscriptionsResponse> listSubscriptions() {
      ClientRequest request = new SessionService.ListSubscriptionsRequest();
      request.setAddress(getAddress());
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.ListSubscriptionsResponse>() {
            @Override
            public SessionService.ListSubscriptionsResponse apply(ClientEvent source) {
               return new SessionService.ListSubscriptionsResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<SessionService.LogResponse> log(String category, String code, String message) {
      SessionService.LogRequest request = new SessionService.LogRequest();
      request.setAddress(getAddress());
      // All three strings are copied onto the request without checks, so the request is still sent
      // if any of them is null or empty.
      request.setCategory(category);
      request.setCode(code);
      request.setMessage(message);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.LogResponse>() {
            @Override
            public SessionService.LogResponse apply(ClientEvent source) {
               return new SessionService.LogResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<SessionService.RemoveChannelSubscriptionsResponse> removeChannelSubscriptions(List<String> channelIds) {
      // Same shape as addChannelsToWatch, an address plus a list of channel ids; only the request
      // and response types differ.
      SessionService.RemoveChannelSubscriptionsRequest request = new SessionService.RemoveChannelSubscriptionsRequest();
      request.setAddress(getAddress());
      request.setChannelIds(channelIds);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.RemoveChannelSubscriptionsResponse>() {
            @Override
            public SessionService.RemoveChannelSubscriptionsResponse apply(ClientEvent source) {
               return new SessionService.RemoveChannelSubscriptionsResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<SessionService.RemoveChannelsToWatchResponse> removeChannelsToWatch(List<String> channelIds) {
      // Mirrors removeChannelSubscriptions field for field, but uses the RemoveChannelsToWatch
      // request and response types.
      SessionService.RemoveChannelsToWatchRequest request = new SessionService.RemoveChannelsToWatchRequest();
      request.setAddress(getAddress());
      request.setChannelIds(channelIds);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.RemoveChannelsToWatchResponse>() {
            @Override
            public SessionService.RemoveChannelsToWatchResponse apply(ClientEvent source) {
               return new SessionService.RemoveChannelsToWatchResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<SessionService.SetActivePlatformClientResponse> setActivePlatformClient(String platformClientId) {
      SessionService.SetActivePlatformClientRequest request = new SessionService.SetActivePlatformClientRequest();
      request.setAddress(getAddress());
      // Only the id is sent; this class keeps no record of which platform client was made active.
      request.setPlatformClientId(platformClientId);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.SetActivePlatformClientResponse>() {
            @Override
            public SessionService.SetActivePlatformClientResponse apply(ClientEvent source) {
               return new SessionService.SetActivePlatformClientResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<SessionService.UpdateChannelSubscriptionsResponse> updateChannelSubscriptions(List<Map<String, Object>> channelSubscriptions) {
      SessionService.UpdateChannelSubscriptionsRequest request = new SessionService.UpdateChannelSubscriptionsRequest();
      request.setAddress(getAddress());
      // Each map in the list is passed through untouched; this class neither validates nor
      // converts their keys or values.
      request.setChannelSubscriptions(channelSubscriptions);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, SessionService.UpdateChannelSubscriptionsResponse>() {
            @Override
            public SessionService.UpdateChannelSubscriptionsResponse apply(ClientEvent source) {
               return new SessionService.UpdateChannelSubscriptionsResponse(source);
            }
         });
   }
   
}
