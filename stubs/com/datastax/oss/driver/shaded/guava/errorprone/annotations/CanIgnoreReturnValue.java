// Stand-in of the relocated errorprone annotation that the java-driver's shaded guava carries (not in a served jar).
package com.datastax.oss.driver.shaded.guava.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The return value of the annotated method (or of the methods of the annotated type) may be ignored.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface CanIgnoreReturnValue {
}
