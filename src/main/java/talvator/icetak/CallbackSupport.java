package talvator.icetak;

/**
 * Called by generated stubs after the native call, for each argument whose converter is a
 * callback.
 */
public final class CallbackSupport {
    private CallbackSupport() {
    }

    public static void postInvoke(ValueConverter.Callback callback, Object value, Object nativeValue, CallbackInfo info) {
        callback.postInvoke(value, nativeValue, info);
    }
}
