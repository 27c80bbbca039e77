package com.valrotra.client.capability;

import com.valrotra.capability.definition.CapabilityDefinition;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.ClientRequest;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.event.ClientFuture;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A model of an Instant Connect Enterprise software license.
 */
public interface License extends Capability
{
   /**
    * Every attribute, command and event name in this capability starts with "lic:".
    */
   public final static String NAMESPACE = "lic";
   public final static String NAME = "License";
   /**
    * Must equal DeleteRequest.NAME, which the request sets as its command.
    */
   public final static String CMD_DELETE="lic:Delete";

   /**
    * The ID of the Organization that this license belongs to.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   public final static String ATTR_ORGANIZATIONID = "lic:organizationId";
   /**
    * No attribute in DEFINITION is marked writable(), so this interface has getters only.
    */
   @GetAttribute(ATTR_ORGANIZATIONID)
   String getOrganizationId();

   /**
    * The text contents of the Instant Connect-generated license file.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   public final static String ATTR_LICENSEFILE = "lic:licenseFile";
   @GetAttribute(ATTR_LICENSEFILE)
   String getLicenseFile();

   /**
    * A timestamp representing the earliest time and date that features granted
    * by this License can be used.<br>
    * Type: <code>timestamp</code><br>
    * <br>
    */
   public final static String ATTR_INITIATIONDATE = "lic:initiationDate";
   /**
    * A "timestamp" attribute is read back as a java.util.Date.
    */
   @GetAttribute(ATTR_INITIATIONDATE)
   Date getInitiationDate();

   /**
    * A timestamp representing the latest time and date that features granted by
    * this License can be used.<br>
    * Type: <code>timestamp</code><br>
    * <br>
    */
   public final static String ATTR_EXPIRATIONDATE = "lic:expirationDate";
   /**
    * Together with initiationDate, this bounds when licensed features can be used. gracePeriod
    * extends use beyond this date.
    */
   @GetAttribute(ATTR_EXPIRATIONDATE)
   Date getExpirationDate();

   /**
    * The installation-unique ID that this License applies to. A License grants
    * access to features only for the ICE Server installation identified by this
    * value.<br>
    * Type: <code>string</code><br>
    * <br>
    */
   public final static String ATTR_INSTALLATIONID = "lic:installationId";
   @GetAttribute(ATTR_INSTALLATIONID)
   String getInstallationId();

   /**
    * A map of attribute-value pairs providing extra information about this
    * License.<br>
    * Type: <code>map<string></code><br>
    * <br>
    */
   public final static String ATTR_METAINFO = "lic:metaInfo";
   /**
    * Declared as map<string>, so keys and values are both strings.
    */
   @GetAttribute(ATTR_METAINFO)
   Map<String, String> getMetaInfo();

   /**
    * The number of days after 'expirationDate' that a consumer will be allowed
    * to continue using the licensed feature, with a warning.<br>
    * Type: <code>int</code><br>
    * <br>
    */
   public final static String ATTR_GRACEPERIOD = "lic:gracePeriod";
   /**
    * Counted in days after expirationDate. For example, an expiration on day 100 with a
    * gracePeriod of 30 allows use with a warning through day 130.
    */
   @GetAttribute(ATTR_GRACEPERIOD)
   Integer getGracePeriod();

   /**
    * A flag indicating if the license is an 
    * enterprise license to be used across installations within 
    * an organization.
    * <br>
    * Type: <code>boolean</code><br>
    * <br>
    */
   public final static String ATTR_ENTERPRISE = "lic:enterprise";
   /**
    * Returned as a Boolean wrapper rather than a primitive, so callers must handle a null value
    * before unboxing.
    */
   @GetAttribute(ATTR_ENTERPRISE)
   Boolean getEnterprise();

   /**
    * Will provide an organization name in case of enterprise license.
    * <br>
    * Type: <code>string</code><br>
    * <br>
    */
   public final static String ATTR_ORGANIZATIONNAME = "lic:organizationName";
   /**
    * Declared optional in DEFINITION, so the value may be absent.
    */
   @GetAttribute(ATTR_ORGANIZATIONNAME)
   String getOrganizationName();
   
   
   /**
    * Delete this License.
    * <br>
    * 
    */
   @Command(value = CMD_DELETE, parameters = {})
   ClientFuture<DeleteResponse> delete();
   

   // Command-related classes and members
   
   
   public static class DeleteRequest extends ClientRequest {
	
	public static final String NAME = "lic:Delete";
	/**
	 * Deletion is tied to API level 10, a higher level than the Kenwood Nexedge radio group
	 * commands (6).
	 */
	public static final int SINCE_API = 10;
 
	public DeleteRequest() {
		// The constructor sets the command name so a new instance can be sent as is.
		setCommand(NAME);
	}
   }

   public static class DeleteResponse extends ClientEvent {
       public static final String NAME = "lic:DeleteResponse";

       public DeleteResponse(String type, String sourceAddress) {
           super(type, sourceAddress);
       }

       public DeleteResponse(String type, String sourceAddress, Map<String, Object> attributes) {
           super(type, sourceAddress, attributes);
       }

       public DeleteResponse(ClientEvent e) {
           // The attributes are copied into a new HashMap, while the values stay shared. A null
           // attribute map throws NullPointerException.
           super(e.getType(), e.getSourceAddress(), new HashMap<String, Object>(e.getAttributes()));
       }

   }


   
   // DEFINITION
   CapabilityDefinition DEFINITION = Definitions.capabilityBuilder().withName(NAME).withNamespace(NAMESPACE)
      .withDescription("A model of an Instant Connect Enterprise software license.").withVersion("1.0")
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ORGANIZATIONID)
         .withDescription("The ID of the Organization that this license belongs to.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_LICENSEFILE)
         .withDescription("The text contents of the Instant Connect-generated license file.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_INITIATIONDATE)
         .withDescription("A timestamp representing the earliest time and date that features granted by this License can be used.")
         .withType("timestamp")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_EXPIRATIONDATE)
         .withDescription("A timestamp representing the latest time and date that features granted by this License can be used.")
         .withType("timestamp")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_INSTALLATIONID)
         .withDescription("The installation-unique ID that this License applies to. A License grants access to features only for the ICE Server installation identified by this value.")
         .withType("string")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_METAINFO)
         .withDescription("A map of attribute-value pairs providing extra information about this License.")
         .withType("map<string>")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_GRACEPERIOD)
         .withDescription("The number of days after &#x27;expirationDate&#x27; that a consumer will be allowed to continue using the licensed feature, with a warning.")
         .withType("int")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ENTERPRISE)
         .withDescription("A flag indicating if the license is an "
				+ "enterprise license to be used across installations within "
				+ "an organization.")
         .withType("boolean")
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName(ATTR_ORGANIZATIONNAME)
         .withDescription("Will provide an organization name in case of enterprise license.")
         .withType("string")
         .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("lic:licenseId")
         .withDescription("License id.")
         .withType("int")
		 .optional()
         .withMin("")
         .withMax("")
         .withDefaultValue("")
         .withUnit("")
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName(CMD_DELETE)
         .withDescription("Delete this License.")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("lic:DeleteResponse")
         .build())
      
      .build();

   
   public final static String ATTR_LICENSEID = "lic:licenseId";
   /**
    * licenseId is optional and typed int, so this can return null.
    */
   @GetAttribute("lic:licenseId")
   Integer getLicenseId();   
   
}
