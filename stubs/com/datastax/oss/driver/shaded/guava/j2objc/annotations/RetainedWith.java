// Stand-in of the relocated j2objc annotation that the java-driver's shaded guava carries (not in a served jar).
package com.datastax.oss.driver.shaded.guava.j2objc.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated field holds an object that is retained with its owner (the two refer to each other).
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface RetainedWith {
}
