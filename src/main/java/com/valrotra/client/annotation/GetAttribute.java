/*
 * Runtime-retained method annotation holding one required string value, readable through
 * reflection.
 */
package com.valrotra.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface GetAttribute {
   String value();
}
