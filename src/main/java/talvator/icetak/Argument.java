package talvator.icetak;

/**
 * One argument of a native function: its Java type and its native type.
 */
public class Argument implements ArgKind {
    private final Class javaType;
    private final NativeDataType kind;

    public Argument(Class javaType, NativeDataType kind) {
        this.javaType = javaType;
        this.kind = kind;
    }

    @Override
    public NativeDataType getKind() {
        return kind;
    }

    public Class getJavaType() {
        return javaType;
    }
}
