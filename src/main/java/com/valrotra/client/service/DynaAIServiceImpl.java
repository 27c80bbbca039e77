package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

/**
 * Client-side stub for the dyna service. Each method fills the request, addresses it with
 * getAddress(), sends it through the client and wraps the reply event.
 */
public class DynaAIServiceImpl implements DynaAIService {
   private IrisClient client;

/** 
 * Create an instance of the ai service using a client.
 * @param client
 */
public DynaAIServiceImpl(IrisClient client) {
   this.client = client;
}

/** 
 * Create a new file data record for an AI model.  This should be invoked after the model has been uploaded to the file storage such as Minio
 * @param organizationId
 * @param name
 * @param fileStorageName
 * @param manifest
 * @param contentType
 * @param modelType
 */
@Override
public ClientFuture<CreateModelDataResponse> createModelData(String organizationId,String name,String fileStorageName,String manifest,String contentType,String modelType) {
   DynaAIService.CreateModelDataRequest request = new DynaAIService.CreateModelDataRequest();
   request.setAddress(getAddress());
   request.setOrganizationId(organizationId);
   request.setName(name);
   request.setFileStorageName(fileStorageName);
   request.setManifest(manifest);
   request.setContentType(contentType);
   // modelType and contentType are forwarded unchecked. A null contentType is not replaced by
   // ATTR_CONTENTTYPE_DEFAULT.
   request.setModelType(modelType);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,CreateModelDataResponse>() {
                                 @Override
                                 public CreateModelDataResponse apply(ClientEvent event) {
                                    return new CreateModelDataResponse(event);
                                 }
                           });
}

/** 
 * Get the address of the service
 */
@Override
public String getAddress() {
   // This literal equals DynaAIService.NAMESPACE. If one changes, the other has to follow, or
   // requests go to an address that differs from the namespace of their commands.
   return Addresses.toServiceAddress("dyna");
}

/** 
 * Get the name of the service
 */
@Override
public String getName() {
   // This is taken from the interface constant, so it always matches DynaAIService.NAME.
   return DynaAIService.NAME;
}

/** 
 * List AI models, optionally filtered by model type
 * @param organizationId
 * @param modelType
 */
@Override
public ClientFuture<ListDynaModelsResponse> listDynaModels(String organizationId,String modelType) {
   DynaAIService.ListDynaModelsRequest request = new DynaAIService.ListDynaModelsRequest();
   request.setAddress(getAddress());
   request.setOrganizationId(organizationId);
   // modelType may be null to ask for models of every type, and is forwarded as given.
   request.setModelType(modelType);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,ListDynaModelsResponse>() {
                                 @Override
                                 public ListDynaModelsResponse apply(ClientEvent event) {
                                    return new ListDynaModelsResponse(event);
                                 }
                           });
}

/** 
 * Update the status of an AI model.  'dyna:DynaModelUpdated' will be emitted.
 * @param modelId
 * @param modelStatus
 */
@Override
public ClientFuture<UpdateDynaModelStatusResponse> updateDynaModelStatus(String modelId,String modelStatus) {
   DynaAIService.UpdateDynaModelStatusRequest request = new DynaAIService.UpdateDynaModelStatusRequest();
   request.setAddress(getAddress());
   request.setModelId(modelId);
   request.setModelStatus(modelStatus);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,UpdateDynaModelStatusResponse>() {
                                 @Override
                                 public UpdateDynaModelStatusResponse apply(ClientEvent event) {
                                    return new UpdateDynaModelStatusResponse(event);
                                 }
                           });
}

}
