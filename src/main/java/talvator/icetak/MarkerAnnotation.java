package talvator.icetak;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Source-only meta-annotation with no elements and no targets. */
@RuntimeMetaAnnotation
@ParentAnnotations({})
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface MarkerAnnotation {}
