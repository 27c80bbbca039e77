/*
 * Sends telephony requests for dial numbers and calls through an IrisClient and returns typed
 * futures for the replies. Each request method creates the matching TelephonyService request, sets
 * its address from getAddress(), and copies every argument onto it through a setter. It then sends
 * the request with client.request and maps the resulting ClientEvent into the matching response
 * type via Futures.transform and an anonymous Guava Function. No argument is checked or defaulted
 * here, so nulls and any Integer values go out exactly as given. The client passed to the
 * constructor is the only state, and the methods may be called in any order.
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

/**
 * Provides access to dial numbers.
 */
public class TelephonyServiceImpl implements TelephonyService {
   /**
    * Every request built below goes out through this client; it is set once in the constructor and
    * not changed afterwards.
    */
   private IrisClient client;
   
   /**
    * The client is stored without a null check; a null value shows up only as a
    * NullPointerException when a request method first calls client.request.
    */
   public TelephonyServiceImpl(IrisClient client) {
      this.client = client;
      
   }
   
   @Override
   public ClientFuture<TelephonyService.AddDialNumberResponse> addDialNumber(Map<String, Object> dialNumber) {
      TelephonyService.AddDialNumberRequest request = new TelephonyService.AddDialNumberRequest();
      // Setting the address routes the request to the telephony service; the value is rebuilt by
      // getAddress() on each call rather than held in a field.
      request.setAddress(getAddress());
      // The whole dialNumber map goes into the request as one value, without this class reading or
      // checking any key in it.
      request.setDialNumber(dialNumber);
      // The future returned to the caller carries an AddDialNumberResponse that the Function below
      // creates from the ClientEvent the client produces.
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.AddDialNumberResponse>() {
            @Override
            public TelephonyService.AddDialNumberResponse apply(ClientEvent source) {
               return new TelephonyService.AddDialNumberResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.AssignDialNumberResponse> assignDialNumber(String dialNumberId, String entityAddress) {
      TelephonyService.AssignDialNumberRequest request = new TelephonyService.AssignDialNumberRequest();
      request.setAddress(getAddress());
      // Assignment pairs a dial number id with an entity address; unassignDialNumber sends the
      // same two fields in a different request type.
      request.setDialNumberId(dialNumberId);
      request.setEntityAddress(entityAddress);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.AssignDialNumberResponse>() {
            @Override
            public TelephonyService.AssignDialNumberResponse apply(ClientEvent source) {
               return new TelephonyService.AssignDialNumberResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.EndCallResponse> endCall(String callingId) {
      TelephonyService.EndCallRequest request = new TelephonyService.EndCallRequest();
      request.setAddress(getAddress());
      // Only the callingId is sent to end the call; getCallDetailedRecord and sendDTMFTone also
      // take a callingId argument.
      request.setCallingId(callingId);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.EndCallResponse>() {
            @Override
            public TelephonyService.EndCallResponse apply(ClientEvent source) {
               return new TelephonyService.EndCallResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.FindDialNumberResponse> findDialNumber(String organizationId, String number) {
      TelephonyService.FindDialNumberRequest request = new TelephonyService.FindDialNumberRequest();
      request.setAddress(getAddress());
      // The lookup sends both organizationId and number; findDialNumber and removeDialNumber take
      // the same pair of arguments.
      request.setOrganizationId(organizationId);
      request.setNumber(number);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.FindDialNumberResponse>() {
            @Override
            public TelephonyService.FindDialNumberResponse apply(ClientEvent source) {
               return new TelephonyService.FindDialNumberResponse(source);
            }
         });
   }
   
   @Override
   public String getAddress() {
      // Built from the fixed service name on each call; every request in this class uses this one
      // address.
      return Addresses.toServiceAddress("tel");
   }
   
   @Override
   public ClientFuture<TelephonyService.GetCallDetailedRecordResponse> getCallDetailedRecord(String callingId) {
      TelephonyService.GetCallDetailedRecordRequest request = new TelephonyService.GetCallDetailedRecordRequest();
      request.setAddress(getAddress());
      // The record is requested by callingId alone, with no organization or other scoping field
      // set on the request.
      request.setCallingId(callingId);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.GetCallDetailedRecordResponse>() {
            @Override
            public TelephonyService.GetCallDetailedRecordResponse apply(ClientEvent source) {
               return new TelephonyService.GetCallDetailedRecordResponse(source);
            }
         });
   }
   
   @Override
   public String getName() {
      // A fixed display name, distinct from the routing address returned by getAddress().
      return "TelephonyService";
   }
   
   @Override
   public ClientFuture<TelephonyService.ListAllAssignedDialNumbersResponse> listAllAssignedDialNumbers(Boolean userAssigned) {
      TelephonyService.ListAllAssignedDialNumbersRequest request = new TelephonyService.ListAllAssignedDialNumbersRequest();
      request.setAddress(getAddress());
      // The Boolean is passed as given, so null is sent as null rather than being treated as
      // false.
      request.setUserAssigned(userAssigned);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.ListAllAssignedDialNumbersResponse>() {
            @Override
            public TelephonyService.ListAllAssignedDialNumbersResponse apply(ClientEvent source) {
               return new TelephonyService.ListAllAssignedDialNumbersResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.MakeCallResponse> makeCall(String organizationId, Map<String, Object> callDescriptor) {
      TelephonyService.MakeCallRequest request = new TelephonyService.MakeCallRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      // The call descriptor map is placed on the request unchanged, next to the organization id it
      // is sent with.
      request.setCallDescriptor(callDescriptor);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.MakeCallResponse>() {
            @Override
            public TelephonyService.MakeCallResponse apply(ClientEvent source) {
               return new TelephonyService.MakeCallResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.PageChannelsWithDialNumberResponse> pageChannelsWithDialNumber(String organizationId, Integer pageNumber, Integer pageSize, List<Map<String, Object>> sortOrder, Boolean fullModel) {
      TelephonyService.PageChannelsWithDialNumberRequest request = new TelephonyService.PageChannelsWithDialNumberRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      // Paging here is by page number and page size, unlike pageDialNumbers, which uses limit and
      // token. For example, pageNumber 2 with pageSize 50 is sent exactly as 2 and 50, with no
      // bounds applied by this class.
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      // The sortOrder list and fullModel flag are forwarded unchanged; a null list or flag is sent
      // as null.
      request.setSortOrder(sortOrder);
      request.setFullModel(fullModel);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.PageChannelsWithDialNumberResponse>() {
            @Override
            public TelephonyService.PageChannelsWithDialNumberResponse apply(ClientEvent source) {
               return new TelephonyService.PageChannelsWithDialNumberResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.PageDialNumbersResponse> pageDialNumbers(Integer limit, String token) {
      TelephonyService.PageDialNumbersRequest request = new TelephonyService.PageDialNumbersRequest();
      request.setAddress(getAddress());
      // Limit and token are set as received; this class keeps no paging state between calls, so
      // any token must come from the caller.
      request.setLimit(limit);
      request.setToken(token);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.PageDialNumbersResponse>() {
            @Override
            public TelephonyService.PageDialNumbersResponse apply(ClientEvent source) {
               return new TelephonyService.PageDialNumbersResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.PageDialNumbersForRegistrarResponse> pageDialNumbersForRegistrar(String registrarId, Integer limit, String token) {
      TelephonyService.PageDialNumbersForRegistrarRequest request = new TelephonyService.PageDialNumbersForRegistrarRequest();
      request.setAddress(getAddress());
      // Same limit-and-token fields as pageDialNumbers, plus a registrarId set on the request
      // first.
      request.setRegistrarId(registrarId);
      request.setLimit(limit);
      request.setToken(token);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.PageDialNumbersForRegistrarResponse>() {
            @Override
            public TelephonyService.PageDialNumbersForRegistrarResponse apply(ClientEvent source) {
               return new TelephonyService.PageDialNumbersForRegistrarResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.RemoveDialNumberResponse> removeDialNumber(String organizationId, String number) {
      TelephonyService.RemoveDialNumberRequest request = new TelephonyService.RemoveDialNumberRequest();
      request.setAddress(getAddress());
      // Removal is keyed by organization and number, the same pair findDialNumber sends, rather
      // than by the dialNumberId that assign and unassign use.
      request.setOrganizationId(organizationId);
      request.setNumber(number);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.RemoveDialNumberResponse>() {
            @Override
            public TelephonyService.RemoveDialNumberResponse apply(ClientEvent source) {
               return new TelephonyService.RemoveDialNumberResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.SendDTMFToneResponse> sendDTMFTone(String callingId, String digit, Integer duration) {
      TelephonyService.SendDTMFToneRequest request = new TelephonyService.SendDTMFToneRequest();
      request.setAddress(getAddress());
      request.setCallingId(callingId);
      // The digit is a String and the duration an Integer; neither is checked for length or range
      // before the request is sent.
      request.setDigit(digit);
      request.setDuration(duration);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.SendDTMFToneResponse>() {
            @Override
            public TelephonyService.SendDTMFToneResponse apply(ClientEvent source) {
               return new TelephonyService.SendDTMFToneResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.UnassignDialNumberResponse> unassignDialNumber(String dialNumberId, String entityAddress) {
      TelephonyService.UnassignDialNumberRequest request = new TelephonyService.UnassignDialNumberRequest();
      request.setAddress(getAddress());
      // Carries the same dialNumberId and entityAddress pair as assignDialNumber, but in an
      // UnassignDialNumberRequest.
      request.setDialNumberId(dialNumberId);
      request.setEntityAddress(entityAddress);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.UnassignDialNumberResponse>() {
            @Override
            public TelephonyService.UnassignDialNumberResponse apply(ClientEvent source) {
               return new TelephonyService.UnassignDialNumberResponse(source);
            }
         });
   }
   
   @Override
   public ClientFuture<TelephonyService.UpdateDialNumberResponse> updateDialNumber(Map<String, Object> dialNumber) {
      TelephonyService.UpdateDialNumberRequest request = new TelephonyService.UpdateDialNumberRequest();
      request.setAddress(getAddress());
      // As in addDialNumber, the whole map is sent as one value; the two methods differ only in
      // the request and response types they use.
      request.setDialNumber(dialNumber);
      return Futures.transform(client.request(request),
         new Function<ClientEvent, TelephonyService.UpdateDialNumberResponse>() {
            @Override
            public TelephonyService.UpdateDialNumberResponse apply(ClientEvent source) {
               return new TelephonyService.UpdateDialNumberResponse(source);
            }
         });
   }
   
}
