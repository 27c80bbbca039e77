/*
 * Defines the client-side contract for the "client" capability. It has string constants for
 * attribute, command and enum names, annotated accessor and command methods that return
 * ClientFuture results, nested request, response and event classes over a generic attribute map,
 * and a builder-made DEFINITION. A caller builds a request with its no-argument constructor, which
 * stamps the command name, then fills it through setters that store values under the ATTR_ keys.
 * The matching response or event reads those keys back by casting. DEFINITION repeats every name,
 * type and enum value as its own string literals rather than using the constants, so a rename in
 * one place is not carried into the others.
 */
package com.valrotra.client.capability;

import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A model of a platform client.				
				A platform client represents an &#x27;abstract&#x27; ICE Server client. Every entity that accesses server resources has		a platform client associated with it and a single PlatformClient may have multiple authorized entities sharing		it. The platform client represents the &#x27;message domain&#x27; that the accessor is operating in. That is, the platform		client is used to determine which messages should be delivered to the accessor.
 */
public interface PlatformClient extends Capability {
   /**
    * Namespace shared by every capability attribute and command name below. Each ATTR_ and CMD_
    * value is this namespace, a colon, then the member name, for example client:state. These
    * fields are implicitly public static final because they sit in an interface, and as
    * compile-time String constants they are inlined where read, so reading them does not
    * initialize the interface or run the DEFINITION builder.
    */
   String NAMESPACE = "client";
   /**
    * Capability name; DEFINITION passes the same text through withName as a separate literal, so
    * the two must be edited together.
    */
   String NAME = "PlatformClient";
   String ATTR_NAME = "client:name";
   /**
    * The value read and written under this key is a plain String, so nothing in this interface
    * limits it to the seven STATE_ values below; any check has to happen where the value is used.
    */
   String ATTR_STATE = "client:state";
   /**
    * Read-only in both places: there is a getter but no setter, and DEFINITION declares this
    * attribute without writable(). The value is expected to be one of the PRIMARYCLIENTTYPE_
    * constants.
    */
   String ATTR_PRIMARYCLIENTTYPE = "client:primaryClientType";
   /**
    * Read-only like primaryClientType; in DEFINITION it is a plain string with no enum list, so
    * its content is not constrained by this file.
    */
   String ATTR_PRIMARYAUTHORIZEDID = "client:primaryAuthorizedId";
   String ATTR_ADDITIONALAUTHORIZEDIDS = "client:additionalAuthorizedIds";
   String CMD_LISTPERSONS = "client:ListPersons";
   /**
    * ListDashboardEntries and ListHistoryEntries take the same two parameters, limit and token, in
    * the same order, and return the same nextToken and results pair; only the command name and
    * description tell them apart.
    */
   String CMD_LISTDASHBOARDENTRIES = "client:ListDashboardEntries";
   String CMD_LISTHISTORYENTRIES = "client:ListHistoryEntries";
   /**
    * Delete takes no parameters, and its reply, DeleteResponse, declares no attributes, so a
    * caller learns only that a reply of that type arrived.
    */
   String CMD_DELETE = "client:Delete";
   /**
    * ListAvailableChannels takes no parameters; its reply carries a list of Channel maps under the
    * key channels.
    */
   String CMD_LISTAVAILABLECHANNELS = "client:ListAvailableChannels";
   /**
    * LeaveChannel names its single parameter channelId, while JoinChannel below names the same
    * kind of value channel; the keys differ, so code that builds either request by key must use
    * the matching name.
    */
   String CMD_LEAVECHANNEL = "client:LeaveChannel";
   /**
    * The parameter key for this command is channel, the same string CallStateEvent uses for its
    * Channel object, but here it carries only a channel ID string.
    */
   String CMD_JOINCHANNEL = "client:JoinChannel";
   /**
    * AcceptCall is the only call command with a sourceId parameter; RejectCall and
    * RequestCallStateUpdate identify the call by callingId alone.
    */
   String CMD_ACCEPTCALL = "client:AcceptCall";
   String CMD_REJECTCALL = "client:RejectCall";
   /**
    * RequestCallStateUpdate is the only command whose reply declares no return value in
    * DEFINITION, and RequestCallStateUpdateResponse has no getters to match.
    */
   String CMD_REQUESTCALLSTATEUPDATE = "client:RequestCallStateUpdate";
   /**
    * These seven state values appear in the same order in the client:state enum in DEFINITION.
    * Because getState returns a String, callers should compare against these with equals rather
    * than ==, since a value decoded from a message need not be the same object as the literal.
    */
   String STATE_NEW = "NEW";
   String STATE_ACTIVE = "ACTIVE";
   String STATE_HIDDEN_ACTIVE = "HIDDEN_ACTIVE";
   String STATE_INACTIVE = "INACTIVE";
   String STATE_HIDDEN_INACTIVE = "HIDDEN_INACTIVE";
   String STATE_STANDBY = "STANDBY";
   String STATE_EXPIRED = "EXPIRED";
   /**
    * Seventeen client-type values, listed in the same order as the enum in DEFINITION for
    * client:primaryClientType; adding one means adding both the constant here and an addEnumValue
    * there, as well as extending the enum<...> type text.
    */
   String PRIMARYCLIENTTYPE_PERSON = "PERSON";
   String PRIMARYCLIENTTYPE_SIP = "SIP";
   String PRIMARYCLIENTTYPE_REGISTRAR = "REGISTRAR";
   String PRIMARYCLIENTTYPE_REST = "REST";
   String PRIMARYCLIENTTYPE_PATCHAGENT = "PATCHAGENT";
   String PRIMARYCLIENTTYPE_REFLECTOR = "REFLECTOR";
   String PRIMARYCLIENTTYPE_DFSIG = "DFSIG";
   String PRIMARYCLIENTTYPE_RCS = "RCS";
   String PRIMARYCLIENTTYPE_FIXEDSTATION = "FIXEDSTATION";
   String PRIMARYCLIENTTYPE_NEXEDGE_RADIO_GATEWAY = "NEXEDGE_RADIO_GATEWAY";
   String PRIMARYCLIENTTYPE_NEXEDGE_RADIO_SYSTEM = "NEXEDGE_RADIO_SYSTEM";
   String PRIMARYCLIENTTYPE_P25ISSIG_RADIO_GATEWAY = "P25ISSIG_RADIO_GATEWAY";
   String PRIMARYCLIENTTYPE_P25ISSIG_RADIO_SYSTEM = "P25ISSIG_RADIO_SYSTEM";
   String PRIMARYCLIENTTYPE_RECORDING_AGENT = "RECORDING_AGENT";
   String PRIMARYCLIENTTYPE_ICE_CONTROL = "ICE_CONTROL";
   String PRIMARYCLIENTTYPE_DESKTOP_SERVER = "DESKTOP_SERVER";
   String PRIMARYCLIENTTYPE_DYNA_AI = "DYNA_AI";
   /**
    * A human-readable name of the PlatformClient.
    */
   @GetAttribute(ATTR_NAME)
   String getName();

   /**
    * A human-readable name of the PlatformClient.
    */
   @SetAttribute(ATTR_NAME)
   void setName(String name);

   /**
    * The platform-owned operational state of this PlatformClient.
    */
   @GetAttribute(ATTR_STATE)
   String getState();

   /**
    * The platform-owned operational state of this PlatformClient.
    */
   @SetAttribute(ATTR_STATE)
   void setState(String state);

   /**
    * The type of authorized accessor that this PlatformClient serves. PERSON refers to an end user. SIP indicates the ICE Telephony server. RCS means ICE Radio server. REGISTRAR means an ICE Telephony SIP Registrar. REST means the &#x27;rest-bridge&#x27; interface for RESTful web service access. PATCHAGENT stands for Patch Agent.
    */
   @GetAttribute(ATTR_PRIMARYCLIENTTYPE)
   String getPrimaryClientType();

   /**
    * The ID of the authorized entity bound to this PlatformClient. For example, if &#x27;primaryClientType&#x27; is PERSON, this value would be the ID of the accessing Person.
    */
   @GetAttribute(ATTR_PRIMARYAUTHORIZEDID)
   String getPrimaryAuthorizedId();

   /**
    * A map of clientType to entityId representing authorized accessors additional to the primary.
    */
   @GetAttribute(ATTR_ADDITIONALAUTHORIZEDIDS)
   Map<String, String> getAdditionalAuthorizedIds();

   /**
    * List the Persons who have access to this PlatformClient.
    */
   @Command(
      value = CMD_LISTPERSONS,
      parameters = {
      }
   )
   ClientFuture<ListPersonsResponse> listPersons();

   /**
    * List the high-importance history log entries that are associated with this PlatformClient.
    */
   @Command(
      value = CMD_LISTDASHBOARDENTRIES,
      parameters = {
            "limit",
            "token"
      }
   )
   ClientFuture<ListDashboardEntriesResponse> listDashboardEntries(Integer limit, String token);

   /**
    * List all history log entries associated with this PlatformClient.
    */
   @Command(
      value = CMD_LISTHISTORYENTRIES,
      parameters = {
            "limit",
            "token"
      }
   )
   ClientFuture<ListHistoryEntriesResponse> listHistoryEntries(Integer limit, String token);

   /**
    * Delete the PlatformClient entity and any associated entities.
    */
   @Command(
      value = CMD_DELETE,
      parameters = {
      }
   )
   ClientFuture<DeleteResponse> delete();

   /**
    * List the channels associated with a PlatformClient.
    */
   @Command(
      value = CMD_LISTAVAILABLECHANNELS,
      parameters = {
      }
   )
   ClientFuture<ListAvailableChannelsResponse> listAvailableChannels();

   /**
    * Disassociate this PlatformClient with a given Channel.
    */
   @Command(
      value = CMD_LEAVECHANNEL,
      parameters = {
            "channelId"
      }
   )
   ClientFuture<LeaveChannelResponse> leaveChannel(String channelId);

   /**
    * Associate this PlatformClient with a given Channel.
    */
   @Command(
      value = CMD_JOINCHANNEL,
      parameters = {
            "channel"
      }
   )
   ClientFuture<JoinChannelResponse> joinChannel(String channel);

   /**
    * Accept an incoming call.
    */
   @Command(
      value = CMD_ACCEPTCALL,
      parameters = {
            "callingId",
            "sourceId"
      }
   )
   ClientFuture<AcceptCallResponse> acceptCall(String callingId, String sourceId);

   /**
    * Reject an incoming call.
    */
   @Command(
      value = CMD_REJECTCALL,
      parameters = {
            "callingId"
      }
   )
   ClientFuture<RejectCallResponse> rejectCall(String callingId);

   /**
    * Request to update a call state to be updated to HOLD or RESUME.
    */
   @Command(
      value = CMD_REQUESTCALLSTATEUPDATE,
      parameters = {
            "callingId",
            "requestedState",
            "reason"
      }
   )
   ClientFuture<RequestCallStateUpdateResponse> requestCallStateUpdate(String callingId, String requestedState, String reason);

   /**
    * Accept an incoming call.
    */
   class AcceptCallRequest extends ClientRequest {
      /**
       * Same text as CMD_ACCEPTCALL, which the constructor below passes to setCommand. NAME is a
       * separate literal, so changing one does not change the other.
       */
      public static final String NAME = "client:AcceptCall";
      public static final String ATTR_CALLINGID = "callingId";
      public static final String ATTR_SOURCEID = "sourceId";

      /**
       * AttributeTypes.parse runs once, when this nested class is first initialized, for example
       * on the first new AcceptCallRequest(). It uses the same type text, string, that DEFINITION
       * gives for this parameter.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_CALLINGID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final com.valrotra.capability.definition.AttributeType TYPE_SOURCEID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      /**
       * The values are 2 here and on RejectCallRequest, 5 on RequestCallStateUpdateRequest, and 1
       * on every other request class in this interface.
       */
      public static final int SINCE_API = 2;

      public AcceptCallRequest() {
         // Setting the command in the constructor means every instance is addressed to
         // client:AcceptCall before any parameter is set. The setters only add attributes, so a
         // request sent without setCallingId has had nothing stored for that key by this class.
         setCommand(CMD_ACCEPTCALL);
      }

      /**
       * The ID of the incoming call to accept.
       */
      public String getCallingId() {
         // The cast is checked at run time: a null stored value passes through as null, but a
         // value of any other type, such as a number, throws ClassCastException here rather than
         // when the request was built.
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * The ID of the incoming call to accept.
       */
      public void setCallingId(String callingId) {
         // Writes under the same key the getter reads, so setCallingId("c1") followed by
         // getCallingId() yields "c1" unless the superclass alters stored values.
         setAttribute(ATTR_CALLINGID, callingId);
      }

      /**
       * The source ID that will be included in the CallState event as way to allow the client to determine which device was used to accept the call
       */
      public String getSourceId() {
         // The key string sourceId is the same one CallStateEvent.ATTR_SOURCEID reads, which is
         // how a value set on this request and the value later seen on a call-state event line up
         // by name.
         return (String) getAttribute(ATTR_SOURCEID);
      }

      /**
       * The source ID that will be included in the CallState event as way to allow the client to determine which device was used to accept the call
       */
      public void setSourceId(String sourceId) {
         // Stores the value as given; there is no check here that it is non-null or non-empty.
         setAttribute(ATTR_SOURCEID, sourceId);
      }
   }

   /**
    * Response from AcceptCall command.
    */
   class AcceptCallResponse extends ClientEvent {
      /**
       * None of this class's own constructors or methods reads NAME. The constructors take the
       * type from their caller, so a response built through them carries whatever type string was
       * passed in.
       */
      public static final String NAME = "client:AcceptCallResponse";
      public static final String ATTR_SUCCESS = "success";

      /**
       * The success value is declared boolean, but the getter returns the boxed Boolean so an
       * absent value can surface as null.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_SUCCESS = com.valrotra.capability.definition.AttributeTypes.parse("boolean");


      public AcceptCallResponse(String type, String sourceAddress) {
         // Builds a response with only a type and source address; getSuccess on such an object
         // reads nothing this class has stored.
         super(type, sourceAddress);
      }

      public AcceptCallResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // Hands the caller's map straight to the superclass; whether it is copied depends on
         // ClientEvent, so a caller should not assume later edits to that map stay separate.
         super(type, sourceAddress, attributes);
      }

      public AcceptCallResponse(ClientEvent event) {
         // Unlike the constructor above, this wraps the event's attributes in a new HashMap before
         // passing them on, so the map object given to the superclass is not the event's own. The
         // copy is shallow: nested lists or maps are the same objects in both. If getAttributes
         // returned null, the HashMap constructor would throw NullPointerException.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * True if the call was successfully accepted, false otherwise.
       */
      public Boolean getSuccess() {
         // Returns a boxed Boolean, which may be null. Writing if (response.getSuccess()) unboxes
         // it and throws NullPointerException in that case, so callers should use
         // Boolean.TRUE.equals(...) or check for null first.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }
   }

   /**
    * Reject an incoming call.
    */
   class RejectCallRequest extends ClientRequest {
      /**
       * Same text as CMD_REJECTCALL, kept as its own literal.
       */
      public static final String NAME = "client:RejectCall";
      public static final String ATTR_CALLINGID = "callingId";

      /**
       * The only parameter type for this request; unlike AcceptCallRequest there is no sourceId
       * type or key.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_CALLINGID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final int SINCE_API = 2;

      public RejectCallRequest() {
         // Only the command is set here; callingId must be supplied through setCallingId before
         // the request carries the call to reject.
         setCommand(CMD_REJECTCALL);
      }

      /**
       * The ID of the incoming call to be rejected.
       */
      public String getCallingId() {
         // Same cast rules as the other String getters: null passes through, and any non-String
         // value throws ClassCastException.
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * The ID of the incoming call to be rejected.
       */
      public void setCallingId(String callingId) {
         // The key callingId is shared with AcceptCallRequest and RequestCallStateUpdateRequest,
         // so the same call ID string can be passed to any of the three.
         setAttribute(ATTR_CALLINGID, callingId);
      }
   }

   /**
    * Response from RejectCall command.
    */
   class RejectCallResponse extends ClientEvent {
      /**
       * Declared but not used by the constructors below, which take the type from their arguments.
       */
      public static final String NAME = "client:RejectCallResponse";
      public static final String ATTR_SUCCESS = "success";

      public static final com.valrotra.capability.definition.AttributeType TYPE_SUCCESS = com.valrotra.capability.definition.AttributeTypes.parse("boolean");


      public RejectCallResponse(String type, String sourceAddress) {
         // Leaves the attribute map empty as far as this class is concerned, so getSuccess reads
         // nothing this class has stored.
         super(type, sourceAddress);
      }

      public RejectCallResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // The map is passed on as is; compare the copy constructor below, which makes a fresh
         // HashMap.
         super(type, sourceAddress, attributes);
      }

      public RejectCallResponse(ClientEvent event) {
         // The type comes from the wrapped event, so wrapping an event of some other type gives a
         // RejectCallResponse whose type is not RejectCallResponse.NAME; Java does not check this,
         // and callers should confirm the type first.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * True if the call was successfully rejected, false otherwise.
       */
      public Boolean getSuccess() {
         // Same boxed-Boolean rule as AcceptCallResponse: a null result must not be unboxed
         // directly.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }
   }

   /**
    * Request to update a call state to be updated to HOLD or RESUME.
    */
   class RequestCallStateUpdateRequest extends ClientRequest {
      /**
       * Same text as CMD_REQUESTCALLSTATEUPDATE, kept as a separate literal.
       */
      public static final String NAME = "client:RequestCallStateUpdate";
      public static final String ATTR_CALLINGID = "callingId";
      public static final String ATTR_REQUESTEDSTATE = "requestedState";
      /**
       * The six REQUESTEDSTATE_ values appear in the same order in the enumOf list below and in
       * the enum<...> text in DEFINITION; each place spells them out separately, so a new value
       * has to be added to all three.
       */
      public static final String REQUESTEDSTATE_REQUEST_HOLD = "REQUEST_HOLD";
      public static final String REQUESTEDSTATE_HOLD = "HOLD";
      public static final String REQUESTEDSTATE_HOLD_FAILED = "HOLD_FAILED";
      public static final String REQUESTEDSTATE_REQUEST_RESUME = "REQUEST_RESUME";
      public static final String REQUESTEDSTATE_RESUME = "RESUME";
      public static final String REQUESTEDSTATE_RESUME_FAILED = "RESUME_FAILED";
      /**
       * The reason key is also used by CallStateUpdateReceivedEvent, so a reason set on this
       * request and a reason read from that event share one key name.
       */
      public static final String ATTR_REASON = "reason";

      public static final com.valrotra.capability.definition.AttributeType TYPE_CALLINGID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      /**
       * Built from a literal list rather than from the REQUESTEDSTATE_ constants above, so the two
       * can drift apart if only one is edited.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_REQUESTEDSTATE = com.valrotra.capability.definition.AttributeTypes.enumOf(java.util.Arrays.asList("REQUEST_HOLD", "HOLD", "HOLD_FAILED", "REQUEST_RESUME", "RESUME", "RESUME_FAILED"));
      public static final com.valrotra.capability.definition.AttributeType TYPE_REASON = com.valrotra.capability.definition.AttributeTypes.parse("string");
      /**
       * Higher than the SINCE_API of every other request class in this interface, where the values
       * are 1 or 2.
       */
      public static final int SINCE_API = 5;

      public RequestCallStateUpdateRequest() {
         // Stamps the command at construction; all three parameters, callingId, requestedState and
         // reason, are left for the setters to add.
         setCommand(CMD_REQUESTCALLSTATEUPDATE);
      }

      /**
       * The ID of the call to be put on hold.
       */
      public String getCallingId() {
         // Returns whatever is stored under callingId, cast to String; a non-String value throws
         // ClassCastException here.
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * The ID of the call to be put on hold.
       */
      public void setCallingId(String callingId) {
         // Stores the call ID under the same callingId key used by the accept and reject requests.
         setAttribute(ATTR_CALLINGID, callingId);
      }

      /**
       * requested call state.  HOLD is to put the call on HOLD, RESUME is to resume a call after it&#x27;s put on HOLD.
       */
      public String getRequestedState() {
         // Returns the raw string rather than an enum, so callers compare it against the
         // REQUESTEDSTATE_ constants with equals.
         return (String) getAttribute(ATTR_REQUESTEDSTATE);
      }

      /**
       * requested call state.  HOLD is to put the call on HOLD, RESUME is to resume a call after it&#x27;s put on HOLD.
       */
      public void setRequestedState(String requestedState) {
         // Stores any string without checking it against the six REQUESTEDSTATE_ values. For
         // example, setRequestedState("HOLD") stores "HOLD", and setRequestedState("PAUSE") is
         // stored just the same.
         setAttribute(ATTR_REQUESTEDSTATE, requestedState);
      }

      /**
       * Reason for the call state update request
       */
      public String getReason() {
         // Returns the stored reason as a String; nothing in this class requires it to be present.
         return (String) getAttribute(ATTR_REASON);
      }

      /**
       * Reason for the call state update request
       */
      public void setReason(String reason) {
         // Stores the reason unchanged, including null.
         setAttribute(ATTR_REASON, reason);
      }
   }

   /**
    * Response from RequestCallStateUpdate command.
    */
   class RequestCallStateUpdateResponse extends ClientEvent {
      /**
       * No attribute keys or getters are declared, matching the DEFINITION event of this name,
       * which has no parameters; the reply's only content is its type and source address.
       */
      public static final String NAME = "client:RequestCallStateUpdateResponse";

      public RequestCallStateUpdateResponse(String type, String sourceAddress) {
         // Type and source address come from the caller, as with the other response classes.
         super(type, sourceAddress);
      }

      public RequestCallStateUpdateResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // Passes the caller's attribute map to the superclass without copying it here.
         super(type, sourceAddress, attributes);
      }

      public RequestCallStateUpdateResponse(ClientEvent event) {
         // Copies the wrapped event's attributes into a new HashMap while keeping the event's own
         // type, so any extra keys that event carried are kept even though this class declares
         // none.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   }

   /**
    * Emitted when the state of a call has changed.
    */
   class CallStateEvent extends ClientEvent {
      /**
       * Unlike the response classes, every constructor of this event passes NAME as the type, so
       * an instance always reports client:CallState, whatever it was built from.
       */
      public static final String NAME = "client:CallState";
      public static final String ATTR_CALLINGID = "callingId";
      public static final String ATTR_STATE = "state";
      /**
       * Six call states in the same order as TYPE_STATE below and the enum in DEFINITION. The
       * getState comment calls FAILED, REJECTED and ENDED terminal.
       */
      public static final String STATE_RECEIVED = "RECEIVED";
      public static final String STATE_ESTABLISHED = "ESTABLISHED";
      public static final String STATE_HOLD = "HOLD";
      public static final String STATE_REJECTED = "REJECTED";
      public static final String STATE_FAILED = "FAILED";
      public static final String STATE_ENDED = "ENDED";
      /**
       * The same sourceId key AcceptCallRequest writes; the getState comment and the accept
       * request comment together tie the value seen here to the one the accepting client sent.
       */
      public static final String ATTR_SOURCEID = "sourceId";
      /**
       * callFrom and callTo are both typed PhoneContact and both come back as untyped maps, so
       * their fields are read by key.
       */
      public static final String ATTR_CALLFROM = "callFrom";
      /**
       * Here channel holds a Channel object as a map, whereas JoinChannelRequest uses the same key
       * for a channel ID string.
       */
      public static final String ATTR_CHANNEL = "channel";
      public static final String ATTR_CALLTO = "callTo";

      public static final com.valrotra.capability.definition.AttributeType TYPE_CALLINGID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      /**
       * Built with enumOf from a literal list that repeats the STATE_ constants above rather than
       * referencing them.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_STATE = com.valrotra.capability.definition.AttributeTypes.enumOf(java.util.Arrays.asList("RECEIVED", "ESTABLISHED", "HOLD", "REJECTED", "FAILED", "ENDED"));
      public static final com.valrotra.capability.definition.AttributeType TYPE_SOURCEID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      /**
       * parse is given a named structure type, PhoneContact, instead of a scalar, and the getter
       * exposes the value as Map<String, Object>.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_CALLFROM = com.valrotra.capability.definition.AttributeTypes.parse("PhoneContact");
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNEL = com.valrotra.capability.definition.AttributeTypes.parse("Channel");
      public static final com.valrotra.capability.definition.AttributeType TYPE_CALLTO = com.valrotra.capability.definition.AttributeTypes.parse("PhoneContact");


      public CallStateEvent(String sourceAddress) {
         // Forces the type to NAME, so only the source address varies between instances made this
         // way.
         super(NAME, sourceAddress);
      }

      public CallStateEvent(String sourceAddress, Map<String, Object> attributes) {
         // Forces NAME as the type while passing the caller's attribute map to the superclass
         // without copying it here.
         super(NAME, sourceAddress, attributes);
      }

      public CallStateEvent(ClientEvent event) {
         // Uses NAME, not event.getType(), so wrapping any ClientEvent relabels it as
         // client:CallState while keeping its source address and a shallow HashMap copy of its
         // attributes. Callers should check the original type before wrapping, since a mismatched
         // event is accepted silently.
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The ID Of the call.
       */
      public String getCallingId() {
         // Returns the call ID to match against the callingId used in accept, reject or call-state
         // update requests.
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * The updated state of the call. RECEIVED indicates that the receiving party has been reached (ringing). Transitions to ESTABLISHED if they accept the call, REJECTED if they decline or FAILED if an error occurs. ESTABLISHED means the receiving party has accepted the call and a call session has been establish (the call is in progress). FAILED indicates an error occurred while establishing the call. This is a terminal state. REJECTED means the receiving party was reached, but declined to accept the call. This is a terminal state. ENDED means that an ESTABLISHED call was terminated. This is a terminal state.
       */
      public String getState() {
         // Returns the state as a String; a value outside the six STATE_ constants is not rejected
         // here.
         return (String) getAttribute(ATTR_STATE);
      }

      /**
       * The source ID received from the client when call was accepted.
       */
      public String getSourceId() {
         // Cast to String like the other scalar getters; a non-String value throws
         // ClassCastException.
         return (String) getAttribute(ATTR_SOURCEID);
      }

      /**
       * A PhoneContact object describing known information (&#x27;caller ID&#x27;) of the person calling.
       */
      public Map<String, Object> getCallFrom() {
         // The cast is unchecked: at run time only the Map part is checked, so a non-Map value
         // fails here, but wrong key or value types inside the map fail only later, when an entry
         // is read and cast.
         return (Map<String, Object>) getAttribute(ATTR_CALLFROM);
      }

      /**
       * The Channel used to conduct voice communications.
       */
      public Map<String, Object> getChannel() {
         // Same unchecked Map cast as getCallFrom; the Channel structure is read by key from the
         // returned map.
         return (Map<String, Object>) getAttribute(ATTR_CHANNEL);
      }

      /**
       * A PhoneContact object describing known information (&#x27;caller ID&#x27;) about the person being called.
       */
      public Map<String, Object> getCallTo() {
         // Same unchecked Map cast; callTo describes the called party with the same PhoneContact
         // structure as callFrom.
         return (Map<String, Object>) getAttribute(ATTR_CALLTO);
      }
   }

   /**
    * Emitted to the other participant when one call participant request to hold a call.
    */
   class CallStateUpdateReceivedEvent extends ClientEvent {
      /**
       * Every constructor of this event forces NAME as the type, as CallStateEvent does.
       */
      public static final String NAME = "client:CallStateUpdateReceived";
      public static final String ATTR_CALLINGID = "callingId";
      public static final String ATTR_REQUESTEDSTATE = "requestedState";
      public static final String ATTR_REASON = "reason";

      public static final com.valrotra.capability.definition.AttributeType TYPE_CALLINGID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      /**
       * Declared with parse("string") rather than enumOf, so unlike the request's requestedState
       * this type lists no allowed values; DEFINITION likewise types it as string.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_REQUESTEDSTATE = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final com.valrotra.capability.definition.AttributeType TYPE_REASON = com.valrotra.capability.definition.AttributeTypes.parse("string");


      public CallStateUpdateReceivedEvent(String sourceAddress) {
         // Builds an event with only the fixed type and a source address.
         super(NAME, sourceAddress);
      }

      public CallStateUpdateReceivedEvent(String sourceAddress, Map<String, Object> attributes) {
         // Forces NAME as the type and passes the caller's map on without copying it here.
         super(NAME, sourceAddress, attributes);
      }

      public CallStateUpdateReceivedEvent(ClientEvent event) {
         // Relabels the wrapped event as client:CallStateUpdateReceived and copies its attributes
         // shallowly into a new HashMap.
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The ID Of the call.
       */
      public String getCallingId() {
         // Cast to String; null passes through, and any other type throws ClassCastException.
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * Requested call state.
       */
      public String getRequestedState() {
         // Returns the requested state as a plain string, with no check against the request's
         // REQUESTEDSTATE_ values.
         return (String) getAttribute(ATTR_REQUESTEDSTATE);
      }

      /**
       * Reason for the call state update request.
       */
      public String getReason() {
         // Returns the reason under the same key the request's setReason writes.
         return (String) getAttribute(ATTR_REASON);
      }
   }

   /**
    * List the Persons who have access to this PlatformClient.
    */
   class ListPersonsRequest extends ClientRequest {
      /**
       * Same text as CMD_LISTPERSONS.
       */
      public static final String NAME = "client:ListPersons";
      public static final int SINCE_API = 1;

      public ListPersonsRequest() {
         // ListPersons takes no parameters, so setting the command here is all the request needs.
         setCommand(CMD_LISTPERSONS);
      }
   }

   /**
    * Response from the listPersons command
    */
   class ListPersonsResponse extends ClientEvent {
      /**
       * Not used by the constructors, which take the type from their arguments.
       */
      public static final String NAME = "client:ListPersonsResponse";
      public static final String ATTR_PERSONS = "persons";

      /**
       * Typed list<Person>; the getter exposes each Person as a Map<String, Object>.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_PERSONS = com.valrotra.capability.definition.AttributeTypes.parse("list<Person>");


      public ListPersonsResponse(String type, String sourceAddress) {
         // Type and source address are supplied by the caller.
         super(type, sourceAddress);
      }

      public ListPersonsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // The caller's map is passed on without a copy being made here.
         super(type, sourceAddress, attributes);
      }

      public ListPersonsResponse(ClientEvent event) {
         // Shallow copy: the persons list itself is shared between the original event and this
         // response, so changing the list through one is visible through the other.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * An array of Person entities who have access to this PlatformClient.
       */
      public List<Map<String, Object>> getPersons() {
         // The cast to List<Map<String, Object>> checks only that the value is a List; an element
         // that is not a Map raises ClassCastException only when that element is used as a Map.
         return (List<Map<String, Object>>) getAttribute(ATTR_PERSONS);
      }
   }

   /**
    * List the high-importance history log entries that are associated with this PlatformClient.
    */
   class ListDashboardEntriesRequest extends ClientRequest {
      /**
       * Same text as CMD_LISTDASHBOARDENTRIES.
       */
      public static final String NAME = "client:ListDashboardEntries";
      public static final String ATTR_LIMIT = "limit";
      public static final String ATTR_TOKEN = "token";

      /**
       * The limit is declared int but carried as a boxed Integer, so the request can leave it
       * null.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_LIMIT = com.valrotra.capability.definition.AttributeTypes.parse("int");
      public static final com.valrotra.capability.definition.AttributeType TYPE_TOKEN = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      /**
       * To read all entries, send a first request with a null token, then resend with
       * getNextToken() from each response until that value is null, keeping the same limit across
       * calls.
       */
      public ListDashboardEntriesRequest() {
         setCommand(CMD_LISTDASHBOARDENTRIES);
      }

      /**
       * The maximum number of events to return (defaults to 10 when not specified).
       */
      public Integer getLimit() {
         // Cast to Integer: if the stored number arrives as another Number type such as Long or
         // Double, this cast throws ClassCastException instead of converting.
         return (Integer) getAttribute(ATTR_LIMIT);
      }

      /**
       * The maximum number of events to return (defaults to 10 when not specified).
       */
      public void setLimit(Integer limit) {
         // Passing an int autoboxes to Integer; passing null stores null for the limit.
         setAttribute(ATTR_LIMIT, limit);
      }

      /**
       * The token returned from a previous query used to retrieve the next page of results. When null, the first page of results is returned.
       */
      public String getToken() {
         // Returns the paging token as a String; on the first page it is expected to be null.
         return (String) getAttribute(ATTR_TOKEN);
      }

      /**
       * The token returned from a previous query used to retrieve the next page of results. When null, the first page of results is returned.
       */
      public void setToken(String token) {
         // Stores the token unchanged; the value should be the nextToken of the previous response.
         setAttribute(ATTR_TOKEN, token);
      }
   }

   /**
    * Response from ListDashboardEntries command.
    */
   class ListDashboardEntriesResponse extends ClientEvent {
      /**
       * Shares its key names, nextToken and results, with ListHistoryEntriesResponse.
       */
      public static final String NAME = "client:ListDashboardEntriesResponse";
      public static final String ATTR_NEXTTOKEN = "nextToken";
      public static final String ATTR_RESULTS = "results";

      /**
       * Both this response and the history response type nextToken as string and results as
       * list<HistoryLog>.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_NEXTTOKEN = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final com.valrotra.capability.definition.AttributeType TYPE_RESULTS = com.valrotra.capability.definition.AttributeTypes.parse("list<HistoryLog>");


      public ListDashboardEntriesResponse(String type, String sourceAddress) {
         // Type and source address come from the caller.
         super(type, sourceAddress);
      }

      public ListDashboardEntriesResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // The caller's map is passed on without a copy being made here.
         super(type, sourceAddress, attributes);
      }

      public ListDashboardEntriesResponse(ClientEvent event) {
         // The results list is shared between the wrapped event and this response, since only the
         // outer map is copied.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The token to use when requesting the next page of results. Null implies this is the last page.
       */
      public String getNextToken() {
         // A null value here ends the paging loop; any other value is passed back as the next
         // request's token.
         return (String) getAttribute(ATTR_NEXTTOKEN);
      }

      /**
       * An array of HistoryLog objects representing this page of results.
       */
      public List<Map<String, Object>> getResults() {
         // Unchecked cast: only the List type is checked here, not that each element is a Map.
         return (List<Map<String, Object>>) getAttribute(ATTR_RESULTS);
      }
   }

   /**
    * List all history log entries associated with this PlatformClient.
    */
   class ListHistoryEntriesRequest extends ClientRequest {
      /**
       * Same text as CMD_LISTHISTORYENTRIES; this request has the same fields and accessors as
       * ListDashboardEntriesRequest.
       */
      public static final String NAME = "client:ListHistoryEntries";
      public static final String ATTR_LIMIT = "limit";
      public static final String ATTR_TOKEN = "token";

      /**
       * Same int and string parameter types as the dashboard request.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_LIMIT = com.valrotra.capability.definition.AttributeTypes.parse("int");
      public static final com.valrotra.capability.definition.AttributeType TYPE_TOKEN = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      public ListHistoryEntriesRequest() {
         // The same paging loop applies: null token first, then each response's nextToken until it
         // is null.
         setCommand(CMD_LISTHISTORYENTRIES);
      }

      /**
       * The maximum number of events to return (defaults to 10 when not specified).
       */
      public Integer getLimit() {
         // Throws ClassCastException if the stored limit is a number of a type other than Integer.
         return (Integer) getAttribute(ATTR_LIMIT);
      }

      /**
       * The maximum number of events to return (defaults to 10 when not specified).
       */
      public void setLimit(Integer limit) {
         // Stores the boxed limit, or null.
         setAttribute(ATTR_LIMIT, limit);
      }

      /**
       * The token returned from a previous query used to retrieve the next page of results. When null, the first page of results is returned.
       */
      public String getToken() {
         // Returns the stored paging token, or null for the first page.
         return (String) getAttribute(ATTR_TOKEN);
      }

      /**
       * The token returned from a previous query used to retrieve the next page of results. When null, the first page of results is returned.
       */
      public void setToken(String token) {
         // Stores the token unchanged for the next page request.
         setAttribute(ATTR_TOKEN, token);
      }
   }

   /**
    * Response from ListHistoryEntries command
    */
   class ListHistoryEntriesResponse extends ClientEvent {
      /**
       * Same key names and types as ListDashboardEntriesResponse.
       */
      public static final String NAME = "client:ListHistoryEntriesResponse";
      public static final String ATTR_NEXTTOKEN = "nextToken";
      public static final String ATTR_RESULTS = "results";

      /**
       * nextToken is string and results is list<HistoryLog>, as in the dashboard reply.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_NEXTTOKEN = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final com.valrotra.capability.definition.AttributeType TYPE_RESULTS = com.valrotra.capability.definition.AttributeTypes.parse("list<HistoryLog>");


      public ListHistoryEntriesResponse(String type, String sourceAddress) {
         // Type and source address come from the caller.
         super(type, sourceAddress);
      }

      public ListHistoryEntriesResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // The caller's map is passed on without a copy being made here.
         super(type, sourceAddress, attributes);
      }

      public ListHistoryEntriesResponse(ClientEvent event) {
         // A shallow copy: the results list is shared with the wrapped event.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * The token to use when requesting the next page of results. Null implies this is the last page.
       */
      public String getNextToken() {
         // Null marks the last page; otherwise pass it to setToken on the next request.
         return (String) getAttribute(ATTR_NEXTTOKEN);
      }

      /**
       * An array of HistoryLog objects representing this page of results.
       */
      public List<Map<String, Object>> getResults() {
         // Unchecked cast: only the List type is checked at this point.
         return (List<Map<String, Object>>) getAttribute(ATTR_RESULTS);
      }
   }

   /**
    * Deletes this PlatformClient entity.
    */
   class DeleteRequest extends ClientRequest {
      /**
       * Same text as CMD_DELETE.
       */
      public static final String NAME = "client:Delete";
      public static final int SINCE_API = 1;

      public DeleteRequest() {
         // Delete takes no parameters, so the request is complete once the command is set.
         setCommand(CMD_DELETE);
      }
   }

   /**
    * Response from the Delete command.
    */
   class DeleteResponse extends ClientEvent {
      /**
       * DeleteResponse declares no attribute keys; its DEFINITION event has no parameters either.
       */
      public static final String NAME = "client:DeleteResponse";


      public DeleteResponse(String type, String sourceAddress) {
         // Type and source address come from the caller.
         super(type, sourceAddress);
      }

      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // The caller's map is passed on without a copy being made here.
         super(type, sourceAddress, attributes);
      }

      public DeleteResponse(ClientEvent event) {
         // Copies whatever attributes the wrapped event carried, even though this class reads none
         // of them.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
   }

   /**
    * Lists the channels associated with this PlatformClient.
    */
   class ListAvailableChannelsRequest extends ClientRequest {
      /**
       * Same text as CMD_LISTAVAILABLECHANNELS.
       */
      public static final String NAME = "client:ListAvailableChannels";
      public static final int SINCE_API = 1;

      public ListAvailableChannelsRequest() {
         // No parameters; the constructor alone makes a complete request.
         setCommand(CMD_LISTAVAILABLECHANNELS);
      }
   }

   /**
    * Response from ListAvailableChannels command.
    */
   class ListAvailableChannelsResponse extends ClientEvent {
      /**
       * The channels key is declared here and in the DEFINITION method and event of the same name.
       */
      public static final String NAME = "client:ListAvailableChannelsResponse";
      public static final String ATTR_CHANNELS = "channels";

      /**
       * Typed list<Channel>; each element comes back as a Map<String, Object>.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELS = com.valrotra.capability.definition.AttributeTypes.parse("list<Channel>");


      public ListAvailableChannelsResponse(String type, String sourceAddress) {
         // Type and source address come from the caller.
         super(type, sourceAddress);
      }

      public ListAvailableChannelsResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // The caller's map is passed on without a copy being made here.
         super(type, sourceAddress, attributes);
      }

      public ListAvailableChannelsResponse(ClientEvent event) {
         // A shallow copy: the channels list is shared with the wrapped event.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * An array of Channel objects representing the channels that this PlatformClient is participating in.
       */
      public List<Map<String, Object>> getChannels() {
         // Unchecked cast: elements that are not Maps fail only when they are read as Maps.
         return (List<Map<String, Object>>) getAttribute(ATTR_CHANNELS);
      }
   }

   /**
    * Disassociate this PlatformClient with a given Channel.
    */
   class LeaveChannelRequest extends ClientRequest {
      /**
       * Same text as CMD_LEAVECHANNEL.
       */
      public static final String NAME = "client:LeaveChannel";
      public static final String ATTR_CHANNELID = "channelId";

      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNELID = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      /**
       * Sets only the command; the channel ID must be added with setChannelId.
       */
      public LeaveChannelRequest() {
         setCommand(CMD_LEAVECHANNEL);
      }

      /**
       * The ID of the Channel to leave.
       */
      public String getChannelId() {
         // Cast to String; a non-String value throws ClassCastException.
         return (String) getAttribute(ATTR_CHANNELID);
      }

      /**
       * The ID of the Channel to leave.
       */
      public void setChannelId(String channelId) {
         // Stores the ID under channelId, which is the only key this request reads.
         setAttribute(ATTR_CHANNELID, channelId);
      }
   }

   /**
    * Response from LeaveChannel command.
    */
   class LeaveChannelResponse extends ClientEvent {
      /**
       * Not used by the constructors below.
       */
      public static final String NAME = "client:LeaveChannelResponse";
      public static final String ATTR_SUCCESS = "success";

      /**
       * Declared boolean; read back as a boxed Boolean, which may be null.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_SUCCESS = com.valrotra.capability.definition.AttributeTypes.parse("boolean");


      /**
       * Type and source address come from the caller.
       */
      public LeaveChannelResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      /**
       * The caller's map is passed on without a copy being made here.
       */
      public LeaveChannelResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Keeps the wrapped event's type and copies its attributes into a new HashMap.
       */
      public LeaveChannelResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * True if the PlatformClient was successfully removed from the channel, false otherwise.
       */
      public Boolean getSuccess() {
         // Check for null before unboxing; Boolean.TRUE.equals(getSuccess()) treats a missing
         // value as false.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }
   }

   /**
    * Associate this PlatformClient with a given Channel.
    */
   class JoinChannelRequest extends ClientRequest {
      /**
       * Same text as CMD_JOINCHANNEL.
       */
      public static final String NAME = "client:JoinChannel";
      public static final String ATTR_CHANNEL = "channel";

      /**
       * Typed string here because the request carries a channel ID, whereas CallStateEvent types
       * its channel key as a Channel structure.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_CHANNEL = com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      public JoinChannelRequest() {
         // Sets only the command; the channel ID must be added with setChannel.
         setCommand(CMD_JOINCHANNEL);
      }

      /**
       * The ID of the Channel to join.
       */
      public String getChannel() {
         // Returns the channel ID stored under the channel key, cast to String.
         return (String) getAttribute(ATTR_CHANNEL);
      }

      /**
       * The ID of the Channel to join.
       */
      public void setChannel(String channel) {
         // Stores the ID under channel; calling setChannelId-style code from LeaveChannelRequest
         // would use a different key and not be read here.
         setAttribute(ATTR_CHANNEL, channel);
      }
   }

   /**
    * Response from JoinChannel command.
    */
   class JoinChannelResponse extends ClientEvent {
      /**
       * Not used by the constructors below.
       */
      public static final String NAME = "client:JoinChannelResponse";
      public static final String ATTR_SUCCESS = "success";

      /**
       * Declared boolean, read as a boxed Boolean.
       */
      public static final com.valrotra.capability.definition.AttributeType TYPE_SUCCESS = com.valrotra.capability.definition.AttributeTypes.parse("boolean");


      public JoinChannelResponse(String type, String sourceAddress) {
         // Type and source address come from the caller.
         super(type, sourceAddress);
      }

      public JoinChannelResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         // The caller's map is passed on without a copy being made here.
         super(type, sourceAddress, attributes);
      }

      public JoinChannelResponse(ClientEvent event) {
         // Keeps the wrapped event's type and copies its attributes into a new HashMap.
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * True if the PlatformClient has successfully joined the channel, false otherwise.
       */
      public Boolean getSuccess() {
         // May return null; unboxing it directly would throw NullPointerException.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }
   }

   /**
    * Built once, when the interface is initialized; reading DEFINITION triggers that, while
    * reading the String constants above does not. The builder declares five attributes, ten
    * methods and twelve events, all spelled as literals that must match the constants and nested
    * classes above. Only the client:CallState and client:CallStateUpdateReceived events carry
    * descriptions; the reply events list parameters only. The client:RequestCallStateUpdate method
    * and its reply event declare no return values.
    */
   public static final com.valrotra.capability.definition.CapabilityDefinition DEFINITION = com.valrotra.capability.definition.Definitions.capabilityBuilder()
   .withName("PlatformClient").withNamespace("client")
   .withDescription("A model of a platform client.\t\t\t\tA platform client represents an &#x27;abstract&#x27; ICE Server client. Every entity that accesses server resources has\t\ta platform client associated with it and a single PlatformClient may have multiple authorized entities sharing\t\tit. The platform client represents the &#x27;message domain&#x27; that the accessor is operating in. That is, the platform\t\tclient is used to determine which messages should be delivered to the accessor.")
   .withVersion("1.0")
   .addAttribute(
      com.valrotra.capability.definition.Definitions.attributeBuilder()
         .withName("client:name")
         .withDescription("A human-readable name of the PlatformClient.")
         .withType("string")
         .writable()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build()
   )
   .addAttribute(
      com.valrotra.capability.definition.Definitions.attributeBuilder()
         .withName("client:state")
         .withDescription("The platform-owned operational state of this PlatformClient.")
         .withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>")
         .writable()
         .addEnumValue("NEW")
         .addEnumValue("ACTIVE")
         .addEnumValue("HIDDEN_ACTIVE")
         .addEnumValue("INACTIVE")
         .addEnumValue("HIDDEN_INACTIVE")
         .addEnumValue("STANDBY")
         .addEnumValue("EXPIRED")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build()
   )
   .addAttribute(
      com.valrotra.capability.definition.Definitions.attributeBuilder()
         .withName("client:primaryClientType")
         .withDescription("The type of authorized accessor that this PlatformClient serves. PERSON refers to an end user. SIP indicates the ICE Telephony server. RCS means ICE Radio server. REGISTRAR means an ICE Telephony SIP Registrar. REST means the &#x27;rest-bridge&#x27; interface for RESTful web service access. PATCHAGENT stands for Patch Agent.")
         .withType("enum<PERSON,SIP,REGISTRAR,REST,PATCHAGENT,REFLECTOR,DFSIG,RCS,FIXEDSTATION,NEXEDGE_RADIO_GATEWAY,NEXEDGE_RADIO_SYSTEM,P25ISSIG_RADIO_GATEWAY,P25ISSIG_RADIO_SYSTEM,RECORDING_AGENT,ICE_CONTROL,DESKTOP_SERVER,DYNA_AI>")
         .addEnumValue("PERSON")
         .addEnumValue("SIP")
         .addEnumValue("REGISTRAR")
         .addEnumValue("REST")
         .addEnumValue("PATCHAGENT")
         .addEnumValue("REFLECTOR")
         .addEnumValue("DFSIG")
         .addEnumValue("RCS")
         .addEnumValue("FIXEDSTATION")
         .addEnumValue("NEXEDGE_RADIO_GATEWAY")
         .addEnumValue("NEXEDGE_RADIO_SYSTEM")
         .addEnumValue("P25ISSIG_RADIO_GATEWAY")
         .addEnumValue("P25ISSIG_RADIO_SYSTEM")
         .addEnumValue("RECORDING_AGENT")
         .addEnumValue("ICE_CONTROL")
         .addEnumValue("DESKTOP_SERVER")
         .addEnumValue("DYNA_AI")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build()
   )
   .addAttribute(
      com.valrotra.capability.definition.Definitions.attributeBuilder()
         .withName("client:primaryAuthorizedId")
         .withDescription("The ID of the authorized entity bound to this PlatformClient. For example, if &#x27;primaryClientType&#x27; is PERSON, this value would be the ID of the accessing Person.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build()
   )
   .addAttribute(
      com.valrotra.capability.definition.Definitions.attributeBuilder()
         .withName("client:additionalAuthorizedIds")
         .withDescription("A map of clientType to entityId representing authorized accessors additional to the primary.")
         .withType("map<string>")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:ListPersons")
      .withDescription("List the Persons who have access to this PlatformClient.")
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("persons")
            .withDescription("An array of Person entities who have access to this PlatformClient.")
            .withType("list<Person>")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:ListDashboardEntries")
      .withDescription("List the high-importance history log entries that are associated with this PlatformClient.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("limit")
            .withDescription("The maximum number of events to return (defaults to 10 when not specified).")
            .withType("int")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("token")
            .withDescription("The token returned from a previous query used to retrieve the next page of results. When null, the first page of results is returned.")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("nextToken")
            .withDescription("The token to use when requesting the next page of results. Null implies this is the last page.")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("results")
            .withDescription("An array of HistoryLog objects representing this page of results.")
            .withType("list<HistoryLog>")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:ListHistoryEntries")
      .withDescription("List all history log entries associated with this PlatformClient.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("limit")
            .withDescription("The maximum number of events to return (defaults to 10 when not specified).")
            .withType("int")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("token")
            .withDescription("The token returned from a previous query used to retrieve the next page of results. When null, the first page of results is returned.")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("nextToken")
            .withDescription("The token to use when requesting the next page of results. Null implies this is the last page.")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("results")
            .withDescription("An array of HistoryLog objects representing this page of results.")
            .withType("list<HistoryLog>")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:Delete")
      .withDescription("Delete the PlatformClient entity and any associated entities.")
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:ListAvailableChannels")
      .withDescription("List the channels associated with a PlatformClient.")
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("channels")
            .withDescription("An array of Channel objects representing the channels that this PlatformClient is participating in.")
            .withType("list<Channel>")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:LeaveChannel")
      .withDescription("Disassociate this PlatformClient with a given Channel.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("channelId")
            .withDescription("The ID of the Channel to leave.")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the PlatformClient was successfully removed from the channel, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:JoinChannel")
      .withDescription("Associate this PlatformClient with a given Channel.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("channel")
            .withDescription("The ID of the Channel to join.")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the PlatformClient has successfully joined the channel, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:AcceptCall")
      .withDescription("Accept an incoming call.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("callingId")
            .withDescription("The ID of the incoming call to accept.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("sourceId")
            .withDescription("The source ID that will be included in the CallState event as way to allow the client to determine which device was used to accept the call")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the call was successfully accepted, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:RejectCall")
      .withDescription("Reject an incoming call.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("callingId")
            .withDescription("The ID of the incoming call to be rejected.")
            .withType("string")
            .build()
      )
      .addReturnValue(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the call was successfully rejected, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addMethod(com.valrotra.capability.definition.Definitions.methodBuilder()
      .withName("client:RequestCallStateUpdate")
      .withDescription("Request to update a call state to be updated to HOLD or RESUME.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("callingId")
            .withDescription("The ID of the call to be put on hold.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("requestedState")
            .withDescription("requested call state.  HOLD is to put the call on HOLD, RESUME is to resume a call after it&#x27;s put on HOLD.")
            .withType("enum<REQUEST_HOLD,HOLD,HOLD_FAILED,REQUEST_RESUME,RESUME,RESUME_FAILED>")
            .addEnumValue("REQUEST_HOLD")
            .addEnumValue("HOLD")
            .addEnumValue("HOLD_FAILED")
            .addEnumValue("REQUEST_RESUME")
            .addEnumValue("RESUME")
            .addEnumValue("RESUME_FAILED")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("reason")
            .withDescription("Reason for the call state update request")
            .withType("string")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:CallState")
      .withDescription("Emitted when the state of a call has changed.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("callingId")
            .withDescription("The ID Of the call.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("state")
            .withDescription("The updated state of the call. RECEIVED indicates that the receiving party has been reached (ringing). Transitions to ESTABLISHED if they accept the call, REJECTED if they decline or FAILED if an error occurs. ESTABLISHED means the receiving party has accepted the call and a call session has been establish (the call is in progress). FAILED indicates an error occurred while establishing the call. This is a terminal state. REJECTED means the receiving party was reached, but declined to accept the call. This is a terminal state. ENDED means that an ESTABLISHED call was terminated. This is a terminal state.")
            .withType("enum<RECEIVED,ESTABLISHED,HOLD,REJECTED,FAILED,ENDED>")
            .addEnumValue("RECEIVED")
            .addEnumValue("ESTABLISHED")
            .addEnumValue("HOLD")
            .addEnumValue("REJECTED")
            .addEnumValue("FAILED")
            .addEnumValue("ENDED")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("sourceId")
            .withDescription("The source ID received from the client when call was accepted.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("callFrom")
            .withDescription("A PhoneContact object describing known information (&#x27;caller ID&#x27;) of the person calling.")
            .withType("PhoneContact")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("channel")
            .withDescription("The Channel used to conduct voice communications.")
            .withType("Channel")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("callTo")
            .withDescription("A PhoneContact object describing known information (&#x27;caller ID&#x27;) about the person being called.")
            .withType("PhoneContact")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:CallStateUpdateReceived")
      .withDescription("Emitted to the other participant when one call participant request to hold a call.")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("callingId")
            .withDescription("The ID Of the call.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("requestedState")
            .withDescription("Requested call state.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("reason")
            .withDescription("Reason for the call state update request.")
            .withType("string")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:ListPersonsResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("persons")
            .withDescription("An array of Person entities who have access to this PlatformClient.")
            .withType("list<Person>")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:ListDashboardEntriesResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("nextToken")
            .withDescription("The token to use when requesting the next page of results. Null implies this is the last page.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("results")
            .withDescription("An array of HistoryLog objects representing this page of results.")
            .withType("list<HistoryLog>")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:ListHistoryEntriesResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("nextToken")
            .withDescription("The token to use when requesting the next page of results. Null implies this is the last page.")
            .withType("string")
            .build()
      )
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("results")
            .withDescription("An array of HistoryLog objects representing this page of results.")
            .withType("list<HistoryLog>")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:DeleteResponse")
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:ListAvailableChannelsResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("channels")
            .withDescription("An array of Channel objects representing the channels that this PlatformClient is participating in.")
            .withType("list<Channel>")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:LeaveChannelResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the PlatformClient was successfully removed from the channel, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:JoinChannelResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the PlatformClient has successfully joined the channel, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:AcceptCallResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the call was successfully accepted, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:RejectCallResponse")
      .addParameter(
         com.valrotra.capability.definition.Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the call was successfully rejected, false otherwise.")
            .withType("boolean")
            .build()
      )
      .build()
   )
   .addEvent(com.valrotra.capability.definition.Definitions.eventBuilder()
      .withName("client:RequestCallStateUpdateResponse")
      .build()
   )
   .build();
}
