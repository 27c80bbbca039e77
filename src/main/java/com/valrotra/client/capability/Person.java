/*
 * Declares the client-side contract for a person entity: string constants for its attribute, enum
 * and command names; a DEFINITION built with the Definitions builders that records each
 * attribute's type, writability and optionality, plus every method and event; and annotated
 * getters, setters and command methods keyed by those same names. Outgoing commands are
 * ClientRequest subclasses that set their command name in the constructor and store each argument
 * as a named attribute. Incoming events are ClientEvent subclasses whose getters cast named
 * attributes to Java types. The same name strings are repeated in constants, DEFINITION,
 * annotations and nested classes, so every copy must change together.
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
import java.util.Set;

public interface Person extends Capability {
   /**
    * Interface fields are implicitly public, static and final, and these are compile-time
    * constants that the compiler copies into the classes that use them. A changed value therefore
    * reaches a caller only after that caller is recompiled. The text before the colon in each
    * ATTR_ and CMD_ string below equals this namespace, as does the prefix of each event name in
    * DEFINITION.
    */
   String NAMESPACE = "person";
   /**
    * Matches the withName value of DEFINITION; NAMESPACE is the lower-case form used as the prefix
    * of attribute, command and event names.
    */
   String NAME = "Person";
   /**
    * Read-only in DEFINITION because it has no writable() call, so only a getter exists for it.
    * Capability attribute keys like this one carry the namespace prefix, while the attribute keys
    * inside the nested request and event classes, such as platformClientId, carry none.
    */
   String ATTR_ORGANIZATIONID = "person:organizationId";
   /**
    * Not interchangeable with the unprefixed platformClientId key used by
    * RemoveFromPlatformClientRequest and AuthorizationRemovedEvent. Looking up one string in a map
    * keyed by the other finds nothing.
    */
   String ATTR_PLATFORMCLIENTID = "person:platformClientId";
   /**
    * Read-only in DEFINITION, so getUserName has no matching setter.
    */
   String ATTR_USERNAME = "person:userName";
   String ATTR_FIRSTNAME = "person:firstName";
   String ATTR_LASTNAME = "person:lastName";
   /**
    * Writable and also marked optional(), unlike firstName and lastName, which are writable but
    * carry no optional() call.
    */
   String ATTR_ALIAS = "person:alias";
   /**
    * Declared as int in DEFINITION but read and written through Integer, so the Java value can be
    * null. Unboxing a null result into a primitive int throws NullPointerException.
    */
   String ATTR_TRANSMITPRIORITY = "person:transmitPriority";
   /**
    * The same lower bound is recorded separately in DEFINITION as the string "0" through withMin.
    * The Java constant and that string are independent copies and must be kept equal by hand.
    */
   int ATTR_TRANSMITPRIORITY_MIN = 0;
   /**
    * Recorded in DEFINITION as withMax("255"). setTransmitPriority accepts any Integer, and
    * nothing in this interface compares the argument with these bounds, so a call with 300
    * compiles and is passed on unchanged.
    */
   int ATTR_TRANSMITPRIORITY_MAX = 255;
   /**
    * Writable and optional, typed string in DEFINITION, with no format or length constraint
    * declared in the builder chain.
    */
   String ATTR_EMAIL = "person:email";
   /**
    * Typed DialNumber in DEFINITION and read-only. getDialNumber therefore returns the structure
    * as Map<String, Object>, and its fields are read by key.
    */
   String ATTR_DIALNUMBER = "person:dialNumber";
   /**
    * hasLogin and the following hasPin are read-only booleans exposed as Boolean. The PIN itself
    * can be changed only through the ChangePin command, which has its own request and response
    * classes.
    */
   String ATTR_HASLOGIN = "person:hasLogin";
   String ATTR_HASPIN = "person:hasPin";
   /**
    * The allowed values of this enum attribute appear three times: in the enum<...> type string,
    * in the addEnumValue calls of DEFINITION, and in the STATE_ constants below. getState returns
    * a plain String, so callers compare it with these constants using equals.
    */
   String ATTR_STATE = "person:state";
   /**
    * STATE_ constants follow the same order as the enum type string and the addEnumValue chain in
    * DEFINITION. Adding a state means updating the type string, the chain and this block together.
    */
   String STATE_NEW = "NEW";
   String STATE_ACTIVE = "ACTIVE";
   /**
    * HIDDEN_ACTIVE and HIDDEN_INACTIVE are separate values. For example,
    * getState().equals(STATE_ACTIVE) is false for a person in HIDDEN_ACTIVE, so code meant to
    * cover both must test both constants.
    */
   String STATE_HIDDEN_ACTIVE = "HIDDEN_ACTIVE";
   String STATE_INACTIVE = "INACTIVE";
   String STATE_HIDDEN_INACTIVE = "HIDDEN_INACTIVE";
   String STATE_STANDBY = "STANDBY";
   String STATE_EXPIRED = "EXPIRED";
   /**
    * Read-only int exposed as Integer. Nothing in this interface writes it, including the
    * security-answer commands declared below.
    */
   String ATTR_SECURITYANSWERCOUNT = "person:securityAnswerCount";
   /**
    * Optional and read-only, typed string. userStatus on the next line is a separate attribute,
    * also optional and read-only, with no setter.
    */
   String ATTR_STATUS = "person:status";
   String ATTR_USERSTATUS = "person:userStatus";
   /**
    * Typed set<string> in DEFINITION and returned as Set<String>. A Set holds each role name at
    * most once, so the Java view never shows duplicates.
    */
   String ATTR_ROLES = "person:roles";
   /**
    * Typed map<string> and returned as Map<String, String>, with no setter. Its entries are
    * changed through the AddToMetadata command, whose response carries the whole map as it stands
    * after the change.
    */
   String ATTR_METADATA = "person:metadata";
   /**
    * Read-only and optional Boolean. As with every Boolean getter here, a null result must be
    * checked before it is unboxed.
    */
   String ATTR_MANAGED = "person:managed";
   String ATTR_INCALL = "person:inCall";
   /**
    * The only writable Boolean attribute. setReportLocation takes a Boolean object, so null can be
    * passed as well as true or false.
    */
   String ATTR_REPORTLOCATION = "person:reportLocation";
   /**
    * Enum attribute marked both writable() and optional(). Its values are the LANG_ constants that
    * follow, each equal to its own name after the LANG_ prefix, and getLang and setLang pass them
    * as plain String.
    */
   String ATTR_LANG = "person:lang";
   /**
    * LANG_ constants follow the same order as the enum type string and the addEnumValue calls in
    * DEFINITION. A value added in one of those three places must be added in the other two.
    */
   String LANG_AF_ZA = "AF_ZA";
   String LANG_AM_ET = "AM_ET";
   String LANG_AR_AE = "AR_AE";
   String LANG_AR_BH = "AR_BH";
   String LANG_AR_DZ = "AR_DZ";
   String LANG_AR_EG = "AR_EG";
   String LANG_AR_IL = "AR_IL";
   String LANG_AR_IQ = "AR_IQ";
   String LANG_AR_JO = "AR_JO";
   String LANG_AR_KW = "AR_KW";
   String LANG_AR_LB = "AR_LB";
   String LANG_AR_LY = "AR_LY";
   String LANG_AR_MA = "AR_MA";
   String LANG_AR_OM = "AR_OM";
   String LANG_AR_PS = "AR_PS";
   String LANG_AR_QA = "AR_QA";
   String LANG_AR_SA = "AR_SA";
   String LANG_AR_SY = "AR_SY";
   String LANG_AR_TN = "AR_TN";
   String LANG_AR_YE = "AR_YE";
   String LANG_AZ_AZ = "AZ_AZ";
   String LANG_BG_BG = "BG_BG";
   String LANG_BN_IN = "BN_IN";
   String LANG_BS_BA = "BS_BA";
   String LANG_CA_ES = "CA_ES";
   String LANG_CS_CZ = "CS_CZ";
   String LANG_CY_GB = "CY_GB";
   String LANG_DA_DK = "DA_DK";
   String LANG_DE_AT = "DE_AT";
   String LANG_DE_CH = "DE_CH";
   String LANG_DE_DE = "DE_DE";
   String LANG_EL_GR = "EL_GR";
   String LANG_EN_AU = "EN_AU";
   String LANG_EN_CA = "EN_CA";
   String LANG_EN_GB = "EN_GB";
   String LANG_EN_GH = "EN_GH";
   String LANG_EN_HK = "EN_HK";
   String LANG_EN_IE = "EN_IE";
   String LANG_EN_IN = "EN_IN";
   String LANG_EN_KE = "EN_KE";
   String LANG_EN_NG = "EN_NG";
   String LANG_EN_NZ = "EN_NZ";
   String LANG_EN_PH = "EN_PH";
   String LANG_EN_SG = "EN_SG";
   String LANG_EN_TZ = "EN_TZ";
   String LANG_EN_US = "EN_US";
   String LANG_EN_ZA = "EN_ZA";
   String LANG_ES_AR = "ES_AR";
   String LANG_ES_BO = "ES_BO";
   String LANG_ES_CL = "ES_CL";
   String LANG_ES_CO = "ES_CO";
   String LANG_ES_CR = "ES_CR";
   String LANG_ES_CU = "ES_CU";
   String LANG_ES_DO = "ES_DO";
   String LANG_ES_EC = "ES_EC";
   String LANG_ES_ES = "ES_ES";
   String LANG_ES_GQ = "ES_GQ";
   String LANG_ES_GT = "ES_GT";
   String LANG_ES_HN = "ES_HN";
   String LANG_ES_MX = "ES_MX";
   String LANG_ES_NI = "ES_NI";
   String LANG_ES_PA = "ES_PA";
   String LANG_ES_PE = "ES_PE";
   String LANG_ES_PR = "ES_PR";
   String LANG_ES_PY = "ES_PY";
   String LANG_ES_SV = "ES_SV";
   String LANG_ES_US = "ES_US";
   String LANG_ES_UY = "ES_UY";
   String LANG_ES_VE = "ES_VE";
   String LANG_ET_EE = "ET_EE";
   String LANG_EU_ES = "EU_ES";
   String LANG_FA_IR = "FA_IR";
   String LANG_FI_FI = "FI_FI";
   /**
    * Not every value has a two-letter first part: this one, WUU_CN and YUE_CN use three letters.
    * Code that validates or splits these strings should not assume a fixed XX_YY shape.
    */
   String LANG_FIL_PH = "FIL_PH";
   String LANG_FR_BE = "FR_BE";
   String LANG_FR_CA = "FR_CA";
   String LANG_FR_CH = "FR_CH";
   String LANG_FR_FR = "FR_FR";
   String LANG_GA_IE = "GA_IE";
   String LANG_GL_ES = "GL_ES";
   String LANG_GU_IN = "GU_IN";
   String LANG_HE_IL = "HE_IL";
   String LANG_HI_IN = "HI_IN";
   String LANG_HR_HR = "HR_HR";
   String LANG_HU_HU = "HU_HU";
   String LANG_HY_AM = "HY_AM";
   String LANG_ID_ID = "ID_ID";
   String LANG_IS_IS = "IS_IS";
   String LANG_IT_CH = "IT_CH";
   String LANG_IT_IT = "IT_IT";
   String LANG_JA_JP = "JA_JP";
   String LANG_JV_ID = "JV_ID";
   String LANG_KA_GE = "KA_GE";
   String LANG_KK_KZ = "KK_KZ";
   String LANG_KM_KH = "KM_KH";
   String LANG_KN_IN = "KN_IN";
   String LANG_KO_KR = "KO_KR";
   String LANG_LO_LA = "LO_LA";
   String LANG_LT_LT = "LT_LT";
   String LANG_LV_LV = "LV_LV";
   String LANG_MK_MK = "MK_MK";
   String LANG_ML_IN = "ML_IN";
   String LANG_MN_MN = "MN_MN";
   String LANG_MR_IN = "MR_IN";
   String LANG_MS_MY = "MS_MY";
   String LANG_MT_MT = "MT_MT";
   String LANG_MY_MM = "MY_MM";
   String LANG_NB_NO = "NB_NO";
   String LANG_NE_NP = "NE_NP";
   String LANG_NL_BE = "NL_BE";
   String LANG_NL_NL = "NL_NL";
   String LANG_PL_PL = "PL_PL";
   String LANG_PS_AF = "PS_AF";
   String LANG_PT_BR = "PT_BR";
   String LANG_PT_PT = "PT_PT";
   String LANG_RO_RO = "RO_RO";
   String LANG_RU_RU = "RU_RU";
   String LANG_SI_LK = "SI_LK";
   String LANG_SK_SK = "SK_SK";
   String LANG_SL_SI = "SL_SI";
   String LANG_SO_SO = "SO_SO";
   String LANG_SQ_AL = "SQ_AL";
   String LANG_SR_RS = "SR_RS";
   String LANG_SV_SE = "SV_SE";
   String LANG_SW_KE = "SW_KE";
   String LANG_SW_TZ = "SW_TZ";
   String LANG_TA_IN = "TA_IN";
   String LANG_TE_IN = "TE_IN";
   String LANG_TH_TH = "TH_TH";
   String LANG_TR_TR = "TR_TR";
   String LANG_UK_UA = "UK_UA";
   String LANG_UZ_UZ = "UZ_UZ";
   String LANG_VI_VN = "VI_VN";
   String LANG_WUU_CN = "WUU_CN";
   String LANG_YUE_CN = "YUE_CN";
   String LANG_ZH_CN = "ZH_CN";
   /**
    * This value and ZH_CN_SICHUAN contain two underscores. Splitting on underscores yields three
    * parts here and two for most other constants.
    */
   String LANG_ZH_CN_SHANDONG = "ZH_CN_SHANDONG";
   String LANG_ZH_CN_SICHUAN = "ZH_CN_SICHUAN";
   String LANG_ZH_HK = "ZH_HK";
   String LANG_ZH_TW = "ZH_TW";
   String LANG_ZU_ZA = "ZU_ZA";
   /**
    * Read-only and optional, typed PresenceLocationDescriptor. That is the same type used by the
    * location parameters of ReportPresenceLocation and ReportGeofenceCrossed and by
    * PresenceLocationUpdatedEvent, and getLatestLocation returns it as a Map.
    */
   String ATTR_LATESTLOCATION = "person:latestLocation";
   String CMD_GETLATESTPRESENCE = "person:GetLatestPresence";
   /**
    * Takes no parameters. Its reply, DeleteResponse, has no attributes and exposes only NAME and
    * constructors.
    */
   String CMD_DELETE = "person:Delete";
   String CMD_LISTAVAILABLECHANNELS = "person:ListAvailableChannels";
   /**
    * ListPersonGroups and ListPersonGroupsAsAdministrator both return list<PersonGroup> under the
    * same key, personGroups, so their two response classes offer the same getter name over
    * different result sets.
    */
   String CMD_LISTPERSONGROUPS = "person:ListPersonGroups";
   String CMD_SETSECURITYANSWERS = "person:SetSecurityAnswers";
   String CMD_GETSECURITYANSWERS = "person:GetSecurityAnswers";
   /**
    * Sends currentPin and newPin as plain string attributes. The outcome comes back as a Boolean
    * success attribute on ChangePinResponse.
    */
   String CMD_CHANGEPIN = "person:ChangePin";
   /**
    * Its single parameter uses the unprefixed key platformClientId, not the ATTR_PLATFORMCLIENTID
    * attribute name declared above.
    */
   String CMD_REMOVEFROMPLATFORMCLIENT = "person:RemoveFromPlatformClient";
   /**
    * ReportPresenceChannelStatus, ReportPresenceLocation and ReportPresenceUserStatus each send
    * one parameter, and their response classes carry no attributes, so the reply signals only that
    * the command came back.
    */
   String CMD_REPORTPRESENCECHANNELSTATUS = "person:ReportPresenceChannelStatus";
   String CMD_REPORTPRESENCELOCATION = "person:ReportPresenceLocation";
   String CMD_REPORTPRESENCEUSERSTATUS = "person:ReportPresenceUserStatus";
   String CMD_LEAVECHANNEL = "person:LeaveChannel";
   /**
    * Takes currentPassword and newPassword, both strings, and returns success, mirroring the shape
    * of ChangePin.
    */
   String CMD_UPDATEPASSWORD = "person:UpdatePassword";
   /**
    * Returns list<GeofenceDescriptor> under geofences. The GeofenceAssigned and GeofenceUnAssigned
    * events instead carry a parameter typed Geofence, a different type name in DEFINITION.
    */
   String CMD_LISTPARTICIPATINGGEOFENCES = "person:ListParticipatingGeofences";
   String CMD_REPORTGEOFENCECROSSED = "person:ReportGeofenceCrossed";
   /**
    * Sends four parameters, one of them a JobStatusDescriptor under the key jobStatus.
    * ClientLogUploadStatusUpdatedEvent carries the same descriptor type under a different key,
    * statusInfo.
    */
   String CMD_REPORTCLIENTLOGSUPLOADSTATUS = "person:ReportClientLogsUploadStatus";
   String CMD_LISTPERSONGROUPSASADMINISTRATOR = "person:ListPersonGroupsAsAdministrator";
   /**
    * Takes dataKey and dataValue and returns the resulting metadata map. This is the only shown
    * route that changes the metadata attribute.
    */
   String CMD_ADDTOMETADATA = "person:AddToMetadata";

   // Describes the attributes, methods and events of the person capability.
   CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
      .withName("Person")
      .withNamespace("person")
      .withDescription("A model of a user.\t\tA Person is a user of the Nimbus Talk Suite system who can log into NTS Server and access resources. A\t\tPerson exists for every user of the system, even if their identity or credentials are based on LDAP. Note\t\tthat &#x27;tactical&#x27;-mode users do not necessarily have or require a Person entity in NTS Server as these users do\t\tnot have to log in for access to tactical channels.")
      .withVersion("1.0")
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:organizationId")
         .withDescription("The ID of the organization that this Person belongs to.")
         .withType("string")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:platformClientId")
         .withDescription("The ID of the PlatformClient that is associated with this Person.")
         .withType("string")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:userName")
         .withDescription("A unique username that identifies this Person in the system.")
         .withType("string")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:firstName")
         .withDescription("The first name of this Person.")
         .withType("string")
         .writable()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:lastName")
         .withDescription("The surname of this Person.")
         .withType("string")
         .writable()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:alias")
         .withDescription("An alias or screen name associated with this Person.")
         .withType("string")
         .writable()
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:transmitPriority")
         .withDescription("Transmission priority.")
         .withType("int")
         .writable()
         .optional()
         .withMin("0").withMax("255").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:email")
         .withDescription("The primary email address of this Person.")
         .withType("string")
         .writable()
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:dialNumber")
         .withDescription("A DialNumber object describing the telephony endpoint that callers can use to reach this Person.")
         .withType("DialNumber")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:hasLogin")
         .withDescription("True to indicate that this user can log into the system, false otherwise.")
         .withType("boolean")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:hasPin")
         .withDescription("True indicates that this Person has PIN, false otherwise.")
         .withType("boolean")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:state")
         .withDescription("The platform-owned operational state of this Person.")
         .withType("enum<NEW,ACTIVE,HIDDEN_ACTIVE,INACTIVE,HIDDEN_INACTIVE,STANDBY,EXPIRED>")
         .addEnumValue("NEW").addEnumValue("ACTIVE").addEnumValue("HIDDEN_ACTIVE").addEnumValue("INACTIVE")
         .addEnumValue("HIDDEN_INACTIVE").addEnumValue("STANDBY").addEnumValue("EXPIRED")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:securityAnswerCount")
         .withDescription("The number of security answers this user has provided. Unused.")
         .withType("int")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:status")
         .withDescription("The online/offline status of this Person. Updated automatically based on this Person having an active web socket connection to the platform.")
         .withType("string")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:userStatus")
         .withDescription("A user-definable global status message such as &#x27;I&#x27;m busy&#x27;, &#x27;On vacation&#x27;, etc.")
         .withType("string")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:roles")
         .withDescription("A set of Roles assigned to this Person which each value is the name of a Role defined through the Role Service. Represents the aggregate set of access permissions granted to this user.")
         .withType("set<string>")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:metadata")
         .withDescription("A set of user-definable attribute-value pairs that may be used to provide additional information about the user like the job assignment, desk phone number, title, etc.")
         .withType("map<string>")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:managed")
         .withDescription("When true, this Person&#x27;s identity is provided by external auth server. When false, this Person is a &#x27;local&#x27; user whose identity is managed by Nimbus Talk.")
         .withType("boolean")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:inCall")
         .withDescription("True &#x3D; person in call now; False &#x3D; person not in call")
         .withType("boolean")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:reportLocation")
         .withDescription("When true, person&#x27;s presence location should be reported, otherwise it should not be reported.")
         .withType("boolean")
         .writable()
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:lang")
         .withDescription("Language code. Default value is EN_US")
         .withType("enum<AF_ZA,AM_ET,AR_AE,AR_BH,AR_DZ,AR_EG,AR_IL,AR_IQ,AR_JO,AR_KW,AR_LB,AR_LY,AR_MA,AR_OM,AR_PS,AR_QA,AR_SA,AR_SY,AR_TN,AR_YE,AZ_AZ,BG_BG,BN_IN,BS_BA,CA_ES,CS_CZ,CY_GB,DA_DK,DE_AT,DE_CH,DE_DE,EL_GR,EN_AU,EN_CA,EN_GB,EN_GH,EN_HK,EN_IE,EN_IN,EN_KE,EN_NG,EN_NZ,EN_PH,EN_SG,EN_TZ,EN_US,EN_ZA,ES_AR,ES_BO,ES_CL,ES_CO,ES_CR,ES_CU,ES_DO,ES_EC,ES_ES,ES_GQ,ES_GT,ES_HN,ES_MX,ES_NI,ES_PA,ES_PE,ES_PR,ES_PY,ES_SV,ES_US,ES_UY,ES_VE,ET_EE,EU_ES,FA_IR,FI_FI,FIL_PH,FR_BE,FR_CA,FR_CH,FR_FR,GA_IE,GL_ES,GU_IN,HE_IL,HI_IN,HR_HR,HU_HU,HY_AM,ID_ID,IS_IS,IT_CH,IT_IT,JA_JP,JV_ID,KA_GE,KK_KZ,KM_KH,KN_IN,KO_KR,LO_LA,LT_LT,LV_LV,MK_MK,ML_IN,MN_MN,MR_IN,MS_MY,MT_MT,MY_MM,NB_NO,NE_NP,NL_BE,NL_NL,PL_PL,PS_AF,PT_BR,PT_PT,RO_RO,RU_RU,SI_LK,SK_SK,SL_SI,SO_SO,SQ_AL,SR_RS,SV_SE,SW_KE,SW_TZ,TA_IN,TE_IN,TH_TH,TR_TR,UK_UA,UZ_UZ,VI_VN,WUU_CN,YUE_CN,ZH_CN,ZH_CN_SHANDONG,ZH_CN_SICHUAN,ZH_HK,ZH_TW,ZU_ZA>")
         .writable()
         .optional()
         .addEnumValue("AF_ZA").addEnumValue("AM_ET").addEnumValue("AR_AE").addEnumValue("AR_BH")
         .addEnumValue("AR_DZ").addEnumValue("AR_EG").addEnumValue("AR_IL").addEnumValue("AR_IQ")
         .addEnumValue("AR_JO").addEnumValue("AR_KW").addEnumValue("AR_LB").addEnumValue("AR_LY")
         .addEnumValue("AR_MA").addEnumValue("AR_OM").addEnumValue("AR_PS").addEnumValue("AR_QA")
         .addEnumValue("AR_SA").addEnumValue("AR_SY").addEnumValue("AR_TN").addEnumValue("AR_YE")
         .addEnumValue("AZ_AZ").addEnumValue("BG_BG").addEnumValue("BN_IN").addEnumValue("BS_BA")
         .addEnumValue("CA_ES").addEnumValue("CS_CZ").addEnumValue("CY_GB").addEnumValue("DA_DK")
         .addEnumValue("DE_AT").addEnumValue("DE_CH").addEnumValue("DE_DE").addEnumValue("EL_GR")
         .addEnumValue("EN_AU").addEnumValue("EN_CA").addEnumValue("EN_GB").addEnumValue("EN_GH")
         .addEnumValue("EN_HK").addEnumValue("EN_IE").addEnumValue("EN_IN").addEnumValue("EN_KE")
         .addEnumValue("EN_NG").addEnumValue("EN_NZ").addEnumValue("EN_PH").addEnumValue("EN_SG")
         .addEnumValue("EN_TZ").addEnumValue("EN_US").addEnumValue("EN_ZA").addEnumValue("ES_AR")
         .addEnumValue("ES_BO").addEnumValue("ES_CL").addEnumValue("ES_CO").addEnumValue("ES_CR")
         .addEnumValue("ES_CU").addEnumValue("ES_DO").addEnumValue("ES_EC").addEnumValue("ES_ES")
         .addEnumValue("ES_GQ").addEnumValue("ES_GT").addEnumValue("ES_HN").addEnumValue("ES_MX")
         .addEnumValue("ES_NI").addEnumValue("ES_PA").addEnumValue("ES_PE").addEnumValue("ES_PR")
         .addEnumValue("ES_PY").addEnumValue("ES_SV").addEnumValue("ES_US").addEnumValue("ES_UY")
         .addEnumValue("ES_VE").addEnumValue("ET_EE").addEnumValue("EU_ES").addEnumValue("FA_IR")
         .addEnumValue("FI_FI").addEnumValue("FIL_PH").addEnumValue("FR_BE").addEnumValue("FR_CA")
         .addEnumValue("FR_CH").addEnumValue("FR_FR").addEnumValue("GA_IE").addEnumValue("GL_ES")
         .addEnumValue("GU_IN").addEnumValue("HE_IL").addEnumValue("HI_IN").addEnumValue("HR_HR")
         .addEnumValue("HU_HU").addEnumValue("HY_AM").addEnumValue("ID_ID").addEnumValue("IS_IS")
         .addEnumValue("IT_CH").addEnumValue("IT_IT").addEnumValue("JA_JP").addEnumValue("JV_ID")
         .addEnumValue("KA_GE").addEnumValue("KK_KZ").addEnumValue("KM_KH").addEnumValue("KN_IN")
         .addEnumValue("KO_KR").addEnumValue("LO_LA").addEnumValue("LT_LT").addEnumValue("LV_LV")
         .addEnumValue("MK_MK").addEnumValue("ML_IN").addEnumValue("MN_MN").addEnumValue("MR_IN")
         .addEnumValue("MS_MY").addEnumValue("MT_MT").addEnumValue("MY_MM").addEnumValue("NB_NO")
         .addEnumValue("NE_NP").addEnumValue("NL_BE").addEnumValue("NL_NL").addEnumValue("PL_PL")
         .addEnumValue("PS_AF").addEnumValue("PT_BR").addEnumValue("PT_PT").addEnumValue("RO_RO")
         .addEnumValue("RU_RU").addEnumValue("SI_LK").addEnumValue("SK_SK").addEnumValue("SL_SI")
         .addEnumValue("SO_SO").addEnumValue("SQ_AL").addEnumValue("SR_RS").addEnumValue("SV_SE")
         .addEnumValue("SW_KE").addEnumValue("SW_TZ").addEnumValue("TA_IN").addEnumValue("TE_IN")
         .addEnumValue("TH_TH").addEnumValue("TR_TR").addEnumValue("UK_UA").addEnumValue("UZ_UZ")
         .addEnumValue("VI_VN").addEnumValue("WUU_CN").addEnumValue("YUE_CN").addEnumValue("ZH_CN")
         .addEnumValue("ZH_CN_SHANDONG").addEnumValue("ZH_CN_SICHUAN").addEnumValue("ZH_HK").addEnumValue("ZH_TW")
         .addEnumValue("ZU_ZA")
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addAttribute(Definitions.attributeBuilder()
         .withName("person:latestLocation")
         .withDescription("The latest location data reported by the person&#x27;s device.  Only populated when requested by client such as &#x27;person:PagePersonsEs&#x27; when includeLocation&#x3D;true.")
         .withType("PresenceLocationDescriptor")
         .optional()
         .withMin("").withMax("").withDefaultValue("").withUnit("")
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:GetLatestPresence")
         .withDescription("Get this Person&#x27;s current presence information.")
         .addParameter(Definitions.parameterBuilder()
            .withName("deviceId")
            .withDescription("The ID of the device whose presence should be returned. If not provided presence for all devices will be scanned and latest returned")
            .withType("string")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("presence")
            .withDescription("A PresenceDescriptor object describing the most recently available presence as reported by the user.")
            .withType("PresenceDescriptor")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:Delete")
         .withDescription("Delete this Person.")
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ListAvailableChannels")
         .withDescription("List the Channels that this Person has been assigned.")
         .addReturnValue(Definitions.parameterBuilder()
            .withName("channels")
            .withDescription("An array of Channel objects that this person has been assigned directly or through person group.")
            .withType("list<Channel>")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ListPersonGroups")
         .withDescription("List the PersonGroups to which this person belongs.")
         .addReturnValue(Definitions.parameterBuilder()
            .withName("personGroups")
            .withDescription("An array of PersonGroup objects that this person belongs to.")
            .withType("list<PersonGroup>")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:SetSecurityAnswers")
         .withDescription("Provides answers to the account security questions. The first question and answer are required, those for the second and third are optional. Not supported.")
         .addParameter(Definitions.parameterBuilder()
            .withName("securityQuestion1")
            .withDescription("An identifier representing the first question that was answered.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("securityAnswer1")
            .withDescription("The user&#x27;s answer for the question identified by securityQuestion1.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("securityQuestion2")
            .withDescription("An identifier representing the second question that was answered.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("securityAnswer2")
            .withDescription("The user&#x27;s answer for the question identified by securityQuestion2.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("securityQuestion3")
            .withDescription("An identifier representing the third question that was answered.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("securityAnswer3")
            .withDescription("The user&#x27;s answer for the question identified by securityQuestion3.")
            .withType("string")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:GetSecurityAnswers")
         .withDescription("Retrieves a user&#x27;s answers to their security questions. Not supported.")
         .addReturnValue(Definitions.parameterBuilder()
            .withName("securityAnswers")
            .withDescription("A map where the key is the identifier of the security question and the value is the user&#x27;s answer.")
            .withType("map<string>")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ChangePin")
         .withDescription("Modifies the PIN assigned to the user.")
         .addParameter(Definitions.parameterBuilder()
            .withName("currentPin")
            .withDescription("The current PIN of the Person. This value must exactly match the Person&#x27;s current PIN if one exists.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("newPin")
            .withDescription("The new PIN to be assigned to the Person.")
            .withType("string")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the PIN was successfully changed, false otherwise")
            .withType("boolean")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:RemoveFromPlatformClient")
         .withDescription("Remove a Person from a PlatformClient entity.")
         .addParameter(Definitions.parameterBuilder()
            .withName("platformClientId")
            .withDescription("The PlatformClient that the Person should be removed from. When not specified, the PlatformClient of the caller will be assumed.")
            .withType("string")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ReportPresenceChannelStatus")
         .withDescription("Report a Person&#x27;s per-channel status information.")
         .addParameter(Definitions.parameterBuilder()
            .withName("channelStatus")
            .withDescription("An array of PresenceChannelStatusDescriptor object representing the user&#x27;s reported per-channel status.")
            .withType("list<PresenceChannelStatusDescriptor>")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ReportPresenceLocation")
         .withDescription("Report the Person&#x27;s current geographic location.")
         .addParameter(Definitions.parameterBuilder()
            .withName("location")
            .withDescription("A PresenceLocationDescriptor describing the user&#x27;s current GPS location.")
            .withType("PresenceLocationDescriptor")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ReportPresenceUserStatus")
         .withDescription("Report the Person&#x27;s current status.")
         .addParameter(Definitions.parameterBuilder()
            .withName("status")
            .withDescription("The Person&#x27;s global status message.")
            .withType("string")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:LeaveChannel")
         .withDescription("Disassociate a Person from a Channel.")
         .addParameter(Definitions.parameterBuilder()
            .withName("channel")
            .withDescription("The ID of the Channel that this Person should no longer be assigned.")
            .withType("string")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the Person was successfully removed from the channel, false otherwise.")
            .withType("boolean")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:UpdatePassword")
         .withDescription("Change the password used by this Person to log into the platform. Not applicable when this user is &#x27;managed&#x27; via LDAP.")
         .addParameter(Definitions.parameterBuilder()
            .withName("currentPassword")
            .withDescription("The user&#x27;s current password.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("newPassword")
            .withDescription("The new password to be assigned to this user.")
            .withType("string")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True to indicate the Person&#x27;s password was successfully changed, false otherwise.")
            .withType("boolean")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ListParticipatingGeofences")
         .withDescription("List all the Geofence definitions the person is participating in.")
         .addReturnValue(Definitions.parameterBuilder()
            .withName("geofences")
            .withDescription("A list of Geofence definitions the person is participating in.")
            .withType("list<GeofenceDescriptor>")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ReportGeofenceCrossed")
         .withDescription("Report a location under specified Geofence for which the person has either entered or exited")
         .addParameter(Definitions.parameterBuilder()
            .withName("location")
            .withDescription("A PresenceLocationDescriptor describing the user&#x27;s current GPS location.")
            .withType("PresenceLocationDescriptor")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("geofenceId")
            .withDescription("Geofence id for which the person has either entered or exited")
            .withType("string")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ReportClientLogsUploadStatus")
         .withDescription("Request to notify log requestor that logs have been uploaded.")
         .addParameter(Definitions.parameterBuilder()
            .withName("requestorUserId")
            .withDescription("The ID of the person who requested the logs.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("deviceId")
            .withDescription("The ID of the device.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("jobStatus")
            .withDescription("The job status information for the UploadClientLogs request")
            .withType("JobStatusDescriptor")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("fileDataId")
            .withDescription("The ID of the log file.")
            .withType("string")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:ListPersonGroupsAsAdministrator")
         .withDescription("List the PersonGroups to which this person is assigned as a group admin.")
         .addReturnValue(Definitions.parameterBuilder()
            .withName("personGroups")
            .withDescription("An array of PersonGroups that this person is assigned as a group admin.")
            .withType("list<PersonGroup>")
            .build())
         .build())
      .addMethod(Definitions.methodBuilder()
         .withName("person:AddToMetadata")
         .withDescription("Add custom data to the metadata field.")
         .addParameter(Definitions.parameterBuilder()
            .withName("dataKey")
            .withDescription("key")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("dataValue")
            .withDescription("value.  If null or empty string, dataKey will be removed")
            .withType("string")
            .build())
         .addReturnValue(Definitions.parameterBuilder()
            .withName("metadata")
            .withDescription("The metadata value after the update.")
            .withType("map<string>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:AuthorizationRemoved")
         .withDescription("Emitted when authorization to a PlatformClient is revoked for a user. For internal use only.")
         .addParameter(Definitions.parameterBuilder()
            .withName("platformClientId")
            .withDescription("The PlatformClient entity that the Person&#x27;s authorization was removed from.")
            .withType("string")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:PresenceLocationUpdated")
         .withDescription("Emitted when the Person&#x27;s location information is updated.")
         .addParameter(Definitions.parameterBuilder()
            .withName("location")
            .withDescription("The latest location descriptor")
            .withType("PresenceLocationDescriptor")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:PresenceChannelStatusUpdated")
         .withDescription("Emitted when the Person&#x27;s latest channel-specific status information is updated.")
         .addParameter(Definitions.parameterBuilder()
            .withName("channelStatus")
            .withDescription("A list of the latest channel status descriptors")
            .withType("list<PresenceChannelStatusDescriptor>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:GeofenceAssigned")
         .withDescription("Emitted when the Person has been assigned to a geofence definition.")
         .addParameter(Definitions.parameterBuilder()
            .withName("geofence")
            .withDescription("The new assigned geofence descriptor")
            .withType("Geofence")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:GeofenceUnAssigned")
         .withDescription("Emitted when the Person has been unassigned from a geofence definition.")
         .addParameter(Definitions.parameterBuilder()
            .withName("geofence")
            .withDescription("The unassigned geofence descriptor")
            .withType("Geofence")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ClientLogUploadStatusUpdated")
         .withDescription("Emitted when the Person has uploaded logs.")
         .addParameter(Definitions.parameterBuilder()
            .withName("statusInfo")
            .withDescription("The job status information for the UploadClientLogs request.")
            .withType("JobStatusDescriptor")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("deviceId")
            .withDescription("The ID of the device.")
            .withType("string")
            .build())
         .addParameter(Definitions.parameterBuilder()
            .withName("fileDataId")
            .withDescription("The ID of the log file.")
            .withType("string")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:GetLatestPresenceResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("presence")
            .withDescription("A PresenceDescriptor object describing the most recently available presence as reported by the user.")
            .withType("PresenceDescriptor")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:DeleteResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ListAvailableChannelsResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("channels")
            .withDescription("An array of Channel objects that this person has been assigned directly or through person group.")
            .withType("list<Channel>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ListPersonGroupsResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("personGroups")
            .withDescription("An array of PersonGroup objects that this person belongs to.")
            .withType("list<PersonGroup>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:SetSecurityAnswersResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:GetSecurityAnswersResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("securityAnswers")
            .withDescription("A map where the key is the identifier of the security question and the value is the user&#x27;s answer.")
            .withType("map<string>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ChangePinResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the PIN was successfully changed, false otherwise")
            .withType("boolean")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:RemoveFromPlatformClientResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ReportPresenceChannelStatusResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ReportPresenceLocationResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ReportPresenceUserStatusResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:LeaveChannelResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True if the Person was successfully removed from the channel, false otherwise.")
            .withType("boolean")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:UpdatePasswordResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("success")
            .withDescription("True to indicate the Person&#x27;s password was successfully changed, false otherwise.")
            .withType("boolean")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ListParticipatingGeofencesResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("geofences")
            .withDescription("A list of Geofence definitions the person is participating in.")
            .withType("list<GeofenceDescriptor>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ReportGeofenceCrossedResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ReportClientLogsUploadStatusResponse")
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:ListPersonGroupsAsAdministratorResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("personGroups")
            .withDescription("An array of PersonGroups that this person is assigned as a group admin.")
            .withType("list<PersonGroup>")
            .build())
         .build())
      .addEvent(Definitions.eventBuilder()
         .withName("person:AddToMetadataResponse")
         .addParameter(Definitions.parameterBuilder()
            .withName("metadata")
            .withDescription("The metadata value after the update.")
            .withType("map<string>")
            .build())
         .build())
      .build();

   @GetAttribute("person:organizationId")
   String getOrganizationId();

   @GetAttribute("person:platformClientId")
   String getPlatformClientId();

   @GetAttribute("person:userName")
   String getUserName();

   /**
    * Getter and setter for the same attribute name; the pair exists only because DEFINITION marks
    * firstName writable.
    */
   @GetAttribute("person:firstName")
   String getFirstName();

   /**
    * The parameter is a plain String. The interface checks nothing about it, and DEFINITION
    * declares no min, max or length for it.
    */
   @SetAttribute("person:firstName")
   void setFirstName(String firstName);

   @GetAttribute("person:lastName")
   String getLastName();

   @SetAttribute("person:lastName")
   void setLastName(String lastName);

   @GetAttribute("person:alias")
   String getAlias();

   @SetAttribute("person:alias")
   void setAlias(String alias);

   /**
    * Returns Integer, not int, so a missing or null value does not throw here but does throw once
    * the result is unboxed.
    */
   @GetAttribute("person:transmitPriority")
   Integer getTransmitPriority();

   /**
    * Nothing in this interface checks the argument against ATTR_TRANSMITPRIORITY_MIN and
    * ATTR_TRANSMITPRIORITY_MAX.
    */
   @SetAttribute("person:transmitPriority")
   void setTransmitPriority(Integer transmitPriority);

   @GetAttribute("person:email")
   String getEmail();

   @SetAttribute("person:email")
   void setEmail(String email);

   /**
    * The DialNumber structure arrives as Map<String, Object>. Its keys are not declared anywhere
    * in this interface, so readers need the DialNumber definition to know them.
    */
   @GetAttribute("person:dialNumber")
   Map<String, Object> getDialNumber();

   @GetAttribute("person:hasLogin")
   Boolean getHasLogin();

   @GetAttribute("person:hasPin")
   Boolean getHasPin();

   /**
    * Returns the state as a String. Compare it with the STATE_ constants using equals, because ==
    * on strings compares references.
    */
   @GetAttribute("person:state")
   String getState();

   @GetAttribute("person:securityAnswerCount")
   Integer getSecurityAnswerCount();

   @GetAttribute("person:status")
   String getStatus();

   @GetAttribute("person:userStatus")
   String getUserStatus();

   /**
    * Returns Set<String> for the set<string> type. Each element is a role name, as described in
    * DEFINITION.
    */
   @GetAttribute("person:roles")
   Set<String> getRoles();

   /**
    * Returns Map<String, String> for the map<string> type, with no setter. Changes go through
    * addToMetadata.
    */
   @GetAttribute("person:metadata")
   Map<String, String> getMetadata();

   @GetAttribute("person:managed")
   Boolean getManaged();

   @GetAttribute("person:inCall")
   Boolean getInCall();

   @GetAttribute("person:reportLocation")
   Boolean getReportLocation();

   @SetAttribute("person:reportLocation")
   void setReportLocation(Boolean reportLocation);

   /**
    * Returns one of the LANG_ strings, or whatever the attribute holds, since the return type is a
    * plain String and not an enum.
    */
   @GetAttribute("person:lang")
   String getLang();

   /**
    * Takes a String rather than an enum, so a value outside the LANG_ set still compiles. Only the
    * enum list in DEFINITION records which values are valid.
    */
   @SetAttribute("person:lang")
   void setLang(String lang);

   /**
    * Returns the PresenceLocationDescriptor as a Map. It is optional in DEFINITION, so the
    * attribute may be absent.
    */
   @GetAttribute("person:latestLocation")
   Map<String, Object> getLatestLocation();

   /**
    * The parameters array names each argument in the same order as the Java parameters and with
    * the same spelling as the DEFINITION parameters; here its single entry pairs with deviceId.
    * The ClientFuture type argument names the reply class, GetLatestPresenceResponse, whose
    * getPresence reads the returned descriptor.
    */
   @Command(
      value="person:GetLatestPresence",
      parameters={"deviceId"}
   )
   ClientFuture<GetLatestPresenceResponse> getLatestPresence(String deviceId);

   /**
    * An empty parameters array for a method with no arguments. The future's type ties it to
    * DeleteResponse, which has no getters.
    */
   @Command(
      value="person:Delete",
      parameters={}
   )
   ClientFuture<DeleteResponse> delete();

   /**
    * Also takes no arguments. The reply's getChannels returns each Channel as a map.
    */
   @Command(
      value="person:ListAvailableChannels",
      parameters={})
   ClientFuture<ListAvailableChannelsResponse> listAvailableChannels();

   /**
    * Replies with personGroups, the same key that listPersonGroupsAsAdministrator uses for its own
    * result.
    */
   @Command(
      value="person:ListPersonGroups",
      parameters={})
   ClientFuture<ListPersonGroupsResponse> listPersonGroups();

   /**
    * Takes six String arguments, alternating question and answer: question 1, answer 1, question
    * 2, answer 2, question 3, answer 3. Because every argument is a String, passing a question
    * where an answer belongs still compiles, so the order must be checked by eye.
    */
   @Command(
      value="person:SetSecurityAnswers",
      parameters={"securityQuestion1", "securityAnswer1", "securityQuestion2", "securityAnswer2", "securityQuestion3", "securityAnswer3"}
   )
   ClientFuture<SetSecurityAnswersResponse> setSecurityAnswers(String securityQuestion1, String securityAnswer1, String securityQuestion2, String securityAnswer2, String securityQuestion3, String securityAnswer3);

   /**
    * No arguments. The reply's getSecurityAnswers returns a map from question identifier to
    * answer.
    */
   @Command(
      value="person:GetSecurityAnswers",
      parameters={}
   )
   ClientFuture<GetSecurityAnswersResponse> getSecurityAnswers();

   /**
    * Both arguments are String, so swapping currentPin and newPin compiles silently. The
    * parameters array fixes which Java argument is sent under which key.
    */
   @Command(
      value="person:ChangePin",
      parameters={"currentPin", "newPin"}
   )
   ClientFuture<ChangePinResponse> changePin(String currentPin, String newPin);

   /**
    * The single argument is sent under the unprefixed key platformClientId.
    */
   @Command(
      value="person:RemoveFromPlatformClient",
      parameters={"platformClientId"}
   )
   ClientFuture<RemoveFromPlatformClientResponse> removeFromPlatformClient(String platformClientId);

   /**
    * Each list element is a map standing for one PresenceChannelStatusDescriptor. The list is
    * passed as given, with no check on the element keys in this interface.
    */
   @Command(
      value="person:ReportPresenceChannelStatus",
      parameters={"channelStatus"}
   )
   ClientFuture<ReportPresenceChannelStatusResponse> reportPresenceChannelStatus(List<Map<String, Object>> channelStatus);

   /**
    * The location map stands for a PresenceLocationDescriptor, the same type returned by
    * getLatestLocation.
    */
   @Command(
      value="person:ReportPresenceLocation",
      parameters={"location"}
   )
   ClientFuture<ReportPresenceLocationResponse> reportPresenceLocation(Map<String, Object> location);

   /**
    * Sends one String under the key status. ReportPresenceUserStatusResponse carries nothing back
    * beyond its type and source.
    */
   @Command(
      value="person:ReportPresenceUserStatus",
      parameters={"status"}
   )
   ClientFuture<ReportPresenceUserStatusResponse> reportPresenceUserStatus(String status);

   /**
    * Sends the channel ID under the key channel. The reply's getSuccess returns the Boolean
    * outcome.
    */
   @Command(
      value="person:LeaveChannel",
      parameters={"channel"}
   )
   ClientFuture<LeaveChannelResponse> leaveChannel(String channel);

   /**
    * Both arguments are String, so their order matters in the same way as changePin; the
    * parameters array lists currentPassword before newPassword.
    */
   @Command(
      value="person:UpdatePassword",
      parameters={"currentPassword", "newPassword"}
   )
   ClientFuture<UpdatePasswordResponse> updatePassword(String currentPassword, String newPassword);

   /**
    * No arguments. The reply's getGeofences returns each GeofenceDescriptor as a map.
    */
   @Command(
      value="person:ListParticipatingGeofences",
      parameters={}
   )
   ClientFuture<ListParticipatingGeofencesResponse> listParticipatingGeofences();

   /**
    * The first argument is the location map and the second the geofence ID, matching the
    * parameters array order.
    */
   @Command(
      value="person:ReportGeofenceCrossed",
      parameters={"location", "geofenceId"}
   )
   ClientFuture<ReportGeofenceCrossedResponse> reportGeofenceCrossed(Map<String, Object> location, String geofenceId);

   /**
    * Takes four arguments in the order requestorUserId, deviceId, jobStatus, fileDataId. Only
    * jobStatus is a map; the other three are String and can be swapped without a compile error.
    */
   @Command(
      value="person:ReportClientLogsUploadStatus",
      parameters={"requestorUserId", "deviceId", "jobStatus", "fileDataId"}
   )
   ClientFuture<ReportClientLogsUploadStatusResponse> reportClientLogsUploadStatus(String requestorUserId, String deviceId, Map<String, Object> jobStatus, String fileDataId);

   @Command(
      value="person:ListPersonGroupsAsAdministrator",
      parameters={})
   ClientFuture<ListPersonGroupsAsAdministratorResponse> listPersonGroupsAsAdministrator();

   /**
    * The reply's getMetadata returns the whole metadata map after the change. DEFINITION describes
    * a null or empty dataValue as removing dataKey.
    */
   @Command(
      value="person:AddToMetadata",
      parameters={"dataKey", "dataValue"}
   )
   ClientFuture<AddToMetadataResponse> addToMetadata(String dataKey, String dataValue);

   /**
    * Unlike the Response classes below, every constructor here passes the fixed type
    * person:PresenceChannelStatusUpdated to ClientEvent. Code building or wrapping this event
    * therefore cannot give it any other type.
    */
   public static class PresenceChannelStatusUpdatedEvent extends ClientEvent {
      public static final String NAME = "person:PresenceChannelStatusUpdated";
      public static final String ATTR_CHANNELSTATUS = "channelStatus";
      /**
       * Parsed once, when the class is initialized, from the same type text used for this
       * parameter in DEFINITION. The type constants of the other nested classes are set up the
       * same way.
       */
      public static final AttributeType TYPE_CHANNELSTATUS = AttributeTypes.parse("list<PresenceChannelStatusDescriptor>");

      /**
       * Passes only the fixed type and the source to ClientEvent, with no attribute map.
       */
      public PresenceChannelStatusUpdatedEvent(String source) {
         super("person:PresenceChannelStatusUpdated", source);
      }

      /**
       * The attributes map is handed to ClientEvent as given. It is not copied here, unlike in the
       * wrapping constructor below.
       */
      public PresenceChannelStatusUpdatedEvent(String source, Map<String, Object> attributes) {
         super("person:PresenceChannelStatusUpdated", source, attributes);
      }

      /**
       * Relabels any ClientEvent as this type. It keeps the source address and a shallow HashMap
       * copy of the attributes but replaces the type with the fixed name, without checking the
       * wrapped event's own type. Adding or removing keys on either map after the copy does not
       * affect the other, though nested lists and maps stay shared. A null attribute map would
       * make the HashMap constructor throw NullPointerException.
       */
      public PresenceChannelStatusUpdatedEvent(ClientEvent src) {
         super("person:PresenceChannelStatusUpdated", src.getSourceAddress(), new HashMap(src.getAttributes()));
      }

      /**
       * The raw List cast is unchecked, so its elements are not verified as maps here. A
       * ClassCastException appears only where an element is used as a Map.
       */
      public List<Map<String, Object>> getChannelStatus() {
         return (List)this.getAttribute("channelStatus");
      }
   }

   /**
    * Same constructor pattern as the previous event, fixed to person:AuthorizationRemoved, with
    * one string attribute, platformClientId.
    */
   public static class AuthorizationRemovedEvent extends ClientEvent {
      public static final String NAME = "person:AuthorizationRemoved";
      public static final String ATTR_PLATFORMCLIENTID = "platformClientId";
      public static final AttributeType TYPE_PLATFORMCLIENTID = AttributeTypes.parse("string");

      public AuthorizationRemovedEvent(String source) {
         super("person:AuthorizationRemoved", source);
      }

      public AuthorizationRemovedEvent(String source, Map<String, Object> attributes) {
         super("person:AuthorizationRemoved", source, attributes);
      }

      public AuthorizationRemovedEvent(ClientEvent src) {
         super("person:AuthorizationRemoved", src.getSourceAddress(), new HashMap(src.getAttributes()));
      }

      /**
       * The cast throws ClassCastException if the attribute holds a non-String value.
       */
      public String getPlatformClientId() {
         return (String)this.getAttribute("platformClientId");
      }
   }

   /**
    * Mirrors GeofenceAssignedEvent with the same key and type; only the fixed event name differs.
    */
   public static class GeofenceUnAssignedEvent extends ClientEvent {
      public static final String NAME = "person:GeofenceUnAssigned";
      public static final String ATTR_GEOFENCE = "geofence";
      public static final AttributeType TYPE_GEOFENCE = AttributeTypes.parse("Geofence");

      public GeofenceUnAssignedEvent(String source) {
         super("person:GeofenceUnAssigned", source);
      }

      public GeofenceUnAssignedEvent(String source, Map<String, Object> attributes) {
         super("person:GeofenceUnAssigned", source, attributes);
      }

      public GeofenceUnAssignedEvent(ClientEvent src) {
         super("person:GeofenceUnAssigned", src.getSourceAddress(), new HashMap(src.getAttributes()));
      }

      /**
       * Returns the Geofence structure as a raw-cast map; its keys are not declared in this
       * interface.
       */
      public Map<String, Object> getGeofence() {
         return (Map)this.getAttribute("geofence");
      }
   }

   /**
    * Fixed to person:GeofenceAssigned. Its geofence attribute uses the type name Geofence, not
    * GeofenceDescriptor as used in ListParticipatingGeofencesResponse.
    */
   public static class GeofenceAssignedEvent extends ClientEvent {
      public static final String NAME = "person:GeofenceAssigned";
      public static final String ATTR_GEOFENCE = "geofence";
      public static final AttributeType TYPE_GEOFENCE = AttributeTypes.parse("Geofence");

      public GeofenceAssignedEvent(String source) {
         super("person:GeofenceAssigned", source);
      }

      public GeofenceAssignedEvent(String source, Map<String, Object> attributes) {
         super("person:GeofenceAssigned", source, attributes);
      }

      public GeofenceAssignedEvent(ClientEvent src) {
         super("person:GeofenceAssigned", src.getSourceAddress(), new HashMap(src.getAttributes()));
      }

      public Map<String, Object> getGeofence() {
         return (Map)this.getAttribute("geofence");
      }
   }

   /**
    * Fixed to person:PresenceLocationUpdated. Its location attribute has the same descriptor type
    * as the latestLocation attribute and the reportPresenceLocation argument.
    */
   public static class PresenceLocationUpdatedEvent extends ClientEvent {
      public static final String NAME = "person:PresenceLocationUpdated";
      public static final String ATTR_LOCATION = "location";
      public static final AttributeType TYPE_LOCATION = AttributeTypes.parse("PresenceLocationDescriptor");

      public PresenceLocationUpdatedEvent(String source) {
         super("person:PresenceLocationUpdated", source);
      }

      public PresenceLocationUpdatedEvent(String source, Map<String, Object> attributes) {
         super("person:PresenceLocationUpdated", source, attributes);
      }

      public PresenceLocationUpdatedEvent(ClientEvent src) {
         super("person:PresenceLocationUpdated", src.getSourceAddress(), new HashMap(src.getAttributes()));
      }

      /**
       * Returns the descriptor map through an unchecked raw Map cast.
       */
      public Map<String, Object> getLocation() {
         return (Map)this.getAttribute("location");
      }
   }

   /**
    * The only event here with three attributes. Its job-status key is statusInfo, whereas
    * ReportClientLogsUploadStatusRequest sends the same descriptor type under jobStatus.
    */
   public static class ClientLogUploadStatusUpdatedEvent extends ClientEvent {
      public static final String NAME = "person:ClientLogUploadStatusUpdated";
      public static final String ATTR_STATUSINFO = "statusInfo";
      public static final AttributeType TYPE_STATUSINFO = AttributeTypes.parse("JobStatusDescriptor");
      public static final String ATTR_DEVICEID = "deviceId";
      public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");
      public static final String ATTR_FILEDATAID = "fileDataId";
      public static final AttributeType TYPE_FILEDATAID = AttributeTypes.parse("string");

      public ClientLogUploadStatusUpdatedEvent(String source) {
         super("person:ClientLogUploadStatusUpdated", source);
      }

      public ClientLogUploadStatusUpdatedEvent(String source, Map<String, Object> attributes) {
         super("person:ClientLogUploadStatusUpdated", source, attributes);
      }

      public ClientLogUploadStatusUpdatedEvent(ClientEvent src) {
         super("person:ClientLogUploadStatusUpdated", src.getSourceAddress(), new HashMap(src.getAttributes()));
      }

      /**
       * Reads statusInfo, not jobStatus, so code copying values between the request and this event
       * must translate the key.
       */
      public Map<String, Object> getStatusInfo() {
         return (Map)this.getAttribute("statusInfo");
      }

      public String getDeviceId() {
         return (String)this.getAttribute("deviceId");
      }

      public String getFileDataId() {
         return (String)this.getAttribute("fileDataId");
      }
   }

   /**
    * Response classes differ from the event classes above: their constructors take the type from
    * the caller or from the wrapped event instead of fixing it. NAME is therefore only a constant
    * to compare against.
    */
   public static class GetLatestPresenceResponse extends ClientEvent {
      public static final String NAME = "person:GetLatestPresenceResponse";
      public static final String ATTR_PRESENCE = "presence";
      public static final AttributeType TYPE_PRESENCE = AttributeTypes.parse("PresenceDescriptor");

      /**
       * Builds the response with a caller-supplied type, which may differ from NAME because
       * nothing here checks it.
       */
      public GetLatestPresenceResponse(String type, String source) {
         super(type, source);
      }

      public GetLatestPresenceResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      /**
       * Keeps the wrapped event's own type, source address and a shallow HashMap copy of its
       * attributes. No check is made that the type equals NAME.
       */
      public GetLatestPresenceResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Returns the PresenceDescriptor as a raw-cast map.
       */
      public Map<String, Object> getPresence() {
         return (Map)this.getAttribute("presence");
      }
   }

   /**
    * Has no attribute constants or getters; only the type and source identify it.
    */
   public static class DeleteResponse extends ClientEvent {
      public static final String NAME = "person:DeleteResponse";

      public DeleteResponse(String type, String source) {
         super(type, source);
      }

      public DeleteResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public DeleteResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Same three-constructor pattern as the other Response classes, with one list attribute,
    * channels.
    */
   public static class ListAvailableChannelsResponse extends ClientEvent {
      public static final String NAME = "person:ListAvailableChannelsResponse";
      public static final String ATTR_CHANNELS = "channels";
      public static final AttributeType TYPE_CHANNELS = AttributeTypes.parse("list<Channel>");

      public ListAvailableChannelsResponse(String type, String source) {
         super(type, source);
      }

      public ListAvailableChannelsResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ListAvailableChannelsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Each element stands for a Channel. The raw List cast does not check element types.
       */
      public List<Map<String, Object>> getChannels() {
         return (List)this.getAttribute("channels");
      }
   }

   /**
    * Shares its key, personGroups, and its type text with ListPersonGroupsAsAdministratorResponse.
    */
   public static class ListPersonGroupsResponse extends ClientEvent {
      public static final String NAME = "person:ListPersonGroupsResponse";
      public static final String ATTR_PERSONGROUPS = "personGroups";
      public static final AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("list<PersonGroup>");

      public ListPersonGroupsResponse(String type, String source) {
         super(type, source);
      }

      public ListPersonGroupsResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ListPersonGroupsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Returns the PersonGroup list through an unchecked raw cast.
       */
      public List<Map<String, Object>> getPersonGroups() {
         return (List)this.getAttribute("personGroups");
      }
   }

   public static class SetSecurityAnswersResponse extends ClientEvent {
      public static final String NAME = "person:SetSecurityAnswersResponse";

      public SetSecurityAnswersResponse(String type, String source) {
         super(type, source);
      }

      public SetSecurityAnswersResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public SetSecurityAnswersResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Carries one attribute, a map<string> under securityAnswers.
    */
   public static class GetSecurityAnswersResponse extends ClientEvent {
      public static final String NAME = "person:GetSecurityAnswersResponse";
      public static final String ATTR_SECURITYANSWERS = "securityAnswers";
      public static final AttributeType TYPE_SECURITYANSWERS = AttributeTypes.parse("map<string>");

      public GetSecurityAnswersResponse(String type, String source) {
         super(type, source);
      }

      public GetSecurityAnswersResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public GetSecurityAnswersResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * The cast to Map<String, String> is unchecked, so a non-String value surfaces as
       * ClassCastException only when it is read as a String.
       */
      public Map<String, String> getSecurityAnswers() {
         return (Map)this.getAttribute("securityAnswers");
      }
   }

   /**
    * ChangePinResponse, LeaveChannelResponse and UpdatePasswordResponse share the same shape: one
    * boolean attribute under the key success.
    */
   public static class ChangePinResponse extends ClientEvent {
      public static final String NAME = "person:ChangePinResponse";
      public static final String ATTR_SUCCESS = "success";
      public static final AttributeType TYPE_SUCCESS = AttributeTypes.parse("boolean");

      public ChangePinResponse(String type, String source) {
         super(type, source);
      }

      public ChangePinResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ChangePinResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Returns a Boolean object. Writing if (resp.getSuccess()) unboxes it and throws
       * NullPointerException when the attribute is null.
       */
      public Boolean getSuccess() {
         return (Boolean)this.getAttribute("success");
      }
   }

   /**
    * Has no attributes, like the other Response classes for commands whose DEFINITION method has
    * no return value.
    */
   public static class RemoveFromPlatformClientResponse extends ClientEvent {
      public static final String NAME = "person:RemoveFromPlatformClientResponse";

      public RemoveFromPlatformClientResponse(String type, String source) {
         super(type, source);
      }

      public RemoveFromPlatformClientResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public RemoveFromPlatformClientResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   public static class ReportPresenceChannelStatusResponse extends ClientEvent {
      public static final String NAME = "person:ReportPresenceChannelStatusResponse";

      public ReportPresenceChannelStatusResponse(String type, String source) {
         super(type, source);
      }

      public ReportPresenceChannelStatusResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ReportPresenceChannelStatusResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   public static class ReportPresenceLocationResponse extends ClientEvent {
      public static final String NAME = "person:ReportPresenceLocationResponse";

      public ReportPresenceLocationResponse(String type, String source) {
         super(type, source);
      }

      public ReportPresenceLocationResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ReportPresenceLocationResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   public static class ReportPresenceUserStatusResponse extends ClientEvent {
      public static final String NAME = "person:ReportPresenceUserStatusResponse";

      public ReportPresenceUserStatusResponse(String type, String source) {
         super(type, source);
      }

      public ReportPresenceUserStatusResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ReportPresenceUserStatusResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Same Boolean success pattern as ChangePinResponse.
    */
   public static class LeaveChannelResponse extends ClientEvent {
      public static final String NAME = "person:LeaveChannelResponse";
      public static final String ATTR_SUCCESS = "success";
      public static final AttributeType TYPE_SUCCESS = AttributeTypes.parse("boolean");

      public LeaveChannelResponse(String type, String source) {
         super(type, source);
      }

      public LeaveChannelResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public LeaveChannelResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Null-check the result before unboxing, as with the other success getters.
       */
      public Boolean getSuccess() {
         return (Boolean)this.getAttribute("success");
      }
   }

   /**
    * Reply to updatePassword, with the same success attribute shape.
    */
   public static class UpdatePasswordResponse extends ClientEvent {
      public static final String NAME = "person:UpdatePasswordResponse";
      public static final String ATTR_SUCCESS = "success";
      public static final AttributeType TYPE_SUCCESS = AttributeTypes.parse("boolean");

      public UpdatePasswordResponse(String type, String source) {
         super(type, source);
      }

      public UpdatePasswordResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public UpdatePasswordResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      public Boolean getSuccess() {
         return (Boolean)this.getAttribute("success");
      }
   }

   /**
    * Carries geofences, typed list<GeofenceDescriptor>.
    */
   public static class ListParticipatingGeofencesResponse extends ClientEvent {
      public static final String NAME = "person:ListParticipatingGeofencesResponse";
      public static final String ATTR_GEOFENCES = "geofences";
      public static final AttributeType TYPE_GEOFENCES = AttributeTypes.parse("list<GeofenceDescriptor>");

      public ListParticipatingGeofencesResponse(String type, String source) {
         super(type, source);
      }

      public ListParticipatingGeofencesResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ListParticipatingGeofencesResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Each element is a GeofenceDescriptor map; the raw cast does not check the elements.
       */
      public List<Map<String, Object>> getGeofences() {
         return (List)this.getAttribute("geofences");
      }
   }

   public static class ReportGeofenceCrossedResponse extends ClientEvent {
      public static final String NAME = "person:ReportGeofenceCrossedResponse";

      public ReportGeofenceCrossedResponse(String type, String source) {
         super(type, source);
      }

      public ReportGeofenceCrossedResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ReportGeofenceCrossedResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   public static class ReportClientLogsUploadStatusResponse extends ClientEvent {
      public static final String NAME = "person:ReportClientLogsUploadStatusResponse";

      public ReportClientLogsUploadStatusResponse(String type, String source) {
         super(type, source);
      }

      public ReportClientLogsUploadStatusResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ReportClientLogsUploadStatusResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }
   }

   /**
    * Same key and type as ListPersonGroupsResponse, so the two can be read with identical code.
    */
   public static class ListPersonGroupsAsAdministratorResponse extends ClientEvent {
      public static final String NAME = "person:ListPersonGroupsAsAdministratorResponse";
      public static final String ATTR_PERSONGROUPS = "personGroups";
      public static final AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("list<PersonGroup>");

      public ListPersonGroupsAsAdministratorResponse(String type, String source) {
         super(type, source);
      }

      public ListPersonGroupsAsAdministratorResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public ListPersonGroupsAsAdministratorResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      public List<Map<String, Object>> getPersonGroups() {
         return (List)this.getAttribute("personGroups");
      }
   }

   /**
    * Carries the metadata map as it stands after the AddToMetadata change.
    */
   public static class AddToMetadataResponse extends ClientEvent {
      public static final String NAME = "person:AddToMetadataResponse";
      public static final String ATTR_METADATA = "metadata";
      public static final AttributeType TYPE_METADATA = AttributeTypes.parse("map<string>");

      public AddToMetadataResponse(String type, String source) {
         super(type, source);
      }

      public AddToMetadataResponse(String type, String source, Map<String, Object> attributes) {
         super(type, source, attributes);
      }

      public AddToMetadataResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

      /**
       * Unchecked cast to Map<String, String>, the same Java type returned by getMetadata on the
       * interface.
       */
      public Map<String, String> getMetadata() {
         return (Map)this.getAttribute("metadata");
      }
   }

   public static class GetLatestPresenceRequest extends ClientRequest {
      public static final String NAME = "person:GetLatestPresence";
      public static final String ATTR_DEVICEID = "deviceId";
      public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");
      /**
       * An integer constant declared on every request class here. Nothing in this file reads it.
       */
      public static final int SINCE_API = 1;

      /**
       * Sets only the command name. No parameter attribute is set until the matching setter is
       * called.
       */
      public GetLatestPresenceRequest() {
         this.setCommand("person:GetLatestPresence");
      }

      public String getDeviceId() {
         return (String)this.getAttribute("deviceId");
      }

      public void setDeviceId(String value) {
         this.setAttribute("deviceId", value);
      }
   }

   /**
    * A request with no parameters, so the constructor's setCommand call is its only content.
    */
   public static class DeleteRequest extends ClientRequest {
      public static final String NAME = "person:Delete";
      public static final int SINCE_API = 1;

      public DeleteRequest() {
         this.setCommand("person:Delete");
      }
   }

   /**
    * No parameters; the reply is ListAvailableChannelsResponse.
    */
   public static class ListAvailableChannelsRequest extends ClientRequest {
      public static final String NAME = "person:ListAvailableChannels";
      public static final int SINCE_API = 1;

      public ListAvailableChannelsRequest() {
         this.setCommand("person:ListAvailableChannels");
      }
   }

   /**
    * No parameters; the reply is ListPersonGroupsResponse.
    */
   public static class ListPersonGroupsRequest extends ClientRequest {
      public static final String NAME = "person:ListPersonGroups";
      public static final int SINCE_API = 1;

      public ListPersonGroupsRequest() {
         this.setCommand("person:ListPersonGroups");
      }
   }

   @Deprecated
   public static class SetSecurityAnswersRequest extends ClientRequest {
      public static final String NAME = "person:SetSecurityAnswers";
      public static final String ATTR_SECURITYQUESTION1 = "securityQuestion1";
      public static final AttributeType TYPE_SECURITYQUESTION1 = AttributeTypes.parse("string");
      public static final String ATTR_SECURITYANSWER1 = "securityAnswer1";
      public static final AttributeType TYPE_SECURITYANSWER1 = AttributeTypes.parse("string");
      public static final String ATTR_SECURITYQUESTION2 = "securityQuestion2";
      public static final AttributeType TYPE_SECURITYQUESTION2 = AttributeTypes.parse("string");
      public static final String ATTR_SECURITYANSWER2 = "securityAnswer2";
      public static final AttributeType TYPE_SECURITYANSWER2 = AttributeTypes.parse("string");
      public static final String ATTR_SECURITYQUESTION3 = "securityQuestion3";
      public static final AttributeType TYPE_SECURITYQUESTION3 = AttributeTypes.parse("string");
      public static final String ATTR_SECURITYANSWER3 = "securityAnswer3";
      public static final AttributeType TYPE_SECURITYANSWER3 = AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      /**
       * Sets only the command. Each of the six question and answer attributes stays unset until
       * its own setter is called.
       */
      public SetSecurityAnswersRequest() {
         this.setCommand("person:SetSecurityAnswers");
      }

      /**
       * Keys run securityQuestion1 through securityAnswer3, pairing each question with the answer
       * of the same number.
       */
      public String getSecurityQuestion1() {
         return (String)this.getAttribute("securityQuestion1");
      }

      public void setSecurityQuestion1(String value) {
         this.setAttribute("securityQuestion1", value);
      }

      public String getSecurityAnswer1() {
         return (String)this.getAttribute("securityAnswer1");
      }

      public void setSecurityAnswer1(String value) {
         this.setAttribute("securityAnswer1", value);
      }

      public String getSecurityQuestion2() {
         return (String)this.getAttribute("securityQuestion2");
      }

      public void setSecurityQuestion2(String value) {
         this.setAttribute("securityQuestion2", value);
      }

      public String getSecurityAnswer2() {
         return (String)this.getAttribute("securityAnswer2");
      }

      public void setSecurityAnswer2(String value) {
         this.setAttribute("securityAnswer2", value);
      }

      public String getSecurityQuestion3() {
         return (String)this.getAttribute("securityQuestion3");
      }

      public void setSecurityQuestion3(String value) {
         this.setAttribute("securityQuestion3", value);
      }

      public String getSecurityAnswer3() {
         return (String)this.getAttribute("securityAnswer3");
      }

      public void setSecurityAnswer3(String value) {
         this.setAttribute("securityAnswer3", value);
      }
   }

   /**
    * Deprecated like SetSecurityAnswersRequest, and it carries no parameters.
    */
   @Deprecated
   public static class GetSecurityAnswersRequest extends ClientRequest {
      public static final String NAME = "person:GetSecurityAnswers";
      public static final int SINCE_API = 1;

      public GetSecurityAnswersRequest() {
         this.setCommand("person:GetSecurityAnswers");
      }
   }

   /**
    * Holds the current and new PIN as two string attributes under currentPin and newPin.
    */
   public static class ChangePinRequest extends ClientRequest {
      public static final String NAME = "person:ChangePin";
      public static final String ATTR_CURRENTPIN = "currentPin";
      public static final AttributeType TYPE_CURRENTPIN = AttributeTypes.parse("string");
      public static final String ATTR_NEWPIN = "newPin";
      public static final AttributeType TYPE_NEWPIN = AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      public ChangePinRequest() {
         this.setCommand("person:ChangePin");
      }

      public String getCurrentPin() {
         return (String)this.getAttribute("currentPin");
      }

      /**
       * Both setters take String, so mixing up setCurrentPin and setNewPin is not caught at
       * compile time.
       */
      public void setCurrentPin(String value) {
         this.setAttribute("currentPin", value);
      }

      public String getNewPin() {
         return (String)this.getAttribute("newPin");
      }

      public void setNewPin(String value) {
         this.setAttribute("newPin", value);
      }
   }

   /**
    * Deprecated. Its platformClientId key is unprefixed, unlike ATTR_PLATFORMCLIENTID on the
    * interface.
    */
   @Deprecated
   public static class RemoveFromPlatformClientRequest extends ClientRequest {
      public static final String NAME = "person:RemoveFromPlatformClient";
      public static final String ATTR_PLATFORMCLIENTID = "platformClientId";
      public static final AttributeType TYPE_PLATFORMCLIENTID = AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      public RemoveFromPlatformClientRequest() {
         this.setCommand("person:RemoveFromPlatformClient");
      }

      public String getPlatformClientId() {
         return (String)this.getAttribute("platformClientId");
      }

      public void setPlatformClientId(String value) {
         this.setAttribute("platformClientId", value);
      }
   }

   /**
    * Carries one list attribute under channelStatus, typed list<PresenceChannelStatusDescriptor>.
    */
   public static class ReportPresenceChannelStatusRequest extends ClientRequest {
      public static final String NAME = "person:ReportPresenceChannelStatus";
      public static final String ATTR_CHANNELSTATUS = "channelStatus";
      public static final AttributeType TYPE_CHANNELSTATUS = AttributeTypes.parse("list<PresenceChannelStatusDescriptor>");
      public static final int SINCE_API = 1;

      public ReportPresenceChannelStatusRequest() {
         this.setCommand("person:ReportPresenceChannelStatus");
      }

      public List<Map<String, Object>> getChannelStatus() {
         return (List)this.getAttribute("channelStatus");
      }

      /**
       * Stores the list passed in under channelStatus; each element should be a descriptor map.
       */
      public void setChannelStatus(List<Map<String, Object>> value) {
         this.setAttribute("channelStatus", value);
      }
   }

   /**
    * Carries the location map under location, the same key and type used by
    * ReportGeofenceCrossedRequest.
    */
   public static class ReportPresenceLocationRequest extends ClientRequest {
      public static final String NAME = "person:ReportPresenceLocation";
      public static final String ATTR_LOCATION = "location";
      public static final AttributeType TYPE_LOCATION = AttributeTypes.parse("PresenceLocationDescriptor");
      public static final int SINCE_API = 1;

      public ReportPresenceLocationRequest() {
         this.setCommand("person:ReportPresenceLocation");
      }

      public Map<String, Object> getLocation() {
         return (Map)this.getAttribute("location");
      }

      public void setLocation(Map<String, Object> value) {
         this.setAttribute("location", value);
      }
   }

   /**
    * Carries one string under status.
    */
   public static class ReportPresenceUserStatusRequest extends ClientRequest {
      public static final String NAME = "person:ReportPresenceUserStatus";
      public static final String ATTR_STATUS = "status";
      public static final AttributeType TYPE_STATUS = AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      public ReportPresenceUserStatusRequest() {
         this.setCommand("person:ReportPresenceUserStatus");
      }

      public String getStatus() {
         return (String)this.getAttribute("status");
      }

      public void setStatus(String value) {
         this.setAttribute("status", value);
      }
   }

   /**
    * Deprecated. Its one attribute is channel, a string ID.
    */
   @Deprecated
   public static class LeaveChannelRequest extends ClientRequest {
      public static final String NAME = "person:LeaveChannel";
      public static final String ATTR_CHANNEL = "channel";
      public static final AttributeType TYPE_CHANNEL = AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      public LeaveChannelRequest() {
         this.setCommand("person:LeaveChannel");
      }

      public String getChannel() {
         return (String)this.getAttribute("channel");
      }

      public void setChannel(String value) {
         this.setAttribute("channel", value);
      }
   }

   /**
    * Holds two string attributes, currentPassword and newPassword.
    */
   public static class UpdatePasswordRequest extends ClientRequest {
      public static final String NAME = "person:UpdatePassword";
      public static final String ATTR_CURRENTPASSWORD = "currentPassword";
      public static final AttributeType TYPE_CURRENTPASSWORD = AttributeTypes.parse("string");
      public static final String ATTR_NEWPASSWORD = "newPassword";
      public static final AttributeType TYPE_NEWPASSWORD = AttributeTypes.parse("string");
      public static final int SINCE_API = 1;

      public UpdatePasswordRequest() {
         this.setCommand("person:UpdatePassword");
      }

      public String getCurrentPassword() {
         return (String)this.getAttribute("currentPassword");
      }

      public void setCurrentPassword(String value) {
         this.setAttribute("currentPassword", value);
      }

      public String getNewPassword() {
         return (String)this.getAttribute("newPassword");
      }

      /**
       * The setter stores the value under newPassword; getNewPassword reads the same key.
       */
      public void setNewPassword(String value) {
         this.setAttribute("newPassword", value);
      }
   }

   /**
    * SINCE_API is 4 here and in ReportGeofenceCrossedRequest, unlike the value 1 on the earlier
    * requests.
    */
   public static class ListParticipatingGeofencesRequest extends ClientRequest {
      public static final String NAME = "person:ListParticipatingGeofences";
      public static final int SINCE_API = 4;

      public ListParticipatingGeofencesRequest() {
         this.setCommand("person:ListParticipatingGeofences");
      }
   }

   /**
    * Carries the location map and the geofence ID, the same pair sent by reportGeofenceCrossed.
    */
   public static class ReportGeofenceCrossedRequest extends ClientRequest {
      public static final String NAME = "person:ReportGeofenceCrossed";
      public static final String ATTR_LOCATION = "location";
      public static final AttributeType TYPE_LOCATION = AttributeTypes.parse("PresenceLocationDescriptor");
      public static final String ATTR_GEOFENCEID = "geofenceId";
      public static final AttributeType TYPE_GEOFENCEID = AttributeTypes.parse("string");
      public static final int SINCE_API = 4;

      public ReportGeofenceCrossedRequest() {
         this.setCommand("person:ReportGeofenceCrossed");
      }

      public Map<String, Object> getLocation() {
         return (Map)this.getAttribute("location");
      }

      public void setLocation(Map<String, Object> value) {
         this.setAttribute("location", value);
      }

      public String getGeofenceId() {
         return (String)this.getAttribute("geofenceId");
      }

      public void setGeofenceId(String value) {
         this.setAttribute("geofenceId", value);
      }
   }

   /**
    * Sends the job status under jobStatus, while ClientLogUploadStatusUpdatedEvent reads the same
    * descriptor type under statusInfo.
    */
   public static class ReportClientLogsUploadStatusRequest extends ClientRequest {
      public static final String NAME = "person:ReportClientLogsUploadStatus";
      public static final String ATTR_REQUESTORUSERID = "requestorUserId";
      public static final AttributeType TYPE_REQUESTORUSERID = AttributeTypes.parse("string");
      public static final String ATTR_DEVICEID = "deviceId";
      public static final AttributeType TYPE_DEVICEID = AttributeTypes.parse("string");
      public static final String ATTR_JOBSTATUS = "jobStatus";
      public static final AttributeType TYPE_JOBSTATUS = AttributeTypes.parse("JobStatusDescriptor");
      public static final String ATTR_FILEDATAID = "fileDataId";
      public static final AttributeType TYPE_FILEDATAID = AttributeTypes.parse("string");
      public static final int SINCE_API = 10;

      public ReportClientLogsUploadStatusRequest() {
         this.setCommand("person:ReportClientLogsUploadStatus");
      }

      public String getRequestorUserId() {
         return (String)this.getAttribute("requestorUserId");
      }

      public void setRequestorUserId(String value) {
         this.setAttribute("requestorUserId", value);
      }

      public String getDeviceId() {
         return (String)this.getAttribute("deviceId");
      }

      public void setDeviceId(String value) {
         this.setAttribute("deviceId", value);
      }

      public Map<String, Object> getJobStatus() {
         return (Map)this.getAttribute("jobStatus");
      }

      /**
       * The job status is stored as a map standing for a JobStatusDescriptor; nothing here checks
       * its keys.
       */
      public void setJobStatus(Map<String, Object> value) {
         this.setAttribute("jobStatus", value);
      }

      public String getFileDataId() {
         return (String)this.getAttribute("fileDataId");
      }

      public void setFileDataId(String value) {
         this.setAttribute("fileDataId", value);
      }
   }

   /**
    * No parameters. It shares SINCE_API 11 with AddToMetadataRequest.
    */
   public static class ListPersonGroupsAsAdministratorRequest extends ClientRequest {
      public static final String NAME = "person:ListPersonGroupsAsAdministrator";
      public static final int SINCE_API = 11;

      public ListPersonGroupsAsAdministratorRequest() {
         this.setCommand("person:ListPersonGroupsAsAdministrator");
      }
   }

   /**
    * Carries dataKey and dataValue as two strings; the reply returns the updated metadata map.
    */
   public static class AddToMetadataRequest extends ClientRequest {
      public static final String NAME = "person:AddToMetadata";
      public static final String ATTR_DATAKEY = "dataKey";
      public static final AttributeType TYPE_DATAKEY = AttributeTypes.parse("string");
      public static final String ATTR_DATAVALUE = "dataValue";
      public static final AttributeType TYPE_DATAVALUE = AttributeTypes.parse("string");
      public static final int SINCE_API = 11;

      public AddToMetadataRequest() {
         this.setCommand("person:AddToMetadata");
      }

      public String getDataKey() {
         return (String)this.getAttribute("dataKey");
      }

      public void setDataKey(String value) {
         this.setAttribute("dataKey", value);
      }

      public String getDataValue() {
         return (String)this.getAttribute("dataValue");
      }

      /**
       * Stores the value under dataValue. Per the DEFINITION description, a null or empty value
       * asks for dataKey to be removed rather than set.
       */
      public void setDataValue(String value) {
         this.setAttribute("dataValue", value);
      }
   }
}
