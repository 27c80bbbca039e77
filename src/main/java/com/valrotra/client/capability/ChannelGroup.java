/*
 * Describes the client-side contract of a channel group capability: three read-only attributes and
 * three commands, each command paired with a request type that names the command and carries its
 * parameters, and a response type built from a ClientEvent. The annotations on the interface
 * methods tie each getter and command to the string constants declared below, and DEFINITION
 * restates the same names, types and parameters as a runtime capability description. These strings
 * are matched by value in several places, so renaming one means changing the constant, the
 * annotation and the definition together.
 */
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A model of a group of channels.
 * <br/><br/>
 * Channel groups allow an administrator to perform certain &#x27;bulk&#x27; operations on Channel entities. That is, a
 * group of Channels can be treated as a single entity.
 */
public interface ChannelGroup extends Capability {
   /**
    * Prefix of every attribute and command name below, for example "changroup:name"; DEFINITION
    * registers it as the namespace.
    */
   public static final String NAMESPACE = "changroup";
   public static final String NAME = "ChannelGroup";
   
   /**
    * A set of IDs representing Channel entities belonging to this ChannelGroup.
    * @return
    */
   @GetAttribute(ATTR_CHANNELS)
   public List<String> getChannels();

   /**
    * The human-readable name of the ChannelGroup.
    * @return
    */
   @GetAttribute(ATTR_NAME)
   public String getName();

   /**
    * An abbreviated, human-readable name of the ChannelGroup.
    * @return
    */
   @GetAttribute(ATTR_SHORTNAME)
   public String getShortName();

   /**
    * Add one or more Channel entities to this ChannelGroup.
    * 
    * @param channels A set of IDs representing the Channels to be added to this ChannelGroup. Does not affect Channels already added to this ChannelGroup.
    */
   @Command(value=CMD_ADDCHANNELS, parameters={"channels"})
   public ClientFuture<AddChannelsResponse> addChannels(Set<String> channels);

   /**
    * Remove one or more Channels from this ChannelGroup.
    * 
    * @param channels A set of IDs representing the Channels to be removed from this ChannelGroup.
    */
   @Command(value=CMD_REMOVECHANNELS, parameters={"channels"})
   public ClientFuture<RemoveChannelsResponse> removeChannels(Set<String> channels);

   /**
    * Delete this ChannelGroup. Does not delete the Channels that comprise this ChannelGroup.
    */
   @Command(value=CMD_DELETE, parameters={})
   public ClientFuture<DeleteResponse> delete();

   public final static String ATTR_NAME = "changroup:name";
   public final static String ATTR_SHORTNAME = "changroup:shortName";
   public final static String ATTR_CHANNELS = "changroup:channels";
   
   public final static String CMD_ADDCHANNELS = "changroup:AddChannels";
   public final static String CMD_REMOVECHANNELS = "changroup:RemoveChannels";
   public final static String CMD_DELETE = "changroup:Delete";

   /**
    * Builds an AddChannels call: the constructor fixes the command name, and the channel IDs
    * travel as the "channels" attribute.
    */
   public static class AddChannelsRequest extends ClientRequest {
      public static final String NAME = "changroup:AddChannels";
      public static final int SINCE_API = 1;

      public final static String ATTR_CHANNELS = "channels";

      /**
       * Parsed once when the class initializes; it describes the same set<string> type that
       * DEFINITION declares for the parameter.
       */
      public final static AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      /**
       * Sets the command name up front, so every instance addresses AddChannels even before any
       * channels are set.
       */
      public AddChannelsRequest() {
         setCommand(NAME);
      }

      public Set<String> getChannels() {
         // The cast is checked at runtime only against Set, so a non-Set value stored under this
         // key throws ClassCastException here, while a null value passes through as null.
         return (Set<String>) getAttribute(ATTR_CHANNELS);
      }

      public void setChannels(Set<String> channels) {
         setAttribute(ATTR_CHANNELS, channels);
      }
   }

   /**
    * Typed wrapper for the reply to AddChannels; NAME is the event name registered in DEFINITION.
    */
   public static class AddChannelsResponse extends ClientEvent {
      public static final String NAME = "changroup:AddChannelsResponse";

      public AddChannelsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public AddChannelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public AddChannelsResponse(ClientEvent event) {
         // Copies the attribute map into a new HashMap so later changes to the source event's map
         // are not seen here; the copy is shallow, and a null map would make the HashMap
         // constructor throw NullPointerException.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   }

   /**
    * Mirrors AddChannelsRequest with a different command name; the channel set uses the same key
    * and type.
    */
   public static class RemoveChannelsRequest extends ClientRequest {
      public static final String NAME = "changroup:RemoveChannels";
      public static final int SINCE_API = 1;

      public final static String ATTR_CHANNELS = "channels";

      public final static AttributeType TYPE_CHANNELS = AttributeTypes.parse("set<string>");

      public RemoveChannelsRequest() {
         setCommand(NAME);
      }

      public Set<String> getChannels() {
         return (Set<String>) getAttribute(ATTR_CHANNELS);
      }

      public void setChannels(Set<String> channels) {
         setAttribute(ATTR_CHANNELS, channels);
      }
   }

   public static class RemoveChannelsResponse extends ClientEvent {
      public static final String NAME = "changroup:RemoveChannelsResponse";

      public RemoveChannelsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RemoveChannelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public RemoveChannelsResponse(ClientEvent event) {
         // Same shallow copy as AddChannelsResponse, with the same NullPointerException on a null
         // map.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   }

   public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "changroup:Delete";
      public static final int SINCE_API = 1;


      public DeleteRequest() {
         setCommand(NAME);
      }

   }

   public static class DeleteResponse extends ClientEvent {
      public static final String NAME = "changroup:DeleteResponse";

      public DeleteResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public DeleteResponse(ClientEvent event) {
         // Same shallow copy as the other response types.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   }

   /**
    * Built once during interface initialization by chaining builders: three attributes, then three
    * methods with their parameter names and types, then the three response events. None of the
    * attributes calls writable(), and the interface declares no setters.
    */
   public static final CapabilityDefinition DEFINITION = 
   Definitions.capabilityBuilder().withName(NAME).withNamespace(NAMESPACE).withDescription("A model of a group of channels.\t\t\t\tChannel groups allow an administrator to perform certain &#x27;bulk&#x27; operations on Channel entities. That is, a\t\tgroup of Channels can be treated as a single entity.").withVersion("1.0")
		.addAttribute(Definitions.attributeBuilder()
   		.withName(ATTR_NAME)
   		.withDescription("The human-readable name of the ChannelGroup.")
   		.withType("string")
   		.withMin("")
   		.withMax("")
   		.withDefaultValue("")
   		.withUnit("")
   		.build())
		.addAttribute(Definitions.attributeBuilder()
   		.withName(ATTR_SHORTNAME)
   		.withDescription("An abbreviated, human-readable name of the ChannelGroup.")
   		.withType("string")
   		.withMin("")
   		.withMax("")
   		.withDefaultValue("")
   		.withUnit("")
   		.build())
		.addAttribute(Definitions.attributeBuilder()
   		.withName(ATTR_CHANNELS)
   		.withDescription("A human-readable description of the Channel or its purpose.")
   		.withType("list<string>")
   		.withMin("")
   		.withMax("")
   		.withDefaultValue("")
   		.withUnit("")
   		.build())
		.addMethod(Definitions.methodBuilder()
    		.withName(CMD_ADDCHANNELS)
    		.withDescription("Add one or more Channel entities to this ChannelGroup.")
    		.addParameter(Definitions.parameterBuilder()
    		.withName("channels")
    		.withDescription("A set of IDs representing the Channels to be added to this ChannelGroup. Does not affect Channels already added to this ChannelGroup.")
    		.withType("set<string>")
    		.build())
   		.build())
		.addMethod(Definitions.methodBuilder()
    		.withName(CMD_REMOVECHANNELS)
    		.withDescription("Remove one or more Channels from this ChannelGroup.")
    		.addParameter(Definitions.parameterBuilder()
    		.withName("channels")
    		.withDescription("A set of IDs representing the Channels to be removed from this ChannelGroup.")
    		.withType("set<string>")
    		.build())
   		.build())
		.addMethod(Definitions.methodBuilder()
    		.withName(CMD_DELETE)
    		.withDescription("Delete this ChannelGroup. Does not delete the Channels that comprise this ChannelGroup.")
    		.build())
		.addEvent(Definitions.eventBuilder()
    		.withName(AddChannelsResponse.NAME)
   		.build())
		.addEvent(Definitions.eventBuilder()
    		.withName(RemoveChannelsResponse.NAME)
   		.build())
		.addEvent(Definitions.eventBuilder()
    		.withName(DeleteResponse.NAME)
   		.build())
   .build();
}
