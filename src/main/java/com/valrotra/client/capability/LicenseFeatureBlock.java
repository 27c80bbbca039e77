/*
 * Declares the client-side contract for a license feature block, a capability with five
 * attributes, five commands and a response event for each command. The DEFINITION constant
 * describes the same names and types as data. The annotated methods tie each Java accessor or call
 * to one of those attribute or command names. Each command call returns a ClientFuture typed to a
 * nested Response class, which wraps a ClientEvent and reads its results from the event's
 * attribute map. The nested Request classes carry the command name and any argument. Structured
 * types such as LicenseFeature and LicenseConsumer travel as Map<String, Object>.
 */
package com.valrotra.client.capability;

import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions.CapabilityDefinitionBuilder;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.valrotra.capability.definition.Definitions.attributeBuilder;
import static com.valrotra.capability.definition.Definitions.capabilityBuilder;
import static com.valrotra.capability.definition.Definitions.eventBuilder;
import static com.valrotra.capability.definition.Definitions.methodBuilder;
import static com.valrotra.capability.definition.Definitions.parameterBuilder;

public interface LicenseFeatureBlock extends Capability {
   /**
    * Every attribute, command and event name below starts with this namespace and a colon. The
    * names are written out as full literals rather than built from this constant, so a rename must
    * touch each literal too.
    */
   String NAMESPACE = "licblk";
   String NAME = "LicenseFeatureBlock";
   String ATTR_LICENSEFEATURE = "licblk:licenseFeature";
   String ATTR_BLOCKALLOWEDCOUNT = "licblk:blockAllowedCount";
   String ATTR_NAME = "licblk:name";
   String ATTR_DESCRIPTION = "licblk:description";
   String ATTR_EXPIRATIONDATE = "licblk:expirationDate";
   String CMD_DELETE = "licblk:Delete";
   String CMD_GETCURRENTLICENSECONSUMERS = "licblk:GetCurrentLicenseConsumers";
   String CMD_GRANTLICENSE = "licblk:GrantLicense";
   String CMD_RELEASELICENSE = "licblk:ReleaseLicense";
   String CMD_RETRIEVEENGAGEENGINEINFO = "licblk:RetrieveEngageEngineInfo";
   /**
    * Builds the whole capability description in one chained expression, casting each step's result
    * back to CapabilityDefinitionBuilder before the next call. licenseFeature is the only
    * attribute without writable(), and description is the only one marked optional. Every
    * attribute gives an empty min, max, default and unit. Each method has an event of the same
    * name plus "Response" whose parameters repeat the method's return values: GrantLicense returns
    * licenseData, consumedCount and allowedCount, and GrantLicenseResponse carries those same
    * three. Delete and ReleaseLicense return nothing, so their events carry no parameters.
    */
   CapabilityDefinition DEFINITION = ((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)((CapabilityDefinitionBuilder)capabilityBuilder().withName("LicenseFeatureBlock").withNamespace("licblk").withDescription("A model of a LicenseFeatureBlock.").withVersion("1.0").addAttribute(attributeBuilder().withName("licblk:licenseFeature").withDescription("The LicenseFeature for which the block is created for.").withType("LicenseFeature").withMin("").withMax("").withDefaultValue("").withUnit("").build())).addAttribute(attributeBuilder().withName("licblk:blockAllowedCount").withDescription("The maximum number of licenses allowed to be in use at any one time for the block.").withType("int").writable().withMin("").withMax("").withDefaultValue("").withUnit("").build())).addAttribute(attributeBuilder().withName("licblk:name").withDescription("The name of the license block").withType("string").writable().withMin("").withMax("").withDefaultValue("").withUnit("").build())).addAttribute(attributeBuilder().withName("licblk:description").withDescription("The description of the license block").withType("string").writable().optional().withMin("").withMax("").withDefaultValue("").withUnit("").build())).addAttribute(attributeBuilder().withName("licblk:expirationDate").withDescription("A timestamp representing the latest time and date that this block is allowed.  It can not be later than the expirationDate of the LicenseFeature.").withType("timestamp").writable().withMin("").withMax("").withDefaultValue("").withUnit("").build())).addMethod(methodBuilder().withName("licblk:Delete").withDescription("Delete the LicenseFeatureBlock entity.").build())).addMethod(methodBuilder().withName("licblk:GetCurrentLicenseConsumers").withDescription("Retrieve detailed information about the consumers of a given license.").addReturnValue(parameterBuilder().withName("consumers").withDescription("An array of active consumers (and consumer types) of the requested license feature block.").withType("list<LicenseConsumer>").build()).build())).addMethod(methodBuilder().withName("licblk:GrantLicense").withDescription("Grant a license for a license consumer.").addParameter(parameterBuilder().withName("consumer").withDescription("At a minimum the ownerId and ownerType should be populated in LicenseConsumer.  Client can also include metadata to be persisted in the license assignment for operational purpose.").withType("LicenseConsumer").build()).addReturnValue(parameterBuilder().withName("licenseData").withDescription("License data after successfully consumed a license from a license block.  The format depends on the feature key").withType("object").build()).addReturnValue(parameterBuilder().withName("consumedCount").withDescription("The number of licenses consumed within the block after this request").withType("int").build()).addReturnValue(parameterBuilder().withName("allowedCount").withDescription("The maximum number of licenses allowed to be in use at any one time for the block").withType("int").build()).build())).addMethod(methodBuilder().withName("licblk:ReleaseLicense").withDescription("Release a license for a license consumer.").addParameter(parameterBuilder().withName("consumer").withDescription("At a minimum the ownerId and ownerType should be populated in LicenseConsumer.  They should be the same value when &#x27;licBlk:GrantLicense&#x27; is called").withType("LicenseConsumer").build()).build())).addMethod(methodBuilder().withName("licblk:RetrieveEngageEngineInfo").withDescription("Retrieves the engage license information.").addReturnValue(parameterBuilder().withName("licenseData").withDescription("Engage license data.").withType("EngageLicenseDescriptor").build()).build())).addEvent(eventBuilder().withName("licblk:DeleteResponse").build())).addEvent(eventBuilder().withName("licblk:GetCurrentLicenseConsumersResponse").addParameter(parameterBuilder().withName("consumers").withDescription("An array of active consumers (and consumer types) of the requested license feature block.").withType("list<LicenseConsumer>").build()).build())).addEvent(eventBuilder().withName("licblk:GrantLicenseResponse").addParameter(parameterBuilder().withName("licenseData").withDescription("License data after successfully consumed a license from a license block.  The format depends on the feature key").withType("object").build()).addParameter(parameterBuilder().withName("consumedCount").withDescription("The number of licenses consumed within the block after this request").withType("int").build()).addParameter(parameterBuilder().withName("allowedCount").withDescription("The maximum number of licenses allowed to be in use at any one time for the block").withType("int").build()).build())).addEvent(eventBuilder().withName("licblk:ReleaseLicenseResponse").build())).addEvent(eventBuilder().withName("licblk:RetrieveEngageEngineInfoResponse").addParameter(parameterBuilder().withName("licenseData").withDescription("Engage license data.").withType("EngageLicenseDescriptor").build()).build())).build();

   /**
    * Read-only: there is no matching setter, in line with the attribute being declared without
    * writable(). The LicenseFeature value comes back as a plain map.
    */
   @GetAttribute(ATTR_LICENSEFEATURE)
   Map<String, Object> getLicenseFeature();

   /**
    * Returns the boxed Integer, so callers that unbox into int should allow for a null result.
    */
   @GetAttribute(ATTR_BLOCKALLOWEDCOUNT)
   Integer getBlockAllowedCount();

   /**
    * Writable in DEFINITION, where the attribute is typed int.
    */
   @SetAttribute(ATTR_BLOCKALLOWEDCOUNT)
   void setBlockAllowedCount(Integer blockAllowedCount);

   @GetAttribute(ATTR_NAME)
   String getName();

   /**
    * name is required, unlike description, which is the one attribute DEFINITION marks optional.
    */
   @SetAttribute(ATTR_NAME)
   void setName(String name);

   @GetAttribute(ATTR_DESCRIPTION)
   String getDescription();

   @SetAttribute(ATTR_DESCRIPTION)
   void setDescription(String description);

   /**
    * DEFINITION declares this attribute as a timestamp, and it surfaces here as java.util.Date.
    * Its description says the value may not be later than the LicenseFeature's own expirationDate.
    */
   @GetAttribute(ATTR_EXPIRATIONDATE)
   Date getExpirationDate();

   @SetAttribute(ATTR_EXPIRATIONDATE)
   void setExpirationDate(Date expirationDate);

   /**
    * An empty parameters array means the command is sent with no arguments. DeleteResponse defines
    * no result accessors.
    */
   @Command(
      value = "licblk:Delete",
      parameters = {}
   )
   ClientFuture<LicenseFeatureBlock.DeleteResponse> delete();

   /**
    * Results arrive as GetCurrentLicenseConsumersResponse, which exposes them through
    * getConsumers().
    */
   @Command(
      value = "licblk:GetCurrentLicenseConsumers",
      parameters = {}
   )
   ClientFuture<LicenseFeatureBlock.GetCurrentLicenseConsumersResponse> getCurrentLicenseConsumers();

   /**
    * The parameters array gives the single argument the name "consumer", the same key
    * GrantLicenseRequest uses. According to DEFINITION, the map should hold at least ownerId and
    * ownerType and may add metadata to be stored with the assignment.
    */
   @Command(
      value = "licblk:GrantLicense",
      parameters = {"consumer"}
   )
   ClientFuture<LicenseFeatureBlock.GrantLicenseResponse> grantLicense(Map<String, Object> consumer);

   /**
    * According to DEFINITION, the consumer map should carry the same ownerId and ownerType that
    * were passed to grantLicense for this consumer.
    */
   @Command(
      value = "licblk:ReleaseLicense",
      parameters = {"consumer"}
   )
   ClientFuture<LicenseFeatureBlock.ReleaseLicenseResponse> releaseLicense(Map<String, Object> consumer);

   @Command(
      value = "licblk:RetrieveEngageEngineInfo",
      parameters = {}
   )
   ClientFuture<LicenseFeatureBlock.RetrieveEngageEngineInfoResponse> retrieveEngageEngineInfo();

   /**
    * Each response class has the same three constructors. The ClientEvent one copies the attribute
    * entries into a new HashMap before passing them on, so the wrapper is not handed the source
    * event's own map. The copy is shallow, so nested maps and lists are still shared.
    */
   public static class RetrieveEngageEngineInfoResponse extends ClientEvent {
      public static final String NAME = "licblk:RetrieveEngageEngineInfoResponse";
      public static final String ATTR_LICENSEDATA = "licenseData";
      /**
       * Parsed once, when the class is initialised. The getter still exposes the
       * EngageLicenseDescriptor value as a plain Map.
       */
      public static final AttributeType TYPE_LICENSEDATA = AttributeTypes.parse("EngageLicenseDescriptor");

      public RetrieveEngageEngineInfoResponse(String messageType, String originAddress) {
         super(messageType, originAddress);
      }

      public RetrieveEngageEngineInfoResponse(String messageType, String originAddress, Map<String, Object> attributes) {
         super(messageType, originAddress, attributes);
      }

      public RetrieveEngageEngineInfoResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The unchecked cast passes a null attribute through as null. A value that is not a Map
       * would throw ClassCastException here.
       */
      public Map<String, Object> getLicenseData() {
         return (Map)this.getAttribute("licenseData");
      }
   }

   /**
    * The command name is set in the constructor. This request carries no arguments.
    */
   public static class RetrieveEngageEngineInfoRequest extends ClientRequest {
      public static final String NAME = "licblk:RetrieveEngageEngineInfo";
      /**
       * This value is 13, whereas every other request in this interface uses 8.
       */
      public static final int SINCE_API = 13;

      public RetrieveEngageEngineInfoRequest() {
         this.setCommand("licblk:RetrieveEngageEngineInfo");
      }
   }

   /**
    * Wraps the reply to releaseLicense. It defines no result accessors, since the event has no
    * parameters.
    */
   public static class ReleaseLicenseResponse extends ClientEvent {
      public static final String NAME = "licblk:ReleaseLicenseResponse";

      public ReleaseLicenseResponse(String messageType, String originAddress) {
         super(messageType, originAddress);
      }

      public ReleaseLicenseResponse(String messageType, String originAddress, Map<String, Object> attributes) {
         super(messageType, originAddress, attributes);
      }

      public ReleaseLicenseResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Stores the consumer under the same "consumer" key that releaseLicense names in its Command
    * annotation.
    */
   public static class ReleaseLicenseRequest extends ClientRequest {
      public static final String NAME = "licblk:ReleaseLicense";
      public static final int SINCE_API = 8;
      public static final String ATTR_CONSUMER = "consumer";
      public static final AttributeType TYPE_CONSUMER = AttributeTypes.parse("LicenseConsumer");

      public ReleaseLicenseRequest() {
         this.setCommand("licblk:ReleaseLicense");
      }

      public Map<String, Object> getConsumer() {
         return (Map)this.getAttribute("consumer");
      }

      /**
       * Replaces any consumer set earlier, because each set call writes the same attribute key.
       */
      public void setConsumer(Map<String, Object> attrVal) {
         this.setAttribute("consumer", attrVal);
      }
   }

   /**
    * Carries the block's usage after a grant. For example, consumedCount 3 with allowedCount 10
    * means three licenses are in use, and DEFINITION's descriptions allow seven more at once
    * before the block's limit is reached.
    */
   public static class GrantLicenseResponse extends ClientEvent {
      public static final String NAME = "licblk:GrantLicenseResponse";
      public static final String ATTR_LICENSEDATA = "licenseData";
      /**
       * The type is declared as "object", and DEFINITION says its format depends on the feature
       * key. getLicenseData still casts the value to Map.
       */
      public static final AttributeType TYPE_LICENSEDATA = AttributeTypes.parse("object");
      public static final String ATTR_CONSUMEDCOUNT = "consumedCount";
      public static final AttributeType TYPE_CONSUMEDCOUNT = AttributeTypes.parse("int");
      public static final String ATTR_ALLOWEDCOUNT = "allowedCount";
      public static final AttributeType TYPE_ALLOWEDCOUNT = AttributeTypes.parse("int");

      public GrantLicenseResponse(String messageType, String originAddress) {
         super(messageType, originAddress);
      }

      public GrantLicenseResponse(String messageType, String originAddress, Map<String, Object> attributes) {
         super(messageType, originAddress, attributes);
      }

      public GrantLicenseResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Like getConsumedCount, this casts to Integer, so an absent value comes back as null and a
       * non-Integer value throws ClassCastException.
       */
      public Integer getAllowedCount() {
         return (Integer)this.getAttribute("allowedCount");
      }

      public Integer getConsumedCount() {
         return (Integer)this.getAttribute("consumedCount");
      }

      public Map<String, Object> getLicenseData() {
         return (Map)this.getAttribute("licenseData");
      }
   }

   /**
    * Builds the GrantLicense command. setConsumer must be called before sending for the consumer
    * argument to be present.
    */
   public static class GrantLicenseRequest extends ClientRequest {
      public static final String NAME = "licblk:GrantLicense";
      public static final int SINCE_API = 8;
      public static final String ATTR_CONSUMER = "consumer";
      public static final AttributeType TYPE_CONSUMER = AttributeTypes.parse("LicenseConsumer");

      public GrantLicenseRequest() {
         this.setCommand("licblk:GrantLicense");
      }

      public Map<String, Object> getConsumer() {
         return (Map)this.getAttribute("consumer");
      }

      /**
       * Writes the map under "consumer", the key GrantLicenseRequest.ATTR_CONSUMER names.
       */
      public void setConsumer(Map<String, Object> attrVal) {
         this.setAttribute("consumer", attrVal);
      }
   }

   /**
    * Wraps the reply listing the active consumers of this block.
    */
   public static class GetCurrentLicenseConsumersResponse extends ClientEvent {
      public static final String NAME = "licblk:GetCurrentLicenseConsumersResponse";
      public static final String ATTR_CONSUMERS = "consumers";
      public static final AttributeType TYPE_CONSUMERS = AttributeTypes.parse("list<LicenseConsumer>");

      public GetCurrentLicenseConsumersResponse(String messageType, String originAddress) {
         super(messageType, originAddress);
      }

      public GetCurrentLicenseConsumersResponse(String messageType, String originAddress, Map<String, Object> attributes) {
         super(messageType, originAddress, attributes);
      }

      public GetCurrentLicenseConsumersResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The cast to List is unchecked, so the element types are not verified here. Each element is
       * expected to be a LicenseConsumer map, as TYPE_CONSUMERS declares.
       */
      public List<Map<String, Object>> getConsumers() {
         return (List)this.getAttribute("consumers");
      }
   }

   /**
    * Carries no arguments. Only the command name set in the constructor identifies it.
    */
   public static class GetCurrentLicenseConsumersRequest extends ClientRequest {
      public static final String NAME = "licblk:GetCurrentLicenseConsumers";
      public static final int SINCE_API = 8;

      public GetCurrentLicenseConsumersRequest() {
         this.setCommand("licblk:GetCurrentLicenseConsumers");
      }
   }

   /**
    * Has no accessors, so only the event type and source address are meaningful to callers.
    */
   public static class DeleteResponse extends ClientEvent {
      public static final String NAME = "licblk:DeleteResponse";

      public DeleteResponse(String messageType, String originAddress) {
         super(messageType, originAddress);
      }

      public DeleteResponse(String messageType, String originAddress, Map<String, Object> attributes) {
         super(messageType, originAddress, attributes);
      }

      public DeleteResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Built the same way as the other argument-free requests, with the command name fixed in the
    * constructor.
    */
   public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "licblk:Delete";
      public static final int SINCE_API = 8;

      public DeleteRequest() {
         this.setCommand("licblk:Delete");
      }
   }
}
