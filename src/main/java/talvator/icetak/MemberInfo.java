package talvator.icetak;

import java.lang.annotation.Annotation;
import java.util.Collection;

/**
 * A parameter or result of a native function: its Java type, its native type, its annotations,
 * the converter between the two and the context that declares it.
 */
public class MemberInfo implements TypeKind {
    private final Class javaType;
    private final TypeKind nativeType;
    private final Collection<Annotation> annotations;
    private final MemberConverter converter;
    private final MemberContext context;

    public MemberInfo(Class javaType, TypeKind nativeType, Collection<Annotation> annotations, MemberConverter converter, MemberContext context) {
        this.javaType = javaType;
        this.nativeType = nativeType;
        this.annotations = annotations;
        this.converter = converter;
        this.context = context;
    }

    /**
     * The member's native type.
     */
    @Override
    public NativeDataType getKind() {
        return nativeType.getKind();
    }

    /**
     * The member's Java type.
     */
    public Class getReturnType() {
        return javaType;
    }

    /**
     * The object the member's function is invoked through.
     */
    public MemberContext getOwner() {
        return context;
    }
}
