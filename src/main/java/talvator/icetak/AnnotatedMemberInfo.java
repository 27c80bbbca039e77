/*
 * Adds no state or behavior to MemberInfo; the constructor passes all five arguments straight to
 * the superclass.
 */
package talvator.icetak;

import java.lang.annotation.Annotation;
import java.util.Collection;

public class AnnotatedMemberInfo extends MemberInfo {
    public AnnotatedMemberInfo(Class annotationType, TypeKind converterFactory, Collection<Annotation> annotations, MemberConverter fields, MemberContext methods) {
        super(annotationType, converterFactory, annotations, fields, methods);
    }
}
