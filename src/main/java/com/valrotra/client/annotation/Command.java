/*
 * Runtime-retained method annotation with a required string value and a parameters string array
 * that defaults to empty.
 */
package com.valrotra.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Command {
   String value();
   String[] parameters() default {};
}
