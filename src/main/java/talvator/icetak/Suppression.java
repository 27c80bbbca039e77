package talvator.icetak;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks that warnings of the given annotation types are suppressed in the annotated type or
 * package.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface Suppression {

  /**
   * The annotation types for which warnings are suppressed.
   */
  Class<? extends Annotation>[] value();

  /**
   * The priority of the warning. Defaults to MEDIUM.
   */
  @Deprecated Priority priority() default Priority.MEDIUM;

  /** The confidence of the warning. Defaults to MEDIUM. */
  Confidence confidence() default Confidence.MEDIUM;
}
