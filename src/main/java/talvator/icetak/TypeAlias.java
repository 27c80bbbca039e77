/*
 * Declares a runtime-visible annotation for parameters and methods, linked through AliasedTo to
 * the int16_t native alias.
 */
package talvator.icetak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AliasedTo(alias=NativeTypeAlias.int16_t)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface TypeAlias {}
