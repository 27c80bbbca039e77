/*
 * Holds a configuration bean that extends AzureCognitiveConfig with four string settings, two
 * hosts and two endpoints. It exposes a runtime attribute type (TYPE) and a schema definition
 * (DEFINITION), both built on the parent's. A Map becomes an instance through TYPE.coerce and the
 * Map constructor, which parses each value with its TYPE_* string parser, and toMap turns an
 * instance back into a Map that adds these four keys after the parent's entries. Equality and
 * hashing cover the parent's state plus all four strings, and the statics depend on their
 * declaration order.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Map;

@SuppressWarnings("all")
public class AzurePrivateCognitiveConfig extends AzureCognitiveConfig implements Mappable {
    /**
     * Static Fields
     */
    public static final String NAME = "AzurePrivateCognitiveConfig";
    /**
     * These keys are shared by the attribute map, the definition builder, the Map constructor and
     * toMap. The host and endpoint pairs differ only in suffix, and all four values are plain
     * strings, so swapping two keys would mix up values without any error.
     */
    public static final String ATTR_TEXTTOSPEECHHOST = "textToSpeechHost";
    public static final String ATTR_SPEECHTOTEXTHOST = "speechToTextHost";
    public static final String ATTR_TEXTTOSPEECHENDPOINT = "textToSpeechEndpoint";
    public static final String ATTR_SPEECHTOTEXTENDPOINT = "speechToTextEndpoint";

    /**
     * Type Instances
     */
    public static final AttributeType TYPE_TEXTTOSPEECHHOST = AttributeTypes.parse("string");
    /**
     * These are four parsers of the same "string" type, one per key. They sit above TYPE because
     * its attribute map reads them during static initialization, and a null value there would make
     * the ImmutableMap builder throw.
     */
    public static final AttributeType TYPE_SPEECHTOTEXTHOST = AttributeTypes.parse("string");
    public static final AttributeType TYPE_TEXTTOSPEECHENDPOINT = AttributeTypes.parse("string");
    public static final AttributeType TYPE_SPEECHTOTEXTENDPOINT = AttributeTypes.parse("string");

    /**
     * Type Implementation
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {

        // Parent attributes from AzureCognitiveConfig.TYPE come first, then these four. A key that
        // repeats a parent key makes build() throw IllegalArgumentException, and the class then
        // fails to initialize.
        private final Map<String, AttributeType> attributes = ImmutableMap
            .<String, AttributeType>builder()
            .putAll(AzureCognitiveConfig.TYPE.getAttributes())
            .put(ATTR_TEXTTOSPEECHHOST, TYPE_TEXTTOSPEECHHOST)
            .put(ATTR_SPEECHTOTEXTHOST, TYPE_SPEECHTOTEXTHOST)
            .put(ATTR_TEXTTOSPEECHENDPOINT, TYPE_TEXTTOSPEECHENDPOINT)
            .put(ATTR_SPEECHTOTEXTENDPOINT, TYPE_SPEECHTOTEXTENDPOINT)
            .build();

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

        @Override
        public Object coerce(Object object) {
            // Null input yields null, not an empty instance.
            if (object == null) {
                return null;
            }
            // An instance of this class or any subclass is returned unchanged, so the caller
            // receives the same object.
            if (object instanceof AzurePrivateCognitiveConfig) {
                return object;
            }
            // Map input goes through the Map constructor, which also lets the parent read its own
            // keys from the same map.
            if (object instanceof Map) {
                return new AzurePrivateCognitiveConfig((Map<String, Object>) object);
            }
            // Any other input, such as a String, throws IllegalArgumentException naming
            // AzurePrivateCognitiveConfig as the target.
            throw new IllegalArgumentException("Can't coerce " + object + " to " + getRepresentation());
        }

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
        }

        @Override
        public Type getJavaType() {
            return AzurePrivateCognitiveConfig.class;
        }

        @Override
        public AttributeType.RawType getRawType() {
            return AttributeType.RawType.OBJECT;
        }

        @Override
        public String getRepresentation() {
            return NAME;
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
     * Builder and Definition
     */
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = AzureCognitiveConfig.DEFINITION_BUILDER
        .withName(NAME)
        .withDescription("A description of azure cognitive config.")
        .withVersion("1.0")
        .withEnhances("AzureCognitiveConfig")
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_TEXTTOSPEECHHOST)
            .withDescription("Text to speech host.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_SPEECHTOTEXTHOST)
            .withDescription("Speech to text host.")
            .withType("string")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_TEXTTOSPEECHENDPOINT)
            .withDescription("Text to speech host endpoint.")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("https://eastus.tts.speech.microsoft.com/cognitiveservices")
            .withUnit("")
            .build())
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_SPEECHTOTEXTENDPOINT)
            .withDescription("Speech to text endpoint.")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("https://eastus.stt.speech.microsoft.com/speech/recognition/conversation/cognitiveservices/v1")
            .withUnit("")
            .build());

    /**
     * DEFINITION is built once at class initialization. The two host attributes are optional with
     * an empty default, while the two endpoint attributes are not marked optional and carry
     * defaults in the definition. The constructors here never fill in those defaults, so an
     * instance built from a Map lacking those keys holds whatever TYPE_*.coerce returns for null.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * Instance Fields
     */
    private String _textToSpeechHost;
    /**
     * Each field stays null until a constructor or setter sets it, and nothing here checks that a
     * host or endpoint is well formed.
     */
    private String _speechToTextHost;
    private String _textToSpeechEndpoint;
    private String _speechToTextEndpoint;

    /**
     * Constructors
     */
    public AzurePrivateCognitiveConfig() {
    }

    /**
     * Copies the parent's state first, then the four string references. Java strings are
     * immutable, so for these fields the copy cannot be changed through the original.
     */
    public AzurePrivateCognitiveConfig(AzurePrivateCognitiveConfig toClone) {
        super(toClone);

        this._textToSpeechHost = toClone._textToSpeechHost;
        this._speechToTextHost = toClone._speechToTextHost;
        this._textToSpeechEndpoint = toClone._textToSpeechEndpoint;
        this._speechToTextEndpoint = toClone._speechToTextEndpoint;
    }

    /**
     * super(valueMap) must run first under Java rules and fills the parent's fields from the same
     * map. Each of the four keys is then parsed as a string and cast, so a parser result that is
     * not a String would raise ClassCastException.
     */
    public AzurePrivateCognitiveConfig(Map<String, Object> valueMap) {
        super(valueMap);

        this._textToSpeechHost = (String) TYPE_TEXTTOSPEECHHOST.coerce(valueMap.get(ATTR_TEXTTOSPEECHHOST));
        this._speechToTextHost = (String) TYPE_SPEECHTOTEXTHOST.coerce(valueMap.get(ATTR_SPEECHTOTEXTHOST));
        this._textToSpeechEndpoint = (String) TYPE_TEXTTOSPEECHENDPOINT.coerce(valueMap.get(ATTR_TEXTTOSPEECHENDPOINT));
        this._speechToTextEndpoint = (String) TYPE_SPEECHTOTEXTENDPOINT.coerce(valueMap.get(ATTR_SPEECHTOTEXTENDPOINT));
    }

    /**
     * Returns true for this class and its subclasses. equals calls it on the other object, so a
     * subclass that narrows canEqual is never equal to a plain instance in either direction.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof AzurePrivateCognitiveConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AzurePrivateCognitiveConfig)) return false;
        AzurePrivateCognitiveConfig other = (AzurePrivateCognitiveConfig) o;
        if (!other.canEqual((Object) this)) return false;
        // Parent equality is checked first, then the four strings in declaration order, stopping
        // at the first mismatch. A null field matches only another null.
        if (!super.equals(o)) return false;
        Object this$_textToSpeechHost = this._textToSpeechHost;
        Object other$_textToSpeechHost = other._textToSpeechHost;
        if (this$_textToSpeechHost == null ? other$_textToSpeechHost != null : !this$_textToSpeechHost.equals(other$_textToSpeechHost))
            return false;
        Object this$_speechToTextHost = this._speechToTextHost;
        Object other$_speechToTextHost = other._speechToTextHost;
        if (this$_speechToTextHost == null ? other$_speechToTextHost != null : !this$_speechToTextHost.equals(other$_speechToTextHost))
            return false;
        Object this$_textToSpeechEndpoint = this._textToSpeechEndpoint;
        Object other$_textToSpeechEndpoint = other._textToSpeechEndpoint;
        if (this$_textToSpeechEndpoint == null ? other$_textToSpeechEndpoint != null : !this$_textToSpeechEndpoint.equals(other$_textToSpeechEndpoint))
            return false;
        Object this$_speechToTextEndpoint = this._speechToTextEndpoint;
        Object other$_speechToTextEndpoint = other._speechToTextEndpoint;
        if (this$_speechToTextEndpoint == null ? other$_speechToTextEndpoint != null : !this$_speechToTextEndpoint.equals(other$_speechToTextEndpoint))
            return false;
        return true;
    }

    public String getSpeechToTextEndpoint() {
        return this._speechToTextEndpoint;
    }

    public String getSpeechToTextHost() {
        return this._speechToTextHost;
    }

    public String getTextToSpeechEndpoint() {
        return this._textToSpeechEndpoint;
    }

    public String getTextToSpeechHost() {
        return this._textToSpeechHost;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as equals over the same fields: result = result*59 + hash, with 43
        // for null. For example, a parent hash of 0 and a null _textToSpeechHost gives 0*59+43 =
        // 43 before the other three fields are folded in.
        int PRIME = 59;
        int result = super.hashCode();
        Object $_textToSpeechHost = this._textToSpeechHost;
        result = result * PRIME + ($_textToSpeechHost == null ? 43 : $_textToSpeechHost.hashCode());
        Object $_speechToTextHost = this._speechToTextHost;
        result = result * PRIME + ($_speechToTextHost == null ? 43 : $_speechToTextHost.hashCode());
        Object $_textToSpeechEndpoint = this._textToSpeechEndpoint;
        result = result * PRIME + ($_textToSpeechEndpoint == null ? 43 : $_textToSpeechEndpoint.hashCode());
        Object $_speechToTextEndpoint = this._speechToTextEndpoint;
        result = result * PRIME + ($_speechToTextEndpoint == null ? 43 : $_speechToTextEndpoint.hashCode());
        return result;
    }

    /**
     * Setters assign directly and return this for chaining. Passing null clears the value, and
     * toMap then puts null for that key.
     */
    public AzurePrivateCognitiveConfig setSpeechToTextEndpoint(String val) {
        this._speechToTextEndpoint = val;
        return this;
    }

    public AzurePrivateCognitiveConfig setSpeechToTextHost(String val) {
        this._speechToTextHost = val;
        return this;
    }

    public AzurePrivateCognitiveConfig setTextToSpeechEndpoint(String val) {
        this._textToSpeechEndpoint = val;
        return this;
    }

    public AzurePrivateCognitiveConfig setTextToSpeechHost(String val) {
        this._textToSpeechHost = val;
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        // Parent entries go in first, then these four keys. Because put replaces, a parent entry
        // with the same key would be overwritten here.
        Map<String, Object> map = super.toMap();
        map.put(ATTR_TEXTTOSPEECHHOST, this._textToSpeechHost);
        map.put(ATTR_SPEECHTOTEXTHOST, this._speechToTextHost);
        map.put(ATTR_TEXTTOSPEECHENDPOINT, this._textToSpeechEndpoint);
        map.put(ATTR_SPEECHTOTEXTENDPOINT, this._speechToTextEndpoint);
        return map;
    }

    @Override
    public String toString() {
        // Nests the parent's toString after super=, then prints the four fields, with null fields
        // shown as null.
        return "AzurePrivateCognitiveConfig(super=" + super.toString() + ", _textToSpeechHost=" + this._textToSpeechHost + ", _speechToTextHost=" + this._speechToTextHost + ", _textToSpeechEndpoint=" + this._textToSpeechEndpoint + ", _speechToTextEndpoint=" + this._speechToTextEndpoint + ")";
    }
}
