package talvator.icetak;

/**
 * The native types a native call passes and returns: signed and unsigned integers of each C
 * width, floating point, structs and addresses.
 */
public enum NativeDataType implements TypeKind {
    VOID,
    SCHAR,
    UCHAR,
    SSHORT,
    USHORT,
    SINT,
    UINT,
    SLONG,
    ULONG,
    SLONGLONG,
    ULONGLONG,
    FLOAT,
    DOUBLE,
    STRUCT,
    ADDRESS;

    @Override
    public NativeDataType getKind() {
        return this;
    }
}
