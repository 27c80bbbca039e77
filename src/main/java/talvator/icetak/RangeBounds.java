/*
 * Declares a type qualifier annotation kept at runtime for type uses and type parameters. It
 * defaults to lower-bound positions, is allowed only on explicit lower or upper bounds, and has no
 * parent qualifiers.
 */
package talvator.icetak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultLocation(TypeLocation.LOWER_BOUND)
@QualifierParents({})
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.TYPE_USE, java.lang.annotation.ElementType.TYPE_PARAMETER})
public @interface RangeBounds {}
