/*
 * Turns each data management call into a typed request, sends it through the client, and hands
 * back a future of the matching response type. Every operation follows the same path: create the
 * request object, set its address from getAddress, copy the arguments onto it, pass it to
 * client.request, and wrap the returned future with Futures.transform. That wrapping turns the
 * generic ClientEvent reply into the operation's own response class. The only shared state is the
 * client given to the constructor, and no method here keeps anything between calls, so the
 * operations may be called in any order.
 */
package com.valrotra.client.service;

import com.google.common.base.Function;
import com.valrotra.capability.util.Addresses;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Futures;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DataManagementServiceImpl implements DataManagementService {
   /**
    * Set only by the constructor and used by every request-sending method; it is the one route by
    * which requests leave this class.
    */
   private IrisClient client;

/** 
 * Create an instance of the data service using a client.
 * @param client
 */
public DataManagementServiceImpl(IrisClient client) {
   // The client is stored as given, with no check; a null client shows up only when a request
   // method calls client.request, which then throws a NullPointerException.
   this.client = client;
}

/** 
 * Backup data.
 * @param password
 * @param config
 */
@Override
public ClientFuture<BackupDataResponse> backupData(String password, Map<String,Object> config) {
   DataManagementService.BackupDataRequest request = new DataManagementService.BackupDataRequest();
   // The address is fetched from getAddress on every call, so each request built in this class
   // targets the same address that getAddress reports.
   request.setAddress(getAddress());
   request.setPassword(password);
   request.setConfig(config);
   // Futures.transform pairs the client's future with the function below, so callers get a future
   // of BackupDataResponse rather than of the raw ClientEvent.
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,BackupDataResponse>() {
                                 @Override
                                 public BackupDataResponse apply(ClientEvent event) {
                                    // No check on the reply event happens here; turning it into a
                                    // response is left wholly to the response constructor.
                                    return new BackupDataResponse(event);
                                 }
                           });
}

/** 
 * Bulk import from an ActiveDirectory instance.
 * @param organizationId
 * @param providerUrl
 * @param loginUser
 * @param loginPassword
 * @param searchBase
 * @param filter
 * @param dataMapping
 * @param importUserGroups
 * @param testRun
 */
@Override
public ClientFuture<BulkImportFromActiveDirectoryResponse> bulkImportFromActiveDirectory(String organizationId,String providerUrl,String loginUser,String loginPassword,String searchBase,String filter,Map<String,String> dataMapping,Boolean importUserGroups,Boolean testRun) {
   // The nine arguments are copied one-to-one onto the request; importUserGroups and testRun are
   // Boolean objects and go to their setters as given, with no defaulting of null in this method.
   DataManagementService.BulkImportFromActiveDirectoryRequest request = new DataManagementService.BulkImportFromActiveDirectoryRequest();
   request.setAddress(getAddress());
   request.setOrganizationId(organizationId);
   request.setProviderUrl(providerUrl);
   request.setLoginUser(loginUser);
   request.setLoginPassword(loginPassword);
   request.setSearchBase(searchBase);
   request.setFilter(filter);
   request.setDataMapping(dataMapping);
   request.setImportUserGroups(importUserGroups);
   request.setTestRun(testRun);
   // The conversion step here follows the same pattern as backupData; only the response type
   // changes.
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,BulkImportFromActiveDirectoryResponse>() {
                                 @Override
                                 public BulkImportFromActiveDirectoryResponse apply(ClientEvent event) {
                                    return new BulkImportFromActiveDirectoryResponse(event);
                                 }
                           });
}

/** 
 * Export entity data.
 * @param entityExportConfigs
 * @param password
 */
@Override
public ClientFuture<ExportEntityDataResponse> exportEntityData(List<Map<String,Object>> entityExportConfigs,String password) {
   DataManagementService.ExportEntityDataRequest request = new DataManagementService.ExportEntityDataRequest();
   request.setAddress(getAddress());
   // The list of config maps goes onto the request without inspection here, so an empty or null
   // list is passed on just as it was received.
   request.setEntityExportConfigs(entityExportConfigs);
   request.setPassword(password);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,ExportEntityDataResponse>() {
                                 @Override
                                 public ExportEntityDataResponse apply(ClientEvent event) {
                                    return new ExportEntityDataResponse(event);
                                 }
                           });
}

/** 
 * Get the address of the service
 */
@Override
public String getAddress() {
   // Derived each time from the fixed service key "datamgr"; changing this key changes the target
   // of every request method in this class.
   return Addresses.toServiceAddress("datamgr");
}

/** 
 * Get the backup configuration.
 */
@Override
public ClientFuture<GetBackupConfigResponse> getBackupConfig() {
   DataManagementService.GetBackupConfigRequest request = new DataManagementService.GetBackupConfigRequest();
   // Only the address is set, since this operation takes no arguments.
   request.setAddress(getAddress());
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,GetBackupConfigResponse>() {
                                 @Override
                                 public GetBackupConfigResponse apply(ClientEvent event) {
                                    return new GetBackupConfigResponse(event);
                                 }
                           });
}

/** 
 * Get the status of a backup job
 * @param jobId
 */
@Override
public ClientFuture<GetBackupStatusResponse> getBackupStatus(String jobId) {
   DataManagementService.GetBackupStatusRequest request = new DataManagementService.GetBackupStatusRequest();
   request.setAddress(getAddress());
   // The job id is carried as an opaque string; nothing in this method checks its form or whether
   // it is null.
   request.setJobId(jobId);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,GetBackupStatusResponse>() {
                                 @Override
                                 public GetBackupStatusResponse apply(ClientEvent event) {
                                    return new GetBackupStatusResponse(event);
                                 }
                           });
}

/** 
 * Get the name of the service
 */
@Override
public String getName() {
   // A fixed literal that depends on nothing in the client, so every instance reports the same
   // name.
   return "DataManagementService";
}

/** 
 * Invalidate the license of an organization.
 * @param organizationId
 */
@Override
public ClientFuture<InvalidateLicenseResponse> invalidateLicense(String organizationId) {
   DataManagementService.InvalidateLicenseRequest request = new DataManagementService.InvalidateLicenseRequest();
   request.setAddress(getAddress());
   // The organization id is the only argument; it is not checked here before the request is sent.
   request.setOrganizationId(organizationId);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,InvalidateLicenseResponse>() {
                                 @Override
                                 public InvalidateLicenseResponse apply(ClientEvent event) {
                                    return new InvalidateLicenseResponse(event);
                                 }
                           });
}

/** 
 * Restore data from a backup file.
 * @param backupFile
 * @param password
 */
@Override
public ClientFuture<RestoreDataResponse> restoreData(String backupFile,String password) {
   DataManagementService.RestoreDataRequest request = new DataManagementService.RestoreDataRequest();
   request.setAddress(getAddress());
   // The backup file is sent as a string value; this method neither opens nor validates any file.
   request.setBackupFile(backupFile);
   request.setPassword(password);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,RestoreDataResponse>() {
                                 @Override
                                 public RestoreDataResponse apply(ClientEvent event) {
                                    return new RestoreDataResponse(event);
                                 }
                           });
}

/** 
 * Retrieve details of jobs of a type that ran later than a given date
 * @param jobType
 * @param laterThan
 */
@Override
public ClientFuture<RetrieveJobDetailsResponse> retrieveJobDetails(String jobType,Date laterThan) {
   DataManagementService.RetrieveJobDetailsRequest request = new DataManagementService.RetrieveJobDetailsRequest();
   request.setAddress(getAddress());
   // No filtering happens in this class; jobType and laterThan are only carried on the request,
   // and laterThan is passed as the same Date object.
   request.setJobType(jobType);
   request.setLaterThan(laterThan);
   return Futures.transform(client.request(request),
                              new Function<ClientEvent,RetrieveJobDetailsResponse>() {
                                 @Override
                                 public RetrieveJobDetailsResponse apply(ClientEvent event) {
                                    // Each completed reply produces a fresh
                                    // RetrieveJobDetailsResponse; this class keeps no reference to
                                    // past responses.
                                    return new RetrieveJobDetailsResponse(event);
                                 }
                           });
}

}
