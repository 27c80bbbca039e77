/*
 * Runtime retention lets reflection read this marker on annotation types, where it lists their
 * parents.
 */
package talvator.icetak;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the parent qualifiers of the annotated qualifier.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ParentQualifier {
    /**
     * There is no default, so each use must give an array, even an empty one.
     */
    Class<? extends Annotation>[] value();
}
