package talvator.icetak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type qualifier carrying a set of possible double values.
 */
@SubtypeOf(UnknownValue.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Bounds {
    // Lists the doubles the annotated type may hold. Runtime retention keeps this array readable
    // through reflection.
    double[] value();
}
