/*
 * Holds one text message record as a mutable bean of nine attributes and describes that record to
 * the capability type system. The static part builds an attribute-type table, an ObjectType named
 * TextMessageDescriptor and a TypeDefinition from a fluent builder. The instance part moves the
 * values between a typed object and a plain Map. A raw Map enters through TYPE.coerce or the Map
 * constructor, where each value passes through its attribute type's coerce, and leaves through
 * toMap under the same ATTR_ keys. Because the static fields are set up in textual order, the
 * TYPE_ constants must stay above TYPE and the builder above DEFINITION.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses all compiler warnings for the class, including those from the raw List and Map casts
 * in the Map constructor, the raw HashMap in toMap and the raw Map cast in TYPE.coerce.
 */
@SuppressWarnings("all")
public class TextMessageDescriptor implements Mappable {
  /**
   * This name is what TYPE.getRepresentation returns, the name given to the definition builder,
   * and the text in the coerce error message, so all three change together.
   */
  public static final String NAME = "TextMessageDescriptor";
  public static final String ATTR_MESSAGEID = "messageId";
  /**
   * Each ATTR_ name is paired with a TYPE_ parsed from a type string; the Map constructor uses
   * that TYPE_ to coerce the raw value read under the ATTR_ key.
   */
  public static final AttributeType TYPE_MESSAGEID = AttributeTypes.parse("string");
  public static final String ATTR_SESSIONID = "sessionId";
  public static final AttributeType TYPE_SESSIONID = AttributeTypes.parse("string");
  public static final String ATTR_CREATED = "created";
  /**
   * Both timestamp attributes land in java.util.Date fields, and the Map constructor casts the
   * coerced result to Date.
   */
  public static final AttributeType TYPE_CREATED = AttributeTypes.parse("timestamp");
  public static final String ATTR_MODIFIED = "modified";
  public static final AttributeType TYPE_MODIFIED = AttributeTypes.parse("timestamp");
  public static final String ATTR_CREATOR = "creator";
  public static final AttributeType TYPE_CREATOR = AttributeTypes.parse("string");
  public static final String ATTR_CONTENT = "content";
  public static final AttributeType TYPE_CONTENT = AttributeTypes.parse("string");
  public static final String ATTR_FILEDATAIDS = "fileDataIds";
  /**
   * The parsed type is a list of strings, while the Map constructor casts the coerced result to a
   * raw List before storing it in _fileDataIds.
   */
  public static final AttributeType TYPE_FILEDATAIDS = AttributeTypes.parse("list<string>");
  public static final String ATTR_ATTACHMENTS = "attachments";
  /**
   * The type names AttachmentDescriptor elements, but the field this feeds is declared as
   * List<Map<String, Object>>, and the Map constructor assigns the coerced value through a raw
   * List cast, so the element type is not checked at that point.
   */
  public static final AttributeType TYPE_ATTACHMENTS = AttributeTypes.parse("list<AttachmentDescriptor>");
  /**
   * The lang attribute has no parsed type string; its type is built from an explicit value list in
   * TYPE_LANG below, and the LANG_ constants give callers names for those codes to pass to
   * setLang.
   */
  public static final String ATTR_LANG = "lang";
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
  public static final String LANG_FIL_PH = "FIL_PH";
  public static final String LANG_FI_FI = "FI_FI";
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
  public static final String LANG_ZH_CN_SHANDONG = "ZH_CN_SHANDONG";
  public static final String LANG_ZH_CN_SICHUAN = "ZH_CN_SICHUAN";
  public static final String LANG_ZH_HK = "ZH_HK";
  public static final String LANG_ZH_TW = "ZH_TW";
  public static final String LANG_ZU_ZA = "ZU_ZA";
  /**
   * The allowed lang values are written out again here, in the definition's enum type string and
   * in the addEnumValue calls; a code added or removed must be changed in each of those places and
   * in the LANG_ constants.
   */
  public static final AttributeType TYPE_LANG = AttributeTypes.enumOf(Arrays.asList(new String[] {"AF_ZA", "AM_ET", "AR_AE", "AR_BH", "AR_DZ", "AR_EG", "AR_IL", "AR_IQ", "AR_JO", "AR_KW", "AR_LB", "AR_LY", "AR_MA", "AR_OM", "AR_PS", "AR_QA", "AR_SA", "AR_SY", "AR_TN", "AR_YE", "AZ_AZ", "BG_BG", "BN_IN", "BS_BA", "CA_ES", "CS_CZ", "CY_GB", "DA_DK", "DE_AT", "DE_CH", "DE_DE", "EL_GR", "EN_AU", "EN_CA", "EN_GB", "EN_GH", "EN_HK", "EN_IE", "EN_IN", "EN_KE", "EN_NG", "EN_NZ", "EN_PH", "EN_SG", "EN_TZ", "EN_US", "EN_ZA", "ES_AR", "ES_BO", "ES_CL", "ES_CO", "ES_CR", "ES_CU", "ES_DO", "ES_EC", "ES_ES", "ES_GQ", "ES_GT", "ES_HN", "ES_MX", "ES_NI", "ES_PA", "ES_PE", "ES_PR", "ES_PY", "ES_SV", "ES_US", "ES_UY", "ES_VE", "ET_EE", "EU_ES", "FA_IR", "FI_FI", "FIL_PH", "FR_BE", "FR_CA", "FR_CH", "FR_FR", "GA_IE", "GL_ES", "GU_IN", "HE_IL", "HI_IN", "HR_HR", "HU_HU", "HY_AM", "ID_ID", "IS_IS", "IT_CH", "IT_IT", "JA_JP", "JV_ID", "KA_GE", "KK_KZ", "KM_KH", "KN_IN", "KO_KR", "LO_LA", "LT_LT", "LV_LV", "MK_MK", "ML_IN", "MN_MN", "MR_IN", "MS_MY", "MT_MT", "MY_MM", "NB_NO", "NE_NP", "NL_BE", "NL_NL", "PL_PL", "PS_AF", "PT_BR", "PT_PT", "RO_RO", "RU_RU", "SI_LK", "SK_SK", "SL_SI", "SO_SO", "SQ_AL", "SR_RS", "SV_SE", "SW_KE", "SW_TZ", "TA_IN", "TE_IN", "TH_TH", "TR_TR", "UK_UA", "UZ_UZ", "VI_VN", "WUU_CN", "YUE_CN", "ZH_CN", "ZH_CN_SHANDONG", "ZH_CN_SICHUAN", "ZH_HK", "ZH_TW", "ZU_ZA"}));
  /**
   * Describes TextMessageDescriptor as an object type to the type system: it reports the OBJECT
   * raw type, answers only isObject with true, and converts raw values through coerce.
   */
  public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
      
      // Keys repeat the ATTR_ strings as literals. The values are read while TYPE is being set up,
      // which works only because every TYPE_ field sits above TYPE; moved below it, they would
      // still be null and Guava's ImmutableMap builder rejects null values. ImmutableMap keeps the
      // insertion order shown here.
      private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
      .put("messageId", TextMessageDescriptor.TYPE_MESSAGEID)
      .put("sessionId", TextMessageDescriptor.TYPE_SESSIONID)
      .put("created", TextMessageDescriptor.TYPE_CREATED)
      .put("modified", TextMessageDescriptor.TYPE_MODIFIED)
      .put("creator", TextMessageDescriptor.TYPE_CREATOR)
      .put("content", TextMessageDescriptor.TYPE_CONTENT)
      .put("fileDataIds", TextMessageDescriptor.TYPE_FILEDATAIDS)
      .put("attachments", TextMessageDescriptor.TYPE_ATTACHMENTS)
      .put("lang", TextMessageDescriptor.TYPE_LANG)
      .build();
      
      // Returns the bare NAME, with no list or enum wrapper around it.
      public String getRepresentation() {
          return TextMessageDescriptor.NAME;
      }
      
      // Points at this bean class, so code that asks for the Java type of an attribute of this
      // object type gets TextMessageDescriptor.
      public Type getJavaType() {
          return TextMessageDescriptor.class;
      }
      
      // Returns the same immutable map every time; callers cannot add or remove attributes through
      // it.
      public Map<String, AttributeType> getAttributes() {
          return attributes;
      }
      
      // Matches isObject returning true and asObject returning this, so object-type checks agree
      // whichever method a caller asks.
      public RawType getRawType() {
          return RawType.OBJECT;
      }
      
      // Returns this object itself because it already is the ObjectType view; there is no separate
      // wrapper.
      public AttributeType.ObjectType asObject() {
          return this;
      }
      
      // Accepts exactly three shapes: null, an existing bean, or a Map; anything else throws.
      public Object coerce(Object val) {
          // A null input yields null, not an empty bean, so an absent nested value stays absent.
          if(val == null) {
              return null;
          }
          // An existing bean is returned as the same instance, not copied, so changes through
          // either reference are seen by both.
          if(val instanceof TextMessageDescriptor) {
              return val;
          }
          // A Map is handed to the Map constructor through a raw cast. Its keys are never checked
          // as a whole: only the nine ATTR_ keys are read and any other entries are ignored.
          if(val instanceof Map) {
              return new TextMessageDescriptor((Map) val);
          }
          // The message embeds val's toString, so for example a String "abc" gives "Can't coerce
          // abc to TextMessageDescriptor".
          throw new IllegalArgumentException("Can't coerce " + val + " to " + TextMessageDescriptor.NAME);
      }
      
      // An object type has no collection or enum view, so both of these return null; check
      // isCollection or isEnum before calling them.
      public CollectionType asCollection() {
          return null;
      }
      
      public EnumType asEnum() {
          return null;
      }
      
      @Override
      public boolean isEnum() {
          return false;
      }
      
      @Override
      public boolean isObject() {
          return true;
      }
      
      @Override
      public boolean isCollection() {
          return false;
      }
      
      @Override
      public boolean isPrimitive() {
          return false;
      }
    };
  /**
   * Describes the same nine attributes in the same order as TYPE's attribute map, each with its
   * name constant, a description and a type string. The type strings are repeated as literals, not
   * taken from the TYPE_ constants, so a change to one must also be made in the other. All nine
   * call optional() except sessionId and creator. Every attribute passes empty strings for min,
   * max, default value and unit, so the code sets no default for lang even though its description
   * text names one.
   */
  protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
      .withName(TextMessageDescriptor.NAME)
      .withDescription("Describes a TextMessage within a TextMessageSession.")
      .withVersion("1.0")
      .withEnhances("")
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_MESSAGEID)
          .withDescription("The platform id that uniquely identifies the TextMessage")
          .withType("string")
          .optional()
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_SESSIONID)
          .withDescription("The platform id of the TextMessageSession this TextMessage belongs to")
          .withType("string")
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_CREATED)
          .withDescription("Created timestamp")
          .withType("timestamp")
          .optional()
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_MODIFIED)
          .withDescription("modified timestamp")
          .withType("timestamp")
          .optional()
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_CREATOR)
          .withDescription("The platform address of the creator for the TextMessage")
          .withType("string")
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_CONTENT)
          .withDescription("Text content")
          .withType("string")
          .optional()
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_FILEDATAIDS)
          .withDescription("Ids of attached FileData")
          .withType("list<string>")
          .optional()
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_ATTACHMENTS)
          .withDescription("A list of attachments&#x27; that can be used to retrieve the file content")
          .withType("list<AttachmentDescriptor>")
          .optional()
          .withMin("")
          .withMax("")
          .withDefaultValue("")
          .withUnit("")
          .build())
      .addAttribute(Definitions.attributeBuilder()
          .withName(TextMessageDescriptor.ATTR_LANG)
          .withDescription("Language code. Default value is EN_US")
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
          .withDefaultValue("")
          .withUnit("")
          .build());
  /**
   * Built once, when the class is first set up, from the finished builder above; this field must
   * stay below DEFINITION_BUILDER or the builder would still be null at this point.
   */
  public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
  
  /**
   * Backing fields; any of them may be null, since the no-argument constructor leaves them all
   * unset and the setters accept null.
   */
  private String _messageId;
  private String _sessionId;
  private Date _created;
  private Date _modified;
  private String _creator;
  private String _content;
  /**
   * Both list fields hold whatever list object was passed to the setter or came out of coerce, so
   * a caller that keeps that list can still change it afterwards.
   */
  private List<String> _fileDataIds;
  private List<Map<String, Object>> _attachments;
  /**
   * Holds a lang code as a plain String; setLang stores any value it gets, and only the Map
   * constructor passes the value through TYPE_LANG.coerce first.
   */
  private String _lang;
  
  /**
   * Starts with every attribute null; fill it through the chained setters, each of which returns
   * this.
   */
  public TextMessageDescriptor() {
  }
  
  /**
   * Makes a shallow copy: the two Dates and both lists are shared with the source, so changing one
   * of them in place shows in both beans. A null argument throws NullPointerException on the first
   * field read.
   */
  public TextMessageDescriptor(TextMessageDescriptor copy) {
      this._messageId = copy._messageId;
      this._sessionId = copy._sessionId;
      this._created = copy._created;
      this._modified = copy._modified;
      this._creator = copy._creator;
      this._content = copy._content;
      this._fileDataIds = copy._fileDataIds;
      this._attachments = copy._attachments;
      this._lang = copy._lang;
  }
  
  /**
   * Reads each attribute under its ATTR_ key and runs it through that attribute's TYPE_ coerce
   * before the cast. A null map throws NullPointerException on the first get, and keys other than
   * the nine ATTR_ names are ignored.
   */
  public TextMessageDescriptor(Map<String, Object> map) {
      // Each cast assumes the matching coerce returned the field's Java type; if it returned
      // anything else, the cast throws ClassCastException here and the constructor fails.
      this._messageId = (String) TYPE_MESSAGEID.coerce(map.get(ATTR_MESSAGEID));
      this._sessionId = (String) TYPE_SESSIONID.coerce(map.get(ATTR_SESSIONID));
      this._created = (Date) TYPE_CREATED.coerce(map.get(ATTR_CREATED));
      this._modified = (Date) TYPE_MODIFIED.coerce(map.get(ATTR_MODIFIED));
      this._creator = (String) TYPE_CREATOR.coerce(map.get(ATTR_CREATOR));
      this._content = (String) TYPE_CONTENT.coerce(map.get(ATTR_CONTENT));
      // Both list results go through a raw List cast, so nothing here checks the element types
      // before the lists are stored.
      this._fileDataIds = (List) TYPE_FILEDATAIDS.coerce(map.get(ATTR_FILEDATAIDS));
      this._attachments = (List) TYPE_ATTACHMENTS.coerce(map.get(ATTR_ATTACHMENTS));
      // This is the one place lang is passed through TYPE_LANG; a value set through setLang skips
      // that step.
      this._lang = (String) TYPE_LANG.coerce(map.get(ATTR_LANG));
  }
  
  /**
   * Paired with the canEqual call in equals: a subclass can override this to refuse equality with
   * plain TextMessageDescriptor instances, and because equals asks the other object, the result is
   * the same in both directions.
   */
  protected boolean canEqual(Object other) {
      return other instanceof TextMessageDescriptor;
  }
  
  /**
   * Two beans are equal when all nine fields match, each compared null-safely: both null counts as
   * equal, and otherwise the field's own equals decides.
   */
  public boolean equals(Object o) {
      // Comparing an object with itself returns true right away without reading any field.
      if(o == this) return true;
      // Rejects null and every non-TextMessageDescriptor object; instanceof is false for null, so
      // no separate null check is needed.
      if(!(o instanceof TextMessageDescriptor)) return false;
      TextMessageDescriptor other = (TextMessageDescriptor) o;
      // Asks the other object, not this one, so a subclass that narrows canEqual can reject a
      // plain base instance even when it is the argument here.
      if(!other.canEqual(this)) return false;
      Object this_messageId = this._messageId;
      Object other_messageId = other._messageId;
      // For example, null against null passes this check, while null against "m1" returns false
      // because the other side is not null.
      if((this_messageId == null) ? other_messageId != null : !this_messageId.equals(other_messageId)) return false;
      Object this_sessionId = this._sessionId;
      Object other_sessionId = other._sessionId;
      if((this_sessionId == null) ? other_sessionId != null : !this_sessionId.equals(other_sessionId)) return false;
      Object this_created = this._created;
      Object other_created = other._created;
      // Date.equals compares millisecond values, so two distinct Date objects holding the same
      // instant count as equal.
      if((this_created == null) ? other_created != null : !this_created.equals(other_created)) return false;
      Object this_modified = this._modified;
      Object other_modified = other._modified;
      if((this_modified == null) ? other_modified != null : !this_modified.equals(other_modified)) return false;
      Object this_creator = this._creator;
      Object other_creator = other._creator;
      if((this_creator == null) ? other_creator != null : !this_creator.equals(other_creator)) return false;
      Object this_content = this._content;
      Object other_content = other._content;
      if((this_content == null) ? other_content != null : !this_content.equals(other_content)) return false;
      Object this_fileDataIds = this._fileDataIds;
      Object other_fileDataIds = other._fileDataIds;
      // List.equals compares elements in order, so the same ids in a different order make the
      // beans unequal.
      if((this_fileDataIds == null) ? other_fileDataIds != null : !this_fileDataIds.equals(other_fileDataIds)) return false;
      Object this_attachments = this._attachments;
      Object other_attachments = other._attachments;
      if((this_attachments == null) ? other_attachments != null : !this_attachments.equals(other_attachments)) return false;
      Object this_lang = this._lang;
      Object other_lang = other._lang;
      if((this_lang == null) ? other_lang != null : !this_lang.equals(other_lang)) return false;
      return true;
  }
  
  public List<Map<String, Object>> getAttachments() {
      return _attachments;
  }
  
  public String getContent() {
      return _content;
  }
  
  public Date getCreated() {
      return _created;
  }
  
  public String getCreator() {
      return _creator;
  }
  
  public List<String> getFileDataIds() {
      return _fileDataIds;
  }
  
  public String getLang() {
      return _lang;
  }
  
  public String getMessageId() {
      return _messageId;
  }
  
  public Date getModified() {
      return _modified;
  }
  
  public String getSessionId() {
      return _sessionId;
  }
  
  @Override
  public int hashCode() {
      // Uses the same nine fields as equals, so beans that are equal always give the same hash. A
      // null field adds the fixed 43 instead of a field hash.
      final int PRIME = 59;
      // Starting at 1 with every field null: 1*59+43 = 102, then 102*59+43 = 6061, and so on for
      // all nine fields. Overflow along the way simply wraps in int arithmetic.
      int result = 1;
      Object messageId = this._messageId;
      // Since each setter changes a field used here, the hash changes after a set; a bean held as
      // a HashMap key or in a HashSet should not be changed while it is held there.
      result = (result * PRIME) + (messageId == null ? 43 : messageId.hashCode());
      Object sessionId = this._sessionId;
      result = (result * PRIME) + (sessionId == null ? 43 : sessionId.hashCode());
      Object created = this._created;
      result = (result * PRIME) + (created == null ? 43 : created.hashCode());
      Object modified = this._modified;
      result = (result * PRIME) + (modified == null ? 43 : modified.hashCode());
      Object creator = this._creator;
      result = (result * PRIME) + (creator == null ? 43 : creator.hashCode());
      Object content = this._content;
      result = (result * PRIME) + (content == null ? 43 : content.hashCode());
      Object fileDataIds = this._fileDataIds;
      result = (result * PRIME) + (fileDataIds == null ? 43 : fileDataIds.hashCode());
      Object attachments = this._attachments;
      result = (result * PRIME) + (attachments == null ? 43 : attachments.hashCode());
      Object lang = this._lang;
      result = (result * PRIME) + (lang == null ? 43 : lang.hashCode());
      return result;
  }
  
  /**
   * Stores the given list itself, not a copy, and returns this so calls can be chained; null is
   * accepted and clears the attribute.
   */
  public TextMessageDescriptor setAttachments(List<Map<String, Object>> val) {
      this._attachments = val;
      return this;
  }
  
  public TextMessageDescriptor setContent(String val) {
      this._content = val;
      return this;
  }
  
  public TextMessageDescriptor setCreated(Date val) {
      this._created = val;
      return this;
  }
  
  public TextMessageDescriptor setCreator(String val) {
      this._creator = val;
      return this;
  }
  
  public TextMessageDescriptor setFileDataIds(List<String> val) {
      this._fileDataIds = val;
      return this;
  }
  
  /**
   * Stores any string without checking it against TYPE_LANG; codes outside that list are only
   * caught where a value goes through coerce.
   */
  public TextMessageDescriptor setLang(String val) {
      this._lang = val;
      return this;
  }
  
  /**
   * Like every setter here, assigns the field directly and returns this, for example new
   * TextMessageDescriptor().setMessageId("m1").setSessionId("s1").
   */
  public TextMessageDescriptor setMessageId(String val) {
      this._messageId = val;
      return this;
  }
  
  public TextMessageDescriptor setModified(Date val) {
      this._modified = val;
      return this;
  }
  
  public TextMessageDescriptor setSessionId(String val) {
      this._sessionId = val;
      return this;
  }
  
  /**
   * Puts all nine keys even when their values are null, so a consumer can tell an unset attribute
   * only by its null value, never by a missing key. Lists and Dates are the same objects the bean
   * holds, not copies.
   */
  public Map<String, Object> toMap() {
      // An initial capacity of 9 makes HashMap use a 16-slot table with a resize threshold of 12
      // at the default 0.75 load factor, so the nine puts below never trigger a resize.
      Map<String, Object> map = new HashMap(9);
      // Uses the same ATTR_ keys the Map constructor reads, so new
      // TextMessageDescriptor(bean.toMap()) rebuilds the bean, provided each coerce gives back the
      // stored value unchanged.
      map.put(ATTR_MESSAGEID, this._messageId);
      map.put(ATTR_SESSIONID, this._sessionId);
      map.put(ATTR_CREATED, this._created);
      map.put(ATTR_MODIFIED, this._modified);
      map.put(ATTR_CREATOR, this._creator);
      map.put(ATTR_CONTENT, this._content);
      map.put(ATTR_FILEDATAIDS, this._fileDataIds);
      map.put(ATTR_ATTACHMENTS, this._attachments);
      map.put(ATTR_LANG, this._lang);
      return map;
  }
  
  /**
   * Prints every field, including the full message content and the lists, using the underscore
   * field names rather than the ATTR_ keys.
   */
  public String toString() {
      return "TextMessageDescriptor(_messageId=" + _messageId + ", _sessionId=" + _sessionId + ", _created=" + _created + ", _modified=" + _modified + ", _creator=" + _creator + ", _content=" + _content + ", _fileDataIds=" + _fileDataIds + ", _attachments=" + _attachments + ", _lang=" + _lang + ")";
  }
  
}
