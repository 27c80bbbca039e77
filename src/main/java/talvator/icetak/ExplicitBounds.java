package talvator.icetak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type qualifier applied by default on explicit lower and upper bounds.
 */
@SupertypeQualifiers(value = {PrimaryParentQualifier.class,
        SecondaryParentQualifier.class
})
@DefaultLocations(value = {TypeLocation.EXPLICIT_LOWER_BOUND,
        TypeLocation.EXPLICIT_UPPER_BOUND
})
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
public @interface ExplicitBounds {
}
