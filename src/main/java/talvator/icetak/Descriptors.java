package talvator.icetak;

/**
 * JVM names and descriptors of classes and methods, as class files write them.
 */
public final class Descriptors {
    private Descriptors() {
    }

    /**
     * java.lang.String gives java/lang/String.
     */
    public static String internalName(Class type) {
        return type.getName().replace('.', '/');
    }

    /**
     * int gives I, String gives Ljava/lang/String;, int[] gives [I.
     */
    public static String descriptorOf(Class type) {
        if (type.isArray()) {
            return internalName(type);
        }
        if (type.isPrimitive()) {
            if (type == void.class) return "V";
            if (type == boolean.class) return "Z";
            if (type == byte.class) return "B";
            if (type == char.class) return "C";
            if (type == short.class) return "S";
            if (type == int.class) return "I";
            if (type == long.class) return "J";
            if (type == float.class) return "F";
            return "D";
        }
        return "L" + internalName(type) + ";";
    }

    /**
     * (I[B)J for a method taking an int and a byte[] and returning a long.
     */
    public static String methodDescriptor(Class returnType, Class[] parameterTypes) {
        StringBuilder sb = new StringBuilder("(");
        for (Class p : parameterTypes) {
            sb.append(descriptorOf(p));
        }
        return sb.append(')').append(descriptorOf(returnType)).toString();
    }

    public static String of(Class returnType, Class[] parameterTypes) {
        return methodDescriptor(returnType, parameterTypes);
    }
}
