package talvator.icetak;

/**
 * One argument of a native function: its Java type, its native type, the converter of its value
 * and the object it is synchronised with (or null).
 */
public class Argument implements ArgKind {
    private final Class javaType;
    private final NativeDataType kind;
    private final ValueConverter converter;
    private final Object syncTarget;

    public Argument(Class javaType, NativeDataType kind, ValueConverter converter, Object syncTarget) {
        this.javaType = javaType;
        this.kind = kind;
        this.converter = converter;
        this.syncTarget = syncTarget;
    }

    @Override
    public NativeDataType getKind() {
        return kind;
    }

    public Class getJavaType() {
        return javaType;
    }

    public ValueConverter getTypeInfo() {
        return converter;
    }

    public Object getSyncTarget() {
        return syncTarget;
    }
}
