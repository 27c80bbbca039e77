/*
 * Runtime-retained annotation that marks a type or method with an array of Profile values.
 */
package com.valrotra.bootstrap.guice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface ActiveProfiles {
  Profile[] value();
}
