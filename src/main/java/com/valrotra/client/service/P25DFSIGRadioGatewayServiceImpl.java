/*
 * Sends the three dfsig gateway commands through an IrisClient. Each method builds the matching
 * request class, addresses it to the "dfsig" service address and copies its arguments into
 * attributes. It then returns a ClientFuture that Futures.transform completes with the typed
 * response built from the reply event. Nothing is validated or defaulted here, so arguments, nulls
 * included, go into the request as given.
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
 * Implements a client for the P25DFSIGRadioGatewayService service.
 */
public class P25DFSIGRadioGatewayServiceImpl implements P25DFSIGRadioGatewayService {
   private IrisClient client;

   public P25DFSIGRadioGatewayServiceImpl(IrisClient client) {
      this.client = client;
   }

   public ClientFuture<AssignFixedStationResponse> assignFixedStation(final String fixedStationId, final String entityAddress) {
      AssignFixedStationRequest request = new AssignFixedStationRequest();
      // The address comes from getAddress, so all three commands go to the same dfsig service
      // address that this object reports.
      request.setAddress(this.getAddress());
      request.setFixedStationId(fixedStationId);
      request.setEntityAddress(entityAddress);
      return Futures.transform(this.client.request(request), new Function<ClientEvent, AssignFixedStationResponse>() {
         public AssignFixedStationResponse apply(ClientEvent event) {
            return new AssignFixedStationResponse(event);
         }
      });
   }

   public String getAddress() {
      return Addresses.toServiceAddress("dfsig");
   }

   public String getName() {
      return "P25DFSIGRadioGatewayService";
   }

   public ClientFuture<PageChannelsWithFixedStationResponse> pageChannelsWithFixedStation(final String organizationId, final Integer pageNumber, final Integer pageSize, final List<Map<String,Object>> sortOrder, final Boolean fullModel) {
      PageChannelsWithFixedStationRequest request = new PageChannelsWithFixedStationRequest();
      request.setAddress(this.getAddress());
      request.setOrganizationId(organizationId);
      // The minimums declared on PageChannelsWithFixedStationRequest, 0 for the page number and 1
      // for the page size, are not checked before the request is sent.
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      request.setSortOrder(sortOrder);
      request.setFullModel(fullModel);
      // The anonymous Function runs on the reply event and copies its type, source address and
      // attributes into the typed paging response.
      return Futures.transform(this.client.request(request), new Function<ClientEvent, PageChannelsWithFixedStationResponse>() {
         public PageChannelsWithFixedStationResponse apply(ClientEvent event) {
            return new PageChannelsWithFixedStationResponse(event);
         }
      });
   }

   public ClientFuture<UnassignFixedStationResponse> unassignFixedStation(final String fixedStationId, final String entityAddress) {
      UnassignFixedStationRequest request = new UnassignFixedStationRequest();
      request.setAddress(this.getAddress());
      // Unassign fills the same two attributes as assign; only the request class, and so the
      // command name, differs.
      request.setFixedStationId(fixedStationId);
      request.setEntityAddress(entityAddress);
      return Futures.transform(this.client.request(request), new Function<ClientEvent, UnassignFixedStationResponse>() {
         public UnassignFixedStationResponse apply(ClientEvent event) {
            return new UnassignFixedStationResponse(event);
         }
      });
   }
}
