/*
 * Defines the client side of the journal capability: its keys, annotated accessor and command
 * methods, a runtime CapabilityDefinition, and typed request and event wrappers. Every interface
 * key is the namespace, a colon and a short name, so ATTR_NAME is "journal:name" and CMD_DELETE is
 * "journal:Delete". A caller either invokes an annotated command method, which returns a
 * ClientFuture typed to the matching response class, or fills a request class whose setters each
 * store one attribute under a short parameter name. Replies arrive as ClientEvent objects that the
 * response classes wrap by taking the type, source address and a fresh copy of the attribute map.
 */
package com.valrotra.client.capability;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because this is an interface, every field below is implicitly public static final and every
 * nested class is implicitly public and static, so the requests and events can be built without
 * any Journal instance.
 */
public interface Journal extends Capability {
	
	/**
	 * Prefix for every ATTR_ and CMD_ key below; the nested classes spell out "journal:" in their
	 * own literals instead, so changing this alone leaves their NAME values and setCommand strings
	 * unchanged.
	 */
	public static final String NAMESPACE = "journal";
	public static final String NAME = "Journal";

	/**
	 * Fully qualified attribute keys; the request and event classes use bare parameter names such
	 * as "closed" or "jobId" rather than this prefixed form.
	 */
	public static final String ATTR_CHANNELIDS          = NAMESPACE + ":" + "channelIds";
	public static final String ATTR_PERSONID          = NAMESPACE + ":" + "personId";
	public static final String ATTR_NAME          = NAMESPACE + ":" + "name";
	public static final String ATTR_DESCRIPTION          = NAMESPACE + ":" + "description";
	public static final String ATTR_STARTTIME          = NAMESPACE + ":" + "startTime";
	public static final String ATTR_ENDTIME          = NAMESPACE + ":" + "endTime";
	public static final String ATTR_CLOSEDTIME          = NAMESPACE + ":" + "closedTime";
	
	
	/**
	 * Each command key equals the NAME of the matching request class and the string that class
	 * passes to setCommand, for example "journal:Delete"; those are separate literals, so renaming
	 * a command means editing all three.
	 */
	public static final String CMD_DELETE 			= NAMESPACE + ":" + "Delete";
	public static final String CMD_MARKCLOSEDSETTING 			= NAMESPACE + ":" + "MarkClosedSetting";
	public static final String CMD_PAGEJOURNALENTRIES 			= NAMESPACE + ":" + "PageJournalEntries";
	public static final String CMD_EXPORTJOURNALENTRIES 			= NAMESPACE + ":" + "ExportJournalEntries";
	
	
	
	/**
	 * The annotation value is the full attribute key; setters exist only for name, description and
	 * endTime, the same three attributes that DEFINITION marks writable().
	 */
	@GetAttribute(ATTR_CHANNELIDS)
	public List<String> getChannelIds();
		
	@GetAttribute(ATTR_PERSONID)
	public String getPersonId();
		
	@GetAttribute(ATTR_NAME)
	public String getName();
		
	@SetAttribute(ATTR_NAME)
	public void setName(String name);
		
	@GetAttribute(ATTR_DESCRIPTION)
	public String getDescription();
		
	@SetAttribute(ATTR_DESCRIPTION)
	public void setDescription(String description);
		
	/**
	 * Timestamps come back as Date; DEFINITION describes them as Unix milliseconds, which is the
	 * value Date.getTime() reports.
	 */
	@GetAttribute(ATTR_STARTTIME)
	public java.util.Date getStartTime();
		
	@GetAttribute(ATTR_ENDTIME)
	public java.util.Date getEndTime();
		
	@SetAttribute(ATTR_ENDTIME)
	public void setEndTime(java.util.Date endTime);
		
	@GetAttribute(ATTR_CLOSEDTIME)
	public java.util.Date getClosedTime();
		
	
	@Command( value=CMD_DELETE, parameters={} )
	public ClientFuture<DeleteResponse> delete();
	
	
	/**
	 * Per DEFINITION, a successful call also updates journal:closedTime, which getClosedTime then
	 * reflects.
	 */
	@Command( value=CMD_MARKCLOSEDSETTING, parameters={ "closed" } )
	public ClientFuture<MarkClosedSettingResponse> markClosedSetting(java.lang.Boolean closed);
	
	
	/**
	 * Arguments are boxed so null can mean unspecified; DEFINITION says an absent page number
	 * means 0 and an absent page size means 10, while the absent time bounds and filter place no
	 * limit.
	 */
	@Command( value=CMD_PAGEJOURNALENTRIES, parameters={ "pageNumber", "pageSize", "includeComments", "timeRangeStart", "timeRangeEnd", "filter" } )
	public ClientFuture<PageJournalEntriesResponse> pageJournalEntries(java.lang.Integer pageNumber, java.lang.Integer pageSize, java.lang.Boolean includeComments, java.util.Date timeRangeStart, java.util.Date timeRangeEnd, java.util.Map<String,String> filter);
	
	
	/**
	 * DEFINITION says that without a password a simple, unprotected archive is produced, and that
	 * without a description the system description is used.
	 */
	@Command( value=CMD_EXPORTJOURNALENTRIES, parameters={ "password", "description" } )
	public ClientFuture<ExportJournalEntriesResponse> exportJournalEntries(java.lang.String password, java.lang.String description);
	
	
	
	
	/**
	 * Built once when the interface initializes, with seven attributes, four methods and five
	 * events. Only name, description and endTime are writable(); description, endTime and
	 * closedTime are optional(). Min, max, default and unit are all given as empty strings. Each
	 * response event is registered under its class NAME, and its parameters repeat the method
	 * return values exactly, so a change to one must be mirrored in the other.
	 */
	public static final com.valrotra.capability.definition.CapabilityDefinition DEFINITION = 
		com.valrotra.capability.definition.Definitions.capabilityBuilder()
			.withName(NAME)
			.withNamespace(NAMESPACE)
			.withDescription("A model of an Journal entity.")
			.withVersion("1.0")
			.addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
				.withName(ATTR_CHANNELIDS)
				.withDescription("The IDs of the channels that this journal contains.")
				.withType("list<string>")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build())
			.addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
				.withName(ATTR_PERSONID)
				.withDescription("The id of the person who created the journal.  Normally a journal admin&#x27;s person id.")
				.withType("string")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build())
			.addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
				.withName(ATTR_NAME)
				.withDescription("The name of the journal.")
				.withType("string")
				.writable()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build())
			.addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
				.withName(ATTR_DESCRIPTION)
				.withDescription("The description of the journal.")
				.withType("string")
				.writable()
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build())
			.addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
				.withName(ATTR_STARTTIME)
				.withDescription("Unix timestamp in milliseconds when the journal began")
				.withType("timestamp")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build())
			.addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
				.withName(ATTR_ENDTIME)
				.withDescription("Unix timestamp in milliseconds when the journal ended")
				.withType("timestamp")
				.writable()
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build())
			.addAttribute(com.valrotra.capability.definition.Definitions.attributeBuilder()
				.withName(ATTR_CLOSEDTIME)
				.withDescription("Unix timestamp in milliseconds when the journal is closed for editing")
				.withType("timestamp")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
				.build())
			.addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
				.withName(CMD_DELETE )
				.withDescription("Delete the Journal.")
				.build())
			.addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
				.withName(CMD_MARKCLOSEDSETTING)
				.withDescription("Mark the journal as closed or not closed for editing")
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("closed")
						.withDescription("True if the journal is marked as closed for editing, false otherwise.  &#x27;journal:closedTime&#x27; will be updated if successful.")
						.withType("boolean")
						.build())
						
				.build())
			.addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
				.withName(CMD_PAGEJOURNALENTRIES)
				.withDescription("Page journal entries in entry_time order")
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("pageNumber")
						.withDescription("The page number to retrieve. When not specified, 0 will be used.")
						.withType("int")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("pageSize")
						.withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.")
						.withType("int")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("includeComments")
						.withDescription("If true, all comments of each journal entry will be included.  Otherwise, only the latest comment will be included.")
						.withType("boolean")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("timeRangeStart")
						.withDescription("If specified, will only include journal entries whose entry_time is at or after the given timestamp")
						.withType("timestamp")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("timeRangeEnd")
						.withDescription("If specified, will only include journal entries whose entry_time is at or before the given timestamp")
						.withType("timestamp")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("filter")
						.withDescription("A map of JournalEntryDescriptor attribute to expected value. JournalEntryDescriptor list returned will be filtered by these values. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.  The valid filter keys are &#x27;channelId&#x27;, &#x27;creator&#x27;, &#x27;entryType&#x27;, &#x27;foreignEntityId ")
						.withType("map<string>")
						.build())
						
				.addReturnValue(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("totalCount")
						.withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
						.withType("long")
						.build())
						
				.addReturnValue(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("journalEntries")
						.withDescription("An array containing the current page of JournalEntryDescriptor objects.")
						.withType("list<JournalEntryDescriptor>")
						.build())
						
				.build())
			.addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
				.withName(CMD_EXPORTJOURNALENTRIES)
				.withDescription("Export all the journal entries including the corresponding audio data and text messages and attachments")
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("password")
						.withDescription("A password that is used to protect exported file. If password is not provided then simple archive will be created")
						.withType("string")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("description")
						.withDescription("If provided, this will be the description field in the file_data of file data type ICE_JOURNAL_EXPORT.  Otherwise, the system description will be used.")
						.withType("string")
						.build())
						
				.addReturnValue(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("jobId")
						.withDescription("Export journal job id.")
						.withType("string")
						.build())
						
				.build())
			.addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
				.withName(ExportJournalEntriesStatusUpdatedEvent.NAME )
				.withDescription("Emitted when export is ready and available in the File Data Service")
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("statusInfo")
						.withDescription("The job status info for the ExportJournalEntries request")
						.withType("JobStatusDescriptor")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("fileDataId")
						.withDescription("An id of export file if status is EXECUTE_COMPLETED or POST_EXECUTE_COMPLETED ")
						.withType("string")
						.build())
						
				.build())
			.addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
				.withName(DeleteResponse.NAME )
				.build())
			.addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
				.withName(MarkClosedSettingResponse.NAME )
				.build())
			.addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
				.withName(PageJournalEntriesResponse.NAME )
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("totalCount")
						.withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
						.withType("long")
						.build())
						
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("journalEntries")
						.withDescription("An array containing the current page of JournalEntryDescriptor objects.")
						.withType("list<JournalEntryDescriptor>")
						.build())
						
				.build())
			.addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
				.withName(ExportJournalEntriesResponse.NAME )
				.addParameter(com.valrotra.capability.definition.Definitions.parameterBuilder()
						.withName("jobId")
						.withDescription("Export journal job id.")
						.withType("string")
						.build())
						
				.build())
			.build();
	
	
	/**
	 * Wraps the export status event. Unlike the response classes, every constructor here fixes the
	 * type to NAME, so wrapping an event of any other type still produces one typed as this status
	 * event.
	 */
	class ExportJournalEntriesStatusUpdatedEvent extends ClientEvent {
   		public static final String NAME = "journal:ExportJournalEntriesStatusUpdated";
         		public static final String ATTR_STATUSINFO = "statusInfo";
		/**
		 * Each TYPE_ constant parses its type string once at class initialization, and each string
		 * matches the withType value DEFINITION gives for the same parameter.
		 */
		public static final AttributeType TYPE_STATUSINFO = AttributeTypes.parse("JobStatusDescriptor");
		public static final String ATTR_FILEDATAID = "fileDataId";
		public static final AttributeType TYPE_FILEDATAID = AttributeTypes.parse("string");
		
		public ExportJournalEntriesStatusUpdatedEvent(String address) {
			super(NAME, address);
		}
		
		public ExportJournalEntriesStatusUpdatedEvent(String address, Map<String, Object> atts) {
			super(NAME, address, atts);
		}
		
		/**
		 * Takes only the source address and attributes from the given event; the HashMap copy
		 * means later puts or removes on this event's map leave the original's map alone, though
		 * the values themselves are shared.
		 */
		public ExportJournalEntriesStatusUpdatedEvent(ClientEvent evt) {
			super(NAME, evt.getSourceAddress(), new HashMap<String, Object>(evt.getAttributes()));
		}
		
                		/**
                		 * The cast throws ClassCastException if the attribute holds a non-String;
                		 * per DEFINITION a file id is expected only when the status is
                		 * EXECUTE_COMPLETED or POST_EXECUTE_COMPLETED.
                		 */
                		public String getFileDataId() {
			return (String) this.getAttribute(ATTR_FILEDATAID);
		}
				
		/**
		 * A JobStatusDescriptor travels as a map of its fields; the generic cast is unchecked, so
		 * a wrong key or value type surfaces only when entries are read.
		 */
		public Map<String, Object> getStatusInfo() {
			return (Map<String, Object>) this.getAttribute(ATTR_STATUSINFO);
		}
						
	}	
	
		
	
	
	/**
	 * The event type comes from the caller or from the wrapped event rather than being fixed to
	 * NAME, so wrapping keeps whatever type the incoming event carried.
	 */
	class DeleteResponse extends ClientEvent {
   		public static final String NAME = "journal:DeleteResponse";
                 		
		public DeleteResponse(String type, String address) {
			super(type, address);
		}
		
		public DeleteResponse(String type, String address, Map<String, Object> atts) {
			super(type, address, atts);
		}
		
		public DeleteResponse(ClientEvent evt) {
			super(evt.getType(), evt.getSourceAddress(), new HashMap<String, Object>(evt.getAttributes()));
		}
		
                 		
	}	
	
	
	/**
	 * Carries no attributes; the constructor sets only the command. SINCE_API holds the same value
	 * in all four request classes.
	 */
	class DeleteRequest extends ClientRequest {
      	public static final String NAME = "journal:Delete";
         		
		public static final int SINCE_API = 11;
                 		
		public DeleteRequest() {
			setCommand("journal:Delete");
		}
	}
	
	/**
	 * Like DeleteResponse, declares no getters, since DEFINITION gives this event no parameters.
	 */
	class MarkClosedSettingResponse extends ClientEvent {
   		public static final String NAME = "journal:MarkClosedSettingResponse";
                 		
		public MarkClosedSettingResponse(String type, String address) {
			super(type, address);
		}
		
		public MarkClosedSettingResponse(String type, String address, Map<String, Object> atts) {
			super(type, address, atts);
		}
		
		public MarkClosedSettingResponse(ClientEvent evt) {
			super(evt.getType(), evt.getSourceAddress(), new HashMap<String, Object>(evt.getAttributes()));
		}
		
                 		
	}	
	
	
	/**
	 * Holds the single closed flag under the bare key "closed"; setClosed stores any Boolean
	 * including null, with no check here.
	 */
	class MarkClosedSettingRequest extends ClientRequest {
      	public static final String NAME = "journal:MarkClosedSetting";
         		
        	public static final String ATTR_CLOSED = "closed";
		public static final AttributeType TYPE_CLOSED = AttributeTypes.parse("boolean");

		public static final int SINCE_API = 11;
                 		
		public MarkClosedSettingRequest() {
			setCommand("journal:MarkClosedSetting");
		}
						
		public Boolean getClosed() {
			return (Boolean) this.getAttribute(ATTR_CLOSED);
		}
				
		public void setClosed(Boolean closed) {
			this.setAttribute(ATTR_CLOSED, closed);
		}	
						
	}
	
	/**
	 * Wraps a paging reply. To count pages, round totalCount over pageSize up: 23 entries with
	 * pageSize 10 gives 23 / 10 = 2 in integer division, plus one for the remainder, so 3 pages,
	 * numbered 0 to 2.
	 */
	class PageJournalEntriesResponse extends ClientEvent {
   		public static final String NAME = "journal:PageJournalEntriesResponse";
         		public static final String ATTR_TOTALCOUNT = "totalCount";
		public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
		public static final String ATTR_JOURNALENTRIES = "journalEntries";
		public static final AttributeType TYPE_JOURNALENTRIES = AttributeTypes.parse("list<JournalEntryDescriptor>");
		
		public PageJournalEntriesResponse(String type, String address) {
			super(type, address);
		}
		
		public PageJournalEntriesResponse(String type, String address, Map<String, Object> atts) {
			super(type, address, atts);
		}
		
		public PageJournalEntriesResponse(ClientEvent evt) {
			super(evt.getType(), evt.getSourceAddress(), new HashMap<String, Object>(evt.getAttributes()));
		}
		
                		/**
                		 * The cast requires a Long; a reply carrying the count as an Integer would
                		 * throw ClassCastException here.
                		 */
                		public Long getTotalCount() {
			return (Long) this.getAttribute(ATTR_TOTALCOUNT);
		}
				
		/**
		 * Each list element is one JournalEntryDescriptor as a map of fields; with includeComments
		 * false, DEFINITION says only the latest comment of each entry is present.
		 */
		public List<Map<String, Object>> getJournalEntries() {
			return (List<Map<String, Object>>) this.getAttribute(ATTR_JOURNALENTRIES);
		}
						
	}	
	
	
	/**
	 * The constructor sets only the command, so none of the _DEFAULT or _MIN constants are written
	 * or checked here; setPageSize(0) is stored as is even though ATTR_PAGESIZE_MIN is 1.
	 */
	class PageJournalEntriesRequest extends ClientRequest {
      	public static final String NAME = "journal:PageJournalEntries";
         		
        	public static final String ATTR_PAGENUMBER = "pageNumber";
		public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
		/**
		 * The default constants repeat the values DEFINITION states for unspecified parameters:
		 * page 0, size 10, comments excluded.
		 */
		public static final int ATTR_PAGENUMBER_DEFAULT = 0;
		
                 		public static final String ATTR_PAGESIZE = "pageSize";
		public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
		public static final int ATTR_PAGESIZE_DEFAULT = 10;
		
                 		public static final String ATTR_INCLUDECOMMENTS = "includeComments";
		public static final AttributeType TYPE_INCLUDECOMMENTS = AttributeTypes.parse("boolean");
		public static final boolean ATTR_INCLUDECOMMENTS_DEFAULT = false;
		
                 		public static final String ATTR_TIMERANGESTART = "timeRangeStart";
		public static final AttributeType TYPE_TIMERANGESTART = AttributeTypes.parse("timestamp");
		
                 		public static final String ATTR_TIMERANGEEND = "timeRangeEnd";
		public static final AttributeType TYPE_TIMERANGEEND = AttributeTypes.parse("timestamp");
		
                 		public static final String ATTR_FILTER = "filter";
		public static final AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");
		

		public static final int SINCE_API = 11;
                         		
		/**
		 * Page numbering starts at 0, so the first page is pageNumber 0, and a page must hold at
		 * least one entry.
		 */
		public static final int ATTR_PAGENUMBER_MIN = 0;
				
		public static final int ATTR_PAGESIZE_MIN = 1;
						 		
		/**
		 * Sets the command string that identifies the request; it matches NAME and
		 * CMD_PAGEJOURNALENTRIES.
		 */
		public PageJournalEntriesRequest() {
			setCommand("journal:PageJournalEntries");
		}
						
		public Integer getPageNumber() {
			return (Integer) this.getAttribute(ATTR_PAGENUMBER);
		}
				
		public void setPageNumber(Integer pageNumber) {
			this.setAttribute(ATTR_PAGENUMBER, pageNumber);
		}	
						
		public Integer getPageSize() {
			return (Integer) this.getAttribute(ATTR_PAGESIZE);
		}
				
		public void setPageSize(Integer pageSize) {
			this.setAttribute(ATTR_PAGESIZE, pageSize);
		}	
						
		public Boolean getIncludeComments() {
			return (Boolean) this.getAttribute(ATTR_INCLUDECOMMENTS);
		}
				
		public void setIncludeComments(Boolean includeComments) {
			this.setAttribute(ATTR_INCLUDECOMMENTS, includeComments);
		}	
						
		public Date getTimeRangeStart() {
			return (Date) this.getAttribute(ATTR_TIMERANGESTART);
		}
				
		/**
		 * Both time bounds are inclusive per DEFINITION, so an entry whose entry_time equals
		 * either bound is returned.
		 */
		public void setTimeRangeStart(Date timeRangeStart) {
			this.setAttribute(ATTR_TIMERANGESTART, timeRangeStart);
		}	
						
		public Date getTimeRangeEnd() {
			return (Date) this.getAttribute(ATTR_TIMERANGEEND);
		}
				
		public void setTimeRangeEnd(Date timeRangeEnd) {
			this.setAttribute(ATTR_TIMERANGEEND, timeRangeEnd);
		}	
						
		public Map<String, String> getFilter() {
			return (Map<String, String>) this.getAttribute(ATTR_FILTER);
		}
				
		/**
		 * Per DEFINITION, only exact-match values are honoured, with keys such as channelId,
		 * creator and entryType; patterns are not interpreted.
		 */
		public void setFilter(Map<String, String> filter) {
			this.setAttribute(ATTR_FILTER, filter);
		}	
						
	}
	
	/**
	 * The jobId returned here identifies the export job whose progress DEFINITION reports through
	 * ExportJournalEntriesStatusUpdatedEvent.
	 */
	class ExportJournalEntriesResponse extends ClientEvent {
   		public static final String NAME = "journal:ExportJournalEntriesResponse";
         		public static final String ATTR_JOBID = "jobId";
		public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");
		
		public ExportJournalEntriesResponse(String type, String address) {
			super(type, address);
		}
		
		public ExportJournalEntriesResponse(String type, String address, Map<String, Object> atts) {
			super(type, address, atts);
		}
		
		public ExportJournalEntriesResponse(ClientEvent evt) {
			super(evt.getType(), evt.getSourceAddress(), new HashMap<String, Object>(evt.getAttributes()));
		}
		
                		/**
                		 * Casts the stored attribute; a non-String value would throw
                		 * ClassCastException.
                		 */
                		public String getJobId() {
			return (String) this.getAttribute(ATTR_JOBID);
		}
				
	}	
	
	
	/**
	 * Both attributes are optional per DEFINITION; the constructor sets only the command, so an
	 * unset attribute is simply absent from the request.
	 */
	class ExportJournalEntriesRequest extends ClientRequest {
      	public static final String NAME = "journal:ExportJournalEntries";
         		
        	public static final String ATTR_PASSWORD = "password";
		public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");
		
                 		public static final String ATTR_DESCRIPTION = "description";
		public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
		

		public static final int SINCE_API = 11;
                 		public ExportJournalEntriesRequest() {
			setCommand("journal:ExportJournalEntries");
		}
						
		public String getPassword() {
			return (String) this.getAttribute(ATTR_PASSWORD);
		}
				
		/**
		 * Leaving this unset requests a simple archive rather than a password-protected one, per
		 * DEFINITION.
		 */
		public void setPassword(String password) {
			this.setAttribute(ATTR_PASSWORD, password);
		}	
						
		public String getDescription() {
			return (String) this.getAttribute(ATTR_DESCRIPTION);
		}
				
		/**
		 * The bare key "description" names the export file's description, which is a separate
		 * value from the journal's own journal:description attribute.
		 */
		public void setDescription(String description) {
			this.setAttribute(ATTR_DESCRIPTION, description);
		}	
						
	}
	

}
