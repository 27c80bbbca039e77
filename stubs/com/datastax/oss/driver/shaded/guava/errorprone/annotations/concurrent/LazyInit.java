// Stand-in of the relocated errorprone annotation that the java-driver's shaded guava carries (not in a served jar).
package com.datastax.oss.driver.shaded.guava.errorprone.annotations.concurrent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated field is set lazily, without synchronization, to a value that is the same whichever thread sets it.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface LazyInit {
}
