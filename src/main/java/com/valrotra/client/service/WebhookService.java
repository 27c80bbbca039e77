/*
 * Declares the client-side contract for the webhook namespace, which has two commands: creating an
 * outbound webhook and listing webhooks. Each command has a request class that writes its
 * arguments as named attributes and a response class that reads the result attribute back from the
 * reply event. The @Command annotations, the CMD_ constants, the request NAME constants, the
 * request constructors and the DEFINITION metadata all repeat the same command strings and
 * parameter names, so a rename must touch every copy. A caller passes arguments to the interface
 * method, an implementation fills the matching request and sends it, and the reply event is
 * rewrapped as the typed response.
 */
package com.valrotra.client.service;

import talvator.icetak.HttpMethod;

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

/**
 * Fields declared in an interface are implicitly public static final. NAMESPACE is the prefix of
 * every command string here, as in webhook:ListWebhooks.
 */
public interface WebhookService extends Service {
   String NAMESPACE = "webhook";
   String NAME = "WebhookService";
   String CMD_CREATEOUTBOUNDWEBHOOK = "webhook:CreateOutboundWebhook";
   /**
    * The parameters array names the attributes in the same order as the Java arguments, so adding
    * or reordering an argument means editing both together. The value must equal
    * CMD_CREATEOUTBOUNDWEBHOOK and CreateOutboundWebhookRequest.NAME.
    */
   @Command(
      value = "webhook:CreateOutboundWebhook",
      parameters = {"organizationId", "name", "description", "uri", "method", "headers", "body"}
   )
   ClientFuture<CreateOutboundWebhookResponse> createOutboundWebhook(String organizationId, String name, String description, String uri, String method, Map<String, String> headers, String body);

   String CMD_LISTWEBHOOKS = "webhook:ListWebhooks";
   /**
    * Single-parameter command. The reply carries the list that ListWebhooksResponse.getWebhooks
    * reads back.
    */
   @Command(
      value = "webhook:ListWebhooks",
      parameters = {"organizationId"}
   )
   ClientFuture<ListWebhooksResponse> listWebhooks(String organizationId);

   /**
    * Built once, when the interface is initialized. The nested casts narrow chained builder
    * results back to ServiceDefinitionBuilder or MethodDefinitionBuilder, and each cast closes
    * after the addParameter or addMethod call it wraps. Type strings such as map<string> and
    * enum<GET,POST,DELETE,PUT> must match the TYPE_ fields parsed in the request and response
    * static blocks.
    */
   static final ServiceDefinition DEFINITION = ((Definitions.ServiceDefinitionBuilder) ((Definitions.ServiceDefinitionBuilder) Definitions.serviceBuilder()
         .withName("WebhookService").withNamespace("webhook")
         .withDescription("Service APIs for managing outbound webhooks.").withVersion("1.0")
         .addMethod(((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) ((Definitions.MethodDefinitionBuilder) Definitions.methodBuilder()
         .withName("CreateOutboundWebhook").withDescription("Create an outbound webhook.")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("The ID of the Organization the webhook belongs to. When not specified, the default Organization is implied.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("name").withDescription("Webhook name.")
         .withType("string").build())
         .addParameter(Definitions.parameterBuilder().withName("description").withDescription("Webhook description.")
         .withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("uri").withDescription("Webhook uri.")
         .withType("string").build()))
         .addParameter(Definitions.parameterBuilder().withName("method").withDescription("HTTP Request method.")
         .withType("enum<GET,POST,DELETE,PUT>").addEnumValue("GET").addEnumValue("POST").addEnumValue("DELETE")
         .addEnumValue("PUT").build()))
         .addParameter(Definitions.parameterBuilder().withName("headers")
         .withDescription("A map of headers to be used for the http request").withType("map<string>").build()))
         .addParameter(Definitions.parameterBuilder().withName("body").withDescription("Http request body.")
         .withType("string").build()))
         .addReturnValue(Definitions.parameterBuilder().withName("webhook").withDescription("Newly created webhook.")
         .withType("Webhook").build()).build()))
         .addMethod(Definitions.methodBuilder().withName("ListWebhooks")
         .withDescription("List all webhooks for a given organization")
         .addParameter(Definitions.parameterBuilder().withName("organizationId")
         .withDescription("The ID of the Organization the webhook belongs to. When not specified, the default Organization is implied.")
         .withType("string").build())
         .addReturnValue(Definitions.parameterBuilder().withName("webhooks")
         .withDescription("A list of all webhooks defined in the system.").withType("list<Webhook>").build()).build()))
         .build();

   /**
    * Request for webhook:ListWebhooks. The constructor fixes the command, so only the address and
    * the organization ID remain to be set before sending.
    */
   public static class ListWebhooksRequest extends ClientRequest {
      public static final String NAME = "webhook:ListWebhooks";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final int SINCE_API = 4;

      public ListWebhooksRequest() {
         this.setCommand("webhook:ListWebhooks");
      }

      /**
       * Casts whatever is stored under organizationId, so a value of another type there raises
       * ClassCastException.
       */
      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      static {
         // Runs once at class initialization and gives the final TYPE_ field its single
         // assignment. The string must match the type declared for organizationId in DEFINITION.
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
      }
   }

   /**
    * Typed view over the ListWebhooks reply event. It adds no state beyond the attributes held by
    * ClientEvent.
    */
   public static class ListWebhooksResponse extends ClientEvent {
      public static final String NAME = "webhook:ListWebhooksResponse";
      public static final String ATTR_WEBHOOKS = "webhooks";
      public static final AttributeType TYPE_WEBHOOKS;

      public ListWebhooksResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public ListWebhooksResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Copies the source event's attributes into a new HashMap, so puts or removes on this
       * response's map leave the original event's map unchanged. Nested values stay shared.
       */
      public ListWebhooksResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Each list element is a Webhook carried as a raw attribute map. The list cast is unchecked,
       * so element types are only checked where entries are used.
       */
      public List<Map<String, Object>> getWebhooks() {
         return (List)this.getAttribute("webhooks");
      }

      static {
         TYPE_WEBHOOKS = AttributeTypes.parse("list<Webhook>");
      }
   }

   /**
    * Request for webhook:CreateOutboundWebhook with seven attributes. Each attribute has an ATTR_
    * key with a TYPE_ descriptor declared beside it.
    */
   public static class CreateOutboundWebhookRequest extends ClientRequest {
      public static final String NAME = "webhook:CreateOutboundWebhook";
      public static final String ATTR_ORGANIZATIONID = "organizationId";
      public static final AttributeType TYPE_ORGANIZATIONID;
      public static final String ATTR_NAME = "name";
      public static final AttributeType TYPE_NAME;
      public static final String ATTR_DESCRIPTION = "description";
      public static final AttributeType TYPE_DESCRIPTION;
      public static final String ATTR_URI = "uri";
      public static final AttributeType TYPE_URI;
      public static final String ATTR_METHOD = "method";
      /**
       * The default for the method attribute is the GET enum constant. The attribute itself is
       * written and read as a String, using the METHOD_ constants below.
       */
      public static final HttpMethod ATTR_METHOD_DEFAULT;
      public static final AttributeType TYPE_METHOD;
      /**
       * These four strings are the values listed in TYPE_METHOD and in the enum type of the
       * definition.
       */
      public static final String METHOD_GET = "GET";
      public static final String METHOD_POST = "POST";
      public static final String METHOD_DELETE = "DELETE";
      public static final String METHOD_PUT = "PUT";
      public static final String ATTR_HEADERS = "headers";
      public static final AttributeType TYPE_HEADERS;
      public static final String ATTR_BODY = "body";
      public static final AttributeType TYPE_BODY;
      public static final int SINCE_API = 4;

      public CreateOutboundWebhookRequest() {
         this.setCommand("webhook:CreateOutboundWebhook");
      }

      public String getOrganizationId() {
         return (String)this.getAttribute("organizationId");
      }

      public void setOrganizationId(String organizationId) {
         this.setAttribute("organizationId", organizationId);
      }

      public String getName() {
         return (String)this.getAttribute("name");
      }

      public void setName(String name) {
         this.setAttribute("name", name);
      }

      public String getDescription() {
         return (String)this.getAttribute("description");
      }

      public void setDescription(String description) {
         this.setAttribute("description", description);
      }

      public String getUri() {
         return (String)this.getAttribute("uri");
      }

      public void setUri(String uri) {
         this.setAttribute("uri", uri);
      }

      public String getMethod() {
         return (String)this.getAttribute("method");
      }

      /**
       * Pass one of the METHOD_ constants so that the value matches the enum type of this
       * attribute.
       */
      public void setMethod(String method) {
         this.setAttribute("method", method);
      }

      public Map<String, String> getHeaders() {
         return (Map)this.getAttribute("headers");
      }

      /**
       * The map<string> type of this attribute expects string values in the map.
       */
      public void setHeaders(Map<String, String> headers) {
         this.setAttribute("headers", headers);
      }

      public String getBody() {
         return (String)this.getAttribute("body");
      }

      public void setBody(String body) {
         this.setAttribute("body", body);
      }

      static {
         TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
         TYPE_NAME = AttributeTypes.parse("string");
         TYPE_DESCRIPTION = AttributeTypes.parse("string");
         TYPE_URI = AttributeTypes.parse("string");
         ATTR_METHOD_DEFAULT = HttpMethod.GET;
         // TYPE_METHOD is built with enumOf from the four literal values instead of being parsed.
         // The list order matches the enum<GET,POST,DELETE,PUT> string in DEFINITION.
         TYPE_METHOD = AttributeTypes.enumOf(Arrays.asList("GET", "POST", "DELETE", "PUT"));
         TYPE_HEADERS = AttributeTypes.parse("map<string>");
         TYPE_BODY = AttributeTypes.parse("string");
      }
   }

   /**
    * Typed view over the CreateOutboundWebhook reply. The created webhook arrives under the single
    * webhook attribute.
    */
   public static class CreateOutboundWebhookResponse extends ClientEvent {
      public static final String NAME = "webhook:CreateOutboundWebhookResponse";
      public static final String ATTR_WEBHOOK = "webhook";
      public static final AttributeType TYPE_WEBHOOK;

      public CreateOutboundWebhookResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

      public CreateOutboundWebhookResponse(String type, String sourceAddress, Map<String, Object> attributes) {
         super(type, sourceAddress, attributes);
      }

      /**
       * Makes a shallow copy of the event's attributes, so this response owns its top-level map.
       */
      public CreateOutboundWebhookResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Returns the webhook as an attribute map. A non-Map value fails the cast with
       * ClassCastException.
       */
      public Map<String, Object> getWebhook() {
         return (Map)this.getAttribute("webhook");
      }

      static {
         TYPE_WEBHOOK = AttributeTypes.parse("Webhook");
      }
   }
}
