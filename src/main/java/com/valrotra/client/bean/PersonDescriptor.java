/*
 * Holds a subset of a person's attributes as a mutable bean and converts it to and from a
 * string-keyed map. Each field has two static constants: an attribute name and a parsed
 * AttributeType. The map constructor looks up each name, runs the value through its type's coerce,
 * and casts the result into the field; toMap writes the same names back. The static TYPE object
 * exposes the name-to-type pairs and turns nulls, existing instances or maps into instances, while
 * DEFINITION records descriptive metadata such as optionality and defaults. Static fields
 * initialize in declaration order, so the TYPE_ constants must exist before TYPE and the
 * definition are built.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from the underscore-prefixed
 * fields. The prefix setting strips the underscore, so _firstName yields getFirstName and
 * setFirstName. Chain makes each setter return this, so new
 * PersonDescriptor().setId(a).setEmail(b) compiles as one expression. NoArgsConstructor supplies
 * the empty bean alongside the two hand-written constructors.
 */
@Accessors(prefix = "_", chain = true)
@NoArgsConstructor
@Data
public class PersonDescriptor implements Mappable  {


    /**
     * Each field is paired with an ATTR_ key, used by the map constructor and toMap, and a TYPE_
     * value, used to coerce incoming values. Renaming an attribute means changing the constant,
     * the literal key in TYPE's attribute map and the definition entry together.
     */
    private String _id;

	public static final String ATTR_ID = "id";
	/**
	 * Parsed once during class initialization. The map constructor casts this type's coerce result
	 * to String, so the type must yield a String or null for any value it accepts.
	 */
	public static final AttributeType TYPE_ID = AttributeTypes.parse("string");

    
    private String _alias;

	public static final String ATTR_ALIAS = "alias";
	public static final AttributeType TYPE_ALIAS = AttributeTypes.parse("string");

    
    private String _email;

	public static final String ATTR_EMAIL = "email";
	public static final AttributeType TYPE_EMAIL = AttributeTypes.parse("string");

    
    private String _firstName;

	public static final String ATTR_FIRSTNAME = "firstName";
	public static final AttributeType TYPE_FIRSTNAME = AttributeTypes.parse("string");

    
    private String _lastName;

	public static final String ATTR_LASTNAME = "lastName";
	public static final AttributeType TYPE_LASTNAME = AttributeTypes.parse("string");

    
    /**
     * Boxed Boolean rather than boolean, so a missing managed value can be held as null instead of
     * reading as false.
     */
    private Boolean _managed;

	public static final String ATTR_MANAGED = "managed";
	public static final AttributeType TYPE_MANAGED = AttributeTypes.parse("boolean");

    
    private String _organizationId;

	public static final String ATTR_ORGANIZATIONID = "organizationId";
	public static final AttributeType TYPE_ORGANIZATIONID = AttributeTypes.parse("string");

    
    private String _platformClientId;

	public static final String ATTR_PLATFORMCLIENTID = "platformClientId";
	public static final AttributeType TYPE_PLATFORMCLIENTID = AttributeTypes.parse("string");

    
    /**
     * Set of role names. The map constructor stores whatever set TYPE_ROLES.coerce returns, and
     * both the copy constructor and toMap pass along that same set object.
     */
    private Set<String> _roles;

	public static final String ATTR_ROLES = "roles";
	/**
	 * The string "set<string>" must match the withType value of the roles entry in the definition
	 * below, since the two are written out separately.
	 */
	public static final AttributeType TYPE_ROLES = AttributeTypes.parse("set<string>");

    
    private String _status;

	public static final String ATTR_STATUS = "status";
	public static final AttributeType TYPE_STATUS = AttributeTypes.parse("string");

    
    private String _userName;

	public static final String ATTR_USERNAME = "userName";
	public static final AttributeType TYPE_USERNAME = AttributeTypes.parse("string");

    
    /**
     * Boxed Integer, so a missing priority stays null; the definition's default of "0" is metadata
     * only and is not applied by either constructor here.
     */
    private Integer _transmitPriority;

	public static final String ATTR_TRANSMITPRIORITY = "transmitPriority";
	public static final AttributeType TYPE_TRANSMITPRIORITY = AttributeTypes.parse("int");

    
    /**
     * Held as a raw string-keyed map even though its attribute type names another descriptor. The
     * map constructor casts the coerced value to Map, so that coercion has to produce a map for
     * the assignment to succeed.
     */
    private Map<String, Object> _latestLocation;

	public static final String ATTR_LATESTLOCATION = "latestLocation";
	public static final AttributeType TYPE_LATESTLOCATION = AttributeTypes.parse("PresenceLocationDescriptor");

    
    /**
     * A list of raw maps, one per channel presence entry, cast without element checks after
     * coercion, just as latestLocation is.
     */
    private List<Map<String, Object>> _latestChannelPresences;

	public static final String ATTR_LATESTCHANNELPRESENCES = "latestChannelPresences";
	public static final AttributeType TYPE_LATESTCHANNELPRESENCES = AttributeTypes.parse("list<PresenceChannelStatusDescriptor>");

    
    /**
     * Kept as a plain String: TYPE_LANG is consulted only when a value passes through the map
     * constructor, so the generated setLang accepts any string.
     */
    private String _lang;

	public static final String ATTR_LANG = "lang";
	/**
	 * The allowed codes are written out in four places: this list, the LANG_ constants, the enum
	 * type string in the definition and its addEnumValue calls. Adding or removing a code means
	 * editing all four so they keep the same set of values.
	 */
	public static final AttributeType TYPE_LANG = AttributeTypes.enumOf(Arrays.asList(
			 "AF_ZA" ,
			 "AM_ET" ,
			 "AR_AE" ,
			 "AR_BH" ,
			 "AR_DZ" ,
			 "AR_EG" ,
			 "AR_IL" ,
			 "AR_IQ" ,
			 "AR_JO" ,
			 "AR_KW" ,
			 "AR_LB" ,
			 "AR_LY" ,
			 "AR_MA" ,
			 "AR_OM" ,
			 "AR_PS" ,
			 "AR_QA" ,
			 "AR_SA" ,
			 "AR_SY" ,
			 "AR_TN" ,
			 "AR_YE" ,
			 "AZ_AZ" ,
			 "BG_BG" ,
			 "BN_IN" ,
			 "BS_BA" ,
			 "CA_ES" ,
			 "CS_CZ" ,
			 "CY_GB" ,
			 "DA_DK" ,
			 "DE_AT" ,
			 "DE_CH" ,
			 "DE_DE" ,
			 "EL_GR" ,
			 "EN_AU" ,
			 "EN_CA" ,
			 "EN_GB" ,
			 "EN_GH" ,
			 "EN_HK" ,
			 "EN_IE" ,
			 "EN_IN" ,
			 "EN_KE" ,
			 "EN_NG" ,
			 "EN_NZ" ,
			 "EN_PH" ,
			 "EN_SG" ,
			 "EN_TZ" ,
			 "EN_US" ,
			 "EN_ZA" ,
			 "ES_AR" ,
			 "ES_BO" ,
			 "ES_CL" ,
			 "ES_CO" ,
			 "ES_CR" ,
			 "ES_CU" ,
			 "ES_DO" ,
			 "ES_EC" ,
			 "ES_ES" ,
			 "ES_GQ" ,
			 "ES_GT" ,
			 "ES_HN" ,
			 "ES_MX" ,
			 "ES_NI" ,
			 "ES_PA" ,
			 "ES_PE" ,
			 "ES_PR" ,
			 "ES_PY" ,
			 "ES_SV" ,
			 "ES_US" ,
			 "ES_UY" ,
			 "ES_VE" ,
			 "ET_EE" ,
			 "EU_ES" ,
			 "FA_IR" ,
			 "FI_FI" ,
			 "FIL_PH" ,
			 "FR_BE" ,
			 "FR_CA" ,
			 "FR_CH" ,
			 "FR_FR" ,
			 "GA_IE" ,
			 "GL_ES" ,
			 "GU_IN" ,
			 "HE_IL" ,
			 "HI_IN" ,
			 "HR_HR" ,
			 "HU_HU" ,
			 "HY_AM" ,
			 "ID_ID" ,
			 "IS_IS" ,
			 "IT_CH" ,
			 "IT_IT" ,
			 "JA_JP" ,
			 "JV_ID" ,
			 "KA_GE" ,
			 "KK_KZ" ,
			 "KM_KH" ,
			 "KN_IN" ,
			 "KO_KR" ,
			 "LO_LA" ,
			 "LT_LT" ,
			 "LV_LV" ,
			 "MK_MK" ,
			 "ML_IN" ,
			 "MN_MN" ,
			 "MR_IN" ,
			 "MS_MY" ,
			 "MT_MT" ,
			 "MY_MM" ,
			 "NB_NO" ,
			 "NE_NP" ,
			 "NL_BE" ,
			 "NL_NL" ,
			 "PL_PL" ,
			 "PS_AF" ,
			 "PT_BR" ,
			 "PT_PT" ,
			 "RO_RO" ,
			 "RU_RU" ,
			 "SI_LK" ,
			 "SK_SK" ,
			 "SL_SI" ,
			 "SO_SO" ,
			 "SQ_AL" ,
			 "SR_RS" ,
			 "SV_SE" ,
			 "SW_KE" ,
			 "SW_TZ" ,
			 "TA_IN" ,
			 "TE_IN" ,
			 "TH_TH" ,
			 "TR_TR" ,
			 "UK_UA" ,
			 "UZ_UZ" ,
			 "VI_VN" ,
			 "WUU_CN" ,
			 "YUE_CN" ,
			 "ZH_CN" ,
			 "ZH_CN_SHANDONG" ,
			 "ZH_CN_SICHUAN" ,
			 "ZH_HK" ,
			 "ZH_TW" ,
			 "ZU_ZA" 
	));

    
	/**
	 * Named constants for each allowed lang value, for use with setLang or comparisons against
	 * getLang. Each value equals the text after LANG_; for example, LANG_EN_US is "EN_US", which
	 * is also the definition's default.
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
	public final static String LANG_FI_FI = "FI_FI";
	public final static String LANG_FIL_PH = "FIL_PH";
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
     * Describes the bean to the attribute-type system as an object type with the fifteen
     * attributes below. It is declared after every TYPE_ constant because its attribute map is
     * filled while this anonymous instance is constructed during class initialization. If it were
     * declared earlier, those constants would still be null and Guava's ImmutableMap builder would
     * reject the null values.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {

        // Guava's builder keeps insertion order and throws at build() on a duplicate key, so each
        // attribute name may appear only once. The keys are string literals that must stay equal
        // to the ATTR_ constants.
        private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
			.put("id", TYPE_ID)
			.put("alias", TYPE_ALIAS)
			.put("email", TYPE_EMAIL)
			.put("firstName", TYPE_FIRSTNAME)
			.put("lastName", TYPE_LASTNAME)
			.put("managed", TYPE_MANAGED)
			.put("organizationId", TYPE_ORGANIZATIONID)
			.put("platformClientId", TYPE_PLATFORMCLIENTID)
			.put("roles", TYPE_ROLES)
			.put("status", TYPE_STATUS)
			.put("userName", TYPE_USERNAME)
			.put("transmitPriority", TYPE_TRANSMITPRIORITY)
			.put("latestLocation", TYPE_LATESTLOCATION)
			.put("latestChannelPresences", TYPE_LATESTCHANNELPRESENCES)
			.put("lang", TYPE_LANG)

	.build();
		
        // The three as* methods, the four is* methods and getRawType all agree: this type reports
        // itself only as an object, returning null for the collection and enum views and itself
        // for the object view.
        @Override
        public AttributeType.CollectionType asCollection() {
            return null;
        }
	
        @Override
        public AttributeType.EnumType asEnum() {
            return null;
        }
	
        @Override
        public AttributeType.ObjectType asObject() {
            return this;
        }

        // Turns a loosely typed value into a PersonDescriptor. Example: a HashMap holding id "p1"
        // becomes a new bean with _id "p1", its other fields filled from their own coercions. An
        // existing PersonDescriptor comes back as the same instance, and a String such as "p1"
        // throws IllegalArgumentException with the value in the message.
        @SuppressWarnings("unchecked")
        @Override
        public Object coerce(Object val){
            // Null passes through as null rather than producing an empty bean.
            if(val == null) {
 			    return null;
 		    }
            // An existing bean is returned as it is, not copied, so the caller and the result
            // share one object.
            if(val instanceof PersonDescriptor) {
 			    return val;
 		    }
            // Any other non-Map input, including a List or a boxed number, fails here before the
            // constructor runs.
            if(!(val instanceof Map)) {
 			    throw new IllegalArgumentException("Can't coerce " + val + " to PersonDescriptor");
            }
            
            // The cast checks only that the value is a Map, not its key or value types; the
            // constructor then reads it with the string attribute names.
            return new PersonDescriptor((Map<String, Object>) val);
        }

        // Returns the immutable map built above, so a caller's attempt to add or remove attributes
        // through it throws UnsupportedOperationException.
        @Override
        public Map<String, AttributeType> getAttributes() {
            return this.attributes;
        }

        // Matches the class of the instances coerce produces from maps.
        @Override
        public Type getJavaType() {
            return PersonDescriptor.class;
        }

        @Override
        public AttributeType.RawType getRawType() {
            return AttributeType.RawType.OBJECT;
        }

        // NAME is a compile-time constant string, so it is inlined here and available even though
        // it is declared after TYPE in initialization order.
        @Override
        public String getRepresentation() {
            return PersonDescriptor.NAME;
        }

        @Override
        public boolean isCollection() {
            return false;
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
        public boolean isPrimitive() {
            return false;
        }
	
    };

    /**
     * Type name shared by TYPE's representation and the definition built below.
     */
    public static final String NAME = "PersonDescriptor";

    /**
     * Builder for the descriptive definition: one entry per field, with its type string, optional
     * flag and default. The entries without optional() are id, firstName, lastName,
     * organizationId, platformClientId and userName. The defaults ("0" for transmitPriority,
     * "EN_US" for lang) are not read by the constructors or toMap in this class. Each withType
     * string must match the string parsed into the corresponding TYPE_ constant.
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
		Definitions.typeBuilder()
			.withName(NAME)
			.withDescription("Contains a subset of Person data used during a        FindPerson or PagePerson during which large number of people maybe        returned.")
			.withVersion("1.0")
			.withEnhances("")
			
			.addAttribute(Definitions.attributeBuilder()
				.withName("id")
				.withDescription("Person id")
				.withType("string")
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("alias")
				.withDescription("An alias or screen name associated with this Person.")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("email")
				.withDescription("The primary email address of this Person.")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("firstName")
				.withDescription("The first name of this Person.")
				.withType("string")
				
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("lastName")
				.withDescription("The surname of this Person.")
				.withType("string")
				
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("managed")
				.withDescription("When true, this Person&#x27;s identity is provided by LDAP. When false, this Person is a &#x27;local&#x27; user whose identity is managed by Instant Connect.")
				.withType("boolean")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("organizationId")
				.withDescription("The ID of the organization that this Person belongs to.")
				.withType("string")
				
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("platformClientId")
				.withDescription("The ID of the PlatformClient that is associated with this Person.")
				.withType("string")
				
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("roles")
				.withDescription("A set of Roles assigned to this Person which each value is the name of a Role defined through the Role Service. Represents the aggregate set of access permissions granted to this user.")
				.withType("set<string>")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("status")
				.withDescription("The online/offline status of this Person. Updated automatically based on this Person having an active web socket connection to the platform.")
				.withType("string")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("userName")
				.withDescription("A unique username that identifies this Person in the system.")
				.withType("string")
				
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("transmitPriority")
				.withDescription("The transmit priority.")
				.withType("int")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("0")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("latestLocation")
				.withDescription("The latest location data reported by the person&#x27;s device.")
				.withType("PresenceLocationDescriptor")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("latestChannelPresences")
				.withDescription("The latest channel presence data reported by the person if he is online.  No channel presence data will exist if he is offline.")
				.withType("list<PresenceChannelStatusDescriptor>")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("")
				.withUnit("")

				
				.build())
			.addAttribute(Definitions.attributeBuilder()
				.withName("lang")
				.withDescription("Language code.")
				.withType("enum<AF_ZA,AM_ET,AR_AE,AR_BH,AR_DZ,AR_EG,AR_IL,AR_IQ,AR_JO,AR_KW,AR_LB,AR_LY,AR_MA,AR_OM,AR_PS,AR_QA,AR_SA,AR_SY,AR_TN,AR_YE,AZ_AZ,BG_BG,BN_IN,BS_BA,CA_ES,CS_CZ,CY_GB,DA_DK,DE_AT,DE_CH,DE_DE,EL_GR,EN_AU,EN_CA,EN_GB,EN_GH,EN_HK,EN_IE,EN_IN,EN_KE,EN_NG,EN_NZ,EN_PH,EN_SG,EN_TZ,EN_US,EN_ZA,ES_AR,ES_BO,ES_CL,ES_CO,ES_CR,ES_CU,ES_DO,ES_EC,ES_ES,ES_GQ,ES_GT,ES_HN,ES_MX,ES_NI,ES_PA,ES_PE,ES_PR,ES_PY,ES_SV,ES_US,ES_UY,ES_VE,ET_EE,EU_ES,FA_IR,FI_FI,FIL_PH,FR_BE,FR_CA,FR_CH,FR_FR,GA_IE,GL_ES,GU_IN,HE_IL,HI_IN,HR_HR,HU_HU,HY_AM,ID_ID,IS_IS,IT_CH,IT_IT,JA_JP,JV_ID,KA_GE,KK_KZ,KM_KH,KN_IN,KO_KR,LO_LA,LT_LT,LV_LV,MK_MK,ML_IN,MN_MN,MR_IN,MS_MY,MT_MT,MY_MM,NB_NO,NE_NP,NL_BE,NL_NL,PL_PL,PS_AF,PT_BR,PT_PT,RO_RO,RU_RU,SI_LK,SK_SK,SL_SI,SO_SO,SQ_AL,SR_RS,SV_SE,SW_KE,SW_TZ,TA_IN,TE_IN,TH_TH,TR_TR,UK_UA,UZ_UZ,VI_VN,WUU_CN,YUE_CN,ZH_CN,ZH_CN_SHANDONG,ZH_CN_SICHUAN,ZH_HK,ZH_TW,ZU_ZA>")
				.optional()
				.withMin("")
				.withMax("")
				.withDefaultValue("EN_US")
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
				.withUnit("")

				
				.build())
;
	/**
	 * Built once when the class initializes; it must follow DEFINITION_BUILDER, which has to be
	 * assigned first.
	 */
	public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
	/**
	 * Construct a PersonDescriptor from another PersonDescriptor.
	 */
	public PersonDescriptor(PersonDescriptor other) {
		// Shallow copy. Strings and boxed values cannot change, but roles, latestLocation and
		// latestChannelPresences are the same objects as in other, so changing their contents
		// through either bean affects both. A null other throws NullPointerException at the first
		// field read.
		_id = other._id;
		_alias = other._alias;
		_email = other._email;
		_firstName = other._firstName;
		_lastName = other._lastName;
		_managed = other._managed;
		_organizationId = other._organizationId;
		_platformClientId = other._platformClientId;
		_roles = other._roles;
		_status = other._status;
		_userName = other._userName;
		_transmitPriority = other._transmitPriority;
		_latestLocation = other._latestLocation;
		_latestChannelPresences = other._latestChannelPresences;
		_lang = other._lang;
	}
	
    /**
     * Fills each field by reading its ATTR_ key, coercing the value with the matching TYPE_
     * constant and casting the result to the field type. A missing key gives map.get's result,
     * null for standard maps, which is handed to coerce as it is. A null map throws
     * NullPointerException on the first get, and a coerce result of another class throws
     * ClassCastException at its cast. Keys not listed here are ignored.
     */
    @SuppressWarnings("unchecked")
	public PersonDescriptor(Map<String, Object> map) {
        // Each assignment reads only its own key, so their order carries no dependency; if any
        // coercion throws, the exception escapes and no instance is returned.
        _id = (String) TYPE_ID.coerce(map.get(ATTR_ID));
		_alias = (String) TYPE_ALIAS.coerce(map.get(ATTR_ALIAS));
		_email = (String) TYPE_EMAIL.coerce(map.get(ATTR_EMAIL));
		_firstName = (String) TYPE_FIRSTNAME.coerce(map.get(ATTR_FIRSTNAME));
		_lastName = (String) TYPE_LASTNAME.coerce(map.get(ATTR_LASTNAME));
		// The boolean type's coerce result is cast to Boolean, so that type must return a Boolean
		// or null.
		_managed = (Boolean) TYPE_MANAGED.coerce(map.get(ATTR_MANAGED));
		_organizationId = (String) TYPE_ORGANIZATIONID.coerce(map.get(ATTR_ORGANIZATIONID));
		_platformClientId = (String) TYPE_PLATFORMCLIENTID.coerce(map.get(ATTR_PLATFORMCLIENTID));
		// Unchecked generic cast: only the Set class is checked at runtime, not that the elements
		// are Strings.
		_roles = (Set<String>) TYPE_ROLES.coerce(map.get(ATTR_ROLES));
		_status = (String) TYPE_STATUS.coerce(map.get(ATTR_STATUS));
		_userName = (String) TYPE_USERNAME.coerce(map.get(ATTR_USERNAME));
		// The int type's coerce result is cast to Integer, so it must return an Integer or null,
		// not another Number subclass.
		_transmitPriority = (Integer) TYPE_TRANSMITPRIORITY.coerce(map.get(ATTR_TRANSMITPRIORITY));
		// latestLocation and latestChannelPresences are coerced by descriptor-named types but cast
		// to a raw map and a list of maps, so those coercions must return these shapes.
		_latestLocation = (Map<String, Object>) TYPE_LATESTLOCATION.coerce(map.get(ATTR_LATESTLOCATION));
		_latestChannelPresences = (List<Map<String, Object>>) TYPE_LATESTCHANNELPRESENCES.coerce(map.get(ATTR_LATESTCHANNELPRESENCES));
		// lang is the only field whose type is built from an explicit list of values rather than
		// parsed from a type string.
		_lang = (String) TYPE_LANG.coerce(map.get(ATTR_LANG));
	}

    /**
     * Converts the bean into a new map. 
     * The result map is snapshot at the moment of this method call and will not be updated after any modifications of the bean properties. 
     */
    @Override
    public Map<String, Object> toMap() {
        // A capacity of 15 gives HashMap a table of 16 buckets with a resize threshold of 12 at
        // the default 0.75 load factor, so inserting all 15 entries triggers one resize to 32
        // buckets.
        Map<String, Object> map = new HashMap<>(15);
		
		// Every key is written even when its field is null, since HashMap accepts null values, so
		// the result always has these fifteen keys. Passing it back to the map constructor
		// rebuilds a bean equal to this one, as long as each TYPE_ coerce returns its input
		// unchanged for these values.
		map.put(ATTR_ID, _id);
		map.put(ATTR_ALIAS, _alias);
		map.put(ATTR_EMAIL, _email);
		map.put(ATTR_FIRSTNAME, _firstName);
		map.put(ATTR_LASTNAME, _lastName);
		map.put(ATTR_MANAGED, _managed);
		map.put(ATTR_ORGANIZATIONID, _organizationId);
		map.put(ATTR_PLATFORMCLIENTID, _platformClientId);
		// The set, location map and presence list go in by reference, so the snapshot fixes which
		// objects are held but not what those objects contain.
		map.put(ATTR_ROLES, _roles);
		map.put(ATTR_STATUS, _status);
		map.put(ATTR_USERNAME, _userName);
		map.put(ATTR_TRANSMITPRIORITY, _transmitPriority);
		map.put(ATTR_LATESTLOCATION, _latestLocation);
		map.put(ATTR_LATESTCHANNELPRESENCES, _latestChannelPresences);
		map.put(ATTR_LANG, _lang);

        // The caller owns the returned HashMap; putting or removing keys in it leaves the bean's
        // fields as they were.
        return map;
    }
}
