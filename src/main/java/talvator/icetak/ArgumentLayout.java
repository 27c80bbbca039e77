package talvator.icetak;

/**
 * The local variables of a generated stub method: slot 0 is this, the arguments follow (a long or
 * double takes two slots), and allocate adds locals after them.
 */
public final class ArgumentLayout {
    private int next = 1;

    public ArgumentLayout(Argument[] args) {
        for (Argument a : args) {
            next += width(a.getJavaType());
        }
    }

    private static int width(Class type) {
        return type == long.class || type == double.class ? 2 : 1;
    }

    public NativeValue allocate(Class type) {
        NativeValue value = new NativeValue(next, type);
        next += width(type);
        return value;
    }

    public int getLocalCount() {
        return next;
    }
}
