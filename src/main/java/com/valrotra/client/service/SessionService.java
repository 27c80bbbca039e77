/*
 * Describes the session capability on the client side and defines the types that carry its
 * traffic. DEFINITION builds a ServiceDefinition listing eight methods and one event, with each
 * parameter's name and type string. The CMD_ constants and the nested Request classes give each
 * method its command name. Each Request and Response class reads or writes one attribute map
 * through constants that repeat the definition's names and types. Each future method carries a
 * @Command annotation that pairs its command with attribute names in argument order and returns a
 * ClientFuture typed to the matching Response wrapper.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * As this is an interface, every field here is implicitly public static final and every nested
 * class is implicitly static. The constants and wrapper classes can therefore be used without any
 * SessionService instance, and DEFINITION is built once when the interface is initialised.
 */
public interface SessionService extends Service {

   /* ----------------------------------------------------------------------
      Constants
      ---------------------------------------------------------------------- */

   ServiceDefinition DEFINITION =
      Definitions
         .serviceBuilder()
         .withName(SessionService.NAME)
         .withNamespace(SessionService.NAMESPACE)
         .withDescription("Service APIs for managing user sessions.")
         .withVersion("1.0")
         .addMethod(Definitions.methodBuilder()
               .withName("SetActivePlatformClient")
               .withDescription("Set the platform client entity that this session is associated with. A 'platform "
                                + "client' represents a abstract user of the system, typically a Person but may be "
                                + "a ExternalServer or other entity. When connecting via web socket, this method "
                                + "must be invoked immediately (as the first platform call) to establish the role "
                                + "and authorizations associated with the user. This method has no purpose for "
                                + "RESTful web service consumers.")
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("platformClientId")
                              .withDescription("The ID of the platform client to activate.")
                              .withType("string")
                              .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("platformClientId")
                              .withDescription("The ID of the platform client that was just activated.")
                              .withType("string")
                              .build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("preferences")
                              .withDescription("Preferences for the user logged into this platform client.")
                              .withType("Preferences")
                              .build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("AddChannelsToWatch")
               .withDescription("Register one or more Channels as being 'watched' by the client. When a channel is"
                                + " being watched by a client, broadcast messages (like 'base:ValueChange', "
                                + "indicating that a property has changed) will be delivered to the client. The "
                                + "'watch' is only valid for the duration of the session, and only channels that "
                                + "have been assigned to a user may be 'watched' (that is, a user cannot observe "
                                + "channels they are not entitled to participate in). This method is deprecated as "
                                + "of API Level 2; channels are now automatically 'watched' by users assigned to them.")
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("channelIds")
                              .withDescription("An array of IDs indicating the Channels that should be "
                                               + "watched."
                              )
                              .withType("list<string>").build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("channelIds")
                              .withDescription("The set of all channel IDs that the platform client is currently"
                                               + " watching, both existing and newly added."
                              )
                              .withType("set<string>").build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("RemoveChannelsToWatch")
               .withDescription("Remove one or more channels from the watch list. Deprecated as of API Level 2. "
                                + "See 'AddChannelsToWatch' for details.")
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("channelIds")
                              .withDescription("An array of IDs associated the channels that should no longer be "
                                               + "watched."
                              )
                              .withType("list<string>").build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("channelIds")
                              .withDescription("An array of IDs representing the channels being watched."
                              )
                              .withType("set<string>").build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("UpdateChannelSubscriptions")
               .withDescription("Add or update one or more Channels as being 'watched' by the client. When a "
                     + "channel is being watched by a client, broadcast messages (like 'base:ValueChange', "
                     + "indicating that a property has changed) will be delivered to the client. The 'watch' is "
                     + "only valid for the duration of the session, and only channels that have been assigned to "
                     + "a user may be 'watched' (that is, a user cannot observe channels they are not entitled "
                     + "to participate in). ")
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("channelSubscriptions")
                              .withDescription("An array of IDs indicating the Channels that should be watched."
                              )
                              .withType("list<ChannelSubscription>").build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("channelSubscriptions")
                              .withDescription("The set of all channel IDs that the platform client is currently"
                                               + " watching, both existing and newly added."
                              )
                              .withType("set<ChannelSubscription>").build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("RemoveChannelSubscriptions")
               .withDescription("Register one or more Channels as being 'watched' by the client. When a channel is"
                     + " being watched by a client, broadcast messages (like 'base:ValueChange', "
                     + "indicating that a property has changed) will be delivered to the client. The "
                     + "'watch' is only valid for the duration of the session, and only channels that "
                     + "have been assigned to a user may be 'watched' (that is, a user cannot observe "
                     + "channels they are not entitled to participate in). ")
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("channelIds")
                              .withDescription("An array of IDs indicating the Channels that should be "
                                               + "removed from subscription."
                              )
                              .withType("list<string>").build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("channelSubscriptions")
                              .withDescription("The set of all channel IDs that the platform client is currently"
                                               + " watching, both existing and newly added."
                              )
                              .withType("set<ChannelSubscription>").build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("ListSubscriptions")
               .withDescription("Return the current list of ChannelSubscription objects and EventSubscription "
                     + "the current client session is subscribed to.")
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("channelSubscriptions")
                              .withDescription("The set of all ChannelSubscription objects that the platform client "
                                               + "is currently watching, both existing and newly added."
                              )
                              .withType("set<ChannelSubscription>").build()
               )
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("eventSubscription")
                              .withDescription("The EventSubscription object that the platform client is subscribed to.")
                              .withType("EventSubscription").build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("Log")
               .withDescription("Log an event to the server.")
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("category")
                              .withDescription("The category for the log message.").withType("string").build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("code")
                              .withDescription("A code describing the type or category of message.")
                              .withType("string").build()
               )
               .addParameter(
                     Definitions.parameterBuilder()
                              .withName("message")
                              .withDescription("A human-readable message.").withType("string").build()
               )
               .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("GetCertStore")
               .withDescription("Retrieve the latest CertStore(s) for the client. If CertStore for the "
                     + "client's organisation doesn't exist, the default CertStore will be returned.")
               .addReturnValue(
                     Definitions.parameterBuilder()
                              .withName("certStore")
                              .withDescription("The base64-encoded client or server CertStore content. "
                                               + " If the client is a mobile/desktop client, the client CertStore"
                                               + " will be returned.  If the client is an external server, the server/infrastructure CertStore will be returned.")
                              .withType("string").build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                           .withName("assemblyPointCertStore")
                           .withDescription("The base64-encoded rally point CertStore content, "
                           		+ "only populated when the client is an external server")
                           .withType("string").build()
               )
               .build()
         )
         .addEvent(Definitions.eventBuilder()
               .withName("SessionExpired")
               .addParameter(Definitions.parameterBuilder()
                     .withName("sessionId")
                     .withDescription("The destroyed session ID.")
                     .withType("string")
                     .build())
               .build())
         .build();
   
   /**
    * DEFINITION above reads NAMESPACE and NAME before they are declared. This works because both
    * are compile-time constant strings, which Java inlines, so the builder never sees null. Making
    * either one non-constant, for example computing it at runtime, would turn that forward
    * reference into a null or a compile error.
    */
   String NAMESPACE = "sess";
   String NAME = "SessionService";
   /**
    * Each command constant is the namespace, a colon, then the method name from DEFINITION, e.g.
    * "sess" + ":" + "SetActivePlatformClient". The request classes repeat the same literal in NAME
    * and in setCommand. Renaming a method therefore means editing the definition, the constant
    * here and the request class together.
    */
   String CMD_SETACTIVEPLATFORMCLIENT = "sess:SetActivePlatformClient";
   String CMD_ADDCHANNELSTOWATCH = "sess:AddChannelsToWatch";
   String CMD_REMOVECHANNELSTOWATCH = "sess:RemoveChannelsToWatch";
   String CMD_UPDATECHANNELSUBSCRIPTIONS = "sess:UpdateChannelSubscriptions";
   String CMD_REMOVECHANNELSUBSCRIPTIONS = "sess:RemoveChannelSubscriptions";
   String CMD_LISTSUBSCRIPTIONS = "sess:ListSubscriptions";
   String CMD_LOG = "sess:Log";
   String CMD_GETCERTSTORE = "sess:GetCertStore";

   /* ----------------------------------------------------------------------
      Requests
      ---------------------------------------------------------------------- */

   
   class SetActivePlatformClientRequest extends ClientRequest {
      /**
       * Equal to CMD_SETACTIVEPLATFORMCLIENT. The constructor below passes the same literal to
       * setCommand, so NAME and the command on the wire match only while both literals stay in
       * step.
       */
      public static final String NAME = "sess:SetActivePlatformClient";

      /**
       * Records the API level for this request. It is 1 here and rises to 5, 8 and 9 for the later
       * requests in this interface. Nothing in this file reads it.
       */
      public static final int SINCE_API = 1;

      public static final String ATTR_PLATFORMCLIENTID = "platformClientId";
      /**
       * Parsed once when the class is initialised, from the same "string" type text as the
       * definition's parameter. If the definition's type changes, this string has to change with
       * it.
       */
      public static final AttributeType TYPE_PLATFORMCLIENTID = AttributeTypes.parse("string");

      /**
       * Only the command is set here. No platformClientId attribute exists until
       * setPlatformClientId is called, so a request sent straight after construction carries no
       * client ID.
       */
      public SetActivePlatformClientRequest() {
         setCommand("sess:SetActivePlatformClient");
      }

      /**
       * Casts the raw attribute value. If something other than a String was stored under this key,
       * the cast throws ClassCastException here rather than at the point it was stored.
       */
      public String getPlatformClientId() {
         return (String) getAttribute(ATTR_PLATFORMCLIENTID);
      }
      
      public void setPlatformClientId(String platformClientId) {
         setAttribute(ATTR_PLATFORMCLIENTID,platformClientId);
      }
      
   }
   /**
    * Typed view of the reply to SetActivePlatformClient. Its two attributes match the two return
    * values declared in DEFINITION.
    */
   class SetActivePlatformClientResponse extends ClientEvent {
      public static final String NAME = "sess:SetActivePlatformClientResponse";

      public static final String ATTR_PLATFORMCLIENTID = "platformClientId";
      public static final AttributeType TYPE_PLATFORMCLIENTID = AttributeTypes.parse("string");
      
      public static final String ATTR_PREFERENCES = "preferences";
      /**
       * The declared type is the named structure "Preferences". The getter below exposes it only
       * as a string-keyed map, so callers look up its fields by name.
       */
      public static final AttributeType TYPE_PREFERENCES = AttributeTypes.parse("Preferences");


      /**
       * Builds a response with no attributes. Both getters then return whatever getAttribute
       * yields for a missing key.
       */
      public SetActivePlatformClientResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      /**
       * Passes the caller's map straight to ClientEvent. Unlike the copy constructor below, no new
       * HashMap is made here.
       */
      public SetActivePlatformClientResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Converts a generic ClientEvent into this typed wrapper, keeping its type and source
       * address. The attributes go into a new HashMap, so adding or removing keys on one event
       * does not change the other. The copy is shallow, so nested values such as the preferences
       * map are still shared.
       */
      public SetActivePlatformClientResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }
      
      public String getPlatformClientId() {
         return (String) getAttribute(ATTR_PLATFORMCLIENTID);
      }

      /**
       * This is an unchecked cast. Because of erasure, only the outer Map type is checked at
       * runtime, and a wrongly typed entry fails later when it is read.
       */
      public Map<String,Object> getPreferences() {
         return (Map<String,Object>) getAttribute(ATTR_PREFERENCES);
      }
      

   }
   
   
   /**
    * DEFINITION marks this method as deprecated as of API Level 2 and says that channels are now
    * watched automatically. It is still fully wired here with SINCE_API 1.
    */
   class AddChannelsToWatchRequest extends ClientRequest {
      public static final String NAME = "sess:AddChannelsToWatch";

      public static final int SINCE_API = 1;

      public static final String ATTR_CHANNELIDS = "channelIds";
      /**
       * The request is declared as a list of strings, while the matching response below declares a
       * set. The two getters therefore return List and Set respectively.
       */
      public static final AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("list<string>");

      /**
       * As with the other requests, channelIds stays absent until setChannelIds is called.
       */
      public AddChannelsToWatchRequest() {
         setCommand("sess:AddChannelsToWatch");
      }

      /**
       * Unchecked cast of the stored value. Element types are not checked here, so a list holding
       * non-strings fails only when an element is used as a String.
       */
      public List<String> getChannelIds() {
         return (List<String>) getAttribute(ATTR_CHANNELIDS);
      }
      
      public void setChannelIds(List<String> channelIds) {
         setAttribute(ATTR_CHANNELIDS,channelIds);
      }

   }
   /**
    * Per the definition, the reply carries every watched channel ID, both existing and newly
    * added, not only the ones sent in the request.
    */
   class AddChannelsToWatchResponse extends ClientEvent {
      public static final String NAME = "sess:AddChannelsToWatchResponse";
      
      public static final String ATTR_CHANNELIDS = "channelIds";
      /**
       * Declared as "set<string>", in contrast to the request's "list<string>". getChannelIds
       * below casts to Set to match.
       */
      public static final AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("set<string>");


      public AddChannelsToWatchResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public AddChannelsToWatchResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Same conversion as the other response copy constructors: the event type and source are
       * kept and the attribute map is copied shallowly into a new HashMap.
       */
      public AddChannelsToWatchResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }
      
      /**
       * A stored value that is not a Set, for example a List, makes this cast throw
       * ClassCastException.
       */
      public Set<String> getChannelIds() {
         return (Set<String>) getAttribute(ATTR_CHANNELIDS);
      }
      

   }
   
   
   /**
    * Counterpart to AddChannelsToWatchRequest, taking the same list<string> channelIds attribute.
    * DEFINITION marks it deprecated as of API Level 2 as well.
    */
   class RemoveChannelsToWatchRequest extends ClientRequest {
      public static final String NAME = "sess:RemoveChannelsToWatch";

      public static final int SINCE_API = 1;

      public static final String ATTR_CHANNELIDS = "channelIds";
      public static final AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("list<string>");

      public RemoveChannelsToWatchRequest() {
         setCommand("sess:RemoveChannelsToWatch");
      }

      public List<String> getChannelIds() {
         return (List<String>) getAttribute(ATTR_CHANNELIDS);
      }
      
      public void setChannelIds(List<String> channelIds) {
         setAttribute(ATTR_CHANNELIDS,channelIds);
      }

   }
   /**
    * The reply's channelIds describes the channels still being watched after the removal.
    */
   class RemoveChannelsToWatchResponse extends ClientEvent {
      public static final String NAME = "sess:RemoveChannelsToWatchResponse";
      
      public static final String ATTR_CHANNELIDS = "channelIds";
      public static final AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("set<string>");


      public RemoveChannelsToWatchResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RemoveChannelsToWatchResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Keeps the incoming event's own type rather than forcing NAME, so the wrapper reports
       * whatever type the source event had.
       */
      public RemoveChannelsToWatchResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }
      
      /**
       * Unchecked cast to Set, with the same failure mode as the other set getters.
       */
      public Set<String> getChannelIds() {
         return (Set<String>) getAttribute(ATTR_CHANNELIDS);
      }
      

   }
   
   /**
    * Available from API level 5. Instead of bare IDs it sends ChannelSubscription structures,
    * which this client handles as string-keyed maps.
    */
   class UpdateChannelSubscriptionsRequest extends ClientRequest {
      public static final String NAME = "sess:UpdateChannelSubscriptions";

      public static final int SINCE_API = 5;

      public static final String ATTR_CHANNELSUBSCRIPTIONS = "channelSubscriptions";
      /**
       * The request declares a list and the response declares a set. Both use the same
       * ChannelSubscription element type, which is parsed from its name.
       */
      public static final AttributeType TYPE_CHANNELSUBSCRIPTIONS = AttributeTypes.parse("list<ChannelSubscription>");

      public UpdateChannelSubscriptionsRequest() {
         setCommand("sess:UpdateChannelSubscriptions");
      }

      /**
       * Each list element is a raw map standing in for one ChannelSubscription. Its keys are not
       * checked here.
       */
      public List<Map<String,Object>> getChannelSubscriptions() {
         return (List<Map<String,Object>>) getAttribute(ATTR_CHANNELSUBSCRIPTIONS);
      }
      
      /**
       * The list is stored as given. Later changes the caller makes to it may show up in the
       * request's attribute.
       */
      public void setChannelSubscriptions(List<Map<String,Object>> channelSubscriptions) {
         setAttribute(ATTR_CHANNELSUBSCRIPTIONS,channelSubscriptions);
      }

   }
   
   /**
    * Per the definition, the returned set holds all subscriptions the client currently has after
    * the update.
    */
   class UpdateChannelSubscriptionsResponse extends ClientEvent {
      public static final String NAME = "sess:UpdateChannelSubscriptionsResponse";
      
      public static final String ATTR_CHANNELSUBSCRIPTIONS = "channelSubscriptions";
      public static final AttributeType TYPE_CHANNELSUBSCRIPTIONS = AttributeTypes.parse("set<ChannelSubscription>");


      public UpdateChannelSubscriptionsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public UpdateChannelSubscriptionsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public UpdateChannelSubscriptionsResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }
      
      /**
       * Returns a set of maps through an unchecked cast. A stored value of any other collection
       * type throws here.
       */
      public Set<Map<String,Object>> getChannelSubscriptions() {
         return (Set<Map<String,Object>>) getAttribute(ATTR_CHANNELSUBSCRIPTIONS);
      }
      

   }
   
   
   /**
    * Removal is keyed by plain channel ID strings, while the reply returns full
    * ChannelSubscription maps. The request and response therefore use different attribute names.
    */
   class RemoveChannelSubscriptionsRequest extends ClientRequest {
      public static final String NAME = "sess:RemoveChannelSubscriptions";

      public static final int SINCE_API = 5;

      /**
       * Shares its key with the older RemoveChannelsToWatchRequest, "channelIds". Only the command
       * string tells the two requests apart.
       */
      public static final String ATTR_CHANNELIDS = "channelIds";
      public static final AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("list<string>");

      public RemoveChannelSubscriptionsRequest() {
         setCommand("sess:RemoveChannelSubscriptions");
      }

      public List<String> getChannelIds() {
         return (List<String>) getAttribute(ATTR_CHANNELIDS);
      }
      
      public void setChannelIds(List<String> channelIds) {
         setAttribute(ATTR_CHANNELIDS,channelIds);
      }

   }
   /**
    * Returns the full set of ChannelSubscription maps that remain after the removal.
    */
   class RemoveChannelSubscriptionsResponse extends ClientEvent {
      public static final String NAME = "sess:RemoveChannelSubscriptionsResponse";
      
      public static final String ATTR_CHANNELSUBSCRIPTIONS = "channelSubscriptions";
      public static final AttributeType TYPE_CHANNELSUBSCRIPTIONS = AttributeTypes.parse("set<ChannelSubscription>");


      public RemoveChannelSubscriptionsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RemoveChannelSubscriptionsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Same shallow-copy conversion as the other responses.
       */
      public RemoveChannelSubscriptionsResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }
      
      public Set<Map<String,Object>> getChannelSubscriptions() {
         return (Set<Map<String,Object>>) getAttribute(ATTR_CHANNELSUBSCRIPTIONS);
      }
      

   }
   
   
   /**
    * Available from API level 8 and carries no attributes. Setting the command is the whole
    * request.
    */
   class ListSubscriptionsRequest extends ClientRequest {
      public static final String NAME = "sess:ListSubscriptions";

      public static final int SINCE_API = 8;

      public ListSubscriptionsRequest() {
         setCommand("sess:ListSubscriptions");
      }

   }
   
   
   /**
    * Typed view of the ListSubscriptions reply. It has two attributes, matching the two return
    * values in DEFINITION.
    */
   class ListSubscriptionsResponse extends ClientEvent {
      public static final String NAME = "sess:ListSubscriptionsResponse";
      
      public static final String ATTR_CHANNELSUBSCRIPTIONS = "channelSubscriptions";
      /**
       * A set of the same ChannelSubscription structure used by the update and remove replies.
       */
      public static final AttributeType TYPE_CHANNELSUBSCRIPTIONS = AttributeTypes.parse("set<ChannelSubscription>");

      public static final String ATTR_EVENTSUBSCRIPTION = "eventSubscription";
      /**
       * A single EventSubscription structure rather than a collection. Its getter below exposes it
       * as one map.
       */
      public static final AttributeType TYPE_EVENTSUBSCRIPTION = AttributeTypes.parse("EventSubscription");

      public ListSubscriptionsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListSubscriptionsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ListSubscriptionsResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }
      
      /**
       * Unchecked cast to a set of maps.
       */
      public Set<Map<String,Object>> getChannelSubscriptions() {
         return (Set<Map<String,Object>>) getAttribute(ATTR_CHANNELSUBSCRIPTIONS);
      }

      /**
       * Unchecked cast to one string-keyed map.
       */
      public Map<String,Object> getEventSubscription() {
         return (Map<String,Object>) getAttribute(ATTR_EVENTSUBSCRIPTION);
      }
   }
   
   /**
    * Carries three independent string attributes, category, code and message. Each is set
    * separately, so any of them can be left absent.
    */
   class LogRequest extends ClientRequest {
      public static final String NAME = "sess:Log";

      public static final int SINCE_API = 1;

      public static final String ATTR_CATEGORY = "category";
      public static final AttributeType TYPE_CATEGORY = AttributeTypes.parse("string");

      /**
       * The definition describes this value as a code for the type or category of the message,
       * separate from the category attribute above.
       */
      public static final String ATTR_CODE = "code";
      public static final AttributeType TYPE_CODE = AttributeTypes.parse("string");

      public static final String ATTR_MESSAGE = "message";
      public static final AttributeType TYPE_MESSAGE = AttributeTypes.parse("string");

      /**
       * Only sets the command. Category, code and message are added one by one through the setters
       * below.
       */
      public LogRequest() {
         setCommand("sess:Log");
      }

      public String getCategory() {
         return (String) getAttribute(ATTR_CATEGORY);
      }
      
      public void setCategory(String category) {
         setAttribute(ATTR_CATEGORY,category);
      }
      public String getCode() {
         return (String) getAttribute(ATTR_CODE);
      }
      
      public void setCode(String code) {
         setAttribute(ATTR_CODE,code);
      }
      public String getMessage() {
         return (String) getAttribute(ATTR_MESSAGE);
      }
      
      public void setMessage(String message) {
         setAttribute(ATTR_MESSAGE,message);
      }

   }
   /**
    * DEFINITION declares no return values for Log. This wrapper therefore defines no attribute
    * constants or getters, only type, source and any attributes passed in.
    */
   class LogResponse extends ClientEvent {
      public static final String NAME = "sess:LogResponse";


      public LogResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public LogResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public LogResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }

   }
   
   /**
    * Available from API level 9. Like ListSubscriptionsRequest it has no attributes, since the
    * definition declares no parameters.
    */
   class GetCertStoreRequest extends ClientRequest {
      public static final String NAME = "sess:GetCertStore";

      public static final int SINCE_API = 9;

      public GetCertStoreRequest() {
         setCommand("sess:GetCertStore");
      }

   }
   /**
    * Both attributes hold base64 text as strings. Decoding is left to the caller.
    */
   class GetCertStoreResponse extends ClientEvent {
      public static final String NAME = "sess:GetCertStoreResponse";
      
      public static final String ATTR_CERTSTORE = "certStore";
      public static final AttributeType TYPE_CERTSTORE = AttributeTypes.parse("string");

      /**
       * The definition says this is filled in only when the client is an external server. Other
       * clients should expect this attribute to have no value.
       */
      public static final String ATTR_ASSEMBLYPOINTCERTSTORE = "assemblyPointCertStore";
      public static final AttributeType TYPE_ASSEMBLYPOINTCERTSTORE = AttributeTypes.parse("string");

      public GetCertStoreResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }
      public GetCertStoreResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public GetCertStoreResponse(ClientEvent event) {
         super(event.getType(),event.getSourceAddress(),new HashMap<String, Object>(event.getAttributes()));
      }
      
      /**
       * Returns the text exactly as stored, without base64 decoding or validation.
       */
      public String getAssemblyPointCertStore() {
         return (String) getAttribute(ATTR_ASSEMBLYPOINTCERTSTORE);
      }
      /**
       * Per the definition, this is the client or the server CertStore depending on the kind of
       * client, and the default store if the client's organisation has none.
       */
      public String getCertStore() {
         return (String) getAttribute(ATTR_CERTSTORE);
      }

   }

   /* ----------------------------------------------------------------------
      Futures
      ---------------------------------------------------------------------- */

   @Command(value = CMD_SETACTIVEPLATFORMCLIENT, parameters = { SetActivePlatformClientRequest.ATTR_PLATFORMCLIENTID })
   public ClientFuture<SetActivePlatformClientResponse> setActivePlatformClient(String platformClientId);


   /**
    * The parameters array gives the attribute names in the same order as the method's arguments.
    * Here the single channelIds argument maps to AddChannelsToWatchRequest.ATTR_CHANNELIDS.
    */
   @Command(value = CMD_ADDCHANNELSTOWATCH, parameters = { AddChannelsToWatchRequest.ATTR_CHANNELIDS })
   public ClientFuture<AddChannelsToWatchResponse> addChannelsToWatch(List<String> channelIds);


   /**
    * Uses the same attribute key as addChannelsToWatch; the command constant is the only
    * difference between the two.
    */
   @Command(value = CMD_REMOVECHANNELSTOWATCH, parameters = { RemoveChannelsToWatchRequest.ATTR_CHANNELIDS })
   public ClientFuture<RemoveChannelsToWatchResponse> removeChannelsToWatch(List<String> channelIds);


   /**
    * Takes plain IDs, but the future completes with RemoveChannelSubscriptionsResponse, whose
    * payload is ChannelSubscription maps.
    */
   @Command(value = CMD_REMOVECHANNELSUBSCRIPTIONS, parameters = { RemoveChannelSubscriptionsRequest.ATTR_CHANNELIDS })
   public ClientFuture<RemoveChannelSubscriptionsResponse> removeChannelSubscriptions(List<String> channelIds);


   /**
    * The Java parameter is named subscriptions, but the annotation names the attribute
    * channelSubscriptions, the key UpdateChannelSubscriptionsRequest uses.
    */
   @Command(value = CMD_UPDATECHANNELSUBSCRIPTIONS, parameters = { UpdateChannelSubscriptionsRequest.ATTR_CHANNELSUBSCRIPTIONS })
   public ClientFuture<UpdateChannelSubscriptionsResponse> updateChannelSubscriptions(List<Map<String,Object>> subscriptions);


   /**
    * An empty parameters array matches a method with no arguments, so the request carries only its
    * command.
    */
   @Command(value = CMD_LISTSUBSCRIPTIONS, parameters = {  })
   public ClientFuture<ListSubscriptionsResponse> listSubscriptions();

   
   /**
    * Order matters here. The three names are listed as category, code and message, which is the
    * same order as the method's three String arguments. Swapping either list alone would send
    * values under the wrong keys.
    */
   @Command(value = CMD_LOG, parameters = { LogRequest.ATTR_CATEGORY, LogRequest.ATTR_CODE, LogRequest.ATTR_MESSAGE })
   public ClientFuture<LogResponse> log(String category, String code, String message);


   /**
    * No arguments and an empty parameters array. The future resolves to GetCertStoreResponse.
    */
   @Command(value = CMD_GETCERTSTORE, parameters = {  })
   public ClientFuture<GetCertStoreResponse> getCertStore();


   /* ----------------------------------------------------------------------
      Events
      ---------------------------------------------------------------------- */

   public class SessionExpiredEvent extends ClientEvent {
      
      /**
       * Unlike the response classes, this event's name has no "Response" suffix and matches the
       * SessionExpired event declared in DEFINITION.
       */
      public static final String NAME = "sess:SessionExpired";
      public static final String ATTR_SESSIONID = "sessionId";
      public static final AttributeType TYPE_SESSIONID = AttributeTypes.parse("string");
      
      /**
       * The argument becomes the event's source address, not its sessionId attribute. An event
       * built this way returns from getSessionId only what getAttribute yields for an absent key.
       */
      public SessionExpiredEvent(String sessionId) {
         super(NAME,sessionId);
      }
      
      /**
       * The session ID again becomes the source address. getSessionId reads only the passed-in
       * attributes, so the map must hold a sessionId entry for it to return one.
       */
      public SessionExpiredEvent(String sessionId, Map<String,Object> attributes) {
         super(NAME,sessionId,attributes);
      }
      
      /**
       * Forces the type to NAME whatever evt.getType() was, unlike the response copy constructors,
       * which keep the source type. The source address and a shallow HashMap copy of the
       * attributes are carried over.
       */
      public SessionExpiredEvent(ClientEvent evt) {
         super(NAME,evt.getSourceAddress(),new HashMap<>(evt.getAttributes()));
      }

      /**
       * Reads the sessionId attribute, which per the definition names the destroyed session. A
       * non-String value makes the cast throw.
       */
      public String getSessionId() {
         return (String) getAttribute(ATTR_SESSIONID);
      }

   }


}
