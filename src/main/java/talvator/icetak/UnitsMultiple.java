package talvator.icetak;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a unit qualifier as a prefixed multiple (kilo, ...) of the quantity unit.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface UnitsMultiple {
    Prefix prefix();

    Class<? extends Annotation> quantity();
}
