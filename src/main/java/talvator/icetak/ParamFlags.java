package talvator.icetak;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collection;

/**
 * The direction flags of a native call's parameter: OUT (its values are copied back after the
 * call) and IN (its values are copied in before the call).
 */
public final class ParamFlags {
    public static final int OUT = 1;
    public static final int IN = 2;

    private ParamFlags() {
    }

    /**
     * A parameter marked In, Out or both gets those flags; an unmarked one is input only.
     */
    public static int parse(Collection<Annotation> annotations) {
        int flags = 0;
        for (Annotation a : annotations) {
            if (a instanceof In) {
                flags |= IN;
            } else if (a instanceof Out) {
                flags |= OUT;
            }
        }
        return flags == 0 ? IN : flags;
    }

    public static boolean isInput(int flags) {
        return (flags & IN) != 0;
    }

    public static boolean isOutput(int flags) {
        return (flags & OUT) != 0;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    public @interface In {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    public @interface Out {
    }
}
