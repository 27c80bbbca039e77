/*
 * Declares the client-side view of an alert capability: attribute name constants, annotated
 * getters and setters, and three commands, each bound to a command string by @Command. Each
 * command has a request class that sets that string as its command in the constructor, plus a
 * response class wrapping the reply event. ResponseAddedEvent wraps a separate notification.
 * DEFINITION restates the same attributes, commands, parameters and events as metadata. A name
 * changed in one place must therefore change in the constants, the annotations and the definition
 * together.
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
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields declared here are implicitly public static final and nested classes implicitly public
 * static, so requests and events can be created without any Alert instance.
 */
public interface Alert extends Capability {
   /**
    * Prefix, followed by a colon, of every attribute and command key below.
    */
   public final static String NAMESPACE = "alert";
   public final static String NAME = "Alert";

   /**
    * The trailing r/rw marks match which attributes have a setter here and which are marked
    * writable() in DEFINITION.
    */
   public final static String ATTR_ORGANIZATIONID = "alert:organizationId"; /* r */
   public final static String ATTR_CREATOR = "alert:creator"; /* r */
   public final static String ATTR_PRIORITY = "alert:priority"; /* rw */
   public final static String ATTR_TITLE = "alert:title"; /* rw */
   public final static String ATTR_BODY = "alert:body"; /* rw */
   public final static String ATTR_RESPONSES = "alert:responses"; /* rw */
   public final static String ATTR_RECIPIENTS = "alert:recipients"; /* r */
   public final static String ATTR_ONBEHALFOF = "alert:onBehalfOf"; /* r */

   /**
    * The four values the priority attribute's enum lists in DEFINITION; getPriority and
    * setPriority carry them as plain Strings rather than a Java enum.
    */
   public static final String PRIORITY_LOW = "LOW";
   public static final String PRIORITY_MEDIUM = "MEDIUM";
   public static final String PRIORITY_HIGH = "HIGH";
   public static final String PRIORITY_CRITICAL = "CRITICAL";

   /**
    * The ID of the Organization that this Alert is associated with.
    */
   @GetAttribute(Alert.ATTR_ORGANIZATIONID)
   public String getOrganizationId();

   /**
    * the platform address of the creator entity.  This could be a person or external server or any other platform client enabled entity
    */
   @GetAttribute(Alert.ATTR_CREATOR)
   public String getCreator();

   /**
    * Alert priority.  Default is MEDIUM
    */
   @GetAttribute(Alert.ATTR_PRIORITY)
   public String getPriority();

   /**
    * Writes ATTR_PRIORITY, which DEFINITION marks writable() with the four PRIORITY_ enum values.
    */
   @SetAttribute(Alert.ATTR_PRIORITY)
   public void setPriority(String priority);

   /**
    * Alert title
    */
   @GetAttribute(Alert.ATTR_TITLE)
   public String getTitle();

   /**
    * Writes ATTR_TITLE, an optional writable string in DEFINITION.
    */
   @SetAttribute(Alert.ATTR_TITLE)
   public void setTitle(String title);

   /**
    * body of the alert
    */
   @GetAttribute(Alert.ATTR_BODY)
   public String getBody();

   /**
    * Writes ATTR_BODY, an optional writable string in DEFINITION.
    */
   @SetAttribute(Alert.ATTR_BODY)
   public void setBody(String body);

   /**
    * List of possible responses to the alert by the recipients.
    */
   @GetAttribute(Alert.ATTR_RESPONSES)
   public List<String> getResponses();

   /**
    * Writes ATTR_RESPONSES, the writable list of string choices; the responses actually received
    * come back from listAllResponses as descriptor maps instead.
    */
   @SetAttribute(Alert.ATTR_RESPONSES)
   public void setResponses(List<String> responses);

   /**
    * The list recipient addresses which can be a person or any other platform client enabled entity
    */
   @GetAttribute(Alert.ATTR_RECIPIENTS)
   public List<String> getRecipients();

   /**
    * A description on what the alert is created on behalf of.  This could be a text representation of a gateway entity or person entity.
    */
   @GetAttribute(Alert.ATTR_ONBEHALFOF)
   public String getOnBehalfOf();

   /**
    * Takes no parameters and completes with a DeleteResponse.
    */
   @Command(value = "alert:Delete", parameters = {})
   public ClientFuture<DeleteResponse> delete();

   /**
    * The parameters array names the arguments in order, so recipient and response line up with
    * RespondAlertRequest's ATTR_RECIPIENT and ATTR_RESPONSE keys.
    */
   @Command(value = "alert:RespondAlert", parameters = {"recipient", "response"})
   public ClientFuture<RespondAlertResponse> respondAlert(String recipient, String response);

   /**
    * Completes with a ListAllResponsesResponse whose responses attribute holds the list.
    */
   @Command(value = "alert:ListAllResponses", parameters = {})
   public ClientFuture<ListAllResponsesResponse> listAllResponses();

   public final static String CMD_RESPONDALERT = "alert:RespondAlert";
   public final static String CMD_LISTALLRESPONSES = "alert:ListAllResponses";
   public final static String CMD_DELETE = "alert:Delete";

   /**
    * Carries no attributes; the constructor only sets the command name.
    */
   public class DeleteRequest extends ClientRequest {
      public final static String NAME = "alert:Delete";
      /**
       * All three request classes declare the same SINCE_API value.
       */
      public final static int SINCE_API = 4;

      public DeleteRequest() {
         setCommand(NAME);
      }
   }

   /**
    * Reply type for delete; DEFINITION lists it as an event with no parameters.
    */
   public class DeleteResponse extends ClientEvent {
      public final static String NAME = "alert:DeleteResponse";

      public DeleteResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Rewraps a generic event, keeping its type and source address and copying its attributes
       * into a new HashMap. Later additions to either event's map don't reach the other, but the
       * copy is shallow, so nested values are shared.
       */
      public DeleteResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

   }

   /**
    * Hand-built form of the respondAlert command; the setters store values as plain attributes
    * under the parameter names.
    */
   public class RespondAlertRequest extends ClientRequest {
      public final static String NAME = "alert:RespondAlert";
      public final static int SINCE_API = 4;

      public final static String ATTR_RECIPIENT = "recipient";
      public final static String ATTR_RESPONSE = "response";

      /**
       * String types matching the parameter types in DEFINITION; the setters store values as given
       * without running them through these types.
       */
      public final static AttributeType TYPE_RECIPIENT = AttributeTypes.parse("string");
      public final static AttributeType TYPE_RESPONSE = AttributeTypes.parse("string");

      public RespondAlertRequest() {
         setCommand(NAME);
      }

      /**
       * Unchecked cast: a non-String stored under this key throws ClassCastException here.
       */
      public String getRecipient() {
         return (String) getAttribute(ATTR_RECIPIENT);
      }

      public String getResponse() {
         return (String) getAttribute(ATTR_RESPONSE);
      }

      public void setRecipient(String value) {
         setAttribute(ATTR_RECIPIENT, value);
      }

      public void setResponse(String value) {
         setAttribute(ATTR_RESPONSE, value);
      }


   }

   /**
    * Reply type for respondAlert; DEFINITION declares no parameters for it.
    */
   public class RespondAlertResponse extends ClientEvent {
      public final static String NAME = "alert:RespondAlertResponse";

      public RespondAlertResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public RespondAlertResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Same conversion as DeleteResponse's event constructor: type and source kept, attributes
       * copied shallowly.
       */
      public RespondAlertResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

   }

   /**
    * Parameterless request; its reply carries the responses list.
    */
   public class ListAllResponsesRequest extends ClientRequest {
      public final static String NAME = "alert:ListAllResponses";
      public final static int SINCE_API = 4;

      public ListAllResponsesRequest() {
         setCommand(NAME);
      }
   }

   /**
    * Reply for listAllResponses; its one declared parameter is responses.
    */
   public class ListAllResponsesResponse extends ClientEvent {
      public final static String NAME = "alert:ListAllResponsesResponse";

      /**
       * Key under which getResponses reads the list.
       */
      public final static String ATTR_RESPONSES = "responses";

      /**
       * Declares the element type as AlertResponseDescriptor, but getResponses exposes each
       * element as a raw attribute map.
       */
      public final static AttributeType TYPE_RESPONSES = AttributeTypes.parse("list<AlertResponseDescriptor>");

      public ListAllResponsesResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListAllResponsesResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      public ListAllResponsesResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * Unchecked cast of the stored attribute. A value that is not a List throws
       * ClassCastException here, while wrong element types fail only later, when an element is
       * used.
       */
      public List<Map<String, Object>> getResponses() {
         return (List<Map<String, Object>>) getAttribute(ATTR_RESPONSES);
      }

   }

   /**
    * Notification emitted when a new response is received; unlike the reply classes, every
    * constructor fixes the type to NAME.
    */
   public class ResponseAddedEvent extends ClientEvent {
      public final static String NAME = "alert:ResponseAdded";

      public final static String ATTR_RESPONSE = "response";

      public final static AttributeType TYPE_RESPONSE = AttributeTypes.parse("AlertResponseDescriptor");

      public ResponseAddedEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

      public ResponseAddedEvent(String sourceAddress, Map<String, Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

      /**
       * Ignores the wrapped event's type and keeps only its source address and a copy of its
       * attributes. Converting an event of any other type therefore still yields one labeled with
       * NAME.
       */
      public ResponseAddedEvent(ClientEvent event) {
         super(NAME, event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }

      /**
       * Returns the single response as a raw attribute map, with the same unchecked cast as
       * ListAllResponsesResponse.getResponses.
       */
      public Map<String, Object> getResponse() {
         return (Map<String, Object>) getAttribute(ATTR_RESPONSE);
      }

   }

   public final static CapabilityDefinition DEFINITION = Definitions
      .capabilityBuilder()
      .withName(NAME)
      .withNamespace(NAMESPACE)
      .withDescription("A model of an Alert entity.")
      .withVersion("1.0")
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ORGANIZATIONID)
         .withDescription("The ID of the Organization that this Alert is associated with.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_CREATOR)
         .withDescription("The platform address of the creator entity.  This could be a person or external server or any other platform client enabled entity")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_PRIORITY)
         .withDescription("Alert priority.  Default is MEDIUM")
         .withType("enum<LOW,MEDIUM,HIGH,CRITICAL>")
         .writable()
         .addEnumValue(PRIORITY_LOW)
         .addEnumValue(PRIORITY_MEDIUM)
         .addEnumValue(PRIORITY_HIGH)
         .addEnumValue(PRIORITY_CRITICAL)
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_TITLE)
         .withDescription("Alert title.")
         .withType("string")
         .writable()
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_BODY)
         .withDescription("Body of the alert.")
         .withType("string")
         .writable()
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_RESPONSES)
         .withDescription("List of possible responses to the alert by the recipients.")
         .withType("list<string>")
         .writable()
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_RECIPIENTS)
         .withDescription("The list recipient addresses which can be a person or any other platform client enabled entity")
         .withType("list<string>")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ONBEHALFOF)
         .withDescription("A description on what the alert is created on behalf of.  This could be a text representation of a gateway entity or person entity.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addMethod(Definitions
         .methodBuilder()
         .withName(CMD_DELETE)
         .withDescription("Delete the Alert.")
         .build())
      .addMethod(Definitions
         .methodBuilder()
         .withName(CMD_RESPONDALERT)
         .withDescription("Response the alert.")
         .addParameter(Definitions.parameterBuilder()
            .withName("recipient")
            .withDescription("The platform address of the recipient who responds the alert.  Default will be the actor address of the request.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("response")
            .withDescription("Response text")
            .withType("string")
            .build())
         .build())
      .addMethod(Definitions
         .methodBuilder()
         .withName(CMD_LISTALLRESPONSES)
         .withDescription("Return a list of responses.")
         .addReturnValue(Definitions.parameterBuilder()
            .withName("responses")
            .withDescription("A list of AlertResponseDescriptor objects each of which represent a response from a recipient")
            .withType("list<AlertResponseDescriptor>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("alert:ResponseAdded")
         .withDescription("Emitted when a new response is received.")
         .addParameter(Definitions.parameterBuilder()
            .withName("response")
            .withDescription("A new response.")
            .withType("AlertResponseDescriptor")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("alert:DeleteResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("alert:RespondAlertResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("alert:ListAllResponsesResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("responses")
            .withDescription("A list of AlertResponseDescriptor objects each of which represent a response from a recipient")
            .withType("list<AlertResponseDescriptor>")
            .build())
         .build())
      .build();

}
