/*
 * Declares the client contract for the audit service: a capability definition describing three
 * commands and three events, plus typed request, response and event classes that read and write
 * named attributes on the generic ClientRequest and ClientEvent. A caller builds a request, whose
 * constructor stamps the command name, fills its attributes through setters, and sends it. The
 * reply comes back as a ClientEvent that is rewrapped in the matching response class. The same
 * keys, type strings and command names appear in several places: the definition, the request
 * constants, the @Command parameter lists and the CMD_ constants. They must stay identical for
 * requests and replies to line up.
 */
package com.valrotra.client.service;

import talvator.icetak.AuditLogReportFormat;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry points for global operations on the audit logs.
 */
public interface AuditLogService extends Service {

	/**
	 * Shared prefix for the CMD_ constants at the end of the interface and the input the
	 * implementation uses to build the service address; the NAME strings in the nested classes
	 * spell "audit:" out literally and would not follow a change here.
	 */
	String NAMESPACE = "audit";

	/**
	 * Service name returned by getName in the implementation and given to the definition builder.
	 */
	String NAME = "AuditLogService";

	/**
	 * Machine-readable description of the service, built once when the interface is initialized:
	 * the methods PageAuditLogs, GenerateAuditLogReport and PurgeAuditLogs, and three events, each
	 * with named, typed parameters. Parameter names and type strings here are the same literals
	 * used for the ATTR_ and TYPE_ constants in the nested classes, so a rename must be made in
	 * both places. The enum parameters list their allowed values through addEnumValue, mirroring
	 * the enumOf lists in GenerateAuditLogReportRequest.
	 */
	ServiceDefinition DEFINITION =
			Definitions.serviceBuilder()
					.withName(NAME)
					.withNamespace(NAMESPACE)
					.withDescription("Entry points for global operations on the audit logs.")
					.withVersion("1.0")
					.addMethod(
						Definitions.methodBuilder()
								.withName("PageAuditLogs")
								.withDescription("Page audit logs for a timeframe and optional filters")
								.addParameter(
										Definitions.parameterBuilder().withName("startTime").withDescription(
												"The earliest time for the events included in the results.  The time precision will only be accurate to the hour.").withType("timestamp")
												.build())
								.addParameter(
										Definitions.parameterBuilder().withName("endTime").withDescription(
												"The latest time for the events included in the results.  The time precision will only be accurate to the hour.").withType("timestamp")
												.build())
								.addParameter(
										Definitions.parameterBuilder().withName("entity").withDescription(
												"The entity address on which the audit logs are reported").withType("string")
												.build())
								.addParameter(
										Definitions.parameterBuilder().withName("pageNumber").withDescription("The page number to retrieve. When not specified, 0 will be used.").withType("int").build())
								.addParameter(
										Definitions.parameterBuilder().withName("pageSize").withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.").withType("int").build())
								.addReturnValue(
										Definitions.parameterBuilder().withName("totalCount").withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.").withType("long").build())
								.addReturnValue(
										Definitions.parameterBuilder().withName("auditlogs").withDescription("Array of AuditLogDescriptor objects").withType("list<AuditLogDescriptor>")
												.build())
								.build())
					.addMethod(
											Definitions.methodBuilder()
													.withName("GenerateAuditLogReport")
													.withDescription("Submit a task to generate audit log report")
													.addParameter(
														Definitions.parameterBuilder().withName("startTime").withDescription(
																"The earliest time for the events included in the results.  The time precision will only be accurate to the hour.").withType("timestamp")
																	.build())
													.addParameter(
														Definitions.parameterBuilder().withName("endTime").withDescription(
																"The latest time for the events included in the results.  The time precision will only be accurate to the hour.").withType("timestamp")
																	.build())
													.addParameter(
																Definitions.parameterBuilder().withName("reportFormat").withDescription("Report type.").withType("enum<CSV>")
																		.addEnumValue("CSV")
																		.build())
													.addParameter(
																																			Definitions.parameterBuilder().withName("targetSchema").withDescription("Schema of targetHost").withType("enum<http,https>")
																																						.addEnumValue("http")
																																						.addEnumValue("https")
																				.build())
													.addParameter(
																	Definitions.parameterBuilder().withName("targetHost").withDescription("Host where this url would be reached").withType("string").build())
													.addReturnValue(
																	Definitions.parameterBuilder().withName("jobId").withDescription("Background job id.").withType("string").build())
													.build())
					.addMethod(
												Definitions.methodBuilder()
														.withName("PurgeAuditLogs")
														.withDescription("Purge audit logs for a timeframe and optional filters")
														.addParameter(
															Definitions.parameterBuilder().withName("startTime").withDescription(
																	"The earliest time for the events included in the purge result. The time precision will only be accurate to the hour.").withType("timestamp")
																		.build())
														.addParameter(
															Definitions.parameterBuilder().withName("endTime").withDescription(
																	"The latest time for the events included in the purge result. The time precision will only be accurate to the hour.").withType("timestamp")
																		.build())
														.addParameter(
																	Definitions.parameterBuilder().withName("entities").withDescription("The entity addresses for which the to be purged audit logs belong to").withType("set<string>").build())
														.addParameter(
																		Definitions.parameterBuilder().withName("actors").withDescription("The actor addresses for which the to be purged audit logs belong to.  Only either entities or actors should be specified.  If both are specified, actors will be ignored.").withType("set<string>").build())
														.addReturnValue(
																		Definitions.parameterBuilder().withName("jobId").withDescription("The background job id for the purge job since this could be long running").withType("string").build())
														.build())
					.addEvent(
							Definitions.eventBuilder()
								.withName("AuditLogAdded")
								.withDescription("An audit log was added.")
								.addParameter(
										Definitions.parameterBuilder().withName("auditlog").withDescription("Audit Log Descriptor").withType("AuditLogDescriptor")
												.build())
								.build())
					.addEvent(
							Definitions.eventBuilder()
								.withName("AuditLogReportReady")
								.withDescription("A generated audit log report is ready for download.")
								.addParameter(
										Definitions.parameterBuilder().withName("url").withDescription("Generated URL for download").withType("string")
												.build())
								.addParameter(
										Definitions.parameterBuilder().withName("jobId").withDescription("Background job id.").withType("string").build())
																.build())
                    .addEvent(
                            Definitions.eventBuilder()
                                    .withName("AuditLogPurgeStatusUpdated")
                                    .withDescription("The status of an audit log purge job changed.")
                                    .addParameter(
                                            Definitions.parameterBuilder().withName("status").withDescription("job status").withType("JobStatusDescriptor").build())
                                    .build()).build();

	/**
	 * Request class for the audit:PageAuditLogs command.
	 */
	@SuppressWarnings("serial")
	class PageAuditLogsRequest extends ClientRequest {
		/**
		 * Command name stamped by the constructor; it spells out the same value as
		 * CMD_PAGEAUDITLOGS, which is "audit" + ":" + "PageAuditLogs".
		 */
		public final static String NAME = "audit:PageAuditLogs";

		public final static int SINCE_API = 6;
		public final static String ATTR_STARTTIME = "startTime";
		/** The earliest time for the events included in the results.  The time precision will only be accurate to the hour. */
		public final static AttributeType TYPE_STARTTIME = AttributeTypes.parse("timestamp");
		public final static String ATTR_ENDTIME = "endTime";
		/** The latest time for the events included in the results.  The time precision will only be accurate to the hour. */
		public final static AttributeType TYPE_ENDTIME = AttributeTypes.parse("timestamp");
		public final static String ATTR_ENTITY = "entity";
		/** The entity address on which the audit logs are reported */
		public final static AttributeType TYPE_ENTITY = AttributeTypes.parse("string");
		public final static String ATTR_PAGENUMBER = "pageNumber";
		/** The page number to retrieve. When not specified, 0 will be used. */
		public final static AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
		public final static String ATTR_PAGESIZE = "pageSize";
		/** The size (in number of Channel entities) to retrieve. When not specified, 10 will be used. */
		public final static AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");



		/**
		 * Defaults and lower bounds for paging; the setters below pass their argument straight to
		 * setAttribute, so none of these values is applied in this class. Example: a caller
		 * passing pageSize 0 still sends 0, though the stated minimum is 1.
		 */
		public final static int ATTR_PAGENUMBER_DEFAULT = 0;
		public final static int ATTR_PAGENUMBER_MIN = 0;
		public final static int ATTR_PAGESIZE_DEFAULT = 10;
		public final static int ATTR_PAGESIZE_MIN = 1;


		/**
		 * Only the command is set here, so the request is routed as audit:PageAuditLogs; the
		 * address and every attribute are left to the caller, as the implementation does with
		 * setAddress and the setters.
		 */
		public PageAuditLogsRequest() {
			setCommand(NAME);
		}

		/**
		 * Each getter casts the raw attribute, so a value stored under this key with another type
		 * fails with ClassCastException when it is read, not when it is written.
		 */
		public Date getEndTime() {
			return (Date) getAttribute(ATTR_ENDTIME);
		}

		public void setEndTime(Date endTime) {
			setAttribute(ATTR_ENDTIME, endTime);
		}

		public String getEntity() {
			return (String) getAttribute(ATTR_ENTITY);
		}

		public void setEntity(String entity) {
			setAttribute(ATTR_ENTITY, entity);
		}

		/**
		 * Boxed Integer rather than int, so the value can be null and unboxing it without a check
		 * can throw NullPointerException.
		 */
		public Integer getPageNumber() {
			return (Integer) getAttribute(ATTR_PAGENUMBER);
		}

		public void setPageNumber(Integer pageNumber) {
			setAttribute(ATTR_PAGENUMBER, pageNumber);
		}

		public Integer getPageSize() {
			return (Integer) getAttribute(ATTR_PAGESIZE);
		}

		public void setPageSize(Integer pageSize) {
			setAttribute(ATTR_PAGESIZE, pageSize);
		}

		public Date getStartTime() {
			return (Date) getAttribute(ATTR_STARTTIME);
		}

		public void setStartTime(Date startTime) {
			setAttribute(ATTR_STARTTIME, startTime);
		}

	}

	/**
	 * Future type for the audit:PageAuditLogs command.
	 */
	@SuppressWarnings("serial")
	class PageAuditLogsResponse extends ClientEvent {
		/**
		 * Name this response declares; none of the constructors below uses it, and each keeps
		 * whatever type it is given or the source event carries.
		 */
		public final static String NAME = "audit:PageAuditLogsResponse";

		/**
		 * totalCount is declared long and getTotalCount casts to Long; the page count is
		 * totalCount divided by pageSize rounded up, so 25 results at pageSize 10 give 3 pages,
		 * numbered 0, 1 and 2.
		 */
		public final static String ATTR_TOTALCOUNT = "totalCount";
	    /** The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available. */
	    public final static AttributeType TYPE_TOTALCOUNT =  AttributeTypes.parse("long");

		/**
		 * Each log arrives as a list element of type AuditLogDescriptor, which getAuditlogs
		 * exposes as an untyped attribute map per entry.
		 */
		public final static String ATTR_AUDITLOGS = "auditlogs";
		/** Array of AuditLogDescriptor objects */
	    public final static AttributeType TYPE_AUDITLOGS =  AttributeTypes.parse("list<AuditLogDescriptor>");


		/**
		 * The first two constructors take the type explicitly, unlike the event classes below,
		 * which always pass their own NAME.
		 */
		public PageAuditLogsResponse(String type, String address) { super(type, address); }
		public PageAuditLogsResponse(String type, String address, Map<String, Object> attributes) { super(type, address, attributes); }
		/**
		 * Wraps a reply by copying its attributes into a fresh HashMap, so this response does not
		 * share the map object returned by source.getAttributes(); the copy is shallow, so nested
		 * lists and maps remain the same objects.
		 */
		public PageAuditLogsResponse(ClientEvent source) { super(source.getType(), source.getSourceAddress(), new HashMap<String, Object>(source.getAttributes())); }

	    /**
	     * Unchecked cast: element types are not verified here, so a wrong element type only fails
	     * where an element is used.
	     */
	    public List<Map<String, Object>> getAuditlogs() { return (List<Map<String, Object>>) getAttribute(ATTR_AUDITLOGS); }

	    /**
	     * The stored value must be a Long, matching TYPE_TOTALCOUNT, or this cast throws.
	     */
	    public Long getTotalCount() { return (Long) getAttribute(ATTR_TOTALCOUNT); }

	}

	/**
	 * The parameters array lists the same names as the request's ATTR_ keys, in the same order as
	 * the method's arguments; the value is CMD_PAGEAUDITLOGS, equal to PageAuditLogsRequest.NAME.
	 */
	@Command(
			value=AuditLogService.CMD_PAGEAUDITLOGS,
			parameters={"startTime","endTime","entity","pageNumber","pageSize"}
			)
			ClientFuture<PageAuditLogsResponse> pageAuditLogs(Date startTime, Date endTime, String entity, Integer pageNumber, Integer pageSize);

	/**
	 * Request class for the audit:GenerateAuditLogReport command.
	 */
	@SuppressWarnings("serial")
	class GenerateAuditLogReportRequest extends ClientRequest {
		/**
		 * Same value as CMD_GENERATEAUDITLOGREPORT; the two must be kept in step.
		 */
		public final static String NAME = "audit:GenerateAuditLogReport";

		public final static int SINCE_API = 6;
		public final static String ATTR_STARTTIME = "startTime";
		/** The earliest time for the events included in the results.  The time precision will only be accurate to the hour. */
		public final static AttributeType TYPE_STARTTIME = AttributeTypes.parse("timestamp");
		public final static String ATTR_ENDTIME = "endTime";
		/** The latest time for the events included in the results.  The time precision will only be accurate to the hour. */
		public final static AttributeType TYPE_ENDTIME = AttributeTypes.parse("timestamp");
		/**
		 * reportFormat and targetSchema are enum attributes whose allowed values come from enumOf
		 * lists matching the REPORTFORMAT_ and TARGETSCHEMA_ string constants below and the
		 * addEnumValue calls in DEFINITION.
		 */
		public final static String ATTR_REPORTFORMAT = "reportFormat";
		/** Report type. */
		public final static AttributeType TYPE_REPORTFORMAT = AttributeTypes.enumOf(Arrays.asList("CSV"));
		public final static String ATTR_TARGETSCHEMA = "targetSchema";
		/** Schema of targetHost */
		public final static AttributeType TYPE_TARGETSCHEMA = AttributeTypes.enumOf(Arrays.asList("http","https"));
		/**
		 * targetHost pairs with targetSchema: together they give the scheme and host of the URL at
		 * which the generated report is reached.
		 */
		public final static String ATTR_TARGETHOST = "targetHost";
		/** Host where this url would be reached */
		public final static AttributeType TYPE_TARGETHOST = AttributeTypes.parse("string");

		/**
		 * String forms to pass to setReportFormat and setTargetSchema, since those setters take
		 * String, not an enum.
		 */
		public final static String REPORTFORMAT_CSV = "CSV";

		public final static String TARGETSCHEMA_HTTP = "http";

		public final static String TARGETSCHEMA_HTTPS = "https";


		/**
		 * Typed as AuditLogReportFormat rather than String; setReportFormat does not fall back to
		 * it, and nothing in this class applies it when no format is given.
		 */
		public final static AuditLogReportFormat ATTR_REPORTFORMAT_DEFAULT = AuditLogReportFormat.CSV;

		/**
		 * Only the command is set; the address and every attribute come from the caller.
		 */
		public GenerateAuditLogReportRequest() {
			setCommand(NAME);
		}

		public Date getEndTime() {
			return (Date) getAttribute(ATTR_ENDTIME);
		}

		public void setEndTime(Date endTime) {
			setAttribute(ATTR_ENDTIME, endTime);
		}

		/**
		 * Returned as the raw string; no check against the CSV enum happens here, so any value set
		 * is read back unchanged.
		 */
		public String getReportFormat() {
			return (String) getAttribute(ATTR_REPORTFORMAT);
		}

		public void setReportFormat(String reportFormat) {
			setAttribute(ATTR_REPORTFORMAT, reportFormat);
		}

		public Date getStartTime() {
			return (Date) getAttribute(ATTR_STARTTIME);
		}

		public void setStartTime(Date startTime) {
			setAttribute(ATTR_STARTTIME, startTime);
		}


		public String getTargetSchema() {
			return (String) getAttribute(ATTR_TARGETSCHEMA);
		}

		public void setTargetSchema(String targetSchema) {
			setAttribute(ATTR_TARGETSCHEMA, targetSchema);
		}

		public String getTargetHost() {
                    return (String) getAttribute(ATTR_TARGETHOST);
                }

                public void setTargetHost(String targetHost) {
                    setAttribute(ATTR_TARGETHOST, targetHost);
                }

	}

	/**
	 * Future type for the audit:GenerateAuditLogReport command.
	 */
	@SuppressWarnings("serial")
	class GenerateAuditLogReportResponse extends ClientEvent {
		/**
		 * As with PageAuditLogsResponse, the constructors keep the type they are given or the
		 * source carries rather than this NAME.
		 */
		public final static String NAME = "audit:GenerateAuditLogReportResponse";

		/**
		 * The same key and description appear on AuditLogReportReadyEvent, whose jobId a listener
		 * can compare with this one to pair a ready report with the request that started it.
		 */
		public final static String ATTR_JOBID = "jobId";
	    /** Background job id. */
	    public final static AttributeType TYPE_JOBID =  AttributeTypes.parse("string");


		public GenerateAuditLogReportResponse(String type, String address) { super(type, address); }
		public GenerateAuditLogReportResponse(String type, String address, Map<String, Object> attributes) { super(type, address, attributes); }
		/**
		 * Same shallow attribute copy as PageAuditLogsResponse(ClientEvent).
		 */
		public GenerateAuditLogReportResponse(ClientEvent source) { super(source.getType(), source.getSourceAddress(), new HashMap<String, Object>(source.getAttributes())); }

	    public String getJobId() { return (String) getAttribute(ATTR_JOBID); }

	}

	/**
	 * Argument order matches the parameters list and the order of the setter calls in the
	 * implementation.
	 */
	@Command(
			value=AuditLogService.CMD_GENERATEAUDITLOGREPORT,
			parameters={"startTime","endTime","reportFormat","targetSchema","targetHost"}
			)
			ClientFuture<GenerateAuditLogReportResponse> generateAuditLogReport(Date startTime, Date endTime, String reportFormat, String targetSchema, String targetHost);

	   /**
     * Event type for the audit:AuditLogReportReady event.
     */
    @SuppressWarnings("serial")
    class AuditLogReportReadyEvent extends ClientEvent {
        /**
         * Every constructor fixes the type to NAME, so wrapping any ClientEvent relabels it as
         * this event; only the source address and a copy of its attributes are kept.
         */
        public final static String NAME = "audit:AuditLogReportReady";

        /**
         * url is the download location; jobId matches the value returned by
         * GenerateAuditLogReportResponse.getJobId.
         */
        public final static String ATTR_URL = "url";
        /** Generated URL for download */
        public final static AttributeType TYPE_URL =  AttributeTypes.parse("string");
        public final static String ATTR_JOBID = "jobId";
        /** Background job id. */
        public final static AttributeType TYPE_JOBID =  AttributeTypes.parse("string");


        public AuditLogReportReadyEvent(String address) { super(NAME, address); }
        public AuditLogReportReadyEvent(String address, Map<String, Object> attributes) { super(NAME, address, attributes); }
        public AuditLogReportReadyEvent(ClientEvent source) { super(NAME, source.getSourceAddress(), new HashMap<String, Object>(source.getAttributes())); }

        public String getJobId() { return (String) getAttribute(ATTR_JOBID); }
        public String getUrl() { return (String) getAttribute(ATTR_URL); }
    }

	/**
	 * Event type for the audit:AuditLogAdded event.
	 */
	@SuppressWarnings("serial")
	class AuditLogAddedEvent extends ClientEvent {
		/**
		 * Same constructor pattern as AuditLogReportReadyEvent: the type is always this NAME,
		 * whatever the source carried.
		 */
		public final static String NAME = "audit:AuditLogAdded";

		public final static String ATTR_AUDITLOG = "auditlog";
	    /** Audit Log Descriptor */
	    public final static AttributeType TYPE_AUDITLOG =  AttributeTypes.parse("AuditLogDescriptor");


	public AuditLogAddedEvent(String address) { super(NAME, address); }
	public AuditLogAddedEvent(String address, Map<String, Object> attributes) { super(NAME, address, attributes); }
	public AuditLogAddedEvent(ClientEvent source) { super(NAME, source.getSourceAddress(), new HashMap<String, Object>(source.getAttributes())); }

	    /**
	     * The descriptor is exposed as an unchecked attribute map rather than a typed object.
	     */
	    public Map<String, Object> getAuditlog() { return (Map<String, Object>) getAttribute(ATTR_AUDITLOG); }

	}

	/**
	 * Request for the purge command; unlike the page and report requests, it filters by sets of
	 * addresses instead of a single entity.
	 */
	@SuppressWarnings("serial")
	class PurgeAuditLogsRequest extends ClientRequest {
		public final static String NAME = "audit:PurgeAuditLogs";

		public final static int SINCE_API = 10;
		public final static String ATTR_STARTTIME = "startTime";
		/** The earliest time for the events included in the purge result. The time precision will only be accurate to the hour. */
		public final static AttributeType TYPE_STARTTIME = AttributeTypes.parse("timestamp");
		public final static String ATTR_ENDTIME = "endTime";
		/** The latest time for the events included in the purge result. The time precision will only be accurate to the hour. */
		public final static AttributeType TYPE_ENDTIME = AttributeTypes.parse("timestamp");
		/**
		 * entities and actors are alternative filters; this class stores both as given and does
		 * not choose between them.
		 */
		public final static String ATTR_ENTITIES = "entities";
		/** The entity addresses for which the to be purged audit logs belong to */
		public final static AttributeType TYPE_ENTITIES = AttributeTypes.parse("set<string>");
		public final static String ATTR_ACTORS = "actors";
		/** The actor addresses for which the to be purged audit logs belong to.  Only either entities or actors should be specified.  If both are specified, actors will be ignored. */
		public final static AttributeType TYPE_ACTORS = AttributeTypes.parse("set<string>");





		/**
		 * Sets audit:PurgeAuditLogs as the command, the same value as CMD_PURGEAUDITLOGS.
		 */
		public PurgeAuditLogsRequest() {
			setCommand(NAME);
		}

		/**
		 * Unchecked cast to Set<String>; element types are not verified on read.
		 */
		public Set<String> getActors() {
			return (Set<String>) getAttribute(ATTR_ACTORS);
		}

		public void setActors(Set<String> actors) {
			setAttribute(ATTR_ACTORS, actors);
		}

		public Date getEndTime() {
			return (Date) getAttribute(ATTR_ENDTIME);
		}

		public void setEndTime(Date endTime) {
			setAttribute(ATTR_ENDTIME, endTime);
		}

		public Set<String> getEntities() {
			return (Set<String>) getAttribute(ATTR_ENTITIES);
		}

		public void setEntities(Set<String> entities) {
			setAttribute(ATTR_ENTITIES, entities);
		}

		public Date getStartTime() {
			return (Date) getAttribute(ATTR_STARTTIME);
		}

		public void setStartTime(Date startTime) {
			setAttribute(ATTR_STARTTIME, startTime);
		}

	}

	@SuppressWarnings("serial")
	class PurgeAuditLogsResponse extends ClientEvent {
		/**
		 * The constructors keep the given or source type, as for the other responses.
		 */
		public final static String NAME = "audit:PurgeAuditLogsResponse";

		/**
		 * jobId names the background purge job, whose progress AuditLogPurgeStatusUpdatedEvent
		 * reports.
		 */
		public final static String ATTR_JOBID = "jobId";
	    /** The background job id for the purge job since this could be long running */
	    public final static AttributeType TYPE_JOBID =  AttributeTypes.parse("string");

		public PurgeAuditLogsResponse(String type, String address) { super(type, address); }
		public PurgeAuditLogsResponse(String type, String address, Map<String, Object> attributes) { super(type, address, attributes); }
		public PurgeAuditLogsResponse(ClientEvent source) { super(source.getType(), source.getSourceAddress(), new HashMap<String, Object>(source.getAttributes())); }

	    public String getJobId() { return (String) getAttribute(ATTR_JOBID); }

	}

	/**
	 * Parameter names follow the order of the Java arguments: startTime, endTime, entities,
	 * actors.
	 */
	@Command(
			value=AuditLogService.CMD_PURGEAUDITLOGS,
			parameters={"startTime","endTime","entities","actors"})
	ClientFuture<PurgeAuditLogsResponse> purgeAuditLogs(Date startTime, Date endTime, Set<String> entities, Set<String> actors);

    /**
     * Follows the event pattern: every constructor forces the type to NAME and keeps only the
     * source address and a copy of its attributes.
     */
    class AuditLogPurgeStatusUpdatedEvent extends ClientEvent {
        public final static String NAME = "audit:AuditLogPurgeStatusUpdated";

        /**
         * status has type JobStatusDescriptor and is exposed by getStatus as an untyped attribute
         * map.
         */
        public final static String ATTR_STATUS = "status";
        /** job status */
        public final static AttributeType TYPE_STATUS =  AttributeTypes.parse("JobStatusDescriptor");


        public AuditLogPurgeStatusUpdatedEvent(String address) { super(NAME, address); }
        public AuditLogPurgeStatusUpdatedEvent(String address, Map<String, Object> attributes) { super(NAME, address, attributes); }
        public AuditLogPurgeStatusUpdatedEvent(ClientEvent source) { super(NAME, source.getSourceAddress(), new HashMap<String, Object>(source.getAttributes())); }

        public Map<String, Object> getStatus() { return (Map<String, Object>) getAttribute(ATTR_STATUS); }
    }

	 public final static String CMD_GENERATEAUDITLOGREPORT = NAMESPACE + ":" + "GenerateAuditLogReport";
	 public final static String CMD_PAGEAUDITLOGS = NAMESPACE + ":" + "PageAuditLogs";
	 public final static String CMD_PURGEAUDITLOGS = NAMESPACE + ":" + "PurgeAuditLogs";
}
