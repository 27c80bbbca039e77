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

/**
 * Service APIs for managing telephony functions.
 */

public interface TelephonyService
    extends
      Service
{

   /**
    * Each command string is NAMESPACE, a colon and the method name used in DEFINITION. It also
    * equals the NAME of the matching request class, for example "tel:AddDialNumber" here and in
    * AddDialNumberRequest.NAME. Renaming a command means changing the constant, the DEFINITION
    * method name and the request NAME together.
    */
   String CMD_ADDDIALNUMBER = "tel:AddDialNumber";
   String CMD_ASSIGNDIALNUMBER = "tel:AssignDialNumber";
   String CMD_ENDCALL = "tel:EndCall";
   String CMD_FINDDIALNUMBER = "tel:FindDialNumber";
   String CMD_GETCALLDETAILEDRECORD = "tel:GetCallDetailedRecord";
   String CMD_LISTALLASSIGNEDDIALNUMBERS = "tel:ListAllAssignedDialNumbers";
   String CMD_MAKECALL = "tel:MakeCall";
   String CMD_PAGECHANNELSWITHDIALNUMBER = "tel:PageChannelsWithDialNumber";
   String CMD_PAGEDIALNUMBERS = "tel:PageDialNumbers";
   String CMD_PAGEDIALNUMBERSFORREGISTRAR = "tel:PageDialNumbersForRegistrar";
   String CMD_REMOVEDIALNUMBER = "tel:RemoveDialNumber";
   String CMD_SENDDTMFTONE = "tel:SendDTMFTone";
   String CMD_UNASSIGNDIALNUMBER = "tel:UnassignDialNumber";
   String CMD_UPDATEDIALNUMBER = "tel:UpdateDialNumber";
   /**
    * This must match the withName value in DEFINITION. Note that it is the service name, not the
    * namespace prefix used in command names.
    */
   String NAME = "TelephonyService";
   /**
    * This must equal the withNamespace value in DEFINITION. It must also be the prefix before the
    * colon in every command, event and response name in this interface. A change here without
    * matching changes to those string literals leaves the names out of step.
    */
   String NAMESPACE = "tel";

   /**
    * The service's definition
    */
   ServiceDefinition
      DEFINITION =
         Definitions
               .serviceBuilder()
                  .withName("TelephonyService")
                  .withNamespace("tel")
                  .withDescription("Service APIs for managing telephony functions.")
                  .withVersion("1.0")
                  // @formatter:off
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("AddDialNumber")
                           .withDescription("Add a dial number. A dial number represents the dial-able endpoint registered with a PBX/call manager.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("A DialNumber object describing the new dial number. The 'number' attribute of "
                                                   + "this object must be unique within the Organization identified by "
                                                   + "'organizationId'.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The DialNumber object just added.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("UpdateDialNumber")
                           .withDescription("Update a dial number.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The DialNumber object that updates/replaces the dial number with the same "
                                                   + "ID as this one.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The updated DialNumber object.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("RemoveDialNumber")
                           .withDescription("Remove a dial number.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("organizationId")
                                    .withDescription("The ID of the Organization that the DialNumber should be removed from. When "
                                                   + "not specified, the default organization is implied.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("number")
                                    .withDescription("The 'number' value of the DialNumber that should be removed.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("success")
                                    .withDescription("True if the DialNumber was successfully removed, false otherwise.")
                                    .withType("boolean")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("FindDialNumber")
                           .withDescription("Find a dial number.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("organizationId")
                                    .withDescription("The ID of the Organization that the DialNumber. When "
                                                   + "not specified, the default organization is implied.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("number")
                                    .withDescription("The 'number' value of the DialNumber.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The DialNumber object.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("AssignDialNumber")
                           .withDescription("Assign a dial number to an addressable entity.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumberId")
                                    .withDescription("The ID of the DialNumber to be assigned.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("entityAddress")
                                    .withDescription("The address of the Person or Channel to which the dial number "
                                                   + "should be assigned.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("success")
                                    .withDescription("True if the DialNumber was successfully assigned, false otherwise.")
                                    .withType("boolean")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("UnassignDialNumber")
                           .withDescription("Unassign a dial number.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumberId")
                                    .withDescription("The ID of the DialNumber to be unassigned.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("entityAddress")
                                    .withDescription("The address of the Person or Channel to which the dial "
                                                   + "number is presently assigned.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("success")
                                    .withDescription("True if the DialNumber was successfully unassigned, false otherwise.")
                                    .withType("boolean")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("PageDialNumbers")
                           .withDescription("Page dial numbers. This method is used to enumerate all DialNumbers "
                                          + "defined in the system. Because the set of DialNumbers may be very large "
                                          + "this service acts as a generating function, returning a sequence of DialNumber "
                                          + "'pages' similar to a database cursor.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("limit")
                                    .withDescription("The maximum number of DialNumbers to be returned within a page of results.")
                                    .withType("int")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("token")
                                    .withDescription("A token representing the 'page' of DialNumbers to retrieve. When empty, "
                                                   + "the first page of DialNumbers is returned. For subsequent pages, "
                                                   + "provide the 'nextToken' returned from the previous response.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("nextToken")
                                    .withDescription("A token representing the next page of DialNumbers in the sequence.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumbers")
                                    .withDescription("An array of DialNumbers comprising the current page.")
                                    .withType("list<DialNumber>")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("PageDialNumbersForRegistrar")
                           .withDescription("List all dial numbers assigned to a given registrar. Because the set of "
                                          + "DialNumbers associated with a Registrar may be very large this service "
                                          + "acts as a generating function, returning a sequence of DialNumber "
                                          + "'pages' similar to a database cursor.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("registrarId")
                                    .withDescription("The ID of the Registrar whose DialNumbers should be retrieved.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("limit")
                                    .withDescription("The maximum number of DialNumbers to be returned within a page of results.")
                                    .withType("int")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("token")
                                    .withDescription("A token representing the 'page' of DialNumbers to retrieve. When empty, "
                                                   + "the first page of DialNumbers is returned. For subsequent pages, "
                                                   + "provide the 'nextToken' returned from the previous response.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("nextToken")
                                    .withDescription("A token representing the next page of DialNumbers in the sequence.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumbers")
                                    .withDescription("An array of DialNumbers comprising the current page.")
                                    .withType("list<DialNumber>")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("PageChannelsWithDialNumber")
                           .withDescription("Page all channels assigned a dial number. ")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("organizationId")
                                    .withDescription("The ID of the Organization that channels belong to.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("pageNumber")
                                    .withDescription("The page number to retrieve. When not specified, 0 will be used.")
                                    .withType("int")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("pageSize")
                                    .withDescription("The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.")
                                    .withType("int")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("sortOrder")
                                    .withDescription("An array of SortOrder objects defining the order in which returned Channels will be enumerated. "
                                                   + "When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used "
                                                   + "to order them (and so on).")
                                    .withType("list<SortOrder>")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("fullModel")
                                    .withDescription("Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned")
                                    .withType("boolean")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("totalCount")
                                    .withDescription("The total number of Channel entities meeting the filter criteria. Divide this by "
                                                   + "the pageSize to determine the number of pages available.")
                                    .withType("long")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("channels")
                                    .withDescription("An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.")
                                    .withType("list<ChannelDescriptor>")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("channelModels")
                                    .withDescription("An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.")
                                    .withType("list<Channel>")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("MakeCall")
                           .withDescription("Place a call to another Instant Connect user or PSTN number.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("organizationId")
                                    .withDescription("When calling a dial number (i.e., an extension) the ID of the "
                                                   + "Organization that the DialNumber belongs to.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callDescriptor")
                                    .withDescription("A CallDescriptor object describing the call to be placed (including "
                                                   + "information about the caller, callee and call type).")
                                    .withType("CallDescriptor")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callingParty")
                                    .withDescription("A CallingPartyDescriptor that describes the person, channel or "
                                                   + "number that was called.")
                                    .withType("CallingPartyDescriptor")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callingId")
                                    .withDescription("An ID that uniquely identifies this session throughout the "
                                                   + "lifecycle of the call./")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callDescriptor")
                                    .withDescription("A CallDescriptor object containing updated call state information.")
                                    .withType("CallDescriptor")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("ListAllAssignedDialNumbers")
                           .withDescription("List all assigned dial numbers.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("userAssigned")
                                    .withDescription("When true, only DialNumbers that have been assigned to users are returned. "
                                                   + "Default is false.")
                                    .withType("boolean")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumbers")
                                    .withDescription("An array of assigned DialNumber objects.")
                                    .withType("list<DialNumber>")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("EndCall")
                           .withDescription("Terminate an in-progress call.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callingId")
                                    .withDescription("The ID that uniquely identifies this call session, as returned "
                                                   + "in the response of 'MakeCall'.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("success")
                                    .withDescription("True if the call was successfully ended, false otherwise.")
                                    .withType("boolean")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("SendDTMFTone")
                           .withDescription("Each time a dial pad key is pressed, the client will send a request to the server that will "
                                          + "in turn be passed on to the gateway hosting the calling id.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callingId")
                                    .withDescription("The ID that uniquely identifies this call session, as returned "
                                                   + "in the response of 'MakeCall'.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("digit")
                                    .withDescription("The DTMF digit (0-9, *, #) to be sent to the remote party.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("duration")
                                    .withDescription("Duration in milliseconds.  Default is 500 ms")
                                    .withType("int")
                                    .build()
                           )
                           .build()
                  )
                  .addMethod(
                     Definitions
                           .methodBuilder()
                           .withName("GetCallDetailedRecord")
                           .withDescription("Each time a dial pad key is pressed, the client will send a request to the server that will "
                                          + "in turn be passed on to the gateway hosting the calling id.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callingId")
                                    .withDescription("The ID that uniquely identifies this call session, as returned "
                                                   + "in the response of 'MakeCall'.")
                                    .withType("string")
                                    .build()
                           )
                           .addReturnValue(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callRecord")
                                    .withDescription("The call detailed record for the given calling id.")
                                    .withType("CallDetailedRecordDescriptor")
                                    .build()
                           )
                           .build()
                  )
                  .addEvent(
                     Definitions
                           .eventBuilder()
                           .withName("DialNumberAdded")
                           .withDescription("A dial number was added.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The added DialNumber object.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addEvent(
                     Definitions
                           .eventBuilder()
                           .withName("DialNumberRemoved")
                           .withDescription("A dial number was removed.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The removed DialNumber object.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addEvent(
                     Definitions
                           .eventBuilder()
                           .withName("DialNumberAssigned")
                           .withDescription("A dial number was assigned.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The assigned DialNumber object.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addEvent(
                     Definitions
                           .eventBuilder()
                           .withName("DialNumberUnassigned")
                           .withDescription("A dial number was unassigned.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("dialNumber")
                                    .withDescription("The unassigned DialNumber object.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addEvent(
                     Definitions
                           .eventBuilder()
                           .withName("DialNumberChanged")
                           .withDescription("A dial number was modified.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("oldDialNumber")
                                    .withDescription("The 'old' DialNumber object prior to modification.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("newDialNumber")
                                    .withDescription("The updated DialNumber object.")
                                    .withType("DialNumber")
                                    .build()
                           )
                           .build()
                  )
                  .addEvent(
                     Definitions
                           .eventBuilder()
                           .withName("DTMFToneReceived")
                           .withDescription("A DTMF tone was received.")
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("callingId")
                                    .withDescription("The ID that uniquely identifies this call session, as returned "
                                                   + "in the response of 'MakeCall'.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("digit")
                                    .withDescription("The dial pad key (0-9, *, #) pressed.")
                                    .withType("string")
                                    .build()
                           )
                           .addParameter(
                              Definitions
                                    .parameterBuilder()
                                    .withName("duration")
                                    .withDescription("Duration in milliseconds.")
                                    .withType("int")
                                    .build()
                           )
                           .build()
                  )
               .build();
                  // @formatter:on

   @Command( value = CMD_ADDDIALNUMBER, parameters = {"dialNumber"} )
   ClientFuture<AddDialNumberResponse>
         addDialNumber(
               java.util.Map<String,Object> dialNumber);

   /**
    * The parameters array lists attribute names in the same order as the Java parameters. Those
    * names equal AssignDialNumberRequest's ATTR_DIALNUMBERID and ATTR_ENTITYADDRESS. When
    * reordering or renaming parameters, keep the array, the Java signature and the request
    * constants aligned.
    */
   @Command( value = CMD_ASSIGNDIALNUMBER, parameters = {"dialNumberId","entityAddress"} )
   ClientFuture<AssignDialNumberResponse>
         assignDialNumber(
               java.lang.String dialNumberId,
               java.lang.String entityAddress);

   /**
    * callingId is the value returned in MakeCallResponse for the call being ended. The boolean in
    * EndCallResponse reports whether the call was ended.
    */
   @Command( value = CMD_ENDCALL, parameters = {"callingId"} )
   ClientFuture<EndCallResponse>
         endCall(
               java.lang.String callingId);

   /**
    * The dial number is looked up by organizationId and its 'number' value. A null organizationId
    * means the default organization, per the definition.
    */
   @Command( value = CMD_FINDDIALNUMBER, parameters = {"organizationId","number"} )
   ClientFuture<FindDialNumberResponse>
         findDialNumber(
               java.lang.String organizationId,
               java.lang.String number);

   /**
    * callingId is the value from MakeCallResponse. The record comes back as a
    * CallDetailedRecordDescriptor map.
    */
   @Command( value = CMD_GETCALLDETAILEDRECORD, parameters = {"callingId"} )
   ClientFuture<GetCallDetailedRecordResponse>
         getCallDetailedRecord(
               java.lang.String callingId);

   /**
    * The Boolean is boxed, so null may be passed. The described default is false, which returns
    * every assigned number; true limits the result to numbers assigned to users.
    */
   @Command( value = CMD_LISTALLASSIGNEDDIALNUMBERS, parameters = {"userAssigned"} )
   ClientFuture<ListAllAssignedDialNumbersResponse>
         listAllAssignedDialNumbers(
               java.lang.Boolean userAssigned);

   /**
    * The callDescriptor map describes the caller, the callee and the call type. organizationId
    * matters when the callee is a dial number, such as an extension. The response's callingId is
    * the handle for endCall, sendDTMFTone and getCallDetailedRecord.
    */
   @Command( value = CMD_MAKECALL, parameters = {"organizationId","callDescriptor"} )
   ClientFuture<MakeCallResponse>
         makeCall(
               java.lang.String organizationId,
               java.util.Map<String,Object> callDescriptor);

   /**
    * pageNumber is zero-based, with a described minimum of 0 and default of 0. pageSize has a
    * described minimum of 1 and default of 10. sortOrder entries are applied in list order, each
    * later one only breaking ties left by the earlier ones. fullModel picks which of the two
    * response lists is populated.
    */
   @Command( value = CMD_PAGECHANNELSWITHDIALNUMBER, parameters = {"organizationId","pageNumber","pageSize","sortOrder","fullModel"} )
   ClientFuture<PageChannelsWithDialNumberResponse>
         pageChannelsWithDialNumber(
               java.lang.String organizationId,
               java.lang.Integer pageNumber,
               java.lang.Integer pageSize,
               java.util.List<Map<String,Object>> sortOrder,
               java.lang.Boolean fullModel);

   /**
    * This call works like a cursor. Pass an empty token for the first page, then pass each
    * response's nextToken back in, unchanged, to get the next page. limit has a described minimum
    * of 1 and caps the page size; a page may hold fewer entries.
    */
   @Command( value = CMD_PAGEDIALNUMBERS, parameters = {"limit","token"} )
   ClientFuture<PageDialNumbersResponse>
         pageDialNumbers(
               java.lang.Integer limit,
               java.lang.String token);

   /**
    * Same cursor rules as pageDialNumbers: an empty token starts at the first page, and each
    * nextToken fetches the following page. The results are limited to the dial numbers of the
    * given registrarId.
    */
   @Command( value = CMD_PAGEDIALNUMBERSFORREGISTRAR, parameters = {"registrarId","limit","token"} )
   ClientFuture<PageDialNumbersForRegistrarResponse>
         pageDialNumbersForRegistrar(
               java.lang.String registrarId,
               java.lang.Integer limit,
               java.lang.String token);

   /**
    * A removal is keyed by organizationId plus the dial number's 'number' value, not by its ID.
    * Assign and unassign use dialNumberId instead. Per the definition, a null organizationId means
    * the default organization.
    */
   @Command( value = CMD_REMOVEDIALNUMBER, parameters = {"organizationId","number"} )
   ClientFuture<RemoveDialNumberResponse>
         removeDialNumber(
               java.lang.String organizationId,
               java.lang.String number);

   /**
    * Send one digit per key press: 0 to 9, * or #. duration is in milliseconds, with a described
    * default of 500 and minimum of 1; a null Integer leaves the default to be applied elsewhere.
    * callingId comes from MakeCallResponse.getCallingId().
    */
   @Command( value = CMD_SENDDTMFTONE, parameters = {"callingId","digit","duration"} )
   ClientFuture<SendDTMFToneResponse>
         sendDTMFTone(
               java.lang.String callingId,
               java.lang.String digit,
               java.lang.Integer duration);

   /**
    * entityAddress must be the Person or Channel the number is currently assigned to, not an
    * arbitrary address. The boolean in UnassignDialNumberResponse reports whether the unassignment
    * took place.
    */
   @Command( value = CMD_UNASSIGNDIALNUMBER, parameters = {"dialNumberId","entityAddress"} )
   ClientFuture<UnassignDialNumberResponse>
         unassignDialNumber(
               java.lang.String dialNumberId,
               java.lang.String entityAddress);

   /**
    * The map fully replaces the stored dial number that has the same ID, so it must carry that ID.
    * Fields left out of the map are described as replaced, not merged. The response returns the
    * resulting object, and a DialNumberChangedEvent carries both the old and new versions.
    */
   @Command( value = CMD_UPDATEDIALNUMBER, parameters = {"dialNumber"} )
   ClientFuture<UpdateDialNumberResponse>
         updateDialNumber(
               java.util.Map<String,Object> dialNumber);

   /**
    * Fired when a dial number is added to the system.
    */
   
   class DialNumberAddedEvent extends ClientEvent 
   {
      /**
       * The constructors always use this NAME as the event type. The string must stay equal to
       * NAMESPACE followed by ":DialNumberAdded".
       */
      public static final String NAME = "tel:DialNumberAdded";

      /**
       * The added DialNumber object.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given source address.
       */
      public DialNumberAddedEvent(String sourceAddress) 
      {
         super(NAME,sourceAddress);
      }

      /**
       * Creates a new event with the given source address and attributes map.
       */
      public DialNumberAddedEvent(String sourceAddress, Map<String,Object> attributes) 
      {
         // The caller's map goes to super as given. The copy constructor is different: it builds a
         // new HashMap first. If the map passed here is later changed by the caller, that change
         // is not isolated by this class.
         super(NAME,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public DialNumberAddedEvent(ClientEvent event) 
      {
         // The type is always forced to NAME, whatever the source event's type was, so wrapping
         // any ClientEvent gives a DialNumberAddedEvent. The HashMap is a shallow copy of the
         // source's attributes. Adding or removing keys on one map does not touch the other, but
         // nested DialNumber maps are shared by both events. If getAttributes() returns null, the
         // HashMap constructor throws NullPointerException.
         super(NAME,event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The added DialNumber object.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         // The unchecked cast only checks that the value is a Map. Keys and values inside it are
         // not checked, so a wrong-typed entry fails only where it is used. A non-Map value under
         // dialNumber throws ClassCastException here. A null value casts to null.
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }


   }

   /**
    * Fired when a dial number is removed from the system.
    */
   
   class DialNumberRemovedEvent extends ClientEvent 
   {
      /**
       * Always used as the event type by the constructors. It must stay equal to NAMESPACE
       * followed by ":DialNumberRemoved".
       */
      public static final String NAME = "tel:DialNumberRemoved";

      /**
       * The removed DialNumber object.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given source address.
       */
      public DialNumberRemovedEvent(String sourceAddress) 
      {
         super(NAME,sourceAddress);
      }

      /**
       * Creates a new event with the given source address and attributes map.
       */
      public DialNumberRemovedEvent(String sourceAddress, Map<String,Object> attributes) 
      {
         super(NAME,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public DialNumberRemovedEvent(ClientEvent event) 
      {
         // The type is forced to NAME. The attributes go into a new HashMap that is a shallow
         // copy: the nested DialNumber map stays shared with the source event.
         super(NAME,event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The removed DialNumber object.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }


   }

   /**
    * Fired when a dial number is assigned.
    */
   
   class DialNumberAssignedEvent extends ClientEvent 
   {
      /**
       * Always used as the event type by the constructors. It must stay equal to NAMESPACE
       * followed by ":DialNumberAssigned".
       */
      public static final String NAME = "tel:DialNumberAssigned";

      /**
       * The assigned DialNumber object.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given source address.
       */
      public DialNumberAssignedEvent(String sourceAddress) 
      {
         super(NAME,sourceAddress);
      }

      /**
       * Creates a new event with the given source address and attributes map.
       */
      public DialNumberAssignedEvent(String sourceAddress, Map<String,Object> attributes) 
      {
         super(NAME,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public DialNumberAssignedEvent(ClientEvent event) 
      {
         // The type is forced to NAME. The HashMap copy is shallow, so the nested DialNumber map
         // stays shared with the source event.
         super(NAME,event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The assigned DialNumber object.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }


   }

   /**
    * Fired when a dial number is unassigned.
    */
   
   class DialNumberUnassignedEvent extends ClientEvent 
   {
      /**
       * Always used as the event type by the constructors. It must stay equal to NAMESPACE
       * followed by ":DialNumberUnassigned".
       */
      public static final String NAME = "tel:DialNumberUnassigned";

      /**
       * The unassigned DialNumber object.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given source address.
       */
      public DialNumberUnassignedEvent(String sourceAddress) 
      {
         super(NAME,sourceAddress);
      }

      /**
       * Creates a new event with the given source address and attributes map.
       */
      public DialNumberUnassignedEvent(String sourceAddress, Map<String,Object> attributes) 
      {
         super(NAME,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public DialNumberUnassignedEvent(ClientEvent event) 
      {
         // The type is forced to NAME. The HashMap copy is shallow, so the nested DialNumber map
         // stays shared with the source event.
         super(NAME,event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The unassigned DialNumber object.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }


   }

   /**
    * Fired when a dial number is modified.
    */
   
   class DialNumberChangedEvent extends ClientEvent 
   {
      /**
       * The changed event is the only one here with two payloads, oldDialNumber and newDialNumber.
       * The others each carry a single dialNumber.
       */
      public static final String NAME = "tel:DialNumberChanged";

      /**
       * The 'old' DialNumber object prior to modification.
       * Field type: DialNumber
       */
      public static final String ATTR_OLDDIALNUMBER = "oldDialNumber";

      /**
       * The attribute type for oldDialNumber
       */
      public static final AttributeType TYPE_OLDDIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * The updated DialNumber object.
       * Field type: DialNumber
       */
      public static final String ATTR_NEWDIALNUMBER = "newDialNumber";

      /**
       * The attribute type for newDialNumber
       */
      public static final AttributeType TYPE_NEWDIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given source address.
       */
      public DialNumberChangedEvent(String sourceAddress) 
      {
         super(NAME,sourceAddress);
      }

      /**
       * Creates a new event with the given source address and attributes map.
       */
      public DialNumberChangedEvent(String sourceAddress, Map<String,Object> attributes) 
      {
         super(NAME,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public DialNumberChangedEvent(ClientEvent event) 
      {
         // The type is forced to NAME. The HashMap copy is shallow, so the old and new DialNumber
         // maps are both shared with the source event.
         super(NAME,event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the newDialNumber field value.<p>
       * 
       * The updated DialNumber object.
       * @return The field value for newDialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getNewDialNumber() 
      {
         // The state after the change. Compare it with getOldDialNumber to see which fields
         // changed.
         return (Map<String,Object>) getAttribute(ATTR_NEWDIALNUMBER);
      }

      /**
       * Gets the oldDialNumber field value.<p>
       * 
       * The 'old' DialNumber object prior to modification.
       * @return The field value for oldDialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getOldDialNumber() 
      {
         // The state before the change. The two maps come from separate attributes, so both are
         // present together only if the event carries both keys.
         return (Map<String,Object>) getAttribute(ATTR_OLDDIALNUMBER);
      }


   }

   /**
    * Fired when a DTMF tone is received.
    */
   
   class DTMFToneReceivedEvent extends ClientEvent 
   {
      /**
       * Always used as the event type by the constructors. It must stay equal to NAMESPACE
       * followed by ":DTMFToneReceived".
       */
      public static final String NAME = "tel:DTMFToneReceived";

      /**
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * Field type: string
       */
      public static final String ATTR_CALLINGID = "callingId";

      /**
       * The attribute type for callingId
       */
      public static final AttributeType TYPE_CALLINGID =
            AttributeTypes.parse("string");

      /**
       * The dial pad key (0-9, *, #) pressed.
       * Field type: string
       */
      public static final String ATTR_DIGIT = "digit";

      /**
       * The attribute type for digit
       */
      public static final AttributeType TYPE_DIGIT =
            AttributeTypes.parse("string");

      /**
       * Duration in milliseconds.
       * Field type: int
       */
      public static final String ATTR_DURATION = "duration";

      /**
       * The attribute type for duration
       */
      public static final AttributeType TYPE_DURATION =
            AttributeTypes.parse("int");

      /**
       * Creates a new event with the given source address.
       */
      public DTMFToneReceivedEvent(String sourceAddress) 
      {
         super(NAME,sourceAddress);
      }

      /**
       * Creates a new event with the given source address and attributes map.
       */
      public DTMFToneReceivedEvent(String sourceAddress, Map<String,Object> attributes) 
      {
         super(NAME,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public DTMFToneReceivedEvent(ClientEvent event) 
      {
         // The type is forced to NAME. Attributes are copied into a new HashMap; the string and
         // Integer values can be shared between events.
         super(NAME,event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the callingId field value.<p>
       * 
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * @return The field value for callingId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getCallingId() 
      {
         // The cast is to String; a value of any other type under callingId throws
         // ClassCastException. The ID matches the one from MakeCallResponse, which tells which
         // call the tone belongs to.
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * Gets the digit field value.<p>
       * 
       * The dial pad key (0-9, *, #) pressed.
       * @return The field value for digit (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getDigit() 
      {
         // The value is a single dial-pad key: 0 to 9, * or #.
         return (String) getAttribute(ATTR_DIGIT);
      }

      /**
       * Gets the duration field value.<p>
       * 
       * Duration in milliseconds.
       * @return The field value for duration (type: int)
       */
      @SuppressWarnings("unchecked")
      public Integer getDuration() 
      {
         // Milliseconds, cast to Integer. A Long stored under duration throws ClassCastException
         // instead of being narrowed. Unlike the request, this event declares no default value.
         return (Integer) getAttribute(ATTR_DURATION);
      }


   }

   /**
    * Add a dial number. A dial number represents the dial-able endpoint registered with a PBX/call manager.
    */
   
   class AddDialNumberRequest extends ClientRequest 
   {
      public static final String NAME = "tel:AddDialNumber";

      public static final int SINCE_API = 1;

      /**
       * A DialNumber object describing the new dial number. The 'number' attribute of this object must be unique within the Organization identified by 'organizationId'.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new request for this command.
       */
      public AddDialNumberRequest()
      {
         // The command is fixed to NAME at construction. NAME equals CMD_ADDDIALNUMBER, so both
         // must change together.
         setCommand(NAME);
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * A DialNumber object describing the new dial number. The 'number' attribute of this object must be unique within the Organization identified by 'organizationId'.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }

      /**
       * Sets the dialNumber field value.
       * @param dialNumber The value for the field.  (Type: DialNumber)
       * @see #getDialNumber()
       */
      public void setDialNumber(Map<String,Object> dialNumber) 
      {
         // The number inside this map must be unique within the Organization given by its
         // organizationId. The map is stored by reference as given.
         setAttribute(ATTR_DIALNUMBER,dialNumber);
      }

   }

   /**
    * Response to AddDialNumber. The constructors take the event type as a parameter instead of
    * using NAME, so NAME is only there for callers to compare against.
    */
   class AddDialNumberResponse extends ClientEvent 
   {
      public static final String NAME = "tel:AddDialNumberResponse";

      /**
       * The DialNumber object just added.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public AddDialNumberResponse(String type,String sourceAddress) 
      {
         // The type is not checked against NAME; callers must pass tel:AddDialNumberResponse
         // themselves.
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public AddDialNumberResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public AddDialNumberResponse(ClientEvent event) 
      {
         // Unlike the event classes, which force their own NAME, response copies keep
         // event.getType(). Nothing checks that the type equals tel:AddDialNumberResponse, so any
         // event can be wrapped, and the getter returns whatever sits under the dialNumber key.
         // The attribute map is copied shallowly into a new HashMap, as in the event copy
         // constructors.
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The DialNumber object just added.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         // The added DialNumber as the service stored it, which may include fields the request map
         // did not set.
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }


   }

   /**
    * Update a dial number.
    */
   
   class UpdateDialNumberRequest extends ClientRequest 
   {
      public static final String NAME = "tel:UpdateDialNumber";

      public static final int SINCE_API = 1;

      /**
       * The DialNumber object that updates/replaces the dial number with the same ID as this one.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new request for this command.
       */
      public UpdateDialNumberRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_UPDATEDIALNUMBER.
         setCommand(NAME);
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The DialNumber object that updates/replaces the dial number with the same ID as this one.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }

      /**
       * Sets the dialNumber field value.
       * @param dialNumber The value for the field.  (Type: DialNumber)
       * @see #getDialNumber()
       */
      public void setDialNumber(Map<String,Object> dialNumber) 
      {
         // The map replaces the stored dial number with the same ID, so it must carry that ID. It
         // is stored by reference as given.
         setAttribute(ATTR_DIALNUMBER,dialNumber);
      }

   }

   class UpdateDialNumberResponse extends ClientEvent 
   {
      public static final String NAME = "tel:UpdateDialNumberResponse";

      /**
       * The updated DialNumber object.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public UpdateDialNumberResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public UpdateDialNumberResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public UpdateDialNumberResponse(ClientEvent event) 
      {
         // Keeps the source event's type. The attribute map is copied shallowly, so the nested
         // DialNumber map is shared.
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The updated DialNumber object.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }


   }

   /**
    * Remove a dial number.
    */
   
   class RemoveDialNumberRequest extends ClientRequest 
   {
      public static final String NAME = "tel:RemoveDialNumber";

      public static final int SINCE_API = 1;

      /**
       * The ID of the Organization that the DialNumber should be removed from. When not specified, the default organization is implied.
       * Field type: string
       */
      public static final String ATTR_ORGANIZATIONID = "organizationId";

      /**
       * The attribute type for organizationId
       */
      public static final AttributeType TYPE_ORGANIZATIONID =
            AttributeTypes.parse("string");

      /**
       * The 'number' value of the DialNumber that should be removed.
       * Field type: string
       */
      public static final String ATTR_NUMBER = "number";

      /**
       * The attribute type for number
       */
      public static final AttributeType TYPE_NUMBER =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public RemoveDialNumberRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_REMOVEDIALNUMBER.
         setCommand(NAME);
      }

      /**
       * Gets the number field value.<p>
       * 
       * The 'number' value of the DialNumber that should be removed.
       * @return The field value for number (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getNumber() 
      {
         return (String) getAttribute(ATTR_NUMBER);
      }

      /**
       * Gets the organizationId field value.<p>
       * 
       * The ID of the Organization that the DialNumber should be removed from. When not specified, the default organization is implied.
       * @return The field value for organizationId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getOrganizationId() 
      {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }

      /**
       * Sets the number field value.
       * @param number The value for the field.  (Type: string)
       * @see #getNumber()
       */
      public void setNumber(String number) 
      {
         // The 'number' value of the dial number to remove; together with organizationId it
         // identifies the dial number.
         setAttribute(ATTR_NUMBER,number);
      }

      /**
       * Sets the organizationId field value.
       * @param organizationId The value for the field.  (Type: string)
       * @see #getOrganizationId()
       */
      public void setOrganizationId(String organizationId) 
      {
         // Leave this null to mean the default organization, per the definition.
         setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }

   }

   class RemoveDialNumberResponse extends ClientEvent 
   {
      public static final String NAME = "tel:RemoveDialNumberResponse";

      /**
       * True if the DialNumber was successfully removed, false otherwise.
       * Field type: boolean
       */
      public static final String ATTR_SUCCESS = "success";

      /**
       * The attribute type for success
       */
      public static final AttributeType TYPE_SUCCESS =
            AttributeTypes.parse("boolean");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public RemoveDialNumberResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public RemoveDialNumberResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public RemoveDialNumberResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the success field value.<p>
       * 
       * True if the DialNumber was successfully removed, false otherwise.
       * @return The field value for success (type: boolean)
       */
      @SuppressWarnings("unchecked")
      public Boolean getSuccess() 
      {
         // The result is a boxed Boolean. If no value is present, assigning it to a primitive
         // boolean throws NullPointerException on unboxing. Compare it with
         // Boolean.TRUE.equals(...) instead.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }


   }

   /**
    * Find a dial number.
    */
   
   class FindDialNumberRequest extends ClientRequest 
   {
      public static final String NAME = "tel:FindDialNumber";

      /**
       * FindDialNumberRequest has SINCE_API 5, while the add, update and remove requests have 1.
       */
      public static final int SINCE_API = 5;

      /**
       * The ID of the Organization that the DialNumber. When not specified, the default organization is implied.
       * Field type: string
       */
      public static final String ATTR_ORGANIZATIONID = "organizationId";

      /**
       * The attribute type for organizationId
       */
      public static final AttributeType TYPE_ORGANIZATIONID =
            AttributeTypes.parse("string");

      /**
       * The 'number' value of the DialNumber.
       * Field type: string
       */
      public static final String ATTR_NUMBER = "number";

      /**
       * The attribute type for number
       */
      public static final AttributeType TYPE_NUMBER =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public FindDialNumberRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_FINDDIALNUMBER.
         setCommand(NAME);
      }

      /**
       * Gets the number field value.<p>
       * 
       * The 'number' value of the DialNumber.
       * @return The field value for number (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getNumber() 
      {
         return (String) getAttribute(ATTR_NUMBER);
      }

      /**
       * Gets the organizationId field value.<p>
       * 
       * The ID of the Organization that the DialNumber. When not specified, the default organization is implied.
       * @return The field value for organizationId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getOrganizationId() 
      {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }

      /**
       * Sets the number field value.
       * @param number The value for the field.  (Type: string)
       * @see #getNumber()
       */
      public void setNumber(String number) 
      {
         // The lookup key within the Organization; together with organizationId it identifies one
         // dial number.
         setAttribute(ATTR_NUMBER,number);
      }

      /**
       * Sets the organizationId field value.
       * @param organizationId The value for the field.  (Type: string)
       * @see #getOrganizationId()
       */
      public void setOrganizationId(String organizationId) 
      {
         // A null value means the default organization, per the definition.
         setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }

   }

   class FindDialNumberResponse extends ClientEvent 
   {
      public static final String NAME = "tel:FindDialNumberResponse";

      /**
       * The DialNumber object.
       * Field type: DialNumber
       */
      public static final String ATTR_DIALNUMBER = "dialNumber";

      /**
       * The attribute type for dialNumber
       */
      public static final AttributeType TYPE_DIALNUMBER =
            AttributeTypes.parse("DialNumber");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public FindDialNumberResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public FindDialNumberResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public FindDialNumberResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumber field value.<p>
       * 
       * The DialNumber object.
       * @return The field value for dialNumber (type: DialNumber)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getDialNumber() 
      {
         // Cast to Map only; the entries inside are not checked. Non-Map content under the key
         // throws ClassCastException here.
         return (Map<String,Object>) getAttribute(ATTR_DIALNUMBER);
      }


   }

   /**
    * Assign a dial number to an addressable entity.
    */
   
   class AssignDialNumberRequest extends ClientRequest 
   {
      public static final String NAME = "tel:AssignDialNumber";

      public static final int SINCE_API = 1;

      /**
       * The ID of the DialNumber to be assigned.
       * Field type: string
       */
      public static final String ATTR_DIALNUMBERID = "dialNumberId";

      /**
       * The attribute type for dialNumberId
       */
      public static final AttributeType TYPE_DIALNUMBERID =
            AttributeTypes.parse("string");

      /**
       * The address of the Person or Channel to which the dial number should be assigned.
       * Field type: string
       */
      public static final String ATTR_ENTITYADDRESS = "entityAddress";

      /**
       * The attribute type for entityAddress
       */
      public static final AttributeType TYPE_ENTITYADDRESS =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public AssignDialNumberRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_ASSIGNDIALNUMBER.
         setCommand(NAME);
      }

      /**
       * Gets the dialNumberId field value.<p>
       * 
       * The ID of the DialNumber to be assigned.
       * @return The field value for dialNumberId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getDialNumberId() 
      {
         return (String) getAttribute(ATTR_DIALNUMBERID);
      }

      /**
       * Gets the entityAddress field value.<p>
       * 
       * The address of the Person or Channel to which the dial number should be assigned.
       * @return The field value for entityAddress (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getEntityAddress() 
      {
         return (String) getAttribute(ATTR_ENTITYADDRESS);
      }

      /**
       * Sets the dialNumberId field value.
       * @param dialNumberId The value for the field.  (Type: string)
       * @see #getDialNumberId()
       */
      public void setDialNumberId(String dialNumberId) 
      {
         // This is the dial number's ID, not its 'number' value. Remove and find take the 'number'
         // value instead.
         setAttribute(ATTR_DIALNUMBERID,dialNumberId);
      }

      /**
       * Sets the entityAddress field value.
       * @param entityAddress The value for the field.  (Type: string)
       * @see #getEntityAddress()
       */
      public void setEntityAddress(String entityAddress) 
      {
         // The address of the Person or Channel that receives the dial number.
         setAttribute(ATTR_ENTITYADDRESS,entityAddress);
      }

   }

   class AssignDialNumberResponse extends ClientEvent 
   {
      public static final String NAME = "tel:AssignDialNumberResponse";

      /**
       * True if the DialNumber was successfully assigned, false otherwise.
       * Field type: boolean
       */
      public static final String ATTR_SUCCESS = "success";

      /**
       * The attribute type for success
       */
      public static final AttributeType TYPE_SUCCESS =
            AttributeTypes.parse("boolean");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public AssignDialNumberResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public AssignDialNumberResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public AssignDialNumberResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the success field value.<p>
       * 
       * True if the DialNumber was successfully assigned, false otherwise.
       * @return The field value for success (type: boolean)
       */
      @SuppressWarnings("unchecked")
      public Boolean getSuccess() 
      {
         // Boxed Boolean: unboxing a null into a primitive boolean throws NullPointerException.
         // Per the definition, false means the assignment did not take place.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }


   }

   /**
    * Unassign a dial number.
    */
   
   class UnassignDialNumberRequest extends ClientRequest 
   {
      public static final String NAME = "tel:UnassignDialNumber";

      public static final int SINCE_API = 1;

      /**
       * The ID of the DialNumber to be unassigned.
       * Field type: string
       */
      public static final String ATTR_DIALNUMBERID = "dialNumberId";

      /**
       * The attribute type for dialNumberId
       */
      public static final AttributeType TYPE_DIALNUMBERID =
            AttributeTypes.parse("string");

      /**
       * The address of the Person or Channel to which the dial number is presently assigned.
       * Field type: string
       */
      public static final String ATTR_ENTITYADDRESS = "entityAddress";

      /**
       * The attribute type for entityAddress
       */
      public static final AttributeType TYPE_ENTITYADDRESS =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public UnassignDialNumberRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_UNASSIGNDIALNUMBER.
         setCommand(NAME);
      }

      /**
       * Gets the dialNumberId field value.<p>
       * 
       * The ID of the DialNumber to be unassigned.
       * @return The field value for dialNumberId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getDialNumberId() 
      {
         return (String) getAttribute(ATTR_DIALNUMBERID);
      }

      /**
       * Gets the entityAddress field value.<p>
       * 
       * The address of the Person or Channel to which the dial number is presently assigned.
       * @return The field value for entityAddress (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getEntityAddress() 
      {
         return (String) getAttribute(ATTR_ENTITYADDRESS);
      }

      /**
       * Sets the dialNumberId field value.
       * @param dialNumberId The value for the field.  (Type: string)
       * @see #getDialNumberId()
       */
      public void setDialNumberId(String dialNumberId) 
      {
         // The dial number's ID, the same key used for assigning it.
         setAttribute(ATTR_DIALNUMBERID,dialNumberId);
      }

      /**
       * Sets the entityAddress field value.
       * @param entityAddress The value for the field.  (Type: string)
       * @see #getEntityAddress()
       */
      public void setEntityAddress(String entityAddress) 
      {
         // Must be the address the dial number is currently assigned to.
         setAttribute(ATTR_ENTITYADDRESS,entityAddress);
      }

   }

   class UnassignDialNumberResponse extends ClientEvent 
   {
      public static final String NAME = "tel:UnassignDialNumberResponse";

      /**
       * True if the DialNumber was successfully unassigned, false otherwise.
       * Field type: boolean
       */
      public static final String ATTR_SUCCESS = "success";

      /**
       * The attribute type for success
       */
      public static final AttributeType TYPE_SUCCESS =
            AttributeTypes.parse("boolean");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public UnassignDialNumberResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public UnassignDialNumberResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public UnassignDialNumberResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the success field value.<p>
       * 
       * True if the DialNumber was successfully unassigned, false otherwise.
       * @return The field value for success (type: boolean)
       */
      @SuppressWarnings("unchecked")
      public Boolean getSuccess() 
      {
         // Boxed Boolean; a null result throws NullPointerException if auto-unboxed. false means
         // the dial number was not unassigned.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }


   }

   /**
    * Page dial numbers. This method is used to enumerate all DialNumbers defined in the system. Because the set of DialNumbers may be very large this service acts as a generating function, returning a sequence of DialNumber 'pages' similar to a database cursor.
    */
   
   class PageDialNumbersRequest extends ClientRequest 
   {
      public static final String NAME = "tel:PageDialNumbers";

      public static final int SINCE_API = 1;

      /**
       * The maximum number of DialNumbers to be returned within a page of results.
       * Field type: int
       */
      public static final String ATTR_LIMIT = "limit";

      /**
       * The attribute type for limit
       */
      public static final AttributeType TYPE_LIMIT =
            AttributeTypes.parse("int");

      /**
       * The limit attribute's minimum value (if numeric)
       */
      public static final int ATTR_LIMIT_MIN = 1;

      /**
       * A token representing the 'page' of DialNumbers to retrieve. When empty, the first page of DialNumbers is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.
       * Field type: string
       */
      public static final String ATTR_TOKEN = "token";

      /**
       * The attribute type for token
       */
      public static final AttributeType TYPE_TOKEN =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public PageDialNumbersRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_PAGEDIALNUMBERS.
         setCommand(NAME);
      }

      /**
       * Gets the limit field value.<p>
       * 
       * The maximum number of DialNumbers to be returned within a page of results.
       * @return The field value for limit (type: int)
       */
      @SuppressWarnings("unchecked")
      public Integer getLimit() 
      {
         return (Integer) getAttribute(ATTR_LIMIT);
      }

      /**
       * Gets the token field value.<p>
       * 
       * A token representing the 'page' of DialNumbers to retrieve. When empty, the first page of DialNumbers is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.
       * @return The field value for token (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getToken() 
      {
         return (String) getAttribute(ATTR_TOKEN);
      }

      /**
       * Sets the limit field value.
       * @param limit The value for the field.  (Type: int)
       * @see #getLimit()
       */
      public void setLimit(Integer limit) 
      {
         // ATTR_LIMIT_MIN = 1 is declared but not checked here, so setLimit(0) or a negative value
         // is stored as given. The limit caps how many DialNumbers one page may hold.
         setAttribute(ATTR_LIMIT,limit);
      }

      /**
       * Sets the token field value.
       * @param token The value for the field.  (Type: string)
       * @see #getToken()
       */
      public void setToken(String token) 
      {
         // Use an empty token for the first page. For later pages, pass the nextToken from the
         // previous PageDialNumbersResponse without changing it.
         setAttribute(ATTR_TOKEN,token);
      }

   }

   class PageDialNumbersResponse extends ClientEvent 
   {
      public static final String NAME = "tel:PageDialNumbersResponse";

      /**
       * A token representing the next page of DialNumbers in the sequence.
       * Field type: string
       */
      public static final String ATTR_NEXTTOKEN = "nextToken";

      /**
       * The attribute type for nextToken
       */
      public static final AttributeType TYPE_NEXTTOKEN =
            AttributeTypes.parse("string");

      /**
       * An array of DialNumbers comprising the current page.
       * Field type: list&lt;DialNumber&gt;
       */
      public static final String ATTR_DIALNUMBERS = "dialNumbers";

      /**
       * The attribute type for dialNumbers
       */
      public static final AttributeType TYPE_DIALNUMBERS =
            AttributeTypes.parse("list<DialNumber>");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public PageDialNumbersResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public PageDialNumbersResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public PageDialNumbersResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumbers field value.<p>
       * 
       * An array of DialNumbers comprising the current page.
       * @return The field value for dialNumbers (type: list&lt;DialNumber&gt;)
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getDialNumbers() 
      {
         // The cast checks only that the value is a List. Its elements are not checked, so an
         // entry that is not a Map throws ClassCastException when it is read, not here.
         return (List<Map<String,Object>>) getAttribute(ATTR_DIALNUMBERS);
      }

      /**
       * Gets the nextToken field value.<p>
       * 
       * A token representing the next page of DialNumbers in the sequence.
       * @return The field value for nextToken (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getNextToken() 
      {
         // Feed this value into setToken on the next PageDialNumbersRequest to continue the
         // sequence from where this page ended.
         return (String) getAttribute(ATTR_NEXTTOKEN);
      }


   }

   /**
    * List all dial numbers assigned to a given registrar. Because the set of DialNumbers associated with a Registrar may be very large this service acts as a generating function, returning a sequence of DialNumber 'pages' similar to a database cursor.
    */
   
   class PageDialNumbersForRegistrarRequest extends ClientRequest 
   {
      public static final String NAME = "tel:PageDialNumbersForRegistrar";

      /**
       * SINCE_API is 2 for the registrar variant and 1 for PageDialNumbersRequest.
       */
      public static final int SINCE_API = 2;

      /**
       * The ID of the Registrar whose DialNumbers should be retrieved.
       * Field type: string
       */
      public static final String ATTR_REGISTRARID = "registrarId";

      /**
       * The attribute type for registrarId
       */
      public static final AttributeType TYPE_REGISTRARID =
            AttributeTypes.parse("string");

      /**
       * The maximum number of DialNumbers to be returned within a page of results.
       * Field type: int
       */
      public static final String ATTR_LIMIT = "limit";

      /**
       * The attribute type for limit
       */
      public static final AttributeType TYPE_LIMIT =
            AttributeTypes.parse("int");

      /**
       * The limit attribute's minimum value (if numeric)
       */
      public static final int ATTR_LIMIT_MIN = 1;

      /**
       * A token representing the 'page' of DialNumbers to retrieve. When empty, the first page of DialNumbers is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.
       * Field type: string
       */
      public static final String ATTR_TOKEN = "token";

      /**
       * The attribute type for token
       */
      public static final AttributeType TYPE_TOKEN =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public PageDialNumbersForRegistrarRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_PAGEDIALNUMBERSFORREGISTRAR.
         setCommand(NAME);
      }

      /**
       * Gets the limit field value.<p>
       * 
       * The maximum number of DialNumbers to be returned within a page of results.
       * @return The field value for limit (type: int)
       */
      @SuppressWarnings("unchecked")
      public Integer getLimit() 
      {
         return (Integer) getAttribute(ATTR_LIMIT);
      }

      /**
       * Gets the registrarId field value.<p>
       * 
       * The ID of the Registrar whose DialNumbers should be retrieved.
       * @return The field value for registrarId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getRegistrarId() 
      {
         return (String) getAttribute(ATTR_REGISTRARID);
      }

      /**
       * Gets the token field value.<p>
       * 
       * A token representing the 'page' of DialNumbers to retrieve. When empty, the first page of DialNumbers is returned. For subsequent pages, provide the 'nextToken' returned from the previous response.
       * @return The field value for token (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getToken() 
      {
         return (String) getAttribute(ATTR_TOKEN);
      }

      /**
       * Sets the limit field value.
       * @param limit The value for the field.  (Type: int)
       * @see #getLimit()
       */
      public void setLimit(Integer limit) 
      {
         // ATTR_LIMIT_MIN = 1 is not checked by this setter; the value is stored unchanged.
         setAttribute(ATTR_LIMIT,limit);
      }

      /**
       * Sets the registrarId field value.
       * @param registrarId The value for the field.  (Type: string)
       * @see #getRegistrarId()
       */
      public void setRegistrarId(String registrarId) 
      {
         // Limits the pages to dial numbers of this registrar.
         setAttribute(ATTR_REGISTRARID,registrarId);
      }

      /**
       * Sets the token field value.
       * @param token The value for the field.  (Type: string)
       * @see #getToken()
       */
      public void setToken(String token) 
      {
         // An empty token starts at the first page. For later pages, pass the nextToken from the
         // previous PageDialNumbersForRegistrarResponse.
         setAttribute(ATTR_TOKEN,token);
      }

   }

   class PageDialNumbersForRegistrarResponse extends ClientEvent 
   {
      public static final String NAME = "tel:PageDialNumbersForRegistrarResponse";

      /**
       * A token representing the next page of DialNumbers in the sequence.
       * Field type: string
       */
      public static final String ATTR_NEXTTOKEN = "nextToken";

      /**
       * The attribute type for nextToken
       */
      public static final AttributeType TYPE_NEXTTOKEN =
            AttributeTypes.parse("string");

      /**
       * An array of DialNumbers comprising the current page.
       * Field type: list&lt;DialNumber&gt;
       */
      public static final String ATTR_DIALNUMBERS = "dialNumbers";

      /**
       * The attribute type for dialNumbers
       */
      public static final AttributeType TYPE_DIALNUMBERS =
            AttributeTypes.parse("list<DialNumber>");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public PageDialNumbersForRegistrarResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public PageDialNumbersForRegistrarResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public PageDialNumbersForRegistrarResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumbers field value.<p>
       * 
       * An array of DialNumbers comprising the current page.
       * @return The field value for dialNumbers (type: list&lt;DialNumber&gt;)
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getDialNumbers() 
      {
         // The cast checks only that the value is a List; an element that is not a Map fails when
         // it is read.
         return (List<Map<String,Object>>) getAttribute(ATTR_DIALNUMBERS);
      }

      /**
       * Gets the nextToken field value.<p>
       * 
       * A token representing the next page of DialNumbers in the sequence.
       * @return The field value for nextToken (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getNextToken() 
      {
         // Pass this value to setToken on the next registrar page request.
         return (String) getAttribute(ATTR_NEXTTOKEN);
      }


   }

   /**
    * Page all channels assigned a dial number.
    */
   
   class PageChannelsWithDialNumberRequest extends ClientRequest 
   {
      public static final String NAME = "tel:PageChannelsWithDialNumber";

      /**
       * SINCE_API is 5 here, the same as FindDialNumberRequest.
       */
      public static final int SINCE_API = 5;

      /**
       * The ID of the Organization that channels belong to.
       * Field type: string
       */
      public static final String ATTR_ORGANIZATIONID = "organizationId";

      /**
       * The attribute type for organizationId
       */
      public static final AttributeType TYPE_ORGANIZATIONID =
            AttributeTypes.parse("string");

      /**
       * The page number to retrieve. When not specified, 0 will be used.
       * Field type: int
       */
      public static final String ATTR_PAGENUMBER = "pageNumber";

      /**
       * The attribute type for pageNumber
       */
      public static final AttributeType TYPE_PAGENUMBER =
            AttributeTypes.parse("int");

      /**
       * The pageNumber attribute's default value, if applicable
       */
      public static final int ATTR_PAGENUMBER_DEFAULT = 0;

      /**
       * The pageNumber attribute's minimum value (if numeric)
       */
      public static final int ATTR_PAGENUMBER_MIN = 0;

      /**
       * The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.
       * Field type: int
       */
      public static final String ATTR_PAGESIZE = "pageSize";

      /**
       * The attribute type for pageSize
       */
      public static final AttributeType TYPE_PAGESIZE =
            AttributeTypes.parse("int");

      /**
       * The pageSize attribute's default value, if applicable
       */
      public static final int ATTR_PAGESIZE_DEFAULT = 10;

      /**
       * The pageSize attribute's minimum value (if numeric)
       */
      public static final int ATTR_PAGESIZE_MIN = 1;

      /**
       * An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).
       * Field type: list&lt;SortOrder&gt;
       */
      public static final String ATTR_SORTORDER = "sortOrder";

      /**
       * The attribute type for sortOrder
       */
      public static final AttributeType TYPE_SORTORDER =
            AttributeTypes.parse("list<SortOrder>");

      /**
       * Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned
       * Field type: boolean
       */
      public static final String ATTR_FULLMODEL = "fullModel";

      /**
       * The attribute type for fullModel
       */
      public static final AttributeType TYPE_FULLMODEL =
            AttributeTypes.parse("boolean");

      /**
       * The fullModel attribute's default value, if applicable
       */
      public static final boolean ATTR_FULLMODEL_DEFAULT = false;

      /**
       * Creates a new request for this command.
       */
      public PageChannelsWithDialNumberRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_PAGECHANNELSWITHDIALNUMBER.
         setCommand(NAME);
      }

      /**
       * Gets the organizationId field value.<p>
       * 
       * The ID of the Organization that channels belong to.
       * @return The field value for organizationId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getOrganizationId() 
      {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }

      /**
       * Gets the pageNumber field value.<p>
       * 
       * The page number to retrieve. When not specified, 0 will be used.
       * @return The field value for pageNumber (type: int)
       */
      @SuppressWarnings("unchecked")
      public Integer getPageNumber() 
      {
         // Returns what was set, with no default applied: an unset pageNumber does not come back
         // as 0 from this getter.
         return (Integer) getAttribute(ATTR_PAGENUMBER);
      }

      /**
       * Gets the pageSize field value.<p>
       * 
       * The size (in number of Channel entities) to retrieve. When not specified, 10 will be used.
       * @return The field value for pageSize (type: int)
       */
      @SuppressWarnings("unchecked")
      public Integer getPageSize() 
      {
         // Returns what was set, with no default applied: an unset pageSize does not come back as
         // 10 from this getter.
         return (Integer) getAttribute(ATTR_PAGESIZE);
      }

      /**
       * Gets the sortOrder field value.<p>
       * 
       * An array of SortOrder objects defining the order in which returned Channels will be enumerated. When two Channel entities are considered equal by the first SortOrder, the next SortOrder is used to order them (and so on).
       * @return The field value for sortOrder (type: list&lt;SortOrder&gt;)
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getSortOrder() 
      {
         // The cast checks only that the value is a List; the SortOrder map entries are not
         // checked.
         return (List<Map<String,Object>>) getAttribute(ATTR_SORTORDER);
      }

      /**
       * Sets the organizationId field value.
       * @param organizationId The value for the field.  (Type: string)
       * @see #getOrganizationId()
       */
      public void setOrganizationId(String organizationId) 
      {
         // Limits the channels to this Organization.
         setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }

      /**
       * Sets the pageNumber field value.
       * @param pageNumber The value for the field.  (Type: int)
       * @see #getPageNumber()
       */
      public void setPageNumber(Integer pageNumber) 
      {
         // Pages are zero-based: 0 is the first page. ATTR_PAGENUMBER_DEFAULT and
         // ATTR_PAGENUMBER_MIN, both 0, are not applied by this setter, so any Integer, including
         // null or a negative value, is stored as given.
         setAttribute(ATTR_PAGENUMBER,pageNumber);
      }

      /**
       * Sets the pageSize field value.
       * @param pageSize The value for the field.  (Type: int)
       * @see #getPageSize()
       */
      public void setPageSize(Integer pageSize) 
      {
         // ATTR_PAGESIZE_DEFAULT (10) and ATTR_PAGESIZE_MIN (1) are only declared; this setter
         // stores the value unchanged. Together with pageNumber, it sets the window: page 2 at
         // size 10 covers channels 20 to 29.
         setAttribute(ATTR_PAGESIZE,pageSize);
      }

      /**
       * Sets the sortOrder field value.
       * @param sortOrder The value for the field.  (Type: list&lt;SortOrder&gt;)
       * @see #getSortOrder()
       */
      public void setSortOrder(List<Map<String,Object>> sortOrder) 
      {
         // Order matters: the first SortOrder is the primary key, and each later one only orders
         // channels the earlier ones consider equal. An empty or null list leaves the order to the
         // service.
         setAttribute(ATTR_SORTORDER,sortOrder);
      }

      /**
       * Gets the fullModel field value.<p>
       * 
       * Indicator to return a list of channels as full objects or shortened version. By default false, which means a shortened version will be returned
       * @return The field value for fullModel (type: boolean)
       */
      @SuppressWarnings("unchecked")
      public Boolean getFullModel() 
      {
         // Returns the stored Boolean with no default applied; auto-unboxing a null result throws
         // NullPointerException.
         return (Boolean) getAttribute(ATTR_FULLMODEL);
      }

      /**
       * Sets the fullModel field value.
       * @param fullModel The value for the field.  (Type: boolean)
       * @see #getFullModel()
       */
      public void setFullModel(Boolean fullModel) 
      {
         // This flag chooses which response list is filled. false, the described default in
         // ATTR_FULLMODEL_DEFAULT, fills channels with ChannelDescriptor maps. true fills
         // channelModels with full Channel maps.
         setAttribute(ATTR_FULLMODEL,fullModel);
      }

   }

   /**
    * Response to PageChannelsWithDialNumber. The request's fullModel flag decides which list
    * carries the page. By the definition's descriptions, channels holds ChannelDescriptor maps
    * when fullModel is false, and channelModels holds Channel maps when it is true. The other list
    * is described as null, so callers must check fullModel before reading either getter.
    */
   class PageChannelsWithDialNumberResponse extends ClientEvent 
   {
      public static final String NAME = "tel:PageChannelsWithDialNumberResponse";

      /**
       * The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.
       * Field type: long
       */
      public static final String ATTR_TOTALCOUNT = "totalCount";

      /**
       * The attribute type for totalCount
       */
      public static final AttributeType TYPE_TOTALCOUNT =
            AttributeTypes.parse("long");

      /**
       * An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.
       * Field type: list&lt;ChannelDescriptor&gt;
       */
      public static final String ATTR_CHANNELS = "channels";

      /**
       * The attribute type for channels
       */
      public static final AttributeType TYPE_CHANNELS =
            AttributeTypes.parse("list<ChannelDescriptor>");

      /**
       * An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.
       * Field type: list&lt;Channel&gt;
       */
      public static final String ATTR_CHANNELMODELS = "channelModels";

      /**
       * The attribute type for channelModels
       */
      public static final AttributeType TYPE_CHANNELMODELS =
            AttributeTypes.parse("list<Channel>");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public PageChannelsWithDialNumberResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public PageChannelsWithDialNumberResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public PageChannelsWithDialNumberResponse(ClientEvent event) 
      {
         // Keeps the source event's type. The shallow HashMap copy shares both channel lists with
         // the source.
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the totalCount field value.<p>
       * 
       * The total number of Channel entities meeting the filter criteria. Divide this by the pageSize to determine the number of pages available.
       * @return The field value for totalCount (type: long)
       */
      @SuppressWarnings("unchecked")
      public Long getTotalCount() 
      {
         // The cast is to Long, so an Integer stored under totalCount throws ClassCastException
         // here instead of being widened. To get the page count, round the division up: 25
         // channels at pageSize 10 gives 25 / 10 = 2 by integer division, but (25 + 10 - 1) / 10 =
         // 3 pages. Page numbers are zero-based, so those pages are 0, 1 and 2.
         return (Long) getAttribute(ATTR_TOTALCOUNT);
      }

      /**
       * Gets the channels field value.<p>
       * 
       * An array containing the current page of ChannelDescriptor objects when fullModel is false.  If fullModel is true, this list will be null.
       * @return The field value for channels (type: list&lt;ChannelDescriptor&gt;)
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getChannels() 
      {
         // Holds ChannelDescriptor maps only when the request's fullModel was false or not given.
         // It is described as null when fullModel was true, so check for null before iterating.
         return (List<Map<String,Object>>) getAttribute(ATTR_CHANNELS);
      }

      /**
       * Gets the channelModels field value.<p>
       * 
       * An array containing the current page of Channel objects when fullModel is true.  If fullModelObject is false, this list will be null.
       * @return The field value for channelModels (type: list&lt;Channel&gt;)
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getChannelModels() 
      {
         // Holds full Channel maps only when the request's fullModel was true. Otherwise it is
         // described as null. The list cast does not check its elements, so a non-Map entry fails
         // only when it is read.
         return (List<Map<String,Object>>) getAttribute(ATTR_CHANNELMODELS);
      }


   }

   /**
    * Place a call to another Instant Connect user or PSTN number.
    */
   
   class MakeCallRequest extends ClientRequest 
   {
      public static final String NAME = "tel:MakeCall";

      /**
       * SINCE_API is 2, the same as EndCallRequest.
       */
      public static final int SINCE_API = 2;

      /**
       * When calling a dial number (i.e., an extension) the ID of the Organization that the DialNumber belongs to.
       * Field type: string
       */
      public static final String ATTR_ORGANIZATIONID = "organizationId";

      /**
       * The attribute type for organizationId
       */
      public static final AttributeType TYPE_ORGANIZATIONID =
            AttributeTypes.parse("string");

      /**
       * A CallDescriptor object describing the call to be placed (including information about the caller, callee and call type).
       * Field type: CallDescriptor
       */
      public static final String ATTR_CALLDESCRIPTOR = "callDescriptor";

      /**
       * The attribute type for callDescriptor
       */
      public static final AttributeType TYPE_CALLDESCRIPTOR =
            AttributeTypes.parse("CallDescriptor");

      /**
       * Creates a new request for this command.
       */
      public MakeCallRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_MAKECALL.
         setCommand(NAME);
      }

      /**
       * Gets the callDescriptor field value.<p>
       * 
       * A CallDescriptor object describing the call to be placed (including information about the caller, callee and call type).
       * @return The field value for callDescriptor (type: CallDescriptor)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getCallDescriptor() 
      {
         return (Map<String,Object>) getAttribute(ATTR_CALLDESCRIPTOR);
      }

      /**
       * Gets the organizationId field value.<p>
       * 
       * When calling a dial number (i.e., an extension) the ID of the Organization that the DialNumber belongs to.
       * @return The field value for organizationId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getOrganizationId() 
      {
         return (String) getAttribute(ATTR_ORGANIZATIONID);
      }

      /**
       * Sets the callDescriptor field value.
       * @param callDescriptor The value for the field.  (Type: CallDescriptor)
       * @see #getCallDescriptor()
       */
      public void setCallDescriptor(Map<String,Object> callDescriptor) 
      {
         // The map must describe the caller, the callee and the call type. It is stored by
         // reference as given.
         setAttribute(ATTR_CALLDESCRIPTOR,callDescriptor);
      }

      /**
       * Sets the organizationId field value.
       * @param organizationId The value for the field.  (Type: string)
       * @see #getOrganizationId()
       */
      public void setOrganizationId(String organizationId) 
      {
         // Needed when the callee is a dial number such as an extension, so the number can be
         // resolved within that Organization.
         setAttribute(ATTR_ORGANIZATIONID,organizationId);
      }

   }

   class MakeCallResponse extends ClientEvent 
   {
      public static final String NAME = "tel:MakeCallResponse";

      /**
       * A CallingPartyDescriptor that describes the person, channel or number that was called.
       * Field type: CallingPartyDescriptor
       */
      public static final String ATTR_CALLINGPARTY = "callingParty";

      /**
       * The attribute type for callingParty
       */
      public static final AttributeType TYPE_CALLINGPARTY =
            AttributeTypes.parse("CallingPartyDescriptor");

      /**
       * An ID that uniquely identifies this session throughout the lifecycle of the call./
       * Field type: string
       */
      public static final String ATTR_CALLINGID = "callingId";

      /**
       * The attribute type for callingId
       */
      public static final AttributeType TYPE_CALLINGID =
            AttributeTypes.parse("string");

      /**
       * A CallDescriptor object containing updated call state information.
       * Field type: CallDescriptor
       */
      public static final String ATTR_CALLDESCRIPTOR = "callDescriptor";

      /**
       * The attribute type for callDescriptor
       */
      public static final AttributeType TYPE_CALLDESCRIPTOR =
            AttributeTypes.parse("CallDescriptor");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public MakeCallResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public MakeCallResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public MakeCallResponse(ClientEvent event) 
      {
         // Keeps the source event's type. The nested CallDescriptor and CallingPartyDescriptor
         // maps stay shared with the source.
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the callDescriptor field value.<p>
       * 
       * A CallDescriptor object containing updated call state information.
       * @return The field value for callDescriptor (type: CallDescriptor)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getCallDescriptor() 
      {
         // This is the call state as updated by the service. It may differ from the CallDescriptor
         // sent in MakeCallRequest, so later logic should read this one.
         return (Map<String,Object>) getAttribute(ATTR_CALLDESCRIPTOR);
      }

      /**
       * Gets the callingId field value.<p>
       * 
       * An ID that uniquely identifies this session throughout the lifecycle of the call./
       * @return The field value for callingId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getCallingId() 
      {
         // This ID is the handle for the call from now on. Pass it unchanged to EndCallRequest,
         // SendDTMFToneRequest and GetCallDetailedRecordRequest, and match it against
         // DTMFToneReceivedEvent.getCallingId().
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * Gets the callingParty field value.<p>
       * 
       * A CallingPartyDescriptor that describes the person, channel or number that was called.
       * @return The field value for callingParty (type: CallingPartyDescriptor)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getCallingParty() 
      {
         // Describes the person, channel or number that was called, as a CallingPartyDescriptor
         // map.
         return (Map<String,Object>) getAttribute(ATTR_CALLINGPARTY);
      }


   }

   /**
    * List all assigned dial numbers.
    */
   
   class ListAllAssignedDialNumbersRequest extends ClientRequest 
   {
      public static final String NAME = "tel:ListAllAssignedDialNumbers";

      /**
       * SINCE_API is 1, the same as the dial-number add, update and remove requests.
       */
      public static final int SINCE_API = 1;

      /**
       * When true, only DialNumbers that have been assigned to users are returned. Default is false.
       * Field type: boolean
       */
      public static final String ATTR_USERASSIGNED = "userAssigned";

      /**
       * The attribute type for userAssigned
       */
      public static final AttributeType TYPE_USERASSIGNED =
            AttributeTypes.parse("boolean");

      /**
       * The userAssigned attribute's default value, if applicable
       */
      public static final boolean ATTR_USERASSIGNED_DEFAULT = false;

      /**
       * Creates a new request for this command.
       */
      public ListAllAssignedDialNumbersRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_LISTALLASSIGNEDDIALNUMBERS.
         setCommand(NAME);
      }

      /**
       * Gets the userAssigned field value.<p>
       * 
       * When true, only DialNumbers that have been assigned to users are returned. Default is false.
       * @return The field value for userAssigned (type: boolean)
       */
      @SuppressWarnings("unchecked")
      public Boolean getUserAssigned() 
      {
         // Stored Boolean with no default applied; the described default is false, which lists
         // every assigned number.
         return (Boolean) getAttribute(ATTR_USERASSIGNED);
      }

      /**
       * Sets the userAssigned field value.
       * @param userAssigned The value for the field.  (Type: boolean)
       * @see #getUserAssigned()
       */
      public void setUserAssigned(Boolean userAssigned) 
      {
         // true keeps only numbers assigned to users; false or unset returns all assigned numbers.
         setAttribute(ATTR_USERASSIGNED,userAssigned);
      }

   }

   class ListAllAssignedDialNumbersResponse extends ClientEvent 
   {
      public static final String NAME = "tel:ListAllAssignedDialNumbersResponse";

      /**
       * An array of assigned DialNumber objects.
       * Field type: list&lt;DialNumber&gt;
       */
      public static final String ATTR_DIALNUMBERS = "dialNumbers";

      /**
       * The attribute type for dialNumbers
       */
      public static final AttributeType TYPE_DIALNUMBERS =
            AttributeTypes.parse("list<DialNumber>");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public ListAllAssignedDialNumbersResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public ListAllAssignedDialNumbersResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public ListAllAssignedDialNumbersResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the dialNumbers field value.<p>
       * 
       * An array of assigned DialNumber objects.
       * @return The field value for dialNumbers (type: list&lt;DialNumber&gt;)
       */
      @SuppressWarnings("unchecked")
      public List<Map<String,Object>> getDialNumbers() 
      {
         // Unlike the page calls, this returns the whole list in one response, with no token.
         return (List<Map<String,Object>>) getAttribute(ATTR_DIALNUMBERS);
      }


   }

   /**
    * Terminate an in-progress call.
    */
   
   class EndCallRequest extends ClientRequest 
   {
      public static final String NAME = "tel:EndCall";

      public static final int SINCE_API = 2;

      /**
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * Field type: string
       */
      public static final String ATTR_CALLINGID = "callingId";

      /**
       * The attribute type for callingId
       */
      public static final AttributeType TYPE_CALLINGID =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public EndCallRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_ENDCALL.
         setCommand(NAME);
      }

      /**
       * Gets the callingId field value.<p>
       * 
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * @return The field value for callingId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getCallingId() 
      {
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * Sets the callingId field value.
       * @param callingId The value for the field.  (Type: string)
       * @see #getCallingId()
       */
      public void setCallingId(String callingId) 
      {
         // Use the callingId from MakeCallResponse for the call being ended.
         setAttribute(ATTR_CALLINGID,callingId);
      }

   }

   class EndCallResponse extends ClientEvent 
   {
      public static final String NAME = "tel:EndCallResponse";

      /**
       * True if the call was successfully ended, false otherwise.
       * Field type: boolean
       */
      public static final String ATTR_SUCCESS = "success";

      /**
       * The attribute type for success
       */
      public static final AttributeType TYPE_SUCCESS =
            AttributeTypes.parse("boolean");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public EndCallResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public EndCallResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public EndCallResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the success field value.<p>
       * 
       * True if the call was successfully ended, false otherwise.
       * @return The field value for success (type: boolean)
       */
      @SuppressWarnings("unchecked")
      public Boolean getSuccess() 
      {
         // Boxed Boolean; a null result throws NullPointerException if auto-unboxed. false means
         // the call was not ended.
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }


   }

   /**
    * Each time a dial pad key is pressed, the client will send a request to the server that will in turn be passed on to the gateway hosting the calling id.
    */
   
   class SendDTMFToneRequest extends ClientRequest 
   {
      public static final String NAME = "tel:SendDTMFTone";

      /**
       * SINCE_API is 4 for the DTMF request.
       */
      public static final int SINCE_API = 4;

      /**
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * Field type: string
       */
      public static final String ATTR_CALLINGID = "callingId";

      /**
       * The attribute type for callingId
       */
      public static final AttributeType TYPE_CALLINGID =
            AttributeTypes.parse("string");

      /**
       * The DTMF digit (0-9, *, #) to be sent to the remote party.
       * Field type: string
       */
      public static final String ATTR_DIGIT = "digit";

      /**
       * The attribute type for digit
       */
      public static final AttributeType TYPE_DIGIT =
            AttributeTypes.parse("string");

      /**
       * The digit attribute's max value, if applicable
       */
      public static final int ATTR_DIGIT_MAX = 1;

      /**
       * Duration in milliseconds.  Default is 500 ms
       * Field type: int
       */
      public static final String ATTR_DURATION = "duration";

      /**
       * The attribute type for duration
       */
      public static final AttributeType TYPE_DURATION =
            AttributeTypes.parse("int");

      /**
       * The duration attribute's default value, if applicable
       */
      public static final int ATTR_DURATION_DEFAULT = 500;

      /**
       * The duration attribute's minimum value (if numeric)
       */
      public static final int ATTR_DURATION_MIN = 1;

      /**
       * Creates a new request for this command.
       */
      public SendDTMFToneRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_SENDDTMFTONE.
         setCommand(NAME);
      }

      /**
       * Gets the callingId field value.<p>
       * 
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * @return The field value for callingId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getCallingId() 
      {
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * Gets the digit field value.<p>
       * 
       * The DTMF digit (0-9, *, #) to be sent to the remote party.
       * @return The field value for digit (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getDigit() 
      {
         return (String) getAttribute(ATTR_DIGIT);
      }

      /**
       * Gets the duration field value.<p>
       * 
       * Duration in milliseconds.  Default is 500 ms
       * @return The field value for duration (type: int)
       */
      @SuppressWarnings("unchecked")
      public Integer getDuration() 
      {
         // Returns what was set; the described default of 500 is not filled in here.
         return (Integer) getAttribute(ATTR_DURATION);
      }

      /**
       * Sets the callingId field value.
       * @param callingId The value for the field.  (Type: string)
       * @see #getCallingId()
       */
      public void setCallingId(String callingId) 
      {
         // Use the callingId from MakeCallResponse for the call in progress.
         setAttribute(ATTR_CALLINGID,callingId);
      }

      /**
       * Sets the digit field value.
       * @param digit The value for the field.  (Type: string)
       * @see #getDigit()
       */
      public void setDigit(String digit) 
      {
         // A digit is a single character: 0 to 9, * or #. ATTR_DIGIT_MAX = 1 is only declared as a
         // constant, and this setter stores whatever string it is given, including a longer one or
         // an empty one.
         setAttribute(ATTR_DIGIT,digit);
      }

      /**
       * Sets the duration field value.
       * @param duration The value for the field.  (Type: int)
       * @see #getDuration()
       */
      public void setDuration(Integer duration) 
      {
         // The value is in milliseconds, so 500, the described default in ATTR_DURATION_DEFAULT,
         // is a half-second tone. This setter stores the value unchanged: ATTR_DURATION_MIN = 1 is
         // not checked and the default is not filled in when null is passed.
         setAttribute(ATTR_DURATION,duration);
      }

   }

   /**
    * Response to SendDTMFTone. It carries no attributes, since the definition declares no return
    * values for that method, so it has no getters.
    */
   class SendDTMFToneResponse extends ClientEvent 
   {
      public static final String NAME = "tel:SendDTMFToneResponse";

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public SendDTMFToneResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public SendDTMFToneResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public SendDTMFToneResponse(ClientEvent event) 
      {
         // Keeps the source type and copies the attributes into a new HashMap, even though this
         // response defines no attributes of its own.
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }



   }

   /**
    * Gets the call detailed record for a call session.
    */
   
   class GetCallDetailedRecordRequest extends ClientRequest 
   {
      public static final String NAME = "tel:GetCallDetailedRecord";

      /**
       * SINCE_API is 9 here, the highest among the requests in this interface; the others range
       * from 1 to 5.
       */
      public static final int SINCE_API = 9;

      /**
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * Field type: string
       */
      public static final String ATTR_CALLINGID = "callingId";

      /**
       * The attribute type for callingId
       */
      public static final AttributeType TYPE_CALLINGID =
            AttributeTypes.parse("string");

      /**
       * Creates a new request for this command.
       */
      public GetCallDetailedRecordRequest()
      {
         // The command is fixed to NAME. It must stay equal to CMD_GETCALLDETAILEDRECORD.
         setCommand(NAME);
      }

      /**
       * Gets the callingId field value.<p>
       * 
       * The ID that uniquely identifies this call session, as returned in the response of 'MakeCall'.
       * @return The field value for callingId (type: string)
       */
      @SuppressWarnings("unchecked")
      public String getCallingId() 
      {
         return (String) getAttribute(ATTR_CALLINGID);
      }

      /**
       * Sets the callingId field value.
       * @param callingId The value for the field.  (Type: string)
       * @see #getCallingId()
       */
      public void setCallingId(String callingId) 
      {
         // Use the callingId from MakeCallResponse for the call whose record is wanted.
         setAttribute(ATTR_CALLINGID,callingId);
      }

   }

   class GetCallDetailedRecordResponse extends ClientEvent 
   {
      public static final String NAME = "tel:GetCallDetailedRecordResponse";

      /**
       * The call detailed record for the given calling id.
       * Field type: CallDetailedRecordDescriptor
       */
      public static final String ATTR_CALLRECORD = "callRecord";

      /**
       * The attribute type for callRecord
       */
      public static final AttributeType TYPE_CALLRECORD =
            AttributeTypes.parse("CallDetailedRecordDescriptor");

      /**
       * Creates a new event with the given name and source address.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public GetCallDetailedRecordResponse(String type,String sourceAddress) 
      {
         super(type,sourceAddress);
      }

      /**
       * Creates a new event with the given name, source address, and attributes map.
       * The name should be in the format <code>namespace:EventName</code>.
       */
      public GetCallDetailedRecordResponse(String type,String sourceAddress, Map<String,Object> attributes) 
      {
         super(type,sourceAddress,attributes);
      }

      /**
       * Creates a copy of the given event.
       */
      public GetCallDetailedRecordResponse(ClientEvent event) 
      {
         super(event.getType(),event.getSourceAddress(),new HashMap<String,Object>(event.getAttributes()));
      }

      /**
       * Gets the callRecord field value.<p>
       * 
       * The call detailed record for the given calling id.
       * @return The field value for callRecord (type: CallDetailedRecordDescriptor)
       */
      @SuppressWarnings("unchecked")
      public Map<String,Object> getCallRecord() 
      {
         // A CallDetailedRecordDescriptor as a map; only the Map type is checked by the cast.
         return (Map<String,Object>) getAttribute(ATTR_CALLRECORD);
      }


   }

}
