/*
 * Turns each license-service call into a typed request addressed to the "lic" service and sends it
 * over the shared IrisClient. It maps the reply ClientEvent into the matching typed response
 * inside a ClientFuture. The fourteen request methods share one shape: create the request, set the
 * address from getAddress, copy the arguments onto it, then wrap the client's future with
 * Futures.transform. Apart from the client reference, the class keeps no state between calls. It
 * imposes no order on them, and each call issues exactly one independent request.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;
import java.util.Map;

public class LicenseServiceImpl implements LicenseService {
   /**
    * The transport for every request; only the constructor assigns it.
    */
   private IrisClient client;

   /**
    * Stores the given client so that all later requests go through it.
    */
   public LicenseServiceImpl(IrisClient client) {
      this.client = client;
   }
   /**
    * Builds one request with eight fields: featuresIncluded is a String-to-Integer map as the
    * signature requires. That map, requesterAddress and the boxed liteMode are forwarded with no
    * check or default in this method.
    */
   @Override
   public ClientFuture<LicenseService.GenerateSubordinateLicenseResponse> generateSubordinateLicense(String installationId,
            String organizationId, Date expirationDate, Map<String,Integer> featuresIncluded,
            String name, String description, String requesterAddress,
            Boolean liteMode) {
      LicenseService.GenerateSubordinateLicenseRequest request = new LicenseService.GenerateSubordinateLicenseRequest();
      request.setAddress(getAddress());
      request.setInstallationId(installationId);
      request.setOrganizationId(organizationId);
      request.setExpirationDate(expirationDate);
      request.setFeaturesIncluded(featuresIncluded);
      request.setName(name);
      request.setDescription(description);
      request.setRequesterAddress(requesterAddress);
      request.setLiteMode(liteMode);
      // Wrapping the client future keeps callers on the typed GenerateSubordinateLicenseResponse;
      // the mapping function only constructs it from the reply event.
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GenerateSubordinateLicenseResponse>() {
               @Override
               public LicenseService.GenerateSubordinateLicenseResponse apply(ClientEvent event) {
                  return new LicenseService.GenerateSubordinateLicenseResponse(event);
               }
            }
         );
   }
   @Override
   public String getAddress() {
      // The address is derived from the "lic" namespace, and every request in this class reads it,
      // so changing this string retargets all fourteen calls.
      return Addresses.toServiceAddress("lic");
   }
   /**
    * This and getConsumedLicenseCount take the same two arguments and differ only in request and
    * response type, so a caller comparing allowed against consumed issues two requests and
    * combines the two futures itself.
    */
   @Override
   public ClientFuture<LicenseService.GetAllowedLicenseCountResponse> getAllowedLicenseCount(String organizationId, String featureKey) {
      LicenseService.GetAllowedLicenseCountRequest request = new LicenseService.GetAllowedLicenseCountRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GetAllowedLicenseCountResponse>() {
               @Override
               public LicenseService.GetAllowedLicenseCountResponse apply(ClientEvent event) {
                  return new LicenseService.GetAllowedLicenseCountResponse(event);
               }
            }
         );
   }
   @Override
   public ClientFuture<LicenseService.GetConsumedLicenseCountResponse> getConsumedLicenseCount(String organizationId,
            String featureKey) {
      LicenseService.GetConsumedLicenseCountRequest request = new LicenseService.GetConsumedLicenseCountRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GetConsumedLicenseCountResponse>() {
               @Override
               public LicenseService.GetConsumedLicenseCountResponse apply(ClientEvent event) {
                  return new LicenseService.GetConsumedLicenseCountResponse(event);
               }
            }
         );
   }
   /**
    * Uses the same organization and feature key pair as the count queries but has its own response
    * type; pageLicenseConsumers is the variant that adds limit, token and includeReserved.
    */
   @Override
   public ClientFuture<LicenseService.GetCurrentLicenseConsumersResponse> getCurrentLicenseConsumers(String organizationId,
            String featureKey) {
      LicenseService.GetCurrentLicenseConsumersRequest request = new LicenseService.GetCurrentLicenseConsumersRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GetCurrentLicenseConsumersResponse>() {
               @Override
               public LicenseService.GetCurrentLicenseConsumersResponse apply(ClientEvent event) {
                  return new LicenseService.GetCurrentLicenseConsumersResponse(event);
               }
            }
         );
   }
   /**
    * getInstallationId, getLicenseInfo and getLicenseInfoV2 each send only the organization id and
    * differ solely in request and response classes.
    */
   @Override
   public ClientFuture<LicenseService.GetInstallationIdResponse> getInstallationId(String organizationId) {
      LicenseService.GetInstallationIdRequest request = new LicenseService.GetInstallationIdRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GetInstallationIdResponse>() {
               @Override
               public LicenseService.GetInstallationIdResponse apply(ClientEvent event) {
                  return new LicenseService.GetInstallationIdResponse(event);
               }
            }
         );
   }
   @Override
   public ClientFuture<LicenseService.GetLicenseInfoResponse> getLicenseInfo(String organizationId) {
      LicenseService.GetLicenseInfoRequest request = new LicenseService.GetLicenseInfoRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GetLicenseInfoResponse>() {
               @Override
               public LicenseService.GetLicenseInfoResponse apply(ClientEvent event) {
                  return new LicenseService.GetLicenseInfoResponse(event);
               }
            }
         );
   }
   /**
    * Its request and response types are separate from getLicenseInfo's and cannot be swapped, so
    * moving a caller between the two changes the response class it must read.
    */
   @Override
   public ClientFuture<LicenseService.GetLicenseInfoV2Response> getLicenseInfoV2(String organizationId) {
      LicenseService.GetLicenseInfoV2Request request = new LicenseService.GetLicenseInfoV2Request();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GetLicenseInfoV2Response>() {
               @Override
               public LicenseService.GetLicenseInfoV2Response apply(ClientEvent event) {
                  return new LicenseService.GetLicenseInfoV2Response(event);
               }
            }
         );
   }
   @Override
   public String getName() {
      // A name only; request routing uses getAddress, not this value.
      return "LicenseService";
   }
   /**
    * Grant and removeLicenseFeatureFromEntity send the same four fields and differ only in request
    * type; entityId and entityType are plain strings that this method forwards without checking.
    */
   @Override
   public ClientFuture<LicenseService.GrantLicenseFeatureForEntityResponse> grantLicenseFeatureForEntity(String organizationId,
            String featureKey, String entityId, String entityType) {
      LicenseService.GrantLicenseFeatureForEntityRequest request = new LicenseService.GrantLicenseFeatureForEntityRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      request.setEntityId(entityId);
      request.setEntityType(entityType);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.GrantLicenseFeatureForEntityResponse>() {
               @Override
               public LicenseService.GrantLicenseFeatureForEntityResponse apply(ClientEvent event) {
                  return new LicenseService.GrantLicenseFeatureForEntityResponse(event);
               }
            }
         );
   }
   /**
    * includeExpired is a boxed Boolean, so a caller may pass null; this method forwards it without
    * substituting a default.
    */
   @Override
   public ClientFuture<LicenseService.ListSubordinateLicensesResponse> listSubordinateLicenses(String organizationId,
            Boolean includeExpired) {
      LicenseService.ListSubordinateLicensesRequest request = new LicenseService.ListSubordinateLicensesRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setIncludeExpired(includeExpired);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.ListSubordinateLicensesResponse>() {
               @Override
               public LicenseService.ListSubordinateLicensesResponse apply(ClientEvent event) {
                  return new LicenseService.ListSubordinateLicensesResponse(event);
               }
            }
         );
   }
   /**
    * Forwards limit, token and includeReserved unchanged; no page size is defaulted here, so a
    * null limit goes straight to the request setter.
    */
   @Override
   public ClientFuture<LicenseService.PageLicenseConsumersResponse> pageLicenseConsumers(String organizationId,
            String featureKey, Integer limit, String token, Boolean includeReserved) {
      LicenseService.PageLicenseConsumersRequest request = new LicenseService.PageLicenseConsumersRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      request.setLimit(limit);
      request.setToken(token);
      request.setIncludeReserved(includeReserved);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.PageLicenseConsumersResponse>() {
               @Override
               public LicenseService.PageLicenseConsumersResponse apply(ClientEvent event) {
                  return new LicenseService.PageLicenseConsumersResponse(event);
               }
            }
         );
   }
   /**
    * assignmentCount is forwarded as given; this method does not compare it with the values from
    * getAllowedLicenseCount or getConsumedLicenseCount.
    */
   @Override
   public ClientFuture<LicenseService.ReleaseLicenseAssignmentsResponse> releaseLicenseAssignments(String organizationId,
            String featureKey, Integer assignmentCount) {
      LicenseService.ReleaseLicenseAssignmentsRequest request = new LicenseService.ReleaseLicenseAssignmentsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      request.setAssignmentCount(assignmentCount);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.ReleaseLicenseAssignmentsResponse>() {
               @Override
               public LicenseService.ReleaseLicenseAssignmentsResponse apply(ClientEvent event) {
                  return new LicenseService.ReleaseLicenseAssignmentsResponse(event);
               }
            }
         );
   }
   @Override
   public ClientFuture<LicenseService.RemoveLicenseFeatureFromEntityResponse> removeLicenseFeatureFromEntity(String organizationId,
            String featureKey, String entityId, String entityType) {
      LicenseService.RemoveLicenseFeatureFromEntityRequest request = new LicenseService.RemoveLicenseFeatureFromEntityRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setFeatureKey(featureKey);
      request.setEntityId(entityId);
      request.setEntityType(entityType);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.RemoveLicenseFeatureFromEntityResponse>() {
               @Override
               public LicenseService.RemoveLicenseFeatureFromEntityResponse apply(ClientEvent event) {
                  return new LicenseService.RemoveLicenseFeatureFromEntityResponse(event);
               }
            }
         );
   }
   /**
    * The only request in this class keyed by subordinateLicenseId, and it carries no organization
    * id at all.
    */
   @Override
   public ClientFuture<LicenseService.RetrieveSubordinateLicenseContentResponse> retrieveSubordinateLicenseContent(String subordinateLicenseId) {
      LicenseService.RetrieveSubordinateLicenseContentRequest request = new LicenseService.RetrieveSubordinateLicenseContentRequest();
      request.setAddress(getAddress());
      request.setSubordinateLicenseId(subordinateLicenseId);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.RetrieveSubordinateLicenseContentResponse>() {
               @Override
               public LicenseService.RetrieveSubordinateLicenseContentResponse apply(ClientEvent event) {
                  return new LicenseService.RetrieveSubordinateLicenseContentResponse(event);
               }
            }
         );
   }
   /**
    * licenseFile is sent as the given String; this method does not read, parse or size-check it
    * first.
    */
   @Override
   public ClientFuture<LicenseService.UploadLicenseFileResponse> uploadLicenseFile(String organizationId, String licenseFile) {
      LicenseService.UploadLicenseFileRequest request = new LicenseService.UploadLicenseFileRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setLicenseFile(licenseFile);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, LicenseService.UploadLicenseFileResponse>() {
               @Override
               public LicenseService.UploadLicenseFileResponse apply(ClientEvent event) {
                  return new LicenseService.UploadLicenseFileResponse(event);
               }
            }
         );
   }

}
