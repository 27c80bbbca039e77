/*
 * Declares the linguistics service contract: a ServiceDefinition, built once when the interface
 * loads, that describes one event, lx:ContentTranslated, with five parameters. It also declares a
 * ClientEvent subclass that reads those parameters back as typed values. The definition and the
 * event class repeat the same names and type strings, so the ATTR_ and TYPE_ constants must stay
 * in step with the parameter builders.
 */
package com.valrotra.client.service;

import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.ServiceDefinition;
import com.valrotra.client.ClientEvent;

import java.util.HashMap;
import java.util.Map;

public interface LinguisticsService extends Service {
   /**
    * LinguisticsServiceImpl uses this to build the service address; the definition below repeats
    * "lx" as a literal, so both must change together.
    */
   public static final String NAMESPACE = "lx";
   /**
    * LinguisticsServiceImpl.getName returns this; it must match the withName literal in
    * DEFINITION.
    */
   public static final String NAME = "LinguisticsService";

   /**
    * Interface fields are static, so this builder chain runs once on first use of the interface;
    * the single addEvent call means the definition lists exactly one event and no methods.
    */
   public static final ServiceDefinition DEFINITION = Definitions
         .serviceBuilder()
         .withName("LinguisticsService")
         .withNamespace("lx")
         .withDescription("Service APIs for language translations.")
         .withVersion("1.0")
         .addEvent(Definitions
               .eventBuilder()
               .withName("lx:ContentTranslated")
               .addParameter(
                     Definitions
                           .parameterBuilder()
                           .withName(
                                 "translationId")
                           .withDescription(
                                 "The translationId passed in as a parameter by 'lx:Translate'")
                           .withType("string")
                           .build())
               .addParameter(
                     Definitions
                           .parameterBuilder()
                           .withName(
                                 "translationSuccess")
                           .withDescription(
                                 "true if it is successfully translated and translatedContent will contain the translated content.  If false, translatedContent will be null.")
                           .withType("boolean")
                           .build()
               )
               .addParameter(
                     Definitions
                           .parameterBuilder()
                           .withName("sourceContent")
                           .withDescription(
                                 "The source text content and language")
                           .withType("TranscriptionDescriptor")
                           .build())
               .addParameter(
                     Definitions
                           .parameterBuilder()
                           .withName(
                                 "translatedContent")
                           .withDescription(
                                 "The translated text content and language")
                           .withType("TranscriptionDescriptor")
                           .build())
               .addParameter(
                     Definitions
                           .parameterBuilder()
                           .withName("errorMessage")
                           .withDescription(
                                 "An error message if the translation failed")
                           .withType("string")
                           .build())
                           .build()

   		)
         .build();




   /**
    * Gives a typed view of an lx:ContentTranslated event: each getter reads the attribute map by
    * an ATTR_ key and casts it to the Java type matching the TYPE_ constant of the same suffix.
    */
   public static class ContentTranslatedEvent extends ClientEvent {
      public static final String NAME = "lx:ContentTranslated";
      public static final String ATTR_TRANSLATIONID = "translationId";
      public static final com.valrotra.capability.definition.AttributeType TYPE_TRANSLATIONID =
            com.valrotra.capability.definition.AttributeTypes.parse("string");
      public static final String ATTR_TRANSLATIONSUCCESS = "translationSuccess";
      public static final com.valrotra.capability.definition.AttributeType TYPE_TRANSLATIONSUCCESS =
      	      com.valrotra.capability.definition.AttributeTypes.parse("boolean");
      public static final String ATTR_SOURCECONTENT = "sourceContent";
      public static final com.valrotra.capability.definition.AttributeType TYPE_SOURCECONTENT =
            com.valrotra.capability.definition.AttributeTypes.parse("TranscriptionDescriptor");
      public static final String ATTR_TRANSLATEDCONTENT = "translatedContent";
      public static final com.valrotra.capability.definition.AttributeType TYPE_TRANSLATEDCONTENT =
            com.valrotra.capability.definition.AttributeTypes.parse("TranscriptionDescriptor");
      public static final String ATTR_ERRORMESSAGE = "errorMessage";
      public static final com.valrotra.capability.definition.AttributeType TYPE_ERRORMESSAGE =
      	      com.valrotra.capability.definition.AttributeTypes.parse("string");


      /**
       * Creates an event under NAME with no attributes supplied here.
       */
      public ContentTranslatedEvent(String sourceAddress) {
          super(NAME, sourceAddress);
      }

      public ContentTranslatedEvent(String sourceAddress, Map<String,Object> attributes) {
          super(NAME, sourceAddress, attributes);
      }

      /**
       * Copies the incoming event's attributes into a new HashMap and forces the name to
       * lx:ContentTranslated whatever the source event was called. Later changes to the source map
       * do not show here, though the attribute values themselves are shared.
       */
      public ContentTranslatedEvent(ClientEvent event) {
          super(NAME, event.getSourceAddress(), new HashMap<String,Object>(event.getAttributes()));
      }

      public String getErrorMessage() {
          return (String) getAttribute(ATTR_ERRORMESSAGE);
      }

      /**
       * Returns the descriptor as its raw attribute map; a stored value that is not a Map makes
       * this cast throw ClassCastException, and the key and value types are not checked.
       */
      public Map<String,Object> getSourceContent() {
          return (Map<String,Object>) getAttribute(ATTR_SOURCECONTENT);
      }

      public Map<String,Object> getTranslatedContent() {
          return (Map<String,Object>) getAttribute(ATTR_TRANSLATEDCONTENT);
      }

      public String getTranslationId() {
          return (String) getAttribute(ATTR_TRANSLATIONID);
      }

      /**
       * Returned boxed, so an absent value is not turned into false here; per the definition text,
       * false pairs with a null translatedContent.
       */
      public Boolean getTranslationSuccess() {
          return (Boolean) getAttribute(ATTR_TRANSLATIONSUCCESS);
      }

   }

}
