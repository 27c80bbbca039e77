/*
 * Sends person-related operations to a remote service as request messages and returns each reply
 * as a typed response future. Every operation method takes the same path: it builds a request
 * object, stamps it with the address from getAddress, copies its arguments onto it, passes it to
 * client.request, and wraps the returned future with Futures.transform so the raw ClientEvent is
 * handed to the matching response constructor. The only shared state is the client reference given
 * to the constructor. No method relies on another having been called first.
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
 * The request and response types used below are neither imported nor qualified, so they resolve
 * from this same package. Each operation pairs one request class with one response class of the
 * same prefix.
 */
public class PersonServiceImpl implements PersonService {
   /**
    * Used by every operation method to send requests. It is assigned only in the constructor,
    * which does not check it, so a null client surfaces as a NullPointerException at the first
    * request rather than at construction.
    */
   private IrisClient client;

   public PersonServiceImpl(IrisClient client) {
      this.client = client;
   }

   /**
    * The arguments are copied onto the request unchanged, with no validation or defaulting, so
    * nulls reach the request as given.
    */
   @Override
   public ClientFuture<CreatePersonResponse> createPerson(String username, String email, String password, String organizationId, String optin,
      String isPublic, Map<String, Object> person) {
      CreatePersonRequest request = new CreatePersonRequest();
      request.setAddress(getAddress());
      // Only three operations here set the restful flag: createPerson, resetPassword and
      // sendPasswordReset. Every other request leaves it unset.
      request.setRestfulRequest(Boolean.TRUE);
      request.setUsername(username);
      request.setEmail(email);
      request.setPassword(password);
      request.setOrganizationId(organizationId);
      request.setOptin(optin);
      request.setIsPublic(isPublic);
      request.setPerson(person);

      // The anonymous Function maps the single ClientEvent produced by the request into a
      // CreatePersonResponse. The same wrapping pattern recurs in every operation below, changing
      // only the response type.
      return Futures.transform(client.request(request), new Function<ClientEvent,CreatePersonResponse>() {
         @Override
         public CreatePersonResponse apply(ClientEvent event) { return new CreatePersonResponse(event); }
      });
   }

   /**
    * Takes the same parameters in the same order as createPerson, but builds a different request
    * type and does not set the restful flag. Callers switching between the two must not assume
    * identical request content.
    */
   @Override
   public ClientFuture<CreatePersonForOrganizationResponse> createPersonForOrganization(String username, String email, String password, String organizationId,
      String optin, String isPublic, Map<String, Object> person) {
      CreatePersonForOrganizationRequest request = new CreatePersonForOrganizationRequest();
      request.setAddress(getAddress());
      request.setUsername(username);
      request.setEmail(email);
      request.setPassword(password);
      request.setOrganizationId(organizationId);
      request.setOptin(optin);
      request.setIsPublic(isPublic);
      request.setPerson(person);

      return Futures.transform(client.request(request), new Function<ClientEvent,CreatePersonForOrganizationResponse>() {
         @Override
         public CreatePersonForOrganizationResponse apply(ClientEvent event) { return new CreatePersonForOrganizationResponse(event); }
      });
   }

   @Override
   public ClientFuture<DisableRestResponse> disableRest(String personId) {
      // Like expireUserSessions, generateRestToken and retrieveSecretMetadata, this request
      // carries only the target personId beside the address.
      DisableRestRequest request = new DisableRestRequest();
      request.setAddress(getAddress());
      request.setPersonId(personId);

      return Futures.transform(client.request(request), new Function<ClientEvent,DisableRestResponse>() {
         @Override
         public DisableRestResponse apply(ClientEvent event) { return new DisableRestResponse(event); }
      });
   }

   @Override
   public ClientFuture<ExpireUserSessionsResponse> expireUserSessions(String personId) {
      ExpireUserSessionsRequest request = new ExpireUserSessionsRequest();
      request.setAddress(getAddress());
      request.setPersonId(personId);

      return Futures.transform(client.request(request), new Function<ClientEvent,ExpireUserSessionsResponse>() {
         @Override
         public ExpireUserSessionsResponse apply(ClientEvent event) { return new ExpireUserSessionsResponse(event); }
      });
   }

   /**
    * The boxed Integer and Boolean parameters let callers pass null. This method forwards them as
    * they are, so any default for a missing limit or flag is not chosen here.
    */
   @Override
   public ClientFuture<FindPersonsResponse> findPersons(String organizationId, String searchString, Integer limit, Map<String, String> filter, Boolean includeChannelStatus, Boolean includeLocation) {
      FindPersonsRequest request = new FindPersonsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setSearchString(searchString);
      request.setLimit(limit);
      request.setFilter(filter);
      request.setIncludeChannelStatus(includeChannelStatus);
      request.setIncludeLocation(includeLocation);

      return Futures.transform(client.request(request), new Function<ClientEvent,FindPersonsResponse>() {
         @Override
         public FindPersonsResponse apply(ClientEvent event) { return new FindPersonsResponse(event); }
      });
   }

   @Override
   public ClientFuture<GenerateRestTokenResponse> generateRestToken(String personId) {
      GenerateRestTokenRequest request = new GenerateRestTokenRequest();
      request.setAddress(getAddress());
      request.setPersonId(personId);

      return Futures.transform(client.request(request), new Function<ClientEvent,GenerateRestTokenResponse>() {
         @Override
         public GenerateRestTokenResponse apply(ClientEvent event) { return new GenerateRestTokenResponse(event); }
      });
   }

   /**
    * Computed afresh on each call from the fixed service name, so every request built by this
    * class targets the same person service address. It is also part of the public interface.
    */
   @Override
   public String getAddress() {
      return Addresses.toServiceAddress("person");
   }

   /**
    * A constant identifier for this service, independent of the address returned by getAddress.
    */
   @Override
   public String getName() {
      return "PersonService";
   }

   @Override
   public ClientFuture<PagePersonsResponse> pagePersons(Integer limit, String token) {
      PagePersonsRequest request = new PagePersonsRequest();
      request.setAddress(getAddress());
      request.setLimit(limit);
      request.setToken(token);

      return Futures.transform(client.request(request), new Function<ClientEvent,PagePersonsResponse>() {
         @Override
         public PagePersonsResponse apply(ClientEvent event) { return new PagePersonsResponse(event); }
      });
   }

   /**
    * Takes nine arguments, all copied one-to-one onto the request. The sort order is a list of
    * maps, whose keys are not interpreted here.
    */
   @Override
   public ClientFuture<PagePersonsEsResponse> pagePersonsEs(String organizationId, Integer pageNumber, Integer pageSize, List<Map<String, Object>> sortOrder, Map<String, String> filter, Boolean fullPersonObject, Boolean includeChannelStatus, Boolean includeLocation, Map<String, Object> geofenceFilter) {
      // Unlike pagePersons, this paging request takes an explicit page number and page size rather
      // than a limit and token.
      PagePersonsEsRequest request = new PagePersonsEsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      request.setSortOrder(sortOrder);
      request.setFilter(filter);
      request.setFullPersonObject(fullPersonObject);
      request.setIncludeChannelStatus(includeChannelStatus);
      request.setIncludeLocation(includeLocation);
      request.setGeofenceFilter(geofenceFilter);

      return Futures.transform(client.request(request), new Function<ClientEvent,PagePersonsEsResponse>() {
         @Override
         public PagePersonsEsResponse apply(ClientEvent event) { return new PagePersonsEsResponse(event); }
      });
   }

   @Override
   public ClientFuture<ResetPasswordResponse> resetPassword(String username, String token, String password) {
      ResetPasswordRequest request = new ResetPasswordRequest();
      request.setAddress(getAddress());
      request.setRestfulRequest(Boolean.TRUE);
      request.setUsername(username);
      request.setToken(token);
      request.setPassword(password);

      return Futures.transform(client.request(request), new Function<ClientEvent,ResetPasswordResponse>() {
         @Override
         public ResetPasswordResponse apply(ClientEvent event) { return new ResetPasswordResponse(event); }
      });
   }

   @Override
   public ClientFuture<RetrieveSecretMetadataResponse> retrieveSecretMetadata(String personId) {
      RetrieveSecretMetadataRequest request = new RetrieveSecretMetadataRequest();
      request.setAddress(getAddress());
      request.setPersonId(personId);

      return Futures.transform(client.request(request), new Function<ClientEvent,RetrieveSecretMetadataResponse>() {
         @Override
         public RetrieveSecretMetadataResponse apply(ClientEvent event) { return new RetrieveSecretMetadataResponse(event); }
      });
   }

   @Override
   public ClientFuture<SendPasswordResetResponse> sendPasswordReset(String username, String method) {
      SendPasswordResetRequest request = new SendPasswordResetRequest();
      request.setAddress(getAddress());
      request.setRestfulRequest(Boolean.TRUE);
      request.setUsername(username);
      request.setMethod(method);

      return Futures.transform(client.request(request), new Function<ClientEvent,SendPasswordResetResponse>() {
         @Override
         public SendPasswordResetResponse apply(ClientEvent event) { return new SendPasswordResetResponse(event); }
      });
   }

   @Override
   public ClientFuture<UpdatePasswordForPersonResponse> updatePasswordForPerson(String newPassword, String username) {
      UpdatePasswordForPersonRequest request = new UpdatePasswordForPersonRequest();
      request.setAddress(getAddress());
      request.setNewPassword(newPassword);
      request.setUsername(username);

      return Futures.transform(client.request(request), new Function<ClientEvent,UpdatePasswordForPersonResponse>() {
         @Override
         public UpdatePasswordForPersonResponse apply(ClientEvent event) { return new UpdatePasswordForPersonResponse(event); }
      });
   }

   @Override
   public ClientFuture<UploadClientLogsResponse> uploadClientLogs(String requestorUserId, String personId, String deviceId) {
      UploadClientLogsRequest request = new UploadClientLogsRequest();
      request.setAddress(getAddress());
      request.setRequestorUserId(requestorUserId);
      request.setPersonId(personId);
      request.setDeviceId(deviceId);

      return Futures.transform(client.request(request), new Function<ClientEvent,UploadClientLogsResponse>() {
         @Override
         public UploadClientLogsResponse apply(ClientEvent event) { return new UploadClientLogsResponse(event); }
      });
   }

   @Override
   public ClientFuture<VerboseLoggingResponse> verboseLogging(Boolean state, String requestorUserId, String personId, String deviceId) {
      VerboseLoggingRequest request = new VerboseLoggingRequest();
      request.setAddress(getAddress());
      request.setState(state);
      request.setRequestorUserId(requestorUserId);
      request.setPersonId(personId);
      request.setDeviceId(deviceId);

      return Futures.transform(client.request(request), new Function<ClientEvent,VerboseLoggingResponse>() {
         @Override
         public VerboseLoggingResponse apply(ClientEvent event) { return new VerboseLoggingResponse(event); }
      });
   }

}
