/*
 * A mutable channel record that can be rebuilt from a string-keyed map and flattened back into
 * one. It also carries two runtime descriptions of the same nine attributes: TYPE, whose coerce
 * hands maps to the map constructor, and DEFINITION, a richer schema with descriptions, optional
 * flags, limits and enum values. The map constructor runs each incoming value through its matching
 * static AttributeType, and toMap writes every key back, even when the value is null. Static
 * fields are initialized in textual order, so the TYPE_* fields must stay above TYPE, whose
 * attribute map reads them when TYPE is constructed.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements Mappable through toMap. Instances are plain mutable holders: no field is checked
 * against the enum lists or the name limits declared below.
 */
public class ChannelDescriptor implements Mappable {
	/**
	 * Same strings as the channelType enum in TYPE_CHANNELTYPE and DEFINITION_BUILDER, listed here
	 * in a different order. setChannelType accepts any string, so these constants are just a way
	 * to avoid typos.
	 */
	public final static String CHANNELTYPE_DEFAULT_FOR_VTG = "DEFAULT_FOR_VTG";
	public final static String CHANNELTYPE_DYNAMIC = "DYNAMIC";
	public final static String CHANNELTYPE_INTERCOM = "INTERCOM";
	public final static String CHANNELTYPE_TELEPHONY = "TELEPHONY";
	public final static String CHANNELTYPE_ASSIGNED = "ASSIGNED";
	/**
	 * Each LANG_ constant spells exactly one entry of the TYPE_LANG enum list and of the lang enum
	 * in DEFINITION_BUILDER. Adding a language means changing all three places together.
	 */
	public final static String LANG_AF_ZA = "AF_ZA";
	public final static String LANG_AM_ET = "AM_ET";
	public final static String LANG_AR_AE = "AR_AE";
	public final static String LANG_AR_BH = "AR_BH";
	public final static String LANG_AR_DZ = "AR_DZ";
	public final static String LANG_AR_EG = "AR_EG";
	public final static String LANG_AR_IL = "AR_IL";
	public final static String LANG_AR_IQ = "AR_IQ";
	public final static String LANG_AR_JO = "AR_JO";
	public final static String LANG_AR_KW = "AR_KW";
	public final static String LANG_AR_LB = "AR_LB";
	public final static String LANG_AR_LY = "AR_LY";
	public final static String LANG_AR_MA = "AR_MA";
	public final static String LANG_AR_OM = "AR_OM";
	public final static String LANG_AR_PS = "AR_PS";
	public final static String LANG_AR_QA = "AR_QA";
	public final static String LANG_AR_SA = "AR_SA";
	public final static String LANG_AR_SY = "AR_SY";
	public final static String LANG_AR_TN = "AR_TN";
	public final static String LANG_AR_YE = "AR_YE";
	public final static String LANG_AZ_AZ = "AZ_AZ";
	public final static String LANG_BG_BG = "BG_BG";
	public final static String LANG_BN_IN = "BN_IN";
	public final static String LANG_BS_BA = "BS_BA";
	public final static String LANG_CA_ES = "CA_ES";
	public final static String LANG_CS_CZ = "CS_CZ";
	public final static String LANG_CY_GB = "CY_GB";
	public final static String LANG_DA_DK = "DA_DK";
	public final static String LANG_DE_AT = "DE_AT";
	public final static String LANG_DE_CH = "DE_CH";
	public final static String LANG_DE_DE = "DE_DE";
	public final static String LANG_EL_GR = "EL_GR";
	public final static String LANG_EN_AU = "EN_AU";
	public final static String LANG_EN_CA = "EN_CA";
	public final static String LANG_EN_GB = "EN_GB";
	public final static String LANG_EN_GH = "EN_GH";
	public final static String LANG_EN_HK = "EN_HK";
	public final static String LANG_EN_IE = "EN_IE";
	public final static String LANG_EN_IN = "EN_IN";
	public final static String LANG_EN_KE = "EN_KE";
	public final static String LANG_EN_NG = "EN_NG";
	public final static String LANG_EN_NZ = "EN_NZ";
	public final static String LANG_EN_PH = "EN_PH";
	public final static String LANG_EN_SG = "EN_SG";
	public final static String LANG_EN_TZ = "EN_TZ";
	public final static String LANG_EN_US = "EN_US";
	public final static String LANG_EN_ZA = "EN_ZA";
	public final static String LANG_ES_AR = "ES_AR";
	public final static String LANG_ES_BO = "ES_BO";
	public final static String LANG_ES_CL = "ES_CL";
	public final static String LANG_ES_CO = "ES_CO";
	public final static String LANG_ES_CR = "ES_CR";
	public final static String LANG_ES_CU = "ES_CU";
	public final static String LANG_ES_DO = "ES_DO";
	public final static String LANG_ES_EC = "ES_EC";
	public final static String LANG_ES_ES = "ES_ES";
	public final static String LANG_ES_GQ = "ES_GQ";
	public final static String LANG_ES_GT = "ES_GT";
	public final static String LANG_ES_HN = "ES_HN";
	public final static String LANG_ES_MX = "ES_MX";
	public final static String LANG_ES_NI = "ES_NI";
	public final static String LANG_ES_PA = "ES_PA";
	public final static String LANG_ES_PE = "ES_PE";
	public final static String LANG_ES_PR = "ES_PR";
	public final static String LANG_ES_PY = "ES_PY";
	public final static String LANG_ES_SV = "ES_SV";
	public final static String LANG_ES_US = "ES_US";
	public final static String LANG_ES_UY = "ES_UY";
	public final static String LANG_ES_VE = "ES_VE";
	public final static String LANG_ET_EE = "ET_EE";
	public final static String LANG_EU_ES = "EU_ES";
	public final static String LANG_FA_IR = "FA_IR";
	public final static String LANG_FIL_PH = "FIL_PH";
	public final static String LANG_FI_FI = "FI_FI";
	public final static String LANG_FR_BE = "FR_BE";
	public final static String LANG_FR_CA = "FR_CA";
	public final static String LANG_FR_CH = "FR_CH";
	public final static String LANG_FR_FR = "FR_FR";
	public final static String LANG_GA_IE = "GA_IE";
	public final static String LANG_GL_ES = "GL_ES";
	public final static String LANG_GU_IN = "GU_IN";
	public final static String LANG_HE_IL = "HE_IL";
	public final static String LANG_HI_IN = "HI_IN";
	public final static String LANG_HR_HR = "HR_HR";
	public final static String LANG_HU_HU = "HU_HU";
	public final static String LANG_HY_AM = "HY_AM";
	public final static String LANG_ID_ID = "ID_ID";
	public final static String LANG_IS_IS = "IS_IS";
	public final static String LANG_IT_CH = "IT_CH";
	public final static String LANG_IT_IT = "IT_IT";
	public final static String LANG_JA_JP = "JA_JP";
	public final static String LANG_JV_ID = "JV_ID";
	public final static String LANG_KA_GE = "KA_GE";
	public final static String LANG_KK_KZ = "KK_KZ";
	public final static String LANG_KM_KH = "KM_KH";
	public final static String LANG_KN_IN = "KN_IN";
	public final static String LANG_KO_KR = "KO_KR";
	public final static String LANG_LO_LA = "LO_LA";
	public final static String LANG_LT_LT = "LT_LT";
	public final static String LANG_LV_LV = "LV_LV";
	public final static String LANG_MK_MK = "MK_MK";
	public final static String LANG_ML_IN = "ML_IN";
	public final static String LANG_MN_MN = "MN_MN";
	public final static String LANG_MR_IN = "MR_IN";
	public final static String LANG_MS_MY = "MS_MY";
	public final static String LANG_MT_MT = "MT_MT";
	public final static String LANG_MY_MM = "MY_MM";
	public final static String LANG_NB_NO = "NB_NO";
	public final static String LANG_NE_NP = "NE_NP";
	public final static String LANG_NL_BE = "NL_BE";
	public final static String LANG_NL_NL = "NL_NL";
	public final static String LANG_PL_PL = "PL_PL";
	public final static String LANG_PS_AF = "PS_AF";
	public final static String LANG_PT_BR = "PT_BR";
	public final static String LANG_PT_PT = "PT_PT";
	public final static String LANG_RO_RO = "RO_RO";
	public final static String LANG_RU_RU = "RU_RU";
	public final static String LANG_SI_LK = "SI_LK";
	public final static String LANG_SK_SK = "SK_SK";
	public final static String LANG_SL_SI = "SL_SI";
	public final static String LANG_SO_SO = "SO_SO";
	public final static String LANG_SQ_AL = "SQ_AL";
	public final static String LANG_SR_RS = "SR_RS";
	public final static String LANG_SV_SE = "SV_SE";
	public final static String LANG_SW_KE = "SW_KE";
	public final static String LANG_SW_TZ = "SW_TZ";
	public final static String LANG_TA_IN = "TA_IN";
	public final static String LANG_TE_IN = "TE_IN";
	public final static String LANG_TH_TH = "TH_TH";
	public final static String LANG_TR_TR = "TR_TR";
	public final static String LANG_UK_UA = "UK_UA";
	public final static String LANG_UZ_UZ = "UZ_UZ";
	public final static String LANG_VI_VN = "VI_VN";
	public final static String LANG_WUU_CN = "WUU_CN";
	public final static String LANG_YUE_CN = "YUE_CN";
	public final static String LANG_ZH_CN = "ZH_CN";
	public final static String LANG_ZH_CN_SHANDONG = "ZH_CN_SHANDONG";
	public final static String LANG_ZH_CN_SICHUAN = "ZH_CN_SICHUAN";
	public final static String LANG_ZH_HK = "ZH_HK";
	public final static String LANG_ZH_TW = "ZH_TW";
	public final static String LANG_ZU_ZA = "ZU_ZA";
	/**
	 * Equals the representation returned by TYPE and the name given to DEFINITION_BUILDER.
	 */
	public final static String NAME = "ChannelDescriptor";
	/**
	 * These keys are read by the map constructor and written by toMap, so renaming one changes the
	 * map format in both directions. TYPE's attribute map and DEFINITION_BUILDER repeat the same
	 * names as literals and must be kept in step by hand.
	 */
	public final static String ATTR_ASSEMBLYPOINTS = "assemblyPoints";
	public final static String ATTR_CHANNELTYPE = "channelType";
	public final static String ATTR_DESCRIPTION = "description";
	public final static String ATTR_ENCRYPTKEY = "encryptKey";
	public final static String ATTR_ID = "id";
	public final static String ATTR_LANG = "lang";
	public final static String ATTR_NAME = "name";
	public final static String ATTR_ORGANIZATIONID = "organizationId";
	public final static String ATTR_VISIBLE = "visible";
	/**
	 * Each attribute type is built once at class load from its type string. The same instance
	 * serves TYPE's attribute map and the coerce call for that key in the map constructor.
	 */
	public final static AttributeType TYPE_ID = AttributeTypes.parse("string");
	public final static AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");
	public final static AttributeType TYPE_NAME = AttributeTypes.parse("string");
	public final static AttributeType TYPE_DESCRIPTION = AttributeTypes.parse("string");
	/**
	 * Built from an explicit value list rather than parsed, and holds the same values as the
	 * CHANNELTYPE_ constants.
	 */
	public final static AttributeType TYPE_CHANNELTYPE = AttributeTypes.enumOf(Arrays.asList(new String[]{ "ASSIGNED", "INTERCOM", "DYNAMIC", "TELEPHONY", "DEFAULT_FOR_VTG" }));
	public final static AttributeType TYPE_ENCRYPTKEY = AttributeTypes.parse("string");
	public final static AttributeType TYPE_VISIBLE = AttributeTypes.parse("boolean");
	public final static AttributeType TYPE_ASSEMBLYPOINTS = AttributeTypes.parse("set<string>");
	/**
	 * Holds the same values as the lang enum in DEFINITION_BUILDER. The EN_US default declared
	 * there is not applied by this class's constructors.
	 */
	public final static AttributeType TYPE_LANG = AttributeTypes.enumOf(Arrays.asList(new String[]{ "AF_ZA", "AM_ET", "AR_AE", "AR_BH", "AR_DZ", "AR_EG", "AR_IL", "AR_IQ", "AR_JO", "AR_KW", "AR_LB", "AR_LY", "AR_MA", "AR_OM", "AR_PS", "AR_QA", "AR_SA", "AR_SY", "AR_TN", "AR_YE", "AZ_AZ", "BG_BG", "BN_IN", "BS_BA", "CA_ES", "CS_CZ", "CY_GB", "DA_DK", "DE_AT", "DE_CH", "DE_DE", "EL_GR", "EN_AU", "EN_CA", "EN_GB", "EN_GH", "EN_HK", "EN_IE", "EN_IN", "EN_KE", "EN_NG", "EN_NZ", "EN_PH", "EN_SG", "EN_TZ", "EN_US", "EN_ZA", "ES_AR", "ES_BO", "ES_CL", "ES_CO", "ES_CR", "ES_CU", "ES_DO", "ES_EC", "ES_ES", "ES_GQ", "ES_GT", "ES_HN", "ES_MX", "ES_NI", "ES_PA", "ES_PE", "ES_PR", "ES_PY", "ES_SV", "ES_US", "ES_UY", "ES_VE", "ET_EE", "EU_ES", "FA_IR", "FI_FI", "FIL_PH", "FR_BE", "FR_CA", "FR_CH", "FR_FR", "GA_IE", "GL_ES", "GU_IN", "HE_IL", "HI_IN", "HR_HR", "HU_HU", "HY_AM", "ID_ID", "IS_IS", "IT_CH", "IT_IT", "JA_JP", "JV_ID", "KA_GE", "KK_KZ", "KM_KH", "KN_IN", "KO_KR", "LO_LA", "LT_LT", "LV_LV", "MK_MK", "ML_IN", "MN_MN", "MR_IN", "MS_MY", "MT_MT", "MY_MM", "NB_NO", "NE_NP", "NL_BE", "NL_NL", "PL_PL", "PS_AF", "PT_BR", "PT_PT", "RO_RO", "RU_RU", "SI_LK", "SK_SK", "SL_SI", "SO_SO", "SQ_AL", "SR_RS", "SV_SE", "SW_KE", "SW_TZ", "TA_IN", "TE_IN", "TH_TH", "TR_TR", "UK_UA", "UZ_UZ", "VI_VN", "WUU_CN", "YUE_CN", "ZH_CN", "ZH_CN_SHANDONG", "ZH_CN_SICHUAN", "ZH_HK", "ZH_TW", "ZU_ZA" }));
	/**
	 * Runtime type description of this bean as an object type. It reports the OBJECT raw type and
	 * the ChannelDescriptor class, and it turns maps into instances through coerce.
	 */
	public final static AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
		// Keys are literals equal to the ATTR_ constants. Guava's ImmutableMap keeps insertion
		// order for iteration, and build() throws if a key is put twice, so a duplicated name
		// fails class initialization.
		private final Map<String, AttributeType> attributes = ImmutableMap
			.<String, AttributeType>builder()
			.put("id", TYPE_ID)
			.put("organizationId", TYPE_ORGANIZATIONID)
			.put("name", TYPE_NAME)
			.put("description", TYPE_DESCRIPTION)
			.put("channelType", TYPE_CHANNELTYPE)
			.put("encryptKey", TYPE_ENCRYPTKEY)
			.put("visible", TYPE_VISIBLE)
			.put("assemblyPoints", TYPE_ASSEMBLYPOINTS)
			.put("lang", TYPE_LANG)
			.build();

		@Override
		public String getRepresentation() {
			return "ChannelDescriptor";
		}
	
		@Override
		public RawType getRawType() {
			return RawType.OBJECT;
		}
	
		@Override
		public Type getJavaType() {
			return ChannelDescriptor.class;
		}
	
		// Only the object view is real: asObject returns this, while asCollection and asEnum
		// return null. Callers should test the matching is* method before calling an as* method.
		@Override
		public boolean isObject() {
			return true;
		}
	
		@Override
		public ObjectType asObject() {
			return this;
		}
	
		@Override
		public boolean isCollection() {
			return false;
		}
	
		@Override
		public CollectionType asCollection() {
			return null;
		}
	
		@Override
		public boolean isPrimitive() {
			return false;
		}
	
		@Override
		public boolean isEnum() {
			return false;
		}
	
		@Override
		public EnumType asEnum() {
			return null;
		}
	
		// Accepts three shapes of input. A null passes through unchanged, an existing instance is
		// returned as is, and a Map is converted through the map constructor. Anything else is
		// rejected.
		@Override
		public Object coerce(Object value) {
			if(value == null) {
				return null;
			}
	
			// The same reference is returned rather than a copy, so later setter calls on the
			// result also change the caller's object.
			if(value instanceof ChannelDescriptor) {
				return value;
			}

			// A raw cast, so the key type is not checked. A non-String key is simply never looked
			// up, and a key missing from the map becomes null before its own coerce call.
			if(value instanceof Map) {
				return new ChannelDescriptor((Map) value);
			}
	
			// For example, a String or a List lands here, and the offending value is included in
			// the exception message through string concatenation.
			throw new IllegalArgumentException("Can't coerce " + value + " to ChannelDescriptor");
		}
	
		// Returns the same immutable map on every call. Callers cannot add attributes through it.
		@Override
		public Map<String, AttributeType> getAttributes() {
			return attributes;
		}
	};

	/**
	 * Declarative schema for this type, exposed to subclasses as a builder and built once into
	 * DEFINITION. Only description, encryptKey, visible, assemblyPoints and lang are marked
	 * optional. The name attribute declares a min of 5 and max of 50, and lang declares EN_US as
	 * its default. Nothing in this class enforces these limits or defaults when fields are set.
	 */
	protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
		Definitions.typeBuilder()
			.withName("ChannelDescriptor")
			.withDescription("Contains a subset of Channel model data used during a\t\tFindChannels or PageChannels during which large number of channels maybe\t\treturned.")
			.withVersion("1.0")
			.withEnhances("")
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("id")
				.withDescription("Channel id")
				.withType("string")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("organizationId")
				.withDescription("The ID of the Organization that this Channel belongs to.")
				.withType("string")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("name")
				.withDescription("The human-readable name of this Channel.")
				.withType("string")
				.withMin("5")
				.withMax("50")
				.withDefaultValue("")
				.withUnit("")
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("description")
				.withDescription("A human-readable description of the channel or its purpose.")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("channelType")
				.withDescription("The type of channel, which ICE clients will use as a hint to determine how to render the channel in their UI. ASSIGNED indicates that the channel was created and configured by a user. INTERCOM means that this channel was created &#x27;ad-hoc&#x27; between users and is automatically destroyed as soon as no users are assigned to it. DYNAMIC indicates that the channel was created programmatically or in response to a triggering event. TELEPHONY indicates that the channel is being used as the bearer of a telephone call.")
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
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("encryptKey")
				.withDescription("A key, phrase, or other identifier used to enable encrypted communications.")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("visible")
				.withDescription("A hint to clients suggesting whether this channel should be hidden from the end user.")
				.withType("boolean")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("assemblyPoints")
				.withDescription("A set of assembly points")
				.withType("set<string>")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")
					.build())
			
			.addAttribute(
				Definitions.attributeBuilder()
				.withName("lang")
				.withDescription("Language code.")
				.withType("enum<AF_ZA,AM_ET,AR_AE,AR_BH,AR_DZ,AR_EG,AR_IL,AR_IQ,AR_JO,AR_KW,AR_LB,AR_LY,AR_MA,AR_OM,AR_PS,AR_QA,AR_SA,AR_SY,AR_TN,AR_YE,AZ_AZ,BG_BG,BN_IN,BS_BA,CA_ES,CS_CZ,CY_GB,DA_DK,DE_AT,DE_CH,DE_DE,EL_GR,EN_AU,EN_CA,EN_GB,EN_GH,EN_HK,EN_IE,EN_IN,EN_KE,EN_NG,EN_NZ,EN_PH,EN_SG,EN_TZ,EN_US,EN_ZA,ES_AR,ES_BO,ES_CL,ES_CO,ES_CR,ES_CU,ES_DO,ES_EC,ES_ES,ES_GQ,ES_GT,ES_HN,ES_MX,ES_NI,ES_PA,ES_PE,ES_PR,ES_PY,ES_SV,ES_US,ES_UY,ES_VE,ET_EE,EU_ES,FA_IR,FI_FI,FIL_PH,FR_BE,FR_CA,FR_CH,FR_FR,GA_IE,GL_ES,GU_IN,HE_IL,HI_IN,HR_HR,HU_HU,HY_AM,ID_ID,IS_IS,IT_CH,IT_IT,JA_JP,JV_ID,KA_GE,KK_KZ,KM_KH,KN_IN,KO_KR,LO_LA,LT_LT,LV_LV,MK_MK,ML_IN,MN_MN,MR_IN,MS_MY,MT_MT,MY_MM,NB_NO,NE_NP,NL_BE,NL_NL,PL_PL,PS_AF,PT_BR,PT_PT,RO_RO,RU_RU,SI_LK,SK_SK,SL_SI,SO_SO,SQ_AL,SR_RS,SV_SE,SW_KE,SW_TZ,TA_IN,TE_IN,TH_TH,TR_TR,UK_UA,UZ_UZ,VI_VN,WUU_CN,YUE_CN,ZH_CN,ZH_CN_SHANDONG,ZH_CN_SICHUAN,ZH_HK,ZH_TW,ZU_ZA>")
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
				.withDefaultValue("EN_US")
				.withUnit("")
					.build())
			
			;
	
	/**
	 * Built once at class load from the builder above. It is static and final, so every instance
	 * shares the same definition.
	 */
	public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

	/**
	 * Every field is a nullable reference, null meaning unset. Using Boolean for _visible keeps an
	 * absent value distinct from false, both in equals and in toMap.
	 */
	private String _id;
	private String _organizationId;
	private String _name;
	private String _description;
	private String _channelType;
	private String _encryptKey;
	private Boolean _visible;
	private Set<String> _assemblyPoints;
	private String _lang;

    /**
     * Leaves all nine fields null, so toMap on a fresh instance yields nine keys mapped to null.
     */
    public ChannelDescriptor() {
    }

	/**
	 * Copies field by field as a shallow copy. _assemblyPoints ends up as the same Set object in
	 * both instances, so adding to it through one descriptor changes the other. Passing null
	 * throws NullPointerException on the first field read.
	 */
	public ChannelDescriptor(ChannelDescriptor other) {
		this._id = other._id;
		this._organizationId = other._organizationId;
		this._name = other._name;
		this._description = other._description;
		this._channelType = other._channelType;
		this._encryptKey = other._encryptKey;
		this._visible = other._visible;
		this._assemblyPoints = other._assemblyPoints;
		this._lang = other._lang;
	}
	
	/**
	 * Each value is looked up by its ATTR_ key and passed through the matching TYPE_ coerce before
	 * the cast, so conversion rules live in those attribute types. A null map throws
	 * NullPointerException on the first get. Keys not among the nine are ignored.
	 */
	@SuppressWarnings("unchecked")
	public ChannelDescriptor(Map<String,Object> map) {
		this._id = (String) TYPE_ID.coerce(map.get(ATTR_ID));
		this._organizationId = (String) TYPE_ORGANIZATIONID.coerce(map.get(ATTR_ORGANIZATIONID));
		this._name = (String) TYPE_NAME.coerce(map.get(ATTR_NAME));
		this._description = (String) TYPE_DESCRIPTION.coerce(map.get(ATTR_DESCRIPTION));
		this._channelType = (String) TYPE_CHANNELTYPE.coerce(map.get(ATTR_CHANNELTYPE));
		this._encryptKey = (String) TYPE_ENCRYPTKEY.coerce(map.get(ATTR_ENCRYPTKEY));
		this._visible = (Boolean) TYPE_VISIBLE.coerce(map.get(ATTR_VISIBLE));
		this._assemblyPoints = (Set<String>) TYPE_ASSEMBLYPOINTS.coerce(map.get(ATTR_ASSEMBLYPOINTS));
		this._lang = (String) TYPE_LANG.coerce(map.get(ATTR_LANG));
	}

	/**
	 * Returns the stored set itself, not a copy, so changes made through it show up in equals,
	 * hashCode and toMap.
	 */
	public Set<String> getAssemblyPoints() {
		return _assemblyPoints;
	}

	public String getChannelType() {
		return _channelType;
	}

	public String getDescription() {
		return _description;
	}

	public String getEncryptKey() {
		return _encryptKey;
	}

	public String getId() {
		return _id;
	}

	public String getLang() {
		return _lang;
	}

	public String getName() {
		return _name;
	}

	public String getOrganizationId() {
		return _organizationId;
	}

	public Boolean getVisible() {
		return _visible;
	}

	/**
	 * Each setter stores its argument without validation and returns this, so calls chain. For
	 * example, new ChannelDescriptor().setId("a").setName("Alpha") builds an instance with two
	 * fields set and seven left null.
	 */
	public ChannelDescriptor setAssemblyPoints(Set<String> assemblyPoints) {
		this._assemblyPoints = assemblyPoints;
		return this;
	}

	public ChannelDescriptor setChannelType(String channelType) {
		this._channelType = channelType;
		return this;
	}

	public ChannelDescriptor setDescription(String description) {
		this._description = description;
		return this;
	}

	public ChannelDescriptor setEncryptKey(String encryptKey) {
		this._encryptKey = encryptKey;
		return this;
	}

	public ChannelDescriptor setId(String id) {
		this._id = id;
		return this;
	}

	public ChannelDescriptor setLang(String lang) {
		this._lang = lang;
		return this;
	}

	public ChannelDescriptor setName(String name) {
		this._name = name;
		return this;
	}

	public ChannelDescriptor setOrganizationId(String organizationId) {
		this._organizationId = organizationId;
		return this;
	}

	public ChannelDescriptor setVisible(Boolean visible) {
		this._visible = visible;
		return this;
	}

	/**
	 * A subclass that adds state can override this to return false for plain ChannelDescriptor
	 * instances. That keeps equals symmetric between the base class and subclasses.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof ChannelDescriptor;
	}

	/**
	 * Two descriptors are equal only when all nine fields match, with null equal only to null. The
	 * set comparison follows Set.equals, so element order does not matter.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(!(o instanceof ChannelDescriptor)) {
			return false;
		}
		ChannelDescriptor other = (ChannelDescriptor) o;
		// Called on the other object rather than on this one, so a subclass with a stricter
		// canEqual can veto the comparison from either side.
		if(!other.canEqual(this)) {
			return false;
		}
		// The null-safe pattern used for every field: if this side is null, the fields differ
		// exactly when the other side is non-null; otherwise the result comes from equals.
		if(_visible == null ? other._visible != null : !_visible.equals(other._visible)) {
			return false;
		}
		if(_id == null ? other._id != null : !_id.equals(other._id)) {
			return false;
		}
		if(_organizationId == null ? other._organizationId != null : !_organizationId.equals(other._organizationId)) {
			return false;
		}
		if(_name == null ? other._name != null : !_name.equals(other._name)) {
			return false;
		}
		if(_description == null ? other._description != null : !_description.equals(other._description)) {
			return false;
		}
		if(_channelType == null ? other._channelType != null : !_channelType.equals(other._channelType)) {
			return false;
		}
		if(_encryptKey == null ? other._encryptKey != null : !_encryptKey.equals(other._encryptKey)) {
			return false;
		}
		if(_assemblyPoints == null ? other._assemblyPoints != null : !_assemblyPoints.equals(other._assemblyPoints)) {
			return false;
		}
		if(_lang == null ? other._lang != null : !_lang.equals(other._lang)) {
			return false;
		}
		return true;
	}

	/**
	 * Combines the same nine fields in the same order as equals, so equal instances always hash
	 * the same. Each step multiplies by 59 and adds the field hash, with 43 standing in for null.
	 * With every field null the result goes 1, 102, 6061 and so on, and int overflow wraps without
	 * error.
	 */
	@Override
	public int hashCode() {
		final int prime = 59;
		int result = 1;
		result = result * prime + (_visible == null ? 43 : _visible.hashCode());
		result = result * prime + (_id == null ? 43 : _id.hashCode());
		result = result * prime + (_organizationId == null ? 43 : _organizationId.hashCode());
		result = result * prime + (_name == null ? 43 : _name.hashCode());
		result = result * prime + (_description == null ? 43 : _description.hashCode());
		result = result * prime + (_channelType == null ? 43 : _channelType.hashCode());
		result = result * prime + (_encryptKey == null ? 43 : _encryptKey.hashCode());
		result = result * prime + (_assemblyPoints == null ? 43 : _assemblyPoints.hashCode());
		result = result * prime + (_lang == null ? 43 : _lang.hashCode());
		return result;
	}

	/**
	 * Builds a new HashMap on each call, sized for nine entries. Unset fields appear as keys with
	 * null values rather than being left out. The set is stored by reference, so changing it
	 * through the returned map also changes this instance. Passing the result to TYPE.coerce goes
	 * back through the map constructor.
	 */
	@Override
	public Map<String,Object> toMap() {
		Map<String,Object> map = new HashMap<String, Object>(9);
		map.put(ATTR_ID, _id);
		map.put(ATTR_ORGANIZATIONID, _organizationId);
		map.put(ATTR_NAME, _name);
		map.put(ATTR_DESCRIPTION, _description);
		map.put(ATTR_CHANNELTYPE, _channelType);
		map.put(ATTR_ENCRYPTKEY, _encryptKey);
		map.put(ATTR_VISIBLE, _visible);
		map.put(ATTR_ASSEMBLYPOINTS, _assemblyPoints);
		map.put(ATTR_LANG, _lang);
		return map;
	}

	/**
	 * Prints every field under its underscore field name, including _encryptKey. A null field
	 * prints as the text null.
	 */
	@Override
	public String toString() {
		return "ChannelDescriptor(_id=" + _id + ", _organizationId=" + _organizationId + ", _name=" + _name
				+ ", _description=" + _description + ", _channelType=" + _channelType + ", _encryptKey=" + _encryptKey
				+ ", _visible=" + _visible + ", _assemblyPoints=" + _assemblyPoints + ", _lang=" + _lang + ")";
	}
}
