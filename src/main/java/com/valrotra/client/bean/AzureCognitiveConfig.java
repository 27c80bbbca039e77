/*
 * Extends LinguisticConfig with speech and translator settings: two regions, two license keys, a
 * translator base address and a profanity flag. Values enter through the copy constructor or the
 * map constructor, which coerces each key with its static AttributeType, and they leave through
 * toMap under the same keys. The static block creates the per-field types, then the object TYPE
 * whose coerce turns maps into instances, then the TypeDefinition describing the six attributes as
 * an enhancement of LinguisticConfig. The three static views (the ATTR_ keys, TYPE's attribute map
 * and the definition's attribute names) have to stay in agreement by hand.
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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality and hash code include LinguisticConfig's state. Accessors drop the underscore, giving
 * getSpeechRegion and setSpeechRegion, and each setter returns this for chaining.
 */
@EqualsAndHashCode(callSuper= true)
@ToString(callSuper= true)
@Accessors(prefix = "_", chain = true)
public class AzureCognitiveConfig extends LinguisticConfig implements Mappable {
   /**
    * These keys are used by the map constructor and toMap; TYPE and the definition repeat the same
    * names as literals, so all three must change together.
    */
   public static final String ATTR_PROFANITY = "profanity";
   public static final String ATTR_SPEECHLICENSEKEY = "speechLicenseKey";
   public static final String ATTR_SPEECHREGION = "speechRegion";
   public static final String ATTR_TRANSLATORBASEURL = "translatorBaseUrl";
   public static final String ATTR_TRANSLATORLICENSEKEY = "translatorLicenseKey";
   public static final String ATTR_TRANSLATORREGION = "translatorRegion";
   public static final String NAME = "AzureCognitiveConfig";
   public static final AttributeType TYPE_SPEECHREGION;
   public static final AttributeType TYPE_SPEECHLICENSEKEY;
   public static final AttributeType TYPE_TRANSLATORREGION;
   public static final AttributeType TYPE_TRANSLATORLICENSEKEY;
   public static final AttributeType TYPE_TRANSLATORBASEURL;
   public static final AttributeType TYPE_PROFANITY;
   public static final AttributeType.ObjectType TYPE;
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;
   public static final TypeDefinition DEFINITION;
   private @Getter @Setter String _speechRegion;
   private @Getter @Setter String _speechLicenseKey;
   private @Getter @Setter String _translatorRegion;
   private @Getter @Setter String _translatorLicenseKey;
   private @Getter @Setter String _translatorBaseUrl;
   /**
    * This field is a Boolean object rather than a primitive boolean, so an instance built without
    * the key or left unset reports null rather than false.
    */
   private @Getter @Setter Boolean _profanity;

   public AzureCognitiveConfig() {
   }

   /**
    * After the parent copies its part, each field reference is taken over as is; the values are
    * immutable Strings and a Boolean, so the two instances stay independent.
    */
   public AzureCognitiveConfig(AzureCognitiveConfig copy) {
      super(copy);
      _speechRegion = copy._speechRegion;
      _speechLicenseKey = copy._speechLicenseKey;
      _translatorRegion = copy._translatorRegion;
      _translatorLicenseKey = copy._translatorLicenseKey;
      _translatorBaseUrl = copy._translatorBaseUrl;
      _profanity = copy._profanity;
   }

   /**
    * The declared definition defaults, such as "false" for profanity, are not read here: each
    * field is only what coerce returns for map.get, which is null input when the key is absent.
    * The casts rely on coerce returning String for "string" types and Boolean for the "boolean"
    * type.
    */
   public AzureCognitiveConfig(Map<String, Object> map) {
      super(map);
      this._speechRegion = (String) TYPE_SPEECHREGION.coerce(map.get(ATTR_SPEECHREGION));
      this._speechLicenseKey = (String) TYPE_SPEECHLICENSEKEY.coerce(map.get(ATTR_SPEECHLICENSEKEY));
      this._translatorRegion = (String) TYPE_TRANSLATORREGION.coerce(map.get(ATTR_TRANSLATORREGION));
      this._translatorLicenseKey = (String) TYPE_TRANSLATORLICENSEKEY.coerce(map.get(ATTR_TRANSLATORLICENSEKEY));
      this._translatorBaseUrl = (String) TYPE_TRANSLATORBASEURL.coerce(map.get(ATTR_TRANSLATORBASEURL));
      this._profanity = (Boolean) TYPE_PROFANITY.coerce(map.get(ATTR_PROFANITY));
   }

   /**
    * The six keys are put into the map returned by the parent and that same map is returned, so a
    * parent entry with one of these names is replaced.
    */
   public Map<String, Object> toMap() {
      Map<String, Object> map = super.toMap();
      map.put(ATTR_SPEECHREGION, this._speechRegion);
      map.put(ATTR_SPEECHLICENSEKEY, this._speechLicenseKey);
      map.put(ATTR_TRANSLATORREGION, this._translatorRegion);
      map.put(ATTR_TRANSLATORLICENSEKEY, this._translatorLicenseKey);
      map.put(ATTR_TRANSLATORBASEURL, this._translatorBaseUrl);
      map.put(ATTR_PROFANITY, this._profanity);
      return map;
   }

   static {
      // Each type has to be assigned before TYPE is created, since TYPE's initializer reads all
      // six, and a null would make the ImmutableMap builder throw.
      TYPE_SPEECHREGION = AttributeTypes.parse("string");
      TYPE_SPEECHLICENSEKEY = AttributeTypes.parse("string");
      TYPE_TRANSLATORREGION = AttributeTypes.parse("string");
      TYPE_TRANSLATORLICENSEKEY = AttributeTypes.parse("string");
      TYPE_TRANSLATORBASEURL = AttributeTypes.parse("string");
      // profanity is the only attribute here parsed as "boolean", which matches its Boolean field
      // and cast.
      TYPE_PROFANITY = AttributeTypes.parse("boolean");
      TYPE = new AttributeType.ObjectType() {
         private final Map<String, AttributeType> attributes;

         {
            // Parent attributes come first, followed by the six new names; build() throws on a
            // name the parent already defines, and that would stop this class from initializing.
            this.attributes = ImmutableMap.<String, AttributeType>builder().putAll(LinguisticConfig.TYPE.getAttributes()).put("speechRegion", AzureCognitiveConfig.TYPE_SPEECHREGION).put("speechLicenseKey", AzureCognitiveConfig.TYPE_SPEECHLICENSEKEY).put("translatorRegion", AzureCognitiveConfig.TYPE_TRANSLATORREGION).put("translatorLicenseKey", AzureCognitiveConfig.TYPE_TRANSLATORLICENSEKEY).put("translatorBaseUrl", AzureCognitiveConfig.TYPE_TRANSLATORBASEURL).put("profanity", AzureCognitiveConfig.TYPE_PROFANITY).build();
         }

         public RawType getRawType() {
            return RawType.OBJECT;
         }

         public Type getJavaType() {
            return AzureCognitiveConfig.class;
         }

         // For example, a Map holding profanity true and speechRegion "x" becomes a new instance
         // with those values and the other four fields coerced from null. An existing
         // AzureCognitiveConfig is returned as the same reference, not copied, and any other type
         // throws IllegalArgumentException.
         public Object coerce(Object object) {
            if (object == null) {
               return null;
            } else if (object instanceof AzureCognitiveConfig) {
               return object;
            } else if (object instanceof Map) {
               return new AzureCognitiveConfig((Map) object);
            } else {
               throw new IllegalArgumentException("Can't coerce " + object + " to AzureCognitiveConfig");
            }
         }

         public boolean isObject() {
            return true;
         }

         public AttributeType.ObjectType asObject() {
            return this;
         }

         public boolean isEnum() {
            return false;
         }

         // Since isEnum and isCollection report false, these accessors return null, so callers
         // must check the is- method before using them.
         public AttributeType.EnumType asEnum() {
            return null;
         }

         public boolean isCollection() {
            return false;
         }

         public AttributeType.CollectionType asCollection() {
            return null;
         }

         public boolean isPrimitive() {
            return false;
         }

         public Map<String, AttributeType> getAttributes() {
            return this.attributes;
         }

         public String getRepresentation() {
            return AzureCognitiveConfig.NAME;
         }
      };
      // The definition builder starts from LinguisticConfig's builder and takes this class's name
      // and the enhances link to LinguisticConfig. The six attributes are then added, and their
      // names must match the ATTR_ keys.
      DEFINITION_BUILDER = LinguisticConfig.DEFINITION_BUILDER
            .withName(AzureCognitiveConfig.NAME)
            .withDescription("A description of azure cognitive config.")
            .withVersion("1.0")
            .withEnhances("LinguisticConfig")
            .addAttribute(Definitions.attributeBuilder()
                  .withName("speechRegion")
                  .withDescription("Speech Azure region code. Ex: useast.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
                  .withName("speechLicenseKey")
                  .withDescription("Speech Azure license code for.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
                  .withName("translatorRegion")
                  .withDescription("Translator Azure region code. Ex: useast")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
                  .withName("translatorLicenseKey")
                  .withDescription("Translator Azure license code.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("")
                  .withUnit("")
                  .build())
            .addAttribute(Definitions.attributeBuilder()
                  .withName("translatorBaseUrl")
                  .withDescription("The location of the translation service.")
                  .withType("string")
                  .withMin("")
                  .withMax("")
                  .withDefaultValue("https://api.cognitive.microsofttranslator.com/translate?api-version&#x3D;3.0")
                  .withUnit("")
                  .build())
                  .addAttribute(Definitions.attributeBuilder()
                          .withName("profanity")
                          .withDescription("When true, profane speech will be transcribed and translated. When false, it will be redacted.")
                          .withType("boolean")
                          .optional()
                          .withMin("")
                          .withMax("")
                          .withDefaultValue("false")
                          .withUnit("")
                          .build());
      // This is built only after the last attribute has been added. Though indented deeper, the
      // profanity addAttribute call continues the same chain, and it is the only attribute marked
      // optional, with a declared default of "false".
      DEFINITION = DEFINITION_BUILDER.build();
   }

}
