package talvator.icetak;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type qualifier with its defaults for string literals, exception parameters
 * and the listed type kinds.
 */
@DefaultInHierarchy
@Documented
@TypeKindUpperBound(typeKinds = {
        QualifierTypeKind.PACKAGE,
        QualifierTypeKind.INT,
        QualifierTypeKind.BOOLEAN,
        QualifierTypeKind.CHAR,
        QualifierTypeKind.DOUBLE,
        QualifierTypeKind.FLOAT,
        QualifierTypeKind.LONG,
        QualifierTypeKind.SHORT,
        QualifierTypeKind.BYTE })
@LiteralQualifier(LiteralCategory.STRING)
@DefaultForLocation(TypeLocation.EXCEPTION_PARAMETER)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@QualifierSubtypeOf(ParentQualifier.class)
public @interface SupportedTypeKinds {}
