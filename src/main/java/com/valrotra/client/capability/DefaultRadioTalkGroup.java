package com.valrotra.client.capability;

import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;

/**
 * A Base model of any radio talk group such as KenwoodNexedgeRadioGroup.
 */
public interface DefaultRadioTalkGroup extends Capability {
   /**
    * Namespace prefix shared by every talkgrp attribute key. Each key literal repeats it.
    */
   public static final String NAMESPACE = "talkgrp";
   public static final String NAME = "DefaultRadioTalkGroup";
   
   /**
    * The ID of the Organization that this radio talk group belongs to.
    * @return
    */
   @GetAttribute(ATTR_ORGANIZATIONID)
   public String getOrganizationId();

   /**
    * This is a 16 bit value (decimal) that is manually entered and unique to
    * the radio system.
    * @return
    */
   @GetAttribute(ATTR_GROUPID)
   public Integer getGroupId();

   /**
    * The ID of the radio system the group belongs to.
    * @return
    */
   @GetAttribute(ATTR_RADIOSYSTEMID)
   public String getRadioSystemId();

   /**
    * The ID of the radio gateway the group belongs to currently.
    * @return
    */
   @GetAttribute(ATTR_RADIOGATEWAYID)
   public String getRadioGatewayId();

   /**
    * A human-readable name associated with this Radio talk group entity.
    * @return
    */
   @GetAttribute(ATTR_NAME)
   public String getName();

   /**
    * A human-readable name associated with this Radio talk group entity.
    * 
    * @param name 
    */
   @SetAttribute(ATTR_NAME)
   public void setName(String name);

   /**
    * A human-readable description of this Radio talk group entity.
    * @return
    */
   @GetAttribute(ATTR_DESCRIPTION)
   public String getDescription();

   /**
    * A human-readable description of this Radio talk group entity.
    * 
    * @param description 
    */
   @SetAttribute(ATTR_DESCRIPTION)
   public void setDescription(String description);

   /**
    * The ID of the Instant Connect entity (i.e., Channel) that this Radio talk
    * group entity has been assigned.
    * @return
    */
   @GetAttribute(ATTR_ENTITYID)
   public String getEntityId();

   /**
    * The type of entity this Radio talk group entity has been assigned to. i.e.
    * &#x27;channel&#x27;.
    * @return
    */
   @GetAttribute(ATTR_ENTITYTYPE)
   public String getEntityType();

   /**
    * Keep track of its registration status to the radio system
    * @return
    */
   @GetAttribute(ATTR_STATUS)
   public String getStatus();

   /**
    * Keep track of its registration status to the radio system
    * 
    * @param status 
    */
   @SetAttribute(ATTR_STATUS)
   public void setStatus(String status);

   /**
    * A status reported by the talk group.
    * @return
    */
   @GetAttribute(ATTR_REPORTEDSTATUS)
   public String getReportedStatus();

   /**
    * A status reported by the talk group.
    * 
    * @param reportedStatus 
    */
   @SetAttribute(ATTR_REPORTEDSTATUS)
   public void setReportedStatus(String reportedStatus);

   /**
    * Only name, description, status and reportedStatus have setters. Those are also the only
    * attributes marked writable() in DEFINITION, so adding a setter means marking the attribute
    * writable there as well.
    */
   public final static String ATTR_ORGANIZATIONID = "talkgrp:organizationId";
   public final static String ATTR_GROUPID = "talkgrp:groupId";
   public final static String ATTR_RADIOSYSTEMID = "talkgrp:radioSystemId";
   public final static String ATTR_RADIOGATEWAYID = "talkgrp:radioGatewayId";
   public final static String ATTR_NAME = "talkgrp:name";
   public final static String ATTR_DESCRIPTION = "talkgrp:description";
   public final static String ATTR_ENTITYID = "talkgrp:entityId";
   public final static String ATTR_ENTITYTYPE = "talkgrp:entityType";
   public final static String ATTR_STATUS = "talkgrp:status";
   public final static String ATTR_REPORTEDSTATUS = "talkgrp:reportedStatus";

   /**
    * Mirror the withMin("0") and withMax("65535") strings in the groupId definition. Change the
    * constants and the definition together.
    */
   public final static int ATTR_GROUPID_MIN = 0;
   public final static int ATTR_GROUPID_MAX = 65535;

   /**
    * Each value must appear both in the enum type string and in the addEnumValue list of the
    * status definition. setStatus accepts any String, so nothing in this interface limits callers
    * to these values.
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
    * description, entityId, entityType and reportedStatus are marked optional(); every other
    * attribute is not. status is the only enum-typed attribute, and its allowed values are listed
    * twice, once inside the type string and once through addEnumValue.
    */
   public static final CapabilityDefinition DEFINITION = 
   Definitions.capabilityBuilder().withName(NAME).withNamespace(NAMESPACE).withDescription("A Base model of any radio talk group such as KenwoodNexedgeRadioGroup.").withVersion("1.0")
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
   		.withDescription("The ID of the radio system the group belongs to.")
   		.withType("string")
   		.withMin("")
   		.withMax("")
   		.withDefaultValue("")
   		.withUnit("")
   		.build())
		.addAttribute(Definitions.attributeBuilder()
   		.withName(ATTR_RADIOGATEWAYID)
   		.withDescription("The ID of the radio gateway the group belongs to currently.")
   		.withType("string")
   		.withMin("")
   		.withMax("")
   		.withDefaultValue("")
   		.withUnit("")
   		.build())
		.addAttribute(Definitions.attributeBuilder()
   		.withName(ATTR_NAME)
   		.withDescription("A human-readable name associated with this Radio talk group entity.")
   		.withType("string")
   		.writable()
   		.withMin("")
   		.withMax("")
   		.withDefaultValue("")
   		.withUnit("")
   		.build())
		.addAttribute(Definitions.attributeBuilder()
   		.withName(ATTR_DESCRIPTION)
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
   		.withName(ATTR_ENTITYID)
   		.withDescription("The ID of the Instant Connect entity (i.e., Channel) that this Radio talk group entity has been assigned.")
   		.withType("string")
   		.optional()
   		.withMin("")
   		.withMax("")
   		.withDefaultValue("")
   		.withUnit("")
   		.build())
		.addAttribute(Definitions.attributeBuilder()
   		.withName(ATTR_ENTITYTYPE)
   		.withDescription("The type of entity this Radio talk group entity has been assigned to. i.e. &#x27;channel&#x27;.")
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
   .build();
}
