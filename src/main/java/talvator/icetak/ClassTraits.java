package talvator.icetak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether the annotated type is serializable, and whether GWT gets its own (emulated) version.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ClassTraits {
    boolean serializable() default false;

    boolean emulated() default false;
}
