/*
 * Marker annotation with no members, retained at run time so reflection can find it on methods.
 */
package com.valrotra.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RESTful {
}
