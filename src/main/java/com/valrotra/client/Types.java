/*
 * Maps short namespace strings to the capability, model and service classes registered under them,
 * and lists each set. Each of three private nested registries fills a LinkedHashMap once in its
 * constructor and wraps it unmodifiable, so lookups are read-only and listings keep insertion
 * order. The public static methods only delegate to the matching registry singleton. The
 * capability and model tables share the same 25 keys in the same order, so "chan" resolves to
 * Channel and ChannelModel, while the service table has its own 32 keys. A lookup that misses
 * returns the base type, never null.
 */
package com.valrotra.client;

import com.valrotra.client.capability.Alert;
import com.valrotra.client.capability.ArchivedRecording;
import com.valrotra.client.capability.AssemblyPoint;
import com.valrotra.client.capability.Capability;
import com.valrotra.client.capability.Channel;
import com.valrotra.client.capability.ChannelGroup;
import com.valrotra.client.capability.DefaultRadioTalkGroup;
import com.valrotra.client.capability.ExternalServer;
import com.valrotra.client.capability.ExternalServerGroup;
import com.valrotra.client.capability.ExternalServerInstance;
import com.valrotra.client.capability.FileData;
import com.valrotra.client.capability.Journal;
import com.valrotra.client.capability.KenwoodNexedgeRadioGroup;
import com.valrotra.client.capability.License;
import com.valrotra.client.capability.LicenseFeatureBlock;
import com.valrotra.client.capability.Organization;
import com.valrotra.client.capability.P25CryptoKey;
import com.valrotra.client.capability.P25ISSIGRadioGroup;
import com.valrotra.client.capability.Patch;
import com.valrotra.client.capability.Person;
import com.valrotra.client.capability.PersonGroup;
import com.valrotra.client.capability.PlatformClient;
import com.valrotra.client.capability.Role;
import com.valrotra.client.capability.TextMessageSession;
import com.valrotra.client.capability.Webhook;
import com.valrotra.client.capability.Workflow;
import com.valrotra.client.model.AlertModel;
import com.valrotra.client.model.ArchivedRecordingModel;
import com.valrotra.client.model.AssemblyPointModel;
import com.valrotra.client.model.ChannelGroupModel;
import com.valrotra.client.model.ChannelModel;
import com.valrotra.client.model.DefaultRadioTalkGroupModel;
import com.valrotra.client.model.ExternalServerGroupModel;
import com.valrotra.client.model.ExternalServerInstanceModel;
import com.valrotra.client.model.ExternalServerModel;
import com.valrotra.client.model.FileDataModel;
import com.valrotra.client.model.JournalModel;
import com.valrotra.client.model.KenwoodNexedgeRadioGroupModel;
import com.valrotra.client.model.LicenseFeatureBlockModel;
import com.valrotra.client.model.LicenseModel;
import com.valrotra.client.model.Model;
import com.valrotra.client.model.OrganizationModel;
import com.valrotra.client.model.P25CryptoKeyModel;
import com.valrotra.client.model.P25ISSIGRadioGroupModel;
import com.valrotra.client.model.PatchModel;
import com.valrotra.client.model.PersonGroupModel;
import com.valrotra.client.model.PersonModel;
import com.valrotra.client.model.PlatformClientModel;
import com.valrotra.client.model.RoleModel;
import com.valrotra.client.model.TextMessageSessionModel;
import com.valrotra.client.model.WebhookModel;
import com.valrotra.client.model.WorkflowModel;
import com.valrotra.client.service.AlertService;
import com.valrotra.client.service.ArchivedRecordingService;
import com.valrotra.client.service.AssemblyPointService;
import com.valrotra.client.service.AuditLogService;
import com.valrotra.client.service.ChannelGroupService;
import com.valrotra.client.service.ChannelService;
import com.valrotra.client.service.CiscoIPPhoneService;
import com.valrotra.client.service.DataManagementService;
import com.valrotra.client.service.DynaAIService;
import com.valrotra.client.service.ExternalServerGroupService;
import com.valrotra.client.service.ExternalServerService;
import com.valrotra.client.service.FileDataService;
import com.valrotra.client.service.JournalService;
import com.valrotra.client.service.KenwoodNexedgeRadioService;
import com.valrotra.client.service.LicenseFeatureBlockService;
import com.valrotra.client.service.LicenseService;
import com.valrotra.client.service.LinguisticsService;
import com.valrotra.client.service.MetricService;
import com.valrotra.client.service.OrganizationService;
import com.valrotra.client.service.P25CryptoService;
import com.valrotra.client.service.P25DFSIGRadioGatewayService;
import com.valrotra.client.service.P25ISSIGRadioService;
import com.valrotra.client.service.PatchService;
import com.valrotra.client.service.PersonGroupService;
import com.valrotra.client.service.PersonService;
import com.valrotra.client.service.ReflectionService;
import com.valrotra.client.service.RoleService;
import com.valrotra.client.service.Service;
import com.valrotra.client.service.SessionService;
import com.valrotra.client.service.TelephonyService;
import com.valrotra.client.service.TextMessageSessionService;
import com.valrotra.client.service.WebhookService;
import com.valrotra.client.service.WorkflowService;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Types {
   /**
    * Returns the registered capability classes in registration order, starting with PlatformClient
    * under "client"; the collection is a read-only view, so adding or removing through it throws
    * UnsupportedOperationException.
    */
   public static Collection<Class<? extends Capability>> getCapabilities() {
      return CapabilityRegistry.getInstance().getCapabilities();
   }

   /**
    * Never returns null: an unregistered namespace falls back to Capability.class. For example
    * "chan" yields Channel.class, but "tel" yields Capability.class because that key exists only
    * among services.
    */
   public static Class<? extends Capability> getCapability(String namespace) {
      return CapabilityRegistry.getInstance().get(namespace);
   }


   /**
    * Resolves with the same keys as getCapability; for example "p25key" yields
    * P25CryptoKeyModel.class, and an unknown key such as "cscoipp" yields Model.class.
    */
   public static Class<? extends Model> getModel(String namespace) {
      return ModelRegistry.getInstance().get(namespace);
   }

   /**
    * Returns the 25 model classes in the order they were put, as a read-only view.
    */
   public static Collection<Class<? extends Model>> getModels() {
      return ModelRegistry.getInstance().getModels();}



   /**
    * Looks up the service table, whose keys differ from the other two: "tel" yields
    * TelephonyService.class, while "client", "extserinst" and "talkgrp" are absent there and yield
    * Service.class.
    */
   public static Class<? extends Service> getService(String namespace) {
      return ServiceRegistry.getInstance().get(namespace);
   }

   /**
    * Delegates to the service registry's method named getModels, which returns its 32 service
    * classes in registration order as a read-only view.
    */
   public static Collection<Class<? extends Service>> getServices() {
      return ServiceRegistry.getInstance().getModels();
   }


   /**
    * INSTANCE is built when this nested class is first initialized, which happens on the first
    * getCapability or getCapabilities call; JVM class initialization runs that creation once, even
    * under concurrent first calls.
    */
   private static class CapabilityRegistry {
      private static final CapabilityRegistry INSTANCE = new CapabilityRegistry();

      /**
       * Assigned once in the constructor and never changed afterwards; every read goes through get
       * or getCapabilities.
       */
      private final Map<String, Class<? extends Capability>> capabilities;

      private CapabilityRegistry() {
         // Built in a local LinkedHashMap so the field only ever holds the finished table;
         // insertion order here is the order getCapabilities returns. Putting an existing key
         // again would replace its class but keep its original position.
         Map<String, Class<? extends Capability>> capabilities = new LinkedHashMap<>();

         capabilities.put("client", PlatformClient.class);
         capabilities.put("lic", License.class);
         capabilities.put("workflow", Workflow.class);
         capabilities.put("arch", ArchivedRecording.class);
         capabilities.put("person", Person.class);
         capabilities.put("org", Organization.class);
         capabilities.put("extserinst", ExternalServerInstance.class);
         capabilities.put("extsergrp", ExternalServerGroup.class);
         capabilities.put("txtmsg", TextMessageSession.class);
         capabilities.put("talkgrp", DefaultRadioTalkGroup.class);
         capabilities.put("nexedge", KenwoodNexedgeRadioGroup.class);
         capabilities.put("webhook", Webhook.class);
         capabilities.put("licblk", LicenseFeatureBlock.class);
         capabilities.put("ap", AssemblyPoint.class);
         capabilities.put("journal", Journal.class);
         capabilities.put("p25key", P25CryptoKey.class);
         capabilities.put("issi", P25ISSIGRadioGroup.class);
         capabilities.put("file", FileData.class);
         capabilities.put("chan", Channel.class);
         capabilities.put("role", Role.class);
         capabilities.put("persongroup", PersonGroup.class);
         capabilities.put("patch", Patch.class);
         capabilities.put("extser", ExternalServer.class);
         capabilities.put("alert", Alert.class);
         capabilities.put("changroup", ChannelGroup.class);

         // Wrapping makes writes through the map or its values view throw
         // UnsupportedOperationException.
         this.capabilities = Collections.unmodifiableMap(capabilities);
      }

      /**
       * Only way to reach the singleton, since the constructor is private.
       */
      static CapabilityRegistry getInstance() { return INSTANCE; }

      /**
       * Falls back to the Capability base class on a miss so callers always get a usable Class;
       * LinkedHashMap accepts a null key, so get(null) also takes the fallback.
       */
      public Class<? extends Capability> get(String namespace) {
         Class<? extends Capability> descriptor = capabilities.get(namespace);

         if(descriptor == null) {
            descriptor = Capability.class;
         }

         return descriptor;
      }

      public Collection<Class<? extends Capability>> getCapabilities() {
         return capabilities.values();
      }
   }


   /**
    * Same structure as CapabilityRegistry, created on the first getModel or getModels call.
    */
   private static class ModelRegistry {
      private static final ModelRegistry INSTANCE = new ModelRegistry();

      private final Map<String, Class<? extends Model>> models;

      private ModelRegistry() {
         Map<String, Class<? extends Model>> models = new LinkedHashMap<>();

         // Keys and their order mirror the capability table entry for entry, so each namespace
         // pairs a capability with its model; adding a namespace to one table but not the other
         // makes lookups in the other fall back to its base type.
         models.put("client", PlatformClientModel.class);
         models.put("lic", LicenseModel.class);
         models.put("workflow", WorkflowModel.class);
         models.put("arch", ArchivedRecordingModel.class);
         models.put("person", PersonModel.class);
         models.put("org", OrganizationModel.class);
         models.put("extserinst", ExternalServerInstanceModel.class);
         models.put("extsergrp", ExternalServerGroupModel.class);
         models.put("txtmsg", TextMessageSessionModel.class);
         models.put("talkgrp", DefaultRadioTalkGroupModel.class);
         models.put("nexedge", KenwoodNexedgeRadioGroupModel.class);
         models.put("webhook", WebhookModel.class);
         models.put("licblk", LicenseFeatureBlockModel.class);
         models.put("ap", AssemblyPointModel.class);
         models.put("journal", JournalModel.class);
         models.put("p25key", P25CryptoKeyModel.class);
         models.put("issi", P25ISSIGRadioGroupModel.class);
         models.put("file", FileDataModel.class);
         models.put("chan", ChannelModel.class);
         models.put("role", RoleModel.class);
         models.put("persongroup", PersonGroupModel.class);
         models.put("patch", PatchModel.class);
         models.put("extser", ExternalServerModel.class);
         models.put("alert", AlertModel.class);
         models.put("changroup", ChannelGroupModel.class);

         this.models = Collections.unmodifiableMap(models);
      }

      static ModelRegistry getInstance() { return INSTANCE; }

      public Class<? extends Model> get(String namespace) {
         Class<? extends Model> descriptor = models.get(namespace);

         // A miss yields Model.class, never null.
         if(descriptor == null) {
            descriptor = Model.class;
         }

         return descriptor;
      }

      public Collection<Class<? extends Model>> getModels() {
         return models.values();
      }
   }


   /**
    * Same structure again, for service classes, created on the first getService or getServices
    * call.
    */
   private static class ServiceRegistry {
      private static final ServiceRegistry INSTANCE = new ServiceRegistry();

      private final Map<String, Class<? extends Service>> services;

      private ServiceRegistry() {
         Map<String, Class<? extends Service>> services = new LinkedHashMap<>();

         // This table is keyed independently of the other two: it adds keys such as "sess",
         // "dfsig", "audit" and "reflection" and lacks "client", "extserinst" and "talkgrp". Its
         // insertion order, starting with "extsergrp", is the order getServices returns.
         services.put("extsergrp", ExternalServerGroupService.class);
         services.put("issi", P25ISSIGRadioService.class);
         services.put("extser", ExternalServerService.class);
         services.put("nexedge", KenwoodNexedgeRadioService.class);
         services.put("org", OrganizationService.class);
         services.put("cscoipp", CiscoIPPhoneService.class);
         services.put("webhook", WebhookService.class);
         services.put("person", PersonService.class);
         services.put("alert", AlertService.class);
         services.put("journal", JournalService.class);
         services.put("sess", SessionService.class);
         services.put("role", RoleService.class);
         services.put("lic", LicenseService.class);
         services.put("dfsig", P25DFSIGRadioGatewayService.class);
         services.put("datamgr", DataManagementService.class);
         services.put("changroup", ChannelGroupService.class);
         services.put("patch", PatchService.class);
         services.put("licblk", LicenseFeatureBlockService.class);
         services.put("lx", LinguisticsService.class);
         services.put("workflow", WorkflowService.class);
         services.put("persongroup", PersonGroupService.class);
         services.put("audit", AuditLogService.class);
         services.put("dyna", DynaAIService.class);
         services.put("ap", AssemblyPointService.class);
         services.put("arch", ArchivedRecordingService.class);
         services.put("metr", MetricService.class);
         services.put("chan", ChannelService.class);
         services.put("file", FileDataService.class);
         services.put("txtmsg", TextMessageSessionService.class);
         services.put("tel", TelephonyService.class);
         services.put("reflection", ReflectionService.class);
         services.put("p25key", P25CryptoService.class);

         this.services = Collections.unmodifiableMap(services);
      }

      static ServiceRegistry getInstance() { return INSTANCE; }

      public Class<? extends Service> get(String namespace) {
         Class<? extends Service> descriptor = services.get(namespace);

         // A miss yields Service.class, never null.
         if(descriptor == null) {
            descriptor = Service.class;
         }

         return descriptor;
      }

      /**
       * Returns the service classes as a read-only view in insertion order; within Types only
       * getServices calls it.
       */
      public Collection<Class<? extends Service>> getModels() {
         return services.values();
      }
   }
}
