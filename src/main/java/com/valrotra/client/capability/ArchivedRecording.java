package com.valrotra.client.capability;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ArchivedRecording
   extends Capability
{

   /**
    *  The default namespace for the archived recording capability.
    */
   public static final String NAMESPACE = "arch";

   /**
    *  The capability identifier for the archived recording capability.
    */
   public static final String NAME = "ArchivedRecording";

   /**
    *  A description of the archived recording capability.
    */
   public static final CapabilityDefinition DEFINITION =
      Definitions
         .capabilityBuilder()
            .withName(NAME)
            .withNamespace(NAMESPACE)
            .withDescription("A model of an archived recording.")
            .withVersion("1.0")
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:organizationId")
               .withDescription("The ID of the Organization that this archived recording belongs to.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:startTime")
               .withDescription("Unix timestamp in milliseconds when the event began")
               .withType("timestamp")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:endTime")
               .withDescription("Unix timestamp in milliseconds when the event ended")
               .withType("timestamp")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:channelId")
               .withDescription("The Arcus channel ID that this recording is associated with.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:audioStreamId")
               .withDescription("The audio stream id that this recording is associated with.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:personId")
               .withDescription("The Arcus person ID that this recording is associated with.")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:eventId")
               .withDescription("Unique event identifier provided by engage engine")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:traceId")
               .withDescription("Call trace Id that is an identifier for grouping together all related records")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:fileStorageName")
               .withDescription("The name of the file in file storage.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:personAlias")
               .withDescription("The person alias that this recording is associated with.")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:contentType")
               .withDescription("The content type of the recording.  Standard MIME types such as “audio/wav”, “image/gif”, etc.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:expireAt")
               .withDescription("Time when recording will be expired")
               .withType("timestamp")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:metadata")
               .withDescription("A set of client-defined custom key/value attribute pairs that can be used to describe the configuration or use of this recording.")
               .withType("map<string>")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addAttribute(Definitions.attributeBuilder()
               .withName("arch:transcriptions")
               .withDescription("A list of transcriptions in different languages corresponding to the audio recording.")
               .withType("list<TranscriptionDescriptor>")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
            .addMethod(Definitions.methodBuilder()
               .withName("arch:Delete")
               .withDescription("Delete the Archived recording Data.")
               .build()
            )
            .addMethod(Definitions.methodBuilder()
               .withName("arch:GetDownloadUrl")
               .withDescription("Get a pre-signed URL that is valid for an expiration time and only allows to download a file.")
               .addParameter(Definitions.parameterBuilder()
                  .withName("expiry")
                  .withDescription("The expiry time (in minutes) of the Url.")
                  .withType("int")
                  .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                  .withName("url")
                  .withDescription("The URL generated.")
                  .withType("string")
                  .build()
               )
               .build()
            )
            .addEvent(Definitions.eventBuilder()
               .withName("arch:DeleteResponse")
               .build()
            )
            .addEvent(Definitions.eventBuilder()
               .withName("arch:GetDownloadUrlResponse")
               .addParameter(Definitions.parameterBuilder()
                  .withName("url")
                  .withDescription("The URL generated.")
                  .withType("string")
                  .build()
               )
               .build()
            )
         .build();

   /**
    *  The organizationId of the ArchivedRecording.
    *  The ID of the Organization that this archived recording belongs to.
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:organizationId")
   public String getOrganizationId();

   public static final String ATTR_ORGANIZATIONID = "arch:organizationId";

   /**
    *  The startTime of the ArchivedRecording.
    *  Unix timestamp in milliseconds when the event began
    *  <p>
    *  The type of this attribute is {@code timestamp}.
    */
   @GetAttribute("arch:startTime")
   public Date getStartTime();

   /**
    * Declared as a timestamp, so the getter returns a java.util.Date. The description gives the
    * wire form as milliseconds since the Unix epoch.
    */
   public static final String ATTR_STARTTIME = "arch:startTime";

   /**
    *  The endTime of the ArchivedRecording.
    *  Unix timestamp in milliseconds when the event ended
    *  <p>
    *  The type of this attribute is {@code timestamp}.
    */
   @GetAttribute("arch:endTime")
   public Date getEndTime();

   /**
    * Uses the same Date mapping as startTime. Nothing here requires endTime to fall after
    * startTime.
    */
   public static final String ATTR_ENDTIME = "arch:endTime";

   /**
    *  The channelId of the ArchivedRecording.
    *  The Arcus channel ID that this recording is associated with.
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:channelId")
   public String getChannelId();

   public static final String ATTR_CHANNELID = "arch:channelId";

   /**
    *  The audioStreamId of the ArchivedRecording.
    *  The audio stream id that this recording is associated with.
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:audioStreamId")
   public String getAudioStreamId();

   public static final String ATTR_AUDIOSTREAMID = "arch:audioStreamId";

   /**
    *  The personId of the ArchivedRecording.
    *  The Arcus person ID that this recording is associated with.
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:personId")
   public String getPersonId();

   /**
    * personId is marked optional in DEFINITION, so a recording may carry no value here.
    */
   public static final String ATTR_PERSONID = "arch:personId";

   /**
    *  The eventId of the ArchivedRecording.
    *  Unique event identifier provided by engage engine
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:eventId")
   public String getEventId();

   public static final String ATTR_EVENTID = "arch:eventId";

   /**
    *  The traceId of the ArchivedRecording.
    *  Call trace Id that is an identifier for grouping together all related records
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:traceId")
   public String getTraceId();

   /**
    * traceId is optional as well. Records that share a trace ID belong together.
    */
   public static final String ATTR_TRACEID = "arch:traceId";

   /**
    *  The fileStorageName of the ArchivedRecording.
    *  The name of the file in file storage.
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:fileStorageName")
   public String getFileStorageName();

   public static final String ATTR_FILESTORAGENAME = "arch:fileStorageName";

   /**
    *  The personAlias of the ArchivedRecording.
    *  The person alias that this recording is associated with.
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:personAlias")
   public String getPersonAlias();

   /**
    * personAlias is optional, like personId.
    */
   public static final String ATTR_PERSONALIAS = "arch:personAlias";

   /**
    *  The contentType of the ArchivedRecording.
    *  The content type of the recording.  Standard MIME types such as “audio/wav”, “image/gif”, etc.
    *  <p>
    *  The type of this attribute is {@code string}.
    */
   @GetAttribute("arch:contentType")
   public String getContentType();

   public static final String ATTR_CONTENTTYPE = "arch:contentType";

   /**
    *  The expireAt of the ArchivedRecording.
    *  Time when recording will be expired
    *  <p>
    *  The type of this attribute is {@code timestamp}.
    */
   @GetAttribute("arch:expireAt")
   public Date getExpireAt();

   /**
    * A timestamp, returned as a Date like startTime and endTime.
    */
   public static final String ATTR_EXPIREAT = "arch:expireAt";

   /**
    *  The metadata of the ArchivedRecording.
    *  A set of client-defined custom key/value attribute pairs that can be used to describe the configuration or use of this recording.
    *  <p>
    *  The type of this attribute is {@code map<string>}.
    */
   @GetAttribute("arch:metadata")
   public Map<String,String> getMetadata();

   /**
    * An optional map of client-defined string pairs, so a recording may carry none.
    */
   public static final String ATTR_METADATA = "arch:metadata";

   /**
    *  The transcriptions of the ArchivedRecording.
    *  A list of transcriptions in different languages corresponding to the audio recording.
    *  <p>
    *  The type of this attribute is {@code list<TranscriptionDescriptor>}.
    */
   @GetAttribute("arch:transcriptions")
   public List<Map<String,Object>> getTranscriptions();

   /**
    * Declared as list<TranscriptionDescriptor> but typed here as a list of raw maps, one map per
    * descriptor. Callers therefore read descriptor fields by key.
    */
   public static final String ATTR_TRANSCRIPTIONS = "arch:transcriptions";

   /**
    * Event for the response to a request to get the url associated with this archived recording.
    */
   public static class GetDownloadUrlResponse extends ClientEvent
   {
      /**
       * Must equal the event name declared with addEvent in DEFINITION.
       */
      public static final String NAME = "arch:GetDownloadUrlResponse";

      /**
       * Event parameters use the bare name "url" with no "arch:" prefix, matching the parameter
       * declared for arch:GetDownloadUrlResponse.
       */
      public static final String ATTR_URL = "url";

      /**
       * Parsed from the same "string" type that DEFINITION gives the url parameter.
       */
      public static final AttributeType TYPE_URL = AttributeTypes.parse("string");

      public GetDownloadUrlResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public GetDownloadUrlResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }

      /**
       * Rewraps a generic event as this type. The attributes are copied into a new HashMap, so
       * later changes to either event's map do not reach the other. The values themselves are
       * still shared, and a null attribute map from the source makes the HashMap constructor throw
       * NullPointerException.
       */
      public GetDownloadUrlResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Returns the url attribute cast to String. A non-string value fails with ClassCastException
       * here rather than when the event arrives.
       */
      public String getUrl()
      {
         return (String) getAttribute(ATTR_URL);
      }

   }

   /**
    * Request to get the url associated with this archived recording.
    */
   public static class GetDownloadUrlRequest extends ClientRequest
   {
      public static final String NAME = "arch:GetDownloadUrl";

      /**
       * Same API level as DeleteRequest.SINCE_API.
       */
      public static final int SINCE_API = 9;

      public static final String ATTR_EXPIRY = "expiry";
      /**
       * Expiry is in minutes according to the method definition, so 1 means a URL valid for one
       * minute. setExpiry stores whatever it is given, so keeping to this floor is up to the
       * caller.
       */
      public static final int ATTR_EXPIRY_MIN = 1; // min is 1

      /**
       * Ten minutes, using the same unit. The constructor sets only the command name and not this
       * value, so a request sent without calling setExpiry carries no expiry attribute of its own.
       */
      public static final int ATTR_EXPIRY_DEFAULT = 10;

      public static final AttributeType TYPE_EXPIRY = AttributeTypes.parse("int");

      public GetDownloadUrlRequest()
      {
         setCommand(NAME);
      }

      public Integer getExpiry()
      {
         // The stored value is cast to Integer, so anything else stored under "expiry" fails here.
         return (Integer) getAttribute(ATTR_EXPIRY);
      }

      public void setExpiry(Integer expiry)
      {
         setAttribute(ATTR_EXPIRY, expiry);
      }

   }

   /**
    * Event for the response to a {@link DeleteRequest}.
    *
    */
   public static class DeleteResponse extends ClientEvent
   {
      /**
       * Must equal the arch:DeleteResponse event name in DEFINITION.
       */
      public static final String NAME = "arch:DeleteResponse";

      public DeleteResponse(String type, String sourceAddress)
      {
         super(type, sourceAddress);
      }

      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes)
      {
         super(type, sourceAddress, attributes);
      }

      /**
       * Uses the same copy-on-wrap as GetDownloadUrlResponse. The definition gives this event no
       * parameters, so it has no accessor.
       */
      public DeleteResponse(ClientEvent event)
      {
         super(event.getType(), event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
      }

   }

   /**
    * Delete the Archived recording Data.
    */
   public static class DeleteRequest extends ClientRequest
   {
      public static final String NAME = "arch:Delete";

      public static final int SINCE_API = 9;


      /**
       * Only the command name is set, because arch:Delete declares no parameters.
       */
      public DeleteRequest()
      {
         setCommand(NAME);
      }

   }

   /**
    * The empty parameters list matches the parameterless arch:Delete method in DEFINITION.
    */
   @Command(value="arch:Delete", parameters={})
   public ClientFuture<DeleteResponse> delete();

   /**
    * The "expiry" entry must equal GetDownloadUrlRequest.ATTR_EXPIRY and the parameter name in
    * DEFINITION, so the argument lands under the expected key.
    */
   @Command(value="arch:GetDownloadUrl", parameters={"expiry"})
   public ClientFuture<GetDownloadUrlResponse> getDownloadUrl(Integer expiry);

}
