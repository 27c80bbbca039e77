package talvator.icetak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The element types (parameters, returns, fields) of the annotated type are non-null unless annotated otherwise.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface HN {
}
