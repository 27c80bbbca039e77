/*
 * Declares the client view of a radio talk group in the "nexedge" namespace. String keys name each
 * attribute and command. Annotated getters, setters and command methods bind to those keys. Nested
 * request classes set the command name and carry its parameters in a ClientRequest, and nested
 * response classes wrap a ClientEvent. DEFINITION, built with the Definitions builders, describes
 * the same attributes, methods and events. The same key strings appear in the constants, the
 * annotations, the nested NAME fields and DEFINITION, so renaming one means renaming all of them.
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

/**
 * A model of a Kenwood Nexedge radio talk group.  Note this definition should
 * to be refactored to extend from DefaultRadioTalkGroup, but
 * 		is not done due to backward compatibility issue. Inheritance is not supported in client generators (js, dart, cpp and etc...) and openapi generator
 */
public interface KenwoodNexedgeRadioGroup extends Capability
{
   /**
    * Every attribute and command key below starts with this prefix followed by a colon, and
    * DEFINITION passes it to withNamespace.
    */
   public final static String NAMESPACE = "nexedge";
   /**
    * Passed to withName in DEFINITION as the capability name; the nested request and response
    * classes have their own NAME fields holding full command or event keys instead.
    */
   public final static String NAME = "KenwoodNexedgeRadioGroup";

   

   /**
    * Read-only: DEFINITION builds this attribute without writable(), and no setter is declared for
    * it.
    */
   public final static String ATTR_ORGANIZATIONID = "nexedge:organizationId";
   /**
    * DEFINITION types this attribute as "int", while getGroupId returns the boxed Integer, so
    * callers should handle a null result before unboxing.
    */
   public final static String ATTR_GROUPID = "nexedge:groupId";
   /**
    * These bounds repeat the withMin("0") and withMax("65535") strings in DEFINITION. Change both
    * places together so client code and the definition agree.
    */
   public final static int  ATTR_GROUPID_MIN = 0;
   /**
    * Both bounds are inclusive, so the range holds exactly 65536 values; for example 65535 is
    * allowed and 65536 is outside it.
    */
   public final static int  ATTR_GROUPID_MAX = 65535;
   /**
    * Read-only like the organization ID; DEFINITION marks it neither writable nor optional.
    */
   public final static String ATTR_RADIOSYSTEMID = "nexedge:radioSystemId";
   /**
    * Read-only; the definition text says it names the gateway the group is on currently, so the
    * value can differ between reads.
    */
   public final static String ATTR_RADIOGATEWAYID = "nexedge:radioGatewayId";
   public final static String ATTR_NAME = "nexedge:name";
   /**
    * Writable and optional in DEFINITION, so a group may carry no description.
    */
   public final static String ATTR_DESCRIPTION = "nexedge:description";
   /**
    * Optional and read-only in DEFINITION; no setter exists, so it changes only through the assign
    * and unassign commands rather than through a setter here.
    */
   public final static String ATTR_ENTITYID = "nexedge:entityId";
   /**
    * Optional and read-only like entityId, and paired with it to describe the same assignment.
    */
   public final static String ATTR_ENTITYTYPE = "nexedge:entityType";
   /**
    * The only enum attribute: DEFINITION's withType string lists the eight STATUS_ values in order
    * and also adds each through addEnumValue. Adding a status means updating the constant, the
    * withType literal and the addEnumValue list together.
    */
   public final static String ATTR_STATUS = "nexedge:status";
   /**
    * The eight STATUS_ strings match the enum names in DEFINITION character for character; the six
    * that start with REGISTER_FAILED are the failure outcomes.
    */
   public final static String STATUS_NEW = "NEW";
   public final static String STATUS_REGISTERED = "REGISTERED";
   public final static String STATUS_REGISTER_FAILED_NOT_FOUND = "REGISTER_FAILED_NOT_FOUND";
   public final static String STATUS_REGISTER_FAILED_NO_RESPONSE = "REGISTER_FAILED_NO_RESPONSE";
   public final static String STATUS_REGISTER_FAILED_BUSY = "REGISTER_FAILED_BUSY";
   public final static String STATUS_REGISTER_FAILED_SERVICE_UNAVAILABLE = "REGISTER_FAILED_SERVICE_UNAVAILABLE";
   public final static String STATUS_REGISTER_FAILED = "REGISTER_FAILED";
   public final static String STATUS_REGISTER_FAILED_FORBIDDEN = "REGISTER_FAILED_FORBIDDEN";
   /**
    * Unlike status this is a plain "string" in DEFINITION, so it accepts any text, and it is
    * writable and optional.
    */
   public final static String ATTR_REPORTEDSTATUS = "nexedge:reportedStatus";
   /**
    * The ID of the Organization that this radio talk group belongs to.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_ORGANIZATIONID)
   String getOrganizationId();

   /**
    * This is a 16 bit value (decimal) that is manually entered and unique to
    * the radio system.<br>
    * Type: <code>int</code><br>
    * <br>
    */
   @GetAttribute(ATTR_GROUPID)
   Integer getGroupId();

   /**
    * The ID of the kenwood nexedge radio system the group belongs to.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_RADIOSYSTEMID)
   String getRadioSystemId();

   /**
    * The ID of the kenwood nexedge radio gateway the group belongs to
    * currently.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_RADIOGATEWAYID)
   String getRadioGatewayId();

   /**
    * A human-readable name associated with this KenwoodNexedgeRadioGroup.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_NAME)
   String getName();

   /**
    * Writable in DEFINITION; the value is stored under ATTR_NAME, the same key getName reads.
    */
   @SetAttribute(ATTR_NAME)
   void setName(String name);
   
   /**
    * A human-readable description of this KenwoodNexedgeRadioGroup.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_DESCRIPTION)
   String getDescription();

   /**
    * Description is optional in DEFINITION, so getDescription may return null when nothing was
    * set.
    */
   @SetAttribute(ATTR_DESCRIPTION)
   void setDescription(String description);
   
   /**
    * The ID of the Instant Connect entity (i.e., Channel) that this
    * KenwoodNexedgeRadioGroup has been assigned.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_ENTITYID)
   String getEntityId();

   /**
    * The type of entity this KenwoodNexedgeRadioGroup has been assigned to.
    * i.e. 'channel'.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_ENTITYTYPE)
   String getEntityType();

   /**
    * Keep track of its registration status to the radio system<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_STATUS)
   String getStatus();

   /**
    * Takes any String, but only the eight STATUS_ constants appear among the enum values in
    * DEFINITION, so pass one of those.
    */
   @SetAttribute(ATTR_STATUS)
   void setStatus(String status);
   
   /**
    * A status reported by the talk group.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   @GetAttribute(ATTR_REPORTEDSTATUS)
   String getReportedStatus();

   /**
    * Writes the free-form reported status, which is kept separate from the enum-typed status set
    * by setStatus.
    */
   @SetAttribute(ATTR_REPORTEDSTATUS)
   void setReportedStatus(String reportedStatus);
   
   /**
    * Remove this radio talk group.
    * <br>
    * 
    */
   @Command(value = CMD_REMOVE, parameters = {})
   ClientFuture<RemoveResponse> remove();
   
   /**
    * Assign a group to an addressable entity.  If the group is already assigned, this
    * will unassign and assign to the given entity.
    * <br>
    * 
    * @param entityAddress The address of the entity (Channel) to which the talk group should be assigned.
    */
   @Command(value = CMD_ASSIGNNEXEDGERADIOTALKGROUP, parameters = {"entityAddress"})
   ClientFuture<AssignNexedgeRadioTalkGroupResponse> assignNexedgeRadioTalkGroup(String entityAddress);
   
   /**
    * Unassign a talk group.
    * <br>
    * 
    * @param entityAddress The address of the Channel to which the talk group is presently assigned.
    */
   @Command(value = CMD_UNASSIGNNEXEDGERADIOTALKGROUP, parameters = {"entityAddress"})
   ClientFuture<UnassignNexedgeRadioTalkGroupResponse> unassignNexedgeRadioTalkGroup(String entityAddress);
   

   // Command-related classes and members

   /* Command Constants */
   public final static String CMD_REMOVE="nexedge:Remove";
   /**
    * Same text as AssignNexedgeRadioTalkGroupRequest.NAME, which repeats it as a literal, and the
    * same key given to addMethod in DEFINITION; keep all three equal.
    */
   public final static String CMD_ASSIGNNEXEDGERADIOTALKGROUP="nexedge:AssignNexedgeRadioTalkGroup";
   /**
    * Same text as UnassignNexedgeRadioTalkGroupRequest.NAME, which repeats it as a literal; the
    * addMethod entry in DEFINITION uses this constant.
    */
   public final static String CMD_UNASSIGNNEXEDGERADIOTALKGROUP="nexedge:UnassignNexedgeRadioTalkGroup";

   
   public static class AssignNexedgeRadioTalkGroupRequest extends ClientRequest {
	
   	public static final String NAME = "nexedge:AssignNexedgeRadioTalkGroup";
   	/**
   	 * All three request classes in this interface carry the same value here.
   	 */
   	public static final int SINCE_API = 6;
 
   	public AssignNexedgeRadioTalkGroupRequest() {
   		// Set in the constructor so every instance carries its command name before any parameter
   		// is added.
   		setCommand(NAME);
   	}
   	
   	
   	   public static final String ATTR_ENTITYADDRESS = "entityAddress";
	   /**
	    * Parsed from "string", the same type string DEFINITION gives this parameter.
	    */
	   public static final AttributeType TYPE_ENTITYADDRESS = AttributeTypes.parse("string");
	
	   public String getEntityAddress()
	   {
	      // Returns null if no address was set; the cast throws ClassCastException if something
	      // other than a String sits under the key.
	      return (String) getAttribute(ATTR_ENTITYADDRESS);
	   }
	
	   public void setEntityAddress(String entityAddress)
	   {
	      // Stores the address under ATTR_ENTITYADDRESS, so getEntityAddress reads back the same
	      // value.
	      setAttribute(ATTR_ENTITYADDRESS, entityAddress);
	   }
   }

   /**
    * Typed wrapper for the assign reply. NAME repeats the event literal registered with addEvent
    * in DEFINITION, and assignNexedgeRadioTalkGroup returns a future of this type.
    */
   public static class AssignNexedgeRadioTalkGroupResponse extends ClientEvent {
       public static final String NAME = "nexedge:AssignNexedgeRadioTalkGroupResponse";

       public AssignNexedgeRadioTalkGroupResponse(String type, String sourceAddress) {
           super(type, sourceAddress);
       }

       /**
        * Passes the attribute map straight to ClientEvent without making a copy here.
        */
       public AssignNexedgeRadioTalkGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
           super(type, sourceAddress, attributes);
       }

       public AssignNexedgeRadioTalkGroupResponse(ClientEvent e) {
           // Copies the source event's attributes into a new HashMap. Adding or removing keys on
           // this response leaves the source map unchanged, though the values themselves are
           // shared. A null map from getAttributes makes the HashMap constructor throw
           // NullPointerException.
           super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
       }

   }public static class UnassignNexedgeRadioTalkGroupRequest extends ClientRequest {
	
   	/**
   	 * Same text as CMD_UNASSIGNNEXEDGERADIOTALKGROUP; the constructor below sends it with every
   	 * instance.
   	 */
   	public static final String NAME = "nexedge:UnassignNexedgeRadioTalkGroup";
   	public static final int SINCE_API = 6;
 
   	public UnassignNexedgeRadioTalkGroupRequest() {
   		setCommand(NAME);
   	}
   	
   	
   	   public static final String ATTR_ENTITYADDRESS = "entityAddress";
	   /**
	    * Matches the "string" type of the unassign parameter in DEFINITION.
	    */
	   public static final AttributeType TYPE_ENTITYADDRESS = AttributeTypes.parse("string");
	
	   public String getEntityAddress()
	   {
	      // Same null and cast behavior as the assign request's getter.
	      return (String) getAttribute(ATTR_ENTITYADDRESS);
	   }
	
	   public void setEntityAddress(String entityAddress)
	   {
	      setAttribute(ATTR_ENTITYADDRESS, entityAddress);
	   }
   }

   /**
    * Typed wrapper for the unassign reply, returned inside the future from
    * unassignNexedgeRadioTalkGroup; NAME matches its addEvent entry in DEFINITION.
    */
   public static class UnassignNexedgeRadioTalkGroupResponse extends ClientEvent {
       public static final String NAME = "nexedge:UnassignNexedgeRadioTalkGroupResponse";

       public UnassignNexedgeRadioTalkGroupResponse(String type, String sourceAddress) {
           super(type, sourceAddress);
       }

       public UnassignNexedgeRadioTalkGroupResponse(String type, String sourceAddress, Map<String, Object> attributes) {
           super(type, sourceAddress, attributes);
       }

       public UnassignNexedgeRadioTalkGroupResponse(ClientEvent e) {
           // Same copy rule as the other copy constructors: a new map, shared values, and
           // NullPointerException on a null source map.
           super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
       }

   }

   /**
    * Request for the remove command, with no parameters, matching parameters = {} in the
    * annotation and no addParameter call in DEFINITION.
    */
   public static class RemoveRequest extends ClientRequest {
	
   	/**
   	 * Same text as CMD_REMOVE, written as a literal rather than a reference to the constant.
   	 */
   	public static final String NAME = "nexedge:Remove";
   	public static final int SINCE_API = 6;
 
   	public RemoveRequest() {
   		setCommand(NAME);
   	}
   }

   /**
    * Typed wrapper for the remove reply, returned inside the future from remove(); it has the same
    * three constructor forms as the other responses.
    */
   public static class RemoveResponse extends ClientEvent {
       public static final String NAME = "nexedge:RemoveResponse";

       public RemoveResponse(String type, String sourceAddress) {
           super(type, sourceAddress);
       }

       public RemoveResponse(String type, String sourceAddress, Map<String, Object> attributes) {
           super(type, sourceAddress, attributes);
       }

       public RemoveResponse(ClientEvent e) {
           // Copies the attributes into a new HashMap before passing them on, as the other copy
           // constructors do.
           super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
       }

   }


   
   // DEFINITION
   CapabilityDefinition DEFINITION = Definitions.capabilityBuilder().withName(NAME).withNamespace(NAMESPACE)
      .withDescription("A model of a Kenwood Nexedge radio talk group.  Note this definition should to be refactored to extend from DefaultRadioTalkGroup, but\t\tis not done due to backward compatibility issue. Inheritance is not supported in client generators (js, dart, cpp and etc...) and openapi generator")
      .withVersion("1.0")
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ORGANIZATIONID)
         .withDescription("The ID of the Organization that this radio talk group belongs to.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_GROUPID)
         .withDescription("This is a 16 bit value (decimal) that is manually entered and unique to the radio system.")
         .withType("int")
         .withMin("0")
         .withMax("65535")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_RADIOSYSTEMID)
         .withDescription("The ID of the kenwood nexedge radio system the group belongs to.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_RADIOGATEWAYID)
         .withDescription("The ID of the kenwood nexedge radio gateway the group belongs to currently.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_NAME)
         .withDescription("A human-readable name associated with this KenwoodNexedgeRadioGroup.")
         .withType("string")
         .writable()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_DESCRIPTION)
         .withDescription("A human-readable description of this KenwoodNexedgeRadioGroup.")
         .withType("string")
         .writable()
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ENTITYID)
         .withDescription("The ID of the Instant Connect entity (i.e., Channel) that this KenwoodNexedgeRadioGroup has been assigned.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ENTITYTYPE)
         .withDescription("The type of entity this KenwoodNexedgeRadioGroup has been assigned to. i.e. &#x27;channel&#x27;.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_STATUS)
         .withDescription("Keep track of its registration status to the radio system")
         .withType("enum<NEW,REGISTERED,REGISTER_FAILED_NOT_FOUND,REGISTER_FAILED_NO_RESPONSE,REGISTER_FAILED_BUSY,REGISTER_FAILED_SERVICE_UNAVAILABLE,REGISTER_FAILED,REGISTER_FAILED_FORBIDDEN>")
         .writable()
         .addEnumValue(STATUS_NEW)
         .addEnumValue(STATUS_REGISTERED)
         .addEnumValue(STATUS_REGISTER_FAILED_NOT_FOUND)
         .addEnumValue(STATUS_REGISTER_FAILED_NO_RESPONSE)
         .addEnumValue(STATUS_REGISTER_FAILED_BUSY)
         .addEnumValue(STATUS_REGISTER_FAILED_SERVICE_UNAVAILABLE)
         .addEnumValue(STATUS_REGISTER_FAILED)
         .addEnumValue(STATUS_REGISTER_FAILED_FORBIDDEN)
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_REPORTEDSTATUS)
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
         .withName(CMD_REMOVE)
         .withDescription("Remove this radio talk group.")
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName(CMD_ASSIGNNEXEDGERADIOTALKGROUP)
         .withDescription("Assign a group to an addressable entity.  If the group is already assigned, this will unassign and assign to the given entity.")
         .addParameter(Definitions.parameterBuilder()
            .withName("entityAddress")
            .withDescription("The address of the entity (Channel) to which the talk group should be assigned.")
            .withType("string")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName(CMD_UNASSIGNNEXEDGERADIOTALKGROUP)
         .withDescription("Unassign a talk group.")
         .addParameter(Definitions.parameterBuilder()
            .withName("entityAddress")
            .withDescription("The address of the Channel to which the talk group is presently assigned.")
            .withType("string")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("nexedge:RemoveResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("nexedge:AssignNexedgeRadioTalkGroupResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("nexedge:UnassignNexedgeRadioTalkGroupResponse")
         .build())
      
      .build();
}
