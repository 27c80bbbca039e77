/*
 * Declares a runtime-retained type-use and type-parameter marker under ContainerQualifier, listing
 * explicit lower and upper bounds as allowed locations, with no default location.
 */
package talvator.icetak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RuntimeMetaAnnotation
@Supertypes(ContainerQualifier.class)
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBoundsContainer {}
