/*
 * Parses type strings into AttributeType values and converts received values to those types. parse
 * always returns the private class Parsed, which serves as enum, collection and object type at
 * once. Its raw type chooses its behaviour, and the as* methods return the object itself only when
 * the raw type matches. Collection types nest through their element type. For object types,
 * coercion asks DefinitionRegistry for the declared attributes of the named bean, or of the
 * capability for namespaced keys, and converts each entry by its declared type.
 */
package com.valrotra.capability.definition;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads type strings: string, boolean, int, long, double, timestamp, object, enum&lt;A,B&gt;,
 * list&lt;T&gt;, set&lt;T&gt;, map&lt;T&gt; and the names of types and capabilities. A named type and
 * object convert to a Map&lt;String,Object&gt;, whose entries are converted by the definition that
 * the name stands for: the bean's DEFINITION, or, for names with a namespace ("chan:name"), the
 * capability's.
 */
public final class AttributeTypes {
   private AttributeTypes() {
   }

   public static AttributeType parse(String representation) {
      // Only the surrounding whitespace is trimmed here; the recursive call trims the inner part
      // again, so "list< int >" works.
      String rep = representation.trim();
      int open = rep.indexOf('<');
      // A '<' at index 0, or a string that doesn't end in '>', skips this branch. Such strings,
      // and unknown prefixes like "foo<int>", fall to the default OBJECT case below with the whole
      // string as the name.
      if (open > 0 && rep.endsWith(">")) {
         String outer = rep.substring(0, open);
         String inner = rep.substring(open + 1, rep.length() - 1);
         // The enum's values are not parsed out; they stay only inside the representation, and
         // coerce does not check values against them.
         if ("enum".equals(outer)) {
            return new Parsed(rep, AttributeType.RawType.ENUM, null);
         }
         if ("list".equals(outer)) {
            // Nested types recurse; for example, "list<map<int>>" gives LIST, whose element is
            // MAP, whose element is INT.
            return new Parsed(rep, AttributeType.RawType.LIST, parse(inner));
         }
         if ("set".equals(outer)) {
            return new Parsed(rep, AttributeType.RawType.SET, parse(inner));
         }
         if ("map".equals(outer)) {
            return new Parsed(rep, AttributeType.RawType.MAP, parse(inner));
         }
      }
      switch (rep) {
         case "string": return new Parsed(rep, AttributeType.RawType.STRING, null);
         case "boolean": return new Parsed(rep, AttributeType.RawType.BOOLEAN, null);
         case "int": return new Parsed(rep, AttributeType.RawType.INT, null);
         case "long": return new Parsed(rep, AttributeType.RawType.LONG, null);
         case "double": return new Parsed(rep, AttributeType.RawType.DOUBLE, null);
         case "timestamp": return new Parsed(rep, AttributeType.RawType.TIMESTAMP, null);
         // Every other name, "object" included, becomes OBJECT; getAttributes later resolves the
         // name to a bean or yields nothing.
         default: return new Parsed(rep, AttributeType.RawType.OBJECT, null);
      }
   }

   /**
    * Builds the enum representation by joining the values with commas; for example, [A, B] gives
    * "enum<A,B>".
    */
   public static AttributeType enumOf(List<String> values) {
      return parse("enum<" + String.join(",", values) + ">");
   }

   private static final class Parsed implements AttributeType.EnumType, AttributeType.CollectionType, AttributeType.ObjectType {
      private final String representation;
      private final RawType rawType;
      private final AttributeType element;

      Parsed(String representation, RawType rawType, AttributeType element) {
         this.representation = representation;
         this.rawType = rawType;
         this.element = element;
      }

      @Override
      public String getRepresentation() {
         return representation;
      }

      @Override
      public Type getJavaType() {
         // ENUM and STRING both fall to the default String type, and MAP and OBJECT both convert
         // to a Map.
         switch (rawType) {
            case BOOLEAN: return Boolean.class;
            case INT: return Integer.class;
            case LONG: return Long.class;
            case DOUBLE: return Double.class;
            case TIMESTAMP: return Date.class;
            case LIST: return List.class;
            case SET: return Set.class;
            case MAP: case OBJECT: return Map.class;
            default: return String.class;
         }
      }

      @Override
      public RawType getRawType() {
         return rawType;
      }

      @Override
      public Object coerce(Object value) {
         if (value == null) {
            return null;
         }
         try {
            switch (rawType) {
               case STRING: case ENUM: return value.toString();
               // Non-Boolean values go through Boolean.valueOf, so any text other than "true", in
               // any case, becomes false rather than failing.
               case BOOLEAN: return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
               // Numbers are narrowed, so 3.9 becomes 3. Text is trimmed and parsed, so " 42 "
               // gives 42, while "4.2" fails and is rethrown below as IllegalArgumentException.
               case INT: return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
               case LONG: return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
               case DOUBLE: return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
               case TIMESTAMP:
                  if (value instanceof Date) {
                     return value;
                  }
                  // A timestamp is read as epoch milliseconds, either from a number or from its
                  // text.
                  return new Date(value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim()));
               case LIST: {
                  List<Object> list = new ArrayList<Object>();
                  for (Object item : asCollection(value)) {
                     list.add(element.coerce(item));
                  }
                  return list;
               }
               case SET: {
                  // Keeps first-seen order, and elements that are equal after conversion merge;
                  // for example, ["1", 1] as set<int> gives {1}.
                  Set<Object> set = new LinkedHashSet<Object>();
                  for (Object item : asCollection(value)) {
                     set.add(element.coerce(item));
                  }
                  return set;
               }
               case MAP: {
                  Map<String, Object> map = new LinkedHashMap<String, Object>();
                  for (Map.Entry<?, ?> entry : asMap(value).entrySet()) {
                     // Keys become strings through String.valueOf, so a null key becomes "null",
                     // and keys that become equal overwrite the earlier entry.
                     map.put(String.valueOf(entry.getKey()), element.coerce(entry.getValue()));
                  }
                  return map;
               }
               default:
                  return coerceObject(value);
            }
         } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Can't coerce " + value + " to " + representation, e);
         }
      }

      private Map<String, Object> coerceObject(Object value) {
         // A Mappable is first turned into its map form; any other value that isn't a Map makes
         // asMap throw.
         if (value instanceof com.valrotra.client.Mappable) {
            value = ((com.valrotra.client.Mappable) value).toMap();
         }
         Map<String, AttributeType> declared = getAttributes();
         Map<String, Object> map = new LinkedHashMap<String, Object>();
         for (Map.Entry<?, ?> entry : asMap(value).entrySet()) {
            String key = String.valueOf(entry.getKey());
            AttributeType type = declared.get(key);
            // Undeclared keys with a namespace prefix are typed from that capability's attribute,
            // and keys that still have no type keep their value unchanged.
            if (type == null && key.indexOf(':') > 0) {
               type = DefinitionRegistry.attributeType(key);
            }
            map.put(key, type == null ? entry.getValue() : type.coerce(entry.getValue()));
         }
         return map;
      }

      private Collection<?> asCollection(Object value) {
         if (value instanceof Collection) {
            return (Collection<?>) value;
         }
         if (value instanceof Object[]) {
            return java.util.Arrays.asList((Object[]) value);
         }
         throw new IllegalArgumentException("Can't coerce " + value + " to " + representation);
      }

      private Map<?, ?> asMap(Object value) {
         if (value instanceof Map) {
            return (Map<?, ?>) value;
         }
         throw new IllegalArgumentException("Can't coerce " + value + " to " + representation);
      }

      @Override
      public boolean isPrimitive() {
         // parse always gives collections an element, so this holds only for STRING, BOOLEAN, INT,
         // LONG, DOUBLE and TIMESTAMP.
         return element == null && rawType != RawType.OBJECT && rawType != RawType.ENUM;
      }

      @Override
      public boolean isEnum() {
         return rawType == RawType.ENUM;
      }

      @Override
      public boolean isCollection() {
         return rawType == RawType.LIST || rawType == RawType.SET || rawType == RawType.MAP;
      }

      @Override
      public boolean isObject() {
         return rawType == RawType.OBJECT;
      }

      @Override
      public EnumType asEnum() {
         return isEnum() ? this : null;
      }

      @Override
      public CollectionType asCollection() {
         return isCollection() ? this : null;
      }

      @Override
      public ObjectType asObject() {
         return isObject() ? this : null;
      }

      /**
       * The attributes of the bean that the name stands for, read from its DEFINITION when first
       * asked (beans parse their types while they initialise, so not earlier). Empty for object,
       * capabilities and names without a bean.
       */
      @Override
      public Map<String, AttributeType> getAttributes() {
         if (!isObject()) {
            return Collections.emptyMap();
         }
         TypeDefinition definition = DefinitionRegistry.typeDefinition(representation);
         if (definition == null) {
            return Collections.emptyMap();
         }
         // The map is built anew on each call, with every attribute type parsed again, in the
         // order the definition lists them.
         Map<String, AttributeType> attributes = new LinkedHashMap<String, AttributeType>();
         for (AttributeDefinition attribute : definition.getAttributes()) {
            attributes.put(attribute.getName(), parse(attribute.getType()));
         }
         return attributes;
      }
   }
}
