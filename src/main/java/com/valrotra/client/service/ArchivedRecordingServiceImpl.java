/*
 * Client-side proxy for the archived recording service. Each call packs its arguments into a typed
 * request, addresses it to the "arch" service address and sends it through the shared IrisClient.
 * It returns a future that turns the raw reply event into the matching typed response. No argument
 * is checked or changed here: each value, null included, goes straight to the request's setter.
 * The only state is the client given at construction, which all four calls share.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ArchivedRecordingServiceImpl implements ArchivedRecordingService {
   /**
    * The transport for every request. The constructor sets it, and nothing in this class assigns
    * it again.
    */
   private IrisClient client;

   public ArchivedRecordingServiceImpl(IrisClient client) {
      this.client = client;
   }

             @Override()
      public String getAddress() {
      // The address is rebuilt from the namespace on each call. Every request method puts it on
      // its request before sending, so all four commands go to the same destination.
      return Addresses.toServiceAddress("arch");
   }

          @Override()
      public String getName() {
      return "ArchivedRecordingService";
   }

          @Override()
      public ClientFuture<ArchivedRecordingService.CreateArchivedRecordingResponse> createArchivedRecording(String organizationId, Date startTime, Date endTime, String channelId, String audioStreamId, String personId, String personAlias, String contentType, String eventId, String traceId, Map<String,String> metadata, Integer uploadUrlExpiry, List<Map<String,Object>> transcriptions) {
      ArchivedRecordingService.CreateArchivedRecordingRequest request = new ArchivedRecordingService.CreateArchivedRecordingRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setStartTime(startTime);
      request.setEndTime(endTime);
      request.setChannelId(channelId);
      request.setAudioStreamId(audioStreamId);
      request.setPersonId(personId);
      request.setPersonAlias(personAlias);
      request.setContentType(contentType);
      request.setEventId(eventId);
      request.setTraceId(traceId);
      request.setMetadata(metadata);
      request.setUploadUrlExpiry(uploadUrlExpiry);
      request.setTranscriptions(transcriptions);
      // The function runs only when the reply event arrives. The caller therefore gets a future of
      // the typed response, not of the raw ClientEvent.
      return Futures.transform(client.request(request), new Function<ClientEvent, ArchivedRecordingService.CreateArchivedRecordingResponse>() {
         @Override
         public ArchivedRecordingService.CreateArchivedRecordingResponse apply(ClientEvent event) {
            return new ArchivedRecordingService.CreateArchivedRecordingResponse(event);
         }
      });
   }

          @Override()
      public ClientFuture<ArchivedRecordingService.PageArchivedRecordingsResponse> pageArchivedRecordings(String organizationId, Integer pageNumber, Integer pageSize, Date timeRangeStart, Date timeRangeEnd, Map<String,String> filter) {
      ArchivedRecordingService.PageArchivedRecordingsRequest request = new ArchivedRecordingService.PageArchivedRecordingsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      request.setTimeRangeStart(timeRangeStart);
      request.setTimeRangeEnd(timeRangeEnd);
      request.setFilter(filter);
      return Futures.transform(client.request(request), new Function<ClientEvent, ArchivedRecordingService.PageArchivedRecordingsResponse>() {
         @Override
         public ArchivedRecordingService.PageArchivedRecordingsResponse apply(ClientEvent event) {
            return new ArchivedRecordingService.PageArchivedRecordingsResponse(event);
         }
      });
   }

          @Override()
      public ClientFuture<ArchivedRecordingService.ExportArchivedRecordingsResponse> exportArchivedRecordings(String organizationId, Date timeRangeStart, Date timeRangeEnd, Map<String,String> filter) {
      ArchivedRecordingService.ExportArchivedRecordingsRequest request = new ArchivedRecordingService.ExportArchivedRecordingsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setTimeRangeStart(timeRangeStart);
      request.setTimeRangeEnd(timeRangeEnd);
      request.setFilter(filter);
      return Futures.transform(client.request(request), new Function<ClientEvent, ArchivedRecordingService.ExportArchivedRecordingsResponse>() {
         @Override
         public ArchivedRecordingService.ExportArchivedRecordingsResponse apply(ClientEvent event) {
            return new ArchivedRecordingService.ExportArchivedRecordingsResponse(event);
         }
      });
   }

          @Override()
      public ClientFuture<ArchivedRecordingService.ExportArchivedRecordingsByIdsResponse> exportArchivedRecordingsByIds(String organizationId, List<String> recordingIds) {
      ArchivedRecordingService.ExportArchivedRecordingsByIdsRequest request = new ArchivedRecordingService.ExportArchivedRecordingsByIdsRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setRecordingIds(recordingIds);
      return Futures.transform(client.request(request), new Function<ClientEvent, ArchivedRecordingService.ExportArchivedRecordingsByIdsResponse>() {
         @Override
         public ArchivedRecordingService.ExportArchivedRecordingsByIdsResponse apply(ClientEvent event) {
            return new ArchivedRecordingService.ExportArchivedRecordingsByIdsResponse(event);
         }
      });
   }
}
