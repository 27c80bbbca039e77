/*
 * Turns metric-service calls into typed requests addressed to the "metr" service and sends each
 * one through the shared IrisClient. Each of the six request methods maps the reply ClientEvent to
 * a typed response inside a ClientFuture. Three methods query call duration records: by trace id,
 * as numbered pages, or as a generated report. The other three send lists of records, logs or
 * metrics, each entry an attribute map. Nothing is cached or checked locally, so every call costs
 * exactly one request.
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

public class MetricServiceImpl implements MetricService {
   private IrisClient client;

   public MetricServiceImpl(IrisClient client) {
      this.client = client;
   }
   /**
    * Takes the filters of pageCallDurationRecordGroups without the page fields, plus reportFormat,
    * targetSchema and targetHost. All nine values are forwarded unchanged, and this method does
    * not check that timeRangeStart precedes timeRangeEnd.
    */
   @Override
   public ClientFuture<MetricService.GenerateCallDurationRecordGroupsReportResponse> generateCallDurationRecordGroupsReport(Date timeRangeStart,
            Date timeRangeEnd, String channelName, String personFullName,
            Boolean includeWithNoTraceId,
            Map<String,String> tags, String reportFormat, String targetSchema,
            String targetHost) {
      MetricService.GenerateCallDurationRecordGroupsReportRequest request = new MetricService.GenerateCallDurationRecordGroupsReportRequest();
      request.setAddress(getAddress());
      request.setTimeRangeStart(timeRangeStart);
      request.setTimeRangeEnd(timeRangeEnd);
      request.setChannelName(channelName);
      request.setPersonFullName(personFullName);
      request.setIncludeWithNoTraceId(includeWithNoTraceId);
      request.setTags(tags);
      request.setReportFormat(reportFormat);
      request.setTargetSchema(targetSchema);
      request.setTargetHost(targetHost);
      // The caller receives the report only as a typed response built from the reply event; the
      // Function does no parsing of its own.
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, MetricService.GenerateCallDurationRecordGroupsReportResponse>() {
               @Override
               public MetricService.GenerateCallDurationRecordGroupsReportResponse apply(ClientEvent event) {
                  return new MetricService.GenerateCallDurationRecordGroupsReportResponse(event);
               }
            }
         );
   }
   @Override
   public String getAddress() {
      // Every request in this class reads this address, built from "metr", so changing the string
      // retargets all six calls.
      return Addresses.toServiceAddress("metr");
   }
   @Override
   public String getName() {
      return "MetricService";
   }
   /**
    * Takes only a traceId; this method applies no time range, channel or tag filter to the lookup.
    */
   @Override
   public ClientFuture<MetricService.ListCallDurationRecordsForTraceIdResponse> listCallDurationRecordsForTraceId(String traceId) {
      MetricService.ListCallDurationRecordsForTraceIdRequest request = new MetricService.ListCallDurationRecordsForTraceIdRequest();
      request.setAddress(getAddress());
      request.setTraceId(traceId);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, MetricService.ListCallDurationRecordsForTraceIdResponse>() {
               @Override
               public MetricService.ListCallDurationRecordsForTraceIdResponse apply(ClientEvent event) {
                  return new MetricService.ListCallDurationRecordsForTraceIdResponse(event);
               }
            }
         );
   }
   /**
    * Paging is by number and size rather than by token: for example, pageNumber 2 with pageSize 50
    * is sent as exactly those two values, and no offset is computed in this method.
    */
   @Override
   public ClientFuture<MetricService.PageCallDurationRecordGroupsResponse> pageCallDurationRecordGroups(Integer pageNumber,
            Integer pageSize, Date timeRangeStart, Date timeRangeEnd,
            String channelName, String personFullName,
            Boolean includeWithNoTraceId,
            Map<String,String> tags) {
      MetricService.PageCallDurationRecordGroupsRequest request = new MetricService.PageCallDurationRecordGroupsRequest();
      request.setAddress(getAddress());
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      request.setTimeRangeStart(timeRangeStart);
      request.setTimeRangeEnd(timeRangeEnd);
      request.setChannelName(channelName);
      request.setPersonFullName(personFullName);
      request.setIncludeWithNoTraceId(includeWithNoTraceId);
      request.setTags(tags);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, MetricService.PageCallDurationRecordGroupsResponse>() {
               @Override
               public MetricService.PageCallDurationRecordGroupsResponse apply(ClientEvent event) {
                  return new MetricService.PageCallDurationRecordGroupsResponse(event);
               }
            }
         );
   }
   /**
    * Each record is a map from attribute name to value; the list goes to the request setter as is,
    * so even an empty list produces one request.
    */
   @Override
   public ClientFuture<MetricService.ReportCdrResponse> reportCdr(List<Map<String,Object>> records) {
      MetricService.ReportCdrRequest request = new MetricService.ReportCdrRequest();
      request.setAddress(getAddress());
      request.setRecords(records);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, MetricService.ReportCdrResponse>() {
               @Override
               public MetricService.ReportCdrResponse apply(ClientEvent event) {
                  return new MetricService.ReportCdrResponse(event);
               }
            }
         );
   }
   /**
    * Has the same shape as reportCdr but for log entries; there is no batching or size limit here,
    * so the caller decides how many entries go into one request.
    */
   @Override
   public ClientFuture<MetricService.ReportLogsResponse> reportLogs(List<Map<String,Object>> logs) {
      MetricService.ReportLogsRequest request = new MetricService.ReportLogsRequest();
      request.setAddress(getAddress());
      request.setLogs(logs);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, MetricService.ReportLogsResponse>() {
               @Override
               public MetricService.ReportLogsResponse apply(ClientEvent event) {
                  return new MetricService.ReportLogsResponse(event);
               }
            }
         );
   }
   /**
    * Like reportCdr and reportLogs, it returns the typed response only through the future, so a
    * caller that drops the future never learns how the request ended.
    */
   @Override
   public ClientFuture<MetricService.ReportMetricsResponse> reportMetrics(List<Map<String,Object>> metrics) {
      MetricService.ReportMetricsRequest request = new MetricService.ReportMetricsRequest();
      request.setAddress(getAddress());
      request.setMetrics(metrics);
      return Futures.transform(
            client.request(request),
            new Function<ClientEvent, MetricService.ReportMetricsResponse>() {
               @Override
               public MetricService.ReportMetricsResponse apply(ClientEvent event) {
                  return new MetricService.ReportMetricsResponse(event);
               }
            }
         );
   }

}
