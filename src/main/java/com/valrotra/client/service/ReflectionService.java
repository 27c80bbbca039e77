/*
 * Declares the client side of the reflection service: a ServiceDefinition describing five methods
 * and five events, one typed request class and one typed response class per method, a wrapper per
 * pushed event, and five @Command methods that return futures. A caller invokes one of those
 * methods. An implementation builds the matching Request class, whose constructor fixes the
 * command name, and stores each argument as an attribute under that class's ATTR_ key. The reply
 * ClientEvent is then wrapped in the matching Response class, whose getters cast the stored
 * attributes back to Java types. The CMD_, ATTR_ and TYPE_ constants repeat the names and type
 * strings used in DEFINITION and the annotations, so the pieces stay consistent only while they
 * are changed together.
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

public interface ReflectionService extends Service {
   /**
    * Namespace prefix shared by every wire name below: each CMD_ constant and each response and
    * event NAME starts with "reflection:", and ReflectionServiceImpl turns this value into the
    * address every request is sent to.
    */
   public final static String NAMESPACE = "reflection";
   public final static String NAME = "ReflectionService";
   public final static String CMD_LISTREFLECTIONS = "reflection:ListReflections";
   public final static String CMD_ADDREFLECTION = "reflection:AddReflection";
   public final static String CMD_ADDREFLECTIONS = "reflection:AddReflections";
   public final static String CMD_REMOVEREFLECTION = "reflection:RemoveReflection";
   public final static String CMD_REMOVEREFLECTIONS = "reflection:RemoveReflections";

   /**
    * Built once when the interface is initialized and describes five methods and five events, each
    * with parameter names, descriptions and type strings. The parameter names are the same strings
    * as the ATTR_ constants of the nested classes, and the type strings match their TYPE_ fields,
    * but nothing in this file ties them together, so a renamed or retyped parameter must be
    * changed by hand in both places. RemoveReflection and RemoveReflections declare no return
    * value, which is why their response classes have no getters.
    */
   public static ServiceDefinition DEFINITION = Definitions.serviceBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("Service APIs for managing reflections.")
         .withVersion("1.0")
         .addMethod(
            Definitions.methodBuilder()
               .withName("ListReflections")
               .withDescription("Return a list of reflections belonging to this reflector.")
               .addParameter(
                  Definitions.parameterBuilder()
                     .withName("reflectorId")
                     .withDescription("The reflector external server group id")
                     .withType("string")
                     .build()
               )
               .addReturnValue(
                  Definitions.parameterBuilder()
                  .withName("reflections")
                  .withDescription("A list of reflections belonging to this reflector")
                  .withType("list<ReflectionDescriptor>")
                  .build()
               )
               .build()
         )
         .addMethod(
            Definitions.methodBuilder()
            .withName("AddReflection")
            .withDescription("Add a new reflection for a given channel.")
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("reflectorId")
                  .withDescription("The reflector external server group id")
                  .withType("string")
                  .build()
               )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("channelId")
                  .withDescription("Channel id")
                  .withType("string")
                  .build()
               )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("txAddress")
                  .withDescription("transmission address. If null, the channel's txMcAddress will be used to create the reflection. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.")
                  .withType("InetAddress")
                  .build()
               )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("rxAddress")
                  .withDescription("receiving address. If null, the channel's rxMcAddress will be used to create the reflection. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.")
                  .withType("InetAddress")
                  .build()
               )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("name")
                  .withDescription("Reflection name. If null, the channel's name will be used to create the reflection")
                  .withType("string")
                  .build()
               )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("description")
                  .withDescription("Reflection description. If null, the channel's description will be used to create the reflection")
                  .withType("string")
                  .build()
               )
            .addReturnValue(
               Definitions.parameterBuilder()
                  .withName("reflection")
                  .withDescription("The new reflection created. If there is already a reflection defined for the channel, the existing one will be replaced.")
                  .withType("ReflectionDescriptor")
                  .build()
               )
            .build()
            )
         .addMethod(
            Definitions.methodBuilder()
            .withName("AddReflections")
            .withDescription("Add a new reflections for a give channel list. Attributes for reflection will be copied from the channel. If you want to provide custom name, description and address - use AddReflection method")
            .addParameter(
            Definitions.parameterBuilder()
               .withName("reflectorId")
               .withDescription("The reflector external server group id")
               .withType("string")
               .build()
            )
            .addParameter(
                  Definitions.parameterBuilder()
                     .withName("channelIds")
                     .withDescription("Channel ids")
                     .withType("list<string>")
                     .build()
                  )
            .addReturnValue(
               Definitions.parameterBuilder()
                  .withName("reflections")
                  .withDescription("List of created reflections. If there is already a reflection defined for the channel, the existing one will be replaced.")
                  .withType("list<ReflectionDescriptor>")
                  .build()
               )
            .build()
            )
         .addMethod(
            Definitions.methodBuilder()
            .withName("RemoveReflection")
            .withDescription("Remove reflection for a given channel.")
            .addParameter(
            Definitions.parameterBuilder()
               .withName("reflectorId")
               .withDescription("The reflector external server group id")
               .withType("string")
               .build()
            )
            .addParameter(
               Definitions.parameterBuilder()
                  .withName("channelId")
                  .withDescription("Channel id")
                  .withType("string")
                  .build()
               )
            .build()
            )
         .addMethod(
            Definitions.methodBuilder()
            .withName("RemoveReflections")
            .withDescription("Remove reflections for a given channels.")
            .addParameter(
            Definitions.parameterBuilder()
               .withName("reflectorId")
               .withDescription("The reflector external server group id")
               .withType("string")
               .build()
            )
            .addParameter(
                  Definitions.parameterBuilder()
                     .withName("channelIds")
                     .withDescription("Channel ids")
                     .withType("list<string>")
                     .build()
                  )
            .build()
            )
         .addEvent(
               Definitions.eventBuilder()
               .withName("ReflectionAdded")
               .withDescription("A reflection was added.")
               .addParameter(
                     Definitions.parameterBuilder()
                     .withName("reflection")
                     .withDescription("The added Reflection object.")
                     .withType("ReflectionDescriptor")
                     .build()
                  )
               .build()
            )
         .addEvent(
            Definitions.eventBuilder()
            .withName("ReflectionsAdded")
            .withDescription("Reflections were added.")
            .addParameter(
                  Definitions.parameterBuilder()
                  .withName("reflections")
                  .withDescription("The added Reflection objects.")
                  .withType("list<ReflectionDescriptor>")
                  .build()
               )
            .build()
         )
         .addEvent(
               Definitions.eventBuilder()
               .withName("ReflectionRemoved")
               .withDescription("A reflection was removed.")
               .addParameter(
                     Definitions.parameterBuilder()
                     .withName("reflection")
                     .withDescription("The removed Reflection object.")
                     .withType("ReflectionDescriptor")
                     .build()
                  )
               .build()
            )
         .addEvent(
            Definitions.eventBuilder()
            .withName("ReflectionsRemoved")
            .withDescription("Reflections were removed.")
            .addParameter(
                  Definitions.parameterBuilder()
                  .withName("reflections")
                  .withDescription("The removed Reflection objects.")
                  .withType("list<ReflectionDescriptor>")
                  .build()
               )
            .build()
         )
         .addEvent(
               Definitions.eventBuilder()
               .withName("ReflectionChanged")
               .withDescription("A reflection was updated.")
               .addParameter(
                     Definitions.parameterBuilder()
                     .withName("reflection")
                     .withDescription("The updated Reflection object.")
                     .withType("ReflectionDescriptor")
                     .build()
                  )
               .build()
               )
         .build();

   /**
    * Request for ListReflections with a single attribute; the constructor already sets the
    * command, so a caller only needs setReflectorId and an address before sending.
    */
   class ListReflectionsRequest extends ClientRequest {
      /**
       * The SINCE_API values are 13 for the ListReflections, AddReflection and RemoveReflection
       * requests and 14 for AddReflections and RemoveReflections; nothing in this file reads them.
       */
      public final static int SINCE_API = 13;
      public final static String NAME = CMD_LISTREFLECTIONS;
      /**
       * Parsed from the same "string" type text that DEFINITION gives the reflectorId parameter;
       * each TYPE_ field is parsed once at class initialization.
       */
      public final static AttributeType TYPE_REFLECTORID = AttributeTypes.parse("string");

      public final static String ATTR_REFLECTORID = "reflectorId";

      public ListReflectionsRequest() {
         this.setCommand(NAME);
      }

      /**
       * Casts whatever is stored under reflectorId; the typed setter below accepts only String, so
       * values put in through it always pass the cast.
       */
      public String getReflectorId() {
         return (String) getAttribute(ATTR_REFLECTORID);
      }
      public void setReflectorId(String value) {
         setAttribute(ATTR_REFLECTORID, value);
      }
   }

   /**
    * Typed view of the reply to ListReflections. Unlike the event wrappers, every constructor
    * keeps the type the caller or the source event supplies instead of forcing NAME, so the
    * wrapper does not check or relabel the reply.
    */
   class ListReflectionsResponse extends ClientEvent {
      public final static String NAME = "reflection:ListReflectionsResponse";
      public final static AttributeType TYPE_REFLECTIONS = AttributeTypes.parse("list<ReflectionDescriptor>");

      public final static String ATTR_REFLECTIONS = "reflections";

      public ListReflectionsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListReflectionsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Used by ReflectionServiceImpl: the attributes are copied into a new HashMap, so adding or
       * removing keys on this wrapper leaves the source event's map unchanged, while the values
       * themselves, such as the reflections list, are the same objects in both.
       */
      public ListReflectionsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * Each reflection arrives as a Map of ReflectionDescriptor fields, not a typed object;
       * because generics are erased, the cast checks only that the value is a List, and an element
       * of another type fails only when it is used as a Map.
       */
      public List<Map<String, Object>> getReflections() {
         return (List<Map<String, Object>>) getAttribute(ATTR_REFLECTIONS);
      }
   }

   /**
    * Request for AddReflection carrying six attributes. Per DEFINITION, only reflectorId and
    * channelId identify the target, and null addresses, name or description make the service fall
    * back to the channel's own values.
    */
   class AddReflectionRequest extends ClientRequest {
      public final static int SINCE_API = 13;
      public final static String NAME = CMD_ADDREFLECTION;
      public final static AttributeType TYPE_REFLECTORID = AttributeTypes.parse("string");
      public final static AttributeType TYPE_CHANNELID = AttributeTypes.parse("string");
      /**
       * DEFINITION types both addresses as InetAddress, while the accessors below take and return
       * them as Map<String, Object>.
       */
      public final static AttributeType TYPE_TXADDRESS = AttributeTypes.parse("InetAddress");
      public final static AttributeType TYPE_RXADDRESS = AttributeTypes.parse("InetAddress");
      public final static AttributeType TYPE_NAME = AttributeTypes.parse("string");
      public final static AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");

      public final static String ATTR_REFLECTORID = "reflectorId";
      public final static String ATTR_CHANNELID = "channelId";
      public final static String ATTR_TXADDRESS = "txAddress";
      public final static String ATTR_RXADDRESS = "rxAddress";
      public final static String ATTR_NAME = "name";
      public final static String ATTR_DESCRIPTION = "description";

      /**
       * Setting the command here means the attribute setters can be called in any order
       * afterwards; only the command and the address must be in place before the request is sent.
       */
      public AddReflectionRequest() {
         this.setCommand(NAME);
      }

      public String getReflectorId() {
         return (String) getAttribute(ATTR_REFLECTORID);
      }
      public void setReflectorId(String value) {
         setAttribute(ATTR_REFLECTORID, value);
      }

      public String getChannelId() {
         return (String) getAttribute(ATTR_CHANNELID);
      }
      public void setChannelId(String value) {
         setAttribute(ATTR_CHANNELID, value);
      }

      /**
       * DEFINITION states that a null txAddress makes the service use the channel's txMcAddress,
       * and that any geoLocation value inside the address is ignored.
       */
      public Map<String, Object> getTxAddress() {
         return (Map<String, Object>) getAttribute(ATTR_TXADDRESS);
      }
      public void setTxAddress(Map<String, Object> value) {
         setAttribute(ATTR_TXADDRESS, value);
      }

      /**
       * Same rule as txAddress: a null rxAddress falls back to the channel's rxMcAddress, and
       * geoLocation is ignored.
       */
      public Map<String, Object> getRxAddress() {
         return (Map<String, Object>) getAttribute(ATTR_RXADDRESS);
      }
      public void setRxAddress(Map<String, Object> value) {
         setAttribute(ATTR_RXADDRESS, value);
      }

      /**
       * The reflection's name attribute, unrelated to this class's NAME constant, which holds the
       * command name; a null value means the channel's name is used, per DEFINITION.
       */
      public String getName() {
         return (String) getAttribute(ATTR_NAME);
      }
      public void setName(String value) {
         setAttribute(ATTR_NAME, value);
      }

      /**
       * A null description makes the service use the channel's description, per DEFINITION.
       */
      public String getDescription() {
         return (String) getAttribute(ATTR_DESCRIPTION);
      }
      public void setDescription(String value) {
         setAttribute(ATTR_DESCRIPTION, value);
      }

   }

   /**
    * Reply to AddReflection holding one ReflectionDescriptor map. DEFINITION states that an
    * existing reflection for the channel is replaced, so the map may describe a replacement rather
    * than an extra entry.
    */
   class AddReflectionResponse extends ClientEvent {
      public final static String NAME = "reflection:AddReflectionResponse";
      public final static AttributeType TYPE_REFLECTION = AttributeTypes.parse("ReflectionDescriptor");

      public final static String ATTR_REFLECTION = "reflection";

      public AddReflectionResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public AddReflectionResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public AddReflectionResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public Map<String, Object> getReflection() {
         return (Map<String, Object>) getAttribute(ATTR_REFLECTION);
      }
   }

   /**
    * List form of AddReflection that takes only channel ids. Per DEFINITION, the name, description
    * and addresses of each reflection are copied from its channel, so custom values need
    * AddReflection, one channel at a time.
    */
   class AddReflectionsRequest extends ClientRequest {
      public final static int SINCE_API = 14;
      public final static String NAME = CMD_ADDREFLECTIONS;
      public final static AttributeType TYPE_REFLECTORID = AttributeTypes.parse("string");
      public final static AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("list<string>");

      public final static String ATTR_REFLECTORID = "reflectorId";
      public final static String ATTR_CHANNELIDS = "channelIds";

      public AddReflectionsRequest() {
         this.setCommand(NAME);
      }

      public String getReflectorId() {
         return (String) getAttribute(ATTR_REFLECTORID);
      }

      public void setReflectorId(String value) {
         setAttribute(ATTR_REFLECTORID, value);
      }

      /**
       * Unchecked generic cast: it confirms only that the value is a List, so a non-String element
       * fails where it is read, not here.
       */
      public List<String> getChannelIds() {
         return (List<String>) getAttribute(ATTR_CHANNELIDS);
      }

      public void setChannelIds(List<String> value) {
         setAttribute(ATTR_CHANNELIDS, value);
      }
   }

   /**
    * Reply to AddReflections; DEFINITION says each channel that already had a reflection gets it
    * replaced, so the list holds one descriptor map per created or replaced reflection.
    */
   class AddReflectionsResponse extends ClientEvent {
      public final static String NAME = "reflection:AddReflectionsResponse";
      public final static AttributeType TYPE_REFLECTIONS = AttributeTypes.parse("list<ReflectionDescriptor>");

      public final static String ATTR_REFLECTIONS = "reflections";

      public AddReflectionsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public AddReflectionsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public AddReflectionsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public List<Map<String, Object>> getReflections() {
         return (List<Map<String, Object>>) getAttribute(ATTR_REFLECTIONS);
      }
   }

   /**
    * Request for RemoveReflection, naming the reflector and the single channel whose reflection is
    * dropped.
    */
   class RemoveReflectionRequest extends ClientRequest {
      public final static int SINCE_API = 13;
      public final static String NAME = CMD_REMOVEREFLECTION;
      public final static AttributeType TYPE_REFLECTORID = AttributeTypes.parse("string");
      public final static AttributeType TYPE_CHANNELID = AttributeTypes.parse("string");

      public final static String ATTR_REFLECTORID = "reflectorId";
      public final static String ATTR_CHANNELID = "channelId";

      public RemoveReflectionRequest() {
         this.setCommand(NAME);
      }

      public String getReflectorId() {
         return (String) getAttribute(ATTR_REFLECTORID);
      }
      public void setReflectorId(String value) {
         setAttribute(ATTR_REFLECTORID, value);
      }

      public String getChannelId() {
         return (String) getAttribute(ATTR_CHANNELID);
      }
      public void setChannelId(String value) {
         setAttribute(ATTR_CHANNELID, value);
      }
   }

   /**
    * Has no getters because DEFINITION declares no return value for RemoveReflection; callers can
    * still read the reply's type, source address and attributes through ClientEvent.
    */
   class RemoveReflectionResponse extends ClientEvent {

      public final static String NAME = "reflection:RemoveReflectionResponse";

      public RemoveReflectionResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RemoveReflectionResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Keeps the source event's type and copies its attribute map, matching the other response
       * wrappers.
       */
      public RemoveReflectionResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   }

   /**
    * List form of RemoveReflection; it carries the same two attribute keys as
    * AddReflectionsRequest, with the accessors in a different order.
    */
   class RemoveReflectionsRequest extends ClientRequest {
      public final static int SINCE_API = 14;
      public final static String NAME = CMD_REMOVEREFLECTIONS;
      public final static AttributeType TYPE_REFLECTORID = AttributeTypes.parse("string");
      public final static AttributeType TYPE_CHANNELIDS = AttributeTypes.parse("list<string>");

      public final static String ATTR_REFLECTORID = "reflectorId";
      public final static String ATTR_CHANNELIDS = "channelIds";

      public RemoveReflectionsRequest() {
         this.setCommand(NAME);
      }

      /**
       * Unchecked generic cast like the other channel id lists: only List-ness is checked here.
       */
      public List<String> getChannelIds() {
         return (List<String>) getAttribute(ATTR_CHANNELIDS);
      }

      public void setChannelIds(List<String> value) {
         setAttribute(ATTR_CHANNELIDS, value);
      }

      public String getReflectorId() {
         return (String) getAttribute(ATTR_REFLECTORID);
      }

      public void setReflectorId(String value) {
         setAttribute(ATTR_REFLECTORID, value);
      }
   }

   /**
    * Reply to RemoveReflections with no getters, since DEFINITION declares no return value for it.
    */
   class RemoveReflectionsResponse extends ClientEvent {

      public final static String NAME = "reflection:RemoveReflectionsResponse";

      public RemoveReflectionsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RemoveReflectionsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public RemoveReflectionsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   }

   /**
    * Wrapper for the pushed ReflectionAdded event. Every constructor passes NAME as the type, so
    * the result is always labelled reflection:ReflectionAdded.
    */
   class ReflectionAddedEvent extends ClientEvent {
      public final static String NAME = "reflection:ReflectionAdded";
      public final static AttributeType TYPE_REFLECTION = AttributeTypes.parse("ReflectionDescriptor");

      public final static String ATTR_REFLECTION = "reflection";

      public ReflectionAddedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public ReflectionAddedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      /**
       * Unlike the response wrappers, this discards event.getType() and substitutes NAME; the
       * incoming event's type is not checked, so any ClientEvent handed in is relabelled. The
       * attribute map is copied, the values are shared.
       */
      public ReflectionAddedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * Returns the descriptor map of the added reflection, cast without checking its keys.
       */
      public Map<String, Object> getReflection() {
         return (Map<String, Object>) getAttribute(ATTR_REFLECTION);
      }
   }

   /**
    * List counterpart of ReflectionAddedEvent carrying the descriptor maps of all added
    * reflections; its copy constructor likewise forces NAME as the type.
    */
   class ReflectionsAddedEvent extends ClientEvent {
      public final static String NAME = "reflection:ReflectionsAdded";
      public final static AttributeType TYPE_REFLECTIONS = AttributeTypes.parse("list<ReflectionDescriptor>");

      public final static String ATTR_REFLECTIONS = "reflections";

      public ReflectionsAddedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public ReflectionsAddedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      public ReflectionsAddedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public List<Map<String, Object>> getReflections() {
         return (List<Map<String, Object>>) getAttribute(ATTR_REFLECTIONS);
      }
   }

   /**
    * Wrapper for ReflectionRemoved; it has the same constructor pattern as ReflectionAddedEvent,
    * so wrapping any event relabels it with this NAME.
    */
   class ReflectionRemovedEvent extends ClientEvent {
      public final static String NAME = "reflection:ReflectionRemoved";
      public final static AttributeType TYPE_REFLECTION = AttributeTypes.parse("ReflectionDescriptor");

      public final static String ATTR_REFLECTION = "reflection";

      public ReflectionRemovedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public ReflectionRemovedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      public ReflectionRemovedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public Map<String, Object> getReflection() {
         return (Map<String, Object>) getAttribute(ATTR_REFLECTION);
      }
   }

   /**
    * List counterpart of ReflectionRemovedEvent; getReflections uses the same unchecked cast as
    * the other list getters.
    */
   class ReflectionsRemovedEvent extends ClientEvent {
      public final static String NAME = "reflection:ReflectionsRemoved";
      public final static AttributeType TYPE_REFLECTIONS = AttributeTypes.parse("list<ReflectionDescriptor>");

      public final static String ATTR_REFLECTIONS = "reflections";

      public ReflectionsRemovedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public ReflectionsRemovedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      public ReflectionsRemovedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public List<Map<String, Object>> getReflections() {
         return (List<Map<String, Object>>) getAttribute(ATTR_REFLECTIONS);
      }
   }

   /**
    * Wrapper for ReflectionChanged, the only event with no list form and no matching command in
    * this interface.
    */
   class ReflectionChangedEvent extends ClientEvent {
      public final static String NAME = "reflection:ReflectionChanged";
      public final static AttributeType TYPE_REFLECTION = AttributeTypes.parse("ReflectionDescriptor");

      public final static String ATTR_REFLECTION = "reflection";

      public ReflectionChangedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public ReflectionChangedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      public ReflectionChangedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      public Map<String, Object> getReflection() {
         return (Map<String, Object>) getAttribute(ATTR_REFLECTION);
      }
   }

   /**
    * The annotation names the attribute each argument maps to, listed in the same order as the
    * Java parameters; ReflectionServiceImpl does not read it and sets each attribute directly.
    */
   @Command(
         value = CMD_LISTREFLECTIONS,
         parameters = {"reflectorId"}
         )
   public ClientFuture<ListReflectionsResponse> listReflections(String reflectorId);

   /**
    * Six names in the order reflectorId, channelId, txAddress, rxAddress, name, description, the
    * same order as the Java parameters and the same strings as AddReflectionRequest's ATTR_
    * constants; keep the three in step when adding or reordering a parameter.
    */
   @Command(
         value = CMD_ADDREFLECTION,
         parameters = {"reflectorId", "channelId", "txAddress", "rxAddress", "name", "description"}
         )
   public ClientFuture<AddReflectionResponse> addReflection(String reflectorId, String channelId, Map<String, Object> txAddress, Map<String, Object> rxAddress, String name, String description);

   /**
    * Two names matching AddReflectionsRequest's ATTR_ constants, in the same order as the
    * arguments.
    */
   @Command(
         value = CMD_ADDREFLECTIONS,
         parameters = {"reflectorId", "channelIds"}
   )
   public ClientFuture<AddReflectionsResponse> addReflections(String reflectorId, List<String> channelIds);

   /**
    * Completes with a response that has no typed getters, since RemoveReflection defines no return
    * value.
    */
   @Command(
         value = CMD_REMOVEREFLECTION,
         parameters = {"reflectorId", "channelId"}
   )
   public ClientFuture<RemoveReflectionResponse> removeReflection(String reflectorId, String channelId);

   /**
    * Same parameter names as addReflections, and again a response with no typed getters.
    */
   @Command(
         value = CMD_REMOVEREFLECTIONS,
         parameters = {"reflectorId", "channelIds"}
   )
   public ClientFuture<RemoveReflectionsResponse> removeReflections(String reflectorId, List<String> channelIds);
}
