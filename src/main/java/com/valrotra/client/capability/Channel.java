/*
 * Declares the channel capability twice over: once as DEFINITION, a static CapabilityDefinition
 * listing every chan: attribute with its type, bounds and writability plus its commands and
 * events, and once as a typed client interface whose annotated getters, setters and command
 * methods use the same name strings. Each command method returns a ClientFuture typed to a nested
 * Response class. A nested Request class carries the same command name and parameter keys for
 * building the request by hand. Nested event classes wrap an incoming ClientEvent and read its
 * attributes through typed getters. Renaming or adding a name means editing the constant, the
 * DEFINITION entry and the annotated member together.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A model of a channel.
 *		
 * A Channel represents the configuration of a half or full-duplex voice pathway and includes attributes like
 *		codec, encryption, and network connectivity. Channels are assigned to users (Person entities) who then have
 *		access to read the channel configuration and join the talk group.
 */
public interface Channel extends Capability {
   /**
    * Prefix shared by every attribute, command and event name in this interface; for example
    * ATTR_NAME is "chan:name", which is NAMESPACE, a colon and "name". DEFINITION passes the
    * literal "chan" to withNamespace and spells out each prefixed name as a literal too, so
    * changing this constant alone changes none of them.
    */
   public static final String NAMESPACE = "chan";
   /**
    * Same text as the withName("Channel") call at the top of DEFINITION, which repeats it as a
    * literal rather than reading this constant.
    */
   public static final String NAME = "Channel";

   /**
    * The ENCODER_ constants are the 25 allowed values of chan:encoder, all held as strings, so
    * setEncoder takes a String and not a number. They are sorted as text, not by number: "10"
    * comes before "2" because the first characters compare as '1' before '2'. DEFINITION lists the
    * same values in numeric order, both in the withType enum string and in the addEnumValue calls.
    * A new value has to be added in all three places. A string outside the set, such as "5", is
    * not one of the declared values.
    */
   public static final String ENCODER_1 = "1";
   public static final String ENCODER_10 = "10";
   public static final String ENCODER_11 = "11";
   public static final String ENCODER_12 = "12";
   public static final String ENCODER_13 = "13";
   public static final String ENCODER_14 = "14";
   public static final String ENCODER_15 = "15";
   public static final String ENCODER_16 = "16";
   public static final String ENCODER_17 = "17";
   /**
    * "2" sits after "17" here only because of the text ordering described above. Its place in this
    * list does not reflect codec order.
    */
   public static final String ENCODER_2 = "2";
   public static final String ENCODER_20 = "20";
   public static final String ENCODER_21 = "21";
   public static final String ENCODER_22 = "22";
   public static final String ENCODER_23 = "23";
   public static final String ENCODER_24 = "24";
   public static final String ENCODER_25 = "25";
   public static final String ENCODER_26 = "26";
   public static final String ENCODER_27 = "27";
   public static final String ENCODER_28 = "28";
   public static final String ENCODER_29 = "29";
   public static final String ENCODER_3 = "3";
   public static final String ENCODER_4 = "4";
   /**
    * The 50 to 52 group closes the enum in both this list and the definition. Its numbering leaves
    * a gap after 29, so code that steps through encoder numbers in sequence would miss it.
    */
   public static final String ENCODER_50 = "50";
   public static final String ENCODER_51 = "51";
   public static final String ENCODER_52 = "52";

   /**
    * The ID of the Organization that this Channel belongs to.
    */
   public static final String ATTR_ORGANIZATIONID = "chan:organizationId";

   /**
    * The human-readable name of this Channel.
    */
   public static final String ATTR_NAME = "chan:name";
   /**
    * These bounds equal the withMin("5") and withMax("50") calls in the chan:name definition.
    * There they are typed as literal strings instead of being derived from these constants, unlike
    * the multicast TTL bounds, so a change here has to be repeated there by hand. For example, a
    * 5-character name such as "Alpha" sits exactly on the lower bound. Nothing in setName checks
    * the value against either bound.
    */
   public static final int ATTR_NAME_MIN = 5;
   /**
    * Upper bound of the same pair. It appears in DEFINITION as the string "50".
    */
   public static final int ATTR_NAME_MAX = 50 ;

   /**
    * A DialNumber object representing the dial number with which callers can &#x27;dial into&#x27; the channel.
    */
   public static final String ATTR_DIALNUMBER = "chan:dialNumber";

   /**
    * A ExternalServer object representing the fixed station.
    */
   public static final String ATTR_FIXEDSTATION = "chan:fixedStation";

   /**
    * The id of the P25CryptoKey entity assigned to the channel to be used by the assigned fixed station.
    * Only channel with fixed station may have this value depending on the encryption setting.
    */
   public static final String ATTR_P25CRYPTOKEYID = "chan:p25CryptoKeyId";

   /**
    * A human-readable description of the channel or its purpose.
    */
   public static final String ATTR_DESCRIPTION = "chan:description";

   /**
    * The type of channel, which ICE clients will use as a hint to determine how to render the channel in their UI.
    *	ASSIGNED indicates that the channel was created and configured by a user. INTERCOM means that this channel
    *	was created &#x27;ad-hoc&#x27; between users and is automatically destroyed as soon as no users are assigned to it.
    *	DYNAMIC indicates that the channel was created programmatically or in response to a triggering event. TELEPHONY
    *	indicates that the channel is being used as the bearer of a telephone call.
    *
    * @see #CHANNELTYPE_ASSIGNED
    * @see #CHANNELTYPE_INTERCOM
    * @see #CHANNELTYPE_DYNAMIC
    * @see #CHANNELTYPE_TELEPHONY
    * @see #CHANNELTYPE_DEFAULT_FOR_VTG
    */
   public static final String ATTR_CHANNELTYPE = "chan:channelType";
   /**
    * The five channel types appear in this order in the constants, in the withType enum string and
    * in the addEnumValue calls. chan:channelType is not marked writable() in DEFINITION, and the
    * interface has only getChannelType for it. Clients can read these values but have no setter to
    * send one.
    */
   public static final String CHANNELTYPE_ASSIGNED = "ASSIGNED";
   public static final String CHANNELTYPE_INTERCOM = "INTERCOM";
   public static final String CHANNELTYPE_DYNAMIC = "DYNAMIC";
   public static final String CHANNELTYPE_TELEPHONY = "TELEPHONY";
   /**
    * DEFAULT_FOR_VTG is declared in the enum alongside the other four, so getChannelType can
    * return it. Code that switches over channel types should handle all five constants.
    */
   public static final String CHANNELTYPE_DEFAULT_FOR_VTG = "DEFAULT_FOR_VTG";

   /**
    * An InetAddress object representing the multicast group address and port to transmit on, when not
    *	communicating via a Rally Point.  Note that geoLocation is not supported for this API; any value
    *	provided in this field will be ignored.
    */
   public static final String ATTR_TXMCADDRESS = "chan:txMcAddress";

   /**
    * An InetAddress object representing the multicast group address and port on which to listen for
    *	received audio, when not communicating via a Rally Point.  Note that geoLocation is not
    *	supported for this API; any value provided in this field will be ignored.
    */
   public static final String ATTR_RXMCADDRESS = "chan:rxMcAddress";

   /**
    * The voice codec used to when transmitting audio.  1&#x3D;G.711 uLaw; 2&#x3D;G.711 aLaw; 3&#x3D;GSM; 4&#x3D;G.729;
    *	10&#x3D;AMR 4.75Kbps; 11&#x3D;AMR 5.15Kbps; 12&#x3D;AMR 5.9Kbps; 13&#x3D;AMR 6.7Kbps; 14&#x3D;AMR 7.4Kbps;
    *	15&#x3D;AMR 7.95Kbps; 16&#x3D;AMR 10.2Kbps; 17&#x3D;AMR 12.2Kbps; 20&#x3D;Opus 6Kbps; 21&#x3D;Opus 8Kbps;
    *	22&#x3D;Opus 10Kbps; 23&#x3D;Opus 12Kbps; 24&#x3D;Opus 14Kbps; 25&#x3D;Opus 16Kbps; 26&#x3D;Opus 18Kbps;
    *	27&#x3D;Opus 20Kbps; 28&#x3D;Opus 22Kbps; 29&#x3D;Opus 24Kbps; 50&#x3D;MELPe 0.6Kbps; 51&#x3D;MELPe 1.2Kbps;
    *	52&#x3D;MELPe 2.4Kbps
    *
    * @see #ENCODER_1
    * @see #ENCODER_2
    * @see #ENCODER_3
    * @see #ENCODER_4
    * @see #ENCODER_10
    * @see #ENCODER_11
    * @see #ENCODER_12
    * @see #ENCODER_13
    * @see #ENCODER_14
    * @see #ENCODER_15
    * @see #ENCODER_16
    * @see #ENCODER_17
    * @see #ENCODER_20
    * @see #ENCODER_21
    * @see #ENCODER_22
    * @see #ENCODER_23
    * @see #ENCODER_24
    * @see #ENCODER_25
    * @see #ENCODER_26
    * @see #ENCODER_27
    * @see #ENCODER_28
    * @see #ENCODER_29
    * @see #ENCODER_50
    * @see #ENCODER_51
    * @see #ENCODER_52
    */
   public static final String ATTR_ENCODER = "chan:encoder";

   /**
    * Milliseconds of audio encoded in each voice frame.
    */
   public static final String ATTR_FRAMINGMS = "chan:framingMs";

   /**
    * Maximum allowable single-burst transmit time, in seconds.
    */
   public static final String ATTR_MAXTXSECS = "chan:maxTxSecs";

   /**
    * When false, non-standard RTSP headers are added to identify talkers and signal
    *	end-of-transmission. Should be true only when interoperability prevents header extensions.
    */
   public static final String ATTR_NOHDREXT = "chan:noHdrExt";

   /**
    * When true, channel is full duplex (parties can transmit and receive at the same time).
    */
   public static final String ATTR_FDX = "chan:fdx";

   /**
    * A key, phrase, or other identifier used to enable encrypted communications.
    */
   public static final String ATTR_ENCRYPTKEY = "chan:encryptKey";

   /**
    * A hint to clients suggesting whether this channel should be hidden from the end user.
    */
   public static final String ATTR_VISIBLE = "chan:visible";

   /**
    * A set of rally points
    */
   public static final String ATTR_ASSEMBLYPOINTS = "chan:assemblyPoints";

   /**
    * metadata for the channel.
    */
   public static final String ATTR_METADATA = "chan:metadata";

   /**
    * This property should be an integer type and should only accept values in the range 1...255 (inclusive).
    */
   public static final String ATTR_MULTICASTTTL = "chan:multicastTtl";
   /**
    * Integer.toString turns this constant into the string "1" for withMin in the chan:multicastTtl
    * definition. Changing the constant changes the definition with it, with no second edit. Per
    * the attribute's own description the range is inclusive.
    */
   public static final int ATTR_MULTICASTTTL_MIN = 1;
   /**
    * Integer.toString turns this into "255" for withMax. With the stated inclusive range, 1 and
    * 255 are accepted while 0 and 256 fall outside. setMulticastTtl itself does not check this
    * range, and any Integer, including null, fits its signature.
    */
   public static final int ATTR_MULTICASTTTL_MAX = 255;

   /**
    * Max replay time for channel.  This property should be an integer type.
    */
   @Deprecated
   public static final String ATTR_MAXREPLAYTIME = "chan:maxReplayTime";

   /**
    * MELPe codec in kbps
    *
    * @see #MELPECODEC_600
    * @see #MELPECODEC_1200
    * @see #MELPECODEC_2400
    */
   public static final String ATTR_MELPECODEC = "chan:melpeCodec";
   /**
    * The three MELPe codec values are strings, matching the enum<600,1200,2400> type and the three
    * addEnumValue calls in DEFINITION. setMelpeCodec and getMelpeCodec carry them as String.
    */
   public static final String MELPECODEC_600 = "600";
   public static final String MELPECODEC_1200 = "1200";
   public static final String MELPECODEC_2400 = "2400";

   /**
    * A  RadioTalkGroupDescriptor object representing the talk group.
    */
   public static final String ATTR_RADIOTALKGROUP = "chan:radioTalkGroup";

   /**
    * A tactical channel ID where the channel can be assigned to other enterprise users.
    * Allow any value except all whitespace
    */
   public static final String ATTR_AUDIOSTREAMID = "chan:audioStreamId";

   /**
    * The color of this Channel.
    */
   public static final String ATTR_COLOR = "chan:color";

   /**
    * When true, the channel is used for sensitive communications, not merely encrypted.
    */
   public static final String ATTR_SECURE = "chan:secure";

   /**
    * When true, the channel is recorded, false otherwise.
    */
   public static final String ATTR_RECORDED = "chan:recorded";

   /**
    * Translation profile of the channel.  The Default translationProfile value is Default.
    *
    * @see #TRANSLATIONPROFILE_DEFAULT
    * @see #TRANSLATIONPROFILE_TRELLISWARE
    * @see #TRANSLATIONPROFILE_PERSISTENTSYSTEM
    * @see #TRANSLATIONPROFILE_CISTECH
    * @see #TRANSLATIONPROFILE_VOCALITY
    */
   public static final String ATTR_TRANSLATIONPROFILE = "chan:translationProfile";
   /**
    * Allowed values of chan:translationProfile, in the same order as the withType enum string. The
    * attribute is not marked writable() and has no setter. Per DEFINITION it changes through the
    * chan:AssignTranslationProfile command, whose parameter type lists the same five strings.
    * AssignTranslationProfileRequest repeats these constants with identical values under the same
    * names.
    */
   public static final String TRANSLATIONPROFILE_DEFAULT = "Default";
   public static final String TRANSLATIONPROFILE_TRELLISWARE = "Trellisware";
   public static final String TRANSLATIONPROFILE_PERSISTENTSYSTEM = "PersistentSystem";
   public static final String TRANSLATIONPROFILE_CISTECH = "Cistech";
   public static final String TRANSLATIONPROFILE_VOCALITY = "Vocality";

   /**
    * Property representing the transmit payload type.
    */
   public static final String ATTR_TXPAYLOADTYPE = "chan:txPayloadType";

   /**
    * Property representing an inbound payload type.
    */
   public static final String ATTR_RXEXTPAYLOADTYPE = "chan:rxExtPayloadType";

   /**
    * Property representing the Engage-native payload type.
    */
   public static final String ATTR_RXINTPAYLOADTYPE = "chan:rxIntPayloadType";

   /**
    * Language code.  Default value is EN_US
    *
    * @see #LANG_AF_ZA
    * @see #LANG_AM_ET
    * @see #LANG_AR_AE
    * @see #LANG_AR_BH
    * @see #LANG_AR_DZ
    * @see #LANG_AR_EG
    * @see #LANG_AR_IL
    * @see #LANG_AR_IQ
    * @see #LANG_AR_JO
    * @see #LANG_AR_KW
    * @see #LANG_AR_LB
    * @see #LANG_AR_LY
    * @see #LANG_AR_MA
    * @see #LANG_AR_OM
    * @see #LANG_AR_PS
    * @see #LANG_AR_QA
    * @see #LANG_AR_SA
    * @see #LANG_AR_SY
    * @see #LANG_AR_TN
    * @see #LANG_AR_YE
    * @see #LANG_AZ_AZ
    * @see #LANG_BG_BG
    * @see #LANG_BN_IN
    * @see #LANG_BS_BA
    * @see #LANG_CA_ES
    * @see #LANG_CS_CZ
    * @see #LANG_CY_GB
    * @see #LANG_DA_DK
    * @see #LANG_DE_AT
    * @see #LANG_DE_CH
    * @see #LANG_DE_DE
    * @see #LANG_EL_GR
    * @see #LANG_EN_AU
    * @see #LANG_EN_CA
    * @see #LANG_EN_GB
    * @see #LANG_EN_GH
    * @see #LANG_EN_HK
    * @see #LANG_EN_IE
    * @see #LANG_EN_IN
    * @see #LANG_EN_KE
    * @see #LANG_EN_NG
    * @see #LANG_EN_NZ
    * @see #LANG_EN_PH
    * @see #LANG_EN_SG
    * @see #LANG_EN_TZ
    * @see #LANG_EN_US
    * @see #LANG_EN_ZA
    * @see #LANG_ES_AR
    * @see #LANG_ES_BO
    * @see #LANG_ES_CL
    * @see #LANG_ES_CO
    * @see #LANG_ES_CR
    * @see #LANG_ES_CU
    * @see #LANG_ES_DO
    * @see #LANG_ES_EC
    * @see #LANG_ES_ES
    * @see #LANG_ES_GQ
    * @see #LANG_ES_GT
    * @see #LANG_ES_HN
    * @see #LANG_ES_MX
    * @see #LANG_ES_NI
    * @see #LANG_ES_PA
    * @see #LANG_ES_PE
    * @see #LANG_ES_PR
    * @see #LANG_ES_PY
    * @see #LANG_ES_SV
    * @see #LANG_ES_US
    * @see #LANG_ES_UY
    * @see #LANG_ES_VE
    * @see #LANG_ET_EE
    * @see #LANG_EU_ES
    * @see #LANG_FA_IR
    * @see #LANG_FI_FI
    * @see #LANG_FIL_PH
    * @see #LANG_FR_BE
    * @see #LANG_FR_CA
    * @see #LANG_FR_CH
    * @see #LANG_FR_FR
    * @see #LANG_GA_IE
    * @see #LANG_GL_ES
    * @see #LANG_GU_IN
    * @see #LANG_HE_IL
    * @see #LANG_HI_IN
    * @see #LANG_HR_HR
    * @see #LANG_HU_HU
    * @see #LANG_HY_AM
    * @see #LANG_ID_ID
    * @see #LANG_IS_IS
    * @see #LANG_IT_CH
    * @see #LANG_IT_IT
    * @see #LANG_JA_JP
    * @see #LANG_JV_ID
    * @see #LANG_KA_GE
    * @see #LANG_KK_KZ
    * @see #LANG_KM_KH
    * @see #LANG_KN_IN
    * @see #LANG_KO_KR
    * @see #LANG_LO_LA
    * @see #LANG_LT_LT
    * @see #LANG_LV_LV
    * @see #LANG_MK_MK
    * @see #LANG_ML_IN
    * @see #LANG_MN_MN
    * @see #LANG_MR_IN
    * @see #LANG_MS_MY
    * @see #LANG_MT_MT
    * @see #LANG_MY_MM
    * @see #LANG_NB_NO
    * @see #LANG_NE_NP
    * @see #LANG_NL_BE
    * @see #LANG_NL_NL
    * @see #LANG_PL_PL
    * @see #LANG_PS_AF
    * @see #LANG_PT_BR
    * @see #LANG_PT_PT
    * @see #LANG_RO_RO
    * @see #LANG_RU_RU
    * @see #LANG_SI_LK
    * @see #LANG_SK_SK
    * @see #LANG_SL_SI
    * @see #LANG_SO_SO
    * @see #LANG_SQ_AL
    * @see #LANG_SR_RS
    * @see #LANG_SV_SE
    * @see #LANG_SW_KE
    * @see #LANG_SW_TZ
    * @see #LANG_TA_IN
    * @see #LANG_TE_IN
    * @see #LANG_TH_TH
    * @see #LANG_TR_TR
    * @see #LANG_UK_UA
    * @see #LANG_UZ_UZ
    * @see #LANG_VI_VN
    * @see #LANG_WUU_CN
    * @see #LANG_YUE_CN
    * @see #LANG_ZH_CN
    * @see #LANG_ZH_CN_SHANDONG
    * @see #LANG_ZH_CN_SICHUAN
    * @see #LANG_ZH_HK
    * @see #LANG_ZH_TW
    * @see #LANG_ZU_ZA
    */
   public static final String ATTR_LANG = "chan:lang";
   /**
    * The language constants are sorted alphabetically by value and appear in the same order in the
    * chan:lang withType enum string and in its addEnumValue calls. All three lists must stay in
    * step. The attribute is writable, so setLang takes one of these strings. The EN_US default is
    * given only in the description text, since withDefaultValue is passed an empty string.
    */
   public static final String LANG_AF_ZA = "AF_ZA";
   public static final String LANG_AM_ET = "AM_ET";
   public static final String LANG_AR_AE = "AR_AE";
   public static final String LANG_AR_BH = "AR_BH";
   public static final String LANG_AR_DZ = "AR_DZ";
   public static final String LANG_AR_EG = "AR_EG";
   public static final String LANG_AR_IL = "AR_IL";
   public static final String LANG_AR_IQ = "AR_IQ";
   public static final String LANG_AR_JO = "AR_JO";
   public static final String LANG_AR_KW = "AR_KW";
   public static final String LANG_AR_LB = "AR_LB";
   public static final String LANG_AR_LY = "AR_LY";
   public static final String LANG_AR_MA = "AR_MA";
   public static final String LANG_AR_OM = "AR_OM";
   public static final String LANG_AR_PS = "AR_PS";
   public static final String LANG_AR_QA = "AR_QA";
   public static final String LANG_AR_SA = "AR_SA";
   public static final String LANG_AR_SY = "AR_SY";
   public static final String LANG_AR_TN = "AR_TN";
   public static final String LANG_AR_YE = "AR_YE";
   public static final String LANG_AZ_AZ = "AZ_AZ";
   public static final String LANG_BG_BG = "BG_BG";
   public static final String LANG_BN_IN = "BN_IN";
   public static final String LANG_BS_BA = "BS_BA";
   public static final String LANG_CA_ES = "CA_ES";
   public static final String LANG_CS_CZ = "CS_CZ";
   public static final String LANG_CY_GB = "CY_GB";
   public static final String LANG_DA_DK = "DA_DK";
   public static final String LANG_DE_AT = "DE_AT";
   public static final String LANG_DE_CH = "DE_CH";
   public static final String LANG_DE_DE = "DE_DE";
   public static final String LANG_EL_GR = "EL_GR";
   public static final String LANG_EN_AU = "EN_AU";
   public static final String LANG_EN_CA = "EN_CA";
   public static final String LANG_EN_GB = "EN_GB";
   public static final String LANG_EN_GH = "EN_GH";
   public static final String LANG_EN_HK = "EN_HK";
   public static final String LANG_EN_IE = "EN_IE";
   public static final String LANG_EN_IN = "EN_IN";
   public static final String LANG_EN_KE = "EN_KE";
   public static final String LANG_EN_NG = "EN_NG";
   public static final String LANG_EN_NZ = "EN_NZ";
   public static final String LANG_EN_PH = "EN_PH";
   public static final String LANG_EN_SG = "EN_SG";
   public static final String LANG_EN_TZ = "EN_TZ";
   public static final String LANG_EN_US = "EN_US";
   public static final String LANG_EN_ZA = "EN_ZA";
   public static final String LANG_ES_AR = "ES_AR";
   public static final String LANG_ES_BO = "ES_BO";
   public static final String LANG_ES_CL = "ES_CL";
   public static final String LANG_ES_CO = "ES_CO";
   public static final String LANG_ES_CR = "ES_CR";
   public static final String LANG_ES_CU = "ES_CU";
   public static final String LANG_ES_DO = "ES_DO";
   public static final String LANG_ES_EC = "ES_EC";
   public static final String LANG_ES_ES = "ES_ES";
   public static final String LANG_ES_GQ = "ES_GQ";
   public static final String LANG_ES_GT = "ES_GT";
   public static final String LANG_ES_HN = "ES_HN";
   public static final String LANG_ES_MX = "ES_MX";
   public static final String LANG_ES_NI = "ES_NI";
   public static final String LANG_ES_PA = "ES_PA";
   public static final String LANG_ES_PE = "ES_PE";
   public static final String LANG_ES_PR = "ES_PR";
   public static final String LANG_ES_PY = "ES_PY";
   public static final String LANG_ES_SV = "ES_SV";
   public static final String LANG_ES_US = "ES_US";
   public static final String LANG_ES_UY = "ES_UY";
   public static final String LANG_ES_VE = "ES_VE";
   public static final String LANG_ET_EE = "ET_EE";
   public static final String LANG_EU_ES = "EU_ES";
   public static final String LANG_FA_IR = "FA_IR";
   public static final String LANG_FI_FI = "FI_FI";
   /**
    * FIL_PH has a three-letter language part, as do WUU_CN and YUE_CN further down. Code that
    * assumes a two-letter prefix before the underscore would split these wrongly.
    */
   public static final String LANG_FIL_PH = "FIL_PH";
   public static final String LANG_FR_BE = "FR_BE";
   public static final String LANG_FR_CA = "FR_CA";
   public static final String LANG_FR_CH = "FR_CH";
   public static final String LANG_FR_FR = "FR_FR";
   public static final String LANG_GA_IE = "GA_IE";
   public static final String LANG_GL_ES = "GL_ES";
   public static final String LANG_GU_IN = "GU_IN";
   public static final String LANG_HE_IL = "HE_IL";
   public static final String LANG_HI_IN = "HI_IN";
   public static final String LANG_HR_HR = "HR_HR";
   public static final String LANG_HU_HU = "HU_HU";
   public static final String LANG_HY_AM = "HY_AM";
   public static final String LANG_ID_ID = "ID_ID";
   public static final String LANG_IS_IS = "IS_IS";
   public static final String LANG_IT_CH = "IT_CH";
   public static final String LANG_IT_IT = "IT_IT";
   public static final String LANG_JA_JP = "JA_JP";
   public static final String LANG_JV_ID = "JV_ID";
   public static final String LANG_KA_GE = "KA_GE";
   public static final String LANG_KK_KZ = "KK_KZ";
   public static final String LANG_KM_KH = "KM_KH";
   public static final String LANG_KN_IN = "KN_IN";
   public static final String LANG_KO_KR = "KO_KR";
   public static final String LANG_LO_LA = "LO_LA";
   public static final String LANG_LT_LT = "LT_LT";
   public static final String LANG_LV_LV = "LV_LV";
   public static final String LANG_MK_MK = "MK_MK";
   public static final String LANG_ML_IN = "ML_IN";
   public static final String LANG_MN_MN = "MN_MN";
   public static final String LANG_MR_IN = "MR_IN";
   public static final String LANG_MS_MY = "MS_MY";
   public static final String LANG_MT_MT = "MT_MT";
   public static final String LANG_MY_MM = "MY_MM";
   public static final String LANG_NB_NO = "NB_NO";
   public static final String LANG_NE_NP = "NE_NP";
   public static final String LANG_NL_BE = "NL_BE";
   public static final String LANG_NL_NL = "NL_NL";
   public static final String LANG_PL_PL = "PL_PL";
   public static final String LANG_PS_AF = "PS_AF";
   public static final String LANG_PT_BR = "PT_BR";
   public static final String LANG_PT_PT = "PT_PT";
   public static final String LANG_RO_RO = "RO_RO";
   public static final String LANG_RU_RU = "RU_RU";
   public static final String LANG_SI_LK = "SI_LK";
   public static final String LANG_SK_SK = "SK_SK";
   public static final String LANG_SL_SI = "SL_SI";
   public static final String LANG_SO_SO = "SO_SO";
   public static final String LANG_SQ_AL = "SQ_AL";
   public static final String LANG_SR_RS = "SR_RS";
   public static final String LANG_SV_SE = "SV_SE";
   public static final String LANG_SW_KE = "SW_KE";
   public static final String LANG_SW_TZ = "SW_TZ";
   public static final String LANG_TA_IN = "TA_IN";
   public static final String LANG_TE_IN = "TE_IN";
   public static final String LANG_TH_TH = "TH_TH";
   public static final String LANG_TR_TR = "TR_TR";
   public static final String LANG_UK_UA = "UK_UA";
   public static final String LANG_UZ_UZ = "UZ_UZ";
   public static final String LANG_VI_VN = "VI_VN";
   public static final String LANG_WUU_CN = "WUU_CN";
   public static final String LANG_YUE_CN = "YUE_CN";
   public static final String LANG_ZH_CN = "ZH_CN";
   /**
    * These two codes have three underscore-separated parts instead of two, so splitting on '_'
    * yields more than a language and a region.
    */
   public static final String LANG_ZH_CN_SHANDONG = "ZH_CN_SHANDONG";
   public static final String LANG_ZH_CN_SICHUAN = "ZH_CN_SICHUAN";
   public static final String LANG_ZH_HK = "ZH_HK";
   public static final String LANG_ZH_TW = "ZH_TW";
   public static final String LANG_ZU_ZA = "ZU_ZA";

   /**
    * Flag to enable/disable linguistic service
    */
   public static final String ATTR_LINGUISTICENABLED = "chan:linguisticEnabled";

   /**
    * Flag to enable/disable journaling service
    */
   public static final String ATTR_JOURNALENABLED = "chan:journalEnabled";

   public static final String CMD_GETPARTICIPANTCOUNTS = "chan:GetParticipantCounts";
   /**
    * Per DEFINITION this command takes one boolean, "linguistic", and returns nothing. Its
    * response event, chan:MarkLinguisticSettingResponse, declares no parameters.
    */
   public static final String CMD_MARKLINGUISTICSETTING = "chan:MarkLinguisticSetting";
   /**
    * Paired with CMD_MARKRECORDINGSETTING through their "forced" parameters. Per the descriptions
    * in DEFINITION, each command either needs its value to match the other setting or, when
    * forced, brings the other setting into line.
    */
   public static final String CMD_MARKJOURNALSETTING = "chan:MarkJournalSetting";

   /**
    * Per DEFINITION, ListPersonPresences and PagePersonPresences take the same three boolean
    * flags. The paged form adds pageNumber and pageSize and returns a totalCount beside the
    * presences.
    */
   public static final String CMD_LISTPERSONPRESENCES = "chan:ListPersonPresences";
   /**
    * Per DEFINITION this is the paged variant of CMD_LISTPERSONPRESENCES. Its request class
    * declares SINCE_API 11, while the unpaged list declares 1.
    */
   public static final String CMD_PAGEPERSONPRESENCES = "chan:PagePersonPresences";
   /**
    * Per the method description in DEFINITION, assigning a profile also changes the three
    * read-only payload-type attributes. Those attributes have getters but no setters, so this
    * command is how their values change.
    */
   public static final String CMD_ASSIGNTRANSLATIONPROFILE = "chan:AssignTranslationProfile";

   /**
    * Playback a saved audio on the channel.
    */
   public static final String CMD_PLAYBACKAUDIO = "chan:PlaybackAudio";

   /**
    * Mark the channel to be recorded or not recorded ('chan:recorded' attribute).  A RECORDING_CHANNELS license will be consumed or released accordingly.
    */
   public static final String CMD_MARKRECORDINGSETTING = "chan:MarkRecordingSetting";

   /**
    * Delete this Channel.
    */
   public static final String CMD_REMOVE = "chan:Remove";

   /**
    * List the set of PersonGroups assigned to this Channel.
    */
   public static final String CMD_LISTPERSONGROUPS = "chan:ListPersonGroups";

   /**
    * Disassociate all the Persons associated with one or more PersonGroups from this channel.  Equivalent to disassociating each Person in each PersonGroup from this Channel.
    */
   public static final String CMD_REMOVEPERSONGROUPSFROMCHANNEL = "chan:RemovePersonGroupsFromChannel";

   /**
    * Assign all the Persons associated with one or more PersonGroups to this Channel.  Equivalent to assigning each Person in each PersonGroup to this Channel.
    */
   public static final String CMD_ASSIGNPERSONGROUPSTOCHANNEL = "chan:AssignPersonGroupsToChannel";

   /**
    * List the set of Persons assigned to this Channel.
    */
   public static final String CMD_LISTPERSONS = "chan:ListPersons";

   /**
    * Disassociate a set of Person entities from this Channel.
    */
   public static final String CMD_REMOVEPERSONSFROMCHANNEL = "chan:RemovePersonsFromChannel";

   /**
    * Assign a group of Person entities to participate in this Channel.
    */
   public static final String CMD_ASSIGNPERSONSTOCHANNEL = "chan:AssignPersonsToChannel";

   /**
    * Disassociate a set of PlatformClients from this Channel.
    */
   public static final String CMD_REMOVECLIENTSFROMCHANNEL = "chan:RemoveClientsFromChannel";

   /**
    * List the set of PlatformClient IDs currently assigned to this channel.
    */
   public static final String CMD_LISTCLIENTS = "chan:ListClients";

   /**
    * Assign a set of IDs representing the PlatformClients that will participate in this channel.
    *			When assigned the channel, clients will be notified (via a &#x27;PersonAssignedToChannel&#x27;
    *			event) that they have joined this Channel and will be granted access. Any PlatformClient
    *			already participating remains a participant. Not supported.
    */
   public static final String CMD_ASSIGNCLIENTSTOCHANNEL = "chan:AssignClientsToChannel";

   /**
    * Built once, when the interface is initialized, from a single builder chain. It adds 33
    * attributes, 18 methods and 25 events. Each attribute passes empty strings to withMin,
    * withMax, withDefaultValue and withUnit for settings it does not use. Only chan:name and
    * chan:multicastTtl set real bounds. optional() and writable() are applied per attribute, and
    * the writable ones are exactly those with a setter below. Every method has an event named
    * after it plus "Response", whose parameters repeat the method's return values; methods without
    * return values get parameterless responses.
    */
   public static final CapabilityDefinition DEFINITION = Definitions.capabilityBuilder()
         .withName("Channel")
         .withNamespace("chan")
         .withDescription("A model of a channel.\t\tA Channel represents the configuration of a half or full-duplex voice pathway and includes attributes like\t\tcodec, encryption, and network connectivity. Channels are assigned to users (Person entities) who then have\t\taccess to read the channel configuration and join the talk group.")
         .withVersion("1.0")
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:organizationId")
            .withDescription("The ID of the Organization that this Channel belongs to.")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:name")
            .withDescription("The human-readable name of this Channel.")
            .withType("string")
            .writable()
            .withMin("5")
            .withMax("50")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:dialNumber")
            .withDescription("A DialNumber object representing the dial number with which callers can &#x27;dial into&#x27; the channel.")
            .withType("DialNumber")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName("chan:fixedStation")
               .withDescription("A ExternalServer object representing the fixed station.")
               .withType("ExternalServerGroup")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:p25CryptoKeyId")
            .withDescription("The id of the P25CryptoKey entity assigned to the channel " +
                  "to be used by the assigned fixed station. Only channel with fixed station may have this value depending on the encryption " +
                  "setting.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:description")
            .withDescription("A human-readable description of the channel or its purpose.")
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
            .withName("chan:channelType")
            .withDescription("The type of channel, which ICE clients will use as a hint to determine " +
                  "how to render the channel in their UI. ASSIGNED indicates that the channel was created and " +
                  "configured by a user. INTERCOM means that this channel was created &#x27;ad-hoc&#x27; between users and is " +
                  "automatically destroyed as soon as no users are assigned to it. DYNAMIC indicates that the channel was created " +
                  "programmatically or in response to a triggering event. TELEPHONY indicates that the channel is being used as " +
                  "the bearer of a telephone call.")
            .withType("enum<ASSIGNED,INTERCOM,DYNAMIC,TELEPHONY,DEFAULT_FOR_VTG>")
            .addEnumValue("ASSIGNED")
            .addEnumValue("INTERCOM")
            .addEnumValue("DYNAMIC")
            .addEnumValue("TELEPHONY")
            .addEnumValue("DEFAULT_FOR_VTG")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:txMcAddress")
            .withType("InetAddress")
            .withDescription("An InetAddress object representing the multicast group address and " +
                  "port to transmit on, when not communicating via a Rally Point. Note that geoLocation is not " +
                  "supported for this API; any value provided in this field will be ignored.")
            .writable()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:rxMcAddress")
            .withType("InetAddress")
            .withDescription("An InetAddress object representing the multicast group address and " +
                  "port on which to listen for received audio, when not communicating via a Rally Point. Note that geoLocation is not " +
                  "supported for this API; any value provided in this field will be ignored.")
            .writable()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:encoder")
            .withDescription("The voice codec used to when transmitting audio. 1&#x3D;G.711 uLaw; 2&#x3D;G.711 aLaw; 3&#x3D;GSM; 4&#x3D;G.729; " +
            "10&#x3D;AMR 4.75Kbps; 11&#x3D;AMR 5.15Kbps; 12&#x3D;AMR 5.9Kbps; 13&#x3D;AMR 6.7Kbps; 14&#x3D;AMR 7.4Kbps; " +
            "15&#x3D;AMR 7.95Kbps; 16&#x3D;AMR 10.2Kbps; 17&#x3D;AMR 12.2Kbps; 20&#x3D;Opus 6Kbps; 21&#x3D;Opus 8Kbps; " +
            "22&#x3D;Opus 10Kbps; 23&#x3D;Opus 12Kbps; 24&#x3D;Opus 14Kbps; 25&#x3D;Opus 16Kbps; 26&#x3D;Opus 18Kbps; " +
            "27&#x3D;Opus 20Kbps; 28&#x3D;Opus 22Kbps; 29&#x3D;Opus 24Kbps; 50&#x3D;MELPe 0.6Kbps; 51&#x3D;MELPe 1.2Kbps; " +
            "52&#x3D;MELPe 2.4Kbps")
            .withType("enum<1,2,3,4,10,11,12,13,14,15,16,17,20,21,22,23,24,25,26,27,28,29,50,51,52>")
            .writable()
            .optional()
            .addEnumValue("1")
            .addEnumValue("2")
            .addEnumValue("3")
            .addEnumValue("4")
            .addEnumValue("10")
            .addEnumValue("11")
            .addEnumValue("12")
            .addEnumValue("13")
            .addEnumValue("14")
            .addEnumValue("15")
            .addEnumValue("16")
            .addEnumValue("17")
            .addEnumValue("20")
            .addEnumValue("21")
            .addEnumValue("22")
            .addEnumValue("23")
            .addEnumValue("24")
            .addEnumValue("25")
            .addEnumValue("26")
            .addEnumValue("27")
            .addEnumValue("28")
            .addEnumValue("29")
            .addEnumValue("50")
            .addEnumValue("51")
            .addEnumValue("52")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:framingMs")
            .withDescription("Milliseconds of audio encoded in each voice frame.")
            .withType("int")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:maxTxSecs")
            .withDescription("Maximum allowable single-burst transmit time, in seconds.")
            .withType("int")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:noHdrExt")
            .withDescription("When false, non-standard RTSP headers are added to identify talkers and signal " +
                  "end-of-transmission. Should be true only when interoperability prevents header extensions.")
            .withType("boolean")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:fdx")
            .withDescription("When true, channel is full duplex (parties can transmit and receive at the same time).")
            .withType("boolean")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:encryptKey")
            .withDescription("A key, phrase, or other identifier used to enable encrypted communications.")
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
            .withName("chan:visible")
            .withDescription("A hint to clients suggesting whether this channel should be hidden from the end user.")
            .withType("boolean")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:assemblyPoints")
            .withDescription("A set of rally points")
            .withType("set<string>")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:metadata")
            .withDescription("metadata for the channel.")
            .withType("map<string>")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:multicastTtl")
            .withDescription("This property should be an integer type and should only accept values in the range 1...255 (inclusive).")
            .withType("int")
            .writable()
            .optional()
            .withMin(Integer.toString(ATTR_MULTICASTTTL_MIN))
            .withMax(Integer.toString(ATTR_MULTICASTTTL_MAX))
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:maxReplayTime")
            .withDescription("Max replay time for channel. This property should be an integer type.")
            .withType("int")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:melpeCodec")
            .withDescription("MELPe codec in kbps")
            .withType("enum<600,1200,2400>")
            .writable()
            .optional()
            .addEnumValue("600")
            .addEnumValue("1200")
            .addEnumValue("2400")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
            .withName("chan:radioTalkGroup")
            .withDescription("A  RadioTalkGroupDescriptor object representing the talk group.")
            .withType("RadioTalkGroupDescriptor")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName("chan:audioStreamId")
               .withDescription("A tactical channel ID where the channel can be assigned to other enterprise users. Allow any value except all whitespace")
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
         .withName("chan:color")
         .withDescription("The color of this Channel.")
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
            .withName("chan:secure")
            .withDescription("When true, the channel is used for sensitive communications, not merely encrypted.")
            .withType("boolean")
            .writable()
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addAttribute(Definitions.attributeBuilder()
               .withName("chan:recorded")
               .withDescription("When true, the channel is recorded, false otherwise.")
               .withType("boolean")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
            )
      .addAttribute(Definitions.attributeBuilder()
            .withName("chan:translationProfile")
            .withDescription("Translation profile of the channel. The Default translationProfile value is Default.")
            .withType("enum<Default,Trellisware,PersistentSystem,Cistech,Vocality>")
            .optional()
            .addEnumValue("Default")
            .addEnumValue("Trellisware")
            .addEnumValue("PersistentSystem")
            .addEnumValue("Cistech")
            .addEnumValue("Vocality")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
      .addAttribute(Definitions.attributeBuilder()
            .withName("chan:txPayloadType")
            .withDescription("Property representing the transmit payload type.")
            .withType("int")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
       .addAttribute(Definitions.attributeBuilder()
            .withName("chan:rxExtPayloadType")
            .withDescription("Property representing an inbound payload type.")
            .withType("int")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
      .addAttribute(Definitions.attributeBuilder()
            .withName("chan:rxIntPayloadType")
            .withDescription("Property representing the Engage-native payload type.")
            .withType("int")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
      .addAttribute(Definitions.attributeBuilder()
            .withName("chan:lang")
            .withDescription("Language code. Default value is EN_US")
            .withType("enum<AF_ZA,AM_ET,AR_AE,AR_BH,AR_DZ,AR_EG,AR_IL,AR_IQ,AR_JO,AR_KW,AR_LB,AR_LY,AR_MA,AR_OM,AR_PS,AR_QA,AR_SA,AR_SY,AR_TN,AR_YE,AZ_AZ,BG_BG,BN_IN,BS_BA,CA_ES,CS_CZ,CY_GB,DA_DK,DE_AT,DE_CH,DE_DE,EL_GR,EN_AU,EN_CA,EN_GB,EN_GH,EN_HK,EN_IE,EN_IN,EN_KE,EN_NG,EN_NZ,EN_PH,EN_SG,EN_TZ,EN_US,EN_ZA,ES_AR,ES_BO,ES_CL,ES_CO,ES_CR,ES_CU,ES_DO,ES_EC,ES_ES,ES_GQ,ES_GT,ES_HN,ES_MX,ES_NI,ES_PA,ES_PE,ES_PR,ES_PY,ES_SV,ES_US,ES_UY,ES_VE,ET_EE,EU_ES,FA_IR,FI_FI,FIL_PH,FR_BE,FR_CA,FR_CH,FR_FR,GA_IE,GL_ES,GU_IN,HE_IL,HI_IN,HR_HR,HU_HU,HY_AM,ID_ID,IS_IS,IT_CH,IT_IT,JA_JP,JV_ID,KA_GE,KK_KZ,KM_KH,KN_IN,KO_KR,LO_LA,LT_LT,LV_LV,MK_MK,ML_IN,MN_MN,MR_IN,MS_MY,MT_MT,MY_MM,NB_NO,NE_NP,NL_BE,NL_NL,PL_PL,PS_AF,PT_BR,PT_PT,RO_RO,RU_RU,SI_LK,SK_SK,SL_SI,SO_SO,SQ_AL,SR_RS,SV_SE,SW_KE,SW_TZ,TA_IN,TE_IN,TH_TH,TR_TR,UK_UA,UZ_UZ,VI_VN,WUU_CN,YUE_CN,ZH_CN,ZH_CN_SHANDONG,ZH_CN_SICHUAN,ZH_HK,ZH_TW,ZU_ZA>")
            .writable()
            .optional()
            .addEnumValue("AF_ZA")
            .addEnumValue("AM_ET")
            .addEnumValue("AR_AE")
            .addEnumValue("AR_BH")
            .addEnumValue("AR_DZ")
            .addEnumValue("AR_EG")
            .addEnumValue("AR_IL")
            .addEnumValue("AR_IQ")
            .addEnumValue("AR_JO")
            .addEnumValue("AR_KW")
            .addEnumValue("AR_LB")
            .addEnumValue("AR_LY")
            .addEnumValue("AR_MA")
            .addEnumValue("AR_OM")
            .addEnumValue("AR_PS")
            .addEnumValue("AR_QA")
            .addEnumValue("AR_SA")
            .addEnumValue("AR_SY")
            .addEnumValue("AR_TN")
            .addEnumValue("AR_YE")
            .addEnumValue("AZ_AZ")
            .addEnumValue("BG_BG")
            .addEnumValue("BN_IN")
            .addEnumValue("BS_BA")
            .addEnumValue("CA_ES")
            .addEnumValue("CS_CZ")
            .addEnumValue("CY_GB")
            .addEnumValue("DA_DK")
            .addEnumValue("DE_AT")
            .addEnumValue("DE_CH")
            .addEnumValue("DE_DE")
            .addEnumValue("EL_GR")
            .addEnumValue("EN_AU")
            .addEnumValue("EN_CA")
            .addEnumValue("EN_GB")
            .addEnumValue("EN_GH")
            .addEnumValue("EN_HK")
            .addEnumValue("EN_IE")
            .addEnumValue("EN_IN")
            .addEnumValue("EN_KE")
            .addEnumValue("EN_NG")
            .addEnumValue("EN_NZ")
            .addEnumValue("EN_PH")
            .addEnumValue("EN_SG")
            .addEnumValue("EN_TZ")
            .addEnumValue("EN_US")
            .addEnumValue("EN_ZA")
            .addEnumValue("ES_AR")
            .addEnumValue("ES_BO")
            .addEnumValue("ES_CL")
            .addEnumValue("ES_CO")
            .addEnumValue("ES_CR")
            .addEnumValue("ES_CU")
            .addEnumValue("ES_DO")
            .addEnumValue("ES_EC")
            .addEnumValue("ES_ES")
            .addEnumValue("ES_GQ")
            .addEnumValue("ES_GT")
            .addEnumValue("ES_HN")
            .addEnumValue("ES_MX")
            .addEnumValue("ES_NI")
            .addEnumValue("ES_PA")
            .addEnumValue("ES_PE")
            .addEnumValue("ES_PR")
            .addEnumValue("ES_PY")
            .addEnumValue("ES_SV")
            .addEnumValue("ES_US")
            .addEnumValue("ES_UY")
            .addEnumValue("ES_VE")
            .addEnumValue("ET_EE")
            .addEnumValue("EU_ES")
            .addEnumValue("FA_IR")
            .addEnumValue("FI_FI")
            .addEnumValue("FIL_PH")
            .addEnumValue("FR_BE")
            .addEnumValue("FR_CA")
            .addEnumValue("FR_CH")
            .addEnumValue("FR_FR")
            .addEnumValue("GA_IE")
            .addEnumValue("GL_ES")
            .addEnumValue("GU_IN")
            .addEnumValue("HE_IL")
            .addEnumValue("HI_IN")
            .addEnumValue("HR_HR")
            .addEnumValue("HU_HU")
            .addEnumValue("HY_AM")
            .addEnumValue("ID_ID")
            .addEnumValue("IS_IS")
            .addEnumValue("IT_CH")
            .addEnumValue("IT_IT")
            .addEnumValue("JA_JP")
            .addEnumValue("JV_ID")
            .addEnumValue("KA_GE")
            .addEnumValue("KK_KZ")
            .addEnumValue("KM_KH")
            .addEnumValue("KN_IN")
            .addEnumValue("KO_KR")
            .addEnumValue("LO_LA")
            .addEnumValue("LT_LT")
            .addEnumValue("LV_LV")
            .addEnumValue("MK_MK")
            .addEnumValue("ML_IN")
            .addEnumValue("MN_MN")
            .addEnumValue("MR_IN")
            .addEnumValue("MS_MY")
            .addEnumValue("MT_MT")
            .addEnumValue("MY_MM")
            .addEnumValue("NB_NO")
            .addEnumValue("NE_NP")
            .addEnumValue("NL_BE")
            .addEnumValue("NL_NL")
            .addEnumValue("PL_PL")
            .addEnumValue("PS_AF")
            .addEnumValue("PT_BR")
            .addEnumValue("PT_PT")
            .addEnumValue("RO_RO")
            .addEnumValue("RU_RU")
            .addEnumValue("SI_LK")
            .addEnumValue("SK_SK")
            .addEnumValue("SL_SI")
            .addEnumValue("SO_SO")
            .addEnumValue("SQ_AL")
            .addEnumValue("SR_RS")
            .addEnumValue("SV_SE")
            .addEnumValue("SW_KE")
            .addEnumValue("SW_TZ")
            .addEnumValue("TA_IN")
            .addEnumValue("TE_IN")
            .addEnumValue("TH_TH")
            .addEnumValue("TR_TR")
            .addEnumValue("UK_UA")
            .addEnumValue("UZ_UZ")
            .addEnumValue("VI_VN")
            .addEnumValue("WUU_CN")
            .addEnumValue("YUE_CN")
            .addEnumValue("ZH_CN")
            .addEnumValue("ZH_CN_SHANDONG")
            .addEnumValue("ZH_CN_SICHUAN")
            .addEnumValue("ZH_HK")
            .addEnumValue("ZH_TW")
            .addEnumValue("ZU_ZA")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
      .addAttribute(Definitions.attributeBuilder()
            .withName("chan:linguisticEnabled")
            .withDescription("Flag to enable/disable linguistic service")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
      .addAttribute(Definitions.attributeBuilder()
            .withName("chan:journalEnabled")
            .withDescription("Flag to enable/disable journaling service")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName("chan:AssignClientsToChannel")
            .withDescription("Assign a set of IDs representing the PlatformClients that will participate in this channel." +
                  " When assigned the channel, clients will be notified (via a &#x27;PersonAssignedToChannel&#x27; event) that they have joined this " +
                  "Channel and will be granted access. Any PlatformClient already participating remains a participant. Not supported.")
            .addParameter(Definitions.parameterBuilder()
               .withName("clients")
               .withDescription("An array of IDs representing the PlatformClients to be assigned to this Channel.")
               .withType("set<string>")
               .build()
            )
            .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("chan:RemoveClientsFromChannel")
               .withDescription("Disassociate a set of PlatformClients from this Channel.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("clients")
                     .withDescription("An array of IDs representing the PlatformClients to be disassociated from this Channel.")
                     .withType("set<string>")
                     .build()
                  )
               .build()
            )
         .addMethod(Definitions.methodBuilder()
               .withName("chan:ListClients")
               .withDescription("List the set of PlatformClient IDs currently assigned to this channel.")
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("clients")
                     .withDescription("An array of PlatformClient objects that are currently assigned to this channel, " +
                           "which may include both Person and ExternalServer entities.")
                     .withType("list<PlatformClient>")
                     .build()
                  )
               .build()
            )
         .addMethod(Definitions.methodBuilder()
            .withName("chan:AssignPersonsToChannel")
            .withDescription("Assign a group of Person entities to participate in this Channel.")
            .addParameter(Definitions.parameterBuilder()
               .withName("persons")
               .withDescription("A set of IDs representing the Person entities to be assigned to this Channel.")
               .withType("set<string>")
               .build()
            )
            .build()
         )
         .addMethod(Definitions.methodBuilder()
            .withName("chan:GetParticipantCounts")
            .withDescription("Return total number of participants, current online participants and current active participants.")
            .addReturnValue(Definitions.parameterBuilder()
                  .withName("totalCount")
                  .withDescription("Total number participants on the channel")
                  .withType("long")
                  .build()
            )
            .addReturnValue(Definitions.parameterBuilder()
                  .withName("onlineCount")
                  .withDescription("Total number online participants on the channel")
                  .withType("long")
                  .build()
            )
            .addReturnValue(Definitions.parameterBuilder()
                  .withName("activeCount")
                  .withDescription("Total number of active participants on the channel")
                  .withType("long")
                  .build()
            )
            .build()
         )
         .addMethod(Definitions.methodBuilder()
               .withName("chan:RemovePersonsFromChannel")
               .withDescription("Disassociate a set of Person entities from this Channel.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("persons")
                     .withDescription("A set of IDs representing the Person entities to be disassociated from this Channel.")
                     .withType("set<string>")
                     .build()
                  )
               .build()
            )
         .addMethod(Definitions.methodBuilder()
            .withName("chan:ListPersons")
            .withDescription("List the set of Persons assigned to this Channel.")
            .addParameter(Definitions.parameterBuilder()
                  .withName("includePersonGroupParticipants")
                  .withDescription("When true, the result will include all the persons belonging to the person groups assigned to this channel. "
                        + "       Otherwise, only persons directly assigned to the channel will be returned.  Default is true.")
                  .withType("boolean")
                  .build()
            )
            .addReturnValue(Definitions.parameterBuilder()
               .withName("persons")
               .withDescription("An array of Person entities assigned to this Channel.")
               .withType("list<Person>")
               .build()
            )
            .build()
         )
         .addMethod(
               Definitions.methodBuilder()
               .withName("chan:ListPersonPresences")
               .withDescription("List the PresenceDescriptors associated with each Person assigned to this Channel.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("includePersonGroupParticipants")
                     .withDescription("When true, the result will include all the persons belonging to the person groups assigned to this channel. "
                           + "       Otherwise, only persons directly assigned to the channel will be returned.  Default is true.")
                     .withType("boolean")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("includeChannelStatus")
                     .withDescription("When true, indicates that the PresenceDescriptor result should include channel-specific status. Default is false")
                     .withType("boolean")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("includeLocation")
                     .withDescription("When true, indicates that the PresenceDescriptor result should include most-recent user location data. Default is false")
                     .withType("boolean")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("personPresences")
                     .withDescription("An array of PresenceDescriptors for each Person assigned to this Channel.")
                     .withType("list<PresenceDescriptor>")
                     .build()
               )
               .build()
            )
         .addMethod(
               Definitions.methodBuilder()
               .withName("chan:PagePersonPresences")
               .withDescription("Page of the PresenceDescriptors associated with each Person assigned to this Channel.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("includePersonGroupParticipants")
                     .withDescription("When true, the result will include all the persons belonging to the person groups assigned to this channel. "
                           + "       Otherwise, only persons directly assigned to the channel will be returned.  Default is true.")
                     .withType("boolean")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("includeChannelStatus")
                     .withDescription("When true, indicates that the PresenceDescriptor result should include channel-specific status. Default is false")
                     .withType("boolean")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("includeLocation")
                     .withDescription("When true, indicates that the PresenceDescriptor result should include most-recent user location data. Default is false")
                     .withType("boolean")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("pageNumber")
                     .withDescription("The page number to retrieve. When not specified, 0 will be used.")
                     .withType("int")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("pageSize")
                     .withDescription("The size (in number of PersonPresences entities) to retrieve. When not specified, 10 will be used.")
                     .withType("int")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("totalCount")
                     .withDescription("The total number of Persons entities assigned to this Channel. Divide this by the pageSize to determine the number of pages available.")
                     .withType("long")
                     .build()
               )
               .addReturnValue(Definitions.parameterBuilder()
                     .withName("personPresences")
                     .withDescription("An array of PresenceDescriptors for each Person assigned to this Channel.")
                     .withType("list<PresenceDescriptor>")
                     .build()
               )
               .build()
            )
            .addMethod(Definitions.methodBuilder()
                  .withName("chan:AssignPersonGroupsToChannel")
                  .withDescription("Assign all the Persons associated with one or more PersonGroups to this Channel. Equivalent to assigning each Person in each PersonGroup to this Channel.")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("A set of IDs representing the PersonGroups to be assigned to this Channel.")
                        .withType("set<string>")
                        .build()
                     )
                  .addReturnValue(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("An array of IDs representing PersonGroups added to the Channel.")
                        .withType("set<string>")
                        .build()
                     )
                  .build()
               )
            .addMethod(Definitions.methodBuilder()
                  .withName("chan:RemovePersonGroupsFromChannel")
                  .withDescription("Disassociate all the Persons associated with one or more PersonGroups from this channel. Equivalent to disassociating each Person in each PersonGroup from this Channel.")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("A set of ID representing the PersonGroups to be disassociated from this Channel.")
                        .withType("set<string>")
                        .build()
                     )
                  .addReturnValue(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("An array of IDs representing PersonGroups that were disassociated from this Channel.")
                        .withType("set<string>")
                        .build()
                     )
                  .build()
               )
            .addMethod(Definitions.methodBuilder()
                  .withName("chan:ListPersonGroups")
                  .withDescription("List the set of PersonGroups assigned to this Channel.")
                  .addReturnValue(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("The PersonGroups assigned to this Channel.")
                        .withType("list<PersonGroup>")
                        .build()
                     )
                  .build()
               )
            .addMethod(Definitions.methodBuilder()
                  .withName("chan:Remove")
                  .withDescription("Delete this Channel.")
                  .addReturnValue(Definitions.parameterBuilder()
                        .withName("success")
                        .withDescription("True if the Channel was successfully deleted, false otherwise.")
                        .withType("boolean")
                        .build()
                     )
                  .build()
               )
            .addMethod(Definitions.methodBuilder()
                  .withName("chan:PlaybackAudio")
                  .withDescription("Playback a saved audio on the channel.")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("fileDataId")
                        .withDescription("FileData id of the audio.")
                        .withType("string")
                        .build()
                     )
                  .addReturnValue(Definitions.parameterBuilder()
                        .withName("jobId")
                        .withDescription("Background job Id.")
                        .withType("string")
                        .build()
                     )
                  .build()
               )
           .addMethod(Definitions.methodBuilder()
                 .withName("chan:MarkRecordingSetting")
                 .withDescription("Mark the channel to be recorded or not recorded (&#x27;chan:recorded&#x27; attribute).  A RECORDING_CHANNELS license will be consumed or released accordingly.")
                 .addParameter(Definitions.parameterBuilder()
                       .withName("recording")
                       .withDescription("True if the channel is marked to be recorded and a RECORDING_CHANNELS license will be consumed, false if the channel will not be recorded and a RECORDING_CHANNELS license will be released.")
                       .withType("boolean")
                       .build()
                    )
                 .addParameter(Definitions.parameterBuilder()
                       .withName("forced")
                       .withDescription("When set to false, the recording value needs to match the existing &#x27;chan:journalEnabled&#x27; value for the operation to succeed. When set to true, will MarkJournalSetting according to the recorded value if not yet match. ")
                       .withType("boolean")
                       .build()
                    )
                 .build()
               )
           .addMethod(Definitions.methodBuilder()
                  .withName("chan:AssignTranslationProfile")
                  .withDescription("Assign the channel with a new translation profile. This will result in changes in &#x27;chan:txPayloadType&#x27;, &#x27;chan:rxExtPayloadType&#x27; and &#x27;chan:rxIntPayloadType&#x27;.")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("translationProfile")
                        .withDescription("Translation profile of the channel.")
                        .withType("enum<Default,Trellisware,PersistentSystem,Cistech,Vocality>")
                        .addEnumValue("Default")
                        .addEnumValue("Trellisware")
                        .addEnumValue("PersistentSystem")
                        .addEnumValue("Cistech")
                        .addEnumValue("Vocality")
                        .build()
                     )
                  .build()
                )
           .addMethod(Definitions.methodBuilder()
                  .withName("chan:MarkLinguisticSetting")
                  .withDescription("Enable or Disable the channel for linguistic service such as voice to voice languish translation, text to speech, etc")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("linguistic")
                        .withDescription("True if the channel is marked to be linguistic service enabled and a LINGUISTIC_CHANNELS license will be consumed, false if the channel will not be recorded and a LINGUISTIC_CHANNELS license will be released.")
                        .withType("boolean")
                        .build()
                     )
                  .build()
               )
           .addMethod(Definitions.methodBuilder()
                  .withName("chan:MarkJournalSetting")
                  .withDescription("Enable or Disable journaling for channel")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("journal")
                        .withDescription("True if the channel is enabled for creating journal logs, false if the channel is disabled for journal.")
                        .withType("boolean")
                        .build()
                     )
                  .addParameter(Definitions.parameterBuilder()
                        .withName("forced")
                        .withDescription("When set to false, the journal value needs to match the existing &#x27;chan:recorded&#x27; value for the operation to succeed.  When set to true, will MarkRecordingSetting according to the journal value if not yet match. ")
                        .withType("boolean")
                        .build()
                     )
                  .build()
               )
         .addEvent(Definitions.eventBuilder()
            .withName("chan:PersonAssignedToChannel")
            .withDescription("Emitted when a Person is associated with a channel.")
            .addParameter(Definitions.parameterBuilder()
               .withName("platformClient")
               .withDescription("The ID of the PlatformClient associated with the recipient Person.")
               .withType("string")
               .build()
            )
            .addParameter(Definitions.parameterBuilder()
                  .withName("person")
                  .withDescription("The ID of the Person newly assigned to the channel.")
                  .withType("string")
                  .build()
               )
          .addParameter(Definitions.parameterBuilder()
                .withName("personGroup")
                .withDescription("The ID of the PersonGroup that was associated with the Channel when the recipient Person has been added to the Channel because of their association in the PersonGroup.")
                .withType("string")
                .build()
             )
            .build()
         )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:PersonRemovedFromChannel")
               .withDescription("Emitted when a Person is disassociated from a channel.")
               .addParameter(Definitions.parameterBuilder()
                  .withName("platformClient")
                  .withDescription("The ID of the PlatformClient associated with the recipient Person.")
                  .withType("string")
                  .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("person")
                     .withDescription("The ID of the Person disassociated from the channel")
                     .withType("string")
                     .build()
                  )
             .addParameter(Definitions.parameterBuilder()
                   .withName("personGroup")
                   .withDescription("The ID of the PersonGroup that was disassociated with the Channel when the recipient Person was disassociated from the Channel because of their association in the PersonGroup.")
                   .withType("string")
                   .build()
                )
               .build()
            )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:PersonGroupAssignedToChannel")
               .withDescription("Emitted when &#x27;chan:AssignPersonGroupsToChannel&#x27; is called and PersonGroups is associated with a channel.  One event is emitted for each PersonGroup. ")
               .addParameter(Definitions.parameterBuilder()
                     .withName("personGroup")
                     .withDescription("The ID of the PersonGroup associated to a channel.")
                     .withType("string")
                     .build()
                  )
             .addParameter(Definitions.parameterBuilder()
                   .withName("personIds")
                   .withDescription("The IDs of the Persons associated to the PersonGroup that should be assigned to the channel.")
                   .withType("set<string>")
                   .build()
                )
               .build()
            )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:PersonGroupRemovedFromChannel")
               .withDescription("Emitted when &#x27;chan:RemovePersonGroupsFromChannel&#x27; is called and PersonGroups are disassociated from a channel.  One event is emitted for each PersonGroup.")
               .addParameter(Definitions.parameterBuilder()
                     .withName("personGroup")
                     .withDescription("The ID of the PersonGroups removed from a channel.")
                     .withType("string")
                     .build()
                  )
             .addParameter(Definitions.parameterBuilder()
                   .withName("personIds")
                   .withDescription("The IDs of the Persons associated to the PersonGroup that should be unassigned from the channel.")
                   .withType("set<string>")
                   .build()
                )
               .build()
            )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:EntityAssignedToChannel")
               .withDescription("Emitted when a Non Person entity is associated with a channel, such as a radio talk group, dial number")
               .addParameter(Definitions.parameterBuilder()
                     .withName("entityType")
                     .withDescription("The non person entityType that can be assigned to a channel ")
                     .withType("enum<DialNumber,FixedStation,KenwoodNexedgeRadioGroup,P25ISSIGRadioGroup>")
                     .addEnumValue("DialNumber")
                     .addEnumValue("FixedStation")
                     .addEnumValue("KenwoodNexedgeRadioGroup")
                     .addEnumValue("P25ISSIGRadioGroup")
                     .build()
                  )
               .addParameter(Definitions.parameterBuilder()
                     .withName("entityAddress")
                     .withDescription("The non person entity address")
                     .withType("string")
                     .build()
                  )
               .addParameter(Definitions.parameterBuilder()
                     .withName("gatewayEntityAddress")
                     .withDescription("The gateway entity address that manages the assigned non person entity. "
                        + " i.e. For DialNumber, it is the SIP gateway external server address.  For FixedStation, it is the DFSIG gateway entity address.  For KenwoodNexedgeRadioGroup, it is the kenwood nexedge radio gateway entity address.  For P25ISSIGRadioGroup, it is the ISSI radio gateway entity address.")
                     .withType("string")
                     .build()
                  )
               .build()
            )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:EntityRemovedFromChannel")
               .withDescription("Emitted when a Non Person entity is removed from a channel, such as a radio talk group, dial number")
               .addParameter(Definitions.parameterBuilder()
                     .withName("entityType")
                     .withDescription("The non person entityType that is removed from the channel ")
                     .withType("enum<DialNumber,FixedStation,KenwoodNexedgeRadioGroup,P25ISSIGRadioGroup>")
                     .addEnumValue("DialNumber")
                     .addEnumValue("FixedStation")
                     .addEnumValue("KenwoodNexedgeRadioGroup")
                     .addEnumValue("P25ISSIGRadioGroup")
                     .build()
                  )
               .addParameter(Definitions.parameterBuilder()
                     .withName("entityAddress")
                     .withDescription("The non person entity address")
                     .withType("string")
                     .build()
                  )
               .addParameter(Definitions.parameterBuilder()
                     .withName("gatewayEntityAddress")
                     .withDescription("The gateway entity address that manages the non person entity. "
                           + " i.e. For DialNumber, it is the SIP gateway external server address.  For FixedStation, it is the DFSIG gateway entity address.  For KenwoodNexedgeRadioGroup, it is the kenwood nexedge radio gateway entity address.  For P25ISSIGRadioGroup, it is the ISSI radio gateway entity address.")
                     .withType("string")
                     .build()
                  )
               .build()
            )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:AudioPlaybackStatusUpdated")
               .withDescription("Emitted when audio alert is played on channel")
               .addParameter(Definitions.parameterBuilder()
                     .withName("statusInfo")
                     .withDescription("The job status info for the DataBackup request")
                     .withType("JobStatusDescriptor")
                     .build()
                  )
               .addParameter(Definitions.parameterBuilder()
                     .withName("fileDataId")
                     .withDescription("An id of audio alert file")
                     .withType("string")
                     .build()
                  )
               .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName("chan:AssignClientsToChannelResponse")
            .build()
         )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:RemoveClientsFromChannelResponse")
               .build()
            )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:ListClientsResponse")
               .addParameter(Definitions.parameterBuilder()
                     .withName("clients")
                     .withDescription("An array of PlatformClient objects that are currently assigned to this channel, " +
                           "which may include both Person and ExternalServer entities.")
                     .withType("list<PlatformClient>")
                     .build()
                  )
               .build()
            )
         .addEvent(Definitions.eventBuilder()
            .withName("chan:AssignPersonsToChannelResponse")
            .build()
         )
         .addEvent(Definitions.eventBuilder()
            .withName("chan:GetParticipantCountsResponse")
            .addParameter(Definitions.parameterBuilder()
               .withName("totalCount")
               .withDescription("Total number participants on the channel")
               .withType("long")
               .build()
            )
            .addParameter(Definitions.parameterBuilder()
               .withName("onlineCount")
               .withDescription("Total number online participants on the channel")
               .withType("long")
               .build()
            )
            .addParameter(Definitions.parameterBuilder()
               .withName("activeCount")
               .withDescription("Total number of active participants on the channel")
               .withType("long")
               .build()
            )
            .build()
         )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:RemovePersonsFromChannelResponse")
               .build()
            )
         .addEvent(Definitions.eventBuilder()
            .withName("chan:ListPersonsResponse")
            .addParameter(Definitions.parameterBuilder()
               .withName("persons")
               .withDescription("An array of Person entities assigned to this Channel.")
               .withType("list<Person>")
               .build()
            )
            .build()
         )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:ListPersonPresencesResponse")
               .addParameter(Definitions.parameterBuilder()
                     .withName("personPresences")
                     .withDescription("An array of PresenceDescriptors for each Person assigned to this Channel.")
                     .withType("list<PresenceDescriptor>")
                     .build()
               )
               .build()
            )
         .addEvent(Definitions.eventBuilder()
               .withName("chan:PagePersonPresencesResponse")
               .addParameter(Definitions.parameterBuilder()
                     .withName("totalCount")
                     .withDescription("The total number of Persons entities assigned to this Channel. Divide this by the pageSize to determine the number of pages available.")
                     .withType("long")
                     .build()
               )
               .addParameter(Definitions.parameterBuilder()
                     .withName("personPresences")
                     .withDescription("An array of PresenceDescriptors for each Person assigned to this Channel.")
                     .withType("list<PresenceDescriptor>")
                     .build()
               )
               .build()
            )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:AssignPersonGroupsToChannelResponse")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("An array of IDs representing PersonGroups added to the Channel.")
                        .withType("set<string>")
                        .build()
                     )
                  .build()
               )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:RemovePersonGroupsFromChannelResponse")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("An array of IDs representing PersonGroups that were disassociated from this Channel.")
                        .withType("set<string>")
                        .build()
                     )
                  .build()
               )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:ListPersonGroupsResponse")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("personGroups")
                        .withDescription("The PersonGroups assigned to this Channel.")
                        .withType("list<PersonGroup>")
                        .build()
                     )
                  .build()
               )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:RemoveResponse")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("success")
                        .withDescription("True if the Channel was successfully deleted, false otherwise.")
                        .withType("boolean")
                        .build()
                     )
                  .build()
               )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:PlaybackAudioResponse")
                  .addParameter(Definitions.parameterBuilder()
                        .withName("jobId")
                        .withDescription("Background job Id.")
                        .withType("string")
                        .build()
                     )
                  .build()
               )
            .addEvent(Definitions.eventBuilder()
                 .withName("chan:MarkRecordingSettingResponse")
                 .build()
               )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:AssignTranslationProfileResponse")
                  .build()
                )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:MarkLinguisticSettingResponse")
                  .build()
               )
            .addEvent(Definitions.eventBuilder()
                  .withName("chan:MarkJournalSettingResponse")
                  .build()
               )
         .build();


	/**
	 * The parameter name "clients" matches the parameter declared for chan:AssignClientsToChannel
	 * in DEFINITION and AssignClientsToChannelRequest.ATTR_CLIENTS. The response class reads no
	 * attributes, because the matching response event declares none. The definition's own
	 * description labels this command as not supported.
	 */
	@Command(value = CMD_ASSIGNCLIENTSTOCHANNEL, parameters = "clients")
	ClientFuture<AssignClientsToChannelResponse> assignClientsToChannel(Set<String> clients);
	
	/**
	 * Takes the same set of PlatformClient IDs as assignClientsToChannel, under the same "clients"
	 * name. It is typed to a response class with no readable attributes. A Set is used, so an ID
	 * repeated by the caller is collapsed before it reaches the request.
	 */
	@Command(value = CMD_REMOVECLIENTSFROMCHANNEL, parameters = "clients")
	ClientFuture<RemoveClientsFromChannelResponse> removeClientsFromChannel(Set<String> clients);
	
	/**
	 * parameters is an empty array, because chan:ListClients declares no parameters. The result
	 * comes back through ListClientsResponse.getClients as a list of maps. Per the return
	 * description in DEFINITION, the entries may be Persons or external servers.
	 */
	@Command(value = CMD_LISTCLIENTS, parameters = {})
	ClientFuture<ListClientsResponse> listClients();

	/**
	 * Per DEFINITION, the response lists the group IDs actually added, and one
	 * chan:PersonGroupAssignedToChannel event is emitted for each group. Comparing the returned
	 * set with the set sent shows which groups were not added.
	 */
	@Command(value = CMD_ASSIGNPERSONGROUPSTOCHANNEL, parameters = "personGroups")
	ClientFuture<AssignPersonGroupsToChannelResponse> assignPersonGroupsToChannel(Set<String> personGroups);
	
	/**
	 * Counterpart of assignPersonGroupsToChannel. The response's personGroups set holds the IDs
	 * that were disassociated, and per DEFINITION one chan:PersonGroupRemovedFromChannel event is
	 * emitted for each group.
	 */
	@Command(value = CMD_REMOVEPERSONGROUPSFROMCHANNEL, parameters = "personGroups")
	ClientFuture<RemovePersonGroupsFromChannelResponse> removePersonGroupsFromChannel(Set<String> personGroups);
	
	/**
	 * Unlike assign and remove, which trade sets of ID strings, the result here is a list of
	 * PersonGroup objects. ListPersonGroupsResponse exposes each of them as a Map.
	 */
	@Command(value = CMD_LISTPERSONGROUPS, parameters = {})
	ClientFuture<ListPersonGroupsResponse> listPersonGroups();
	
	/**
	 * Takes Person IDs as a Set under the parameter name "persons". The response class has no
	 * attributes to read. Per DEFINITION, a chan:PersonAssignedToChannel event is emitted when a
	 * Person is associated with the channel.
	 */
	@Command(value = CMD_ASSIGNPERSONSTOCHANNEL, parameters = "persons")
	ClientFuture<AssignPersonsToChannelResponse> assignPersonsToChannel(Set<String> persons);

	@Command(value = CMD_REMOVEPERSONSFROMCHANNEL, parameters = "persons")
	ClientFuture<RemovePersonsFromChannelResponse> removePersonsFromChannel(Set<String> persons);
	
	/**
	 * The argument is a Boolean wrapper, so the signature accepts null as well as true or false.
	 * The default of true comes from the parameter description and ListPersonsRequest's default
	 * constant, not from anything in this method.
	 */
	@Command(value = CMD_LISTPERSONS, parameters = "includePersonGroupParticipants")
	ClientFuture<ListPersonsResponse> listPersons(Boolean includePersonGroupParticipants);
	
	/**
	 * The three names in parameters follow the order of the Java arguments: group participants
	 * first, then channel status, then location. Swapping two Boolean arguments at a call site
	 * still compiles, because all three have the same type.
	 */
	@Command(value = CMD_LISTPERSONPRESENCES, parameters = {"includePersonGroupParticipants", "includeChannelStatus", "includeLocation"})
	ClientFuture<ListPersonPresencesResponse> listPersonPresences(Boolean includePersonGroupParticipants, Boolean includeChannelStatus, Boolean includeLocation);
	
	/**
	 * pageNumber starts at 0, per ATTR_PAGENUMBER_MIN and the definition's default text. The page
	 * count is found by dividing totalCount by pageSize and rounding up. For example, totalCount
	 * 25 with pageSize 10 gives 2.5, so 3 pages, numbered 0, 1 and 2.
	 */
	@Command(value = CMD_PAGEPERSONPRESENCES, parameters = {"includePersonGroupParticipants", "includeChannelStatus", "includeLocation", "pageNumber", "pageSize"})
	ClientFuture<PagePersonPresencesResponse> pagePersonPresences(Boolean includePersonGroupParticipants, Boolean includeChannelStatus, Boolean includeLocation, Integer pageNumber, Integer pageSize);
	
	/**
	 * No parameters. The response carries three long counts, total, online and active, as declared
	 * for the chan:GetParticipantCountsResponse event.
	 */
	@Command(value = CMD_GETPARTICIPANTCOUNTS, parameters = {})
	ClientFuture<GetParticipantCountsResponse> getParticipantCounts();
	
	/**
	 * Deletes the channel this proxy stands for. RemoveResponse.getSuccess returns the declared
	 * boolean result.
	 */
	@Command(value = CMD_REMOVE, parameters = {})
	ClientFuture<RemoveResponse> remove();
	
	/**
    Playback a saved audio on the channel.

   */
   @Command(value = CMD_PLAYBACKAUDIO, parameters = "fileDataId")
	ClientFuture<PlaybackAudioResponse> playbackAudio(
      String fileDataId);

   /**
    Mark the channel to be recorded or not recorded (&#x27;chan:recorded&#x27; attribute).  A RECORDING_CHANNELS license will be consumed or released accordingly.

   */
	@Command(value = CMD_MARKRECORDINGSETTING, parameters = {"recording", "forced"})
	ClientFuture<MarkRecordingSettingResponse> markRecordingSetting(
			Boolean markRecording,
			Boolean forced);
	
	/**
	 * The argument is a plain String, so nothing in this signature limits it to the five profile
	 * values. The allowed set is described by
	 * AssignTranslationProfileRequest.TYPE_TRANSLATIONPROFILE and by the enum in DEFINITION.
	 */
	@Command(value = CMD_ASSIGNTRANSLATIONPROFILE, parameters = "translationProfile")
	ClientFuture<AssignTranslationProfileResponse> assignTranslationProfile(String translationProfile);
	
	/**
	 * The Java argument is named markLinguistic, but the parameter name listed is "linguistic".
	 * That matches DEFINITION and MarkLinguisticSettingRequest.ATTR_LINGUISTIC. Code that builds
	 * requests by hand must use the listed name.
	 */
	@Command(value = CMD_MARKLINGUISTICSETTING, parameters = "linguistic")
	ClientFuture<MarkLinguisticSettingResponse> markLinguisticSetting(Boolean markLinguistic);
	
	/**
	 * Per DEFINITION, with forced false the journal value must equal chan:recorded for the call to
	 * succeed. With forced true, the recording setting is changed to match. For example, if
	 * recorded is false, markJournalSetting(true, false) is described as failing, while
	 * markJournalSetting(true, true) also marks the channel for recording.
	 */
	@Command(value = CMD_MARKJOURNALSETTING, parameters = {"journal", "forced"})
	ClientFuture<MarkJournalSettingResponse> markJournalSetting(Boolean markJournal, Boolean forced);
	
   /**
    * chan:name is one of two attributes with numeric bounds in DEFINITION, 5 and 50 from
    * ATTR_NAME_MIN and ATTR_NAME_MAX. This setter itself checks neither.
    */
   @SetAttribute(ATTR_NAME)
   void setName(String value);

   /**
    * chan:name is neither optional() nor a bounded default in DEFINITION: it is declared required,
    * with an empty default string.
    */
   @GetAttribute(ATTR_NAME)
	String getName();

   /**
    * Returned as an Integer wrapper, so code that unboxes it into an int must first handle a
    * missing value.
    */
   @GetAttribute(ATTR_MULTICASTTTL)
	Integer getMulticastTtl();

   /**
    * Declared with min "1" and max "255", derived from the TTL constants. The Integer parameter
    * type accepts any value, and null, without checking.
    */
   @SetAttribute(ATTR_MULTICASTTTL)
	void setMulticastTtl(Integer value);

   /**
    * chan:description is writable and optional, with no length bounds in DEFINITION, unlike
    * chan:name.
    */
   @SetAttribute(ATTR_DESCRIPTION)
   void setDescription(String value);

   @GetAttribute(ATTR_DESCRIPTION)
	String getDescription();

   /**
    * The attribute is typed InetAddress in DEFINITION, but at this interface it travels as a Map
    * of field names to values rather than as a Java InetAddress object.
    */
   @SetAttribute(ATTR_RXMCADDRESS)
   void setRxMcAddress(Map<String,Object> value);

   /**
    * Returns the same map form the setter takes, so a value read here can be changed and passed
    * back to setRxMcAddress.
    */
   @GetAttribute(ATTR_RXMCADDRESS)
	Map<String,Object> getRxMcAddress();

   /**
    * Same map representation as setRxMcAddress. The transmit and receive addresses are separate
    * attributes, so setting one does not change the other.
    */
   @SetAttribute(ATTR_TXMCADDRESS)
   void setTxMcAddress(Map<String,Object> value);

   /**
    * Reads the transmit address in the same Map form.
    */
   @GetAttribute(ATTR_TXMCADDRESS)
	Map<String,Object> getTxMcAddress();

    /**
     * chan:organizationId is declared without writable(), so the interface offers no setter for
     * it. It is also not optional().
     */
    @GetAttribute(ATTR_ORGANIZATIONID)
	String getOrganizationId();

   /**
    * The DialNumber object arrives as a Map. The attribute is optional and read-only here. Per the
    * event definitions, assigning or removing a dial number is reported through the entity events,
    * with entityType DialNumber.
    */
   @GetAttribute(ATTR_DIALNUMBER)
	Map<String,Object> getDialNumber();

    /**
     * Declared in DEFINITION with type ExternalServerGroup. Like the other object-typed
     * attributes, it is surfaced as a Map and is read-only.
     */
    @GetAttribute(ATTR_FIXEDSTATION)
	Map<String,Object> getFixedStation();

    /**
     * Optional and read-only. Per its description, a value is meaningful only for a channel that
     * has a fixed station.
     */
    @GetAttribute(ATTR_P25CRYPTOKEYID)
	String getP25CryptoKeyId();

    /**
     * Read-only integer. Per the chan:AssignTranslationProfile description it changes when a new
     * translation profile is assigned, together with the two receive payload types below.
     */
    @GetAttribute(ATTR_TXPAYLOADTYPE)
	Integer getTxPayloadType();

    /**
     * Read-only. It changes along with the transmit payload type on a translation profile
     * assignment.
     */
    @GetAttribute(ATTR_RXINTPAYLOADTYPE)
	Integer getRxIntPayloadType();

    /**
     * Read-only. It is the third of the payload-type attributes that a translation profile
     * assignment changes.
     */
    @GetAttribute(ATTR_RXEXTPAYLOADTYPE)
	Integer getRxExtPayloadType();

   /**
    * Takes one of the ENCODER_ strings. The declared enum holds exactly those 25 values, and this
    * method does not check against them.
    */
   @SetAttribute(ATTR_ENCODER)
   void setEncoder(String value);

   /**
    * Returns the encoder as a String, so numeric comparisons need parsing first; as text, "10"
    * sorts before "2".
    */
   @GetAttribute(ATTR_ENCODER)
	String getEncoder();

   /**
    * chan:framingMs has empty min and max strings in DEFINITION, so no range is declared for it.
    */
   @SetAttribute(ATTR_FRAMINGMS)
   void setFramingMs(Integer value);

   /**
    * Reads the frame length as an Integer, which can be missing because the attribute is optional.
    */
   @GetAttribute(ATTR_FRAMINGMS)
	Integer getFramingMs();

   /**
    * Takes one of the three MELPECODEC_ strings.
    */
   @SetAttribute(ATTR_MELPECODEC)
   void setMelpeCodec(String value);

   /**
    * Returns the MELPe setting as one of the declared strings, or whatever is stored if none was
    * set.
    */
   @GetAttribute(ATTR_MELPECODEC)
	String getMelpeCodec();

   /**
    * Unbounded optional integer in DEFINITION. Units are seconds, per the attribute description.
    */
   @SetAttribute(ATTR_MAXTXSECS)
   void setMaxTxSecs(Integer value);

   /**
    * Reads the transmit limit as an Integer wrapper.
    */
   @GetAttribute(ATTR_MAXTXSECS)
	Integer getMaxTxSecs();

   /**
    * The attribute's sense is negative: true means the extra headers are left out. Passing true to
    * turn a feature on is therefore the wrong reading.
    */
   @SetAttribute(ATTR_NOHDREXT)
   void setNoHdrExt(Boolean value);

   /**
    * Reads the same flag back. Its sense is inverted in the same way as the setter's.
    */
   @GetAttribute(ATTR_NOHDREXT)
	Boolean getNoHdrExt();

   /**
    * Boolean wrapper. The attribute is optional, so a channel can have no fdx value at all, as
    * well as true or false.
    */
   @SetAttribute(ATTR_FDX)
   void setFdx(Boolean value);

   /**
    * Reads the duplex flag, which may be missing.
    */
   @GetAttribute(ATTR_FDX)
	Boolean getFdx();

    /**
     * The RadioTalkGroupDescriptor object arrives as a Map. The attribute is read-only and
     * optional.
     */
    @GetAttribute(ATTR_RADIOTALKGROUP)
	Map<String,Object> getRadioTalkGroup();

   /**
    * The key travels as a plain string attribute, optional and writable like the others. Nothing
    * in this interface transforms the value before it is set.
    */
   @SetAttribute(ATTR_ENCRYPTKEY)
   void setEncryptKey(String value);

   /**
    * Returns the key string as stored.
    */
   @GetAttribute(ATTR_ENCRYPTKEY)
	String getEncryptKey();

    /**
     * Returns one of the five CHANNELTYPE_ strings. There is no setter, because the attribute is
     * not writable.
     */
    @GetAttribute(ATTR_CHANNELTYPE)
	String getChannelType();

   /**
    * Per its description, the flag is a hint to clients. Setting it here does not by itself
    * restrict anything on the interface.
    */
   @SetAttribute(ATTR_VISIBLE)
   void setVisible(Boolean value);

   /**
    * Reads the visibility hint, which may be missing because the attribute is optional.
    */
   @GetAttribute(ATTR_VISIBLE)
	Boolean getVisible();

   /**
    * Declared as set<string> in DEFINITION. Using a Set means duplicate rally point strings are
    * collapsed before the value is sent.
    */
   @SetAttribute(ATTR_ASSEMBLYPOINTS)
   void setAssemblyPoints(Set<String> value);

   /**
    * Returns the rally points as a Set of strings.
    */
   @GetAttribute(ATTR_ASSEMBLYPOINTS)
	Set<String> getAssemblyPoints();

   /**
    * The map<string> type in DEFINITION surfaces as a Map from String to String. It is read-only,
    * with no setter.
    */
   @GetAttribute(ATTR_METADATA)
	Map<String,String> getMetadata();

   /**
    * Per the attribute description, an all-whitespace value is not allowed. This setter passes
    * whatever String it is given.
    */
   @SetAttribute(ATTR_AUDIOSTREAMID)
   void setAudioStreamId(String value);

   /**
    * Reads the tactical channel ID as stored.
    */
   @GetAttribute(ATTR_AUDIOSTREAMID)
	String getAudioStreamId();

   @SetAttribute(ATTR_MAXREPLAYTIME)
   @Deprecated
   void setMaxReplayTime(Integer value);

   /**
    * Deprecated getter for the same attribute, still returning an Integer.
    */
   @GetAttribute(ATTR_MAXREPLAYTIME)
   @Deprecated
	Integer getMaxReplayTime();

   /**
    * chan:color is a free-form optional string. DEFINITION declares no enum or format for it.
    */
   @SetAttribute(ATTR_COLOR)
   void setColor(String value);

   /**
    * Reads the colour string as stored.
    */
   @GetAttribute(ATTR_COLOR)
	String getColor();

   /**
    * Per its description, secure is separate from encryption. Setting it does not touch
    * chan:encryptKey.
    */
   @SetAttribute(ATTR_SECURE)
   void setSecure(Boolean value);

   /**
    * Reads the secure flag, which may be missing.
    */
   @GetAttribute(ATTR_SECURE)
	Boolean getSecure();
	
	/**
	 * Read-only. It changes through markRecordingSetting, which per DEFINITION also consumes or
	 * releases a recording license.
	 */
	@GetAttribute(ATTR_RECORDED)
	Boolean getRecorded();
	
	/**
	 * Read-only. It changes through assignTranslationProfile.
	 */
	@GetAttribute(ATTR_TRANSLATIONPROFILE)
	String getTranslationProfile();
	
	/**
	 * Read-only. It changes through markLinguisticSetting.
	 */
	@GetAttribute(ATTR_LINGUISTICENABLED)
	Boolean getLinguisticEnabled();
	
	/**
	 * Read-only. It changes through markJournalSetting, or through markRecordingSetting when that
	 * is called with forced true.
	 */
	@GetAttribute(ATTR_JOURNALENABLED)
	Boolean getJournalEnabled();
	
	/**
	 * Takes one of the LANG_ strings. It is one of the writable attributes, unlike the three
	 * service flags above it.
	 */
	@SetAttribute(ATTR_LANG)
	void setLang(String value);
	
	/**
	 * Returns the language code string. If nothing is set, the EN_US default exists only in the
	 * attribute's description.
	 */
	@GetAttribute(ATTR_LANG)
	String getLang();

   /**
    * Hand-built form of the chan:AssignClientsToChannel call, for code that sends requests without
    * the annotated interface method. The constructor stamps the command name, and setClients fills
    * the one parameter.
    */
   public static class AssignClientsToChannelRequest extends ClientRequest {
      public static final String NAME = "chan:AssignClientsToChannel";

      /**
       * Lowest API level declared for this command. The later additions in this file declare
       * higher values: 5 for participant counts, 7 for playback, 9, 10 and 11 for the settings and
       * paging commands.
       */
      public static final int SINCE_API = 1;

      public static final String ATTR_CLIENTS = "clients";

      /**
       * Parsed once, when the class is initialized, from the same "set<string>" text used in
       * DEFINITION.
       */
      public static final AttributeType TYPE_CLIENTS = AttributeTypes.parse("set<string>");

		/**
		 * Sets the command to NAME before any attribute is added, so a new instance already
		 * identifies its command.
		 */
		public AssignClientsToChannelRequest() {
         setCommand(NAME);
      }

		public Set<String> getClients() {
         // Raw cast to Set. A stored value of another type throws ClassCastException here. The
         // element type is unchecked, so a non-String element only fails when it is read as a
         // String.
         return (Set) getAttribute(ATTR_CLIENTS);
      }

		/**
		 * Passes the caller's set to setAttribute under "clients". Later changes the caller makes
		 * to the same Set object may be visible through the request.
		 */
		public void setClients(Set<String> clients) {
         setAttribute(ATTR_CLIENTS, clients);
      }

   }

   /**
    * Typed view of the reply to AssignClientsToChannel. It has no getters, because the response
    * event declares no parameters. Unlike the event classes further down, every constructor here
    * takes the type from its caller instead of fixing it to NAME.
    */
   public static class AssignClientsToChannelResponse extends ClientEvent {
      public static final String NAME = "chan:AssignClientsToChannelResponse";

		/**
		 * Passes type and source address straight to ClientEvent, with no attributes.
		 */
		public AssignClientsToChannelResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		/**
		 * Hands the given attribute map to ClientEvent as it is, without copying.
		 */
		public AssignClientsToChannelResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public AssignClientsToChannelResponse(ClientEvent event) {
         // Copies the source event's type and address, and puts its attributes into a new HashMap.
         // Adding or removing keys then does not affect the source's map, although the values
         // themselves are shared. A null attribute map makes the HashMap constructor throw
         // NullPointerException.
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * Request form of chan:RemoveClientsFromChannel. It has the same single "clients" parameter and
    * the same set<string> type as the assign request.
    */
   public static class RemoveClientsFromChannelRequest extends ClientRequest {
      public static final String NAME = "chan:RemoveClientsFromChannel";

      public static final int SINCE_API = 1;

      /**
       * Same key text as AssignClientsToChannelRequest.ATTR_CLIENTS, declared separately for each
       * class.
       */
      public static final String ATTR_CLIENTS = "clients";

      public static final AttributeType TYPE_CLIENTS = AttributeTypes.parse("set<string>");

		/**
		 * Stamps chan:RemoveClientsFromChannel as the command.
		 */
		public RemoveClientsFromChannelRequest() {
         setCommand(NAME);
      }

		public Set<String> getClients() {
         // Unchecked raw cast, as in the assign request. Element types are not verified.
         return (Set) getAttribute(ATTR_CLIENTS);
      }

		public void setClients(Set<String> clients) {
         setAttribute(ATTR_CLIENTS, clients);
      }

   }

   /**
    * Reply to the remove-clients command. There are no getters, since its event has no parameters.
    * The copy constructor below keeps the source event's type rather than forcing NAME.
    */
   public static class RemoveClientsFromChannelResponse extends ClientEvent {
      public static final String NAME = "chan:RemoveClientsFromChannelResponse";

		public RemoveClientsFromChannelResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public RemoveClientsFromChannelResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public RemoveClientsFromChannelResponse(ClientEvent event) {
         // New HashMap copy of the source attributes. Same null rule as the other copy
         // constructors.
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * The request has no parameters; the constructor only sets the command. SINCE_API is 1.
    */
   public static class ListClientsRequest extends ClientRequest {
      public static final String NAME = "chan:ListClients";

      public static final int SINCE_API = 1;

		public ListClientsRequest() {
         setCommand(NAME);
      }

   }

   /**
    * Reply carrying the clients list.
    */
   public static class ListClientsResponse extends ClientEvent {
      public static final String NAME = "chan:ListClientsResponse";

      public static final String ATTR_CLIENTS = "clients";

      /**
       * list<PlatformClient> describes a list of objects, not of IDs. That is why getClients
       * returns maps while the assign and remove requests send plain ID strings.
       */
      public static final AttributeType TYPE_CLIENTS = AttributeTypes.parse("list<PlatformClient>");

		public ListClientsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public ListClientsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public ListClientsResponse(ClientEvent event) {
         // Copies into a new HashMap, so changes to this wrapper's attribute keys leave the source
         // event's map unchanged.
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Each PlatformClient arrives as a Map of its fields. The raw List cast checks neither the
		 * element type nor that the value is a list until it is used.
		 */
		public List<Map<String,Object>> getClients() {
         return (List) getAttribute(ATTR_CLIENTS);
      }

   }

   /**
    * Request form of chan:AssignPersonGroupsToChannel, holding a set of PersonGroup IDs under
    * "personGroups".
    */
   public static class AssignPersonGroupsToChannelRequest extends ClientRequest {
      public static final String NAME = "chan:AssignPersonGroupsToChannel";

      public static final int SINCE_API = 1;

      public static final String ATTR_PERSONGROUPS = "personGroups";

      /**
       * Same set<string> type as the parameter declared in DEFINITION.
       */
      public static final AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("set<string>");

		public AssignPersonGroupsToChannelRequest() {
         // Stamps chan:AssignPersonGroupsToChannel as the command.
         setCommand(NAME);
      }

		/**
		 * Unchecked raw Set cast, as in the other set getters.
		 */
		public Set<String> getPersonGroups() {
         return (Set) getAttribute(ATTR_PERSONGROUPS);
      }

		public void setPersonGroups(Set<String> personGroups) {
         setAttribute(ATTR_PERSONGROUPS, personGroups);
      }

   }

   /**
    * Reply whose personGroups attribute lists the group IDs that were added. The request's
    * attribute of the same name lists those asked for.
    */
   public static class AssignPersonGroupsToChannelResponse extends ClientEvent {
      public static final String NAME = "chan:AssignPersonGroupsToChannelResponse";

      public static final String ATTR_PERSONGROUPS = "personGroups";

      /**
       * Type of the returned IDs. It is a set<string>, like the request's parameter.
       */
      public static final AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("set<string>");

		public AssignPersonGroupsToChannelResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public AssignPersonGroupsToChannelResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public AssignPersonGroupsToChannelResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Returns the added IDs. Comparing them with the request's set shows which groups were not
		 * added.
		 */
		public Set<String> getPersonGroups() {
         return (Set) getAttribute(ATTR_PERSONGROUPS);
      }

   }

   /**
    * Request form of chan:RemovePersonGroupsFromChannel, with the same key and type as the assign
    * request.
    */
   public static class RemovePersonGroupsFromChannelRequest extends ClientRequest {
      public static final String NAME = "chan:RemovePersonGroupsFromChannel";

      public static final int SINCE_API = 1;

      public static final String ATTR_PERSONGROUPS = "personGroups";

      public static final AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("set<string>");

		public RemovePersonGroupsFromChannelRequest() {
         // Stamps chan:RemovePersonGroupsFromChannel as the command.
         setCommand(NAME);
      }

		/**
		 * Unchecked raw Set cast, as in the other set getters.
		 */
		public Set<String> getPersonGroups() {
         return (Set) getAttribute(ATTR_PERSONGROUPS);
      }

		public void setPersonGroups(Set<String> personGroups) {
         setAttribute(ATTR_PERSONGROUPS, personGroups);
      }

   }

   /**
    * Reply listing, as a set of IDs, the groups that were disassociated.
    */
   public static class RemovePersonGroupsFromChannelResponse extends ClientEvent {
      public static final String NAME = "chan:RemovePersonGroupsFromChannelResponse";

      public static final String ATTR_PERSONGROUPS = "personGroups";

      public static final AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("set<string>");

		public RemovePersonGroupsFromChannelResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public RemovePersonGroupsFromChannelResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public RemovePersonGroupsFromChannelResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Raw Set cast. A missing attribute yields whatever getAttribute returns for an absent
		 * key.
		 */
		public Set<String> getPersonGroups() {
         return (Set) getAttribute(ATTR_PERSONGROUPS);
      }

   }

   /**
    * Parameterless request; only the command name is set.
    */
   public static class ListPersonGroupsRequest extends ClientRequest {
      public static final String NAME = "chan:ListPersonGroups";

      public static final int SINCE_API = 1;

		public ListPersonGroupsRequest() {
         setCommand(NAME);
      }

   }

   /**
    * Reply holding full PersonGroup objects rather than IDs.
    */
   public static class ListPersonGroupsResponse extends ClientEvent {
      public static final String NAME = "chan:ListPersonGroupsResponse";

      public static final String ATTR_PERSONGROUPS = "personGroups";

      /**
       * list<PersonGroup>, unlike the set<string> used by the assign and remove replies for the
       * same key name, "personGroups".
       */
      public static final AttributeType TYPE_PERSONGROUPS = AttributeTypes.parse("list<PersonGroup>");

		public ListPersonGroupsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public ListPersonGroupsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public ListPersonGroupsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Same key as the assign and remove replies but a different shape: a List of Maps here, a
		 * Set of Strings there. Code shared across the three must not assume one type.
		 */
		public List<Map<String,Object>> getPersonGroups() {
         return (List) getAttribute(ATTR_PERSONGROUPS);
      }

   }

   /**
    * Parameterless request for chan:Remove.
    */
   public static class RemoveRequest extends ClientRequest {
      public static final String NAME = "chan:Remove";

      public static final int SINCE_API = 1;

		public RemoveRequest() {
         setCommand(NAME);
      }

   }

   /**
    * Reply to chan:Remove, holding the success flag.
    */
   public static class RemoveResponse extends ClientEvent {
      public static final String NAME = "chan:RemoveResponse";

      public static final String ATTR_SUCCESS = "success";

      /**
       * Single boolean result, matching the return value declared for chan:Remove.
       */
      public static final AttributeType TYPE_SUCCESS = AttributeTypes.parse("boolean");

		public RemoveResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public RemoveResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public RemoveResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Cast to Boolean. If the attribute is absent, the result is whatever getAttribute yields,
		 * so unboxing it straight into a boolean can fail.
		 */
		public Boolean getSuccess() {
         return (Boolean) getAttribute(ATTR_SUCCESS);
      }

   }

   /**
    * Request form of chan:PlaybackAudio, added at API level 7 according to SINCE_API.
    */
   public static class PlaybackAudioRequest extends ClientRequest {
      public static final String NAME = "chan:PlaybackAudio";

      public static final int SINCE_API = 7;

      /**
       * Key of the audio file's FileData id. The AudioPlaybackStatusUpdatedEvent uses the same key
       * text.
       */
      public static final String ATTR_FILEDATAID = "fileDataId";

      public static final AttributeType TYPE_FILEDATAID = AttributeTypes.parse("string");

		public PlaybackAudioRequest() {
         // Stamps chan:PlaybackAudio as the command.
         setCommand(NAME);
      }

		public String getFileDataId() {
         return (String) getAttribute(ATTR_FILEDATAID);
      }

		public void setFileDataId(String fileDataId) {
         setAttribute(ATTR_FILEDATAID, fileDataId);
      }

   }

   /**
    * Reply carrying the id of the background job started for the playback.
    */
   public static class PlaybackAudioResponse extends ClientEvent {
      public static final String NAME = "chan:PlaybackAudioResponse";

      /**
       * Job id key. The later AudioPlaybackStatusUpdatedEvent exposes fileDataId and a status map
       * as its top-level attributes, not a jobId.
       */
      public static final String ATTR_JOBID = "jobId";

      public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");

		public PlaybackAudioResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public PlaybackAudioResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public PlaybackAudioResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Cast to String. It can hold what getAttribute yields when the reply lacks the id.
		 */
		public String getJobId() {
         return (String) getAttribute(ATTR_JOBID);
      }

   }

   /**
    * Request form of chan:MarkRecordingSetting, at API level 9, with a required-looking
    * "recording" flag and a "forced" flag.
    */
   public static class MarkRecordingSettingRequest extends ClientRequest {
      public static final String NAME = "chan:MarkRecordingSetting";

      public static final int SINCE_API = 9;

      public static final String ATTR_RECORDING = "recording";

      public static final String ATTR_FORCED = "forced";
      /**
       * Default for forced. The getter below does not apply it: an unset forced attribute is
       * returned as stored, not as false.
       */
      public static final boolean ATTR_FORCED_DEFAULT = false;

      /**
       * Both parameters are plain booleans, parsed once when the class is initialized.
       */
      public static final AttributeType TYPE_RECORDING = AttributeTypes.parse("boolean");

      public static final AttributeType TYPE_FORCED = AttributeTypes.parse("boolean");

		public MarkRecordingSettingRequest() {
         setCommand(NAME);
      }

		/**
		 * Returns the stored value as-is. The ATTR_FORCED_DEFAULT constant is not consulted here.
		 */
		public Boolean getForced() {
         return (Boolean) getAttribute(ATTR_FORCED);
      }

		public Boolean getRecording() {
         return (Boolean) getAttribute(ATTR_RECORDING);
      }

		public void setForced(Boolean forced) {
         setAttribute(ATTR_FORCED, forced);
      }

		public void setRecording(Boolean recording) {
         // Stores the flag under "recording". Per DEFINITION, true asks for a recording license to
         // be consumed and false for one to be released.
         setAttribute(ATTR_RECORDING, recording);
      }

   }

   /**
    * Reply with no attributes, as declared for chan:MarkRecordingSettingResponse.
    */
   public static class MarkRecordingSettingResponse extends ClientEvent {
      public static final String NAME = "chan:MarkRecordingSettingResponse";

		public MarkRecordingSettingResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public MarkRecordingSettingResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public MarkRecordingSettingResponse(ClientEvent event) {
         // Keeps the source event's type and copies its attributes into a new map.
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * Request form of chan:AssignTranslationProfile, at API level 10.
    */
   public static class AssignTranslationProfileRequest extends ClientRequest {
      public static final String NAME = "chan:AssignTranslationProfile";

      public static final int SINCE_API = 10;

      public static final String ATTR_TRANSLATIONPROFILE = "translationProfile";

      /**
       * These five constants are in alphabetical order, while TYPE_TRANSLATIONPROFILE and the
       * definition list the values in another order. Each constant equals the interface constant
       * of the same name.
       */
      public static final String TRANSLATIONPROFILE_CISTECH = "Cistech";
      public static final String TRANSLATIONPROFILE_DEFAULT = "Default";
      public static final String TRANSLATIONPROFILE_PERSISTENTSYSTEM = "PersistentSystem";
      public static final String TRANSLATIONPROFILE_TRELLISWARE = "Trellisware";
      public static final String TRANSLATIONPROFILE_VOCALITY = "Vocality";

      /**
       * Built with enumOf from an explicit array instead of parsing an "enum<...>" string as the
       * interface's DEFINITION does. A new profile has to be added here, in DEFINITION and as a
       * constant.
       */
      public static final AttributeType TYPE_TRANSLATIONPROFILE = AttributeTypes.enumOf(Arrays.asList(new String[] {"Default", "Trellisware", "PersistentSystem", "Cistech", "Vocality"}));

		public AssignTranslationProfileRequest() {
         setCommand(NAME);
      }

		/**
		 * Returns the stored profile string, with no check against the enum type above.
		 */
		public String getTranslationProfile() {
         return (String) getAttribute(ATTR_TRANSLATIONPROFILE);
      }

		public void setTranslationProfile(String translationProfile) {
         setAttribute(ATTR_TRANSLATIONPROFILE, translationProfile);
      }

   }

   /**
    * Reply with no attributes. The payload-type attributes the command changes are read through
    * the channel's getters, not from this reply.
    */
   public static class AssignTranslationProfileResponse extends ClientEvent {
      public static final String NAME = "chan:AssignTranslationProfileResponse";

		public AssignTranslationProfileResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public AssignTranslationProfileResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public AssignTranslationProfileResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * Request form of chan:MarkLinguisticSetting, at API level 11. It has one boolean,
    * "linguistic", and no forced flag, unlike the recording and journal requests.
    */
   public static class MarkLinguisticSettingRequest extends ClientRequest {
      public static final String NAME = "chan:MarkLinguisticSetting";

      public static final int SINCE_API = 11;

      public static final String ATTR_LINGUISTIC = "linguistic";

      /**
       * Parsed once from "boolean", matching the parameter type in DEFINITION.
       */
      public static final AttributeType TYPE_LINGUISTIC = AttributeTypes.parse("boolean");

		public MarkLinguisticSettingRequest() {
         setCommand(NAME);
      }

		/**
		 * Returns the stored flag. If unset, the value is whatever getAttribute yields.
		 */
		public Boolean getLinguistic() {
         return (Boolean) getAttribute(ATTR_LINGUISTIC);
      }

		public void setLinguistic(Boolean linguistic) {
         setAttribute(ATTR_LINGUISTIC, linguistic);
      }

   }

   /**
    * Reply with no attributes.
    */
   public static class MarkLinguisticSettingResponse extends ClientEvent {
      public static final String NAME = "chan:MarkLinguisticSettingResponse";

		public MarkLinguisticSettingResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public MarkLinguisticSettingResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public MarkLinguisticSettingResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * Request form of chan:MarkJournalSetting, at API level 11. Its shape mirrors
    * MarkRecordingSettingRequest: one flag for the setting plus "forced".
    */
   public static class MarkJournalSettingRequest extends ClientRequest {
      public static final String NAME = "chan:MarkJournalSetting";

      public static final int SINCE_API = 11;

      public static final String ATTR_JOURNAL = "journal";

      public static final String ATTR_FORCED = "forced";
      /**
       * Default for forced, false. As in the recording request, the getter does not apply it.
       */
      public static final boolean ATTR_FORCED_DEFAULT = false;

      public static final AttributeType TYPE_JOURNAL = AttributeTypes.parse("boolean");

      public static final AttributeType TYPE_FORCED = AttributeTypes.parse("boolean");

		public MarkJournalSettingRequest() {
         setCommand(NAME);
      }

		/**
		 * Returns the forced flag as stored.
		 */
		public Boolean getForced() {
         return (Boolean) getAttribute(ATTR_FORCED);
      }

		public Boolean getJournal() {
         return (Boolean) getAttribute(ATTR_JOURNAL);
      }

		public void setForced(Boolean forced) {
         setAttribute(ATTR_FORCED, forced);
      }

		public void setJournal(Boolean journal) {
         setAttribute(ATTR_JOURNAL, journal);
      }

   }

   /**
    * Reply with no attributes.
    */
   public static class MarkJournalSettingResponse extends ClientEvent {
      public static final String NAME = "chan:MarkJournalSettingResponse";

		public MarkJournalSettingResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public MarkJournalSettingResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public MarkJournalSettingResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * Request form of chan:ListPersonPresences, holding three boolean flags, each with a declared
    * default.
    */
   public static class ListPersonPresencesRequest extends ClientRequest {
      public static final String NAME = "chan:ListPersonPresences";

      public static final int SINCE_API = 1;

      public static final String ATTR_INCLUDECHANNELSTATUS = "includeChannelStatus";
      /**
       * Channel status is left out unless requested, per this default and the parameter
       * description.
       */
      public static final boolean ATTR_INCLUDECHANNELSTATUS_DEFAULT = false;

      public static final String ATTR_INCLUDELOCATION = "includeLocation";
      public static final boolean ATTR_INCLUDELOCATION_DEFAULT = false;

      public static final String ATTR_INCLUDEPERSONGROUPPARTICIPANTS = "includePersonGroupParticipants";
      /**
       * The only one of the three flags whose default is true. Omitting it asks for people reached
       * through person groups as well. The getter below does not fill in this default.
       */
      public static final boolean ATTR_INCLUDEPERSONGROUPPARTICIPANTS_DEFAULT = true;

      public static final AttributeType TYPE_INCLUDEPERSONGROUPPARTICIPANTS = AttributeTypes.parse("boolean");

      public static final AttributeType TYPE_INCLUDECHANNELSTATUS = AttributeTypes.parse("boolean");

      public static final AttributeType TYPE_INCLUDELOCATION = AttributeTypes.parse("boolean");

		/**
		 * Stamps chan:ListPersonPresences as the command.
		 */
		public ListPersonPresencesRequest() {
         setCommand(NAME);
      }

		public Boolean getIncludeChannelStatus() {
         return (Boolean) getAttribute(ATTR_INCLUDECHANNELSTATUS);
      }

		public Boolean getIncludeLocation() {
         return (Boolean) getAttribute(ATTR_INCLUDELOCATION);
      }

		/**
		 * Returns only what was set. A caller relying on the true default must treat an unset
		 * value as true itself.
		 */
		public Boolean getIncludePersonGroupParticipants() {
         return (Boolean) getAttribute(ATTR_INCLUDEPERSONGROUPPARTICIPANTS);
      }

		public void setIncludeChannelStatus(Boolean includeChannelStatus) {
         setAttribute(ATTR_INCLUDECHANNELSTATUS, includeChannelStatus);
      }

		public void setIncludeLocation(Boolean includeLocation) {
         setAttribute(ATTR_INCLUDELOCATION, includeLocation);
      }

		public void setIncludePersonGroupParticipants(Boolean includePersonGroupParticipants) {
         setAttribute(ATTR_INCLUDEPERSONGROUPPARTICIPANTS, includePersonGroupParticipants);
      }

   }

   /**
    * Reply holding one PresenceDescriptor per person.
    */
   public static class ListPersonPresencesResponse extends ClientEvent {
      public static final String NAME = "chan:ListPersonPresencesResponse";

      public static final String ATTR_PERSONPRESENCES = "personPresences";

      public static final AttributeType TYPE_PERSONPRESENCES = AttributeTypes.parse("list<PresenceDescriptor>");

		public ListPersonPresencesResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public ListPersonPresencesResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public ListPersonPresencesResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Each PresenceDescriptor arrives as a Map. The raw List cast leaves its contents
		 * unchecked.
		 */
		public List<Map<String,Object>> getPersonPresences() {
         return (List) getAttribute(ATTR_PERSONPRESENCES);
      }

   }

   /**
    * Request form of chan:PagePersonPresences. It has the same three flags as
    * ListPersonPresencesRequest plus pageNumber and pageSize.
    */
   public static class PagePersonPresencesRequest extends ClientRequest {
      public static final String NAME = "chan:PagePersonPresences";

      public static final String ATTR_INCLUDEPERSONGROUPPARTICIPANTS = "includePersonGroupParticipants";
      /**
       * Defaults true, as in the unpaged request.
       */
      public static final boolean ATTR_INCLUDEPERSONGROUPPARTICIPANTS_DEFAULT = true;

      public static final String ATTR_INCLUDELOCATION = "includeLocation";
      public static final boolean ATTR_INCLUDELOCATION_DEFAULT = false;

      public static final String ATTR_INCLUDECHANNELSTATUS = "includeChannelStatus";
      public static final boolean ATTR_INCLUDECHANNELSTATUS_DEFAULT = false;

      /**
       * Page size key. Its minimum and default are declared further down in this class.
       */
      public static final String ATTR_PAGESIZE = "pageSize";

      public static final String ATTR_PAGENUMBER = "pageNumber";

      public static final AttributeType TYPE_INCLUDEPERSONGROUPPARTICIPANTS = AttributeTypes.parse("boolean");

      public static final AttributeType TYPE_INCLUDELOCATION = AttributeTypes.parse("boolean");

      public static final AttributeType TYPE_INCLUDECHANNELSTATUS = AttributeTypes.parse("boolean");

      public static final AttributeType TYPE_PAGESIZE = AttributeTypes.parse("int");

      public static final AttributeType TYPE_PAGENUMBER = AttributeTypes.parse("int");

    	 /**
    	  * Level 11, later than the level-1 unpaged list request.
    	  */
    	 public static final int SINCE_API = 11;
    	 /**
    	  * Pages are numbered from 0, so the first page is page 0, not 1.
    	  */
    	 public static final int ATTR_PAGENUMBER_MIN = 0;
    	 /**
    	  * Page 0 is used when the page number is not set, per the parameter description.
    	  */
    	 public static final int ATTR_PAGENUMBER_DEFAULT = 0;  
    	 /**
    	  * The smallest page holds one entry. A size of 0 is below this minimum and would also
    	  * make the totalCount division in the description meaningless.
    	  */
    	 public static final int ATTR_PAGESIZE_MIN = 1;
    	 /**
    	  * The default of 10 matches the parameter description. With 25 people, pages 0 and 1
    	  * would be full, and page 2 would hold the remaining 5.
    	  */
    	 public static final int ATTR_PAGESIZE_DEFAULT = 10;  

		/**
		 * Stamps chan:PagePersonPresences as the command. None of the default constants are
		 * written into the request here.
		 */
		public PagePersonPresencesRequest() {
         setCommand(NAME);
      }

		public Boolean getIncludeChannelStatus() {
         return (Boolean) getAttribute(ATTR_INCLUDECHANNELSTATUS);
      }

		public Boolean getIncludeLocation() {
         return (Boolean) getAttribute(ATTR_INCLUDELOCATION);
      }

		public Boolean getIncludePersonGroupParticipants() {
         return (Boolean) getAttribute(ATTR_INCLUDEPERSONGROUPPARTICIPANTS);
      }

		/**
		 * Cast to Integer. An unset page number comes back as stored, not as
		 * ATTR_PAGENUMBER_DEFAULT.
		 */
		public Integer getPageNumber() {
    		 return (Integer) getAttribute(ATTR_PAGENUMBER);
       }

		/**
		 * Cast to Integer. The default of 10 is not substituted here.
		 */
		public Integer getPageSize() {
    		 return (Integer) getAttribute(ATTR_PAGESIZE);
       }

		public void setIncludeChannelStatus(Boolean includeChannelStatus) {
         setAttribute(ATTR_INCLUDECHANNELSTATUS, includeChannelStatus);
      }

		public void setIncludeLocation(Boolean includeLocation) {
         setAttribute(ATTR_INCLUDELOCATION, includeLocation);
      }

		public void setIncludePersonGroupParticipants(Boolean includePersonGroupParticipants) {
         setAttribute(ATTR_INCLUDEPERSONGROUPPARTICIPANTS, includePersonGroupParticipants);
      }

		/**
		 * Stores the number unchecked. A negative value is below ATTR_PAGENUMBER_MIN, but nothing
		 * here rejects it.
		 */
		public void setPageNumber(Integer pageNumber) {
    		 setAttribute(ATTR_PAGENUMBER, pageNumber);
       }

		/**
		 * Stores the size unchecked against ATTR_PAGESIZE_MIN.
		 */
		public void setPageSize(Integer pageSize) {
    		 setAttribute(ATTR_PAGESIZE, pageSize);
       }

   }

   /**
    * Reply holding one page of presences plus the total number of persons across all pages.
    */
   public static class PagePersonPresencesResponse extends ClientEvent {
      public static final String NAME = "chan:PagePersonPresencesResponse";

      public static final String ATTR_PERSONPRESENCES = "personPresences";

      public static final String ATTR_TOTALCOUNT = "totalCount";

      /**
       * totalCount is a long in DEFINITION, so the getter casts to Long.
       */
      public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");

      public static final AttributeType TYPE_PERSONPRESENCES = AttributeTypes.parse("list<PresenceDescriptor>");

		public PagePersonPresencesResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public PagePersonPresencesResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public PagePersonPresencesResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Holds at most pageSize entries, one Map per PresenceDescriptor.
		 */
		public List<Map<String,Object>> getPersonPresences() {
         return (List) getAttribute(ATTR_PERSONPRESENCES);
      }

		/**
		 * Cast to Long. A stored value of another boxed type, such as Integer, makes the cast
		 * throw ClassCastException. The page count is this value divided by pageSize, rounded up.
		 */
		public Long getTotalCount() {
         return (Long) getAttribute(ATTR_TOTALCOUNT);
      }

   }

   /**
    * Request form of chan:ListPersons, with the single includePersonGroupParticipants flag.
    */
   public static class ListPersonsRequest extends ClientRequest {
      public static final String NAME = "chan:ListPersons";

      public static final int SINCE_API = 1;

      public static final String ATTR_INCLUDEPERSONGROUPPARTICIPANTS = "includePersonGroupParticipants";
      /**
       * Defaults to true, as in both presence requests. The getter below returns the stored value
       * without applying it.
       */
      public static final boolean ATTR_INCLUDEPERSONGROUPPARTICIPANTS_DEFAULT = true;

      public static final AttributeType TYPE_INCLUDEPERSONGROUPPARTICIPANTS = AttributeTypes.parse("boolean");

		public ListPersonsRequest() {
         setCommand(NAME);
      }

		/**
		 * Returns null-capable Boolean as stored.
		 */
		public Boolean getIncludePersonGroupParticipants() {
         return (Boolean) getAttribute(ATTR_INCLUDEPERSONGROUPPARTICIPANTS);
      }

		public void setIncludePersonGroupParticipants(Boolean includePersonGroupParticipants) {
         setAttribute(ATTR_INCLUDEPERSONGROUPPARTICIPANTS, includePersonGroupParticipants);
      }

   }

   /**
    * Reply holding the Person entities assigned to the channel.
    */
   public static class ListPersonsResponse extends ClientEvent {
      public static final String NAME = "chan:ListPersonsResponse";

      public static final String ATTR_PERSONS = "persons";

      public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("list<Person>");

		public ListPersonsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public ListPersonsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public ListPersonsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Each Person arrives as a Map of its fields, in a List cast without element checks.
		 */
		public List<Map<String,Object>> getPersons() {
         return (List) getAttribute(ATTR_PERSONS);
      }

   }

	/**
	 * Only the request class is deprecated. The chan:RemovePersonsFromChannel command, the
	 * interface method and the response class carry no such mark.
	 */
	@Deprecated
   public static class RemovePersonsFromChannelRequest extends ClientRequest {
      public static final String NAME = "chan:RemovePersonsFromChannel";

      public static final int SINCE_API = 1;

      /**
       * Same "persons" key and set<string> type as AssignPersonsToChannelRequest.
       */
      public static final String ATTR_PERSONS = "persons";

      public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("set<string>");

		public RemovePersonsFromChannelRequest() {
         setCommand(NAME);
      }

		/**
		 * Unchecked raw Set cast.
		 */
		public Set<String> getPersons() {
         return (Set) getAttribute(ATTR_PERSONS);
      }

		public void setPersons(Set<String> persons) {
         setAttribute(ATTR_PERSONS, persons);
      }

   }

   /**
    * Reply with no attributes.
    */
   public static class RemovePersonsFromChannelResponse extends ClientEvent {
      public static final String NAME = "chan:RemovePersonsFromChannelResponse";

		public RemovePersonsFromChannelResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public RemovePersonsFromChannelResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public RemovePersonsFromChannelResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * Parameterless request. SINCE_API is 5.
    */
   public static class GetParticipantCountsRequest extends ClientRequest {
      public static final String NAME = "chan:GetParticipantCounts";

      public static final int SINCE_API = 5;
      
		public GetParticipantCountsRequest() {
         setCommand(NAME);
      }

   }

   /**
    * Reply holding three counts.
    */
   public static class GetParticipantCountsResponse extends ClientEvent {
      public static final String NAME = "chan:GetParticipantCountsResponse";

      public static final String ATTR_TOTALCOUNT = "totalCount";

      public static final String ATTR_ONLINECOUNT = "onlineCount";

      public static final String ATTR_ACTIVECOUNT = "activeCount";

      /**
       * All three counts are declared as long, so each getter casts to Long.
       */
      public static final AttributeType TYPE_TOTALCOUNT = AttributeTypes.parse("long");

      public static final AttributeType TYPE_ONLINECOUNT = AttributeTypes.parse("long");

      public static final AttributeType TYPE_ACTIVECOUNT = AttributeTypes.parse("long");

		public GetParticipantCountsResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public GetParticipantCountsResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public GetParticipantCountsResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		/**
		 * Cast to Long, so a value stored as another number type throws ClassCastException.
		 */
		public Long getActiveCount() {
         return (Long) getAttribute(ATTR_ACTIVECOUNT);
      }

		public Long getOnlineCount() {
         return (Long) getAttribute(ATTR_ONLINECOUNT);
      }

		/**
		 * Total participant count. It is read independently of the online and active counts, and
		 * this class does not check any relation between them.
		 */
		public Long getTotalCount() {
         return (Long) getAttribute(ATTR_TOTALCOUNT);
      }

   }

   /**
    * Request form of chan:AssignPersonsToChannel, a set of Person IDs under "persons".
    */
   public static class AssignPersonsToChannelRequest extends ClientRequest {
      public static final String NAME = "chan:AssignPersonsToChannel";

      public static final int SINCE_API = 1;

      public static final String ATTR_PERSONS = "persons";

      public static final AttributeType TYPE_PERSONS = AttributeTypes.parse("set<string>");

		public AssignPersonsToChannelRequest() {
         // Stamps chan:AssignPersonsToChannel as the command.
         setCommand(NAME);
      }

		public Set<String> getPersons() {
         return (Set) getAttribute(ATTR_PERSONS);
      }

		public void setPersons(Set<String> persons) {
         setAttribute(ATTR_PERSONS, persons);
      }

   }

   /**
    * Reply with no attributes.
    */
   public static class AssignPersonsToChannelResponse extends ClientEvent {
      public static final String NAME = "chan:AssignPersonsToChannelResponse";

		public AssignPersonsToChannelResponse(String type, String sourceAddress) {
         super(type, sourceAddress);
      }

		public AssignPersonsToChannelResponse(String type, String sourceAddress, Map<String,Object> attributes) {
         super(type, sourceAddress, attributes);
      }

		public AssignPersonsToChannelResponse(ClientEvent event) {
         super(event.getType(), event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

   }

   /**
    * Typed view of chan:EntityAssignedToChannel. Unlike the Response classes, every constructor
    * here fixes the event type to NAME.
    */
   public static class EntityAssignedToChannelEvent extends ClientEvent {
     public static final String NAME = "chan:EntityAssignedToChannel";

     public static final String ATTR_ENTITYTYPE = "entityType";

     public static final String ATTR_ENTITYADDRESS = "entityAddress";

     public static final String ATTR_GATEWAYENTITYADDRESS = "gatewayEntityAddress";

     /**
      * enumOf over the four entity types, in the same order as the enum in DEFINITION and as the
      * ENTITYTYPE_ constants below.
      */
     public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.enumOf(Arrays.asList(new String[] {"DialNumber", "FixedStation", "KenwoodNexedgeRadioGroup", "P25ISSIGRadioGroup"}));

     public static final AttributeType TYPE_ENTITYADDRESS = AttributeTypes.parse("string");

     public static final AttributeType TYPE_GATEWAYENTITYADDRESS = AttributeTypes.parse("string");

      /**
       * Values getEntityType can return. Per the gatewayEntityAddress description, each type has
       * its own kind of gateway address.
       */
      public static final String ENTITYTYPE_DIALNUMBER = "DialNumber";
      public static final String ENTITYTYPE_FIXEDSTATION = "FixedStation";
      public static final String ENTITYTYPE_KENWOODNEXEDGERADIOGROUP = "KenwoodNexedgeRadioGroup";
      public static final String ENTITYTYPE_P25ISSIGRADIOGROUP = "P25ISSIGRadioGroup";

		public EntityAssignedToChannelEvent(String sourceAddress) {
         // Ignores any type the caller might have and passes NAME as the type.
         super(NAME, sourceAddress);
      }

		public EntityAssignedToChannelEvent(String sourceAddress, Map<String,Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

		public EntityAssignedToChannelEvent(ClientEvent event) {
         // Uses NAME, not event.getType(), so wrapping any ClientEvent relabels it. For example,
         // wrapping a chan:EntityRemovedFromChannel event here yields an object whose type reads
         // chan:EntityAssignedToChannel. Attributes are copied into a new HashMap.
         super(NAME, event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		public String getEntityAddress() {
         return (String) getAttribute(ATTR_ENTITYADDRESS);
      }

		/**
		 * Returns one of the four ENTITYTYPE_ strings, or what getAttribute yields if none is set.
		 */
		public String getEntityType() {
         return (String) getAttribute(ATTR_ENTITYTYPE);
      }

		/**
		 * Address of the gateway managing the entity. It is separate from the entity's own address
		 * above.
		 */
		public String getGatewayEntityAddress() {
         return (String) getAttribute(ATTR_GATEWAYENTITYADDRESS);
      }

   }

   /**
    * Removal counterpart of EntityAssignedToChannelEvent, with the same keys, types and constants.
    */
   public static class EntityRemovedFromChannelEvent extends ClientEvent {
     public static final String NAME = "chan:EntityRemovedFromChannel";

     public static final String ATTR_ENTITYTYPE = "entityType";

     public static final String ATTR_ENTITYADDRESS = "entityAddress";

     public static final String ATTR_GATEWAYENTITYADDRESS = "gatewayEntityAddress";

     /**
      * Same four entity types, declared again for this class.
      */
     public static final AttributeType TYPE_ENTITYTYPE = AttributeTypes.enumOf(Arrays.asList(new String[] {"DialNumber", "FixedStation", "KenwoodNexedgeRadioGroup", "P25ISSIGRadioGroup"}));

     public static final AttributeType TYPE_ENTITYADDRESS = AttributeTypes.parse("string");

     public static final AttributeType TYPE_GATEWAYENTITYADDRESS = AttributeTypes.parse("string");

      public static final String ENTITYTYPE_DIALNUMBER = "DialNumber";
      public static final String ENTITYTYPE_FIXEDSTATION = "FixedStation";
      public static final String ENTITYTYPE_KENWOODNEXEDGERADIOGROUP = "KenwoodNexedgeRadioGroup";
      public static final String ENTITYTYPE_P25ISSIGRADIOGROUP = "P25ISSIGRadioGroup";

		public EntityRemovedFromChannelEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

		public EntityRemovedFromChannelEvent(String sourceAddress, Map<String,Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

		public EntityRemovedFromChannelEvent(ClientEvent event) {
         // Forces NAME as the type, just as the assigned event does. Check the incoming type
         // before wrapping.
         super(NAME, event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		public String getEntityAddress() {
         return (String) getAttribute(ATTR_ENTITYADDRESS);
      }

		public String getEntityType() {
         return (String) getAttribute(ATTR_ENTITYTYPE);
      }

		public String getGatewayEntityAddress() {
         return (String) getAttribute(ATTR_GATEWAYENTITYADDRESS);
      }

   }
   
   /**
    * Typed view of chan:PersonGroupAssignedToChannel. Per DEFINITION, one such event is emitted
    * for each PersonGroup in an AssignPersonGroupsToChannel call.
    */
   public static class PersonGroupAssignedToChannelEvent extends ClientEvent {
	     public static final String NAME = "chan:PersonGroupAssignedToChannel";

	     public static final String ATTR_PERSONGROUP = "personGroup";

	     /**
	      * Key of the Person IDs in the group that are to be assigned, sent as a set of strings.
	      */
	     public static final String ATTR_PERSONIDS = "personIds";

	     public static final AttributeType TYPE_PERSONGROUP = AttributeTypes.parse("string");
	     
	     public static final AttributeType TYPE_PERSONIDS = AttributeTypes.parse("set<string>");
	     
			public PersonGroupAssignedToChannelEvent(String sourceAddress) {
	         super(NAME, sourceAddress);
	      }

			public PersonGroupAssignedToChannelEvent(String sourceAddress, Map<String,Object> attributes) {
	         super(NAME, sourceAddress, attributes);
	      }

			public PersonGroupAssignedToChannelEvent(ClientEvent event) {
	         // Forces NAME as the type and copies the attributes into a new HashMap.
	         super(NAME, event.getSourceAddress(), new HashMap(event.getAttributes()));
	      }	     

			public String getPersonGroup() {
	         return (String) getAttribute(ATTR_PERSONGROUP);
	      }

			public Set<String> getPersonIds() {
	         // Generic cast to Set of String. It is unchecked at runtime, so element types are not
	         // verified here.
	         return (Set<String>) getAttribute(ATTR_PERSONIDS);
	      }

	   }

   /**
    * Removal counterpart of PersonGroupAssignedToChannelEvent, emitted once per group per
    * DEFINITION.
    */
   public static class PersonGroupRemovedFromChannelEvent extends ClientEvent {
	     public static final String NAME = "chan:PersonGroupRemovedFromChannel";

	     public static final String ATTR_PERSONGROUP = "personGroup";

	     public static final String ATTR_PERSONIDS = "personIds";

	     public static final AttributeType TYPE_PERSONGROUP = AttributeTypes.parse("string");
	     
	     public static final AttributeType TYPE_PERSONIDS = AttributeTypes.parse("set<string>");
	     
			public PersonGroupRemovedFromChannelEvent(String sourceAddress) {
	         super(NAME, sourceAddress);
	      }

			public PersonGroupRemovedFromChannelEvent(String sourceAddress, Map<String,Object> attributes) {
	         super(NAME, sourceAddress, attributes);
	      }

			public PersonGroupRemovedFromChannelEvent(ClientEvent event) {
	         // Forces NAME as the type, as the other event classes do.
	         super(NAME, event.getSourceAddress(), new HashMap(event.getAttributes()));
	      }	     

			public String getPersonGroup() {
	         return (String) getAttribute(ATTR_PERSONGROUP);
	      }

			/**
			 * Unchecked generic cast of the person ID set.
			 */
			public Set<String> getPersonIds() {
	         return (Set<String>) getAttribute(ATTR_PERSONIDS);
	      }

	   }

   /**
    * Typed view of chan:PersonAssignedToChannel, naming the person, that person's PlatformClient
    * and, when the assignment came through a group, the PersonGroup.
    */
   public static class PersonAssignedToChannelEvent extends ClientEvent {
     public static final String NAME = "chan:PersonAssignedToChannel";

     public static final String ATTR_PLATFORMCLIENT = "platformClient";

     public static final String ATTR_PERSON = "person";
     
     /**
      * Per DEFINITION, set only when the person was added because of a PersonGroup. A direct
      * assignment can leave it absent.
      */
     public static final String ATTR_PERSONGROUP = "personGroup";

     public static final AttributeType TYPE_PLATFORMCLIENT = AttributeTypes.parse("string");

     public static final AttributeType TYPE_PERSON = AttributeTypes.parse("string");
     
     public static final AttributeType TYPE_PERSONGROUP = AttributeTypes.parse("string");

		public PersonAssignedToChannelEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

		public PersonAssignedToChannelEvent(String sourceAddress, Map<String,Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

		public PersonAssignedToChannelEvent(ClientEvent event) {
         // Forces NAME as the type and copies the attributes into a new map.
         super(NAME, event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		public String getPerson() {
         return (String) getAttribute(ATTR_PERSON);
      }
      
		/**
		 * Returns the group ID, or what getAttribute yields when the assignment was direct.
		 */
		public String getPersonGroup() {
         return (String) getAttribute(ATTR_PERSONGROUP);
      }

		public String getPlatformClient() {
         return (String) getAttribute(ATTR_PLATFORMCLIENT);
      }

   }

   /**
    * Removal counterpart of PersonAssignedToChannelEvent, with the same three keys.
    */
   public static class PersonRemovedFromChannelEvent extends ClientEvent {
     public static final String NAME = "chan:PersonRemovedFromChannel";

     public static final String ATTR_PLATFORMCLIENT = "platformClient";

     public static final String ATTR_PERSON = "person";

     /**
      * Present when the removal came through a PersonGroup, per the parameter description in
      * DEFINITION.
      */
     public static final String ATTR_PERSONGROUP = "personGroup";
     
     public static final AttributeType TYPE_PLATFORMCLIENT = AttributeTypes.parse("string");

     public static final AttributeType TYPE_PERSON = AttributeTypes.parse("string");
     
     public static final AttributeType TYPE_PERSONGROUP = AttributeTypes.parse("string");

		public PersonRemovedFromChannelEvent(String sourceAddress) {
         super(NAME, sourceAddress);
      }

		public PersonRemovedFromChannelEvent(String sourceAddress, Map<String,Object> attributes) {
         super(NAME, sourceAddress, attributes);
      }

		public PersonRemovedFromChannelEvent(ClientEvent event) {
         // Forces NAME as the type, so the source event's own type is not kept.
         super(NAME, event.getSourceAddress(), new HashMap(event.getAttributes()));
      }

		public String getPlatformClient() {
         return (String) getAttribute(ATTR_PLATFORMCLIENT);
      }

		public String getPerson() {
         return (String) getAttribute(ATTR_PERSON);
      }

      public String getPersonGroup() {
          return (String) getAttribute(ATTR_PERSONGROUP);
       }
   }
   
   /**
    * Typed view of chan:AudioPlaybackStatusUpdated, reporting a playback job's status together
    * with the audio file it concerns.
    */
   public static class AudioPlaybackStatusUpdatedEvent extends ClientEvent {
	     public static final String NAME = "chan:AudioPlaybackStatusUpdated";

	     public static final String ATTR_STATUSINFO = "statusInfo";

	     public static final String ATTR_FILEDATAID = "fileDataId";

	     /**
	      * JobStatusDescriptor is an object type, which is why getStatusInfo returns a Map.
	      */
	     public static final AttributeType TYPE_STATUSINFO = AttributeTypes.parse("JobStatusDescriptor");

	     public static final AttributeType TYPE_FILEDATAID = AttributeTypes.parse("string");

			public AudioPlaybackStatusUpdatedEvent(String sourceAddress) {
	         super(NAME, sourceAddress);
	      }

			public AudioPlaybackStatusUpdatedEvent(String sourceAddress, Map<String,Object> attributes) {
	         super(NAME, sourceAddress, attributes);
	      }

			public AudioPlaybackStatusUpdatedEvent(ClientEvent event) {
	         // Forces NAME as the type and copies the attributes into a new map.
	         super(NAME, event.getSourceAddress(), new HashMap(event.getAttributes()));
	      }

			/**
			 * Same key text as PlaybackAudioRequest.ATTR_FILEDATAID, so the value can be compared
			 * with the id that was sent.
			 */
			public String getFileDataId() {
	         return (String) getAttribute(ATTR_FILEDATAID);
	      }

			/**
			 * Unchecked cast to Map. The job status fields are read from this map by key.
			 */
			public Map<String,Object> getStatusInfo() {
	         return (Map<String,Object>) getAttribute(ATTR_STATUSINFO);
	      }

	   }

}
