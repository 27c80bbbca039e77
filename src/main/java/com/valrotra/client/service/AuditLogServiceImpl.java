/*
 * Implements the audit service client by turning each method call into the matching request and
 * sending it through the IrisClient supplied at construction. The reply future is then converted
 * into the typed response. Every command is addressed to the service address derived from
 * NAMESPACE.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;
import java.util.Set;

public class AuditLogServiceImpl implements com.valrotra.client.service.AuditLogService {

	/**
	 * Transport used for every request; set once in the constructor and not reassigned anywhere in
	 * this class.
	 */
	private IrisClient client;

	public AuditLogServiceImpl(IrisClient client) {
		this.client = client;
	}

	@Override
	public String getAddress() {
		// Recomputed on every call from NAMESPACE rather than cached.
		return Addresses.toServiceAddress(com.valrotra.client.service.AuditLogService.NAMESPACE);
	}

	@Override
	public String getName() {
		return com.valrotra.client.service.AuditLogService.NAME;
	}

	@Override
	public ClientFuture<PageAuditLogsResponse> pageAuditLogs(Date startTime, Date endTime, String entity,
			Integer pageNumber, Integer pageSize) {
		PageAuditLogsRequest request = new PageAuditLogsRequest();
		// Routes the request to the audit service; the request constructor set only the command.
		request.setAddress(getAddress());
		request.setStartTime(startTime);
		request.setEndTime(endTime);
		request.setEntity(entity);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
        // client.request yields a future of a generic ClientEvent; Futures.transform wraps the
        // result in PageAuditLogsResponse, whose constructor copies the attributes, so callers get
        // typed getters.
        return Futures.transform(client.request(request), new Function<ClientEvent, PageAuditLogsResponse>() {
        	   public PageAuditLogsResponse apply(ClientEvent source) { return new PageAuditLogsResponse(source); }
        });
	}

	/**
	 * Same build, send and wrap sequence as pageAuditLogs; reportFormat and targetSchema are
	 * forwarded as strings without any check here.
	 */
	@Override 	 public ClientFuture<GenerateAuditLogReportResponse> generateAuditLogReport(Date startTime,
	 		Date endTime, String reportFormat, String targetSchema, String targetHost) {
	 		GenerateAuditLogReportRequest request = new GenerateAuditLogReportRequest();
	 		request.setAddress(getAddress());
	 		request.setStartTime(startTime);
	 		request.setEndTime(endTime);
	 		request.setReportFormat(reportFormat);
	 		request.setTargetSchema(targetSchema);
	 		request.setTargetHost(targetHost);
	        return Futures.transform(client.request(request), new Function<ClientEvent, GenerateAuditLogReportResponse>() {
	        	   public GenerateAuditLogReportResponse apply(ClientEvent source) { return new GenerateAuditLogReportResponse(source); }
	        });
	 	}

	/**
	 * Same pattern; entities and actors are both forwarded even when both are non-null.
	 */
	@Override
	public ClientFuture<PurgeAuditLogsResponse> purgeAuditLogs(Date startTime, Date endTime, Set<String> entities,
			Set<String> actors) {
		PurgeAuditLogsRequest request = new PurgeAuditLogsRequest();
		request.setAddress(getAddress());
		request.setStartTime(startTime);
		request.setEndTime(endTime);
		request.setEntities(entities);
		request.setActors(actors);
        return Futures.transform(client.request(request), new Function<ClientEvent, PurgeAuditLogsResponse>() {
        	   public PurgeAuditLogsResponse apply(ClientEvent source) { return new PurgeAuditLogsResponse(source); }
        });
	}
}
