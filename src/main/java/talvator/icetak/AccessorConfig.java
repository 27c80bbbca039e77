/*
 * Source-only annotation for fields or types that holds an AccessLevel, PUBLIC by default, plus
 * two ExtraAnnotation arrays, both empty by default; none of it is kept after compilation.
 */
package talvator.icetak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface AccessorConfig {

    AccessLevel value() default AccessLevel.PUBLIC;

    ExtraAnnotation[] onMethod() default {};

    ExtraAnnotation[] onParam() default {};

    @Deprecated
    @Target({})
    @Retention(RetentionPolicy.SOURCE)
    @interface ExtraAnnotation {

    }
}
