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
 * Client-side description of the dyna service. It holds the command and event names, attribute
 * keys and types, typed request and response wrappers over attribute maps, and a DEFINITION that
 * repeats the same schema. Names, keys and enum values appear in several places below and have to
 * be changed together.
 */
public interface DynaAIService extends Service {
   public static final String NAMESPACE = "dyna";
   public static final String NAME = "DynaAIService";
   
   public static final String CMD_CREATEMODELDATA = NAMESPACE + ":CreateModelData";
   public static final String CMD_LISTDYNAMODELS = NAMESPACE + ":ListDynaModels";
   public static final String CMD_UPDATEDYNAMODELSTATUS = NAMESPACE + ":UpdateDynaModelStatus";
   
   /** 
    * Signature for event:  dyna:DynaModelEventOccurred
    */
   public static class DynaModelEventOccurredEvent extends ClientEvent {
      public static final String NAME = "dyna:DynaModelEventOccurred";

      public static final String ATTR_EVENTTYPE = "eventType";
      public static final String ATTR_DYNAMODEL = "dynaModel";

      /**
       * These values match the EVENTTYPE_ constants and the eventType parameter in DEFINITION. A
       * new event type has to be added in all three places.
       */
      public static final AttributeType TYPE_EVENTTYPE = AttributeTypes.enumOf(Arrays.asList("ADDED","DELETED","UPDATED"));
      /**
       * "FileData" is parsed as a type by name. The same type name is used for every model
       * attribute and return value in this interface.
       */
      public static final AttributeType TYPE_DYNAMODEL = AttributeTypes.parse("FileData");

      public static final String EVENTTYPE_ADDED = "ADDED";
      public static final String EVENTTYPE_DELETED = "DELETED";
      public static final String EVENTTYPE_UPDATED = "UPDATED";

      public DynaModelEventOccurredEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public DynaModelEventOccurredEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      /**
       * Unlike the response wrappers, this constructor always uses this class's NAME and ignores
       * the type of the wrapped event. Any event passed in is relabelled as
       * dyna:DynaModelEventOccurred.
       */
      public DynaModelEventOccurredEvent(ClientEvent event) {
         // The attributes are copied into a new HashMap, so adding or removing keys here leaves
         // the source event's map untouched. The values themselves, such as the nested model map,
         // are shared. A null attribute map makes the copy throw NullPointerException.
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The event type that occurred
       * Type is enum&lt;ADDED,DELETED,UPDATED&gt;
       */
      public String getEventType() {
         // The stored value is cast, not converted. A non-String value under this key fails with
         // ClassCastException.
         return (String)getAttribute(ATTR_EVENTTYPE);
      }

      /**
       * The updated FileData entity representing the AI model.
       */
      public Map<String,Object> getDynaModel() {
         // The cast is unchecked. Because generics are erased, only the Map type is checked here,
         // and wrong key or value types surface only when the caller reads the entries.
         return (Map<String,Object>)getAttribute(ATTR_DYNAMODEL);
      }

   }

   /** 
    * Signature for request: dyna:CreateModelData
    * Create a new file data record for an AI model.  This should be invoked after the model has been uploaded to the file storage such as Minio
    */
   public static class CreateModelDataRequest extends ClientRequest {
      public static final String NAME = "dyna:CreateModelData";
      public static final int SINCE_API = 16;

      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final String ATTR_NAME = "name";
      public static final String ATTR_FILESTORAGENAME = "fileStorageName";
      public static final String ATTR_MANIFEST = "manifest";
      public static final String ATTR_CONTENTTYPE = "contentType";
      public static final String ATTR_MODELTYPE = "modelType";
      /**
       * Despite the ATTR_ prefix, this holds a value, not an attribute key. The constructor does
       * not apply it, so contentType stays unset unless setContentType is called.
       */
      public static final String ATTR_CONTENTTYPE_DEFAULT = "application/vnd.instantconnect.dyna";
      /**
       * These three values form the same set as TYPE_MODELTYPE, the ListDynaModelsRequest
       * constants and both modelType enums in DEFINITION. Only the listing order differs between
       * them.
       */
      public static final String MODELTYPE_AI_TRANSCRIPTION_MODEL = "AI_TRANSCRIPTION_MODEL";
      public static final String MODELTYPE_AI_TRANSLATION_MODEL = "AI_TRANSLATION_MODEL";
      public static final String MODELTYPE_AI_VOICE_MODEL = "AI_VOICE_MODEL";

      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      public static final AttributeType TYPE_NAME = AttributeTypes.parse("string");
      public static final AttributeType TYPE_FILESTORAGENAME = AttributeTypes.parse("string");
      public static final AttributeType TYPE_MANIFEST = AttributeTypes.parse("string");
      public static final AttributeType TYPE_CONTENTTYPE = AttributeTypes.parse("string");
      /**
       * The enum type lists the allowed values. setModelType stores whatever string it is given
       * and does not check it against this list.
       */
      public static final AttributeType TYPE_MODELTYPE = AttributeTypes.enumOf(Arrays.asList("AI_VOICE_MODEL","AI_TRANSCRIPTION_MODEL","AI_TRANSLATION_MODEL"));


      /**
       * Setting the command here means every instance is sent as dyna:CreateModelData. The address
       * is set separately by the caller, as DynaAIServiceImpl does.
       */
      public CreateModelDataRequest() {
         super();
         setCommand(NAME);
      }


      /**
       * The name of the model in file storage.
       * @return fileStorageName
       */
      public String getFileStorageName() {
         return (String)getAttribute(ATTR_FILESTORAGENAME);
      }

      /**
       * MIME type for the model
       * @return contentType
       */
      public String getContentType() {
         return (String)getAttribute(ATTR_CONTENTTYPE);
      }

      /**
       * a JSON string that represents the manifest information describing the model.
       * @return manifest
       */
      public String getManifest() {
         return (String)getAttribute(ATTR_MANIFEST);
      }

      /**
       * The ID of the organization that this model belongs to.
       * @return organizationId
       */
      public String getOrganizationId() {
         return (String)getAttribute(ATTR_ORGANIZATIONID);
      }

      /**
       * The type of model.
       * Type is enum&lt;AI_VOICE_MODEL,AI_TRANSCRIPTION_MODEL,AI_TRANSLATION_MODEL&gt;
       * @return modelType
       */
      public String getModelType() {
         return (String)getAttribute(ATTR_MODELTYPE);
      }

      /**
       * The name of the model.
       * @return name
       */
      public String getName() {
         return (String)getAttribute(ATTR_NAME);
      }

      /**
       * The name of the model in file storage.
       * @param val fileStorageName
       */
      public void setFileStorageName(String val) {
         setAttribute(ATTR_FILESTORAGENAME,val);
      }

      /**
       * MIME type for the model
       * @param val contentType
       */
      public void setContentType(String val) {
         setAttribute(ATTR_CONTENTTYPE,val);
      }

      /**
       * a JSON string that represents the manifest information describing the model.
       * @param val manifest
       */
      public void setManifest(String val) {
         setAttribute(ATTR_MANIFEST,val);
      }

      /**
       * The ID of the organization that this model belongs to.
       * @param val organizationId
       */
      public void setOrganizationId(String val) {
         setAttribute(ATTR_ORGANIZATIONID,val);
      }

      /**
       * The type of model.
       * @param val modelType
       */
      public void setModelType(String val) {
         setAttribute(ATTR_MODELTYPE,val);
      }

      /**
       * The name of the model.
       * @param val name
       */
      public void setName(String val) {
         setAttribute(ATTR_NAME,val);
      }

   }

   /** 
    * Signature for response: dyna:CreateModelDataResponse
    */
   public static class CreateModelDataResponse extends ClientEvent {
      public static final String NAME = "dyna:CreateModelDataResponse";
      public static final String ATTR_DYNAMODEL = "dynaModel";

      public static final AttributeType TYPE_DYNAMODEL = AttributeTypes.parse("FileData");


      /**
       * The type comes from the caller and is not fixed to NAME, so this wrapper can hold a reply
       * of any type.
       */
      public CreateModelDataResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public CreateModelDataResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public CreateModelDataResponse(ClientEvent event) {
         // This keeps the wrapped event's type and source address and copies its attributes into a
         // new map. It is the same shallow copy as in the event wrapper above.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The new FileData entity presenting the AI model.
       */
      public Map<String,Object> getDynaModel() {
         return (Map<String,Object>)getAttribute(ATTR_DYNAMODEL);
      }

   }

   /** 
    * Signature for request: dyna:ListDynaModels
    * List AI models, optionally filtered by model type
    */
   public static class ListDynaModelsRequest extends ClientRequest {
      public static final String NAME = "dyna:ListDynaModels";
      public static final int SINCE_API = 16;

      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final String ATTR_MODELTYPE = "modelType";
      public static final String MODELTYPE_AI_VOICE_MODEL = "AI_VOICE_MODEL";
      public static final String MODELTYPE_AI_TRANSCRIPTION_MODEL = "AI_TRANSCRIPTION_MODEL";
      public static final String MODELTYPE_AI_TRANSLATION_MODEL = "AI_TRANSLATION_MODEL";

      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      /**
       * This list must stay identical to CreateModelDataRequest.TYPE_MODELTYPE, since both
       * describe the same modelType attribute.
       */
      public static final AttributeType TYPE_MODELTYPE = AttributeTypes.enumOf(Arrays.asList("AI_VOICE_MODEL","AI_TRANSCRIPTION_MODEL","AI_TRANSLATION_MODEL"));


      public ListDynaModelsRequest() {
         super();
         setCommand(NAME);
      }


      /**
       * The ID of the organization that this list of models belongs to.
       * @return organizationId
       */
      public String getOrganizationId() {
         return (String)getAttribute(ATTR_ORGANIZATIONID);
      }

      /**
       * Optional filter to return only models of the specified type. If not provided, all AI models are returned.
       * Type is enum&lt;AI_VOICE_MODEL,AI_TRANSCRIPTION_MODEL,AI_TRANSLATION_MODEL&gt;
       * @return modelType
       */
      public String getModelType() {
         return (String)getAttribute(ATTR_MODELTYPE);
      }

      /**
       * The ID of the organization that this list of models belongs to.
       * @param val organizationId
       */
      public void setOrganizationId(String val) {
         setAttribute(ATTR_ORGANIZATIONID,val);
      }

      /**
       * Optional filter to return only models of the specified type. If not provided, all AI models are returned.
       * @param val modelType
       */
      public void setModelType(String val) {
         setAttribute(ATTR_MODELTYPE,val);
      }

   }

   /** 
    * Signature for response: dyna:ListDynaModelsResponse
    */
   public static class ListDynaModelsResponse extends ClientEvent {
      public static final String NAME = "dyna:ListDynaModelsResponse";
      public static final String ATTR_MODELS = "models";

      public static final AttributeType TYPE_MODELS = AttributeTypes.parse("list<FileData>");


      public ListDynaModelsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListDynaModelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ListDynaModelsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * List of FileData entities representing the AI models matching the specified criteria.
       */
      public List<Map<String,Object>> getModels() {
         // This cast is unchecked in the same way. TYPE_MODELS expects the elements to be FileData
         // maps, but nothing here checks them.
         return (List<Map<String,Object>>)getAttribute(ATTR_MODELS);
      }

   }

   /** 
    * Signature for request: dyna:UpdateDynaModelStatus
    * Update the status of an AI model.  &#39;dyna:DynaModelUpdated&#39; will be emitted.
    */
   public static class UpdateDynaModelStatusRequest extends ClientRequest {
      public static final String NAME = "dyna:UpdateDynaModelStatus";
      public static final int SINCE_API = 16;

      public static final String ATTR_MODELID = "modelId";
      public static final String ATTR_MODELSTATUS = "modelStatus";
      public static final String MODELSTATUS_ACTIVE = "ACTIVE";
      public static final String MODELSTATUS_INACTIVE = "INACTIVE";

      public static final AttributeType TYPE_MODELID = AttributeTypes.parse("string");
      /**
       * ACTIVE and INACTIVE are the only statuses listed here and in DEFINITION. setModelStatus
       * does not check its argument against them.
       */
      public static final AttributeType TYPE_MODELSTATUS = AttributeTypes.enumOf(Arrays.asList("ACTIVE","INACTIVE"));


      public UpdateDynaModelStatusRequest() {
         super();
         setCommand(NAME);
      }


      /**
       * The ID of the FileData entity representing the AI model to update.
       * @return modelId
       */
      public String getModelId() {
         return (String)getAttribute(ATTR_MODELID);
      }

      /**
       * The new status for the AI model.
       * Type is enum&lt;ACTIVE,INACTIVE&gt;
       * @return modelStatus
       */
      public String getModelStatus() {
         return (String)getAttribute(ATTR_MODELSTATUS);
      }

      /**
       * The ID of the FileData entity representing the AI model to update.
       * @param val modelId
       */
      public void setModelId(String val) {
         setAttribute(ATTR_MODELID,val);
      }

      /**
       * The new status for the AI model.
       * @param val modelStatus
       */
      public void setModelStatus(String val) {
         setAttribute(ATTR_MODELSTATUS,val);
      }

   }

   /** 
    * Signature for response: dyna:UpdateDynaModelStatusResponse
    */
   public static class UpdateDynaModelStatusResponse extends ClientEvent {
      public static final String NAME = "dyna:UpdateDynaModelStatusResponse";
      /**
       * This response uses the key "updatedModel", while the create response and the event use
       * "dynaModel". The keys are not interchangeable.
       */
      public static final String ATTR_UPDATEDMODEL = "updatedModel";

      public static final AttributeType TYPE_UPDATEDMODEL = AttributeTypes.parse("FileData");


      public UpdateDynaModelStatusResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public UpdateDynaModelStatusResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public UpdateDynaModelStatusResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The updated FileData entity representing the AI model.
       */
      public Map<String,Object> getUpdatedModel() {
         return (Map<String,Object>)getAttribute(ATTR_UPDATEDMODEL);
      }

   }

   /** 
    * Signature for request: dyna:CreateModelData
    * Create a new file data record for an AI model.  This should be invoked after the model has been uploaded to the file storage such as Minio (async)
    * 
    * @param organizationId The ID of the organization that this model belongs to.
    * @param name The name of the model.
    * @param fileStorageName The name of the model in file storage.
    * @param manifest a JSON string that represents the manifest information describing the model.
    * @param contentType MIME type for the model
    * @param modelType The type of model.
    */
   @Command(value = "dyna:CreateModelData", parameters = {"organizationId","name","fileStorageName","manifest","contentType","modelType"})
   public ClientFuture<CreateModelDataResponse> createModelData(String organizationId,String name,String fileStorageName,String manifest,String contentType,String modelType);

   /** 
    * Signature for request: dyna:ListDynaModels
    * List AI models, optionally filtered by model type (async)
    * 
    * @param organizationId The ID of the organization that this list of models belongs to.
    * @param modelType Optional filter to return only models of the specified type. If not provided, all AI models are returned.
    */
   @Command(value = "dyna:ListDynaModels", parameters = {"organizationId","modelType"})
   public ClientFuture<ListDynaModelsResponse> listDynaModels(String organizationId,String modelType);

   /** 
    * Signature for request: dyna:UpdateDynaModelStatus
    * Update the status of an AI model.  &#39;dyna:DynaModelUpdated&#39; will be emitted. (async)
    * 
    * @param modelId The ID of the FileData entity representing the AI model to update.
    * @param modelStatus The new status for the AI model.
    */
   @Command(value = "dyna:UpdateDynaModelStatus", parameters = {"modelId","modelStatus"})
   public ClientFuture<UpdateDynaModelStatusResponse> updateDynaModelStatus(String modelId,String modelStatus);


   
   /**
    * This is built once, when the interface is initialised. Nothing derives it from the constants
    * above, so parameter names must equal the ATTR_ keys, type strings must match the TYPE_
    * constants, and enum values must match the value constants.
    */
   public static final ServiceDefinition DEFINITION =
      Definitions.serviceBuilder()
         .withName("DynaAIService")
         .withNamespace("dyna")
         .withDescription("Service APIs for dynamic AI model management.")
         .withVersion("1.0")
         .addMethod(
               Definitions.methodBuilder()
                  .withName("CreateModelData")
                  .withDescription("Create a new file data record for an AI model.  This should be invoked after the model has been uploaded to the file storage such as Minio")
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the organization that this model belongs to.")
                        .withType("string")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("name")
                        .withDescription("The name of the model.")
                        .withType("string")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("fileStorageName")
                        .withDescription("The name of the model in file storage.")
                        .withType("string")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("manifest")
                        .withDescription("a JSON string that represents the manifest information describing the model.")
                        .withType("string")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("contentType")
                        .withDescription("MIME type for the model")
                        .withType("string")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("modelType")
                        .withDescription("The type of model.")
                        .withType("enum<AI_VOICE_MODEL,AI_TRANSCRIPTION_MODEL,AI_TRANSLATION_MODEL>")
                        .addEnumValue("AI_VOICE_MODEL")
                        .addEnumValue("AI_TRANSCRIPTION_MODEL")
                        .addEnumValue("AI_TRANSLATION_MODEL")
                        .build()
                     )
                  .addReturnValue(
                        Definitions.parameterBuilder()
                        .withName("dynaModel")
                        .withDescription("The new FileData entity presenting the AI model.")
                        .withType("FileData")
                        .build()
                     )
                  .build()
            )
         .addMethod(
               Definitions.methodBuilder()
                  .withName("ListDynaModels")
                  .withDescription("List AI models, optionally filtered by model type")
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the organization that this list of models belongs to.")
                        .withType("string")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("modelType")
                        .withDescription("Optional filter to return only models of the specified type. If not provided, all AI models are returned.")
                        .withType("enum<AI_VOICE_MODEL,AI_TRANSCRIPTION_MODEL,AI_TRANSLATION_MODEL>")
                        .addEnumValue("AI_VOICE_MODEL")
                        .addEnumValue("AI_TRANSCRIPTION_MODEL")
                        .addEnumValue("AI_TRANSLATION_MODEL")
                        .build()
                     )
                  .addReturnValue(
                        Definitions.parameterBuilder()
                        .withName("models")
                        .withDescription("List of FileData entities representing the AI models matching the specified criteria.")
                        .withType("list<FileData>")
                        .build()
                     )
                  .build()
            )
         .addMethod(
               Definitions.methodBuilder()
                  .withName("UpdateDynaModelStatus")
                  .withDescription("Update the status of an AI model.  'dyna:DynaModelUpdated' will be emitted.")
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("modelId")
                        .withDescription("The ID of the FileData entity representing the AI model to update.")
                        .withType("string")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("modelStatus")
                        .withDescription("The new status for the AI model.")
                        .withType("enum<ACTIVE,INACTIVE>")
                        .addEnumValue("ACTIVE")
                        .addEnumValue("INACTIVE")
                        .build()
                     )
                  .addReturnValue(
                        Definitions.parameterBuilder()
                        .withName("updatedModel")
                        .withDescription("The updated FileData entity representing the AI model.")
                        .withType("FileData")
                        .build()
                     )
                  .build()
            )
         .addEvent(
               Definitions.eventBuilder()
                  .withName("DynaModelEventOccurred")
                  .withDescription("An AI model was added, deleted or updated.")
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("eventType")
                        .withDescription("event type that occurred.")
                        .withType("enum<ADDED,DELETED,UPDATED>")
                        .addEnumValue("ADDED")
                        .addEnumValue("DELETED")
                        .addEnumValue("UPDATED")
                        .build()
                     )
                  .addParameter(
                        Definitions.parameterBuilder()
                        .withName("dynaModel")
                        .withDescription("The updated FileData entity representing the AI model.")
                        .withType("FileData")
                        .build()
                     )
                  .build()
            )
         .build();

}
