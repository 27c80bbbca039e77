/*
 * Drives an object's properties from text. canContainComponent tells a caller how a named property
 * can be taken. setProperty or addBasicProperty then looks up the setX or addX method and calls it
 * with the text converted to that method's parameter type. Lookup goes through find and conversion
 * through convert, and each failure reaches the caller as an unchecked exception.
 */
package talvator.icetak;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Sets properties of an object from text, through its public setX(value) and addX(value) methods. A
 * plain value is a String, a primitive or its box, or an enum; anything else is a component.
 */
public class PropertySetter {

    /**
     * The target object; find searches its public methods, inherited ones included, in the order
     * getMethods lists them.
     */
    private final Object obj;
    /**
     * Used only in the error message of invoke, and null until setContext is called.
     */
    private Object context;

    public PropertySetter(Object obj) {
        this.obj = obj;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    /**
     * The adder is tried before the setter, so a property with both addX and setX reports a
     * collection kind. For example, addPort(int) gives AS_BASIC_PROPERTY_COLLECTION.
     */
    public PropertyKind canContainComponent(String name) {
        Method adder = find("add", name);
        if (adder != null) {
            return isPlain(adder.getParameterTypes()[0]) ? PropertyKind.AS_BASIC_PROPERTY_COLLECTION
                    : PropertyKind.AS_COMPLEX_PROPERTY_COLLECTION;
        }
        Method setter = find("set", name);
        if (setter != null) {
            return isPlain(setter.getParameterTypes()[0]) ? PropertyKind.AS_BASIC_PROPERTY
                    : PropertyKind.AS_COMPLEX_PROPERTY;
        }
        return PropertyKind.NOT_FOUND;
    }

    public void setProperty(String name, String value) {
        invoke(find("set", name), value);
    }

    public void addBasicProperty(String name, String value) {
        invoke(find("add", name), value);
    }

    private Method find(String prefix, String name) {
        // Only the first letter is capitalised, so "port" becomes "setPort"; an empty name throws
        // StringIndexOutOfBoundsException here.
        String wanted = prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        // Returns the first one-argument match in getMethods order, which is unspecified, so with
        // overloads the chosen method is not fixed.
        for (Method m : obj.getClass().getMethods()) {
            if (m.getName().equals(wanted) && m.getParameterTypes().length == 1) {
                return m;
            }
        }
        return null;
    }

    private void invoke(Method m, String value) {
        if (m == null) {
            throw new IllegalArgumentException("No such property on " + obj.getClass().getName());
        }
        try {
            // The text is trimmed first, so " 42 " sets 42. A NumberFormatException from convert
            // is not a ReflectiveOperationException, so it propagates unwrapped.
            m.invoke(obj, convert(value.trim(), m.getParameterTypes()[0]));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to set " + m.getName() + " in context " + context, e);
        }
    }

    private static boolean isPlain(Class<?> type) {
        return type == String.class || type.isPrimitive() || type.isEnum() || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(String value, Class<?> type) {
        if (type == String.class) return value;
        if (type == int.class || type == Integer.class) return Integer.valueOf(value);
        if (type == long.class || type == Long.class) return Long.valueOf(value);
        // Boolean.valueOf gives true only for "true" in any letter case; any other text, "yes"
        // included, gives false.
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(value);
        if (type == double.class || type == Double.class) return Double.valueOf(value);
        if (type == float.class || type == Float.class) return Float.valueOf(value);
        if (type == short.class || type == Short.class) return Short.valueOf(value);
        if (type == byte.class || type == Byte.class) return Byte.valueOf(value);
        if (type == BigDecimal.class) return new BigDecimal(value);
        if (type == BigInteger.class) return new BigInteger(value);
        if (type == char.class || type == Character.class) return value.charAt(0);
        // The text is upper-cased before the lookup, so "info" finds INFO and only constants with
        // upper-case names can match.
        if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, value.toUpperCase());
        throw new IllegalArgumentException("Not a plain value type: " + type.getName());
    }
}
