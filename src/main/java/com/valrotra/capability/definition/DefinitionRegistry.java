package com.valrotra.capability.definition;

import com.valrotra.client.Types;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the declared types of what the platform sends: a response's values (the method's return
 * values), an event's values, a capability's attributes ("ns:name", through Types) and a bean's
 * attributes (the bean's DEFINITION).
 */
public final class DefinitionRegistry {
   private static final String BEAN_PACKAGE = "com.valrotra.client.bean.";
   private static final String RESPONSE_SUFFIX = "Response";
   private static final Map<String, Object> DEFINITIONS = new ConcurrentHashMap<String, Object>();

   private DefinitionRegistry() {
   }

   /**
    * Converts the attributes of a message of the given type; values with no declared type stay as
    * they are.
    */
   public static Map<String, Object> coerce(String messageType, Map<String, Object> attributes) {
      Map<String, AttributeType> declared = valueTypes(messageType);
      Map<String, Object> coerced = new LinkedHashMap<String, Object>();
      for (Map.Entry<String, Object> entry : attributes.entrySet()) {
         AttributeType type = declared.get(entry.getKey());
         if (type == null && entry.getKey().indexOf(':') > 0) {
            type = attributeType(entry.getKey());
         }
         coerced.put(entry.getKey(), type == null ? entry.getValue() : type.coerce(entry.getValue()));
      }
      return coerced;
   }

   static Map<String, AttributeType> valueTypes(String messageType) {
      Map<String, AttributeType> types = new LinkedHashMap<String, AttributeType>();
      int colon = messageType == null ? -1 : messageType.indexOf(':');
      if (colon <= 0) {
         return types;
      }
      String namespace = messageType.substring(0, colon);
      for (Object definition : new Object[] { definition(Types.getCapability(namespace)), definition(Types.getService(namespace)) }) {
         if (!(definition instanceof ServiceDefinition)) {
            continue;
         }
         for (MethodDefinition method : ((ServiceDefinition) definition).getMethods()) {
            if (messageType.equals(qualified(namespace, method.getName()) + RESPONSE_SUFFIX)) {
               for (AttributeDefinition value : method.getReturnValues()) {
                  types.put(value.getName(), AttributeTypes.parse(value.getType()));
               }
            }
         }
         for (EventDefinition event : ((ServiceDefinition) definition).getEvents()) {
            if (messageType.equals(qualified(namespace, event.getName()))) {
               for (AttributeDefinition value : event.getParameters()) {
                  types.put(value.getName(), AttributeTypes.parse(value.getType()));
               }
            }
         }
      }
      return types;
   }

   /**
    * Some definitions name their methods and events without the namespace, and the licence service's events have no name.
    */
   private static String qualified(String namespace, String name) {
      return name == null || name.indexOf(':') > 0 ? name : namespace + ":" + name;
   }

   static AttributeType attributeType(String attributeName) {
      Object definition = definition(Types.getCapability(attributeName.substring(0, attributeName.indexOf(':'))));
      if (definition instanceof CapabilityDefinition) {
         for (AttributeDefinition attribute : ((CapabilityDefinition) definition).getAttributes()) {
            if (attribute.getName().equals(attributeName)) {
               return AttributeTypes.parse(attribute.getType());
            }
         }
      }
      return null;
   }

   static TypeDefinition typeDefinition(String typeName) {
      try {
         Object definition = definition(Class.forName(BEAN_PACKAGE + typeName));
         return definition instanceof TypeDefinition ? (TypeDefinition) definition : null;
      } catch (ClassNotFoundException e) {
         return null;
      }
   }

   /**
    * The static DEFINITION field of a generated class, or the class itself when it has none.
    */
   private static Object definition(Class<?> type) {
      Object definition = DEFINITIONS.get(type.getName());
      if (definition == null) {
         try {
            definition = type.getField("DEFINITION").get(null);
         } catch (NoSuchFieldException | IllegalAccessException e) {
            definition = type;
         }
         DEFINITIONS.put(type.getName(), definition);
      }
      return definition;
   }
}
