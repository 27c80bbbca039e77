/*
 * Describes stored user preferences as a type with no attributes. TYPE lets generic attribute code
 * recognise and coerce it, and DEFINITION describes it, but an instance holds no data, so every
 * instance converts to an empty map and compares equal to the others.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class Preferences implements Mappable {
    public static final String NAME = "Preferences";

    public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {
        // Empty because the type declares no attributes; getAttributes therefore returns an empty,
        // unmodifiable map.
        private final Map<String,AttributeType> attributes = 
                ImmutableMap.<String,AttributeType>builder()
                .build();

        @Override
        public boolean isPrimitive() { return false; }

        @Override
        public boolean isObject() { return true; }

        @Override
        public boolean isEnum() { return false; }

        @Override
        public boolean isCollection() { return false; }

        @Override
        public RawType getRawType() {
            return RawType.OBJECT;
        }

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

        @Override
        public Object coerce(Object value) {
            if(value == null) return null;
            if(value instanceof Preferences) return value;
            // Any Map, whatever it contains, becomes a new empty instance, because the map
            // constructor reads nothing from it.
            if(value instanceof Map) return new Preferences((Map<String, Object>)value);
            throw new IllegalArgumentException("Can't coerce " + value + " to " + "Preferences");
        }

        @Override
        public Type getJavaType() {
            return Preferences.class;
        }

        @Override
        public Map<String, AttributeType> getAttributes() {
            return attributes;
        }

        @Override
        public String getRepresentation() {
            return NAME;
        }

    };

    protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = Definitions.typeBuilder()
         .withName(NAME)
         .withDescription("User preferences that can be stored on the platform.")
         .withVersion("1.0")
         .withEnhances("")
      ;

    /**
     * Must stay below DEFINITION_BUILDER, since static fields initialise in textual order and an
     * earlier build() would run on null.
     */
    public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();


   public Preferences() {
   }
   
   public Preferences( Preferences toCopy ) {
   }

    /**
     * The map argument is ignored, just as the copy constructor has no fields to copy.
     */
    public Preferences(Map<String, Object> map) {
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Preferences;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Preferences)) return false;
        final Preferences other = (Preferences) o;
        // With no fields to compare, any two instances are equal unless a subclass's canEqual
        // refuses the other.
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    public int hashCode() {
        // A constant hash is consistent with equals here, because all instances compare equal.
        int result = 1;
        return result;
    }

   @Override
   public Map<String,Object> toMap() {
      // Returns a new, empty, mutable map on each call, so callers may add to it without affecting
      // the instance.
      Map<String,Object> values = new HashMap<String,Object>(0);
      return values;
   }

    public String toString() {
        return "Preferences()";
    }
}
