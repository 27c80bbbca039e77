/*
 * Marker annotation with no elements, kept at runtime and allowed on type uses and type
 * parameters. It is itself marked with QualifierOf(ProcessorClass.class).
 */
package talvator.icetak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierOf(ProcessorClass.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAnnotation2 {
}
