/*
 * Client-side description of a P25 ISSIG radio talk group: string constants name its attributes,
 * commands and status values, and DEFINITION builds the matching CapabilityDefinition once, when
 * the interface is initialized. Annotated accessor and command methods tie each Java method to one
 * of those attribute or command name strings. Each nested Request class sets its command name in
 * its constructor and carries its parameters as message attributes. Each nested Response class
 * wraps a ClientEvent whose type matches one of the three events declared in DEFINITION. The same
 * literals are repeated across constants, annotations, DEFINITION and nested classes, so renaming
 * one means editing every copy.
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
import java.util.Map;

public interface P25ISSIGRadioGroup extends Capability {
   /**
    * NAME and NAMESPACE are repeated as literals in DEFINITION's withName and withNamespace calls,
    * and every attribute and command string below starts with the namespace followed by a colon.
    */
   String NAME = "P25ISSIGRadioGroup";
   String NAMESPACE = "issi";
   String ATTR_STATUS = "issi:status";
   String ATTR_RADIOSYSTEMID = "issi:radioSystemId";
   String ATTR_ENTITYID = "issi:entityId";
   String ATTR_ENTITYTYPE = "issi:entityType";
   String ATTR_ORGANIZATIONID = "issi:organizationId";
   String ATTR_GROUPID = "issi:groupId";
   String ATTR_REPORTEDSTATUS = "issi:reportedStatus";
   String ATTR_NAME = "issi:name";
   String ATTR_RADIOGATEWAYID = "issi:radioGatewayId";
   String ATTR_DESCRIPTION = "issi:description";
   /**
    * The range 0 to 65535 is the unsigned 16-bit span described for issi:groupId; getGroupId
    * returns an Integer, so the full range fits without sign trouble.
    */
   int ATTR_GROUPID_MIN = 0;
   /**
    * These bounds repeat the withMin("0") and withMax("65535") strings on issi:groupId in
    * DEFINITION. Nothing links the two, so a change to one must be made to the other by hand.
    */
   int ATTR_GROUPID_MAX = 65535;
   String CMD_ASSIGNRADIOTALKGROUP = "issi:AssignRadioTalkGroup";
   String CMD_UNASSIGNRADIOTALKGROUP = "issi:UnassignRadioTalkGroup";
   String CMD_REMOVE = "issi:Remove";
   /**
    * These eight constants are the same set as the enum values on issi:status in DEFINITION,
    * though the enum lists REGISTER_FAILED seventh rather than third; compare getStatus results
    * against these rather than retyping the strings.
    */
   String STATUS_NEW = "NEW";
   String STATUS_REGISTERED = "REGISTERED";
   String STATUS_REGISTER_FAILED = "REGISTER_FAILED";
   String STATUS_REGISTER_FAILED_NOT_FOUND = "REGISTER_FAILED_NOT_FOUND";
   String STATUS_REGISTER_FAILED_NO_RESPONSE = "REGISTER_FAILED_NO_RESPONSE";
   String STATUS_REGISTER_FAILED_BUSY = "REGISTER_FAILED_BUSY";
   String STATUS_REGISTER_FAILED_SERVICE_UNAVAILABLE = "REGISTER_FAILED_SERVICE_UNAVAILABLE";
   String STATUS_REGISTER_FAILED_FORBIDDEN = "REGISTER_FAILED_FORBIDDEN";
   /**
    * Attributes that are not ranged use empty strings for min, max, default and unit. Only groupId
    * carries real bounds. writable() is set on exactly the four attributes that have setters
    * (name, description, status, reportedStatus). optional() marks description, entityId,
    * entityType and reportedStatus. The three addMethod entries each have a paired addEvent whose
    * name adds "Response".
    */
   CapabilityDefinition DEFINITION = Definitions
         .capabilityBuilder()
         .withName("P25ISSIGRadioGroup")
         .withNamespace("issi")
         .withDescription(
               "A model of a P25 ISSIG radio talk group. Note this definition should to be refactored to extend from DefaultRadioTalkGroup, but\t\tis not done because inheritance is not supported in client generators (js, dart, cpp and etc...) and openapi generator").withVersion("1.0")
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:organizationId")
               .withDescription("The ID of the Organization that this radio talk group belongs to.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:groupId")
               .withDescription("This is a 16 bit value (decimal) that is manually entered and unique to the radio system.")
               .withType("int")
               .withMin("0")
               .withMax("65535")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:radioSystemId")
               .withDescription("The ID of the radio system the group belongs to.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:radioGatewayId")
               .withDescription("The ID of the radio gateway the group belongs to currently.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:name")
               .withDescription("A human-readable name associated with this Radio talk group entity.")
               .withType("string")
               .writable()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:description")
               .withDescription("A human-readable description of this Radio talk group entity.")
               .withType("string")
               .writable()
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:entityId")
               .withDescription("The ID of the Instant Connect entity (i.e., Channel) that this Radio talk group entity has been assigned.")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:entityType")
               .withDescription("The type of entity this Radio talk group entity has been assigned to. i.e. &#x27;channel&#x27;.")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:status")
               .withDescription("Keep track of its registration status to the radio system")
               .withType("enum<NEW,REGISTERED,REGISTER_FAILED_NOT_FOUND,REGISTER_FAILED_NO_RESPONSE,REGISTER_FAILED_BUSY,REGISTER_FAILED_SERVICE_UNAVAILABLE,REGISTER_FAILED,REGISTER_FAILED_FORBIDDEN>")
               .writable()
               .addEnumValue("NEW")
               .addEnumValue("REGISTERED")
               .addEnumValue("REGISTER_FAILED_NOT_FOUND")
               .addEnumValue("REGISTER_FAILED_NO_RESPONSE")
               .addEnumValue("REGISTER_FAILED_BUSY")
               .addEnumValue("REGISTER_FAILED_SERVICE_UNAVAILABLE")
               .addEnumValue("REGISTER_FAILED")
               .addEnumValue("REGISTER_FAILED_FORBIDDEN")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addAttribute(Definitions.attributeBuilder()
               .withName("issi:reportedStatus")
               .withDescription("A status reported by the talk group.")
               .withType("string")
               .writable()
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build())
         .addMethod(Definitions.methodBuilder()
               .withName("issi:Remove")
               .withDescription("Remove this radio talk group.")
               .build())
         .addMethod(Definitions.methodBuilder()
               .withName("issi:AssignRadioTalkGroup")
               .withDescription("Assign a group to an addressable entity.  If the group is already assigned, this will unassign and assign to the given entity.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("entityAddress")
                     .withDescription("The address of the entity (Channel) to which the talk group should be assigned.")
                     .withType("string")
                     .build())
               .build())
         .addMethod(Definitions.methodBuilder()
               .withName("issi:UnassignRadioTalkGroup")
               .withDescription("Unassign a talk group.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("entityAddress")
                     .withDescription("The address of the Channel to which the talk group is presently assigned.")
                     .withType("string")
                     .build())
               .build())
         .addEvent(Definitions.eventBuilder()
               .withName("issi:RemoveResponse")
               .build())
         .addEvent(Definitions.eventBuilder()
               .withName("issi:AssignRadioTalkGroupResponse")
               .build())
         .addEvent(Definitions.eventBuilder()
               .withName("issi:UnassignRadioTalkGroupResponse")
               .build())
         .build();

   /**
    * Status comes back as a plain String rather than an enum type, so callers match it against the
    * STATUS_ constants; setStatus likewise takes any String, and nothing in this interface
    * restricts it to the enum list.
    */
   @GetAttribute("issi:status")
   String getStatus();

   @SetAttribute("issi:status")
   void setStatus(String val);

   /**
    * radioSystemId, entityId, entityType, organizationId, radioGatewayId and groupId have getters
    * only, matching the absence of writable() on them in DEFINITION.
    */
   @GetAttribute("issi:radioSystemId")
   String getRadioSystemId();

   /**
    * entityId and entityType are declared optional in DEFINITION and describe the entity the group
    * is assigned to.
    */
   @GetAttribute("issi:entityId")
   String getEntityId();

   @GetAttribute("issi:entityType")
   String getEntityType();

   @GetAttribute("issi:organizationId")
   String getOrganizationId();

   /**
    * Boxed Integer, unlike the primitive int bounds ATTR_GROUPID_MIN and ATTR_GROUPID_MAX it is
    * meant to fall between.
    */
   @GetAttribute("issi:groupId")
   Integer getGroupId();

   /**
    * reportedStatus is a free-form, optional string, separate from the enumerated status
    * attribute; both are writable.
    */
   @GetAttribute("issi:reportedStatus")
   String getReportedStatus();

   @SetAttribute("issi:reportedStatus")
   void setReportedStatus(String val);

   @GetAttribute("issi:name")
   String getName();

   @SetAttribute("issi:name")
   void setName(String val);

   @GetAttribute("issi:radioGatewayId")
   String getRadioGatewayId();

   @GetAttribute("issi:description")
   String getDescription();

   @SetAttribute("issi:description")
   void setDescription(String val);

   /**
    * Remove this radio talk group.
    */
   @Command(
         value = "issi:Remove",
         parameters = {  }
   )
   ClientFuture<P25ISSIGRadioGroup.RemoveResponse> remove();

   /**
    * Assign a group to an addressable entity.&nbsp; If the group is already assigned, this will unassign and assign to the given entity.
    */
   @Command(
         value = "issi:AssignRadioTalkGroup",
         parameters = { "entityAddress" }
   )
   ClientFuture<P25ISSIGRadioGroup.AssignRadioTalkGroupResponse> assignRadioTalkGroup(String entityAddress);

   /**
    * Unassign a talk group.
    */
   @Command(
         value = "issi:UnassignRadioTalkGroup",
         parameters = { "entityAddress" }
   )
   ClientFuture<P25ISSIGRadioGroup.UnassignRadioTalkGroupResponse> unassignRadioTalkGroup(String entityAddress);

   /**
    * Request with no parameters, matching the empty parameters array on the remove() command; the
    * constructor's setCommand call is what labels the message as issi:Remove.
    */
   public static class RemoveRequest extends ClientRequest {
      /**
       * All three request classes declare SINCE_API as 8.
       */
      public static final int SINCE_API = 8;
      public static final String NAME = "issi:Remove";

      public RemoveRequest() {
         this.setCommand(NAME);
      }
   }

   /**
    * Event type for the reply to issi:Remove; the two-argument and three-argument constructors
    * pass straight to ClientEvent, and the third wraps an already received event.
    */
   public static class RemoveResponse extends ClientEvent {
      public static final String NAME = "issi:RemoveResponse";

      public RemoveResponse(String type, String src) {
         super(type, src);
      }

      public RemoveResponse(String type, String src, Map<String, Object> attrs) {
         super(type, src, attrs);
      }

      /**
       * Copies the attributes into a new HashMap, so later changes to the map of this response do
       * not alter the map of msg; values themselves are shared, since the copy is shallow.
       */
      public RemoveResponse(ClientEvent msg) {
         super(msg.getType(), msg.getSourceAddress(), new HashMap(msg.getAttributes()));
      }
   }

   public static class AssignRadioTalkGroupRequest extends ClientRequest {
      public static final int SINCE_API = 8;
      public static final String NAME = "issi:AssignRadioTalkGroup";
      public static final String ATTR_ENTITYADDRESS = "entityAddress";
      /**
       * Blank final assigned in the static initializer below; parsing "string" matches the
       * parameter type declared for entityAddress in DEFINITION.
       */
      public static final AttributeType TYPE_ENTITYADDRESS;

      public AssignRadioTalkGroupRequest() {
         this.setCommand(NAME);
      }

      /**
       * The cast throws ClassCastException if something other than a String was stored under
       * entityAddress.
       */
      public String getEntityAddress() {
         return (String)this.getAttribute("entityAddress");
      }

      /**
       * Writes under the literal "entityAddress", which equals ATTR_ENTITYADDRESS; keep the two in
       * step if the parameter is renamed.
       */
      public void setEntityAddress(String entityAddress) {
         this.setAttribute("entityAddress", entityAddress);
      }

      static {
         // Runs once when the class is initialized, before any code can read TYPE_ENTITYADDRESS.
         TYPE_ENTITYADDRESS = AttributeTypes.parse("string");
      }
   }

   /**
    * Reply event to issi:AssignRadioTalkGroup, built the same way as RemoveResponse.
    */
   public static class AssignRadioTalkGroupResponse extends ClientEvent {
      public static final String NAME = "issi:AssignRadioTalkGroupResponse";

      public AssignRadioTalkGroupResponse(String type, String src) {
         super(type, src);
      }

      public AssignRadioTalkGroupResponse(String type, String src, Map<String, Object> attrs) {
         super(type, src, attrs);
      }

      /**
       * Same shallow attribute copy as RemoveResponse, so the new event owns its own map.
       */
      public AssignRadioTalkGroupResponse(ClientEvent msg) {
         super(msg.getType(), msg.getSourceAddress(), new HashMap(msg.getAttributes()));
      }
   }

   /**
    * Mirrors AssignRadioTalkGroupRequest field for field; only the command name differs, and here
    * entityAddress names the channel the group is currently assigned to.
    */
   public static class UnassignRadioTalkGroupRequest extends ClientRequest {
      public static final int SINCE_API = 8;
      public static final String NAME = "issi:UnassignRadioTalkGroup";
      public static final String ATTR_ENTITYADDRESS = "entityAddress";
      public static final AttributeType TYPE_ENTITYADDRESS;

      public UnassignRadioTalkGroupRequest() {
         this.setCommand(NAME);
      }

      /**
       * Same unchecked cast as in AssignRadioTalkGroupRequest; a non-String value under
       * entityAddress throws ClassCastException.
       */
      public String getEntityAddress() {
         return (String)this.getAttribute("entityAddress");
      }

      public void setEntityAddress(String entityAddress) {
         this.setAttribute("entityAddress", entityAddress);
      }

      static {
         // Initializes TYPE_ENTITYADDRESS once, on class initialization, from the same "string"
         // type used in DEFINITION.
         TYPE_ENTITYADDRESS = AttributeTypes.parse("string");
      }
   }

   /**
    * Reply event to issi:UnassignRadioTalkGroup, with the same three constructors as the other
    * responses.
    */
   public static class UnassignRadioTalkGroupResponse extends ClientEvent {
      public static final String NAME = "issi:UnassignRadioTalkGroupResponse";

      public UnassignRadioTalkGroupResponse(String type, String src) {
         super(type, src);
      }

      public UnassignRadioTalkGroupResponse(String type, String src, Map<String, Object> attrs) {
         super(type, src, attrs);
      }

      public UnassignRadioTalkGroupResponse(ClientEvent msg) {
         // Shallow copy of the source event's attributes into a new HashMap, as in the other two
         // response classes.
         super(msg.getType(), msg.getSourceAddress(), new HashMap(msg.getAttributes()));
      }
   }
}
