/*
 * Describes a journal service to the client in two matching forms: a ServiceDefinition value
 * listing four commands and two events with their parameters, types and return values, and typed
 * Java classes for building those commands and reading what comes back. Each command has an
 * @Command method that returns a ClientFuture of a response class. It also has a request class,
 * whose constructor stamps the command name and whose setters and getters keep each argument under
 * an attribute name, and a response class that reads the returned attributes. The two event
 * classes read the attribute carried by a pushed event and fix their own type name. Attribute
 * names, type strings and parameter orders are written out separately in the definition, the
 * annotations and the classes, so a change to one has to be repeated in the others.
 */
package com.valrotra.client.service;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.event.ClientFuture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service APIs for managing channel journals.
 */
public interface JournalService extends Service {
   /**
    * Prefix of every command and reply name here: NAMESPACE plus ":CreateJournal" gives
    * "journal:CreateJournal". The NAME literals of the response and event classes repeat the same
    * prefix by hand, so renaming it means editing them as well.
    */
   String NAMESPACE = "journal";
   String NAME = "JournalService";
   
   ServiceDefinition DEFINITION = Definitions.serviceBuilder()
      .withName(NAME)
      .withNamespace(NAMESPACE)
      .withDescription("Service APIs for managing channel journals.")
      .withVersion("1.0")
      .addMethod(Definitions.methodBuilder()
         .withName("CreateJournal")
         .withDescription("Create a new journal.")
         .addParameter(Definitions.parameterBuilder()
            .withName("channelIds")
            .withDescription("The ICE Server channel IDs that this journal should include.  This is 'chan:audioStreamId' for an Arcus channel entity")
            .withType("list<string>")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("creator")
            .withDescription("The platform entity address of the person who creates the journal. If null, the request's actor address will be used.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("name")
            .withDescription("The name of the journal")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("description")
            .withDescription("The description of the journal")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("startTime")
            .withDescription("Unix timestamp in milliseconds when the journal begins.  Default is now")
            .withType("timestamp")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("endTime")
            .withDescription("Unix timestamp in milliseconds when the event ends.  Default is null")
            .withType("timestamp")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("journal")
            .withDescription("The newly created journal entity")
            .withType("Journal")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("PageJournals")
         .withDescription("Enumerate the Journal objects sorted by startTime in DESC order")
         .addParameter(Definitions.parameterBuilder()
            .withName("searchString")
            .withDescription("The search string. Currently only the journal name (case insensitive) matching the search string will be returned.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("personId")
            .withDescription("The ID of the user the resulting journals should have access to. A user can only read/update journals whose channels he is all assigned to.  i.e. If Journal 1 contains Channel A and B, the user will have access to the journal only if he is assigned to both A and B. Ignored if user doesn't have role 'JournalAdmin'")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("channelIds")
            .withDescription("The IDs of the channel the resulting journals should include. Note this value will be ignored if userId is set.")
            .withType("list<string>")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("pageNumber")
            .withDescription("The page number to retrieve. When not specified, 0 will be used.")
            .withType("int")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("pageSize")
            .withDescription("The size (in number of Journal entities) to retrieve. When not specified, 10 will be used.")
            .withType("int")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("sortOrder")
            .withDescription("An array of SortOrder objects defining the order in which returned Journals will be enumerated. When two Journal entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on). If null sorting by START_TIME:DESC is used.")
            .withType("list<SortOrder>")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("totalCount")
            .withDescription("The total number of Journals entities defined in the given channel list. Divide this by the pageSize to determine the number of pages available.")
            .withType("long")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("journals")
            .withDescription("An array of Journal objects representing the requested page.")
            .withType("list<Journal>")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("AddJournalEntry")
         .withDescription("Add a channel journal entry.")
         .addParameter(Definitions.parameterBuilder()
            .withName("channelId")
            .withDescription("The Arcus channel ID that this journal entry belongs to.  This is 'chan:audioStreamId' for an Arcus channel entity")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("entryTime")
            .withDescription("the timestamp used to sort the journal entries during paging.  If null, it will be the same as created time")
            .withType("timestamp")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("creator")
            .withDescription("The entity address of the person/server who created the journal entry.  This can be a journal administrator, archiver or a channel participant.  If null, the request's actor address will be used.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("entryType")
            .withDescription("Journal entry type.  MANUAL for Message record, AUDIO for Transcription record, TEXT for TextMessage record.")
            .withType("enum<MANUAL,AUDIO,TEXT>")
            .addEnumValue("MANUAL")
            .addEnumValue("AUDIO")
            .addEnumValue("TEXT")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("foreignEntityId")
            .withDescription("null for MANUAL, archived_recording's primary key for AUDIO, text_message's primary key for TEXT.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("attachments")
            .withDescription("List of attachments for a journal entry, only valid for MANUAL entryType.")
            .withType("list<FileData>")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("content")
            .withDescription("the text content for MANUAL, first transcription for AUDIO, text message content for TEXT.")
            .withType("string")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("journalEntry")
            .withDescription("The newly created journal entry object.")
            .withType("JournalEntryDescriptor")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("AddJournalEntryComment")
         .withDescription("Add a comment to a channel journal entry.")
         .addParameter(Definitions.parameterBuilder()
            .withName("journalEntryId")
            .withDescription("The journal entry id that uniquely identifies the target journal entry")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("creator")
            .withDescription("The entity address of the person who created the comment.  If null, the request's actor address will be used.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("comment")
            .withDescription("The comment.")
            .withType("string")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("journalEntryComment")
            .withDescription("The newly created journal entry comment object.")
            .withType("JournalEntryCommentDescriptor")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("JournalEntryAdded")
         .withDescription("A journal entry was added.")
         .addParameter(Definitions.parameterBuilder()
            .withName("journalEntry")
            .withDescription("A new JournalEntryDescriptor object.")
            .withType("JournalEntryDescriptor")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("JournalEntryCommentAdded")
         .withDescription("A comment was added to a journal entry.")
         .addParameter(Definitions.parameterBuilder()
            .withName("journalEntryComment")
            .withDescription("A new JournalEntryCommentDescriptor object.")
            .withType("JournalEntryCommentDescriptor")
            .build())
         .build())
      .build();
   
   /**
    * Each command name is the namespace, a colon and the method name given in DEFINITION; the
    * request classes reuse these strings both as their NAME and as the command they set.
    */
   String CMD_CREATEJOURNAL = NAMESPACE + ":CreateJournal";
   String CMD_PAGEJOURNALS = NAMESPACE + ":PageJournals";
   String CMD_ADDJOURNALENTRY = NAMESPACE + ":AddJournalEntry";
   String CMD_ADDJOURNALENTRYCOMMENT = NAMESPACE + ":AddJournalEntryComment";

   
   /**
    * The parameters array holds the attribute names in the same order as the Java arguments and
    * matches the ATTR_ constants of CreateJournalRequest. Timestamps are passed as java.util.Date
    * and the channel IDs as a list of strings.
    */
   @Command(
      value = CMD_CREATEJOURNAL,
      parameters = { "channelIds", "creator", "name", "description", "startTime", "endTime" }
   )
   ClientFuture<CreateJournalResponse> createJournal(List<String> channelIds, String creator, String name, String description, java.util.Date startTime, java.util.Date endTime);
   
   /**
    * Keeps the CreateJournal arguments as named attributes on the request rather than as fields,
    * so every getter and setter is a thin view over getAttribute and setAttribute keyed by an
    * ATTR_ constant.
    */
   class CreateJournalRequest extends ClientRequest {
   	  public static final String NAME = CMD_CREATEJOURNAL;
   	  public static final int SINCE_API = 11;
   
      public static final String ATTR_CHANNELIDS = "channelIds";
      /**
       * Each TYPE_ constant parses the same type string that DEFINITION gives the parameter of
       * that name, so the two must be changed together.
       */
      public static final AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("list<string>");
   
      public static final String ATTR_CREATOR = "creator";
      public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
   
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
   
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
   
      public static final String ATTR_STARTTIME = "startTime";
      public static final AttributeType TYPE_STARTTIME = AttributeTypes.parse("timestamp");
   
      public static final String ATTR_ENDTIME = "endTime";
      public static final AttributeType TYPE_ENDTIME = AttributeTypes.parse("timestamp");
   
   
      /**
       * Because the command is set here, a request created with new and then filled through the
       * setters already carries the CreateJournal command name.
       */
      public CreateJournalRequest() {
         setCommand(CMD_CREATEJOURNAL);
      }
   
   
      
      /**
       * The cast to a generic list is unchecked: a value that is not a List fails here with
       * ClassCastException, but elements of the wrong type only fail later, when they are read as
       * strings.
       */
      public java.util.List<java.lang.String> getChannelIds() {
         return (java.util.List<java.lang.String>) getAttribute(ATTR_CHANNELIDS);
      }
   
      public void setChannelIds(java.util.List<java.lang.String> channelIds) {
         setAttribute(ATTR_CHANNELIDS, channelIds);
      }
      
   
      
      public java.lang.String getCreator() {
         return (java.lang.String) getAttribute(ATTR_CREATOR);
      }
   
      public void setCreator(java.lang.String creator) {
         setAttribute(ATTR_CREATOR, creator);
      }
      
   
      
      public java.lang.String getName() {
         return (java.lang.String) getAttribute(ATTR_NAME);
      }
   
      public void setName(java.lang.String name) {
         setAttribute(ATTR_NAME, name);
      }
      
   
      
      public java.lang.String getDescription() {
         return (java.lang.String) getAttribute(ATTR_DESCRIPTION);
      }
   
      public void setDescription(java.lang.String description) {
         setAttribute(ATTR_DESCRIPTION, description);
      }
      
   
      
      /**
       * A timestamp attribute is read back as java.util.Date, so the stored value has to be a Date
       * for this cast to succeed.
       */
      public java.util.Date getStartTime() {
         return (java.util.Date) getAttribute(ATTR_STARTTIME);
      }
   
      public void setStartTime(java.util.Date startTime) {
         setAttribute(ATTR_STARTTIME, startTime);
      }
      
   
      
      /**
       * Same Date cast as getStartTime; endTime is its own attribute and may be left unset
       * independently of startTime.
       */
      public java.util.Date getEndTime() {
         return (java.util.Date) getAttribute(ATTR_ENDTIME);
      }
   
      public void setEndTime(java.util.Date endTime) {
         setAttribute(ATTR_ENDTIME, endTime);
      }
      
   }
   
   
   
   /**
    * Wraps the reply to CreateJournal; unlike the event classes, it takes the event type from the
    * caller instead of fixing it to NAME.
    */
   class CreateJournalResponse extends ClientEvent {
      public static final String NAME = "journal:CreateJournalResponse";
      public static final String ATTR_JOURNAL = "journal";
      public static final AttributeType TYPE_JOURNAL = AttributeTypes.parse("Journal");
   
      public CreateJournalResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
   
      public CreateJournalResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   
      /**
       * Takes the source event's type and address and puts its attributes into a new HashMap, so
       * adding or removing keys on this response leaves the source map alone, while the attribute
       * values themselves are shared.
       */
      public CreateJournalResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   
      /**
       * The journal entity comes back as a map of attribute names to values rather than as a typed
       * object, matching the "Journal" type in DEFINITION.
       */
      public java.util.Map<java.lang.String,Object> getJournal() {
         return (java.util.Map<java.lang.String,Object>) getAttribute(ATTR_JOURNAL);
      }
   
   }
   
   
   /**
    * Takes the two paging arguments as Integer so that either can be left null. The sort order is
    * a list of maps, one per SortOrder entry.
    */
   @Command(
      value = CMD_PAGEJOURNALS,
      parameters = { "searchString", "personId", "channelIds", "pageNumber", "pageSize", "sortOrder" }
   )
   ClientFuture<PageJournalsResponse> pageJournals(String searchString, String personId, List<String> channelIds, Integer pageNumber, Integer pageSize, List<java.util.Map<java.lang.String,Object>> sortOrder);
   
   /**
    * Carries the PageJournals query; besides the attribute names and types, it publishes default
    * and minimum values for the two paging numbers.
    */
   class PageJournalsRequest extends ClientRequest {
   	  public static final String NAME = CMD_PAGEJOURNALS;
   	  public static final int SINCE_API = 11;
   
      public static final String ATTR_SEARCHSTRING = "searchString";
      public static final AttributeType TYPE_SEARCHSTRING = AttributeTypes.parse("string");
   
      public static final String ATTR_PERSONID = "personId";
      public static final AttributeType TYPE_PERSONID = AttributeTypes.parse("string");
   
      public static final String ATTR_CHANNELIDS = "channelIds";
      public static final AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("list<string>");
   
      public static final String ATTR_PAGENUMBER = "pageNumber";
      public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
      /**
       * Page numbers start at zero: the default and the minimum are both 0, so the first page is
       * page 0.
       */
      public static final int ATTR_PAGENUMBER_DEFAULT = 0;
      public static final int ATTR_PAGENUMBER_MIN = 0;
   
      public static final String ATTR_PAGESIZE = "pageSize";
      public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
      /**
       * A page holds at least one journal, and ten when no size is given. With 23 journals in all
       * and a page size of 10, pages 0 and 1 hold ten each and page 2 holds the last three, so the
       * page count is totalCount divided by pageSize, rounded up.
       */
      public static final int ATTR_PAGESIZE_DEFAULT = 10;
      public static final int ATTR_PAGESIZE_MIN = 1;
   
      public static final String ATTR_SORTORDER = "sortOrder";
      public static final AttributeType TYPE_SORTORDER = AttributeTypes.parse("list<SortOrder>");
   
   
      public PageJournalsRequest() {
         setCommand(CMD_PAGEJOURNALS);
      }
   
   
      
      public java.lang.String getSearchString() {
         return (java.lang.String) getAttribute(ATTR_SEARCHSTRING);
      }
   
      public void setSearchString(java.lang.String searchString) {
         setAttribute(ATTR_SEARCHSTRING, searchString);
      }
      
   
      
      public java.lang.String getPersonId() {
         return (java.lang.String) getAttribute(ATTR_PERSONID);
      }
   
      public void setPersonId(java.lang.String personId) {
         setAttribute(ATTR_PERSONID, personId);
      }
      
   
      
      public java.util.List<java.lang.String> getChannelIds() {
         return (java.util.List<java.lang.String>) getAttribute(ATTR_CHANNELIDS);
      }
   
      public void setChannelIds(java.util.List<java.lang.String> channelIds) {
         setAttribute(ATTR_CHANNELIDS, channelIds);
      }
      
   
      
      public java.lang.Integer getPageNumber() {
         return (java.lang.Integer) getAttribute(ATTR_PAGENUMBER);
      }
   
      /**
       * Stores the value as passed; nothing in this class applies ATTR_PAGENUMBER_DEFAULT or
       * ATTR_PAGENUMBER_MIN.
       */
      public void setPageNumber(java.lang.Integer pageNumber) {
         setAttribute(ATTR_PAGENUMBER, pageNumber);
      }
      
   
      
      public java.lang.Integer getPageSize() {
         return (java.lang.Integer) getAttribute(ATTR_PAGESIZE);
      }
   
      /**
       * Stores the value as passed, without applying ATTR_PAGESIZE_DEFAULT or ATTR_PAGESIZE_MIN.
       */
      public void setPageSize(java.lang.Integer pageSize) {
         setAttribute(ATTR_PAGESIZE, pageSize);
      }
      
   
      
      /**
       * Each element is a map standing for one SortOrder object, as the list<SortOrder> type in
       * TYPE_SORTORDER declares; the generic cast is unchecked, as in getChannelIds.
       */
      public java.util.List<java.util.Map<java.lang.String,Object>> getSortOrder() {
         return (java.util.List<java.util.Map<java.lang.String,Object>>) getAttribute(ATTR_SORTORDER);
      }
   
      public void setSortOrder(java.util.List<java.util.Map<java.lang.String,Object>> sortOrder) {
         setAttribute(ATTR_SORTORDER, sortOrder);
      }
      
   }
   
   
   
   /**
    * Reply to PageJournals, carrying one page of journals together with the total across all
    * pages.
    */
   class PageJournalsResponse extends ClientEvent {
      public static final String NAME = "journal:PageJournalsResponse";
      public static final String ATTR_TOTALCOUNT = "totalCount";
      public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
   
      public static final String ATTR_JOURNALS = "journals";
      public static final AttributeType TYPE_JOURNALS = AttributeTypes.parse("list<Journal>");
   
      public PageJournalsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
   
      public PageJournalsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   
      /**
       * Same copy rule as CreateJournalResponse: the type and address are carried over and the
       * attributes go into a fresh map.
       */
      public PageJournalsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   
      /**
       * The cast is to Long, so a totalCount held as another numeric type, such as Integer, fails
       * here with ClassCastException rather than being converted.
       */
      public java.lang.Long getTotalCount() {
         return (java.lang.Long) getAttribute(ATTR_TOTALCOUNT);
      }
   
      
      /**
       * Each journal is a map of its attributes; the list is only the requested page, while
       * getTotalCount counts every match.
       */
      public java.util.List<java.util.Map<java.lang.String,Object>> getJournals() {
         return (java.util.List<java.util.Map<java.lang.String,Object>>) getAttribute(ATTR_JOURNALS);
      }
   
   }
   
   
   /**
    * The entry type travels as a plain string and should be one of the ENTRYTYPE_ constants of
    * AddJournalEntryRequest; attachments are maps standing for FileData objects.
    */
   @Command(
      value = CMD_ADDJOURNALENTRY,
      parameters = { "channelId", "entryTime", "creator", "entryType", "foreignEntityId", "attachments", "content" }
   )
   ClientFuture<AddJournalEntryResponse> addJournalEntry(String channelId, java.util.Date entryTime, String creator, String entryType, String foreignEntityId, List<java.util.Map<java.lang.String,Object>> attachments, String content);
   
   /**
    * Carries one new journal entry; according to the DEFINITION descriptions, the entryType
    * attribute decides what foreignEntityId and content refer to.
    */
   class AddJournalEntryRequest extends ClientRequest {
   	  public static final String NAME = CMD_ADDJOURNALENTRY;
   	  public static final int SINCE_API = 11;
   
      public static final String ATTR_CHANNELID = "channelId";
      public static final AttributeType TYPE_CHANNELID = AttributeTypes.parse("string");
   
      public static final String ATTR_ENTRYTIME = "entryTime";
      public static final AttributeType TYPE_ENTRYTIME = AttributeTypes.parse("timestamp");
   
      public static final String ATTR_CREATOR = "creator";
      public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
   
      public static final String ATTR_ENTRYTYPE = "entryType";
      /**
       * Built with enumOf rather than parse. Its value list must match both the ENTRYTYPE_
       * constants below and the addEnumValue calls in DEFINITION: MANUAL, AUDIO and TEXT.
       */
      public static final AttributeType TYPE_ENTRYTYPE = AttributeTypes.enumOf(Arrays.asList("MANUAL", "AUDIO", "TEXT"));
      /**
       * Pass these constants to setEntryType instead of literal strings, so the value stays one of
       * the members listed in TYPE_ENTRYTYPE.
       */
      public static final String ENTRYTYPE_MANUAL = "MANUAL";
      public static final String ENTRYTYPE_AUDIO = "AUDIO";
      public static final String ENTRYTYPE_TEXT = "TEXT";
   
      public static final String ATTR_FOREIGNENTITYID = "foreignEntityId";
      public static final AttributeType TYPE_FOREIGNENTITYID = AttributeTypes.parse("string");
   
      public static final String ATTR_ATTACHMENTS = "attachments";
      public static final AttributeType TYPE_ATTACHMENTS = AttributeTypes.parse("list<FileData>");
   
      public static final String ATTR_CONTENT = "content";
      public static final AttributeType TYPE_CONTENT = AttributeTypes.parse("string");
   
   
      public AddJournalEntryRequest() {
         setCommand(CMD_ADDJOURNALENTRY);
      }
   
   
      
      public java.lang.String getChannelId() {
         return (java.lang.String) getAttribute(ATTR_CHANNELID);
      }
   
      public void setChannelId(java.lang.String channelId) {
         setAttribute(ATTR_CHANNELID, channelId);
      }
      
   
      
      public java.util.Date getEntryTime() {
         return (java.util.Date) getAttribute(ATTR_ENTRYTIME);
      }
   
      public void setEntryTime(java.util.Date entryTime) {
         setAttribute(ATTR_ENTRYTIME, entryTime);
      }
      
   
      
      public java.lang.String getCreator() {
         return (java.lang.String) getAttribute(ATTR_CREATOR);
      }
   
      public void setCreator(java.lang.String creator) {
         setAttribute(ATTR_CREATOR, creator);
      }
      
   
      
      public java.lang.String getEntryType() {
         return (java.lang.String) getAttribute(ATTR_ENTRYTYPE);
      }
   
      /**
       * Accepts any string; the enum type in TYPE_ENTRYTYPE is declared in this class but is not
       * checked by this setter.
       */
      public void setEntryType(java.lang.String entryType) {
         setAttribute(ATTR_ENTRYTYPE, entryType);
      }
      
   
      
      public java.lang.String getForeignEntityId() {
         return (java.lang.String) getAttribute(ATTR_FOREIGNENTITYID);
      }
   
      public void setForeignEntityId(java.lang.String foreignEntityId) {
         setAttribute(ATTR_FOREIGNENTITYID, foreignEntityId);
      }
      
   
      
      public java.util.List<java.util.Map<java.lang.String,Object>> getAttachments() {
         return (java.util.List<java.util.Map<java.lang.String,Object>>) getAttribute(ATTR_ATTACHMENTS);
      }
   
      /**
       * Each map stands for one FileData object; the DEFINITION description limits attachments to
       * MANUAL entries, which this setter does not check.
       */
      public void setAttachments(java.util.List<java.util.Map<java.lang.String,Object>> attachments) {
         setAttribute(ATTR_ATTACHMENTS, attachments);
      }
      
   
      
      public java.lang.String getContent() {
         return (java.lang.String) getAttribute(ATTR_CONTENT);
      }
   
      public void setContent(java.lang.String content) {
         setAttribute(ATTR_CONTENT, content);
      }
      
   }
   
   
   
   /**
    * Wraps the AddJournalEntry reply, whose journalEntry attribute has the same
    * JournalEntryDescriptor type that JournalEntryAddedEvent carries.
    */
   class AddJournalEntryResponse extends ClientEvent {
      public static final String NAME = "journal:AddJournalEntryResponse";
      public static final String ATTR_JOURNALENTRY = "journalEntry";
      public static final AttributeType TYPE_JOURNALENTRY = AttributeTypes.parse("JournalEntryDescriptor");
   
      public AddJournalEntryResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
   
      public AddJournalEntryResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   
      /**
       * Same copy rule as the other responses: type and address from the source event, attributes
       * in a new HashMap.
       */
      public AddJournalEntryResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   
      /**
       * Returns the descriptor of the created entry as a map of its fields, cast without checking
       * the key and value types.
       */
      public java.util.Map<java.lang.String,Object> getJournalEntry() {
         return (java.util.Map<java.lang.String,Object>) getAttribute(ATTR_JOURNALENTRY);
      }
   
   }
   
   
   /**
    * Takes only three arguments: the target entry is named by its ID alone, not by its channel or
    * journal.
    */
   @Command(
      value = CMD_ADDJOURNALENTRYCOMMENT,
      parameters = { "journalEntryId", "creator", "comment" }
   )
   ClientFuture<AddJournalEntryCommentResponse> addJournalEntryComment(String journalEntryId, String creator, String comment);
   
   /**
    * Carries a comment for an existing journal entry, using the same NAME and SINCE_API pattern as
    * the other request classes.
    */
   class AddJournalEntryCommentRequest extends ClientRequest {
   	  public static final String NAME = CMD_ADDJOURNALENTRYCOMMENT;
   	  public static final int SINCE_API = 11;
   
      public static final String ATTR_JOURNALENTRYID = "journalEntryId";
      public static final AttributeType TYPE_JOURNALENTRYID = AttributeTypes.parse("string");
   
      public static final String ATTR_CREATOR = "creator";
      public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
   
      public static final String ATTR_COMMENT = "comment";
      public static final AttributeType TYPE_COMMENT = AttributeTypes.parse("string");
   
   
      /**
       * As with the other requests, the constructor sets the command, so the setters only have to
       * fill in attributes.
       */
      public AddJournalEntryCommentRequest() {
         setCommand(CMD_ADDJOURNALENTRYCOMMENT);
      }
   
   
      
      public java.lang.String getJournalEntryId() {
         return (java.lang.String) getAttribute(ATTR_JOURNALENTRYID);
      }
   
      public void setJournalEntryId(java.lang.String journalEntryId) {
         setAttribute(ATTR_JOURNALENTRYID, journalEntryId);
      }
      
   
      
      public java.lang.String getCreator() {
         return (java.lang.String) getAttribute(ATTR_CREATOR);
      }
   
      public void setCreator(java.lang.String creator) {
         setAttribute(ATTR_CREATOR, creator);
      }
      
   
      
      public java.lang.String getComment() {
         return (java.lang.String) getAttribute(ATTR_COMMENT);
      }
   
      public void setComment(java.lang.String comment) {
         setAttribute(ATTR_COMMENT, comment);
      }
      
   }
   
   
   
   /**
    * Wraps the AddJournalEntryComment reply; its descriptor type matches the one carried by
    * JournalEntryCommentAddedEvent.
    */
   class AddJournalEntryCommentResponse extends ClientEvent {
      public static final String NAME = "journal:AddJournalEntryCommentResponse";
      public static final String ATTR_JOURNALENTRYCOMMENT = "journalEntryComment";
      public static final AttributeType TYPE_JOURNALENTRYCOMMENT = AttributeTypes.parse("JournalEntryCommentDescriptor");
   
      public AddJournalEntryCommentResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
   
      public AddJournalEntryCommentResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }
   
      /**
       * Same copy rule as the other responses; the source event's own type is kept.
       */
      public AddJournalEntryCommentResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   
      public java.util.Map<java.lang.String,Object> getJournalEntryComment() {
         return (java.util.Map<java.lang.String,Object>) getAttribute(ATTR_JOURNALENTRYCOMMENT);
      }
   
   }
   
   
   /**
    * Represents a pushed JournalEntryAdded event rather than a reply to a command, so every
    * constructor fixes the type to NAME.
    */
   class JournalEntryAddedEvent extends ClientEvent {
      public static final String NAME = "journal:JournalEntryAdded";
      public static final String ATTR_JOURNALENTRY = "journalEntry";
      public static final AttributeType TYPE_JOURNALENTRY = AttributeTypes.parse("JournalEntryDescriptor");
   
      public JournalEntryAddedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }
   
      public JournalEntryAddedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }
   
      /**
       * Copies the address and puts the attributes into a new HashMap, but takes NAME as the type,
       * so wrapping an event of any other type still yields a JournalEntryAdded event.
       */
      public JournalEntryAddedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   
      /**
       * Returns the same payload type as AddJournalEntryResponse.getJournalEntry, so code handling
       * a created entry can read either one.
       */
      public java.util.Map<java.lang.String,Object> getJournalEntry() {
         return (java.util.Map<java.lang.String,Object>) getAttribute(ATTR_JOURNALENTRY);
      }
   
   }
   
   
   /**
    * Pushed counterpart of AddJournalEntryCommentResponse, with its type fixed to NAME in each
    * constructor.
    */
   class JournalEntryCommentAddedEvent extends ClientEvent {
      public static final String NAME = "journal:JournalEntryCommentAdded";
      public static final String ATTR_JOURNALENTRYCOMMENT = "journalEntryComment";
      public static final AttributeType TYPE_JOURNALENTRYCOMMENT = AttributeTypes.parse("JournalEntryCommentDescriptor");
   
      public JournalEntryCommentAddedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }
   
      public JournalEntryCommentAddedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }
   
      /**
       * As in JournalEntryAddedEvent, the source event's type is dropped and replaced by NAME; the
       * attribute map is copied and the values are shared.
       */
      public JournalEntryCommentAddedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   
      /**
       * Returns the new comment's descriptor as a map, cast without checking its key and value
       * types.
       */
      public java.util.Map<java.lang.String,Object> getJournalEntryComment() {
         return (java.util.Map<java.lang.String,Object>) getAttribute(ATTR_JOURNALENTRYCOMMENT);
      }
   
   }
   
}
