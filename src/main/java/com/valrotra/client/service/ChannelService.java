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
import java.util.Set;

/**
 * Service APIs for managing Channel entities.
 * 				A Channel represents the configuration of a half or full-duplex voice pathway and includes attributes like
 *		codec, encryption, and network connectivity. Channels are assigned to users (Person entities) who then have
 *		access to read the channel configuration and join the talk group.
 */
public interface ChannelService extends Service {
   
   /**
    * Service descriptor.
    * @see ServiceDefinition
    */
   ServiceDefinition DEFINITION = Definitions
      .serviceBuilder()
      .withName("ChannelService")
      .withNamespace("chan")
      .withDescription("Service APIs for managing Channel entities.\t\t\t\tA Channel represents the configuration of a half or full-duplex voice pathway and includes attributes like\t\tcodec, encryption, and network connectivity. Channels are assigned to users (Person entities) who then have\t\taccess to read the channel configuration and join the talk group.")
      .withVersion("1.0")
      .addMethod(
            Definitions.methodBuilder()
               .withName("CreateChannel")
               .withDescription("Create a new channel in a given Organization.")
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the Organization that the new Channel will be associated with. When not specified, the default organization is implied.")
                        .withType("string")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("channelType")
                        .withDescription("The type of channel being created. This value identifies the template used to configure the channel. ICE client's will also use this value to determine how to render the channel in the UI. ASSIGNED indicates that the channel was created and configured by a user. DYNAMIC indicates that the channel was created programmatically or in response to a triggering event. TELEPHONY indicates that the channel is being used as the bearer of a telephone call.")
                        .withType("enum<ASSIGNED,DYNAMIC,TELEPHONY>")
                        .addEnumValue("ASSIGNED")
                        .addEnumValue("DYNAMIC")
                        .addEnumValue("TELEPHONY")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("useTemplate")
                        .withDescription("When true, the channel will be created based on a preconfigured channel template chosen from the organization and channelType. Default is true. See the ConfigureChannelDefaults service for additional information.")
                        .withType("boolean")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("acquireMcAddress")
                        .withDescription("When true, txMcAddress and rxMcAddress should be automatically acquired via the MulticastService. Default is true.")
                        .withType("boolean")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("channel")
                        .withDescription("A Channel object containing the channel's configuration. Values provided here take precedence over configuration provided by the template or 'acquireMcAddress'.")
                        .withType("Channel")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channel")
                        .withDescription("The ChannelModel entity that was created.")
                        .withType("Channel")
                        .build()
               )
         .build()
      )
      .addMethod(
            Definitions.methodBuilder()
               .withName("ListAllChannels")
               .withDescription("List all channels within a given Organization.")
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the organization whose Channels should be returned. When not specified, the default organization is implied.")
                        .withType("string")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channels")
                        .withDescription("An array of Channel objects.")
                        .withType("list<Channel>")
                        .build()
               )
         .build()
      )
      .addMethod(
            Definitions.methodBuilder()
               .withName("OpenIntercomChannel")
               .withDescription("Open an INTERCOM-typed Channel with an assigned group of participants. Note that the channel configuration is provided by the template associated with INTERCOM-typed channel. An INTERCOM-type channel template must be defined (via the ConfigureChannelDefaults service) prior to invoking this service method.")
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("name")
                        .withDescription("The human-readable name of the intercom Channel. When not specified, this value will be generated as a comma-separated list of the first names of each participating Person.")
                        .withType("string")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the Organization that the intercom Channel should be associated with. When not specified, the default organization is implied.")
                        .withType("string")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("persons")
                        .withDescription("A set of Person IDs that should be assigned to the Channel. If an existing intercom channel already exists for the same set of people, this method will return the existing one. Otherwise, a new INTERCOM-typed Channel entity will be created configured from the INTERCOM channel template. At least 2 persons are needed.")
                        .withType("set<string>")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channel")
                        .withDescription("The new Channel entity created for this intercom.")
                        .withType("Channel")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("isNew")
                        .withDescription("If channel is newly created")
                        .withType("boolean")
                        .build()
               )
         .build()
      )
      .addMethod(
            Definitions.methodBuilder()
               .withName("ConfigureChannelDefaults")
               .withDescription("Specify a configuration template for a given type of Channel entity. If a template already exists for the channelType and organizationId, this template will overwrite the existing one. A channel template is used to provide configuration defaults when creating new Channels.")
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("channelType")
                        .withDescription("The type of Channel that this template applies to. For example, the ASSIGNED template will only be used to configure channels created via the CreateChannel service when channelType is equal to ASSIGNED.")
                        .withType("enum<ASSIGNED,INTERCOM,DYNAMIC,TELEPHONY,DEFAULT_FOR_VTG>")
                        .addEnumValue("ASSIGNED")
                        .addEnumValue("INTERCOM")
                        .addEnumValue("DYNAMIC")
                        .addEnumValue("TELEPHONY")
                        .addEnumValue("DEFAULT_FOR_VTG")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the Organization that this template should be associated with. When not specified, the default organization is implied.")
                        .withType("string")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("isDefault")
                        .withDescription("When true, this template will serve as a global default to handle channel configuration when an Organization-specific template is not available.")
                        .withType("boolean")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("channel")
                        .withDescription("A Channel object whose property values act as the default values used when creating a Channel from this template.")
                        .withType("Channel")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channel")
                        .withDescription("The channel template configured for the given channelType and organizationId.")
                        .withType("Channel")
                        .build()
               )
         .build()
      )
      .addMethod(
            Definitions.methodBuilder()
               .withName("GetChannelDefaults")
               .withDescription("Retrieve the channel template for a given organization and channelType.")
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("channelType")
                        .withDescription("The type of channel whose template should be returned.")
                        .withType("enum<ASSIGNED,INTERCOM,DYNAMIC,TELEPHONY,DEFAULT_FOR_VTG>")
                        .addEnumValue("ASSIGNED")
                        .addEnumValue("INTERCOM")
                        .addEnumValue("DYNAMIC")
                        .addEnumValue("TELEPHONY")
                        .addEnumValue("DEFAULT_FOR_VTG")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the Organization whose template should be returned. When not specified, the default Organization is implied.")
                        .withType("string")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("isDefault")
                        .withDescription("When true, the global template will be returned. The global template used when an Organization-specific template is not available.")
                        .withType("boolean")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channel")
                        .withDescription("The channel template configured for the channelType and organizationId.")
                        .withType("Channel")
                        .build()
               )
         .build()
      )
      .addMethod(
            Definitions.methodBuilder()
               .withName("PageChannels")
               .withDescription("Fetch a 'page' of channels. This method is used to enumerate all channels defined in the system. Because the set of channels may be very large this service acts as a generating function, returning a sequence of channel 'pages' similar to a database cursor.")
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("pageNumber")
                        .withDescription("The page number to retrieve. When not specified, 0 will be used.")
                        .withType("int")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("pageSize")
                        .withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.")
                        .withType("int")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("sortOrder")
                        .withDescription("An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).")
                        .withType("list<SortOrder>")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("filter")
                        .withDescription("A map of Channel attribute to expected value. Channels returned will be filtered by this value. For example, to page only full-duplex channels, provide a Map containing the key 'fdx' and the value 'true'. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.")
                        .withType("map<string>")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("fullModel")
                        .withDescription("Indicator to return a list of channels as full models or shortened version. By default false, which means a shortened version will be returned")
                        .withType("boolean")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("searchString")
                        .withDescription("The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.")
                        .withType("string")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("totalCount")
                        .withDescription("The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.")
                        .withType("long")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channels")
                        .withDescription("An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.")
                        .withType("list<ChannelDescriptor>")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channelModels")
                        .withDescription("An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.")
                        .withType("list<Channel>")
                        .build()
               )
         .build()
      )
      .addMethod(
            Definitions.methodBuilder()
               .withName("FindChannels")
               .withDescription("Search for Channels by name.")
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("organizationId")
                        .withDescription("The ID of the Organization whose Channels should be searched.")
                        .withType("string")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("searchString")
                        .withDescription("The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.")
                        .withType("string")
                        .build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                        .withName("limit")
                        .withDescription("The maximum number of matching channels to return. When not specified, 10 will be used.")
                        .withType("int")
                        .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                        .withName("channels")
                        .withDescription("An array of Channel entities matching the search criteria.")
                        .withType("list<ChannelDescriptor>")
                        .build()
               )
         .build()
      )
   .build();
   
   /**
    * This must match withNamespace in DEFINITION and the prefix of every command and response name
    * in this interface.
    */
   String NAMESPACE = "chan";
   /**
    * This must match withName in DEFINITION.
    */
   String NAME = "ChannelService";
   
   public final static String CMD_CREATECHANNEL = "chan:CreateChannel";
   public final static String CMD_LISTALLCHANNELS = "chan:ListAllChannels";
   public final static String CMD_OPENINTERCOMCHANNEL = "chan:OpenIntercomChannel";
   public final static String CMD_CONFIGURECHANNELDEFAULTS = "chan:ConfigureChannelDefaults";
   public final static String CMD_GETCHANNELDEFAULTS = "chan:GetChannelDefaults";
   public final static String CMD_PAGECHANNELS = "chan:PageChannels";
   public final static String CMD_FINDCHANNELS = "chan:FindChannels";
   
   // Request/Response classes for CreateChannel
   
   class CreateChannelRequest extends ClientRequest {
      /**
       * The constructor passes this to setCommand, so it is the command actually sent, and it
       * equals CMD_CREATECHANNEL. The response name appends "Response" to it, giving
       * "chan:CreateChannelResponse".
       */
      public final static String NAME = "chan:CreateChannel";
	  
	   /**
       * The ID of the Organization that the new Channel will be associated with. When not specified, the default organization is implied.
       */
      public final static String ATTR_ORGANIZATIONID = "organizationId";
      /**
       * @see #ATTR_ORGANIZATIONID
       */
      public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      
      /**
       * The type of channel being created. This value identifies the template used to configure the channel. ICE client's will also use this value to determine how to render the channel in the UI. ASSIGNED indicates that the channel was created and configured by a user. DYNAMIC indicates that the channel was created programmatically or in response to a triggering event. TELEPHONY indicates that the channel is being used as the bearer of a telephone call.
       */
      public final static String ATTR_CHANNELTYPE = "channelType";
      /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_ASSIGNED = "ASSIGNED";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_DYNAMIC = "DYNAMIC";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_TELEPHONY = "TELEPHONY";
      /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static AttributeType TYPE_CHANNELTYPE = AttributeTypes.enumOf(Arrays.asList("ASSIGNED","DYNAMIC","TELEPHONY"));
      /**
       * When true, the channel will be created based on a preconfigured channel template chosen from the organization and channelType. Default is true. See the ConfigureChannelDefaults service for additional information.
       */
      public final static boolean ATTR_USETEMPLATE_DEFAULT = true;
      /**
       * ATTR_USETEMPLATE_DEFAULT records the default the service applies when this attribute is
       * not sent. Nothing in this class writes that default into the request, so getUseTemplate
       * reports only what was set explicitly.
       */
      public final static String ATTR_USETEMPLATE = "useTemplate";
      /**
       * @see #ATTR_USETEMPLATE
       */
      public final static AttributeType TYPE_USETEMPLATE = AttributeTypes.parse("boolean");
      
      /**
       * When true, txMcAddress and rxMcAddress should be automatically acquired via the MulticastService. Default is true.
       */
      public final static boolean ATTR_ACQUIREMCADDRESS_DEFAULT = true;
      /**
       * Addresses set in the channel map take precedence over those acquired because of this flag.
       */
      public final static String ATTR_ACQUIREMCADDRESS = "acquireMcAddress";
      /**
       * @see #ATTR_ACQUIREMCADDRESS_DEFAULT
       */
      public final static AttributeType TYPE_ACQUIREMCADDRESS = AttributeTypes.parse("boolean");
      
      /**
       * A Channel object containing the channel's configuration. Values provided here take precedence over configuration provided by the template or 'acquireMcAddress'.
       */
      public final static String ATTR_CHANNEL = "channel";
      /**
       * @see #ATTR_CHANNEL
       */
      public final static AttributeType TYPE_CHANNEL = AttributeTypes.parse("Channel");
      
      /**
       * This is the API level from which the command is available. The create, list, intercom and
       * template commands are at level 1; PageChannels and FindChannels are at level 2.
       */
      public final static int SINCE_API = 1;

        /**
         * Setting the command here addresses every instance to CreateChannel from the start. The
         * setters below only add attributes.
         */
        public CreateChannelRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * Retrieve the value for acquireMcAddress from this request.
      
       *
       * When true, txMcAddress and rxMcAddress should be automatically acquired via the MulticastService. Default is true.
       * @see #ATTR_ACQUIREMCADDRESS_DEFAULT
       * @see #ATTR_ACQUIREMCADDRESS
       */
      public Boolean getAcquireMcAddress() {
         // This returns a Boolean, not a boolean, and the flag is optional with no default filled
         // in here. A caller that unboxes it must check for null first.
         return (Boolean) this.getAttribute(ATTR_ACQUIREMCADDRESS);
      }
     
     
      /**
       * Retrieve the value for channel from this request.
      
       *
       * A Channel object containing the channel's configuration. Values provided here take precedence over configuration provided by the template or 'acquireMcAddress'.
       * @see #ATTR_CHANNEL
       */
      public Map<String, Object> getChannel() {
         // The cast is unchecked. Key and value types of the map are not verified at runtime, so a
         // wrongly typed entry fails only where it is read, not here.
         return (Map<String, Object>) this.getAttribute(ATTR_CHANNEL);
      }
     
     
      /**
       * Retrieve the value for channelType from this request.
      
       *
       * The type of channel being created. This value identifies the template used to configure the channel. ICE client's will also use this value to determine how to render the channel in the UI. ASSIGNED indicates that the channel was created and configured by a user. DYNAMIC indicates that the channel was created programmatically or in response to a triggering event. TELEPHONY indicates that the channel is being used as the bearer of a telephone call.
       * @see #CHANNELTYPE_ASSIGNED
       * @see #CHANNELTYPE_DYNAMIC
       * @see #CHANNELTYPE_TELEPHONY
       * @see #ATTR_CHANNELTYPE
       */
      public String getChannelType() {
         // The channelType also selects which template is applied when useTemplate is true.
         return (String) this.getAttribute(ATTR_CHANNELTYPE);
      }
     
     
      /**
       * Retrieve the value for organizationId from this request.
      
       *
       * The ID of the Organization that the new Channel will be associated with. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public String getOrganizationId() {
         // A null organizationId leaves the choice of the default organization to the service.
         return (String) this.getAttribute(ATTR_ORGANIZATIONID);
      }
     
     
      /**
       * Retrieve the value for useTemplate from this request.
      
       *
       * When true, the channel will be created based on a preconfigured channel template chosen from the organization and channelType. Default is true. See the ConfigureChannelDefaults service for additional information.
       * @see #ATTR_USETEMPLATE_DEFAULT
       * @see #ATTR_USETEMPLATE
       */
      public Boolean getUseTemplate() {
         return (Boolean) this.getAttribute(ATTR_USETEMPLATE);
      }
     
     
      /**
       * Set the value of the <b>acquireMcAddress</b> property for this request.
       *
       * When true, txMcAddress and rxMcAddress should be automatically acquired via the MulticastService. Default is true.
       * @see #ATTR_ACQUIREMCADDRESS_DEFAULT
       * @see #ATTR_ACQUIREMCADDRESS
       */
      public void setAcquireMcAddress(Boolean acquireMcAddress) {
         this.setAttribute(ATTR_ACQUIREMCADDRESS,acquireMcAddress);
      }
      
      /**
       * Set the value of the <b>channel</b> property for this request.
       *
       * A Channel object containing the channel's configuration. Values provided here take precedence over configuration provided by the template or 'acquireMcAddress'.
       * @see #ATTR_CHANNEL
       */
      public void setChannel(Map<String, Object> channel) {
         // Values in this map override both the template and any acquired addresses.
         this.setAttribute(ATTR_CHANNEL,channel);
      }
      
      /**
       * Set the value of the <b>channelType</b> property for this request.
       *
       * The type of channel being created. This value identifies the template used to configure the channel. ICE client's will also use this value to determine how to render the channel in the UI. ASSIGNED indicates that the channel was created and configured by a user. DYNAMIC indicates that the channel was created programmatically or in response to a triggering event. TELEPHONY indicates that the channel is being used as the bearer of a telephone call.
       * @see #CHANNELTYPE_ASSIGNED
       * @see #CHANNELTYPE_DYNAMIC
       * @see #CHANNELTYPE_TELEPHONY
       * @see #ATTR_CHANNELTYPE
       */
      public void setChannelType(String channelType) {
         // Only ASSIGNED, DYNAMIC and TELEPHONY are in TYPE_CHANNELTYPE here; INTERCOM channels
         // come from OpenIntercomChannel instead. The setter does not check the value.
         this.setAttribute(ATTR_CHANNELTYPE,channelType);
      }
      
      /**
       * Set the value of the <b>organizationId</b> property for this request.
       *
       * The ID of the Organization that the new Channel will be associated with. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }
      
      /**
       * Set the value of the <b>useTemplate</b> property for this request.
       *
       * When true, the channel will be created based on a preconfigured channel template chosen from the organization and channelType. Default is true. See the ConfigureChannelDefaults service for additional information.
       * @see #ATTR_USETEMPLATE_DEFAULT
       * @see #ATTR_USETEMPLATE
       */
      public void setUseTemplate(Boolean useTemplate) {
         this.setAttribute(ATTR_USETEMPLATE,useTemplate);
      }
      
   }
   
	/**
	 * Response names are the command name with "Response" appended; here that is
	 * "chan:CreateChannelResponse".
	 */
	class CreateChannelResponse extends ClientEvent {
		public final static String NAME = "chan:CreateChannelResponse";
		/**
       * The ChannelModel entity that was created.
       */
      public final static String ATTR_CHANNEL = "channel";
      /**
       * @see #ATTR_CHANNEL
       */
      public final static AttributeType TYPE_CHANNEL = AttributeTypes.parse("Channel");

		public CreateChannelResponse(String type, String alias) {
			super(type, alias);
		}
		public CreateChannelResponse(String type, String alias, Map<String,Object> attributes) {
			super(type, alias, attributes);
		}
		public CreateChannelResponse(ClientEvent prototype) {
			// This makes the same shallow HashMap copy of the prototype's attributes as every
			// response type here: top-level entries are separate, nested values are shared, and a
			// null attribute map throws NullPointerException.
			super(prototype.getType(), prototype.getSourceAddress(), new HashMap<String,Object>(prototype.getAttributes()));
		}
		
		/**
       * Retrieve the value for channel from this response.
      
       *
       * The ChannelModel entity that was created.
       * @see #ATTR_CHANNEL
       */
      public Map<String, Object> getChannel() {
         // This is the created channel after template values, acquired addresses and the request's
         // own channel map have been combined.
         return (Map<String, Object>) this.getAttribute(ATTR_CHANNEL);
      }
      
	}
   // Request/Response classes for ListAllChannels
   
   @Deprecated
   class ListAllChannelsRequest extends ClientRequest {
      public final static String NAME = "chan:ListAllChannels";
	  
	   /**
       * The ID of the organization whose Channels should be returned. When not specified, the default organization is implied.
       */
      public final static String ATTR_ORGANIZATIONID = "organizationId";
      /**
       * @see #ATTR_ORGANIZATIONID
       */
      public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      
      public final static int SINCE_API = 1;

        public ListAllChannelsRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * Retrieve the value for organizationId from this request.
      
       *
       * The ID of the organization whose Channels should be returned. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public String getOrganizationId() {
         return (String) this.getAttribute(ATTR_ORGANIZATIONID);
      }
     
     
      /**
       * Set the value of the <b>organizationId</b> property for this request.
       *
       * The ID of the organization whose Channels should be returned. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }
      
   }
   
	class ListAllChannelsResponse extends ClientEvent {
		public final static String NAME = "chan:ListAllChannelsResponse";
		/**
       * An array of Channel objects.
       */
      public final static String ATTR_CHANNELS = "channels";
      /**
       * @see #ATTR_CHANNELS
       */
      public final static AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<Channel>");

		public ListAllChannelsResponse(String type, String alias) {
			super(type, alias);
		}
		public ListAllChannelsResponse(String type, String alias, Map<String,Object> attributes) {
			super(type, alias, attributes);
		}
		public ListAllChannelsResponse(ClientEvent prototype) {
			super(prototype.getType(), prototype.getSourceAddress(), new HashMap<String,Object>(prototype.getAttributes()));
		}
		
		/**
       * Retrieve the value for channels from this response.
      
       *
       * An array of Channel objects.
       * @see #ATTR_CHANNELS
       */
      public List<Map<String, Object>> getChannels() {
         // Each entry is a full Channel map for the organization, returned in one response without
         // paging.
         return (List<Map<String, Object>>) this.getAttribute(ATTR_CHANNELS);
      }
      
	}
   // Request/Response classes for OpenIntercomChannel
   
   class OpenIntercomChannelRequest extends ClientRequest {
      /**
       * The intercom channel is configured from the INTERCOM template, so that template must be
       * stored through ConfigureChannelDefaults before this command is sent.
       */
      public final static String NAME = "chan:OpenIntercomChannel";
	  
	   /**
       * The human-readable name of the intercom Channel. When not specified, this value will be generated as a comma-separated list of the first names of each participating Person.
       */
      public final static String ATTR_NAME = "name";
      /**
       * @see #ATTR_NAME
       */
      public final static AttributeType TYPE_NAME = AttributeTypes.parse("string");
      
      /**
       * The ID of the Organization that the intercom Channel should be associated with. When not specified, the default organization is implied.
       */
      public final static String ATTR_ORGANIZATIONID = "organizationId";
      /**
       * @see #ATTR_ORGANIZATIONID
       */
      public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      
      /**
       * A set of Person IDs that should be assigned to the Channel. If an existing intercom channel already exists for the same set of people, this method will return the existing one. Otherwise, a new INTERCOM-typed Channel entity will be created configured from the INTERCOM channel template. At least 2 persons are needed.
       */
      public final static String ATTR_PERSONS = "persons";
      /**
       * @see #ATTR_PERSONS
       */
      public final static AttributeType TYPE_PERSONS = AttributeTypes.parse("set<string>");
      
      public final static int SINCE_API = 1;

        public OpenIntercomChannelRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * Retrieve the value for name from this request.
      
       *
       * The human-readable name of the intercom Channel. When not specified, this value will be generated as a comma-separated list of the first names of each participating Person.
       * @see #ATTR_NAME
       */
      public String getName() {
         // When no name is set, the service builds one from the participants' first names,
         // separated by commas.
         return (String) this.getAttribute(ATTR_NAME);
      }
     
     
      /**
       * Retrieve the value for organizationId from this request.
      
       *
       * The ID of the Organization that the intercom Channel should be associated with. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public String getOrganizationId() {
         return (String) this.getAttribute(ATTR_ORGANIZATIONID);
      }
     
     
      /**
       * Retrieve the value for persons from this request.
      
       *
       * A set of Person IDs that should be assigned to the Channel. If an existing intercom channel already exists for the same set of people, this method will return the existing one. Otherwise, a new INTERCOM-typed Channel entity will be created configured from the INTERCOM channel template. At least 2 persons are needed.
       * @see #ATTR_PERSONS
       */
      public Set<String> getPersons() {
         // The cast expects a Set and throws ClassCastException if another collection type is
         // stored.
         return (Set<String>) this.getAttribute(ATTR_PERSONS);
      }
     
     
      /**
       * Set the value of the <b>name</b> property for this request.
       *
       * The human-readable name of the intercom Channel. When not specified, this value will be generated as a comma-separated list of the first names of each participating Person.
       * @see #ATTR_NAME
       */
      public void setName(String name) {
         this.setAttribute(ATTR_NAME,name);
      }
      
      /**
       * Set the value of the <b>organizationId</b> property for this request.
       *
       * The ID of the Organization that the intercom Channel should be associated with. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }
      
      /**
       * Set the value of the <b>persons</b> property for this request.
       *
       * A set of Person IDs that should be assigned to the Channel. If an existing intercom channel already exists for the same set of people, this method will return the existing one. Otherwise, a new INTERCOM-typed Channel entity will be created configured from the INTERCOM channel template. At least 2 persons are needed.
       * @see #ATTR_PERSONS
       */
      public void setPersons(Set<String> persons) {
         // Because a Set cannot hold duplicates, repeated person IDs collapse into one. The
         // description asks for at least two persons, but nothing here checks that count. The
         // service returns an existing intercom for an identical set instead of creating a new
         // one.
         this.setAttribute(ATTR_PERSONS,persons);
      }
      
   }
   
	class OpenIntercomChannelResponse extends ClientEvent {
		public final static String NAME = "chan:OpenIntercomChannelResponse";
		/**
       * The new Channel entity created for this intercom.
       */
      public final static String ATTR_CHANNEL = "channel";
      /**
       * @see #ATTR_CHANNEL
       */
      public final static AttributeType TYPE_CHANNEL = AttributeTypes.parse("Channel");
      
      /**
       * If channel is newly created
       */
      public final static String ATTR_ISNEW = "isNew";
      /**
       * @see #ATTR_ISNEW
       */
      public final static AttributeType TYPE_ISNEW = AttributeTypes.parse("boolean");

		public OpenIntercomChannelResponse(String type, String alias) {
			super(type, alias);
		}
		public OpenIntercomChannelResponse(String type, String alias, Map<String,Object> attributes) {
			super(type, alias, attributes);
		}
		public OpenIntercomChannelResponse(ClientEvent prototype) {
			super(prototype.getType(), prototype.getSourceAddress(), new HashMap<String,Object>(prototype.getAttributes()));
		}
		
		/**
       * Retrieve the value for channel from this response.
      
       *
       * The new Channel entity created for this intercom.
       * @see #ATTR_CHANNEL
       */
      public Map<String, Object> getChannel() {
         // This is the channel for the given persons, whether it was just created or already
         // existed; getIsNew tells which.
         return (Map<String, Object>) this.getAttribute(ATTR_CHANNEL);
      }
      
		/**
       * Retrieve the value for isNew from this response.
      
       *
       * If channel is newly created
       * @see #ATTR_ISNEW
       */
      public Boolean getIsNew() {
         // False means a channel already existed for the same set of persons and was returned
         // rather than created. Unbox only after a null check.
         return (Boolean) this.getAttribute(ATTR_ISNEW);
      }
      
	}
   // Request/Response classes for ConfigureChannelDefaults
   
   class ConfigureChannelDefaultsRequest extends ClientRequest {
      /**
       * Unlike CreateChannel, this accepts INTERCOM and DEFAULT_FOR_VTG as channel types, so
       * templates can be stored for types that CreateChannel's channelType enum does not accept.
       */
      public final static String NAME = "chan:ConfigureChannelDefaults";
	  
	   /**
       * The type of Channel that this template applies to. For example, the ASSIGNED template will only be used to configure channels created via the CreateChannel service when channelType is equal to ASSIGNED.
       */
      public final static String ATTR_CHANNELTYPE = "channelType";
      /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_ASSIGNED = "ASSIGNED";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_INTERCOM = "INTERCOM";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_DYNAMIC = "DYNAMIC";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_TELEPHONY = "TELEPHONY";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_DEFAULT_FOR_VTG = "DEFAULT_FOR_VTG";
      /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static AttributeType TYPE_CHANNELTYPE = AttributeTypes.enumOf(Arrays.asList("ASSIGNED","INTERCOM","DYNAMIC","TELEPHONY","DEFAULT_FOR_VTG"));
      /**
       * The ID of the Organization that this template should be associated with. When not specified, the default organization is implied.
       */
      public final static String ATTR_ORGANIZATIONID = "organizationId";
      /**
       * @see #ATTR_ORGANIZATIONID
       */
      public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      
      /**
       * When true, this template will serve as a global default to handle channel configuration when an Organization-specific template is not available.
       */
      public final static boolean ATTR_ISDEFAULT_DEFAULT = false;
      /**
       * With the default false, the template belongs to the given organization. True makes it the
       * global fallback used when an organization has no template of its own. Configuring the same
       * channelType and organizationId again replaces the earlier template.
       */
      public final static String ATTR_ISDEFAULT = "isDefault";
      /**
       * @see #ATTR_ISDEFAULT_DEFAULT
       */
      public final static AttributeType TYPE_ISDEFAULT = AttributeTypes.parse("boolean");
      
      /**
       * A Channel object whose property values act as the default values used when creating a Channel from this template.
       */
      public final static String ATTR_CHANNEL = "channel";
      /**
       * @see #ATTR_CHANNEL
       */
      public final static AttributeType TYPE_CHANNEL = AttributeTypes.parse("Channel");
      
      public final static int SINCE_API = 1;

        public ConfigureChannelDefaultsRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * Retrieve the value for channel from this request.
      
       *
       * A Channel object whose property values act as the default values used when creating a Channel from this template.
       * @see #ATTR_CHANNEL
       */
      public Map<String, Object> getChannel() {
         // This is the template body as stored on the request; a later ConfigureChannelDefaults
         // for the same type and organization replaces it.
         return (Map<String, Object>) this.getAttribute(ATTR_CHANNEL);
      }
     
     
      /**
       * Retrieve the value for channelType from this request.
      
       *
       * The type of Channel that this template applies to. For example, the ASSIGNED template will only be used to configure channels created via the CreateChannel service when channelType is equal to ASSIGNED.
       * @see #CHANNELTYPE_ASSIGNED
       * @see #CHANNELTYPE_INTERCOM
       * @see #CHANNELTYPE_DYNAMIC
       * @see #CHANNELTYPE_TELEPHONY
       * @see #CHANNELTYPE_DEFAULT_FOR_VTG
       * @see #ATTR_CHANNELTYPE
       */
      public String getChannelType() {
         return (String) this.getAttribute(ATTR_CHANNELTYPE);
      }
     
     
      /**
       * Retrieve the value for isDefault from this request.
      
       *
       * When true, this template will serve as a global default to handle channel configuration when an Organization-specific template is not available.
       * @see #ATTR_ISDEFAULT_DEFAULT
       * @see #ATTR_ISDEFAULT
       */
      public Boolean getIsDefault() {
         return (Boolean) this.getAttribute(ATTR_ISDEFAULT);
      }
     
     
      /**
       * Retrieve the value for organizationId from this request.
      
       *
       * The ID of the Organization that this template should be associated with. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public String getOrganizationId() {
         return (String) this.getAttribute(ATTR_ORGANIZATIONID);
      }
     
     
      /**
       * Set the value of the <b>channel</b> property for this request.
       *
       * A Channel object whose property values act as the default values used when creating a Channel from this template.
       * @see #ATTR_CHANNEL
       */
      public void setChannel(Map<String, Object> channel) {
         // Properties set in this map become the defaults for channels later created from this
         // template; properties left out are not defaulted by it.
         this.setAttribute(ATTR_CHANNEL,channel);
      }
      
      /**
       * Set the value of the <b>channelType</b> property for this request.
       *
       * The type of Channel that this template applies to. For example, the ASSIGNED template will only be used to configure channels created via the CreateChannel service when channelType is equal to ASSIGNED.
       * @see #CHANNELTYPE_ASSIGNED
       * @see #CHANNELTYPE_INTERCOM
       * @see #CHANNELTYPE_DYNAMIC
       * @see #CHANNELTYPE_TELEPHONY
       * @see #CHANNELTYPE_DEFAULT_FOR_VTG
       * @see #ATTR_CHANNELTYPE
       */
      public void setChannelType(String channelType) {
         this.setAttribute(ATTR_CHANNELTYPE,channelType);
      }
      
      /**
       * Set the value of the <b>isDefault</b> property for this request.
       *
       * When true, this template will serve as a global default to handle channel configuration when an Organization-specific template is not available.
       * @see #ATTR_ISDEFAULT_DEFAULT
       * @see #ATTR_ISDEFAULT
       */
      public void setIsDefault(Boolean isDefault) {
         this.setAttribute(ATTR_ISDEFAULT,isDefault);
      }
      
      /**
       * Set the value of the <b>organizationId</b> property for this request.
       *
       * The ID of the Organization that this template should be associated with. When not specified, the default organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }
      
   }
   
	class ConfigureChannelDefaultsResponse extends ClientEvent {
		public final static String NAME = "chan:ConfigureChannelDefaultsResponse";
		/**
       * The channel template configured for the given channelType and organizationId.
       */
      public final static String ATTR_CHANNEL = "channel";
      /**
       * @see #ATTR_CHANNEL
       */
      public final static AttributeType TYPE_CHANNEL = AttributeTypes.parse("Channel");

		public ConfigureChannelDefaultsResponse(String type, String alias) {
			super(type, alias);
		}
		public ConfigureChannelDefaultsResponse(String type, String alias, Map<String,Object> attributes) {
			super(type, alias, attributes);
		}
		public ConfigureChannelDefaultsResponse(ClientEvent prototype) {
			super(prototype.getType(), prototype.getSourceAddress(), new HashMap<String,Object>(prototype.getAttributes()));
		}
		
		/**
       * Retrieve the value for channel from this response.
      
       *
       * The channel template configured for the given channelType and organizationId.
       * @see #ATTR_CHANNEL
       */
      public Map<String, Object> getChannel() {
         // The response returns the template as configured for the given channelType and
         // organizationId.
         return (Map<String, Object>) this.getAttribute(ATTR_CHANNEL);
      }
      
	}
   // Request/Response classes for GetChannelDefaults
   
   class GetChannelDefaultsRequest extends ClientRequest {
      /**
       * This accepts the same five channel types as ConfigureChannelDefaults, so any stored
       * template can be read back.
       */
      public final static String NAME = "chan:GetChannelDefaults";
	  
	   /**
       * The type of channel whose template should be returned.
       */
      public final static String ATTR_CHANNELTYPE = "channelType";
      /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_ASSIGNED = "ASSIGNED";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_INTERCOM = "INTERCOM";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_DYNAMIC = "DYNAMIC";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_TELEPHONY = "TELEPHONY";
       /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static String CHANNELTYPE_DEFAULT_FOR_VTG = "DEFAULT_FOR_VTG";
      /**
       * @see #ATTR_CHANNELTYPE
       */
      public final static AttributeType TYPE_CHANNELTYPE = AttributeTypes.enumOf(Arrays.asList("ASSIGNED","INTERCOM","DYNAMIC","TELEPHONY","DEFAULT_FOR_VTG"));
      /**
       * The ID of the Organization whose template should be returned. When not specified, the default Organization is implied.
       */
      public final static String ATTR_ORGANIZATIONID = "organizationId";
      /**
       * @see #ATTR_ORGANIZATIONID
       */
      public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      
      /**
       * When true, the global template will be returned. The global template used when an Organization-specific template is not available.
       */
      public final static boolean ATTR_ISDEFAULT_DEFAULT = false;
      /**
       * With the default false, the organization's own template is returned; true returns the
       * global fallback template instead.
       */
      public final static String ATTR_ISDEFAULT = "isDefault";
      /**
       * @see #ATTR_ISDEFAULT_DEFAULT
       */
      public final static AttributeType TYPE_ISDEFAULT = AttributeTypes.parse("boolean");
      
      public final static int SINCE_API = 1;

        public GetChannelDefaultsRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * Retrieve the value for channelType from this request.
      
       *
       * The type of channel whose template should be returned.
       * @see #CHANNELTYPE_ASSIGNED
       * @see #CHANNELTYPE_INTERCOM
       * @see #CHANNELTYPE_DYNAMIC
       * @see #CHANNELTYPE_TELEPHONY
       * @see #CHANNELTYPE_DEFAULT_FOR_VTG
       * @see #ATTR_CHANNELTYPE
       */
      public String getChannelType() {
         return (String) this.getAttribute(ATTR_CHANNELTYPE);
      }
     
     
      /**
       * Retrieve the value for isDefault from this request.
      
       *
       * When true, the global template will be returned. The global template used when an Organization-specific template is not available.
       * @see #ATTR_ISDEFAULT_DEFAULT
       * @see #ATTR_ISDEFAULT
       */
      public Boolean getIsDefault() {
         return (Boolean) this.getAttribute(ATTR_ISDEFAULT);
      }
     
     
      /**
       * Retrieve the value for organizationId from this request.
      
       *
       * The ID of the Organization whose template should be returned. When not specified, the default Organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public String getOrganizationId() {
         return (String) this.getAttribute(ATTR_ORGANIZATIONID);
      }
     
     
      /**
       * Set the value of the <b>channelType</b> property for this request.
       *
       * The type of channel whose template should be returned.
       * @see #CHANNELTYPE_ASSIGNED
       * @see #CHANNELTYPE_INTERCOM
       * @see #CHANNELTYPE_DYNAMIC
       * @see #CHANNELTYPE_TELEPHONY
       * @see #CHANNELTYPE_DEFAULT_FOR_VTG
       * @see #ATTR_CHANNELTYPE
       */
      public void setChannelType(String channelType) {
         // The value must be one of the CHANNELTYPE_ constants of this class. The setter stores
         // any string without checking it against TYPE_CHANNELTYPE.
         this.setAttribute(ATTR_CHANNELTYPE,channelType);
      }
      
      /**
       * Set the value of the <b>isDefault</b> property for this request.
       *
       * When true, the global template will be returned. The global template used when an Organization-specific template is not available.
       * @see #ATTR_ISDEFAULT_DEFAULT
       * @see #ATTR_ISDEFAULT
       */
      public void setIsDefault(Boolean isDefault) {
         this.setAttribute(ATTR_ISDEFAULT,isDefault);
      }
      
      /**
       * Set the value of the <b>organizationId</b> property for this request.
       *
       * The ID of the Organization whose template should be returned. When not specified, the default Organization is implied.
       * @see #ATTR_ORGANIZATIONID
       */
      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }
      
   }
   
	class GetChannelDefaultsResponse extends ClientEvent {
		public final static String NAME = "chan:GetChannelDefaultsResponse";
		/**
       * The channel template configured for the channelType and organizationId.
       */
      public final static String ATTR_CHANNEL = "channel";
      /**
       * @see #ATTR_CHANNEL
       */
      public final static AttributeType TYPE_CHANNEL = AttributeTypes.parse("Channel");

		public GetChannelDefaultsResponse(String type, String alias) {
			super(type, alias);
		}
		public GetChannelDefaultsResponse(String type, String alias, Map<String,Object> attributes) {
			super(type, alias, attributes);
		}
		public GetChannelDefaultsResponse(ClientEvent prototype) {
			super(prototype.getType(), prototype.getSourceAddress(), new HashMap<String,Object>(prototype.getAttributes()));
		}
		
		/**
       * Retrieve the value for channel from this response.
      
       *
       * The channel template configured for the channelType and organizationId.
       * @see #ATTR_CHANNEL
       */
      public Map<String, Object> getChannel() {
         // This is the organization's template, or the global one when isDefault was true in the
         // request.
         return (Map<String, Object>) this.getAttribute(ATTR_CHANNEL);
      }
      
	}
   // Request/Response classes for PageChannels
   
   class PageChannelsRequest extends ClientRequest {
      public final static String NAME = "chan:PageChannels";
	  
	   /**
       * The page number to retrieve. When not specified, 0 will be used.
       */
      public final static int ATTR_PAGENUMBER_DEFAULT = 0;
      /**
       * Page numbers are zero-based, so the first page is 0, which is also the default. This
       * constant only records the bound; neither setPageNumber nor getPageNumber enforces it.
       */
      public final static int ATTR_PAGENUMBER_MIN = 0;
      public final static String ATTR_PAGENUMBER = "pageNumber";
      /**
       * @see #ATTR_PAGENUMBER_DEFAULT
       */
      public final static AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");
      
      /**
       * The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.
       */
      public final static int ATTR_PAGESIZE_DEFAULT = 10;
      /**
       * A page holds at least one channel, so a pageSize of 0 is below the minimum. As with
       * pageNumber, setPageSize does not check the bound.
       */
      public final static int ATTR_PAGESIZE_MIN = 1;
      public final static String ATTR_PAGESIZE = "pageSize";
      /**
       * @see #ATTR_PAGESIZE_DEFAULT
       */
      public final static AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");
      
      /**
       * An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).
       */
      public final static String ATTR_SORTORDER = "sortOrder";
      /**
       * @see #ATTR_SORTORDER
       */
      public final static AttributeType TYPE_SORTORDER = AttributeTypes.parse("list<SortOrder>");
      
      /**
       * A map of Channel attribute to expected value. Channels returned will be filtered by this value. For example, to page only full-duplex channels, provide a Map containing the key 'fdx' and the value 'true'. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.
       */
      public final static String ATTR_FILTER = "filter";
      /**
       * @see #ATTR_FILTER
       */
      public final static AttributeType TYPE_FILTER = AttributeTypes.parse("map<string>");
      
      /**
       * Indicator to return a list of channels as full models or shortened version. By default false, which means a shortened version will be returned
       */
      public final static boolean ATTR_FULLMODEL_DEFAULT = false;
      /**
       * With the default false, the response fills channels with descriptors and leaves
       * channelModels null. Set it to true to receive full Channel maps in channelModels instead.
       */
      public final static String ATTR_FULLMODEL = "fullModel";
      /**
       * @see #ATTR_FULLMODEL_DEFAULT
       */
      public final static AttributeType TYPE_FULLMODEL = AttributeTypes.parse("boolean");
      
      /**
       * The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.
       */
      public final static String ATTR_SEARCHSTRING = "searchString";
      /**
       * @see #ATTR_SEARCHSTRING
       */
      public final static AttributeType TYPE_SEARCHSTRING = AttributeTypes.parse("string");
      
      /**
       * PageChannels is marked as available from API level 2, one level above the create, list and
       * template commands.
       */
      public final static int SINCE_API = 2;

        public PageChannelsRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * Retrieve the value for filter from this request.
      
       *
       * A map of Channel attribute to expected value. Channels returned will be filtered by this value. For example, to page only full-duplex channels, provide a Map containing the key 'fdx' and the value 'true'. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.
       * @see #ATTR_FILTER
       */
      public Map<String, String> getFilter() {
         // Filter values are strings, matching TYPE_FILTER map<string>. A boolean attribute is
         // filtered with the text "true", as in the 'fdx' example, not with Boolean.TRUE. Matching
         // is exact, so wildcard text is compared literally.
         return (Map<String, String>) this.getAttribute(ATTR_FILTER);
      }
     
     
      /**
       * Retrieve the value for fullModel from this request.
      
       *
       * Indicator to return a list of channels as full models or shortened version. By default false, which means a shortened version will be returned
       * @see #ATTR_FULLMODEL_DEFAULT
       * @see #ATTR_FULLMODEL
       */
      public Boolean getFullModel() {
         return (Boolean) this.getAttribute(ATTR_FULLMODEL);
      }
     
     
      /**
       * Retrieve the value for pageNumber from this request.
      
       *
       * The page number to retrieve. When not specified, 0 will be used.
       * @see #ATTR_PAGENUMBER_DEFAULT
       * @see #ATTR_PAGENUMBER
       */
      public Integer getPageNumber() {
         // This returns the boxed value as stored; ATTR_PAGENUMBER_DEFAULT is not substituted
         // here.
         return (Integer) this.getAttribute(ATTR_PAGENUMBER);
      }
     
     
      /**
       * Retrieve the value for pageSize from this request.
      
       *
       * The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.
       * @see #ATTR_PAGESIZE_DEFAULT
       * @see #ATTR_PAGESIZE
       */
      public Integer getPageSize() {
         // As with getPageNumber, ATTR_PAGESIZE_DEFAULT is not substituted, so unbox only after a
         // null check.
         return (Integer) this.getAttribute(ATTR_PAGESIZE);
      }
     
     
      /**
       * Retrieve the value for searchString from this request.
      
       *
       * The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.
       * @see #ATTR_SEARCHSTRING
       */
      public String getSearchString() {
         // This is the same literal substring match on 'name' as in FindChannels, applied together
         // with any filter map.
         return (String) this.getAttribute(ATTR_SEARCHSTRING);
      }
     
     
      /**
       * Retrieve the value for sortOrder from this request.
      
       *
       * An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).
       * @see #ATTR_SORTORDER
       */
      public List<Map<String, Object>> getSortOrder() {
         // The list order is significant. The first SortOrder is the primary key, and each later
         // entry only breaks ties left by the entries before it.
         return (List<Map<String, Object>>) this.getAttribute(ATTR_SORTORDER);
      }
     
     
      /**
       * Set the value of the <b>filter</b> property for this request.
       *
       * A map of Channel attribute to expected value. Channels returned will be filtered by this value. For example, to page only full-duplex channels, provide a Map containing the key 'fdx' and the value 'true'. Only exact-match filters are allowed; globs, Kleene closures and regular expressions are not supported.
       * @see #ATTR_FILTER
       */
      public void setFilter(Map<String, String> filter) {
         this.setAttribute(ATTR_FILTER,filter);
      }
      
      /**
       * Set the value of the <b>fullModel</b> property for this request.
       *
       * Indicator to return a list of channels as full models or shortened version. By default false, which means a shortened version will be returned
       * @see #ATTR_FULLMODEL_DEFAULT
       * @see #ATTR_FULLMODEL
       */
      public void setFullModel(Boolean fullModel) {
         this.setAttribute(ATTR_FULLMODEL,fullModel);
      }
      
      /**
       * Set the value of the <b>pageNumber</b> property for this request.
       *
       * The page number to retrieve. When not specified, 0 will be used.
       * @see #ATTR_PAGENUMBER_DEFAULT
       * @see #ATTR_PAGENUMBER
       */
      public void setPageNumber(Integer pageNumber) {
         // Pages are counted from 0, so the second page of results is pageNumber 1.
         this.setAttribute(ATTR_PAGENUMBER,pageNumber);
      }
      
      /**
       * Set the value of the <b>pageSize</b> property for this request.
       *
       * The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.
       * @see #ATTR_PAGESIZE_DEFAULT
       * @see #ATTR_PAGESIZE
       */
      public void setPageSize(Integer pageSize) {
         this.setAttribute(ATTR_PAGESIZE,pageSize);
      }
      
      /**
       * Set the value of the <b>searchString</b> property for this request.
       *
       * The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.
       * @see #ATTR_SEARCHSTRING
       */
      public void setSearchString(String searchString) {
         this.setAttribute(ATTR_SEARCHSTRING,searchString);
      }
      
      /**
       * Set the value of the <b>sortOrder</b> property for this request.
       *
       * An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).
       * @see #ATTR_SORTORDER
       */
      public void setSortOrder(List<Map<String, Object>> sortOrder) {
         // Put the primary sort first. Reordering the list changes the order in which channels are
         // spread across pages, so keep the same list between page requests.
         this.setAttribute(ATTR_SORTORDER,sortOrder);
      }
      
   }
   
	class PageChannelsResponse extends ClientEvent {
		public final static String NAME = "chan:PageChannelsResponse";
		/**
       * The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.
       */
      public final static String ATTR_TOTALCOUNT = "totalCount";
      /**
       * @see #ATTR_TOTALCOUNT
       */
      public final static AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");
      
      /**
       * An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.
       */
      public final static String ATTR_CHANNELS = "channels";
      /**
       * @see #ATTR_CHANNELS
       */
      public final static AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<ChannelDescriptor>");
      
      /**
       * An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.
       */
      public final static String ATTR_CHANNELMODELS = "channelModels";
      /**
       * @see #ATTR_CHANNELMODELS
       */
      public final static AttributeType TYPE_CHANNELMODELS = AttributeTypes.parse("list<Channel>");

		public PageChannelsResponse(String type, String alias) {
			super(type, alias);
		}
		public PageChannelsResponse(String type, String alias, Map<String,Object> attributes) {
			super(type, alias, attributes);
		}
		public PageChannelsResponse(ClientEvent prototype) {
			// The attributes are copied into a new HashMap, so later changes to the prototype's
			// map do not show up in this response. The copy is shallow, so nested maps and lists
			// are still shared. The prototype's source address becomes this event's alias.
			// HashMap's copy constructor throws NullPointerException if getAttributes() returns
			// null.
			super(prototype.getType(), prototype.getSourceAddress(), new HashMap<String,Object>(prototype.getAttributes()));
		}
		
		/**
       * Retrieve the value for channelModels from this response.
      
       *
       * An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.
       * @see #ATTR_CHANNELMODELS
       */
      public List<Map<String, Object>> getChannelModels() {
         // Which list carries the page depends on the fullModel flag of the request, and the
         // attribute description says the other list is null. Read this list only when fullModel
         // was true, and check for null before iterating.
         return (List<Map<String, Object>>) this.getAttribute(ATTR_CHANNELMODELS);
      }
      
		/**
       * Retrieve the value for channels from this response.
      
       *
       * An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.
       * @see #ATTR_CHANNELS
       */
      public List<Map<String, Object>> getChannels() {
         // This list is filled when fullModel is false, which is the default
         // (ATTR_FULLMODEL_DEFAULT). Its entries are ChannelDescriptor maps, not full Channel
         // maps, even though the Java type is the same List of Map as in getChannelModels.
         return (List<Map<String, Object>>) this.getAttribute(ATTR_CHANNELS);
      }
      
		/**
       * Retrieve the value for totalCount from this response.
      
       *
       * The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.
       * @see #ATTR_TOTALCOUNT
       */
      public Long getTotalCount() {
         // Page counts must round up. With totalCount 25 and pageSize 10, 25 / 10 in integer math
         // gives 2, but there are 3 pages (0, 1 and 2), so use (25 + 10 - 1) / 10 = 3. The cast to
         // Long throws ClassCastException if the stored value is any other numeric type, such as
         // Integer.
         return (Long) this.getAttribute(ATTR_TOTALCOUNT);
      }
      
	}
   // Request/Response classes for FindChannels
   
   class FindChannelsRequest extends ClientRequest {
      /**
       * Unlike the other commands, FindChannels states no default organization for a missing
       * organizationId.
       */
      public final static String NAME = "chan:FindChannels";
	  
	   /**
       * The ID of the Organization whose Channels should be searched.
       */
      public final static String ATTR_ORGANIZATIONID = "organizationId";
      /**
       * @see #ATTR_ORGANIZATIONID
       */
      public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      
      /**
       * The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.
       */
      public final static String ATTR_SEARCHSTRING = "searchString";
      /**
       * @see #ATTR_SEARCHSTRING
       */
      public final static AttributeType TYPE_SEARCHSTRING = AttributeTypes.parse("string");
      
      /**
       * The maximum number of matching channels to return. When not specified, 10 will be used.
       */
      public final static int ATTR_LIMIT_DEFAULT = 10;
      /**
       * At least one result must be requested, and the default is 10. setLimit does not check this
       * bound.
       */
      public final static int ATTR_LIMIT_MIN = 1;
      public final static String ATTR_LIMIT = "limit";
      /**
       * @see #ATTR_LIMIT_DEFAULT
       */
      public final static AttributeType TYPE_LIMIT = AttributeTypes.parse("int");
      
      /**
       * FindChannels is at API level 2, like PageChannels.
       */
      public final static int SINCE_API = 2;

        public FindChannelsRequest() {
         this.setCommand(NAME);
      }
      
      /**
       * Retrieve the value for limit from this request.
      
       *
       * The maximum number of matching channels to return. When not specified, 10 will be used.
       * @see #ATTR_LIMIT_DEFAULT
       * @see #ATTR_LIMIT
       */
      public Integer getLimit() {
         // As with the paging getters, ATTR_LIMIT_DEFAULT is not substituted when the value is
         // absent.
         return (Integer) this.getAttribute(ATTR_LIMIT);
      }
     
     
      /**
       * Retrieve the value for organizationId from this request.
      
       *
       * The ID of the Organization whose Channels should be searched.
       * @see #ATTR_ORGANIZATIONID
       */
      public String getOrganizationId() {
         return (String) this.getAttribute(ATTR_ORGANIZATIONID);
      }
     
     
      /**
       * Retrieve the value for searchString from this request.
      
       *
       * The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.
       * @see #ATTR_SEARCHSTRING
       */
      public String getSearchString() {
         // The search is a substring match on the channel name. The text is taken literally, so
         // glob or regular-expression characters match only themselves.
         return (String) this.getAttribute(ATTR_SEARCHSTRING);
      }
     
     
      /**
       * Set the value of the <b>limit</b> property for this request.
       *
       * The maximum number of matching channels to return. When not specified, 10 will be used.
       * @see #ATTR_LIMIT_DEFAULT
       * @see #ATTR_LIMIT
       */
      public void setLimit(Integer limit) {
         this.setAttribute(ATTR_LIMIT,limit);
      }
      
      /**
       * Set the value of the <b>organizationId</b> property for this request.
       *
       * The ID of the Organization whose Channels should be searched.
       * @see #ATTR_ORGANIZATIONID
       */
      public void setOrganizationId(String organizationId) {
         this.setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }
      
      /**
       * Set the value of the <b>searchString</b> property for this request.
       *
       * The search query string. Any Channel whose 'name' attribute contains (as a substring) this value will be returned. Only exact-match search strings are allowed; globs, Kleene closures and regular expressions are not supported.
       * @see #ATTR_SEARCHSTRING
       */
      public void setSearchString(String searchString) {
         this.setAttribute(ATTR_SEARCHSTRING,searchString);
      }
      
   }
   
	class FindChannelsResponse extends ClientEvent {
		public final static String NAME = "chan:FindChannelsResponse";
		/**
       * An array of Channel entities matching the search criteria.
       */
      public final static String ATTR_CHANNELS = "channels";
      /**
       * @see #ATTR_CHANNELS
       */
      public final static AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<ChannelDescriptor>");

		public FindChannelsResponse(String type, String alias) {
			super(type, alias);
		}
		public FindChannelsResponse(String type, String alias, Map<String,Object> attributes) {
			super(type, alias, attributes);
		}
		public FindChannelsResponse(ClientEvent prototype) {
			super(prototype.getType(), prototype.getSourceAddress(), new HashMap<String,Object>(prototype.getAttributes()));
		}
		
		/**
       * Retrieve the value for channels from this response.
      
       *
       * An array of Channel entities matching the search criteria.
       * @see #ATTR_CHANNELS
       */
      public List<Map<String, Object>> getChannels() {
         // The entries are ChannelDescriptor maps, not full Channel maps, and there are at most
         // limit of them.
         return (List<Map<String, Object>>) this.getAttribute(ATTR_CHANNELS);
      }
      
	}

//--- SYSTEM METHODS ---//
   @Command(value="chan:CreateChannel", parameters={"organizationId", "channelType", "useTemplate", "acquireMcAddress", "channel"})
   ClientFuture<CreateChannelResponse> createChannel(String organizationId, String channelType, Boolean useTemplate, Boolean acquireMcAddress, Map<String, Object> channel);
   
   /**
    * The names in parameters pair positionally with the method's arguments and must equal the
    * ATTR_ constants of the request class. Reordering one list without the other sends values
    * under the wrong attribute names.
    */
   @Command(value="chan:ListAllChannels", parameters={"organizationId"})
   ClientFuture<ListAllChannelsResponse> listAllChannels(String organizationId);
   
   /**
    * The persons set needs at least two IDs according to the command description; this method does
    * not count them.
    */
   @Command(value="chan:OpenIntercomChannel", parameters={"name", "organizationId", "persons"})
   ClientFuture<OpenIntercomChannelResponse> openIntercomChannel(String name, String organizationId, Set<String> persons);
   
   /**
    * The arguments follow the parameters list: channelType, organizationId, isDefault, then the
    * template channel map.
    */
   @Command(value="chan:ConfigureChannelDefaults", parameters={"channelType", "organizationId", "isDefault", "channel"})
   ClientFuture<ConfigureChannelDefaultsResponse> configureChannelDefaults(String channelType, String organizationId, Boolean isDefault, Map<String, Object> channel);
   
   /**
    * GetChannelDefaults takes the same first three arguments as configureChannelDefaults, without
    * the channel map.
    */
   @Command(value="chan:GetChannelDefaults", parameters={"channelType", "organizationId", "isDefault"})
   ClientFuture<GetChannelDefaultsResponse> getChannelDefaults(String channelType, String organizationId, Boolean isDefault);
   
   /**
    * PageChannels takes no organizationId, unlike the other listing and search commands. The
    * argument order follows the parameters list, with searchString last.
    */
   @Command(value="chan:PageChannels", parameters={"pageNumber", "pageSize", "sortOrder", "filter", "fullModel", "searchString"})
   ClientFuture<PageChannelsResponse> pageChannels(Integer pageNumber, Integer pageSize, List<Map<String, Object>> sortOrder, Map<String, String> filter, Boolean fullModel, String searchString);
   
   /**
    * The limit argument is the last one; a value below ATTR_LIMIT_MIN is not rejected by the
    * client.
    */
   @Command(value="chan:FindChannels", parameters={"organizationId", "searchString", "limit"})
   ClientFuture<FindChannelsResponse> findChannels(String organizationId, String searchString, Integer limit);


}
