package com.valrotra.client.capability;

import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.HashMap;
import java.util.Map;

/**
 * Client view of the "webhook" capability. Every command, attribute and event name is NAMESPACE, a
 * colon, then a name, so these constants, the NAME literals in the nested classes and DEFINITION
 * must all spell the same strings. Only attributes marked writable() in DEFINITION get a setter
 * here, so organization ID, owner address and status are read-only.
 */
public interface Webhook extends Capability {
    String NAMESPACE = "webhook";
    String NAME = "Webhook";
    /**
     * These are built from NAMESPACE, but each nested request class repeats the same value as a
     * literal in NAME. Changing one without the other makes NAME disagree with the command its
     * constructor sets.
     */
    String CMD_EXECUTE = NAMESPACE + ":Execute";
    String CMD_ACTIVATE = NAMESPACE + ":Activate";
    String CMD_DEACTIVATE = NAMESPACE + ":Deactivate";
    String CMD_DELETE = NAMESPACE + ":Delete";

    /**
     * The ID of the organization that this webhook belongs to.
     */
    String ATTR_ORGANIZATIONID = NAMESPACE + ":organizationId";
    /**
     * The name of this Webhook.
     */
    String ATTR_NAME = NAMESPACE + ":name";
    /**
     * The human-readable description of this Webhook.
     */
    String ATTR_DESCRIPTION = NAMESPACE + ":description";
    /**
     * The webhook owner (creator)&#x27;s platform address
     */
    String ATTR_OWNERADDRESS = NAMESPACE + ":ownerAddress";
    /**
     * The status of webhook.  When a webhook is first created, the default status is INACTIVE.
     */
    String ATTR_STATUS = NAMESPACE + ":status";
    /**
     * Must stay identical to the enum<ACTIVE,INACTIVE> type string and the addEnumValue calls in
     * DEFINITION, including case.
     */
    public static final String STATUS_ACTIVE="ACTIVE";
    public static final String STATUS_INACTIVE="INACTIVE";
    /**
     * Webhook uri.
     */
    String ATTR_URI = NAMESPACE + ":uri";
    /**
     * Webhook request method.
     */
    String ATTR_METHOD = NAMESPACE + ":method";
    /**
     * Must match enum<GET,POST,DELETE,PUT> in DEFINITION in spelling, case and order.
     */
    public static final String METHOD_GET="GET";
    public static final String METHOD_POST="POST";
    public static final String METHOD_DELETE="DELETE";
    public static final String METHOD_PUT="PUT";
    /**
     * A map of headers to be used for the http request
     */
    String ATTR_HEADERS = NAMESPACE + ":headers";
    /**
     * Http request body.
     */
    String ATTR_BODY = NAMESPACE + ":body";



    /**
     * Activate this webhook.
     */
   @Command(value = CMD_ACTIVATE, parameters = {})
    ClientFuture<ActivateResponse> activate();

   
   /**
    * Has no parameters, matching the empty parameter list on activate(). The constructor fixes the
    * command, and NAME has to equal CMD_ACTIVATE.
    */
   public static class ActivateRequest extends ClientRequest {
      public static final String NAME = "webhook:Activate";
      public static final int SINCE_API = 4;
      
   	  public ActivateRequest() {
   	      setCommand(CMD_ACTIVATE);
   	  }
   }
   
   /**
    * The event name is the command name plus "Response". DEFINITION registers it through this
    * constant, so renaming it here also renames the registered event.
    */
   public static class ActivateResponse extends ClientEvent {
      public static final String NAME = "webhook:ActivateResponse";
      
      public ActivateResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public ActivateResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      /**
       * Makes a shallow copy of the source event's attributes into a new HashMap. Adding or
       * removing keys on either map does not affect the other, but nested values are still shared.
       * A null attribute map throws NullPointerException.
       */
      public ActivateResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

    /**
    * Delete this webhook.
     */
   @Command(value = CMD_DELETE, parameters = {})
    ClientFuture<DeleteResponse> delete();

   
   /**
    * Same form as ActivateRequest. NAME must equal CMD_DELETE.
    */
   public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "webhook:Delete";
      public static final int SINCE_API = 4;
      
   	  public DeleteRequest() {
   	      setCommand(CMD_DELETE);
   	  }
   }
   
   /**
    * Same form as ActivateResponse. DEFINITION registers this NAME as an event.
    */
   public static class DeleteResponse extends ClientEvent {
      public static final String NAME = "webhook:DeleteResponse";
      
      public DeleteResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      /**
       * Shallow copy, with the same null behaviour as ActivateResponse.
       */
      public DeleteResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

    /**
    * Deactivate this webhook.
     */
   @Command(value = CMD_DEACTIVATE, parameters = {})
    ClientFuture<DeactivateResponse> deactivate();

   
   /**
    * Same form as ActivateRequest. NAME must equal CMD_DEACTIVATE.
    */
   public static class DeactivateRequest extends ClientRequest {
      public static final String NAME = "webhook:Deactivate";
      public static final int SINCE_API = 4;
      
   	  public DeactivateRequest() {
   	      setCommand(CMD_DEACTIVATE);
   	  }
   }
   
   /**
    * Same form as ActivateResponse. DEFINITION registers this NAME as an event.
    */
   public static class DeactivateResponse extends ClientEvent {
      public static final String NAME = "webhook:DeactivateResponse";
      
      public DeactivateResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public DeactivateResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      public DeactivateResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

    /**
    * Execute this webhook.
     */
   @Command(value = CMD_EXECUTE, parameters = {})
    ClientFuture<ExecuteResponse> execute();

   
   /**
    * Unlike the workflow Execute, this request carries no parameters, matching the empty list on
    * execute().
    */
   public static class ExecuteRequest extends ClientRequest {
      public static final String NAME = "webhook:Execute";
      public static final int SINCE_API = 4;
      
   	  public ExecuteRequest() {
   	      setCommand(CMD_EXECUTE);
   	  }
   }
   
   /**
    * Same form as ActivateResponse. DEFINITION registers this NAME as an event.
    */
   public static class ExecuteResponse extends ClientEvent {
      public static final String NAME = "webhook:ExecuteResponse";
      
      public ExecuteResponse(String type, String sourceAddress) {
          super(type, sourceAddress);
      }
      
      public ExecuteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
          super(type, sourceAddress, attributes);
      }
      
      /**
       * Shallow copy, with the same null behaviour as ActivateResponse.
       */
      public ExecuteResponse(ClientEvent event) {
      	  super(event.getType(),event.getSourceAddress(), new HashMap<String, Object>(event.getAttributes()));
      }
      
   }

   
   /**
    * Returns the value of the organization ID property.
    * <p>
    * The ID of the organization that this webhook belongs to.
    */
   @GetAttribute(ATTR_ORGANIZATIONID)
   String getOrganizationId();


   
   /**
    * Returns the value of the name property.
    * <p>
    * The name of this Webhook.
    */
   @GetAttribute(ATTR_NAME)
   String getName();

   /**
    * Sets the value of the name property.
    * 
    * @see #getName
    */
   @SetAttribute(ATTR_NAME)
   void setName(String value);

   
   /**
    * Returns the value of the description property.
    * <p>
    * The human-readable description of this Webhook.
    */
   @GetAttribute(ATTR_DESCRIPTION)
   String getDescription();

   /**
    * Sets the value of the description property.
    * 
    * @see #getDescription
    */
   @SetAttribute(ATTR_DESCRIPTION)
   void setDescription(String value);

   
   /**
    * Returns the value of the owner address property.
    * <p>
    * The webhook owner (creator)&#x27;s platform address
    */
   @GetAttribute(ATTR_OWNERADDRESS)
   String getOwnerAddress();


   
   /**
    * Returns the value of the status property.
    * <p>
    * The status of webhook.  When a webhook is first created, the default status is INACTIVE.
    */
   @GetAttribute(ATTR_STATUS)
   String getStatus();

 
   
   /**
    * Returns the value of the uri property.
    * <p>
    * Webhook uri.
    */
   @GetAttribute(ATTR_URI)
   String getUri();

   /**
    * Sets the value of the uri property.
    * 
    * @see #getUri
    */
   @SetAttribute(ATTR_URI)
   void setUri(String value);

   
   /**
    * Returns the value of the method property.
    * <p>
    * Webhook request method.
    */
   @GetAttribute(ATTR_METHOD)
   String getMethod();

   /**
    * Sets the value of the method property.
    * 
    * @see #getMethod
    */
   @SetAttribute(ATTR_METHOD)
   void setMethod(String value);

   
   /**
    * Returns the value of the headers property.
    * <p>
    * A map of headers to be used for the http request
    */
   @GetAttribute(ATTR_HEADERS)
   Map<String,String> getHeaders();

   /**
    * Sets the value of the headers property.
    * 
    * @see #getHeaders
    */
   @SetAttribute(ATTR_HEADERS)
   void setHeaders(Map<String,String> value);

   
   /**
    * Returns the value of the body property.
    * <p>
    * Http request body.
    */
   @GetAttribute(ATTR_BODY)
   String getBody();

   /**
    * Sets the value of the body property.
    * 
    * @see #getBody
    */
   @SetAttribute(ATTR_BODY)
   void setBody(String value);

   
  
   /**
    * Built once, when the interface is initialized. Each type string must fit its Java accessor:
    * "map<string>" goes with the Map<String,String> headers, and the two enum types go with the
    * string constants above. writable() appears on exactly the attributes that have a setter, and
    * optional() only on description, headers and body. Methods and events are listed as Delete,
    * Activate, Deactivate, Execute, which differs from the declaration order above.
    */
   public static final CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
         .withName(NAME)
         .withNamespace(NAMESPACE)
         .withDescription("A model of a outbound webhook.")
         .withVersion("1.0")
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_ORGANIZATIONID)
               .withDescription("The ID of the organization that this webhook belongs to.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_NAME)
               .withDescription("The name of this Webhook.")
               .withType("string")
               .writable()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_DESCRIPTION)
               .withDescription("The human-readable description of this Webhook.")
               .withType("string")
               .writable()
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_OWNERADDRESS)
               .withDescription("The webhook owner (creator)&#x27;s platform address")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_STATUS)
               .withDescription("The status of webhook.  When a webhook is first created, the default status is INACTIVE.")
               .withType("enum<ACTIVE,INACTIVE>")
               .addEnumValue(STATUS_ACTIVE)
               .addEnumValue(STATUS_INACTIVE)
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_URI)
               .withDescription("Webhook uri.")
               .withType("string")
               .writable()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_METHOD)
               .withDescription("Webhook request method.")
               .withType("enum<GET,POST,DELETE,PUT>")
               .writable()
               .addEnumValue(METHOD_GET)
               .addEnumValue(METHOD_POST)
               .addEnumValue(METHOD_DELETE)
               .addEnumValue(METHOD_PUT)
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_HEADERS)
               .withDescription("A map of headers to be used for the http request")
               .withType("map<string>")
               .writable()
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName(ATTR_BODY)
               .withDescription("Http request body.")
               .withType("string")
               .writable()
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_DELETE)
            .withDescription("Delete this webhook.")
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_ACTIVATE)
            .withDescription("Activate this webhook.")
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_DEACTIVATE)
            .withDescription("Deactivate this webhook.")
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName(CMD_EXECUTE)
            .withDescription("Execute this webhook.")
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(DeleteResponse.NAME)
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(ActivateResponse.NAME)
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(DeactivateResponse.NAME)
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName(ExecuteResponse.NAME)
            .build()
         )
         
       .build()
   ;
}
