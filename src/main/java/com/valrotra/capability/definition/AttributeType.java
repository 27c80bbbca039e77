package com.valrotra.capability.definition;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The type of an attribute or parameter, and the conversion of a received value into it.
 */
public interface AttributeType {

   String getRepresentation();

   Type getJavaType();

   RawType getRawType();

   /**
    * Converts a value into this type; null stays null, a value that can't be converted throws
    * IllegalArgumentException.
    */
   Object coerce(Object value);

   boolean isPrimitive();

   boolean isEnum();

   boolean isCollection();

   boolean isObject();

   EnumType asEnum();

   CollectionType asCollection();

   ObjectType asObject();

   enum RawType {
      STRING, BOOLEAN, INT, LONG, DOUBLE, TIMESTAMP, ENUM, LIST, SET, MAP, OBJECT
   }

   interface EnumType extends AttributeType {
   }

   interface CollectionType extends AttributeType {
   }

   interface ObjectType extends AttributeType {

      Map<String, AttributeType> getAttributes();
   }
}
