/*
 * Holds a configuration bean that extends LinguisticConfig with two language-keyed endpoint maps,
 * one translation endpoint string and a profanity flag, and publishes both a runtime attribute
 * type (TYPE) and a schema definition (DEFINITION) for it. TYPE.coerce turns a Map into an
 * instance through the Map constructor, which pushes each raw value through the matching TYPE_*
 * parser. toMap produces the reverse Map, adding these four keys to the parent's entries. The
 * statics depend on declaration order: attribute names and TYPE_* parsers first, then TYPE, then
 * the builder and DEFINITION.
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
public class AzureCognitiveContainersConfig extends LinguisticConfig implements Mappable {
    /**
     * The ATTR_* keys are shared by TYPE's attribute map, the definition builder, the Map
     * constructor and toMap, so renaming one changes the key used in all four places at once.
     */
    public static final String ATTR_PROFANITY = "profanity";

    /**
     * Static Fields
     */
    public static final String ATTR_SPEECHENDPOINTS = "speechEndPoints";

    public static final String NAME = "AzureCognitiveContainersConfig";
    public static final String ATTR_TRANSCRIPTIONENDPOINTS = "transcriptionEndPoints";
    public static final String ATTR_TRANSLATIONENDPOINT = "translationEndPoint";

    /**
     * Type Instances
     */
    public static final AttributeType TYPE_SPEECHENDPOINTS = AttributeTypes.parse("map<string>");

    /**
     * These parsers are read by TYPE's attribute map and by the Map constructor. They must stay
     * declared above TYPE, because static fields initialize top to bottom and a null value here
     * would make ImmutableMap's builder throw a NullPointerException during class initialization.
     */
    public static final AttributeType TYPE_TRANSCRIPTIONENDPOINTS = AttributeTypes.parse("map<string>");
    public static final AttributeType TYPE_TRANSLATIONENDPOINT = AttributeTypes.parse("string");
    public static final AttributeType TYPE_PROFANITY = AttributeTypes.parse("boolean");

    /**
     * Type Implementation
     */
    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {

        // Combines the parent's attributes with this class's four. ImmutableMap.Builder.build()
        // throws IllegalArgumentException on a repeated key, so reusing a name already defined in
        // LinguisticConfig.TYPE would make this class fail to initialize. The superclass is
        // initialized before this class, so LinguisticConfig.TYPE is already set here.
        private final Map<String, AttributeType> attributes = ImmutableMap
            .<String, AttributeType>builder()
            .putAll(LinguisticConfig.TYPE.getAttributes())
            .put(ATTR_SPEECHENDPOINTS, TYPE_SPEECHENDPOINTS)
            .put(ATTR_TRANSCRIPTIONENDPOINTS, TYPE_TRANSCRIPTIONENDPOINTS)
            .put(ATTR_TRANSLATIONENDPOINT, TYPE_TRANSLATIONENDPOINT)
            .put(ATTR_PROFANITY, TYPE_PROFANITY)
            .build();

        // asCollection and asEnum return null because this type answers only as an object,
        // consistent with isCollection and isEnum returning false.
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
            // Null input yields null, not an empty config.
            if (object == null) {
                return null;
            }
            // An existing instance is returned itself, not copied, so later setter calls on it are
            // seen by every holder of that reference.
            if (object instanceof AzureCognitiveContainersConfig) {
                return object;
            }
            // A Map is handed to the Map constructor. Its keys are not checked against
            // getAttributes, so keys this class does not know are simply never read by its
            // constructor.
            if (object instanceof Map) {
                return new AzureCognitiveContainersConfig((Map<String, Object>) object);
            }
            // Any other input fails; for example, coerce(42) throws with the message "Can't coerce
            // 42 to AzureCognitiveContainersConfig".
            throw new IllegalArgumentException("Can't coerce " + object + " to " + getRepresentation());
        }

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
        }

        @Override
        public Type getJavaType() {
            return AzureCognitiveContainersConfig.class;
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

        // isObject, getRawType returning OBJECT and asObject returning this must agree, since
        // together they describe this type as an object.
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
    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = LinguisticConfig.DEFINITION_BUILDER
        .withName(NAME)
        .withDescription("A description of azure cognitive service - containers configuration.")
        .withVersion("1.0")
        .withEnhances("LinguisticConfig")
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_SPEECHENDPOINTS)
            .withDescription(
                "A map of language to end points for speech configuration.  i.e &lt;en_US,http://192.168.0.66:7003&gt;")
            .withType("map<string>")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_TRANSCRIPTIONENDPOINTS)
            .withDescription(
                "A map of language to end points for transcription configuration.  i.e &lt;en_US,http://192.168.0.66:6003&gt;")
            .withType("map<string>")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_TRANSLATIONENDPOINT)
            .withDescription("A single URI for the translation configuration")
            .withType("string")
            .withMin("")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build())
        .addAttribute(Definitions
            .attributeBuilder()
            .withName(ATTR_PROFANITY)
            .withDescription("When true, profane speech will be transcribed and translated. When false, it will be redacted.")
            .withType("boolean")
            .optional()
            .withMin("")
            .withMax("")
            .withDefaultValue("false")
            .withUnit("")
            .build());

    /**
     * DEFINITION is built once, when the class initializes, from the chained builder above. Of the
     * four attributes, only profanity is marked optional, and it carries the default "false";
     * nothing in this class applies that default to _profanity.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

    /**
     * Instance Fields
     */
    private Map<String, String> _speechEndPoints;

    /**
     * These fields mirror the four ATTR_* keys. Any of them may be null, and the two maps keep
     * whatever instance was set or coerced, with no defensive copy.
     */
    private Map<String, String> _transcriptionEndPoints;
    private String _translationEndPoint;
    private Boolean _profanity;

    /**
     * Constructors
     */
    public AzureCognitiveContainersConfig() {
    }

    /**
     * This is a shallow copy. The parent copy constructor runs first, then the two maps are shared
     * by reference with toClone, so a put on one config's endpoint map shows in the other.
     */
    public AzureCognitiveContainersConfig(AzureCognitiveContainersConfig toClone) {
        super(toClone);

        this._speechEndPoints = toClone._speechEndPoints;
        this._transcriptionEndPoints = toClone._transcriptionEndPoints;
        this._translationEndPoint = toClone._translationEndPoint;
        this._profanity = toClone._profanity;
    }

    /**
     * Fills the parent's fields via super(valueMap), then runs each of this class's raw values
     * through its TYPE_* parser. The Map<String, String> casts are unchecked for element types, so
     * a value of the wrong element type surfaces only when it is read.
     */
    public AzureCognitiveContainersConfig(Map<String, Object> valueMap) {
        super(valueMap);

        this._speechEndPoints = (Map<String, String>) TYPE_SPEECHENDPOINTS.coerce(valueMap.get(ATTR_SPEECHENDPOINTS));
        this._transcriptionEndPoints = (Map<String, String>) TYPE_TRANSCRIPTIONENDPOINTS.coerce(valueMap.get(ATTR_TRANSCRIPTIONENDPOINTS));
        this._translationEndPoint = (String) TYPE_TRANSLATIONENDPOINT.coerce(valueMap.get(ATTR_TRANSLATIONENDPOINT));
        this._profanity = (Boolean) TYPE_PROFANITY.coerce(valueMap.get(ATTR_PROFANITY));
    }

    /**
     * canEqual keeps equals symmetric. equals asks the other object's canEqual, so a subclass that
     * narrows canEqual to its own type makes the comparison false in both directions.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof AzureCognitiveContainersConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AzureCognitiveContainersConfig)) return false;
        AzureCognitiveContainersConfig other = (AzureCognitiveContainersConfig) o;
        if (!other.canEqual((Object) this)) return false;
        // Parent fields are compared before the four fields here. Each field matches when both
        // sides are null or equals() holds, so the endpoint maps match by content, not identity.
        if (!super.equals(o)) return false;
        Object this$_profanity = this._profanity;
        Object other$_profanity = other._profanity;
        if (this$_profanity == null ? other$_profanity != null : !this$_profanity.equals(other$_profanity)) return false;
        Object this$_speechEndPoints = this._speechEndPoints;
        Object other$_speechEndPoints = other._speechEndPoints;
        if (this$_speechEndPoints == null ? other$_speechEndPoints != null : !this$_speechEndPoints.equals(other$_speechEndPoints))
            return false;
        Object this$_transcriptionEndPoints = this._transcriptionEndPoints;
        Object other$_transcriptionEndPoints = other._transcriptionEndPoints;
        if (this$_transcriptionEndPoints == null ? other$_transcriptionEndPoints != null : !this$_transcriptionEndPoints.equals(other$_transcriptionEndPoints))
            return false;
        Object this$_translationEndPoint = this._translationEndPoint;
        Object other$_translationEndPoint = other._translationEndPoint;
        if (this$_translationEndPoint == null ? other$_translationEndPoint != null : !this$_translationEndPoint.equals(other$_translationEndPoint))
            return false;
        return true;
    }

    public Boolean getProfanity() {
        return this._profanity;
    }

    public Map<String, String> getSpeechEndPoints() {
        return this._speechEndPoints;
    }

    public Map<String, String> getTranscriptionEndPoints() {
        return this._transcriptionEndPoints;
    }

    public String getTranslationEndPoint() {
        return this._translationEndPoint;
    }

    /**
     * Starts from the parent hash, then for each field multiplies by 59 and adds the field's hash,
     * or 43 when it is null. For example, with super.hashCode() of 1 and _profanity null, the
     * first step gives 1*59+43 = 102. It uses the same fields as equals, so equal configs hash
     * alike.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        Object $_profanity = this._profanity;
        result = result * PRIME + ($_profanity == null ? 43 : $_profanity.hashCode());
        Object $_speechEndPoints = this._speechEndPoints;
        result = result * PRIME + ($_speechEndPoints == null ? 43 : $_speechEndPoints.hashCode());
        Object $_transcriptionEndPoints = this._transcriptionEndPoints;
        result = result * PRIME + ($_transcriptionEndPoints == null ? 43 : $_transcriptionEndPoints.hashCode());
        Object $_translationEndPoint = this._translationEndPoint;
        result = result * PRIME + ($_translationEndPoint == null ? 43 : $_translationEndPoint.hashCode());
        return result;
    }

    /**
     * Setters store the given reference without validation or copying and return this, so calls
     * can be chained, e.g. new
     * AzureCognitiveContainersConfig().setProfanity(true).setTranslationEndPoint(x).
     */
    public AzureCognitiveContainersConfig setProfanity(Boolean val) {
        this._profanity = val;
        return this;
    }

    public AzureCognitiveContainersConfig setSpeechEndPoints(Map<String, String> val) {
        this._speechEndPoints = val;
        return this;
    }

    public AzureCognitiveContainersConfig setTranscriptionEndPoints(Map<String, String> val) {
        this._transcriptionEndPoints = val;
        return this;
    }

    public AzureCognitiveContainersConfig setTranslationEndPoint(String val) {
        this._translationEndPoint = val;
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        // The parent's entries are written first, so these four keys go on top and replace any
        // same-named parent entry. Fields are passed to put even when null, and the maps are
        // placed by reference, so the result can feed straight back into the Map constructor.
        Map<String, Object> map = super.toMap();
        map.put(ATTR_SPEECHENDPOINTS, this._speechEndPoints);
        map.put(ATTR_TRANSCRIPTIONENDPOINTS, this._transcriptionEndPoints);
        map.put(ATTR_TRANSLATIONENDPOINT, this._translationEndPoint);
        map.put(ATTR_PROFANITY, this._profanity);
        return map;
    }

    @Override
    public String toString() {
        // Nests the parent's toString after super=, then prints the four fields; the maps render
        // through their own toString.
        return "AzureCognitiveContainersConfig(super=" + super.toString() + ", _speechEndPoints=" + this._speechEndPoints + ", _transcriptionEndPoints=" + this._transcriptionEndPoints + ", _translationEndPoint=" + this._translationEndPoint + ", _profanity=" + this._profanity + ")";
    }
}
