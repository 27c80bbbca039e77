package com.valrotra.client.service;

import talvator.icetak.ReportFormat;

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

/**
 * Defines high-level metrics operations applicable at platform level.
 */
public interface MetricService extends Service {
	
	/**
	 * This is the prefix of every command and event name in this interface. Each CMD_ and NAME
	 * constant repeats it literally, so changing it means changing all of them.
	 */
	public static final String NAMESPACE = "metr";
	public static final String NAME = "MetricService";
	
	/**
	 * Each command name is the namespace, a colon and the method name used in DEFINITION; the part
	 * after the colon must stay equal to that method name.
	 */
	public static final String CMD_REPORTCDR = "metr:ReportCdr";
	
	public static final String CMD_REPORTLOGS = "metr:ReportLogs";
	
	public static final String CMD_REPORTMETRICS = "metr:ReportMetrics";
	
	public static final String CMD_GENERATECALLDURATIONRECORDGROUPSREPORT = "metr:GenerateCallDurationRecordGroupsReport";

	public static final String CMD_LISTCALLDURATIONRECORDSFORTRACEID = "metr:ListCallDurationRecordsForTraceId";

	public static final String CMD_PAGECALLDURATIONRECORDGROUPS = "metr:PageCallDurationRecordGroups";

	public static final ServiceDefinition DEFINITION = Definitions.serviceBuilder()
	        .withName(NAME)
	        .withNamespace(NAMESPACE)
	        .withDescription("Entry points for global operations on the metrics.")
	        .withVersion("1.0")
	        .addMethod(Definitions.methodBuilder()
            		.withName("ReportMetrics")
            		.withDescription("Report metrics as attribute/value pair")
            		.addParameter(Definitions.parameterBuilder()
            				.withName("metrics")
            				.withDescription("Array of metric descriptors")
            				.withType("list<MetricDescriptor>")
            				.build()
            				)
            		.build()
            		)
        	.addMethod(Definitions.methodBuilder()
            		.withName("ReportLogs")
            		.withDescription("Report metrics as log records")
            		.addParameter(Definitions.parameterBuilder()
            				.withName("logs")
            				.withDescription("log records")
            				.withType("list<LogDescriptor>")
            				.build()
            				)
            		.build()
            		)
	        .addMethod(Definitions.methodBuilder()
	            		.withName("ReportCdr")
	            		.withDescription("Report PTT call data")
	            		.addParameter(Definitions.parameterBuilder()
	            				.withName("records")
	            				.withDescription("Call detail records.")
	            				.withType("list<CallDurationRecordDescriptor>")
	            				.build()
	            				)
	            		.build()
	            		)	        
	        .addMethod(Definitions.methodBuilder()
	                .withName("PageCallDurationRecordGroups")
	                .withDescription("Enumerate PTT call duration records grouped by traceId based on criteria")
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("pageNumber")
	                        .withDescription("The page number to retrieve. When not specified, 0 will be used.")
	                        .withType("int")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("pageSize")
	                        .withDescription("The size (in number of Person entities) to retrieve. When not specified, 10 will be used.")
	                        .withType("int")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                		.withName("timeRangeStart")
			                .withDescription("If specified, will only include recordings whose timestamp is at or after the given timestamp")
	                        .withType("timestamp")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                		.withName("timeRangeEnd")
			                .withDescription("If specified, will only include recordings whose timestamp is at or before the given timestamp")
	                        .withType("timestamp")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                		.withName("channelName")
			                .withDescription("If specified, will only include recordings whose channelName matches the given value")
	                        .withType("string")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                		.withName("personFullName")
			                .withDescription("If specified, will only include recordings whose personName matches the given value")
	                        .withType("string")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                		.withName("includeWithNoTraceId")
			                .withDescription("If true, records with empty traceId will be returned.")
	                        .withType("boolean")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                		.withName("tags")
			                .withDescription("A map of CallDurationRecordDescriptor tags to expected value. "
			                		+ "CallDurationRecordDescriptor list returned will be filtered by these values. "
			                		+ "Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported. "
			                		+ " The valid filter keys are 'channel-id', 'channel-name', 'person-id', 'person-name', etc ")
	                        .withType("map<string>")
	                        .build()
	                )
	                .addReturnValue(Definitions.parameterBuilder()
	                        .withName("totalCount")
	                        .withDescription("The total number of CallDurationRecord entities defined. Divide this by the pageSize to determine the number of pages available.")
	                        .withType("long")
	                        .build()
	                )
	                .addReturnValue(Definitions.parameterBuilder()
	                        .withName("records")
	                        .withDescription("An array of CallDurationRecordDescriptor objects representing the requested page.")
	                        .withType("list<CallDurationRecordDescriptor>")
	                        .build()
	                )
	                .build()
	        )
	        .addMethod(Definitions.methodBuilder()
	                .withName("ListCallDurationRecordsForTraceId")
	                .withDescription("Enumerate PTT call duration records by traceId")
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("traceId")
			                .withDescription("Will only include records whose traceId matches the given value")
	                        .withType("string")
	                        .build()
	                )
	                .addReturnValue(Definitions.parameterBuilder()
	                        .withName("records")
	                        .withDescription("An array of CallDurationRecordDescriptor objects representing the requested page.")
	                        .withType("list<CallDurationRecordDescriptor>")
	                        .build()
	                )
	                .build()
	        )
	        .addMethod(Definitions.methodBuilder()
	                .withName("GenerateCallDurationRecordGroupsReport")
	                .withDescription("Generate a report for PTT call duration records grouped by traceId based on criteria")
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("timeRangeStart")
			                .withDescription("If specified, the report will only include recordings whose timestamp is at or after the given timestamp")
	                        .withType("timestamp")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("timeRangeEnd")
			                .withDescription("If specified, will only include recordings whose timestamp is at or before the given timestamp")
	                        .withType("timestamp")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("channelName")
			                .withDescription("If specified, the report will only include recordings whose channelName matches the given value")
	                        .withType("string")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("personFullName")
			                .withDescription("If specified, will only include recordings whose personName matches the given value")
	                        .withType("string")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("includeWithNoTraceId")
			                .withDescription("If true, records with empty traceId will be returned.")
	                        .withType("boolean")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                		.withName("tags")
			                .withDescription("A map of CallDurationRecordDescriptor tags to expected value. "
			                		+ "CallDurationRecordDescriptor list returned will be filtered by these values. "
			                		+ "Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported. "
			                		+ " The valid filter keys are 'channel-id', 'channel-name', 'person-id', 'person-name', etc ")
	                        .withType("map<string>")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("reportFormat")
	                        .withDescription("Report type.")
	                        .withType("enum<CSV>")
	                        .addEnumValue("CSV")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("targetSchema")
	                        .withDescription("Schema of targetHost")
	                        .withType("enum<http,https>")
	                        .addEnumValue("http")
	                        .addEnumValue("https")
	                        .build()
	                )
	                .addParameter(Definitions.parameterBuilder()
	                        .withName("targetHost")
	                        .withDescription("Host where this url would be reached")
	                        .withType("string")
	                        .build()
	                )
	                .addReturnValue(Definitions.parameterBuilder()
	                        .withName("jobId")
	                        .withDescription("Background job id.")
	                        .withType("string")
	                        .build()
	                )
	                .build()
	        )
	        .addEvent(Definitions.eventBuilder()
            		.withName("CallDurationRecordAdded")
            		.withDescription("A call duration record was added.")
            		.addParameter(Definitions.parameterBuilder()
            				.withName("callDurationRecord")
            				.withDescription("A new CallDurationRecord object.")
            				.withType("CallDurationRecordDescriptor")
            				.build()
            				)
            		.build()
            		)
	        .addEvent(Definitions.eventBuilder()
	        		.withName("GenerateCallDurationRecordGroupsReportStatusUpdated")
	        		.withDescription("The status of a call duration record groups report job changed.")
	        		.addParameter(Definitions.parameterBuilder()
	        				.withName("statusInfo")
	        				.withDescription("The job status info for the 'metr:GenerateCallDurationRecordGroupsReport' request")
	        				.withType("JobStatusDescriptor")
	        				.build()
	        				)
	        		.addParameter(Definitions.parameterBuilder()
	        				.withName("fileDataId")
	        				.withDescription("An id of export file if status is EXECUTE_COMPLETED or POST_EXECUTE_COMPLETED ")
	        				.withType("string")
	        				.build()
	        				)
	        		.addParameter(Definitions.parameterBuilder()
	        				.withName("url")
	        				.withDescription("Generated URL for download")
	        				.withType("string")
	        				.build()
	        				)
	        		.build()
	        		)
	        .build();
	
	@Command(
			value = CMD_REPORTMETRICS, 
			parameters = "metrics")
	ClientFuture<ReportMetricsResponse> reportMetrics(List<Map<String,Object>> metrics);

	/**
	 * Request for ReportMetrics, carrying one list of MetricDescriptor maps under "metrics".
	 */
	public class ReportMetricsRequest extends ClientRequest {
		public static final String NAME = CMD_REPORTMETRICS;
		/**
		 * The three reporting requests are marked as available from API 5, while the paging,
		 * listing and report requests are marked from 16.
		 */
		public static final int SINCE_API = 5;
		
		public static final String ATTR_METRICS = "metrics";

		public static final AttributeType TYPE_METRICS = AttributeTypes.parse("list<MetricDescriptor>");
		
		public ReportMetricsRequest() {
			super();
			
			// Ties the request to its command name; NAME holds the same string.
			setCommand(CMD_REPORTMETRICS);
		}

		/**
		 * Array of metric descriptors<p>
		 * Type: list {@link Map<String,Object> MetricDescriptor}<br>
		 */
		public List<Map<String,Object>> getMetrics() {
			// The cast is unchecked. Generics are erased, so a list whose elements are not maps
			// passes here and fails only where an element is used.
			return (List<Map<String,Object>>)getAttribute(ATTR_METRICS);
		}

		/**
		 * Array of metric descriptors<p>
		 * Type: list {@link Map<String,Object> MetricDescriptor}<br>
		 */
		public void setMetrics(List<Map<String,Object>> value) {
			setAttribute(ATTR_METRICS, value);
		}

		
	}
	
	/**
	 * Reply to ReportMetrics; it declares no attributes of its own.
	 */
	public class ReportMetricsResponse extends ClientEvent {
		public static final String NAME = "metr:ReportMetricsResponse";
		
		public ReportMetricsResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		public ReportMetricsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
			super(type, sourceAddress, attributes);
		}
		public ReportMetricsResponse(ClientEvent event) {
			// Unlike the two event classes, this keeps the wrapped event's own type, so it does
			// not check that the event really is a ReportMetricsResponse. The HashMap copy
			// constructor throws NullPointerException if getAttributes() returns null, and nested
			// values stay shared with the source event.
			super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
		}
	}
	
	@Command(
			value = CMD_REPORTLOGS, 
			parameters = "logs")
	ClientFuture<ReportLogsResponse> reportLogs(List<Map<String,Object>> logs);

	public class ReportLogsRequest extends ClientRequest {
		public static final String NAME = CMD_REPORTLOGS;
		public static final int SINCE_API = 5;
		
		public static final String ATTR_LOGS = "logs";

		public static final AttributeType TYPE_LOGS = AttributeTypes.parse("list<LogDescriptor>");
		
		public ReportLogsRequest() {
			super();
			
			setCommand(CMD_REPORTLOGS);
		}

		/**
		 * log records<p>
		 * Type: list {@link Map<String,Object> LogDescriptor}<br>
		 */
		public List<Map<String,Object>> getLogs() {
			return (List<Map<String,Object>>)getAttribute(ATTR_LOGS);
		}

		/**
		 * log records<p>
		 * Type: list {@link Map<String,Object> LogDescriptor}<br>
		 */
		public void setLogs(List<Map<String,Object>> value) {
			setAttribute(ATTR_LOGS, value);
		}

		
	}
	
	/**
	 * Reply to ReportLogs; like the other report replies it declares no attributes.
	 */
	public class ReportLogsResponse extends ClientEvent {
		public static final String NAME = "metr:ReportLogsResponse";
		
		public ReportLogsResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		public ReportLogsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
			super(type, sourceAddress, attributes);
		}
		public ReportLogsResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
		}
	}
	
	@Command(
			value = CMD_REPORTCDR, 
			parameters = "records")
	ClientFuture<ReportCdrResponse> reportCdr(List<Map<String,Object>> records);

	/**
	 * Request for ReportCdr. Each record is a CallDurationRecordDescriptor held as a plain map,
	 * not a typed object.
	 */
	public class ReportCdrRequest extends ClientRequest {
		public static final String NAME = CMD_REPORTCDR;
		public static final int SINCE_API = 5;
		
		public static final String ATTR_RECORDS = "records";

		public static final AttributeType TYPE_RECORDS = AttributeTypes.parse("list<CallDurationRecordDescriptor>");
		
		public ReportCdrRequest() {
			super();
			
			setCommand(CMD_REPORTCDR);
		}

		/**
		 * Call detail records.<p>
		 * Type: list {@link Map<String,Object> CallDurationRecordDescriptor}<br>
		 */
		public List<Map<String,Object>> getRecords() {
			return (List<Map<String,Object>>)getAttribute(ATTR_RECORDS);
		}

		/**
		 * Call detail records.<p>
		 * Type: list {@link Map<String,Object> CallDurationRecordDescriptor}<br>
		 */
		public void setRecords(List<Map<String,Object>> value) {
			setAttribute(ATTR_RECORDS, value);
		}

		
	}

	/**
	 * Reply to ReportCdr; it declares no attributes.
	 */
	public class ReportCdrResponse extends ClientEvent {
		public static final String NAME = "metr:ReportCdrResponse";
		
		public ReportCdrResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		public ReportCdrResponse(String type, String sourceAddress, Map<String,Object> attributes) {
			super(type, sourceAddress, attributes);
		}
		public ReportCdrResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
		}
	}
	
	/**
	 * The names are listed in the same order as the method's arguments and as this method's
	 * parameters in DEFINITION; keep all three in step when adding or reordering parameters.
	 */
	@Command(
            value = CMD_PAGECALLDURATIONRECORDGROUPS,
            parameters = { "pageNumber", "pageSize", "timeRangeStart", "timeRangeEnd", "channelName", "personFullName", "includeWithNoTraceId", "tags" })
    ClientFuture<PageCallDurationRecordGroupsResponse> pageCallDurationRecordGroups(
            Integer pageNumber,
            Integer pageSize,
            Date timeRangeStart,
            Date timeRangeEnd,
            String channelName,
            String personFullName,
            Boolean includeWithNoTraceId,
            Map<String,String> tags);

    /**
     * Request for one page of call duration record groups. Every filter is optional per
     * DEFINITION, and the paging defaults are only constants, not applied here.
     */
    public class PageCallDurationRecordGroupsRequest extends ClientRequest {
        public static final String NAME = CMD_PAGECALLDURATIONRECORDGROUPS;
        public static final int SINCE_API = 16;

        public static final String ATTR_PAGENUMBER = "pageNumber";
        /**
         * Pages are numbered from zero, as ATTR_PAGENUMBER_MIN shows. Neither this default nor the
         * minimum is applied by the getter or setter; they only record the range the service
         * expects.
         */
        public static final int ATTR_PAGENUMBER_DEFAULT = 0;
        public static final int ATTR_PAGENUMBER_MIN = 0;

        public static final String ATTR_PAGESIZE = "pageSize";
        /**
         * A pageSize below ATTR_PAGESIZE_MIN of 1 is outside the expected range. With 0 there
         * would be no way to divide totalCount into pages.
         */
        public static final int ATTR_PAGESIZE_DEFAULT = 10;
        public static final int ATTR_PAGESIZE_MIN = 1;

        public static final String ATTR_TIMERANGESTART = "timeRangeStart";

        public static final String ATTR_TIMERANGEEND = "timeRangeEnd";

        public static final String ATTR_CHANNELNAME = "channelName";

        public static final String ATTR_PERSONFULLNAME = "personFullName";

        public static final String ATTR_INCLUDEWITHNOTRACEID = "includeWithNoTraceId";
        /**
         * getIncludeWithNoTraceId returns the stored value unchanged; this default of true is not
         * filled in when the attribute is unset.
         */
        public static final boolean ATTR_INCLUDEWITHNOTRACEID_DEFAULT = true;

        public static final String ATTR_TAGS = "tags";

        public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
        public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
        public static final AttributeType TYPE_TIMERANGESTART = AttributeTypes.parse("timestamp");
        public static final AttributeType TYPE_TIMERANGEEND = AttributeTypes.parse("timestamp");
        public static final AttributeType TYPE_CHANNELNAME = AttributeTypes.parse("string");
        public static final AttributeType TYPE_PERSONFULLNAME = AttributeTypes.parse("string");
        public static final AttributeType TYPE_INCLUDEWITHNOTRACEID = AttributeTypes.parse("boolean");
        /**
         * Filter values are strings only. A tag that would be a number or boolean has to be sent
         * in its string form.
         */
        public static final AttributeType TYPE_TAGS = AttributeTypes.parse("map<string>");

        public PageCallDurationRecordGroupsRequest() {
            super();
            setCommand(CMD_PAGECALLDURATIONRECORDGROUPS);
        }

        /**
         * The page number to retrieve. When not specified, 0 will be used.<p>
         * Type: int<br>
         * Since: 16<br>
         */
        public Integer getPageNumber() {
            return (Integer) getAttribute(ATTR_PAGENUMBER);
        }

        /**
         * The page number to retrieve. When not specified, 0 will be used.<p>
         * Type: int<br>
         * Since: 16<br>
         */
        public void setPageNumber(Integer value) {
            setAttribute(ATTR_PAGENUMBER, value);
        }

        /**
         * The size (in number of Person entities) to retrieve. When not specified, 10 will be used.<p>
         * Type: int<br>
         * Since: 16<br>
         */
        public Integer getPageSize() {
            return (Integer) getAttribute(ATTR_PAGESIZE);
        }

        /**
         * The size (in number of Person entities) to retrieve. When not specified, 10 will be used.<p>
         * Type: int<br>
         * Since: 16<br>
         */
        public void setPageSize(Integer value) {
            setAttribute(ATTR_PAGESIZE, value);
        }

        /**
         * If specified, will only include recordings whose timestamp is at or after the given timestamp<p>
         * Type: timestamp<br>
         * Since: 16<br>
         */
        public Date getTimeRangeStart() {
            return (Date) getAttribute(ATTR_TIMERANGESTART);
        }

        /**
         * If specified, will only include recordings whose timestamp is at or after the given timestamp<p>
         * Type: timestamp<br>
         * Since: 16<br>
         */
        public void setTimeRangeStart(Date value) {
            setAttribute(ATTR_TIMERANGESTART, value);
        }

        /**
         * If specified, will only include recordings whose timestamp is at or before the given timestamp<p>
         * Type: timestamp<br>
         * Since: 16<br>
         */
        public Date getTimeRangeEnd() {
            return (Date) getAttribute(ATTR_TIMERANGEEND);
        }

        /**
         * If specified, will only include recordings whose timestamp is at or before the given timestamp<p>
         * Type: timestamp<br>
         * Since: 16<br>
         */
        public void setTimeRangeEnd(Date value) {
            setAttribute(ATTR_TIMERANGEEND, value);
        }

        /**
         * If specified, will only include recordings whose channelName matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public String getChannelName() {
            return (String) getAttribute(ATTR_CHANNELNAME);
        }

        /**
         * If specified, will only include recordings whose channelName matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public void setChannelName(String value) {
            setAttribute(ATTR_CHANNELNAME, value);
        }

        /**
         * If specified, will only include recordings whose personName matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public String getPersonFullName() {
            return (String) getAttribute(ATTR_PERSONFULLNAME);
        }

        /**
         * If specified, will only include recordings whose personName matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public void setPersonFullName(String value) {
            setAttribute(ATTR_PERSONFULLNAME, value);
        }

        /**
         * If true, records with empty traceId will be returned.<p>
         * Type: boolean<br>
         * Since: 16<br>
         */
        public Boolean getIncludeWithNoTraceId() {
            return (Boolean) getAttribute(ATTR_INCLUDEWITHNOTRACEID);
        }

        /**
         * If true, records with empty traceId will be returned.<p>
         * Type: boolean<br>
         * Since: 16<br>
         */
        public void setIncludeWithNoTraceId(Boolean value) {
            setAttribute(ATTR_INCLUDEWITHNOTRACEID, value);
        }

        /**
         * A map of CallDurationRecordDescriptor tags to expected value. CallDurationRecordDescriptor list 
         * returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene 
         * closures and regular expressions are not supported.  The valid filter keys are 'channel-id',
         *  'channel-name', 'person-id', 'person-name', etc <p>
         * Type: map {@link String}<br>
         * Since: 16<br>
         */
        @SuppressWarnings("unchecked")
        public Map<String,String> getTags() {
            // Unchecked for the same reason: a map holding non-string values is returned without
            // error and fails only when a value is read as a String.
            return (Map<String,String>) getAttribute(ATTR_TAGS);
        }

        /**
         * A map of CallDurationRecordDescriptor tags to expected value. CallDurationRecordDescriptor list 
         * returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene 
         * closures and regular expressions are not supported.  The valid filter keys are 'channel-id',
         *  'channel-name', 'person-id', 'person-name', etc <p>
         * Type: map {@link String}<br>
         * Since: 16<br>
         */
        public void setTags(Map<String,String> value) {
            setAttribute(ATTR_TAGS, value);
        }

    }

    /**
     * Carries the total count across all pages together with the records of the requested page
     * only.
     */
    public class PageCallDurationRecordGroupsResponse extends ClientEvent {
        public static final String NAME = "metr:PageCallDurationRecordGroupsResponse";

        public static final String ATTR_TOTALCOUNT = "totalCount";

        public static final String ATTR_RECORDS = "records";

        public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
        public static final AttributeType TYPE_RECORDS = AttributeTypes.parse("list<CallDurationRecordDescriptor>");

        public PageCallDurationRecordGroupsResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }

        public PageCallDurationRecordGroupsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
            super(type, sourceAddress, attributes);
        }

        public PageCallDurationRecordGroupsResponse(ClientEvent event) {
            super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }

        /**
         * The total number of CallDurationRecord entities defined. Divide this by the pageSize to determine the number of pages available.<p>
         * Type: long<br>
         */
        public Long getTotalCount() {
            // The cast requires the stored value to be a Long; an Integer or other Number under
            // this key fails with ClassCastException. To count pages, round the division up: a
            // totalCount of 25 with a pageSize of 10 gives 3 pages, numbered 0 to 2, while plain
            // integer division gives 2.
            return (Long) getAttribute(ATTR_TOTALCOUNT);
        }

        /**
         * An array of CallDurationRecordDescriptor objects representing the requested page.<p>
         * Type: list {@link Map<String,Object> CallDurationRecordDescriptor}<br>
         */
        public List<Map<String,Object>> getRecords() {
            return (List<Map<String,Object>>) getAttribute(ATTR_RECORDS);
        }

    }

    @Command(
            value = CMD_LISTCALLDURATIONRECORDSFORTRACEID,
            parameters = { "traceId" })
    ClientFuture<ListCallDurationRecordsForTraceIdResponse> listCallDurationRecordsForTraceId(
            String traceId);

    /**
     * Lists the records for a single traceId. It has no paging or filter attributes, unlike
     * PageCallDurationRecordGroupsRequest.
     */
    public class ListCallDurationRecordsForTraceIdRequest extends ClientRequest {
        public static final String NAME = CMD_LISTCALLDURATIONRECORDSFORTRACEID;
        public static final int SINCE_API = 16;

        public static final String ATTR_TRACEID = "traceId";

        public static final AttributeType TYPE_TRACEID = AttributeTypes.parse("string");

        public ListCallDurationRecordsForTraceIdRequest() {
            super();
            setCommand(CMD_LISTCALLDURATIONRECORDSFORTRACEID);
        }

        /**
         * Will only include records whose traceId matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public String getTraceId() {
            return (String) getAttribute(ATTR_TRACEID);
        }

        /**
         * Will only include records whose traceId matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public void setTraceId(String value) {
            setAttribute(ATTR_TRACEID, value);
        }

    }

    public class ListCallDurationRecordsForTraceIdResponse extends ClientEvent {
        public static final String NAME = "metr:ListCallDurationRecordsForTraceIdResponse";

        public static final String ATTR_RECORDS = "records";

        public static final AttributeType TYPE_RECORDS = AttributeTypes.parse("list<CallDurationRecordDescriptor>");

        public ListCallDurationRecordsForTraceIdResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }

        public ListCallDurationRecordsForTraceIdResponse(String type, String sourceAddress, Map<String,Object> attributes) {
            super(type, sourceAddress, attributes);
        }

        public ListCallDurationRecordsForTraceIdResponse(ClientEvent event) {
            super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }

        /**
         * An array of CallDurationRecordDescriptor objects representing the requested page.<p>
         * Type: list {@link Map<String,Object> CallDurationRecordDescriptor}<br>
         */
        public List<Map<String,Object>> getRecords() {
            return (List<Map<String,Object>>) getAttribute(ATTR_RECORDS);
        }

    }

    /**
     * The same ordering rule applies here. Nine names for nine arguments, in the order DEFINITION
     * declares them for GenerateCallDurationRecordGroupsReport.
     */
    @Command(
            value = CMD_GENERATECALLDURATIONRECORDGROUPSREPORT,
            parameters = { "timeRangeStart", "timeRangeEnd", "channelName", "personFullName", "includeWithNoTraceId", "tags", "reportFormat", "targetSchema", "targetHost" })
    ClientFuture<GenerateCallDurationRecordGroupsReportResponse> generateCallDurationRecordGroupsReport(
            Date timeRangeStart, 
            Date timeRangeEnd, 
            String channelName, 
            String personFullName, 
            Boolean includeWithNoTraceId, 
            Map<String,String> tags,
            String reportFormat,
            String targetSchema,
            String targetHost);

    /**
     * Starts a background report job. The reply carries only a jobId. The job status arrives later
     * as GenerateCallDurationRecordGroupsReportStatusUpdatedEvent, with fileDataId and url.
     */
    public class GenerateCallDurationRecordGroupsReportRequest extends ClientRequest {
        public static final String NAME = CMD_GENERATECALLDURATIONRECORDGROUPSREPORT;
        public static final int SINCE_API = 16;

        public static final String ATTR_TIMERANGESTART = "timeRangeStart";
        
        public static final String ATTR_TIMERANGEEND = "timeRangeEnd";
        
        public static final String ATTR_CHANNELNAME = "channelName";
        
        public static final String ATTR_PERSONFULLNAME = "personFullName";
        
        public static final String ATTR_INCLUDEWITHNOTRACEID = "includeWithNoTraceId";
        /**
         * Same rule as in the paging request: this default is a constant for callers and is not
         * applied by the getter.
         */
        public static final boolean ATTR_INCLUDEWITHNOTRACEID_DEFAULT = true;
        
        public static final String ATTR_TAGS = "tags"; 
        
        public static final AttributeType TYPE_TIMERANGESTART = AttributeTypes.parse("timestamp");
        public static final AttributeType TYPE_TIMERANGEEND = AttributeTypes.parse("timestamp");
        public static final AttributeType TYPE_CHANNELNAME = AttributeTypes.parse("string");
        public static final AttributeType TYPE_PERSONFULLNAME = AttributeTypes.parse("string");
        public static final AttributeType TYPE_INCLUDEWITHNOTRACEID = AttributeTypes.parse("boolean");
        public static final AttributeType TYPE_TAGS = AttributeTypes.parse("map<string>");
        
        
        public static final String ATTR_REPORTFORMAT = "reportFormat"; 
        public static final String REPORTFORMAT_CSV = "CSV";
        /**
         * The default is held as a ReportFormat constant, but the attribute is a String;
         * setReportFormat takes a string such as REPORTFORMAT_CSV, not this constant.
         */
        public static final ReportFormat ATTR_REPORTFORMAT_DEFAULT = ReportFormat.CSV;
        /**
         * Built with enumOf from the same literal that DEFINITION passes to addEnumValue("CSV"). A
         * new format has to be added to both lists to be accepted on either side.
         */
        public static final AttributeType TYPE_REPORTFORMAT = AttributeTypes.enumOf(Arrays.asList(REPORTFORMAT_CSV));
        
        public static final String ATTR_TARGETSCHEMA = "targetSchema"; 
        public static final String TARGETSCHEMA_HTTP = "http";
        public static final String TARGETSCHEMA_HTTPS = "https";
        /**
         * Must list exactly the values that DEFINITION gives to addEnumValue for targetSchema, in
         * the same spelling, lower case included.
         */
        public static final AttributeType TYPE_TARGETSCHEMA = AttributeTypes.enumOf(Arrays.asList(TARGETSCHEMA_HTTP, TARGETSCHEMA_HTTPS));
        
        public static final String ATTR_TARGETHOST = "targetHost";
        public static final AttributeType TYPE_TARGETHOST = AttributeTypes.parse("string");

        public GenerateCallDurationRecordGroupsReportRequest() {
            super();
            setCommand(CMD_GENERATECALLDURATIONRECORDGROUPSREPORT);
        }

        /**
         * If specified, will only include recordings whose timestamp is at or after the given timestamp
         * <p> Type: timestamp<br>
         * Since: 16<br>
         */
        public Date getTimeRangeStart() {
            return (Date) getAttribute(ATTR_TIMERANGESTART);
        }
        
        /**
         * If specified, will only include recordings whose timestamp is at or after the given timestamp
         * <p> Type: timestamp<br>
         * Since: 16<br>
         */
        public void setTimeRangeStart(Date value) {
            setAttribute(ATTR_TIMERANGESTART, value);
        }
        
        /**
         * If specified, will only include recordings whose timestamp is at or before the given timestamp
         * <p> Type: timestamp<br>
         * Since: 16<br>
         */
        public Date getTimeRangeEnd() {
            return (Date) getAttribute(ATTR_TIMERANGEEND);
        }
        
        /**
         * If specified, will only include recordings whose timestamp is at or before the given timestamp
         * <p> Type: timestamp<br>
         * Since: 16<br>
         */
        public void setTimeRangeEnd(Date value) {
            setAttribute(ATTR_TIMERANGEEND, value);
        }
        
        /**
         * If specified, the report will only include recordings whose channelName matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public String getChannelName() {
            return (String) getAttribute(ATTR_CHANNELNAME);
        }
        
        /**
         * If specified, the report will only include recordings whose channelName matches the given value<p>
         * Type: string<br>
         * Since: 16<br>
         */
        public void setChannelName(String value) {
            setAttribute(ATTR_CHANNELNAME, value);
        }
        
        /**
         * If specified, will only include recordings whose personName matches the given value
         * <p>Type: string<br>
         * Since: 16<br>
         */
        public String getPersonFullName() {
            return (String) getAttribute(ATTR_PERSONFULLNAME);
        }
        
        /**
         * If specified, will only include recordings whose personName matches the given value
         * <p>Type: string<br>
         * Since: 16<br>
         */
        public void setPersonFullName(String value) {
            setAttribute(ATTR_PERSONFULLNAME, value);
        }
        
        /**
         * If true, records with empty traceId will be returned.
         * <p>Type: boolean<br>
         * Since: 16<br>
         */
        public Boolean getIncludeWithNoTraceId() {
            return (Boolean) getAttribute(ATTR_INCLUDEWITHNOTRACEID);
        }
        
        /**
         * If true, records with empty traceId will be returned.
         * <p>Type: boolean<br>
         * Since: 16<br>
         */
        public void setIncludeWithNoTraceId(Boolean value) {
            setAttribute(ATTR_INCLUDEWITHNOTRACEID, value);
        }
        
        /**
         * A map of CallDurationRecordDescriptor tags to expected value. CallDurationRecordDescriptor list 
         * returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene 
         * closures and regular expressions are not supported.  The valid filter keys are 'channel-id',
         *  'channel-name', 'person-id', 'person-name', etc <p>
         * Type: map {@link String}<br>
         * Since: 16<br>
         */
        @SuppressWarnings("unchecked")
        public Map<String,String> getTags() {
            // Same unchecked cast as in the paging request; a wrong value type surfaces only when
            // a value is read.
            return (Map<String,String>) getAttribute(ATTR_TAGS);
        }

        /**
         * A map of CallDurationRecordDescriptor tags to expected value. CallDurationRecordDescriptor list 
         * returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene 
         * closures and regular expressions are not supported.  The valid filter keys are 'channel-id',
         *  'channel-name', 'person-id', 'person-name', etc <p>
         * Type: map {@link String}<br>
         * Since: 16<br>
         */
        public void setTags(Map<String,String> value) {
            setAttribute(ATTR_TAGS, value);
        }
        
        /**
         * Report type
         * <p>Type: enum {CSV}<br>
         * Since: 16<br>
         */
        public String getReportFormat() {
            return (String) getAttribute(ATTR_REPORTFORMAT);
        }
        
        /**
         * Report type
         * <p>Type: enum {CSV}<br>
         * Since: 16<br>
         */
        public void setReportFormat(String value) {
            setAttribute(ATTR_REPORTFORMAT, value);
        }
        
        /**
         * Schema of targetHost
         * <p>Type: enum {http, https}<br>
         * Since: 16<br>
         */
        public String getTargetSchema() {
            return (String) getAttribute(ATTR_TARGETSCHEMA);
        }
        
        /**
         * Schema of targetHost
         * <p>Type: enum {http, https}<br>
         * Since: 16<br>
         */
        public void setTargetSchema(String value) {
            setAttribute(ATTR_TARGETSCHEMA, value);
        }
        
        /**
         * Host where this url would be reached
         * <p>Type: string<br>
         * Since: 16<br>
         */
        public String getTargetHost() {
            return (String) getAttribute(ATTR_TARGETHOST);
        }
        
        /**
         * Host where this url would be reached
         * <p>Type: string<br>
         * Since: 16<br>
         */
        public void setTargetHost(String value) {
            setAttribute(ATTR_TARGETHOST, value);
        }
    }

    public class GenerateCallDurationRecordGroupsReportResponse extends ClientEvent {
        public static final String NAME = "metr:GenerateCallDurationRecordGroupsReportResponse";

        public static final String ATTR_JOBID = "jobId";

        public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

        public GenerateCallDurationRecordGroupsReportResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }

        public GenerateCallDurationRecordGroupsReportResponse(String type, String sourceAddress, Map<String,Object> attributes) {
            super(type, sourceAddress, attributes);
        }

        public GenerateCallDurationRecordGroupsReportResponse(ClientEvent event) {
            super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }

        /**
         * Background job id.<p>
         * Type: string<br>
         */
        public String getJobId() {
            // This is only the id of the background job; the report itself is not part of this
            // reply.
            return (String) getAttribute(ATTR_JOBID);
        }

    }

    /**
     * Pushed event for a newly added record. Every constructor uses NAME as the type.
     */
    public class CallDurationRecordAddedEvent extends ClientEvent {
        public static final String NAME = "metr:CallDurationRecordAdded";

        public static final String ATTR_CALLDURATIONRECORD = "callDurationRecord";

        public static final AttributeType TYPE_CALLDURATIONRECORD = AttributeTypes.parse("CallDurationRecordDescriptor");

        /**
         * The type is fixed to NAME; only the source address varies between instances.
         */
        public CallDurationRecordAddedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public CallDurationRecordAddedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        public CallDurationRecordAddedEvent(ClientEvent event) {
            // The event type is always forced to NAME, whatever type the wrapped event carried, so
            // wrapping an unrelated event relabels it as CallDurationRecordAdded. Only the
            // top-level attribute map is copied into a new HashMap; nested maps and lists are
            // still shared with the source event.
            super(NAME, event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }

        /**
         * A new CallDurationRecord object.<p>
         * Type: CallDurationRecordDescriptor {@link Map<String,Object> CallDurationRecordDescriptor}<br>
         */
        public Map<String,Object> getCallDurationRecord() {
            // The descriptor comes back as a raw map through an unchecked cast; a value of another
            // type fails only where it is used.
            return (Map<String,Object>) getAttribute(ATTR_CALLDURATIONRECORD);
        }

    }
    
    /**
     * Status event for a report job. statusInfo, fileDataId and url are read independently;
     * nothing here ties them together.
     */
    public class GenerateCallDurationRecordGroupsReportStatusUpdatedEvent extends ClientEvent {
        public static final String NAME = "metr:GenerateCallDurationRecordGroupsReportStatusUpdated";
        
        public static final String ATTR_STATUSINFO = "statusInfo";
        public static final String ATTR_URL = "url";
        public static final String ATTR_FILEDATAID = "fileDataId";
        
        public static final AttributeType TYPE_STATUSINFO = AttributeTypes.parse("JobStatusDescriptor");
        public static final AttributeType TYPE_FILEDATAID = AttributeTypes.parse("string");
        public static final AttributeType TYPE_URL = AttributeTypes.parse("string");

        public GenerateCallDurationRecordGroupsReportStatusUpdatedEvent(String sourceAddress) {
            super(NAME, sourceAddress);
        }

        public GenerateCallDurationRecordGroupsReportStatusUpdatedEvent(String sourceAddress, Map<String,Object> attributes) {
            super(NAME, sourceAddress, attributes);
        }

        public GenerateCallDurationRecordGroupsReportStatusUpdatedEvent(ClientEvent event) {
            // As in CallDurationRecordAddedEvent, the type always becomes NAME regardless of the
            // source event, and only the top-level attribute map is copied.
            super(NAME, event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }
        
        /**
         * The job status info for the 'metr:GenerateCallDurationRecordGroupsReport' request<p>
         * Type: JobStatusDescriptor {@link Map<String,Object> JobStatusDescriptor}<br>
         */
        public Map<String,Object> getStatusInfo() {
            // Unchecked cast as in getCallDurationRecord; the JobStatusDescriptor is exposed only
            // as a raw map.
            return (Map<String,Object>) getAttribute(ATTR_STATUSINFO);
        }
        
        /**
         * An id of export file if status is EXECUTE_COMPLETED or POST_EXECUTE_COMPLETED <p>
         * Type: String<br>
         */
        public String getFileDataId() {
            // The getter does not look at the status. Read getStatusInfo first, since the id is
            // only described for the completed states.
            return (String) getAttribute(ATTR_FILEDATAID);
        }
        
        /**
         * Generated URL for download <p>
         * Type: String<br>
         */
        public String getUrl() {
            // Read this together with getStatusInfo as well; the getter returns whatever is
            // stored, without checking the job's state.
            return (String) getAttribute(ATTR_URL);
        }
    }
	
}
