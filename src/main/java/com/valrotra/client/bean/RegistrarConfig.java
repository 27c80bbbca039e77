/*
 * Holds the registrar settings of an external server's custom configuration by adding ten
 * attributes on top of DefaultExternalServerConfig. The static TYPE describes those attributes
 * merged with the parent's, and converts a map or an existing instance into a RegistrarConfig;
 * DEFINITION carries the same attributes as descriptive metadata. Data comes in through the map
 * constructor: the parent reads the map first, then each attribute is coerced through its TYPE_
 * constant. Data goes out through toMap, which adds the ten entries to the parent's map. Lombok
 * supplies chained setters, equals, hashCode and toString, all including the parent's state.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeType.CollectionType;
import com.valrotra.capability.definition.AttributeType.EnumType;
import com.valrotra.capability.definition.AttributeType.ObjectType;
import com.valrotra.capability.definition.AttributeType.RawType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.Definitions.TypeDefinitionBuilder;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.lang.reflect.Type;
import java.util.Map;

@SuppressWarnings("all")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class RegistrarConfig extends DefaultExternalServerConfig implements Mappable {

    /**
     * Map keys shared by the map constructor, toMap, TYPE and DEFINITION, so a key renamed here
     * changes all four together.
     */
    public final static String ATTR_APIPORT = "apiport";
    public final static String ATTR_LOCALTRANSPORT = "localTransport";
    public final static String ATTR_MAXATTEMPTSTOREGISTER = "maxAttemptsToRegister";
    public final static String ATTR_REALM = "realm";
    public final static String ATTR_PW = "pw";
    public final static String ATTR_LOGIN = "login";
    public final static String ATTR_SCHEME = "scheme";
    public final static String ATTR_SIPTRUNK = "sipTrunk";
    public final static String ATTR_VENDOR = "vendor";
    public final static String ATTR_SERVERADDRESS = "serverAddress";

    /**
     * These must stay declared above TYPE: static fields initialise in source order, and TYPE's
     * attribute map reads them while it is being built, so moving them below would store nulls.
     */
    public final static AttributeType TYPE_APIPORT = AttributeTypes.parse("int");
    public final static AttributeType TYPE_LOCALTRANSPORT = AttributeTypes.parse("string");
    public final static AttributeType TYPE_MAXATTEMPTSTOREGISTER = AttributeTypes.parse("int");
    public final static AttributeType TYPE_REALM = AttributeTypes.parse("string");
    public final static AttributeType TYPE_PW = AttributeTypes.parse("string");
    public final static AttributeType TYPE_LOGIN = AttributeTypes.parse("string");
    public final static AttributeType TYPE_SCHEME = AttributeTypes.parse("string");
    public final static AttributeType TYPE_SIPTRUNK = AttributeTypes.parse("boolean");
    public final static AttributeType TYPE_VENDOR = AttributeTypes.parse("string");
    public final static AttributeType TYPE_SERVERADDRESS = AttributeTypes.parse("InetAddress");

    public final static String NAME = "RegistrarConfig";
    /**
     * Anonymous ObjectType describing this class. It reports OBJECT as its raw type, is neither
     * primitive, collection nor enum, and returns itself from asObject.
     */
    public final static ObjectType TYPE = new ObjectType() {
        // Parent attributes go in first, then these ten. Guava's builder rejects duplicate keys at
        // build(), so a name already used by the parent would make class initialisation fail.
        private final Map<String, AttributeType> attributes = ImmutableMap.<String,AttributeType>builder()
                .putAll(DefaultExternalServerConfig.TYPE.getAttributes())
.put(ATTR_APIPORT, TYPE_APIPORT)
.put(ATTR_LOCALTRANSPORT, TYPE_LOCALTRANSPORT)
.put(ATTR_MAXATTEMPTSTOREGISTER, TYPE_MAXATTEMPTSTOREGISTER)
.put(ATTR_REALM, TYPE_REALM)
.put(ATTR_PW, TYPE_PW)
.put(ATTR_LOGIN, TYPE_LOGIN)
.put(ATTR_SCHEME, TYPE_SCHEME)
.put(ATTR_SIPTRUNK, TYPE_SIPTRUNK)
.put(ATTR_VENDOR, TYPE_VENDOR)
.put(ATTR_SERVERADDRESS, TYPE_SERVERADDRESS)
                .build();

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
        }
        @Override
        public String getRepresentation() {
            return NAME;
        }
        @Override
        public RawType getRawType() {
            return RawType.OBJECT;
        }
        @Override
        public Type getJavaType() {
            return RegistrarConfig.class;
        }
        @Override
        public boolean isPrimitive() {
            return false;
        }
        @Override
        public boolean isCollection() {
            return false;
        }
        @Override
        public boolean isObject() {
            return true;
        }
        @Override
        public ObjectType asObject() {
            return this;
        }
        @Override
        public CollectionType asCollection() {
            return null;
        }
        @Override
        public boolean isEnum() {
            return false;
        }
        @Override
        public EnumType asEnum() {
            return null;
        }
        // Maps any accepted input to a RegistrarConfig: null stays null, an instance is returned
        // as is, and a map becomes a new object. Anything else, such as a String, throws
        // IllegalArgumentException.
        @Override
        public Object coerce(Object value) {
            if(value == null) {
                return null;
            }
            // The same instance is returned rather than a copy, so later changes through either
            // reference affect both.
            if(value instanceof RegistrarConfig) {
                return value;
            }
            // The cast is unchecked, so keys that are not strings are not caught here; each value
            // is then coerced field by field in the map constructor, e.g. {"realm": "*"} yields
            // realm "*" and nulls for any key that is absent, subject to what each TYPE_ coerce
            // returns for null.
            if(value instanceof Map) {
                return new RegistrarConfig((Map<String, Object>) value);
            }
            throw new IllegalArgumentException("Can't coerce " + value + " to " + NAME);
        }
    };

    /**
     * Starts from the parent's definition builder, so the parent's attributes come first and the
     * ten below follow. Every one is optional. The min, max and default values are metadata only:
     * no constructor here reads them, so for example maxAttemptsToRegister is not set to -1
     * automatically.
     */
    protected final static TypeDefinitionBuilder DEFINITION_BUILDER = DefaultExternalServerConfig.DEFINITION_BUILDER
            .withName(NAME)
            .withDescription("Describes an customConfig attribute in the ExternalServer entity for server type REGISTRAR.")
            .withVersion("1.0")
            .withEnhances("DefaultExternalServerConfig")
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_APIPORT).withDescription("Api port").withType("int").optional().withMin("0").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_LOCALTRANSPORT).withDescription("The IP port number and protocol of the registrar. For example, &#x27;5080/udp&#x27;.").withType("string").optional().withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_MAXATTEMPTSTOREGISTER).withDescription("The maximum number of retry attempts when registering. Defaults to -1, meaning no limit.").withType("int").optional().withMin("-1").withMax("").withDefaultValue("-1")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_REALM).withDescription("The authentication realm, for example &#x27;instantconnectexpress.com&#x27;. Default is &#x27;*&#x27;.").withType("string").optional().withMin("").withMax("").withDefaultValue("*")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_PW).withDescription("Password for authentication").withType("string").optional().withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_LOGIN).withDescription("Login for authentication").withType("string").optional().withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_SCHEME).withDescription("The RFC 2617 HTTP digest authentication scheme used by the SIP protocol. For example, &#x27;digest&#x27;.").withType("string").optional().withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_SIPTRUNK).withDescription("Sip trunk").withType("boolean").optional().withMin("").withMax("").withDefaultValue("false")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_VENDOR).withDescription("Vendor").withType("string").optional().withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            )
            .addAttribute(
                    Definitions.attributeBuilder()
                            .withName(ATTR_SERVERADDRESS).withDescription("the IP address or hostname and port of the server (and, optionally, its geographic location), where applicable. Note that geoLocation is not supported for this API; any value provided in this field will be ignored.").withType("InetAddress").optional().withMin("").withMax("").withDefaultValue("")
                    .withUnit("")
                    .build()
            ) ;
    /**
     * Built once when the class initialises, after DEFINITION_BUILDER is assigned, because static
     * fields initialise in source order.
     */
    public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * Leaves every field null, including the parent's, until the setters fill them.
     */
    public RegistrarConfig() {
    }

    /**
     * Field-by-field copy after the parent copies its own state. All values are immutable wrappers
     * or strings except serverAddress.
     */
    public RegistrarConfig(RegistrarConfig that) {
        super(that);
        this._apiport = that._apiport;
        this._localTransport = that._localTransport;
        this._maxAttemptsToRegister = that._maxAttemptsToRegister;
        this._realm = that._realm;
        this._pw = that._pw;
        this._login = that._login;
        this._scheme = that._scheme;
        this._sipTrunk = that._sipTrunk;
        this._vendor = that._vendor;
        // Only the reference is copied, so both objects share one serverAddress map and a change
        // to it shows in both.
        this._serverAddress = that._serverAddress;
    }

    /**
     * Reads each value under its ATTR_ key and casts the coerced result to the field's Java type.
     * A coerce that returns some other type fails here with ClassCastException.
     */
    public RegistrarConfig(Map<String, Object> map) {
        // The parent reads the same map first. Keys it does not know and keys that are missing are
        // simply ignored by both levels.
        super(map);
        this._apiport = (Integer)TYPE_APIPORT.coerce(map.get("apiport"));
        this._localTransport = (String)TYPE_LOCALTRANSPORT.coerce(map.get("localTransport"));
        this._maxAttemptsToRegister = (Integer)TYPE_MAXATTEMPTSTOREGISTER.coerce(map.get("maxAttemptsToRegister"));
        this._realm = (String)TYPE_REALM.coerce(map.get("realm"));
        this._pw = (String)TYPE_PW.coerce(map.get("pw"));
        this._login = (String)TYPE_LOGIN.coerce(map.get("login"));
        this._scheme = (String)TYPE_SCHEME.coerce(map.get("scheme"));
        this._sipTrunk = (Boolean)TYPE_SIPTRUNK.coerce(map.get("sipTrunk"));
        this._vendor = (String)TYPE_VENDOR.coerce(map.get("vendor"));
        // The address is held as a map rather than a parsed address object, and toMap writes that
        // map back unchanged.
        this._serverAddress = (Map<String, Object>)TYPE_SERVERADDRESS.coerce(map.get("serverAddress"));
    }

public Integer getApiport() {
	return this._apiport;
}
public String getLocalTransport() {
	return this._localTransport;
}
public Integer getMaxAttemptsToRegister() {
	return this._maxAttemptsToRegister;
}
public String getRealm() {
	return this._realm;
}
public String getPw() {
	return this._pw;
}
public String getLogin() {
	return this._login;
}
public String getScheme() {
	return this._scheme;
}
public Boolean getSipTrunk() {
	return this._sipTrunk;
}
public String getVendor() {
	return this._vendor;
}
public Map<String, Object> getServerAddress() {
	return this._serverAddress;
}

/**
 * With the "_" prefix stripped, Lombok names the setter setApiport, and chain = true makes it
 * return this, e.g. new RegistrarConfig().setApiport(8080).setRealm("*").
 */
@Accessors(prefix = "_", chain = true)
 @Setter
private Integer _apiport;
@Accessors(prefix = "_", chain = true)
 @Setter
private String _localTransport;
@Accessors(prefix = "_", chain = true)
 @Setter
private Integer _maxAttemptsToRegister;
@Accessors(prefix = "_", chain = true)
 @Setter
private String _realm;
@Accessors(prefix = "_", chain = true)
 @Setter
private String _pw;
@Accessors(prefix = "_", chain = true)
 @Setter
private String _login;
@Accessors(prefix = "_", chain = true)
 @Setter
private String _scheme;
@Accessors(prefix = "_", chain = true)
 @Setter
private Boolean _sipTrunk;
@Accessors(prefix = "_", chain = true)
 @Setter
private String _vendor;
/**
 * Stored as a map so it can be returned by toMap and accepted by the map constructor without
 * conversion.
 */
@Accessors(prefix = "_", chain = true)
 @Setter
private Map<String, Object> _serverAddress;


/**
 * Adds to the map returned by the parent, so the result holds the parent's entries plus these ten.
 * Null fields are still put, so their keys are present with null values.
 */
@Override
public Map<String, Object> toMap() {
    Map<String, Object> map = super.toMap();
map.put(ATTR_APIPORT, this._apiport);
    map.put(ATTR_LOCALTRANSPORT, this._localTransport);
    map.put(ATTR_MAXATTEMPTSTOREGISTER, this._maxAttemptsToRegister);
    map.put(ATTR_REALM, this._realm);
    map.put(ATTR_PW, this._pw);
    map.put(ATTR_LOGIN, this._login);
    map.put(ATTR_SCHEME, this._scheme);
    map.put(ATTR_SIPTRUNK, this._sipTrunk);
    map.put(ATTR_VENDOR, this._vendor);
    map.put(ATTR_SERVERADDRESS, this._serverAddress);
            return map;
}

    /**
     * Used by the Lombok-generated equals, which also compares the parent's fields, so that an
     * instance equals only other RegistrarConfig objects, including subclasses that do not
     * override canEqual.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof RegistrarConfig;
    }

}
