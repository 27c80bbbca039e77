package com.valrotra.client.service;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side contract for the "arch" service. Classes nested in an interface are implicitly
 * public and static, so the request and response types below can be built without any
 * implementation of this interface.
 */
public interface ArchivedRecordingService extends Service {
	public static final String NAME = "ArchivedRecordingService";
	/**
	 * Every command and event name below is this namespace, a colon and the method name in
	 * DEFINITION. For example, "arch" plus "CreateArchivedRecording" gives
	 * "arch:CreateArchivedRecording". Renaming either part means changing all of those strings
	 * together.
	 */
	public static final String NAMESPACE = "arch";

	/**
	 * Create a new archived recording data record and return a presigned URL for recording uploading.
	 */
	public static final String CMD_CREATEARCHIVEDRECORDING = "arch:CreateArchivedRecording";
	/**
	 * The parameter names listed here match, in the same order, both the Java parameters below and
	 * the ATTR_ constants of CreateArchivedRecordingRequest. Keep all three in step when adding,
	 * removing or reordering a parameter.
	 */
	@Command(
			value = "arch:CreateArchivedRecording",

			parameters = {"organizationId","startTime","endTime","channelId","audioStreamId","personId","personAlias","contentType","eventId","traceId","metadata","uploadUrlExpiry","transcriptions"}
	)
	public ClientFuture<CreateArchivedRecordingResponse> createArchivedRecording(
			String organizationId,
			java.util.Date startTime,
			java.util.Date endTime,
			String channelId,
			String audioStreamId,
			String personId,
			String personAlias,
			String contentType,
			String eventId,
			String traceId,
			java.util.Map<String,String> metadata,
			Integer uploadUrlExpiry,
			java.util.List<Map<String,Object>> transcriptions
	);
	/**
	 * Request carrying the thirteen CreateArchivedRecording parameters as named attributes. Each
	 * getter reads the attribute stored under its ATTR_ key and casts it to the declared Java
	 * type.
	 */
	public class CreateArchivedRecordingRequest extends ClientRequest {
		public final static String NAME = "arch:CreateArchivedRecording";
		public final static int SINCE_API = 9;
		/**
		 * The ID of the organization that this recording belongs to.
		 */
		public final static String ATTR_ORGANIZATIONID = "organizationId";
    	/**
    	 * Each TYPE_ string must stay identical to the withType string given for the same
    	 * parameter in DEFINITION.
    	 */
    	public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		/**
		 * Unix timestamp in milliseconds when the event began.
		 */
		public final static String ATTR_STARTTIME = "startTime";
    	/**
    	 * The protocol type "timestamp" is carried as java.util.Date here. Date.getTime() yields
    	 * the Unix milliseconds that the description refers to.
    	 */
    	public final static AttributeType TYPE_STARTTIME = AttributeTypes.parse("timestamp");

		/**
		 * Unix timestamp in milliseconds when the event ended.
		 */
		public final static String ATTR_ENDTIME = "endTime";
    	public final static AttributeType TYPE_ENDTIME = AttributeTypes.parse("timestamp");

		/**
		 * The Arcus channel ID that this recording is associated with.  This is 'chan:audioStreamId' for an Arcus channel entity
		 */
		public final static String ATTR_CHANNELID = "channelId";
    	public final static AttributeType TYPE_CHANNELID = AttributeTypes.parse("string");

		/**
		 * The engage channel ID that this recording is associated with.  This is 'chan:audioStreamId' for an Arcus channel entity
		 */
		public final static String ATTR_AUDIOSTREAMID = "audioStreamId";
    	public final static AttributeType TYPE_AUDIOSTREAMID = AttributeTypes.parse("string");

		/**
		 * The person ID that this recording is associated with
		 */
		public final static String ATTR_PERSONID = "personId";
    	public final static AttributeType TYPE_PERSONID = AttributeTypes.parse("string");

		/**
		 * The person alias that this recording is associated with
		 */
		public final static String ATTR_PERSONALIAS = "personAlias";
    	public final static AttributeType TYPE_PERSONALIAS = AttributeTypes.parse("string");

		/**
		 * The content type of the recording.
		 */
		public final static String ATTR_CONTENTTYPE = "contentType";
    	public final static AttributeType TYPE_CONTENTTYPE = AttributeTypes.parse("string");

		/**
		 * Unique event identifier provided by engage engine.
		 */
		public final static String ATTR_EVENTID = "eventId";
    	public final static AttributeType TYPE_EVENTID = AttributeTypes.parse("string");

		/**
		 * Call trace Id that is an identifier for grouping together all related records.
		 */
		public final static String ATTR_TRACEID = "traceId";
    	public final static AttributeType TYPE_TRACEID = AttributeTypes.parse("string");

		/**
		 * A set of client-defined custom key/value attribute pairs that can be used to describe the configuration or use of this file.
		 */
		public final static String ATTR_METADATA = "metadata";
    	public final static AttributeType TYPE_METADATA = AttributeTypes.parse("map<string>");

		/**
		 * The expiry time (in minutes) of the upload pre-sign Url to be returned.
		 */
		public final static String ATTR_UPLOADURLEXPIRY = "uploadUrlExpiry";
    	public final static AttributeType TYPE_UPLOADURLEXPIRY = AttributeTypes.parse("int");
    	/**
    	 * The default of 15 minutes and minimum of 1 minute are only declared here.
    	 * setUploadUrlExpiry passes its value to setAttribute as given, and a null leaves the
    	 * choice to the receiving side.
    	 */
    	public final static int ATTR_UPLOADURLEXPIRY_DEFAULT = 15;
    	public final static int ATTR_UPLOADURLEXPIRY_MIN = 1;

		/**
		 * A list of transcriptions in different languages corresponding to the audio recording.
		 */
		public final static String ATTR_TRANSCRIPTIONS = "transcriptions";
    	/**
    	 * A TranscriptionDescriptor has no Java class in this file. Each list element travels as a
    	 * Map of attribute name to value, which is why the accessors use List<Map<String,Object>>.
    	 */
    	public final static AttributeType TYPE_TRANSCRIPTIONS = AttributeTypes.parse("list<TranscriptionDescriptor>");

		/**
		 * The command name is fixed when the request is constructed, so the setters only ever fill
		 * in attributes.
		 */
		public CreateArchivedRecordingRequest() {
			this.setCommand(NAME);
		}
		
		
		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}
		public void setOrganizationId(String organizationId) {
			setAttribute(ATTR_ORGANIZATIONID, organizationId);
		}
		/**
		 * Unix timestamp in milliseconds when the event began.
		**/
		public java.util.Date getStartTime() {
			return (java.util.Date) getAttribute(ATTR_STARTTIME); 
		}
		public void setStartTime(java.util.Date startTime) {
			 setAttribute(ATTR_STARTTIME, startTime);
		}
	
		/**
		 * Unix timestamp in milliseconds when the event ended.
		**/
		public java.util.Date getEndTime() {
			return (java.util.Date) getAttribute(ATTR_ENDTIME); 
		}
		public void setEndTime(java.util.Date endTime) {
			 setAttribute(ATTR_ENDTIME, endTime);
		}
		public String getChannelId() {
			return (String) getAttribute(ATTR_CHANNELID);
		}
		public void setChannelId(String channelId) {
			setAttribute(ATTR_CHANNELID, channelId);
		}
		public String getAudioStreamId() {
			return (String) getAttribute(ATTR_AUDIOSTREAMID);
		}
		public void setAudioStreamId(String audioStreamId) {
			setAttribute(ATTR_AUDIOSTREAMID, audioStreamId);
		}
		public String getPersonId() {
			return (String) getAttribute(ATTR_PERSONID);
		}
		public void setPersonId(String personId) {
			setAttribute(ATTR_PERSONID, personId);
		}
		public String getPersonAlias() {
			return (String) getAttribute(ATTR_PERSONALIAS);
		}
		public void setPersonAlias(String personAlias) {
			setAttribute(ATTR_PERSONALIAS, personAlias);
		}
		public String getContentType() {
			return (String) getAttribute(ATTR_CONTENTTYPE);
		}
		public void setContentType(String contentType) {
			setAttribute(ATTR_CONTENTTYPE, contentType);
		}
		public String getEventId() {
			return (String) getAttribute(ATTR_EVENTID);
		}
		public void setEventId(String eventId) {
			setAttribute(ATTR_EVENTID, eventId);
		}
		public String getTraceId() {
			return (String) getAttribute(ATTR_TRACEID);
		}
		public void setTraceId(String traceId) {
			setAttribute(ATTR_TRACEID, traceId);
		}
		public java.util.Map<String,String> getMetadata() {
			// The cast is unchecked: only the outer Map type is checked here. A non-String value
			// inside the map only fails later, at the point where an element is read as a String.
			return (java.util.Map<String,String>) getAttribute(ATTR_METADATA);
		}
		public void setMetadata(java.util.Map<String,String> metadata) {
			setAttribute(ATTR_METADATA, metadata);
		}
		/**
		 * The expiry time (in minutes) of the upload pre-sign Url to be returned.
		**/
		public Integer getUploadUrlExpiry() {
			return (Integer) getAttribute(ATTR_UPLOADURLEXPIRY); 
		}
		public void setUploadUrlExpiry(Integer uploadUrlExpiry) {
			 setAttribute(ATTR_UPLOADURLEXPIRY, uploadUrlExpiry);
		}
	
		/**
		 * A list of transcriptions in different languages corresponding to the audio recording.
		**/
		public java.util.List<Map<String,Object>> getTranscriptions() {
			// Unchecked cast as well. The list elements are not checked to be maps until they are
			// used.
			return (java.util.List<Map<String,Object>>) getAttribute(ATTR_TRANSCRIPTIONS); 
		}
		public void setTranscriptions(java.util.List<Map<String,Object>> transcriptions) {
			 setAttribute(ATTR_TRANSCRIPTIONS, transcriptions);
		}
	
	}
	
	/**
	 * Reply to arch:CreateArchivedRecording. Its attributes are the two return values declared for
	 * that method in DEFINITION.
	 */
	public class CreateArchivedRecordingResponse extends ClientEvent {
		public final static String NAME = "arch:CreateArchivedRecordingResponse";
		
		/**
		 * The pre-signed URL to upload the recording.
		 */
		public final static String ATTR_UPLOADPRESIGNURL = "uploadPresignUrl";
    	public final static AttributeType TYPE_UPLOADPRESIGNURL = AttributeTypes.parse("string");

		/**
		 * The newly created archived recording entity.
		 */
		public final static String ATTR_RECORDING = "recording";
    	public final static AttributeType TYPE_RECORDING = AttributeTypes.parse("ArchivedRecording");

		/**
		 * The event type is taken as given rather than forced to NAME, so the caller decides which
		 * type the instance reports.
		 */
		public CreateArchivedRecordingResponse(String type, String address) {
			super(type, address);
		}

		public CreateArchivedRecordingResponse(String type, String address, Map<String,Object> attributes) {
			super(type, address, attributes);
		}

		/**
		 * The attributes are copied into a new HashMap, so later puts or removes on the source
		 * event's map do not reach this response. The copy is shallow: nested maps and lists are
		 * still shared with the source event.
		 */
		public CreateArchivedRecordingResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
		}

		public String getUploadPresignUrl() {
			return (String) getAttribute(ATTR_UPLOADPRESIGNURL);
		}
    	/**
    	 * The ArchivedRecording entity is returned as a plain attribute map, not as a typed
    	 * object.
    	 */
    	public java.util.Map<String,Object> getRecording() {
			return (java.util.Map<String,Object>) getAttribute(ATTR_RECORDING);
		}
	
	}
	
	/**
	 * Enumerate the ArchivedRecording objects sorted by `startTime` in DESC order
	 */
	public static final String CMD_PAGEARCHIVEDRECORDINGS = "arch:PageArchivedRecordings";
	/**
	 * The order must match the Java parameters below and the ATTR_ constants of
	 * PageArchivedRecordingsRequest.
	 */
	@Command(
			value = "arch:PageArchivedRecordings",

			parameters = {"organizationId","pageNumber","pageSize","timeRangeStart","timeRangeEnd","filter"}
	)
	public ClientFuture<PageArchivedRecordingsResponse> pageArchivedRecordings(
			String organizationId,
			Integer pageNumber,
			Integer pageSize,
			java.util.Date timeRangeStart,
			java.util.Date timeRangeEnd,
			java.util.Map<String,String> filter
	);
	/**
	 * Request for one page of recordings. Paging, time range and filter can be combined, and any
	 * attribute left unset falls back to the defaults described on its constant.
	 */
	public class PageArchivedRecordingsRequest extends ClientRequest {
		public final static String NAME = "arch:PageArchivedRecordings";
		public final static int SINCE_API = 9;
		/**
		 * The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.
		 */
		public final static String ATTR_ORGANIZATIONID = "organizationId";
    	public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		/**
		 * The page number to retrieve. When not specified, `0` will be used.
		 */
		public final static String ATTR_PAGENUMBER = "pageNumber";
    	public final static AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
    	/**
    	 * Page numbers start at 0, so the first page is 0. With the default size of 10, page 2
    	 * covers items 20 to 29 of the startTime-descending order.
    	 */
    	public final static int ATTR_PAGENUMBER_DEFAULT = 0;
    	public final static int ATTR_PAGENUMBER_MIN = 0;

		/**
		 * The size (in number of Person entities) to retrieve. When not specified, `10` will be used.
		 */
		public final static String ATTR_PAGESIZE = "pageSize";
    	public final static AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
    	/**
    	 * The minimum of 1 keeps the page count finite. The defaults and minimums here are
    	 * constants only; the setters do not apply them.
    	 */
    	public final static int ATTR_PAGESIZE_DEFAULT = 10;
    	public final static int ATTR_PAGESIZE_MIN = 1;

		/**
		 * If specified, will only include recordings whose `startTime` is at or after the given timestamp
		 */
		public final static String ATTR_TIMERANGESTART = "timeRangeStart";
    	/**
    	 * The start and end bounds are both inclusive and both compare against startTime. A
    	 * recording that starts exactly at timeRangeEnd is included, even if its endTime falls
    	 * later.
    	 */
    	public final static AttributeType TYPE_TIMERANGESTART = AttributeTypes.parse("timestamp");

		/**
		 * If specified, will only include recordings whose `startTime` is at or before the given timestamp
		 */
		public final static String ATTR_TIMERANGEEND = "timeRangeEnd";
    	public final static AttributeType TYPE_TIMERANGEEND = AttributeTypes.parse("timestamp");

		/**
		 * A map of ArchivedRecording attribute to expected value. ArchivedRecording list returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.  The valid filter keys are 'channelId', 'userId', 'traceId', 
		 */
		public final static String ATTR_FILTER = "filter";
    	/**
    	 * Filters match values exactly, and each entry narrows the result further. The key names
    	 * allowed are the ones listed in the description above.
    	 */
    	public final static AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");

		public PageArchivedRecordingsRequest() {
			this.setCommand(NAME);
		}
		
		
		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}
		public void setOrganizationId(String organizationId) {
			setAttribute(ATTR_ORGANIZATIONID, organizationId);
		}
		/**
		 * The page number to retrieve. When not specified, `0` will be used.
		**/
		public Integer getPageNumber() {
			return (Integer) getAttribute(ATTR_PAGENUMBER); 
		}
		public void setPageNumber(Integer pageNumber) {
			 setAttribute(ATTR_PAGENUMBER, pageNumber);
		}
	
		/**
		 * The size (in number of Person entities) to retrieve. When not specified, `10` will be used.
		**/
		public Integer getPageSize() {
			return (Integer) getAttribute(ATTR_PAGESIZE); 
		}
		public void setPageSize(Integer pageSize) {
			 setAttribute(ATTR_PAGESIZE, pageSize);
		}
	
		/**
		 * If specified, will only include recordings whose `startTime` is at or after the given timestamp
		**/
		public java.util.Date getTimeRangeStart() {
			return (java.util.Date) getAttribute(ATTR_TIMERANGESTART); 
		}
		public void setTimeRangeStart(java.util.Date timeRangeStart) {
			 setAttribute(ATTR_TIMERANGESTART, timeRangeStart);
		}
	
		/**
		 * If specified, will only include recordings whose `startTime` is at or before the given timestamp
		**/
		public java.util.Date getTimeRangeEnd() {
			return (java.util.Date) getAttribute(ATTR_TIMERANGEEND); 
		}
		public void setTimeRangeEnd(java.util.Date timeRangeEnd) {
			 setAttribute(ATTR_TIMERANGEEND, timeRangeEnd);
		}
	
		public java.util.Map<String,String> getFilter() {
			return (java.util.Map<String,String>) getAttribute(ATTR_FILTER);
		}
		public void setFilter(java.util.Map<String,String> filter) {
			setAttribute(ATTR_FILTER, filter);
		}
	}
	
	/**
	 * Reply to arch:PageArchivedRecordings, holding one page plus the overall count.
	 */
	public class PageArchivedRecordingsResponse extends ClientEvent {
		public final static String NAME = "arch:PageArchivedRecordingsResponse";
		
		/**
		 * The total number of ArchivedRecording entities defined in the given organization. Divide this by the `pageSize` to determine the number of pages available.
		 */
		public final static String ATTR_TOTALCOUNT = "totalCount";
    	/**
    	 * To get the number of pages, divide and round up. For example, a totalCount of 25 with
    	 * pageSize 10 gives (25 + 10 - 1) / 10 = 3 pages, not the 2 that integer division gives.
    	 */
    	public final static AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");

		/**
		 * An array of ArchivedRecording objects representing the requested page.
		 */
		public final static String ATTR_RECORDINGS = "recordings";
    	public final static AttributeType TYPE_RECORDINGS = AttributeTypes.parse("list<ArchivedRecording>");

		public PageArchivedRecordingsResponse(String type, String address) {
			super(type, address);
		}

		public PageArchivedRecordingsResponse(String type, String address, Map<String,Object> attributes) {
			super(type, address, attributes);
		}

		/**
		 * Shallow copy of the source attributes, the same as in the other responses.
		 */
		public PageArchivedRecordingsResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
		}

		/**
		 * The attribute must hold a java.lang.Long. Any other numeric box stored under
		 * "totalCount", such as an Integer, fails this cast with a ClassCastException.
		 */
		public Long getTotalCount() {
			return (Long) getAttribute(ATTR_TOTALCOUNT); 
		}
		/**
		 * The list can hold up to pageSize entries, each an ArchivedRecording attribute map.
		 */
		public java.util.List<Map<String,Object>> getRecordings() {
			return (java.util.List<Map<String,Object>>) getAttribute(ATTR_RECORDINGS);
		}
	
	}
	
	/**
	 * Export the ArchivedRecording data including metadata and audio sorted by `startTime` in DESC order
	 */
	public static final String CMD_EXPORTARCHIVEDRECORDINGS = "arch:ExportArchivedRecordings";
	/**
	 * The parameter order must match the Java parameters below and the ATTR_ constants of
	 * ExportArchivedRecordingsRequest.
	 */
	@Command(
			value = "arch:ExportArchivedRecordings",

			parameters = {"organizationId","timeRangeStart","timeRangeEnd","filter"}
	)
	public ClientFuture<ExportArchivedRecordingsResponse> exportArchivedRecordings(
			String organizationId,
			java.util.Date timeRangeStart,
			java.util.Date timeRangeEnd,
			java.util.Map<String,String> filter
	);
	/**
	 * Selects recordings by the same time range and exact-match filter as
	 * PageArchivedRecordingsRequest, but without paging. The export runs as a job whose id comes
	 * back in the response.
	 */
	public class ExportArchivedRecordingsRequest extends ClientRequest {
		public final static String NAME = "arch:ExportArchivedRecordings";
		/**
		 * Both export commands declare SINCE_API 16, while create and page declare 9.
		 */
		public final static int SINCE_API = 16;
		/**
		 * The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.
		 */
		public final static String ATTR_ORGANIZATIONID = "organizationId";
    	public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		/**
		 * If specified, will only include recordings whose `startTime` is at or after the given timestamp.
		 */
		public final static String ATTR_TIMERANGESTART = "timeRangeStart";
    	public final static AttributeType TYPE_TIMERANGESTART = AttributeTypes.parse("timestamp");

		/**
		 * If specified, will only include recordings whose `startTime` is at or before the given timestamp
		 */
		public final static String ATTR_TIMERANGEEND = "timeRangeEnd";
    	public final static AttributeType TYPE_TIMERANGEEND = AttributeTypes.parse("timestamp");

		/**
		 * A map of ArchivedRecording attribute to expected value. ArchivedRecording list returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.  The valid filter keys are 'channelId', 'userId', 'traceId', 
		 */
		public final static String ATTR_FILTER = "filter";
    	public final static AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");

		public ExportArchivedRecordingsRequest() {
			this.setCommand(NAME);
		}
		
		
		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}
		public void setOrganizationId(String organizationId) {
			setAttribute(ATTR_ORGANIZATIONID, organizationId);
		}
		/**
		 * If specified, will only include recordings whose `startTime` is at or after the given timestamp.
		**/
		public java.util.Date getTimeRangeStart() {
			return (java.util.Date) getAttribute(ATTR_TIMERANGESTART); 
		}
		public void setTimeRangeStart(java.util.Date timeRangeStart) {
			 setAttribute(ATTR_TIMERANGESTART, timeRangeStart);
		}
	
		/**
		 * If specified, will only include recordings whose `startTime` is at or before the given timestamp
		**/
		public java.util.Date getTimeRangeEnd() {
			return (java.util.Date) getAttribute(ATTR_TIMERANGEEND); 
		}
		public void setTimeRangeEnd(java.util.Date timeRangeEnd) {
			 setAttribute(ATTR_TIMERANGEEND, timeRangeEnd);
		}
	
		public java.util.Map<String,String> getFilter() {
			return (java.util.Map<String,String>) getAttribute(ATTR_FILTER);
		}
		public void setFilter(java.util.Map<String,String> filter) {
			setAttribute(ATTR_FILTER, filter);
		}
	}
	
	/**
	 * The reply only identifies the export job. Progress is reported separately by
	 * ExportRecordingEntriesStatusUpdatedEvent.
	 */
	public class ExportArchivedRecordingsResponse extends ClientEvent {
		public final static String NAME = "arch:ExportArchivedRecordingsResponse";
		
		/**
		 * Export Archived Recordings job id.
		 */
		public final static String ATTR_JOBID = "jobId";
    	public final static AttributeType TYPE_JOBID = AttributeTypes.parse("string");

		public ExportArchivedRecordingsResponse(String type, String address) {
			super(type, address);
		}

		public ExportArchivedRecordingsResponse(String type, String address, Map<String,Object> attributes) {
			super(type, address, attributes);
		}

		public ExportArchivedRecordingsResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
		}

		public String getJobId() {
			return (String) getAttribute(ATTR_JOBID);
		}
	
	}
	
	/**
	 * Export ArchivedRecordings job status changing notification event
	 */
	public class ExportRecordingEntriesStatusUpdatedEvent extends ClientEvent {
		/**
		 * Notification about an export job's status. It is a ClientEvent, not a reply to a
		 * request.
		 */
		public final static String NAME = "arch:ExportRecordingEntriesStatusUpdated";
		
		/**
		 * The job status info for the `arch:ExportArchivedRecordings` request
		 */
		public final static String ATTR_STATUSINFO = "statusInfo";
    	public final static AttributeType TYPE_STATUSINFO = AttributeTypes.parse("JobStatusDescriptor");

		/**
		 * Unlike the response classes, every constructor here fixes the type to NAME.
		 */
		public ExportRecordingEntriesStatusUpdatedEvent(String address) {
			super(NAME, address);
		}

		public ExportRecordingEntriesStatusUpdatedEvent(String address, Map<String,Object> attributes) {
			super(NAME, address, attributes);
		}

		/**
		 * Even when copying from another event, the type is forced to NAME rather than taken from
		 * event.getType(). Only the source address and a shallow copy of the attributes come from
		 * the source event.
		 */
		public ExportRecordingEntriesStatusUpdatedEvent(ClientEvent event) {
			super(NAME, event.getSourceAddress(), new HashMap<>(event.getAttributes()));
		}

		/**
		 * The JobStatusDescriptor is carried as a plain attribute map.
		 */
		public java.util.Map<String,Object> getStatusInfo() {
			return (java.util.Map<String,Object>) getAttribute(ATTR_STATUSINFO);
		}
	
	}
	
	/**
	 * Export the ArchivedRecording data including metadata and audio for the given ArchivedRecording ids
	 */
	public static final String CMD_EXPORTARCHIVEDRECORDINGSBYIDS = "arch:ExportArchivedRecordingsByIds";
	/**
	 * The parameter order must match the Java parameters below and the ATTR_ constants of
	 * ExportArchivedRecordingsByIdsRequest.
	 */
	@Command(
			value = "arch:ExportArchivedRecordingsByIds",

			parameters = {"organizationId","recordingIds"}
	)
	public ClientFuture<ExportArchivedRecordingsByIdsResponse> exportArchivedRecordingsByIds(
			String organizationId,
			java.util.List<String> recordingIds
	);
	public class ExportArchivedRecordingsByIdsRequest extends ClientRequest {
		public final static String NAME = "arch:ExportArchivedRecordingsByIds";
		public final static int SINCE_API = 16;
		/**
		 * The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.
		 */
		public final static String ATTR_ORGANIZATIONID = "organizationId";
    	public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

		/**
		 * The ArchivedRecording ids to be exported
		 */
		public final static String ATTR_RECORDINGIDS = "recordingIds";
    	/**
    	 * The type "list<string>" maps to List<String>. The getter's cast does not check the
    	 * element types.
    	 */
    	public final static AttributeType TYPE_RECORDINGIDS = AttributeTypes.parse("list<string>");

		public ExportArchivedRecordingsByIdsRequest() {
			this.setCommand(NAME);
		}
		
		
		public String getOrganizationId() {
			return (String) getAttribute(ATTR_ORGANIZATIONID);
		}
		public void setOrganizationId(String organizationId) {
			setAttribute(ATTR_ORGANIZATIONID, organizationId);
		}
		public java.util.List<String> getRecordingIds() {
			return (java.util.List<String>) getAttribute(ATTR_RECORDINGIDS);
		}
		public void setRecordingIds(java.util.List<String> recordingIds) {
			setAttribute(ATTR_RECORDINGIDS, recordingIds);
		}
	}
	
	/**
	 * The reply carries the same single jobId attribute as ExportArchivedRecordingsResponse.
	 */
	public class ExportArchivedRecordingsByIdsResponse extends ClientEvent {
		public final static String NAME = "arch:ExportArchivedRecordingsByIdsResponse";
		
		/**
		 * Export Archived Recordings job id.
		 */
		public final static String ATTR_JOBID = "jobId";
    	public final static AttributeType TYPE_JOBID = AttributeTypes.parse("string");

		public ExportArchivedRecordingsByIdsResponse(String type, String address) {
			super(type, address);
		}

		public ExportArchivedRecordingsByIdsResponse(String type, String address, Map<String,Object> attributes) {
			super(type, address, attributes);
		}

		public ExportArchivedRecordingsByIdsResponse(ClientEvent event) {
			super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
		}

		public String getJobId() {
			return (String) getAttribute(ATTR_JOBID);
		}
	
	}
	
	public final static ServiceDefinition DEFINITION =
		Definitions.serviceBuilder()
			.withName(NAME)
			.withNamespace(NAMESPACE)
			.withDescription("Service APIs for managing archived recordings.")
			.withVersion("1.0")
			.addMethod(
					Definitions.methodBuilder()
						.withName("CreateArchivedRecording")
						.withDescription("Create a new archived recording data record and return a presigned URL for recording uploading.")
						.addParameter(Definitions.parameterBuilder().withName("organizationId").withDescription("The ID of the organization that this recording belongs to.").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("startTime").withDescription("Unix timestamp in milliseconds when the event began.").withType("timestamp").build())
						.addParameter(Definitions.parameterBuilder().withName("endTime").withDescription("Unix timestamp in milliseconds when the event ended.").withType("timestamp").build())
						.addParameter(Definitions.parameterBuilder().withName("channelId").withDescription("The Arcus channel ID that this recording is associated with.  This is 'chan:audioStreamId' for an Arcus channel entity").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("audioStreamId").withDescription("The engage channel ID that this recording is associated with.  This is 'chan:audioStreamId' for an Arcus channel entity").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("personId").withDescription("The person ID that this recording is associated with").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("personAlias").withDescription("The person alias that this recording is associated with").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("contentType").withDescription("The content type of the recording.").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("eventId").withDescription("Unique event identifier provided by engage engine.").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("traceId").withDescription("Call trace Id that is an identifier for grouping together all related records.").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("metadata").withDescription("A set of client-defined custom key/value attribute pairs that can be used to describe the configuration or use of this file.").withType("map<string>").build())
						.addParameter(Definitions.parameterBuilder().withName("uploadUrlExpiry").withDescription("The expiry time (in minutes) of the upload pre-sign Url to be returned.").withType("int").build())
						.addParameter(Definitions.parameterBuilder().withName("transcriptions").withDescription("A list of transcriptions in different languages corresponding to the audio recording.").withType("list<TranscriptionDescriptor>").build())
						.addReturnValue(Definitions.parameterBuilder().withName("uploadPresignUrl").withDescription("The pre-signed URL to upload the recording.").withType("string").build())
						.addReturnValue(Definitions.parameterBuilder().withName("recording").withDescription("The newly created archived recording entity.").withType("ArchivedRecording").build())
						.build()
			)
			.addMethod(
					Definitions.methodBuilder()
						.withName("PageArchivedRecordings")
						.withDescription("Enumerate the ArchivedRecording objects sorted by startTime in DESC order")
						.addParameter(Definitions.parameterBuilder().withName("organizationId").withDescription("The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("pageNumber").withDescription("The page number to retrieve. When not specified, 0 will be used.").withType("int").build())
						.addParameter(Definitions.parameterBuilder().withName("pageSize").withDescription("The size (in number of Person entities) to retrieve. When not specified, 10 will be used.").withType("int").build())
						.addParameter(Definitions.parameterBuilder().withName("timeRangeStart").withDescription("If specified, will only include recordings whose startTime is at or after the given timestamp").withType("timestamp").build())
						.addParameter(Definitions.parameterBuilder().withName("timeRangeEnd").withDescription("If specified, will only include recordings whose startTime is at or before the given timestamp").withType("timestamp").build())
						.addParameter(Definitions.parameterBuilder().withName("filter").withDescription("A map of ArchivedRecording attribute to expected value. ArchivedRecording list returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.  The valid filter keys are 'channelId', 'userId', 'traceId', ").withType("map<string>").build())
						.addReturnValue(Definitions.parameterBuilder().withName("totalCount").withDescription("The total number of ArchivedRecording entities defined in the given organization. Divide this by the pageSize to determine the number of pages available.").withType("long").build())
						.addReturnValue(Definitions.parameterBuilder().withName("recordings").withDescription("An array of ArchivedRecording objects representing the requested page.").withType("list<ArchivedRecording>").build())
						.build()
			)
			.addMethod(
					Definitions.methodBuilder()
						.withName("ExportArchivedRecordings")
						.withDescription("Export the ArchivedRecording data including metadata and audio sorted by startTime in DESC order")
						.addParameter(Definitions.parameterBuilder().withName("organizationId").withDescription("The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("timeRangeStart").withDescription("If specified, will only include recordings whose startTime is at or after the given timestamp.").withType("timestamp").build())
						.addParameter(Definitions.parameterBuilder().withName("timeRangeEnd").withDescription("If specified, will only include recordings whose startTime is at or before the given timestamp").withType("timestamp").build())
						.addParameter(Definitions.parameterBuilder().withName("filter").withDescription("A map of ArchivedRecording attribute to expected value. ArchivedRecording list returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.  The valid filter keys are 'channelId', 'userId', 'traceId', ").withType("map<string>").build())
						.addReturnValue(Definitions.parameterBuilder().withName("jobId").withDescription("Export Archived Recordings job id.").withType("string").build())
						.build()
			)
			.addMethod(
					Definitions.methodBuilder()
						.withName("ExportArchivedRecordingsByIds")
						.withDescription("Export the ArchivedRecording data including metadata and audio for the given ArchivedRecording ids")
						.addParameter(Definitions.parameterBuilder().withName("organizationId").withDescription("The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.").withType("string").build())
						.addParameter(Definitions.parameterBuilder().withName("recordingIds").withDescription("The ArchivedRecording ids to be exported").withType("list<string>").build())
						.addReturnValue(Definitions.parameterBuilder().withName("jobId").withDescription("Export Archived Recordings job id.").withType("string").build())
						.build()
			)
			.addEvent(
					Definitions.eventBuilder()
						.withName("ExportRecordingEntriesStatusUpdated")
						.withDescription("Export ArchivedRecordings job status changing notification event")
						.addParameter(Definitions.parameterBuilder().withName("statusInfo").withDescription("The job status info for the 'arch:ExportArchivedRecordings' request").withType("JobStatusDescriptor").build())
						.build()
			)
			.build();

}
