package talvator.icetak;

/**
 * The result of a native function: the Java type the stub returns and the converter of the native
 * value, or null where the native value is returned as it is.
 */
public final class ResultInfo {
    private final Class returnType;
    private final NativeConverter nativeReturn;

    public ResultInfo(Class returnType, NativeConverter nativeReturn) {
        this.returnType = returnType;
        this.nativeReturn = nativeReturn;
    }

    public Class getReturnType() {
        return returnType;
    }

    public NativeConverter getNativeReturn() {
        return nativeReturn;
    }
}
