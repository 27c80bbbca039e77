/*
 * Runtime-retained type-use annotation with no members, itself marked with UnitsMultiple using the
 * kilo prefix and BaseUnit, and as a subtype of QuantityKind.
 */
package talvator.icetak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@UnitsMultiple(prefix = Prefix.kilo, quantity = BaseUnit.class)
@SubtypeOf(QuantityKind.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrefixedQuantity {
}
