/*
 * Declares the client-side contract for file metadata records: string keys for each attribute, the
 * allowed data-type and status values, and a capability definition assembled from these. The
 * definition is built once from a builder chain and lists ten attributes, one command and one
 * response event. Annotated accessor methods bind Java getters and setters to the same attribute
 * keys, and delete() is bound to the delete command. DeleteRequest and DeleteResponse carry the
 * command name and event name that the definition registers, so these names must stay in step
 * across all three places.
 */
package com.valrotra.client.capability;

import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Every attribute key here begins with the "file:" prefix that NAMESPACE names; new keys should
 * follow that form so they line up with the definition entries.
 */
public interface FileData extends Capability {
	public static final String NAMESPACE = "file";
	public static final String NAME = "FileData";

	public static final String ATTR_ORGANIZATIONID = "file:organizationId";
	public static final String ATTR_CREATOR = "file:creator";
	public static final String ATTR_NAME = "file:name";
	public static final String ATTR_FILESTORAGENAME = "file:fileStorageName";
	public static final String ATTR_DESCRIPTION = "file:description";
	public static final String ATTR_CONTENTTYPE = "file:contentType";
	/**
	 * Values stored under this key are restricted by the definition to the DATATYPE_ constants
	 * below.
	 */
	public static final String ATTR_DATATYPE = "file:dataType";
	/**
	 * Declared as a timestamp in the definition and read back as a java.util.Date by
	 * getExpiredAt().
	 */
	public static final String ATTR_EXPIREDAT = "file:expiredAt";
	public static final String ATTR_STATUS = "file:status";
	/**
	 * Declared as map<string> in the definition, which matches the Map<String, String> returned by
	 * getMetadata().
	 */
	public static final String ATTR_METADATA = "file:metadata";	

	/**
	 * Each data type appears in three places: here, in the enum<...> type string, and in an
	 * addEnumValue call. Adding or removing one means editing all three so the type text and the
	 * registered values agree.
	 */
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

	/**
	 * Allowed values for ATTR_STATUS; the attribute is optional and has no setter on this
	 * interface, so clients only read it.
	 */
	public static final String STATUS_ACTIVE = "ACTIVE";
	public static final String STATUS_INACTIVE = "INACTIVE";
	
	public static final String CMD_DELETE = "file:Delete";

	public static final CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
				.withName(NAME)
				.withNamespace(NAMESPACE)
				.withDescription("A model of a file metadata.")
				.withVersion("1.0")
				.addAttribute(Definitions.attributeBuilder()
						.withName("file:organizationId")
						.withDescription("The ID of the Organization that this file belongs to.")
						.withType("string")
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName("file:creator")
						.withDescription("The platform address of the creator entity.")
						.withType("string")
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName("file:name")
						.withDescription("The human-readable name of this file.")
						.withType("string")
						.writable()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName("file:fileStorageName")
						.withDescription("The name of the file in file storage.")
						.withType("string")
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName("file:description")
						.withDescription("The human-readable description of this file.")
						.withType("string")
						.writable()
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName("file:contentType")
						.withDescription("Standard MIME types such as “audio/wav”, “image/gif”, etc.")
						.withType("string")
						.writable()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName(ATTR_DATATYPE)
						.withDescription("The internal type of file data.")
						.withType("enum<"+ DATATYPE_AUDIO_GREETING + ","
								+ DATATYPE_AUDIO_PIN_PROMPT + ","
								+ DATATYPE_AUDIO_ENTITY_NAME + ","
								+ DATATYPE_AUDIO_ALERT + ","
								+ DATATYPE_AUDIT_LOG_REPORT + ","
								+ DATATYPE_TEXT_MESSAGE_ATTACHMENT + ","
								+ DATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT + ","
								+ DATATYPE_DATA_BACKUP_ARCHIVE + ","
								+ DATATYPE_DATA_RESTORE + ","
								+ DATATYPE_ICE_MODULE + ","
								+ DATATYPE_ICE_JOURNAL_EXPORT + ","
								+ DATATYPE_CLIENT_LOG + ","
								+ DATATYPE_ARCHIVED_RECORDINGS_EXPORT + ","
								+ DATATYPE_CALL_DURATION_RECORD_REPORT + ","
								+ DATATYPE_ENTITY_DATA_EXPORT + ","
								+ DATATYPE_ARCHIVED_RECORDING_ENTRY + ","
								+ DATATYPE_AI_VOICE_MODEL + ","
								+ DATATYPE_AI_TRANSCRIPTION_MODEL + ","
								+ DATATYPE_AI_TRANSLATION_MODEL + ">")
						.addEnumValue(DATATYPE_AUDIO_GREETING)
						.addEnumValue(DATATYPE_AUDIO_PIN_PROMPT)
						.addEnumValue(DATATYPE_AUDIO_ENTITY_NAME)
						.addEnumValue(DATATYPE_AUDIO_ALERT)
						.addEnumValue(DATATYPE_AUDIT_LOG_REPORT)
						.addEnumValue(DATATYPE_TEXT_MESSAGE_ATTACHMENT)
						.addEnumValue(DATATYPE_CHANNEL_JOURNAL_ENTRY_ATTACHMENT)
						.addEnumValue(DATATYPE_DATA_BACKUP_ARCHIVE)
						.addEnumValue(DATATYPE_DATA_RESTORE)
						.addEnumValue(DATATYPE_ICE_MODULE)
						.addEnumValue(DATATYPE_ICE_JOURNAL_EXPORT)
						.addEnumValue(DATATYPE_CLIENT_LOG)
						.addEnumValue(DATATYPE_ARCHIVED_RECORDINGS_EXPORT)
						.addEnumValue(DATATYPE_CALL_DURATION_RECORD_REPORT)
						.addEnumValue(DATATYPE_ENTITY_DATA_EXPORT)
						.addEnumValue(DATATYPE_ARCHIVED_RECORDING_ENTRY)
						.addEnumValue(DATATYPE_AI_VOICE_MODEL)
						.addEnumValue(DATATYPE_AI_TRANSCRIPTION_MODEL)
						.addEnumValue(DATATYPE_AI_TRANSLATION_MODEL)
						.writable()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName("file:expiredAt")
						.withDescription("Time when file will be expired")
						.withType("timestamp")
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName(ATTR_STATUS)
						.withDescription("File data status.  Currently only applies to AI model.")
						.withType("enum<" + STATUS_ACTIVE + "," + STATUS_INACTIVE + ">")
						.addEnumValue(STATUS_ACTIVE)
						.addEnumValue(STATUS_INACTIVE)
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addAttribute(Definitions.attributeBuilder()
						.withName(ATTR_METADATA)
						.withDescription("A set of client-defined custom key/value attribute pairs that can be used to describe the configuration or use of this file.")
						.withType("map<string>")
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("")
						.build())
				.addMethod(Definitions.methodBuilder()
						.withName(CMD_DELETE)
						.withDescription("Delete the File Data.")
						.build())
				.addEvent(Definitions.eventBuilder()
						.withName(DeleteResponse.NAME)
						.build())
				.build();

	/**
	 * Read-only in the definition, so there is no matching setter.
	 */
	@GetAttribute(ATTR_ORGANIZATIONID)
	public String getOrganizationId();

	@GetAttribute(ATTR_CREATOR)
	public String getCreator();

	@GetAttribute(ATTR_NAME)
	public String getName();
	
	/**
	 * Paired with getName() on the same key; the definition marks file:name as writable, which is
	 * what allows this setter.
	 */
	@SetAttribute(ATTR_NAME)
	public void setName(String name);
	
	@GetAttribute(ATTR_FILESTORAGENAME)
	public String getFileStorageName();
	
	/**
	 * Description is optional in the definition, so this getter may have no value to return.
	 */
	@GetAttribute(ATTR_DESCRIPTION)
	public String getDescription();

	@SetAttribute(ATTR_DESCRIPTION)
	public void setDescription(String description);
	
	@GetAttribute(ATTR_CONTENTTYPE)
	public String getContentType();

	@SetAttribute(ATTR_CONTENTTYPE)
	public void setContentType(String contentType);
	
	@GetAttribute(ATTR_DATATYPE)
	public String getDataType();

	/**
	 * The String parameter accepts any text; only the definition's enum values constrain what the
	 * attribute may hold.
	 */
	@SetAttribute(ATTR_DATATYPE)
	public void setDataType(String dataType);
	
	/**
	 * Optional in the definition, so a file may have no expiry time set.
	 */
	@GetAttribute(ATTR_EXPIREDAT)
	public Date getExpiredAt();
	
	/**
	 * Returns one of the STATUS_ constants when the value conforms to the definition.
	 */
	@GetAttribute(ATTR_STATUS)
	public String getStatus();
	
	/**
	 * Metadata is optional and has no setter here, so it is read-only through this interface.
	 */
	@GetAttribute(ATTR_METADATA)
	public Map<String, String> getMetadata();
	
	/**
	 * The empty parameters array matches the definition's method entry, which declares no
	 * parameters; the future completes with the DeleteResponse event type registered in
	 * DEFINITION.
	 */
	@Command(value = CMD_DELETE, parameters = {})
	public ClientFuture<DeleteResponse> delete();	

	/**
	 * Nested in an interface, this class is implicitly public and static, so it can be created
	 * without a FileData instance.
	 */
	public class DeleteRequest extends ClientRequest {
		public static final String NAME = CMD_DELETE;
		
		public static final int SINCE_API = 5;

		public DeleteRequest() {
			// Stamps the request with file:Delete so it targets the same command that delete() is
			// annotated with.
			this.setCommand(NAME);
		}
	}

	public class DeleteResponse extends ClientEvent {
		/**
		 * The definition registers this name as its event through DeleteResponse.NAME, so changing
		 * it here also changes the registered event.
		 */
		public static final String NAME = "file:DeleteResponse";

		/**
		 * Builds the event from a type and source address alone, with no attributes passed.
		 */
		public DeleteResponse(String type, String sourceAddress) {
			super(type, sourceAddress);
		}
		/**
		 * Passes the given attribute map straight to the superclass without copying it.
		 */
		public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
			super(type, sourceAddress, attributes);
		}
		
		/**
		 * Wraps a generic ClientEvent as a DeleteResponse, keeping its type and source address.
		 * Copying the attributes into a new HashMap means the two events do not share one map
		 * instance, though the values in it are not deep-copied.
		 */
		public DeleteResponse(ClientEvent event){
			super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
		}
	}

}
