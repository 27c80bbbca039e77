/*
 * Holds one organization's configuration as a mutable bean of twenty-four nullable attributes, and
 * describes those attributes twice: to the capability type system and as definition metadata. The
 * static TYPE object lists each attribute key with its AttributeType and turns a Map into an
 * instance through coerce, which calls the map constructor. That constructor passes each value
 * through its per-attribute type, and toMap writes the fields back out under the same keys, so the
 * two form a round trip. DEFINITION holds the descriptive metadata, including defaults and maxima,
 * but nothing in this class reads it to fill in or check fields. Setters store values unchecked
 * and return this for chaining.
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

/**
 * Lombok builds equals, hashCode and toString from the instance fields, so two beans with the same
 * twenty-four values are equal. Because every setter changes a field, the hash code changes too; a
 * bean mutated while it is a key in a hash-based set or map can no longer be found there.
 */
@lombok.EqualsAndHashCode
@lombok.ToString
public class OrganizationConfig implements Mappable {

    /**
     * Returned by TYPE.getRepresentation and placed in the coercion error message; the definition
     * builder repeats the same literal in withName, so a rename must change both.
     */
    public static final String NAME = "OrganizationConfig";

    /**
     * These keys are shared by the map constructor, toMap and TYPE's attribute table, and each one
     * equals a withName string in the definition; changing one key makes maps built with the old
     * key lose that value silently when read back.
     */
    public static final String ATTR_CHECKSAMEFDX = "checkSameFdx";
    public static final String ATTR_CHECKSAMEENCRYPTIONSETTINGS = "checkSameEncryptionSettings";
    public static final String ATTR_CRASHREPORTTYPE = "crashReportType";
    public static final String ATTR_DFSIGLOADBALANCETYPE = "dfsigLoadBalanceType";
    public static final String ATTR_SINGLEDEVICE = "singleDevice";
    public static final String ATTR_PIVLOGIN = "pivLogin";
    public static final String ATTR_ENABLEGIPHY = "enableGiphy";
    public static final String ATTR_TEXTMESSAGEATTACHMENTEXPIRATIONINDAYS = "textMessageAttachmentExpirationInDays";
    public static final String ATTR_AUDITLOGEXPIRATIONINDAYS = "auditLogExpirationInDays";
    public static final String ATTR_ENABLEMULTICASTFAILOVER = "enableMulticastFailover";
    public static final String ATTR_ARCHIVEDRECORDINGEXPIRATIONINDAYS = "archivedRecordingExpirationInDays";
    public static final String ATTR_ENABLETEXTALERT = "enableTextAlert";
    public static final String ATTR_LDAPCACHECREDS = "ldapCacheCreds";
    public static final String ATTR_LDAPSIMULATEOFFLINE = "ldapSimulateOffline";
    public static final String ATTR_TEXTMESSAGEEXPIRATIONINDAYS = "textMessageExpirationInDays";
    public static final String ATTR_CLIENTSESSIONTIMEOUTINDAYS = "clientSessionTimeoutInDays";
    public static final String ATTR_JOURNALEXPIRATIONINDAYS = "journalExpirationInDays";
    public static final String ATTR_ENABLELINGUISTICSERVICE = "enableLinguisticService";
    public static final String ATTR_LICENSESERVER = "licenseServer";
    public static final String ATTR_ENABLEEXTERNALSERVERREPORTLOGS = "enableExternalServerReportLogs";
    public static final String ATTR_ENABLEEXTERNALSERVERREPORTMETRICS = "enableExternalServerReportMetrics";
    public static final String ATTR_CALLDURATIONRECORDEXPIRATIONINDAYS = "callDurationRecordExpirationInDays";
    public static final String ATTR_RPWSALLOWED = "rpWsAllowed";
    public static final String ATTR_MESSAGEOFTHEDAY = "messageOfTheDay";

    /**
     * Allowed values of dfsigLoadBalanceType; the same literals are repeated in
     * TYPE_DFSIGLOADBALANCETYPE's list and in the definition's addEnumValue calls, so all three
     * places must be kept in step.
     */
    public static final String DFSIGLOADBALANCETYPE_MANUAL = "MANUAL";
    public static final String DFSIGLOADBALANCETYPE_AUTO = "AUTO";

    /**
     * Allowed values of crashReportType; the literals are written out again in
     * TYPE_CRASHREPORTTYPE and in the definition, and nothing ties those copies to these
     * constants.
     */
    public static final String CRASHREPORTTYPE_DISALLOW = "DISALLOW";
    public static final String CRASHREPORTTYPE_ALLOW = "ALLOW";
    public static final String CRASHREPORTTYPE_PER_CLIENT = "PER_CLIENT";

    /**
     * Per-attribute types built from the same type strings the definition uses; the map
     * constructor casts boolean results to Boolean, int results to Integer, and string and enum
     * results to String. They must be declared above TYPE, because TYPE's attribute table is
     * filled while TYPE itself is being initialized, and a TYPE_ field declared below it would
     * still be null at that moment.
     */
    public static final AttributeType TYPE_CHECKSAMEFDX = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_CHECKSAMEENCRYPTIONSETTINGS = AttributeTypes.parse("boolean");
    /**
     * Enum types are built from explicit value lists rather than parsed strings; the map
     * constructor casts their coerced result to String, so enum attributes are stored as plain
     * names such as "ALLOW".
     */
    public static final AttributeType TYPE_CRASHREPORTTYPE = AttributeTypes.enumOf(Arrays.asList("DISALLOW", "ALLOW", "PER_CLIENT"));
    public static final AttributeType TYPE_DFSIGLOADBALANCETYPE = AttributeTypes.enumOf(Arrays.asList("MANUAL", "AUTO"));
    public static final AttributeType TYPE_SINGLEDEVICE = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_PIVLOGIN = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_ENABLEGIPHY = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_TEXTMESSAGEATTACHMENTEXPIRATIONINDAYS = AttributeTypes.parse("int");
    public static final AttributeType TYPE_AUDITLOGEXPIRATIONINDAYS = AttributeTypes.parse("int");
    public static final AttributeType TYPE_ENABLEMULTICASTFAILOVER = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_ARCHIVEDRECORDINGEXPIRATIONINDAYS = AttributeTypes.parse("int");
    public static final AttributeType TYPE_ENABLETEXTALERT = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_LDAPCACHECREDS = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_LDAPSIMULATEOFFLINE = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_TEXTMESSAGEEXPIRATIONINDAYS = AttributeTypes.parse("int");
    public static final AttributeType TYPE_CLIENTSESSIONTIMEOUTINDAYS = AttributeTypes.parse("int");
    public static final AttributeType TYPE_JOURNALEXPIRATIONINDAYS = AttributeTypes.parse("int");
    public static final AttributeType TYPE_ENABLELINGUISTICSERVICE = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_LICENSESERVER = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_ENABLEEXTERNALSERVERREPORTLOGS = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_ENABLEEXTERNALSERVERREPORTMETRICS = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_CALLDURATIONRECORDEXPIRATIONINDAYS = AttributeTypes.parse("int");
    public static final AttributeType TYPE_RPWSALLOWED = AttributeTypes.parse("boolean");
    public static final AttributeType TYPE_MESSAGEOFTHEDAY = AttributeTypes.parse("string");

    /**
     * Describes this bean as an object type: getAttributes exposes the key-to-type table, and
     * coerce converts a Map or an existing instance into an OrganizationConfig.
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        // Guava's ImmutableMap keeps insertion order, so iterating the table follows the
        // declaration order above. A key added twice would make build() throw
        // IllegalArgumentException during class initialization, and the whole class would then
        // fail to load.
        private final Map<String,AttributeType> attributes =
            ImmutableMap.<String,AttributeType>builder()
            
            
                .put(ATTR_CHECKSAMEFDX, TYPE_CHECKSAMEFDX)
            
            
            
                .put(ATTR_CHECKSAMEENCRYPTIONSETTINGS, TYPE_CHECKSAMEENCRYPTIONSETTINGS)
            
            
            
                .put(ATTR_CRASHREPORTTYPE, TYPE_CRASHREPORTTYPE)
            
            
            
                .put(ATTR_DFSIGLOADBALANCETYPE, TYPE_DFSIGLOADBALANCETYPE)
            
            
            
                .put(ATTR_SINGLEDEVICE, TYPE_SINGLEDEVICE)
            
            
            
                .put(ATTR_PIVLOGIN, TYPE_PIVLOGIN)
            
            
            
                .put(ATTR_ENABLEGIPHY, TYPE_ENABLEGIPHY)
            
            
            
                .put(ATTR_TEXTMESSAGEATTACHMENTEXPIRATIONINDAYS, TYPE_TEXTMESSAGEATTACHMENTEXPIRATIONINDAYS)
            
            
            
                .put(ATTR_AUDITLOGEXPIRATIONINDAYS, TYPE_AUDITLOGEXPIRATIONINDAYS)
            
            
            
                .put(ATTR_ENABLEMULTICASTFAILOVER, TYPE_ENABLEMULTICASTFAILOVER)
            
            
            
                .put(ATTR_ARCHIVEDRECORDINGEXPIRATIONINDAYS, TYPE_ARCHIVEDRECORDINGEXPIRATIONINDAYS)
            
            
            
                .put(ATTR_ENABLETEXTALERT, TYPE_ENABLETEXTALERT)
            
            
            
                .put(ATTR_LDAPCACHECREDS, TYPE_LDAPCACHECREDS)
            
            
            
                .put(ATTR_LDAPSIMULATEOFFLINE, TYPE_LDAPSIMULATEOFFLINE)
            
            
            
                .put(ATTR_TEXTMESSAGEEXPIRATIONINDAYS, TYPE_TEXTMESSAGEEXPIRATIONINDAYS)
            
            
            
                .put(ATTR_CLIENTSESSIONTIMEOUTINDAYS, TYPE_CLIENTSESSIONTIMEOUTINDAYS)
            
            
            
                .put(ATTR_JOURNALEXPIRATIONINDAYS, TYPE_JOURNALEXPIRATIONINDAYS)
            
            
            
                .put(ATTR_ENABLELINGUISTICSERVICE, TYPE_ENABLELINGUISTICSERVICE)
            
            
            
                .put(ATTR_LICENSESERVER, TYPE_LICENSESERVER)
            
            
            
                .put(ATTR_ENABLEEXTERNALSERVERREPORTLOGS, TYPE_ENABLEEXTERNALSERVERREPORTLOGS)
            
            
            
                .put(ATTR_ENABLEEXTERNALSERVERREPORTMETRICS, TYPE_ENABLEEXTERNALSERVERREPORTMETRICS)
            
            
            
                .put(ATTR_CALLDURATIONRECORDEXPIRATIONINDAYS, TYPE_CALLDURATIONRECORDEXPIRATIONINDAYS)
            
            
            
                .put(ATTR_RPWSALLOWED, TYPE_RPWSALLOWED)
            
            
            
                .put(ATTR_MESSAGEOFTHEDAY, TYPE_MESSAGEOFTHEDAY)
            
            
            
            .build();

        // The representation is NAME, the same text that appears in coerce's error message.
        @Override
        public String getRepresentation() {
            return NAME;
        }

        @Override
        public Type getJavaType() {
            return OrganizationConfig.class;
        }

        @Override
        public RawType getRawType() {
            return RawType.OBJECT;
        }

        // Only asObject returns a non-null view. asEnum and asCollection return null rather than
        // throwing, which matches isObject being the only flag below that is true.
        @Override
        public EnumType asEnum() {
            return null;
        }

        @Override
        public ObjectType asObject() {
            return this;
        }

        @Override
        public CollectionType asCollection() {
            return null;
        }

        // Of the four flags, only isObject returns true, consistent with getRawType reporting
        // OBJECT.
        @Override
        public boolean isPrimitive() {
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
        public boolean isCollection() {
            return false;
        }

        // Returns the immutable table itself; callers cannot add or remove attributes, because
        // Guava's ImmutableMap rejects mutation with UnsupportedOperationException.
        @Override
        public Map<String,AttributeType> getAttributes() {
            return attributes;
        }

        // Checks run in order: null passes through, an existing bean is returned as is, a Map is
        // converted, and anything else is rejected. For example, passing a Map that holds
        // "pivLogin" set to true yields a new bean whose other twenty-three fields come from
        // absent keys.
        @Override
        public Object coerce(Object value) {
            if (value == null) {
                return null;
            }
            // The same instance is returned without copying, so later setter calls through either
            // reference are seen through both.
            if (value instanceof OrganizationConfig) {
                return (OrganizationConfig) value;
            }
            // For example, coerce("x") throws IllegalArgumentException with the message "Can't
            // coerce x to OrganizationConfig"; a List or an array is rejected the same way.
            if (!(value instanceof Map)) {
               throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
            }
            // The cast is unchecked, so the key types are not verified. The constructor only looks
            // up the twenty-four known String keys, and any other entries in the map are ignored.
            return new OrganizationConfig((Map<String,Object>) value);
        }

    };

    /**
     * Metadata for each attribute: name, description, type string, allowed enum values, min, max,
     * default and unit, all given as strings. Only four attributes set a max:
     * archivedRecordingExpirationInDays, textMessageExpirationInDays and
     * callDurationRecordExpirationInDays at 366, and journalExpirationInDays at 90. Neither these
     * limits nor the defaults are applied by the constructors or setters here.
     */
    protected final static Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions
                .typeBuilder()
                .withName("OrganizationConfig")
                .withDescription("Describes an organization&#x27;s config.")
                .withVersion("1.0")
                .withEnhances("")
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("checkSameFdx")
                    .withDescription("Specifies if same fdx checks should be done for channels in same patch.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("true")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("checkSameEncryptionSettings")
                    .withDescription("Specifies if same encryption settings checks should be done for channels in same patch.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("crashReportType")
                    .withDescription("Specifies the type of crash reporting settings for an organization. Can be null or one of the types: [ DISALLOW, ALLOW, PER_CLIENT ].")
                    .withType("enum<DISALLOW,ALLOW,PER_CLIENT>")
                    .optional()
                    .addEnumValue("DISALLOW")
                    .addEnumValue("ALLOW")
                    .addEnumValue("PER_CLIENT")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("dfsigLoadBalanceType")
                    .withDescription("Defines either radio gateway will be assigned to fixed stations manually or automatically. By default manual.")
                    .withType("enum<MANUAL,AUTO>")
                    .optional()
                    .addEnumValue("MANUAL")
                    .addEnumValue("AUTO")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("MANUAL")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("singleDevice")
                    .withDescription("Switch on/off single device login mode.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("pivLogin")
                    .withDescription("Switch on/off piv-login capability.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("enableGiphy")
                    .withDescription("Switch on/off GIPHY animation text attachments.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("textMessageAttachmentExpirationInDays")
                    .withDescription("Expiration time in days for text message attachment")
                    .withType("int")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("14")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("auditLogExpirationInDays")
                    .withDescription("Expiration time in days for AuditLogs data")
                    .withType("int")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("365")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("enableMulticastFailover")
                    .withDescription("Enable multicast failover.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("archivedRecordingExpirationInDays")
                    .withDescription("Expiration time in days for archived audio recordings")
                    .withType("int")
                    .optional()
                    .withMin("")
                    .withMax("366")
                    .withDefaultValue("90")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("enableTextAlert")
                    .withDescription("Enable text alerts.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("true")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("ldapCacheCreds")
                    .withDescription("Enable caching user&#x27;s password")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("ldapSimulateOffline")
                    .withDescription("Enable flag to assume LDAP server is offline")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("textMessageExpirationInDays")
                    .withDescription("Expiration time in days for text messages")
                    .withType("int")
                    .optional()
                    .withMin("")
                    .withMax("366")
                    .withDefaultValue("365")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("clientSessionTimeoutInDays")
                    .withDescription("Client session timeout in days. For infinite timeout, use -1.")
                    .withType("int")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("14")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("journalExpirationInDays")
                    .withDescription("Expiration time in days for journal logs")
                    .withType("int")
                    .optional()
                    .withMin("")
                    .withMax("90")
                    .withDefaultValue("30")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("enableLinguisticService")
                    .withDescription("Enabling linguistic service")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("licenseServer")
                    .withDescription("The current Arcus will be able to act like a license server. The option is Read Only.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("enableExternalServerReportLogs")
                    .withDescription("If true, External servers invoke &#x27;metr:ReportLogs&#x27; to send logs to Arcus.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("enableExternalServerReportMetrics")
                    .withDescription("If true, External servers invoke &#x27;metr:ReportMetrics&#x27; to send metrics to Arcus.")
                    .withType("boolean")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("callDurationRecordExpirationInDays")
                    .withDescription("Expiration time in days for call duration records.")
                    .withType("int")
                    .optional()
                    .withMin("")
                    .withMax("366")
                    .withDefaultValue("14")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("rpWsAllowed")
                    .withDescription("If true, clients can connect to the RP using a websocket.")
                    .withType("boolean")
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("false")
                    .withUnit("")
                    .build())
                .addAttribute(Definitions
                    .attributeBuilder()
                    .withName("messageOfTheDay")
                    .withDescription("Message of the day.")
                    .withType("string")
                    .optional()
                    .withMin("")
                    .withMax("")
                    .withDefaultValue("")
                    .withUnit("")
                    .build())
            ;

    /**
     * Built once during class initialization, after the builder chain above has added all
     * twenty-four attributes.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * Null until it is set or read from a map; the definition lists a default of true, but the
     * constructors do not fill it in.
     */
    private Boolean _checkSameFdx;

    /**
     * The definition's default is false, but the field stays null until it is given a value.
     */
    private Boolean _checkSameEncryptionSettings;

    /**
     * Expected to hold one of the CRASHREPORTTYPE_ names when read through the map constructor;
     * the definition allows it to be absent.
     */
    private String _crashReportType;

    /**
     * Expected to hold MANUAL or AUTO; the definition names MANUAL as the default, but an unset
     * bean holds null.
     */
    private String _dfsigLoadBalanceType;

    /**
     * Boolean attribute whose definition default is false; a bean that never receives it returns
     * null.
     */
    private Boolean _singleDevice;

    private Boolean _pivLogin;

    private Boolean _enableGiphy;

    /**
     * Integer attribute whose definition default is 14 days; no range limit is declared for it.
     */
    private Integer _textMessageAttachmentExpirationInDays;

    /**
     * The definition default is 365 days, with no declared max.
     */
    private Integer _auditLogExpirationInDays;

    private Boolean _enableMulticastFailover;

    /**
     * The definition declares a default of 90 and a max of 366, but nothing in this class enforces
     * the max.
     */
    private Integer _archivedRecordingExpirationInDays;

    /**
     * One of only two boolean attributes whose definition default is true; checkSameFdx is the
     * other.
     */
    private Boolean _enableTextAlert;

    private Boolean _ldapCacheCreds;

    private Boolean _ldapSimulateOffline;

    /**
     * The definition default is 365, one below its declared max of 366.
     */
    private Integer _textMessageExpirationInDays;

    /**
     * The definition describes -1 as meaning no timeout; the default is 14.
     */
    private Integer _clientSessionTimeoutInDays;

    /**
     * Has the lowest declared max of the four capped attributes, 90, with a default of 30.
     */
    private Integer _journalExpirationInDays;

    private Boolean _enableLinguisticService;

    /**
     * The definition describes this option as read-only, but the bean still has a plain setter for
     * it.
     */
    private Boolean _licenseServer;

    private Boolean _enableExternalServerReportLogs;

    private Boolean _enableExternalServerReportMetrics;

    /**
     * The definition default is 14, with a declared max of 366.
     */
    private Integer _callDurationRecordExpirationInDays;

    private Boolean _rpWsAllowed;

    /**
     * The only free-text attribute; it is parsed with the "string" type.
     */
    private String _messageOfTheDay;

    /**
     * Every field starts as null, so toMap on a fresh bean returns twenty-four keys that all map
     * to null.
     */
    public OrganizationConfig() {
    }

    /**
     * Copies each field by reference. Because Boolean, Integer and String are immutable, later
     * setters on either bean do not affect the other. A null argument throws NullPointerException
     * at the first line. Adding an attribute needs a matching line here, in the map constructor,
     * in toMap, in TYPE's table and in the definition.
     */
    public OrganizationConfig(OrganizationConfig other) {
        this._checkSameFdx = other._checkSameFdx;
        this._checkSameEncryptionSettings = other._checkSameEncryptionSettings;
        this._crashReportType = other._crashReportType;
        this._dfsigLoadBalanceType = other._dfsigLoadBalanceType;
        this._singleDevice = other._singleDevice;
        this._pivLogin = other._pivLogin;
        this._enableGiphy = other._enableGiphy;
        this._textMessageAttachmentExpirationInDays = other._textMessageAttachmentExpirationInDays;
        this._auditLogExpirationInDays = other._auditLogExpirationInDays;
        this._enableMulticastFailover = other._enableMulticastFailover;
        this._archivedRecordingExpirationInDays = other._archivedRecordingExpirationInDays;
        this._enableTextAlert = other._enableTextAlert;
        this._ldapCacheCreds = other._ldapCacheCreds;
        this._ldapSimulateOffline = other._ldapSimulateOffline;
        this._textMessageExpirationInDays = other._textMessageExpirationInDays;
        this._clientSessionTimeoutInDays = other._clientSessionTimeoutInDays;
        this._journalExpirationInDays = other._journalExpirationInDays;
        this._enableLinguisticService = other._enableLinguisticService;
        this._licenseServer = other._licenseServer;
        this._enableExternalServerReportLogs = other._enableExternalServerReportLogs;
        this._enableExternalServerReportMetrics = other._enableExternalServerReportMetrics;
        this._callDurationRecordExpirationInDays = other._callDurationRecordExpirationInDays;
        this._rpWsAllowed = other._rpWsAllowed;
        this._messageOfTheDay = other._messageOfTheDay;
    }

    /**
    * Creates an instance based on a map. This same map can be obtained by using
    * the {@link #toMap()} method.
    * 
    * @param map
    *            the map to use to populate the new instance.
    */
    public OrganizationConfig(Map<String,Object> map) {
        // Each line looks up one key, passes the value to that attribute's type, and casts the
        // result to the field's class. An absent key hands null to coerce. A null map throws
        // NullPointerException at this first lookup, and an exception from any coerce call stops
        // construction at that attribute.
        _checkSameFdx = (Boolean) TYPE_CHECKSAMEFDX.coerce(map.get(ATTR_CHECKSAMEFDX));
        _checkSameEncryptionSettings = (Boolean) TYPE_CHECKSAMEENCRYPTIONSETTINGS.coerce(map.get(ATTR_CHECKSAMEENCRYPTIONSETTINGS));
        // The value passes through the enum type built from the three allowed names before it is
        // cast to String.
        _crashReportType = (String) TYPE_CRASHREPORTTYPE.coerce(map.get(ATTR_CRASHREPORTTYPE));
        _dfsigLoadBalanceType = (String) TYPE_DFSIGLOADBALANCETYPE.coerce(map.get(ATTR_DFSIGLOADBALANCETYPE));
        _singleDevice = (Boolean) TYPE_SINGLEDEVICE.coerce(map.get(ATTR_SINGLEDEVICE));
        _pivLogin = (Boolean) TYPE_PIVLOGIN.coerce(map.get(ATTR_PIVLOGIN));
        _enableGiphy = (Boolean) TYPE_ENABLEGIPHY.coerce(map.get(ATTR_ENABLEGIPHY));
        _textMessageAttachmentExpirationInDays = (Integer) TYPE_TEXTMESSAGEATTACHMENTEXPIRATIONINDAYS.coerce(map.get(ATTR_TEXTMESSAGEATTACHMENTEXPIRATIONINDAYS));
        _auditLogExpirationInDays = (Integer) TYPE_AUDITLOGEXPIRATIONINDAYS.coerce(map.get(ATTR_AUDITLOGEXPIRATIONINDAYS));
        _enableMulticastFailover = (Boolean) TYPE_ENABLEMULTICASTFAILOVER.coerce(map.get(ATTR_ENABLEMULTICASTFAILOVER));
        _archivedRecordingExpirationInDays = (Integer) TYPE_ARCHIVEDRECORDINGEXPIRATIONINDAYS.coerce(map.get(ATTR_ARCHIVEDRECORDINGEXPIRATIONINDAYS));
        _enableTextAlert = (Boolean) TYPE_ENABLETEXTALERT.coerce(map.get(ATTR_ENABLETEXTALERT));
        _ldapCacheCreds = (Boolean) TYPE_LDAPCACHECREDS.coerce(map.get(ATTR_LDAPCACHECREDS));
        _ldapSimulateOffline = (Boolean) TYPE_LDAPSIMULATEOFFLINE.coerce(map.get(ATTR_LDAPSIMULATEOFFLINE));
        _textMessageExpirationInDays = (Integer) TYPE_TEXTMESSAGEEXPIRATIONINDAYS.coerce(map.get(ATTR_TEXTMESSAGEEXPIRATIONINDAYS));
        _clientSessionTimeoutInDays = (Integer) TYPE_CLIENTSESSIONTIMEOUTINDAYS.coerce(map.get(ATTR_CLIENTSESSIONTIMEOUTINDAYS));
        _journalExpirationInDays = (Integer) TYPE_JOURNALEXPIRATIONINDAYS.coerce(map.get(ATTR_JOURNALEXPIRATIONINDAYS));
        _enableLinguisticService = (Boolean) TYPE_ENABLELINGUISTICSERVICE.coerce(map.get(ATTR_ENABLELINGUISTICSERVICE));
        _licenseServer = (Boolean) TYPE_LICENSESERVER.coerce(map.get(ATTR_LICENSESERVER));
        _enableExternalServerReportLogs = (Boolean) TYPE_ENABLEEXTERNALSERVERREPORTLOGS.coerce(map.get(ATTR_ENABLEEXTERNALSERVERREPORTLOGS));
        _enableExternalServerReportMetrics = (Boolean) TYPE_ENABLEEXTERNALSERVERREPORTMETRICS.coerce(map.get(ATTR_ENABLEEXTERNALSERVERREPORTMETRICS));
        _callDurationRecordExpirationInDays = (Integer) TYPE_CALLDURATIONRECORDEXPIRATIONINDAYS.coerce(map.get(ATTR_CALLDURATIONRECORDEXPIRATIONINDAYS));
        _rpWsAllowed = (Boolean) TYPE_RPWSALLOWED.coerce(map.get(ATTR_RPWSALLOWED));
        _messageOfTheDay = (String) TYPE_MESSAGEOFTHEDAY.coerce(map.get(ATTR_MESSAGEOFTHEDAY));
    }

    /**
     * Getters return null for unset attributes, so code such as if (config.getCheckSameFdx())
     * throws NullPointerException when unboxing; Boolean.TRUE.equals(config.getCheckSameFdx())
     * treats null as false.
     */
    public Boolean getCheckSameFdx() {
        return _checkSameFdx;
    }

    /**
     * Setters store the value as given, with no coercion or checks, and return this so calls can
     * chain, for example new OrganizationConfig().setCheckSameFdx(true).setSingleDevice(false).
     */
    public OrganizationConfig setCheckSameFdx(Boolean value) {
        this._checkSameFdx = value;
        return this;
    }

    public Boolean getCheckSameEncryptionSettings() {
        return _checkSameEncryptionSettings;
    }

    public OrganizationConfig setCheckSameEncryptionSettings(Boolean value) {
        this._checkSameEncryptionSettings = value;
        return this;
    }

    public String getCrashReportType() {
        return _crashReportType;
    }

    /**
     * Any String is accepted here, including values outside DISALLOW, ALLOW and PER_CLIENT; only
     * values read through the map constructor pass through TYPE_CRASHREPORTTYPE.
     */
    public OrganizationConfig setCrashReportType(String value) {
        this._crashReportType = value;
        return this;
    }

    public String getDfsigLoadBalanceType() {
        return _dfsigLoadBalanceType;
    }

    /**
     * Like the other setters, this one does not check its argument against the MANUAL and AUTO
     * constants.
     */
    public OrganizationConfig setDfsigLoadBalanceType(String value) {
        this._dfsigLoadBalanceType = value;
        return this;
    }

    public Boolean getSingleDevice() {
        return _singleDevice;
    }

    public OrganizationConfig setSingleDevice(Boolean value) {
        this._singleDevice = value;
        return this;
    }

    public Boolean getPivLogin() {
        return _pivLogin;
    }

    public OrganizationConfig setPivLogin(Boolean value) {
        this._pivLogin = value;
        return this;
    }

    public Boolean getEnableGiphy() {
        return _enableGiphy;
    }

    public OrganizationConfig setEnableGiphy(Boolean value) {
        this._enableGiphy = value;
        return this;
    }

    /**
     * Integer getters also return null when unset; assigning the result to an int unboxes it and
     * throws NullPointerException in that case.
     */
    public Integer getTextMessageAttachmentExpirationInDays() {
        return _textMessageAttachmentExpirationInDays;
    }

    public OrganizationConfig setTextMessageAttachmentExpirationInDays(Integer value) {
        this._textMessageAttachmentExpirationInDays = value;
        return this;
    }

    public Integer getAuditLogExpirationInDays() {
        return _auditLogExpirationInDays;
    }

    public OrganizationConfig setAuditLogExpirationInDays(Integer value) {
        this._auditLogExpirationInDays = value;
        return this;
    }

    public Boolean getEnableMulticastFailover() {
        return _enableMulticastFailover;
    }

    public OrganizationConfig setEnableMulticastFailover(Boolean value) {
        this._enableMulticastFailover = value;
        return this;
    }

    public Integer getArchivedRecordingExpirationInDays() {
        return _archivedRecordingExpirationInDays;
    }

    /**
     * The definition's max of 366 is not checked here; a value of 400 is stored unchanged and
     * written out as is by toMap.
     */
    public OrganizationConfig setArchivedRecordingExpirationInDays(Integer value) {
        this._archivedRecordingExpirationInDays = value;
        return this;
    }

    public Boolean getEnableTextAlert() {
        return _enableTextAlert;
    }

    public OrganizationConfig setEnableTextAlert(Boolean value) {
        this._enableTextAlert = value;
        return this;
    }

    public Boolean getLdapCacheCreds() {
        return _ldapCacheCreds;
    }

    public OrganizationConfig setLdapCacheCreds(Boolean value) {
        this._ldapCacheCreds = value;
        return this;
    }

    public Boolean getLdapSimulateOffline() {
        return _ldapSimulateOffline;
    }

    public OrganizationConfig setLdapSimulateOffline(Boolean value) {
        this._ldapSimulateOffline = value;
        return this;
    }

    public Integer getTextMessageExpirationInDays() {
        return _textMessageExpirationInDays;
    }

    public OrganizationConfig setTextMessageExpirationInDays(Integer value) {
        this._textMessageExpirationInDays = value;
        return this;
    }

    public Integer getClientSessionTimeoutInDays() {
        return _clientSessionTimeoutInDays;
    }

    /**
     * Stores -1, which the definition describes as meaning no timeout, the same way as any other
     * number.
     */
    public OrganizationConfig setClientSessionTimeoutInDays(Integer value) {
        this._clientSessionTimeoutInDays = value;
        return this;
    }

    public Integer getJournalExpirationInDays() {
        return _journalExpirationInDays;
    }

    /**
     * A value above the definition's max of 90, such as 120, is stored as given.
     */
    public OrganizationConfig setJournalExpirationInDays(Integer value) {
        this._journalExpirationInDays = value;
        return this;
    }

    public Boolean getEnableLinguisticService() {
        return _enableLinguisticService;
    }

    public OrganizationConfig setEnableLinguisticService(Boolean value) {
        this._enableLinguisticService = value;
        return this;
    }

    public Boolean getLicenseServer() {
        return _licenseServer;
    }

    public OrganizationConfig setLicenseServer(Boolean value) {
        // Writes the field even though the definition calls this option read-only; the only effect
        // is on this bean and the maps it produces.
        this._licenseServer = value;
        return this;
    }

    public Boolean getEnableExternalServerReportLogs() {
        return _enableExternalServerReportLogs;
    }

    public OrganizationConfig setEnableExternalServerReportLogs(Boolean value) {
        this._enableExternalServerReportLogs = value;
        return this;
    }

    public Boolean getEnableExternalServerReportMetrics() {
        return _enableExternalServerReportMetrics;
    }

    public OrganizationConfig setEnableExternalServerReportMetrics(Boolean value) {
        this._enableExternalServerReportMetrics = value;
        return this;
    }

    public Integer getCallDurationRecordExpirationInDays() {
        return _callDurationRecordExpirationInDays;
    }

    public OrganizationConfig setCallDurationRecordExpirationInDays(Integer value) {
        this._callDurationRecordExpirationInDays = value;
        return this;
    }

    public Boolean getRpWsAllowed() {
        return _rpWsAllowed;
    }

    public OrganizationConfig setRpWsAllowed(Boolean value) {
        this._rpWsAllowed = value;
        return this;
    }

    public String getMessageOfTheDay() {
        return _messageOfTheDay;
    }

    public OrganizationConfig setMessageOfTheDay(String value) {
        this._messageOfTheDay = value;
        return this;
    }

    /**
     * Builds a new map on each call, so changing the returned map does not affect the bean. Every
     * key is written even when its field is null, so containsKey is true for all twenty-four
     * attributes; this works because HashMap accepts null values.
     */
    @Override
    public Map<String,Object> toMap() {
        // The capacity hint 24 matches the number of attributes written below.
        Map<String,Object> map = new HashMap<>(24);

        map.put(ATTR_CHECKSAMEFDX, _checkSameFdx);
        map.put(ATTR_CHECKSAMEENCRYPTIONSETTINGS, _checkSameEncryptionSettings);
        map.put(ATTR_CRASHREPORTTYPE, _crashReportType);
        map.put(ATTR_DFSIGLOADBALANCETYPE, _dfsigLoadBalanceType);
        map.put(ATTR_SINGLEDEVICE, _singleDevice);
        map.put(ATTR_PIVLOGIN, _pivLogin);
        map.put(ATTR_ENABLEGIPHY, _enableGiphy);
        map.put(ATTR_TEXTMESSAGEATTACHMENTEXPIRATIONINDAYS, _textMessageAttachmentExpirationInDays);
        map.put(ATTR_AUDITLOGEXPIRATIONINDAYS, _auditLogExpirationInDays);
        map.put(ATTR_ENABLEMULTICASTFAILOVER, _enableMulticastFailover);
        map.put(ATTR_ARCHIVEDRECORDINGEXPIRATIONINDAYS, _archivedRecordingExpirationInDays);
        map.put(ATTR_ENABLETEXTALERT, _enableTextAlert);
        map.put(ATTR_LDAPCACHECREDS, _ldapCacheCreds);
        map.put(ATTR_LDAPSIMULATEOFFLINE, _ldapSimulateOffline);
        map.put(ATTR_TEXTMESSAGEEXPIRATIONINDAYS, _textMessageExpirationInDays);
        map.put(ATTR_CLIENTSESSIONTIMEOUTINDAYS, _clientSessionTimeoutInDays);
        map.put(ATTR_JOURNALEXPIRATIONINDAYS, _journalExpirationInDays);
        map.put(ATTR_ENABLELINGUISTICSERVICE, _enableLinguisticService);
        map.put(ATTR_LICENSESERVER, _licenseServer);
        map.put(ATTR_ENABLEEXTERNALSERVERREPORTLOGS, _enableExternalServerReportLogs);
        map.put(ATTR_ENABLEEXTERNALSERVERREPORTMETRICS, _enableExternalServerReportMetrics);
        map.put(ATTR_CALLDURATIONRECORDEXPIRATIONINDAYS, _callDurationRecordExpirationInDays);
        map.put(ATTR_RPWSALLOWED, _rpWsAllowed);
        map.put(ATTR_MESSAGEOFTHEDAY, _messageOfTheDay);
        return map;
    }

}
