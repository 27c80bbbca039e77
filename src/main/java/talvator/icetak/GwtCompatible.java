package talvator.icetak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated type may be used with GWT; serializable and emulated say whether it is serializable there and whether GWT gets its own version.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface GwtCompatible {
    boolean serializable() default false;

    boolean emulated() default false;
}
