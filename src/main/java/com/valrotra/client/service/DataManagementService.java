/*
 * Declares the client-side contract for a data management service: backup, backup status and
 * config, restore, bulk directory import, license invalidation, job lookup and entity export.
 * DEFINITION describes the service's eight methods and three events as data. The @Command methods
 * give each call a typed form that returns a ClientFuture. The nested Request classes carry
 * outgoing attributes, and the Response and Event classes wrap incoming ClientEvents and cast
 * their attributes back to Java types. Every part is tied together only by matching strings. A
 * command name, a parameter name or a type string changed in one place must be changed in
 * DEFINITION, in the @Command annotation, in the CMD_ and NAME constants, and in the ATTR_ and
 * TYPE_ constants.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields declared in an interface are implicitly public static final, and nested classes are
 * implicitly static. Callers can therefore read the constants and create any Request, Response or
 * Event wrapper with no implementation of the service at hand.
 */
public interface DataManagementService extends Service {
   /**
    * NAME and NAMESPACE only feed DEFINITION. The command strings below are literals, so renaming
    * the namespace here does not update any of them.
    */
   public final static String NAME = "DataManagementService";
   public final static String NAMESPACE = "datamgr";
   public final static String CMD_BACKUPDATA = "datamgr:BackupData";
   public final static String CMD_GETBACKUPSTATUS = "datamgr:GetBackupStatus";
   public final static String CMD_GETBACKUPCONFIG = "datamgr:GetBackupConfig";
   public final static String CMD_RESTOREDATA = "datamgr:RestoreData";
   public final static String CMD_BULKIMPORTFROMACTIVEDIRECTORY = "datamgr:BulkImportFromActiveDirectory";
   public final static String CMD_INVALIDATELICENSE = "datamgr:InvalidateLicense";
   public final static String CMD_RETRIEVEJOBDETAILS = "datamgr:RetrieveJobDetails";
   public final static String CMD_EXPORTENTITYDATA = "datamgr:ExportEntityData";

   /**
    * Built once when the interface is initialised and shared by all users as a single static
    * value. Each parameter name in it is the attribute key used by the nested classes, and each
    * type string ("string", "BackupConfigDescriptor", "map<string>", "list<...>", "timestamp", an
    * enum list) is parsed again into the matching TYPE_ constant. An enum parameter states its
    * values twice, once inside the withType string and once through addEnumValue, and both lists
    * must agree. The event sections declare payloads only; the Event classes further down read
    * them by the same names.
    */
   public final static ServiceDefinition DEFINITION =
      Definitions.serviceBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("Entry points for global operations on the data management.")
         .withVersion("1.0")
         .addMethod(
            Definitions.methodBuilder()
               .withName("BackupData")
               .withDescription("Backup system data")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("password")
                     .withDescription("A password that is used to protect backup archive. This password will be required to restore the backup. If password is not provided then simple archive will be created")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("config")
                     .withDescription("If provided, backup data job will use this config.  Otherwise, the system default config will be used.")
                     .withType("BackupConfigDescriptor")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("jobId")
                     .withDescription("Backup job id.")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("GetBackupStatus")
               .withDescription("Return current backup process status")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("jobId")
                     .withDescription("Backup job id")
                     .withType("string")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("backupStatus")
                     .withDescription("Current backup process status.")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("GetBackupConfig")
               .withDescription("The backup configuration for organizationId.")
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("config")
                     .withDescription("The backup configuration for organizationId.")
                     .withType("BackupConfigDescriptor")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("RestoreData")
               .withDescription("Restore system data")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("backupFile")
                     .withDescription("Path to uploaded backup file.Ex: path/to/file.zip")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("password")
                     .withDescription("A password that was used to protect backup archive.")
                     .withType("string")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("jobId")
                     .withDescription("Restore job id.")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("BulkImportFromActiveDirectory")
               .withDescription("Bulk import users from a directory server")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("organizationId")
                     .withDescription("Organization id for which the users will belong to.  If null, the default organization id will be used")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("providerUrl")
                     .withDescription("The provider URL to be used for connecting to the AD server.  It should start with 'ldap://' or 'ldaps://'.  If null and the organization is null to use LDAP authentication, will use the java.naming.provider.url value configured in ldapContext of the AuthProfile ")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("loginUser")
                     .withDescription("The principal named used for authenticating with AD server")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("loginPassword")
                     .withDescription("The credentials used for authenticating with AD server")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("searchBase")
                     .withDescription("The LDAP search base.  i.e. 'OU=Platform Team,OU=Sample,DC=ad,DC=corp,DC=example'")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("filter")
                     .withDescription("The LDAP search filter.  i.e. '(objectClass=person)' will return only the person entities under the search base.")
                     .withType("string")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("dataMapping")
                     .withDescription("A map between the AD attributes and the Arcus entity attributes.  i.e an entry of 'givenName' and 'person:firstName' will populate the person's firstName field from the AD givenName attribute during the import")
                     .withType("map<string>")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("importUserGroups")
                     .withDescription("A flag indicating if the import process will import user groups to match the existing PersonGroup entities")
                     .withType("boolean")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("testRun")
                     .withDescription("A flag indicating this is a test run which will not import any users, only report the number of users to be imported in the BulkImportStatusUpdated event")
                     .withType("boolean")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("jobId")
                     .withDescription("Bulk import job id.")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("InvalidateLicense")
               .withDescription("Invalidate current license")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("organizationId")
                     .withDescription("The ID of the Organization whose license will be invalidated. When not specified, the default organization is implied.")
                     .withType("string")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("jobId")
                     .withDescription("Invalidating license job id.")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("RetrieveJobDetails")
               .withDescription("Retrieve JobEntityDescriptor data for the given jobType and laterThan threshold.")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("jobType")
                     .withDescription("Job type")
                     .withType("enum<DATA_REPAIR,DATA_REPAIR_ES_SYNC,USER_REQUEST>")
                     .addEnumValue("DATA_REPAIR")
                     .addEnumValue("DATA_REPAIR_ES_SYNC")
                     .addEnumValue("USER_REQUEST")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("laterThan")
                     .withDescription("Retrieve jobs later than the threshold")
                     .withType("timestamp")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("jobs")
                     .withDescription("The list of JobEntityDescriptor objects.")
                     .withType("list<JobEntityDescriptor>")
                     .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
               .withName("ExportEntityData")
               .withDescription("Export entity data such as Person, PersonGroup, Channel and along with its associations")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("entityExportConfigs")
                     .withDescription("For each entity to be exported, an EntityExportConfigDescriptor should be included.")
                     .withType("list<EntityExportConfigDescriptor>")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("password")
                     .withDescription("A password that is used to protect exported file. If password is not provided then simple archive will be created")
                     .withType("string")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                     .withName("jobId")
                     .withDescription("Backup job id.")
                     .withType("string")
                     .build()
               )
               .build()
         )
         .addEvent(
            Definitions.eventBuilder()
               .withName("SystemStateChanged")
               .withDescription("The system state changed.")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("systemState")
                     .withDescription("The current system state")
                     .withType("enum<NORMAL,STARTING,STOPPING,LOCKDOWN,BACKUP,RESTORE>")
                     .addEnumValue("NORMAL")
                     .addEnumValue("STARTING")
                     .addEnumValue("STOPPING")
                     .addEnumValue("LOCKDOWN")
                     .addEnumValue("BACKUP")
                     .addEnumValue("RESTORE")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("oldSystemState")
                     .withDescription("The old system state")
                     .withType("enum<NORMAL,STARTING,STOPPING,LOCKDOWN,BACKUP,RESTORE>")
                     .addEnumValue("NORMAL")
                     .addEnumValue("STARTING")
                     .addEnumValue("STOPPING")
                     .addEnumValue("LOCKDOWN")
                     .addEnumValue("BACKUP")
                     .addEnumValue("RESTORE")
                     .build()
               )
               .build()
         )
         .addEvent(
            Definitions.eventBuilder()
               .withName("BulkImportStatusUpdated")
               .withDescription("The status of a bulk import job changed.")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("statusInfo")
                     .withDescription("The job status information for the BulkImportFromActiveDirectory request.")
                     .withType("JobStatusDescriptor")
                     .build()
               )
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("importCount")
                     .withDescription("Number of users imported")
                     .withType("int")
                      .build()
                )
                .build()
         )
         .addEvent(
            Definitions.eventBuilder()
               .withName("JobStatusUpdated")
               .withDescription("The status of a background job changed.")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("statusInfo")
                     .withDescription("The job status info for a background job request")
                     .withType("JobStatusDescriptor")
                     .build()
               )
               .build()
         )
         .build();

   
   /**
    * The parameters array names the attributes in the same order as the Java arguments, so
    * password pairs with "password" and config with "config". The config map stands in for a
    * BackupConfigDescriptor as plain key/value pairs, the same shape that getBackupConfig returns.
    * The future completes with a BackupDataResponse whose jobId is a backup job id, the kind of
    * value getBackupStatus takes.
    */
   @Command(
      value = "datamgr:BackupData",
      parameters = {
         "password",
         "config"
      }
   )
   public ClientFuture<BackupDataResponse> backupData(String password,Map<String,Object> config);

   /**
    * Takes the jobId from a backupData reply. The status comes back as a free-form string, not an
    * enum, so callers must compare it as text.
    */
   @Command(
      value = "datamgr:GetBackupStatus",
      parameters = {
         "jobId"
      }
   )
   public ClientFuture<GetBackupStatusResponse> getBackupStatus(String jobId);

   /**
    * The parameters array is empty because GetBackupConfigRequest carries no attributes. The
    * reply's config map has the BackupConfigDescriptor shape, so it can be edited and passed back
    * as the config argument of backupData.
    */
   @Command(
      value = "datamgr:GetBackupConfig",
      parameters = {
      }
   )
   public ClientFuture<GetBackupConfigResponse> getBackupConfig();

   /**
    * backupFile is a path string that refers to an already uploaded archive, not the archive
    * bytes. password is the one supplied to backupData when that archive was made. The reply
    * carries a job id for the restore, not the restored data.
    */
   @Command(
      value = "datamgr:RestoreData",
      parameters = {
         "backupFile",
         "password"
      }
   )
   public ClientFuture<RestoreDataResponse> restoreData(String backupFile,String password);

   /**
    * Nine attributes are listed in the same order as the nine Java arguments; moving one in either
    * list without the other pairs values with the wrong names. The two flags are boxed Booleans,
    * so null is allowed and leaves the choice to the receiver.
    * BulkImportFromActiveDirectoryRequest declares false as the default for both flags.
    */
   @Command(
      value = "datamgr:BulkImportFromActiveDirectory",
      parameters = {
         "organizationId",
         "providerUrl",
         "loginUser",
         "loginPassword",
         "searchBase",
         "filter",
         "dataMapping",
         "importUserGroups",
         "testRun"
      }
   )
   public ClientFuture<BulkImportFromActiveDirectoryResponse> bulkImportFromActiveDirectory(String organizationId,String providerUrl,String loginUser,String loginPassword,String searchBase,String filter,Map<String,String> dataMapping,Boolean importUserGroups,Boolean testRun);

   /**
    * Sends one attribute, organizationId, which may be null according to its description in
    * DEFINITION. The reply is a job id, so the work happens after the call returns.
    */
   @Command(
      value = "datamgr:InvalidateLicense",
      parameters = {
         "organizationId"
      }
   )
   public ClientFuture<InvalidateLicenseResponse> invalidateLicense(String organizationId);

   /**
    * jobType is a plain String, not a Java enum. It must be one of the three values held in
    * RetrieveJobDetailsRequest's JOBTYPE_ constants, because nothing at this signature rejects
    * other text. laterThan travels as a timestamp attribute.
    */
   @Command(
      value = "datamgr:RetrieveJobDetails",
      parameters = {
         "jobType",
         "laterThan"
      }
   )
   public ClientFuture<RetrieveJobDetailsResponse> retrieveJobDetails(String jobType,Date laterThan);

   /**
    * Each element of the list is one EntityExportConfigDescriptor given as a map, one per exported
    * entity. An empty list therefore names no entity to export. The reply carries a job id, not
    * the exported content.
    */
   @Command(
      value = "datamgr:ExportEntityData",
      parameters = {
         "entityExportConfigs",
         "password"
      }
   )
   public ClientFuture<ExportEntityDataResponse> exportEntityData(List<Map<String,Object>> entityExportConfigs,String password);

   /**
    * Wraps the state-change event. Both attributes are drawn from the same six-value enum, so a
    * transition is read as a pair: for NORMAL to BACKUP, getOldSystemState returns "NORMAL" and
    * getSystemState returns "BACKUP".
    */
   public class SystemStateChangedEvent extends ClientEvent {
      public static final String NAME = "datamgr:SystemStateChanged";
      public static final String ATTR_SYSTEMSTATE = "systemState";
      /**
       * Built from the same six names listed in DEFINITION's SystemStateChanged event. The
       * SYSTEMSTATE_ constants below repeat those names, so a new state must be added to the enum
       * list, to DEFINITION and to both constant groups.
       */
      public static final AttributeType TYPE_SYSTEMSTATE = AttributeTypes.enumOf(
         Arrays.asList("NORMAL","STARTING","STOPPING","LOCKDOWN","BACKUP","RESTORE")
      );
      public static final String SYSTEMSTATE_NORMAL = "NORMAL";
      public static final String SYSTEMSTATE_STARTING = "STARTING";
      public static final String SYSTEMSTATE_STOPPING = "STOPPING";
      public static final String SYSTEMSTATE_LOCKDOWN = "LOCKDOWN";
      public static final String SYSTEMSTATE_BACKUP = "BACKUP";
      public static final String SYSTEMSTATE_RESTORE = "RESTORE";
      /**
       * The old-state constants hold exactly the same strings as the SYSTEMSTATE_ constants. A
       * value read from either attribute can be compared with either group.
       */
      public static final String ATTR_OLDSYSTEMSTATE = "oldSystemState";
      public static final AttributeType TYPE_OLDSYSTEMSTATE = AttributeTypes.enumOf(
         Arrays.asList("NORMAL","STARTING","STOPPING","LOCKDOWN","BACKUP","RESTORE")
      );
      public static final String OLDSYSTEMSTATE_NORMAL = "NORMAL";
      public static final String OLDSYSTEMSTATE_STARTING = "STARTING";
      public static final String OLDSYSTEMSTATE_STOPPING = "STOPPING";
      public static final String OLDSYSTEMSTATE_LOCKDOWN = "LOCKDOWN";
      public static final String OLDSYSTEMSTATE_BACKUP = "BACKUP";
      public static final String OLDSYSTEMSTATE_RESTORE = "RESTORE";

      /**
       * Every constructor passes this class's NAME as the event type, so an instance is always
       * typed as a SystemStateChanged event whatever its source.
       */
      public SystemStateChangedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public SystemStateChangedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      /**
       * Rewraps an event as this type. The type is forced to NAME rather than copied from the
       * given event, so wrapping an event of another kind silently relabels it. The attribute map
       * is copied into a new HashMap, which is a shallow copy: adding or removing keys does not
       * reach the source map, but nested values are shared.
       */
      public SystemStateChangedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      /**
       * The cast to String passes a null result through unchanged. A non-String value stored under
       * the key throws ClassCastException here.
       */
      public String getSystemState() {
         return (String) getAttribute(ATTR_SYSTEMSTATE);
      }

      public String getOldSystemState() {
         return (String) getAttribute(ATTR_OLDSYSTEMSTATE);
      }
   }

   /**
    * Carries the status of a background job as a single statusInfo attribute.
    * BulkImportStatusUpdatedEvent uses the same key and type, so code that reads only statusInfo
    * can handle either event.
    */
   public class JobStatusUpdatedEvent extends ClientEvent {
      public static final String NAME = "datamgr:JobStatusUpdated";
      public static final String ATTR_STATUSINFO = "statusInfo";
      /**
       * JobStatusDescriptor is a named structure type, and its value arrives as a map of field
       * names to values, as the getter below shows.
       */
      public static final AttributeType TYPE_STATUSINFO = AttributeTypes.parse("JobStatusDescriptor");

      public JobStatusUpdatedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public JobStatusUpdatedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      /**
       * Forces the type to NAME and shallow-copies the attributes, the same as the other event
       * copy constructors.
       */
      public JobStatusUpdatedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      /**
       * The generic cast is unchecked because of erasure. Only the outer object is checked to be a
       * Map here, and a wrong key or value type shows up later, where an entry is used.
       */
      public Map<String, Object> getStatusInfo() {
         return (Map<String, Object>) getAttribute(ATTR_STATUSINFO);
      }
   }

   /**
    * Marked deprecated. It carries the same statusInfo as JobStatusUpdatedEvent plus an
    * importCount, and its name must stay equal to the BulkImportStatusUpdated event in DEFINITION.
    */
   @Deprecated
   public class BulkImportStatusUpdatedEvent extends ClientEvent {
      public static final String NAME = "datamgr:BulkImportStatusUpdated";
      public static final String ATTR_IMPORTCOUNT = "importCount";
      public static final String ATTR_STATUSINFO = "statusInfo";
      public static final AttributeType TYPE_STATUSINFO = AttributeTypes.parse("JobStatusDescriptor");
      /**
       * Declared as int, while the getter returns a boxed Integer, so an event without the
       * attribute can give null instead of zero.
       */
      public static final AttributeType TYPE_IMPORTCOUNT = AttributeTypes.parse("int");

      public BulkImportStatusUpdatedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public BulkImportStatusUpdatedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      public BulkImportStatusUpdatedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      public Map<String, Object> getStatusInfo() {
         return (Map<String, Object>) getAttribute(ATTR_STATUSINFO);
      }

      /**
       * The cast works only when the stored value is actually an Integer. A Long or Double under
       * this key throws ClassCastException rather than being narrowed.
       */
      public Integer getImportCount() {
         return (Integer) getAttribute(ATTR_IMPORTCOUNT);
      }
   }

   public class BackupDataRequest extends ClientRequest {
      public static final String NAME = "datamgr:BackupData";
      public static final int SINCE_API = 10;
      public static final String ATTR_PASSWORD = "password";
      public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");
      public static final String ATTR_CONFIG = "config";
      public static final AttributeType TYPE_CONFIG = AttributeTypes.parse("BackupConfigDescriptor");

      /**
       * The command name is fixed here, once, and no attribute is set. A request sent straight
       * after construction has neither password nor config.
       */
      public BackupDataRequest() {
         setCommand(NAME);
      }


      /**
       * Returns the stored map itself, not a copy. The map placed by setConfig and the one read
       * back are the same object, so changes made through either reference are visible through the
       * other.
       */
      public Map<String, Object> getConfig() {
         return (Map<String, Object>) getAttribute(ATTR_CONFIG);
      }

      public String getPassword() {
         return (String) getAttribute(ATTR_PASSWORD);
      }

      public void setConfig(Map<String, Object> config) {
         setAttribute(ATTR_CONFIG, config);
      }

      public void setPassword(String password) {
         setAttribute(ATTR_PASSWORD, password);
      }
   }

   /**
    * NAME is the conventional reply type, but no constructor applies it. The type comes from the
    * caller or, in the copy constructor, from the wrapped event. Checking an incoming event
    * against NAME is therefore the caller's job.
    */
   public class BackupDataResponse extends ClientEvent {
      public static final String NAME = "datamgr:BackupDataResponse";
      public static final String ATTR_JOBID = "jobId";
      public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

      public BackupDataResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public BackupDataResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Keeps the wrapped event's own type and source address and takes a shallow copy of its
       * attribute map. Response copy constructors do this; Event copy constructors force NAME
       * instead.
       */
      public BackupDataResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      /**
       * Returns the id of the started backup job. Pass it to getBackupStatus to poll that job.
       */
      public String getJobId() {
         return (String) getAttribute(ATTR_JOBID);
      }
   }

   /**
    * Carries one attribute, jobId, taken from an earlier BackupDataResponse.
    */
   public class GetBackupStatusRequest extends ClientRequest {
      public static final String NAME = "datamgr:GetBackupStatus";
      public static final int SINCE_API = 10;
      public static final String ATTR_JOBID = "jobId";
      public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

      /**
       * Fixes the command name; jobId stays unset until setJobId is called.
       */
      public GetBackupStatusRequest() {
         setCommand(NAME);
      }
      public String getJobId() {
         return (String) getAttribute(ATTR_JOBID);
      }
      public void setJobId(String jobId) {
         setAttribute(ATTR_JOBID, jobId);
      }
   }

   /**
    * Wraps the status reply. As with every Response class here, the type is supplied, not taken
    * from NAME.
    */
   public class GetBackupStatusResponse extends ClientEvent {
      public static final String NAME = "datamgr:GetBackupStatusResponse";
      public static final String ATTR_BACKUPSTATUS = "backupStatus";
      public static final AttributeType TYPE_BACKUPSTATUS = AttributeTypes.parse("string");

      public GetBackupStatusResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public GetBackupStatusResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public GetBackupStatusResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      /**
       * The status is a plain string, so its possible values are not listed anywhere in this type.
       */
      public String getBackupStatus() {
         return (String) getAttribute(ATTR_BACKUPSTATUS);
      }
   }

   /**
    * Has no attribute constants or setters. The request is fully described by its command name,
    * which matches the empty parameters array on getBackupConfig.
    */
   public class GetBackupConfigRequest extends ClientRequest {
      public static final String NAME = "datamgr:GetBackupConfig";
      public static final int SINCE_API = 10;

      public GetBackupConfigRequest() {
         setCommand(NAME);
      }

   }

   /**
    * Wraps the reply that carries the current backup configuration.
    */
   public class GetBackupConfigResponse extends ClientEvent {
      public static final String NAME = "datamgr:GetBackupConfigResponse";
      public static final String ATTR_CONFIG = "config";
      public static final AttributeType TYPE_CONFIG = AttributeTypes.parse("BackupConfigDescriptor");

      public GetBackupConfigResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public GetBackupConfigResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public GetBackupConfigResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      /**
       * Returns the descriptor as a raw map with an unchecked cast. Its keys are the field names
       * of BackupConfigDescriptor.
       */
      public Map<String, Object> getConfig() {
         return (Map<String, Object>) getAttribute(ATTR_CONFIG);
      }
   }

   /**
    * Names the archive by path and supplies its password. Both attributes are strings and are
    * independent of any earlier backup request object.
    */
   public class RestoreDataRequest extends ClientRequest {
      public static final String NAME = "datamgr:RestoreData";
      public static final int SINCE_API = 10;
      public static final String ATTR_BACKUPFILE = "backupFile";
      public static final AttributeType TYPE_BACKUPFILE = AttributeTypes.parse("string");
      public static final String ATTR_PASSWORD = "password";
      public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");

      /**
       * Fixes the command name. backupFile and password must be set before sending, or the request
       * carries neither.
       */
      public RestoreDataRequest() {
         setCommand(NAME);
      }
      public String getBackupFile() {
         return (String) getAttribute(ATTR_BACKUPFILE);
      }
      public String getPassword() {
         return (String) getAttribute(ATTR_PASSWORD);
      }
      public void setBackupFile(String backupFile) {
         setAttribute(ATTR_BACKUPFILE, backupFile);
      }
      public void setPassword(String password) {
         setAttribute(ATTR_PASSWORD, password);
      }
   }

   /**
    * Wraps the restore reply; its single attribute is the restore job id.
    */
   public class RestoreDataResponse extends ClientEvent {
      public static final String NAME = "datamgr:RestoreDataResponse";
      public static final String ATTR_JOBID = "jobId";
      public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

      public RestoreDataResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RestoreDataResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public RestoreDataResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      public String getJobId() {
         return (String) getAttribute(ATTR_JOBID);
      }
   }

   public class BulkImportFromActiveDirectoryRequest extends ClientRequest {
      public static final String NAME = "datamgr:BulkImportFromActiveDirectory";
      public static final int SINCE_API = 10;
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      public static final String ATTR_PROVIDERURL = "providerUrl";
      public static final AttributeType TYPE_PROVIDERURL = AttributeTypes.parse("string");
      public static final String ATTR_LOGINUSER = "loginUser";
      public static final AttributeType TYPE_LOGINUSER = AttributeTypes.parse("string");
      public static final String ATTR_LOGINPASSWORD = "loginPassword";
      public static final AttributeType TYPE_LOGINPASSWORD = AttributeTypes.parse("string");
      public static final String ATTR_SEARCHBASE = "searchBase";
      public static final AttributeType TYPE_SEARCHBASE = AttributeTypes.parse("string");
      public static final String ATTR_FILTER = "filter";
      public static final AttributeType TYPE_FILTER = AttributeTypes.parse("string");
      public static final String ATTR_DATAMAPPING = "dataMapping";
      /**
       * A map<string> attribute holds string values under string keys, which is why the getter and
       * setter use Map<String,String>.
       */
      public static final AttributeType TYPE_DATAMAPPING = AttributeTypes.parse("map<string>");
      public static final String ATTR_IMPORTUSERGROUPS = "importUserGroups";
      /**
       * Declared default for importUserGroups. The constructor does not store it and the getter
       * does not fall back to it, so callers that need the default must apply this constant
       * themselves when the getter returns null.
       */
      public static final boolean ATTR_IMPORTUSERGROUPS_DEFAULT = false;
      public static final AttributeType TYPE_IMPORTUSERGROUPS = AttributeTypes.parse("boolean");
      public static final String ATTR_TESTRUN = "testRun";
      /**
       * Declared default for testRun, handled the same way as the importUserGroups default: it is
       * never written into the attributes by this class.
       */
      public static final boolean ATTR_TESTRUN_DEFAULT = false;
      public static final AttributeType TYPE_TESTRUN = AttributeTypes.parse("boolean");

      /**
       * Sets only the command name, so all nine settings start absent rather than at their
       * declared defaults.
       */
      public BulkImportFromActiveDirectoryRequest() {
         setCommand(NAME);
      }
      public String getOrganizationId() {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }
      public String getProviderUrl() {
         return (String) getAttribute(ATTR_PROVIDERURL);
      }
      public String getLoginUser() {
         return (String) getAttribute(ATTR_LOGINUSER);
      }
      public String getLoginPassword() {
         return (String) getAttribute(ATTR_LOGINPASSWORD);
      }
      public String getSearchBase() {
         return (String) getAttribute(ATTR_SEARCHBASE);
      }
      public String getFilter() {
         return (String) getAttribute(ATTR_FILTER);
      }
      /**
       * Keys are directory attribute names and values are entity attribute names. For example,
       * "givenName" mapped to "person:firstName" fills the first name from givenName. The
       * unchecked cast does not check entry types.
       */
      public Map<String,String> getDataMapping() {
         return (Map<String,String>) getAttribute(ATTR_DATAMAPPING);
      }
      /**
       * Returns null when the attribute was never set, which is distinct from false. Unboxing the
       * result straight into a boolean would throw NullPointerException.
       */
      public Boolean getImportUserGroups() {
         return (Boolean) getAttribute(ATTR_IMPORTUSERGROUPS);
      }
      public Boolean getTestRun() {
         return (Boolean) getAttribute(ATTR_TESTRUN);
      }
      public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }
      public void setProviderUrl(String providerUrl) {
         setAttribute(ATTR_PROVIDERURL, providerUrl);
      }
      public void setLoginUser(String loginUser) {
         setAttribute(ATTR_LOGINUSER, loginUser);
      }
      public void setLoginPassword(String loginPassword) {
         setAttribute(ATTR_LOGINPASSWORD, loginPassword);
      }
      public void setSearchBase(String searchBase) {
         setAttribute(ATTR_SEARCHBASE, searchBase);
      }
      public void setFilter(String filter) {
         setAttribute(ATTR_FILTER, filter);
      }
      public void setDataMapping(Map<String,String> dataMapping) {
         setAttribute(ATTR_DATAMAPPING, dataMapping);
      }
      /**
       * Accepts null, which stores a null value instead of the declared default.
       */
      public void setImportUserGroups(Boolean importUserGroups) {
         setAttribute(ATTR_IMPORTUSERGROUPS, importUserGroups);
      }
      public void setTestRun(Boolean testRun) {
         setAttribute(ATTR_TESTRUN, testRun);
      }
   }

   /**
    * Wraps the import reply; its jobId identifies the job that is later reported through status
    * events.
    */
   public class BulkImportFromActiveDirectoryResponse extends ClientEvent {
      public static final String NAME = "datamgr:BulkImportFromActiveDirectoryResponse";
      public static final String ATTR_JOBID = "jobId";
      public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

      public BulkImportFromActiveDirectoryResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public BulkImportFromActiveDirectoryResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public BulkImportFromActiveDirectoryResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      public String getJobId() {
         return (String) getAttribute(ATTR_JOBID);
      }
   }

   /**
    * Carries a single optional organizationId. The rest of the request is defined only by its
    * command name.
    */
   public class InvalidateLicenseRequest extends ClientRequest {
      public static final String NAME = "datamgr:InvalidateLicense";
      public static final int SINCE_API = 11;
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

      /**
       * Fixes the command name; organizationId stays unset until setOrganizationId is called.
       */
      public InvalidateLicenseRequest() {
         setCommand(NAME);
      }
      public String getOrganizationId() {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }
      public void setOrganizationId(String organizationId) {
         setAttribute(ATTR_ORGANIZATIONID, organizationId);
      }
   }

   /**
    * Wraps the invalidation reply, which returns a job id rather than a result.
    */
   public class InvalidateLicenseResponse extends ClientEvent {
      public static final String NAME = "datamgr:InvalidateLicenseResponse";
      public static final String ATTR_JOBID = "jobId";
      public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

      public InvalidateLicenseResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public InvalidateLicenseResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public InvalidateLicenseResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      public String getJobId() {
         return (String) getAttribute(ATTR_JOBID);
      }
   }

   /**
    * Selects background jobs by type and by a time threshold. The JOBTYPE_ constants are the only
    * values the declared enum accepts.
    */
   public class RetrieveJobDetailsRequest extends ClientRequest {
      public static final String NAME = "datamgr:RetrieveJobDetails";
      public static final int SINCE_API = 16;
      public static final String JOBTYPE_DATA_REPAIR = "DATA_REPAIR";
      public static final String JOBTYPE_DATA_REPAIR_ES_SYNC = "DATA_REPAIR_ES_SYNC";
      public static final String JOBTYPE_USER_REQUEST = "USER_REQUEST";
      public static final String ATTR_JOBTYPE = "jobType";
      /**
       * Lists the same three names as the JOBTYPE_ constants and as DEFINITION, so a new job type
       * has to be added in all three places.
       */
      public static final AttributeType TYPE_JOBTYPE = AttributeTypes.enumOf(
         Arrays.asList("DATA_REPAIR","DATA_REPAIR_ES_SYNC","USER_REQUEST")
      );
      public static final String ATTR_LATERTHAN = "laterThan";
      public static final AttributeType TYPE_LATERTHAN = AttributeTypes.parse("timestamp");

      public RetrieveJobDetailsRequest() {
         setCommand(NAME);
      }
      public String getJobType() {
         return (String) getAttribute(ATTR_JOBTYPE);
      }
      /**
       * The value is read back as a java.util.Date, so the timestamp attribute is expected to hold
       * a Date when this getter is used.
       */
      public Date getLaterThan() {
         return (Date) getAttribute(ATTR_LATERTHAN);
      }
      /**
       * Stores any string as given. Only the JOBTYPE_ values match the declared enum, so arbitrary
       * text is not rejected at this point.
       */
      public void setJobType(String jobType) {
         setAttribute(ATTR_JOBTYPE, jobType);
      }
      public void setLaterThan(Date laterThan) {
         setAttribute(ATTR_LATERTHAN, laterThan);
      }
   }

   /**
    * Wraps the job lookup reply, which holds a list of job descriptors.
    */
   public class RetrieveJobDetailsResponse extends ClientEvent {
      public static final String NAME = "datamgr:RetrieveJobDetailsResponse";
      public static final String ATTR_JOBS = "jobs";
      public static final AttributeType TYPE_JOBS = AttributeTypes.parse("list<JobEntityDescriptor>");

      public RetrieveJobDetailsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RetrieveJobDetailsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public RetrieveJobDetailsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      /**
       * Each list element is one JobEntityDescriptor as a map. The cast checks only that the value
       * is a List; the element types are checked later, where the elements are used.
       */
      public List<Map<String, Object>> getJobs() {
         return (List<Map<String, Object>>) getAttribute(ATTR_JOBS);
      }
   }

   /**
    * Holds the per-entity export configurations and an optional password for the exported file.
    */
   public class ExportEntityDataRequest extends ClientRequest {
      public static final String NAME = "datamgr:ExportEntityData";
      public static final int SINCE_API = 16;
      public static final String ATTR_ENTITYEXPORTCONFIGS = "entityExportConfigs";
      public static final AttributeType TYPE_ENTITYEXPORTCONFIGS = AttributeTypes.parse("list<EntityExportConfigDescriptor>");
      public static final String ATTR_PASSWORD = "password";
      public static final AttributeType TYPE_PASSWORD = AttributeTypes.parse("string");

      public ExportEntityDataRequest() {
         setCommand(NAME);
      }
      /**
       * Returns the stored list itself, not a copy. Adding configurations to the returned list
       * changes the list held by this request.
       */
      public List<Map<String, Object>> getEntityExportConfigs() {
         return (List<Map<String, Object>>) getAttribute(ATTR_ENTITYEXPORTCONFIGS);
      }
      public String getPassword() {
         return (String) getAttribute(ATTR_PASSWORD);
      }
      /**
       * The list is stored by reference, so later edits the caller makes to it remain visible
       * through this request.
       */
      public void setEntityExportConfigs(List<Map<String, Object>> entityExportConfigs) {
         setAttribute(ATTR_ENTITYEXPORTCONFIGS, entityExportConfigs);
      }
      public void setPassword(String password) {
         setAttribute(ATTR_PASSWORD, password);
      }
   }

   /**
    * Wraps the export reply; like the other job-starting calls, it returns only a job id.
    */
   public class ExportEntityDataResponse extends ClientEvent {
      public static final String NAME = "datamgr:ExportEntityDataResponse";
      public static final String ATTR_JOBID = "jobId";
      public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

      public ExportEntityDataResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ExportEntityDataResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ExportEntityDataResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<>(event.getAttributes()));
      }

      /**
       * The id of the export job, read with the same String cast as the other job id getters.
       */
      public String getJobId() {
         return (String) getAttribute(ATTR_JOBID);
      }
   }
}
