/*
 * Client-side proxy for file-data operations: each method builds a request, addresses it to the
 * file service, fills in the caller's arguments as given and sends it through the shared
 * IrisClient. The reply comes back as a future of ClientEvent, which Futures.transform maps into
 * the matching typed response. The client field, set by the constructor, is the only shared state,
 * and the methods are independent of one another.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;
import java.util.Map;

public class FileDataServiceImpl implements FileDataService{
   private IrisClient client;
   
   public FileDataServiceImpl(IrisClient client) {
      this.client = client;
   }
   
   
   
   public ClientFuture<FileDataService.CreateFileDataResponse> createFileData(
         String organizationId,
         String name,
         String fileStorageName,
         String description,
         String contentType,
         String dataType,
         Map<String,String> metadata,
         Date expirationTime) {
      
      FileDataService.CreateFileDataRequest request = new FileDataService.CreateFileDataRequest();
      // Each request is stamped with getAddress() first so it reaches the file service.
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      request.setName(name);
      request.setFileStorageName(fileStorageName);
      request.setDescription(description);
      request.setContentType(contentType);
      request.setDataType(dataType);
      request.setMetadata(metadata);
      // Fields such as metadata and expirationTime are set even when null, since nothing here
      // checks them.
      request.setExpirationTime(expirationTime);
      
      return Futures.transform(client.request(request), new Function<ClientEvent,FileDataService.CreateFileDataResponse>() {
         public FileDataService.CreateFileDataResponse apply(ClientEvent event) {
            return new FileDataService.CreateFileDataResponse(event);
         }
      });
   }
   
   public String getAddress() {
      return Addresses.toServiceAddress("file");
   }
   
   public String getName() {
      return "FileDataService";
   }
   
   
   public ClientFuture<FileDataService.GetPresignedUrlResponse> getPresignedUrl(String action, String fileDataId, Integer expiry, String fileDataType) {
      
      FileDataService.GetPresignedUrlRequest request = new FileDataService.GetPresignedUrlRequest();
      request.setAddress(getAddress());
      request.setAction(action);
      request.setFileDataId(fileDataId);
      // Nothing here checks the expiry's unit or range; zero, negative or null values reach the
      // request as given.
      request.setExpiry(expiry);
      request.setFileDataType(fileDataType);
      
      return Futures.transform(client.request(request), new Function<ClientEvent,FileDataService.GetPresignedUrlResponse>() {
         public FileDataService.GetPresignedUrlResponse apply(ClientEvent event) {
            return new FileDataService.GetPresignedUrlResponse(event);
         }
      });
   }
   
   public ClientFuture<FileDataService.PageFileDataResponse> pageFileData(String organizationId, Integer pageNumber, Integer pageSize, Map<String,String> filter) {
      
      FileDataService.PageFileDataRequest request = new FileDataService.PageFileDataRequest();
      request.setAddress(getAddress());
      request.setOrganizationId(organizationId);
      // Page number and size go through unchecked, so zero, negative or null values reach the
      // request unchanged.
      request.setPageNumber(pageNumber);
      request.setPageSize(pageSize);
      request.setFilter(filter);
      
      // Same mapping as the other methods: the event behind the future is wrapped in a
      // PageFileDataResponse.
      return Futures.transform(client.request(request), new Function<ClientEvent,FileDataService.PageFileDataResponse>() {
         public FileDataService.PageFileDataResponse apply(ClientEvent event) {
            return new FileDataService.PageFileDataResponse(event);
         }
      });
   }
   
   
}
