/*
 * Declares the client-side contract for a service in the "file" namespace with three commands:
 * requesting a pre-signed URL for a file, creating a file data record, and paging through file
 * data records. DEFINITION describes every method's parameters and return values using the ATTR_
 * constants of the nested request and response classes, so the wire keys in the description and in
 * the accessors come from one place. Each @Command method names a request NAME and lists attribute
 * names in the same order as its Java arguments. Request classes extend ClientRequest, fix their
 * command in the constructor and store each value as an attribute under its ATTR_ key. Response
 * classes extend ClientEvent and read those attributes back with casts.
 */
package com.valrotra.client.service;

import talvator.icetak.FileDataAction;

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
 * Service APIs for managing file's metadata.
 *
 */
public interface FileDataService extends Service {

   /**
    * Prefix of every command and event name in this interface. For example, "file" plus
    * ":GetPresignedUrl" gives the request NAME and CMD_GETPRESIGNEDURL.
    */
   public static final String NAMESPACE = "file";
   /**
    * Service name registered in DEFINITION. The namespace above is registered separately.
    */
   public static final String NAME = "FileDataService";

   /**
    * The CMD_ strings hold the same text as the NAME constant of the matching request class.
    * Changing one without the other makes them disagree.
    */
   public static final String CMD_CREATEFILEDATA = "file:CreateFileData";
   public static final String CMD_GETPRESIGNEDURL = "file:GetPresignedUrl";
   public static final String CMD_PAGEFILEDATA = "file:PageFileData";

   /**
    * Built once, when the interface is initialised, by chaining builders: one addMethod per
    * command, one addParameter per request attribute and one addReturnValue per response
    * attribute. Names come from the nested classes' ATTR_ constants, so renaming a key there
    * changes the definition too. Enum parameters carry both a spelled-out type string and one
    * addEnumValue per constant. When a value is added or removed, both places must change, and so
    * must the matching enumOf list in the request class. The fileDataType and dataType enums list
    * the same 19 values in the same order.
    */
   public static final ServiceDefinition DEFINITION =
    	Definitions.serviceBuilder()
    		.withName(NAME)
    		.withNamespace(NAMESPACE)
    		.withDescription("Service APIs for managing file's metadata.")
    		.withVersion("1.0")
    		// methods
    		.addMethod(Definitions.methodBuilder()
    				.withName("GetPresignedUrl")
    				.withDescription("Get a pre-signed URL that is valid for an expiration time and only allows certain actions on file.")
    				.addParameter(Definitions.parameterBuilder()
    	                    .withName(GetPresignedUrlRequest.ATTR_ACTION)
    	                    .withDescription("Allowed action on file.")
    	                    .withType("enum<UPLOAD,DOWNLOAD,DELETE>")
    	                    .addEnumValue(GetPresignedUrlRequest.ACTION_UPLOAD)
    	                    .addEnumValue(GetPresignedUrlRequest.ACTION_DOWNLOAD)
    	                    .addEnumValue(GetPresignedUrlRequest.ACTION_DELETE)
    	                    .build())
    				.addParameter(Definitions.parameterBuilder()
    	                    .withName(GetPresignedUrlRequest.ATTR_FILEDATAID)
    	                    .withDescription("Must be provided for DOWNLOAD and DELETE actions")
    	                    .withType("string")
    	                    .build())
    				.addParameter(Definitions.parameterBuilder()
                    		 .withName(GetPresignedUrlRequest.ATTR_EXPIRY)
                             .withDescription("The expiry time (in minutes) of the Url.")
                             .withType("int")
                             .build())
                    .addParameter(Definitions.parameterBuilder()
                            .withName(GetPresignedUrlRequest.ATTR_FILEDATATYPE)
                            .withDescription("Should be provided for UPLOAD actions to determine the appropriate FileStorage.  Otherwise default FileStorage will be used.")
                            .withType("enum<AUDIO_GREETING,AUDIO_PIN_PROMPT,AUDIO_ENTITY_NAME,AUDIO_ALERT,AUDIT_LOG_REPORT,TEXT_MESSAGE_ATTACHMENT,CHANNEL_JOURNAL_ENTRY_ATTACHMENT,DATA_BACKUP_ARCHIVE,DATA_RESTORE,ICE_MODULE,ICE_JOURNAL_EXPORT,CLIENT_LOG,ARCHIVED_RECORDINGS_EXPORT,CALL_DURATION_RECORD_REPORT,ENTITY_DATA_EXPORT,ARCHIVED_RECORDING_ENTRY,AI_VOICE_MODEL,AI_TRANSCRIPTION_MODEL,AI_TRANSLATION_MODEL>")
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AUDIO_GREETING)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AUDIO_PIN_PROMPT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AUDIO_ENTITY_NAME)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AUDIO_ALERT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AUDIT_LOG_REPORT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_TEXT_MESSAGE_ATTACHMENT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_DATA_BACKUP_ARCHIVE)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_DATA_RESTORE)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_ICE_MODULE)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_ICE_JOURNAL_EXPORT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_CLIENT_LOG)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_ARCHIVED_RECORDINGS_EXPORT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_CALL_DURATION_RECORD_REPORT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_ENTITY_DATA_EXPORT)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_ARCHIVED_RECORDING_ENTRY)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AI_VOICE_MODEL)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AI_TRANSCRIPTION_MODEL)
                            .addEnumValue(GetPresignedUrlRequest.FILEDATATYPE_AI_TRANSLATION_MODEL)
                            .build())
    				.addReturnValue(Definitions.parameterBuilder()
    						.withName(GetPresignedUrlResponse.ATTR_URL)
    						.withDescription("The URL generated.")          						
    						.withType("string")
    						.build())
    				.addReturnValue(Definitions.parameterBuilder()
    						.withName(GetPresignedUrlResponse.ATTR_FILESTORAGENAME)
    						.withDescription("Name of persisted file in file storage. Used to link file in file storage with file representation in Arcus. Will be returned only for UPLOAD link.")          						
    						.withType("string")
    						.build())
    				.build())
    		.addMethod(Definitions.methodBuilder()
    				.withName("CreateFileData")
    				.withDescription("Create a new file data record.")
    				.addParameter(Definitions.parameterBuilder()
                    		 .withName(CreateFileDataRequest.ATTR_ORGANIZATIONID)
                             .withDescription("The ID of the organization that this file belongs to.")
                             .withType("string")
                             .build())      
    				.addParameter(Definitions.parameterBuilder()
                   		 	 .withName(CreateFileDataRequest.ATTR_NAME)
                             .withDescription("The name of the file.")
                             .withType("string")
                             .build())
            		 .addParameter(Definitions.parameterBuilder()
                   		 	 .withName(CreateFileDataRequest.ATTR_FILESTORAGENAME)
                             .withDescription("The name of the file in file storage.")
                             .withType("string")
                             .build())
                     .addParameter(Definitions.parameterBuilder()
               		 	 .withName(CreateFileDataRequest.ATTR_DESCRIPTION)
                         .withDescription("The description of the file.")
                         .withType("string")
                         .build())
	                 .addParameter(Definitions.parameterBuilder()
	           		 	 .withName(CreateFileDataRequest.ATTR_CONTENTTYPE)
	                     .withDescription("Standard MIME types such as “audio/wav”, “image/gif”, etc.")
	                     .withType("string")
	                     .build())
	                 .addParameter(Definitions.parameterBuilder()
	           		 	 .withName(CreateFileDataRequest.ATTR_DATATYPE)
	                     .withDescription("The internal type of file data.")
	                     .withType("enum<AUDIO_GREETING,AUDIO_PIN_PROMPT,AUDIO_ENTITY_NAME,AUDIO_ALERT,AUDIT_LOG_REPORT,TEXT_MESSAGE_ATTACHMENT,CHANNEL_JOURNAL_ENTRY_ATTACHMENT,DATA_BACKUP_ARCHIVE,DATA_RESTORE,ICE_MODULE,ICE_JOURNAL_EXPORT,CLIENT_LOG,ARCHIVED_RECORDINGS_EXPORT,CALL_DURATION_RECORD_REPORT,ENTITY_DATA_EXPORT,ARCHIVED_RECORDING_ENTRY,AI_VOICE_MODEL,AI_TRANSCRIPTION_MODEL,AI_TRANSLATION_MODEL>")
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AUDIO_GREETING)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AUDIO_PIN_PROMPT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AUDIO_ENTITY_NAME)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AUDIO_ALERT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AUDIT_LOG_REPORT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_TEXT_MESSAGE_ATTACHMENT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_DATA_BACKUP_ARCHIVE)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_DATA_RESTORE)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_ICE_MODULE)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_ICE_JOURNAL_EXPORT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_CLIENT_LOG)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_ARCHIVED_RECORDINGS_EXPORT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_CALL_DURATION_RECORD_REPORT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_ENTITY_DATA_EXPORT)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_ARCHIVED_RECORDING_ENTRY)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AI_VOICE_MODEL)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AI_TRANSCRIPTION_MODEL)
	                     .addEnumValue(CreateFileDataRequest.DATATYPE_AI_TRANSLATION_MODEL)
	                     .build())
             		 .addParameter(Definitions.parameterBuilder()
               		 	 .withName(CreateFileDataRequest.ATTR_METADATA)
                         .withDescription("A set of client-defined custom key/value attribute pairs that can be used to describe the configuration or use of this file.")
                         .withType("map<string>")
                         .build())
             		 .addParameter(Definitions.parameterBuilder()
	           		 	 .withName(CreateFileDataRequest.ATTR_EXPIRATIONTIME)
	                     .withDescription("A timestamp representing the expiration time.")
	                     .withType("timestamp")
	                     .build())                     
    				.addReturnValue(Definitions.parameterBuilder()
    						.withName(CreateFileDataResponse.ATTR_FILEDATA)
    						.withDescription("The new file data record.")          						
    						.withType("FileData")
    						.build())
    				.build())
    		.addMethod(Definitions.methodBuilder()
    				.withName("PageFileData")
    				.withDescription("Enumerate the FileData objects sorted by file name in ASC order")
    				.addParameter(Definitions.parameterBuilder()
                    		 .withName(PageFileDataRequest.ATTR_ORGANIZATIONID)
                             .withDescription("The ID of the Organization whose FileData database is being queried. When not specified, the default Organization is implied.")
                             .withType("string")
                             .build())      
    				 .addParameter(Definitions.parameterBuilder()
                       		 .withName(PageFileDataRequest.ATTR_PAGENUMBER)
                             .withDescription("The page number to retrieve. When not specified, 0 will be used.")
                             .withType("int")
                             .build())
            		  .addParameter(Definitions.parameterBuilder()
                        		 .withName(PageFileDataRequest.ATTR_PAGESIZE)
                                 .withDescription("The size (in number of Person entities) to retrieve. When not specified, 10 will be used.")
                                 .withType("int")
                                 .build())    
                      .addParameter(Definitions.parameterBuilder()
              		 	 .withName(PageFileDataRequest.ATTR_FILTER)
                           .withDescription("A map of FileData attribute to expected value. FileData list returned will be filtered by this value. For example, to page only audio alert files, provide a Map containing the key 'dataType' and the value 'AUDIO_ALERT'. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.")
                           .withType("map<string>")
                           .build())
    				.addReturnValue(Definitions.parameterBuilder()
  			   			 	.withName(PageFileDataResponse.ATTR_TOTALCOUNT)
  			   			 	.withDescription("The total number of FileData entities defined in the given organization. Divide this by the pageSize to determine the number of pages available.")
  			   			 	.withType("long")
  			   			 	.build())
  			   		.addReturnValue(Definitions.parameterBuilder()
  				   		.withName(PageFileDataResponse.ATTR_FILEDATALIST)
					   	.withDescription("An array of FileData objects representing the requested page.")
					   	.withType("list<FileData>")
					   	.build())
    				.build())
    		.build();

     /**
      * The parameters array names action, fileDataId, expiry and fileDataType in the same order as
      * the Java arguments, so the two must be reordered together. The result is a ClientFuture
      * typed to GetPresignedUrlResponse. Per DEFINITION, fileDataId matters for DOWNLOAD and
      * DELETE, and fileDataType matters for UPLOAD.
      */
     @Command(
      value = GetPresignedUrlRequest.NAME,
      parameters = { GetPresignedUrlRequest.ATTR_ACTION, GetPresignedUrlRequest.ATTR_FILEDATAID, GetPresignedUrlRequest.ATTR_EXPIRY, GetPresignedUrlRequest.ATTR_FILEDATATYPE }
    )
    public ClientFuture<GetPresignedUrlResponse> getPresignedUrl(String action, String fileDataId, Integer expiry, String fileDataType);

    /** 
     * Event indicating success of <code>GetPresignedUrl</code>. 
     * <p>
     * see: FileDataService#DEFINITION
     * </p>
     */
    public static class GetPresignedUrlResponse extends ClientEvent {
        /**
         * Builds an empty response of the given event type from the given source address.
         * Attributes are added by the superclass.
         */
        public GetPresignedUrlResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }

        /**
         * Builds the response around an existing attribute map, which the url and fileStorageName
         * getters read by key.
         */
        public GetPresignedUrlResponse(String type, String sourceAddress, Map<String,Object> attributes) {
            super(type, sourceAddress, attributes);
        }

        /**
         * Turns a generic ClientEvent into this typed response. Type and source address are
         * carried over, and the attributes are passed as a new HashMap copy. That copy is shallow,
         * so nested maps and lists are still shared with the original event.
         */
        public GetPresignedUrlResponse(ClientEvent event) {
            this(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }

        /**
         * Wire key of the generated URL. It matches the "url" return value in DEFINITION.
         */
        public static final String ATTR_URL = "url";
        /**
         * Parsed once, in the static block below, from the same "string" type text that DEFINITION
         * uses for this return value.
         */
        public static final AttributeType TYPE_URL;
        static {
            TYPE_URL = AttributeTypes.parse("string");
        }

        /**
         * Casts the stored attribute to String. A value of another type would raise
         * ClassCastException here.
         */
        public String getUrl() {
            return (String) getAttribute(ATTR_URL);
        }

        /**
         * Holds the same key text as CreateFileDataRequest.ATTR_FILESTORAGENAME. The storage name
         * from an UPLOAD response can therefore be passed straight to createFileData as its
         * fileStorageName argument, which links the stored file to its record.
         */
        public static final String ATTR_FILESTORAGENAME = "fileStorageName";
        public static final AttributeType TYPE_FILESTORAGENAME;
        static {
            TYPE_FILESTORAGENAME = AttributeTypes.parse("string");
        }

        /**
         * Returns whatever the event holds under "fileStorageName", cast to String. The definition
         * describes it as present only for UPLOAD links.
         */
        public String getFileStorageName() {
            return (String) getAttribute(ATTR_FILESTORAGENAME);
        }

        /**
         * Event type of a successful reply, formed from the request NAME plus "Response".
         */
        public static final String NAME = "file:GetPresignedUrlResponse";
    }
     /**
     * Event indicating a request by this client to <code>GetPresignedUrl</code>. 
     * <p>
     * see: FileDataService#DEFINITION
     * </p>
     */
    public static class GetPresignedUrlRequest extends ClientRequest {
        /**
         * Fixes the command to "file:GetPresignedUrl" when the request is created. Every other
         * attribute stays unset until its setter is called.
         */
        public GetPresignedUrlRequest() {
            setCommand(GetPresignedUrlRequest.NAME);
        }
        /**
         * Wire key of the action. Its allowed values are the three ACTION_ constants below, which
         * are also the enum values in DEFINITION.
         */
        public static final String ATTR_ACTION = "action";
        public static final String ACTION_UPLOAD = "UPLOAD";
        public static final String ACTION_DOWNLOAD = "DOWNLOAD";
        public static final String ACTION_DELETE = "DELETE";

        public static final AttributeType TYPE_ACTION;
        static {
            // Enum type built from exactly the three ACTION_ constants, in the same order as the
            // addEnumValue calls in DEFINITION.
            TYPE_ACTION = AttributeTypes.enumOf(Arrays.asList(GetPresignedUrlRequest.ACTION_UPLOAD, GetPresignedUrlRequest.ACTION_DOWNLOAD, GetPresignedUrlRequest.ACTION_DELETE));
        }

        /**
         * Typed as the FileDataAction enum rather than as a String like the ACTION_ constants, so
         * it cannot be handed to setAction directly.
         */
        public static final FileDataAction ATTR_ACTION_DEFAULT = FileDataAction.DOWNLOAD;

        public String getAction() {
            return (String) getAttribute(ATTR_ACTION);
        }

        /**
         * Stores the raw string as given. Nothing in this setter checks it against TYPE_ACTION, so
         * a misspelled action is stored unchanged.
         */
        public void setAction(String value) {
            setAttribute(ATTR_ACTION, value);
        }

        /**
         * Identifies the existing record that a DOWNLOAD or DELETE URL refers to. For UPLOAD it
         * can stay unset.
         */
        public static final String ATTR_FILEDATAID = "fileDataId";

        public static final AttributeType TYPE_FILEDATAID;
        static {
            TYPE_FILEDATAID = AttributeTypes.parse("string");
        }

        public String getFileDataId() {
            return (String) getAttribute(ATTR_FILEDATAID);
        }

        /**
         * Stores the id string under "fileDataId" without any checking.
         */
        public void setFileDataId(String value) {
            setAttribute(ATTR_FILEDATAID, value);
        }

        /**
         * Lifetime of the URL in minutes, per DEFINITION. For example, an expiry of 10 asks for a
         * URL that stays valid for ten minutes.
         */
        public static final String ATTR_EXPIRY = "expiry";

        /**
         * Smallest expiry this class declares: one minute. The setter does not enforce it.
         */
        public static final int ATTR_EXPIRY_MIN = 1;

        public static final AttributeType TYPE_EXPIRY;
        static {
            TYPE_EXPIRY = AttributeTypes.parse("int");
        }

        /**
         * Expiry declared as the default, in minutes. It is not applied by the constructor; an
         * unset expiry remains absent from the attributes.
         */
        public static final int ATTR_EXPIRY_DEFAULT = 10;

        /**
         * Returns a boxed Integer, so callers must handle an unset expiry rather than unboxing it
         * straight into an int.
         */
        public Integer getExpiry() {
            return (Integer) getAttribute(ATTR_EXPIRY);
        }

        /**
         * Takes a boxed Integer, so a null argument can be stored as the value.
         */
        public void setExpiry(Integer value) {
            setAttribute(ATTR_EXPIRY, value);
        }

        /**
         * Wire key of the data type used for UPLOAD. Per DEFINITION, it selects the file storage,
         * and the default storage is used when it is unset.
         */
        public static final String ATTR_FILEDATATYPE = "fileDataType";
        /**
         * These constants spell exactly the same strings as the DATATYPE_ constants of
         * CreateFileDataRequest. A value used when requesting an UPLOAD URL can therefore be
         * reused as the dataType of the record created afterwards.
         */
        public static final String FILEDATATYPE_AUDIO_GREETING = "AUDIO_GREETING";
        public static final String FILEDATATYPE_AUDIO_PIN_PROMPT = "AUDIO_PIN_PROMPT";
        public static final String FILEDATATYPE_AUDIO_ENTITY_NAME = "AUDIO_ENTITY_NAME";
        public static final String FILEDATATYPE_AUDIO_ALERT = "AUDIO_ALERT";
        public static final String FILEDATATYPE_AUDIT_LOG_REPORT = "AUDIT_LOG_REPORT";
        public static final String FILEDATATYPE_TEXT_MESSAGE_ATTACHMENT = "TEXT_MESSAGE_ATTACHMENT";
        public static final String FILEDATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT = "CHANNEL_JOURNAL_ENTRY_ATTACHMENT";
        public static final String FILEDATATYPE_DATA_BACKUP_ARCHIVE = "DATA_BACKUP_ARCHIVE";
        public static final String FILEDATATYPE_DATA_RESTORE = "DATA_RESTORE";
        public static final String FILEDATATYPE_ICE_MODULE = "ICE_MODULE";
        public static final String FILEDATATYPE_ICE_JOURNAL_EXPORT = "ICE_JOURNAL_EXPORT";
        public static final String FILEDATATYPE_CLIENT_LOG = "CLIENT_LOG";
        public static final String FILEDATATYPE_ARCHIVED_RECORDINGS_EXPORT = "ARCHIVED_RECORDINGS_EXPORT";
        public static final String FILEDATATYPE_CALL_DURATION_RECORD_REPORT = "CALL_DURATION_RECORD_REPORT";
        public static final String FILEDATATYPE_ENTITY_DATA_EXPORT = "ENTITY_DATA_EXPORT";
        public static final String FILEDATATYPE_ARCHIVED_RECORDING_ENTRY = "ARCHIVED_RECORDING_ENTRY";
        public static final String FILEDATATYPE_AI_VOICE_MODEL = "AI_VOICE_MODEL";
        public static final String FILEDATATYPE_AI_TRANSCRIPTION_MODEL = "AI_TRANSCRIPTION_MODEL";
        public static final String FILEDATATYPE_AI_TRANSLATION_MODEL = "AI_TRANSLATION_MODEL";

        public static final AttributeType TYPE_FILEDATATYPE;
        static {
            // Enum type of the 19 FILEDATATYPE_ constants, in the same order as the addEnumValue
            // list and the enum type string in DEFINITION. A value added to one of these three
            // lists must be added to the other two.
            TYPE_FILEDATATYPE = AttributeTypes.enumOf(Arrays.asList(GetPresignedUrlRequest.FILEDATATYPE_AUDIO_GREETING, GetPresignedUrlRequest.FILEDATATYPE_AUDIO_PIN_PROMPT, GetPresignedUrlRequest.FILEDATATYPE_AUDIO_ENTITY_NAME, GetPresignedUrlRequest.FILEDATATYPE_AUDIO_ALERT, GetPresignedUrlRequest.FILEDATATYPE_AUDIT_LOG_REPORT, GetPresignedUrlRequest.FILEDATATYPE_TEXT_MESSAGE_ATTACHMENT, GetPresignedUrlRequest.FILEDATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT, GetPresignedUrlRequest.FILEDATATYPE_DATA_BACKUP_ARCHIVE, GetPresignedUrlRequest.FILEDATATYPE_DATA_RESTORE, GetPresignedUrlRequest.FILEDATATYPE_ICE_MODULE, GetPresignedUrlRequest.FILEDATATYPE_ICE_JOURNAL_EXPORT, GetPresignedUrlRequest.FILEDATATYPE_CLIENT_LOG, GetPresignedUrlRequest.FILEDATATYPE_ARCHIVED_RECORDINGS_EXPORT, GetPresignedUrlRequest.FILEDATATYPE_CALL_DURATION_RECORD_REPORT, GetPresignedUrlRequest.FILEDATATYPE_ENTITY_DATA_EXPORT, GetPresignedUrlRequest.FILEDATATYPE_ARCHIVED_RECORDING_ENTRY, GetPresignedUrlRequest.FILEDATATYPE_AI_VOICE_MODEL, GetPresignedUrlRequest.FILEDATATYPE_AI_TRANSCRIPTION_MODEL, GetPresignedUrlRequest.FILEDATATYPE_AI_TRANSLATION_MODEL));
        }

        /**
         * Returns the raw stored string cast to String. It is not mapped back to one of the
         * constants.
         */
        public String getFileDataType() {
            return (String) getAttribute(ATTR_FILEDATATYPE);
        }

        /**
         * Stores the value without checking it against TYPE_FILEDATATYPE.
         */
        public void setFileDataType(String value) {
            setAttribute(ATTR_FILEDATATYPE, value);
        }

        /**
         * Value of 5 here, while CreateFileDataRequest and PageFileDataRequest declare 7.
         */
        public static final int SINCE_API = 5;

        public static final String NAME = "file:GetPresignedUrl";
    }     
     
    /**
     * The eight attribute names appear in the same order as the eight Java arguments, ending with
     * metadata and expirationTime. Adding a parameter means adding it to this array, to the
     * signature, to the request class and to DEFINITION.
     */
    @Command(
      value = CreateFileDataRequest.NAME,
      parameters = { CreateFileDataRequest.ATTR_ORGANIZATIONID, CreateFileDataRequest.ATTR_NAME, CreateFileDataRequest.ATTR_FILESTORAGENAME, CreateFileDataRequest.ATTR_DESCRIPTION, CreateFileDataRequest.ATTR_CONTENTTYPE, CreateFileDataRequest.ATTR_DATATYPE, CreateFileDataRequest.ATTR_METADATA, CreateFileDataRequest.ATTR_EXPIRATIONTIME }
    )
    public ClientFuture<CreateFileDataResponse> createFileData(String organizationId, String name, String fileStorageName, String description, String contentType, String dataType, Map<String,String> metadata, java.util.Date expirationTime);

    /** 
     * Event indicating success of <code>CreateFileData</code>. 
     * <p>
     * see: FileDataService#DEFINITION
     * </p>
     */
    public static class CreateFileDataResponse extends ClientEvent {
        /**
         * Builds an empty response of the given event type from the given source address.
         */
        public CreateFileDataResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }

        /**
         * Builds the response around an existing attribute map, read later by getFileData.
         */
        public CreateFileDataResponse(String type, String sourceAddress, Map<String,Object> attributes) {
            super(type, sourceAddress, attributes);
        }

        /**
         * Turns a generic ClientEvent into this typed response, using a shallow HashMap copy of
         * its attributes. The nested fileData map is still the same object as in the original
         * event.
         */
        public CreateFileDataResponse(ClientEvent event) {
            this(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }

        /**
         * Wire key of the created record. DEFINITION declares its type as "FileData", an object
         * type rather than a primitive.
         */
        public static final String ATTR_FILEDATA = "fileData";
        public static final AttributeType TYPE_FILEDATA;
        static {
            // Parsed from the type name "FileData", the same text DEFINITION gives this return
            // value.
            TYPE_FILEDATA = AttributeTypes.parse("FileData");
        }

        /**
         * The record comes back as a plain map of attribute name to value, not as a typed object.
         * The cast is unchecked, so a wrong element type only shows up when the caller reads a
         * value of the wrong kind.
         */
        public Map<String,Object> getFileData() {
            return (Map<String,Object>) getAttribute(ATTR_FILEDATA);
        }

        /**
         * Event type of a successful reply: the request NAME plus "Response".
         */
        public static final String NAME = "file:CreateFileDataResponse";
    }
    /**
     * Event indicating a request by this client to <code>CreateFileData</code>. 
     * <p>
     * see: FileDataService#DEFINITION
     * </p>
     */
    public static class CreateFileDataRequest extends ClientRequest {
        /**
         * Fixes the command to "file:CreateFileData". All eight fields start unset.
         */
        public CreateFileDataRequest() {
            setCommand(CreateFileDataRequest.NAME);
        }
        /**
         * Organization that the new record belongs to. It uses the same key text as
         * PageFileDataRequest.ATTR_ORGANIZATIONID, so records created for an organization can be
         * paged with the same id.
         */
        public static final String ATTR_ORGANIZATIONID = "organizationId";

        public static final AttributeType TYPE_ORGANIZATIONID;
        static {
            TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
        }

        public String getOrganizationId() {
            return (String) getAttribute(ATTR_ORGANIZATIONID);
        }

        public void setOrganizationId(String value) {
            setAttribute(ATTR_ORGANIZATIONID, value);
        }

        /**
         * Name of the file. PageFileData sorts its results by this name in ascending order.
         */
        public static final String ATTR_NAME = "name";

        public static final AttributeType TYPE_NAME;
        static {
            TYPE_NAME = AttributeTypes.parse("string");
        }

        public String getName() {
            return (String) getAttribute(ATTR_NAME);
        }

        public void setName(String value) {
            setAttribute(ATTR_NAME, value);
        }

        /**
         * Should carry the fileStorageName returned by an UPLOAD GetPresignedUrl response. That
         * value ties this record to the file already stored.
         */
        public static final String ATTR_FILESTORAGENAME = "fileStorageName";

        public static final AttributeType TYPE_FILESTORAGENAME;
        static {
            TYPE_FILESTORAGENAME = AttributeTypes.parse("string");
        }

        public String getFileStorageName() {
            return (String) getAttribute(ATTR_FILESTORAGENAME);
        }

        public void setFileStorageName(String value) {
            setAttribute(ATTR_FILESTORAGENAME, value);
        }
        
        /**
         * Free-text description, stored as given under "description".
         */
        public static final String ATTR_DESCRIPTION = "description";

        public static final AttributeType TYPE_DESCRIPTION;
        static {
            TYPE_DESCRIPTION = AttributeTypes.parse("string");
        }

        public String getDescription() {
            return (String) getAttribute(ATTR_DESCRIPTION);
        }

        public void setDescription(String value) {
            setAttribute(ATTR_DESCRIPTION, value);
        }
        
        /**
         * A MIME type string such as "audio/wav". It is stored as given; nothing here checks it
         * against the dataType.
         */
        public static final String ATTR_CONTENTTYPE = "contentType";

        public static final AttributeType TYPE_CONTENTTYPE;
        static {
            TYPE_CONTENTTYPE = AttributeTypes.parse("string");
        }

        public String getContentType() {
            return (String) getAttribute(ATTR_CONTENTTYPE);
        }

        public void setContentType(String value) {
            setAttribute(ATTR_CONTENTTYPE, value);
        }
        
        /**
         * The key text "dataType" is also what a PageFileData filter uses to select records by
         * type. For example, a filter of "dataType" to "AUDIO_ALERT" matches records created with
         * DATATYPE_AUDIO_ALERT.
         */
        public static final String ATTR_DATATYPE = "dataType";
        public static final String DATATYPE_AUDIO_GREETING = "AUDIO_GREETING";
        public static final String DATATYPE_AUDIO_PIN_PROMPT = "AUDIO_PIN_PROMPT";
        public static final String DATATYPE_AUDIO_ENTITY_NAME = "AUDIO_ENTITY_NAME";
        public static final String DATATYPE_AUDIO_ALERT = "AUDIO_ALERT";
        public static final String DATATYPE_AUDIT_LOG_REPORT = "AUDIT_LOG_REPORT";
        public static final String DATATYPE_TEXT_MESSAGE_ATTACHMENT = "TEXT_MESSAGE_ATTACHMENT";
        public static final String DATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT = "CHANNEL_JOURNAL_ENTRY_ATTACHMENT";
        public static final String DATATYPE_DATA_BACKUP_ARCHIVE = "DATA_BACKUP_ARCHIVE";
        public static final String DATATYPE_DATA_RESTORE = "DATA_RESTORE";
        public static final String DATATYPE_ICE_MODULE = "ICE_MODULE";
        public static final String DATATYPE_ICE_JOURNAL_EXPORT = "ICE_JOURNAL_EXPORT";
        public static final String DATATYPE_CLIENT_LOG = "CLIENT_LOG";
        public static final String DATATYPE_ARCHIVED_RECORDINGS_EXPORT = "ARCHIVED_RECORDINGS_EXPORT";
        public static final String DATATYPE_CALL_DURATION_RECORD_REPORT = "CALL_DURATION_RECORD_REPORT";
        public static final String DATATYPE_ENTITY_DATA_EXPORT = "ENTITY_DATA_EXPORT";
        public static final String DATATYPE_ARCHIVED_RECORDING_ENTRY = "ARCHIVED_RECORDING_ENTRY";
        public static final String DATATYPE_AI_VOICE_MODEL = "AI_VOICE_MODEL";
        public static final String DATATYPE_AI_TRANSCRIPTION_MODEL = "AI_TRANSCRIPTION_MODEL";
        public static final String DATATYPE_AI_TRANSLATION_MODEL = "AI_TRANSLATION_MODEL";

        public static final AttributeType TYPE_DATATYPE;
        static {
            // Enum type of the 19 DATATYPE_ constants, in the same order as the addEnumValue list
            // for this parameter in DEFINITION and as GetPresignedUrlRequest.TYPE_FILEDATATYPE.
            TYPE_DATATYPE = AttributeTypes.enumOf(Arrays.asList(CreateFileDataRequest.DATATYPE_AUDIO_GREETING, CreateFileDataRequest.DATATYPE_AUDIO_PIN_PROMPT, CreateFileDataRequest.DATATYPE_AUDIO_ENTITY_NAME, CreateFileDataRequest.DATATYPE_AUDIO_ALERT, CreateFileDataRequest.DATATYPE_AUDIT_LOG_REPORT, CreateFileDataRequest.DATATYPE_TEXT_MESSAGE_ATTACHMENT, CreateFileDataRequest.DATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT, CreateFileDataRequest.DATATYPE_DATA_BACKUP_ARCHIVE, CreateFileDataRequest.DATATYPE_DATA_RESTORE, CreateFileDataRequest.DATATYPE_ICE_MODULE, CreateFileDataRequest.DATATYPE_ICE_JOURNAL_EXPORT, CreateFileDataRequest.DATATYPE_CLIENT_LOG, CreateFileDataRequest.DATATYPE_ARCHIVED_RECORDINGS_EXPORT, CreateFileDataRequest.DATATYPE_CALL_DURATION_RECORD_REPORT, CreateFileDataRequest.DATATYPE_ENTITY_DATA_EXPORT, CreateFileDataRequest.DATATYPE_ARCHIVED_RECORDING_ENTRY, CreateFileDataRequest.DATATYPE_AI_VOICE_MODEL, CreateFileDataRequest.DATATYPE_AI_TRANSCRIPTION_MODEL, CreateFileDataRequest.DATATYPE_AI_TRANSLATION_MODEL));
        }

        public String getDataType() {
            return (String) getAttribute(ATTR_DATATYPE);
        }

        public void setDataType(String value) {
            setAttribute(ATTR_DATATYPE, value);
        }
        
        /**
         * Client-defined key/value pairs. Both keys and values are strings, matching the
         * "map<string>" type parsed below.
         */
        public static final String ATTR_METADATA = "metadata";

        public static final AttributeType TYPE_METADATA;
        static {
            TYPE_METADATA = AttributeTypes.parse("map<string>");
        }

        /**
         * Unchecked cast of the stored attribute to a string map. Non-string values inside it
         * would only fail where the caller reads them.
         */
        public Map<String,String> getMetadata() {
            return (Map<String,String>) getAttribute(ATTR_METADATA);
        }

        /**
         * Stores the map passed in under "metadata" without any checking.
         */
        public void setMetadata(Map<String,String> value) {
            setAttribute(ATTR_METADATA, value);
        }

        /**
         * Expiration of the record. DEFINITION types it as a timestamp, and the accessors below
         * carry it as java.util.Date.
         */
        public static final String ATTR_EXPIRATIONTIME = "expirationTime";

        public static final AttributeType TYPE_EXPIRATIONTIME;
        static {
            TYPE_EXPIRATIONTIME = AttributeTypes.parse("timestamp");
        }

        /**
         * Casts the stored attribute to java.util.Date. A value held in another form, such as a
         * number of milliseconds, would raise ClassCastException.
         */
        public java.util.Date getExpirationTime() {
            return (java.util.Date) getAttribute(ATTR_EXPIRATIONTIME);
        }

        public void setExpirationTime(java.util.Date value) {
            setAttribute(ATTR_EXPIRATIONTIME, value);
        }
        
        /**
         * Same value, 7, as PageFileDataRequest. GetPresignedUrlRequest declares 5.
         */
        public static final int SINCE_API = 7;

        public static final String NAME = "file:CreateFileData";
    }
    
     
     
    
    /**
     * Parameters follow the argument order: organizationId, pageNumber, pageSize, filter. Per
     * DEFINITION, pageNumber and pageSize fall back to 0 and 10 when left unset.
     */
    @Command(
    	      value = PageFileDataRequest.NAME,
    	      parameters = { PageFileDataRequest.ATTR_ORGANIZATIONID, PageFileDataRequest.ATTR_PAGENUMBER, PageFileDataRequest.ATTR_PAGESIZE, PageFileDataRequest.ATTR_FILTER }
    	  )
    public ClientFuture<PageFileDataResponse> pageFileData(String organizationId, Integer pageNumber, Integer pageSize, Map<String,String> filter);

    /** 
     * Event indicating success of <code>PageFileData</code>. 
     * <p>
     * see: FileDataService#DEFINITION
     * </p>
     */
    public static class PageFileDataResponse extends ClientEvent {
        /**
         * Builds an empty response of the given event type from the given source address.
         */
        public PageFileDataResponse(String type, String sourceAddress) {
            super(type, sourceAddress);
        }

        /**
         * Builds the response around an existing attribute map, read by the total count and list
         * getters.
         */
        public PageFileDataResponse(String type, String sourceAddress, Map<String,Object> attributes) {
            super(type, sourceAddress, attributes);
        }

        /**
         * Turns a generic ClientEvent into this typed response with a shallow HashMap copy of its
         * attributes. The returned fileDataList is still the original event's list.
         */
        public PageFileDataResponse(ClientEvent event) {
            this(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
        }

        /**
         * Count of all records, not just those on the page. For example, a totalCount of 25 with
         * pageSize 10 gives 2.5, rounded up to 3 pages, numbered 0 to 2.
         */
        public static final String ATTR_TOTALCOUNT = "totalCount";

        public static final AttributeType TYPE_TOTALCOUNT;
        static {
            // Parsed as "long", matching DEFINITION. The getter therefore casts to Long rather
            // than Integer.
            TYPE_TOTALCOUNT = AttributeTypes.parse("long");
        }

        /**
         * Casts the stored value to Long. A value stored as an Integer would raise
         * ClassCastException here.
         */
        public Long getTotalCount() {
            return (Long) getAttribute(ATTR_TOTALCOUNT);
        }

        /**
         * One map per FileData record on the requested page, in ascending file-name order per
         * DEFINITION.
         */
        public static final String ATTR_FILEDATALIST = "fileDataList";

        public static final AttributeType TYPE_FILEDATALIST;
        static {
            TYPE_FILEDATALIST = AttributeTypes.parse("list<FileData>");
        }

        /**
         * Unchecked cast of the stored attribute to a list of maps. Only the outer List type is
         * checked at runtime.
         */
        public List<Map<String,Object>> getFileDataList() {
            return (List<Map<String,Object>>) getAttribute(ATTR_FILEDATALIST);
        }

        public static final String NAME = "file:PageFileDataResponse";
    }
    /**
     * Event indicating a request by this client to <code>PageFileData</code>. 
     * <p>
     * see: FileDataService#DEFINITION
     * </p>
     */
    public static class PageFileDataRequest extends ClientRequest {
        /**
         * Fixes the command to "file:PageFileData". Organization, page number, page size and
         * filter all start unset.
         */
        public PageFileDataRequest() {
            setCommand(PageFileDataRequest.NAME);
        }
        /**
         * When unset, DEFINITION says the default organization is queried.
         */
        public static final String ATTR_ORGANIZATIONID = "organizationId";

        public static final AttributeType TYPE_ORGANIZATIONID;
        static {
            TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
        }

        public String getOrganizationId() {
            return (String) getAttribute(ATTR_ORGANIZATIONID);
        }

        public void setOrganizationId(String value) {
            setAttribute(ATTR_ORGANIZATIONID, value);
        }

        /**
         * Page numbers start at zero. For example, with pageSize 10, page 0 covers the first ten
         * records by name and page 2 covers the 21st to 30th.
         */
        public static final String ATTR_PAGENUMBER = "pageNumber";

        /**
         * Lowest page number declared. The setter does not enforce it.
         */
        public static final int ATTR_PAGENUMBER_MIN = 0;

        public static final AttributeType TYPE_PAGENUMBER;
        static {
            TYPE_PAGENUMBER = AttributeTypes.parse("int");
        }

        public Integer getPageNumber() {
            return (Integer) getAttribute(ATTR_PAGENUMBER);
        }

        public void setPageNumber(Integer value) {
            setAttribute(ATTR_PAGENUMBER, value);
        }

        public static final String ATTR_PAGESIZE = "pageSize";

        /**
         * Smallest page size declared: one record per page. Like the other minimums, it is
         * declared here and not checked by the setter.
         */
        public static final int ATTR_PAGESIZE_MIN = 1;

        public static final AttributeType TYPE_PAGESIZE;
        static {
            TYPE_PAGESIZE = AttributeTypes.parse("int");
        }

        /**
         * Returns a boxed Integer. Unset means the server-side default of 10 described in
         * DEFINITION.
         */
        public Integer getPageSize() {
            return (Integer) getAttribute(ATTR_PAGESIZE);
        }

        public void setPageSize(Integer value) {
            setAttribute(ATTR_PAGESIZE, value);
        }
        
        /**
         * Keys are FileData attribute names and values are matched exactly. For example, the key
         * text of CreateFileDataRequest.ATTR_DATATYPE with "AUDIT_LOG_REPORT" pages only audit log
         * reports.
         */
        public static final String ATTR_FILTER = "filter";

        public static final AttributeType TYPE_FILTER;
        static {
            TYPE_FILTER = AttributeTypes.parse("map<string>");
        }

        /**
         * Unchecked cast of the stored attribute to a string map.
         */
        public Map<String,String> getFilter() {
            return (Map<String,String>) getAttribute(ATTR_FILTER);
        }

        /**
         * Stores the filter map as given under "filter".
         */
        public void setFilter(Map<String,String> value) {
            setAttribute(ATTR_FILTER, value);
        }

        /**
         * Same value as CreateFileDataRequest.SINCE_API.
         */
        public static final int SINCE_API = 7;

        public static final String NAME = "file:PageFileData";
    }

     
}
